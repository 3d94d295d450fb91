/*
 * Lists organisations with their order amount, weight and count, and passes a tapped organisation
 * to a listener. The list and listener come in through the constructor, and the list is held by
 * reference, so it must not be null for getItemCount. updateFilterList swaps in a filtered list.
 * Each bind fills the row's texts and draws a two-letter badge on one of four colours chosen at
 * random.
 */
package com.fenratec.salestrendz.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.api.model.OrderListItemOrganisation;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class OrdersByOrganisationAdapter extends RecyclerView.Adapter<OrdersByOrganisationAdapter.ViewHolder> {

    private List<OrderListItemOrganisation.OrderListOrganisationResult> list;
    private final OrdersByOrganisationListener ordersByOrganisationListener;

    public OrdersByOrganisationAdapter(List<OrderListItemOrganisation.OrderListOrganisationResult>
                                               organisations, OrdersByOrganisationListener listener) {
        this.list = organisations;
        this.ordersByOrganisationListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_by_organisation_list_item, parent, false);
        return new OrdersByOrganisationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrdersByOrganisationAdapter.ViewHolder holder, int position) {
        // Passing the listener on every bind ties each recycled row's click to the organisation it
        // currently shows.
        holder.bindView(list.get(position), ordersByOrganisationListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout orderLayout;
        private final TextView iconText;
        private final TextView organisationNameText;
        private final TextView orderAmount;
        private final TextView orderWeight;
        private final TextView orderCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            orderLayout = itemView.findViewById(R.id.order_by_organisation_root_layout);
            iconText = itemView.findViewById(R.id.icon_text_view);
            organisationNameText = itemView.findViewById(R.id.organisation_name);
            orderAmount = itemView.findViewById(R.id.order_amount);
            orderWeight = itemView.findViewById(R.id.order_weight);
            orderCount = itemView.findViewById(R.id.order_count);

        }

        @SuppressLint("SetTextI18n")
        public void bindView(final OrderListItemOrganisation.OrderListOrganisationResult organisation,
                             final OrdersByOrganisationListener listener) {
            setIcon(organisation.getOrg_name());
            // Selecting the name view lets a marquee-ellipsized name scroll, since marquee only
            // runs on selected views.
            organisationNameText.setSelected(true);
            organisationNameText.setText(organisation.getOrg_name());
            // Values are shown as String.valueOf renders them, with no currency, unit or grouping
            // applied.
            orderAmount.setText(String.valueOf(organisation.getOrder_amount()));
            orderWeight.setText(String.valueOf(organisation.getOrder_weight()));
            orderCount.setText(String.valueOf(organisation.getOrder_count()));
            orderLayout.setOnClickListener(view -> listener.orderByOrganisationSelected(organisation));
        }

        /**
         * Uses the first two characters as the badge, so "Northwind" becomes "No". Null or
         * one-character names go to the badge unchanged.
         */
        private void setIcon(String organisation) {
            try {
                if (organisation != null && organisation.length() >= 2) {
                    iconText.setText(organisation.substring(0, 2));
                } else {
                    iconText.setText(organisation);
                }
            } catch (Exception ex) {
                // A failure while setting the badge text is printed, and the row still gets its
                // colour and remaining fields.
                ex.printStackTrace();
            }
            iconText.setBackgroundColor(getRandomIconBackgroundColor());
        }

        /**
         * Returns one of four badge colours chosen with a new Random on each call. A row's colour
         * can therefore differ each time it is rebound.
         */
        private int getRandomIconBackgroundColor() {
            List<Integer> colorsList = new ArrayList<>();
            colorsList.add(itemView.getContext().getResources().getColor(R.color.order_account_background_blue_teal));
            colorsList.add(itemView.getContext().getResources().getColor(R.color.order_account_background_pink_dark));
            colorsList.add(itemView.getContext().getResources().getColor(R.color.order_account_background_green_parrot));
            colorsList.add(itemView.getContext().getResources().getColor(R.color.order_account_background_yellow_orange));
            return colorsList.get(new Random().nextInt(colorsList.size()));
        }
    }

    public interface OrdersByOrganisationListener {
        void orderByOrganisationSelected(OrderListItemOrganisation.OrderListOrganisationResult selectedOrganisation);
    }

    /**
     * A non-empty result replaces the shown list. An empty one keeps the previous rows, so a
     * filter with no matches leaves the last list visible. Every call redraws all rows.
     */
    public void updateFilterList(List<OrderListItemOrganisation.OrderListOrganisationResult> filteredList) {
        if (filteredList.size() > 0) {
            list = filteredList;
        }
        notifyDataSetChanged();
    }
}
