/*
 * Holds one slab row for a product variant. It links the product, its variant and two price list
 * ids with a quantity span from qty_unit_from to qty_unit_to, a selling price and two percentage
 * fields. Every field has a plain getter and setter with no checks, so nothing here keeps the span
 * ordered or the percentages in range. Because it is Serializable, slabs can travel in Intents or
 * Bundles.
 */
package com.fenratec.salestrendz.orderbooking.model;

import java.io.Serializable;

public class Model_OW_PriceLIst_Slabs implements Serializable {

    private int id;
    private int comp_id;
    private int product_id;
    private int product_variant_id;
    /**
     * slab_based_on is free text, and this class places no limit on its values.
     */
    private String slab_based_on;
    private int pricelist_master_id;
    private int product_pricelist_id;
    /**
     * Both ends are stored as given; a from greater than to is accepted.
     */
    private int qty_unit_from;
    private int qty_unit_to;
    /**
     * The price is a double, so sums can show binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double qty_selling_price;
    private double qty_min_percentage;
    /**
     * The maximum percentage is an int while the minimum is a double, so a maximum of 12.5 can be
     * stored only as 12 after a cast.
     */
    private int qty_max_percentage;
    private String visibility_status;
    private String status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getComp_id() {
        return comp_id;
    }

    public void setComp_id(int comp_id) {
        this.comp_id = comp_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getProduct_variant_id() {
        return product_variant_id;
    }

    public void setProduct_variant_id(int product_variant_id) {
        this.product_variant_id = product_variant_id;
    }

    public String getSlab_based_on() {
        return slab_based_on;
    }

    public void setSlab_based_on(String slab_based_on) {
        this.slab_based_on = slab_based_on;
    }

    public int getPricelist_master_id() {
        return pricelist_master_id;
    }

    public void setPricelist_master_id(int pricelist_master_id) {
        this.pricelist_master_id = pricelist_master_id;
    }

    public int getProduct_pricelist_id() {
        return product_pricelist_id;
    }

    public void setProduct_pricelist_id(int product_pricelist_id) {
        this.product_pricelist_id = product_pricelist_id;
    }

    public int getQty_unit_from() {
        return qty_unit_from;
    }

    public void setQty_unit_from(int qty_unit_from) {
        this.qty_unit_from = qty_unit_from;
    }

    public int getQty_unit_to() {
        return qty_unit_to;
    }

    public void setQty_unit_to(int qty_unit_to) {
        this.qty_unit_to = qty_unit_to;
    }

    public double getQty_selling_price() {
        return qty_selling_price;
    }

    public void setQty_selling_price(double qty_selling_price) {
        this.qty_selling_price = qty_selling_price;
    }

    public double getQty_min_percentage() {
        return qty_min_percentage;
    }

    public void setQty_min_percentage(double qty_min_percentage) {
        this.qty_min_percentage = qty_min_percentage;
    }

    public int getQty_max_percentage() {
        return qty_max_percentage;
    }

    public void setQty_max_percentage(int qty_max_percentage) {
        this.qty_max_percentage = qty_max_percentage;
    }

    public String getVisibility_status() {
        return visibility_status;
    }

    public void setVisibility_status(String visibility_status) {
        this.visibility_status = visibility_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
