/*
 * One noble recharge tier: its price as a double, a label, an int mode, and the privileges it
 * grants, nested as NoblePrivilege items.
 */
package com.melvilia.toparcade.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NobleRechargeInfo {

    private double consumeMoney;
    private String id;
    private String nobleRechargeLabel;
    private int rechargeMode;
    /**
     * The JSON key childrenData fills noblePrivileges; the field name alone would not match that
     * key.
     */
    @SerializedName("childrenData")
    private List<NoblePrivilege> noblePrivileges;

    public double getConsumeMoney() {
        return consumeMoney;
    }

    public String getId() {
        return id;
    }

    public List<NoblePrivilege> getNoblePrivileges() {
        return noblePrivileges;
    }

    public String getNobleRechargeLabel() {
        return nobleRechargeLabel;
    }

    public int getRechargeMode() {
        return rechargeMode;
    }
}
