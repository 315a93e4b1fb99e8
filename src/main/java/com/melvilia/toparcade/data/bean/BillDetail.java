/*
 * One bill entry from the bill list. It holds read-only amounts for each currency and, for some
 * bill types, the per-game breakdown in gameUserBills.
 */
package com.melvilia.toparcade.data.bean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 账单明细
 */
public class BillDetail {

    private String logContent;
    /**
     * 0 头号币，1 娃娃币，2 彩票
     */
    private int billMoneyType;
    /**
     * "5" 时带有每局游戏的明细 gameUserBills
     */
    private String billType;
    private int logNum;
    private int logLotteryNum;
    private int logKnapsackNum;
    private Date lastUpdateTime;
    /**
     * Starts empty, so an entry whose JSON has no game details returns an empty list rather than
     * null.
     */
    private List<GameUserBill> gameUserBills = new ArrayList<>();

    public String getLogContent() {
        return logContent;
    }

    public int getBillMoneyType() {
        return billMoneyType;
    }

    public String getBillType() {
        return billType;
    }

    public int getLogNum() {
        return logNum;
    }

    public int getLogLotteryNum() {
        return logLotteryNum;
    }

    public int getLogKnapsackNum() {
        return logKnapsackNum;
    }

    public String getFormattedLastUpdateTime() {
        if (lastUpdateTime == null) {
            return "";
        }
        // A new formatter is made on each call and uses the device's time zone. HH is the 24-hour
        // clock, so five past two in the afternoon prints as 14:05.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(lastUpdateTime);
    }

    public List<GameUserBill> getGameUserBills() {
        return gameUserBills;
    }

    /**
     * 一局游戏的账单
     */
    public static class GameUserBill {
        /**
         * Here billType is an int, unlike the string billType of the enclosing entry.
         */
        private int billType;
        private int logNum;
        private int logLotteryNum;

        public int getBillType() {
            return billType;
        }

        public int getLogNum() {
            return logNum;
        }

        public int getLogLotteryNum() {
            return logLotteryNum;
        }
    }
}
