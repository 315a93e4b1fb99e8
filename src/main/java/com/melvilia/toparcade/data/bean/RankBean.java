/*
 * One leaderboard row: user identity, level, like state, rank and reward fields. Several String
 * getters replace null or empty values with a fixed fallback so they never return null, and the
 * like fields have setters so a row can be updated in place.
 */
package com.melvilia.toparcade.data.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * 中奖排行榜的Java Bean
 */
public class RankBean {

    private int badgeLevel;
    private Date createTime;
    private int isLike;
    private String lableDynamicImg;
    private String lableImg;
    private int levelNum;
    private int likeNum;
    private String machineId;
    private String name;
    /**
     * The JSON key personalSignName fills personalLableName.
     */
    @SerializedName("personalSignName")
    private String personalLableName;
    private String personalSignId;
    private int rankNum;
    private String starRankNum;
    private int userCode;
    private String userId;
    private String userImg;
    private int vrankValue;
    private int whetherNoblePlayer;
    private int billNum;
    private String rechargeMode;
    private String rewardStr;
    private int rewardCoins;

    public int getBadgeLevel() {
        return badgeLevel;
    }

    public int getBillNum() {
        return billNum;
    }

    public int getIsLike() {
        return isLike;
    }

    /**
     * Null or empty lableDynamicImg becomes ""; getMachineId and getRechargeMode below apply the
     * same rule.
     */
    public String getLableDynamicImg() {
        return TextUtils.isEmpty(lableDynamicImg) ? "" : lableDynamicImg;
    }

    public int getLevelNum() {
        return levelNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getMachineId() {
        return TextUtils.isEmpty(machineId) ? "" : machineId;
    }

    public String getName() {
        return name;
    }

    public int getRankNum() {
        return rankNum;
    }

    public String getRechargeMode() {
        return TextUtils.isEmpty(rechargeMode) ? "" : rechargeMode;
    }

    public int getRewardCoins() {
        return rewardCoins;
    }

    public String getRewardStr() {
        return rewardStr;
    }

    /**
     * Null or empty starRankNum becomes "***" rather than "", unlike the other fallbacks here.
     */
    public String getStarRankNum() {
        return TextUtils.isEmpty(starRankNum) ? "***" : starRankNum;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public int getWhetherNoblePlayer() {
        return whetherNoblePlayer;
    }

    /**
     * Together with setLikeNum, lets a row's like state and count be changed after it is built.
     */
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }
}
