/*
 * Holds a list of plan-book summaries, each with five strings and an int open. Counts and totals
 * arrive as text. open is the only numeric field and reads 0 when unset.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * The agent's plan books (/api/bao/my_books).
 */
public class PlanBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String title;
        /**
         * person_num, total_rate and total_insured are strings, so totals need parsing before
         * arithmetic. Adding "12" and "3" with + gives "123", not 15.
         */
        private String person_num;
        private String total_rate;
        private String total_insured;
        /**
         * Primitive int, so unlike the other fields it is never null.
         */
        private int open;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPerson_num() {
            return person_num;
        }

        public void setPerson_num(String person_num) {
            this.person_num = person_num;
        }

        public String getTotal_rate() {
            return total_rate;
        }

        public void setTotal_rate(String total_rate) {
            this.total_rate = total_rate;
        }

        public String getTotal_insured() {
            return total_insured;
        }

        public void setTotal_insured(String total_insured) {
            this.total_insured = total_insured;
        }

        public int getOpen() {
            return open;
        }

        public void setOpen(int open) {
            this.open = open;
        }
    }
}
