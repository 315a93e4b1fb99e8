/*
 * Read-only goods order record with address, contact, receiver and express details; the two Date
 * fields are exposed only as formatted text, never as Date objects.
 */
package com.melvilia.toparcade.data.bean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 订单详情的Java Bean
 */
public class OrderDetail {
    private String id;
    private String userOrderNo;
    private String selectAddress;//省市区
    private String specificAddress;
    private String contact;
    private String goodsName;
    private int goodsNum;
    private Date deliverTime;
    private int status;//发货状态
    private Date createTime;
    private String expressNo;
    private String receiver;
    private String orderUserId;
    private String expressCompany;

    public String getContact() {
        return contact;
    }

    /**
     * Formats with the pattern yyyy-MM-dd HH:mm in the default time zone, so seconds are dropped;
     * a new SimpleDateFormat per call means no formatter instance is shared across threads.
     */
    public String getCreateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(createTime);
    }

    /**
     * Same pattern and per-call formatter as getCreateTime, applied to deliverTime.
     */
    public String getDeliverTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(deliverTime);
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getSelectAddress() {
        return selectAddress;
    }

    public String getSpecificAddress() {
        return specificAddress;
    }

    public int getStatus() {
        return status;
    }

    public String getUserOrderNo() {
        return userOrderNo;
    }
}
