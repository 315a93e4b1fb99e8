/*
 * Holds the amount to pay after a coupon, as a double with no setter.
 */
package com.melvilia.toparcade.data.bean;

/**
 * 使用优惠券后的实付金额
 */
public class ActualPayment {

    private double actualPayment;

    public double getActualPayment() {
        return actualPayment;
    }
}
