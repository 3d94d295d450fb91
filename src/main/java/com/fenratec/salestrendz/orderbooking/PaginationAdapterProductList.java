/*
 * Shows a growing list of strings, one text row per item. addItems appends to the backing list,
 * and each row is inflated from item_pagination, whose root view must be a TextView because bind
 * casts it.
 */
package com.fenratec.salestrendz.orderbooking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

import java.util.ArrayList;
import java.util.List;

public class PaginationAdapterProductList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<String> items = new ArrayList<>();

    /**
     * Appends without notifying the adapter, so the caller must call a notify method afterwards
     * for new rows to appear; a null argument throws from addAll.
     */
    void addItems(List<String> items) {
        this.items.addAll(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ItemViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemViewHolder(View itemView) {
            super(itemView);
        }

        static ItemViewHolder create(ViewGroup parent) {
            // Inflated with the parent but not attached, so layout params resolve against the
            // RecyclerView.
            return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pagination, parent, false));
        }

        void bind(String item) {
            ((TextView) itemView).setText(item);
        }
    }
}
