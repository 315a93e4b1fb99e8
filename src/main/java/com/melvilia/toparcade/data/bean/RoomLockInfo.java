/*
 * Lock state of a room: a text lock flag, total and remaining lock time as ints, the recharge
 * mode, and the user id, code and name.
 */
package com.melvilia.toparcade.data.bean;

import android.text.TextUtils;

public class RoomLockInfo {

    private String isLock;
    private int lockTime;
    private String rechargeMode;
    private int remainingLockTime;
    private String userCode;
    private String userId;
    private String userName;

    public String getIsLock() {
        return isLock;
    }

    public int getLockTime() {
        return lockTime;
    }

    /**
     * Null or empty rechargeMode becomes "".
     */
    public String getRechargeMode() {
        return TextUtils.isEmpty(rechargeMode) ? "" : rechargeMode;
    }

    public int getRemainingLockTime() {
        return remainingLockTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }
}
