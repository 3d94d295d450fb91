/*
 * One static helper that hands a bound list to a RecyclerView's RVAdapter.
 */
package com.fenratec.salestrendz.lead.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding adapters of the lead layouts: an "items" list bound on a RecyclerView is handed to its
 * RVAdapter.
 */
public class BindingAdaptersKt {

    /**
     * Replaces the rows of the RecyclerView's RVAdapter with items. Nothing happens while the list
     * or the adapter is not there yet; the binding calls again when either changes.
     */
    public static <T> void addItems(RecyclerView recyclerView, List<T> items) {
        // The instanceof test is also false for a null adapter, and a RecyclerView whose adapter
        // is of another type is left unchanged. The list is copied before replaceItems, so later
        // edits to items do not reach the adapter's rows. The cast is unchecked, so the element
        // type is not verified.
        if (items == null || !(recyclerView.getAdapter() instanceof RVAdapter)) {
            return;
        }
        ((RVAdapter<T>) recyclerView.getAdapter()).replaceItems(new ArrayList<>(items));
    }
}
