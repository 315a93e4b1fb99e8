/*
 * One comment with author id, avatar, level, time as text and an int noble flag; only the content
 * and author name are exposed.
 */
package com.melvilia.toparcade.data.bean;

/**
 * 单独的评论
 */
public class SingleComment {

    private String commentId;
    private String commentContent;
    private String userId;
    private String userImg;
    private String levelId;
    private String createTime;
    private String name;
    private int whetherNoblePlayer;

    public String getCommentContent() {
        return commentContent;
    }

    public String getName() {
        return name;
    }
}
