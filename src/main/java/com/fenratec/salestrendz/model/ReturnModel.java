/*
 * Mutable record of one product return made on a visit: the customer or supplier with id and name,
 * the user type, the logging user's id, name and picture, two coordinate pairs and a distance as
 * text, added, return and visit times, a reason, comments, module and verification and offline
 * flags. ReturnProductList holds one returned product's quantities. Setters store values as given
 * without parsing, so text stays text and unset fields keep Java defaults.
 */
package com.fenratec.salestrendz.model;

import java.util.List;

public class ReturnModel {

    /**
     * product_list holds plain strings, not ReturnProductList entries, and is kept apart from the
     * int product field; the setter stores the caller's reference, so later changes to that list
     * show through.
     */
    private List<String> product_list;
    /**
     * id and returns_id are distinct values with separate setters; only returns_id can be read
     * back.
     */
    private int id;
    private int returns_id;
    private int cust_id;
    private String cust_name;
    private int sup_id;
    private String sup_name;
    private String user_type;
    private String add_dt;
    /**
     * return_latitude/return_longitude and latitude/longitude are two coordinate pairs held as
     * Strings; nothing here parses them, so any text is kept unchanged, and distance is a stored
     * string rather than something computed from these pairs.
     */
    private String return_latitude;
    private String return_longitude;
    private String latitude;
    private String longitude;
    private String returns_date;
    private String status;
    private String return_comments;
    /**
     * add_by is an int id set separately from user_fname; this class does not check that they
     * describe the same user.
     */
    private int add_by;
    private String user_fname;
    private String user_profile_pic;
    private boolean is_offline;
    private int org_id;
    private int reason_id;
    private String reason_name;
    private String visit_in_id;
    private String visit_in_time;
    private String visit_type;
    private String act_Time;
    private boolean activity_verify;
    private String module;
    private String distance;
    private int product;
    private String cust_type_name;

    public void setProduct_list(List<String> product_list) {
        this.product_list = product_list;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getReturns_id() {
        return returns_id;
    }

    public void setReturns_id(int returns_id) {
        this.returns_id = returns_id;
    }

    public int getCust_id() {
        return cust_id;
    }

    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public int getSup_id() {
        return sup_id;
    }

    public void setSup_id(int sup_id) {
        this.sup_id = sup_id;
    }

    public String getSup_name() {
        return sup_name;
    }

    public void setSup_name(String sup_name) {
        this.sup_name = sup_name;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getAdd_dt() {
        return add_dt;
    }

    public void setAdd_dt(String add_dt) {
        this.add_dt = add_dt;
    }

    public String getReturn_latitude() {
        return return_latitude;
    }

    public void setReturn_latitude(String return_latitude) {
        this.return_latitude = return_latitude;
    }

    public String getReturn_longitude() {
        return return_longitude;
    }

    public void setReturn_longitude(String return_longitude) {
        this.return_longitude = return_longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getReturns_date() {
        return returns_date;
    }

    public void setReturns_date(String returns_date) {
        this.returns_date = returns_date;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReturn_comments(String return_comments) {
        this.return_comments = return_comments;
    }

    public void setAdd_by(int add_by) {
        this.add_by = add_by;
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

    public void setIs_offline(boolean is_offline) {
        this.is_offline = is_offline;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    public void setReason_id(int reason_id) {
        this.reason_id = reason_id;
    }

    public void setReason_name(String reason_name) {
        this.reason_name = reason_name;
    }

    public void setVisit_in_id(String visit_in_id) {
        this.visit_in_id = visit_in_id;
    }

    public void setVisit_in_time(String visit_in_time) {
        this.visit_in_time = visit_in_time;
    }

    public void setVisit_type(String visit_type) {
        this.visit_type = visit_type;
    }

    public void setAct_Time(String act_Time) {
        this.act_Time = act_Time;
    }

    public boolean isActivity_verify() {
        return activity_verify;
    }

    public void setActivity_verify(boolean activity_verify) {
        this.activity_verify = activity_verify;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setProduct(int product) {
        this.product = product;
    }

    /**
     * No setter exists for cust_type_name, so through this class's own methods it stays null.
     */
    public String getCust_type_name() {
        return cust_type_name;
    }

    /**
     * Static nested class, so it can be built without an outer ReturnModel; returns_id ties a line
     * back to its return only by value, not by reference.
     */
    public static class ReturnProductList {

        private int return_prod_list_id;
        private int prod_id;
        private String prod_name;
        private int return_qty;
        private int returns_id;
        /**
         * cases, unitPerCases and units are stored as given and return_qty is set on its own:
         * after setCases(2), setUnitPerCases(12) and setUnits(3), return_qty still holds whatever
         * setReturn_qty last received (0 if never), not 2 × 12 + 3 = 27.
         */
        private int cases;
        private int unitPerCases;
        private int units;

        public void setReturn_prod_list_id(int return_prod_list_id) {
            this.return_prod_list_id = return_prod_list_id;
        }

        public void setProd_id(int prod_id) {
            this.prod_id = prod_id;
        }

        public void setProd_name(String prod_name) {
            this.prod_name = prod_name;
        }

        public void setReturn_qty(int return_qty) {
            this.return_qty = return_qty;
        }

        public void setReturns_id(int returns_id) {
            this.returns_id = returns_id;
        }

        public void setCases(int cases) {
            this.cases = cases;
        }

        public void setUnitPerCases(int unitPerCases) {
            this.unitPerCases = unitPerCases;
        }

        public void setUnits(int units) {
            this.units = units;
        }

        public String getProd_name() {
            return prod_name;
        }

        public int getReturn_qty() {
            return return_qty;
        }
    }
}
