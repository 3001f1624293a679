package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * One policy's beneficiaries (/api/youbao/search_policy_detail).
 */
public class OrderSyrBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String beneficiary_type;
        private List<ListBean> list;

        public String getBeneficiary_type() {
            return beneficiary_type;
        }

        public void setBeneficiary_type(String beneficiary_type) {
            this.beneficiary_type = beneficiary_type;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
        }
    }
}
