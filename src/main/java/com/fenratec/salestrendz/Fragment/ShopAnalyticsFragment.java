/*
 * Groups the organisation's stored orders by status name, keeping for each status a count and a
 * summed total. It then shows one row per status, in the order each status first appeared. The
 * rows are built once per view creation.
 */
package com.fenratec.salestrendz.Fragment;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.model.OrderModel;
import com.fenratec.salestrendz.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The shop screen's ANALYTICS tab: the orders held in SQLite for the user's organisation, counted and totalled per
 * status.
 */
public class ShopAnalyticsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_tab, container, false);
        List<String> rows = new ArrayList<>();
        int orgId = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("ORGANISATION_ID", 0);
        // figures[0] counts orders and figures[1] sums their totals; LinkedHashMap keeps statuses
        // in first-seen order.
        Map<String, float[]> byStatus = new LinkedHashMap<>();
        for (OrderModel order : DatabaseHandler.getInstance(getContext()).getAllOrder(orgId)) {
            float[] figures = byStatus.get(order.getOrder_status_name());
            if (figures == null) {
                figures = new float[2];
                byStatus.put(order.getOrder_status_name(), figures);
            }
            // For example, two "Pending" orders of 100.5 and 20 leave [2, 120.5].
            figures[0]++;
            figures[1] += order.getOrd_total_amount();
        }
        for (Map.Entry<String, float[]> entry : byStatus.entrySet()) {
            // That example shows as "Pending: 2 orders" over "120.50"; Locale.US keeps a dot as
            // the decimal mark on every device.
            rows.add(entry.getKey() + ": " + (int) entry.getValue()[0] + " orders\n" + String.format(Locale.US, "%.2f", entry.getValue()[1]));
        }
        view.findViewById(R.id.txt_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        ((ListView) view.findViewById(R.id.listview)).setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        return view;
    }
}
