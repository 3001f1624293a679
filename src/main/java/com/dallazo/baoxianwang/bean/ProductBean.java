/*
 * Holds a product list response: the inherited BaseBean part plus a data list of DataBean entries.
 * Each entry is one product with plain fields and five nested lists: condition pairs, special
 * items, duty items, and two lists (clasuse and additional) that share the ClasuseBean type.
 * Something fills the beans through the setters, and callers walk getData() and then each
 * product's nested getters. No method computes or checks anything, so a field that is never set
 * stays null, or 0 for the three int fields.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.util.List;

/**
 * Products (/api/you/hot_pros, new_pros, pros_list, /api/product/details).
 */
public class ProductBean extends BaseBean {

    /**
     * Product entries. The list is null until setData is called, and getData returns this same
     * list reference, so changes made through it show in the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One product. Most values are Strings, so ids and similar values come back as text that
     * callers must parse. is_main, rates and showd are the only int fields, and they read as 0
     * when never set.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String logo;
        private String pro_view;
        private String describe;
        private String is_col;
        /**
         * Kept as an int here, while ProsPlanBean.DataBean stores a field with the same name as a
         * String, so values do not pass between the two beans without conversion.
         */
        private int is_main;
        private int rates;
        private int showd;
        /**
         * Each of these lists is null when it is never set, and no getter substitutes an empty
         * list, so iterating one without a null check can fail.
         */
        private List<ConditionBean> condition;
        private List<SpecialBean> special;
        private List<DutyBean> duty;
        /**
         * clasuse and additional share the ClasuseBean element type, so both lists hold id and
         * name pairs and the same reading code works for either.
         */
        private List<ClasuseBean> clasuse;
        private List<ClasuseBean> additional;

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

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPro_view() {
            return pro_view;
        }

        public void setPro_view(String pro_view) {
            this.pro_view = pro_view;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getIs_col() {
            return is_col;
        }

        public void setIs_col(String is_col) {
            this.is_col = is_col;
        }

        public int getIs_main() {
            return is_main;
        }

        public void setIs_main(int is_main) {
            this.is_main = is_main;
        }

        public int getRates() {
            return rates;
        }

        public void setRates(int rates) {
            this.rates = rates;
        }

        public int getShowd() {
            return showd;
        }

        public void setShowd(int showd) {
            this.showd = showd;
        }

        public List<ConditionBean> getCondition() {
            return condition;
        }

        public void setCondition(List<ConditionBean> condition) {
            this.condition = condition;
        }

        public List<SpecialBean> getSpecial() {
            return special;
        }

        public void setSpecial(List<SpecialBean> special) {
            this.special = special;
        }

        public List<DutyBean> getDuty() {
            return duty;
        }

        public void setDuty(List<DutyBean> duty) {
            this.duty = duty;
        }

        public List<ClasuseBean> getClasuse() {
            return clasuse;
        }

        public void setClasuse(List<ClasuseBean> clasuse) {
            this.clasuse = clasuse;
        }

        public List<ClasuseBean> getAdditional() {
            return additional;
        }

        public void setAdditional(List<ClasuseBean> additional) {
            this.additional = additional;
        }

        /**
         * A name and value pair, both kept as text.
         */
        public static class ConditionBean {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public static class SpecialBean {

            private String name;
            private String content;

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
        }

        /**
         * amount is a String, so any arithmetic on it needs parsing first.
         */
        public static class DutyBean {

            private String name;
            private String amount;
            private String content;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Element type for both clasuse and additional; its id is a String like the product id.
         */
        public static class ClasuseBean {

            private String id;
            private String name;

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
        }
    }
}
