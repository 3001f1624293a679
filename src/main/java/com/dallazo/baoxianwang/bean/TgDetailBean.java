/*
 * Holds a detail response whose data entries each split one policy's values into four lists plus a
 * beneficiary_type string. The first and second lists hold name and value pairs. The third holds
 * rows with amount, premium, period and pay_period. The fourth reuses the TgEditBean3 beneficiary
 * layout through inheritance. Nothing computes or validates values: callers fill the beans through
 * setters and read each list in turn, and lists that are never set stay null.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * A kept (托管) policy's four parameter pages (/api/youbao/deposit_params, ...)
 */
public class TgDetailBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Same field name as in TgEditBean3.DataBean, held as a String.
         */
        private String beneficiary_type;
        private List<FirstParamsBean> first_params;
        private List<SecondParamsBean> second_params;
        private List<ThirdParamsBean> third_params;
        /**
         * Spelled forth_params, matching its getter and setter names as written.
         */
        private List<ForthParamsBean> forth_params;

        public String getBeneficiary_type() {
            return beneficiary_type;
        }

        public void setBeneficiary_type(String beneficiary_type) {
            this.beneficiary_type = beneficiary_type;
        }

        public List<FirstParamsBean> getFirst_params() {
            return first_params;
        }

        public void setFirst_params(List<FirstParamsBean> first_params) {
            this.first_params = first_params;
        }

        public List<SecondParamsBean> getSecond_params() {
            return second_params;
        }

        public void setSecond_params(List<SecondParamsBean> second_params) {
            this.second_params = second_params;
        }

        public List<ThirdParamsBean> getThird_params() {
            return third_params;
        }

        public void setThird_params(List<ThirdParamsBean> third_params) {
            this.third_params = third_params;
        }

        public List<ForthParamsBean> getForth_params() {
            return forth_params;
        }

        public void setForth_params(List<ForthParamsBean> forth_params) {
            this.forth_params = forth_params;
        }

        /**
         * FirstParamsBean and SecondParamsBean have the same two fields but are separate classes,
         * so a list of one type cannot be assigned to a field typed with the other without
         * copying.
         */
        public static class FirstParamsBean {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public static class SecondParamsBean {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * All five values are Strings, so premium and amount arrive as text and need parsing
         * before any sum.
         */
        public static class ThirdParamsBean {

            private String name;
            private String amount;
            private String premium;
            private String period;
            private String pay_period;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getPremium() {
                return premium;
            }

            public void setPremium(String premium) {
                this.premium = premium;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public String getPay_period() {
                return pay_period;
            }

            public void setPay_period(String pay_period) {
                this.pay_period = pay_period;
            }
        }

        /**
         * Adds no members, so every field and accessor comes from
         * TgEditBean3.DataBean.BenefitBean, and changing that class also changes the shape of the
         * fourth list here. Because it is a subclass, a ForthParamsBean can be passed wherever a
         * BenefitBean is expected, but not the other way round.
         */
        public static class ForthParamsBean extends TgEditBean3.DataBean.BenefitBean {
        }
    }
}
