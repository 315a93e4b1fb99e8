/*
 * Holds the invite code of an accepted invitation, which is read-only after parsing.
 */
package com.melvilia.toparcade.data.bean;

/**
 * 已接受的邀请
 */
public class AcceptInvitedInfo {
    private String inviteCode;

    public String getInviteCode() {
        return inviteCode;
    }
}
