/*
 * Holds one page of library products: an int code, plus a DataBean with itemCount and this page's
 * items. Each item gives the product and vendor names, a logo and a link. Nothing ties itemCount
 * to the size of the items list, so the two need not match.
 */
package com.dallazo.baoxianwang.bean;

import java.util.List;

/**
 * A page of library products (/rest/ebao/api/v1/product/...); code 0 is success.
 */
public class LibListBean {

    /**
     * An int, so a missing code reads as 0, the same value as success. Confirm that data is
     * non-null before using it.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Read from the response rather than computed from items. Use items.size() when the number
         * actually received is needed.
         */
        private int itemCount;
        private List<ItemsBean> items;

        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {

            private String productName;
            private String vendorName;
            private String logo;
            /**
             * Both logo and url are plain strings and are null when absent, so check them before
             * loading an image or opening a link.
             */
            private String url;

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getVendorName() {
                return vendorName;
            }

            public void setVendorName(String vendorName) {
                this.vendorName = vendorName;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
