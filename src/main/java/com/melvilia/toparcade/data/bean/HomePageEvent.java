/*
 * Holds one home-page carousel entry parsed from JSON. Only the image, the numeric carousel type
 * and the activity id are exposed.
 */
package com.melvilia.toparcade.data.bean;

public class HomePageEvent {

    private String carouselImg;
    private String carouselName;
    private int carouselType;
    private String id;
    private String status;
    private String activityId;


    public String getActivityId() {
        return activityId;
    }

    public String getCarouselImg() {
        return carouselImg;
    }

    public int getCarouselType() {
        return carouselType;
    }
}
