/*
 * Holds a moment task group parsed from JSON: the actual value text, a description, a rule text
 * and its task items.
 */
package com.melvilia.toparcade.data.bean;

import android.text.TextUtils;

import java.util.List;

public class MyMoment {

    private String actualValue;
    private List<TaskItem> myMoment;
    private String myMomentRule;
    private String taskDesc;

    public String getActualValue() {
        return actualValue;
    }

    public List<TaskItem> getMyMoment() {
        return myMoment;
    }

    /**
     * Null or empty rule text comes back as an empty string, so this getter never returns null.
     */
    public String getMyMomentRule() {
        return TextUtils.isEmpty(myMomentRule) ? "" : myMomentRule;
    }

    public String getTaskDesc() {
        return taskDesc;
    }
}
