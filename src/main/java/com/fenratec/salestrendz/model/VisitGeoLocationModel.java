/*
 * Holds one location entry as strings plus an int account id, through getters and setters that
 * store and return values unchanged with no other logic.
 */
package com.fenratec.salestrendz.model;

public class VisitGeoLocationModel {


    /**
     * No access modifier, so classes in the same package can read and write these fields directly
     * without the setters.
     */
    String activity_verify;
    String lead_id;
    /**
     * Coordinates are text; Double.parseDouble throws NumberFormatException for non-numeric text
     * and NullPointerException for null, so callers must handle both before using them as numbers.
     */
    String latitude;
    String longitude;
    String add_dt;
    String add_by;
    int account_id;

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public String getLead_id() {
        return lead_id;
    }

    public void setLead_id(String lead_id) {
        this.lead_id = lead_id;
    }

    public String getActivity_verify() {
        return activity_verify;
    }

    public void setActivity_verify(String activity_verify) {
        this.activity_verify = activity_verify;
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

    public String getAdd_dt() {
        return add_dt;
    }

    public void setAdd_dt(String add_dt) {
        this.add_dt = add_dt;
    }

    public String getAdd_by() {
        return add_by;
    }

    public void setAdd_by(String add_by) {
        this.add_by = add_by;
    }
}
