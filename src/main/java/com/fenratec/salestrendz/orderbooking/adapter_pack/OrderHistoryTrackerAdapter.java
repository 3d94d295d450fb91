/*
 * Shows OrderTracker_Model entries in the order given, one row_order_history_tracker row each. The
 * adapter keeps the caller's list itself, so changes to it appear once the caller notifies the
 * adapter.
 */
package com.fenratec.salestrendz.orderbooking.adapter_pack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.orderbooking.model.OrderTracker_Model;

import java.util.List;

/**
 * The order's tracker history (Table_Order_tracker rows, newest first): status, statement and date of each step.
 */
public class OrderHistoryTrackerAdapter extends RecyclerView.Adapter<OrderHistoryTrackerAdapter.ViewHolder> {

    Context mContext;
    List<OrderTracker_Model> trackerList;

    public OrderHistoryTrackerAdapter(Context mContext, List<OrderTracker_Model> trackerList) {
        this.mContext = mContext;
        this.trackerList = trackerList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order_history_tracker, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderTracker_Model model = trackerList.get(position);
        holder.tv_status.setText(model.getOte_status());
        holder.tv_statement.setText(model.getStatement());
        // Falls back to ote_created_date when the model has no date. For example, a step with date
        // null and ote_created_date set shows ote_created_date.
        holder.tv_date.setText(model.getDate() != null ? model.getDate() : model.getOte_created_date());
    }

    @Override
    public int getItemCount() {
        // trackerList must not be null; an empty list shows no rows.
        return trackerList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_status, tv_statement, tv_date;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_statement = itemView.findViewById(R.id.tv_statement);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }
}
