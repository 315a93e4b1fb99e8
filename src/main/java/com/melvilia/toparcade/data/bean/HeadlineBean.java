/*
 * Holds one headline entry parsed from JSON and exposes its name, content and configured image
 * through getters.
 */
package com.melvilia.toparcade.data.bean;

public class HeadlineBean {

    private String lastUpdateTime;
    private String content;
    private String name;
    private String configImg;

    public String getConfigImg() {
        return configImg;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }
}
