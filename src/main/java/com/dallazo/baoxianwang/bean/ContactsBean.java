/*
 * Holds the parsed list of insured contacts, one DataBean per contact. Compared with the
 * single-contact detail bean it adds is_batch and lacks the identity-card and financial fields.
 * Values are set through the setters or by deserialization and read back unchanged.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * The insured contacts list (/api/client/get_insureds).
 */
public class ContactsBean extends BaseBean {

    /**
     * Null or empty when the response carried no contacts, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Shares part of its shape with ContactDetailBean.DataBean but is a separate class, so the two
     * are not interchangeable. A row here has no id_card, income, debt or birthday.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String sex;
        private String mobile;
        private String relation_name;
        private String is_often;
        /**
         * Like is_often, kept as text rather than a boolean.
         */
        private String is_batch;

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

        public String getRelation_name() {
            return relation_name;
        }

        public void setRelation_name(String relation_name) {
            this.relation_name = relation_name;
        }

        public String getIs_often() {
            return is_often;
        }

        public void setIs_often(String is_often) {
            this.is_often = is_often;
        }

        public String getIs_batch() {
            return is_batch;
        }

        public void setIs_batch(String is_batch) {
            this.is_batch = is_batch;
        }
    }
}
