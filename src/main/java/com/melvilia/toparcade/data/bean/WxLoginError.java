/*
 * Captures the numeric errcode field of a login error response.
 */
package com.melvilia.toparcade.data.bean;

public class WxLoginError {
    private int errcode;
}
