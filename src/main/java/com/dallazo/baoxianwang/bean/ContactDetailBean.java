/*
 * Holds the parsed response for a single insured contact: the outer bean adds a list of DataBean
 * rows to whatever BaseBean declares, and each row keeps the contact's identity, relation and
 * money fields as plain strings. Nothing here validates or converts values. Callers read them
 * through the getters after the response has been deserialized into these fields.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * One insured contact (/api/kuai/get_insured).
 */
public class ContactDetailBean extends BaseBean {

    /**
     * Even a single contact arrives as a list, so a caller must check that it is non-null and
     * non-empty before reading its first element.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a String, including yearly_income, debt and birthday, so any arithmetic or
     * date handling must parse the text and cope with null or malformed values.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String sex;
        private String mobile;
        private String id_card;
        private String relation_name;
        private String yearly_income;
        private String debt;
        private String birthday;
        /**
         * Kept as text rather than a boolean, so compare it as a string.
         */
        private String is_often;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public String getRelation_name() {
            return relation_name;
        }

        public void setRelation_name(String relation_name) {
            this.relation_name = relation_name;
        }

        public String getYearly_income() {
            return yearly_income;
        }

        public void setYearly_income(String yearly_income) {
            this.yearly_income = yearly_income;
        }

        public String getDebt() {
            return debt;
        }

        public void setDebt(String debt) {
            this.debt = debt;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getIs_often() {
            return is_often;
        }

        public void setIs_often(String is_often) {
            this.is_often = is_often;
        }
    }
}
