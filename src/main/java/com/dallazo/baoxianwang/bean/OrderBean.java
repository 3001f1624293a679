/*
 * Carries a list of search results whose entries implement Parcelable, so an entry or a list of
 * entries can go into an Intent or Bundle. writeToParcel writes five strings, and the protected
 * constructor reads them back in the same order. CREATOR is the factory Android uses to rebuild
 * entries. The outer class is not Parcelable itself, so only the entries travel that way.
 */
package com.dallazo.baoxianwang.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * Policies found by a search (/api/youbao/search_policy).
 */
public class OrderBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        private String id;
        private String name;
        private String policy_num;
        private String applicant_name;
        private String effect_date;

        /**
         * Reads must follow writeToParcel's order exactly. Because all five fields are strings,
         * swapping two lines raises no error and silently puts, for example, the policy_num value
         * into name. A null string round-trips as null.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            policy_num = in.readString();
            applicant_name = in.readString();
            effect_date = in.readString();
        }

        /**
         * Android looks up a public static field with exactly this name on every Parcelable;
         * without it, unmarshalling an entry fails at runtime. newArray lets the framework build
         * typed arrays such as DataBean[].
         */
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

        public String getPolicy_num() {
            return policy_num;
        }

        public void setPolicy_num(String policy_num) {
            this.policy_num = policy_num;
        }

        public String getApplicant_name() {
            return applicant_name;
        }

        public void setApplicant_name(String applicant_name) {
            this.applicant_name = applicant_name;
        }

        public String getEffect_date() {
            return effect_date;
        }

        public void setEffect_date(String effect_date) {
            this.effect_date = effect_date;
        }

        @Override
        public int describeContents() {
            // 0 declares that the written data holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // This order is the contract the constructor reads back; a field added here must be
            // added at the same position there. The flags argument i is not used.
            parcel.writeString(id);
            parcel.writeString(name);
            parcel.writeString(policy_num);
            parcel.writeString(applicant_name);
            parcel.writeString(effect_date);
        }
    }
}
