/*
 * Shows a list of order-type titles with one highlighted at a time, tracked by
 * selectedTypePosition, which starts at the first item. Tapping a title reports it to the
 * OrderTypeListener, records the tapped position and refreshes all rows, so only that row takes
 * the selected colors.
 */
package com.fenratec.salestrendz.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

import java.util.List;

public class OrderTypeAdapter extends RecyclerView.Adapter<OrderTypeAdapter.ViewHolder> {

    private final List<String> list;
    private final OrderTypeListener listener;
    /**
     * Public and read on every bind; setting it from outside takes effect on the next refresh.
     */
    public int selectedTypePosition = 0;


    public OrderTypeAdapter(List<String> list, OrderTypeListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public OrderTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_type_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderTypeAdapter.ViewHolder holder, int position) {
            holder.bindView(list.get(position), listener);
            // Every bind sets either the selected or the unselected colors, so a recycled holder
            // never keeps a stale highlight.
            if(position == selectedTypePosition){
                holder.setSelectedUI();
            } else {
                holder.unSelectedUI();
            }
    }

    /**
     * Moves the highlight back to the first item without calling the listener.
     */
    public void resetSelectedPosition() {
        selectedTypePosition = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OrderTypeListener {
        void onOrderViewTypeClick(String title);
    }
    /**
     * An inner class rather than a static one, so its click handler can write the adapter's
     * selectedTypePosition and call notifyDataSetChanged.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView viewTypeTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            viewTypeTextView = (TextView) itemView.findViewById(R.id.view_type_title);
        }

        public void bindView(String title, final OrderTypeAdapter.OrderTypeListener listener) {
            viewTypeTextView.setText(title);
            viewTypeTextView.setOnClickListener(v -> {
                // The listener runs before selectedTypePosition changes, so during the callback
                // the field still holds the previous selection.
                listener.onOrderViewTypeClick(title);
                // If the holder is no longer bound, getAdapterPosition returns
                // RecyclerView.NO_POSITION (-1), and no row gets the highlight.
                selectedTypePosition = getAdapterPosition();
                notifyDataSetChanged();
            });
        }

        public void setSelectedUI(){
            viewTypeTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
            viewTypeTextView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.theme_color));
        }

        public void unSelectedUI(){
            viewTypeTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.grey_darker_text_color));
            viewTypeTextView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.grey_light_silver_shade));
        }
    }
}
