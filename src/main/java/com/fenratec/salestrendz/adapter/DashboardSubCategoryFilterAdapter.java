/*
 * Lists the sub-options of one DashboardFilterItem as checkboxes. Toggling a box saves the new
 * state on its InnerItem, then reports the parent filter item and the new state through
 * DashboardFilterAdapter's listener. filterList swaps in a new list and redraws every row.
 */
package com.fenratec.salestrendz.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.api.model.DashboardFilterItem;

import java.util.List;

public class DashboardSubCategoryFilterAdapter extends RecyclerView.Adapter<DashboardSubCategoryFilterAdapter.ViewHolder> {

    /**
     * filterList replaces this list, while the checkboxes change its items in place.
     */
    private List<DashboardFilterItem.InnerItem> subCategoryFilterList;
    private DashboardFilterAdapter.OnItemClickListener listener;
    /**
     * This parent filter, not the sub-item, is passed to every callback.
     */
    private DashboardFilterItem filterItem;

    public DashboardSubCategoryFilterAdapter(DashboardFilterItem filterItem, List<DashboardFilterItem.InnerItem> subCategoryFilterList, DashboardFilterAdapter.OnItemClickListener listener) {
        this.subCategoryFilterList = subCategoryFilterList;
        this.listener = listener;
        this.filterItem = filterItem;
    }

    @NonNull
    @Override
    public DashboardSubCategoryFilterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_filter_sub_category_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(subCategoryFilterList.get(position));
    }

    @Override
    public int getItemCount() {
        return subCategoryFilterList.size();
    }

    /**
     * All rows rebind. The checked state comes back because it is stored on each InnerItem, not in
     * the view.
     */
    public void filterList(List<DashboardFilterItem.InnerItem> subCategoryFilterList) {
        this.subCategoryFilterList = subCategoryFilterList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox subFilterCheckbox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            subFilterCheckbox = itemView.findViewById(R.id.sub_filter_checkbox);
        }

        public void bindView(DashboardFilterItem.InnerItem subFilter) {
            subFilterCheckbox.setText(subFilter.getName());
            // detach the listener of a recycled row before syncing its checked state
            subFilterCheckbox.setOnCheckedChangeListener(null);
            subFilterCheckbox.setChecked(subFilter.isChecked());
            subFilterCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The model is updated before the listener runs, so the listener sees the new
                    // checked state.
                    subFilter.setChecked(isChecked);
                    listener.onItemClick(filterItem, isChecked);
                }
            });
        }
    }
}
