/*
 * Holds a policy list response in two levels: the data list holds DataBean entries, and each entry
 * holds its own policy_detail list of PolicyDetailBean records. Reaching one policy takes two
 * indexes, as in getData().get(0).getPolicy_detail().get(2) for the third policy of the first
 * entry. All policy values are Strings, and fields or lists that are never set are null.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * Kept policies (/api/policy/deposit_list, /api/youbao/edit_deposit_do).
 */
public class TgListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Policies of this entry. If no list was set, getPolicy_detail returns null, not an empty
         * list.
         */
        private List<PolicyDetailBean> policy_detail;

        public List<PolicyDetailBean> getPolicy_detail() {
            return policy_detail;
        }

        public void setPolicy_detail(List<PolicyDetailBean> policy_detail) {
            this.policy_detail = policy_detail;
        }

        /**
         * Carries both id and cid, plus name and short_name, as separate values with no link
         * checked between them.
         */
        public static class PolicyDetailBean {

            private String id;
            private String cid;
            private String name;
            private String short_name;
            private String policy_num;
            private String status_name;
            private String applicant_name;
            private String effect_date;
            /**
             * premium and effect_date are text, so sorting or totals need parsing. Compared as
             * strings, "1000" orders before "200".
             */
            private String premium;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getShort_name() {
                return short_name;
            }

            public void setShort_name(String short_name) {
                this.short_name = short_name;
            }

            public String getPolicy_num() {
                return policy_num;
            }

            public void setPolicy_num(String policy_num) {
                this.policy_num = policy_num;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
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
}
