package com.fenratec.salestrendz.model;

public class VisitFreeSampleModel {

    private Object cust_name;
    private Object module;
    private Object freesample_latitude;
    private Object freesample_longitude;
    private Object activity_verify;
    private Object latitude;
    private Object longitude;
    private Object sample_id;
    private Object user_fname;
    private Object add_dt;
    private Object products;

    public Object getCust_name() {
        return cust_name;
    }

    public Object getModule() {
        return module;
    }

    public Object getFreesample_latitude() {
        return freesample_latitude;
    }

    public Object getFreesample_longitude() {
        return freesample_longitude;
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

    public Object getSample_id() {
        return sample_id;
    }

    public Object getUser_fname() {
        return user_fname;
    }

    public Object getAdd_dt() {
        return add_dt;
    }

    public Object getProducts() {
        return products;
    }

    public static class products {

        private Object prod_name;

        public Object getProd_name() {
            return prod_name;
        }

    }

}
