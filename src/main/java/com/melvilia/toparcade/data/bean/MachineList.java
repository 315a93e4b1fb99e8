/*
 * Groups a response code, message text and list of machine categories.
 */
package com.melvilia.toparcade.data.bean;

import java.util.List;

public class MachineList {

    private int code;
    private String msg;
    private List<MachineClassification> machineClassifications;
}
