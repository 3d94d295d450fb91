/*
 * Mutable organization record: numeric id, name, the owning user's first name and id, a numeric
 * status with its display name, an added date as text, and two selection flags. Accessors store
 * and return values unchanged, so a fresh instance reports 0, null and false.
 */
package com.fenratec.salestrendz.model;

public class OrganizationModel {

    private int org_id;
    private String org_name;
    private String user_fname;
    private int org_status;
    private String status_name;
    private String add_dt;
    private int user_id;
    /**
     * ckbSelected and selected are independent booleans; changing one leaves the other as it was.
     */
    private boolean ckbSelected;
    private boolean selected;

    public int getOrg_id() {
        return org_id;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getUser_fname() {
        return user_fname;
    }

    public void setUser_fname(String user_fname) {
        this.user_fname = user_fname;
    }

    /**
     * org_status has only a setter; the readable form is the separate status_name, which this
     * class never derives from the number.
     */
    public void setOrg_status(int org_status) {
        this.org_status = org_status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getAdd_dt() {
        return add_dt;
    }

    public void setAdd_dt(String add_dt) {
        this.add_dt = add_dt;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public boolean isCkbSelected() {
        return ckbSelected;
    }

    public void setCkbSelected(boolean ckbSelected) {
        this.ckbSelected = ckbSelected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
