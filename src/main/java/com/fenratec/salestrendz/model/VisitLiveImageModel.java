/*
 * Holds one live-image entry: the user and customer it concerns, the image text and its id, and
 * two separate coordinate pairs, all read and written through plain getters and setters with no
 * checks.
 */
package com.fenratec.salestrendz.model;

public class VisitLiveImageModel {



    /**
     * Package-private like the fields of VisitGeoLocationModel, so same-package code can bypass
     * the accessors.
     */
    String module;
    String cust_name;
    /**
     * cust_id is a String here, while VisitModel and VisitCollectionModel store it as an int, so
     * moving values between them needs explicit parsing or formatting.
     */
    String cust_id;
    String latitude;
    String longitude;
    /**
     * A second coordinate pair, kept apart from latitude and longitude above; nothing here
     * compares them or computes a distance between them.
     */
    String img_latitude;
    String img_longitude;
    String user_fname;
    String liveimage_id;
    String liveimage;
    int account_id;
    String lead_id;
    String activity_verify;

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public String getLead_id() {
        return lead_id;
    }

    public void setLead_id(String lead_id) {
        this.lead_id = lead_id;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getCust_id() {
        return cust_id;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getImg_latitude() {
        return img_latitude;
    }

    public void setImg_latitude(String img_latitude) {
        this.img_latitude = img_latitude;
    }

    public String getImg_longitude() {
        return img_longitude;
    }

    public void setImg_longitude(String img_longitude) {
        this.img_longitude = img_longitude;
    }

    public String getUser_fname() {
        return user_fname;
    }

    public void setUser_fname(String user_fname) {
        this.user_fname = user_fname;
    }

    public String getLiveimage_id() {
        return liveimage_id;
    }

    public void setLiveimage_id(String liveimage_id) {
        this.liveimage_id = liveimage_id;
    }

    public String getLiveimage() {
        return liveimage;
    }

    public void setLiveimage(String liveimage) {
        this.liveimage = liveimage;
    }

    public String getActivity_verify() {
        return activity_verify;
    }

    public void setActivity_verify(String activity_verify) {
        this.activity_verify = activity_verify;
    }

    public String getAdd_dt() {
        return add_dt;
    }

    public void setAdd_dt(String add_dt) {
        this.add_dt = add_dt;
    }

    /**
     * Declared after its accessors; Java fields are visible throughout the class regardless of
     * position, so the getter and setter above still reach it.
     */
    String add_dt;




}
