/*
 * Mutable record of one order tracker entry: the order, customer, user and supplier ids, a status,
 * two date strings and a statement text, read and written through getters and setters. Dates are
 * kept as Strings exactly as given; the class neither parses nor formats them.
 */
package com.fenratec.salestrendz.orderbooking.model;

public class OrderTracker_Model {

    private int ote_id;
    private int ote_ord_id;
    private int ote_cust_id;
    private String ote_status;
    /**
     * ote_created_date and date are separate fields, and nothing here keeps them in step.
     */
    private String ote_created_date;
    private int ote_user_id;
    private String date;
    private String statement;
    /**
     * ote_sup_id has a getter but no setter in this class, so code that uses only these methods
     * reads it as 0.
     */
    private int ote_sup_id;

    public int getOte_id() {
        return ote_id;
    }

    public void setOte_id(int ote_id) {
        this.ote_id = ote_id;
    }

    public int getOte_ord_id() {
        return ote_ord_id;
    }

    public void setOte_ord_id(int ote_ord_id) {
        this.ote_ord_id = ote_ord_id;
    }

    public int getOte_cust_id() {
        return ote_cust_id;
    }

    public void setOte_cust_id(int ote_cust_id) {
        this.ote_cust_id = ote_cust_id;
    }

    public String getOte_status() {
        return ote_status;
    }

    public void setOte_status(String ote_status) {
        this.ote_status = ote_status;
    }

    public String getOte_created_date() {
        return ote_created_date;
    }

    public void setOte_created_date(String ote_created_date) {
        this.ote_created_date = ote_created_date;
    }

    public int getOte_user_id() {
        return ote_user_id;
    }

    public void setOte_user_id(int ote_user_id) {
        this.ote_user_id = ote_user_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public int getOte_sup_id() {
        return ote_sup_id;
    }
}
