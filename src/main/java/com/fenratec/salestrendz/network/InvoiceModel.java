/*
 * Gson fills each invoice from the reply's snake_case keys through @SerializedName. A missing key
 * leaves the reference or date null and pendingAmount at 0. The date stays the server's text and
 * is never parsed here.
 */
package com.fenratec.salestrendz.network;

import com.google.gson.annotations.SerializedName;

/**
 * One outstanding invoice of an account.
 */
public class InvoiceModel {

    @SerializedName("invoice_ref")
    private String invoiceRef;

    @SerializedName("invoice_date")
    private String invoiceDate;

    @SerializedName("pending_amount")
    private float pendingAmount;

    public String getInvoiceRef() {
        return invoiceRef;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public float getPendingAmount() {
        return pendingAmount;
    }
}
