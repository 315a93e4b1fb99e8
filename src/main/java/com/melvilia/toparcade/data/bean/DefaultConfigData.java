/*
 * Read-only default settings: the VIP level needed to post, on/off switches stored as ints where 1
 * means on, and contact details kept as plain strings. Values come only from the fields, since
 * there are no setters or constructor arguments.
 */
package com.melvilia.toparcade.data.bean;

/**
 * 默认配置信息
 */
public class DefaultConfigData {
    /**
     * 发聊天、评论所需的VIP等级
     */
    private int vipLimit;
    /**
     * 支付宝支付开关，1 开
     */
    private int alipayPayment;
    /**
     * 微信支付开关，1 开
     */
    private int wechatPayment;
    /**
     * 游客登录开关，1 开
     */
    private int androidTourist;
    /**
     * The contact strings are returned as stored and are null, not empty, when never set.
     */
    private String contactName;
    private String clientWeChat;
    private String contactTime;
    private String clientWeChatTime;
    /**
     * 彩票竞赛活动开关，1 开
     */
    private int lotteryStatus;

    public int getLotteryStatus() {
        return lotteryStatus;
    }

    public int getVipLimit() {
        return vipLimit;
    }

    public int getAlipayPayment() {
        return alipayPayment;
    }

    public int getWechatPayment() {
        return wechatPayment;
    }

    public int getAndroidTourist() {
        return androidTourist;
    }

    public String getContactName() {
        return contactName;
    }

    public String getClientWeChat() {
        return clientWeChat;
    }

    public String getContactTime() {
        return contactTime;
    }

    public String getClientWeChatTime() {
        return clientWeChatTime;
    }
}
