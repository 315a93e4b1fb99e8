/*
 * Holds one lock card record parsed from JSON. It exposes the id, the charter time and a short
 * effective date, and toString prints every field.
 */
package com.melvilia.toparcade.data.bean;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LockCardInfo {
    private String charterCurrencyType;
    private String sysChartercardId;
    private String charercarSource;
    private String name;
    private String id;
    private int effectiveDuration;
    private String userId;
    private int charterTime;
    private int charterCurrencyNum;
    private Date effectiveDate;
    private String status;
    private String mtypeName;
    private String mtypeCode;

    public int getCharterTime() {
        return charterTime;
    }

    /**
     * Empty when no effective date is set. Otherwise it gives only a two-digit month, a dot and a
     * two-digit day; the year and the time of day are dropped.
     */
    public String getEffectiveDateText() {
        if (effectiveDate == null|| TextUtils.isEmpty(effectiveDate.toString())){
            return "";
        }
        // Built per call, since a shared SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
        return sdf.format(effectiveDate);
    }

    public String getId() {
        return id;
    }

    /**
     * Lists all thirteen fields in declaration order under the label CharterCardInfo. Null strings
     * print as null, and the date uses Date.toString rather than the short format.
     */
    @Override
    public String toString() {
        return "CharterCardInfo{" +
                "charterCurrencyType='" + charterCurrencyType + '\'' +
                ", sysChartercardId='" + sysChartercardId + '\'' +
                ", charercarSource='" + charercarSource + '\'' +
                ", name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", effectiveDuration=" + effectiveDuration +
                ", userId='" + userId + '\'' +
                ", charterTime=" + charterTime +
                ", charterCurrencyNum=" + charterCurrencyNum +
                ", effectiveDate=" + effectiveDate +
                ", status='" + status + '\'' +
                ", mtypeName='" + mtypeName + '\'' +
                ", mtypeCode='" + mtypeCode + '\'' +
                '}';
    }
}
