/*
 * Wraps a list of end-of-day report settings. Each EofFormBean holds its setting id, its title and
 * its creation time. The creation time is kept as a string and is never parsed here.
 */
package com.fenratec.salestrendz.forms.formsmodel;

import java.util.List;

/**
 * The company's end-of-day report forms (app/getAllForms).
 */
public class FormListModel {

    private boolean status;
    private String message;
    private List<EofFormBean> eof_form;

    public List<EofFormBean> getEof_form() {
        return eof_form;
    }

    public static class EofFormBean {
        private int eodr_setting_id;
        private String report_title;
        private String created_on;

        public int getEodr_setting_id() {
            return eodr_setting_id;
        }

        public String getReport_title() {
            return report_title;
        }

        public String getCreated_on() {
            return created_on;
        }
    }
}
