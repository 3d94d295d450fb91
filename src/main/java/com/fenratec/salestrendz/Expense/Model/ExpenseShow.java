/*
 * Holds one page of the expense list as date groups, each with a record count and the expenses of
 * that date. DIFF_CALLBACK lets a list adapter match old and new groups by date alone and redraw a
 * group only when its record count changes. An edit that keeps the count the same is therefore not
 * seen as a content change.
 */
package com.fenratec.salestrendz.Expense.Model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * One page of expenses: the "Expense" array holds one group per date, each with its expenses.
 */
public class ExpenseShow {

    /**
     * Null until set or filled in; callers must check before iterating.
     */
    private List<ExpenseBean> Expense;

    public List<ExpenseBean> getExpense() {
        return Expense;
    }

    public void setExpense(List<ExpenseBean> Expense) {
        this.Expense = Expense;
    }

    public static class ExpenseBean {

        /**
         * Two groups are the same item when they hold the same date, and the same content when
         * they also hold the same number of records.
         */
        public static final DiffUtil.ItemCallback<ExpenseBean> DIFF_CALLBACK = new DiffUtil.ItemCallback<ExpenseBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull ExpenseBean oldItem, @NonNull ExpenseBean newItem) {
                // A group with a null date never matches anything, not even another null-dated
                // group, so it is always treated as removed and re-added. The null check also
                // keeps equals from being called on null.
                return oldItem.date != null && oldItem.date.equals(newItem.date);
            }

            @Override
            public boolean areContentsTheSame(@NonNull ExpenseBean oldItem, @NonNull ExpenseBean newItem) {
                // Only the date and no_of_record are compared, never the expenses list. For
                // example, two groups for one date with 3 records each compare equal even if an
                // amount inside changed, so that row is not redrawn.
                return areItemsTheSame(oldItem, newItem) && oldItem.no_of_record == newItem.no_of_record;
            }
        };

        private String date;
        /**
         * The count is stored as given; nothing here keeps it equal to expenses.size().
         */
        private int no_of_record;
        private List<ExpensesBean> expenses;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getNo_of_record() {
            return no_of_record;
        }

        public void setNo_of_record(int no_of_record) {
            this.no_of_record = no_of_record;
        }

        public List<ExpensesBean> getExpenses() {
            return expenses;
        }

        public void setExpenses(List<ExpensesBean> expenses) {
            this.expenses = expenses;
        }

        /**
         * One expense inside a date group; read-only here, since only getters are declared.
         */
        public static class ExpensesBean {
            private int expense_id;
            private String date;
            private String created_time;
            /**
             * amount is kept as a string, so any number parsing or formatting is left to the
             * caller.
             */
            private String amount;
            private String status;
            private String reason;
            private String expense_category_name;
            private String uname_from_User_id;
            private String userName;
            private String userNameType;
            private String last_status_user;

            public int getExpense_id() {
                return expense_id;
            }

            public String getDate() {
                return date;
            }

            public String getCreated_time() {
                return created_time;
            }

            public String getAmount() {
                return amount;
            }

            public String getStatus() {
                return status;
            }

            public String getReason() {
                return reason;
            }

            public String getExpense_category_name() {
                return expense_category_name;
            }

            public String getUname_from_User_id() {
                return uname_from_User_id;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserNameType() {
                return userNameType;
            }

            public String getLast_status_user() {
                return last_status_user;
            }
        }
    }
}
