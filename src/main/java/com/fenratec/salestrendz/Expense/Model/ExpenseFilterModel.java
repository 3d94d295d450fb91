/*
 * A plain mutable holder whose public fields are read and written directly, so isSelect can be
 * flipped in place without a new object.
 */
package com.fenratec.salestrendz.Expense.Model;

/**
 * One chip of the expense filter drawer: its id, its name and whether it is selected.
 */
public class ExpenseFilterModel {
    public int id;
    public String cat_Name;
    public boolean isSelect;

    public ExpenseFilterModel(int id, String cat_Name, boolean isSelect) {
        this.id = id;
        this.cat_Name = cat_Name;
        this.isSelect = isSelect;
    }
}
