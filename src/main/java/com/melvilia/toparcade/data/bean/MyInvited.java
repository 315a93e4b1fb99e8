/*
 * Holds an invitation task group parsed from JSON: the actual value text, a description and its
 * task items.
 */
package com.melvilia.toparcade.data.bean;

import java.util.List;

public class MyInvited {

    private String actualValue;
    private List<TaskItem> myInvited;
    private String taskDesc;

    public String getActualValue() {
        return actualValue;
    }

    public List<TaskItem> getMyInvited() {
        return myInvited;
    }

    public String getTaskDesc() {
        return taskDesc;
    }
}
