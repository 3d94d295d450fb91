/*
 * Plain field holder for a company's credit-limit and blacklist settings, with int flags, a day
 * count, a message and string timestamps; it has no logic.
 */
package com.fenratec.salestrendz.Account.model;

public class AccountCompanySettingtModel {
    public String is_apply_blacklisted_mesasge;
    public int is_pass_credit_limits;
    public int credit_limit_setting_id;
    public int mdf_by;
    public int add_by;
    public int is_account_blacklists;
    public int comp_id;
    public String updated_at;
    public String created_at;
    public String message;
    public int is_pass_credit_days;
    public int after_day;
    public int is_brandwise_credit_limits;
}
