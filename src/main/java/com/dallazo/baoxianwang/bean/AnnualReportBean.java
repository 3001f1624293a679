/*
 * Plain data holder whose data list carries DataBean entries. Each entry has a report id, a
 * policy_ids string, an integer rela_count, a relas string, a total_rate string and a create_time
 * string, each reached through a matching getter and setter with no logic in between.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

public class AnnualReportBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Apart from rela_count, every value here is kept as a string, total_rate included, so a
     * caller must parse it before any arithmetic and must handle null or empty text.
     */
    public static class DataBean {

        private String report_id;
        private String policy_ids;
        private int rela_count;
        private String relas;
        private String total_rate;
        private String create_time;

        public String getReport_id() {
            return report_id;
        }

        public void setReport_id(String report_id) {
            this.report_id = report_id;
        }

        public String getPolicy_ids() {
            return policy_ids;
        }

        public void setPolicy_ids(String policy_ids) {
            this.policy_ids = policy_ids;
        }

        public int getRela_count() {
            return rela_count;
        }

        public void setRela_count(int rela_count) {
            this.rela_count = rela_count;
        }

        public String getRelas() {
            return relas;
        }

        public void setRelas(String relas) {
            this.relas = relas;
        }

        public String getTotal_rate() {
            return total_rate;
        }

        public void setTotal_rate(String total_rate) {
            this.total_rate = total_rate;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
