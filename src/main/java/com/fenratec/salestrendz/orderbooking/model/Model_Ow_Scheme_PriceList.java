package com.fenratec.salestrendz.orderbooking.model;

/**
 * Plain record tying a scheme to a price list, with public fields, no logic and timestamps kept as
 * strings.
 */
public class Model_Ow_Scheme_PriceList {

    //"id","scheme_id", "pricelist_id", "add_by", "comp_id", "status","mdf_by", "created_at", "updated_at"

    public int id;
    public int scheme_id;
    public int pricelist_id;
    public int add_by;
    public int comp_id;
    public String status;
    public int mdf_by;
    public String created_at;
    public String updated_at;

}
