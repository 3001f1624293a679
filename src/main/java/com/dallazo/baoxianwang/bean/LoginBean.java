/*
 * Holds the signed-in account as a list of DataBean rows added to whatever BaseBean declares. A
 * row carries uid and key, profile basics, the rec_ trio of uid, name and mobile, and several type
 * fields. All values are strings set through setters, and the bean performs no checks, so the code
 * that stores or reuses the account decides what to keep.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * The signed-in account (/api/you/sign3, registration and WeChat binding calls).
 */
public class LoginBean extends BaseBean {

    /**
     * The single account still arrives as a list, so check that it is non-empty before reading
     * element 0.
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
         * Uid and key are strings, not numbers, so compare them with equals rather than ==.
         */
        private String uid;
        private String key;
        private String name;
        private String mobile;
        private String avatar;
        /**
         * Type and service_type are separate text fields; compare each as a string.
         */
        private String type;
        /**
         * The three rec_ fields belong together. Any of them may be null when the response leaves
         * it out.
         */
        private String rec_uid;
        private String rec_name;
        private String rec_mobile;
        private String service_type;
        private String yun_org_mid;
        private String eid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRec_uid() {
            return rec_uid;
        }

        public void setRec_uid(String rec_uid) {
            this.rec_uid = rec_uid;
        }

        public String getRec_name() {
            return rec_name;
        }

        public void setRec_name(String rec_name) {
            this.rec_name = rec_name;
        }

        public String getRec_mobile() {
            return rec_mobile;
        }

        public void setRec_mobile(String rec_mobile) {
            this.rec_mobile = rec_mobile;
        }

        public String getService_type() {
            return service_type;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public String getYun_org_mid() {
            return yun_org_mid;
        }

        public void setYun_org_mid(String yun_org_mid) {
            this.yun_org_mid = yun_org_mid;
        }

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }
    }
}
