/*
 * Shows the dashboard order filters, pre-checks the items that were applied last time, and hands
 * the checked items back to the caller through a callback. Callers must go through instance(),
 * which puts the filter list, the listener and the applied map into static fields before starting
 * the activity; onCreate finishes at once if the listener or the list is missing. On start,
 * updateFilterAppliedStatus checks matching items and the adapter shows the list. Apply gathers
 * the checked items per title for the listener, and reset all sends an empty map; both then close
 * the screen.
 */
package com.fenratec.salestrendz.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Logger;
import com.fenratec.salestrendz.adapter.DashboardFilterAdapter;
import com.fenratec.salestrendz.api.model.DashboardFilterItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DashboardOrderFilterActivity extends AppCompatActivity implements DashboardFilterAdapter.OnItemClickListener {
    private static final String TAG = "DashboardOrderFilterAct";
    /**
     * These static fields carry the caller's data because the activity is started with a plain
     * Intent that has no extras; they keep their values after the activity finishes, until the
     * next instance() call replaces them.
     */
    private static OnFilterChangeListener listener;
    private static List<DashboardFilterItem> orderFilterItems;
    /**
     * Map from filter title to the items chosen on an earlier apply; each instance() call replaces
     * it with the caller's map.
     */
    private static HashMap<String, List<DashboardFilterItem.InnerItem>> alreadyAppliedFilterList = new HashMap<>();
    private RecyclerView filtersRecyclerview;

    /**
     * Implemented by the caller to receive the result, keyed by filter title, whenever apply or
     * reset all is pressed.
     */
    public interface OnFilterChangeListener {
        void onApplyFilter(HashMap<String, List<DashboardFilterItem.InnerItem>> filterList);
    }

    /**
     * Entry point for opening this screen: the static fields must be set before startActivity,
     * because onCreate reads them and closes the screen if the listener or the filter list is
     * null.
     */
    public static void instance(Context context, List<DashboardFilterItem> orderFilters, OnFilterChangeListener listener, HashMap<String, List<DashboardFilterItem.InnerItem>> appliedFilterList) {
        DashboardOrderFilterActivity.listener = listener;
        orderFilterItems = orderFilters;
        alreadyAppliedFilterList = appliedFilterList;
        Intent intent = new Intent(context, DashboardOrderFilterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without instance() there is nothing to show and nobody to report to, so the screen
        // closes before any layout is inflated.
        if (listener == null || orderFilterItems == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_dashboard_order_filter);
        TextView tv_close = findViewById(R.id.btn_back);
        tv_close.setOnClickListener(view -> finish());
        Button applyFilter = findViewById(R.id.order_apply_filter_button);
        // Apply sends one entry for every filter title, even when none of its items is checked,
        // then closes the screen.
        applyFilter.setOnClickListener(view -> {
            HashMap<String, List<DashboardFilterItem.InnerItem>> filterList = extractAppliedFilters();
            listener.onApplyFilter(filterList);
            finish();
        });
        TextView tv_reset_all = findViewById(R.id.tv_resetall);
        // Reset all sends a map with no titles at all, so the caller gets an empty result rather
        // than titles with empty lists.
        tv_reset_all.setOnClickListener(view -> {
            HashMap<String, List<DashboardFilterItem.InnerItem>> filterList = new HashMap<>();
            listener.onApplyFilter(filterList);
            finish();
        });

        // A failure while restoring the old selection is printed and skipped, so the list still
        // opens with whatever items were checked before the failure.
        try {
            updateFilterAppliedStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }

        filtersRecyclerview = findViewById(R.id.filters_recycler_view);
        filtersRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the same item objects, and extractAppliedFilters later reads their
        // checked flags from this list.
        filtersRecyclerview.setAdapter(new DashboardFilterAdapter(orderFilterItems, this));
    }

    @Override
    public void onItemClick(DashboardFilterItem item, boolean isSelected) {
        // Logs the whole filter list on each click; selection is not tracked here but read from
        // the items' checked flags when apply is pressed.
        Logger.d(TAG, "Order Filters : " + orderFilterItems);
    }

    /**
     * Restores only the organisation and users groups: for each item in one of them, it checks the
     * item if the applied map holds an item with the same name under the same title. For example,
     * if the applied users list holds an item named A, the users item named A becomes checked.
     * Flags are only ever set to true here, never cleared.
     */
    private void updateFilterAppliedStatus() {
        // check if already applied filters list contains this list, select already applied filters
        List<String> alreadyAppliedFiltersTitle = new ArrayList<>(alreadyAppliedFilterList.keySet());
        for (int ii = 0; ii < orderFilterItems.size(); ii++) {
            DashboardFilterItem filterItem = orderFilterItems.get(ii);
            String title = filterItem.getTitle();
            // Titles are matched against the string resources, so they must equal the text of
            // those resources in the current language.
            if (title.equals(getString(R.string.organisation))) {
                List<DashboardFilterItem.InnerItem> innerItemList = filterItem.getItems();
                for (DashboardFilterItem.InnerItem innerItem : innerItemList) {
                    for (int i = 0; i < alreadyAppliedFiltersTitle.size(); i++) {
                        String filterTitle = alreadyAppliedFiltersTitle.get(i);
                        if (filterTitle.equals(getString(R.string.organisation))) {
                            List<DashboardFilterItem.InnerItem> appliedInnerItem = alreadyAppliedFilterList.get(filterTitle);
                            for (DashboardFilterItem.InnerItem ii2 : appliedInnerItem) {
                                if (innerItem.getName().equals(ii2.getName())) {
                                    innerItem.setChecked(true);
                                }
                            }
                        }
                    }
                }
            } else if (title.equals(getString(R.string.users))) {
                List<DashboardFilterItem.InnerItem> innerItemList = filterItem.getItems();
                for (DashboardFilterItem.InnerItem innerItem : innerItemList) {
                    for (int i = 0; i < alreadyAppliedFiltersTitle.size(); i++) {
                        String filterTitle = alreadyAppliedFiltersTitle.get(i);
                        if (filterTitle.equals(getString(R.string.users))) {
                            List<DashboardFilterItem.InnerItem> appliedInnerItem = alreadyAppliedFilterList.get(filterTitle);
                            for (DashboardFilterItem.InnerItem ii2 : appliedInnerItem) {
                                if (innerItem.getName().equals(ii2.getName())) {
                                    innerItem.setChecked(true);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Extract the names of the selected filter items per filter title
     *
     * @return -- Hashmap<String, List<String>>
     */
    private HashMap<String, List<String>> extractSelectedFilters() {
        // Every filter title gets an entry, and a title with nothing checked maps to an empty
        // list; if two filters share a title, the later one's list replaces the earlier one.
        HashMap<String, List<String>> finalList = new HashMap<>();

        for (DashboardFilterItem filterItem : orderFilterItems) {
            List<DashboardFilterItem.InnerItem> innerItemList = filterItem.getItems();
            List<String> selectedFilterItemsList = new ArrayList<>();
            for (int ii = 0; ii < innerItemList.size(); ii++) {
                DashboardFilterItem.InnerItem innerItem = innerItemList.get(ii);
                if (innerItem.isChecked()) {
                    selectedFilterItemsList.add(innerItem.getName());
                }
            }
            finalList.put(filterItem.getTitle(), selectedFilterItemsList);
        }

        return finalList;
    }

    /**
     * Extract all selected filter items per filter title
     *
     * @return -- Hashmap<String, List<InnerItem>>
     */
    private HashMap<String, List<DashboardFilterItem.InnerItem>> extractAppliedFilters() {
        // Builds the callback result: one entry per title, in which a title with no checked items
        // maps to an empty list, and a repeated title keeps only the last filter's list.
        HashMap<String, List<DashboardFilterItem.InnerItem>> finalList = new HashMap<>();
        for (DashboardFilterItem filterItem : orderFilterItems) {
            List<DashboardFilterItem.InnerItem> innerItemList = filterItem.getItems();
            List<DashboardFilterItem.InnerItem> selectedFilterItemsList = new ArrayList<>();
            for (int ii = 0; ii < innerItemList.size(); ii++) {
                DashboardFilterItem.InnerItem innerItem = innerItemList.get(ii);
                if (innerItem.isChecked()) {
                    // The item objects themselves go into the result, not copies of their names,
                    // so updateFilterAppliedStatus can match them by name on the next open.
                    selectedFilterItemsList.add(innerItem);
                }
            }
            finalList.put(filterItem.getTitle(), selectedFilterItemsList);
        }
        return finalList;
    }
}
