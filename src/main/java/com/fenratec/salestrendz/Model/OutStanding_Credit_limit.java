package com.fenratec.salestrendz.model;

public class OutStanding_Credit_limit {

    private Object id;
    private Object org_id;
    private Object comp_id;
    private Object cust_id;
    private Object invoice_date;
    private Object due_date;
    private Object pending_amount;
    private Object created_at;
    private Object updated_at;
    private Object overdue_amount;

    public Object getId() {
        return id;
    }

    public Object getOrg_id() {
        return org_id;
    }

    public Object getComp_id() {
        return comp_id;
    }

    public Object getCust_id() {
        return cust_id;
    }

    public Object getInvoice_date() {
        return invoice_date;
    }

    public Object getDue_date() {
        return due_date;
    }

    public Object getPending_amount() {
        return pending_amount;
    }

    public Object getCreated_at() {
        return created_at;
    }

    public Object getUpdated_at() {
        return updated_at;
    }

    public Object getOverdue_amount() {
        return overdue_amount;
    }

}
