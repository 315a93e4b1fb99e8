/*
 * One day's missions: a description, a reward-claim state that setReceiveReward can change in
 * place, and the list of mission items with their progress.
 */
package com.melvilia.toparcade.data.bean;

import java.util.List;

/**
 * 每日任务
 */
public class DailyMission {
    private String taskDesc;
    /**
     * 领奖状态，见 DailyMissionActivity.updateRewardButton
     */
    private int receiveReward;
    /**
     * Has no initializer, so it stays null when no items are set; the getter returns this same
     * list, not a copy.
     */
    private List<DailyMissionDetail> dailyMissionDetails;

    public String getTaskDesc() {
        return taskDesc;
    }

    public int getReceiveReward() {
        return receiveReward;
    }

    public void setReceiveReward(int receiveReward) {
        this.receiveReward = receiveReward;
    }

    public List<DailyMissionDetail> getDailyMissionDetails() {
        return dailyMissionDetails;
    }
}
