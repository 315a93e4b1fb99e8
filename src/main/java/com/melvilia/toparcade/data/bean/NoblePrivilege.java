/*
 * One privilege entry, listed inside NobleRechargeInfo under the childrenData key, with display
 * text, an image URL and int flags; getters expose only a subset of the fields.
 */
package com.melvilia.toparcade.data.bean;

/**
 * 贵族特权
 */
public class NoblePrivilege {

    private String id;
    private String name;
    private String privilegeCode;
    private double privilegeValue;
    private int whetherValue;
    private int isAuth;
    private String imgUrl;
    private String privilegeContent;
    private String privilegeDetailContent;
    /**
     * rechargeMode is a String here, while NobleRechargeInfo and RechargeDetail hold it as an int,
     * so values cannot be compared across them without conversion.
     */
    private String rechargeMode;
    private int rechargeOrder;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public String getName() {
        return name;
    }

    public String getPrivilegeContent() {
        return privilegeContent;
    }

    public String getPrivilegeDetailContent() {
        return privilegeDetailContent;
    }

    public String getRechargeMode() {
        return rechargeMode;
    }

    public int getWhetherValue() {
        return whetherValue;
    }
}
