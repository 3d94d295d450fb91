/*
 * Mutable record of one stock entry taken on a visit: the customer or supplier it concerns, user
 * type, the logging user's id, name and picture, two coordinate pairs and a distance as text,
 * stock and added dates, status, comments, visit id, time and type, module, and verification and
 * offline flags. StockProductList carries one product's counted quantities. Setters store
 * arguments as given without parsing, so text keeps its arriving format and unset fields keep
 * defaults of 0, null and false.
 */
package com.fenratec.salestrendz.model;

import java.util.List;

public class StockModel {

    /**
     * The setter keeps the caller's list reference, not a copy; this list of strings is
     * independent of the int product field and of StockProductList.
     */
    private List<String> product_list;
    private int id;
    /**
     * stock_id is readable and writable, while id only has a setter; the two are separate values.
     */
    private int stock_id;
    /**
     * cust_id and sup_id are ints set independently of cust_name and sup_name; nothing here checks
     * that an id matches its name.
     */
    private int cust_id;
    private String cust_name;
    private int sup_id;
    private String sup_name;
    private String user_type;
    private String add_dt;
    /**
     * stock_latitude/stock_longitude and latitude/longitude are two separate coordinate pairs held
     * as text, and distance is a stored string, not derived from them.
     */
    private String stock_latitude;
    private String stock_longitude;
    private String latitude;
    private String longitude;
    private String stock_date;
    private String status;
    private String stock_comments;
    private int add_by;
    private String user_fname;
    private String user_profile_pic;
    private boolean is_offline;
    private int org_id;
    private String visit_in_id;
    private String visit_in_time;
    private String visit_type;
    private String act_time;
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

    public int getStock_id() {
        return stock_id;
    }

    public void setStock_id(int stock_id) {
        this.stock_id = stock_id;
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

    public String getStock_latitude() {
        return stock_latitude;
    }

    public void setStock_latitude(String stock_latitude) {
        this.stock_latitude = stock_latitude;
    }

    public String getStock_longitude() {
        return stock_longitude;
    }

    public void setStock_longitude(String stock_longitude) {
        this.stock_longitude = stock_longitude;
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

    public void setStock_date(String stock_date) {
        this.stock_date = stock_date;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStock_comments() {
        return stock_comments;
    }

    public void setStock_comments(String stock_comments) {
        this.stock_comments = stock_comments;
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

    public void setVisit_in_id(String visit_in_id) {
        this.visit_in_id = visit_in_id;
    }

    public void setVisit_in_time(String visit_in_time) {
        this.visit_in_time = visit_in_time;
    }

    public void setVisit_type(String visit_type) {
        this.visit_type = visit_type;
    }

    public void setAct_time(String act_time) {
        this.act_time = act_time;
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
     * No setter exists for cust_type_name, so through this class's methods it stays null.
     */
    public String getCust_type_name() {
        return cust_type_name;
    }

    /**
     * Static nested class usable without an outer StockModel; stock_id links a line to its stock
     * entry only by value.
     */
    public static class StockProductList {

        private int stock_prod_list_id;
        private int prod_id;
        private String prod_name;
        private int stock_qty;
        private int stock_id;
        /**
         * cases, unitPerCases, units and stock_qty are each set separately: setting 4 cases of 6
         * units per case plus 1 unit leaves stock_qty at whatever setStock_qty last received, not
         * 4 × 6 + 1 = 25.
         */
        private int cases;
        private int unitPerCases;
        private int units;

        public void setStock_prod_list_id(int stock_prod_list_id) {
            this.stock_prod_list_id = stock_prod_list_id;
        }

        public void setProd_id(int prod_id) {
            this.prod_id = prod_id;
        }

        public String getProd_name() {
            return prod_name;
        }

        public void setProd_name(String prod_name) {
            this.prod_name = prod_name;
        }

        /**
         * stock_qty is the only quantity readable back; the case and unit breakdown can be written
         * but not read through this class.
         */
        public int getStock_qty() {
            return stock_qty;
        }

        public void setStock_qty(int stock_qty) {
            this.stock_qty = stock_qty;
        }

        public void setStock_id(int stock_id) {
            this.stock_id = stock_id;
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
    }
}
