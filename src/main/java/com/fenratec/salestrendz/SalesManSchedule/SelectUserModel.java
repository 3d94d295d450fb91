/*
 * Holds a status flag, a message, a row total and a list of users. Each user carries company and
 * organisation fields and a nested details object, whose info part keeps visit counts, order
 * counts and price totals per customer, supplier, day, week, month and year. Every getter returns
 * its field as set, and every setter overwrites one field, with no checks or derived values.
 * UserAdapter reads this list to show each user's name. The three nested bean classes are
 * Serializable, while the outer wrapper is not.
 */
package com.fenratec.salestrendz.SalesManSchedule;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable, unlike its nested beans, so Java object serialization can write the users
 * inside it but not this wrapper.
 */
public class SelectUserModel {

    private boolean status;
    private String message;
    /**
     * totalRow is stored apart from users, and nothing here keeps it equal to users.size(), so a
     * total of 50 can sit beside a list of 10 entries.
     */
    private int totalRow;

    /**
     * Null until setUsers is called; getUsers hands back the same list reference, so any change
     * made through it is seen by every other holder of that list, including a UserAdapter built on
     * it.
     */
    private List<UsersBean> users;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    /**
     * A static nested class, so it can be built without an outer SelectUserModel. It declares no
     * serialVersionUID, so the JVM derives one from the class shape, and adding or removing a
     * field makes earlier serialized copies unreadable.
     */
    public static class UsersBean implements Serializable {

        private int user_id;
        private String user_name;
        private int user_type_id;
        /**
         * comp_id is a String here but an int in SubmitReminderModel, so moving a company id from
         * one to the other needs a parse, which throws NumberFormatException on non-numeric text.
         */
        private String comp_id;
        private String user_mongo_id;
        private String comp_name;
        private String user_type_name;
        /**
         * org_ids and org_names are each a single String; no code here splits them or checks that
         * they line up entry for entry.
         */
        private String org_ids;
        private int customer_access_count;
        private String org_names;
        /**
         * Typed as Object, so callers must cast. Java serialization of a UsersBean succeeds only
         * if the object stored here is itself Serializable or null; otherwise writeObject throws
         * NotSerializableException.
         */
        private Object last_checkin_details;
        private SelectUserModel.UsersBean.UserDetailsBean user_details;

        /**
         * Creates an empty details object up front, so getUser_details() is non-null on a new bean
         * unless setUser_details(null) is called. Its user_info is not created, so
         * getUser_details().getUser_info() stays null until set.
         */
        public UsersBean(){
            user_details = new UsersBean.UserDetailsBean();
        }

        public String getOrg_ids() {
            return org_ids;
        }

        public void setOrg_ids(String org_ids) {
            this.org_ids = org_ids;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getUser_type_id() {
            return user_type_id;
        }

        public void setUser_type_id(int user_type_id) {
            this.user_type_id = user_type_id;
        }

        public String getComp_id() {
            return comp_id;
        }

        public void setComp_id(String comp_id) {
            this.comp_id = comp_id;
        }

        public String getUser_mongo_id() {
            return user_mongo_id;
        }

        public void setUser_mongo_id(String user_mongo_id) {
            this.user_mongo_id = user_mongo_id;
        }

        public String getComp_name() {
            return comp_name;
        }

        public void setComp_name(String comp_name) {
            this.comp_name = comp_name;
        }

        public String getUser_type_name() {
            return user_type_name;
        }

        public void setUser_type_name(String user_type_name) {
            this.user_type_name = user_type_name;
        }



        /**
         * Primitive int fields such as this default to 0, so a value that was never set reads the
         * same as a real zero.
         */
        public int getCustomer_access_count() {
            return customer_access_count;
        }

        public void setCustomer_access_count(int customer_access_count) {
            this.customer_access_count = customer_access_count;
        }

        public String getOrg_names() {
            return org_names;
        }

        public void setOrg_names(String org_names) {
            this.org_names = org_names;
        }

        public Object getLast_checkin_details() {
            return last_checkin_details;
        }

        public void setLast_checkin_details(Object last_checkin_details) {
            this.last_checkin_details = last_checkin_details;
        }

        /**
         * Returns the same details object this bean holds, so edits made through it change this
         * user.
         */
        public SelectUserModel.UsersBean.UserDetailsBean getUser_details() {
            return user_details;
        }

        public void setUser_details(SelectUserModel.UsersBean.UserDetailsBean user_details) {
            this.user_details = user_details;
        }

        /**
         * Carries an _id and the info bean. user_info starts null because no constructor creates
         * it, unlike the details object that UsersBean creates.
         */
        public static class UserDetailsBean implements Serializable {

            private String _id;
            private UserDetailsBean.UserInfoBean user_info;

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public UserDetailsBean.UserInfoBean getUser_info() {
                return user_info;
            }

            public void setUser_info(UserDetailsBean.UserInfoBean user_info) {
                this.user_info = user_info;
            }

            /**
             * Each setter writes only its own field. Nothing here keeps visit_count equal to
             * cust_visit_count plus sup_visit_count, or keeps the daily figures within the weekly,
             * monthly and yearly ones, so a reader must not assume those sums hold.
             */
            public static class UserInfoBean implements Serializable {

                private int cust_visit_count;
                private int sup_visit_count;

                /**
                 * Price totals are double, so adding them can leave small binary errors; for
                 * example, 0.1 + 0.2 gives 0.30000000000000004 in double arithmetic.
                 */
                private double cust_total_price;
                private int cust_order_count;

                private double sup_total_price;
                private int sup_order_count;

                private int daily_visit_count;
                private int daily_order_count;
                private double daily_total_price;

                /**
                 * The unprefixed visit, order and price fields are separate values beside the
                 * customer, supplier and period variants; none of them is computed from the
                 * others.
                 */
                private int visit_count;
                private int order_count;
                private double total_price;

                private int weekly_visit_count;
                private int weekly_order_count;
                private double weekly_total_price;

                private int monthly_visit_count;
                private int monthly_order_count;
                private double monthly_total_price;

                private int yearly_visit_count;
                private int yearly_order_count;
                private double yearly_total_price;

                /**
                 * designation and emp_code default to null, unlike the numeric fields above, so
                 * string operations on them need a null check.
                 */
                private String designation;
                private String emp_code;

                public int getCust_visit_count() {
                    return cust_visit_count;
                }

                public void setCust_visit_count(int cust_visit_count) {
                    this.cust_visit_count = cust_visit_count;
                }

                public int getSup_visit_count() {
                    return sup_visit_count;
                }

                public void setSup_visit_count(int sup_visit_count) {
                    this.sup_visit_count = sup_visit_count;
                }

                public double getCust_total_price() {
                    return cust_total_price;
                }

                public void setCust_total_price(double cust_total_price) {
                    this.cust_total_price = cust_total_price;
                }

                public int getCust_order_count() {
                    return cust_order_count;
                }

                public void setCust_order_count(int cust_order_count) {
                    this.cust_order_count = cust_order_count;
                }

                public double getSup_total_price() {
                    return sup_total_price;
                }

                public void setSup_total_price(double sup_total_price) {
                    this.sup_total_price = sup_total_price;
                }

                public int getSup_order_count() {
                    return sup_order_count;
                }

                public void setSup_order_count(int sup_order_count) {
                    this.sup_order_count = sup_order_count;
                }

                public int getDaily_visit_count() {
                    return daily_visit_count;
                }

                public void setDaily_visit_count(int daily_visit_count) {
                    this.daily_visit_count = daily_visit_count;
                }

                public int getDaily_order_count() {
                    return daily_order_count;
                }

                public void setDaily_order_count(int daily_order_count) {
                    this.daily_order_count = daily_order_count;
                }

                public double getDaily_total_price() {
                    return daily_total_price;
                }

                public void setDaily_total_price(double daily_total_price) {
                    this.daily_total_price = daily_total_price;
                }

                public int getVisit_count() {
                    return visit_count;
                }

                public void setVisit_count(int visit_count) {
                    this.visit_count = visit_count;
                }

                public int getOrder_count() {
                    return order_count;
                }

                public void setOrder_count(int order_count) {
                    this.order_count = order_count;
                }

                public double getTotal_price() {
                    return total_price;
                }

                public void setTotal_price(double total_price) {
                    this.total_price = total_price;
                }

                public int getWeekly_visit_count() {
                    return weekly_visit_count;
                }

                public void setWeekly_visit_count(int weekly_visit_count) {
                    this.weekly_visit_count = weekly_visit_count;
                }

                public int getWeekly_order_count() {
                    return weekly_order_count;
                }

                public void setWeekly_order_count(int weekly_order_count) {
                    this.weekly_order_count = weekly_order_count;
                }

                public double getWeekly_total_price() {
                    return weekly_total_price;
                }

                public void setWeekly_total_price(double weekly_total_price) {
                    this.weekly_total_price = weekly_total_price;
                }

                public int getMonthly_visit_count() {
                    return monthly_visit_count;
                }

                public void setMonthly_visit_count(int monthly_visit_count) {
                    this.monthly_visit_count = monthly_visit_count;
                }

                public int getMonthly_order_count() {
                    return monthly_order_count;
                }

                public void setMonthly_order_count(int monthly_order_count) {
                    this.monthly_order_count = monthly_order_count;
                }

                public double getMonthly_total_price() {
                    return monthly_total_price;
                }

                public void setMonthly_total_price(double monthly_total_price) {
                    this.monthly_total_price = monthly_total_price;
                }

                public int getYearly_visit_count() {
                    return yearly_visit_count;
                }

                public void setYearly_visit_count(int yearly_visit_count) {
                    this.yearly_visit_count = yearly_visit_count;
                }

                public int getYearly_order_count() {
                    return yearly_order_count;
                }

                public void setYearly_order_count(int yearly_order_count) {
                    this.yearly_order_count = yearly_order_count;
                }

                public double getYearly_total_price() {
                    return yearly_total_price;
                }

                public void setYearly_total_price(double yearly_total_price) {
                    this.yearly_total_price = yearly_total_price;
                }

                public String getDesignation() {
                    return designation;
                }

                public void setDesignation(String designation) {
                    this.designation = designation;
                }

                public String getEmp_code() {
                    return emp_code;
                }

                public void setEmp_code(String emp_code) {
                    this.emp_code = emp_code;
                }
            }
        }
    }
}
