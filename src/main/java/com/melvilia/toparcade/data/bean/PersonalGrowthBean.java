/*
 * Progress summary for one growth task: counts, ratio and status, the nested SubTask groups, and a
 * slash-separated reward list that buildRewardText turns into numbered display text.
 */
package com.melvilia.toparcade.data.bean;

import android.text.TextUtils;

import java.util.Arrays;

/**
 * 每个人进入到“个人成长”页面后，需要获取到的实体类
 */
public class PersonalGrowthBean {
    private String id;
    private int taskNum;
    private int taskFinishNum;
    private String taskRatio;
    private String taskStatus;
    private String rewardListStr;
    private SubTask subTask;

    public String getId() {
        return id;
    }

    public String buildRewardText() {
        // Null or empty rewardListStr gives just the header and a newline.
        if (TextUtils.isEmpty(rewardListStr))
            return "大礼包包括：" + "\n";
        // String.split drops trailing empty strings, so "A/B/" still gives two items.
        String[] temp = rewardListStr.split("/");
        for (int i = 0; i < temp.length; i++) {
            if (i != temp.length - 1) {
                // Every item but the last gets a trailing newline, so entries land on separate
                // lines.
                temp[i] = (i + 1) + "：" + temp[i] + "\n";
            } else {
                temp[i] = (i + 1) + "：" + temp[i];
            }
        }
        // Arrays.toString yields "[1：A\n, 2：B]"; the replaces turn that into " 1：A\n 2：B", so each
        // line starts with a space, and any comma or square bracket inside a reward is removed as
        // well.
        return new StringBuilder("大礼包包括：" + "\n")
                .append(Arrays.toString(temp)
                        .replace("[", " ")
                        .replace("]", "")
                        .replace(",", ""))
                .toString();
    }

    public SubTask getSubTask() {
        return subTask;
    }

    public int getTaskFinishNum() {
        return taskFinishNum;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public String getTaskRatio() {
        return taskRatio;
    }

    public String getTaskStatus() {
        return taskStatus;
    }
}
