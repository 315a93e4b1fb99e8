package com.melvilia.toparcade.data.bean;

public class RefundBean {

    private int charterNum;
    /**
     * machineInfoId has no getter. status "1" is a catch in the claw room.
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

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }
}
