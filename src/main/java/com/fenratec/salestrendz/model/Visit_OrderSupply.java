/*
 * A read-only order-supplied record: module, supplied and current coordinates, verification flag,
 * order id, user, date, products and invoice details. With getters only, values come in by
 * reflective filling, such as JSON deserialization. Amounts and dates stay as strings.
 */
package com.fenratec.salestrendz.model;

import java.io.Serializable;
import java.util.List;

public class Visit_OrderSupply {

    private String module;
    private String ord_supplied_latitude;
    private String ord_supplied_longitude;
    /**
     * Boxed, so null means no value arrived; check it before unboxing.
     */
    private Boolean activity_verify;
    private String latitude;
    private String longitude;
    private String ord_id;
    private String user_fname;
    private String add_dt;
    private List<Product> product;
    private String invoice_no;
    private String invoice_date;
    private String comments;
    private String lr_no;
    /**
     * The amount is kept as text, so totals need parsing first, and a non-numeric value fails only
     * at that point.
     */
    private String invoice_amount;

    public String getModule() {
        return module;
    }

    public String getOrd_supplied_latitude() {
        return ord_supplied_latitude;
    }

    public String getOrd_supplied_longitude() {
        return ord_supplied_longitude;
    }

    public Boolean getActivity_verify() {
        return activity_verify;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOrd_id() {
        return ord_id;
    }

    public String getUser_fname() {
        return user_fname;
    }

    public String getAdd_dt() {
        return add_dt;
    }

    public List<Product> getProduct() {
        return product;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public String getInvoice_date() {
        return invoice_date;
    }

    public String getComments() {
        return comments;
    }

    public String getLr_no() {
        return lr_no;
    }

    public String getInvoice_amount() {
        return invoice_amount;
    }

    /**
     * Serializable independently of the outer class, which is not.
     */
    public static class Product implements Serializable {

        private String prod_name;

        public String getProd_name() {
            return prod_name;
        }
    }
}
