/*
 * Holds one group-buy rule parsed from JSON and derives display data from it: a formatted end
 * time, rule lines split on '#', and the online-data list cut into rows of two or five. Both
 * grouping getters go through splitIntoChunks. They build new lists on each call and leave
 * collageOnlineDatas unchanged.
 */
package com.melvilia.toparcade.data.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @des 拼团规则
 */
public class GroupTogetherRule {

    private int consumeMoney;
    private int collageNum;
    private String rulesDescription;
    private Date endTime;
    private String executeRate;
    private String sysRechargeId;
    private String sysCollageId;
    /**
     * Filled from the JSON key collageOnlineData. Both grouping getters read it.
     */
    @SerializedName("collageOnlineData")
    private List<CollageOnlineData> collageOnlineDatas;
    private String rechargeName;
    private int giftCoin;
    private int getCoins;
    private int userCollageStatus;
    private List<List<CollageOnlineData>> da;

    /**
     * Cuts list into consecutive sublists of chunkSize items in their original order, with the
     * last sublist holding any remainder. For example, five items with size 2 give [0,1], [2,3],
     * [4]. A null or empty list, or a size of zero or less, gives an empty result.
     */
    public <T> List<List<T>> splitIntoChunks(List<T> list, int chunkSize) {
        List<List<T>> chunks = new ArrayList<>();
        if (list == null || list.size() == 0 || chunkSize <= 0) {
            return chunks; // Return an empty list if the input is invalid
        }
        int listSize = list.size();
        // One more than the number of full chunks, so a remainder gets its own pass. For four
        // items with size 2 this is 3, and the third pass collects nothing and is not added.
        int maxChunks = list.size() / chunkSize + 1;
        for (int i = 0; i < maxChunks; i++) {
            List<T> chunk = new ArrayList<>();
            for (int j = i * chunkSize; j < (i + 1) * chunkSize; j++) {
                // Guards the last pass, whose index range can run past the end of the list.
                if (j < listSize) {
                    chunk.add(list.get(j));
                }
            }
            if (!chunk.isEmpty()) { // Only add non-empty sublists
                chunks.add(chunk);
            }
        }

        return chunks;
    }

    public int getCollageNum() {
        return collageNum;
    }

    public int getConsumeMoney() {
        return consumeMoney;
    }

    /**
     * Empty when no end time is set. Otherwise it gives year-month-day and 24-hour time with
     * seconds.
     */
    public String getEndTimeText() {
        if (endTime == null){
            return "";
        }else {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(endTime);
        }
    }


    public int getGetCoins() {
        return getCoins;
    }

    public int getGiftCoin() {
        return giftCoin;
    }

    /**
     * Splits the description on '#' and drops empty pieces, so "a##b#" yields [a, b]. Null or
     * empty text gives an empty list.
     */
    public ArrayList<String> getRulesDescriptionList() {
        ArrayList<String> rules = new ArrayList<>();
        if (TextUtils.isEmpty(rulesDescription)) {
            return rules;
        }
        String[] strings = rulesDescription.split("#");
        for (String str : strings) {
            if (!TextUtils.isEmpty(str)) {
                rules.add(str);
            }
        }
        return rules;
    }

    public String getSysCollageId() {
        return sysCollageId;
    }

    public String getSysRechargeId() {
        return sysRechargeId;
    }

    public int getUserCollageStatus() {
        return userCollageStatus;
    }

    /**
     * Rows of two, rebuilt from collageOnlineDatas on every call. The result is empty when that
     * list is null or empty.
     */
    public List<List<CollageOnlineData>>getCollageOnlineDataGroupsOfTwo(){
        return splitIntoChunks(collageOnlineDatas, 2);
    }

    public List<List<CollageOnlineData>>getCollageOnlineDataGroupsOfFive(){
        return splitIntoChunks(collageOnlineDatas, 5);
    }

}
