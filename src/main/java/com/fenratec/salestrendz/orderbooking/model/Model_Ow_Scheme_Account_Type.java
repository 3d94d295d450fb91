package com.fenratec.salestrendz.orderbooking.model;

/**
 * Plain record tying a scheme to an account type, with public fields and no logic; dates stay as
 * unparsed strings.
 */
public class Model_Ow_Scheme_Account_Type {

    //"id","scheme_id", "account_type_id", "cust_sup_type","add_by", "comp_id", "status","mdf_by", "created_at", "updated_at"
    public int id;
    public int scheme_id;
    public int account_type_id;
    public String cust_sup_type;
    public int add_by;
    public int comp_id;
    public String status;
    public int mdf_by;
    public String created_at;
    public String updated_at;
}
