package com.fenratec.salestrendz.orderbooking.model;

/**
 * Plain record of one scheme type, holding its id and name in public fields.
 */
public class Model_Ow_Scheme_Type {
    //    "st_id","st_type_name", "comp_id", "add_by", "created_at"
    public int st_id;
    public String st_type_name;
    public int comp_id;
    public int add_by;
    public String created_at;
}
