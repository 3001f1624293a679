/*
 * Holds the parsed hospital list. Each DataBean row carries descriptive text fields, a nested list
 * of ComBean entries that each hold one cname, and a single numeric dist. DataBean and ComBean
 * implement Serializable, so a row and its ComBean list can be passed whole through Java
 * serialization. That only works while every field type stays serializable.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Hospitals near the user (/api/you/hos_third).
 */
public class HospitalBean extends BaseBean {

    /**
     * Null or empty when no hospitals came back. Only the DataBean rows can be serialized, because
     * this outer bean does not implement Serializable.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declares no serialVersionUID, so the JVM derives one from the class shape. Adding or
     * removing a field changes that value and breaks reading any row that was serialized under the
     * old shape.
     */
    public static class DataBean implements Serializable {

        private String name;
        private String addr;
        private String tel;
        private String level;
        private String autho;
        private String nature;
        /**
         * Gson reads the JSON key "info" into this field because of the annotation. The field can
         * be renamed, but if the annotation is changed or dropped, Gson looks for a different key
         * and leaves this field null.
         */
        @SerializedName("info")
        private String infoX;
        private String depa;
        private String guide;
        /**
         * Each ComBean must also be Serializable for the row to serialize. A null list is allowed
         * and serializes as null.
         */
        private List<ComBean> com;
        private String img;
        private String desi;
        /**
         * The only numeric field in the row. A missing key leaves it at 0.0 rather than null, so
         * zero cannot be told apart from absent.
         */
        private double dist;
        private String point;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getAutho() {
            return autho;
        }

        public void setAutho(String autho) {
            this.autho = autho;
        }

        public String getNature() {
            return nature;
        }

        public void setNature(String nature) {
            this.nature = nature;
        }

        public String getInfoX() {
            return infoX;
        }

        public void setInfoX(String infoX) {
            this.infoX = infoX;
        }

        public String getDepa() {
            return depa;
        }

        public void setDepa(String depa) {
            this.depa = depa;
        }

        public String getGuide() {
            return guide;
        }

        public void setGuide(String guide) {
            this.guide = guide;
        }

        public List<ComBean> getCom() {
            return com;
        }

        public void setCom(List<ComBean> com) {
            this.com = com;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getDesi() {
            return desi;
        }

        public void setDesi(String desi) {
            this.desi = desi;
        }

        public double getDist() {
            return dist;
        }

        public void setDist(double dist) {
            this.dist = dist;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public static class ComBean implements Serializable {

            private String cname;

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }
        }
    }
}
