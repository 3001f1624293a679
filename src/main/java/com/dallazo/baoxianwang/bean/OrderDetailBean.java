/*
 * Holds a list of detail records for one policy. Each record is a flat set of seventeen string
 * fields covering the policy terms and the applicant's contact and identity data. Nothing is
 * typed: premium, amount, dates and periods arrive and leave as text. Arithmetic, formatting and
 * sorting therefore fall to the caller, which must also handle null for any field never set. The
 * record is neither Parcelable nor Serializable, so it cannot be put into an Intent or Bundle as
 * an object.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * One policy's details and applicant (/api/youbao/search_policy_detail).
 */
public class OrderDetailBean extends BaseBean {

    /**
     * getData returns this field unchanged, so callers must handle null and an empty list before
     * reading the first entry.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * cname and name are separate fields; nothing here links or checks one against the other.
         */
        private String cname;
        private String status;
        private String name;
        private String policy_num;
        private String pay_period;
        private String pay_type;
        /**
         * premium is text, so Double.parseDouble("120.50") gives 120.5, while a value with
         * grouping such as "1,200.50" throws NumberFormatException and a null throws
         * NullPointerException.
         */
        private String premium;
        private String effect_date;
        /**
         * sex and id_type are free text; no enumeration limits the values they can hold.
         */
        private String sex;
        private String id_type;
        private String id_number;
        private String mobile;
        private String profession;
        private String email;
        private String postcode;
        /**
         * amount and period are also strings, set independently of premium, so nothing here keeps
         * them consistent with each other.
         */
        private String amount;
        private String period;

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public String getPay_period() {
            return pay_period;
        }

        public void setPay_period(String pay_period) {
            this.pay_period = pay_period;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getPremium() {
            return premium;
        }

        public void setPremium(String premium) {
            this.premium = premium;
        }

        public String getEffect_date() {
            return effect_date;
        }

        public void setEffect_date(String effect_date) {
            this.effect_date = effect_date;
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

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPostcode() {
            return postcode;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }
    }
}
