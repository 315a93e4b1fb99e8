/*
 * Task group held by SubTask.mySign: a description, an actual value as text, and its TaskItem
 * list, all read only through getters.
 */
package com.melvilia.toparcade.data.bean;

import java.util.List;

public class MySign {
    private String actualValue;
    private List<TaskItem> mySign;
    private String taskDesc;

    public String getActualValue() {
        return actualValue;
    }

    public List<TaskItem> getMySign() {
        return mySign;
    }

    public String getTaskDesc() {
        return taskDesc;
    }
}
