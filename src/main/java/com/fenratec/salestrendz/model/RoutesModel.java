/*
 * Serializable route record: identity, organization, status, notes and an enable flag, customer
 * and salesman entries as string lists, and visit, order and price counters overall and per day,
 * week, month and year. Each counter has its own setter; nothing here sums the periods or checks
 * that daily ≤ weekly ≤ monthly ≤ yearly. The nested Assignsalesreplst is a separate row for one
 * sales user with their customer and route counts.
 */
package com.fenratec.salestrendz.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it and makes older serialized instances fail to deserialize with
 * InvalidClassException.
 */
public class RoutesModel implements Serializable {

    /**
     * Serialization writes these lists as they are, so a List implementation that is not
     * Serializable makes writeObject throw NotSerializableException; the setter keeps the caller's
     * reference rather than a copy.
     */
    private List<String> cust_list_route;
    private List<String> salesman_list;
    private int route_id;
    private int org_id;
    private String route_name;
    private int route_status;
    private String status_name;
    private String add_dt;
    private String org_name;
    private String route_notes;
    /**
     * routeEnable and selected are independent flags, both false until set.
     */
    private boolean routeEnable;
    /**
     * visit_count, total_order_count and total_price hold the overall figures; the fields below
     * repeat the same three measures for each of four periods, twelve setters in all, each
     * independent.
     */
    private int visit_count;
    private int total_order_count;
    /**
     * Price totals are ints, so only whole units fit and no setter can receive a value above
     * 2,147,483,647.
     */
    private int total_price;
    private int daily_visit_count;
    private int daily_order_count;
    private int daily_total_price;
    private int weekly_visit_count;
    private int weekly_order_count;
    private int weekly_total_price;
    private int monthly_visit_count;
    private int monthly_order_count;
    private int monthly_total_price;
    private int yearly_visit_count;
    private int yearly_order_count;
    private int yearly_total_price;
    /**
     * amount and order are plain ints with no relation to the price or order counters enforced
     * here.
     */
    private int amount;
    private int order;
    private boolean selected;

    public List<String> getCust_list_route() {
        return cust_list_route;
    }

    public void setCust_list_route(List<String> cust_list_route) {
        this.cust_list_route = cust_list_route;
    }

    public void setSalesman_list(List<String> salesman_list) {
        this.salesman_list = salesman_list;
    }

    public int getRoute_id() {
        return route_id;
    }

    public void setRoute_id(int route_id) {
        this.route_id = route_id;
    }

    public int getOrg_id() {
        return org_id;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    public String getRoute_name() {
        return route_name;
    }

    public void setRoute_name(String route_name) {
        this.route_name = route_name;
    }

    public void setRoute_status(int route_status) {
        this.route_status = route_status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getAdd_dt() {
        return add_dt;
    }

    public void setAdd_dt(String add_dt) {
        this.add_dt = add_dt;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public void setRoute_notes(String route_notes) {
        this.route_notes = route_notes;
    }

    public void setRouteEnable(boolean routeEnable) {
        this.routeEnable = routeEnable;
    }

    public void setVisit_count(int visit_count) {
        this.visit_count = visit_count;
    }

    public void setTotal_order_count(int total_order_count) {
        this.total_order_count = total_order_count;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public void setDaily_visit_count(int daily_visit_count) {
        this.daily_visit_count = daily_visit_count;
    }

    public void setDaily_order_count(int daily_order_count) {
        this.daily_order_count = daily_order_count;
    }

    public void setDaily_total_price(int daily_total_price) {
        this.daily_total_price = daily_total_price;
    }

    public void setWeekly_visit_count(int weekly_visit_count) {
        this.weekly_visit_count = weekly_visit_count;
    }

    public void setWeekly_order_count(int weekly_order_count) {
        this.weekly_order_count = weekly_order_count;
    }

    public void setWeekly_total_price(int weekly_total_price) {
        this.weekly_total_price = weekly_total_price;
    }

    public void setMonthly_visit_count(int monthly_visit_count) {
        this.monthly_visit_count = monthly_visit_count;
    }

    public void setMonthly_order_count(int monthly_order_count) {
        this.monthly_order_count = monthly_order_count;
    }

    public void setMonthly_total_price(int monthly_total_price) {
        this.monthly_total_price = monthly_total_price;
    }

    public void setYearly_visit_count(int yearly_visit_count) {
        this.yearly_visit_count = yearly_visit_count;
    }

    public void setYearly_order_count(int yearly_order_count) {
        this.yearly_order_count = yearly_order_count;
    }

    public void setYearly_total_price(int yearly_total_price) {
        this.yearly_total_price = yearly_total_price;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Static nested class with no tie to an outer RoutesModel instance; unlike the outer class it
     * does not implement Serializable.
     */
    public static class Assignsalesreplst {

        private int user_id;
        private String user_fname;
        private String user_profile_pic;
        private int org_id;
        /**
         * customer_count and route_count are stored as supplied, not counted from any list in this
         * class.
         */
        private int customer_count;
        private int route_count;
        private int sup_id;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_fname() {
            return user_fname;
        }

        public void setUser_fname(String user_fname) {
            this.user_fname = user_fname;
        }

        public String getUser_profile_pic() {
            return user_profile_pic;
        }

        public void setUser_profile_pic(String user_profile_pic) {
            this.user_profile_pic = user_profile_pic;
        }

        public void setOrg_id(int org_id) {
            this.org_id = org_id;
        }

        public int getCustomer_count() {
            return customer_count;
        }

        public void setCustomer_count(int customer_count) {
            this.customer_count = customer_count;
        }

        public int getRoute_count() {
            return route_count;
        }

        public void setRoute_count(int route_count) {
            this.route_count = route_count;
        }

        public void setSup_id(int sup_id) {
            this.sup_id = sup_id;
        }
    }
}
