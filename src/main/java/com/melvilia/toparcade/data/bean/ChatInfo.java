/*
 * A chat message in a room, with the sender's avatar, noble flag, level and text readable through
 * getters. time, how long the message shows, can only be set.
 */
package com.melvilia.toparcade.data.bean;

/**
 * 房间聊天消息
 */
public class ChatInfo {

    private String userImg;
    private int whetherNoblePlayer;
    private int levelNum;
    private String chatContent;
    /**
     * 消息显示的秒数
     */
    private int time;

    public String getUserImg() {
        return userImg;
    }

    public int getWhetherNoblePlayer() {
        return whetherNoblePlayer;
    }

    public int getLevelNum() {
        return levelNum;
    }

    public String getChatContent() {
        return chatContent;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
