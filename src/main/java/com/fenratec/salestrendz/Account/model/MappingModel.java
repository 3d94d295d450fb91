/*
 * Plain holder linking a user to an account, with a status, audit ids and string timestamps; it
 * has no logic.
 */
package com.fenratec.salestrendz.Account.model;

public class MappingModel {
    public int account_id;
    public int comp_id;
    public String user_name;
    public String created_at;
    public int add_by;
    public int mdf_by;
    public int user_id;
    public String updated_at;
    public String status;
    public int account_user_id;
}
