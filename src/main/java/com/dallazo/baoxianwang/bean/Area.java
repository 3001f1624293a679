package com.dallazo.baoxianwang.bean;

import java.util.List;

/**
 * The area tree of assets/Area.txt: provinces, their cities, and the cities' counties.
 */
public class Area {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One area; child holds the areas one level down.
     */
    public static class DataBean {
        private String area_id;
        private String area_name;
        private List<DataBean> child;

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public List<DataBean> getChild() {
            return child;
        }

        public void setChild(List<DataBean> child) {
            this.child = child;
        }
    }
}
