/*
 * Result holder with a code and info text, the last game status as an int, and a
 * MachineClassification.MachineDetail for the machine.
 */
package com.melvilia.toparcade.data.bean;

public class PlayGame {
    private String code;
    private String info;
    private int lastGameStatus;
    private MachineClassification.MachineDetail machineInfo;

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public int getLastGameStatus() {
        return lastGameStatus;
    }

    public MachineClassification.MachineDetail getMachineInfo() {
        return machineInfo;
    }
}
