/*
 * A plain record shared by type-master and activity-list data: customer type id, name and status,
 * a date, an organisation count, a generic id and value, an activity list name and description,
 * and two separate selection flags. Each setter writes only its own field, and no method derives
 * one field from another.
 */
package com.fenratec.salestrendz.model;

public class TypeMasterModel {

    /**
     * Separate from the generic id field below; the class keeps both and relates neither to the
     * other.
     */
    private int cust_type_id;
    private String cust_type_name;
    private String cust_type_status;
    private String status_name;
    private String add_dt;
    private int total_org;
    private int id;
    private int value;
    private String activity_list_descr;
    private String activity_list_name;
    /**
     * selected and ckbSelected are two independent booleans, both false at start. Changing one
     * never changes the other, so code must pick the flag it means.
     */
    private boolean selected;
    private boolean ckbSelected;

    public int getCust_type_id() {
        return cust_type_id;
    }

    public void setCust_type_id(int cust_type_id) {
        this.cust_type_id = cust_type_id;
    }

    public String getCust_type_name() {
        return cust_type_name;
    }

    public void setCust_type_name(String cust_type_name) {
        this.cust_type_name = cust_type_name;
    }

    public void setCust_type_status(String cust_type_status) {
        this.cust_type_status = cust_type_status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setAdd_dt(String add_dt) {
        this.add_dt = add_dt;
    }

    public void setTotal_org(int total_org) {
        this.total_org = total_org;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setActivity_list_descr(String activity_list_descr) {
        this.activity_list_descr = activity_list_descr;
    }

    public String getActivity_list_name() {
        return activity_list_name;
    }

    public void setActivity_list_name(String activity_list_name) {
        this.activity_list_name = activity_list_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCkbSelected() {
        return ckbSelected;
    }

    public void setCkbSelected(boolean ckbSelected) {
        this.ckbSelected = ckbSelected;
    }
}
