/*
 * Models a visit survey as two parallel lists, the questions and the survey entries, both plain
 * mutable references that the holder neither copies nor checks for null. Each question carries its
 * own option list and a read-only list of answers; a screen can replace the option list and mark
 * options selected. The nested types are static, so each serializes on its own along with the
 * outer object.
 */
package com.fenratec.salestrendz.survey.model;

import java.io.Serializable;
import java.util.List;

/**
 * A survey as answered in a visit: its questions (each with options and given answers) and the
 * survey entries that came with them (survey/info, survey/answer/status, visit timelines).
 */
public class SurveyModelQuestion implements Serializable {

    /**
     * Null until set or deserialized, so callers must check before iterating.
     */
    private List<Questions> questions;
    private List<Survey> survey;

    public List<Questions> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Questions> questions) {
        this.questions = questions;
    }

    public List<Survey> getSurvey() {
        return survey;
    }

    public void setSurvey(List<Survey> survey) {
        this.survey = survey;
    }

    /**
     * Read-only except for its options; question_id defaults to 0 when absent.
     */
    public static class Questions implements Serializable {
        private int question_id;
        private String question;
        private String input_option;
        private List<Options> options;
        private List<Answer> answer;

        public int getQuestion_id() {
            return question_id;
        }

        public String getQuestion() {
            return question;
        }

        public String getInput_option() {
            return input_option;
        }

        public List<Options> getOptions() {
            return options;
        }

        /**
         * Stores the list reference itself, so afterwards the caller's list and this question
         * share the same instance.
         */
        public void setOptions(List<Options> options) {
            this.options = options;
        }

        public List<Answer> getAnswer() {
            return answer;
        }
    }

    /**
     * Only the label and the selected flag can change after loading; option_id is kept as text, so
     * it compares with equals, not as a number.
     */
    public static class Options implements Serializable {
        private String option_id;
        private String options;
        private boolean selected;

        public String getOption_id() {
            return option_id;
        }

        public String getOptions() {
            return options;
        }

        public void setOptions(String options) {
            this.options = options;
        }

        public boolean getSelected() {
            return selected;
        }

        /**
         * The default is false, so options start unselected unless the loaded data or a screen
         * sets them.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Only the answer text is readable; option_id has no getter here.
     */
    public static class Answer implements Serializable {
        private String option_id;
        private String answer;

        public String getAnswer() {
            return answer;
        }
    }

    /**
     * Mixes primitive and boxed fields: survey_id and activity_verify fall back to 0 and false
     * when absent, while cust_id, account_id, visit_id and cust_type_id stay null, so unboxing
     * them into an int needs a null check first.
     */
    public static class Survey implements Serializable {
        private int survey_id;
        private String survey_name;
        private String status;
        private String end_date;
        private String add_dt;
        private String module;
        /**
         * Kept apart from latitude and longitude below; both pairs are plain text, not parsed
         * numbers.
         */
        private String survey_latitude;
        private String survey_longitude;
        private boolean activity_verify;
        private String latitude;
        private String longitude;
        private Integer cust_id;
        private String cust_name;
        private Integer account_id;
        private Integer visit_id;
        private String type;
        private Integer cust_type_id;

        public int getSurvey_id() {
            return survey_id;
        }

        public String getSurvey_name() {
            return survey_name;
        }

        public String getStatus() {
            return status;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getAdd_dt() {
            return add_dt;
        }

        public String getModule() {
            return module;
        }

        public String getSurvey_latitude() {
            return survey_latitude;
        }

        public String getSurvey_longitude() {
            return survey_longitude;
        }

        public boolean isActivity_verify() {
            return activity_verify;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public Integer getCust_id() {
            return cust_id;
        }

        public String getCust_name() {
            return cust_name;
        }

        public Integer getAccount_id() {
            return account_id;
        }

        public Integer getVisit_id() {
            return visit_id;
        }

        public String getType() {
            return type;
        }

        public Integer getCust_type_id() {
            return cust_type_id;
        }
    }
}
