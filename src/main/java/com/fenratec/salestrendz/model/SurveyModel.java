/*
 * Carries one survey question: its survey master id and name, question count, status and answer
 * options, held in the nested Options_lists type. Fields are filled through setters. Each option
 * keeps its own selected flag, so choices are recorded per option, not on the question.
 */
package com.fenratec.salestrendz.model;

import java.util.List;

public class SurveyModel {

    /**
     * The list reference is stored as given, not copied, so later changes to the caller's list
     * show through this model.
     */
    private List<Options_lists> options_listses;
    private int survey_mast_id;
    private String ques_id;
    private String ques_descr;
    private String input_option;
    private String survey_mast_name;
    private int total_ques_count;
    private String status;

    public void setOptions_listses(List<Options_lists> options_listses) {
        this.options_listses = options_listses;
    }

    public int getSurvey_mast_id() {
        return survey_mast_id;
    }

    public void setSurvey_mast_id(int survey_mast_id) {
        this.survey_mast_id = survey_mast_id;
    }

    public void setQues_id(String ques_id) {
        this.ques_id = ques_id;
    }

    public void setQues_descr(String ques_descr) {
        this.ques_descr = ques_descr;
    }

    public void setInput_option(String input_option) {
        this.input_option = input_option;
    }

    public String getSurvey_mast_name() {
        return survey_mast_name;
    }

    public void setSurvey_mast_name(String survey_mast_name) {
        this.survey_mast_name = survey_mast_name;
    }

    public int getTotal_ques_count() {
        return total_ques_count;
    }

    public void setTotal_ques_count(int total_ques_count) {
        this.total_ques_count = total_ques_count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested, so options can be built without a SurveyModel instance. Each option holds its
     * own ques_id, and nothing here checks it against the parent's.
     */
    public static class Options_lists {

        private String opt_id;
        private String ques_id;
        private String opt_descr;
        private boolean selected;

        public void setOpt_id(String opt_id) {
            this.opt_id = opt_id;
        }

        public void setQues_id(String ques_id) {
            this.ques_id = ques_id;
        }

        public void setOpt_descr(String opt_descr) {
            this.opt_descr = opt_descr;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
