/*
 * Carries one visit label in two forms: form_controls as a parsed list, and formControlJson as the
 * controls in JSON text. Nothing keeps the two in step. The settings screen reads only the JSON
 * text and parses it into FormControl objects itself.
 */
package com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A visit label (purpose of visit at visit-in, next visit purpose at visit-out) with its form
 * controls. Offline the controls are kept as JSON text (formControlJson) in the label tables.
 */
public class ModelVisitPurpose implements Serializable {

    private String label_id;
    private String comp_id;
    private String title;
    private String status;
    private ArrayList<FormControl> form_controls;
    /**
     * Transient, so Java serialization and Gson both skip it; a deserialized copy has it null
     * until it is set.
     */
    private transient String formControlJson;

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public String getComp_id() {
        return comp_id;
    }

    public void setComp_id(String comp_id) {
        this.comp_id = comp_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<FormControl> getForm_controls() {
        return form_controls;
    }

    public void setForm_controls(ArrayList<FormControl> form_controls) {
        this.form_controls = form_controls;
    }

    public String getFormControlJson() {
        return formControlJson;
    }

    public void setFormControlJson(String formControlJson) {
        this.formControlJson = formControlJson;
    }

    /**
     * Read-only once loaded; manadatory is kept as text, not as a boolean.
     */
    public static class FormControl implements Serializable {
        private String form_control_id;
        private String title;
        private String manadatory;
        private List<form_control_values> form_control_values;

        public String getTitle() {
            return title;
        }

        public String getManadatory() {
            return manadatory;
        }

        /**
         * May be null; the settings screen checks before iterating and lists only the first
         * control's values.
         */
        public List<form_control_values> getForm_control_values() {
            return form_control_values;
        }
    }

    /**
     * Each value pairs an id with a display title; the settings screen shows only the title.
     */
    public static class form_control_values implements Serializable {
        private String fcvalues_id;
        private String title;

        public String getFcvalues_id() {
            return fcvalues_id;
        }

        public String getTitle() {
            return title;
        }
    }
}
