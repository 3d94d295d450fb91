/*
 * Holds one payment collection record: the receipt number and amount, the customer and supplier it
 * belongs to, who added it and when, where it was taken, the payment mode, the visit it happened
 * in, and flags for verification and offline entry. It is a plain bean with no logic. Every field
 * has its own accessor, and no setter checks or converts its input. Both coordinate pairs and the
 * distance are kept as strings, so a caller must parse them before doing any arithmetic.
 */
package com.fenratec.salestrendz.model;

import java.util.List;

public class CollectionModel {

    /**
     * setOrder_list stores the given list reference, so changes the caller makes later show
     * through getOrder_list.
     */
    private List<String> order_list;
    private int id;
    private int coll_id;
    private String coll_reciept_no;
    /**
     * A whole int, so the type holds no fractional part of an amount.
     */
    private int coll_amount;
    /**
     * cust_id and sup_id read 0 until they are set, so 0 cannot be told apart from an id that was
     * never set.
     */
    private int cust_id;
    private String cust_name;
    private int sup_id;
    private String sup_name;
    private String user_type;
    /**
     * add_dt and coll_date are free text; they are not checked against each other or parsed into
     * dates.
     */
    private String add_dt;
    private String coll_latitude;
    private String coll_longitude;
    /**
     * A second coordinate pair, separate from coll_latitude and coll_longitude. Each pair has its
     * own setters, and nothing copies one pair into the other.
     */
    private String latitude;
    private String longitude;
    private String coll_date;
    private String status;
    private int add_by;
    private String user_fname;
    private String user_profile_pic;
    /**
     * Starts false. Its getter is isIs_offline, because the bean rule for a boolean adds "is" to
     * the field name is_offline.
     */
    private boolean is_offline;
    private int org_id;
    private int payment_mode_type_id;
    private String payment_mode_type_name;
    private String coll_payment_text;
    /**
     * visit_in_id is a String, unlike the int ids above, so a caller comparing it with an int id
     * must convert one of them.
     */
    private String visit_in_id;
    private String visit_in_time;
    private String visit_type;
    private String act_time;
    /**
     * A boolean here, while CustomFormModel.CustomFormLstBean keeps a field of the same name as a
     * String.
     */
    private boolean activity_verify;
    private String module;
    /**
     * Text, so distance values sort and compare as strings unless a caller parses them.
     */
    private String distance;
    /**
     * Has a getter but no setter, so it stays null unless something fills the private field
     * directly, for example a reflective parser.
     */
    private String cust_type_name;

    public List<String> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<String> order_list) {
        this.order_list = order_list;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getColl_id() {
        return coll_id;
    }

    public void setColl_id(int coll_id) {
        this.coll_id = coll_id;
    }

    public void setColl_reciept_no(String coll_reciept_no) {
        this.coll_reciept_no = coll_reciept_no;
    }

    public int getColl_amount() {
        return coll_amount;
    }

    public void setColl_amount(int coll_amount) {
        this.coll_amount = coll_amount;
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

    public String getColl_latitude() {
        return coll_latitude;
    }

    public void setColl_latitude(String coll_latitude) {
        this.coll_latitude = coll_latitude;
    }

    public String getColl_longitude() {
        return coll_longitude;
    }

    public void setColl_longitude(String coll_longitude) {
        this.coll_longitude = coll_longitude;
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

    public String getColl_date() {
        return coll_date;
    }

    public void setColl_date(String coll_date) {
        this.coll_date = coll_date;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public void setPayment_mode_type_id(int payment_mode_type_id) {
        this.payment_mode_type_id = payment_mode_type_id;
    }

    public String getPayment_mode_type_name() {
        return payment_mode_type_name;
    }

    public void setPayment_mode_type_name(String payment_mode_type_name) {
        this.payment_mode_type_name = payment_mode_type_name;
    }

    public String getColl_payment_text() {
        return coll_payment_text;
    }

    public void setColl_payment_text(String coll_payment_text) {
        this.coll_payment_text = coll_payment_text;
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

    public String getCust_type_name() {
        return cust_type_name;
    }

    public int getId() {
        return id;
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

    public int getPayment_mode_type_id() {
        return payment_mode_type_id;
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
}
