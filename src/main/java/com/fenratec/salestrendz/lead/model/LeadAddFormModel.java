/*
 * Holds the setup of a lead-entry form together with a status flag, a message and a form id, plus
 * a LeadSetting that carries the list of CustomFields making up the form. Every field is public
 * and also has a getter and setter, and both ways reach the same value. LeadSetting is a
 * non-static inner class and CustomFields is static, so only LeadSetting needs an enclosing
 * LeadAddFormModel when it is built with new. Because it implements Serializable, the whole tree,
 * including the field list, can be passed around as one object.
 */
package com.fenratec.salestrendz.lead.model;

import java.io.Serializable;
import java.util.List;

public class LeadAddFormModel implements Serializable {

    /**
     * Boxed, so it is null until set; callers that unbox it, for example in an if, need a null
     * check first.
     */
    public Boolean status;
    /**
     * Separate from LeadSetting.custom_form_id; nothing here keeps the two equal.
     */
    public int custom_form_id;
    public String message;
    public LeadSetting lead_setting;
    /**
     * Has no accessors and is read or written only directly; as a primitive it defaults to false.
     */
    public boolean isNull;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public int getCustom_form_id() {
        return custom_form_id;
    }

    public void setCustom_form_id(int custom_form_id) {
        this.custom_form_id = custom_form_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public LeadSetting getLead_setting() {
        return lead_setting;
    }

    public void setLead_setting(LeadSetting lead_setting) {
        this.lead_setting = lead_setting;
    }

    /**
     * Non-static, so each instance holds a hidden reference to its enclosing LeadAddFormModel;
     * creating one in code takes outer.new LeadSetting(), and Java serialization of a LeadSetting
     * writes that enclosing object too.
     */
    public class LeadSetting implements Serializable{
        int lead_setting_id;
        int custom_form_id;
        int comp_id;
        int org_id;
        String crm_module_name;
        String type;
        /**
         * Public as well as reachable through accessors; it is null until set, and the getter
         * hands back this same list, so changes made through it alter the model.
         */
        public List<CustomFields> custom_fields;

        public int getLead_setting_id() {
            return lead_setting_id;
        }

        public void setLead_setting_id(int lead_setting_id) {
            this.lead_setting_id = lead_setting_id;
        }

        public int getCustom_form_id() {
            return custom_form_id;
        }

        public void setCustom_form_id(int custom_form_id) {
            this.custom_form_id = custom_form_id;
        }

        public int getComp_id() {
            return comp_id;
        }

        public void setComp_id(int comp_id) {
            this.comp_id = comp_id;
        }

        public int getOrg_id() {
            return org_id;
        }

        public void setOrg_id(int org_id) {
            this.org_id = org_id;
        }

        public String getCrm_module_name() {
            return crm_module_name;
        }

        public void setCrm_module_name(String crm_module_name) {
            this.crm_module_name = crm_module_name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<CustomFields> getCustom_fields() {
            return custom_fields;
        }

        public void setCustom_fields(List<CustomFields> custom_fields) {
            this.custom_fields = custom_fields;
        }
    }

    /**
     * One input component of the form. The is_* flags differ in type: is_form_for_lead and
     * is_form_for_deal are ints, while is_mendatory, is_editable, is_default, is_disabled and
     * is_show are strings, so tests on the string flags must compare string values rather than
     * treat them as booleans.
     */
    public static class CustomFields implements Serializable{
        public int form_component_id;
        public int custom_form_id;
        public int comp_id;
        public int is_form_for_lead;
        public int is_form_for_deal;
        public String component_label;
        public String form_name;
        public String component_type;
        public String placeholder;
        public String is_mendatory;
        public String is_editable;
        public String is_default;
        public String is_disabled;
        public String is_show;
        public String default_value;
        public String tooltip;
        public String TextEnter;
        /**
         * Package-private and boxed; it starts at false, but setOnlyForDisplay(null) can make it
         * null.
         */
        Boolean onlyForDisplay=false;

        public Boolean getOnlyForDisplay() {
            return onlyForDisplay;
        }

        public void setOnlyForDisplay(Boolean onlyForDisplay) {
            this.onlyForDisplay = onlyForDisplay;
        }

        public int getCustom_form_id() {
            return custom_form_id;
        }

        public void setCustom_form_id(int custom_form_id) {
            this.custom_form_id = custom_form_id;
        }

        public int getIs_form_for_lead() {
            return is_form_for_lead;
        }

        public void setIs_form_for_lead(int is_form_for_lead) {
            this.is_form_for_lead = is_form_for_lead;
        }

        public int getIs_form_for_deal() {
            return is_form_for_deal;
        }

        public void setIs_form_for_deal(int is_form_for_deal) {
            this.is_form_for_deal = is_form_for_deal;
        }

        public int getForm_component_id() {
            return form_component_id;
        }

        public void setForm_component_id(int form_component_id) {
            this.form_component_id = form_component_id;
        }

        public int getComp_id() {
            return comp_id;
        }

        public void setComp_id(int comp_id) {
            this.comp_id = comp_id;
        }

        public String getForm_name() {
            return form_name;
        }

        public void setForm_name(String form_name) {
            this.form_name = form_name;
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

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public String getTextEnter() {
            return TextEnter;
        }

        /**
         * The parameter differs from the field only in case, so the plain assignment reaches the
         * field without this.
         */
        public void setTextEnter(String textEnter) {
            TextEnter = textEnter;
        }

        public String getDefault_value() {
            return default_value;
        }

        public void setDefault_value(String default_value) {
            this.default_value = default_value;
        }

        public String getTooltip() {
            return tooltip;
        }

        public void setTooltip(String tooltip) {
            this.tooltip = tooltip;
        }

        public String getIs_disabled() {
            return is_disabled;
        }

        public void setIs_disabled(String is_disabled) {
            this.is_disabled = is_disabled;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        /**
         * Returns the public values list declared at the end of the class; the order of members in
         * a class body has no effect in Java.
         */
        public List<String> getValues() {
            return values;
        }

        public void setValues(List<String> values) {
            this.values = values;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Both fields are null until set, either directly or through their setters.
         */
        public List<String> values;
        public String status;
    }
}
