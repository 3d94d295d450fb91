package com.fenratec.salestrendz.model;

public class VisitFeedbackModel {

    private Object fdbk_user_id;
    private Object add_dt;
    private Object fdbk_comments;
    private Object fdbk_rating;
    private Object fdbk_user_name;

    public Object getFdbk_user_id() {
        return fdbk_user_id;
    }

    public Object getAdd_dt() {
        return add_dt;
    }

    public Object getFdbk_comments() {
        return fdbk_comments;
    }

    public Object getFdbk_rating() {
        return fdbk_rating;
    }

    public Object getFdbk_user_name() {
        return fdbk_user_name;
    }

}
