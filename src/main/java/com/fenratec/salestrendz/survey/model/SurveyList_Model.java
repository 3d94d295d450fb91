/*
 * Holds one survey row as a read-only value: there are no setters or constructors, so its fields
 * are filled only by reflection or Java deserialization, and an absent id or questions count reads
 * as 0.
 */
package com.fenratec.salestrendz.survey.model;

import java.io.Serializable;

/**
 * One survey offered to an account (survey/customer/view_survey "survey" entries).
 */
public class SurveyList_Model implements Serializable {

    private int survey_id;
    private String survey_name;
    private String survey_type;
    private String status;
    private String end_date;
    private int questions;

    public int getSurvey_id() {
        return survey_id;
    }

    public String getSurvey_name() {
        return survey_name;
    }

    public String getSurvey_type() {
        return survey_type;
    }

    public String getStatus() {
        return status;
    }

    public String getEnd_date() {
        return end_date;
    }

    public int getQuestionsQ() {
        return questions;
    }
}
