/*
 * Models one message: a method string and one payload object. Unlike the other beans, it does not
 * extend BaseBean. Routing on method is a plain string comparison left to the receiver, and data
 * stays null until set.
 */
package com.dallazo.baoxianwang.bean;

/**
 * A message from a web page's JS bridge: method and its data.
 */
public class PolicyBean {

    private String method;
    private DataBean data;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;
        /**
         * urls is a single string, not a list; nothing here splits it.
         */
        private String urls;
        /**
         * index is a string, so using it as a position needs parsing: Integer.parseInt("2") gives
         * 2, while null or non-digit text throws NumberFormatException.
         */
        private String index;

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

        public String getUrls() {
            return urls;
        }

        public void setUrls(String urls) {
            this.urls = urls;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }
    }
}
