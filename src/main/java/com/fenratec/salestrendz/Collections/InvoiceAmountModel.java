/*
 * Holds the unpaid invoice reply plus two screen-side values per invoice. The server values have
 * getters only; finalTotalAmount and isSelect are set by SelectInvoiceAdapter while the user ticks
 * invoices, and they start at 0 and false.
 */
package com.fenratec.salestrendz.Collections;

import java.util.List;

/**
 * An account's unpaid invoices (app/getInvoice) and their total due.
 */
public class InvoiceAmountModel {

    private double total;
    private List<InvoicesAmountDueBean> invoices_amount_due;

    public double getTotal() {
        return total;
    }

    public List<InvoicesAmountDueBean> getInvoices_amount_due() {
        return invoices_amount_due;
    }

    public static class InvoicesAmountDueBean {
        private int invoice_id;
        private int comp_invoice_id;
        private double total_amount;
        private double pending_amount;
        private String created_at;
        /**
         * Part of the collected amount put against this invoice by
         * SelectInvoiceAdapter.distribute: never more than pending_amount, and reset to 0 when the
         * invoice is unticked.
         */
        private double finalTotalAmount;
        private boolean isSelect;

        public int getInvoice_id() {
            return invoice_id;
        }

        public int getComp_invoice_id() {
            return comp_invoice_id;
        }

        public double getTotal_amount() {
            return total_amount;
        }

        public double getPending_amount() {
            return pending_amount;
        }

        public String getCreated_at() {
            return created_at;
        }

        public double getFinalTotalAmount() {
            return finalTotalAmount;
        }

        public void setFinalTotalAmount(double finalTotalAmount) {
            this.finalTotalAmount = finalTotalAmount;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
