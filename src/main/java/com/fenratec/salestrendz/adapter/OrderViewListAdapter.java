/*
 * Shows a list of orders, one row each with customer name, order number, status, supplier, item
 * count, total and date. A screen creates it with a Context and then passes each fetched list to
 * addModels, which swaps the list and redraws every row. Until that first call the list is null
 * and getItemCount reports zero rows. Each row view is inflated once per holder and refilled from
 * the OrderModel at its position whenever RecyclerView binds it.
 */
package com.fenratec.salestrendz.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.OrderModel;

import java.text.MessageFormat;
import java.util.List;

public class OrderViewListAdapter extends RecyclerView.Adapter<OrderViewListAdapter.ViewHolder> {

    Context context;
    List<OrderModel> stList;
    private static SharedPreferences mPRefs;
    public OrderViewListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the shown orders with the given list and asks RecyclerView to rebind all rows,
     * because no single changed row is known.
     */
    public void addModels(List<OrderModel> stList) {
        if (this.stList != null) {
            this.stList.clear();
        }
        this.stList = stList;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_ow_order_ui_rowview,
                null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderModel orderModel = stList.get(position);
        holder.shop_name.setText(orderModel.getOrder_cust_name());
        // A zero company order id falls back to the plain order id, so comp_ord_id 0 with order_id
        // 57 gives "Order #57". MessageFormat formats the number with the locale's grouping, so
        // 1234 shows as "Order #1,234" in an English locale.
        int oId = orderModel.getComp_ord_id() == 0 ? orderModel.getOrder_id() : orderModel.getComp_ord_id();
        holder.txt_order_name.setText(MessageFormat.format("Order #{0}", (oId)));


        // Both branches set visibility because holders are recycled. A row that hid the status
        // chip for one order must show it again for the next order that has a status.
        if (orderModel.getOrder_status_name() == null || orderModel.getOrder_status_name()
                .isEmpty()) {
           holder.card_menu.setVisibility(View.GONE);
        }else {
            holder.card_menu.setVisibility(View.VISIBLE);
            holder.txt_order_status.setText(orderModel.getOrder_status_name());
        }

        holder.txt_assign_supplier.setText("Supplier: "+orderModel.getAssign_sup_name());
        holder.txt_order_qty.setText(orderModel.getTotal_qty() + " items(s) \u2022 ");
        holder.txt_order_price.setText(Utils.getFormattedCurrencyString(mPRefs,
                orderModel.getOrd_total_amount()));
        holder.tv_date.setText(Utils.getDate(orderModel.getOrder_add_date()));


        holder.img_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public int getItemCount() {
        // Checks for null so the list can be drawn before addModels has run.
        return stList == null ? 0 : stList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_order_name,txt_order_status, shop_name,
                txt_order_qty, txt_order_price, tv_date, tv_items_cunt, txt_date,txt_assign_supplier;
        ImageView img_open;
        View card_menu;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_order_name = itemView.findViewById(R.id.tv_order_number);
            txt_order_status = itemView.findViewById(R.id.txt_order_status);
            shop_name = itemView.findViewById(R.id.shop_name);
            tv_date = itemView.findViewById(R.id.tv_date);
            txt_order_qty = itemView.findViewById(R.id.txt_order_qty);
            txt_order_price = itemView.findViewById(R.id.txt_order_price);
            txt_assign_supplier = itemView.findViewById(R.id.txt_assign_supplier);
            img_open = itemView.findViewById(R.id.img_open);
            card_menu = itemView.findViewById(R.id.card_menu);

        }
    }
}
