/*
 * Queue entry fields: user id, noble marker as text, queue time and order.
 */
package com.melvilia.toparcade.data.bean;

import java.util.Date;

/**
 * 作为排队列表用
 */
public class QueueInfo {
    private String userId;
    private String isNoble;
    private Date queueDate;
    private int order;
}
