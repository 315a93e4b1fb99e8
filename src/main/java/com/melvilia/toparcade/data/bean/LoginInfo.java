/*
 * Login response that adds the user info and the session token to what UniversalBean carries.
 */
package com.melvilia.toparcade.data.bean;

import com.google.gson.annotations.SerializedName;

public class LoginInfo extends UniversalBean{
    private UserInfo userInfo;
    @SerializedName(value = "token")
    private String token;


    public String getToken() {
        return token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * The only setter here, so the user info can be replaced after parsing while the token stays
     * as received.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
