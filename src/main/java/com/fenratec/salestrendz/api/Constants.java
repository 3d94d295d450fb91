/*
 * Gathers the fixed strings and numbers the program uses to talk to its server API: request field
 * names, full endpoint URLs, file-type tags, notification status codes, one message text and an
 * email pattern. Nested static classes group these by role, and callers read the static fields
 * directly because nothing here is created or called. Most fields are not final, so assigning to
 * one changes what every later reader sees.
 */
package com.fenratec.salestrendz.api;

public class Constants {

    /**
     * Ends with a slash, so each path in Apis is appended with no slash of its own. It is private
     * and not final, so Apis reads its current value when Apis is first initialised.
     */
    private static String BASE_URL = "https://api-v2.vendor.example/api/";

    /**
     * Each value, not the constant's name, is the key string, and the two can differ: LONGITUDE
     * holds "log" and CURRENT_LONG holds "current_longt".
     */
    public static class Params {
        public static String USER_ID = "user_id";
        public static String USER_TYPE = "user_type";
        public static String PAGE = "page";
        public static String STATUS = "status";
        public static String ID = "id";
        public static String USERNAME = "username";
        public static String PASSWORD = "password";
        public static String NEWPASSWORD = "NewPassword";
        public static String CONFIRM_PASSWORD = "NewPassword_confirmation";
        public static String OLDPASSWORD = "OldPassword";
        public static String EMAIL_ADDRESS = "email_address";
        public static String OFFICER_ID = "officer_id";
        public static String OFFENDER_ID = "offender_id";
        public static String MESSAGE_TYPE = "messageType";
        public static String MESSAGE = "message";
        public static String SENDER_ID = "sender_id";
        public static String OFFENDER_USER_ID = "offender_user_id";
        public static String DAY_SCHEDULE_ID = "day_schedules_id";
        public static String BREACHES_ID = "breaches_id";
        public static String AUTH_TIME = "auth_time";
        public static String MAC_ID = "mac_id";
        public static String DAY_SCHEDULE_AUTH = "auth_appore";
        public static String DAY_SCHEDULE_AUTH_CHAT = "auth_chat_status";
        public static String ADDRESS = "address";
        public static String RESTRICTED_AREA_ID = "rarea_id";
        public static String TYPE = "type";
        public static String ROLE_ID = "role_id";
        public static String RELATION = "relations";
        public static String NAME = "name";
        public static String RADIUS = "radius";
        public static String LATITUDE = "lat";
        public static String LONGITUDE = "log";
        public static String AREA_NAME = "areaname";
        public static String MOBILE_NUMBER = "m_number";
        public static String EMAIL = "email";
        public static String CHAT_TYPE = "chat_type";
        public static final String CHAT_TYPE_NORMAL = "normal_chat";
        public static String LOCATION_TYPE = "location_type";
        public static String CHAT_LATITUDE = "latitude";
        public static String CHAT_LONGITUDE = "longitude";
        public static String CHAT_ID = "chat_id";
        public static String DEVICE_TOKEN = "device_token";
        /**
         * Holds the same string as TYPE, so both constants name one key. Reassigning either one
         * leaves the other unchanged.
         */
        public static String OFFENDER_TYPE = "type";
        public static String CURRENT_LAT = "current_lat";
        public static String CURRENT_LONG = "current_longt";
        public static String ACTIVITIES = "activities";
        public static final String USER = "user";
        /**
         * These final literals are compile-time constants, so they can be case labels in a switch
         * over a message-type string, and the compiler copies them into the classes that use them.
         */
        public static final String MESSAGE_TYPE_TEXT = "text_message";
        public static final String MESSAGE_TYPE_IMAGE = "image_message";
        public static final String MESSAGE_TYPE_LOCATION = "location_message";
        public static String CALL_RECORDING_STATUS = "recording_status";
        public static String VOICE_RECORDING_STATUS = "voice_recording_status";
        public static String FILE_NAME = "file_name";
        public static String FILE_TYPE = "file_type";
    }

    /**
     * Three distinct tag strings. They are not final, so every use reads the current field value
     * instead of an inlined copy.
     */
    public static class FileType {
        public static String CALL_RECORDING = "call_recording";
        public static String VOICE_RECORDING = "voice_recording";
        public static String IMAGE = "image";
    }

    /**
     * Each URL is BASE_URL followed by a path: LOGIN becomes the base plus "login". The joins run
     * once, in this class's static initialiser, when Apis is first used. Reassigning one field
     * later replaces only that URL.
     */
    public static class Apis {
        /**
         * Unlike the other members, this is a bare key with no base prefix.
         */
        public static final String KEY_GPS_CHECKSTARTUP = "gps.checkstartup";
        /**
         * Exposes the private base so other classes can build URLs that are not listed here.
         */
        public static String GET_BASE_URL = Constants.BASE_URL;
        public static String LOGIN = Constants.BASE_URL + "login";
        public static String CHANGE_PASSWORD = Constants.BASE_URL + "changepassword";
        public static String FORGOT_PASSWORD = Constants.BASE_URL + "forgot_passsword";
        public static String OFFENDER_LIST = Constants.BASE_URL + "offender_lists";
        public static String ADD_UPDATE_VICTIMS = Constants.BASE_URL + "add_update_victims";
        public static String GET_OFFENDER_INFO = Constants.BASE_URL + "get_offender_info";
        public static String GET_DAY_SCHEDULE = Constants.BASE_URL + "get_day_schedules";
        public static String GET_OFFENDER_BREACH = Constants.BASE_URL + "get_offender_breach";
        public static String DAY_SCHEDULE_AUTHENTICATION = Constants.BASE_URL + "schedules_authenticate";
        public static String BREACHES_AUTHENTICATION = Constants.BASE_URL + "breaches_authenticate";
        public static String CREATE_RESTRICTED_AREA = Constants.BASE_URL + "createrestrictedarea";
        public static String GET_RESTRICTED_AREA = Constants.BASE_URL + "get_restricted_area";
        public static String GET_OFFENDER_MEDIA = Constants.BASE_URL + "get_offender_media_file";
        public static String REQUEST_IMAGES = Constants.BASE_URL + "request_images";
        public static String GET_NOTIFICATION_OFFICER = Constants.BASE_URL + "get_notification_officer";
        public static String CHAT_WITH_OFFICER = Constants.BASE_URL + "chats_with_officer";
        public static String SCHEDULE_CHAT = Constants.BASE_URL + "schedule_chats";
        public static String BRECHES_CHAT = Constants.BASE_URL + "breaches_chat";
        public static String GET_BREACHES_CHAT = Constants.BASE_URL + "get_breaches_chat";
        public static String CHAT_READ_STATUS = Constants.BASE_URL + "chat_read_status";
        public static String GET_ALL_CHAT = Constants.BASE_URL + "get_chat_officer";
        public static String GET_SCHEDULE_CHAT = Constants.BASE_URL + "get_schedule_chat";
        public static String GET_SMS = Constants.BASE_URL + "get_sms_recoreds";
        public static String SYNC_SMS = Constants.BASE_URL + "sync_sms";
        public static String AUTH_TIME = Constants.BASE_URL + "authenticat_time";
        public static String GET_AUTH_TIME = Constants.BASE_URL + "get_authenticat_time";
        public static String OFFENDER_CALL_RECORDING_STATUS = Constants.BASE_URL + "offender_recording_status";
        public static String OFFENDER_VOICE_RECORDING_STATUS = Constants.BASE_URL + "offender_voive_recording_status";
        public static String OFFENDER_LIVE_LOCATION = Constants.BASE_URL + "get_live_location";
        public static String REQUEST_OFFENDER_LIVE_LOCATION = Constants.BASE_URL + "request_live_location";
        public static String DELETE_OFFENDER_PROFILE = Constants.BASE_URL + "delete_offender_profile";
        public static String GET_BATTERY_STATUS = Constants.BASE_URL + "get_battey_status";
        public static String CHECK_USER_VALID = Constants.BASE_URL + "check_user_valid";
        public static String DELETE_RESTRICTED_AREA = Constants.BASE_URL + "restricted_area_delete";
        public static String GET_ADDITIONAL_FIELDS = Constants.BASE_URL + "get_additional_fields";
        public static String GET_ALL_AUTHENTICATION = Constants.BASE_URL + "get_all_authentication";
        public static String REQUEST_AUTHENTICATION = Constants.BASE_URL + "request_authentication";
    }

    /**
     * Holds display text rather than a key or a URL.
     */
    public static class notificationMessage {
        public static String request_authentication_message = "Request for authentication";
    }

    public static final String EMAIL_REGEX = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";

    /**
     * One process-wide counter that starts at 0. Any code can read or overwrite it.
     */
    public static int lastpage = 0;

    /**
     * Each action has a base code; success is the base plus 1 and failure is the base plus 2. For
     * image capture these are 100, 101 and 102; for voice recording they are 200, 201 and 202.
     */
    public static class NotificationsStatus {
        public static final int CAPTURE_IMAGE = 100;
        public static final int CAPTURE_IMAGE_SUCCESS = 101;
        public static final int CAPTURE_IMAGE_FAIL = 102;
        public static final int RECORD_VOICE = 200;
        public static final int RECORD_VOICE_SUCCESS = 201;
        public static final int RECORD_VOICE_FAIL = 202;
    }

}
