/*
 * Holds one membership level's value data from JSON: level number, gift-currency proportion and
 * vrank value. levelString and valueString also have setters, so display text can be written into
 * the object after parsing and read back later.
 */
package com.melvilia.toparcade.data.bean;

/**
 * @des 会员权益价值转换
 */
public class MemberShipValue {
    private String levelId;
    private double proportionGiftCurrency;
    private String levelName;
    private int vrankValue;
    private String levelString;
    private String valueString;
    private int levelNum;

    public int getLevelNum() {
        return levelNum;
    }

    public String getLevelString() {
        return levelString;
    }

    public double getProportionGiftCurrency() {
        return proportionGiftCurrency;
    }

    public String getValueString() {
        return valueString;
    }

    public int getVrankValue() {
        return vrankValue;
    }

    public void setLevelString(String levelString) {
        this.levelString = levelString;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }
}
