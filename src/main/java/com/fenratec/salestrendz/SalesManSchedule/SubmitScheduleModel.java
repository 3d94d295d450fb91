/*
 * A setter-only request body. The caller fills the fields it needs, and Gson then writes every
 * field under its own name. Int fields that were never set go out as 0. String and list fields
 * that were never set stay null, and Gson leaves null fields out of the JSON by default.
 */
package com.fenratec.salestrendz.SalesManSchedule;

import java.util.List;

/**
 * Body of schedule/cust/visit/add: a route, customer or custom schedule for one user over a date
 * range, serialised with Gson.
 */
public class SubmitScheduleModel {

    private int comp_id;
    /**
     * This flag is an int, not a boolean, so it is sent as a number.
     */
    private int is_custom_schedule;
    private int user_id;
    private int logged_in_userid;
    private String notes;
    /**
     * A list, so one body can name several customers at once; when unset, the key is absent from
     * the JSON.
     */
    private List<Integer> cust_id;
    private String start_date;
    private String end_date;
    private String start_time;
    private String end_time;
    private String status;
    /**
     * Like the other int ids, this is sent as 0 when never set, so the receiver sees 0 rather than
     * a missing value.
     */
    private int schedule_type_id;
    private int org_id;
    private int route_id;
    private String format;
    private String visit_datetime;
    /**
     * Declared as Object elements, so Gson writes each reminder by its runtime class and its
     * fields.
     */
    private List<Object> reminders;

    public void setComp_id(int comp_id) {
        this.comp_id = comp_id;
    }

    public void setIs_custom_schedule(int is_custom_schedule) {
        this.is_custom_schedule = is_custom_schedule;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setLogged_in_userid(int logged_in_userid) {
        this.logged_in_userid = logged_in_userid;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setCust_id(List<Integer> cust_id) {
        this.cust_id = cust_id;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSchedule_type_id(int schedule_type_id) {
        this.schedule_type_id = schedule_type_id;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    public void setRoute_id(int route_id) {
        this.route_id = route_id;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setVisit_datetime(String visit_datetime) {
        this.visit_datetime = visit_datetime;
    }

    public void setReminders(List<Object> reminders) {
        this.reminders = reminders;
    }
}
