/*
 * Read-only view of a customer's outstanding credit position for an organization and company:
 * invoice and due dates as text, pending and overdue amounts as doubles, and creation and update
 * stamps.
 */
package com.fenratec.salestrendz.model;

public class OutStanding_Credit_limit {

    /**
     * No setter or constructor assigns these fields, so a plain new instance returns 0, 0.0 or
     * null from every getter.
     */
    private int id;
    private int org_id;
    private int comp_id;
    private int cust_id;
    private String invoice_date;
    private String due_date;
    private double pending_amount;
    private String created_at;
    private String updated_at;
    private double overdue_amount;

    public int getId() {
        return id;
    }

    public int getOrg_id() {
        return org_id;
    }

    public int getComp_id() {
        return comp_id;
    }

    public int getCust_id() {
        return cust_id;
    }

    public String getInvoice_date() {
        return invoice_date;
    }

    public String getDue_date() {
        return due_date;
    }

    public double getPending_amount() {
        return pending_amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public double getOverdue_amount() {
        return overdue_amount;
    }
}
