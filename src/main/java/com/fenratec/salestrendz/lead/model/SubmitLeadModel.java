/*
 * Gathers what is sent when a lead is submitted: the filled custom form components, products of
 * interest, user access, organisation and route links, and the lead's own contact and
 * classification fields. All data sits in public fields with no accessors, so callers assign them
 * directly before the object is passed on. Each link list holds small objects that pair an id with
 * a status string. FormComponent repeats the shape of LeadFormModel.FormComponent and adds
 * Serializable.
 */
package com.fenratec.salestrendz.lead.model;

import com.fenratec.salestrendz.Stock.model.SubmitStockModel;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class SubmitLeadModel {


    public List<FormComponent> custom_fields;
    /**
     * The element type comes from the stock package and is reused here rather than redefined.
     */
    public List<SubmitStockModel.ProductModel> interested_products;
    public List<LeadAccess> access;
    public String id;
    public String lead_name;
    public String lead_status;
    public String lead_alt_cont_name;
    public String lead_cont_number;
    /**
     * Ids on the lead itself are strings here, while the ids inside the nested link objects and
     * lead_stage_id are ints.
     */
    public String comp_id;
    public String logged_in_userid;
    public String email_address;
    public String company_name;
    public String lead_potential;

    public String business_type;
    public String type;
    public String format;
    public List<LeadOrg> orgs;
    public List<LeadRoutes> routes;
    /**
     * Primitive, so it is 0 unless set.
     */
    public int is_convert;

    public int lead_stage_id;
    public String lead_user_type_user_applicable;
    public String lead_special_disc_applicable;
    public String lead_cont_email;
    public String lead_ext_source;
    public String lead_ext_id;
    public String phone_number;
    /**
     * The only top-level field with a starting value; it is sent as is unless it is overwritten
     * before submission.
     */
    public String lead_type_id = "14307";

    /**
     * Static, so it can be built without a SubmitLeadModel; the route id is an int and the status
     * is a free string.
     */
    public static class LeadRoutes implements Serializable{
        public int route_id;
        public String status;
    }

    public static class LeadOrg implements Serializable{
        public int org_id;
        public String status;
    }

    /**
     * Non-static, unlike LeadRoutes and LeadOrg, so creating one in code needs an enclosing
     * instance, as in model.new LeadAccess().
     */
    public class LeadAccess implements Serializable{
        public int user_id;
        public String status;
    }

    public static class FormComponent implements Serializable {
        private int form_component_id;
        /**
         * Empty string by default, so an untouched component still carries a non-null value.
         */
        private String value = "";
        private int custom_form_id;
        private String component_label;
        private String form_name;
        private String is_form_for_lead;
        private String textEnter;
        private String component_type;
        private String placeholder;
        private String is_mendatory;
        private String is_editable;
        /**
         * Wildcard list: elements read back as Object and only null can be added through it.
         */
        private List<?> values;
        private String status;
        private List<File> valuesa;
        private List<File> partList;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getForm_name() {
            return form_name;
        }

        public void setForm_name(String form_name) {
            this.form_name = form_name;
        }

        public String getIs_form_for_lead() {
            return is_form_for_lead;
        }

        public void setIs_form_for_lead(String is_form_for_lead) {
            this.is_form_for_lead = is_form_for_lead;
        }

        public String getTextEnter() {
            return textEnter;
        }

        public void setTextEnter(String textEnter) {
            this.textEnter = textEnter;
        }

        /**
         * Returns List<?> for a field stored as List<File>, so readers must cast elements to File.
         */
        public List<?> getValuesa() {
            return valuesa;
        }

        public void setValuesa(List<File> valuesa) {
            this.valuesa = valuesa;
        }

        public List<File> getPartList() {
            return partList;
        }

        public void setPartList(List<File> partList) {
            this.partList = partList;
        }

        public int getForm_component_id() {
            return form_component_id;
        }

        public void setForm_component_id(int form_component_id) {
            this.form_component_id = form_component_id;
        }

        public int getCustom_form_id() {
            return custom_form_id;
        }

        public void setCustom_form_id(int custom_form_id) {
            this.custom_form_id = custom_form_id;
        }

        public String getComponent_label() {
            return component_label;
        }

        public void setComponent_label(String component_label) {
            this.component_label = component_label;
        }

        public String getComponent_type() {
            return component_type;
        }

        public void setComponent_type(String component_type) {
            this.component_type = component_type;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }

        public String getIs_mendatory() {
            return is_mendatory;
        }

        public void setIs_mendatory(String is_mendatory) {
            this.is_mendatory = is_mendatory;
        }

        public String getIs_editable() {
            return is_editable;
        }

        public void setIs_editable(String is_editable) {
            this.is_editable = is_editable;
        }

        public List<?> getValues() {
            return values;
        }

        public void setValues(List<?> values) {
            this.values = values;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
