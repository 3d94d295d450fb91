/*
 * Plain field holder for one contact person linked to an account: ids, name, email, number,
 * designation, image, a login flag and string timestamps, with no logic.
 */
package com.fenratec.salestrendz.Account.model;

public class AccountContactPersonModel {
    public String _id;
    public int survey_id;
    public int account_id;
    public String contact_person_email;
    public String contact_person_number;
    public int account_user_id;
    public String contact_person_name;
    public String added_at;
    public String designation;
    public int is_login;
    public String account_unique_id;
    public int comp_id;
    public String updated_at;
    public String created_at;
    public String contact_person_image;
}
