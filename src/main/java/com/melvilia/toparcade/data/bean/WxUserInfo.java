/*
 * Holds a login user's details: avatar URL, login type, nickname, open id, phone number and pid.
 * Every field has a plain getter and setter, so the object can be built in code as well as filled
 * from JSON. No getter alters or defaults the stored value, so any field never set reads as null.
 */
package com.melvilia.toparcade.data.bean;

public class WxUserInfo {
    private String headimgurl;
    private String loginType;
    private String nickname;
    private String openid;
    private String phoneNumber;
    private String pid;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPid() {
        return pid;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
