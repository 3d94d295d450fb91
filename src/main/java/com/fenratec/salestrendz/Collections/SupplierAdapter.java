/*
 * Shows one supplier name per row and reports each row tap to the listener with the row's adapter
 * position and a mode string. The mode starts as "" and becomes "filter" the first time setFilter
 * swaps in a new list; it is never set back. The listener uses that mode to decide which of its
 * own lists the position belongs to.
 */
package com.fenratec.salestrendz.Collections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.model.SupplierModel;

import java.util.List;

public class SupplierAdapter extends RecyclerView.Adapter<SupplierAdapter.ViewHolder> {

    private List<SupplierModel> supplierAccountBeansList;
    /**
     * Read at tap time, not bind time, so every tap after the first setFilter reports "filter".
     */
    private String filters = "";
    private onClickSupplier onClickSupplier;

    SupplierAdapter(List<SupplierModel> supplierAccountBeansList, onClickSupplier onClickSupplier) {
        this.supplierAccountBeansList = supplierAccountBeansList;
        this.onClickSupplier = onClickSupplier;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.supplier_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        SupplierModel bean = supplierAccountBeansList.get(position);

        holder.txt_title.setText(bean.getSup_name());
    }

    @Override
    public int getItemCount() {
        return supplierAccountBeansList.size();
    }

    void setFilter(List<SupplierModel> modes) {
        // The given list replaces the shown one by reference; it is not copied, so later changes
        // to it show up after the next notify.
        supplierAccountBeansList = modes;
        filters = "filter";
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title;
        LinearLayout llParent;

        public ViewHolder(View view) {
            super(view);

            txt_title = view.findViewById(R.id.txt_title);
            llParent = view.findViewById(R.id.llParent);
            llParent.setOnClickListener(view1 -> {
                // Position and mode are read when the tap happens, so a holder created before a
                // filter still reports against the list that is shown at that moment.
                onClickSupplier.onClickPosition(getAdapterPosition(), filters);

            });

        }
    }

    public interface onClickSupplier {
        void onClickPosition(int position, String fliter);
    }
}
