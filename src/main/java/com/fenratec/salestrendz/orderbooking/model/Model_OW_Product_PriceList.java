/*
 * Serializable holder for one product variant's entry in a price list: its ids, price, tax,
 * quantity rules, status and saving figures, plus the price list master records that go with it.
 * Every value is stored as given through plain getters and setters. No figure is worked out from
 * another inside the class.
 */
package com.fenratec.salestrendz.orderbooking.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance includes the masters list. Its elements are Serializable, but the list
 * object itself must be serializable too for that to succeed.
 */
public class Model_OW_Product_PriceList implements Serializable {

    private int pp_id;
    private int comp_id;
    private int pp_product_id;
    private int pp_product_variant_id;
    private int pp_pricelist_id;
    /**
     * pp_price is a boxed Double, unlike pp_gst, so a price that was never set is null rather than
     * 0.0. Unboxing it in arithmetic before it is set throws a NullPointerException.
     */
    private Double pp_price;
    private double pp_gst;
    /**
     * This is kept as a String, not a boolean, so it holds whatever text the data carried.
     */
    private String qty_based_price;
    private int qty_in_cases;
    private int min_qty;
    private String pp_status;
    private String pp_add_by;
    /**
     * The MRP is also boxed and stays null until set, the same as pp_price.
     */
    private Double pp_mrp;
    /**
     * saved_percentage and saved_amount are stored, not computed from pp_mrp and pp_price. Setting
     * one never changes the other.
     */
    private double saved_percentage;
    private double saved_amount;
    /**
     * The setter stores the caller's list by reference, so later changes to that list show through
     * the getter.
     */
    private List<Model_OW_Product_PriceList_Master> product_priceList_masters;

    public int getPp_id() {
        return pp_id;
    }

    public void setPp_id(int pp_id) {
        this.pp_id = pp_id;
    }

    public int getComp_id() {
        return comp_id;
    }

    public void setComp_id(int comp_id) {
        this.comp_id = comp_id;
    }

    public int getPp_product_id() {
        return pp_product_id;
    }

    public void setPp_product_id(int pp_product_id) {
        this.pp_product_id = pp_product_id;
    }

    public int getPp_product_variant_id() {
        return pp_product_variant_id;
    }

    public void setPp_product_variant_id(int pp_product_variant_id) {
        this.pp_product_variant_id = pp_product_variant_id;
    }

    public int getPp_pricelist_id() {
        return pp_pricelist_id;
    }

    public void setPp_pricelist_id(int pp_pricelist_id) {
        this.pp_pricelist_id = pp_pricelist_id;
    }

    public Double getPp_price() {
        return pp_price;
    }

    public void setPp_price(Double pp_price) {
        this.pp_price = pp_price;
    }

    public double getPp_gst() {
        return pp_gst;
    }

    public void setPp_gst(double pp_gst) {
        this.pp_gst = pp_gst;
    }

    public String getQty_based_price() {
        return qty_based_price;
    }

    public void setQty_based_price(String qty_based_price) {
        this.qty_based_price = qty_based_price;
    }

    public int getQty_in_cases() {
        return qty_in_cases;
    }

    public void setQty_in_cases(int qty_in_cases) {
        this.qty_in_cases = qty_in_cases;
    }

    public int getMin_qty() {
        return min_qty;
    }

    public void setMin_qty(int min_qty) {
        this.min_qty = min_qty;
    }

    public String getPp_status() {
        return pp_status;
    }

    public void setPp_status(String pp_status) {
        this.pp_status = pp_status;
    }

    public String getPp_add_by() {
        return pp_add_by;
    }

    public void setPp_add_by(String pp_add_by) {
        this.pp_add_by = pp_add_by;
    }

    public Double getPp_mrp() {
        return pp_mrp;
    }

    public void setPp_mrp(Double pp_mrp) {
        this.pp_mrp = pp_mrp;
    }

    public double getSaved_percentage() {
        return saved_percentage;
    }

    public void setSaved_percentage(double saved_percentage) {
        this.saved_percentage = saved_percentage;
    }

    public double getSaved_amount() {
        return saved_amount;
    }

    public void setSaved_amount(double saved_amount) {
        this.saved_amount = saved_amount;
    }

    public List<Model_OW_Product_PriceList_Master> getProduct_priceList_masters() {
        return product_priceList_masters;
    }

    public void setProduct_priceList_masters(List<Model_OW_Product_PriceList_Master> product_priceList_masters) {
        this.product_priceList_masters = product_priceList_masters;
    }
}
