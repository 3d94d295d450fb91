/*
 * Plain holder linking an account to a route through id fields, with a name, a status and string
 * timestamps; no logic.
 */
package com.fenratec.salestrendz.Account.model;

public class AccountRouteModel {
    public int route_supplier_list_id;
    public int route_id;
    public String name;
    public int add_by;
    public int comp_id;
    public String updated_at;
    public String status;
    public String created_at;
    public int account_id;
    public int mdf_by;
    public int old_type_id;
    public int sup_id;
}
