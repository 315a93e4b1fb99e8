/*
 * A single reply in a feedback thread: its text, a string code for who wrote it, and its time.
 */
package com.melvilia.toparcade.data.bean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 反馈的回复
 */
public class FeedbackReply {
    private String id;
    private String replyInfo;
    /**
     * "0" 客服回复，其他为用户追加提问
     */
    private String userType;
    private Date replyTime;

    public String getId() {
        return id;
    }

    public String getReplyInfo() {
        return replyInfo;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * An unset time gives ""; otherwise minute-precision text from a new formatter made on each
     * call.
     */
    public String getFormattedReplyTime() {
        if (replyTime == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(replyTime);
    }
}
