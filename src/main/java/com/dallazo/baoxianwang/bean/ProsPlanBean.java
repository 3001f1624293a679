/*
 * Holds a product list for building a plan: the inherited BaseBean part plus a data list of
 * DataBean entries. Each entry has pid, name, logo and is_main, all Strings.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Products to put in a plan (/api/kuai/policy_pros, /api/product/rec_pros).
 */
public class ProsPlanBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements Serializable and holds only String fields, so an entry can be serialized by
     * itself, apart from the list around it.
     */
    public static class DataBean implements Serializable {

        private String pid;
        private String name;
        private String logo;
        /**
         * A String here, unlike the int is_main in ProductBean.DataBean.
         */
        private String is_main;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getIs_main() {
            return is_main;
        }

        public void setIs_main(String is_main) {
            this.is_main = is_main;
        }
    }
}
