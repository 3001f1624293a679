/*
 * Holds a list of report entries, each pairing identity strings with four lists: tops, analysis,
 * pros and recs. DataBean and all four nested types implement Serializable, so an entry can be
 * written with Java serialization as long as the list objects it holds are Serializable too. Every
 * scalar is a String, so age, level, premium and codes are never parsed here. Any field or list
 * may be null when absent.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * A policy analysis report, one entry per insured person (/api/kuai/report).
 */
public class PolicyDetailBean extends BaseBean {

    /**
     * Nothing here indexes the entries; a caller looking for one person must scan the list, for
     * example comparing rela_id with equals.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so the one Java derives changes whenever fields change, and
     * older serialized entries then fail with InvalidClassException.
     */
    public static class DataBean implements Serializable {

        private String name;
        private String gender;
        private String age;
        /**
         * rela_id and policy_id are strings, so matching must use equals; == compares references
         * and can fail on equal text.
         */
        private String rela_id;
        private String policy_id;
        private List<TopsBean> tops;
        private List<AnalysisBean> analysis;
        private List<ProsBean> pros;
        private List<RecsBean> recs;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getRela_id() {
            return rela_id;
        }

        public void setRela_id(String rela_id) {
            this.rela_id = rela_id;
        }

        public String getPolicy_id() {
            return policy_id;
        }

        public void setPolicy_id(String policy_id) {
            this.policy_id = policy_id;
        }

        public List<TopsBean> getTops() {
            return tops;
        }

        public void setTops(List<TopsBean> tops) {
            this.tops = tops;
        }

        public List<AnalysisBean> getAnalysis() {
            return analysis;
        }

        public void setAnalysis(List<AnalysisBean> analysis) {
            this.analysis = analysis;
        }

        public List<ProsBean> getPros() {
            return pros;
        }

        public void setPros(List<ProsBean> pros) {
            this.pros = pros;
        }

        public List<RecsBean> getRecs() {
            return recs;
        }

        public void setRecs(List<RecsBean> recs) {
            this.recs = recs;
        }

        /**
         * level and color stay as text. If color is turned into a colour value with Android's
         * Color.parseColor, text it does not recognise throws IllegalArgumentException.
         */
        public static class TopsBean implements Serializable {

            private String name;
            private String level;
            private String color;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }

        public static class AnalysisBean implements Serializable {

            private String name;
            /**
             * A list rather than a single string, so one analysis item holds several text
             * elements; an empty list and null are distinct.
             */
            private List<String> content;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<String> getContent() {
                return content;
            }

            public void setContent(List<String> content) {
                this.content = content;
            }
        }

        /**
         * A separate type from PlanDetailBean's ProsBean despite the same simple name, with only
         * name, premium and duty; an import must pick the right one.
         */
        public static class ProsBean implements Serializable {

            private String name;
            private String premium;
            private List<String> duty;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPremium() {
                return premium;
            }

            public void setPremium(String premium) {
                this.premium = premium;
            }

            public List<String> getDuty() {
                return duty;
            }

            public void setDuty(List<String> duty) {
                this.duty = duty;
            }
        }

        public static class RecsBean implements Serializable {

            private String name;
            /**
             * type_code is compared as text, so "01" and "1" count as different codes.
             */
            private String type_code;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType_code() {
                return type_code;
            }

            public void setType_code(String type_code) {
                this.type_code = type_code;
            }
        }
    }
}
