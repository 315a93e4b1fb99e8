/*
 * Protocol record with a title and creation time; only the HTML text URL is exposed.
 */
package com.melvilia.toparcade.data.bean;

import java.util.Date;

public class Protocol {
    private String protocolTitle;
    private Date createTime;
    private String protocolHtmlTextUrl;

    public String getProtocolHtmlTextUrl() {
        return protocolHtmlTextUrl;
    }
}
