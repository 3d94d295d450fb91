/*
 * Holds the app's shared string keys and int codes as static fields of one class with no methods,
 * so screens and services can agree on the same text and numbers. Most fields are compile-time
 * constants. Four are static but not final: Visit_Activity_Count, CUST_SUP_TYPE, limit and
 * ProductLimit. They act as process-wide mutable state. PACKAGE_NAME and the INTENT_ strings are
 * computed once, when the class is first initialized, from the package of MyApplication. Every
 * string key is matched by exact, case-sensitive text, so callers should use the field rather than
 * a copy of its value.
 */
package com.fenratec.salestrendz.Utills;

import com.fenratec.salestrendz.Custom.MyApplication;

/**
 * Only static members are declared and no constructor, so Java supplies a public no-argument one;
 * all fields are reached through the class name.
 */
public class Constants {

    /**
     * Some KEY_ fields are followed by a VAL_ field with the same suffix. The two numeric VAL_
     * values here are Strings, not ints, so a reader must parse them. For example,
     * Integer.parseInt(VAL_GPS_LOGGING_MIN_DISTANCE) gives 10, and the interval value parses to 0.
     */
    public static final String KEY_GPS_LOGGING_INTERVAL = "gps.logging.interval";
    public static final String VAL_GPS_LOGGING_INTERVAL = "0";
    public static final String KEY_GPS_LOGGING_MIN_DISTANCE = "gps.logging.min_distance";
    public static final String VAL_GPS_LOGGING_MIN_DISTANCE = "10";
    public static final String KEY_GPS_OSSETTINGS = "gps.ossettings";
    public static final String KEY_GPS_CHECKSTARTUP = "gps.checkstartup";
    /**
     * VAL_GPS_CHECKSTARTUP, VAL_GPS_IGNORE_CLOCK and VAL_USE_BAROMETER are real booleans, unlike
     * the string VAL_ fields above; code that needs them as text must convert, e.g.
     * String.valueOf(true) gives "true".
     */
    public static final boolean VAL_GPS_CHECKSTARTUP = true;
    public static final String KEY_GPS_IGNORE_CLOCK = "gps.ignoreclock";
    public static final boolean VAL_GPS_IGNORE_CLOCK = false;
    public static final String KEY_OUTPUT_ACCURACY = "gpx.accuracy";
    public static final String KEY_OUTPUT_COMPASS = "gpx.compass_heading";
    public static final String KEY_OUTPUT_DIR_PER_TRACK = "gpx.directory_per_track";
    public static final String KEY_OUTPUT_GPX_HDOP_APPROXIMATION = "gpx.hdop.approximation";
    public static final String KEY_VOICEREC_DURATION= "voicerec.duration";
    public static final String KEY_IMAGE_STORAGE_PATH = "image_path";

    public static final String KEY_STORAGE_DIR = "logging.storage.dir";

    public static final String KEY_OUTPUT_FILENAME = "gpx.filename";
    public static final String KEY_UI_THEME = "ui.theme";

    public static final String KEY_USE_BAROMETER = "gpx.use_barometer";
    public static final boolean VAL_USE_BAROMETER = false;


    // Flags
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * MEDIA_TYPE_IMAGE is 1 and MEDIA_TYPE_VIDEO is 2; they must stay distinct for a branch on
     * them to tell image from video, so a new media type needs a value neither uses.
     */
    public static final int MEDIA_TYPE_VIDEO = 2;


    // My Permission Request Register Code
    public static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * A result returned to a screen is matched back only by its int request code. These codes
     * (100, 200 and 23) and REQUEST_CODE (2000) further down must therefore differ from one
     * another wherever one screen handles more than one of them.
     */
    public static final int CAMERA_CAPTURE_VIDEO_REQUEST_CODE = 200;
    public static final int PERMISSION_REQUEST_READ_EXTERNAL_STORAGE = 23;


    /**
     * These labels mix case and spelling: Feedback next to freesample, return and NOTES. Some hold
     * spaces, such as Order Cancelled or Check In/Out. String.equals is case-sensitive, so
     * "Return" would not match RETURN and "CheckIn/Out" would not match CHECKINOUT.
     */
    public static final String FEEDBACK = "Feedback";
    public static final String TICKET = "Ticket";
    public static final String GEOLOCATION = "Geolocation";
    public static final String GPS_STATUS = "Gps_Status";
    public static final String SURVEY = "Survey";
    public static final String FREESAMPLE = "freesample";
    public static final String STOCK = "stock";
    public static final String MEETING = "Meeting";
    public static final String BOOKORDER = "BookOrder";
    public static final String DEALS = "Deals";
    public static final String ORDERCANCELLED = "Order Cancelled";
    public static final String ORDERAPPROVED = "Order Approved";
    public static final String ORDERPLACED = "Order Placed";
    public static final String ORDERTOSUPPLY = "Order To Supply";
    public static final String QUOTE = "Quote";
    public static final String COLLECTION = "Collection";
    public static final String RETURN = "return";
    public static final String EXPENSE_LABEL = "Expense";
    public static final String NOTES = "NOTES";
    public static final String CHECKINOUT = "Check In/Out";
    public static final String CALL = "Call";
    public static final String LIVEIMAGE = "Live_image";
    public static final String POWER_CONNECT = "Power_connect";


    public static final String GALLERY_DIRECTORY_NAME = "SalesTrendz";


    public static final String PUSH_NOTIFICATION = "pushNotification";

    public static  final  String PREF_ISLOGIN="ISLOGIN";

    // Image and Video file extensions
    public static final String IMAGE_EXTENSION = "jpg";
    /**
     * Neither extension carries a leading dot, so a file name needs one added, e.g. name + "." +
     * IMAGE_EXTENSION gives name.jpg.
     */
    public static final String VIDEO_EXTENSION = "mp4";


    public static final String REALNAME = "SalesTrendz";
    public static final String CallTYPE = "calltype";
    public static final String NORMAL_TYPE = "visit";
    public static final String REMOTE_TYPE = "remote";
    public static final String LEAD_TYPE = "Lead";
    public static final String CUST_FLOW = "cust_flow";
    final public static String VisitINID = "Visit_in_id";
    final public static String VISITINTYEPE = "Visit_in_Type";
    final public static String VISITINTIME = "Visit_in_Time";
    /**
     * VISITIN and VISITOUT are lowercase values, unlike the capitalised Visit_in_ keys just above,
     * so the two groups cannot be built from one another by changing case alone.
     */
    final public static String VISITIN = "visitin";

    final public static String VISITOUT = "visitout";

    /**
     * The stored key text does not follow one rule from the field name. PREF_TAX holds "PREF_TAX",
     * but PREF_TOKEN holds just "TOKEN" and PREF_CURRENCY holds lowercase "currency". Look a key
     * up through its field, never through a value inferred from the name.
     */
    public static final String PREF_TOKEN = "TOKEN";
    public static final String PREF_USERID = "USER_ID";
    public static final String PREF_USER_NUMBER = "USER_NUMBER";
    public static final String PREF_CUST_TYPE_ID = "CUSTOMER_TYPE_ID";
    public static final String PREF_USER_TYPE_ID = "USER_TYPE_ID";
    public static final String PREF_PROFILE = "PROFILE_PIC";
    public static final String PREF_COMPANY_LOGO = "Company_logo";
    public static final String PREF_CURRENCY = "currency";
    public static final String PREF_ORG_ID = "ORGANISATION_ID";
    public static final String PREF_ORG_NAME = "ORGANISATION_NAME";
    public static final String PREF_SUP_TYPE_ID = "SUPPLIER_TYPE_ID";
    public static final String PREF_COMPANY_ID = "COMPANY_ID";
    public static final String PREF_COMP_NAME = "COMPANY_NAME";
    public static final String PREF_USER_MOBILE_NO = "USER_MOBILE_NO";
    public static final String PREF_USER_FNAME = "USER_FNAME";
    public static final String PREF_USER_CODE = "USER_CODE";
    public static final String PREF_USER_DOB = "USER_DOB";
    public static final String PREF_EMAIL_ID = "EMAIL_ID";
    public static final String PREF_SUP_ID = "SUPPLIER_ID";
    public static final String PREF_CUST_NAME = "CUSTOMER_NAME";
    public static final String PREF_SUP_NAME = "SUPPLIER_NAME";
    public static final String PREF_CUST_ID = "CUSTOMER_ID";
    public static final String PREF_COUNT_CUSTOMER = "COUNT_CUSTOMER";
    public static final String PREF_COUNT_SALESMAN = "COUNT_SALESMAN";
    public static final String PREF_COUNT_ROUTE = "COUNT_ROUTE";
    public static final String PREF_TAX = "PREF_TAX";
    public static final String PREF_PRODUCT_MRP = "PREF_PRODUCT_MRP";
    public static final String PREF_RIGHT_TITLE = "RIGHT_TITLE";
    /**
     * The trailing underscore is part of the stored key text, so any lookup or comparison must
     * keep it.
     */
    public static final String PREF_HIDE_DISCOUNT_FIELD = "Discount_field_hide_";
    public static final String PREF_Lat_LONG = "Update_lt_long";
    public static final String PREF_START_ORGNATION_ACCOUNT = "START_ORGANATION_ACCOUNT";
    public static final String PREF_START_OW_PRODUCT = "START_OW_PRODUCT";
    public static final String PREF_START_ACCOUNT = "START_ACCOUNT";
    public static final String PREF_TIMEZONE = "timezone";
    public static final String PREF_TIMEZONE_STRING = "timezone_string";
    /**
     * API_ and PREF_START_ keys are interleaved in this block, and several API_ values break the
     * pattern of their names. API_ORGANIZATION holds "organization_api_api", API_OW_PRODUCT
     * contains a double underscore, and API_NOTICATION holds "notification_api". Derive none of
     * these by hand.
     */
    public static final String API_LEAD_ACCOUNT = "LEAD_account_api";
    public static final String PREF_START_LEAD_ACCOUNT = "START_LEAD_ACCOUNT";
    public static final String API_CUSTOMER = "customer_api";
    public static final String PREF_START_CUSTOMER = "START_CUSTOMER";
    public static final String API_CUSTOMER_TYPE_MASTER = "customer_type_master_api";
    public static final String PREF_START_NOTIFICATION = "START_NOTIFICATION";
    public static final String API_PRODUCT_CATEGORY = "product_category_api";
    public static final String PREF_START_BROCHURE = "START_BROCHURE";
    public static final String PREF_UDID = "UDID";
    public static final String API_PRODUCT = "product_api";
    public static final String PREF_START_ROUTE_MAPPING = "START_ROUTE_MAPPING";
    public static final String API_BROCHURE = "brochure_api";
    public static final String API_ROUTE = "route_api";
    public static final String API_ACTIVITY_TYPE_MASTER = "activity_type_master_api";
    public static final String API_Visit_IN_ACTIVITY = "Visit_In_Activity_api";
    public static final String API_Visit_INLabel = "Visit_InLabel_api";
    public static final String API_Visit_Out_Label = "Visit_OutLabel_api";
    public static final String API_CONTACT_LIST_ACCOUNT = "ContactList_account_api";
    public static final String API_NOTICATION = "notification_api";
    public static final String API_ACCOUNT = "account_api";
    public static final String API_ACCOUNT_LABEL = "Account_label";
    public static final String API_ORDER = "order_api";
    public static final String API_ACCOUNT_ORGANATION_MAPPING = "Orgnation_mapping";
    public static final String PREF_START_USER_MAPPING = "START_USER_MAPPING";
    public static final String API_USER_MAPPING = "User_mapping_api";
    public static final String API_OW_PRODUCT_LIST = "ow_product_list";
    public static final String API_ROUTE_MAPPING = "route_mapping_api";
    public static final String API_OW_PRODUCT = "OW_product__api";
    public static final String API_SUPPLIER = "supplier_api";
    public static final String API_ORGANIZATION = "organization_api_api";
    public static final String API_SALESMAN = "salesman_api";
    public static final String API_SUPPLIER_ACCOUNT = "Supplier_account_api";
    public static final String PREF_START_SUPPLIER_ACCOUNT = "START_SUPPLIER_ACCOUNT";
    public static final String PREF_START_CONTACT_LIST_ACCOUNT = "START_CONTACTLIST_ACCOUNT";
    public static final String API_ACCOUNT_DEFAULT_MAPPING = "Account_Default_mapping";
    /**
     * The value ends in _MAPPING_ACCOUNT, one word longer than the field name, so the field is the
     * only reliable way to reach this key.
     */
    public static final String PREF_START_ACCOUNT_DEFAULT_MAPPING = "START_ACCOUNT_DEFAULT_MAPPING_ACCOUNT";
    public static final String API_ACCOUNT_CUSTSUP_ORG_MAPPING = "CUSTSUP_ORG_mapping";
    public static final String PREF_START_ORDER = "START_ORDER";
    public static final String PREF_START_ROUTE = "START_ROUTE";
    public static final String PREF_START_SALESMAN = "START_SALESMAN";


    /**
     * These ints run from 1 to 10, plus 15 and 111. LABEL_SETTING and SUB_MANAGER share the value
     * 8, so a comparison against one also matches the other, and a Java switch cannot list both as
     * case labels.
     */
    public static final int EDIT_PROFILE =9;
    public static final int LABEL_SETTING =8;
    public static final int SUB_MANAGER =8;
    public static final int CUSTOMER =7;
    public static final int SUPPLIER =6;
    public static final int SUPERMAN =5;
    public static final int SALESMAN =4;
    public static final int MANAGER =3;
    public static final int ADMIN =2;
    public static final int SUPERADMIN =1;
    public static final int ROUTE=10;
    public static final int LEAD=15;
    public static final int ORDER=111;


    /**
     * All eight values share the lbl_ prefix, even though the last field is spelled LABEL_ while
     * the others are spelled LABLE_.
     */
    public static final  String LABLE_Dashboard="lbl_Dashboard";
    public static final  String LABLE_OVERVIEW="lbl_Overview";
    public static final  String LABLE_CUSTOMER="lbl_Customer";
    public static final  String LABLE_SALESMAN="lbl_Salesman";
    public static final  String LABLE_LEAD="lbl_Lead";
    public static final  String LABLE_SUPPLIER="lbl_Supplier";
    public static final  String LABLE_ROUTE="lbl_Route";
    public static final String LABEL_ORGANISATION="lbl_Organisation";




    public  static final  String REGISTRATION_COMPLETE = "registrationComplete";
    // global topic to receive app wide push notifications
    public static final String TOPIC_GLOBAL = "global";

    // id to handle the notification in the notification tray
    public static final int NOTIFICATION_ID = 100;
    /**
     * NotificationManager replaces an existing notification posted with the same id. Keeping
     * NOTIFICATION_ID at 100 and this id at 101 lets the two kinds be shown at once rather than
     * one overwriting the other.
     */
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;

    public static final String SHARED_PREF = "ah_firebase";

    public static final String PREF_SYNC_COUNT = "PREF_SYNC_COUNT";
    public static final String PREF_SYNC_NAME = "PREF_SYNC_NAME";
    public static final String PREF_SYNC_LOOP_COUNT = "PREF_SYNC_LOOP_COUNT";
    public static final String PREF_APP_VERSION_CODE = "app_version_code";

    public static final String API_SUPPLIER_TYPE_MASTER = "supplier_type_master_api";

    //Shared pref
    public static final String PREF_START_SUPPLIER = "START_SUPPLIER";
    public static final String PREF_CUST_APPROVAL_SETTING = "customer_approval_setting";
    public static final String PREF_START_ACCOUNT_COUNT = "ACCOUNT_COUNT";
    public static final String PREF_SOCKET_ID = "SOCKET_ID";
    public static final String PREF_IS_HIDE_UNITS = "is_hide_units";
    public static final String PREF_IS_HIDE_CASES = "is_hide_cases";
    public static final  String PREF_IS_SUPPLIER_CREATE_RESTRICT = "is_supplier_create_restrict";
    public static final  String PREF_IS_CUSTOMER_CREATE_RESTRICT = "is_customer_create_restrict";
    public static final  String PREF_IS_ROUTE_CREATE_RESTRICT = "is_route_create_restrict";
    public static final  String PREF_IS_ORG_CREATE_RESTRICT = "is_organization_create_restrict";











    /**
     * These five status codes take one value each, from 2005 down to 2001. None equals
     * REQUEST_CODE (2000) or the request codes near the top, so a new status needs a value outside
     * all of these.
     */
    public static final  int ERROR  = 2005;
    public static final  int PERMISSION_DENIED = 2004;
    public static final  int PERMISSION_GRANTED = 2003;
    public static final  int FETCH_COMPLETED = 2002;
    public static final  int FETCH_STARTED = 2001;





    public static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";
    public static final String YOUTUBE_VIDEO_CODE = "_oEA18Y8gM0";

    public static final int BITMAP_SAMPLE_SIZE = 8;

    /**
     * Intent extra names are plain lowercase words, not package-qualified; they only need to be
     * unique among the extras put into one Intent.
     */
    public static final String INTENT_EXTRA_IMAGES = "images";
    public static final String INTENT_EXTRA_LIMIT = "limit";
    public static final int DEFAULT_LIMIT = 10;
    public static final String INTENT_EXTRA_ALBUM = "album";
    public static final int REQUEST_CODE = 2000;
    public static final int CONFIDENCE = 70;
    /**
     * JOURNEY_SETTING is a String, not a boolean. Boolean.parseBoolean(JOURNEY_SETTING) gives
     * false, yet the text is non-empty, so a test that only checks for empty text would treat it
     * as set.
     */
    public static final String JOURNEY_SETTING = "false";
    /**
     * MyApplication is imported from com.fenratec.salestrendz.Custom, so this holds that
     * subpackage's name rather than the app's root package. It is computed when Constants is first
     * initialized.
     */
    public static final String PACKAGE_NAME = MyApplication.class.getPackage().getName();

    /**
     * These five fields concatenate the Package object itself, not its name, so the prefix is
     * Package.toString(). That text begins with the word package and a space, so it differs from
     * PACKAGE_NAME + ".intent.TRACK_WP". Senders and receivers must both use these fields for the
     * strings to match.
     */
    public static final String INTENT_TRACK_WP = MyApplication.class.getPackage() + ".intent.TRACK_WP";
    public static final String INTENT_UPDATE_WP = MyApplication.class.getPackage() + ".intent.UPDATE_WP";
    public static final String INTENT_DELETE_WP = MyApplication.class.getPackage() + ".intent.DELETE_WP";
    public static final String INTENT_START_TRACKING = MyApplication.class.getPackage() + ".intent.START_TRACKING";
    public static final String INTENT_STOP_TRACKING = MyApplication.class.getPackage() + ".intent.STOP_TRACKING";
    public static final String BROADCAST_DETECTED_ACTIVITY = "activity_intent";
    public static final String IS_TRACKING_LOCATION_START = "id_tracking_location_start";
    public static final String FIRST_TIME_SYC = "First_TIME";
    public static final String IS_SYC_TIMER = "isSYCTIME";
    public static final String IS_UPDATED = "isUpdate";
    public static final String PREF_IS_FIRST_GEOLOCATION = "is_first_GeoLocation";
    public static final long DETECTION_INTERVAL_IN_MILLISECONDS = 0;

    /**
     * MY_SOCKET_TIMEOUT_MS holds 2000 milliseconds. MY_SOCKET_TIMEOUT_MS_5_SEC holds 7000
     * milliseconds, which is seven seconds; go by the value rather than the name when choosing
     * between them.
     */
    public static final int MY_SOCKET_TIMEOUT_MS = 2000;
    public static final int MY_SOCKET_TIMEOUT_MS_5_SEC = 7000;
    public static final String RECHECK_IN = "recheck_in";
    /**
     * Visit_Activity_Count is not final, so any code can reassign this key, and every later reader
     * in the process then sees the new text; CUST_SUP_TYPE below behaves the same way.
     */
    public static String Visit_Activity_Count = "act_count";
    public static final String RECHECK_IN_DATE_TIME = "recheckin_datetime";
    public static final String RECHECK_IN_IS_POPVIEW = "recheck_in_is_popview";
    public static final String PREF_SALESMAN_CHECK_IN = "CHECK_IN";
    public static final String PREF_SALESMAN_CHECK_IN_TIME = "CHECK_IN_TIME";
    /**
     * Latitude and longitude of a check-in are stored under separate keys, so both must be written
     * together for a later read to give a matching pair.
     */
    public static final String PREF_SALESMAN_CHECK_IN_LATITUDE = "CHECK_IN_LATITUDE";
    public static final String PREF_SALESMAN_CHECK_IN_LONGITUDE = "CHECK_IN_LONGITUDE";
    public static final String PREF_SALESMAN_CHECK_IN_ADDRESS = "CHECK_IN_ADDRESS";
    public static final String PREF_SALESMAN_CHECK_IN_IMG = "CHECK_IN_IMG";
    public static String CUST_SUP_TYPE= "cust_sup_type";
    public static final String INSERT_TRACKING_LOCATION = "insert_tracking_location";
    public static final String INSERT_TRACKING_LOCATION_CHECK_IN = "insert_tracking_location_Check_in";
    public static final String INSERT_ORDER = "insert_order";
    public static final String TIMESTAMP_Visit_out_LABEL = "timestamp_Visit_out_label";
    public static final String TIMESTAMP_Visit_IN_LABEL = "timestamp_Visit_in_label";
    public static final String TIMESTAMP_ACTIVITY_TYPE_MASTER = "timestamp_activity_type_master";
    public static final String TIMESTAMP_ADD_ACCOUNT_LABEL = "timestamp_Add_Account_Label";
    public static final String TIMESTAMP_BROCHURE = "timestamp_brochure";
    public static final String TIMESTAMP_ORDER = "timestamp_order";
    public static final String TIMESTAMP_OW_PRODUCT = "timestamp_ow_product";
    public static final String TIMESTAMP_SUPPLIER_TYPE_MASTER = "timestamp_supplier_type_master";
    public static final String TIMESTAMP_CUSTOMER_TYPE_MASTER = "timestamp_customer_type_master";

    public static final String PREF_IS_SELFIE_CHECK_IN = "is_selfie_checkin";


    /**
     * limit is static, non-final and given no initial value, so it reads 0 until some code assigns
     * it. The value is shared by every reader in the process.
     */
    public static int limit;
    public static  final  String TIMESTAMP_FAILED_ATTEMPT  = "timestamp_failed_attempt";


    public static final String productList_OW_db_start = "productList_ow_db_start";
    public static final String productList_OW_SYC_TYPE = "productList_ow_syc_type";
    /**
     * ProductLimit starts at 100 but is not final. Any assignment changes it for all code that
     * reads it afterwards, until the process ends.
     */
    public static int ProductLimit = 100;
    public static final String cust_db_start = "cust_db_start";
    public static final String sup_db_start = "sup_db_start";
    public static final String order_db_start = "order_db_start";
    public static final String route_db_start = "route_db_start";
    public static final String salesman_db_start = "salesman_db_start";
    public static final String TIMESTAMP_PRODUCT_CATEGORY = "timestamp_product_category";
    public static final String TIMESTAMP_PRODUCT = "timestamp_product";
    /**
     * This value does not start with timestamp_ as the neighbouring TIMESTAMP_ keys do, so a
     * search for keys by that prefix will not find it.
     */
    public static final String TIMESTAMP_PRODUCT_VARIANT_UPDATE_DATE_TIME= "latest_variant_updated_at";
    public static final String PRICELIST_CHANGE = "price_list_change";
    public static final String FLASH_MSG_COUNT = "flash_msg_count";
    public static final String ADD_FLASH_MSG = "add_flash_msg";
    public static final String THREAD_CUSTOMER = "thread_customer";
    public static final String CHANGE_ORG_SETTING = "change_org_setting";
    public static final String UPDATE_CUSTOMER = "update_customer";
    public static final String INSERT_CUSTOMER = "insert_customer";
    public static final String INSERT_SUPPLIER = "insert_supplier";
    public static final String INSERT_NOTIFICATION = "insert_notification";
    public static final String INSERT_ROUTE = "insert_route";
    public static final String INSERT_BROCHURE = "insert_brochure";
    public static final String INSERT_LEADACCOUNT = "insert_lead_account";
    public static final String INSERT_ACCOUNT = "insert_account";
    public static final String INSERT_OW_PRODUCT = "insert_ow_product";
    public static final String INSERT_ORGANISATION = "insert_organisation";
    public static final String UPDATE_CUSTOMER_TYPE = "update_customer_type";
    public static final String INSERT_SUPPLIERACCOUNT = "insert_supplier_account";
    public static final String UPDATE_ORDER = "update_order";
    public static final String UPDATE_SUPPLIER = "update_supplier";
    public static final String UPDATE_ROUTE ="update_route";
    public static final String UPDATE_SUPPLIER_TYPE = "update_supplier_type";
    public static final String TIMESTAMP_NOTIFICTION = "timestamp_notification";
    public static final String TIMESTAMP_SUPPLIER = "timestamp_supplier";
    public static final String TIMESTAMP_SALESMAN = "timestamp_salesman";
    public static final String TIMESTAMP_CUSTOMER = "timestamp_customer";
    /**
     * The stored text is "timestamp_organiation", which is spelled differently from the field
     * name, so writing the key out by hand from the name would miss the saved value.
     */
    public static final String TIMESTAMP_ORGANIZATION = "timestamp_organiation";
    public static final String TIMESTAMP_ROUTE = "timestamp_route";
    public static final String TIMESTAMP_ORDER_SETTING = "timestamp_order_setting";




}
