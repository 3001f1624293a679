/*
 * Holds the agent's profile as a list of DataBean rows added to whatever BaseBean declares. Each
 * row pairs region codes with their display names (province with province_name, city with
 * city_name, country with country_name) and also carries contact, identity and free-text fields.
 * The class only stores and returns values; it does no conversion or cross-field checking.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * The agent's own profile (/api/youbao/user_info, edit_user_info).
 */
public class InforBean extends BaseBean {

    /**
     * A one-person profile still arrives as a list, so check that it is non-empty before reading
     * element 0.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * All fourteen fields are Strings, each with a plain getter and setter. Nothing keeps a code
     * and its name in step: setting province without province_name leaves the two disagreeing.
     */
    public static class DataBean {

        private String name;
        private String sex;
        private String mobile;
        private String avatar;
        private String id_number;
        private String address;
        /**
         * Each region is stored as two fields, a code and the text shown to the user. Code that
         * lets the user change a region must update both.
         */
        private String province;
        private String province_name;
        private String city;
        private String city_name;
        /**
         * Country and country_name follow the same code-plus-name pairing as province and city.
         */
        private String country;
        private String country_name;
        private String cname;
        /**
         * Free text that may be null or empty when the agent has written nothing.
         */
        private String introduce;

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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getId_number() {
            return id_number;
        }

        public void setId_number(String id_number) {
            this.id_number = id_number;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCountry_name() {
            return country_name;
        }

        public void setCountry_name(String country_name) {
            this.country_name = country_name;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }
    }
}
