/*
 * A charter card parsed from a response. Its length, coin count, expiry and status are read-only,
 * and the expiry is offered in two date formats.
 */
package com.melvilia.toparcade.data.bean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 包机卡
 */
public class CharterCardInfo {
    private String id;
    private String name;
    /**
     * 包机时长（分钟）
     */
    private int charterTime;
    /**
     * 包机卡币
     */
    private int charterCurrencyNum;
    private Date effectiveDate;
    /**
     * "3" 已过期，其他为已使用（仅不可用列表）
     */
    private String status;
    private String mtypeName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCharterTime() {
        return charterTime;
    }

    public int getCharterCurrencyNum() {
        return charterCurrencyNum;
    }

    public String getStatus() {
        return status;
    }

    public String getMtypeName() {
        return mtypeName;
    }

    /**
     * 到期日，例如 "08.31"
     */
    public String getShortEffectiveDate() {
        // Both date getters return an empty string when no expiry was sent.
        if (effectiveDate == null) {
            return "";
        }
        // Each call makes a new formatter in the device's time zone. MM.dd drops the year, so only
        // the month and day show.
        return new SimpleDateFormat("MM.dd").format(effectiveDate);
    }

    /**
     * 到期日，例如 "2021-08-31"
     */
    public String getFormattedEffectiveDate() {
        if (effectiveDate == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(effectiveDate);
    }
}
