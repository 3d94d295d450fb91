/*
 * Holds one visit's saved details: visit id and in-time, customer or supplier type and ids,
 * account, organisation, company and user ids, a position as doubles, and ACT_FLAG. Instances are
 * Serializable, so whole objects can be written out and read back. No serialVersionUID is
 * declared, so the runtime derives one, and changing the fields makes older serialized copies
 * unreadable. Each setter and getter touches only its own field.
 */
package com.fenratec.salestrendz.model;

import java.io.Serializable;

public class Model_VisitBackup implements Serializable {

    private int id;
    /**
     * isBackup is an int, not a boolean, and has no getter here; any meaning of its values lies
     * outside this class.
     */
    private int isBackup;
    private String visit_id;
    private String visit_user_type;
    /**
     * cust_sup_type_id, cust_sup_type and cust_sup_id are set independently; no method checks that
     * the type id and the type string agree.
     */
    private int cust_sup_type_id;
    private String cust_sup_type;
    private String visit_in_time;
    private int account_id;
    private int cust_sup_id;
    private int org_id;
    private int comp_id;
    private int user_id;
    /**
     * Doubles default to 0.0, so an unset position reads as 0,0 and cannot be told apart from a
     * real one.
     */
    private double latitude;
    private double longitude;
    /**
     * A free-form string with no restriction on its values here; null until setACT_FLAG is called.
     */
    private String ACT_FLAG;

    public void setId(int id) {
        this.id = id;
    }

    public void setIsBackup(int isBackup) {
        this.isBackup = isBackup;
    }

    public String getVisit_id() {
        return visit_id;
    }

    public void setVisit_id(String visit_id) {
        this.visit_id = visit_id;
    }

    public String getVisit_user_type() {
        return visit_user_type;
    }

    public void setVisit_user_type(String visit_user_type) {
        this.visit_user_type = visit_user_type;
    }

    public int getCust_sup_type_id() {
        return cust_sup_type_id;
    }

    public void setCust_sup_type_id(int cust_sup_type_id) {
        this.cust_sup_type_id = cust_sup_type_id;
    }

    public String getCust_sup_type() {
        return cust_sup_type;
    }

    public void setCust_sup_type(String cust_sup_type) {
        this.cust_sup_type = cust_sup_type;
    }

    public String getVisit_in_time() {
        return visit_in_time;
    }

    public void setVisit_in_time(String visit_in_time) {
        this.visit_in_time = visit_in_time;
    }

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public int getCust_sup_id() {
        return cust_sup_id;
    }

    public void setCust_sup_id(int cust_sup_id) {
        this.cust_sup_id = cust_sup_id;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    public void setComp_id(int comp_id) {
        this.comp_id = comp_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getACT_FLAG() {
        return ACT_FLAG;
    }

    public void setACT_FLAG(String ACT_FLAG) {
        this.ACT_FLAG = ACT_FLAG;
    }
}
