/*
 * The bill list response, which gives the result code and its BillDetail entries.
 */
package com.melvilia.toparcade.data.bean;

import java.util.List;

/**
 * 账单列表
 */
public class BillListBean {

    private int code;
    private String info;
    private List<BillDetail> list;

    public int getCode() {
        return code;
    }

    public List<BillDetail> getList() {
        return list;
    }
}
