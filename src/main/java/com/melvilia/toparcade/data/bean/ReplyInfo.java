/*
 * One reply record linked to commentId, with reply content, an int replytType, and user fields for
 * two parties: the replyt-prefixed ones and the plain user ones.
 */
package com.melvilia.toparcade.data.bean;

/**
 * 具体的评论的回复信息
 */
public class ReplyInfo {

    private String commentId;
    private String id;
    private String replyContent;
    /**
     * The replyt prefix is part of the field names as declared, and the getters keep it.
     */
    private int replytType;
    private String replytUserId;
    private String replytUserImg;
    private String replytUserName;
    private String signDynamicImg;
    private String userId;
    private String userImg;
    private String userName;

    public String getCommentId() {
        return commentId;
    }

    public String getId() {
        return id;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public int getReplytType() {
        return replytType;
    }

    public String getReplytUserName() {
        return replytUserName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
