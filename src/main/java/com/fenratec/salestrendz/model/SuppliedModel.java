/*
 * Mutable record of one supply against an order: order, product and quantity, price, lr_no,
 * invoice amount, date and number, comments, customer or supplier name, the recording user, two
 * coordinate pairs, a distance and a module label. Invoice amount, dates, coordinates and distance
 * are text while quantity and price are numeric, and no method converts between them.
 */
package com.fenratec.salestrendz.model;

public class SuppliedModel {

    private int cust_id;
    private String user_fname;
    private String add_dt;
    /**
     * activity_verify is a primitive boolean, false until set.
     */
    private boolean activity_verify;
    private int ord_id;
    private int prod_id;
    /**
     * qty is an int and prod_price a float, and nothing here multiplies them; invoice_amount is a
     * separate string, so it need not equal qty × prod_price.
     */
    private int qty;
    private String prod_name;
    /**
     * product is a String here, while prod_id and prod_name identify the product separately; the
     * class does not link them.
     */
    private String product;
    private String lr_no;
    private String invoice_amount;
    private String invoice_date;
    private String invoice_no;
    private String comments;
    private String cust_name;
    /**
     * supplied_latitude/supplied_longitude and latitude/longitude are two distinct coordinate
     * pairs as text; distance is stored, not computed from them.
     */
    private String supplied_latitude;
    private String supplied_longitude;
    private String latitude;
    private String longitude;
    private String module;
    private String user_profile_pic;
    private String distance;
    /**
     * A float keeps about seven significant digits: 16777217 stored here reads back as 16777216.0,
     * and 0.1f is not exactly 0.1.
     */
    private float prod_price;
    /**
     * sup_id and cust_id can be written but not read back through this class, while sup_name and
     * cust_name can be both.
     */
    private int sup_id;
    private String sup_name;
    private String cust_type_name;

    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }

    public String getUser_fname() {
        return user_fname;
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

    public boolean isActivity_verify() {
        return activity_verify;
    }

    public void setActivity_verify(boolean activity_verify) {
        this.activity_verify = activity_verify;
    }

    public int getOrd_id() {
        return ord_id;
    }

    public void setOrd_id(int ord_id) {
        this.ord_id = ord_id;
    }

    public void setProd_id(int prod_id) {
        this.prod_id = prod_id;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setProd_name(String prod_name) {
        this.prod_name = prod_name;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getLr_no() {
        return lr_no;
    }

    public void setLr_no(String lr_no) {
        this.lr_no = lr_no;
    }

    public String getInvoice_amount() {
        return invoice_amount;
    }

    public void setInvoice_amount(String invoice_amount) {
        this.invoice_amount = invoice_amount;
    }

    public String getInvoice_date() {
        return invoice_date;
    }

    public void setInvoice_date(String invoice_date) {
        this.invoice_date = invoice_date;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getSupplied_latitude() {
        return supplied_latitude;
    }

    public void setSupplied_latitude(String supplied_latitude) {
        this.supplied_latitude = supplied_latitude;
    }

    public String getSupplied_longitude() {
        return supplied_longitude;
    }

    public void setSupplied_longitude(String supplied_longitude) {
        this.supplied_longitude = supplied_longitude;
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

    public void setProd_price(float prod_price) {
        this.prod_price = prod_price;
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

    /**
     * cust_type_name has a getter but no setter, so through this class's methods it stays null.
     */
    public String getCust_type_name() {
        return cust_type_name;
    }
}
