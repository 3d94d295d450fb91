/*
 * Common parent for ProductListViewAdapter's rows; each subclass implements clear to reset its own
 * views.
 */
package com.fenratec.salestrendz.orderbooking.adapter_pack;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row holder of ProductListViewAdapter: a product row or the loading row, each able to clear its views.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract void clear();
}
