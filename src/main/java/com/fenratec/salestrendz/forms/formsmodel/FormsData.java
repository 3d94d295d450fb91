/*
 * Nests the entry type two levels deep, as FormsData.ResponseBean.ResultBean. Only that entry has
 * fields, a form id and a name; neither outer class holds any state.
 */
package com.fenratec.salestrendz.forms.formsmodel;

/**
 * The custom forms offered in a visit (app/getFormsData response.result entries).
 */
public class FormsData {

    public static class ResponseBean {

        public static class ResultBean {
            private int custom_form_id;
            private String form_name;

            public int getCustom_form_id() {
                return custom_form_id;
            }

            public String getForm_name() {
                return form_name;
            }
        }
    }
}
