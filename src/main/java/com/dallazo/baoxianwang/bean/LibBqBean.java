/*
 * Holds the vendor list used to filter library products: data wraps a vendors list, and each
 * vendor pairs an int id with a display name. The class extends no base class and declares no
 * status code. A caller can judge the response only by whether data and vendors are non-null.
 */
package com.dallazo.baoxianwang.bean;

import java.util.List;

/**
 * Product vendors for the library filter (/rest/ebao/api/v1/product).
 */
public class LibBqBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<VendorsBean> vendors;

        public List<VendorsBean> getVendors() {
            return vendors;
        }

        public void setVendors(List<VendorsBean> vendors) {
            this.vendors = vendors;
        }

        public static class VendorsBean {

            /**
             * An int, so a missing key reads as 0. Do not treat 0 as a real vendor without
             * checking for that case.
             */
            private int vendorId;
            private String vendorName;

            public int getVendorId() {
                return vendorId;
            }

            public void setVendorId(int vendorId) {
                this.vendorId = vendorId;
            }

            public String getVendorName() {
                return vendorName;
            }

            public void setVendorName(String vendorName) {
                this.vendorName = vendorName;
            }
        }
    }
}
