/*
 * Collects every field of an edited expense through one setter each, including the linked customer
 * or supplier and the image tokens. Nothing in this class reads the values back.
 */
package com.fenratec.salestrendz.Expense.Model;

import java.util.List;

/**
 * The body of an expense update (app/updateDetails).
 */
public class UpdateModel {
    private int expense_id;
    private int comp_id;
    private int org_id;
    private int logged_in_userid;
    private int expense_setting_id;
    private String date;
    /**
     * amount and distance are ints, so any fractional value must be rounded or cut by the caller
     * before it is set.
     */
    private int amount;
    private String description;
    private int distance;
    /**
     * cust_sup_id and cust_sup_type together name the linked account. They are set separately, and
     * nothing here keeps them consistent.
     */
    private int cust_sup_id;
    private String cust_sup_type;
    /**
     * The list reference is stored as given; passing null leaves the field null.
     */
    private List<String> expense_token;

    public void setExpense_id(int expense_id) {
        this.expense_id = expense_id;
    }

    public void setComp_id(int comp_id) {
        this.comp_id = comp_id;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    public void setLogged_in_userid(int logged_in_userid) {
        this.logged_in_userid = logged_in_userid;
    }

    public void setExpense_setting_id(int expense_setting_id) {
        this.expense_setting_id = expense_setting_id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setCust_sup_id(int cust_sup_id) {
        this.cust_sup_id = cust_sup_id;
    }

    public void setCust_sup_type(String cust_sup_type) {
        this.cust_sup_type = cust_sup_type;
    }

    public void setExpense_token(List<String> expense_token) {
        this.expense_token = expense_token;
    }
}
