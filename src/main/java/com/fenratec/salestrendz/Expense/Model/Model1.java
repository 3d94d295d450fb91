/*
 * Wraps a list of image token entries under expense_token. Each entry repeats the fields of an
 * upload result (token, urls, description, message, status) but declares setters only. Entries are
 * therefore built in code field by field, not read back.
 */
package com.fenratec.salestrendz.Expense.Model;

import java.util.List;

/**
 * The image tokens attached to an expense.
 */
public class Model1 {

    /**
     * The list reference is stored as given, not copied, so later changes to the caller's list
     * show through here.
     */
    private List<ExpenseTokenBean> expense_token;

    public void setExpense_token(List<ExpenseTokenBean> expense_token) {
        this.expense_token = expense_token;
    }

    public static class ExpenseTokenBean {
        private String token;
        private String original_url;
        private String thumb_url;
        private String description;
        private String message;
        private boolean status;

        public void setToken(String token) {
            this.token = token;
        }

        public void setOriginal_url(String original_url) {
            this.original_url = original_url;
        }

        public void setThumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
