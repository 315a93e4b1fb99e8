/*
 * Holds a recharge task group parsed from JSON: the actual value text, a description and its task
 * items.
 */
package com.melvilia.toparcade.data.bean;

import java.util.List;

public class MyRecharge {

    private String actualValue;
    private List<TaskItem> myRecharge;
    private String taskDesc;

    public String getActualValue() {
        return actualValue;
    }

    public List<TaskItem> getMyRecharge() {
        return myRecharge;
    }

    public String getTaskDesc() {
        return taskDesc;
    }
}
