/*
 * Holds one group-buy record parsed from JSON, with read-only getters and the creation time
 * formatted as text.
 */
package com.melvilia.toparcade.data.bean;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @des 拼团记录
 */
public class GroupTogetherRecord{

    private int collageNum;
    private String collageStatus;
    private int consumeMoney;
    private Date createTime;
    private String currencyType;
    private int getCoins;
    private int giftCoin;


    public int getCollageNum() {
        return collageNum;
    }

    public String getCollageStatus() {
        return collageStatus;
    }

    public int getConsumeMoney() {
        return consumeMoney;
    }

    /**
     * Returns an empty string when no creation time was set. Otherwise it gives a four-digit year,
     * month and day joined by dots, then hour and minute in 24-hour form, in the default time
     * zone.
     */
    public String getCreateTimeText() {
        if (createTime == null || TextUtils.isEmpty(createTime.toString())){
            return "";
        }
        // A new formatter is built on each call because SimpleDateFormat instances are not
        // thread-safe to share.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return sdf.format(createTime);
    }

    public int getGetCoins() {
        return getCoins;
    }

    public int getGiftCoin() {
        return giftCoin;
    }
}
