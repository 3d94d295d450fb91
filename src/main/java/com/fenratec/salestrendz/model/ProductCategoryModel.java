/*
 * Mutable product category entry with an id, name, status code and status display name, a SKU
 * prefix and an added date as text.
 */
package com.fenratec.salestrendz.model;

public class ProductCategoryModel {

    private int cat_id;
    private String cat_name;
    /**
     * The status code and its display name are stored separately; setting one never updates the
     * other.
     */
    private String cat_status;
    private String cat_status_name;
    private String sku_prefix;
    private String add_dt;

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setCat_status(String cat_status) {
        this.cat_status = cat_status;
    }

    public void setCat_status_name(String cat_status_name) {
        this.cat_status_name = cat_status_name;
    }

    public void setSku_prefix(String sku_prefix) {
        this.sku_prefix = sku_prefix;
    }

    public void setAdd_dt(String add_dt) {
        this.add_dt = add_dt;
    }
}
