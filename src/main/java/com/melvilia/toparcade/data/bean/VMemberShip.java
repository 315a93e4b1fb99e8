/*
 * Wraps a membership response: the list of VIP levels on offer and the user's current VIP state.
 */
package com.melvilia.toparcade.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VMemberShip {

    /**
     * Filled from the JSON key "sysVipData"; stays null if that key is absent.
     */
    @SerializedName(value = "sysVipData")
    private List<MemberShipValue> memberShipValues;
    private CurrentVipInfo userCurVipInfo;

    public List<MemberShipValue> getMemberShipValues() {
        return memberShipValues;
    }

    public CurrentVipInfo getUserCurVipInfo() {
        return userCurVipInfo;
    }
}
