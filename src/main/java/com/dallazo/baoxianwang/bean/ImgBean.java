/*
 * Holds the parsed home-page response: an int code plus a DataBean whose keyRecommends list gives
 * each recommendation's names, two slogan lines and a quote URL. It does not extend BaseBean; it
 * declares its own code and a single data object rather than a list. The success check therefore
 * reads getCode() on this class.
 */
package com.dallazo.baoxianwang.bean;

import java.util.List;

/**
 * Home page key recommendations (/rest/ebao/api/v1/home/data); code 0 is success.
 */
public class ImgBean {

    /**
     * An int, so a missing code key reads as 0, the same value as success. Check that data and its
     * list are non-null as well before trusting a 0.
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
         * Null when the data object lacks the key. An empty list means there are no
         * recommendations to show.
         */
        private List<KeyRecommendsBean> keyRecommends;

        public List<KeyRecommendsBean> getKeyRecommends() {
            return keyRecommends;
        }

        public void setKeyRecommends(List<KeyRecommendsBean> keyRecommends) {
            this.keyRecommends = keyRecommends;
        }

        public static class KeyRecommendsBean {

            private String advertisementName;
            private String productName;
            private String slogan1;
            private String slogan2;
            /**
             * Kept as a String, so opening it as a link needs a null check first.
             */
            private String quoteUrl;

            public String getAdvertisementName() {
                return advertisementName;
            }

            public void setAdvertisementName(String advertisementName) {
                this.advertisementName = advertisementName;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getSlogan1() {
                return slogan1;
            }

            public void setSlogan1(String slogan1) {
                this.slogan1 = slogan1;
            }

            public String getSlogan2() {
                return slogan2;
            }

            public void setSlogan2(String slogan2) {
                this.slogan2 = slogan2;
            }

            public String getQuoteUrl() {
                return quoteUrl;
            }

            public void setQuoteUrl(String quoteUrl) {
                this.quoteUrl = quoteUrl;
            }
        }
    }
}
