/*
 * Holds the Gson-parsed function configuration: a list of device classes and a list of bottom
 * functions. Both getters return the parsed lists themselves.
 */
package com.melvilia.toparcade.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * desc   : 功能配置，设备分类、底部功能
 */
public class FunctionConfig {

    /**
     * Filled from the JSON key machineBigClass rather than from the field name. The list stays
     * null when that key is absent.
     */
    @SerializedName("machineBigClass")
    private ArrayList<MachineClassifyConfig> machineClassifyConfigs;
    private ArrayList<BottomFunc> bottomFunc;

    public ArrayList<BottomFunc> getBottomFunc() {
        return bottomFunc;
    }

    public ArrayList<MachineClassifyConfig> getMachineClassifyConfigs() {
        return machineClassifyConfigs;
    }
}
