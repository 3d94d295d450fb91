/*
 * Carries one expense's details and its uploads as two lists. MyExpense fills it with a default
 * Gson straight from the JSON reply, so the field names Expense_info and Uploads must match the
 * reply's keys exactly, capital letters included. Only the first Expense_info entry is ever read
 * there.
 */
package com.fenratec.salestrendz.Expense.Model;

import java.util.List;

/**
 * One expense as the edit screen loads it: its details and its uploaded images.
 */
public class EditModel {

    /**
     * Null when the reply has no Expense_info key; callers check for null and for an empty list
     * before reading entry 0.
     */
    private List<ExpenseInfoBean> Expense_info;
    /**
     * No getter is declared for this list, so MyExpense reads the upload paths from the raw JSON
     * instead.
     */
    private List<UploadsBean> Uploads;

    public List<ExpenseInfoBean> getExpense_info() {
        return Expense_info;
    }

    public static class ExpenseInfoBean {
        private int expense_setting_id;
        private String expense_category_name;

        public int getExpense_setting_id() {
            return expense_setting_id;
        }

        public String getExpense_category_name() {
            return expense_category_name;
        }
    }

    /**
     * Unlike ExpenseInfoBean, this entry has setters, so it can also be built field by field in
     * code.
     */
    public static class UploadsBean {
        private int id;
        private String original_name;
        private String upload_path;
        private String token;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOriginal_name() {
            return original_name;
        }

        public void setOriginal_name(String original_name) {
            this.original_name = original_name;
        }

        public String getUpload_path() {
            return upload_path;
        }

        public void setUpload_path(String upload_path) {
            this.upload_path = upload_path;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
