/*
 * Holds a coin-operation task group parsed from JSON: the actual value text, a description and its
 * task items.
 */
package com.melvilia.toparcade.data.bean;

import java.util.List;

public class MyCoinOperated {

    private String actualValue;
    private List<TaskItem> myCoinOperated;
    private String taskDesc;

    public String getActualValue() {
        return actualValue;
    }

    public List<TaskItem> getMyCoinOperated() {
        return myCoinOperated;
    }

    public String getTaskDesc() {
        return taskDesc;
    }
}
