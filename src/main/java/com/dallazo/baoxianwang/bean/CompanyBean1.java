/*
 * Answer that does not extend BaseBean: success is read from code rather than err, and data is a
 * single object holding the tags list, each tag an int tagId and a tagName string.
 */
package com.dallazo.baoxianwang.bean;

import java.util.List;

/**
 * Hot product tags (/rest/ebao/api/v1/product/hots); code 0 is success.
 */
public class CompanyBean1 {

    private int code;
    /**
     * An object, not a list, so reaching the tags takes getData().getTags(), with a null check at
     * each step.
     */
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

        private List<TagsBean> tags;

        public List<TagsBean> getTags() {
            return tags;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        public static class TagsBean {

            /**
             * tagId reads 0 until set.
             */
            private int tagId;
            private String tagName;

            public int getTagId() {
                return tagId;
            }

            public void setTagId(int tagId) {
                this.tagId = tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }
    }
}
