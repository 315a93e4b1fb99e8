/*
 * Read-only record for one shared machine: id, name, live URL, type code and position, plus the
 * sharing user's name and avatar.
 */
package com.melvilia.toparcade.data.bean;

/**
 * "市县级城市机器分享红包详情"的Java Bean
 */
public class SharingInfo {

    private String machineId;
    private String machineLiveUrl;
    private String machineName;
    /**
     * Price is a whole int; machinePriceProportion is a separate double, and nothing here combines
     * the two.
     */
    private int machinePrice;
    private double machinePriceProportion;
    private int mtypeCode;
    /**
     * position is kept as a String, as in PlayerInfo and PopularRoom.
     */
    private String position;
    private String userImg;
    private String userName;

    public String getMachineId() {
        return machineId;
    }

    public String getMachineLiveUrl() {
        return machineLiveUrl;
    }

    public String getMachineName() {
        return machineName;
    }

    public int getMachinePrice() {
        return machinePrice;
    }

    public double getMachinePriceProportion() {
        return machinePriceProportion;
    }

    public int getMtypeCode() {
        return mtypeCode;
    }

    public String getPosition() {
        return position;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }
}
