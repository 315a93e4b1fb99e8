/*
 * Carries the parameters of a payment order response: app id, nonce, prepay id, status, timestamp
 * and the package value.
 */
package com.melvilia.toparcade.data.bean;

import com.google.gson.annotations.SerializedName;

public class WxPayResp {

    private String appid;
    /**
     * Java forbids "package" as a field name, so the JSON key "package" is mapped onto wxPaySign.
     */
    @SerializedName(value = "package")
    private String wxPaySign;
    private String noncestr;
    private String partnerid;
    private String prepayid;
    private String status;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getWxPaySign() {
        return wxPaySign;
    }

}
