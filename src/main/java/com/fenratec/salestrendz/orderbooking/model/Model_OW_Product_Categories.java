/*
 * Mutable holder for one product category: its id, company, name, description, status, creator and
 * linked price list master id, each with a plain getter and setter. Unlike the other product
 * models it does not implement Serializable, so it cannot be put into a Bundle or Intent as a
 * Serializable extra.
 */
package com.fenratec.salestrendz.orderbooking.model;

public class Model_OW_Product_Categories {

    private int product_cat_id;
    private int comp_id;
    private String product_cat_name;
    private String category_description;
    private String status;
    /**
     * The creator is an int here, while the attribute and price list models keep add_by as a
     * String.
     */
    private int add_by;
    /**
     * Uses the same id name as Model_OW_Product_PriceList_Master's price_list_master_id and stays
     * 0 until set.
     */
    private int price_list_master_id;

    public int getProduct_cat_id() {
        return product_cat_id;
    }

    public void setProduct_cat_id(int product_cat_id) {
        this.product_cat_id = product_cat_id;
    }

    public int getComp_id() {
        return comp_id;
    }

    public void setComp_id(int comp_id) {
        this.comp_id = comp_id;
    }

    public String getProduct_cat_name() {
        return product_cat_name;
    }

    public void setProduct_cat_name(String product_cat_name) {
        this.product_cat_name = product_cat_name;
    }

    public String getCategory_description() {
        return category_description;
    }

    public void setCategory_description(String category_description) {
        this.category_description = category_description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getAdd_by() {
        return add_by;
    }

    public void setAdd_by(int add_by) {
        this.add_by = add_by;
    }

    public int getPrice_list_master_id() {
        return price_list_master_id;
    }

    public void setPrice_list_master_id(int price_list_master_id) {
        this.price_list_master_id = price_list_master_id;
    }
}
