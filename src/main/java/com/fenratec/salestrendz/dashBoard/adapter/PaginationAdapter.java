/*
 * Shows a growing list of activity-summary records, one text line per record holding only the user
 * name. addItems appends each new page to the end of the list without notifying RecyclerView. The
 * caller therefore has to call a notify method after adding before new rows appear.
 */
package com.fenratec.salestrendz.dashBoard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.model.Model_ActivitySummary;

import java.util.ArrayList;
import java.util.List;

public class PaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<Model_ActivitySummary> items = new ArrayList<>();

    public PaginationAdapter() {
    }

    /**
     * Appends only; earlier pages are kept. For example, adding 10 and then 5 records gives 15
     * rows once a notify call has been made.
     */
    public void addItems(List<Model_ActivitySummary> items) {
        this.items.addAll(items);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ItemViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bind(items.get(position).getUser_name());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        static ItemViewHolder create(ViewGroup parent) {
            // Passing the parent with false applies the parent's layout params without attaching;
            // RecyclerView attaches the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pagination, parent, false);
            return new ItemViewHolder(view);
        }

        /**
         * Casts the row root to TextView, so item_pagination's root view must be a TextView or
         * binding throws ClassCastException.
         */
        void bind(String text) {
            ((TextView) itemView).setText(text);
        }
    }

}
