/*
 * Holds the plan service's response: an int code, an err string, and a DataBeanX whose dataList
 * holds one DataListBean per plan project. Each project carries its URL, product, the insured
 * person's details and the premium terms. The class declares its own status fields instead of
 * extending BaseBean, so its result needs a check written against this class.
 */
package com.dallazo.baoxianwang.bean;

import java.util.List;

/**
 * Plan projects of the plan service (/rest/ebao/plan/project); code 200 is success, err its text.
 */
public class MyPlanBean {

    /**
     * An int, so a missing code reads as 0, which does not pass a comparison against the success
     * value.
     */
    private int code;
    /**
     * Filled only when the server sends it. It may be null even on failure, so show a fallback
     * message in that case.
     */
    private String err;
    /**
     * Null when the response carries no data object, so check it before reading dataList.
     */
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * Every field is a String, including age, sumInsured and premium. Totals or comparisons
         * need parsing and must tolerate null or non-numeric text.
         */
        public static class DataListBean {

            private String id;
            private String url;
            private String productName;
            private String toUserName;
            private String gender;
            private String age;
            /**
             * Installment and coveragePeriod are text and are shown as sent, with no conversion.
             */
            private String installment;
            private String coveragePeriod;
            private String sumInsured;
            private String premium;
            /**
             * Text, so sorting projects by creation time needs parsing, and the value may be null.
             */
            private String createTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getToUserName() {
                return toUserName;
            }

            public void setToUserName(String toUserName) {
                this.toUserName = toUserName;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getInstallment() {
                return installment;
            }

            public void setInstallment(String installment) {
                this.installment = installment;
            }

            public String getCoveragePeriod() {
                return coveragePeriod;
            }

            public void setCoveragePeriod(String coveragePeriod) {
                this.coveragePeriod = coveragePeriod;
            }

            public String getSumInsured() {
                return sumInsured;
            }

            public void setSumInsured(String sumInsured) {
                this.sumInsured = sumInsured;
            }

            public String getPremium() {
                return premium;
            }

            public void setPremium(String premium) {
                this.premium = premium;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
