/*
 * Holds one notification setting: activity and user type, email and sms strings, ids, timestamps
 * and a selected flag. Only activity_type, user_type and selected can be read back here. The other
 * fields are write-only in this class.
 */
package com.fenratec.salestrendz.model;

public class NotificationModel {

    private String activity_type;
    private int add_by;
    private int comp_id;
    /**
     * created_at and updated_at are kept as raw strings; nothing here parses or orders them.
     */
    private String created_at;
    private String email;
    private int mdf_by;
    private String user_type;
    private int notification_id;
    private String sms;
    private String updated_at;
    /**
     * Starts false and is independent of the other fields; setting it changes nothing else in the
     * object.
     */
    private boolean selected;

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public void setAdd_by(int add_by) {
        this.add_by = add_by;
    }

    public void setComp_id(int comp_id) {
        this.comp_id = comp_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMdf_by(int mdf_by) {
        this.mdf_by = mdf_by;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setNotification_id(int notification_id) {
        this.notification_id = notification_id;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
