/*
 * Holds a description response: the inherited BaseBean part plus a data list whose entries each
 * carry a name, a content text and a pdf_url, all Strings set and read only through plain
 * accessors.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * A product's description items (/api/you/clasuse).
 */
public class ProductDescriptBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String content;
        /**
         * Kept as the raw string. Nothing here checks its form, and it is null when never set.
         */
        private String pdf_url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPdf_url() {
            return pdf_url;
        }

        public void setPdf_url(String pdf_url) {
            this.pdf_url = pdf_url;
        }
    }
}
