/*
 * A RecyclerView adapter that only stores the context given to its constructor; getItemCount
 * reports zero, so RecyclerView never asks it to create or bind a row, and the null from
 * onCreateViewHolder is never used.
 */
package com.fenratec.salestrendz.orderbooking.adapter_pack;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class OrderNewViewHistoryListAdapter extends RecyclerView.Adapter<OrderNewViewHistoryListAdapter.ViewHolder> {
    Context mContext;
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public OrderNewViewHistoryListAdapter(Context mContext){
        this.mContext = mContext;
    }
}
