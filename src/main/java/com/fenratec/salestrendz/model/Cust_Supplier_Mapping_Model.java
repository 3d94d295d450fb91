/*
 * Public fields of a supplier linked to a customer. is_company_supplier is an int flag, not a
 * boolean, so a caller compares it with a number.
 */
package com.fenratec.salestrendz.model;

public class Cust_Supplier_Mapping_Model {

    public int sup_id;
    public String sup_name;
    public int sup_type_id;
    public int is_company_supplier;
    public String type_name;
    public String sup_status;
}
