package com.fenratec.salestrendz.Database;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper for the app's local database. Declares the database name, the version
 * and the string constants that name the columns used by the helper.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file when it opens
     * it. A device holding 117 gets onUpgrade(db, 117, 118). A device holding a higher number than
     * this gets onDowngrade, which by default throws. So the value may only go up, must stay at
     * least 1, and any change to the column strings below needs a bump plus matching upgrade
     * steps.
     */
    private static final int DATABASE_VERSION = 118;

    // Database Name
    private static final String DATABASE_NAME = "Salestrendz.db";

    // KEY name
    private static final String KEY_ADD_TO_SUBDEALER_CARD_ID = "addTo_SubDealer_Cart_id";

    private static final String KEY_COMPANY_NAME = "company_name";

    /**
     * The value "user_name" is shared with KEY_ACCOUNT_USER_NAME. Both constants name the same
     * column wherever either is used.
     */
    private static final String KEY_DASH_USER_ID = "dash_user_id";
    private static final String KEY_DASH_USER_NUMBER = "user_number";
    private static final String KEY_DASH_USER_TYPE_ID = "user_type_id";
    private static final String KEY_DASH_USER_TYPE_NAME = "user_type_name";
    private static final String KEY_DASH_USER_NAME = "user_name";

    /**
     * KEY_BROCHURE and KEY_BROCHURE_ID hold the same string, so they are one column. If both are
     * listed in one CREATE TABLE, SQLite rejects it with a duplicate column error. If both are put
     * into one ContentValues, the later put replaces the earlier one.
     */
    private static final String KEY_BROCHURE = "brochure_id";
    private static final String KEY_BROCHURE_ID = "brochure_id";
    private static final String KEY_BROCHURE_NAME = "brochure_name";
    private static final String KEY_BROCHURE_STATUS = "brochure_status";
    /**
     * SQLite matches column names without regard to ASCII case, so this is the same column as
     * "brochure_org_id". The mixed case only shows up in cursor column names.
     */
    private static final String KEY_BROCHURE_ORG_ID = "brochure_ORG_ID";
    private static final String KEY_BROCHURE_UPLOAD_PATH = "brochure_upload_path";
    private static final String KEY_BROCHURE_ORIGINAL_NAME = "brochure_original_name";
    private static final String KEY_BROCHURE_NEW_NAME = "brochure_newName";
    private static final String KEY_BROCHURE_NEW_FLAG = "brochure_new_flag";
    private static final String KEY_BROCHURE_CREATED_AT = "brochure_created_at";
    private static final String KEY_BROCHURE_CREATED_BY = "brochure_created_by";
    private static final String KEY_BROCHURE_UPDATED_BY = "brochure_updated_by";
    private static final String KEY_BROCHURE_UPDATED_AT = "brochure_updated_at";

    private static final String KEY_BROCHURE_CS_ID = "brochure_cs_id";
    private static final String KEY_BROCHURE_CS_TYPE_ID = "brochure_cs_type_id";
    /**
     * The value carries no brochure prefix. Any other table that gets a "call_log_id" column will
     * clash with this one in a join unless the column is qualified by its table.
     */
    private static final String KEY_BROCHURE_CALL_LOG_ID = "call_log_id";
    private static final String KEY_BROCHURE_TOKEN = "brochure_token";
    private static final String KEY_BROCHURE_NEW_NAME_DOWNLOADNAME = "brochure_newName_downloadName";
    /**
     * These two values are the same strings as KEY_CUST_SUP_TYPE and KEY_CUST_SUP_TYPE_ID. Either
     * pair reads or writes the same columns.
     */
    private static final String KEY_BROCHURE_CUST_SUP_TYPE = "cust_sup_type";
    private static final String KEY_BROCHURE_CUST_SUP_TYPE_ID = "cust_sup_type_id";
    private static final String KEY_BROCHURE_TAGS = "brochure_tags";

    private static final String KEY_ADD_TO_CARD_ID = "addToCart_id";
    private static final String KEY_ADD_TO_CARD_PRICE = "addToCart_price";
    private static final String KEY_ADD_TO_CARD_QTY = "addToCart_qty";
    private static final String KEY_CARD_PRICELIST_ID = "card_pricelist_id";
    private static final String KEY_CARD_SLABS_ID = "card_slabs_id";
    private static final String KEY_CARD_ATTRIBUTED_ID = "card_attributed_id";
    private static final String KEY_CARD_PRICE = "card_price";
    private static final String KEY_CARD_QTY = "card_qty";
    private static final String KEY_CARD_GST = "card_gst";
    private static final String KEY_CARD_CASES_QTY = "card_cases_qty";
    private static final String KEY_CARD_UNIT = "card_unit";
    private static final String KEY_CARD_PRICELIST_MASTER_ID = "card_pricelist_master_id";
    private static final String KEY_CARD_ORDER_ID = "card_order_id";
    private static final String KEY_CARD_DISCOUNT_PRICE = "discount_price";

    private static final String KEY_CATEGORY_DESCRIPTION = "product_cat_desc";
    private static final String KEY_CATEGORY_PARENT = "product_cat_parent";
    private static final String KEY_CATEGORY_STATUS = "product_cat_status";
    private static final String KEY_CAT_ADD_DATE = "prod_cat_add_dt";
    private static final String KEY_CAT_ID = "prod_cat_id";
    private static final String KEY_CAT_IS_PARENT = "prod_cat_is_parent";
    private static final String KEY_CAT_NAME = "prod_cat_name";
    private static final String KEY_CAT_PARENT_ID = "prod_cat_parent_id";
    private static final String KEY_CAT_PROD_ID = "cat_prod_id";
    private static final String KEY_CAT_SKU_PREFIX = "prod_cat_stock";
    private static final String KEY_CAT_STATUS = "prod_cat_status";
    private static final String KEY_CAT_STATUS_NAME = "prod_cat_status_name";

    private static final String KEY_CHECKINIMAGE = "check_in_image";
    private static final String KEY_CHECKINTIME = "check_in_time";
    private static final String KEY_CHECKOUTIME = "check_out_time";
    private static final String KEY_CHECK_IN_LAT = "check_in_lat";
    private static final String KEY_CHECK_IN_LON = "check_in_lon";
    private static final String KEY_CHECK_OUT_LAT = "check_out_lat";
    private static final String KEY_CHECK_OUT_LON = "check_out_lon";
    private static final String KEY_CLOSING_PERCENTAGE = "closing_percentage";

    /**
     * "comp_id" is also the value of KEY_ACCOUNT_COMP_ID. Columns with this name in different
     * tables need a table prefix when both tables are joined.
     */
    private static final String KEY_COMP_ID = "comp_id";
    private static final String KEY_COMP_NAME = "comp_name";
    private static final String KEY_COMP_TIME_ZONE = "comp_time_zone";
    private static final String KEY_COMP_CURRENCY = "comp_currency";
    private static final String KEY_COMP_LANGUAGE = "comp_language";
    private static final String KEY_COMP_STATE = "comp_state";

    /**
     * "add_by" and "created_at" are reused by the account and collection constants.
     * Cursor.getColumnIndex on a joined result with two such columns returns only one of them.
     */
    private static final String KEY_ADD_BY = "add_by";
    private static final String KEY_CREATED_AT = "created_at";

    private static final String KEY_CUSTOMER_ROUTE_ID = "customer_route_id";
    private static final String KEY_CUSTOMER_TYPE_ADDBY = "cust_type_addby";
    private static final String KEY_CUSTOMER_TYPE_ASSIGN_ORG = "cust_type_assign_org";
    private static final String KEY_CUSTOMER_TYPE_ID = "cust_type_id";
    private static final String KEY_CUSTOMER_TYPE_NAME = "cust_type_name";
    private static final String KEY_CUSTOMER_TYPE_STATUS = "cust_type_status";
    private static final String KEY_CUSTOMER_TYPE_STATUS_NAME = "cust_type_status_name";

    private static final String KEY_CUSTOM_FORM_COMPONENT_ID = "custom_form_component_id";
    private static final String KEY_CUSTOM_FORM_COMPONENT_LABEL = "custom_form_component_label";
    private static final String KEY_CUSTOM_FORM_COMPONENT_TYPE = "custom_form_component_type";
    private static final String KEY_CUSTOM_FORM_CUST_APPEARANCE = "custom_form_cust_appearance";
    private static final String KEY_CUSTOM_FORM_DEFAULT_VALUE = "custom_form_default_value";
    private static final String KEY_CUSTOM_FORM_IS_DEFAULT = "custom_form_is_default";
    private static final String KEY_CUSTOM_FORM_IS_EDITABLE = "custom_form_is_editable";
    private static final String KEY_CUSTOM_FORM_IS_MENDATORY = "custom_form_is_mendatory";
    private static final String KEY_CUSTOM_FORM_IS_SYSTEM_FIELD = "custom_form_is_system_field";
    private static final String KEY_CUSTOM_FORM_LEAD_APPEARANCE = "custom_form_lead_appearance";
    /**
     * The string is the stored column name, letter for letter. Changing its spelling points the
     * code at a column that existing databases do not have unless an upgrade step creates it.
     */
    private static final String KEY_CUSTOM_FORM_PLACEHOLDER = "custom_form_palceholder";
    private static final String KEY_CUSTOM_FORM_REQUESTED_LABEL = "custom_form_requested_label";
    private static final String KEY_CUSTOM_FORM_SETTING_ID = "custom_form_setting_id";
    private static final String KEY_CUSTOM_FORM_STATUS = "custom_form_status";
    private static final String KEY_CUSTOM_FORM_SUP_APPEARANCE = "custom_form_sup_appearance";
    private static final String KEY_CUSTOM_FORM_VALUE = "custom_form_values";

    private static final String KEY_CUST_OPERATION_TYPE_NAME = "cust_operation_type";
    private static final String KEY_CUST_ID = "cust_id";
    private static final String KEY_CUST_NAME = "cust_name";
    private static final String KEY_CUST_NORMAL_ADDRESS = "cust_normal_address";
    private static final String KEY_CUST_LAND_ADDRESS = "cust_land_address";
    private static final String KEY_CUST_PINCODE_ADDRESS = "cust_pincode_address";
    private static final String KEY_CUST_CITY_ADDRESS = "cust_city_address";
    private static final String KEY_CUST_STATE_ADDRESS = "cust_state_address";
    private static final String KEY_CUST_CONT_NAME = "cust_cont_name";
    private static final String KEY_CUST_CONT_NUMBER = "cust_cont_number";
    private static final String KEY_CUST_ALT_CONT_NAME = "cust_alt_cont_name";
    private static final String KEY_CUST_ALT_CONT_NUMBER = "cust_alt_cont_number";
    private static final String KEY_CUST_CONT_EMAIL = "cust_cont_email";
    private static final String KEY_CUST_ALT_CONT_EMAIL = "cust_alt_cont_email";
    private static final String KEY_CUST_VAT_NO = "cust_vat_no";
    private static final String KEY_CUST_TIN_NO = "cust_tin_no";
    private static final String KEY_CUST_DRUG_LICNO = "cust_drug_lic_no";
    private static final String KEY_CUST_ESTAB_NO = "cust_estab_no";
    private static final String KEY_CUST_LONGITUDE = "cust_long";
    private static final String KEY_CUST_LATITUDE = "cust_lat";
    private static final String KEY_CUST_ROUTE_ID = "cust_route_id";
    private static final String KEY_CUST_ROUTE_NAME = "cust_route_name";
    /**
     * "add_dt" is also KEY_COLL_ADD_DT, so customer and collection rows use the same column name.
     */
    private static final String KEY_CUST_ADD_DATE = "add_dt";
    private static final String KEY_CUST_COUNT = "cust_count";
    private static final String KEY_CUST_HIDDEN = "cust_hidden";
    private static final String KEY_CUST_ORG_ID = "cust_org_id";
    private static final String KEY_CUST_ORG_NAME = "cust_org_name";
    private static final String KEY_CUST_PIC_LST = "cust_pic_lst";
    /**
     * "customer_rating" is also KEY_ACCOUNT_CUSTOM_RATING's value, so both constants address one
     * column.
     */
    private static final String KEY_CUST_RATING = "customer_rating";
    private static final String KEY_CUST_REMARKS = "cust_remarks";
    private static final String KEY_CUST_SPECIAL_DISC_APP = "cust_special_disc_applicable";
    private static final String KEY_CUST_SPECIAL_DISC_PER = "cust_special_disc_per";
    private static final String KEY_CUST_STATUS = "cust_status";
    private static final String KEY_CUST_STATUS_NAME = "cust_status_name";
    private static final String KEY_CUST_SUPP_ASSIGN_ID = "supp_assign_id";
    private static final String KEY_CUST_SUP_ID = "cust_sup_id";
    /**
     * "status" is also the value of KEY_ACCOUNT_STATUS, KEY_ACCOUNT_USER_STATUS and
     * KEY_COLL_STATUS. In any query over more than one of these tables, the column has to be
     * qualified, or SQLite reports it as ambiguous.
     */
    private static final String KEY_CUST_SUP_STATUS = "status";
    private static final String KEY_CUST_SUP_TYPE = "cust_sup_type";
    private static final String KEY_CUST_SUP_TYPE_ID = "cust_sup_type_id";
    private static final String KEY_CUST_TIME_FROM = "timing_from";
    private static final String KEY_CUST_TIME_TO = "timing_to";
    /**
     * This holds the same string as KEY_CUSTOMER_TYPE_ID above, and KEY_CUST_TYPE_NAME matches
     * KEY_CUSTOMER_TYPE_NAME.
     */
    private static final String KEY_CUST_TYPE_ID = "cust_type_id";
    private static final String KEY_CUST_TYPE_NAME = "cust_type_name";
    private static final String KEY_CUST_USER_EMAIL = "cust_user_email";
    private static final String KEY_CUST_USER_NAME = "cust_user_name";
    private static final String KEY_CUST_USER_NUMBER = "cust_user_number";
    private static final String KEY_CUST_USER_TYPE_USER_APPLICABLE = "cust_user_type_user_applicable";
    /**
     * "credit_limit", "credit_limits_after_day", "is_apply_credit_limit" and "is_blacklisted" in
     * this group are the same strings as the matching KEY_ACCOUNT_ constants below.
     */
    private static final String KEY_CUST_ACCOUNT_BLACKLISTS_MESSAGE = "account_blacklists_message";
    /**
     * The trailing "_Setting" makes this a column separate from "is_account_blacklists"
     * (KEY_ACCOUNT_BLACKLISTS). Case alone would not separate them.
     */
    private static final String KEY_CUST_ACCOUNT_BLACKLISTS_SETTING = "is_account_blacklists_Setting";
    private static final String KEY_CUST_CREDIT_LIMITS = "credit_limit";
    private static final String KEY_CUST_CREDIT_LIMITS_AFTER_DAY = "credit_limits_after_day";
    private static final String KEY_CUST_CREDIT_LIMITS_MESSAGE = "credit_limits_message";
    private static final String KEY_CUST_IS_APPLY_CREDIT_LIMITS = "is_apply_credit_limit";
    private static final String KEY_CUST_IS_BLACKLISTED = "is_blacklisted";
    private static final String KEY_CUST_IS_PASS_CREDIT_LIMITS_SETTING = "is_pass_credit_limits_Setting";
    //Accounts Constaints
    private static final String KEY_ACCOUNT_CONTACT_ACCOUNT_PERSON_IMAGE = "contact_person_image";
    private static final String KEY_ACCOUNT_CONTACT_ACCOUNT_PERSON_EMAIL = "contact_person_email";
    private static final String KEY_ACCOUNT_CONTACT_ACCOUNT_PERSON_NUMBER = "contact_person_number";
    private static final String KEY_ACCOUNT_CONTACT_ACCOUNT_DESIGNATION = "designation";
    private static final String KEY_ACCOUNT_CONTACT_ACCOUNT_PERSON_NAME = "contact_person_name";
    private static final String KEY_ACCOUNT_CONTACT_ACCOUNT_ID = "account_id";
    /**
     * A bare "id" collides with any other table's "id" in a join. Reading it from a joined cursor
     * needs an alias.
     */
    private static final String KEY_ACCOUNT_CONTACT_ID = "id";
    /**
     * "account_user_id" is also the value of KEY_ACCOUNT_USER_MAPPING_ID. Writing through either
     * constant sets the same column.
     */
    private static final String KEY_ACCOUNT_CONTACT_USER_ID = "account_user_id";
    private static final String KEY_ACCOUNT_CONTACT_ACCOUNT_PERSON_SURVEY_ID = "contact_survey_id";
    private static final String KEY_ACCOUNT_CONTACT_ACCOUNT_IS_LOGIN = "is_login";

    private static final String KEY_ACCOUNT_COMP_ID = "comp_id";
    private static final String KEY_ACCOUNT_STATUS = "status";
    private static final String KEY_ACCOUNT_STREET_ADDRESS = "street_address";
    private static final String KEY_ACCOUNT_CITY = "city";
    private static final String KEY_ACCOUNT_PINCODE = "pincode";
    private static final String KEY_ACCOUNT_STATE = "state";
    private static final String KEY_ACCOUNT_PHONE_NUMBER = "phone_number";
    private static final String KEY_ACCOUNT_PHONE_NUMBER2 = "phone_number_2";
    private static final String KEY_ACCOUNT_EMAIL_ADDRESS = "email_address";
    private static final String KEY_ACCOUNT_EMAIL_ADDRESS2 = "email_address_2";
    private static final String KEY_ACCOUNT_WEBSITE = "website";
    private static final String KEY_ACCOUNT_GST_NO = "gst_no";
    private static final String KEY_ACCOUNT_ROUTE_NAME = "route_name";
    private static final String KEY_ACCOUNT_ROUTE_ID = "route_id";
    private static final String KEY_ACCOUNT_LONGITUDE = "longitude";
    private static final String KEY_ACCOUNT_LATITUDE = "latitude";
    private static final String KEY_ACCOUNT_LANDMARK = "landmark";
    private static final String KEY_ACCOUNT_UNIQUE_ID = "account_unique_id";
    private static final String KEY_ACTIVITY_ADDBY = "activity_list_addby";
    private static final String KEY_ACTIVITY_ADD_DATE = "activity_list_add_date";
    private static final String KEY_ACTIVITY_LIST_STATUS_NAME = "activity_list_status_name";
    private static final String KEY_ACTIVITY_LIST_DESC = "activity_list_desc";
    private static final String KEY_ACTIVITY_NAME = "activity_name";
    private static final String KEY_ACTIVITY_LIST_ID = "activity_list_id";
    /**
     * "is_deleted" carries no table prefix. Any table created with it can be filtered the same
     * way, but joins need qualification.
     */
    private static final String KEY_ACCOUNT_USER_IS_DELETED = "is_deleted";
    private static final String KEY_ACTIVITY_LIST_STATUS = "activity_list_status";
    private static final String KEY_ACTIVITY_LIST_NAME = "activity_list_name";
    private static final String KEY_ACCOUNT_IS_CONVERTED_ACCOUNT = "is_converted_account";
    private static final String KEY_ACCOUNT_CUSTOMER_RATING = "customer_rating";
    private static final String KEY_ACCOUNT_TYPE = "type";
    private static final String KEY_ACCOUNT_OLD_ID = "old_type_id";
    private static final String KEY_ACCOUNT_OLD_TYPE = "old_type";
    private static final String KEY_ACCOUNT_MONGO_ID = "mongo_id";
    private static final String KEY_ACCOUNT_PIC_LST = "account_pic_list";
    private static final String KEY_ACCOUNT_ADD_BY = "add_by";
    private static final String KEY_ACCOUNT_CREATED_AT = "created_at";
    private static final String KEY_ACCOUNT_UPDATED_AT = "updated_at";
    private static final String KEY_ACCOUNT_USER_MAPPING_ID = "account_user_id";
    private static final String KEY_ACCOUNT_USER_ID = "user_id";
    private static final String KEY_ACCOUNT_USER_ACCOUNT_ID = "account_id";
    private static final String KEY_ACCOUNT_USER_STATUS = "status";

    private static final String KEY_ACCOUNT_USER_NAME = "user_name";
    private static final String KEY_ACCOUNT_USER_TYPE_ID = "user_type_id";
    private static final String KEY_ACCOUNT_USER_TYPE_NAME = "user_type_name";
    /**
     * Like every value here, this must keep its exact spelling to keep matching the existing
     * column.
     */
    private static final String KEY_ACCOUNT_UNASSIGNED_IDS = "mapping_unassigend_ids";
    private static final String KEY_ACCOUNT_IS_UPDATE = "is_update";
    private static final String KEY_ACCOUNT_COMPANY_SUP_LOGO = "company_sup_logo";
    private static final String KEY_ACCOUNT_MAPPING_TYPE = "mapping_type";
    private static final String KEY_ACCOUNT_IS_COMPANY_SUPPLIER = "is_company_supplier";
    private static final String KEY_ACCOUNT_IS_BLACKLISTED = "is_blacklisted";
    private static final String KEY_ACCOUNT_IS_APPLY_CREDIT_LIMIT = "is_apply_credit_limit";
    private static final String KEY_ACCOUNT_BLACKLISTS = "is_account_blacklists";
    private static final String KEY_ACCOUNT_CREDIT_LIMIT = "credit_limit";
    private static final String KEY_ACCOUNT_MDF_BY = "mdf_by";
    private static final String KEY_ACCOUNT_ADDED_BY_NAME = "added_by_name";
    private static final String KEY_ACCOUNT_ORG_ID = "org_id";
    private static final String KEY_ACCOUNT_ORG_NAME = "org_name";
    private static final String KEY_ACCOUNT_TYPE_ID = "account_type_id";
    private static final String KEY_ACCOUNT_TYPE_NAME = "account_type_name";
    private static final String KEY_ACCOUNT_TYPE_USER_APPLICABLE = "account_type_user_applicable";
    private static final String KEY_ACCOUNT_OUTSTANDING_AMOUNT = "outstanding_amount";
    private static final String KEY_ACCOUNT_DEFAULT_TYPE = "default_type";
    private static final String KEY_ACCOUNT_DEFAULT_DESCRIPTION = "default_description";
    private static final String KEY_ACCOUNT_DEFAULT_MAPPING_ID = "default_mapping_id";
    private static final String KEY_ACCOUNT_IS_DEFAULT_ACCESS = "is_default_access";
    private static final String KEY_ACCOUNT_SPECIAL_DISC_APPLICABLE = "special_disc_applicable";
    private static final String KEY_ACCOUNT_SPECIAL_DISC_PER="special_disc_per";

    /**
     * The value is the stored column name and is used as written, not as the constant name reads.
     */
    private static final String KEY_ACCOUNT_CUSTOM_FIELDS = "custome_fileds";
    private static final String KEY_ACCOUNT_BRANDWISE_CREDIT_LIMITS = "is_brandwise_credit_limits";
    private static final String KEY_ACCOUNT_CREDIT_LIMITS_AFTER_DAY = "credit_limits_after_day";
    private static final String KEY_ACCOUNT_CREDIT_LIMIT_STATUS = "credit_limit_status";
    private static final String KEY_ACCOUNT_CREDIT_LIMIT_DAYS = "credit_limit_days";
    private static final String KEY_ACCOUNT_CREDIT_MESSAGE = "message";


    private static final String KEY_ACCOUNT_IS_PASS_CREDIT_LIMITS="is_pass_credit_limits";
    /**
     * The mixed case has no effect on lookup in SQL, because SQLite ignores ASCII case in
     * identifiers.
     */
    private static final String KEY_ACCOUNT_IS_PASS_CREDIT_LIMITS_SETTING_ID="Credit_is_limits_Setting_id";
    private static final String KEY_ACCOUNT_IS_PASS_CREDIT_DAYS="is_pass_credit_days";
   private static final String KEY_ACCOUNT_EXT_SOURCE="ext_source";
   private static final String KEY_ACCOUNT_EXT_SOURCE_ID="ext_source_id";

    /**
     * ACTIVITY_NAME has the same value as KEY_ACTIVITY_NAME. The two constants are interchangeable
     * as column names.
     */
    private static final String ACTIVITY_ID = "act_id";
    private static final String ACTIVITY_NAME = "activity_name";
    private static final String KEY_ACTIVITY_VALUE = "activity_value";
    private static final String KEY_ACTIVITY_TIME = "activity_time";

    /**
     * The capitalised value is matched without regard to case by SQLite, so "device_status_id"
     * would name the same column.
     */
    private static final String DEVICE_STATUS_ID = "Device_status_id";
    private static final String KEY_BETTERY_STATUS = "bettery_status";
    private static final String KEY_DAILY_VISIT_COUNT = "daily_visit_count";
    private static final String KEY_AIRPLANE_MODE = "Airplane_mode";
    private static final String KEY_BACKGROUNDJSON = "backgrroundjson";

    /**
     * KEY_CUST_USER_FNAME and KEY_COLL_USER_FNAME both hold "user_fname" and refer to one column
     * name.
     */
    private static final String KEY_CUST_USER_FNAME = "user_fname";
    private static final String KEY_COLL_USER_FNAME = "user_fname";
    private static final String KEY_COLL_USER_TYPE = "user_type";
    private static final String KEY_COLL_USER_PROFILE_PIC = "user_profile_pic";

    private static final String KEY_COLL_ADD_BY = "add_by";
    private static final String KEY_COLL_ADD_DT = "add_dt";
    private static final String KEY_COLL_AMOUNT = "coll_amount";
    /**
     * The collection constants reuse "cust_id", "cust_name", "org_id" and "add_by" from the
     * customer and account groups. A join across those tables must alias them to keep both values.
     */
    private static final String KEY_COLL_CUST_ID = "cust_id";
    private static final String KEY_COLL_CUST_NAME = "cust_name";
    private static final String KEY_COLL_DATE = "coll_date";
    private static final String KEY_COLL_ID = "coll_id";
    private static final String KEY_COLL_LATITUDE = "coll_latitude";
    private static final String KEY_COLL_LONGITUDE = "coll_longitude";
    private static final String KEY_COLL_ORD_ID = "ord_id";
    private static final String KEY_COLL_ORD_LIST_ID = "coll_ord_list_id";
    private static final String KEY_COLL_ORG_ID = "org_id";
    private static final String KEY_COLL_PAYMENT_MODE_TYPE_ID = "payment_mode_type_id";
    private static final String KEY_COLL_PAYMENT_MODE_TYPE_NAME = "payment_mode_type_name";
    private static final String KEY_COLL_PAYMENT_TEXT = "coll_payment_text";
    private static final String KEY_COLL_RECIEPT_NO = "coll_reciept_no";
    private static final String KEY_COLL_STATUS = "status";
    private static final String KEY_COLL_SUP_ID = "sup_id";
    private static final String KEY_COLL_SUP_NAME = "sup_name";


}
