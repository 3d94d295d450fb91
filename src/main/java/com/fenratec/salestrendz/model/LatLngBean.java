/*
 * Carries one located point for a user or customer: coordinates as strings, a time string, user,
 * company and organisation ids, title and snippet text, customer details and a numeric
 * cust_distance. Every method is a direct store or read, with no validation or conversion. Many
 * fields are set but never read back in this class, so their values matter only to code that
 * inspects the object reflectively.
 */
package com.fenratec.salestrendz.model;

public class LatLngBean {

    private int id;
    /**
     * latitude and longitude stay strings. Callers parse them and must handle null, empty or
     * malformed text, since nothing here checks them.
     */
    private String latitude;
    private String longitude;
    private String time;
    private int user_id;
    private String user_fname;
    private int comp_id;
    private int org_id;
    private boolean is_offline;
    private int user_type_id;
    private String title;
    private String snippet;
    /**
     * add_dt has a getter but no setter, so getAdd_dt returns null unless the field was filled by
     * reflection.
     */
    private String add_dt;
    /**
     * cust_id and account_id are separate ints, both 0 until set. A 0 therefore means either
     * "never set" or a real zero id.
     */
    private int cust_id;
    private int account_id;
    private String cust_name;
    private String cust_sup_name;
    private int cust_type_id;
    private String cust_address;
    private String route_name;
    private String cust_type_name;
    /**
     * Unlike the string coordinates, this is a double and defaults to 0.0. No method here computes
     * it; it holds whatever setCust_distance last stored.
     */
    private double cust_distance;

    public void setId(int id) {
        this.id = id;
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

    public void setTime(String time) {
        this.time = time;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_fname(String user_fname) {
        this.user_fname = user_fname;
    }

    public void setComp_id(int comp_id) {
        this.comp_id = comp_id;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    public void setIs_offline(boolean is_offline) {
        this.is_offline = is_offline;
    }

    public void setUser_type_id(int user_type_id) {
        this.user_type_id = user_type_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getAdd_dt() {
        return add_dt;
    }

    public int getCust_id() {
        return cust_id;
    }

    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public void setCust_sup_name(String cust_sup_name) {
        this.cust_sup_name = cust_sup_name;
    }

    public int getCust_type_id() {
        return cust_type_id;
    }

    public void setCust_type_id(int cust_type_id) {
        this.cust_type_id = cust_type_id;
    }

    public String getCust_address() {
        return cust_address;
    }

    public void setCust_address(String cust_address) {
        this.cust_address = cust_address;
    }

    public void setRoute_name(String route_name) {
        this.route_name = route_name;
    }

    public void setCust_type_name(String cust_type_name) {
        this.cust_type_name = cust_type_name;
    }

    public double getCust_distance() {
        return cust_distance;
    }

    public void setCust_distance(double cust_distance) {
        this.cust_distance = cust_distance;
    }
}
