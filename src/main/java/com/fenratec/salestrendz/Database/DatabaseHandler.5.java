package com.fenratec.salestrendz.Database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Builds the app's local SQLite schema. No table declares FOREIGN KEY or REFERENCES. Links such as
 * order_id from a detail table to its header exist only as matching values, so deleting a parent
 * row leaves its child rows in place.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Spliced unquoted into many CREATE statements below as a column name. Its value is read at
     * the moment onCreate runs, so it must hold the column name by then. Every query against those
     * tables has to use the same text, because an existing column keeps its name if the field
     * changes later.
     */
    private String KEY_ACCOUNT_ID;

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Every statement uses IF NOT EXISTS, so re-running it against an existing table is a
        // no-op rather than an error. This also means a column added here reaches only freshly
        // created databases, never a table that already exists. SQLite ignores the sizes in
        // VARCHAR(n) and INTEGER(n): a 40-character email still fits in email_address VARCHAR(25).
        // id is a plain INTEGER column, not a key, so the same id can be inserted twice and yields
        // two rows. Only comp_id is NOT NULL, and an insert without it fails.
        String CREATE_TABLE_OW_ACCOUNTS = "CREATE TABLE IF NOT EXISTS Table_ow_accounts(" +
                "id INTEGER ," +
                "name VARCHAR(255)," +
                "is_update BOOLEAN," +
                "account_type_id INTEGER(11)," +
                "type VARCHAR DEFAULT NULL," +
                "account_type_name VARCHAR DEFAULT NULL," +
                "org_id INTEGER(11) ," +
                "org_name VARCHAR ," +
                "route_id INTEGER(11) ," +
                "route_name VARCHAR ," +
                "mongo_id VARCHAR(25)  ," +
                "comp_id INTEGER(25) NOT NULL," +
                "is_offline BOOLEAN ," +
                "street_address VARCHAR(255) DEFAULT NULL," +
                "landmark VARCHAR(255) DEFAULT NULL," +
                "state VARCHAR(255) DEFAULT NULL," +
                "city VARCHAR(255) DEFAULT NULL," +
                "pincode VARCHAR(15) DEFAULT NULL," +
                "longitude VARCHAR(25) DEFAULT NULL," +
                "latitude VARCHAR(25) DEFAULT NULL," +
                "gst_no VARCHAR(25) DEFAULT NULL," +
                "phone_number VARCHAR(25) DEFAULT NULL," +
                "phone_number_2 VARCHAR(25) DEFAULT NULL," +
                "email_address VARCHAR(25) DEFAULT NULL," +
                "email_address_2 VARCHAR(25) DEFAULT NULL," +
                "website VARCHAR(25) DEFAULT NULL," +
                "account_pic_list VARCHAR DEFAULT NULL," +
                "credit_limit_status TINYINT(4) DEFAULT NULL," +
                "credit_limit FLOAT(4) DEFAULT NULL," +
                "credit_limit_days INTEGER(11) DEFAULT NULL," +
                "is_company_supplier INTEGER(11) DEFAULT NULL," +
                "special_disc_applicable INTEGER(11) DEFAULT NULL," +
                "special_disc_per FLOAT DEFAULT NULL," +
                "outstanding_amount FLOAT DEFAULT NULL," +
                "ext_source VARCHAR(25) DEFAULT NULL," +
                "ext_source_id VARCHAR(25) DEFAULT NULL," +
                "old_type VARCHAR(25) DEFAULT NULL," +
                "old_type_id VARCHAR(25) DEFAULT NULL," +
                "created_at TIMESTAMP(25) DEFAULT NULL," +
                "updated_at TIMESTAMP(25) DEFAULT NULL," +
                "status VARCHAR(25) DEFAULT NULL," +
                "custome_fileds VARCHAR DEFAULT NULL," +
                "add_by INTEGER(11) DEFAULT NULL," +
                "mdf_by INTEGER(11) DEFAULT NULL," +
                "customer_rating DOUBLE DEFAULT NULL," +
                "account_type_user_applicable INTEGER(11) DEFAULT NULL," +
                "cust_visit_count INTEGER," +
                "total_order_count INTEGER," +
                "cust_total_price INTEGER," +
                "cust_order_count INTEGER," +
                "daily_visit_count INTEGER," +
                "daily_order_count INTEGER," +
                "daily_total_price INTEGER," +
                "weekly_visit_count INTEGER," +
                "weekly_order_count INTEGER," +
                "weekly_total_price INTEGER," +
                "monthly_visit_count INTEGER," +
                "monthly_order_count INTEGER," +
                "monthly_total_price INTEGER," +
                "yearly_visit_count INTEGER," +
                "yearly_order_count INTEGER," +
                "yearly_total_price INTEGER," +
                "is_blacklisted INTEGER," +
                "is_apply_credit_limit INTEGER," +
                "lead_stage_id INTEGER," +
                "lead_stage_update_at VARCHAR(25) DEFAULT NULL," +
                "lead_status VARCHAR(25) DEFAULT NULL," +
                "lead_stage_name VARCHAR(25) DEFAULT NULL," +
                "company_name VARCHAR(25) DEFAULT NULL," +
                "lead_potential VARCHAR(25) DEFAULT NULL," +
                "is_converted_account VARCHAR(25) DEFAULT NULL," +
                "added_by_name VARCHAR(25) DEFAULT NULL," +
                "company_sup_logo VARCHAR(500) DEFAULT NULL" +
                ")";
        db.execSQL(CREATE_TABLE_OW_ACCOUNTS);

        // This table has the same column list as Table_ow_accounts_default_mapping below; the two
        // are separate tables, and a change to one is not mirrored in the other. The account id
        // column is NOT NULL, so every row must carry it, along with comp_id.
        String CREATE_TABLE_OW_LEAD_ACCESS = "CREATE TABLE IF NOT EXISTS Table_ow_lead_access(" +
                "default_mapping_id INTEGER ," +
                "is_default_access VARCHAR DEFAULT NULL," +
                "default_type VARCHAR DEFAULT NULL," +
                "default_description VARCHAR DEFAULT NULL," +
                "mapping_type VARCHAR DEFAULT NULL," +
                "mapping_unassigend_ids VARCHAR DEFAULT NULL," +
                "comp_id INTEGER(25) NOT NULL," +
                KEY_ACCOUNT_ID + " INTEGER NOT NULL," +
                "created_at TIMESTAMP(25) DEFAULT NULL," +
                "updated_at TIMESTAMP(25) DEFAULT NULL," +
                "add_by INTEGER(11) DEFAULT NULL," +
                "mdf_by INTEGER(11) DEFAULT NULL" +
                ")";

        // Same columns and NOT NULL rules as Table_ow_lead_access: comp_id and the account id
        // column must both be present.
        String CREATE_TABLE_OW_ACCOUNTS_DEFAULT_MAPPING = "CREATE TABLE IF NOT EXISTS Table_ow_accounts_default_mapping(" +
                "default_mapping_id INTEGER ," +
                "is_default_access VARCHAR DEFAULT NULL," +
                "default_type VARCHAR DEFAULT NULL," +
                "default_description VARCHAR DEFAULT NULL," +
                "mapping_type VARCHAR DEFAULT NULL," +
                "mapping_unassigend_ids VARCHAR DEFAULT NULL," +
                "comp_id INTEGER(25) NOT NULL," +
                KEY_ACCOUNT_ID + " INTEGER NOT NULL," +
                "created_at TIMESTAMP(25) DEFAULT NULL," +
                "updated_at TIMESTAMP(25) DEFAULT NULL," +
                "add_by INTEGER(11) DEFAULT NULL," +
                "mdf_by INTEGER(11) DEFAULT NULL" +
                ")";
        // Creation order between these two tables does not matter, because neither refers to the
        // other or to any other table.
        db.execSQL(CREATE_TABLE_OW_LEAD_ACCESS);
        db.execSQL(CREATE_TABLE_OW_ACCOUNTS_DEFAULT_MAPPING);


        // VARCHAR gives is_deleted TEXT affinity, so the default 0 is stored as the text '0'. A
        // comparison such as is_deleted = 0 still matches, because SQLite applies the column's
        // TEXT affinity to the numeric literal before comparing.
        String CREATE_TABLE_OW_ACCOUNTS_USER_MAPPING = "CREATE TABLE IF NOT EXISTS Table_ow_accounts_user_mapping(" +
                "account_user_id INTEGER ," +
                "account_id INTEGER," +
                "user_id INTEGER," +
                "status VARCHAR DEFAULT NULL," +
                "user_type_id INTEGER," +
                "user_name VARCHAR DEFAULT NULL," +
                "is_deleted VARCHAR DEFAULT 0," +
                "user_type_name VARCHAR DEFAULT NULL," +
                "comp_id INTEGER(25) NOT NULL," +
                "created_at TIMESTAMP(25) DEFAULT NULL," +
                "updated_at TIMESTAMP(25) DEFAULT NULL," +
                "add_by INTEGER(11) DEFAULT NULL," +
                "mdf_by INTEGER(11) DEFAULT NULL" +
                ")";
        db.execSQL(CREATE_TABLE_OW_ACCOUNTS_USER_MAPPING);

        // comp_id here is a plain INTEGER and may be NULL, unlike in the ow_accounts tables, where
        // it is NOT NULL. No key, so the same setting id can repeat.
        String CREATE_TABLE_OW_CUSTOM_FORM_FIELD_SETTINGS = "CREATE TABLE IF NOT EXISTS Table_ow_custom_form_field_setting(" +
                "custom_form_setting_id INTEGER ," +
                "custom_form_component_id INTEGER," +
                "comp_id INTEGER," +
                "custom_form_requested_label VARCHAR DEFAULT NULL," +
                "custom_form_status VARCHAR DEFAULT NULL," +
                "custom_form_component_label VARCHAR DEFAULT NULL," +
                "custom_form_component_type VARCHAR DEFAULT NULL," +
                "custom_form_palceholder VARCHAR DEFAULT NULL," +
                "custom_form_is_mendatory VARCHAR DEFAULT NULL," +
                "custom_form_is_editable VARCHAR DEFAULT NULL," +
                "custom_form_is_default VARCHAR DEFAULT NULL," +
                "custom_form_is_system_field VARCHAR DEFAULT NULL," +
                "custom_form_default_value VARCHAR DEFAULT NULL," +
                "custom_form_values VARCHAR DEFAULT NULL," +
                "custom_form_cust_appearance INTEGER," +
                "custom_form_lead_appearance INTEGER," +
                "custom_form_sup_appearance INTEGER," +
                "created_at TIMESTAMP(25) DEFAULT NULL," +
                "updated_at TIMESTAMP(25) DEFAULT NULL," +
                "add_by INTEGER(11) DEFAULT NULL," +
                "mdf_by INTEGER(11) DEFAULT NULL" +
                ")";
        db.execSQL(CREATE_TABLE_OW_CUSTOM_FORM_FIELD_SETTINGS);

        // creating table table_Company_setting
        String CREATE_TABLE_COMPANY_SETTING = "CREATE TABLE IF NOT EXISTS Table_company_setting(" +
                "Credit_is_limits_Setting_id INTEGER ," +
                "comp_id INTEGER," +
                "is_account_blacklists INTEGER," +
                "is_pass_credit_limits VARCHAR DEFAULT NULL," +
                "is_pass_credit_days INTEGER," +
                "is_brandwise_credit_limits INTEGER," +
                "message VARCHAR DEFAULT NULL," +
                "credit_limits_after_day VARCHAR DEFAULT NULL," +
                "created_at TIMESTAMP(25) DEFAULT NULL," +
                "updated_at TIMESTAMP(25) DEFAULT NULL," +
                "add_by INTEGER(11) DEFAULT NULL," +
                "mdf_by INTEGER(11) DEFAULT NULL" +
                ")";
        // No key or UNIQUE on comp_id, so the schema does not limit a company to one settings row.
        // is_pass_credit_limits is VARCHAR, while the other flags are INTEGER.
        db.execSQL(CREATE_TABLE_COMPANY_SETTING);

        //create table OW_ACCOUNTS_CONTACT
        String CREATE_TABLE_ACCOUNT_CONTACT = "CREATE TABLE IF NOT EXISTS Table_Account_Contact(" +
                "id VARCHAR DEFAULT NULL ," +
                "comp_id INTEGER," +
                "account_user_id INTEGER," +
                "account_id INTEGER," +
                "account_unique_id VARCHAR DEFAULT NULL," +
                "is_login INTEGER," +
                "designation VARCHAR DEFAULT NULL," +
                "contact_person_name VARCHAR DEFAULT NULL," +
                "contact_person_number VARCHAR DEFAULT NULL," +
                "contact_person_email VARCHAR DEFAULT NULL," +
                "contact_survey_id INTEGER," +
                "contact_person_image VARCHAR DEFAULT NULL," +
                "created_at TIMESTAMP(25) DEFAULT NULL," +
                "updated_at TIMESTAMP(25) DEFAULT NULL," +
                "add_by INTEGER(11) DEFAULT NULL," +
                "mdf_by INTEGER(11) DEFAULT NULL" +
                ")";
        // id is VARCHAR with a NULL default and no key, so contact ids are stored as text, and
        // missing or repeated ids are allowed.
        db.execSQL(CREATE_TABLE_ACCOUNT_CONTACT);

        // Creating Table table_BROCHURES
        String sqlBrochures = "CREATE TABLE IF NOT EXISTS Table_Brochures(" +
                "brochure_id INTEGER ," +
                "brochure_name TEXT," +
                "brochure_tags TEXT," +
                "brochure_original_name TEXT," +
                "cust_id INTEGER," +
                "comp_id INTEGER," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "org_id INTEGER," +
                "brochure_upload_path TEXT," +
                "brochure_new_flag TEXT," +
                "brochure_newName_downloadName TEXT," +
                "brochure_newName TEXT," +
                "brochure_token TEXT" +
                ")";
        db.execSQL(sqlBrochures);


        // Creating Table table_BROCHURES_org
        String CREATE_TABLE_BROCHURES_ORG = "CREATE TABLE IF NOT EXISTS Table_ow_brochure_org" +
                "(brochure_ORG_ID INTEGER ," +
                "brochure_id INTEGER," +
                "comp_id INTEGER," +
                "org_id INTEGER," +
                "brochure_created_at  timestamp NULL DEFAULT NULL," +
                "brochure_updated_at  timestamp NULL DEFAULT NULL)";
        // "NULL DEFAULT NULL" only restates what SQLite does by default. timestamp gives these
        // columns NUMERIC affinity.
        db.execSQL(CREATE_TABLE_BROCHURES_ORG);

        // Creating Table Table_ow_BROCHURES_cust_sup
        String sqlBrochureCustSup = "CREATE TABLE IF NOT EXISTS Table_ow_brochure_cust_sup(" +
                "brochure_cs_id INTEGER ," +
                "brochure_id INTEGER," +
                "comp_id INTEGER," +
                "cust_id INTEGER," +
                "sup_id INTEGER," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "cust_sup_type_id INTEGER," +
                "cust_sup_type TEXT," +
                "brochure_created_at timestamp NULL DEFAULT NULL," +
                "brochure_updated_at timestamp NULL DEFAULT NULL " +
                ")";
        db.execSQL(sqlBrochureCustSup);


        // Creating Table Table_ow_BROCHURES_cust_sup_type
        String sqlBrochureCustSupType = "CREATE TABLE IF NOT EXISTS Table_ow_brochure_cust_sup_type(" +
                "brochure_cs_type_id INTEGER ," +
                "brochure_id INTEGER," +
                "comp_id INTEGER," +
                "cust_id INTEGER," +
                "sup_id INTEGER," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "cust_sup_type_id INTEGER," +
                "cust_sup_type TEXT," +
                "brochure_created_at timestamp NULL DEFAULT NULL," +
                "brochure_updated_at timestamp NULL DEFAULT NULL " +
                ")";
        // Same column list as Table_ow_brochure_cust_sup above, in a separate table. Neither has a
        // key, so rows can repeat.
        db.execSQL(sqlBrochureCustSupType);

        // creating Table Table_ow_brochure
        String sqlBrochure = "CREATE TABLE IF NOT EXISTS Table_ow_brochure(" +
                "brochure_id INTEGER ," +
                "comp_id INTEGER," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "call_log_id INTEGER," +
                "brochure_name TEXT," +
                "brochure_tags TEXT," +
                "brochure_new_flag TEXT," +
                "brochure_created_by TEXT," +
                "brochure_updated_by TEXT," +
                "brochure_status TEXT," +
                "brochure_newName_downloadName TEXT," +
                "brochure_original_name TEXT," +
                "brochure_newName TEXT," +
                "brochure_upload_path TEXT," +
                "brochure_token TEXT," +
                "brochure_created_at timestamp NULL DEFAULT NULL," +
                "brochure_updated_at timestamp NULL DEFAULT NULL" +
                ")";
        db.execSQL(sqlBrochure);

        // creating Table Table_visit_brochure
        String sqlVisitBrochure = "CREATE TABLE IF NOT EXISTS Table_visit_brochure(" +
                "id INTEGER PRIMARY KEY," +
                "brochure_id INTEGER ," +
                "card_user_id INTEGER ," +
                "cust_id INTEGER," +
                "sup_id INTEGER," +
                "cust_type_id INTEGER," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "Visit_type TEXT," +
                "activity_time TEXT," +
                "comp_id INTEGER," +
                "org_id INTEGER," +
                "latitude DOUBLE," +
                "longitude DOUBLE," +
                "visit_id INTEGER," +
                "Visit_in_time TEXT" +
                ")";
        // "id INTEGER PRIMARY KEY" makes id the rowid. An insert without id gets one more than the
        // current largest, so after id 7 the next row gets 8, and a freed top id can be reused.
        db.execSQL(sqlVisitBrochure);

        // Creating Table table Organisation
        String CREATE_TABLE_ORGANISATION = "CREATE TABLE IF NOT EXISTS Table_Organisation(" +
                "id INTEGER PRIMARY KEY," +
                "org_id INTEGER UNIQUE," +
                "org_name TEXT," +
                "org_user_fname INTEGER," +
                "org_status TEXT," +
                "org_status_name TEXT," +
                "org_add_date TEXT" +
                ")";
        // org_id is UNIQUE: inserting an org_id that already exists fails with a constraint error
        // unless the insert uses a replace or ignore conflict strategy. Multiple NULL org_id rows
        // are allowed. id is the rowid alias and is assigned automatically when the insert leaves
        // it out.
        db.execSQL(CREATE_TABLE_ORGANISATION);

        // Creating Table table OwSchemes
        String CREATE_SCHEME = "CREATE TABLE IF NOT EXISTS" +
                " Table_Ow_Schemes" +
                "(scheme_id INTEGER" +
                " ,comp_id INTEGER" +
                ",scheme_name VARCHAR" +
                ",scheme_type INTEGER" +
                ",scheme_start_date DATETIME" +
                ",scheme_end_date DATETIME" +
                ",scheme_status VARCHAR" +
                ",scheme_description LONGTEXT" +
                ",scheme_customers_allowed BOOLEAN" +
                ",scheme_suppliers_allowed BOOLEAN" +
                ",scheme_add_by INTEGER" +
                ",scheme_mdf_by INTEGER" +
                ",scheme_created_at TIMESTAMP" +
                ",scheme_updated_at TIMESTAMP)";
        // DATETIME and TIMESTAMP give NUMERIC affinity, and LONGTEXT gives TEXT affinity because
        // the name contains "TEXT". BOOLEAN also maps to NUMERIC, so flags are stored as numbers.
        // No column is a key, so the same scheme_id can appear in several rows.
        db.execSQL(CREATE_SCHEME);

        // Creating Table table OwSchemes_accounts
        String CREATE_SCHEME_ACCOUNTS = "CREATE TABLE IF NOT EXISTS" +
                " Table_Ow_Schemes_accounts" +
                "(scheme_account_id INTEGER" +
                " ,scheme_id INTEGER" +
                ",comp_id INTEGER" +
                ",scheme_account_cust_sup_type INTEGER" +
                ",scheme_account_account_id INTEGER" +
                ",scheme_add_by INTEGER" +
                ",scheme_mdf_by INTEGER" +
                ",scheme_created_at TIMESTAMP" +
                ",scheme_updated_at TIMESTAMP)";
        db.execSQL(CREATE_SCHEME_ACCOUNTS);

        // Creating Table table OwSchemes_acctypes
        String CREATE_SCHEME_ACCTYPES = "CREATE TABLE IF NOT EXISTS" +
                " Table_Ow_Schemes_acctypes" +
                "(scheme_account_type_id INTEGER" +
                " ,scheme_id INTEGER" +
                ",scheme_account_type_type_id INTEGER" +
                ",comp_id INTEGER" +
                ",scheme_add_by INTEGER" +
                ",scheme_mdf_by INTEGER" +
                ",scheme_created_at TIMESTAMP" +
                ",scheme_updated_at TIMESTAMP)";
        db.execSQL(CREATE_SCHEME_ACCTYPES);

        // Creating Table table OwSchemes_org
        String CREATE_SCHEME_ORG = "CREATE TABLE IF NOT EXISTS" +
                " Table_Ow_schemes_org" +
                "(scheme_account_org_id INTEGER" +
                " ,scheme_id INTEGER" +
                ",comp_id INTEGER" +
                ",org_id INTEGER" +
                ",scheme_add_by INTEGER" +
                ",scheme_mdf_by INTEGER" +
                ",scheme_created_at TIMESTAMP" +
                ",scheme_updated_at TIMESTAMP)";
        db.execSQL(CREATE_SCHEME_ORG);

        // Creating Table table OwSchemes_product
        String CREATE_SCHEME_PRODUCT = "CREATE TABLE IF NOT EXISTS" +
                " Table_Ow_schemes_product" +
                "(scheme_product_id INTEGER" +
                " ,scheme_id INTEGER" +
                ",comp_id INTEGER" +
                ",scheme_master_product_variant_id INTEGER" +
                ",scheme_master_product_variant_qty_max INTEGER" +
                ",scheme_master_product_variant_qty_cases INTEGER" +
                ",scheme_master_product_variant_qty_unit INTEGER" +
                ",scheme_free_product_varitant_id INTEGER" +
                ",scheme_free_product_variant_qty_cases INTEGER" +
                ",scheme_free_product_variant_qty_units INTEGER" +
                ",master_product_variant_total_qty DOUBLE" +
                ",scheme_status INTEGER" +
                ",scheme_add_by INTEGER" +
                ",scheme_mdf_by INTEGER" +
                ",scheme_created_at TIMESTAMP" +
                ",scheme_updated_at TIMESTAMP)";
        db.execSQL(CREATE_SCHEME_PRODUCT);

        // Creating Table table OwSchemes_pricelist
        String CREATE_SCHEME_PRICELIST = "CREATE TABLE IF NOT EXISTS" +
                " Table_Ow_schemes_pricelist" +
                "(scheme_account_pricelist_id INTEGER" +
                " ,scheme_id INTEGER" +
                ",comp_id INTEGER" +
                ",scheme_account_pricelist_pricelist_id INTEGER" +
                ",scheme_add_by INTEGER" +
                ",scheme_mdf_by INTEGER" +
                ",scheme_created_at TIMESTAMP" +
                ",scheme_updated_at TIMESTAMP)";
        db.execSQL(CREATE_SCHEME_PRICELIST);

        // Creating Table table OwSchemes_types
        String CREATE_SCHEME_TYPES = "CREATE TABLE IF NOT EXISTS" +
                " Table_Ow_schemes_types" +
                "(scheme_type_id INTEGER" +
                " ,scheme_st_type_name INTEGER" +
                ",comp_id INTEGER" +
                ",scheme_add_by INTEGER" +
                ",scheme_created_at TIMESTAMP" +
                ",scheme_updated_at TIMESTAMP)";
        // scheme_st_type_name is declared INTEGER, but a non-numeric name is still stored as text;
        // only well-formed numbers are converted.
        db.execSQL(CREATE_SCHEME_TYPES);

        // Creating Table table completed activity
        String CREATE_TABLE_COMPLETED_ACTIVITY = "CREATE TABLE IF NOT EXISTS Table_ow_completed_activity(" +
                "id INTEGER PRIMARY KEY," +
                "activity_name TEXT," +
                "card_user_id INTEGER," +
                "activity_value TEXT," +
                "order_share_url TEXT," +
                "activity_time TEXT" +
                ")";
        db.execSQL(CREATE_TABLE_COMPLETED_ACTIVITY);

        // Creating Table table User_DashBoard_FILTER
        String sqlUserDashBoardFilter = "CREATE TABLE IF NOT EXISTS Table_ow_userDashBoard_fliter(" +
                "id INTEGER PRIMARY KEY," +
                "cust_id  INTEGER ," +
                "comp_id  INTEGER ," +
                "card_user_id  INTEGER ," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "weight  INTEGER DEFAULT 0," +
                "amount  INTEGER DEFAULT 0," +
                "collection  INTEGER DEFAULT 0," +
                "Orderr  INTEGER DEFAULT 0," +
                "Visit  INTEGER DEFAULT 0," +
                "Calls  INTEGER DEFAULT 0," +
                "Product  INTEGER DEFAULT 0" +
                ")";
        // weight through Product default to 0, so a filter row inserted with only its ids has
        // every flag at 0.
        db.execSQL(sqlUserDashBoardFilter);

        // Creating Table table activity_master
        String CREATE_TABLE_ACTIVITY_MASTER = "CREATE TABLE IF NOT EXISTS Table_activity_master(" +
                "id INTEGER PRIMARY KEY," +
                "activity_list_id INTEGER," +
                "activity_list_name TEXT," +
                "activity_list_desc TEXT," +
                "activity_list_status INTEGER," +
                "activity_list_status_name INTEGER," +
                "activity_list_addby INTEGER," +
                "activity_list_add_date TEXT" +
                ")";
        db.execSQL(CREATE_TABLE_ACTIVITY_MASTER);

        // Creating Table table customer_type_detail_master
        String CREATE_TABLE_CUSTOMER_DETAIL_MASTER = "CREATE TABLE IF NOT EXISTS Table_customer_type_detail_master(" +
                "id INTEGER PRIMARY KEY," +
                "activity_list_id INTEGER," +
                "activity_list_name TEXT," +
                "activity_list_desc TEXT," +
                "activity_list_status INTEGER," +
                "cust_type_id INTEGER " +
                ")";
        db.execSQL(CREATE_TABLE_CUSTOMER_DETAIL_MASTER);

        //Table_supplier_type_detail_master
        String CREATE_TABLE_SUPPLIER_DETAIL_MASTER = "CREATE TABLE IF NOT EXISTS Table_supplier_type_detail_master(" +
                "id INTEGER PRIMARY KEY," +
                "activity_list_id INTEGER," +
                "activity_list_name TEXT," +
                "activity_list_desc TEXT," +
                "activity_list_status INTEGER," +
                "sup_type_id INTEGER " +
                ")";
        db.execSQL(CREATE_TABLE_SUPPLIER_DETAIL_MASTER);

        //Table_Org_Customertype
        String CREATE_TABLE_ORG_CUSTOMER_TYPE = "CREATE TABLE IF NOT EXISTS Table_Org_Customertype(" +
                "id INTEGER PRIMARY KEY," +
                "Org_Customertype_id INTEGER," +
                "Org_Customertype_org_id INTEGER" +
                ")";
        db.execSQL(CREATE_TABLE_ORG_CUSTOMER_TYPE);

        //Table_Org_Suppliertype
        String CREATE_TABLE_ORG_SUPPLIER_TYPE = "CREATE TABLE IF NOT EXISTS Table_Org_Suppliertype(" +
                "id INTEGER PRIMARY KEY," +
                "Org_Suppliertype_id INTEGER," +
                "Org_Suppliertype_org_id INTEGER" +
                ")";
        db.execSQL(CREATE_TABLE_ORG_SUPPLIER_TYPE);

        //Table_customer_type_master
        String CREATE_TABLE_CUSTOMER_TYPE_MASTER = "CREATE TABLE IF NOT EXISTS Table_customer_type_master(" +
                "id INTEGER PRIMARY KEY," +
                "cust_type_id INTEGER UNIQUE," +
                "cust_type_name INTEGER," +
                "cust_type_status TEXT," +
                "cust_type_status_name INTEGER," +
                "cust_type_addby TEXT," +
                "cust_type_assign_org INTEGER" +
                ")";
        // cust_type_name is declared INTEGER, yet a name that does not parse as a number is stored
        // unchanged as text. Only well-formed numbers are converted. cust_type_id is UNIQUE: a
        // repeated id fails unless the insert replaces or ignores on conflict.
        db.execSQL(CREATE_TABLE_CUSTOMER_TYPE_MASTER);

        //Table_route
        String CREATE_TABLE_ROUTE = "CREATE TABLE IF NOT EXISTS Table_route(" +
                "id INTEGER PRIMARY KEY," +
                "route_id INTEGER UNIQUE," +
                "route_org_id INTEGER," +
                "route_name TEXT," +
                "route_status INTEGER," +
                "route_status_name TEXT," +
                "route_add_date TEXT," +
                "route_org_name TEXT," +
                "route_notes TEXT," +
                "total_order_count INTEGER," +
                "cust_total_price INTEGER," +
                "cust_order_count INTEGER," +
                "daily_visit_count INTEGER," +
                "daily_order_count INTEGER," +
                "daily_total_price INTEGER," +
                "weekly_visit_count INTEGER," +
                "weekly_order_count INTEGER," +
                "weekly_total_price INTEGER," +
                "monthly_visit_count INTEGER," +
                "monthly_order_count INTEGER," +
                "monthly_total_price INTEGER," +
                "yearly_visit_count INTEGER," +
                "yearly_order_count INTEGER," +
                "yearly_total_price INTEGER" +
                ")";
        // route_id is UNIQUE, and repeated route ids conflict. The count and price columns are
        // INTEGER, and fractional prices stay REAL.
        db.execSQL(CREATE_TABLE_ROUTE);

        // Creating Table table Customer
        String sqlCustomer = "CREATE TABLE IF NOT EXISTS Table_Customer(" +
                "id INTEGER PRIMARY KEY," +
                "cust_id INTEGER UNIQUE," +
                "cust_name TEXT," +
                "cust_org_id INTEGER," +
                "cust_org_name TEXT," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "cust_type_id INTEGER," +
                "cust_type_name TEXT," +
                "cust_route_id INTEGER," +
                "cust_route_name TEXT," +
                "cust_pic_lst TEXT," +
                "cust_status INTEGER," +
                "cust_status_name TEXT," +
                "user_fname TEXT," +
                "add_dt TEXT," +
                "cust_lat TEXT," +
                "cust_long TEXT," +
                "cust_cont_name TEXT," +
                "cust_cont_number TEXT," +
                "cust_cont_email TEXT," +
                "cust_alt_cont_name TEXT," +
                "cust_alt_cont_email TEXT," +
                "cust_alt_cont_number TEXT," +
                "timing_from TEXT," +
                "timing_to TEXT," +
                "cust_normal_address TEXT," +
                "cust_land_address TEXT," +
                "cust_state_address TEXT," +
                "cust_city_address TEXT," +
                "cust_pincode_address TEXT," +
                "cust_drug_lic_no TEXT," +
                "cust_tin_no TEXT," +
                "cust_estab_no TEXT," +
                "cust_vat_no TEXT," +
                "cust_remarks TEXT," +
                "supp_assign_id TEXT," +
                "cust_special_disc_applicable TEXT," +
                "cust_special_disc_per INTEGER," +
                "cust_user_type_user_applicable INTEGER," +
                "cust_user_name TEXT," +
                "cust_user_number TEXT," +
                "cust_user_email TEXT," +
                "cust_hidden INTEGER," +
                "last_ord_sup_assign_id INTEGER," +
                "last_ord_sup_assign_name TEXT," +
                "cust_visit_count INTEGER," +
                "total_order_count INTEGER," +
                "cust_total_price INTEGER," +
                "cust_order_count INTEGER," +
                "daily_visit_count INTEGER," +
                "daily_order_count INTEGER," +
                "daily_total_price INTEGER," +
                "weekly_visit_count INTEGER," +
                "weekly_order_count INTEGER," +
                "weekly_total_price INTEGER," +
                "monthly_visit_count INTEGER," +
                "monthly_order_count INTEGER," +
                "monthly_total_price INTEGER," +
                "yearly_visit_count INTEGER," +
                "yearly_order_count INTEGER," +
                "yearly_total_price INTEGER," +
                "customer_rating DOUBLE," +
                "is_pass_credit_limits_Setting INTEGER," +
                "is_apply_credit_limit INTEGER," +
                "credit_limits_message STRING," +
                "credit_limits_after_day INTEGER," +
                "is_account_blacklists_Setting INTEGER," +
                "account_blacklists_message STRING," +
                "credit_limit INTEGER," +
                "is_blacklisted INTEGER," +
                "is_offline INTEGER DEFAULT 0," +
                "stage STRING," +
                "closing_percentage STRING," +
                "number_of_vehicle STRING," +
                "cust_operation_type TEXT" +
                ")";
        // STRING matches none of SQLite's affinity keywords, so credit_limits_message, stage and
        // the other STRING columns get NUMERIC affinity. Text that parses as a number is
        // converted, so "007" is stored as 7. cust_id is UNIQUE: a second row with the same
        // cust_id fails with a constraint error unless the insert uses a replace or ignore
        // conflict strategy. Several rows with NULL cust_id are still allowed.
        // cust_special_disc_per is INTEGER, but a value of 2.5 stays REAL because converting it
        // would lose the fraction.
        db.execSQL(sqlCustomer);

        //Table_Salesmanlist_route
        String CREATE_TABLE_SALESMAN_LIST_ROUTE = "CREATE TABLE IF NOT EXISTS Table_Salesmanlist_route(" +
                "id INTEGER PRIMARY KEY," +
                "route_salesman_id INTEGER," +
                "route_salesman_name TEXT," +
                "route_salesman_org_id INTEGER," +
                "sales_route_id INTEGER," +
                "cust_order_count INTEGER," +
                "daily_visit_count INTEGER," +
                "daily_order_count INTEGER," +
                "daily_total_price INTEGER," +
                "weekly_visit_count INTEGER," +
                "weekly_order_count INTEGER," +
                "weekly_total_price INTEGER," +
                "monthly_visit_count INTEGER," +
                "monthly_order_count INTEGER," +
                "monthly_total_price INTEGER," +
                "yearly_visit_count INTEGER," +
                "yearly_order_count INTEGER," +
                "yearly_total_price INTEGER" +
                ")";
        db.execSQL(CREATE_TABLE_SALESMAN_LIST_ROUTE);

        //Table_Customerlist_route
        String CREATE_TABLE_CUSTOMERLIST_ROUTE = "CREATE TABLE IF NOT EXISTS Table_Customerlist_route(" +
                "id INTEGER PRIMARY KEY," +
                "route_customer_id INTEGER," +
                "route_customer_name TEXT," +
                "route_customer_org_id INTEGER," +
                "customer_route_id INTEGER," +
                "route_name TEXT," +
                "cust_type_id INTEGER," +
                "cust_type_name TEXT," +
                "cust_status INTEGER," +
                "cust_lat INTEGER," +
                "cust_long INTEGER," +
                "cust_visit_count INTEGER," +
                "cust_order_count INTEGER," +
                "cust_total_price INTEGER" +
                ")";
        // cust_lat and cust_long are INTEGER, but a coordinate such as 12.97 keeps its fraction.
        // INTEGER affinity converts a REAL only when no precision would be lost, so the value
        // stays REAL.
        db.execSQL(CREATE_TABLE_CUSTOMERLIST_ROUTE);

        //Table_supplier_type_master
        String CREATE_TABLE_SUPPLIER_TYPE_MASTER = "CREATE TABLE IF NOT EXISTS Table_supplier_type_master(" +
                "id INTEGER PRIMARY KEY," +
                "sup_type_id INTEGER UNIQUE," +
                "sup_type_name INTEGER," +
                "sup_type_status TEXT," +
                "sup_type_status_name INTEGER," +
                "sup_add_dt TEXT," +
                "sup_type_assign_org INTEGER" +
                ")";
        db.execSQL(CREATE_TABLE_SUPPLIER_TYPE_MASTER);

        // Creating Table table Supplier
        String sqlSupplier = "CREATE TABLE IF NOT EXISTS Table_Supplier(" +
                "id INTEGER PRIMARY KEY," +
                "sup_id INTEGER UNIQUE," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "add_by TEXT," +
                "add_dt TEXT," +
                "sup_name TEXT," +
                "sup_type_id TEXT," +
                "sup_type_name TEXT," +
                "sup_pic_lst TEXT," +
                "sup_status TEXT," +
                "status_name TEXT," +
                "sup_org_id TEXT, INTEGER," +
                "sup_lat TEXT," +
                "sup_long TEXT," +
                "sup_cont_name TEXT," +
                "sup_cont_number TEXT," +
                "sup_cont_email TEXT," +
                "sup_alt_cont_name TEXT," +
                "sup_alt_cont_email TEXT," +
                "sup_alt_cont_number TEXT," +
                "sup_normal_address TEXT," +
                "sup_land_address TEXT," +
                "sup_state_address TEXT," +
                "sup_city_address TEXT," +
                "sup_pincode_address TEXT," +
                "sup_drug_lic_no TEXT," +
                "sup_tin_no TEXT," +
                "sup_estab_no TEXT," +
                "sup_vat_no TEXT," +
                "sup_remarks TEXT," +
                "sup_special_disc_applicable TEXT," +
                "sup_special_disc_per INTEGER," +
                "sup_user_type_user_applicable INTEGER," +
                "sup_user_name TEXT," +
                "sup_user_number TEXT," +
                "sup_user_email TEXT," +
                "sup_hidden INTEGER," +
                "last_ord_sup_assign_id INTEGER," +
                "last_ord_sup_assign_name TEXT," +
                "cust_visit_count INTEGER," +
                "total_order_count INTEGER," +
                "cust_total_price INTEGER," +
                "cust_order_count INTEGER," +
                "daily_visit_count INTEGER," +
                "daily_order_count INTEGER," +
                "daily_total_price INTEGER," +
                "weekly_visit_count INTEGER," +
                "weekly_order_count INTEGER," +
                "weekly_total_price INTEGER," +
                "monthly_visit_count INTEGER," +
                "monthly_order_count INTEGER," +
                "monthly_total_price INTEGER," +
                "yearly_visit_count INTEGER," +
                "yearly_order_count INTEGER," +
                "yearly_total_price INTEGER," +
                "is_company_supplier INTEGER," +
                "is_offline INTEGER DEFAULT 0," +
                "sup_operation_type TEXT" +
                ")";
        // sup_type_id and sup_org_id are TEXT, so a numeric id like 3 is stored as '3'. A query
        // comparing them with the integer 3 still matches, because the literal is converted to
        // text first. sup_id is UNIQUE, and repeated non-NULL values conflict.
        db.execSQL(sqlSupplier);



        // Creating Table Supplierlist_Org
        String sqlSupplierlistOrg = "CREATE TABLE IF NOT EXISTS Table_Supplierlist_org(" +
                "id INTEGER PRIMARY KEY," +
                "sup_org_id INTEGER," +
                "sup_id INTEGER," +
                "comp_id INTEGER," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "daily_visit_count INTEGER," +
                "daily_order_count INTEGER," +
                "daily_total_price INTEGER," +
                "weekly_visit_count INTEGER," +
                "weekly_order_count INTEGER," +
                "weekly_total_price INTEGER," +
                "monthly_visit_count INTEGER," +
                "monthly_order_count INTEGER," +
                "monthly_total_price INTEGER," +
                "yearly_visit_count INTEGER," +
                "yearly_order_count INTEGER," +
                "yearly_total_price INTEGER" +
                ")";
        db.execSQL(sqlSupplierlistOrg);

        // Creating Table Accountlist_Org
        String sqlAccountlistOrg = "CREATE TABLE IF NOT EXISTS Table_Accountlist_org(" +
                "id INTEGER PRIMARY KEY," +
                "sup_org_id INTEGER," +
                "sup_id INTEGER," +
                "comp_id INTEGER," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "created_at TIMESTAMP," +
                "KEY_UPDATED_AT TIMESTAMP," +
                "daily_visit_count INTEGER," +
                "daily_order_count INTEGER," +
                "daily_total_price INTEGER," +
                "weekly_visit_count INTEGER," +
                "weekly_order_count INTEGER," +
                "weekly_total_price INTEGER," +
                "monthly_visit_count INTEGER," +
                "monthly_order_count INTEGER," +
                "monthly_total_price INTEGER," +
                "yearly_visit_count INTEGER," +
                "yearly_order_count INTEGER," +
                "yearly_total_price INTEGER" +
                ")";
        // KEY_UPDATED_AT is the literal column name. created_at and KEY_UPDATED_AT are TIMESTAMP,
        // which gives NUMERIC affinity.
        db.execSQL(sqlAccountlistOrg);

        //Table_Assign_Supplierlist
        String sqlAssignSupplierlist = "CREATE TABLE IF NOT EXISTS Table_Assign_Supplierlist(" +
                "id INTEGER PRIMARY KEY," +
                "sup_assign_id INTEGER," +
                "sup_assign_name TEXT," +
                "sup_normal_address TEXT," +
                "sup_land_address TEXT," +
                "sup_state_address TEXT," +
                "sup_city_address TEXT," +
                "sup_pincode_address TEXT," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "sup_id INTEGER" +
                ")";
        // id is the rowid, and nothing stops the same sup_assign_id appearing twice for one
        // sup_id.
        db.execSQL(sqlAssignSupplierlist);

        //Table_Assign_Supplierlist_Customer
        String sqlAssignSupplierlistCustomer = "CREATE TABLE IF NOT EXISTS Table_Assign_Supplierlist_Customer(" +
                "id INTEGER PRIMARY KEY," +
                "sup_assign_id INTEGER," +
                "sup_assign_name TEXT," +
                "sup_normal_address TEXT," +
                "sup_land_address TEXT," +
                "sup_state_address TEXT," +
                "sup_city_address TEXT," +
                "sup_pincode_address TEXT," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "cust_id INTEGER" +
                ")";
        db.execSQL(sqlAssignSupplierlistCustomer);

        //Table_Assign_Salesmanlist
        String sqlAssignSalesmanlist = "CREATE TABLE IF NOT EXISTS Table_Assign_Salesmanlist(" +
                "id INTEGER PRIMARY KEY," +
                "sup_assign_id INTEGER," +
                "sup_assign_name TEXT," +
                "org_id TEXT," +
                "salesman_profile_pic TEXT," +
                "route_count INTEGER," +
                "cust_count INTEGER," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "sup_id INTEGER" +
                ")";
        // org_id is TEXT here, so numeric org ids are stored as text.
        db.execSQL(sqlAssignSalesmanlist);

        //Table_Assign_Salesmanlist_Customer
        String sqlAssignSalesmanlistCustomer = "CREATE TABLE IF NOT EXISTS Table_Assign_Salesmanlist_Customer(" +
                "id INTEGER PRIMARY KEY," +
                "sup_assign_id INTEGER," +
                "sup_assign_name TEXT," +
                "org_id TEXT," +
                "salesman_profile_pic TEXT," +
                "route_count INTEGER," +
                "cust_count INTEGER," +
                KEY_ACCOUNT_ID + " INTEGER," +
                " INTEGER," +
                "cust_id INTEGER" +
                ")";
        db.execSQL(sqlAssignSalesmanlistCustomer);

        // Creating Table table Product
        String CREATE_TABLE_PRODUCT = "CREATE TABLE IF NOT EXISTS Table_Product(" +
                "id INTEGER PRIMARY KEY," +
                "prod_id INTEGER UNIQUE," +
                "prod_sku TEXT," +
                "prod_name TEXT," +
                "prod_gst TEXT," +
                "prod_status TEXT," +
                "prod_status_name TEXT," +
                "prod_cust_type INTEGER," +
                "prod_sup_type INTEGER," +
                "uom_qty TEXT," +
                "uom_name TEXT," +
                "prod_stock TEXT," +
                "prod_min_qty TEXT," +
                "prod_price TEXT," +
                "prod_user_fname TEXT," +
                "prod_brand_name TEXT," +
                "prod_image TEXT," +
                "prod_add_by TEXT," +
                "prod_add_dt TEXT," +
                "prod_vat INTEGER," +
                "prod_org_id INTEGER," +
                "prod_cases_price FLOAT," +
                "prod_unit_per_cases INTEGER," +
                "cust_type_id_fr_app TEXT," +
                "sup_type_id_fr_app TEXT" +
                ")";
        // prod_id is UNIQUE. prod_price and prod_stock are TEXT, so their values keep their exact
        // text form and are compared as text unless cast. prod_cases_price is FLOAT and is stored
        // as REAL.
        db.execSQL(CREATE_TABLE_PRODUCT);

        // Creating Table table Product Category
        String CREATE_TABLE_PRODUCT_CATEGORY = "CREATE TABLE IF NOT EXISTS Table_product_Category(" +
                "id INTEGER PRIMARY KEY," +
                "prod_cat_id INTEGER," +
                "prod_cat_name TEXT," +
                "prod_cat_parent_id INTEGER," +
                "cat_prod_id INTEGER," +
                "prod_cat_stock TEXT," +
                "prod_cat_is_parent INTEGER" +
                ")";
        // No UNIQUE constraint, so the same prod_cat_id may appear on several rows, for example
        // once per cat_prod_id.
        db.execSQL(CREATE_TABLE_PRODUCT_CATEGORY);

        // Creating Table table Order
        String sqlOrder = "CREATE TABLE IF NOT EXISTS Table_Order(" +
                "id INTEGER PRIMARY KEY," +
                "order_id INTEGER UNIQUE," +
                "order_comp_ord_id INTEGER," +
                "order_history TEXT," +
                "sup_id INTEGER," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "account_type_id TEXT," +
                "name TEXT," +
                "sup_name TEXT," +
                "sup_type_id INTEGER," +
                "cust_id INTEGER," +
                "cust_name TEXT," +
                "cust_type_id INTEGER," +
                "order_type TEXT," +
                "sup_assigned_id INTEGER," +
                "sup_assigned_name TEXT," +
                "org_id INTEGER," +
                "status INTEGER," +
                "status_name TEXT," +
                "user_id INTEGER," +
                "user_fname TEXT," +
                "add_by INTEGER," +
                "add_by_name TEXT," +
                "add_date TEXT," +
                "mdf_by INTEGER," +
                "mdf_by_name TEXT," +
                "mdf_dt TEXT," +
                "delivery_address TEXT," +
                "latitude TEXT," +
                "longitude TEXT," +
                "total_price INTEGER," +
                "total_placed_qty INTEGER," +
                "comments TEXT," +
                "other_comments TEXT," +
                "before_discount_amount  INTEGER," +
                "total_qty INTEGER," +
                "after_discount_amount  TEXT," +
                "cust_sup_discount_applicable_percentage TEXT," +
                "discount_applicable_percentage TEXT," +
                "handling_charge TEXT," +
                "visit_in_id TEXT," +
                "Visit_in_time TEXT," +
                "activity_time TEXT," +
                "handling_charges_type TEXT," +
                "Visit_type TEXT," +
                "Signature_images_path TEXT," +
                "general_discount_type TEXT," +
                "discount_percentage TEXT," +
                "scheme_discount_type TEXT," +
                "scheme_discount TEXT," +
                "cust_sup_discount_type TEXT," +
                "cust_sup_discount TEXT," +
                "handling_charge_type TEXT," +
                "terms_conditions TEXT," +
                "product_gst_type TEXT," +
                "dealer_product_price TEXT," +
                "order_transportation_by TEXT," +
                "order_price_id INTEGER," +
                "saved_amount DOUBLE," +
                "Order_total_weight DOUBLE," +
                "order_delivery_date TEXT," +
                "is_offline INTEGER DEFAULT 0" +
                ")";
        // order_id is UNIQUE, so each server order is stored once, and a repeated order_id
        // conflicts unless the insert replaces. is_offline defaults to 0 when the insert omits it.
        // total_price and before_discount_amount are INTEGER, yet a value like 99.5 stays REAL
        // because the conversion would lose the fraction.
        db.execSQL(sqlOrder);

        // Creating Table table Order_History
        String CREATE_TABLE_ORDER_HISTORY = "CREATE TABLE IF NOT EXISTS Table_Order_History(" +
                "id INTEGER PRIMARY KEY," +
                "order_id INTEGER," +
                "order_comp_ord_id INTEGER," +
                "status INTEGER," +
                "status_name TEXT," +
                "pending_qty INTEGER," +
                "prod_id INTEGER," +
                "prod_name TEXT," +
                "product_price TEXT," +
                "mark_supplied_qty INTEGER," +
                "user_id INTEGER," +
                "user_name TEXT," +
                "mdf_by INTEGER," +
                "mdf_name TEXT," +
                "mdf_dt TEXT," +
                "add_by INTEGER," +
                "add_by_name TEXT," +
                "add_dt TEXT" +
                ")";
        // order_id is not unique here, so one order can have many history rows. Nothing ties them
        // to Table_Order, and deleting the order leaves them in place.
        db.execSQL(CREATE_TABLE_ORDER_HISTORY);

        // Creating Table table Order_Detail
        String CREATE_TABLE_ORDER_DETAIL = "CREATE TABLE IF NOT EXISTS Table_Order_Detail(" +
                "id INTEGER PRIMARY KEY," +
                "prod_id INTEGER," +
                "product_id INTEGER," +
                "product_variant_id INTEGER," +
                "prod_sku TEXT," +
                "prod_name TEXT," +
                "prod_image TEXT," +
                "prod_qty INTEGER," +
                "prod_min_qty INTEGER," +
                "prod_price INTEGER," +
                "supplied_qty INTEGER," +
                "pending_qty INTEGER," +
                "order_id INTEGER," +
                "order_comp_ord_id INTEGER," +
                "cases_per_unit INTEGER," +
                "cases INTEGER," +
                "unit INTEGER," +
                "order_gst INTEGER," +
                "uom_qty TEXT," +
                "cgst TEXT," +
                "sgst TEXT," +
                "mrp TEXT," +
                "product_discount_type TEXT," +
                "product_discount_price TEXT," +
                "product_gst_type TEXT," +
                "hsn TEXT," +
                "weight TEXT," +
                "product_variant_name TEXT," +
                "product_igstprice DOUBLE," +
                "product_cgstprice DOUBLE," +
                "select_SubDealer BOOLEAN," +
                "subDealer_price DOUBLE," +
                "pp_mrp DOUBLE," +
                "saved_percentage DOUBLE," +
                "saved_amount DOUBLE," +
                "ord_metadata_id INTEGER," +
                "free_qty INTEGER," +
                "free_variant_id INTEGER," +
                "scheme_id INTEGER," +
                "free_cases INTEGER," +
                "free_product_variant_rel TEXT," +
                "free_units INTEGER," +
                "free_product_name STRING," +
                "mdf_dt STRING," +
                "add_date STRING," +
                "product_sgstprice DOUBLE," +
                "order_old_save_percentage FLOAT," +
                "order_old_price DOUBLE," +
                "product_discounted_amount DOUBLE," +
                "tonnes_weight DOUBLE," +
                "uom_name TEXT" +
                ")";
        // order_id and free_product_variant_rel link rows to other tables only by value. mdf_dt,
        // add_date and free_product_name are STRING, so text that parses as a number is stored as
        // a number. order_old_save_percentage is FLOAT and the DOUBLE columns are REAL: all are
        // 8-byte floats.
        db.execSQL(CREATE_TABLE_ORDER_DETAIL);

        // Creating Table table Sub_Order
        String sqlOrderSubDealerDetail = "CREATE TABLE IF NOT EXISTS Table_Order_subDealer_Detail(" +
                "Order_subDealer_id INTEGER ," +
                "cust_id INTEGER," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "product_id INTEGER," +
                "product_variant_id INTEGER," +
                "order_id INTEGER," +
                "QTY DOUBLE," +
                "dealer_product_price DOUBLE," +
                "dealer_gst DOUBLE," +
                "dealer_igst DOUBLE," +
                "saved_amount DOUBLE," +
                "saved_percentage DOUBLE," +
                "dealer_delivery_priority INTEGER," +
                "cust_name TEXT" +
                ")";
        // Order_subDealer_id is a plain INTEGER, not a key, so one order can carry several rows
        // with the same id.
        db.execSQL(sqlOrderSubDealerDetail);

        // Creating Table table OW_Order_tracker
        String CREATE_TABLE_OW_ORDER_TRACKER= "CREATE TABLE IF NOT EXISTS Table_Order_tracker(" +
                "ote_id INTEGER ," +
                "ote_ord_id INTEGER ," +
                "ote_sup_id INTEGER ," +
                "ote_cust_id INTEGER ," +
                "ote_status TEXT ," +
                "ote_created_date DATE," +
                "ote_user_id INTEGER," +
                "date DATE," +
                "statement TEXT" +
                ")";
        // No key, so an order can have several tracker rows. The DATE columns have NUMERIC
        // affinity.
        db.execSQL(CREATE_TABLE_OW_ORDER_TRACKER);

        // Creating Table OW_USER_DASHBOARD
        String CREATE_TABLE_OW_USER_DASHBOARD= "CREATE TABLE IF NOT EXISTS Table_User_DashBoard(" +
                "ote_id INTEGER ," +
                "ote_ord_id INTEGER ," +
                "ote_sup_id INTEGER ," +
                "ote_cust_id INTEGER ," +
                "ote_status TEXT ," +
                "ote_created_date DATE," +
                "ote_user_id INTEGER," +
                "date DATE," +
                "statement TEXT" +
                ")";
        // Same columns as Table_Order_tracker above, in a separate table, with no key in either.
        db.execSQL(CREATE_TABLE_OW_USER_DASHBOARD);

        // Creating Table table notification
        String CREATE_TABLE_NOTIFICATION= "CREATE TABLE IF NOT EXISTS Table_notification(" +
                "id VARCHAR ," +
                "comp_id INTEGER ," +
                "notification_log_id INTEGER ," +
                "date_time DATE ," +
                "card_user_id TEXT ," +
                "activity_type TEXT ," +
                "notification_body TEXT," +
                "entity_id TEXT," +
                "notification_push_type TEXT," +
                "notification_is_Seen INTEGER ," +
                "notification_device_os TEXT" +
                ")";
        // id is VARCHAR with no key, so ids are stored as text and repeats are allowed. date_time
        // is DATE, which gives NUMERIC affinity.
        db.execSQL(CREATE_TABLE_NOTIFICATION);

        // Creating Table table ow customer supplier mapping
        String sqlMappingDataCustomerSupplier = "CREATE TABLE IF NOT EXISTS Table_mapping_data_customer_supplier(" +
                "sup_id INTEGER ," +
                "cust_id INTEGER ," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "sup_name TEXT ," +
                "sup_type_id INTEGER ," +
                "is_company_supplier INTEGER ," +
                "sup_type_name TEXT ," +
                "sup_status TEXT" +
                ")";
        // No key, so the same sup_id and cust_id pair can be stored repeatedly.
        db.execSQL(sqlMappingDataCustomerSupplier);


        // Creating Table table Free_sample
        String CREATE_TABLE_FREE_SAMPLE = "CREATE TABLE IF NOT EXISTS Table_Free_Sample(" +
                "id INTEGER PRIMARY KEY," +
                "free_sample_id INTEGER UNIQUE," +
                "free_sample_history TEXT," +
                "sup_id INTEGER," +
                "sup_name TEXT," +
                "sup_type_id INTEGER," +
                "cust_id INTEGER," +
                "cust_name TEXT," +
                "cust_type_id INTEGER," +
                "free_sample_type TEXT," +
                "sup_assigned_id INTEGER," +
                "sup_assigned_name TEXT," +
                "org_id INTEGER," +
                "status INTEGER," +
                "status_name TEXT," +
                "user_id INTEGER," +
                "user_fname TEXT," +
                "add_by INTEGER," +
                "add_by_name TEXT," +
                "add_date TEXT," +
                "mdf_by INTEGER," +
                "mdf_by_name TEXT," +
                "mdf_dt TEXT," +
                "visit_in_id TEXT," +
                "Visit_in_time TEXT," +
                "Visit_type TEXT," +
                "activity_time TEXT," +
                "delivery_address TEXT," +
                "latitude TEXT," +
                "longitude TEXT," +
                "total_price INTEGER," +
                "total_placed_qty INTEGER," +
                "comments TEXT," +
                "other_comments TEXT," +
                "before_discount_amount  INTEGER," +
                "total_qty INTEGER," +
                "is_offline INTEGER DEFAULT 0" +
                ")";
        // free_sample_id is UNIQUE, so each sample is stored once, and is_offline defaults to 0.
        db.execSQL(CREATE_TABLE_FREE_SAMPLE);

        // Creating Table table Free_Sample_Detail
        String CREATE_TABLE_FREE_SAMPLE_DETAIL = "CREATE TABLE IF NOT EXISTS Table_Free_Sample_Detail(" +
                "id INTEGER PRIMARY KEY," +
                "prod_id INTEGER," +
                "prod_sku TEXT," +
                "prod_name TEXT," +
                "prod_image TEXT," +
                "prod_qty INTEGER," +
                "prod_min_qty INTEGER," +
                "prod_price INTEGER," +
                "supplied_qty INTEGER," +
                "pending_qty INTEGER," +
                "free_sample_id INTEGER" +
                ")";
        // free_sample_id links detail rows to Table_Free_Sample by value only.
        db.execSQL(CREATE_TABLE_FREE_SAMPLE_DETAIL);

        // Creating Table table Salesman
        String CREATE_TABLE_SALESMAN = "CREATE TABLE IF NOT EXISTS Table_Salesman(" +
                "id INTEGER PRIMARY KEY," +
                "salesman_user_id INTEGER UNIQUE," +
                "salesman_userfname TEXT," +
                "salesman_useremail TEXT," +
                "salesman_phone_no TEXT," +
                "salesman_status TEXT," +
                "salesman_checkin_status TEXT," +
                "salesman_profile_pic TEXT," +
                "salesman_date TEXT," +
                "salesman_visit INTEGER," +
                "salesman_order INTEGER," +
                "salesman_amount INTEGER," +
                "salesman_total_marks TEXT," +
                "daily_visit_count INTEGER," +
                "daily_order_count INTEGER," +
                "daily_total_price INTEGER," +
                "weekly_visit_count INTEGER," +
                "weekly_order_count INTEGER," +
                "weekly_total_price INTEGER," +
                "monthly_visit_count INTEGER," +
                "monthly_order_count INTEGER," +
                "monthly_total_price INTEGER," +
                "yearly_visit_count INTEGER," +
                "check_in_time TEXT," +
                "check_in_image TEXT," +
                "check_in_lat DOUBLE," +
                "check_in_lon DOUBLE," +
                "check_out_lat DOUBLE," +
                "check_out_lon DOUBLE," +
                "check_out_time TEXT," +
                "yearly_order_count INTEGER," +
                "yearly_total_price INTEGER" +
                ")";
        // salesman_user_id is UNIQUE, so each salesman is stored once. The check-in and check-out
        // coordinates are REAL.
        db.execSQL(CREATE_TABLE_SALESMAN);

        //Table_salesmanlist_org
        String CREATE_TABLE_SALESMANLIST_ORG = "CREATE TABLE IF NOT EXISTS Table_Salesmanlist_org(" +
                "id INTEGER PRIMARY KEY," +
                "salesman_org_id INTEGER," +
                "salesman_user_id INTEGER" +
                ")";
        // No UNIQUE, so the same salesman can be linked to the same org more than once.
        db.execSQL(CREATE_TABLE_SALESMANLIST_ORG);

        // Creating Table table Stock
        String CREATE_TABLE_STOCK= "CREATE TABLE IF NOT EXISTS Table_Stock(" +
                "id INTEGER PRIMARY KEY," +
                "stock_id INTEGER UNIQUE," +
                "cust_id INTEGER," +
                "cust_name TEXT," +
                "sup_id INTEGER," +
                "sup_name TEXT," +
                "user_type TEXT," +
                "add_dt TEXT," +
                "stock_latitude TEXT," +
                "stock_longitude TEXT," +
                "latitude TEXT," +
                "longitude TEXT," +
                "stock_comments TEXT," +
                "stock_date TEXT," +
                "status TEXT," +
                "visit_in_id TEXT," +
                "Visit_type TEXT," +
                "Visit_in_time TEXT," +
                "activity_time TEXT," +
                "add_by TEXT," +
                "user_fname TEXT," +
                "user_profile_pic TEXT," +
                "org_id INTEGER," +
                "is_offline INTEGER DEFAULT 0" +
                ")";
        // stock_id is UNIQUE, and is_offline defaults to 0. stock_latitude and latitude are
        // separate TEXT columns, so coordinates are kept as written, not converted to numbers.
        db.execSQL(CREATE_TABLE_STOCK);

        // Creating Table table Stock_Detail
        String CREATE_TABLE_STOCK_DETAIL= "CREATE TABLE IF NOT EXISTS Table_Stock_Detail(" +
                "id INTEGER PRIMARY KEY," +
                "stock_prod_list_id INTEGER," +
                "prod_id INTEGER," +
                "prod_name TEXT," +
                "visit_in_id TEXT," +
                "Visit_in_time TEXT," +
                "stock_qty INTEGER," +
                "stock_id INTEGER," +
                "stock_cases INTEGER," +
                "stock_unit_per_cases INTEGER," +
                "stock_unites INTEGER" +
                ")";
        // stock_id links detail rows to Table_Stock by value only, so several rows share one
        // stock_id.
        db.execSQL(CREATE_TABLE_STOCK_DETAIL);

        // Creating Table table Return
        String CREATE_TABLE_RETURN = "CREATE TABLE IF NOT EXISTS Table_Return(" +
                "id INTEGER PRIMARY KEY," +
                "return_id INTEGER UNIQUE," +
                "cust_id INTEGER," +
                "cust_name TEXT," +
                "sup_id INTEGER," +
                "sup_name TEXT," +
                "user_type TEXT," +
                "add_dt TEXT," +
                "return_latitude TEXT," +
                "return_longitude TEXT," +
                "latitude TEXT," +
                "longitude TEXT," +
                "return_reason_id INTEGER," +
                "return_reason TEXT," +
                "return_comments TEXT," +
                "return_date TEXT," +
                "status TEXT," +
                "add_by TEXT," +
                "user_fname TEXT," +
                "visit_in_id TEXT," +
                "Visit_in_time TEXT," +
                "Visit_type TEXT," +
                "activity_time TEXT," +
                "user_profile_pic TEXT," +
                "org_id INTEGER," +
                "is_offline INTEGER DEFAULT 0" +
                ")";
        // return_id is UNIQUE, and is_offline defaults to 0. return_reason_id is INTEGER, while
        // the reason text sits in return_reason.
        db.execSQL(CREATE_TABLE_RETURN);

        // Creating Table table Return_Detail
        String CREATE_TABLE_RETURN_DETAIL= "CREATE TABLE IF NOT EXISTS Table_Return_Detail(" +
                "id INTEGER PRIMARY KEY," +
                "return_prod_list_id INTEGER," +
                "prod_id INTEGER," +
                "prod_name TEXT," +
                "return_qty INTEGER," +
                "return_id INTEGER," +
                "return_cases INTEGER," +
                "return_unit_per_cases INTEGER," +
                "return_units INTEGER" +
                ")";
        // return_id links detail rows to Table_Return by value only.
        db.execSQL(CREATE_TABLE_RETURN_DETAIL);

        // Creating Table table Visit
        String sqlVisit = "CREATE TABLE IF NOT EXISTS Table_visit(" +
                "id INTEGER PRIMARY KEY," +
                "visit_id INTEGER UNIQUE," +
                "cust_id INTEGER," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "sup_id INTEGER," +
                "latitude TEXT," +
                "longitude TEXT," +
                "user_type TEXT," +
                "add_dt INTEGER," +
                "org_id INTEGER," +
                "user_id INTEGER," +
                "visit_in_id TEXT," +
                "Visit_in_time TEXT," +
                "Visit_type TEXT," +
                "is_offline INTEGER DEFAULT 0" +
                ")";
        // visit_id is UNIQUE INTEGER here, while Table_visit_backup_table keeps visit_id as TEXT
        // without uniqueness. The same visit therefore compares as 12 in one table and '12' in the
        // other. is_offline defaults to 0.
        db.execSQL(sqlVisit);

        // Creating Table table Visit_backup
        String sqlVisitBackupTable = "CREATE TABLE IF NOT EXISTS Table_visit_backup_table(" +
                "id INTEGER PRIMARY KEY," +
                "visit_id TEXT," +
                "user_type TEXT," +
                "cust_sup_type TEXT," +
                "Visit_in_time TEXT," +
                "cust_sup_type_id INTEGER," +
                "cust_sup_id INTEGER," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "org_id INTEGER," +
                "comp_id INTEGER," +
                "card_user_id INTEGER," +
                "latitude DOUBLE," +
                "longitude DOUBLE," +
                "Act_flag BOOLEAN," +
                "is_Backup INTEGER DEFAULT 0 " +
                ")";
        // visit_id is TEXT and not unique, so a visit can have several backup rows. is_Backup
        // defaults to 0 and Act_flag (BOOLEAN) has NUMERIC affinity.
        db.execSQL(sqlVisitBackupTable);

        // Creating Table table Payment
        String CREATE_TABLE_COLLECTION = "CREATE TABLE IF NOT EXISTS Table_Collection(" +
                "id INTEGER PRIMARY KEY," +
                "coll_id INTEGER UNIQUE," +
                "coll_reciept_no INTEGER," +
                "coll_amount INTEGER," +
                "cust_id INTEGER," +
                "cust_name TEXT," +
                "sup_id INTEGER," +
                "sup_name TEXT," +
                "payment_mode_type_id INTEGER," +
                "payment_mode_type_name TEXT," +
                "user_type TEXT," +
                "add_dt TEXT," +
                "coll_latitude TEXT," +
                "coll_longitude TEXT," +
                "latitude TEXT," +
                "longitude TEXT," +
                "coll_payment_text TEXT," +
                "coll_date TEXT," +
                "status TEXT," +
                "add_by TEXT," +
                "user_fname TEXT," +
                "visit_in_id TEXT," +
                "Visit_in_time TEXT," +
                "Visit_type TEXT," +
                "activity_time TEXT," +
                "user_profile_pic TEXT," +
                "org_id INTEGER," +
                "is_offline INTEGER DEFAULT 0" +
                ")";
        // coll_id is UNIQUE, so a repeated collection id conflicts unless the insert replaces.
        // coll_amount is INTEGER, but an amount of 150.75 stays REAL because the conversion would
        // lose the fraction.
        db.execSQL(CREATE_TABLE_COLLECTION);

        // Creating Table table Payment_Detail
        String CREATE_TABLE_COLLECTION_DETAIL= "CREATE TABLE IF NOT EXISTS Table_Collection_Detail(" +
                "id INTEGER PRIMARY KEY," +
                "coll_ord_list_id INTEGER," +
                "coll_id INTEGER," +
                "ord_id INTEGER" +
                ")";
        // coll_id and ord_id link a collection to orders by value only, so one collection can
        // cover several orders.
        db.execSQL(CREATE_TABLE_COLLECTION_DETAIL);

        //Table Ow Device Event
        String CREATE_TABLE_DEVICE_LOG = "CREATE TABLE IF NOT EXISTS Table_ow_Device_Log("
                + "id INTEGER PRIMARY KEY,"
                + "card_user_id INTEGER,"
                + "Device_Event_Login_in_id INTEGER,"
                + "comp_id INTEGER,"
                + "Device_Event_Date_Time DATE,"
                + "Device_Event_battery FLOAT,"
                + "Device_Event STRING)";
        // Device_Event is STRING and so has NUMERIC affinity: an event text that parses as a
        // number is stored as a number, while any other text stays text. Device_Event_battery is
        // FLOAT, stored as an 8-byte REAL; the declared name does not limit precision.
        db.execSQL(CREATE_TABLE_DEVICE_LOG);

        // Creating Table table subDealer Product
        String sqlProductSubDealer = "CREATE TABLE IF NOT EXISTS Table_product_subDealer(" +
                "id INTEGER PRIMARY KEY  ," +
                "cust_id INTEGER," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "Order_subDealer_id INTEGER," +
                "select_user_id INTEGER," +
                "position INTEGER," +
                "product_id INTEGER," +
                "product_variant_id INTEGER," +
                "comp_id INTEGER," +
                "date_time DATE," +
                "QTY DOUBLE," +
                "prod_price DOUBLE," +
                "card_user_id INTEGER" +
                ")";
        // id is the rowid. QTY and prod_price are REAL, and date_time is DATE, which gives NUMERIC
        // affinity.
        db.execSQL(sqlProductSubDealer);

        // Creating Table Survey
        String CREATE_TABLE_SURVEY = "CREATE TABLE IF NOT EXISTS Table_Survey(" +
                "id INTEGER PRIMARY KEY," +
                "survey_mast_id INTEGER ," +
                "survey_mast_name TEXT," +
                "cust_id INTEGER," +
                "cust_name TEXT," +
                "sup_id INTEGER," +
                "sup_name TEXT," +
                "user_type TEXT," +
                "add_dt TEXT," +
                "add_by TEXT," +
                "total_ques_count INTEGER," +
                "insert_ques_count INTEGER," +
                "status TEXT," +
                "org_id INTEGER," +
                "is_offline INTEGER DEFAULT 0" +
                ")";
        // survey_mast_id is not unique, so the same survey can be stored for several accounts.
        // is_offline defaults to 0.
        db.execSQL(CREATE_TABLE_SURVEY);

        // Creating Table Survey Question Detail
        String CREATE_TABLE_SURVEY_QUESTION_DETAIL = "CREATE TABLE IF NOT EXISTS Table_Survey_Question_Detail(" +
                "id INTEGER PRIMARY KEY," +
                "survey_mast_id INTEGER ," +
                "ques_id INTEGER," +
                "ques_descr TEXT," +
                "input_option TEXT," +
                "cust_id INTEGER," +
                "sup_id INTEGER" +
                ")";
        db.execSQL(CREATE_TABLE_SURVEY_QUESTION_DETAIL);

        // Creating Survey Option Detail
        String CREATE_TABLE_SURVEY_OPTION_DETAIL = "CREATE TABLE IF NOT EXISTS Table_Survey_Option_Detail(" +
                "id INTEGER PRIMARY KEY," +
                "survey_mast_id INTEGER ," +
                "ques_id INTEGER," +
                "opt_id INTEGER," +
                "opt_descr TEXT," +
                "selected INTEGER" +
                ")";
        db.execSQL(CREATE_TABLE_SURVEY_OPTION_DETAIL);

        // Creating Table table Product Category New
        String CREATE_TABLE_PRODUCT_CATEGORY_NEW = "CREATE TABLE IF NOT EXISTS Table_product_Category_New(" +
                "id INTEGER PRIMARY KEY," +
                "prod_cat_id INTEGER UNIQUE," +
                "prod_cat_name TEXT," +
                "prod_cat_status TEXT," +
                "prod_cat_status_name INTEGER," +
                "prod_cat_stock TEXT," +
                "prod_cat_add_dt TEXT" +
                ")";
        // prod_cat_id is UNIQUE here, unlike Table_product_Category, where prod_cat_id can repeat
        // across rows.
        db.execSQL(CREATE_TABLE_PRODUCT_CATEGORY_NEW);

        // Creating Table table Product Cust_Sup_Type_table
        String CREATE_TABLE_PRODUCT_CUST_SUP_TYPE = "CREATE TABLE IF NOT EXISTS Table_Product_Cust_Sup_Type(" +
                "id INTEGER PRIMARY KEY," +
                "prod_id INTEGER," +
                "prod_sku TEXT," +
                "prod_cust_type INTEGER," +
                "prod_sup_type INTEGER" +
                ")";
        db.execSQL(CREATE_TABLE_PRODUCT_CUST_SUP_TYPE);

        // Creating Table table flash_message
        String CREATE_TABLE_FLASH_MESSAGE = "CREATE TABLE IF NOT EXISTS Table_Flash_Message(" +
                "id INTEGER PRIMARY KEY," +
                "flash_message_id INTEGER UNIQUE," +
                "flash_message_msg TEXT," +
                "flash_message_add_dt TEXT," +
                "flash_message_user_fname TEXT," +
                "flash_message_user_pic TEXT," +
                "flash_message_org_list TEXT," +
                "flash_message_customer_type_list TEXT," +
                "flash_message_supplier_type_list TEXT," +
                "flash_message_user_list TEXT," +
                "flash_message_full_response TEXT" +
                ")";
        // flash_message_id is UNIQUE, so receiving the same message again conflicts unless the
        // insert replaces or ignores. The list columns and the full response are TEXT and are
        // stored as given.
        db.execSQL(CREATE_TABLE_FLASH_MESSAGE);

        // Creating Table Visit_In_Lable
        String CREATE_TABLE_VISIT_IN_LABLE = "CREATE TABLE IF NOT EXISTS Table_visit_in_label(" +
                "label_id INTEGER PRIMARY KEY," +
                "comp_id INTEGER UNIQUE," +
                "title TEXT," +
                "status TEXT," +
                "form_controls TEXT" +
                ")";
        // comp_id is UNIQUE, so each company can have only one visit-in label row, and a second
        // insert for the same comp_id conflicts. label_id is the rowid and is assigned when
        // omitted.
        db.execSQL(CREATE_TABLE_VISIT_IN_LABLE);

        // Creating Table Visit_In_Done
        String sqlVisitInDone = "CREATE TABLE IF NOT EXISTS Table_visit_in_done(" +
                "Visit_In_Done_id INTEGER PRIMARY KEY," +
                "Visit_In_Done_VISIT_ID TEXT," +
                "Visit_In_Done_purposeofVisit_id TEXT," +
                "Visit_In_Done_visit_intime TEXT," +
                "Visit_In_Done_User_id TEXT," +
                "Visit_In_Done_Comp_id TEXT," +
                "Visit_In_Done_Org_id TEXT," +
                "Visit_In_Done_outdatetime TEXT," +
                "Visit_In_Done_outactivity_count TEXT," +
                "Visit_In_Done_cust_sup_type TEXT," +
                "Visit_type TEXT," +
                "cust_id TEXT," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "Visit_In_Done_latitude TEXT," +
                "Visit_In_Done_longitude TEXT" +
                ")";
        // Almost every id column here is TEXT, so numeric ids are stored as text. The account id
        // column is INTEGER.
        db.execSQL(sqlVisitInDone);

        // Creating Table Visit_Out_Lable
        String CREATE_TABLE_VISIT_OUT_LABLE = "CREATE TABLE IF NOT EXISTS Table_visit_out_label(" +
                "label_id INTEGER PRIMARY KEY," +
                "comp_id INTEGER UNIQUE," +
                "title TEXT," +
                "status TEXT," +
                "form_controls TEXT" +
                ")";
        // Same shape and rule as Table_visit_in_label: comp_id is UNIQUE, so each company holds at
        // most one visit-out label row.
        db.execSQL(CREATE_TABLE_VISIT_OUT_LABLE);

        // Creating Table Visit_Out_Come
        String CREATE_TABLE_VISIT_OUT_COME = "CREATE TABLE IF NOT EXISTS Table_visit_out_come(" +
                "outCome_id TEXT," +
                "outCome_comp_id TEXT," +
                "outCome_status TEXT," +
                "outCome_image TEXT," +
                "outCome_label TEXT," +
                "outCome_main_label_id TEXT," +
                "outCome_title TEXT" +
                ")";
        // No primary key: every column is TEXT and nothing is unique, so the same outCome_id can
        // be stored more than once.
        db.execSQL(CREATE_TABLE_VISIT_OUT_COME);

        // Creating Table Visit_Out_Done
        String CREATE_TABLE_Visit_Out_Done = "CREATE TABLE IF NOT EXISTS Table_visit_out_come_done(" +
                "Visitdone_Id INTEGER PRIMARY KEY," +
                "Visitdone_Visit_Id TEXT," +
                "Visitdone_selectValues TEXT," +
                "Visitdone_Desc TEXT," +
                "Visitdone_Time TEXT," +
                "Visitdone_Date TEXT," +
                "Visitdone_Notify TEXT," +
                "Visitdone_PurposeVisit TEXT," +
                "Visitdone_lat TEXT," +
                "Visitdone_USERID TEXT," +
                "Visitdone_OUTTIME TEXT," +
                "Visitdone_cust_sup_type TEXT," +
                "Visitdone_long TEXT" +
                ")";
        // Visitdone_Id is the rowid. All other columns are TEXT.
        db.execSQL(CREATE_TABLE_Visit_Out_Done);

        //Table user_device_status
        String CREATE_TABLE_USER_DEVICE_STATUS = "CREATE TABLE IF NOT EXISTS Table_user_device_status(" +
                "Device_status_id INTEGER PRIMARY KEY," +
                "Gps_status TEXT," +
                "bettery_status DOUBLE," +
                "Airplane_mode TEXT," +
                "TIME_DATE  TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP," +
                "card_user_id INTEGER" +
                ")";
        // CURRENT_TIMESTAMP fills TIME_DATE with UTC text in "YYYY-MM-DD HH:MM:SS" form when the
        // insert omits the column. Passing NULL explicitly fails the NOT NULL rule instead of
        // taking the default.
        db.execSQL(CREATE_TABLE_USER_DEVICE_STATUS);

        // Creating Table Activity
        String CREATE_TABLE_VISIT_IN_ACTIVITY = "CREATE TABLE IF NOT EXISTS Table_visit_in_ACTIVITY(" +
                "act_id TEXT," +
                "activity_name TEXT" +
                ")";
        // No key or UNIQUE, so the same act_id can appear several times.
        db.execSQL(CREATE_TABLE_VISIT_IN_ACTIVITY);

        //Table sequence
        String CREATE_TABLE_SEQUENCE = "CREATE TABLE IF NOT EXISTS Table_sequence(" +
                "id INTEGER PRIMARY KEY," +
                "Visit_sequence_visit_id TEXT," +
                "Visit_sequence_type TEXT," +
                "Visit_sequence_datetime TEXT," +
                "Visit_sequence_type_id TEXT" +
                ")";
        // id is the rowid. All other columns are TEXT, so stored ids compare as text.
        db.execSQL(CREATE_TABLE_SEQUENCE);

        //Table location
        String CREATE_TABLE_LOCATION = "CREATE TABLE IF NOT EXISTS Table_Location(" +
                "location_id INTEGER PRIMARY KEY," +
                "location_lat TEXT," +
                "location_long TEXT," +
                "location_socket_id TEXT," +
                "location_user_id TEXT," +
                "location_user_type_id TEXT," +
                "location_user_fname TEXT," +
                "location_comp_id TEXT," +
                "location_org_id TEXT," +
                "location_time TEXT," +
                "is_offline TEXT" +
                ")";
        // is_offline is TEXT here, while the other tables use INTEGER DEFAULT 0. A 0 written to
        // this table is stored as '0'. Comparing it with the literal 0 still matches, because the
        // literal takes the column's TEXT affinity.
        db.execSQL(CREATE_TABLE_LOCATION);

        //table location background
        String CREATE_TABLE_Location_background = "CREATE TABLE IF NOT EXISTS Table_Location_background(" +
                "location_id INTEGER PRIMARY KEY," +
                "is_offline INTEGER DEFAULT 0," +
                "backgrroundjson TEXT" +
                ")";
        // is_offline defaults to 0, and location_id is the rowid, assigned when the insert omits
        // it.
        db.execSQL(CREATE_TABLE_Location_background);

        //Table Product Cat
        String CREATE_TABLE_OW_PRODUCT_CAT = "CREATE TABLE IF NOT EXISTS Table_ow_product_cat(" +
                "product_cat_id INTEGER PRIMARY KEY," +
                "comp_id TEXT," +
                "product_cat_name TEXT," +
                "product_cat_parent TEXT," +
                "product_cat_desc TEXT," +
                "product_cat_status TEXT," +
                "add_by TEXT," +
                "price_list_master_id TEXT" +
                ")";
        // product_cat_id is the rowid, so it must be an integer, and a repeated id conflicts.
        // comp_id and price_list_master_id are TEXT, so numeric ids are stored as text.
        db.execSQL(CREATE_TABLE_OW_PRODUCT_CAT);

        //Table Product
        String CREATE_TABLE_OW_PRODUCT = "CREATE TABLE IF NOT EXISTS Table_ow_table_product(" +
                "product_id INTEGER PRIMARY KEY," +
                "org_id INTEGER," +
                "comp_id INTEGER," +
                "product_cat_id INTEGER," +
                "product_subcat_id INTEGER," +
                "product_name TEXT," +
                "product_cat_status TEXT," +
                "weight TEXT," +
                "product_attributes TEXT," +
                "product_description TEXT," +
                "hsn TEXT," +
                "sku TEXT," +
                "price DOUBLE," +
                "mrp DOUBLE," +
                "gst DOUBLE," +
                "add_by TEXT," +
                "product_images_url TEXT," +
                "product_type TEXT," +
                "is_syc INTEGER DEFAULT '1'," +
                "price_list_master_id INTEGER" +
                ")";
        // The default is the text '1', but INTEGER affinity converts it on insert, so rows written
        // without is_syc hold the integer 1. product_id is INTEGER PRIMARY KEY, which makes it the
        // rowid: inserting an existing product_id fails, and a non-integer value is rejected with
        // a datatype mismatch.
        db.execSQL(CREATE_TABLE_OW_PRODUCT);

        //Table Ow_outstanding
        String sqlOwOutstanding = "CREATE TABLE IF NOT EXISTS Table_ow_outstanding(" +
                "Id INTEGER PRIMARY KEY," +
                "org_id INTEGER," +
                "comp_id INTEGER," +
                "cust_id INTEGER," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "invoice_date DATE NOT NULL," +
                "due_date VARCHAR," +
                "pending_amount FLOAT," +
                "created_at  TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP," +
                "updated_at  TIMESTAMP NOT NULL DEFAULT  CURRENT_TIMESTAMP," +
                "overdue_amount FLOAT" +
                ")";
        // invoice_date is NOT NULL with no default, so every insert must supply it. The
        // CURRENT_TIMESTAMP defaults apply only on insert: an UPDATE leaves updated_at at its old
        // value unless the statement sets it.
        db.execSQL(sqlOwOutstanding);

        //Table Ow_Order_based_Setting_rights
        String CREATE_TABLE_OW_ORDER_BASED_SETTING_RIGHTS = "CREATE TABLE IF NOT EXISTS Table_ow_order_based_settings_rights(" +
                "right_id INTEGER PRIMARY KEY," +
                "obs_id INTEGER ," +
                "comp_id INTEGER," +
                "user_type_id INTEGER," +
                "order_type INTEGER," +
                "duration INTEGER," +
                "duration_type INTEGER," +
                "is_selected INTEGER" +
                ")";
        // obs_id here refers to Table_ow_order_based_settings by value only. Because that link is
        // not declared, this table can be created first and can hold rows whose obs_id has no
        // matching setting.
        db.execSQL(CREATE_TABLE_OW_ORDER_BASED_SETTING_RIGHTS);

        //Table Ow_Order_based_Setting
        String CREATE_TABLE_OW_ORDER_BASED_SETTING = "CREATE TABLE IF NOT EXISTS Table_ow_order_based_settings(" +
                "obs_id INTEGER PRIMARY KEY," +
                "comp_id INTEGER," +
                "description STRING," +
                "label_sales_ex STRING," +
                "label_customer STRING," +
                "status INTEGER," +
                "setting_change_source STRING" +
                ")";
        // description, label_sales_ex, label_customer and setting_change_source are STRING, which
        // gives NUMERIC affinity. A value such as "10" comes back as the integer 10 rather than
        // text. obs_id is the rowid.
        db.execSQL(CREATE_TABLE_OW_ORDER_BASED_SETTING);

        //Table Product Pricelist
        String CREATE_TABLE_OW_PRODUCT_PRICELIST = "CREATE TABLE IF NOT EXISTS Table_ow_product_pricelist(" +
                "product_price_list INTEGER PRIMARY KEY," +
                "comp_id INTEGER," +
                "product_id INTEGER," +
                "product_variant_id INTEGER," +
                "pp_pricelist_id INTEGER," +
                "price DOUBLE," +
                "pp_mrp DOUBLE," +
                "saved_percentage DOUBLE," +
                "saved_amount DOUBLE," +
                "gst DOUBLE," +
                "based_price DOUBLE," +
                "qty_in_cases INTEGER," +
                "min_qty INTEGER," +
                "product_cat_status TEXT," +
                "add_by TEXT" +
                ")";
        // product_price_list is the rowid, so each pricelist entry id appears once. All money
        // columns are REAL.
        db.execSQL(CREATE_TABLE_OW_PRODUCT_PRICELIST);

        //Table Product Variant
        String CREATE_TABLE_OW_PRODUCT_VARIANT = "CREATE TABLE IF NOT EXISTS Table_ow_product_variant(" +
                "product_variant_id INTEGER PRIMARY KEY," +
                "comp_id INTEGER," +
                "product_cat_id INTEGER," +
                "product_subcat_id INTEGER," +
                "product_id INTEGER," +
                "product_variant_name TEXT," +
                "product_variant_type TEXT," +
                "product_attributes TEXT," +
                "add_by TEXT," +
                "variant_description TEXT," +
                "sku TEXT," +
                "weight TEXT," +
                "hsn TEXT," +
                "product_min_qty INTEGER," +
                "price DOUBLE," +
                "uom_name TEXT," +
                "uom_qty INTEGER," +
                "prod_status TEXT," +
                "prod_vat INTEGER," +
                "prod_brand_name TEXT," +
                "product_price_master_id TEXT," +
                "org_id INTEGER," +
                "product_Tag TEXT," +
                "product_Variant_images_url TEXT," +
                "KEY_PRODUCT_VARI_GST DOUBLE," +
                "mrp DOUBLE," +
                "product_profit_margin DOUBLE," +
                "is_syc INTEGER DEFAULT '1'," +
                "product_unit_per_cases INTEGER" +
                ")";
        // is_syc defaults to the integer 1, converted from the literal '1'. product_variant_id is
        // the rowid, and a repeated variant id conflicts. KEY_PRODUCT_VARI_GST is the literal
        // column name.
        db.execSQL(CREATE_TABLE_OW_PRODUCT_VARIANT);

        //Table Product Pricelist Master
        String CREATE_TABLE_OW_PRODUCT_PRICELIST_MASTER = "CREATE TABLE IF NOT EXISTS Table_ow_product_pricelist_master(" +
                "product_price_master_id INTEGER PRIMARY KEY," +
                "name TEXT," +
                "file TEXT," +
                "json_file TEXT," +
                "visibility_status TEXT," +
                "price_editable TEXT," +
                "minmax_basedon DOUBLE," +
                "handling_charges_enabled TEXT," +
                "challan_based_handling TEXT," +
                "direct_billing_handling TEXT," +
                "challan_based_handling_charges DOUBLE," +
                "direct_billing_handling_charges DOUBLE," +
                "min_price DOUBLE," +
                "max_price DOUBLE," +
                "prod_status TEXT," +
                "terms_conditions TEXT," +
                "deleted_at TEXT," +
                "add_by TEXT," +
                "comp_id INTEGER" +
                ")";
        // product_price_master_id is the rowid. The handling-charge flags are TEXT, while the
        // charge amounts are REAL.
        db.execSQL(CREATE_TABLE_OW_PRODUCT_PRICELIST_MASTER);

        // creating table attribute master
        String CREATE_TABLE_OW_PRODUCT_ATTRIBUTES_MASTER = "CREATE TABLE IF NOT EXISTS Table_ow_product_attributes_master(" +
                "product_attributes_master_id INTEGER PRIMARY KEY," +
                "comp_id INTEGER," +
                "product_attributes_name TEXT," +
                "uom_name TEXT," +
                "product_attributes_rel TEXT," +
                "product_attributes_values TEXT," +
                "add_by TEXT," +
                "prod_status TEXT" +
                ")";
        db.execSQL(CREATE_TABLE_OW_PRODUCT_ATTRIBUTES_MASTER);

        //Table Product Attributes
        String CREATE_TABLE_OW_PRODUCT_ATTRIBUTES = "CREATE TABLE IF NOT EXISTS Table_ow_product_attributes(" +
                "product_attributes_id INTEGER PRIMARY KEY," +
                "product_variant_id INTEGER," +
                "product_id INTEGER," +
                "comp_id INTEGER," +
                "product_attributes_master_id INTEGER," +
                "product_attributes_values TEXT," +
                "product_attributes_base_values TEXT," +
                "product_attributes_unit TEXT," +
                "product_base_value_unit TEXT," +
                "add_by TEXT," +
                "is_syc INTEGER DEFAULT '1'," +
                "prod_status TEXT" +
                ")";
        // is_syc again defaults to integer 1. product_attributes_id is the rowid, and a repeated
        // id conflicts.
        db.execSQL(CREATE_TABLE_OW_PRODUCT_ATTRIBUTES);

        //Table cust_sup_type_pricelist_mapping
        String sqlPricelistCustSupMapping = "CREATE TABLE IF NOT EXISTS Table_ow_pricelist_cust_sup_mapping(" +
                "product_mappping_id INTEGER PRIMARY KEY," +
                "product_cust_sup_id INTEGER," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "product_cust_sup_type TEXT," +
                "product_priceList INTEGER," +
                "comp_id INTEGER," +
                "product_status TEXT" +
                ")";
        // product_mappping_id is the rowid. product_cust_sup_type is TEXT, while product_priceList
        // is INTEGER.
        db.execSQL(sqlPricelistCustSupMapping);

        //Table_route_suppliers
        String sqlRouteSuppliers = "CREATE TABLE IF NOT EXISTS Table_ow_route_suppliers(" +
                "route_supplier_list_id INTEGER PRIMARY KEY," +
                "route_id INTEGER," +
                "sup_id INTEGER," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "status TEXT," +
                "route_name TEXT," +
                "comp_id INTEGER," +
                "add_by TEXT," +
                "MDF_BY TEXT," +
                "created_at TEXT," +
                "KEY_UPDATED_AT TEXT" +
                ")";
        // KEY_UPDATED_AT and MDF_BY are literal column names. route_supplier_list_id is the rowid.
        db.execSQL(sqlRouteSuppliers);

        //Table Pricelist Slabs
        String CREATE_TABLE_OW_PRODUCT_PRICELIST_SLABS = "CREATE TABLE IF NOT EXISTS Table_ow_pricelist_slabs(" +
                "slabs_id INTEGER PRIMARY KEY," +
                "comp_id INTEGER," +
                "product_id INTEGER," +
                "product_variant_id INTEGER," +
                "price_list_master_id INTEGER," +
                "product_price_list INTEGER," +
                "slab_based_on TEXT," +
                "slab_qty_unit_from INTEGER," +
                "slab_qty_unit_to INTEGER," +
                "slab_qty_selling_price DOUBLE," +
                "slab_qty_min_percentage DOUBLE," +
                "slab_qty_max_percentage DOUBLE," +
                "status TEXT," +
                "slab_visibility_status TEXT" +
                ")";
        // slab_qty_unit_from and slab_qty_unit_to are plain INTEGER columns with no CHECK, so the
        // schema itself does not relate the two bounds. slabs_id is the rowid, and a repeated
        // slabs_id conflicts.
        db.execSQL(CREATE_TABLE_OW_PRODUCT_PRICELIST_SLABS);

        // creating Table AddToCart
        String sqlAddToCart = "CREATE TABLE IF NOT EXISTS Table_ow_add_to_cart(" +
                "addToCart_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "comp_id INTEGER," +
                "org_id INTEGER," +
                "product_id INTEGER," +
                "product_variant_id INTEGER," +
                "cust_id INTEGER," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "sup_id INTEGER," +
                "card_user_id INTEGER," +
                "card_qty INTEGER," +
                "card_price DOUBLE," +
                "subDealer_gst DOUBLE," +
                "subDealer_price DOUBLE," +
                "card_order_id INTEGER," +
                "card_cases_qty INTEGER," +
                "card_unit INTEGER," +
                "is_SubDealer BOOLEAN," +
                "is_Select BOOLEAN," +
                "pp_mrp DOUBLE," +
                "saved_percentage DOUBLE," +
                "saved_amount DOUBLE," +
                "card_attributed_id INTEGER," +
                "card_pricelist_id INTEGER," +
                "card_pricelist_master_id INTEGER," +
                "discount_price DOUBLE," +
                "card_slabs_id INTEGER," +
                "is_order_edit BOOLEAN," +
                "order_id INTEGER," +
                "ord_metadata_id INTEGER," +
                "card_gst DOUBLE" +
                ")";
        // AUTOINCREMENT makes SQLite track the highest id ever used in sqlite_sequence, so ids are
        // never reused. If the largest row, 5, is deleted, the next insert still gets 6, not 5.
        // Inserting without addToCart_id lets SQLite assign it.
        db.execSQL(sqlAddToCart);

        // comp_id is the rowid, so this table holds at most one row per company. Inserting a
        // comp_id that already exists fails unless the insert replaces on conflict.
        String CREATE_TABLE_OW_COMPANY_TABLE = "CREATE TABLE IF NOT EXISTS Table_ow_company_table(" +
                "comp_id INTEGER PRIMARY KEY," +
                "comp_name TEXT," +
                "comp_time_zone TEXT," +
                "comp_currency TEXT," +
                "comp_language TEXT," +
                "comp_state TEXT" +
                ")";
        db.execSQL(CREATE_TABLE_OW_COMPANY_TABLE);

        //create table inventory details
        String sqlInventoryTable = "CREATE TABLE IF NOT EXISTS Table_ow_inventory_table(" +
                "inventory_id INTEGER PRIMARY KEY," +
                "comp_id INTEGER," +
                "sup_id INTEGER," +
                "cust_id INTEGER," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "add_by INTEGER," +
                "MDF_BY INTEGER," +
                "inventory_updated_at TEXT" +
                ")";
        // inventory_id is the rowid. MDF_BY is the literal column name.
        db.execSQL(sqlInventoryTable);

        // creating table inventory_products
        String sqlInventoryProductTable = "CREATE TABLE IF NOT EXISTS Table_ow_inventory_product_table(" +
                "inventory_product_id INTEGER PRIMARY KEY," +
                "inventory_id INTEGER," +
                KEY_ACCOUNT_ID + " INTEGER," +
                "product_variant_id INTEGER," +
                "inventory_cases_qty INTEGER," +
                "inventory_unit INTEGER," +
                "inventory_qty INTEGER" +
                ")";
        // inventory_id links products to Table_ow_inventory_table by value only. A row's
        // inventory_product_id is the rowid.
        db.execSQL(sqlInventoryProductTable);

        // json_format is TEXT and stored as written. id is the rowid, and nothing stops two rows
        // for the same card_user_id and syc_list_type.
        String CREATE_TABLE_OW_SELECT_PRODUCT_LIST_JSON_FORMAT = "CREATE TABLE IF NOT EXISTS Table_ow_select_product_list_json_format(" +
                "id INTEGER PRIMARY KEY," +
                "comp_id INTEGER," +
                "card_user_id INTEGER," +
                "user_type TEXT," +
                "syc_list_type INTEGER," +
                "add_by INTEGER," +
                "json_format TEXT" +
                ")";
        db.execSQL(CREATE_TABLE_OW_SELECT_PRODUCT_LIST_JSON_FORMAT);

        // KEY_UPDATED_AT is the literal column name here, written inside the string, unlike
        // KEY_ACCOUNT_ID, which is substituted from the field. Queries must use the text
        // KEY_UPDATED_AT itself. DATE gives these columns NUMERIC affinity, so date text that is
        // not a well-formed number stays text.
        String CREATE_TABLE_OW_CUST_SUP_TYPE_PRICE_LINK = "CREATE TABLE IF NOT EXISTS Table_ow_cust_sup_type_price_link(" +
                "cust_sup_type_price_link_id INTEGER PRIMARY KEY," +
                "cust_sup_type_id INTEGER," +
                "status TEXT," +
                "comp_id INTEGER," +
                "org_id INTEGER," +
                "KEY_UPDATED_AT DATE," +
                "created_at DATE," +
                "price_list_master_id INTEGER" +
                ")";
        db.execSQL(CREATE_TABLE_OW_CUST_SUP_TYPE_PRICE_LINK);

        // The leading spaces before KEY_UPDATED_AT and created_at are ignored by SQLite, so the
        // column names carry no space.
        String CREATE_TABLE_OW_ORG_PRICELIST = "CREATE TABLE IF NOT EXISTS Table_ow_org_pricelist(" +
                "op_id INTEGER PRIMARY KEY," +
                "op_pricelist_id INTEGER," +
                "op_status TEXT," +
                "comp_id INTEGER," +
                " KEY_UPDATED_AT DATE," +
                " created_at DATE," +
                "org_id INTEGER" +
                ")";
        db.execSQL(CREATE_TABLE_OW_ORG_PRICELIST);
    }
}
