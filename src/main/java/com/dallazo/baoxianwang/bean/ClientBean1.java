/*
 * Backend answer whose data list holds client records, plus err and info from BaseBean. A record
 * has identity and contact fields, an address with lat and lng, identity document fields,
 * birthday, marital, height, weight, bank fields and a remark. Every field except number is a
 * string, so any numeric or date use needs parsing by the reader.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * Clients of the agent (/api/youbao/customer_list, customer_info, birthday_list, active_list).
 */
public class ClientBean1 extends BaseBean {

    /**
     * Null until set; readers check it for null or empty before taking an element.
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
         * id is a string while number is an int; the class does not tie one to the other.
         */
        private String id;
        /**
         * Reads 0 until set, and it is the only field whose default is not null.
         */
        private int number;
        private String name;
        private String sex;
        /**
         * age is text, not a number, and is stored apart from birthday, so the class never keeps
         * the two consistent.
         */
        private String age;
        private String avatar;
        private String mobile;
        private String email;
        private String area_info;
        private String address;
        /**
         * lat and lng are kept as strings; placing the client on a map needs both parsed to
         * doubles, and a blank or missing value would fail to parse.
         */
        private String lat;
        private String lng;
        /**
         * The id_ fields are independent strings; this class does not check id_number's format
         * against id_type.
         */
        private String id_type;
        private String id_number;
        private String id_effect_date;
        private String id_effect_long;
        /**
         * birthday is text in whatever form the server sends, so date arithmetic needs parsing
         * first.
         */
        private String birthday;
        private String marital;
        /**
         * height and weight are strings; this class fixes neither their units nor their number
         * format.
         */
        private String height;
        private String weight;
        /**
         * bank_account is text, so leading zeros are kept.
         */
        private String bank_account;
        private String open_bank;
        /**
         * remark is free text and may be empty or null.
         */
        private String remark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the int directly, so a caller cannot tell a missing value from 0.
         */
        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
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

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getArea_info() {
            return area_info;
        }

        public void setArea_info(String area_info) {
            this.area_info = area_info;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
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

        public String getId_effect_date() {
            return id_effect_date;
        }

        public void setId_effect_date(String id_effect_date) {
            this.id_effect_date = id_effect_date;
        }

        public String getId_effect_long() {
            return id_effect_long;
        }

        public void setId_effect_long(String id_effect_long) {
            this.id_effect_long = id_effect_long;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getMarital() {
            return marital;
        }

        public void setMarital(String marital) {
            this.marital = marital;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getBank_account() {
            return bank_account;
        }

        public void setBank_account(String bank_account) {
            this.bank_account = bank_account;
        }

        public String getOpen_bank() {
            return open_bank;
        }

        public void setOpen_bank(String open_bank) {
            this.open_bank = open_bank;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
