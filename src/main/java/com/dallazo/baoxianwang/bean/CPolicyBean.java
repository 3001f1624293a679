/*
 * Backend answer carrying a list of policies, each described by id, type, name, policy number,
 * applicant name, effective date and premium, with err and info inherited from BaseBean.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * A client's policies (/api/youbao/customer_policy).
 */
public class CPolicyBean extends BaseBean {

    /**
     * Null until set; an empty list means there are no rows to show.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String type;
        private String name;
        /**
         * The policy number stays a string, so leading zeros are kept.
         */
        private String policy_num;
        private String applicant_name;
        /**
         * The effective date is kept as text, so sorting or comparing dates needs parsing first.
         */
        private String effect_date;
        /**
         * Premium is also a string; sums or comparisons need it converted to a number, and a blank
         * value would fail to parse.
         */
        private String premium;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPolicy_num() {
            return policy_num;
        }

        public void setPolicy_num(String policy_num) {
            this.policy_num = policy_num;
        }

        public String getApplicant_name() {
            return applicant_name;
        }

        public void setApplicant_name(String applicant_name) {
            this.applicant_name = applicant_name;
        }

        public String getEffect_date() {
            return effect_date;
        }

        public void setEffect_date(String effect_date) {
            this.effect_date = effect_date;
        }

        public String getPremium() {
            return premium;
        }

        public void setPremium(String premium) {
            this.premium = premium;
        }
    }
}
