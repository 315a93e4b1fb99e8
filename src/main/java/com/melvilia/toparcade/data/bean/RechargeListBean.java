/*
 * Response wrapper with an int code, info text and the list of RechargeDetail packages; info has
 * no getter.
 */
package com.melvilia.toparcade.data.bean;

import java.util.List;

/**
 * 泡点价格的javabean
 */
public class RechargeListBean {

    private int code;
    private String info;
    private List<RechargeDetail> list;

    public int getCode() {
        return code;
    }

    public List<RechargeDetail> getList() {
        return list;
    }
}
