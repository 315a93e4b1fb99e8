/*
 * Player entry with id, level, position, user code and avatar; every field is a String.
 */
package com.melvilia.toparcade.data.bean;

public class PlayerInfo {

    private String id;
    private String levelNum;
    private String position;
    private String userCode;
    private String userImg;
    /**
     * Kept as a String here, whereas OtherUserInfo and RankBean hold this flag as an int.
     */
    private String whetherNoblePlayer;

    public String getId() {
        return id;
    }

    public String getLevelNum() {
        return levelNum;
    }

    public String getPosition() {
        return position;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getWhetherNoblePlayer() {
        return whetherNoblePlayer;
    }
}
