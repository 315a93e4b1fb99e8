/*
 * Holds one interaction notice about a moment, parsed from JSON. It carries the comment text, the
 * moment it refers to, and the acting user's name, avatar, level and noble flag. The moment's
 * pictures arrive as a JSON string and are parsed on demand, each call producing a fresh list.
 */
package com.melvilia.toparcade.data.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageThumbAndCommentData {

    private String commentId;
    private String momentId;
    private String commentContent;
    private String momentPics;
    private String userId;
    private String name;
    private String levelId;
    private String momentContent;
    private String userImg;
    private Date createTime;
    /**
     * Filled from the JSON key personalSignName, not from the field name.
     */
    @SerializedName("personalSignName")
    private String personalLableName;
    private String lableImg;
    private String isRead;
    private int whetherNoblePlayer;
    private String signDynamicImg;
    private String personalSignId;

    public String getCommentContent() {
        return commentContent;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getMomentContent() {
        return momentContent;
    }

    public String getMomentId() {
        return momentId;
    }

    /**
     * momentPics holds a JSON array of strings and is parsed on every call. Returns an empty list
     * when the text is empty, and keeps every picture.
     */
    public List<String> getMomentPicList() {
        if (!TextUtils.isEmpty(momentPics)){
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps List<String> past type erasure so Gson builds
            // a list of strings. Malformed JSON text makes Gson throw JsonSyntaxException.
            List<String> pictures = gson.fromJson(momentPics, new TypeToken<List<String>>() {
            }.getType());
            return pictures;
        }
        return new ArrayList<>();
    }

    public String getName() {
        return name;
    }

    /**
     * Turns null into an empty string; non-empty values pass through unchanged.
     */
    public String getSignDynamicImg() {
        return TextUtils.isEmpty(signDynamicImg) ? "" : signDynamicImg;
    }

    /**
     * Returns the raw Date, unlike the text-formatting time getters of the other beans.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public int getWhetherNoblePlayer() {
        return whetherNoblePlayer;
    }
}
