/*
 * Holds a detail response whose data entries gather one record's parts: three count strings, a log
 * list of LogBean rows, a log_comment list of LogCommentBean rows, and three lists of
 * ClientBean.DataBean named submitter, is_reader and no_reader. The counts and the lists are set
 * separately, so nothing here keeps comment_count equal to the size of log_comment, or the read
 * counts equal to the sizes of the reader lists. Callers fill the beans through setters and read
 * each part through its getter, and parts that are never set are null.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * One work log with its readers and comments (/api/youbao/my_job_deatil, comment_log).
 */
public class WorkDetailBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Counts are Strings, so turning one into a number needs parsing. An unset count is null,
         * not "0".
         */
        private String comment_count;
        private String is_read_count;
        private String no_read_count;
        /**
         * Log rows come as a list even within one entry, so a caller reads them by index.
         */
        private List<LogBean> log;
        private List<LogCommentBean> log_comment;
        /**
         * These three lists share one element type from ClientBean, so the same item layout serves
         * all three.
         */
        private List<ClientBean.DataBean> submitter;
        private List<ClientBean.DataBean> is_reader;
        private List<ClientBean.DataBean> no_reader;

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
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

        public List<LogBean> getLog() {
            return log;
        }

        public void setLog(List<LogBean> log) {
            this.log = log;
        }

        public List<LogCommentBean> getLog_comment() {
            return log_comment;
        }

        public void setLog_comment(List<LogCommentBean> log_comment) {
            this.log_comment = log_comment;
        }

        public List<ClientBean.DataBean> getSubmitter() {
            return submitter;
        }

        public void setSubmitter(List<ClientBean.DataBean> submitter) {
            this.submitter = submitter;
        }

        public List<ClientBean.DataBean> getIs_reader() {
            return is_reader;
        }

        public void setIs_reader(List<ClientBean.DataBean> is_reader) {
            this.is_reader = is_reader;
        }

        public List<ClientBean.DataBean> getNo_reader() {
            return no_reader;
        }

        public void setNo_reader(List<ClientBean.DataBean> no_reader) {
            this.no_reader = no_reader;
        }

        /**
         * create_time stays text here, and nothing parses or orders it.
         */
        public static class LogBean {

            private String log_name;
            private String content;
            private String create_time;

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
        }

        /**
         * Unlike LogBean, a comment row has name and avatar but no log_name.
         */
        public static class LogCommentBean {

            private String name;
            private String avatar;
            private String content;
            private String create_time;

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
        }
    }
}
