/*
 * Mutable title row filled through its setters: description, actual value, an optional rule text
 * and an int drawable id.
 */
package com.melvilia.toparcade.data.bean;

import android.text.TextUtils;

/**
 * 个人成长页面，分享的标题部分
 */
public class SubTaskTitle {
    private String taskDesc;
    private String actualValue;
    private String myMomentRule;//针对“我的动态”出现的规则
    private int drawableResId;

    public String getActualValue() {
        return actualValue;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    /**
     * Null or empty rule becomes "", so rows without a rule read as empty text.
     */
    public String getMyMomentRule() {
        return TextUtils.isEmpty(myMomentRule) ? "" : myMomentRule;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setActualValue(String actualValue) {
        this.actualValue = actualValue;
    }

    /**
     * Stores the int as given, with no validation.
     */
    public void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public void setMyMomentRule(String myMomentRule) {
        this.myMomentRule = myMomentRule;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }
}
