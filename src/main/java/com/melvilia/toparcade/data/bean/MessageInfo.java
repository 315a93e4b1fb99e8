/*
 * Holds one message entry from JSON: its type, title and content, plus a creation time returned as
 * text.
 */
package com.melvilia.toparcade.data.bean;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageInfo {

    private String id;
    private String messageType;
    private Date createTime;
    private String logContent;
    private String logTitle;
    private String isRead;

    /**
     * Empty when no time is set. Otherwise it gives year-month-day and 24-hour time with seconds,
     * using a new formatter on each call.
     */
    public String getCreateTimeText() {
        if (createTime == null || TextUtils.isEmpty(createTime.toString())){
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(createTime);
    }

    public String getLogContent() {
        return logContent;
    }

    public String getLogTitle() {
        return logTitle;
    }

    public String getMessageType() {
        return messageType;
    }
}
