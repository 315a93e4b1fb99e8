/*
 * Same shape as MySign, for the group held by SubTask.myVrankValue: a description, an actual value
 * as text, and a TaskItem list named myVrankValue.
 */
package com.melvilia.toparcade.data.bean;

import java.util.List;

public class MyVRankValue {
    private String actualValue;
    private List<TaskItem> myVrankValue;
    private String taskDesc;

    public String getActualValue() {
        return actualValue;
    }

    public List<TaskItem> getMyVrankValue() {
        return myVrankValue;
    }

    public String getTaskDesc() {
        return taskDesc;
    }
}
