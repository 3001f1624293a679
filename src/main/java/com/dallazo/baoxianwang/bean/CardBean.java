/*
 * Backend answer whose data list carries card entries with avatar, author, sex, cityn, cname,
 * introduce and mobile, plus err and info from BaseBean.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * An agent's business card (/api/youbao/card).
 */
public class CardBean extends BaseBean {

    /**
     * The card comes inside a list, so a reader takes an element and must first handle a null or
     * empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String avatar;
        private String author;
        /**
         * sex is the only int field and reads 0 until set; the class gives its values no meaning.
         */
        private int sex;
        private String cityn;
        private String cname;
        private String introduce;
        /**
         * mobile is text, so leading zeros and symbols are kept as given.
         */
        private String mobile;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getCityn() {
            return cityn;
        }

        public void setCityn(String cityn) {
            this.cityn = cityn;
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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
