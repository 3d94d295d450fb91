/*
 * Lists product variants with their total amount and order count, and reports a tapped product to
 * a listener. The list is final and held by reference, with no method to replace it, so rows
 * change only when the caller edits that same list and then calls notifyDataSetChanged. Unlike the
 * account, organisation and user lists, rows here carry no badge or random colour.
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
import com.fenratec.salestrendz.api.model.OrderListItemProduct;

import java.util.List;

public class OrdersByProductsAdapter extends RecyclerView.Adapter<OrdersByProductsAdapter.ViewHolder> {

    private final List<OrderListItemProduct.OrderListProductResult> list;
    private final OrdersByProductsListener ordersByProductsListener;

    public OrdersByProductsAdapter(List<OrderListItemProduct.OrderListProductResult> productList,
                                   OrdersByProductsListener productsListener) {
        this.list = productList;
        this.ordersByProductsListener = productsListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_by_product_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The listener is handed to each bind, so a recycled holder's click always reports the
        // product it currently displays.
        holder.bindView(list.get(position), ordersByProductsListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout productLayout;
        private final TextView productCategoryText;
        private final TextView productNameText;
        private final TextView productAmount;
        private final TextView productWeight;
        private final TextView productCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            productLayout = itemView.findViewById(R.id.order_by_product_root_layout);
            productCategoryText = itemView.findViewById(R.id.product_variant_name);
            productNameText = itemView.findViewById(R.id.product_name);
            productAmount = itemView.findViewById(R.id.product_amount);
            productWeight = itemView.findViewById(R.id.product_weight);
            productCount = itemView.findViewById(R.id.product_count);
        }

        @SuppressLint("SetTextI18n")
        public void bindView(final OrderListItemProduct.OrderListProductResult product,
                             final OrdersByProductsListener listener) {

            // Both the category line and the name line are filled from the variant name.
            productCategoryText.setText(product.getProduct_variant_name());
            // Selecting the name view lets it scroll if its layout uses marquee ellipsizing.
            productNameText.setSelected(true);
            productNameText.setText(product.getProduct_variant_name());
            // Amount and count are shown as String.valueOf renders them, with no currency
            // formatting.
            productAmount.setText(String.valueOf(product.getProduct_total_amount()));
            productCount.setText(String.valueOf(product.getOrder_count()));
            productLayout.setOnClickListener(view -> listener.orderByProductSelected(product));
        }
    }

    public interface OrdersByProductsListener {
        void orderByProductSelected(OrderListItemProduct.OrderListProductResult selectedProduct);
    }
}
