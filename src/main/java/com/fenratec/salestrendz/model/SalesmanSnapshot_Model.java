/*
 * Read-only snapshot of a salesman's position and check-in time; lat and lng are boxed Doubles, so
 * they read null when absent and unboxing them then throws NullPointerException.
 */
package com.fenratec.salestrendz.model;

public class SalesmanSnapshot_Model {

    private String user_id;
    private Double lng;
    private Double lat;
    private String check_inTime;

    public String getUser_id() {
        return user_id;
    }

    public Double getLng() {
        return lng;
    }

    public Double getLat() {
        return lat;
    }

    public String getCheck_inTime() {
        return check_inTime;
    }
}
