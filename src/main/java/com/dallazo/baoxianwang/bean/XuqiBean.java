/*
 * Holds renewal data as a list of DataBean entries. Each entry has integer customer and policy
 * totals and a policy_detail list of PolicyDetailBean records with twelve string fields, from
 * applicant name to short name. All three levels implement Parcelable so that they can be passed
 * through a Bundle or Intent. DataBean and PolicyDetailBean each write their fields to a Parcel
 * and read them back in the same order through their Parcel constructors and CREATOR objects, and
 * DataBean hands its list to PolicyDetailBean.CREATOR. XuqiAdapter displays the PolicyDetailBean
 * records.
 */
package com.dallazo.baoxianwang.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * 续期
 */

public class XuqiBean extends BaseBean implements Parcelable {


    protected XuqiBean(Parcel in) {
    }

    /**
     * Android finds this field by name when it unparcels the object, so it must stay public static
     * final and be named CREATOR.
     */
    public static final Creator<XuqiBean> CREATOR = new Creator<XuqiBean>() {
        @Override
        public XuqiBean createFromParcel(Parcel in) {
            return new XuqiBean(in);
        }

        @Override
        public XuqiBean[] newArray(int size) {
            return new XuqiBean[size];
        }
    };

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    /**
     * The Parcel constructor and writeToParcel together define one format: two ints followed by a
     * typed list. Reordering only one side makes the two ints trade places or makes the list read
     * from the wrong offset.
     */
    public static class DataBean implements Parcelable {

        private int total_customer;
        private int total_policy;
        private List<PolicyDetailBean> policy_detail;

        /**
         * Reads in the order writeToParcel writes: total_customer, then total_policy, then the
         * list. createTypedArrayList rebuilds each element through PolicyDetailBean.CREATOR, and a
         * list that was written as null comes back as null.
         */
        protected DataBean(Parcel in) {
            total_customer = in.readInt();
            total_policy = in.readInt();
            policy_detail = in.createTypedArrayList(PolicyDetailBean.CREATOR);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getTotal_customer() {
            return total_customer;
        }

        public void setTotal_customer(int total_customer) {
            this.total_customer = total_customer;
        }

        public int getTotal_policy() {
            return total_policy;
        }

        public void setTotal_policy(int total_policy) {
            this.total_policy = total_policy;
        }

        public List<PolicyDetailBean> getPolicy_detail() {
            return policy_detail;
        }

        public void setPolicy_detail(List<PolicyDetailBean> policy_detail) {
            this.policy_detail = policy_detail;
        }

        /**
         * Returns 0 because nothing written here is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(total_customer);
            parcel.writeInt(total_policy);
            // writeTypedList calls each PolicyDetailBean's writeToParcel in turn, matching
            // createTypedArrayList on the read side.
            parcel.writeTypedList(policy_detail);
        }

        /**
         * Twelve string fields are parcelled in one fixed order that ends with name and
         * short_name. A new field has to be added at the same position in both the Parcel
         * constructor and writeToParcel.
         */
        public static class PolicyDetailBean implements Parcelable {

            private String applicant_name;
            private String cname;
            private String effect_date;
            private String pay_date;
            private String pay_period;
            private String pay_type;
            private String period;
            private String policy_num;
            private String premium;
            private String status_name;
            private String name;
            private String short_name;

            public String getShort_name() {
                return short_name;
            }

            public void setShort_name(String short_name) {
                this.short_name = short_name;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Example of the ordering rule: if writeToParcel wrote premium before period while
             * this constructor still read period first, the rebuilt record would hold the premium
             * in its period field and the period as its premium.
             */
            protected PolicyDetailBean(Parcel in) {
                applicant_name = in.readString();
                cname = in.readString();
                effect_date = in.readString();
                pay_date = in.readString();
                pay_period = in.readString();
                pay_type = in.readString();
                period = in.readString();
                policy_num = in.readString();
                premium = in.readString();
                status_name = in.readString();
                name = in.readString();
                short_name = in.readString();
            }

            public static final Creator<PolicyDetailBean> CREATOR = new Creator<PolicyDetailBean>() {
                @Override
                public PolicyDetailBean createFromParcel(Parcel in) {
                    return new PolicyDetailBean(in);
                }

                @Override
                public PolicyDetailBean[] newArray(int size) {
                    return new PolicyDetailBean[size];
                }
            };

            public String getApplicant_name() {
                return applicant_name;
            }

            public void setApplicant_name(String applicant_name) {
                this.applicant_name = applicant_name;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public String getEffect_date() {
                return effect_date;
            }

            public void setEffect_date(String effect_date) {
                this.effect_date = effect_date;
            }

            public String getPay_date() {
                return pay_date;
            }

            public void setPay_date(String pay_date) {
                this.pay_date = pay_date;
            }

            public String getPay_period() {
                return pay_period;
            }

            public void setPay_period(String pay_period) {
                this.pay_period = pay_period;
            }

            public String getPay_type() {
                return pay_type;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public String getPolicy_num() {
                return policy_num;
            }

            public void setPolicy_num(String policy_num) {
                this.policy_num = policy_num;
            }

            public String getPremium() {
                return premium;
            }

            public void setPremium(String premium) {
                this.premium = premium;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // readString and writeString carry null through as null, so a field that was never
                // set survives the round trip as null and does not make the write fail.
                parcel.writeString(applicant_name);
                parcel.writeString(cname);
                parcel.writeString(effect_date);
                parcel.writeString(pay_date);
                parcel.writeString(pay_period);
                parcel.writeString(pay_type);
                parcel.writeString(period);
                parcel.writeString(policy_num);
                parcel.writeString(premium);
                parcel.writeString(status_name);
                parcel.writeString(name);
                parcel.writeString(short_name);
            }
        }
    }
}
