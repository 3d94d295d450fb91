package com.fenratec.salestrendz.Database;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * Each constant below is a string used as a column or key name, and only the string reaches
 * SQLite. Renaming a constant is harmless. Changing a value changes the column that is read or
 * written, and databases already on a device keep the old name. SQLiteOpenHelper only runs
 * onUpgrade when the version passed to its constructor goes up.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String KEY_FILTER_CALLS = "Calls";
    /**
     * The value is "Orderr" exactly as written. Any filter stored or compared under this key must
     * use the same spelling.
     */
    private static final String KEY_FILTER_ORDER = "Orderr";
    private static final String KEY_FILTER_PRODUCT = "Product";
    private static final String KEY_FILTER_COLLECTION = "collection";
    private static final String KEY_FILTER_VISIT = "Visit";
    private static final String KEY_FILTER_AMOUNT = "amount";
    private static final String KEY_FILTER_WEIGHT = "weight";

    private static final String KEY_DATE_TIME = "date_time";
    private static final String KEY_POSITION = "position";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_IS_SYC = "is_syc";
    private static final String KEY_DEVICE_EVENT = "Device_Event";
    private static final String KEY_DEVICE_EVENT_LOGIN_IN_ID = "Device_Event_Login_in_id";
    private static final String KEY_DEVICE_EVENT_BATTERY = "Device_Event_battery";
    private static final String KEY_DEVICE_EVENT_DATE_TIME = "Device_Event_Date_Time";
    private static final String KEY_GPS_STATUS = "Gps_status";
    /**
     * The value is spelled "number_of_vehicle"; the data is matched by this string, not by the
     * constant's name.
     */
    private static final String KEY_NUMBER_OF_VECHILE = "number_of_vehicle";
    /**
     * "MDF_BY" differs from KEY_ORDER_MDF_BY ("mdf_by") only in case. Because SQLite ignores case
     * in column names, the two cannot be separate columns in one table.
     */
    private static final String KEY_MDF_BY = "MDF_BY";
    private static final String KEY_IS_BACKUP = "is_Backup";
    private static final String KEY_IS_BACKUP_ACT_FLAG = "Act_flag";
    private static final String KEY_IS_SUBDEALER = "is_SubDealer";
    private static final String KEY_IS_SELECT = "is_Select";

    /**
     * KEY_ORDER_ORG_ID and KEY_FREE_SAMPLE_ORG_ID also hold "org_id". All three name one column
     * whenever they are used against the same table.
     */
    private static final String KEY_ORG_ID = "org_id";
    private static final String KEY_ORG_NAME = "org_name";
    private static final String KEY_ORG_STATUS = "org_status";
    private static final String KEY_ORG_STATUS_NAME = "org_status_name";
    private static final String KEY_ORG_ADD_DATE = "org_add_date";
    private static final String KEY_ORG_USER_FNAME = "org_user_fname";
    private static final String KEY_ORG_CUSTOMERTYPE_ID = "Org_Customertype_id";
    private static final String KEY_ORG_CUSTOMERTYPE_ORG_ID = "Org_Customertype_org_id";
    private static final String KEY_ORG_SUPPLIERTYPE_ID = "Org_Suppliertype_id";
    private static final String KEY_ORG_SUPPLIERTYPE_ORG_ID = "Org_Suppliertype_org_id";
    private static final String KEY_ORG_PRICELIST_ID = "op_id";
    private static final String KEY_ORG_PRICELIST_STATUS = "op_status";
    private static final String KEY_ORG_PRICELIST_PRICELIST_ID = "op_pricelist_id";

    /**
     * KEY_ID_ACCOUNT holds this same value, "id". Code can use either constant for the id column,
     * and changing one without the other splits them into two names.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_LABEL_ID = "label_id";

    private static final String KEY_PRODUCT_CUST_SUP_TYPE = "product_cust_sup_type";
    private static final String KEY_PRICE_LIST_MASTER_ID = "price_list_master_id";
    /**
     * The stored name is "product_id", not "product_attributes_id"; that one is
     * KEY_PRODUCT_ATTRIBUTES_ID. SQL and cursor lookups go by this string, not by the constant's
     * name.
     */
    private static final String KEY_PRODUCT_ATTRIBUTE_ID = "product_id";
    private static final String KEY_PRODUCT_ATTRIBUTE_UNIT = "product_attributes_unit";
    private static final String KEY_PRODUCT_CUST_SUP_ID = "product_cust_sup_id";

    private static final String KEY_ID_ACCOUNT = "id";
    private static final String KEY_NAME_ACCOUNT = "name";

    private static final String KEY_LEAD_ID = "lead_id";
    private static final String KEY_LEAD_STAGE_ID = "lead_stage_id";
    private static final String KEY_LEAD_STAGE_STATUS = "lead_status";
    private static final String KEY_LEAD_STAGE_NAME = "lead_stage_name";
    private static final String KEY_LEAD_POTENTIAL = "lead_potential";
    private static final String KEY_LEAD_ACCESS_ID = "lead_access_id";
    private static final String KEY_LEAD_STAGE_UPDATE_AT = "lead_stage_update_at";

    private static final String KEY_PRODUCT_ATTRIBUTES = "product_attributes";
    private static final String KEY_PRODUCT_ATTRIBUTES_ID = "product_attributes_id";
    private static final String KEY_PRODUCT_ATTRIBUTES_REL = "product_attributes_rel";
    private static final String KEY_PRODUCT_ATTRIBUTES_MASTER_ID = "product_attributes_master_id";
    private static final String KEY_PRODUCT_ATTRIBUTES_NAME = "product_attributes_name";
    private static final String KEY_PRODUCT_ATTRIBUTES_VALUES = "product_attributes_values";
    private static final String KEY_PRODUCT_BASE_VALUES = "product_attributes_base_values";
    private static final String KEY_PRODUCT_BASE_VALUES_UNIT = "product_base_value_unit";

    private static final String KEY_PP_MIN_QTY = "min_qty";
    private static final String KEY_PP_QTY_IN_CASES = "qty_in_cases";
    private static final String KEY_PP_BASED_PRICE = "based_price";

    private static final String KEY_PRODUCT_CAT_ID = "product_cat_id";
    private static final String KEY_PRODUCT_CAT_NAME = "product_cat_name";

    private static final String KEY_ORDER_MDF_BY = "mdf_by";
    private static final String KEY_ORDER_MDF_BY_NAME = "mdf_by_name";
    private static final String KEY_ORDER_MDF_DATE = "mdf_dt";
    /**
     * "Order_total_weight" is mixed case. SQLite reads it the same as "order_total_weight", so a
     * second lower-case key with that spelling would name the same column.
     */
    private static final String KEY_ORDER_TOTAL_WEIGHT = "Order_total_weight";
    private static final String KEY_ORDER_OLD_PRICE = "order_old_price";
    private static final String KEY_ORDER_OLD_SAVE_PERCENTAGE = "order_old_save_percentage";
    private static final String KEY_ORDER_FREE_VARIANT_REL = "free_product_variant_rel";
    private static final String KEY_ORDER_PRICELIST_ID = "order_price_id";
    private static final String KEY_ORDER_TRANSPORTATION_BY = "order_transportation_by";
    private static final String KEY_ORDER_SCHEME_DISCOUNT_TYPE = "scheme_discount_type";
    private static final String KEY_ORDER_SCHEME_DISCOUNT = "scheme_discount";
    private static final String KEY_ORDER_COMP_ORD_ID = "order_comp_ord_id";
    private static final String KEY_ORDER_GENERAL_DISCOUNT_TYPE = "general_discount_type";
    private static final String KEY_ORDER_GST = "order_gst";
    private static final String KEY_ORDER_FREE_VARIANT_ID = "free_variant_id";
    private static final String KEY_ORDER_SHARE_URL = "order_share_url";
    private static final String KEY_ORDER_SIGNATURE_IMAGES_PATH = "Signature_images_path";
    private static final String KEY_ORDER_DATE = "date";
    private static final String KEY_ORDER_CUST_ID = "cust_id";
    private static final String KEY_ORDER_CUST_NAME = "cust_name";
    private static final String KEY_ORDER_CUST_TYPE_ID = "cust_type_id";
    private static final String KEY_ORDER_SUP_ASSIGNED_ID = "sup_assigned_id";
    private static final String KEY_ORDER_SUP_ASSIGNED_NAME = "sup_assigned_name";
    private static final String KEY_ORDER_SUP_ID = "sup_id";
    private static final String KEY_ORDER_SUP_NAME = "sup_name";
    private static final String KEY_ORDER_SUP_TYPE_ID = "sup_type_id";
    private static final String KEY_ORDER_ADD_BY = "add_by";
    private static final String KEY_ORDER_ADD_BY_NAME = "add_by_name";
    private static final String KEY_ORDER_ADD_DATE = "add_date";
    private static final String KEY_ORDER_TOTAL_QTY = "total_qty";
    private static final String KEY_ORDER_TOTAL_PLACED_QTY = "total_placed_qty";
    private static final String KEY_ORDER_TOTAL_PRICE = "total_price";
    private static final String KEY_ORDER_CUST_SUP_DISCOUNT = "cust_sup_discount";
    private static final String KEY_ORDER_CUST_SUP_DISCOUNT_TYPE = "cust_sup_discount_type";
    private static final String KEY_ORDER_CUST_SUP_DISCOUNT_APPLICABLE_PERCENTAGE = "cust_sup_discount_applicable_percentage";
    private static final String KEY_ORDER_USER_ID = "user_id";
    private static final String KEY_ORDER_USER_FNAME = "user_fname";
    private static final String KEY_ORDER_SUBDEALER_ID = "Order_subDealer_id";
    private static final String KEY_ORDER_COMMENTS = "comments";
    private static final String KEY_ORDER_OTHER_COMMENTS = "other_comments";
    private static final String KEY_ORDER_FREE_QTY = "free_qty";
    private static final String KEY_ORDER_FREE_PRODUCT_NAME = "free_product_name";
    private static final String KEY_ORDER_TERM_CONDITIONS = "terms_conditions";
    private static final String KEY_ORDER_STATEMENT = "statement";
    private static final String KEY_ORDER_HANDLING_CHARGE = "handling_charge";
    private static final String KEY_ORDER_HANDLING_CHARGE_TYPE = "handling_charge_type";
    /**
     * "status" is also the value of KEY_FREE_SAMPLE_STATUS, KEY_HISTORY_STATUS and KEY_OBS_STATUS.
     * Editing one of them changes only that constant's column.
     */
    private static final String KEY_ORDER_STATUS = "status";
    private static final String KEY_ORDER_DELIVERY_DATE = "order_delivery_date";
    private static final String KEY_ORDER_DELIVERY_ADDRESS = "delivery_address";
    private static final String KEY_ORDER_GENERAL_DISCOUNT_PERCENTAGE = "discount_percentage";
    private static final String KEY_ORDER_STATUS_NAME = "status_name";
    private static final String KEY_ORDER_CREATED_DATE = "ote_created_date";
    private static final String KEY_ORDER_OTE_USER_ID = "ote_user_id";

    private static final String KEY_ORDER_PROD_ID = "prod_id";
    private static final String KEY_ORDER_PROD_NAME = "prod_name";
    private static final String KEY_ORDER_PROD_SKU = "prod_sku";
    private static final String KEY_ORDER_PROD_PRICE = "prod_price";
    private static final String KEY_ORDER_PROD_MIN_QTY = "prod_min_qty";
    private static final String KEY_ORDER_PROD_QTY = "prod_qty";
    private static final String KEY_ORDER_PROD_IMAGE = "prod_image";
    private static final String KEY_ORDER_ID = "order_id";
    private static final String KEY_ORDER_METADATA_ID = "ord_metadata_id";
    private static final String KEY_ORDER_OTE_ID = "ote_id";
    private static final String KEY_ORDER_OTE_ORDER_ID = "ote_ord_id";
    private static final String KEY_ORDER_OTE_SUP_ID = "ote_sup_id";
    private static final String KEY_ORDER_OTE_CUST_ID = "ote_cust_id";
    private static final String KEY_ORDER_OTE_STATUS = "ote_status";
    private static final String KEY_ORDER_PROD_SUPPLIED_QTY = "supplied_qty";
    private static final String KEY_ORDER_PROD_PENDING_QTY = "pending_qty";
    private static final String KEY_ORDER_MRP = "mrp";
    private static final String KEY_ORDER_ORG_ID = "org_id";
    private static final String KEY_ORDER_CASES = "cases";
    private static final String KEY_ORDER_CASES_PER_UNIT = "cases_per_unit";
    private static final String KEY_ORDER_FREE_CASES = "free_cases";
    private static final String KEY_ORDER_FREE_UNITS = "free_units";
    private static final String KEY_ORDER_UNIT = "unit";
    private static final String KEY_ORDER_PROD_TONNES_WEIGHT = "tonnes_weight";
    private static final String KEY_ORDER_PROD_UOM_NAME = "uom_name";
    private static final String KEY_ORDER_PROD_UOM_QTY = "uom_qty";

    private static final String KEY_ORDER_DISCOUNT_APPLICABLE_PERCENTAGE = "discount_applicable_percentage";
    private static final String KEY_ORDER_BEFORE_DISCOUNT_AMOUNT = "before_discount_amount";
    private static final String KEY_ORDER_AFTER_DISCOUNT_AMOUNT = "after_discount_amount";
    private static final String KEY_ORDER_PROD_TOTAL_PENDING_QTY = "total_pending_qty";
    private static final String KEY_ORDER_PROD_TOTAL_SUPPLIED_QTY = "total_supplied_qty";
    private static final String KEY_ORDER_PROD_TOTAL_PENDING_PRICE = "total_pending_price";
    private static final String KEY_ORDER_PROD_TOTAL_SUPPLIED_PRICE = "total_supplied_price";

    private static final String KEY_ORDER_TYPE = "order_type";
    /**
     * The stored name is "cust_order_count", not "order_count".
     */
    private static final String KEY_ORDER_COUNT = "cust_order_count";
    private static final String KEY_INVENTORY_ID = "inventory_id";
    private static final String KEY_INVENTORY_PRODUCT_ID = "inventory_product_id";
    private static final String KEY_INVENTORY_UNIT = "inventory_unit";
    private static final String KEY_INVENTORY_QTY = "inventory_qty";
    private static final String KEY_INVENTORY_CASES_QTY = "inventory_cases_qty";
    private static final String KEY_INVENTORY_UPDATED_AT = "inventory_updated_at";
    /**
     * SQLite matches column names without regard to case, so "Id" is the same column as "id"
     * (KEY_ID, KEY_ID_ACCOUNT) whenever both are used in one table. A lookup with either spelling
     * reaches the same data.
     */
    private static final String KEY_OUTSTANDING_ID = "Id";
    private static final String KEY_OUTSTANDING_INVOICE_REF = "invoice_ref";
    private static final String KEY_OUTSTANDING_INVOICE_DATE = "invoice_date";
    private static final String KEY_OUTSTANDING_DUE_DATE = "due_date";
    private static final String KEY_OUTSTANDING_PENDING_AMOUNT = "pending_amount";
    private static final String KEY_OUTSTANDING_OVERDUE_AMOUNT = "overdue_amount";
    private static final String KEY_OUTSTANDING_CREATED_AT = "created_at";
    private static final String KEY_OUTSTANDING_UPDATED_AT = "updated_at";

    private static final String KEY_DASH_USER_status = "user_status";
    private static final String KEY_DEALER_PRODCUT_PRICE = "dealer_product_price";
    private static final String KEY_DEALER_GST = "dealer_gst";
    private static final String KEY_DEALER_DELIVERY_PRIORITY = "dealer_delivery_priority";
    private static final String KEY_ORDER_igstprice = "product_igstprice";
    private static final String KEY_DEALER_IGST = "dealer_igst";
    private static final String KEY_ORDER_cgst = "cgst";
    private static final String KEY_ORDER_cgstprice = "product_cgstprice";
    private static final String KEY_ORDER_sgst = "sgst";
    private static final String KEY_ORDER_sgstprice = "product_sgstprice";
    private static final String KEY_ORDER_HISTORY = "order_history";
    /**
     * Most keys in this free sample block repeat the strings of the order keys above, such as
     * "cust_id", "total_price" and "prod_qty". An order key and its free sample twin always
     * address the same column name. They cannot stand for two different columns in one table.
     */
    private static final String KEY_FREE_SAMPLE_ID = "free_sample_id";
    private static final String KEY_FREE_SAMPLE_TYPE = "free_sample_type";
    private static final String KEY_FREE_SAMPLE_USER_ID = "user_id";
    private static final String KEY_FREE_SAMPLE_USER_FNAME = "user_fname";
    private static final String KEY_FREE_SAMPLE_ORG_ID = "org_id";
    private static final String KEY_FREE_SAMPLE_CUST_TYPE_ID = "cust_type_id";
    private static final String KEY_FREE_SAMPLE_SUP_TYPE_ID = "sup_type_id";
    private static final String KEY_FREE_SAMPLE_SUP_ID = "sup_id";
    private static final String KEY_FREE_SAMPLE_SUP_NAME = "sup_name";
    private static final String KEY_FREE_SAMPLE_CUST_ID = "cust_id";
    private static final String KEY_FREE_SAMPLE_CUST_NAME = "cust_name";
    private static final String KEY_FREE_SAMPLE_SUP_ASSIGNED_ID = "sup_assigned_id";
    private static final String KEY_FREE_SAMPLE_SUP_ASSIGNED_NAME = "sup_assigned_name";
    private static final String KEY_FREE_SAMPLE_TOTAL_QTY = "total_qty";
    private static final String KEY_FREE_SAMPLE_TOTAL_PLACED_QTY = "total_placed_qty";
    private static final String KEY_FREE_SAMPLE_TOTAL_PRICE = "total_price";
    private static final String KEY_FREE_SAMPLE_COMMENTS = "comments";
    private static final String KEY_FREE_SAMPLE_OTHER_COMMENTS = "other_comments";
    private static final String KEY_FREE_SAMPLE_DELIVERY_ADDRESS = "delivery_address";
    private static final String KEY_FREE_SAMPLE_STATUS = "status";
    private static final String KEY_FREE_SAMPLE_STATUS_NAME = "status_name";
    private static final String KEY_FREE_SAMPLE_ADD_DATE = "add_date";
    private static final String KEY_FREE_SAMPLE_ADD_BY = "add_by";
    private static final String KEY_FREE_SAMPLE_ADD_BY_NAME = "add_by_name";
    private static final String KEY_FREE_SAMPLE_MDF_DATE = "mdf_dt";
    private static final String KEY_FREE_SAMPLE_MDF_BY = "mdf_by";
    private static final String KEY_FREE_SAMPLE_MDF_BY_NAME = "mdf_by_name";
    private static final String KEY_FREE_SAMPLE_PROD_ID = "prod_id";
    private static final String KEY_FREE_SAMPLE_PROD_NAME = "prod_name";
    private static final String KEY_FREE_SAMPLE_PROD_SKU = "prod_sku";
    private static final String KEY_FREE_SAMPLE_PROD_PRICE = "prod_price";
    private static final String KEY_FREE_SAMPLE_PROD_MIN_QTY = "prod_min_qty";
    private static final String KEY_FREE_SAMPLE_PROD_QTY = "prod_qty";
    private static final String KEY_FREE_SAMPLE_PROD_IMAGE = "prod_image";
    private static final String KEY_FREE_SAMPLE_PROD_SUPPLIED_QTY = "supplied_qty";
    private static final String KEY_FREE_SAMPLE_PROD_PENDING_QTY = "pending_qty";
    private static final String KEY_FREE_SAMPLE_BEFORE_DISCOUNT_AMOUNT = "before_discount_amount";
    private static final String KEY_FREE_SAMPLE_HISTORY = "free_sample_history";
    /**
     * These history keys share their strings with order and free sample keys ("user_id",
     * "status_name", "pending_qty", "prod_name", "add_by", "mdf_dt"). "user_name", "mdf_name",
     * "add_dt", "mark_supplied_qty" and "product_price" are the names unique to this block.
     */
    private static final String KEY_HISTORY_USER_ID = "user_id";
    private static final String KEY_HISTORY_USER_NAME = "user_name";
    private static final String KEY_HISTORY_STATUS = "status";
    private static final String KEY_HISTORY_STATUS_NAME = "status_name";
    private static final String KEY_HISTORY_PENDING_QTY = "pending_qty";
    private static final String KEY_HISTORY_MARK_SUPPLIED_QTY = "mark_supplied_qty";
    private static final String KEY_HISTORY_PRODUCT_NAME = "prod_name";
    private static final String KEY_HISTORY_MDF_NAME = "mdf_name";
    private static final String KEY_HISTORY_PRODUCT_ID = "prod_id";
    private static final String KEY_HISTORY_ADD_BY_NAME = "add_by_name";
    private static final String KEY_HISTORY_MDF_BY = "mdf_by";
    private static final String KEY_HISTORY_ADD_BY = "add_by";
    private static final String KEY_HISTORY_ADD_DT = "add_dt";
    private static final String KEY_HISTORY_PRODUCT_PRICE = "product_price";
    private static final String KEY_HISTORY_MDF_DT = "mdf_dt";
    private static final String KEY_FORM_CONTROLS = "form_controls";
    private static final String KEY_LAST_ORD_SUP_ASSIGN_ID = "last_ord_sup_assign_id";
    private static final String KEY_LAST_ORD_SUP_ASSIGN_NAME = "last_ord_sup_assign_name";
    private static final String KEY_IS_ORDER_EDIT = "is_order_edit";
    private static final String KEY_IS_OFFLINE = "is_offline";
    private static final String KEY_NOTIFICATION_LOG_ID = "notification_log_id";
    private static final String KEY_NOTIFICATION_DEVICE_OS = "notification_device_os";
    private static final String KEY_NOTIFICATION_IS_SEEN = "notification_is_Seen";
    private static final String KEY_NOTIFICATION_BODY = "notification_body";
    private static final String KEY_NOTIFICATION_PUSH_TYPE = "notification_push_type";
    private static final String KEY_NOTIFICATION_ACTIVITY_TYPE = "activity_type";
    private static final String KEY_NOTIFICATION_ENTITY_ID = "entity_id";
    private static final String KEY_LOCATION_ID = "location_id";
    private static final String KEY_LOCATION_USER_ID = "location_user_id";
    private static final String KEY_LOCATION_USER_TYPE_ID = "location_user_type_id";
    private static final String KEY_LOCATION_USER_FNAME = "location_user_fname";
    private static final String KEY_LOCATION_LAT = "location_lat";
    private static final String KEY_LOCATION_LONG = "location_long";
    private static final String KEY_LOCATION_TIME = "location_time";
    private static final String KEY_LOCATION_ORG_ID = "location_org_id";
    private static final String KEY_LOCATION_COMP_ID = "location_comp_id";
    private static final String KEY_LOCATION_SOCKET_ID = "location_socket_id";
    private static final String KEY_JSON_FORMAT = "json_format";
    private static final String KEY_MONTHLY_VISIT_COUNT = "monthly_visit_count";
    private static final String KEY_MONTHLY_ORDER_COUNT = "monthly_order_count";
    private static final String KEY_MONTHLY_TOTAL_PRICE = "monthly_total_price";
    private static final String KEY_DIALY_ORDER_COUNT = "daily_order_count";
    /**
     * This key holds "daily_total_price", a price column, next to KEY_DIALY_ORDER_COUNT's
     * "daily_order_count".
     */
    private static final String KEY_DIALY_TOTAL_COUNT = "daily_total_price";
    private static final String KEY_FLASH_MESSAGE_ID = "flash_message_id";
    private static final String KEY_FLASH_MESSAGE_MSG = "flash_message_msg";
    private static final String KEY_FLASH_MESSAGE_USER_FNAME = "flash_message_user_fname";
    private static final String KEY_FLASH_MESSAGE_ADD_DT = "flash_message_add_dt";
    private static final String KEY_FLASH_MESSAGE_ORG_LIST = "flash_message_org_list";
    private static final String KEY_FLASH_MESSAGE_CUSTOMER_TYPE_LIST = "flash_message_customer_type_list";
    private static final String KEY_FLASH_MESSAGE_SUPPLIER_TYPE_LIST = "flash_message_supplier_type_list";
    private static final String KEY_FLASH_MESSAGE_USER_LIST = "flash_message_user_list";
    private static final String KEY_FLASH_MESSAGE_FULL_RESPONSE = "flash_message_full_response";
    private static final String KEY_OBS_SETTING_CHANGE_SOURCE = "setting_change_source";
    private static final String KEY_OBS_ID = "obs_id";
    private static final String KEY_OBS_LABEL_SALES_EX = "label_sales_ex";
    private static final String KEY_OBS_LABEL_CUSTOMER = "label_customer";
    private static final String KEY_OBS_DESCRIPTION = "description";
    private static final String KEY_OBS_STATUS = "status";
    private static final String KEY_FLASH_MESSAGE_USER_PIC  = "flash_message_user_pic";
}
