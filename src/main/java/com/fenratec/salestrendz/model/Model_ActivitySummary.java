/*
 * Read-only summary with user name, designation, order and collection totals, a visit count and
 * check-in/out times. With no setters, its values arrive only through reflection or
 * deserialization.
 */
package com.fenratec.salestrendz.model;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so the runtime derives one from the class structure.
 * Adding or removing members makes previously serialized instances unreadable.
 */
public class Model_ActivitySummary implements Serializable {

    private String user_name;
    private String designation;
    /**
     * Totals are strings that callers must parse; only total_visits is numeric, and it defaults to
     * 0.
     */
    private String order_total;
    private int total_visits;
    private String collection_total;
    private String checkin_date_time;
    private String checkout_date_time;

    public String getUser_name() {
        return user_name;
    }

    public String getDesignation() {
        return designation;
    }

    public String getOrder_total() {
        return order_total;
    }

    public int getTotal_visits() {
        return total_visits;
    }

    public String getCollection_total() {
        return collection_total;
    }

    public String getCheckin_date_time() {
        return checkin_date_time;
    }

    public String getCheckout_date_time() {
        return checkout_date_time;
    }
}
