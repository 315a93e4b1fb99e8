/*
 * Wraps a list of machine categories with an integer lock flag, both returned as parsed from JSON.
 */
package com.melvilia.toparcade.data.bean;

import java.util.List;

public class MachineClassificationBean {

    private int isLock;
    private List<MachineClassification> machineDatas;

    public int getIsLock() {
        return isLock;
    }

    public List<MachineClassification> getMachineDatas() {
        return machineDatas;
    }
}
