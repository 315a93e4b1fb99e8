/*
 * Reports a VIP level and its gift-currency proportion; the boxed Double stays null rather than 0
 * when the value is missing.
 */
package com.melvilia.toparcade.data.bean;

public class VipUpgradeInfo {

    private String levelNum;
    private Double proportionGiftCurrency;

    public String getLevelNum() {
        return levelNum;
    }

    public Double getProportionGiftCurrency() {
        return proportionGiftCurrency;
    }
}
