/*
 * Read-only: each entry exposes only getters, so its values come from deserializing a reply. The
 * amount limit and mileage values stay strings, leaving any parsing to the caller.
 */
package com.fenratec.salestrendz.Expense.Model;

import java.util.List;

/**
 * The company's expense settings (categories with their amount limit and mileage).
 */
public class SpinnerModel {

    /**
     * Null when the source has no ExpenseSetting list; check before use.
     */
    private List<ExpenseSettingBean> ExpenseSetting;

    public List<ExpenseSettingBean> getExpenseSetting() {
        return ExpenseSetting;
    }

    public static class ExpenseSettingBean {
        private int expense_setting_id;
        private String expense_category_name;
        private String expense_amount;
        /**
         * mileage and mileage_status are plain strings; no parsing or meaning is applied to them
         * here.
         */
        private String mileage;
        private String mileage_status;

        public int getExpense_setting_id() {
            return expense_setting_id;
        }

        public String getExpense_category_name() {
            return expense_category_name;
        }

        public String getExpense_amount() {
            return expense_amount;
        }

        public String getMileage() {
            return mileage;
        }

        public String getMileage_status() {
            return mileage_status;
        }
    }
}
