/*
 * Holds the invitation panel data for the current user: the invited-user list, the code this user
 * entered, the counts configured for raising VLV, and the panel rule text. The rule text arrives
 * as one '#'-separated string. getInvitedInfoRuleList turns it into lines on each call.
 */
package com.melvilia.toparcade.data.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteData {

    /**
     * 被邀请人列表
     */
    private List<InviteUser> invitedInfoList;
    /**
     * 被邀请面板显示的规则
     */
    private String invitedInfoRule;
    /**
     * 被邀请要提升VLV的邀请次数
     */
    private int invitedInfoUpNumCfg;
    /**
     * 被邀请要提升VLV完成对局次数
     */
    private int finishGameNumCfg;
    /**
     * 自己填过别人的邀请码
     */
    private String toInvitedCode;
    /**
     *累计接受的邀请
     */
    private int invitedTimes;
    /**
     * 接受的邀请
     */
    private AcceptInvitedInfo acceptInvitedInfo;

    public AcceptInvitedInfo getAcceptInvitedInfo() {
        return acceptInvitedInfo;
    }

    public int getFinishGameNumCfg() {
        return finishGameNumCfg;
    }

    /**
     * Returns the parsed list itself. It is null when the JSON carried no invitedInfoList.
     */
    public List<InviteUser> getInvitedInfoList() {
        return invitedInfoList;
    }

    /**
     * Splits invitedInfoRule on '#' and skips empty pieces, so "#x#y" gives [x, y]. Null or empty
     * text gives an empty list. This is the same splitting GroupTogetherRule applies to its rules.
     */
    public ArrayList<String> getInvitedInfoRuleList() {
        ArrayList<String> rules = new ArrayList<>();
        if (TextUtils.isEmpty(invitedInfoRule)) {
            return rules;
        }
        String[] strings = invitedInfoRule.split("#");
        for (String str : strings) {
            if (!TextUtils.isEmpty(str)) {
                rules.add(str);
            }
        }
        return rules;
    }

    public String getToInvitedCode() {
        return toInvitedCode;
    }


}
