package com.fenratec.salestrendz.model;

public class Model_ActivitySummary {

    private Object user_name;
    private Object designation;
    private Object order_total;
    private Object total_visits;
    private Object collection_total;
    private Object checkin_date_time;
    private Object checkout_date_time;

    public Object getUser_name() {
        return user_name;
    }

    public Object getDesignation() {
        return designation;
    }

    public Object getOrder_total() {
        return order_total;
    }

    public Object getTotal_visits() {
        return total_visits;
    }

    public Object getCollection_total() {
        return collection_total;
    }

    public Object getCheckin_date_time() {
        return checkin_date_time;
    }

    public Object getCheckout_date_time() {
        return checkout_date_time;
    }

}
