/*
 * Holds one device big-class entry from JSON. Only its show flag and its code are readable; the
 * order, name and logo stay private.
 */
package com.melvilia.toparcade.data.bean;

public class MachineClassifyConfig {

    private int isShow;

    private int mbigTypeOrder;

    private int mbigTypeCode;

    private String mbigTypeName;

    private String mbigTypeLogo;


    public int getIsShow() {
        return isShow;
    }

    public int getMbigTypeCode() {
        return mbigTypeCode;
    }

}
