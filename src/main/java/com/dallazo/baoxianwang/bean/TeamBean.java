/*
 * Data holder whose data list carries DataBean entries, each with an integer count and the
 * premium_total and standard_premium_total strings, read and written through plain getters and
 * setters.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * 统计
 */

public class TeamBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * count is an int, so a value that is never set reads as 0, while the premium totals are
         * strings and read as null when they are absent.
         */
        private int count;
        private String premium_total;
        private String standard_premium_total;
        private String total_policy;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getPremium_total() {
            return premium_total;
        }

        public void setPremium_total(String premium_total) {
            this.premium_total = premium_total;
        }

        public String getStandard_premium_total() {
            return standard_premium_total;
        }

        public void setStandard_premium_total(String standard_premium_total) {
            this.standard_premium_total = standard_premium_total;
        }
    }
}
