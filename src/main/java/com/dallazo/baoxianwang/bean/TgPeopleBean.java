/*
 * Holds a list response whose entries each have name, mobile, id_number and total_deposit as
 * Strings, set and read only through plain accessors.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * Applicants of kept policies (/api/policy/deposit_applicant).
 */
public class TgPeopleBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Fields are null until set, and nothing here checks the format of mobile or id_number.
         */
        private String name;
        private String mobile;
        private String id_number;
        /**
         * A String, so adding or comparing totals needs parsing. For example, "95" sorts after
         * "120" as text.
         */
        private String total_deposit;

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

        public String getId_number() {
            return id_number;
        }

        public void setId_number(String id_number) {
            this.id_number = id_number;
        }

        public String getTotal_deposit() {
            return total_deposit;
        }

        public void setTotal_deposit(String total_deposit) {
            this.total_deposit = total_deposit;
        }
    }
}
