package com.fenratec.salestrendz.model;

public class Visit_OrderSupply {

    private Object module;
    private Object ord_supplied_latitude;
    private Object ord_supplied_longitude;
    private Object activity_verify;
    private Object latitude;
    private Object longitude;
    private Object ord_id;
    private Object user_fname;
    private Object add_dt;
    private Object product;
    private Object invoice_no;
    private Object invoice_date;
    private Object comments;
    private Object lr_no;
    private Object invoice_amount;

    public Object getModule() {
        return module;
    }

    public Object getOrd_supplied_latitude() {
        return ord_supplied_latitude;
    }

    public Object getOrd_supplied_longitude() {
        return ord_supplied_longitude;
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

    public Object getOrd_id() {
        return ord_id;
    }

    public Object getUser_fname() {
        return user_fname;
    }

    public Object getAdd_dt() {
        return add_dt;
    }

    public Object getProduct() {
        return product;
    }

    public Object getInvoice_no() {
        return invoice_no;
    }

    public Object getInvoice_date() {
        return invoice_date;
    }

    public Object getComments() {
        return comments;
    }

    public Object getLr_no() {
        return lr_no;
    }

    public Object getInvoice_amount() {
        return invoice_amount;
    }

    public static class Product {

        private Object prod_name;

        public Object getProd_name() {
            return prod_name;
        }

    }

}
