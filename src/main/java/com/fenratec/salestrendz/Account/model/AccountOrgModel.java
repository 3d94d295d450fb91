/*
 * Plain holder linking an account to an organisation through id fields, with a name and string
 * timestamps; it has no logic.
 */
package com.fenratec.salestrendz.Account.model;

public class AccountOrgModel {
    public String created_at;
    public int add_by;
    public int account_id;
    public String name;
    public int org_sup_list_id;
    public int comp_id;
    public String updated_at;
    public int mdf_by;
    public String is_addnew;
    public int org_id;
    public int old_type_id;
    public int sup_id;
}
