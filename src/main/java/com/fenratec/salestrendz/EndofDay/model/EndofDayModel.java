/*
 * Describes the end-of-day form response as nested beans that offer only getters. EofFormAdapter
 * receives the custom_fields list to draw and submit the form.
 */
package com.fenratec.salestrendz.EndofDay.model;

import com.fenratec.salestrendz.forms.formsmodel.FormDetailModel;

import java.util.List;

/**
 * The end-of-day form to fill before check-out (app/getEndofDayForm).
 */
public class EndofDayModel {

    private String status;
    private EofFormBean eof_form;

    public EofFormBean getEof_form() {
        return eof_form;
    }

    /**
     * The form's id is sent back as custom_form_id when the answers are submitted.
     */
    public static class EofFormBean {
        private int custom_form_id;
        private int is_additional_fields;
        private List<CustomFieldsBean> custom_fields;

        public int getCustom_form_id() {
            return custom_form_id;
        }

        public int getIs_additional_fields() {
            return is_additional_fields;
        }

        public List<CustomFieldsBean> getCustom_fields() {
            return custom_fields;
        }

        /**
         * One field of the end-of-day form: a form component, plus the name of its form.
         */
        public static class CustomFieldsBean extends FormDetailModel.FormComponentsBean {
            private String form_name;

            public String getForm_name() {
                return form_name;
            }
        }
    }
}
