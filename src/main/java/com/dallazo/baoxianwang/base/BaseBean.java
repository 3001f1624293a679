package com.dallazo.baoxianwang.base;

import java.io.Serializable;

/**
 * Every answer of the backend: err is 0 when the call succeeded, info is the server's text.
 */
public class BaseBean implements Serializable {
    private int err;
    private String info;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
