package com.fenratec.salestrendz.Database;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Owns the app's local SQLite database file, "Salestrendz.db". The table and column names used by
 * the app are kept here as constants. Callers share one instance through getInstance.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String TAG = DatabaseHandler.class.getSimpleName();

    // Visit
    private static final String KEY_VISIT_ID = "visit_id";
    /**
     * The visit table's user column is "user_id". KEY_USER_ID further down maps to "card_user_id",
     * not to this column.
     */
    private static final String KEY_VISIT_USER_ID = "user_id";
    private static final String KEY_VISIT_SUP_ID = "sup_id";
    private static final String KEY_VISIT_CUST_ID = "cust_id";
    /**
     * SQLite treats identifiers without regard to ASCII case, so "Visit_type" and "visit_type"
     * name the same column. Changing only the case here does not create a new column.
     */
    private static final String KEY_VISIT_TYPE = "Visit_type";
    private static final String KEY_VISIT_USER_TYPE = "user_type";
    private static final String KEY_VISIT_ORG_ID = "org_id";
    private static final String KEY_VISIT_ADD_DT = "add_dt";
    /**
     * This resolves to the same column name as KEY_VISIT_USER_TYPE. Both constants point at one
     * "user_type" column, so changing one string without the other splits them into two columns.
     */
    private static final String KEY_USER_TYPE = "user_type";

    // Visit In
    private static final String KEY_VISIT_IN_ID = "visit_in_id";
    private static final String KEY_VISIT_IN_TIME = "Visit_in_time";

    // Visit in Done
    private static final String KEY_VISIT_IN_DONE_ID = "Visit_In_Done_id";
    private static final String KEY_VISIT_IN_DONE_CUST_SUP_TYPE = "Visit_In_Done_cust_sup_type";
    private static final String KEY_VISIT_IN_DONE_ORG_ID = "Visit_In_Done_Org_id";
    private static final String KEY_VISIT_IN_DONE_COMP_ID = "Visit_In_Done_Comp_id";
    private static final String KEY_VISIT_IN_DONE_USER_ID = "Visit_In_Done_User_id";
    private static final String KEY_VISIT_IN_DONE_VISIT_ID = "Visit_In_Done_VISIT_ID";
    private static final String KEY_VISIT_IN_DONE_LATITUDE = "Visit_In_Done_latitude";
    private static final String KEY_VISIT_IN_DONE_LONGITUDE = "Visit_In_Done_longitude";
    private static final String KEY_VISIT_IN_DONE_OUTDATE_TIME = "Visit_In_Done_outdatetime";
    /**
     * This is a separate column from KEY_VISIT_IN_TIME ("Visit_in_time"). The visit-in time is
     * recorded again in the visit-in-done table under this name.
     */
    private static final String KEY_VISIT_IN_DONE_VISIT_IN_TIME = "Visit_In_Done_visit_intime";
    private static final String KEY_VISIT_IN_DONE_OUTACTIVITY_COUNT = "Visit_In_Done_outactivity_count";
    private static final String KEY_VISIT_IN_DONE_PURPOSEOFVISIT = "Visit_In_Done_purposeofVisit_id";

    // Visit out Done
    private static final String KEY_VISIT_OUTCOME_DONE_ID = "Visitdone_Id";
    private static final String KEY_VISIT_OUTCOME_DONE_VISIT_ID = "Visitdone_Visit_Id";
    private static final String KEY_VISIT_OUTCOME_DONE_DESCRIPTION = "Visitdone_Desc";
    private static final String KEY_VISIT_OUTCOME_DONE_LAT = "Visitdone_lat";
    private static final String KEY_VISIT_OUTCOME_DONE_LONG = "Visitdone_long";
    private static final String KEY_VISIT_OUTCOME_DONE_DATE = "Visitdone_Date";
    private static final String KEY_VISIT_OUTCOME_DONE_TIME = "Visitdone_Time";
    private static final String KEY_VISIT_OUTCOME_DONE_NOTIFY = "Visitdone_Notify";
    private static final String KEY_VISIT_OUTCOME_DONE_SELECTVALUES = "Visitdone_selectValues";
    private static final String KEY_VISIT_OUTCOME_DONE_PURPOSEVISIT = "Visitdone_PurposeVisit";
    private static final String KEY_VISIT_OUTCOME_DONE_USERID = "Visitdone_USERID";
    private static final String KEY_VISIT_OUTCOME_DONE_CUST_SUP_TYPE = "Visitdone_cust_sup_type";
    private static final String KEY_VISIT_OUTCOME_DONE_OUTTIME = "Visitdone_OUTTIME";

    // Visit Out label
    private static final String KEY_VISIT_OUTCOME_TITLE = "outCome_title";
    private static final String KEY_VISIT_OUTCOME_LABEL = "outCome_label";
    private static final String KEY_VISIT_OUTCOME_VALUE_ID = "outCome_id";
    private static final String KEY_VISIT_OUTCOME_MAIN_LABEL_ID = "outCome_main_label_id";
    private static final String KEY_VISIT_OUTCOME_IMAGE = "outCome_image";
    private static final String KEY_VISIT_OUTCOME_COMP_ID = "outCome_comp_id";
    private static final String KEY_VISIT_OUTCOME_STATUS = "outCome_status";

    /**
     * Created lazily by getInstance and kept for the life of the process. It is only ever set from
     * the application context.
     */
    private static DatabaseHandler instance = null;

    private final String TABLE_OW_ACCOUNTS_CUSTOM_FORM_FIELD_SETTING = "Table_ow_custom_form_field_setting";
    private final String TABLE_COMPANY_SETTING = "Table_company_setting";

    private final String TABLE_ACCOUNT_CONTACT = "Table_Account_Contact";
    private final String TABLE_OW_ACCOUNTS_NEW = "Table_ow_accounts";
    private final String TABLE_OW_ACCOUNTS_DEFAULT_MAPPING = "Table_ow_accounts_default_mapping";
    private final String TABLE_OW_LEAD_ACCESS = "Table_ow_lead_access";
    private final String TABLE_OW_ACCOUNTS_USER_MAPPING = "Table_ow_accounts_user_mapping";

    // table name
    private final String TABLE_CUSTOMER = "Table_Customer";
    private final String TABLE_OW_SCHEMES = "Table_Ow_Schemes";
    private final String TABLE_OW_SCHEMES_ACCOUNTS = "Table_Ow_Schemes_accounts";
    private final String TABLE_OW_SCHEMES_ACCOUNTS_TYPE = "Table_Ow_Schemes_acctypes";
    private final String TABLE_OW_SCHEMES_ORG = "Table_Ow_schemes_org";
    private final String TABLE_OW_SCHEMES_PRICELIST = "Table_Ow_schemes_pricelist";
    private final String TABLE_OW_SCHEMES_PRODUCT = "Table_Ow_schemes_product";
    private final String TABLE_OW_SCHEMES_TYPES = "Table_Ow_schemes_types";
    private final String TABLE_OW_OUTSTANDING = "Table_ow_outstanding";
    private final String TABLE_OW_ORDER_BASED_SETTINGS = "Table_ow_order_based_settings";
    private final String TABLE_OW_ORDER_BASED_SETTINGS_RIGHTS = "Table_ow_order_based_settings_rights";
    private final String TABLE_ORGANIZATION = "Table_Organisation";
    private final String TABLE_ACTIVITY_MASTER = "Table_activity_master";
    private final String TABLE_CUSTOMER_TYPE_DETAIL_MASTER = "Table_customer_type_detail_master";
    private final String TABLE_SUPPLIER_TYPE_DETAIL_MASTER = "Table_supplier_type_detail_master";
    private final String TABLE_ORG_CUSTOMERTYPE = "Table_Org_Customertype";
    private final String TABLE_ORG_SUPPLIERTYPE = "Table_Org_Suppliertype";
    private final String TABLE_CUSTOMER_TYPE_MASTER = "Table_customer_type_master";
    private final String TABLE_ROUTE = "Table_route";
    private final String TABLE_SALESMANLIST_ROUTE = "Table_Salesmanlist_route";
    private final String TABLE_CUSTOMERLIST_ROUTE = "Table_Customerlist_route";
    private final String TABLE_SUPPLIER_TYPE_MASTER = "Table_supplier_type_master";
    private final String TABLE_SUPPLIER = "Table_Supplier";
    private final String TABLE_SUPPLIERLIST_ORG = "Table_Supplierlist_org";
    private final String TABLE_ACCOUNTLIST_ORG = "Table_Accountlist_org";
    private final String TABLE_ASSIGN_SUPPLIERLIST = "Table_Assign_Supplierlist";
    private final String TABLE_ASSIGN_SUPPLIERLIST_CUSTOMER = "Table_Assign_Supplierlist_Customer";
    private final String TABLE_ASSIGN_SALESMANLIST = "Table_Assign_Salesmanlist";
    private final String TABLE_ASSIGN_SALESMANLIST_CUSTOMER = "Table_Assign_Salesmanlist_Customer";
    private final String TABLE_MAPPING_DATA_CUSTOMER_SUPPLIER = "Table_mapping_data_customer_supplier";
    private final String TABLE_PRODUCT = "Table_Product";
    private final String TABLE_PRODUCT_CUST_SUP_TYPE = "Table_Product_Cust_Sup_Type";
    private final String TABLE_PRODUCT_CATEGORY = "Table_product_Category";
    private final String TABLE_PRODUCT_CATEGORY_NEW = "Table_product_Category_New";
    private final String TABLE_VISIT_IN_LABEL = "Table_visit_in_label";
    private final String TABLE_VISIT_IN_ACTIVITY = "Table_visit_in_ACTIVITY";
    private final String TABLE_VISIT_IN_DONE = "Table_visit_in_done";
    private final String TABLE_VISIT_OUT_LABEL = "Table_visit_out_label";
    private final String TABLE_VISIT_OUT_COME = "Table_visit_out_come";
    private final String TABLE_VISIT_OUT_COME_DONE = "Table_visit_out_come_done";
    private final String TABLE_USER_DEVICE_STATUS = "Table_user_device_status";
    private final String TABLE_PRODUCT_SUBDEALER = "Table_product_subDealer";
    private final String TABLE_OW_BROCHURE = "Table_ow_brochure";
    private final String TABLE_OW_BROCHURE_CUST_SUP = "Table_ow_brochure_cust_sup";
    private final String TABLE_OW_BROCHURE_CUST_SUP_TYPE = "Table_ow_brochure_cust_sup_type";
    private final String TABLE_OW_BROCHURE_ORG = "Table_ow_brochure_org";
    private final String TABLE_OW_COMPLETED_ACTIVITY = "Table_ow_completed_activity";
    /**
     * These strings are the names stored in the database file on the device. Editing one, even to
     * change spelling, makes the code address a different table, and rows saved under the old name
     * are no longer read.
     */
    private final String TABLE_OW_USERDASHBOARD_FILTER = "Table_ow_userDashBoard_fliter";
    private final String TABLE_ORDER = "Table_Order";
    private final String TABLE_VISIT_BROCHURES = "Table_visit_brochure";
    private final String TABLE_ORDER_DETAIL = "Table_Order_Detail";
    private final String TABLE_ORDER_SUBDEALER_DETAIL = "Table_Order_subDealer_Detail";
    private final String TABLE_ORDER_HISTORY = "Table_Order_History";
    private final String TABLE_FREE_SAMPLE = "Table_Free_Sample";
    private final String TABLE_FREE_SAMPLE_DETAIL = "Table_Free_Sample_Detail";
    private final String TABLE_SALESMAN = "Table_Salesman";
    private final String TABLE_SALESMANLIST_ORG = "Table_Salesmanlist_org";
    private final String TABLE_STOCK = "Table_Stock";
    private final String TABLE_STOCK_DETAIL = "Table_Stock_Detail";
    private final String TABLE_RETURN = "Table_Return";
    private final String TABLE_RETURN_DETAIL = "Table_Return_Detail";
    private final String TABLE_BROCHURES = "Table_Brochures";
    private final String TABLE_VISIT = "Table_visit";
    private final String TABLE_VISIT_BACKUP_TABLE = "Table_visit_backup_table";
    private final String TABLE_SEQUENCE = "Table_sequence";
    private final String TABLE_COLLECTION = "Table_Collection";
    private final String TABLE_COLLECTION_DETAIL = "Table_Collection_Detail";
    private final String TABLE_SURVEY = "Table_Survey";
    private final String TABLE_SURVEY_QUESTION_DETAIL = "Table_Survey_Question_Detail";
    private final String TABLE_SURVEY_OPTION_DETAIL = "Table_Survey_Option_Detail";
    private final String TABLE_FLASH_MESSAGE = "Table_Flash_Message";
    private final String TABLE_LOCATION = "Table_Location";
    private final String TABLE_LOCATION_BACKGROUND = "Table_Location_background";

    private static final String KEY_TITLE = "title";
    private static final String KEY_TOTAL_PRICE = "cust_total_price";
    private static final String KEY_TOTAL_ORDER_COUNT = "total_order_count";
    private static final String KEY_VISIT_COUNT = "cust_visit_count";
    private static final String KEY_TIME_DATE = "TIME_DATE";
    private static final String KEY_WEIGHT = "weight";
    private static final String KEY_USER_ID = "card_user_id";
    private static final String KEY_UPDATED_AT = "KEY_UPDATED_AT";
    private static final String KEY_VARIANT_DESCRIPTION = "variant_description";

    private static final String KEY_YEARLY_TOTAL_PRICE = "yearly_total_price";
    private static final String KEY_YEARLY_VISIT_COUNT = "yearly_visit_count";
    private static final String KEY_YEARLY_ORDER_COUNT = "yearly_order_count";
    private static final String KEY_WEEKLY_TOTAL_PRICE = "weekly_total_price";
    private static final String KEY_WEEKLY_VISIT_COUNT = "weekly_visit_count";
    private static final String KEY_WEEKLY_ORDER_COUNT = "weekly_order_count";

    private final String TABLE_OW_PRODUCT_CAT = "Table_ow_product_cat";
    private final String TABLE_OW_CUST_SUP_TYPE_PRICE_LINK = "Table_ow_cust_sup_type_price_link";
    private final String TABLE_OW_ORG_PRICELIST = "Table_ow_org_pricelist";
    /**
     * The stored name is "Table_ow_table_product". It is a different table from TABLE_PRODUCT
     * ("Table_Product"), and the two are not interchangeable.
     */
    private final String TABLE_OW_PRODUCT = "Table_ow_table_product";
    private final String TABLE_OW_PRODUCT_IMAGES = "Table_ow_table_product_images";
    private final String TABLE_OW_PRODUCT_PRICE_LIST = "Table_ow_product_pricelist";
    private final String TABLE_OW_PRODUCT_PRICE_LIST_MASTER = "Table_ow_product_pricelist_master";
    private final String TABLE_OW_PRODUCT_VARIANT = "Table_ow_product_variant";
    private final String TABLE_OW_PRODUCT_ATTRIBUTES_MASTER = "Table_ow_product_attributes_master";
    private final String TABLE_OW_PRODUCT_ATTRIBUTES = "Table_ow_product_attributes";
    private final String TABLE_OW_PRICELIST_CUST_SUP_MAPPING = "Table_ow_pricelist_cust_sup_mapping";
    private final String TABLE_OW_PRICELIST_SLABS = "Table_ow_pricelist_slabs";
    private final String TABLE_OW_TO_CART = "Table_ow_add_to_cart";
    private final String TABLE_OW_ROUTE_SUPPLIERS = "Table_ow_route_suppliers";
    private final String TABLE_OW_COMPANY_TABLE = "Table_ow_company_table";
    private final String TABLE_OW_INVENTORY_TABLE = "Table_ow_inventory_table";
    private final String TABLE_OW_INVENTORY_PRODUCT_TABLE = "Table_ow_inventory_product_table";
    private final String TABLE_OW_SELECT_PRODUCT_LIST_JSON_FORMAT = "Table_ow_select_product_list_json_format";
    private final String TABLE_OW_DEVICE_LOG = "Table_ow_Device_Log";
    private final String TABLE_ORDER_TRACKER = "Table_Order_tracker";
    private final String TABLE_USER_DASHBOARD = "Table_User_DashBoard";
    private final String TABLE_NOTIFICATION = "Table_notification";

    private boolean isconnectionOpen = false;
    private String KEY_ACCOUNT_ID = "account_id";

    /**
     * Synchronized so that two threads making the first call together still create only one
     * helper. The application context is kept rather than the caller's, so the shared instance
     * never holds on to an Activity or Service after it ends.
     */
    public static synchronized DatabaseHandler getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHandler(context.getApplicationContext());
        }
        return instance;
    }

    private Context context;

    /**
     * Calling the constructor directly gives a separate helper object that is not the shared one.
     * getInstance is the only path that reuses a single helper. The context passed here is kept as
     * given.
     */
    public DatabaseHandler(Context context) {
        // The version number is compared with the one stored in the database file. A higher value
        // makes SQLiteOpenHelper call onUpgrade on the next open, so any change to the table or
        // column definitions needs a raise here. A lower value than the one on the device makes
        // the default onDowngrade throw on open, so the number must never go down. Changing the
        // file name opens a separate, empty database and leaves the old file and its rows behind.
        super(context, "Salestrendz.db", null, 118);
        this.context = context;
    }

}
