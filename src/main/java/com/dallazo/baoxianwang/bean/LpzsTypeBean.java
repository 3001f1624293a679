/*
 * Holds a list of article rows filled by several calls. Each row has an id, a name, view as text,
 * content, and a nested create_timed object whose only field is sec. A call that returns fewer
 * fields leaves the rest null.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * Articles of a category (/api/you/news_list_v1, compensate, compensate_detail, index_top_more).
 */
public class LpzsTypeBean extends BaseBean {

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
         * Text, so counts need parsing before any arithmetic.
         */
        private String view;
        private String content;
        /**
         * A nested object rather than a plain string, so reading it means calling
         * getCreate_timed().getSec(). That call throws NullPointerException when create_timed is
         * absent.
         */
        private CreateTimedBean create_timed;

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

        public String getView() {
            return view;
        }

        public void setView(String view) {
            this.view = view;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public CreateTimedBean getCreate_timed() {
            return create_timed;
        }

        public void setCreate_timed(CreateTimedBean create_timed) {
            this.create_timed = create_timed;
        }

        public static class CreateTimedBean {

            /**
             * Kept as text, so any numeric or date conversion needs parsing and a null check.
             */
            private String sec;

            public String getSec() {
                return sec;
            }

            public void setSec(String sec) {
                this.sec = sec;
            }
        }
    }
}
