/*
 * Mutable record of one remote visit: customer and user names, in and out times and a duration as
 * text, a verification flag, a module label, and lists of customer and supplier sub-activities
 * plus tracked visit names. Setters keep list references as given, so the caller and this object
 * share the same list. Nothing here computes the duration from the times or checks that they
 * agree.
 */
package com.fenratec.salestrendz.model;

import java.util.List;

public class RemoteVisitModel {

    /**
     * null until setSub_activities runs; the getter returns the stored list itself, so adding to
     * it changes this model's contents.
     */
    private List<VisitSubActivititModel> sub_activities;
    private List<String> trackVisitName;
    private boolean activity_verify;
    private String cust_name;
    private String duration;
    /**
     * remote_intime/remote_outtime and intime/outtime are two separate pairs of time strings with
     * their own setters; no code here copies one pair into the other.
     */
    private String remote_intime;
    private String remote_outtime;
    private String user_fname;
    private List<SupplierVisitSubActivititModel> suppliersub_activities;
    private int cust_id;
    private int remote_id;
    private String add_dt;
    private String type;
    private String module;
    private String intime;
    private String outtime;

    public List<VisitSubActivititModel> getSub_activities() {
        return sub_activities;
    }

    public void setSub_activities(List<VisitSubActivititModel> sub_activities) {
        this.sub_activities = sub_activities;
    }

    public List<String> getTrackVisitName() {
        return trackVisitName;
    }

    public void setTrackVisitName(List<String> trackVisitName) {
        this.trackVisitName = trackVisitName;
    }

    /**
     * Getter uses the get prefix rather than is; as a primitive the flag reads false until set.
     */
    public boolean getActivity_verify() {
        return activity_verify;
    }

    public void setActivity_verify(boolean activity_verify) {
        this.activity_verify = activity_verify;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getRemote_intime() {
        return remote_intime;
    }

    public void setRemote_intime(String remote_intime) {
        this.remote_intime = remote_intime;
    }

    public String getRemote_outtime() {
        return remote_outtime;
    }

    public void setRemote_outtime(String remote_outtime) {
        this.remote_outtime = remote_outtime;
    }

    public String getUser_fname() {
        return user_fname;
    }

    public void setUser_fname(String user_fname) {
        this.user_fname = user_fname;
    }

    public List<SupplierVisitSubActivititModel> getSuppliersub_activities() {
        return suppliersub_activities;
    }

    public void setSuppliersub_activities(List<SupplierVisitSubActivititModel> suppliersub_activities) {
        this.suppliersub_activities = suppliersub_activities;
    }

    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }

    public void setRemote_id(int remote_id) {
        this.remote_id = remote_id;
    }

    public String getAdd_dt() {
        return add_dt;
    }

    public void setAdd_dt(String add_dt) {
        this.add_dt = add_dt;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public void setOuttime(String outtime) {
        this.outtime = outtime;
    }
}
