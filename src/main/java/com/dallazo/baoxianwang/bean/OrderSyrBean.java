/*
 * Groups a policy's beneficiaries in two levels. Each outer record names a beneficiary_type and
 * holds the people under it, and each person is a ListBean with five string fields. Callers walk
 * data and then each record's list, and either level may be null.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * One policy's beneficiaries (/api/youbao/search_policy_detail).
 */
public class OrderSyrBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Acts as the label for its list. Nothing prevents two records with the same type, so
         * duplicates stay as separate groups.
         */
        private String beneficiary_type;
        private List<ListBean> list;

        public String getBeneficiary_type() {
            return beneficiary_type;
        }

        public void setBeneficiary_type(String beneficiary_type) {
            this.beneficiary_type = beneficiary_type;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String name;
            private String relation;
            private String id_number;
            /**
             * benefit_sort is a string, so sorting by it as text puts "10" before "2"; numeric
             * order needs parsing first.
             */
            private String benefit_sort;
            /**
             * benefit_ratio is text, so totalling shares such as "50" and "50" to get 100 needs
             * parsing by the caller. Nothing here checks that shares add up.
             */
            private String benefit_ratio;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRelation() {
                return relation;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }

            public String getId_number() {
                return id_number;
            }

            public void setId_number(String id_number) {
                this.id_number = id_number;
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
