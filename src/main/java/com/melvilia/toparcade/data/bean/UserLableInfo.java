/*
 * Carries one personal label as the server sends it: its id, name, static image and optional
 * animated image, all read-only through getters.
 */
package com.melvilia.toparcade.data.bean;

import android.text.TextUtils;

public class UserLableInfo {
    private String signImg;
    private String personalSignId;
    private String personalSignName;
    private String signDynamicImg;

    public String getPersonalSignId() {
        return personalSignId;
    }

    public String getPersonalSignName() {
        return personalSignName;
    }

    /**
     * Null or empty becomes "", matching UserInfo.getSignDynamicImg.
     */
    public String getSignDynamicImg() {
        return TextUtils.isEmpty(signDynamicImg) ? "" : signDynamicImg;
    }

    public String getSignImg() {
        return signImg;
    }
}
