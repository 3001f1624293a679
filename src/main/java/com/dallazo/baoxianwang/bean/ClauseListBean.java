/*
 * Backend answer listing products, each a pid, a p_name and a name string, with err and info from
 * BaseBean.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * Products of a clause group (/api/kuai/group_pros).
 */
public class ClauseListBean extends BaseBean {

    /**
     * Null until set.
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
         * pid, p_name and name are independent strings, and none is checked against the others.
         */
        private String pid;
        private String p_name;
        private String name;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getP_name() {
            return p_name;
        }

        public void setP_name(String p_name) {
            this.p_name = p_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
