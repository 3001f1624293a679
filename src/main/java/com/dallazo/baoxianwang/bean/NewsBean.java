/*
 * Holds a list of records that sits beside whatever BaseBean contributes. Each record is a flat
 * set of string fields plus one nested object for its creation time. The class does no parsing,
 * checking or conversion of its own, so callers get exactly the values that were set, and any
 * field left unset reads as null. Flag-like fields such as is_read stay as text that callers must
 * compare themselves.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * News, notices and messages (/api/you/news_detail, /api/app/message_list, ...).
 */
public class NewsBean extends BaseBean {

    /**
     * Null until setData is called. getData returns this same list instance, so a caller's changes
     * to it are seen by every other holder of this bean.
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
        private String title;
        private String content;
        private String div_test;
        private String view;
        /**
         * is_col and is_read are String, not boolean, so any check must compare against the exact
         * text that was set; no value is parsed or normalised here.
         */
        private String is_col;
        private String is_read;
        /**
         * create_time_n is a plain string while create_timed nests an object; both can be present
         * at once and nothing here keeps them consistent.
         */
        private String create_time_n;
        private CreateTimedBean create_timed;
        private String select;
        private String url;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDiv_test() {
            return div_test;
        }

        public void setDiv_test(String div_test) {
            this.div_test = div_test;
        }

        public String getView() {
            return view;
        }

        public void setView(String view) {
            this.view = view;
        }

        public String getIs_col() {
            return is_col;
        }

        public void setIs_col(String is_col) {
            this.is_col = is_col;
        }

        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public String getCreate_time_n() {
            return create_time_n;
        }

        public void setCreate_time_n(String create_time_n) {
            this.create_time_n = create_time_n;
        }

        public CreateTimedBean getCreate_timed() {
            return create_timed;
        }

        public void setCreate_timed(CreateTimedBean create_timed) {
            this.create_timed = create_timed;
        }

        public String getSelect() {
            return select;
        }

        public void setSelect(String select) {
            this.select = select;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Wraps a single string. getCreate_timed returns null when no object was set, so reading
         * getSec() needs a null check on the outer value first.
         */
        public static class CreateTimedBean {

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
