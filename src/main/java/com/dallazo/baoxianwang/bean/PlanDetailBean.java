/*
 * Describes one plan book as a tree. Each DataBean carries sender and recipient details and a flat
 * list of relation names. Its book_data entries pair a person (RelaBean) with the products listed
 * for that person (ProsBean). Its clause_pros groups each hold a list of ProArrBean items. Every
 * nested type implements Serializable but DataBean does not, so a single BookDataBean or
 * ClauseProsBean can be passed as a Serializable extra while the whole record cannot. All values
 * are strings except sendee_sex. Lists are returned as held and any may be null.
 */
package com.dallazo.baoxianwang.bean;

import com.dallazo.baoxianwang.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * One plan book (/api/kuai/get_book).
 */
public class PlanDetailBean extends BaseBean {

    /**
     * getData returns this list unchanged, so an empty or null list must be checked before reading
     * the first book.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String plan_id;
        private String log_id;
        private String title;
        private String uid;
        private String name;
        private String avatar;
        private String mobile;
        private String is_collect;
        private String sendee_name;
        /**
         * An int here, while RelaBean.sex is a String, so comparing the two needs a conversion.
         * Integer.parseInt("1") gives 1, but a null or non-digit string throws
         * NumberFormatException. It reads 0 when unset.
         */
        private int sendee_sex;
        /**
         * A flat list kept apart from book_data. Nothing here ties its positions to book_data
         * entries, so matching them by index depends on both lists arriving in the same order.
         */
        private List<String> rela_names;
        private List<BookDataBean> book_data;
        private List<ClauseProsBean> clause_pros;

        public String getPlan_id() {
            return plan_id;
        }

        public void setPlan_id(String plan_id) {
            this.plan_id = plan_id;
        }

        public String getLog_id() {
            return log_id;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getSendee_name() {
            return sendee_name;
        }

        public void setSendee_name(String sendee_name) {
            this.sendee_name = sendee_name;
        }

        public int getSendee_sex() {
            return sendee_sex;
        }

        public void setSendee_sex(int sendee_sex) {
            this.sendee_sex = sendee_sex;
        }

        public List<String> getRela_names() {
            return rela_names;
        }

        public void setRela_names(List<String> rela_names) {
            this.rela_names = rela_names;
        }

        public List<BookDataBean> getBook_data() {
            return book_data;
        }

        public void setBook_data(List<BookDataBean> book_data) {
            this.book_data = book_data;
        }

        public List<ClauseProsBean> getClause_pros() {
            return clause_pros;
        }

        public void setClause_pros(List<ClauseProsBean> clause_pros) {
            this.clause_pros = clause_pros;
        }

        /**
         * Serializable with no declared serialVersionUID, so Java derives one from the class
         * shape. Adding or removing a field makes earlier serialized bytes fail with
         * InvalidClassException.
         */
        public static class BookDataBean implements Serializable {

            /**
             * One person per entry; pros lists the products attached to that person.
             */
            private RelaBean rela;
            private List<ProsBean> pros;

            public RelaBean getRela() {
                return rela;
            }

            public void setRela(RelaBean rela) {
                this.rela = rela;
            }

            public List<ProsBean> getPros() {
                return pros;
            }

            public void setPros(List<ProsBean> pros) {
                this.pros = pros;
            }

            /**
             * sex and age are strings with no range check, so a non-numeric age is kept exactly as
             * set.
             */
            public static class RelaBean implements Serializable {

                private String name;
                private String sex;
                private String age;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getSex() {
                    return sex;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                public String getAge() {
                    return age;
                }

                public void setAge(String age) {
                    this.age = age;
                }
            }

            /**
             * Every field is a String or a List<String>, so serializing a ProsBean works as long
             * as the list object holding duty is itself Serializable, as ArrayList is.
             */
            public static class ProsBean implements Serializable {

                private String name;
                private String amount;
                private String period;
                private String pay_period;
                private String premium;
                /**
                 * Holds one string per item. An empty list and null are distinct states and
                 * callers must handle both.
                 */
                private List<String> duty;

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

                public String getPeriod() {
                    return period;
                }

                public void setPeriod(String period) {
                    this.period = period;
                }

                public String getPay_period() {
                    return pay_period;
                }

                public void setPay_period(String pay_period) {
                    this.pay_period = pay_period;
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
        }

        /**
         * name labels the group and pro_arr holds its items. Like BookDataBean, it is Serializable
         * while the enclosing DataBean is not.
         */
        public static class ClauseProsBean implements Serializable {

            private String name;
            private List<ProArrBean> pro_arr;

            public List<ProArrBean> getPro_arr() {
                return pro_arr;
            }

            public void setPro_arr(List<ProArrBean> pro_arr) {
                this.pro_arr = pro_arr;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public static class ProArrBean implements Serializable {

                private String pid;
                /**
                 * is_main is text, not a boolean, so checking it means a string comparison.
                 * Nothing enforces a single main item per group, so several items may carry the
                 * same value.
                 */
                private String is_main;
                private String name;

                public String getPid() {
                    return pid;
                }

                public void setPid(String pid) {
                    this.pid = pid;
                }

                public String getIs_main() {
                    return is_main;
                }

                public void setIs_main(String is_main) {
                    this.is_main = is_main;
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
}
