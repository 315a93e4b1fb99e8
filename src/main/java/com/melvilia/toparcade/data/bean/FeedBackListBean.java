/*
 * One batch of feedback tickets with a result code; Gson maps the JSON key "list" onto
 * feedBackDetails, which starts as an empty list.
 */
package com.melvilia.toparcade.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈列表
 */
public class FeedBackListBean {
    private int code;
    private String info;
    @SerializedName("list")
    private List<FeedBackDetail> feedBackDetails = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public List<FeedBackDetail> getFeedBackDetails() {
        return feedBackDetails;
    }
}
