package com.fenratec.salestrendz.model;

public class Notification_Model {

    public Object _id;
    public Object comp_id;
    public Object notification_log_id;
    public Object date;
    public Object user_id;
    public Object is_seen;
    public Object notification_logs;
    public Object isSelect;

    public static class Notification_Log_Model {

        public Object body;
        public Object push_type;
        public Object entity_id;
        public Object device_os;
        public Object activity_type;

    }

}
