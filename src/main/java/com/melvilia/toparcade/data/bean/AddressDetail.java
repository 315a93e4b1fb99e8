/*
 * A shipping address read from a response and exposed through getters only. The province, city and
 * district part is held in selectAddress, apart from the street detail in specificAddress.
 */
package com.melvilia.toparcade.data.bean;

/**
 * 收货地址
 */
public class AddressDetail {

    private String id;
    /**
     * 收货人
     */
    private String receiver;
    /**
     * 联系电话
     */
    private String contact;
    /**
     * 省市区
     */
    private String selectAddress;
    /**
     * 详细地址
     */
    private String specificAddress;
    /**
     * "1" 默认地址，"0" 非默认
     */
    private String isDefault;

    public String getId() {
        return id;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getContact() {
        return contact;
    }

    public String getSelectAddress() {
        return selectAddress;
    }

    public String getSpecificAddress() {
        return specificAddress;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
