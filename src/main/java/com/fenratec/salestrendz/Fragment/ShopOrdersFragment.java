/*
 * Lists the organisation's stored orders as "#", the company order id and the status, over the
 * total amount. The rows are built once per view creation, and txt_empty shows only when there are
 * none.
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
import java.util.List;

/**
 * The shop screen's ORDERS tab: the orders held in SQLite for the user's organisation.
 */
public class ShopOrdersFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_tab, container, false);
        List<String> rows = new ArrayList<>();
        // With no stored organisation the id is 0.
        int orgId = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("ORGANISATION_ID", 0);
        for (OrderModel order : DatabaseHandler.getInstance(getContext()).getAllOrder(orgId)) {
            // The amount is added by plain string concatenation, with no number formatting.
            rows.add("#" + order.getComp_ord_id() + "  " + order.getOrder_status_name() + "\n" + order.getOrd_total_amount());
        }
        view.findViewById(R.id.txt_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        ((ListView) view.findViewById(R.id.listview)).setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        return view;
    }
}
