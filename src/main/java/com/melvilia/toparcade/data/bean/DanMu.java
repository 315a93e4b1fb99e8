/*
 * A bullet-comment entry for display, holding avatar address, VIP level, text, and a name and
 * signature image.
 */
package com.melvilia.toparcade.data.bean;

/**
 * 弹幕
 */
public class DanMu {
    private String headerUrl;
    private String userName;
    private String vipLevel;
    private String signDynamicImg;
    private String content;

    /**
     * Sets only avatar, level and content; userName and signDynamicImg stay null, so their getters
     * return null for entries built this way.
     */
    public DanMu(String headerUrl, String vipLevel, String content) {
        this.headerUrl = headerUrl;
        this.vipLevel = vipLevel;
        this.content = content;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getSignDynamicImg() {
        return signDynamicImg;
    }

    public String getContent() {
        return content;
    }
}
