package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * Kept policies (/api/policy/deposit_list, /api/youbao/edit_deposit_do).
 */
public class TgListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private List<PolicyDetailBean> policy_detail;

        public List<PolicyDetailBean> getPolicy_detail() {
            return policy_detail;
        }

        public void setPolicy_detail(List<PolicyDetailBean> policy_detail) {
            this.policy_detail = policy_detail;
        }

        public static class PolicyDetailBean {
        }
    }
}
