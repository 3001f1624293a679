/*
 * Backend answer whose data list holds banners, each an id, a type and an image string, on top of
 * the err and info of BaseBean.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * Home page banner list (/api/you/carousel).
 */
public class BannerBean extends BaseBean {

    /**
     * Null until set; callers should check err and the list before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Every banner field is a string, including id.
         */
        private String id;
        private String type;
        private String img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
