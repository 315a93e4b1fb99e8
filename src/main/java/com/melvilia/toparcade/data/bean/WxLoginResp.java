/*
 * Gson maps the snake-case keys access_token and openid onto camel-case fields; both stay null
 * when absent.
 */
package com.melvilia.toparcade.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信授权码换取的 access_token
 */
public class WxLoginResp {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("openid")
    private String openId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }
}
