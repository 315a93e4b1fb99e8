/*
 * One entry of the bottom-function config, pairing a tab code with its show flag, both as
 * read-only ints.
 */
package com.melvilia.toparcade.data.bean;

/**
 * 底部功能：mbigTypeCode 对应底部标签，isShow 为 0 时不显示
 */
public class BottomFunc {

    private int mbigTypeCode;
    private int isShow;

    public int getMbigTypeCode() {
        return mbigTypeCode;
    }

    public int getIsShow() {
        return isShow;
    }
}
