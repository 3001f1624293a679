package com.dallazo.baoxianwang.bean;

import org.litepal.crud.DataSupport;

/**
 * A phone-book contact stored locally with LitePal; flag "1" once it is added as a client.
 */
public class LiteBean extends DataSupport {

    private String name;
    private String mobile;
    private String flag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
