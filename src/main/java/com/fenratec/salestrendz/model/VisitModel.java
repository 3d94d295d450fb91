/*
 * Carries one visit as a mutable bean covering a customer, supplier or lead, with timing,
 * location, next-visit plans and the items recorded during the visit. Most fields are plain values
 * that start at 0, false or null; the two sub-activity lists, the visit-name list and the stock
 * and order maps start empty, so their getters return a non-null collection unless a setter stored
 * null. Getters hand back the held collection itself, so callers who add to it change this model
 * directly. Fields sit scattered between their accessors, and several overlapping time, location
 * and id fields are kept independently with nothing in the class linking them.
 */
package com.fenratec.salestrendz.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitModel {

    private String module;
    private String user_fname;
    private String add_dt;
    private String cust_name;
    private String type;

    /**
     * Field declarations follow their accessors in many places here; since Java fields are visible
     * throughout the class, that order has no effect.
     */
    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    private String account_name;


    public String getLead_name() {
        return lead_name;
    }

    public void setLead_name(String lead_name) {
        this.lead_name = lead_name;
    }

    private String lead_name;





    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRemote_id() {
        return remote_id;
    }

    public void setRemote_id(int remote_id) {
        this.remote_id = remote_id;
    }

    /**
     * remote_id is an int here but Object in VisitCollectionModel, so copying between them needs a
     * conversion.
     */
    private int remote_id;

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    private int account_id;
    /**
     * Null until set; its type is the nested bean from CustomFormModel, so changes to that class
     * change what this field accepts.
     */
    private CustomFormModel.CustomFormLstBean custom_form_lst;

    public CustomFormModel.CustomFormLstBean getCustom_form_lst() {
        return custom_form_lst;
    }

    public void setCustom_form_lst(CustomFormModel.CustomFormLstBean custom_form_lst) {
        this.custom_form_lst = custom_form_lst;
    }
    //for Lead

    public String getLead_id() {
        return lead_id;
    }

    public void setLead_id(String lead_id) {
        this.lead_id = lead_id;
    }

    private String lead_id;

    public String getVisit_outcome() {
        return visit_outcome;
    }

    public void setVisit_outcome(String visit_outcome) {
        this.visit_outcome = visit_outcome;
    }

    private String visit_outcome;
    /**
     * visit_outcome and visit_outcome_image are independent strings; nothing requires one when the
     * other is set.
     */
    private String visit_outcome_image;

    public String getVisit_outcome_image() {
        return visit_outcome_image;
    }

    public void setVisit_outcome_image(String visit_outcome_image) {
        this.visit_outcome_image = visit_outcome_image;
    }
    //Next Visit Starts

    public String getNext_visit_purpose_id() {
        return next_visit_purpose_id;
    }

    public void setNext_visit_purpose_id(String next_visit_purpose_id) {
        this.next_visit_purpose_id = next_visit_purpose_id;
    }

    public String getNext_visit_purpose_name() {
        return next_visit_purpose_name;
    }

    public void setNext_visit_purpose_name(String next_visit_purpose_name) {
        this.next_visit_purpose_name = next_visit_purpose_name;
    }

    /**
     * The purpose is held as an id and as a name, plus next_visit_purpose further down; nothing
     * here keeps the three consistent.
     */
    private String next_visit_purpose_id;private String next_visit_purpose_name;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    private String note;




    public String getVisit_type() {
        return visit_type;
    }

    public void setVisit_type(String visit_type) {
        this.visit_type = visit_type;
    }

    private String visit_type;



    /**
     * visit_intime and visit_outtime are separate from intime, outtime and visit_in_time below;
     * each is set on its own.
     */
    private String visit_intime;

    public String getVisit_intime() {
        return visit_intime;
    }

    public void setVisit_intime(String visit_intime) {
        this.visit_intime = visit_intime;
    }

    public String getVisit_outtime() {
        return visit_outtime;
    }

    public void setVisit_outtime(String visit_outtime) {
        this.visit_outtime = visit_outtime;
    }

    private String visit_outtime;

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getOuttime() {
        return outtime;
    }

    public void setOuttime(String outtime) {
        this.outtime = outtime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * duration is stored text, not computed from intime and outtime, so changing either time
     * leaves it as it was.
     */
    private String intime,outtime,duration;

    public String getNext_visit_datetime() {
        return next_visit_datetime;
    }

    public void setNext_visit_datetime(String next_visit_datetime) {
        this.next_visit_datetime = next_visit_datetime;
    }

    public String getNext_visit_purpose() {
        return next_visit_purpose;
    }

    public void setNext_visit_purpose(String next_visit_purpose) {
        this.next_visit_purpose = next_visit_purpose;
    }

    public String getNext_visit_notify() {
        return next_visit_notify;
    }

    public void setNext_visit_notify(String next_visit_notify) {
        this.next_visit_notify = next_visit_notify;
    }

    public String getNext_visit_notify_datetime() {
        return next_visit_notify_datetime;
    }

    public void setNext_visit_notify_datetime(String next_visit_notify_datetime) {
        this.next_visit_notify_datetime = next_visit_notify_datetime;
    }

    /**
     * next_visit_notify is a String rather than a boolean, and the notify time is stored apart
     * from the visit time.
     */
    private String next_visit_datetime,next_visit_purpose,next_visit_notify,next_visit_notify_datetime;

    public List<SupplierVisitSubActivititModel> getSuplliper_sub_activities() {
        return suplliper_sub_activities;
    }

    public void setSuplliper_sub_activities(List<SupplierVisitSubActivititModel> suplliper_sub_activities) {
        this.suplliper_sub_activities = suplliper_sub_activities;
    }

    //sub activity for supplier model
    List<SupplierVisitSubActivititModel> suplliper_sub_activities = new ArrayList<>();
    /**
     * Both sub-activity lists start empty rather than null, so callers can add items without a
     * null check; a setter may still replace either with null.
     */
    List<VisitSubActivititModel> sub_activities = new ArrayList<>();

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
     * Starts as an empty list; the getter returns this same list, so items added through it stay
     * in this model.
     */
    List<String> trackVisitName = new ArrayList<>();



    public Map<Integer, VisitStockModel> getStockList() {
        return StockList;
    }

    public void setStockList(Map<Integer, VisitStockModel> stockList) {
        // The parameter is lowercase and the field capitalised, so the bare assignment reaches the
        // field without needing this.
        StockList = stockList;
    }

    /**
     * A HashMap keyed by Integer: putting an existing key replaces its previous model, a null key
     * is allowed, and iteration order is not defined.
     */
    Map<Integer, VisitStockModel> StockList = new HashMap<>();


    public Map<Integer, Visit_OrderModel> getOrderList() {
        return OrderList;
    }

    public void setOrderList(Map<Integer, Visit_OrderModel> orderList) {
        OrderList = orderList;
    }

    Map<Integer, Visit_OrderModel> OrderList = new HashMap<>();


    public String getVisit_in_id() {
        return visit_in_id;
    }

    public void setVisit_in_id(String visit_in_id) {
        this.visit_in_id = visit_in_id;
    }

    public String getVisit_in_time() {
        return visit_in_time;
    }

    public void setVisit_in_time(String visit_in_time) {
        this.visit_in_time = visit_in_time;
    }

    private String visit_in_id,visit_in_time;



    public String getUser_profile_pic() {
        return user_profile_pic;
    }

    public void setUser_profile_pic(String user_profile_pic) {
        this.user_profile_pic = user_profile_pic;
    }

    private String user_profile_pic;



    public String getVisit_latitude() {
        return visit_latitude;
    }

    public void setVisit_latitude(String visit_latitude) {
        this.visit_latitude = visit_latitude;
    }

    public String getVisit_longitude() {
        return visit_longitude;
    }

    public void setVisit_longitude(String visit_longitude) {
        this.visit_longitude = visit_longitude;
    }

    /**
     * visit_latitude and visit_longitude are a pair apart from latitude and longitude declared
     * further down; nothing links the two.
     */
    private String visit_latitude,visit_longitude;

    public String getCust_type_name() {
        return cust_type_name;
    }

    public void setCust_type_name(String cust_type_name) {
        this.cust_type_name = cust_type_name;
    }

    private String cust_type_name;

    public String getSup_type_name() {
        return sup_type_name;
    }

    public void setSup_type_name(String sup_type_name) {
        this.sup_type_name = sup_type_name;
    }

    private String sup_type_name;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Held as text, so sorting or comparing distances needs parsing first; compared as strings,
     * "10" sorts before "9".
     */
    private String distance;

    public boolean isActivity_verify() {
        return activity_verify;
    }

    public void setActivity_verify(boolean activity_verify) {
        this.activity_verify = activity_verify;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    /**
     * activity_verify is a boolean here but a String in the other visit models, so copying it
     * across needs an explicit mapping.
     */
    private boolean activity_verify;private String activity_id;


    public int getSup_visit_id() {
        return sup_visit_id;
    }

    public void setSup_visit_id(int sup_visit_id) {
        this.sup_visit_id = sup_visit_id;
    }

    private int sup_visit_id;

    /**
     * The getter is named isIs_offline, so under the bean naming rule for booleans the property is
     * is_offline.
     */
    public boolean isIs_offline() {
        return is_offline;
    }

    public void setIs_offline(boolean is_offline) {
        this.is_offline = is_offline;
    }

    private boolean is_offline;



    public int getOrg_id() {
        return org_id;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    private int org_id;
    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    private String user_type;

    public int getVisit_id() {
        return visit_id;
    }

    public void setVisit_id(int visit_id) {
        this.visit_id = visit_id;
    }

    /**
     * Several ids sit side by side in this class, among them id, visit_id, customer_visit_id,
     * sup_visit_id and the text visit_in_id; nothing here relates them.
     */
    private int visit_id;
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

    private String latitude,longitude;
    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    private int user_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int id;

    public int getSup_id() {
        return sup_id;
    }

    public void setSup_id(int sup_id) {
        this.sup_id = sup_id;
    }

    public String getSup_name() {
        return sup_name;
    }

    public void setSup_name(String sup_name) {
        this.sup_name = sup_name;
    }

    private int sup_id;

    private String sup_name;

    public int getCustomer_visit_id() {
        return customer_visit_id;
    }

    public void setCustomer_visit_id(int customer_visit_id) {
        this.customer_visit_id = customer_visit_id;
    }

    private int customer_visit_id;

    public boolean isCkbSelected() {
        return ckbSelected;
    }

    public void setCkbSelected(boolean ckbSelected) {
        this.ckbSelected = ckbSelected;
    }

    /**
     * Defaults to false; isCkbSelected follows the boolean getter naming rule for the property
     * ckbSelected.
     */
    private boolean ckbSelected;

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public int getCust_id() {
        return cust_id;
    }

    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }

    private int cust_id;

    public String getAdd_dt() {
        return add_dt;
    }

    public void setAdd_dt(String add_dt) {
        this.add_dt = add_dt;
    }

    public String getUser_fname() {
        return user_fname;
    }

    public void setUser_fname(String user_fname) {
        this.user_fname = user_fname;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
