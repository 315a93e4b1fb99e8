/*
 * Check-in state for the user: the days checked in, today's flag, the daily video allowance and
 * the count already watched, the coins per video and the per-day rewards.
 */
package com.melvilia.toparcade.data.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到信息
 */
public class AttendInfo {

    /**
     * 已签到天数
     */
    private int userSignSum;
    /**
     * 今天是否已签到，1 已签到
     */
    private int todaySign;
    /**
     * 每天可观看视频的次数
     */
    private int maxTimesOfday;
    /**
     * 今天已观看视频的次数
     */
    private int alreadyWatchedTimes;
    /**
     * 每次观看视频领取的头号币
     */
    private int receiveGoldCoins;
    /**
     * Starts as an empty list, so when Gson builds the object through its no-argument constructor
     * and the field is absent, the getter returns an empty list rather than null.
     */
    private List<AttendDaysInfo> attendDaysInfos = new ArrayList<>();

    public int getUserSignSum() {
        return userSignSum;
    }

    /**
     * The only setter, so the signed-day count can be changed locally after parsing.
     */
    public void setUserSignSum(int userSignSum) {
        this.userSignSum = userSignSum;
    }

    public int getTodaySign() {
        return todaySign;
    }

    public int getMaxTimesOfday() {
        return maxTimesOfday;
    }

    public int getAlreadyWatchedTimes() {
        return alreadyWatchedTimes;
    }

    public int getReceiveGoldCoins() {
        return receiveGoldCoins;
    }

    public List<AttendDaysInfo> getAttendDaysInfos() {
        return attendDaysInfos;
    }

    /**
     * 每一天的签到奖励
     */
    public static class AttendDaysInfo {
        private int signNum;
        private int rewardNum;

        public int getSignNum() {
            return signNum;
        }

        public int getRewardNum() {
            return rewardNum;
        }
    }
}
