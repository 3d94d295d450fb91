/*
 * Holds one comment: who wrote it, its text and time, and the account, customer or supplier,
 * activity, user, module and type it belongs to. Every id is an int that defaults to 0, and add_dt
 * is kept as text.
 */
package com.fenratec.salestrendz.model;

public class CommentModel {

    /**
     * A separate field from cust_name and sup_name; the setters do not keep these names in step.
     */
    private String account_name;
    private String user_fname;
    private String comment;
    private String add_dt;
    private int cust_id;
    private String cust_name;
    private int sup_id;
    private String sup_name;
    /**
     * activity_id and comment_id read 0 until they are set.
     */
    private int activity_id;
    private int user_id;
    private int comment_id;
    private String module;
    /**
     * A free string; the class does not limit it to any set of values.
     */
    private String comment_type;

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getUser_fname() {
        return user_fname;
    }

    public void setUser_fname(String user_fname) {
        this.user_fname = user_fname;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAdd_dt() {
        return add_dt;
    }

    public void setAdd_dt(String add_dt) {
        this.add_dt = add_dt;
    }

    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public void setSup_id(int sup_id) {
        this.sup_id = sup_id;
    }

    public void setSup_name(String sup_name) {
        this.sup_name = sup_name;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setComment_type(String comment_type) {
        this.comment_type = comment_type;
    }
}
