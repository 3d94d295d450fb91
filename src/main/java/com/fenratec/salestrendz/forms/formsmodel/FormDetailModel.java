/*
 * Holds one custom form: a FormDetailsBean with the form's id and name, and a list of
 * FormComponentsBean, one per field to show. The definition fields have only getters, so they keep
 * whatever the object was filled with. The two answer fields, values and textEnter, also have
 * setters, and they are the only state that changes while the form is filled. Both bean types
 * carry custom_form_id, so a component can be matched back to its form by that number.
 */
package com.fenratec.salestrendz.forms.formsmodel;

import java.util.List;

/**
 * A custom form definition as app/getFormsDetail returns it: the form and its components. While
 * the form is filled, each component keeps the entered answer (textEnter, and the checked values
 * of a checkbox component in values).
 */
public class FormDetailModel {

    private FormDetailsBean form_details;
    /**
     * May be null if nothing filled it. The getter returns this same list, so a caller that edits
     * the returned list edits the model.
     */
    private List<FormComponentsBean> form_components;

    public FormDetailsBean getForm_details() {
        return form_details;
    }

    public List<FormComponentsBean> getForm_components() {
        return form_components;
    }

    public static class FormDetailsBean {
        private int custom_form_id;
        private String form_name;

        public int getCustom_form_id() {
            return custom_form_id;
        }

        public String getForm_name() {
            return form_name;
        }
    }

    public static class FormComponentsBean {
        private int form_component_id;
        private int custom_form_id;
        private String component_label;
        private String component_type;
        private String placeholder;
        /**
         * These three flags are kept as strings, not booleans. The class does not parse them, so
         * each caller compares the text itself.
         */
        private String is_mendatory;
        private String is_editable;
        private String is_default;
        private String default_value;
        /**
         * For a checkbox component, setValues swaps in a whole new list reference; it does not
         * merge with the options already checked.
         */
        private List<String> values;
        /**
         * Stays null until setTextEnter is called, so a component that was never answered reads
         * back as null, not as an empty string.
         */
        private String textEnter;

        public int getForm_component_id() {
            return form_component_id;
        }

        public int getCustom_form_id() {
            return custom_form_id;
        }

        public String getComponent_label() {
            return component_label;
        }

        public String getComponent_type() {
            return component_type;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public String getIs_mendatory() {
            return is_mendatory;
        }

        public String getIs_editable() {
            return is_editable;
        }

        public String getIs_default() {
            return is_default;
        }

        public String getDefault_value() {
            return default_value;
        }

        public List<String> getValues() {
            return values;
        }

        public void setValues(List<String> values) {
            this.values = values;
        }

        public String getTextEnter() {
            return textEnter;
        }

        public void setTextEnter(String textEnter) {
            this.textEnter = textEnter;
        }
    }
}
