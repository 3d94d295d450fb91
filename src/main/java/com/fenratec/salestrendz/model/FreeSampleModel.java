/*
 * Holds one free-sample record as a plain mutable bean: customer and supplier names and ids,
 * amounts, quantities, status, audit fields, visit details, two coordinate pairs and display
 * strings such as distance and profile picture. Every method only stores or returns its own field,
 * with no validation, conversion or syncing between related fields. A value read back is exactly
 * what the last setter call, or a reflective filler, put there. Unset ints read 0, booleans false
 * and Strings null, so a 0 id or amount cannot be told apart from one that was never set. Several
 * fields have a setter but no getter and can be read back only by reflection.
 */
package com.fenratec.salestrendz.model;

public class FreeSampleModel {

    /**
     * Three separate ids live here: id, free_sample_id and sample_id. Setting one never updates
     * the others, so a caller must set the same one it later reads.
     */
    private int id;
    private int free_sample_id;
    private String cust_name;
    private String sup_name;
    private int status;
    /**
     * add_date and add_dt are independent strings. setAdd_date does not change what getAdd_dt
     * returns, and add_date has no getter in this class.
     */
    private String add_date;
    private String free_sample_fname;
    private int user_id;
    private int cust_id;
    private int sup_id;
    private String assign_sup_name;
    private String order_type;
    /**
     * Amounts are ints, so a fractional value cannot be stored. before_discount_amount is likewise
     * an int, and the class never derives one amount from the other or compares them.
     */
    private int free_sample_total_amount;
    private String status_name;
    /**
     * Coordinates stay as text and are never parsed here, so a reader must convert them and handle
     * null or non-numeric strings. free_sample_latitude and free_sample_longitude form a second,
     * separate pair that no method compares with this one.
     */
    private String latitude;
    private String longitude;
    private String comments;
    private String other_comments;
    private String delivery_address;
    private int before_discount_amount;
    private String mdf_dt;
    private int cust_type_id;
    private int sup_type_id;
    /**
     * total_placed_qty and total_qty are separate counts; nothing here checks that one is no
     * larger than the other.
     */
    private int total_placed_qty;
    private int total_qty;
    private int org_id;
    private int add_by;
    private String add_by_name;
    private int mdf_by;
    private String mdf_by_name;
    /**
     * assign_sup_id is a String while sup_id is an int, and assign_sup_name sits apart from
     * sup_name. No setter copies values between these pairs.
     */
    private String assign_sup_id;
    private String visit_in_id;
    private String visit_in_time;
    private String visit_type;
    private String act_time;
    /**
     * Reads false until setIs_offline(true) is called; its getter is named isIs_offline.
     */
    private boolean is_offline;
    private String add_dt;
    private boolean activity_verify;
    private int sample_id;
    private int sup_assigned_id;
    private String user_fname;
    private String moreTag;
    private String product_detail;
    private String free_sample_latitude;
    private String free_sample_longitude;
    private String module;
    private String user_profile_pic;
    /**
     * Stored exactly as given; the class never computes it from either coordinate pair.
     */
    private String distance;
    private String cust_type_name;

    public void setId(int id) {
        this.id = id;
    }

    public void setFree_sample_id(int free_sample_id) {
        this.free_sample_id = free_sample_id;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getSup_name() {
        return sup_name;
    }

    public void setSup_name(String sup_name) {
        this.sup_name = sup_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public void setFree_sample_fname(String free_sample_fname) {
        this.free_sample_fname = free_sample_fname;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }

    public void setSup_id(int sup_id) {
        this.sup_id = sup_id;
    }

    public void setAssign_sup_name(String assign_sup_name) {
        this.assign_sup_name = assign_sup_name;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setFree_sample_total_amount(int free_sample_total_amount) {
        this.free_sample_total_amount = free_sample_total_amount;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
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

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setOther_comments(String other_comments) {
        this.other_comments = other_comments;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public void setBefore_discount_amount(int before_discount_amount) {
        this.before_discount_amount = before_discount_amount;
    }

    public void setMdf_dt(String mdf_dt) {
        this.mdf_dt = mdf_dt;
    }

    public void setCust_type_id(int cust_type_id) {
        this.cust_type_id = cust_type_id;
    }

    public void setSup_type_id(int sup_type_id) {
        this.sup_type_id = sup_type_id;
    }

    public void setTotal_placed_qty(int total_placed_qty) {
        this.total_placed_qty = total_placed_qty;
    }

    public void setTotal_qty(int total_qty) {
        this.total_qty = total_qty;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    public void setAdd_by(int add_by) {
        this.add_by = add_by;
    }

    public void setAdd_by_name(String add_by_name) {
        this.add_by_name = add_by_name;
    }

    public void setMdf_by(int mdf_by) {
        this.mdf_by = mdf_by;
    }

    public void setMdf_by_name(String mdf_by_name) {
        this.mdf_by_name = mdf_by_name;
    }

    public void setAssign_sup_id(String assign_sup_id) {
        this.assign_sup_id = assign_sup_id;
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

    public void setIs_offline(boolean is_offline) {
        this.is_offline = is_offline;
    }

    public String getAdd_dt() {
        return add_dt;
    }

    public void setAdd_dt(String add_dt) {
        this.add_dt = add_dt;
    }

    public boolean isActivity_verify() {
        return activity_verify;
    }

    public void setActivity_verify(boolean activity_verify) {
        this.activity_verify = activity_verify;
    }

    public int getSample_id() {
        return sample_id;
    }

    public void setSample_id(int sample_id) {
        this.sample_id = sample_id;
    }

    public void setSup_assigned_id(int sup_assigned_id) {
        this.sup_assigned_id = sup_assigned_id;
    }

    public String getUser_fname() {
        return user_fname;
    }

    public void setUser_fname(String user_fname) {
        this.user_fname = user_fname;
    }

    public void setMoreTag(String moreTag) {
        this.moreTag = moreTag;
    }

    public String getProduct_detail() {
        return product_detail;
    }

    public void setProduct_detail(String product_detail) {
        this.product_detail = product_detail;
    }

    public String getFree_sample_latitude() {
        return free_sample_latitude;
    }

    public void setFree_sample_latitude(String free_sample_latitude) {
        this.free_sample_latitude = free_sample_latitude;
    }

    public String getFree_sample_longitude() {
        return free_sample_longitude;
    }

    public void setFree_sample_longitude(String free_sample_longitude) {
        this.free_sample_longitude = free_sample_longitude;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getUser_profile_pic() {
        return user_profile_pic;
    }

    public void setUser_profile_pic(String user_profile_pic) {
        this.user_profile_pic = user_profile_pic;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * cust_type_name has no setter here, so this returns null unless the field was filled by
     * reflection.
     */
    public String getCust_type_name() {
        return cust_type_name;
    }

    public int getId() {
        return id;
    }

    public int getFree_sample_id() {
        return free_sample_id;
    }

    public boolean isIs_offline() {
        return is_offline;
    }

    public int getCust_id() {
        return cust_id;
    }

    public int getSup_id() {
        return sup_id;
    }

    public int getAdd_by() {
        return add_by;
    }

    public int getOrg_id() {
        return org_id;
    }

    public String getAssign_sup_id() {
        return assign_sup_id;
    }

    public String getComments() {
        return comments;
    }

    public String getVisit_in_id() {
        return visit_in_id;
    }

    public String getVisit_in_time() {
        return visit_in_time;
    }

    public String getVisit_type() {
        return visit_type;
    }

    public String getAct_time() {
        return act_time;
    }
}
