/*
 * An online user shown in a group buy, with an avatar, a noble flag and a level under the same
 * names as the sender fields in ChatInfo.
 */
package com.melvilia.toparcade.data.bean;

/**
 * 拼团中的在线用户
 */
public class CollageOnlineData {
    private String userImg;
    private int whetherNoblePlayer;
    private int levelNum;

    public String getUserImg() {
        return userImg;
    }

    public int getWhetherNoblePlayer() {
        return whetherNoblePlayer;
    }

    public int getLevelNum() {
        return levelNum;
    }
}
