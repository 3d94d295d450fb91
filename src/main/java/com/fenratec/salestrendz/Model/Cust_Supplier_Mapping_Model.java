package com.fenratec.salestrendz.model;

public class Cust_Supplier_Mapping_Model {

    public Object sup_id;
    public Object sup_name;
    public Object sup_type_id;
    public Object is_company_supplier;
    public Object type_name;
    public Object sup_status;

}
