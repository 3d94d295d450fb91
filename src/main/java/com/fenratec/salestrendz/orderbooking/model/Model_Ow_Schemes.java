package com.fenratec.salestrendz.orderbooking.model;

/**
 * Plain record of one scheme with public fields and no logic. Start and end dates, and the
 * customer and supplier allowance flags, are kept as strings, so callers must parse them before
 * comparing.
 */
public class Model_Ow_Schemes {
    // "id","scheme_type", "start_date", "end_date","name", "description", "customers_allowed", "suppliers_allowed",
// "comp_id", "status","add_by", "mdf_by", "created_at", "updated_at"
    public int id;
    public int scheme_type;
    public String start_date;
    public String end_date;
    public String name;
    public String description;
    public String customers_allowed;
    public String suppliers_allowed;
    public int comp_id;
    public String status;
    public int add_by;
    public int mdf_by;
    public String created_at;
    public String updated_at;
}
