/*
 * One mission item with a title, an image address and progress against a target, e.g. taskProcess
 * 2 with target 5 means two of five done.
 */
package com.melvilia.toparcade.data.bean;

/**
 * 每日任务中的一项：完成 taskProcess / 目标 target
 */
public class DailyMissionDetail {
    private String title;
    private String taskImg;
    private int taskProcess;
    private int target;

    public String getTitle() {
        return title;
    }

    public String getTaskImg() {
        return taskImg;
    }

    public int getTaskProcess() {
        return taskProcess;
    }

    public int getTarget() {
        return target;
    }
}
