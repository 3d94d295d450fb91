/*
 * Lists users with their order amount, weight and count, and passes a tapped user to a listener.
 * The caller supplies a non-null list and the listener at construction, and the adapter reads that
 * list by reference. updateFilterList swaps in a filtered list. Each bind writes the row's texts,
 * a two-letter badge and a randomly chosen background colour.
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
import com.fenratec.salestrendz.api.model.OrderListItemUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class OrdersByUserAdapter extends RecyclerView.Adapter<OrdersByUserAdapter.ViewHolder> {

    private List<OrderListItemUser.OrderListUserResult> list;
    private final OrdersByUserListener ordersByUserListener;

    public OrdersByUserAdapter(List<OrderListItemUser.OrderListUserResult> userList,
                               OrdersByUserListener userListener) {
        this.list = userList;
        this.ordersByUserListener = userListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_by_user_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind receives the listener, so the click set on a recycled row reports the user
        // bound to it now.
        holder.bindView(list.get(position), ordersByUserListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout orderLayout;
        private final TextView iconText;
        private final TextView userNameText;
        private final TextView orderAmount;
        private final TextView orderWeight;
        private final TextView orderCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            orderLayout = itemView.findViewById(R.id.order_by_user_root_layout);
            iconText = itemView.findViewById(R.id.icon_text_view);
            userNameText = itemView.findViewById(R.id.user_name);
            orderAmount = itemView.findViewById(R.id.order_amount);
            orderWeight = itemView.findViewById(R.id.order_weight);
            orderCount = itemView.findViewById(R.id.order_count);
        }

        @SuppressLint("SetTextI18n")
        public void bindView(final OrderListItemUser.OrderListUserResult user,
                             final OrdersByUserListener listener) {
            setIcon(user.getUser_name());
            // Selecting the name view lets a marquee-ellipsized user name scroll.
            userNameText.setSelected(true);
            userNameText.setText(user.getUser_name());
            // Numbers appear as String.valueOf renders them, without currency or unit formatting.
            orderAmount.setText(String.valueOf(user.getOrder_amount()));
            orderWeight.setText(String.valueOf(user.getOrder_weight()));
            orderCount.setText(String.valueOf(user.getOrder_count()));
            orderLayout.setOnClickListener(view -> listener.orderByUserSelected(user));
        }

        private void setIcon(String userName) {
            try {
                // The badge is the first two characters, so "Priya" gives "Pr". A null or
                // one-character name is set as it is.
                if (userName != null && userName.length() >= 2) {
                    iconText.setText(userName.substring(0, 2));
                } else {
                    iconText.setText(userName);
                }
            } catch (Exception ex) {
            }
            // The colour is applied after the try block, so it is set whatever the text branch
            // did.
            iconText.setBackgroundColor(getRandomIconBackgroundColor());
        }

        /**
         * Picks one of four colours with a fresh Random on every call. A user's row may therefore
         * show a different colour after it is rebound.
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

    public interface OrdersByUserListener {
        void orderByUserSelected(OrderListItemUser.OrderListUserResult selectedUser);
    }

    /**
     * Only a non-empty list replaces the current rows. An empty filter result keeps the previous
     * users visible, and all rows are redrawn in both cases.
     */
    public void updateFilterList(List<OrderListItemUser.OrderListUserResult> filteredList) {
        if (filteredList.size() > 0) {
            list = filteredList;
        }
        notifyDataSetChanged();
    }
}
