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

        protected DataBean(Parcel in) {
            id = in.readString();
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
        }
    }
}
