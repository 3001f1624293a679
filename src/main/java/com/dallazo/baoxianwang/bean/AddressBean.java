/*
 * Plain holder of a contact's id, name, phone, email and flag, all strings that stay null until
 * set.
 */
package com.dallazo.baoxianwang.bean;

/**
 * One phone-book contact read by AddressListActivity.
 */
public class AddressBean {

    /**
     * Each field is read and written only through its getter and setter, and none is checked or
     * trimmed.
     */
    private String contractID;
    private String name;
    private String phone;
    private String email;
    /**
     * flag is a free string; this class gives it no fixed values.
     */
    private String flag;

    public String getContractID() {
        return contractID;
    }

    public void setContractID(String contractID) {
        this.contractID = contractID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
