/*
 * Backend answer whose data list holds clauses with id, name, rights, rule and detail_file
 * strings, alongside the err and info of BaseBean.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * One clause with its rights and rules (/api/kuai/pro_rights, /api/youbao/AppGetClause).
 */
public class ClauseDetailBean extends BaseBean {

    /**
     * Even a single clause arrives in this list, so read its first element only after checking the
     * list is not null or empty.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;
        /**
         * rights and rule are plain strings; any markup inside them is left for the screen to
         * render.
         */
        private String rights;
        private String rule;
        private String detail_file;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRights() {
            return rights;
        }

        public void setRights(String rights) {
            this.rights = rights;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public String getDetail_file() {
            return detail_file;
        }

        public void setDetail_file(String detail_file) {
            this.detail_file = detail_file;
        }
    }
}
