/*
 * Holds one comment on a moment, extending OtherUserInfo with a comment id, text, creation time
 * and a list of replies.
 */
package com.melvilia.toparcade.data.bean;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @des 评论
 */
public class MomentComment extends OtherUserInfo {

    private String commentId;
    private String commentContent;
    private Date createTime;
    /**
     * Read from the JSON key replyInfo.
     */
    @SerializedName("replyInfo")
    private List<ReplyInfo> replyInfos;


    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentId() {
        return commentId;
    }

    /**
     * Gives year-month-day and hour:minute. It expects createTime to be non-null.
     */
    public String getCreateTimeText() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(createTime);
    }

    public List<ReplyInfo> getReplyInfos() {
        return replyInfos;
    }
}
