/*
 * Holds one order's summary data: ids, parties, status, dates, two pairs of coordinates, visit
 * details, totals and discount settings, plus a distance string and a ckbSelected flag. All
 * members are stored values with accessors and no logic, so nothing links related fields such as
 * the several totals or the id and order_id pair. Several discount amounts and the assigned
 * supplier id are strings here, while OrderDetailModel keeps their counterparts as numbers. Values
 * moved between the two models therefore need conversion.
 */
package com.fenratec.salestrendz.model;

public class OrderModel {

    /**
     * id and order_id are separate fields, each 0 until its own setter runs.
     */
    private int id;
    private int order_id;
    private int account_id;
    private String delivery_date;
    /**
     * A double, unlike the float money fields, so it keeps about fifteen significant digits.
     */
    private double order_weight;
    private int comp_ord_id;
    private String order_cust_name;
    private String order_sup_name;
    private int order_status;
    private String order_add_date;
    private String order_fname;
    private int order_user_id;
    private int order_cust_id;
    /**
     * An int supplier id kept apart from assign_sup_id, which is a String; setting one leaves the
     * other unchanged.
     */
    private int order_sup_id;
    private String assign_sup_name;
    private String order_type;
    /**
     * This amount, before_discount_total_price, after_discount_total_price and total_amount are
     * stored with no formula between them; the code that fills them sets their relation.
     */
    private float ord_total_amount;
    private String order_status_name;
    /**
     * latitude/longitude and order_latitude/order_longitude are two separate coordinate pairs held
     * as text. Each must be parsed before numeric use, and setting one pair leaves the other null.
     */
    private String latitude;
    private String longitude;
    private String comments;
    private String other_comments;
    private String delivery_address;
    /**
     * An int, while before_discount_total_price is a float, so any fraction is lost when a float
     * is cast into it: (int) 99.9f is 99.
     */
    private int before_discount_amount;
    private String mdf_dt;
    private int cust_type_id;
    private int sup_type_id;
    private int total_placed_qty;
    private int total_qty;
    private int org_id;
    private int add_by;
    private String add_by_name;
    private String visit_in_id;
    private String visit_in_time;
    private String visit_type;
    private int mdf_by;
    private String mdf_by_name;
    /**
     * A String here but an int in OrderDetailModel; copying it across with Integer.parseInt throws
     * NumberFormatException for null or non-numeric text.
     */
    private String assign_sup_id;
    private boolean is_offline;
    private float before_discount_total_price;
    private float after_discount_total_price;
    private float total_amount;
    private float cust_sup_discount_percentage;
    /**
     * Has its own field here, unlike OrderDetailModel, where getDiscount_percentage reads
     * generalDiscount.
     */
    private float discount_percentage;
    private float handling_charge;
    private String act_time;
    private String signature_Images;
    private int priceList_id;
    private String transportation_by;
    private String general_discount_type;
    /**
     * scheme_discount and cust_sup_discount are Strings here, while OrderDetailModel keeps them as
     * floats, so they must be parsed when moved across.
     */
    private String scheme_discount_type;
    private String scheme_discount;
    private String cust_sup_discount_type;
    private String cust_sup_discount;
    private String terms_conditions;
    /**
     * A String here and a float in OrderDetailModel.
     */
    private String handling_charge_type;
    private String account_name;
    private String moreTag;
    /**
     * false until setActivity_verify is called.
     */
    private boolean activity_verify;
    private String user_fname;
    private String add_dt;
    private String order_latitude;
    private String order_longitude;
    private String module;
    private String user_profile_pic;
    /**
     * Kept as text, so sorting on it orders characters, not numbers: "10" sorts before "9" unless
     * the value is parsed first.
     */
    private String distance;
    /**
     * false by default and read back through isCkbSelected; no other field depends on it.
     */
    private boolean ckbSelected;
    private String cust_type_name;

    /**
     * Writes only id; order_id has its own setter.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public double getOrder_weight() {
        return order_weight;
    }

    public void setOrder_weight(double order_weight) {
        this.order_weight = order_weight;
    }

    public int getComp_ord_id() {
        return comp_ord_id;
    }

    public void setComp_ord_id(int comp_ord_id) {
        this.comp_ord_id = comp_ord_id;
    }

    public String getOrder_cust_name() {
        return order_cust_name;
    }

    public void setOrder_cust_name(String order_cust_name) {
        this.order_cust_name = order_cust_name;
    }

    public String getOrder_sup_name() {
        return order_sup_name;
    }

    public void setOrder_sup_name(String order_sup_name) {
        this.order_sup_name = order_sup_name;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_add_date() {
        return order_add_date;
    }

    public void setOrder_add_date(String order_add_date) {
        this.order_add_date = order_add_date;
    }

    public String getOrder_fname() {
        return order_fname;
    }

    public void setOrder_fname(String order_fname) {
        this.order_fname = order_fname;
    }

    public void setOrder_user_id(int order_user_id) {
        this.order_user_id = order_user_id;
    }

    public int getOrder_cust_id() {
        return order_cust_id;
    }

    public void setOrder_cust_id(int order_cust_id) {
        this.order_cust_id = order_cust_id;
    }

    public void setOrder_sup_id(int order_sup_id) {
        this.order_sup_id = order_sup_id;
    }

    public String getAssign_sup_name() {
        return assign_sup_name;
    }

    public void setAssign_sup_name(String assign_sup_name) {
        this.assign_sup_name = assign_sup_name;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public float getOrd_total_amount() {
        return ord_total_amount;
    }

    public void setOrd_total_amount(float ord_total_amount) {
        this.ord_total_amount = ord_total_amount;
    }

    public String getOrder_status_name() {
        return order_status_name;
    }

    public void setOrder_status_name(String order_status_name) {
        this.order_status_name = order_status_name;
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

    public int getTotal_qty() {
        return total_qty;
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

    public void setVisit_in_id(String visit_in_id) {
        this.visit_in_id = visit_in_id;
    }

    public void setVisit_in_time(String visit_in_time) {
        this.visit_in_time = visit_in_time;
    }

    public void setVisit_type(String visit_type) {
        this.visit_type = visit_type;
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

    public void setIs_offline(boolean is_offline) {
        this.is_offline = is_offline;
    }

    public void setBefore_discount_total_price(float before_discount_total_price) {
        this.before_discount_total_price = before_discount_total_price;
    }

    public void setAfter_discount_total_price(float after_discount_total_price) {
        this.after_discount_total_price = after_discount_total_price;
    }

    public void setTotal_amount(float total_amount) {
        this.total_amount = total_amount;
    }

    public void setCust_sup_discount_percentage(float cust_sup_discount_percentage) {
        this.cust_sup_discount_percentage = cust_sup_discount_percentage;
    }

    public void setDiscount_percentage(float discount_percentage) {
        this.discount_percentage = discount_percentage;
    }

    public void setHandling_charge(float handling_charge) {
        this.handling_charge = handling_charge;
    }

    public void setAct_time(String act_time) {
        this.act_time = act_time;
    }

    public void setSignature_Images(String signature_Images) {
        this.signature_Images = signature_Images;
    }

    public void setPriceList_id(int priceList_id) {
        this.priceList_id = priceList_id;
    }

    public void setTransportation_by(String transportation_by) {
        this.transportation_by = transportation_by;
    }

    public void setGeneral_discount_type(String general_discount_type) {
        this.general_discount_type = general_discount_type;
    }

    public void setScheme_discount_type(String scheme_discount_type) {
        this.scheme_discount_type = scheme_discount_type;
    }

    public void setScheme_discount(String scheme_discount) {
        this.scheme_discount = scheme_discount;
    }

    public void setCust_sup_discount_type(String cust_sup_discount_type) {
        this.cust_sup_discount_type = cust_sup_discount_type;
    }

    public void setCust_sup_discount(String cust_sup_discount) {
        this.cust_sup_discount = cust_sup_discount;
    }

    public void setTerms_conditions(String terms_conditions) {
        this.terms_conditions = terms_conditions;
    }

    public void setHandling_charge_type(String handling_charge_type) {
        this.handling_charge_type = handling_charge_type;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setMoreTag(String moreTag) {
        this.moreTag = moreTag;
    }

    public boolean isActivity_verify() {
        return activity_verify;
    }

    public void setActivity_verify(boolean activity_verify) {
        this.activity_verify = activity_verify;
    }

    public void setUser_fname(String user_fname) {
        this.user_fname = user_fname;
    }

    public String getAdd_dt() {
        return add_dt;
    }

    public void setAdd_dt(String add_dt) {
        this.add_dt = add_dt;
    }

    public String getOrder_latitude() {
        return order_latitude;
    }

    public void setOrder_latitude(String order_latitude) {
        this.order_latitude = order_latitude;
    }

    public String getOrder_longitude() {
        return order_longitude;
    }

    public void setOrder_longitude(String order_longitude) {
        this.order_longitude = order_longitude;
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

    public boolean isCkbSelected() {
        return ckbSelected;
    }

    public void setCkbSelected(boolean ckbSelected) {
        this.ckbSelected = ckbSelected;
    }

    public String getCust_type_name() {
        return cust_type_name;
    }

    public int getId() {
        return id;
    }

    /**
     * The boolean getter prefix is added to the field name is_offline, giving isIs_offline; it
     * reads false until set.
     */
    public boolean isIs_offline() {
        return is_offline;
    }

    public int getOrg_id() {
        return org_id;
    }

    public int getAdd_by() {
        return add_by;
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

    /**
     * Returns the supplier id as text, null if setAssign_sup_id was never called.
     */
    public String getAssign_sup_id() {
        return assign_sup_id;
    }

    public String getAct_time() {
        return act_time;
    }

    /**
     * Returns the stored string unchanged; this class neither splits it nor checks it.
     */
    public String getSignature_Images() {
        return signature_Images;
    }
}
