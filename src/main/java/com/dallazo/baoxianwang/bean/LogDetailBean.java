/*
 * Holds client visit notes as a list of DataBean rows. Each row has its own id, name, two text
 * fields, three time fields and an embedded submitter list whose rows are ClientBean.DataBean, so
 * this class depends on ClientBean's row shape. The list call and the single-note call fill the
 * same shape, so any field a response omits stays null.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * Client visit notes (/api/youbao/customer_notes_list, customer_notes_info).
 */
public class LogDetailBean extends BaseBean {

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
         * Text and txt are separate fields and nothing keeps them in sync. Read whichever one the
         * response fills.
         */
        private String text;
        private String txt;
        private String address;
        /**
         * Addtime, create_date and plan_time are all text. Comparing or sorting them needs
         * parsing, and any of them may be null.
         */
        private String addtime;
        private String create_date;
        private String plan_time;
        /**
         * Reuses ClientBean.DataBean, so changing that class changes how submitters are read here.
         * A null or empty list means no submitter came back.
         */
        private List<ClientBean.DataBean> submitter;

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

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getPlan_time() {
            return plan_time;
        }

        public void setPlan_time(String plan_time) {
            this.plan_time = plan_time;
        }

        public List<ClientBean.DataBean> getSubmitter() {
            return submitter;
        }

        public void setSubmitter(List<ClientBean.DataBean> submitter) {
            this.submitter = submitter;
        }
    }
}
