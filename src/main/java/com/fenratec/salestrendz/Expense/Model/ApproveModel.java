/*
 * Holds the five values of an expense approval, each written through its own setter; no getters
 * are declared, so nothing in this class reads the values back once they are set.
 */
package com.fenratec.salestrendz.Expense.Model;

/**
 * The body of an expense approval (app/approveExpense).
 */
public class ApproveModel {
    private int expense_id;
    private int comp_id;
    private int org_id;
    private int logged_in_userid;
    /**
     * status is free text here; the class puts no rule on which words it may hold.
     */
    private String status;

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

    public void setStatus(String status) {
        this.status = status;
    }
}
