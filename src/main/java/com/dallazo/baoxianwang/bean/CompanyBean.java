/*
 * Backend answer listing companies with cid, name and shortn strings, plus err and info from
 * BaseBean.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * Insurance companies to choose from (/api/you/com_list, /api/youbao/get_company).
 */
public class CompanyBean extends BaseBean {

    /**
     * Null until set; readers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String cid;
        private String name;
        /**
         * shortn is a separate string from name, and the class does not derive one from the other,
         * so either may be null on its own.
         */
        private String shortn;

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

        public String getShortn() {
            return shortn;
        }

        public void setShortn(String shortn) {
            this.shortn = shortn;
        }
    }
}
