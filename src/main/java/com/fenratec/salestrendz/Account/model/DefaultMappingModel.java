/*
 * Plain holder for a company's default mapping settings for an account: mapping type, unassigned
 * ids kept as a string, a default-access flag and string timestamps.
 */
package com.fenratec.salestrendz.Account.model;

public class DefaultMappingModel {
    public String description;
    public String updated_at;
    public String unassigned_ids;
    public String type;
    public String created_at;
    public int comp_id;
    public String is_default_access;
    public int add_by;
    public int mdf_by;
    public String mapping_type;
    public int default_mapping_id;
    public int account_id;
}
