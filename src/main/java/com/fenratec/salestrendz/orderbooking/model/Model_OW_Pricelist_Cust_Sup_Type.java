package com.fenratec.salestrendz.orderbooking.model;

public class Model_OW_Pricelist_Cust_Sup_Type {

    private Object cust_sup_type_price_link_id;
    private Object cust_sup_type_id;
    private Object status;
    private Object comp_id;
    private Object org_id;
    private Object price_list_master_id;
    private Object updated_at;
    private Object created_at;

    public Object getCust_sup_type_price_link_id() {
        return cust_sup_type_price_link_id;
    }

    public Object getCust_sup_type_id() {
        return cust_sup_type_id;
    }

    public Object getStatus() {
        return status;
    }

    public Object getComp_id() {
        return comp_id;
    }

    public Object getOrg_id() {
        return org_id;
    }

    public Object getPrice_list_master_id() {
        return price_list_master_id;
    }

    public Object getUpdated_at() {
        return updated_at;
    }

    public Object getCreated_at() {
        return created_at;
    }

}
