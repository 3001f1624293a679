/*
 * Backend answer listing companies, each a cid and a name string, with err and info from BaseBean.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * Insurance companies for the hospital filter (/api/you/get_compater).
 */
public class Company extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Same shape as CompanyBean.DataBean without shortn, but a separate type, so a list of one
     * cannot be passed as a list of the other.
     */
    public static class DataBean {

        private String cid;
        private String name;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
