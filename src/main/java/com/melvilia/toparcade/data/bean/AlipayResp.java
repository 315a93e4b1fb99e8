/*
 * The result of placing an Alipay order, with status and data kept as plain strings and exposed
 * through getters only.
 */
package com.melvilia.toparcade.data.bean;

/**
 * 支付宝下单结果：status 为 "1" 时已支付完成，否则 data 是交给支付宝的订单信息
 */
public class AlipayResp {

    private String status;
    private String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
