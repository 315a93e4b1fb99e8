/*
 * Holds the single url field for an uploaded picture.
 */
package com.melvilia.toparcade.data.bean;

public class UploadPicture {
    private String url;

    public String getUrl() {
        return url;
    }
}
