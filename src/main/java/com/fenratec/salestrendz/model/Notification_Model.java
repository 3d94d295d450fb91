/*
 * Carries one notification as public fields plus a nested log object. There are no methods, so
 * callers read and write the fields directly, and isSelect is a flag kept apart from is_seen.
 */
package com.fenratec.salestrendz.model;

public class Notification_Model {

    public String _id;
    public String comp_id;
    public String notification_log_id;
    public String date;
    public int user_id;
    public boolean is_seen;
    public Notification_Log_Model notification_logs;
    public boolean isSelect;

    public static class Notification_Log_Model {

        public String body;
        public String push_type;
        public String entity_id;
        public String device_os;
        public String activity_type;
    }
}
