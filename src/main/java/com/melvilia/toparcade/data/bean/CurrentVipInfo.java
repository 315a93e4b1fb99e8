/*
 * Read-only snapshot of a user's VIP standing: current and highest level numbers plus three
 * V-value figures, e.g. V-value 150 with a level floor of 100 and a next level at 300 puts the
 * user 50 of 200 along.
 */
package com.melvilia.toparcade.data.bean;

/**
 * 用户当前的VIP等级和V值
 */
public class CurrentVipInfo {
    private int currentVipLevelNum;
    private int maxLevelNum;
    /**
     * 用户当前的V值
     */
    private int currentUserVrankValue;
    /**
     * 当前等级所需V值
     */
    private int currentVipVrankValue;
    /**
     * 下一等级所需V值
     */
    private int nextVipVrankValue;

    public int getCurrentVipLevelNum() {
        return currentVipLevelNum;
    }

    public int getMaxLevelNum() {
        return maxLevelNum;
    }

    public int getCurrentUserVrankValue() {
        return currentUserVrankValue;
    }

    public int getCurrentVipVrankValue() {
        return currentVipVrankValue;
    }

    public int getNextVipVrankValue() {
        return nextVipVrankValue;
    }
}
