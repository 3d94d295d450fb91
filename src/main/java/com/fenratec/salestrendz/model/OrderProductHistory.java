/*
 * Mutable record of one product line in an order's history: order ids, a status label, the product
 * with its price, a user name, quantities and a modification time held as text. Each setter stores
 * its argument unchecked, so unset ints stay 0 and unset Strings stay null.
 */
package com.fenratec.salestrendz.model;

public class OrderProductHistory {

    private int ord_id;
    private int comp_ord_id;
    private String status_name;
    /**
     * pending_qty and mark_supplied_qty are stored independently; no setter here derives one from
     * the other.
     */
    private int pending_qty;
    private int prod_id;
    private String prod_name;
    /**
     * Whole-number price only, since an int cannot hold fractional amounts.
     */
    private int prod_price;
    private String user_name;
    private int mark_supplied_qty;
    private String mdf_dt;

    public void setOrd_id(int ord_id) {
        this.ord_id = ord_id;
    }

    public void setComp_ord_id(int comp_ord_id) {
        this.comp_ord_id = comp_ord_id;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setPending_qty(int pending_qty) {
        this.pending_qty = pending_qty;
    }

    public void setProd_id(int prod_id) {
        this.prod_id = prod_id;
    }

    public void setProd_name(String prod_name) {
        this.prod_name = prod_name;
    }

    public void setProd_price(int prod_price) {
        this.prod_price = prod_price;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setMark_supplied_qty(int mark_supplied_qty) {
        this.mark_supplied_qty = mark_supplied_qty;
    }

    public void setMdf_dt(String mdf_dt) {
        this.mdf_dt = mdf_dt;
    }
}
