/*
 * Describes a user's end-of-day summary as nested beans with getters only: the filled form's value
 * list and the last check-in and check-out details.
 */
package com.fenratec.salestrendz.EndofDay.model;

import com.fenratec.salestrendz.forms.formsmodel.GetFormDetailsModels;

import java.util.List;

/**
 * A user's end-of-day summary for one date (app/getEndDaySelf): the filled form's values and the
 * last check-in and check-out times.
 */
public class EndofDaySelfModel {

    private FilledFormBean filled_form;
    private LastCheckinDetailsBean last_checkin_details;

    public FilledFormBean getFilled_form() {
        return filled_form;
    }

    public LastCheckinDetailsBean getLast_checkin_details() {
        return last_checkin_details;
    }

    public static class FilledFormBean {
        private List<FormValuesBean> form_values;

        public List<FormValuesBean> getForm_values() {
            return form_values;
        }

        /**
         * Same shape as a value of a filled end-of-day form.
         */
        public static class FormValuesBean extends GetFormDetailsModels.FilledValuesBean.FormValuesBean {
        }
    }

    public static class LastCheckinDetailsBean {
        /**
         * Both times are kept as the strings received; nothing in this class parses them.
         */
        private String checkin_date_time;
        private String checkout_date_time;

        public String getCheckin_date_time() {
            return checkin_date_time;
        }

        public String getCheckout_date_time() {
            return checkout_date_time;
        }
    }
}
