/*
 * Serializable dashboard row for an organization whose id, name and status are only read here,
 * with a selection flag that can be toggled.
 */
package com.fenratec.salestrendz.model;

import java.io.Serializable;

public class OrganationModelDashBoard implements Serializable {

    private String org_id;
    private String org_name;
    private String status_name;
    /**
     * Boxed Boolean, so it is null, not false, until setIsSelected runs; unboxing it in a
     * condition before then throws NullPointerException.
     */
    private Boolean isSelected;

    public String getOrg_id() {
        return org_id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }
}
