package com.fenratec.salestrendz.model;

public class SalesmanSnapshot_Model {

    private Object user_id;
    private Object lng;
    private Object lat;
    private Object check_inTime;

    public Object getUser_id() {
        return user_id;
    }

    public Object getLng() {
        return lng;
    }

    public Object getLat() {
        return lat;
    }

    public Object getCheck_inTime() {
        return check_inTime;
    }

}
