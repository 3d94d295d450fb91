/*
 * Plain holder of a lead type's ids, names and status, with public fields and no methods.
 */
package com.fenratec.salestrendz.lead.model;

public class LeadTypeModel {

    public int cust_sup_type_id;
    public int comp_id;
    public String type_name;
    public String type;
    public String status;

}
