/*
 * One purchasable package: its price, coins granted, gift currency, lock-card and time fields, and
 * mode flags. Most fields are read-only; four setters let the id, activity id, collage id and
 * price be assigned in code.
 */
package com.melvilia.toparcade.data.bean;

import java.math.BigDecimal;

/**
 * 泡点价格的javabean
 */
public class RechargeDetail {
    /**
     * consumeMoney 支付金额
     * getCoins 可得泡泡点
     * sysLockmachinecardNum 锁桌卡张数
     */

    private String id;
    private double consumeMoney;
    private int getCoins;
    private int charterTime;
    private String sysCollageId;
    private String sysLockmachinecardId;
    private String activityId;
    private int isRecommend;
    private int lockTime;
    private String currencyType;
    private String couponContent;
    private String mtypes;
    private int numPerday;
    /**
     * An int here, while NoblePrivilege and RankBean keep rechargeMode as a String.
     */
    private int rechargeMode;
    private int sysLockmachinecardNum;
    private int giftCurrency;

    public String getActivityId() {
        return activityId;
    }

    public int getCharterTime() {
        return charterTime;
    }

    /**
     * Truncates toward zero at two decimals, so 9.999 becomes 9.99 and -1.239 becomes -1.23; new
     * BigDecimal(double) takes the double's exact binary value, so truncation acts on that value
     * rather than its printed form.
     */
    public double getConsumeMoney() {
        BigDecimal bigDecimal = new BigDecimal(consumeMoney);
        BigDecimal setScale = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
        setScale.doubleValue();
        return setScale.doubleValue();
    }

    public String getCouponContent() {
        return couponContent;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public int getGetCoins() {
        return getCoins;
    }

    public int getGiftCurrency() {
        return giftCurrency;
    }

    public String getId() {
        return id;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public int getLockTime() {
        return lockTime;
    }

    public String getMtypes() {
        return mtypes;
    }

    public int getNumPerday() {
        return numPerday;
    }

    public int getRechargeMode() {
        return rechargeMode;
    }

    public String getSysCollageId() {
        return sysCollageId;
    }

    public String getSysLockmachinecardId() {
        return sysLockmachinecardId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Stores the raw amount; truncation to two decimals happens only on read, in getConsumeMoney.
     */
    public void setConsumeMoney(double consumeMoney) {
        this.consumeMoney = consumeMoney;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSysCollageId(String sysCollageId) {
        this.sysCollageId = sysCollageId;
    }
}
