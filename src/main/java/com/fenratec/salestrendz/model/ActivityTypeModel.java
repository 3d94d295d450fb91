/*
 * Holds one activity type as a list row: an id, a name, a description, a numeric status with its
 * display name, and who added it and when. It also holds UI state: a selected flag and two display
 * strings. selected starts false and changes only through setSelected. txt_title and txt_subtitle
 * are kept apart from the name and the description, so setting one pair does not change the other.
 */
package com.fenratec.salestrendz.model;

public class ActivityTypeModel {

    private int activity_list_id;
    private String activity_list_name;
    private String activity_list_descr;
    /**
     * The int code and status_name are two separate fields; they stay in step only if callers set
     * both.
     */
    private int activity_list_status;
    private String status_name;
    /**
     * add_by and add_dt default to 0 and null until their setters are called.
     */
    private int add_by;
    private String add_dt;
    private String user_fname;
    /**
     * A plain field with no listener, so changing it does not refresh any view by itself.
     */
    private boolean selected;
    /**
     * Display text with no link to activity_list_name; the two can differ.
     */
    private String txt_title;
    private String txt_subtitle;

    public int getActivity_list_id() {
        return activity_list_id;
    }

    public void setActivity_list_id(int activity_list_id) {
        this.activity_list_id = activity_list_id;
    }

    public String getActivity_list_name() {
        return activity_list_name;
    }

    public void setActivity_list_name(String activity_list_name) {
        this.activity_list_name = activity_list_name;
    }

    public String getActivity_list_descr() {
        return activity_list_descr;
    }

    public void setActivity_list_descr(String activity_list_descr) {
        this.activity_list_descr = activity_list_descr;
    }

    public int getActivity_list_status() {
        return activity_list_status;
    }

    public void setActivity_list_status(int activity_list_status) {
        this.activity_list_status = activity_list_status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setAdd_by(int add_by) {
        this.add_by = add_by;
    }

    public void setAdd_dt(String add_dt) {
        this.add_dt = add_dt;
    }

    public void setUser_fname(String user_fname) {
        this.user_fname = user_fname;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTxt_title() {
        return txt_title;
    }

    public void setTxt_title(String txt_title) {
        this.txt_title = txt_title;
    }

    public String getTxt_subtitle() {
        return txt_subtitle;
    }

    public void setTxt_subtitle(String txt_subtitle) {
        this.txt_subtitle = txt_subtitle;
    }
}
