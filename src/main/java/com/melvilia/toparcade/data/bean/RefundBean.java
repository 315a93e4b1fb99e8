package com.melvilia.toparcade.data.bean;

public class RefundBean {

    private int charterNum;
    /**
     * status and machineInfoId have no getters; only the counts, isCharter and userId are exposed.
     */
    private int isCharter;
    private String machineInfoId;
    private int refundNum;
    private String status;
    private String userId;

    public int getCharterNum() {
        return charterNum;
    }

    public int getIsCharter() {
        return isCharter;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public String getUserId() {
        return userId;
    }
}
