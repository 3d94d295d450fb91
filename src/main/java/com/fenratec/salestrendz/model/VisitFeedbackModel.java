/*
 * A read-only feedback entry for a visit: user id and name, comments, a float rating and date
 * text. With no setters, its values arrive only by reflective filling, such as JSON
 * deserialization.
 */
package com.fenratec.salestrendz.model;

public class VisitFeedbackModel {

    private int fdbk_user_id;
    private String add_dt;
    private String fdbk_comments;
    private float fdbk_rating;
    private String fdbk_user_name;

    public int getFdbk_user_id() {
        return fdbk_user_id;
    }

    public String getAdd_dt() {
        return add_dt;
    }

    public String getFdbk_comments() {
        return fdbk_comments;
    }

    public float getFdbk_rating() {
        return fdbk_rating;
    }

    public String getFdbk_user_name() {
        return fdbk_user_name;
    }
}
