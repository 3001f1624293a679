/*
 * Holds a work-log list response: a list of DataBean entries, each carrying a log's id, name,
 * content, creation time, read flag and read and unread counts. The outer class adds only that
 * list to what BaseBean holds. The nested class is a plain holder, filled through its setters or
 * by the JSON mapper.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * Work logs sent or received (/api/youbao/my_job_log, underling_job_log, read_log).
 */
public class WorkPlanBean extends BaseBean {

    /**
     * Null until set. Nothing here turns a missing list into an empty one, so readers check for
     * null before calling size().
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String log_id;
        private String log_name;
        private String content;
        private String create_time;
        /**
         * Every value from here on, the read flag and both counts included, is kept as text, so
         * callers compare strings or parse numbers themselves.
         */
        private String is_read;
        private String is_read_count;
        private String no_read_count;

        public String getLog_id() {
            return log_id;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public String getLog_name() {
            return log_name;
        }

        public void setLog_name(String log_name) {
            this.log_name = log_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public String getIs_read_count() {
            return is_read_count;
        }

        public void setIs_read_count(String is_read_count) {
            this.is_read_count = is_read_count;
        }

        public String getNo_read_count() {
            return no_read_count;
        }

        public void setNo_read_count(String no_read_count) {
            this.no_read_count = no_read_count;
        }
    }
}
