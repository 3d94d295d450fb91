/*
 * Holds one sub-dealer line on an order: the customer, the variant and order it belongs to, its
 * quantity and delivery priority, and the dealer's price, discount and tax values. Most fields
 * have getter and setter pairs, but the ints, names and qty are also public, so code can write
 * them directly or through setters. Both routes change the same fields. The class is Serializable
 * so these lines can travel with a Model_OW_Product_Variants, which holds a list of them.
 */
package com.fenratec.salestrendz.orderbooking.model;

import java.io.Serializable;

public class SubDealerModel implements Serializable {
    /**
     * Public ints default to 0 when never set; product_variant_id is reachable through two
     * accessor pairs that differ only in capitalisation.
     */
    public int id,cust_id,position,product_id,user_id,product_variant_id,order_id,delivery_priority,order_subdealer_id,account_id;
    /**
     * compy_id is a String, while company ids elsewhere in this package are ints, so callers must
     * convert between the two.
     */
    public String cust_name,compy_id,dateTIme;

    /**
     * Package-private, so code outside the package reaches these values only through the
     * accessors.
     */
    double dealer_discount_amount,dealer_prod_price;
    /**
     * A float percentage stored apart from dealer_discount_amount; the class never derives either
     * one from the other.
     */
    float dealer_discount_percentage;
    /**
     * Public and fractional, unlike the int quantity fields on Model_OW_Product_Variants.
     */
    public double qty;
    /**
     * Prices and taxes as primitive doubles, defaulting to 0.0 rather than null.
     */
    double product_price,dealer_gst,dealer_igst;

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    /**
     * Same field as getProduct_Variant_id below; either getter returns the same value.
     */
    public int getProduct_variant_id() {
        return product_variant_id;
    }

    public void setProduct_variant_id(int product_variant_id) {
        this.product_variant_id = product_variant_id;
    }

    public float getDealer_discount_percentage() {
        return dealer_discount_percentage;
    }

    public void setDealer_discount_percentage(float dealer_discount_percentage) {
        this.dealer_discount_percentage = dealer_discount_percentage;
    }

    public double getDealer_discount_amount() {
        return dealer_discount_amount;
    }

    public void setDealer_discount_amount(double dealer_discount_amount) {
        this.dealer_discount_amount = dealer_discount_amount;
    }

    public int getOrder_subdealer_id() {
        return order_subdealer_id;
    }

    public void setOrder_subdealer_id(int order_subdealer_id) {
        this.order_subdealer_id = order_subdealer_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getDelivery_priority() {
        return delivery_priority;
    }

    public void setDelivery_priority(int delivery_priority) {
        this.delivery_priority = delivery_priority;
    }

    public double getDealer_prod_price() {
        return dealer_prod_price;
    }

    public void setDealer_prod_price(double dealer_prod_price) {
        this.dealer_prod_price = dealer_prod_price;
    }

    public double getDealer_gst() {
        return dealer_gst;
    }

    public void setDealer_gst(double dealer_gst) {
        this.dealer_gst = dealer_gst;
    }

    public double getDealer_igst() {
        return dealer_igst;
    }

    public void setDealer_igst(double dealer_igst) {
        this.dealer_igst = dealer_igst;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public double getProduct_price() {
        return product_price;
    }

    public void setProduct_price(double product_price) {
        this.product_price = product_price;
    }

    /**
     * Duplicate accessor over product_variant_id, kept in step with getProduct_variant_id because
     * both read one field.
     */
    public int getProduct_Variant_id() {
        return product_variant_id;
    }

    public void setProduct_Variant_id(int product_variant_id) {
        this.product_variant_id = product_variant_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCust_id() {
        return cust_id;
    }

    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getCompy_id() {
        return compy_id;
    }

    public void setCompy_id(String compy_id) {
        this.compy_id = compy_id;
    }

    public String getDateTIme() {
        return dateTIme;
    }

    public void setDateTIme(String dateTIme) {
        this.dateTIme = dateTIme;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }
}
