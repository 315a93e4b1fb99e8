/*
 * Generic response holder: data, list, machineInfo and customerServiceFeedback are typed Object,
 * so callers must cast or convert whatever the deserializer put there.
 */
package com.melvilia.toparcade.data.bean;

public class UniversalBean {
    private Object data;
    private String result;
    private Object list;
    private Object machineInfo;
    private Object customerServiceFeedback;
    /**
     * code, info and msg are public and read directly; they have no getters.
     */
    public int code;
    public String info;
    public String msg;
    private int status = 0;

    public Object getCustomerServiceFeedback() {
        return customerServiceFeedback;
    }

    public Object getData() {
        return data;
    }

    public Object getList() {
        return list;
    }

    public Object getMachineInfo() {
        return machineInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
