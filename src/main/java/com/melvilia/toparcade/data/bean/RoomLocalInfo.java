/*
 * Mutable pair of float dimensions named for a video in the middle activity, set and read through
 * plain accessors.
 */
package com.melvilia.toparcade.data.bean;

public class RoomLocalInfo {
    /**
     * Both dimensions stay 0f until their setters run.
     */
    private float videoInMiddleActivityWidth;
    private float videoInMiddleActivityHeight;

    public float getVideoInMiddleActivityHeight() {
        return videoInMiddleActivityHeight;
    }

    public float getVideoInMiddleActivityWidth() {
        return videoInMiddleActivityWidth;
    }

    public void setVideoInMiddleActivityHeight(float videoInMiddleActivityHeight) {
        this.videoInMiddleActivityHeight = videoInMiddleActivityHeight;
    }

    public void setVideoInMiddleActivityWidth(float videoInMiddleActivityWidth) {
        this.videoInMiddleActivityWidth = videoInMiddleActivityWidth;
    }
}
