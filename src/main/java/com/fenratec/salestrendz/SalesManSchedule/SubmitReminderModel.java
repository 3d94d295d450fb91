package com.fenratec.salestrendz.SalesManSchedule;

public class SubmitReminderModel {

    /**
     * Starts at 0, the same as Java's int default, so an unset id and an explicit 0 cannot be told
     * apart.
     */
    private int reminder_id=0;
    private int logged_in_userid;
    private int comp_id;
    private int org_id;
    /**
     * Kept as free text. No format or range is checked here, and both stay null until set.
     */
    private String day_before;
    private String time_at;

    public int getReminder_id() {
        return reminder_id;
    }

    public void setReminder_id(int reminder_id) {
        this.reminder_id = reminder_id;
    }

    public int getLogged_in_userid() {
        return logged_in_userid;
    }

    public void setLogged_in_userid(int logged_in_userid) {
        this.logged_in_userid = logged_in_userid;
    }

    public int getComp_id() {
        return comp_id;
    }

    public void setComp_id(int comp_id) {
        this.comp_id = comp_id;
    }

    public int getOrg_id() {
        return org_id;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    public String getDay_before() {
        return day_before;
    }

    public void setDay_before(String day_before) {
        this.day_before = day_before;
    }

    public String getTime_at() {
        return time_at;
    }

    public void setTime_at(String time_at) {
        this.time_at = time_at;
    }
}
