/*
 * Plain holder mapping a user and user type to an account, with status and deletion flags kept as
 * strings; it has no logic.
 */
package com.fenratec.salestrendz.Account.model;

public class AccountUserMappingModel {
    public int account_id;
    public int comp_id;
    public String user_type_name;
    public String is_deleted;
    public String created_at;
    public int add_by;
    public String user_name;
    public int account_user_id;
    public String updated_at;
    public int user_id;
    public int mdf_by;
    public int user_type_id;
    public String status;

}
