/*
 * Holds one moment post parsed from JSON: author data, content, pictures, counters, the viewer's
 * like and follow flags, and an optional embedded comment. The like, follow and comment values
 * have setters so the object can be updated in place. Pictures are parsed from a JSON string on
 * demand and capped at six. It implements Serializable, so its fields go through Java
 * serialization when it is written out.
 */
package com.melvilia.toparcade.data.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @des 动态
 */
public class Moment implements Serializable {

    private String id;
    private String momentContent;
    private String momentPics;
    private int thumbsNum;
    private int momentLable;
    private String name;
    private String lableImg;
    private String userImg;
    private int whetherNoblePlayer;
    private int levelId;
    private Date createTime;
    private String userId;
    private String personalLableName;
    private String signDynamicImg;
    private int commentNum;
    /**
     * Read from the JSON key mapComment.
     */
    @SerializedName("mapComment")
    private SingleComment singleComment;
    private int isThumbed;
    private int isFollowed;
    private int collectionNum;
    private int browseNum;
    private int isContentNoble;
    private int isLikeNoble;
    private String userSign;



    public int getCommentNum() {
        return commentNum;
    }

    /**
     * Formats createTime as year-month-day and hour:minute. It expects createTime to be non-null.
     */
    public String getCreateTimeText() {
       return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(createTime);
    }

    public String getId() {
        return id;
    }

    public int getIsContentNoble() {
        return isContentNoble;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public int getIsLikeNoble() {
        return isLikeNoble;
    }

    public int getIsThumbed() {
        return isThumbed;
    }

    public int getLevelId() {
        return levelId;
    }

    public String getMomentContent() {
        return momentContent;
    }

    public int getMomentLable() {
        return momentLable;
    }

    /**
     * Parses momentPics as a JSON string array and keeps at most the first six entries, so eight
     * pictures come back as the first six. Returns null, not an empty list, when momentPics is
     * null or empty.
     */
    public List<String> getMomentPicList() {
        if (!TextUtils.isEmpty(momentPics)){
            Gson gson = new Gson();
            List<String> pictures = gson.fromJson(momentPics, new TypeToken<List<String>>() {
            }.getType());
            // Removes from the tail so the earliest pictures survive. Lists of six or fewer are
            // untouched.
            while (pictures.size() > 6){
                pictures.remove(pictures.size() - 1);
            }
            return pictures;
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public String getSignDynamicImg() {
        return TextUtils.isEmpty(signDynamicImg)?"":signDynamicImg;
    }

    public SingleComment getSingleComment() {
        return singleComment;
    }

    public int getThumbsNum() {
        return thumbsNum;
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

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    /**
     * Sets only the flag. thumbsNum is kept separately and changes only through setThumbsNum.
     */
    public void setIsThumbed(int isThumbed) {
        this.isThumbed = isThumbed;
    }

    public void setThumbsNum(int thumbsNum) {
        this.thumbsNum = thumbsNum;
    }
}
