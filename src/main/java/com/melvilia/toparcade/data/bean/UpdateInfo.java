/*
 * App update metadata mapped from JSON keys such as url, longSize and forceupdate; declares fields
 * only, with no accessors.
 */
package com.melvilia.toparcade.data.bean;

import com.google.gson.annotations.SerializedName;

public class UpdateInfo {
    private String versionName;
    @SerializedName("url")
    private String url;
    @SerializedName("content")
    private String content;
    @SerializedName("longSize")
    private long apksize;//apk包大小
    @SerializedName("size")
    private String size;
    @SerializedName("forceupdate")
    private String forceupdate;//是否强制更新
}
