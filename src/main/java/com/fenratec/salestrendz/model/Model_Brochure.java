/*
 * Read-only brochure entry holding account and brochure ids, name, verification flag, coordinates
 * and add date. Having no setters, it is filled only reflectively.
 */
package com.fenratec.salestrendz.model;

public class Model_Brochure {

    private int account_id;
    private String brochure_id;
    private boolean activity_verify;
    private String latitude;
    private String longitude;
    private String add_dt;
    private String brochure_name;

    public int getAccount_id() {
        return account_id;
    }

    public String getBrochure_id() {
        return brochure_id;
    }

    /**
     * This boolean getter uses a get prefix rather than is, and returns false when the field was
     * never filled.
     */
    public boolean getActivity_verify() {
        return activity_verify;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAdd_dt() {
        return add_dt;
    }

    public String getBrochure_name() {
        return brochure_name;
    }
}
