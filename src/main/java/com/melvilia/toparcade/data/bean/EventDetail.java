/*
 * An event's details: images, an HTML body, type and participation flags as strings, a money
 * amount and three dates. The dates are exposed only as text through one shared formatting helper,
 * so callers never receive the Date objects.
 */
package com.melvilia.toparcade.data.bean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 活动详情
 */
public class EventDetail {
    private String id;
    private String activityTitle;
    private String activityImg;
    /**
     * 悬浮窗图片
     */
    private String suspensionImg;
    /**
     * 充值按钮图片
     */
    private String sysRechargeImg;
    private String activityHtmlText;
    /**
     * "2" 充值活动
     */
    private String activityType;
    /**
     * 充值活动是否已参与："1" 已失效
     */
    private String isParticipated;
    private double consumeMoney;
    private Date createTime;
    private Date startDate;
    private Date endDate;

    public String getId() {
        return id;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public String getSuspensionImg() {
        return suspensionImg;
    }

    public String getSysRechargeImg() {
        return sysRechargeImg;
    }

    public String getActivityHtmlText() {
        return activityHtmlText;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getIsParticipated() {
        return isParticipated;
    }

    public double getConsumeMoney() {
        return consumeMoney;
    }

    /**
     * Creation time keeps hours and minutes, while the start and end dates below show the day
     * only.
     */
    public String getFormattedCreateTime() {
        return format(createTime, "yyyy-MM-dd HH:mm");
    }

    public String getFormattedStartDate() {
        return format(startDate, "yyyy-MM-dd");
    }

    public String getFormattedEndDate() {
        return format(endDate, "yyyy-MM-dd");
    }

    /**
     * A null date gives "" instead of an exception; a new SimpleDateFormat is made on every call,
     * using the default time zone and locale, so no formatter is shared between threads.
     */
    private static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }
}
