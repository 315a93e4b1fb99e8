/*
 * Holds a noble task group parsed from JSON: the actual value text, a description and its task
 * items.
 */
package com.melvilia.toparcade.data.bean;

import java.util.List;

public class MyNoble {

    private String actualValue;
    private List<TaskItem> myNoble;
    private String taskDesc;

    public String getActualValue() {
        return actualValue;
    }

    public List<TaskItem> getMyNoble() {
        return myNoble;
    }

    public String getTaskDesc() {
        return taskDesc;
    }
}
