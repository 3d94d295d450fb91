package com.fenratec.salestrendz.model;

public class Model_Brochure {

    private Object account_id;
    private Object brochure_id;
    private Object activity_verify;
    private Object latitude;
    private Object longitude;
    private Object add_dt;
    private Object brochure_name;

    public Object getAccount_id() {
        return account_id;
    }

    public Object getBrochure_id() {
        return brochure_id;
    }

    public Object getActivity_verify() {
        return activity_verify;
    }

    public Object getLatitude() {
        return latitude;
    }

    public Object getLongitude() {
        return longitude;
    }

    public Object getAdd_dt() {
        return add_dt;
    }

    public Object getBrochure_name() {
        return brochure_name;
    }

}
