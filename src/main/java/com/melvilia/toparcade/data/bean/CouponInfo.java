/*
 * A coupon parsed from a response: its id, name, whole-yuan face value, the currency it applies
 * to, its status and its expiry.
 */
package com.melvilia.toparcade.data.bean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 优惠券
 */
public class CouponInfo {
    private String id;
    private String name;
    /**
     * 面额（元）
     */
    private int denomination;
    /**
     * "0" 金币充值可用，其他为娃娃币充值可用
     */
    private String currencyType;
    /**
     * "1" 已使用，其他为已过期（仅不可用列表）
     */
    private String status;
    private Date periodDate;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDenomination() {
        return denomination;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public String getStatus() {
        return status;
    }

    /**
     * 到期日，例如 "2021-08-31"
     */
    public String getFormattedPeriodDate() {
        // No expiry gives an empty string. Otherwise a new formatter prints the date in the
        // device's time zone.
        if (periodDate == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(periodDate);
    }
}
