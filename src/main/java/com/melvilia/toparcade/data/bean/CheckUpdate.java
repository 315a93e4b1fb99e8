/*
 * An update check result with read-only fields. The package size comes both as text in size and as
 * a long in longSize, and forceupdate is a string flag.
 */
package com.melvilia.toparcade.data.bean;

/**
 * 版本更新检查结果：isUpdate 为 "1" 时有新版本
 */
public class CheckUpdate {
    private String isUpdate;
    private String versionName;
    private String url;
    private String content;
    private String size;
    /**
     * apk包大小
     */
    private long longSize;
    /**
     * 是否强制更新
     */
    private String forceupdate;

    public String getIsUpdate() {
        return isUpdate;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getSize() {
        return size;
    }

    public long getLongSize() {
        return longSize;
    }

    public String getForceupdate() {
        return forceupdate;
    }
}
