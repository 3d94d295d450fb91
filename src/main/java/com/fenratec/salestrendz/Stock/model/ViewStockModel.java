/*
 * Holds one recorded stock visit as plain fields: visit, user, company and account ids, locations,
 * account and customer names, the products counted, in and out times, activity details, the visit
 * outcome and the planned next visit.
 */
package com.fenratec.salestrendz.Stock.model;

import java.util.List;

public class ViewStockModel {

    public String _id;

    public int visit_id;

    public int user_id;

    public String comp_id;

    public String type;

    public int account_id;

    public String latitude;

    public String longitude;

    public String account_name;

    /**
     * Reuses the submission's product type, so each product's ids and counts stay strings here
     * too.
     */
    public List<SubmitStockModel.ProductModel> products;

    public String intime;

    public String visit_intime;

    public String visit_latitude;

    public String visit_longitude;

    public String visit_outtime;

    public String outtime;

    public String created_at;

    public String activity_type;

    public String user_name;

    public String user_fname;

    public String note;

    public String activity_module;

    public String activity_verify;

    public int cust_id;

    public String cust_name;

    public String module_type_name;

    public String updated_at;

    public String add_dt;

    /**
     * Stored as an int flag rather than a boolean.
     */
    public int is_scheduled_visit;

    public String next_visit_purpose_id;

    public String next_visit_purpose;

    public String next_visit_datetime;

    public String next_visit_notify;

    public String next_visit_notify_datetime;

    public String visit_outcome_id;

    public String visit_outcome;

    public String visit_outcome_image;

    public String added_at;

    public String duration;

}
