/*
 * Holds a beneficiary edit response in which each data entry pairs a beneficiary_type string with
 * a benefit list of BenefitBean records. BenefitBean is also the parent of ForthParamsBean in
 * TgDetailBean, so its fields define that list's layout as well. Values are only stored and
 * returned, and fields that are never set stay null.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * A kept policy's beneficiaries being edited (/api/youbao/edit_deposit, page 4).
 */
public class TgEditBean3 extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String beneficiary_type;
        /**
         * Null until set; no getter replaces it with an empty list.
         */
        private List<BenefitBean> benefit;

        public String getBeneficiary_type() {
            return beneficiary_type;
        }

        public void setBeneficiary_type(String beneficiary_type) {
            this.beneficiary_type = beneficiary_type;
        }

        public List<BenefitBean> getBenefit() {
            return benefit;
        }

        public void setBenefit(List<BenefitBean> benefit) {
            this.benefit = benefit;
        }

        /**
         * Changing a field or accessor here also changes TgDetailBean.DataBean.ForthParamsBean,
         * which extends this class without adding members.
         */
        public static class BenefitBean {

            private String name;
            private String sex;
            private String id_type;
            private String id_number;
            private String mobile;
            /**
             * relation is kept as free text, and no set of allowed values is enforced here.
             */
            private String relation;
            /**
             * benefit_sort and benefit_ratio are Strings, so an order or a share must be parsed
             * before comparing or summing. For example, the text "10" sorts before "9" as a
             * string.
             */
            private String benefit_sort;
            private String benefit_ratio;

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

            public String getId_type() {
                return id_type;
            }

            public void setId_type(String id_type) {
                this.id_type = id_type;
            }

            public String getId_number() {
                return id_number;
            }

            public void setId_number(String id_number) {
                this.id_number = id_number;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getRelation() {
                return relation;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }

            public String getBenefit_sort() {
                return benefit_sort;
            }

            public void setBenefit_sort(String benefit_sort) {
                this.benefit_sort = benefit_sort;
            }

            public String getBenefit_ratio() {
                return benefit_ratio;
            }

            public void setBenefit_ratio(String benefit_ratio) {
                this.benefit_ratio = benefit_ratio;
            }
        }
    }
}
