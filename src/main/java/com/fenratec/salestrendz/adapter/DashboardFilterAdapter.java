/*
 * Renders dashboard filter categories, each row holding a title, a search box that can be shown or
 * hidden, and a nested list of that category's sub-items. Binding a row builds a
 * DashboardSubCategoryFilterAdapter for the category's items and gives it this adapter's listener,
 * so item clicks go from the nested list straight to the caller. Typing in a row's search box
 * narrows that nested list by a case-insensitive match on item names, starting each time from the
 * category's full item list.
 */
package com.fenratec.salestrendz.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.api.model.DashboardFilterItem;

import java.util.ArrayList;
import java.util.List;

public class DashboardFilterAdapter extends RecyclerView.Adapter<DashboardFilterAdapter.ViewHolder> {

    private final List<DashboardFilterItem> filtersList;
    /**
     * Passed unchanged to every nested adapter; this adapter never calls it itself.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(DashboardFilterItem item, boolean isClear);
    }

    public DashboardFilterAdapter(List<DashboardFilterItem> filtersList, OnItemClickListener listener) {
        this.filtersList = filtersList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View filterItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_filter_item, parent, false);
        return new ViewHolder(filterItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(filtersList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (filtersList != null) {
            return filtersList.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView filterCategoryTextView;
        private final ImageView searchViewIcon;
        private final SearchView searchView;
        private final RecyclerView filterSubCategoryRecyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            filterCategoryTextView = itemView.findViewById(R.id.filter_category_name);
            searchViewIcon = itemView.findViewById(R.id.filter_search_icon);
            searchView = itemView.findViewById(R.id.filter_search_view);
            filterSubCategoryRecyclerView = itemView.findViewById(R.id.filter_sub_category_recycler_view);
            // The divider is added once per holder here rather than in bindView. Decorations
            // accumulate, so adding it on each bind would stack another divider onto every
            // recycled holder.
            filterSubCategoryRecyclerView.addItemDecoration(new DividerItemDecoration(itemView.getContext(), LinearLayoutManager.VERTICAL));
        }

        public void bindView(DashboardFilterItem item) {
            // A category whose title equals the team string resource is shown under the customer
            // string instead. Any other title is shown as given.
            if (item.getTitle().equals(itemView.getContext().getString(R.string.team))) {
                filterCategoryTextView.setText(R.string.customer);
            } else {
                filterCategoryTextView.setText(item.getTitle());
            }
            // The icon toggles the search box between VISIBLE and GONE. If the box is INVISIBLE,
            // neither branch runs and the click changes nothing.
            searchViewIcon.setOnClickListener(v -> {
                if (searchView.getVisibility() == View.VISIBLE) {
                    searchView.setVisibility(View.GONE);
                } else if (searchView.getVisibility() == View.GONE) {
                    searchView.setVisibility(View.VISIBLE);
                }
            });
            List<DashboardFilterItem.InnerItem> subFilterList = item.getItems();
            // A new nested adapter and layout manager are built on every bind, so a recycled
            // holder never keeps the previous category's items.
            DashboardSubCategoryFilterAdapter subCategoryFilterAdapter = new DashboardSubCategoryFilterAdapter(item, subFilterList, listener);
            filterSubCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            filterSubCategoryRecyclerView.setAdapter(subCategoryFilterAdapter);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting adds nothing, because the list already updates on every text
                    // change.
                    return true;
                }
                @Override
                public boolean onQueryTextChange(String query) {
                    filterChanges(query, subFilterList, subCategoryFilterAdapter);
                    return true;
                }
            });
        }

        private void filterChanges(String query, List<DashboardFilterItem.InnerItem> subFilterList, DashboardSubCategoryFilterAdapter subCategoryFilterAdapter) {
            List<DashboardFilterItem.InnerItem> filteredList = new ArrayList<>();
            // This loop searches the full list captured at bind time, not the last filtered
            // result, so deleting characters widens the match again. An empty query keeps every
            // item, because every string contains "". For example, the query "ab" keeps "Abbott"
            // and "Cabin" but not "Acme". Every item name must be non-null.
            for (DashboardFilterItem.InnerItem filterItem : subFilterList) {
                if (filterItem.getName().toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(filterItem);
                }
            }
            subCategoryFilterAdapter.filterList(filteredList);
        }
    }
}
