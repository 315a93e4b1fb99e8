/*
 * One task entry whose fields are all text; only taskOrder is converted, to an int, on read.
 */
package com.melvilia.toparcade.data.bean;

import android.text.TextUtils;

/**
 * 每一个分享，都可以构造成为一个TaskItem
 */

public class TaskItem {

    private String id;
    private String taskDesc;
    private String title;
    private String target;
    private String taskOrder;
    private String taskRatio;
    private String taskStatus;
    private String taskType;
    private String rewardListStr;

    public String getId() {
        return id;
    }

    public String getRewardListStr() {
        return rewardListStr;
    }

    /**
     * Null or empty gives 0; otherwise parsed, so "3" returns 3 and a non-numeric value throws
     * NumberFormatException.
     */
    public int getTaskOrder() {
        return TextUtils.isEmpty(taskOrder) ? 0 : Integer.parseInt(taskOrder);
    }

    public String getTaskRatio() {
        return taskRatio;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTitle() {
        return title;
    }
}
