/*
 * Holds the values of a lead conversion as flat public fields with no logic. Its nested lists use
 * SubmitLeadModel's access, form-component, org and route types and SubmitStockModel's product
 * type, so changes to those classes change this shape too.
 */
package com.fenratec.salestrendz.lead.model;

import com.fenratec.salestrendz.Stock.model.SubmitStockModel;

import java.util.List;

public class ConvertLeadNewBean {
    public int id;
    public int comp_id;
    public String type;
    public String lead_name;
    public String lead_cont_number;
    public String lead_cont_email;
    public String lead_alt_cont_name;
    public String email_address;

    public String lead_status;
    public String lead_special_disc_applicable;
    public String company_name;
    public String lead_potential;
    public String lead_user_type_user_applicable;


    public String business_type;

    public String convert_to_type;
    public String lead_stage_id;
    public int is_convert;
    public int lead_type_id;
    public String logged_in_userid;
    public String format;
    public List<SubmitLeadModel.LeadAccess> access;

    public List<SubmitStockModel.ProductModel> interested_products;

    public List<SubmitLeadModel.FormComponent> custom_fields;
    public List<SubmitLeadModel.LeadOrg> orgs;
    public List<SubmitLeadModel.LeadRoutes> routes;

}
