/*
 * Backend answer listing entries with eid, name and select. Each entry is Parcelable, so it can
 * travel between screens in an Intent or Bundle.
 */
package com.dallazo.baoxianwang.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * People a work log can be submitted to (/api/youbao/get_log_submitter).
 */
public class ClientBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        private String eid;
        private String name;
        private String select;

        /**
         * Leaves select null; writeToParcel writes that null and the parcel constructor reads it
         * back as null.
         */
        public DataBean(String eid, String name) {
            this.eid = eid;
            this.name = name;
        }

        /**
         * Reads in the order writeToParcel writes: eid, name, select. Changing one order without
         * the other swaps the values.
         */
        protected DataBean(Parcel in) {
            eid = in.readString();
            name = in.readString();
            select = in.readString();
        }

        /**
         * Android uses CREATOR to rebuild entries from a parcel.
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

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSelect() {
            return select;
        }

        /**
         * select is free text; this class gives it no fixed values.
         */
        public void setSelect(String select) {
            this.select = select;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(eid);
            parcel.writeString(name);
            parcel.writeString(select);
        }
    }
}
