/*
 * Lists accounts with their order amount, weight and count, and reports a tapped account to a
 * listener. The screen passes a list and the listener at construction. The adapter keeps that list
 * by reference, so the list must not be null, and later changes to it appear after
 * notifyDataChanged. updateFilter swaps in a filtered list. Each bind labels the row with a
 * two-letter badge on a randomly picked colour.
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
import com.fenratec.salestrendz.api.model.OrderListItemAcccount;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class OrdersByAccountAdapter extends RecyclerView.Adapter<OrdersByAccountAdapter.ViewHolder> {

    private List<OrderListItemAcccount.OrderListAccountResult> list;
    private final OrdersByAccountListener ordersByAccountListener;

    public OrdersByAccountAdapter(List<OrderListItemAcccount.OrderListAccountResult> list,
                                  OrdersByAccountListener accountListener) {
        this.list = list;
        this.ordersByAccountListener = accountListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_by_account_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The listener goes into every bind, so each row's click handler reports the account bound
        // at that moment and not one left over from earlier use of the recycled holder.
        holder.bindView(list.get(position), ordersByAccountListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout orderLayout;
        private final TextView iconText;
        private final TextView accountNameText;
        private final TextView orderAmountText;
        private final TextView orderWeightText;
        private final TextView orderCountText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            orderLayout = itemView.findViewById(R.id.order_by_account_root_layout);
            iconText = itemView.findViewById(R.id.icon_text_view);
            accountNameText = itemView.findViewById(R.id.account_name);
            orderAmountText = itemView.findViewById(R.id.order_amount);
            orderWeightText = itemView.findViewById(R.id.order_weight);
            orderCountText = itemView.findViewById(R.id.order_count);

        }

        @SuppressLint("SetTextI18n")
        public void bindView(final OrderListItemAcccount.OrderListAccountResult account,
                             final OrdersByAccountAdapter.OrdersByAccountListener listener) {
            setIcon(account.getAccount_name());
            // Marking the name selected lets it scroll when its layout uses marquee ellipsizing,
            // which runs only on selected views.
            accountNameText.setSelected(true);
            accountNameText.setText(account.getAccount_name());
            // Amount, weight and count are shown exactly as String.valueOf renders them, with no
            // currency or unit formatting.
            orderAmountText.setText(String.valueOf(account.getOrder_amount()));
            orderWeightText.setText(String.valueOf(account.getOrder_weight()));
            orderCountText.setText(String.valueOf(account.getOrder_count()));
            orderLayout.setOnClickListener(view -> listener.orderByAccountSelected(account));
        }

        /**
         * The badge shows the first two characters, so "Acme" gives "Ac". A name shorter than two
         * characters goes to the badge unchanged.
         */
        private void setIcon(String accountName) {
            try {
                if (accountName != null && accountName.length() >= 2) {
                    iconText.setText(accountName.substring(0, 2));
                } else {
                    iconText.setText(accountName);
                }
            } catch (Exception ex) {
            }
            // The colour is set after the try block, so the badge gets a background whatever
            // happened while its text was set.
            iconText.setBackgroundColor(getRandomIconBackgroundColor());
        }

        /**
         * Builds the four badge colours and returns one picked uniformly with a fresh Random.
         * Because this runs on every bind, a row can change colour when it is scrolled away and
         * back.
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

    /**
     * An empty filter result leaves the current list in place, so a search that matches nothing
     * still shows the previous rows. Any non-empty result replaces the list, and the rows are
     * redrawn in both cases.
     */
    public void updateFilter(List<OrderListItemAcccount.OrderListAccountResult> filterList) {
        if (filterList.size() > 0) {
            list = filterList;
        }
        notifyDataSetChanged();
    }

    public void notifyDataChanged(){
        notifyDataSetChanged();
    }

    public interface OrdersByAccountListener {
        void orderByAccountSelected(OrderListItemAcccount.OrderListAccountResult selectedAccount);
    }
}
