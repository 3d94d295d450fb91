/*
 * Links a cust_sup_type_id to a price_list_master_id for a comp_id and org_id, keeping its status
 * and timestamps as raw strings. The class has only getters, so its fields are filled by
 * reflection, such as a JSON mapper, or stay at 0 and null.
 */
package com.fenratec.salestrendz.orderbooking.model;

public class Model_OW_Pricelist_Cust_Sup_Type {

    private int cust_sup_type_price_link_id;
    private int cust_sup_type_id;
    private String status;
    private int comp_id;
    private int org_id;
    private int price_list_master_id;
    private String updated_at;
    private String created_at;

    public int getCust_sup_type_price_link_id() {
        return cust_sup_type_price_link_id;
    }

    public int getCust_sup_type_id() {
        return cust_sup_type_id;
    }

    public String getStatus() {
        return status;
    }

    public int getComp_id() {
        return comp_id;
    }

    public int getOrg_id() {
        return org_id;
    }

    public int getPrice_list_master_id() {
        return price_list_master_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getCreated_at() {
        return created_at;
    }
}
