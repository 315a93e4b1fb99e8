/*
 * Holds a user's profile, balances and settings as a Gson-mapped bean. Gson fills the private
 * fields by reflection from the server's JSON, and several fields accept either of two JSON key
 * names. The app reads the fields through getters and changes a subset through setters; fields
 * without a setter here are written only by deserialization. Two getters format the effective
 * date, and two turn a null or empty string into an empty one.
 */
package com.melvilia.toparcade.data.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserInfo {

    /**
     * Gson reads this field from either "labelImg" or "signImg" and writes it as "labelImg". The
     * other alternates below work the same way, so responses that use different key names fill the
     * same bean.
     */
    @SerializedName(alternate = { "signImg" }, value = "labelImg")
    private String labelImg;
    private String userImg;
    private int userCode;
    @SerializedName(alternate = { "userCoinBalance" }, value = "coinBalance")
    private int coinBalance;
    /**
     * The JSON key is "babyBalance" or "userBabyBalance", while the Java side calls it
     * dollBalance; search by either name when tracing it.
     */
    @SerializedName(alternate = { "userBabyBalance" }, value = "babyBalance")
    private int dollBalance;
    private String name;
    private int vrankValue;
    private int levelNum;
    private String userId;
    private String pid;
    private int whetherNoblePlayer;
    private double noblePrivilegeValue;
    private String rechargeMode;
    private double proportionGiftCurrency;
    @SerializedName(alternate ={"userLotteryBalance"},value ="lotteryBalance")
    private int lotteryBalance;
    private double lotteryExchangeRatio;
    /**
     * Accepts the same "personalSignName" key that UserLableInfo declares as a field name.
     */
    @SerializedName(alternate={"personalSignName"},value = "personalLabelName")
    private String personalLabelName;
    private String personalLabelId;
    private int userCouponNum;
    private int userKnapsackBalance;
    private int userChartercardNum;
    private int userLockcardNum;
    private String signDynamicImg;
    private int myFeedBackNotReadNum;
    private String clientWeChat;
    private int badgeLevel;
    private String userBackground;
    private int userButtonMusic;
    private int userGameMusic;
    /**
     * Left null when the response has no such key; both date getters check for that.
     */
    private Date effectiveDate;
    private String mobile;
    private String userSign;
    private int userType;
    /**
     * Bound to the JSON key "status", not "userStatus"; without the annotation Gson would look for
     * the field name.
     */
    @SerializedName("status")
    private int userStatus;

    public int getUserLockcardNum() {
        return userLockcardNum;
    }

    public String getUserSign() {
        return userSign;
    }

    public int getUserType() {
        return userType;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public int getWhetherNoblePlayer() {
        return whetherNoblePlayer;
    }

    public void setCoinBalance(int coinBalance) {
        this.coinBalance = coinBalance;
    }

    public void setDollBalance(int dollBalance) {
        this.dollBalance = dollBalance;
    }


    public void setLabelImg(String labelImg) {
        this.labelImg = labelImg;
    }

    public void setLotteryBalance(int lotteryBalance) {
        this.lotteryBalance = lotteryBalance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersonalLabelId(String personalLabelId) {
        this.personalLabelId = personalLabelId;
    }

    public void setPersonalLabelName(String personalLabelName) {
        this.personalLabelName = personalLabelName;
    }

    public void setSignDynamicImg(String signDynamicImg) {
        this.signDynamicImg = signDynamicImg;
    }

    public void setUserBackground(String userBackground) {
        this.userBackground = userBackground;
    }

    public void setUserButtonMusic(int userButtonMusic) {
        this.userButtonMusic = userButtonMusic;
    }

    public void setUserGameMusic(int userGameMusic) {
        this.userGameMusic = userGameMusic;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserKnapsackBalance(int userKnapsackBalance) {
        this.userKnapsackBalance = userKnapsackBalance;
    }


    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }


    public int getBadgeLevel() {
        return badgeLevel;
    }

    public String getClientWeChat() {
        return clientWeChat;
    }

    public int getCoinBalance() {
        return coinBalance;
    }

    public int getDollBalance() {
        return dollBalance;
    }

    /**
     * Returns an empty string instead of null when no date is set. Otherwise it returns the date
     * as year-month-day followed by a 24-hour hour:minute:second time, in the device's default
     * time zone.
     */
    public String getEffectiveDateTime() {
        if (effectiveDate == null) {
            return "";
        }
        // A new formatter on each call keeps this free of shared SimpleDateFormat state, which is
        // not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(effectiveDate);
    }

    /**
     * Same null handling as getEffectiveDateTime, but drops the time of day.
     */
    public String getEffectiveDay() {
        if (effectiveDate == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(effectiveDate);
    }

    public int getLevelNum() {
        return levelNum;
    }

    public int getLotteryBalance() {
        return lotteryBalance;
    }

    public double getLotteryExchangeRatio() {
        return lotteryExchangeRatio;
    }

    public String getMobile() {
        return mobile;
    }

    public int getMyFeedBackNotReadNum() {
        return myFeedBackNotReadNum;
    }

    public String getName() {
        return name;
    }

    public double getNoblePrivilegeValue() {
        return noblePrivilegeValue;
    }

    public String getPersonalLabelName() {
        return personalLabelName;
    }

    public String getPersonalLabelId() {
        return personalLabelId;
    }

    public String getLabelImg() {
        return labelImg;
    }

    public String getPid() {
        return pid;
    }

    public double getProportionGiftCurrency() {
        return proportionGiftCurrency;
    }

    public String getRechargeMode() {
        // A null or empty value both come back as "", so callers can compare or display it without
        // a null check. The other String getters here return the raw field, which may be null.
        return TextUtils.isEmpty(rechargeMode) ? "" : rechargeMode;
    }

    public String getSignDynamicImg() {
        return TextUtils.isEmpty(signDynamicImg) ? "" : signDynamicImg;
    }

    public String getUserBackground() {
        return userBackground;
    }

    public int getUserChartercardNum() {
        return userChartercardNum;
    }

    public int getUserCode() {
        return userCode;
    }

    public int getUserCouponNum() {
        return userCouponNum;
    }

    public int getUserButtonMusic() {
        return userButtonMusic;
    }

    public int getUserGameMusic() {
        return userGameMusic;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public int getUserKnapsackBalance() {
        return userKnapsackBalance;
    }
}
