/*
 * Holds the current user's rank entry in a lottery competition as parsed from JSON: bill count,
 * join flag and rank number.
 */
package com.melvilia.toparcade.data.bean;

/**
 * @des lottery竞赛当前用户排名信息
 */
public class LotteryCompeteMyRankInfo {

    private int billNum;
    private int isJoin;
    private int rankNo;
    public int getBillNum() {
        return billNum;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public int getRankNo() {
        return rankNo;
    }
}
