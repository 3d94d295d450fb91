package com.fenratec.salestrendz.Database;
import android.database.sqlite.SQLiteOpenHelper;

// String constants that name the database columns and keys used across the app.
public class DatabaseHandler extends SQLiteOpenHelper { //   This class handle DataBase Functions


    /**
     * Every value here becomes a column name in SQL built by this class. Changing a value affects
     * only SQL run after the change. Tables already created on a device keep their old column
     * names.
     */
    private static final String KEY_SYC_LIST_TYPE = "syc_list_type";

    //master of master table
    private static final String KEY_PRODUCT_PRICE_MASTER_ID = "product_price_master_id";
    /**
     * Challan-based and direct billing each get their own pair of columns: the handling value and
     * the handling charges.
     */
    private static final String KEY_PRODUCT_PRICE_MASTER_CHALLAN_BASED_HANDLING = "challan_based_handling";
    private static final String KEY_PRODUCT_PRICE_MASTER_DIRECT_BILLING_HANDLING = "direct_billing_handling";
    private static final String KEY_PRODUCT_PRICE_MASTER_CHALLAN_BASED_HANDLING_CHARGES = "challan_based_handling_charges";
    private static final String KEY_PRODUCT_PRICE_MASTER_DIRECT_BILLING_HANDLING_CHARGES = "direct_billing_handling_charges";
    private static final String KEY_PRODUCT_PRICE_MASTER_HANDLING_CHARGES_TYPE = "handling_charges_type";
    private static final String KEY_PRODUCT_PRICE_MASTER_HANDLING_CHARGES_ENABLED = "handling_charges_enabled";


    ///pricelist == time based slabs
    private static final String KEY_PRODUCT_PRICE_LIST_ID = "pp_pricelist_id";
    /**
     * The generic names "name" and "file" would collide with any other "name" or "file" column
     * placed in the same table.
     */
    private static final String KEY_PRODUCT_PRICE_LIST_NAME = "name";
    private static final String KEY_PRODUCT_PRICE_LIST_FILE = "file";
    private static final String KEY_PRODUCT_PRICE_LIST_JSON_FILE = "json_file";
    private static final String KEY_PRODUCT_PP_SAVE_AMOUNT = "saved_amount";
    private static final String KEY_PRODUCT_PP_SAVE_PERCENTAGE = "saved_percentage";
    private static final String KEY_PRODUCT_PP_MRP = "pp_mrp";

    private static final String KEY_PRODUCT_VISIBILITY_STATUS = "visibility_status";

    //quantity slabs


    private static final String KEY_SLAB_ID = "slabs_id";
    /**
     * The from and to columns bound one quantity slab. Rows for one product are expected not to
     * share the same bounds.
     */
    private static final String KEY_SLAB_QTY_UNIT_FROM = "slab_qty_unit_from";
    private static final String KEY_SLAB_QTY_UNIT_TO = "slab_qty_unit_to";
    private static final String KEY_SLAB_QTY_MAX_PERCENTAGE = "slab_qty_max_percentage";
    private static final String KEY_SLAB_QTY_MIN_PERCENTAGE = "slab_qty_min_percentage";
    private static final String KEY_SLAB_QTY_SELLING_PRICE = "slab_qty_selling_price";
    private static final String KEY_SLAB_BASED_ON = "slab_based_on";
    private static final String KEY_SLAB_VISIBILITY_STATUS = "slab_visibility_status";

    //visit sequence
    private static final String KEY_SEQUENCE_VISITID = "Visit_sequence_visit_id";
    private static final String KEY_SEQUENCE_TYPE = "Visit_sequence_type";
    private static final String KEY_SEQUENCE_TYPE_ID = "Visit_sequence_type_id";
    private static final String KEY_SEQUENCE_DATETIME = "Visit_sequence_datetime";

    private static final String KEY_STAGE = "stage";


    //prod_list extra columns
    private static final String KEY_SUBDEALER_PRICE = "subDealer_price";
    private static final String KEY_SUBDEALER_GST = "subDealer_gst";
    private static final String KEY_SELECT_SUBDEALER = "select_SubDealer";
    private static final String KEY_SELECT_USER_ID = "select_user_id";
    /**
     * SQLite matches column names without regard to case, so "QTY" would clash with a "qty" column
     * in the same table.
     */
    private static final String KEY_QTY = "QTY";
    //Schemes Table Columns
    private static final String KEY_SCHEME_ID = "scheme_id";
    private static final String KEY_SCHEME_NAME = "scheme_name";
    private static final String KEY_SCHEME_DESCRIPTION = "scheme_description";
    private static final String KEY_SCHEME_CREATED_AT = "scheme_created_at";
    private static final String KEY_SCHEME_UPDATED_AT = "scheme_updated_at";
    private static final String KEY_SCHEME_ADD_BY = "scheme_add_by";
    private static final String KEY_SCHEME_MDF_BY = "scheme_mdf_by";
    private static final String KEY_SCHEME_TYPE = "scheme_type";
    private static final String KEY_SCHEME_TYPE_ID = "scheme_type_id";
    private static final String KEY_SCHEME_TYPE_NAME = "scheme_st_type_name";
    private static final String KEY_SCHEME_STATUS = "scheme_status";
    private static final String KEY_SCHEME_START_DATE = "scheme_start_date";
    private static final String KEY_SCHEME_END_DATE = "scheme_end_date";

    //Scheme Products Table Columns
    private static final String KEY_SCHEME_PRODUCT_ID = "scheme_product_id";
    private static final String KEY_SCHEME_MASTER_PRODUCT_VARIANT_ID = "scheme_master_product_variant_id";
    private static final String KEY_SCHEME_MASTER_PRODUCT_VARIANT_TOTAL_QTY = "master_product_variant_total_qty";
    private static final String KEY_SCHEME_MASTER_PRODUCT_VARIANT__QTY_CASES = "scheme_master_product_variant_qty_cases";
    private static final String KEY_SCHEME_MASTER_PRODUCT_VARIANT__QTY_UNIT = "scheme_master_product_variant_qty_unit";
    private static final String KEY_SCHEME_MASTER_PRODUCT_VARIANT__QTY_MAX = "scheme_master_product_variant_qty_max";
    private static final String KEY_SCHEME_FREE_PRODUCT_VARIANT_ID = "scheme_free_product_varitant_id";
    private static final String KEY_SCHEME_FREE_PRODUCT_VARIANT_QTY_UNITS = "scheme_free_product_variant_qty_units";
    private static final String KEY_SCHEME_FREE_PRODUCT_VARIANT_QTY_CASES = "scheme_free_product_variant_qty_cases";

    //scheme_hiraricy table
    private static final String KEY_SCHEME_ACCOUNT_ID = "scheme_account_id";
    private static final String KEY_SCHEME_ACCOUNT_ACCOUNT_ID = "scheme_account_account_id";
    private static final String KEY_SCHEME_ACCOUNT_CUST_SUP_TYPE = "scheme_account_cust_sup_type";
    private static final String KEY_SCHEME_ACCOUNT_TYPE_ID = "scheme_account_type_id";
    private static final String KEY_SCHEME_ACCOUNT_TYPE_TYPE_ID = "scheme_account_type_type_id";
    private static final String KEY_SCHEME_ORG_ID = "scheme_account_org_id";
    private static final String KEY_SCHEME_PRICELIST_ID = "scheme_account_pricelist_id";
    private static final String KEY_SCHEME_PRICELIST_PRICELIST_ID = "scheme_account_pricelist_pricelist_id";


    //New Scheme Changes
    private static final String KEY_SCHEME_CUSTOMER_ALLOWED = "scheme_customers_allowed";
    private static final String KEY_SCHEME_SUPPLIERS_ALLOWED = "scheme_suppliers_allowed";

    //PriceList Table
    private static final String KEY_PROD_PRICE = "prod_price";
    private static final String KEY_PROD_CASES_PRICE = "prod_cases_price";
    private static final String KEY_PROD_STOCK = "prod_stock";
    private static final String KEY_PROD_UNIT_PER_CASES = "prod_unit_per_cases";
    private static final String KEY_PROD_MIN_QTY = "prod_min_qty";


    //right User Type Table
    private static final String KEY_RIGHT_ID = "right_id";
    private static final String KEY_RIGHT_USER_TYPE_ID = "user_type_id";
    private static final String KEY_RIGHT_ORDER_TYPE = "order_type";
    private static final String KEY_RIGHT_DURATION = "duration";
    private static final String KEY_RIGHT_DURATION_TYPE = "duration_type";
    private static final String KEY_RIGHT_IS_SELECTED = "is_selected";


    //return table
    private static final String KEY_RETURN_ID = "return_id";
    private static final String KEY_RETURN_CUST_NAME = "cust_name";
    private static final String KEY_RETURN_CUST_ID = "cust_id";
    private static final String KEY_RETURN_USER_PROFILE_PIC = "user_profile_pic";
    private static final String KEY_RETURN_USER_TYPE = "user_type";
    private static final String KEY_RETURN_USER_FNAME = "user_fname";
    private static final String KEY_RETURN_ORG_ID = "org_id";
    private static final String KEY_RETURN_PROD_LIST_ID = "return_prod_list_id";
    private static final String KEY_RETURN_REASON_ID = "return_reason_id";
    private static final String KEY_RETURN_REASON = "return_reason";
    private static final String KEY_RETURN_PROD_ID = "prod_id";
    private static final String KEY_RETURN_PROD_NAME = "prod_name";
    private static final String KEY_RETURN_COMMENTS = "return_comments";
    private static final String KEY_RETURN_SUP_NAME = "sup_name";
    private static final String KEY_RETURN_SUP_ID = "sup_id";
    private static final String KEY_RETURN_DATE = "return_date";
    private static final String KEY_RETURN_ADD_DT = "add_dt";
    private static final String KEY_RETURN_ADD_BY = "add_by";
    private static final String KEY_RETURN_STATUS = "status";
    private static final String KEY_RETURN_CASES = "return_cases";
    private static final String KEY_RETURN_UNIT_PER_CASES = "return_unit_per_cases";
    private static final String KEY_RETURN_UNITS = "return_units";
    private static final String KEY_RETURN_QTY = "return_qty";
    private static final String KEY_RETURN_LATITUDE = "return_latitude";
    private static final String KEY_RETURN_LONGITUDE = "return_longitude";

    //Stock Table
    private static final String KEY_STOCK_ID = "stock_id";
    /**
     * The return, stock and survey groups reuse texts such as "cust_name", "cust_id", "org_id" and
     * "add_dt". Each table has its own constant, so one table's column can be renamed without
     * touching the others.
     */
    private static final String KEY_STOCK_CUST_NAME = "cust_name";
    private static final String KEY_STOCK_CUST_ID = "cust_id";
    private static final String KEY_STOCK_USER_PROFILE_PIC = "user_profile_pic";
    private static final String KEY_STOCK_USER_TYPE = "user_type";
    private static final String KEY_STOCK_USER_FNAME = "user_fname";
    private static final String KEY_STOCK_ORG_ID = "org_id";
    private static final String KEY_STOCK_PROD_LIST_ID = "stock_prod_list_id";
    private static final String KEY_STOCK_PROD_ID = "prod_id";
    private static final String KEY_STOCK_PROD_NAME = "prod_name";
    private static final String KEY_STOCK_COMMENTS = "stock_comments";
    private static final String KEY_STOCK_SUP_NAME = "sup_name";
    private static final String KEY_STOCK_SUP_ID = "sup_id";
    private static final String KEY_STOCK_DATE = "stock_date";
    private static final String KEY_STOCK_ADD_DT = "add_dt";
    private static final String KEY_STOCK_ADD_BY = "add_by";
    private static final String KEY_STOCK_STATUS = "status";
    private static final String KEY_STOCK_CASES = "stock_cases";
    private static final String KEY_STOCK_UNIT_PER_CASES = "stock_unit_per_cases";
    private static final String KEY_STOCK_UNITS = "stock_unites";
    private static final String KEY_STOCK_QTY = "stock_qty";
    private static final String KEY_STOCK_LATITUDE = "stock_latitude";
    private static final String KEY_STOCK_LONGITUDE = "stock_longitude";


    //Route Table Columns
    private static final String KEY_ROUTE_ID = "route_id";
    private static final String KEY_ROUTE_NAME = "route_name";
    private static final String KEY_ROUTE_ADD_DATE = "route_add_date";
    private static final String KEY_ROUTE_NOTES = "route_notes";
    private static final String KEY_ROUTE_CUSTOMER_ID = "route_customer_id";
    private static final String KEY_ROUTE_ORG_ID = "route_org_id";
    private static final String KEY_ROUTE_CUSTOMER_NAME = "route_customer_name";
    private static final String KEY_ROUTE_CUSTOMER_ORG_ID = "route_customer_org_id";
    private static final String KEY_ROUTE_ORG_NAME = "route_org_name";
    private static final String KEY_ROUTE_SUPPLIER_LIST_ID = "route_supplier_list_id";
    private static final String KEY_ROUTE_STATUS = "route_status";
    private static final String KEY_ROUTE_STATUS_NAME = "route_status_name";
    private static final String KEY_ROUTE_COUNT = "route_count";
    private static final String KEY_ROUTE_SALESMAN_ID = "route_salesman_id";
    private static final String KEY_ROUTE_SALESMAN_NAME = "route_salesman_name";
    private static final String KEY_ROUTE_SALESMAN_ORG_ID = "route_salesman_org_id";

    //OrderForm Table
    private static final String KEY_SUP_ASSIGN_ID = "sup_assign_id";
    private static final String KEY_SUP_ASSIGN_NAME = "sup_assign_name";

    //OrderForm Table
    private static final String KEY_SAL_ASSIGN_ID = "sup_assign_id";
    private static final String KEY_SAL_ASSIGN_NAME = "sup_assign_name";


    //SalesmanCheckIn Table
    private static final String KEY_SALESMAN_ORDER = "salesman_order";
    private static final String KEY_SALESMAN_AMOUNT = "salesman_amount";
    private static final String KEY_SALESMAN_DATE = "salesman_date";
    private static final String KEY_SALESMAN_STATUS = "salesman_status";
    private static final String KEY_SALESMAN_USER_ID = "salesman_user_id";
    private static final String KEY_SALESMAN_USERFNAME = "salesman_userfname";
    private static final String KEY_SALESMAN_PROFILE_PIC = "salesman_profile_pic";
    private static final String KEY_SALESMAN_USEREMAIL = "salesman_useremail";
    private static final String KEY_SALESMAN_PHONE_NO = "salesman_phone_no";
    private static final String KEY_SALESMAN_ORG_ID = "salesman_org_id";
    private static final String KEY_SALESMAN_TOTAL_MARKS = "salesman_total_marks";
    private static final String KEY_SALESMAN_CHECKIN_STATUS = "salesman_checkin_status";
    private static final String KEY_SALESMAN_VISIT = "salesman_visit";
    private static final String KEY_SALESMAN_ROUTE_ID = "sales_route_id";


    //supplier Existing Table
    private static final String KEY_SUP_ID = "sup_id";
    private static final String KEY_SUP_IS_COMPANY_SUPPLIER = "is_company_supplier";
    private static final String KEY_SUP_NAME = "sup_name";
    private static final String KEY_SUP_STATUS = "sup_status";
    private static final String KEY_SUP_USER_EMAIL = "sup_user_email";
    private static final String KEY_SUP_USER_NUMBER = "sup_user_number";
    private static final String KEY_SUP_ORG_ID = "sup_org_id";
    private static final String KEY_SUP_ADD_BY = "add_by";
    private static final String KEY_SUP_TYPE_ID = "sup_type_id";
    private static final String KEY_SUP_STATUS_NAME = "status_name";
    private static final String KEY_SUP_TYPE_NAME = "sup_type_name";
    private static final String KEY_SUP_TYPE_PRICE_LINK_ID = "cust_sup_type_price_link_id";
    private static final String KEY_SUP_REMARKS = "sup_remarks";
    private static final String KEY_SUP_CITY_ADDRESS = "sup_city_address";
    private static final String KEY_SUP_PINCODE_ADDRESS = "sup_pincode_address";
    private static final String KEY_SUP_STATE_ADDRESS = "sup_state_address";
    private static final String KEY_SUP_NORMAL_ADDRESS = "sup_normal_address";
    private static final String KEY_SUP_LAND_ADDRESS = "sup_land_address";
    private static final String KEY_SUP_CONT_NAME = "sup_cont_name";
    private static final String KEY_SUP_CONT_NUMBER = "sup_cont_number";
    private static final String KEY_SUP_CONT_EMAIL = "sup_cont_email";
    private static final String KEY_SUP_ALT_CONT_NAME = "sup_alt_cont_name";
    private static final String KEY_SUP_ALT_CONT_NUMBER = "sup_alt_cont_number";
    private static final String KEY_SUP_ALT_CONT_EMAIL = "sup_alt_cont_email";
    private static final String KEY_SUP_TIN_NO = "sup_tin_no";
    private static final String KEY_SUP_VAT_NO = "sup_vat_no";
    private static final String KEY_SUP_ESTAB_NO = "sup_estab_no";
    private static final String KEY_SUP_DRUG_LICNO = "sup_drug_lic_no";
    private static final String KEY_SUP_LATITUDE = "sup_lat";
    private static final String KEY_SUP_LONGITUDE = "sup_long";
    private static final String KEY_SUP_HIDDEN = "sup_hidden";
    private static final String KEY_SUP_PIC_LST = "sup_pic_lst";
    private static final String KEY_SUPPLIER_TYPE_STATUS = "sup_type_status";
    private static final String KEY_SUPPLIER_TYPE_ADDBY = "sup_add_dt";
    private static final String KEY_SUPPLIER_TYPE_STATUS_NAME = "sup_type_status_name";
    private static final String KEY_SUP_OPERATION_TYPE_NAME = "sup_operation_type";
    private static final String KEY_SUP_USER_TYPE_USER_APPLICABLE = "sup_user_type_user_applicable";
    private static final String KEY_SUP_USER_NAME = "sup_user_name";
    /**
     * Holds the same text as KEY_SUP_TYPE_ID. Both constants name one column, so editing only one
     * of them splits them into two different names.
     */
    private static final String KEY_SUPPLIER_TYPE_ID = "sup_type_id";
    /**
     * Holds the same text as KEY_SUP_TYPE_NAME; the same rule applies as for the id pair.
     */
    private static final String KEY_SUPPLIER_TYPE_NAME = "sup_type_name";
    private static final String KEY_SUPPLIER_TYPE_ASSIGN_ORG = "sup_type_assign_org";

    private static final String KEY_SUP_SPECIAL_DISC_PER = "sup_special_disc_per";
    private static final String KEY_SUP_SPECIAL_DISC_APP = "sup_special_disc_applicable";

    //Survey Table
    private static final String KEY_SUR_MAS_ID = "survey_mast_id";
    private static final String KEY_SUR_QUES_DESC = "ques_descr";
    private static final String KEY_SUR_QUE_ID = "ques_id";
    private static final String KEY_SUR_OPT_ID = "opt_id";
    private static final String KEY_SUR_OPT_DESC = "opt_descr";
    private static final String KEY_SUR_MAS_NAME = "survey_mast_name";
    private static final String KEY_SUR_CUST_NAME = "cust_name";
    private static final String KEY_SUR_CUST_ID = "cust_id";
    private static final String KEY_SUR_USER_TYPE = "user_type";
    private static final String KEY_SUR_INPUT_OPTION = "input_option";
    private static final String KEY_SUR_SUP_ID = "sup_id";
    private static final String KEY_SUR_INSERT_QUES_COUNT = "insert_ques_count";
    private static final String KEY_SUR_TOTAL_QUES_COUNT = "total_ques_count";
    private static final String KEY_SUR_SUP_NAME = "sup_name";
    private static final String KEY_SUR_STATUS = "status";
    /**
     * KEY_STATUS, KEY_SUR_STATUS, KEY_RETURN_STATUS and KEY_STOCK_STATUS all hold "status".
     * Renaming the column for one table means editing only that table's constant. Any table built
     * from more than one of them gets a single column.
     */
    private static final String KEY_STATUS = "status";
    private static final String KEY_SUR_ADD_DT = "add_dt";
    private static final String KEY_SUR_ADD_BY = "add_by";
    private static final String KEY_SUR_SELECTED = "selected";
    private static final String KEY_SUR_ORG_ID = "org_id";


    //ProductList Table
    private static final String KEY_PROD_ID = "prod_id";
    private static final String KEY_PROD_NAME = "prod_name";
    private static final String KEY_PROD_BRAND_NAME = "prod_brand_name";
    private static final String KEY_PROD_ORG_ID = "prod_org_id";
    private static final String KEY_PROD_USER_FNAME = "prod_user_fname";
    private static final String KEY_PROD_SUP_TYPE = "prod_sup_type";
    private static final String KEY_PROD_CUST_TYPE = "prod_cust_type";
    private static final String KEY_PROD_ADD_DATE = "prod_add_dt";
    private static final String KEY_PROD_ADDBY = "prod_add_by";
    private static final String KEY_PROD_IMAGE = "prod_image";
    private static final String KEY_PROD_SKU = "prod_sku";
    private static final String KEY_PROD_STATUS = "prod_status";
    private static final String KEY_PROD_STATUS_NAME = "prod_status_name";
    private static final String KEY_PROD_GST = "prod_gst";
    private static final String KEY_PROD_VAT = "prod_vat";
    private static final String KEY_PROD_UOM_QTY = "uom_qty";
    private static final String KEY_PROD_UOM_NAME = "uom_name";
    private static final String KEY_PROD_CUST_TYPE_ID_FR_APP = "cust_type_id_fr_app";
    private static final String KEY_PROD_SUP_TYPE_ID_FR_APP = "sup_type_id_fr_app";


    /**
     * The "product_" keys are separate from the "prod_" keys above, for example "product_id"
     * versus "prod_id". The two sets do not refer to the same columns.
     */
    private static final String KEY_PRODUCT_ID = "product_id";
    private static final String KEY_PRODUCT_NAME = "product_name";
    private static final String KEY_PRODUCT_DESCRIPTION = "product_description";
    private static final String KEY_PRODUCT_SUBCAT_ID = "product_subcat_id";
    private static final String KEY_PRODUCT_SKU = "sku";
    private static final String KEY_PRODUCT_GST = "gst";
    private static final String KEY_PRODUCT_HSN = "hsn";
    private static final String KEY_PRODUCT_TYPE = "product_type";
    private static final String KEY_PRODUCT_MAPPING_ID = "product_mappping_id";
    private static final String KEY_PRODUCT_TERM_CONDTION = "terms_conditions";
    private static final String KEY_PRODUCT_UPDATE_AT = "updated_at";
    private static final String KEY_PRODUCT_DELETED_AT = "deleted_at";
    private static final String KEY_PRODUCT_STATUS = "product_status";
    /**
     * Because of SQLite's case-insensitive matching, "product_Tag" cannot sit beside a
     * "product_tag" column in one table.
     */
    private static final String KEY_PRODUCT_TAG = "product_Tag";
    private static final String KEY_PRODUCT_MIN_QTY = "product_min_qty";
    private static final String KEY_PRODUCT_MINMAX_BASEDON = "minmax_basedon";
    private static final String KEY_PRODUCT_DISCOUNT_AMOUNT = "product_discounted_amount";
    private static final String KEY_PRODUCT_DISCOUNT_PRICE = "product_discount_price";
    private static final String KEY_PRODUCT_PROFIT_MARGIN = "product_profit_margin";
    private static final String KEY_PRODUCT_DISCOUNT = "product_discount";
    private static final String KEY_PRODUCT_DISCOUNT_TYPE = "product_discount_type";
    private static final String KEY_PRODUCT_PRICE_EDITABLE = "price_editable";
    private static final String KEY_PRODUCT_PRICELIST = "product_priceList";
    /**
     * This holds "product_price_list" while KEY_PRODUCT_PRICELIST holds "product_priceList". The
     * two differ by an underscore, not only by case, so SQLite keeps them as separate columns.
     */
    private static final String KEY_PRODUCT_PRICE_ID = "product_price_list";
    private static final String KEY_PRODUCT_MRP = "mrp";
    private static final String KEY_PRODUCT_PRICE = "price";
    private static final String KEY_PRODUCT_MIN_PRICE = "min_price";
    private static final String KEY_PRODUCT_MAX_PRICE = "max_price";
    /**
     * The stored column name is exactly the text "KEY_PRODUCT_VARI_GST". Renaming this constant
     * leaves the column name unchanged.
     */
    private static final String KEY_PRODUCT_VARI_GST = "KEY_PRODUCT_VARI_GST";
    private static final String KEY_PRODUCT_VARIANT_ID = "product_variant_id";
    private static final String KEY_PRODUCT_VARIANT_TYPE = "product_variant_type";
    private static final String KEY_PRODUCT_VARIANT_NAME = "product_variant_name";
    private static final String KEY_PRODUCT_IMAGES_URL = "product_images_url";
    private static final String KEY_PRODUCT_Variant_IMAGES_URL = "product_Variant_images_url";


    private static final String KEY_PRODUCT_UNIT_PER_CASES = "product_unit_per_cases";
    private static final String KEY_PRODUCT_IMAGES_ID = "product_images_id";
    private static final String KEY_PRODUCT_GST_TYPE = "product_gst_type";
}
