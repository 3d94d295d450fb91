/*
 * Gathers the records one visit can produce into a single holder, one field per kind of activity.
 * Customer and lead variants of live images and geolocation are kept apart, and a string
 * NoActivity sits alongside the rest. Each field has a plain getter and setter that store and
 * return the value with no checks or conversion. Every field starts as null and no method reads
 * another field, so setters can be called in any order and callers must null-check each getter.
 */
package com.fenratec.salestrendz.model;

import com.fenratec.salestrendz.Stock.model.ViewStockModel;
import com.fenratec.salestrendz.survey.model.SurveyModelQuestion;

public class VisitSubActivititModel {

    /**
     * The explicit null initialisers match Java's default for reference fields. The fields are
     * package-private, so classes in this package can read or overwrite them directly and bypass
     * the accessors.
     */
    Visit_OrderModel order_lst = null;
    VisitStockModel cust_stock_lst = null;
    VisitFreeSampleModel free_sample_lst = null;
    VisitCollectionModel cust_collection_lst = null;
    /**
     * The return type is a non-static inner class of Visit_OrderModel, so any instance stored here
     * was created through an existing Visit_OrderModel object.
     */
    Visit_OrderModel.Visit_OrderReturnModel cust_return_lst = null;
    Visit_OrderSupply ord_prod_supplied_lst = null;
    VisitLiveImageModel cust_liveimage_lst = null;
    /**
     * Lead images are held apart from cust_liveimage_lst even though both use the same type, so
     * setting one never changes the other.
     */
    VisitLiveImageModel lead_liveimage_lst = null;
    VisitFeedbackModel feedback_list = null;
    VisitGeoLocationModel cust_geolocation_lst = null;
    /**
     * Lead coordinates are likewise separate from cust_geolocation_lst, so a caller must pick the
     * field that matches whether the visit was to a customer or a lead.
     */
    VisitGeoLocationModel lead_geolocation_lst = null;
    Model_Brochure brochure_lst = null;
    ViewStockModel stockModel = null;
    CommentModel commentModel = null;
    CustomFormModel.CustomFormLstBean custom_form_lst = null;
    SurveyModelQuestion.Survey survey_lst = null;

    public CommentModel getCommentModel() {
        return commentModel;
    }

    public void setCommentModel(CommentModel commentModel) {
        this.commentModel = commentModel;
    }

    public ViewStockModel getStockModel() {
        return stockModel;
    }

    public void setStockModel(ViewStockModel stockModel) {
        this.stockModel = stockModel;
    }

    /**
     * Declared among the accessors rather than with the other fields, and package-private like
     * them; it is null until setNoActivity is called.
     */
    String NoActivity = null;


    public VisitLiveImageModel getLead_liveimage_lst() {
        return lead_liveimage_lst;
    }

    public void setLead_liveimage_lst(VisitLiveImageModel lead_liveimage_lst) {
        this.lead_liveimage_lst = lead_liveimage_lst;
    }

    public VisitGeoLocationModel getLead_geolocation_lst() {
        return lead_geolocation_lst;
    }

    public void setLead_geolocation_lst(VisitGeoLocationModel lead_geolocation_lst) {
        this.lead_geolocation_lst = lead_geolocation_lst;
    }

    public CustomFormModel.CustomFormLstBean getCustom_form_lst() {
        return custom_form_lst;
    }

    public void setCustom_form_lst(CustomFormModel.CustomFormLstBean custom_form_lst) {
        this.custom_form_lst = custom_form_lst;
    }

    public Model_Brochure getBrochure_lst() {
        return brochure_lst;
    }

    public void setBrochure_lst(Model_Brochure brochure_lst) {
        this.brochure_lst = brochure_lst;
    }


    public SurveyModelQuestion.Survey getSurvey_lst() {
        return survey_lst;
    }

    public void setSurvey_lst(SurveyModelQuestion.Survey survey_lst) {
        this.survey_lst = survey_lst;
    }



    public String getNoActivity() {
        return NoActivity;
    }

    /**
     * No "this." is needed because the parameter differs from the field in case. If the parameter
     * were renamed to NoActivity without adding "this.", the line would assign the parameter to
     * itself and the field would stay null.
     */
    public void setNoActivity(String noActivity) {
        NoActivity = noActivity;
    }


    public VisitLiveImageModel getCust_liveimage_lst() {
        return cust_liveimage_lst;
    }

    public void setCust_liveimage_lst(VisitLiveImageModel cust_liveimage_lst) {
        this.cust_liveimage_lst = cust_liveimage_lst;
    }

    public VisitFeedbackModel getFeedback_list() {
        return feedback_list;
    }

    public void setFeedback_list(VisitFeedbackModel feedback_list) {
        this.feedback_list = feedback_list;
    }

    public VisitGeoLocationModel getCust_geolocation_lst() {
        return cust_geolocation_lst;
    }

    public void setCust_geolocation_lst(VisitGeoLocationModel cust_geolocation_lst) {
        this.cust_geolocation_lst = cust_geolocation_lst;
    }

    public Visit_OrderSupply getOrd_prod_supplied_lst() {
        return ord_prod_supplied_lst;
    }

    public void setOrd_prod_supplied_lst(Visit_OrderSupply ord_prod_supplied_lst) {
        this.ord_prod_supplied_lst = ord_prod_supplied_lst;
    }

    public Visit_OrderModel.Visit_OrderReturnModel getCust_return_lst() {
        return cust_return_lst;
    }

    public void setCust_return_lst(Visit_OrderModel.Visit_OrderReturnModel cust_return_lst) {
        this.cust_return_lst = cust_return_lst;
    }

    public VisitCollectionModel getCust_collection_lst() {
        return cust_collection_lst;
    }

    public void setCust_collection_lst(VisitCollectionModel cust_collection_lst) {
        this.cust_collection_lst = cust_collection_lst;
    }

    public VisitFreeSampleModel getFree_sample_lst() {
        return free_sample_lst;
    }

    public void setFree_sample_lst(VisitFreeSampleModel free_sample_lst) {
        this.free_sample_lst = free_sample_lst;
    }

    public Visit_OrderModel getOrder_lst() {
        return order_lst;
    }

    public void setOrder_lst(Visit_OrderModel order_lst) {
        this.order_lst = order_lst;
    }

    public VisitStockModel getCust_stock_lst() {
        return cust_stock_lst;
    }

    public void setCust_stock_lst(VisitStockModel cust_stock_lst) {
        this.cust_stock_lst = cust_stock_lst;
    }

}
