/*
 * Read-only result whose single count stays 0 when never set.
 */
package com.melvilia.toparcade.data.bean;

/**
 * 彩票兑换结果：兑换得到的头号币数
 */
public class ExchangeLottery {
    private int coinNum;

    public int getCoinNum() {
        return coinNum;
    }
}
