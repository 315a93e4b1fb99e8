/*
 * Read-only profile summary of a user in following or follower lists: name, avatar, a noble-player
 * flag and a level id stored as ints, a signature image and text, and a follow flag. Values come
 * only from the fields, since there are no setters or constructor.
 */
package com.melvilia.toparcade.data.bean;

/**
 * 关注 / 粉丝列表中的用户
 */
public class FollowedInfo {
    private String name;
    private String userImg;
    private int whetherNoblePlayer;
    private int levelId;
    private String signDynamicImg;
    private String userSign;
    /** 1 when the signed-in user follows this user (player card). */
    private int isFollowed;

    public String getName() {
        return name;
    }

    public String getUserImg() {
        return userImg;
    }

    public int getWhetherNoblePlayer() {
        return whetherNoblePlayer;
    }

    public int getLevelId() {
        return levelId;
    }

    public String getSignDynamicImg() {
        return signDynamicImg;
    }

    public String getUserSign() {
        return userSign;
    }

    public int getIsFollowed() {
        return isFollowed;
    }
}
