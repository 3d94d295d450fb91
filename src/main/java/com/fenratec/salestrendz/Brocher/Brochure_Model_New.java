/*
 * Plain data holder for one brochure record, plus the lists of account types, organizations and
 * accounts it is linked to, each described by its own inner class. It has no behavior; values are
 * read and written directly on its public fields.
 */
package com.fenratec.salestrendz.Brocher;

import java.util.List;

public class Brochure_Model_New {

    /**
     * token, created_by, updated_by and comp_id sit beside the brochure's own fields in the same
     * flat object.
     */
    public String token, created_by, updated_by;
    public int comp_id;

    public List<Account_Type> account_type;

    public List<Organization> organization;

    public List<Account> account;

    public int brochure_id;
    public String brochure_name;
    /**
     * tags is a single String here, not a list.
     */
    public String tags;
    public String created_at;
    public String updated_at;
    public String status;
    public String type;
    public String original_name;
    public String new_name;
    public String upload_path;

    public int call_log_id;
    public String new_flag;


    /**
     * Non-static inner class, like the two below, so an instance can only be created through an
     * enclosing Brochure_Model_New instance.
     */
    public class Account_Type {
        public int brochure_cs_type_id;
        public int brochure_id;
        public int cust_sup_type_id;
        public String cust_sup_type;
        public String type;
        public String type_name;
        public int org_id;
        public int cust_id;
        public int sup_id;
        public int comp_id;
        public int add_by;
        public String created_at;
        public String updated_at;
        public String status;

    }

    public class Organization {
        public int brochure_org_id;
        public int brochure_id;
        public int org_id;
        public String org_name;
        public int is_default;
        public String org_status;
        public int is_company_default_org;
        public String IsCron;
        public int comp_id;
        public int add_by;
        public int mdf_by;
        public String created_at;
        public String updated_at;

    }


    public class Account {
        public int brochure_cs_id;
        public int brochure_id;
        public String on_account;
        public String cust_name;
        public String cust_sup_type;
        public int org_id;
        public int cust_id;
        public int sup_id;
        public int comp_id;
        public int account_id;
        public int lead_id;
        public int route_id;
        public int cust_sup_type_id;
        public int cust_type_id;
        public String created_at;
        public String updated_at;
    }
}
