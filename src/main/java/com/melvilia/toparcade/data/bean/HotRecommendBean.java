/*
 * Holds one hot-recommendation entry parsed from JSON, exposing its image and its type as a
 * string.
 */
package com.melvilia.toparcade.data.bean;

public class HotRecommendBean {

    private String recommendType;
    private String recommendImg;
    private String recommendOrder;

    public String getRecommendImg() {
        return recommendImg;
    }

    public String getRecommendType() {
        return recommendType;
    }
}
