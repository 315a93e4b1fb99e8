/*
 * Leaderboard page: the rankingList rows plus rank and total counters.
 */
package com.melvilia.toparcade.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankBeanWithMyInfo {

    /**
     * Starts at 999 and keeps that value whenever the data gives none, since the initializer runs
     * in the no-arg constructor.
     */
    private int rankNo = 999;
    private int rankNum;
    private int totalNum;
    private String userCode;
    @SerializedName("rankingList")
    private List<RankBean> rankBeans;

    public List<RankBean> getRankBeans() {
        return rankBeans;
    }

    public int getRankNo() {
        return rankNo;
    }

    public int getRankNum() {
        return rankNum;
    }

    public int getTotalNum() {
        return totalNum;
    }
}
