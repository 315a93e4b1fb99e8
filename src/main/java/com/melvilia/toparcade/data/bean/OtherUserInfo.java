/*
 * Public profile of another user: name, level id, avatar, an optional dynamic signature image and
 * an int noble flag.
 */
package com.melvilia.toparcade.data.bean;

import android.text.TextUtils;

public class OtherUserInfo {
    private String name;
    private String userId;
    private String levelId;
    private String userImg;
    private String signDynamicImg;
    private int whetherNoblePlayer;

    public String getLevelId() {
        return levelId;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns "" when signDynamicImg is null or empty, so this getter never returns null.
     */
    public String getSignDynamicImg() {
        return TextUtils.isEmpty(signDynamicImg) ? "" : signDynamicImg;
    }

    public String getUserImg() {
        return userImg;
    }

    public int getWhetherNoblePlayer() {
        return whetherNoblePlayer;
    }
}
