/*
 * Groups the records gathered during one supplier visit into a single holder: a brochure, order,
 * stock, return, free sample, collection, supplied products, live image, two geolocation records,
 * feedback, a custom form, a survey and a NoActivity text. Each getter and setter pair reads or
 * replaces one field on its own, with no checks and no links between fields. Nothing needs to be
 * set in any order.
 */
package com.fenratec.salestrendz.model;

import com.fenratec.salestrendz.survey.model.SurveyModelQuestion;

public class SupplierVisitSubActivititModel
{

    /**
     * Fields have package access and no initializer, so each stays null until its setter runs, and
     * code in this package can also read or change them directly without the accessors.
     */
    Model_Brochure brochure_lst;
    String NoActivity;
    Visit_OrderModel order_lst;
    VisitStockModel sup_stock_lst;
    /**
     * The return record uses a type nested in Visit_OrderModel and is kept apart from order_lst,
     * so setting one never changes the other.
     */
    Visit_OrderModel.Visit_OrderReturnModel sup_return_lst;
    VisitFreeSampleModel free_sample_lst;
    VisitCollectionModel sup_collection_lst;
    Visit_OrderSupply ord_prod_supplied_lst;
    VisitLiveImageModel sup_liveimage_lst;
    /**
     * Both fields share one type but hold separate references; setting sup_geolocation_lst leaves
     * lead_visit_lst as it was.
     */
    VisitGeoLocationModel sup_geolocation_lst,lead_visit_lst;
    VisitFeedbackModel feedback_list;
    CustomFormModel.CustomFormLstBean custom_form_lst;
    SurveyModelQuestion.Survey survey_lst;

    /**
     * Getters hand back the stored reference itself, so changes a caller makes to the returned
     * object show up through this holder too.
     */
    public VisitGeoLocationModel getLead_visit_lst()
    {
        return lead_visit_lst;
    }

    public void setLead_visit_lst(VisitGeoLocationModel lead_visit_lst)
    {
        this.lead_visit_lst = lead_visit_lst;
    }

    public CustomFormModel.CustomFormLstBean getCustom_form_lst()
    {
        return custom_form_lst;
    }

    public void setCustom_form_lst(CustomFormModel.CustomFormLstBean custom_form_lst)
    {
        this.custom_form_lst = custom_form_lst;
    }

    public SurveyModelQuestion.Survey getSurvey_lst()
    {
        return survey_lst;
    }

    public void setSurvey_lst(SurveyModelQuestion.Survey survey_lst)
    {
        this.survey_lst = survey_lst;
    }

    public Model_Brochure getBrochure_lst()
    {
        return brochure_lst;
    }

    public void setBrochure_lst(Model_Brochure brochure_lst)
    {
        this.brochure_lst = brochure_lst;
    }

    public String getNoActivity()
    {
        return NoActivity;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so this plain
     * assignment reaches the field without needing "this".
     */
    public void setNoActivity(String noActivity)
    {
        NoActivity = noActivity;
    }




    public Visit_OrderModel getOrder_lst()
    {
        return order_lst;
    }

    public void setOrder_lst(Visit_OrderModel order_lst) {
        this.order_lst = order_lst;
    }

    public VisitStockModel getSup_stock_lst() {
        return sup_stock_lst;
    }

    public void setSup_stock_lst(VisitStockModel sup_stock_lst) {
        this.sup_stock_lst = sup_stock_lst;
    }

    public Visit_OrderModel.Visit_OrderReturnModel getSup_return_lst()
    {
        return sup_return_lst;
    }

    public void setSup_return_lst(Visit_OrderModel.Visit_OrderReturnModel sup_return_lst)
    {
        this.sup_return_lst = sup_return_lst;
    }

    public VisitFreeSampleModel getFree_sample_lst() {
        return free_sample_lst;
    }

    public void setFree_sample_lst(VisitFreeSampleModel free_sample_lst) {
        this.free_sample_lst = free_sample_lst;
    }

    public VisitCollectionModel getSup_collection_lst() {
        return sup_collection_lst;
    }

    public void setSup_collection_lst(VisitCollectionModel sup_collection_lst) {
        this.sup_collection_lst = sup_collection_lst;
    }

    public Visit_OrderSupply getOrd_prod_supplied_lst() {
        return ord_prod_supplied_lst;
    }

    public void setOrd_prod_supplied_lst(Visit_OrderSupply ord_prod_supplied_lst) {
        this.ord_prod_supplied_lst = ord_prod_supplied_lst;
    }

    public VisitLiveImageModel getSup_liveimage_lst() {
        return sup_liveimage_lst;
    }

    public void setSup_liveimage_lst(VisitLiveImageModel sup_liveimage_lst) {
        this.sup_liveimage_lst = sup_liveimage_lst;
    }

    public VisitFeedbackModel getFeedback_list() {
        return feedback_list;
    }

    public void setFeedback_list(VisitFeedbackModel feedback_list) {
        this.feedback_list = feedback_list;
    }

    public VisitGeoLocationModel getSup_geolocation_lst() {
        return sup_geolocation_lst;
    }

    /**
     * Like every setter here, this accepts null and overwrites any earlier value without a check.
     */
    public void setSup_geolocation_lst(VisitGeoLocationModel sup_geolocation_lst) {
        this.sup_geolocation_lst = sup_geolocation_lst;
    }
}
