/*
 * One feedback ticket: problem and machine type codes, a description, picture addresses, a status
 * string, an unread-reply count, a submission time and its replies. The time is exposed only as
 * formatted text, and the reply list starts as an empty list rather than null.
 */
package com.melvilia.toparcade.data.bean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 意见反馈
 */
public class FeedBackDetail {
    private String id;
    /**
     * 问题类型，见 EnumHelper.getFeedBackTypeName
     */
    private int problemType;
    /**
     * 机器类型，见 EnumHelper.getFeedBackMachineName
     */
    private int mtype;
    private String problemDescription;
    /**
     * 图片地址，逗号分隔
     */
    private String picList;
    /**
     * "0" 待处理，"1" 处理中，"2" 已结单
     */
    private String status;
    /**
     * 未读回复数
     */
    private int isReadNum;
    private Date feedbackTime;
    private List<FeedbackReply> feedbackReplyList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public int getProblemType() {
        return problemType;
    }

    public int getMtype() {
        return mtype;
    }

    public String getProblemDescription() {
        return problemDescription;
    }

    public String getPicList() {
        return picList;
    }

    public String getStatus() {
        return status;
    }

    public int getIsReadNum() {
        return isReadNum;
    }

    /**
     * Returns "" when no time is set; otherwise minute-precision text from a formatter made fresh
     * on each call.
     */
    public String getFormattedFeedbackTime() {
        if (feedbackTime == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(feedbackTime);
    }

    public List<FeedbackReply> getFeedbackReplyList() {
        return feedbackReplyList;
    }
}
