/*
 * Holds the claim service links as a list of DataBean rows. Each row has a name, addr, tel and
 * point, all kept as strings with no parsing or validation.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * Claim service links (/api/you/compensate_link).
 */
public class LjypBean extends BaseBean {

    /**
     * Null or empty when no links came back, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String addr;
        private String tel;
        /**
         * Point is text, so any numeric use needs parsing and a null check.
         */
        private String point;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }
    }
}
