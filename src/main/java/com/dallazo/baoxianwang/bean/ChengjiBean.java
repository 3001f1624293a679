/*
 * Data holder whose data list carries DataBean entries of totals: a total, the total premium,
 * issue, real and actual counts, and salary, tax and fyc figures, all as strings. Each DataBean
 * also holds two nested lists: policy_list, with PolicyListBean rows of policy number, applicant,
 * underwrite date and commission, and cut_pay, with CutPayBean rows of date, project name and
 * value. Every field is read and written only through its own getter and setter, with no logic
 * between them.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

public class ChengjiBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All amounts and counts here are strings, so a caller that sums or compares them has to
         * parse them first and allow for null or empty values.
         */
        private String total;
        private String total_premium;
        private String issue_count;
        private String real_count;
        private String actual_count;
        private String take_home_salary_t;
        /**
         * take_home_salary_t, total_salary_t and the two tax fields are separate strings, and no
         * relation among them is enforced here.
         */
        private String total_salary_t;
        private String person_tax_t;
        private String added_tax_t;
        private String fyc_t;
        /**
         * No field is initialised, so either list is null until it is set; check for null before
         * iterating.
         */
        private List<PolicyListBean> policy_list;
        private List<CutPayBean> cut_pay;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotal_premium() {
            return total_premium;
        }

        public void setTotal_premium(String total_premium) {
            this.total_premium = total_premium;
        }

        public String getIssue_count() {
            return issue_count;
        }

        public void setIssue_count(String issue_count) {
            this.issue_count = issue_count;
        }

        public String getReal_count() {
            return real_count;
        }

        public void setReal_count(String real_count) {
            this.real_count = real_count;
        }

        public String getActual_count() {
            return actual_count;
        }

        public void setActual_count(String actual_count) {
            this.actual_count = actual_count;
        }

        public String getTake_home_salary_t() {
            return take_home_salary_t;
        }

        public void setTake_home_salary_t(String take_home_salary_t) {
            this.take_home_salary_t = take_home_salary_t;
        }

        public String getTotal_salary_t() {
            return total_salary_t;
        }

        public void setTotal_salary_t(String total_salary_t) {
            this.total_salary_t = total_salary_t;
        }

        public String getPerson_tax_t() {
            return person_tax_t;
        }

        public void setPerson_tax_t(String person_tax_t) {
            this.person_tax_t = person_tax_t;
        }

        public String getAdded_tax_t() {
            return added_tax_t;
        }

        public void setAdded_tax_t(String added_tax_t) {
            this.added_tax_t = added_tax_t;
        }

        public String getFyc_t() {
            return fyc_t;
        }

        public void setFyc_t(String fyc_t) {
            this.fyc_t = fyc_t;
        }

        public List<PolicyListBean> getPolicy_list() {
            return policy_list;
        }

        public void setPolicy_list(List<PolicyListBean> policy_list) {
            this.policy_list = policy_list;
        }

        public List<CutPayBean> getCut_pay() {
            return cut_pay;
        }

        public void setCut_pay(List<CutPayBean> cut_pay) {
            this.cut_pay = cut_pay;
        }

        /**
         * A static nested class, so instances can be created without an enclosing DataBean.
         */
        public static class PolicyListBean {

            /**
             * One row per policy; commission is held as a string amount, not a number.
             */
            private String policy_num;
            private String applicant;
            private String underwrite_date;
            private String commission;

            public String getPolicy_num() {
                return policy_num;
            }

            public void setPolicy_num(String policy_num) {
                this.policy_num = policy_num;
            }

            public String getApplicant() {
                return applicant;
            }

            public void setApplicant(String applicant) {
                this.applicant = applicant;
            }

            public String getUnderwrite_date() {
                return underwrite_date;
            }

            public void setUnderwrite_date(String underwrite_date) {
                this.underwrite_date = underwrite_date;
            }

            public String getCommission() {
                return commission;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }
        }

        /**
         * Unlike PolicyListBean this is an inner class, not a static one, so each instance is tied
         * to an enclosing DataBean and must be built through one, for example dataBean.new
         * CutPayBean().
         */
        public class CutPayBean {

            private String date;
            private String project_name;
            /**
             * value is a string, like every other amount in this file.
             */
            private String value;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getProject_name() {
                return project_name;
            }

            public void setProject_name(String project_name) {
                this.project_name = project_name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
