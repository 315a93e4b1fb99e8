/*
 * Holds one invited user's record from JSON: name, avatar, game-completion flag and count, plus a
 * formatted creation time.
 */
package com.melvilia.toparcade.data.bean;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InviteUser {

    private String id;
    private String invitedUserId;
    private Date createTime;
    private String invitationCode;
    private String beinvitedUserImg;
    private String beinvitedUserId;
    private String beinvitedUserName;
    private String isFinishGame;
    private String isFinishRecharge;
    /**
     * Bound from the snake_case JSON key of the same name, since no SerializedName is given.
     * Exposed through getFinishGameNum.
     */
    private int finish_game_num;
    private int finish_recharge_num;

    public String getBeinvitedUserImg() {
        return beinvitedUserImg;
    }

    public String getBeinvitedUserName() {
        return beinvitedUserName;
    }

    /**
     * Empty when no creation time is set. Otherwise it gives year-month-day and 24-hour time with
     * seconds, in the default time zone.
     */
    public String getCreateTimeText() {
        if (createTime == null || TextUtils.isEmpty(createTime.toString())){
            return "";
        }else {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createTime);
        }
    }

    public int getFinishGameNum() {
        return finish_game_num;
    }

    public String getIsFinishGame() {
        return isFinishGame;
    }
}
