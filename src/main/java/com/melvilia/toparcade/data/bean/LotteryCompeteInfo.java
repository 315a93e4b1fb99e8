/*
 * Holds one lottery competition's data parsed from JSON: match ticket, reward pool, join flag,
 * description, and daily and weekly settlement times that are formatted as text for display.
 */
package com.melvilia.toparcade.data.bean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @des lottery竞赛信息
 */
public class LotteryCompeteInfo {

    private int matchTicket;
    private String userId;
    private String userCode;
    private int isJoin;
    private int rewardPool;
    private Date weekSettleNode;
    private String matchName;
    private Date daySettleNode;
    private String matchDesc;

    /**
     * Empty when unset. Otherwise it gives year-month-day and 24-hour time with seconds;
     * getWeekSettleNodeText uses the same pattern.
     */
    public String getDaySettleNodeText() {
        if (daySettleNode == null){
            return "";
        }else {
            return  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(daySettleNode);
        }

    }

    public int getIsJoin() {
        return isJoin;
    }

    public String getMatchDesc() {
        return matchDesc;
    }

    public int getMatchTicket() {
        return matchTicket;
    }

    /**
     * Decimal text of the integer pool, so 1500 becomes "1500". The result is never empty, and an
     * absent value reads "0".
     */
    public String getRewardPoolText() {
        return String.valueOf(rewardPool);
    }

    public String getWeekSettleNodeText() {

        if (weekSettleNode == null){
            return "";
        }else {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(weekSettleNode);
        }
    }

    /**
     * Changes the join flag in place, so later getIsJoin calls return the new value.
     */
    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }
}
