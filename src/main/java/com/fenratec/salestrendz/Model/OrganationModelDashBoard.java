package com.fenratec.salestrendz.model;

public class OrganationModelDashBoard {

    private Object org_name;
    private boolean isSelected;
    private Object org_id;
    private Object status_name;

    public Object getOrg_name() {
        return org_name;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Object getOrg_id() {
        return org_id;
    }

    public Object getStatus_name() {
        return status_name;
    }

}
