/*
 * Holds the team page data: a list of DataBean rows, each pairing a counts string with a nested
 * list of ListBean people (id, name, avatar, mobile, create_time). Nothing links counts to the
 * size of list, so the two may differ.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * The team page's recommendations (/api/youbao/bxw_team).
 */
public class ManageBean extends BaseBean {

    /**
     * Check that the list is non-empty before reading its first row.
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
         * Text sent by the server, not computed from list, so parse it before any arithmetic.
         */
        private String counts;
        private List<ListBean> list;

        public String getCounts() {
            return counts;
        }

        public void setCounts(String counts) {
            this.counts = counts;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String id;
            private String name;
            private String avatar;
            private String mobile;
            /**
             * Text, so sorting by it needs parsing, and it may be null.
             */
            private String create_time;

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

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
