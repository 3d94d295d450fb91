/*
 * Serializable holder for one mapping row that ties a customer or supplier id to a price list
 * within a company and account, optionally carrying the related products and master price lists.
 * Accessors only read and write fields, with no validation.
 */
package com.fenratec.salestrendz.orderbooking.model;

import java.io.Serializable;
import java.util.List;

public class Model_OW_Cust_Sup_Mapping implements Serializable {

    int pm_id;
    int pm_cust_sup_id;
    int comp_id;
    /**
     * pm_cust_sup_type and pm_status are free strings; no set of allowed values is enforced here.
     */
    String pm_cust_sup_type;
    String pm_status;
    int pm_pricelist_id;
    int account_id;
    /**
     * Both lists are null until set, and the setters keep the caller's list reference rather than
     * a copy, so later changes to that list show through this object. Java serialization of a
     * mapping includes these lists and their elements.
     */
    List<Model_OW_PRODUCT> products;
    List<Model_OW_Product_PriceList_Master> master_price_list;

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public List<Model_OW_PRODUCT> getProducts() {
        return products;
    }

    public void setProducts(List<Model_OW_PRODUCT> products) {
        this.products = products;
    }

    public List<Model_OW_Product_PriceList_Master> getMaster_price_list() {
        return master_price_list;
    }

    public void setMaster_price_list(List<Model_OW_Product_PriceList_Master> master_price_list) {
        this.master_price_list = master_price_list;
    }

    public int getPm_id() {
        return pm_id;
    }

    public void setPm_id(int pm_id) {
        this.pm_id = pm_id;
    }

    public int getPm_cust_sup_id() {
        return pm_cust_sup_id;
    }

    public void setPm_cust_sup_id(int pm_cust_sup_id) {
        this.pm_cust_sup_id = pm_cust_sup_id;
    }

    public int getPm_pricelist_id() {
        return pm_pricelist_id;
    }

    public void setPm_pricelist_id(int pm_pricelist_id) {
        this.pm_pricelist_id = pm_pricelist_id;
    }

    public int getComp_id() {
        return comp_id;
    }

    public void setComp_id(int comp_id) {
        this.comp_id = comp_id;
    }

    public String getPm_cust_sup_type() {
        return pm_cust_sup_type;
    }

    public void setPm_cust_sup_type(String pm_cust_sup_type) {
        this.pm_cust_sup_type = pm_cust_sup_type;
    }

    public String getPm_status() {
        return pm_status;
    }

    public void setPm_status(String pm_status) {
        this.pm_status = pm_status;
    }
}
