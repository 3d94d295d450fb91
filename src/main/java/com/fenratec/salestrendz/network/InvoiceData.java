/*
 * Gson fills this holder from the invoice reply; getData returns the "data" list, or null when
 * that key is absent.
 */
package com.fenratec.salestrendz.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the outstanding-invoice calls: the invoices under "data".
 */
public class InvoiceData {

    @SerializedName("data")
    private List<InvoiceModel> data;

    public List<InvoiceModel> getData() {
        return data;
    }
}
