/*
 * Carries a list of organisation records, each holding ten strings plus a numeric dist. Each
 * record is Parcelable, so one entry or a list of entries can be passed between Android
 * components. writeToParcel writes the fields in declaration order, the protected constructor
 * reads them back in that same order, and CREATOR lets the framework rebuild records. dist is the
 * only primitive: it is never null, defaults to 0.0 when unset, and goes through writeDouble
 * rather than writeString. Moving it out of position would misread the parcel rather than merely
 * swap two values.
 */
package com.dallazo.baoxianwang.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * Insurance organisations near the user (/api/you/orgs).
 */
public class OrgListBean extends BaseBean {

    /**
     * getData hands out this same list, so sorting it, for example by dist, reorders it for every
     * holder of this bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        private String name;
        private String shortn;
        private String addr;
        private String r_addr;
        private String tel;
        private String b_date;
        private String prin;
        private String cate;
        private String cond;
        /**
         * Kept as one string; nothing here splits or validates it.
         */
        private String point;
        /**
         * As a double, dist sorts numerically, for example with Double.compare(a.getDist(),
         * b.getDist()). An unset value reads 0.0 and cannot be told apart from a real zero.
         */
        private double dist;

        /**
         * Order and types must mirror writeToParcel: the ten readString calls come first and
         * readDouble comes last because that is how they were written. A new field must be added
         * at the same position in both methods.
         */
        protected DataBean(Parcel in) {
            name = in.readString();
            shortn = in.readString();
            addr = in.readString();
            r_addr = in.readString();
            tel = in.readString();
            b_date = in.readString();
            prin = in.readString();
            cate = in.readString();
            cond = in.readString();
            point = in.readString();
            dist = in.readDouble();
        }

        /**
         * The framework finds this factory by its exact name and static type; renaming it breaks
         * unmarshalling of every entry.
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShortn() {
            return shortn;
        }

        public void setShortn(String shortn) {
            this.shortn = shortn;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getR_addr() {
            return r_addr;
        }

        public void setR_addr(String r_addr) {
            this.r_addr = r_addr;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getB_date() {
            return b_date;
        }

        public void setB_date(String b_date) {
            this.b_date = b_date;
        }

        public String getPrin() {
            return prin;
        }

        public void setPrin(String prin) {
            this.prin = prin;
        }

        public String getCate() {
            return cate;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public String getCond() {
            return cond;
        }

        public void setCond(String cond) {
            this.cond = cond;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public double getDist() {
            return dist;
        }

        public void setDist(double dist) {
            this.dist = dist;
        }

        @Override
        public int describeContents() {
            // 0 declares that no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // This order is the contract the constructor reads back. The flags argument i is not
            // used.
            parcel.writeString(name);
            parcel.writeString(shortn);
            parcel.writeString(addr);
            parcel.writeString(r_addr);
            parcel.writeString(tel);
            parcel.writeString(b_date);
            parcel.writeString(prin);
            parcel.writeString(cate);
            parcel.writeString(cond);
            parcel.writeString(point);
            parcel.writeDouble(dist);
        }
    }
}
