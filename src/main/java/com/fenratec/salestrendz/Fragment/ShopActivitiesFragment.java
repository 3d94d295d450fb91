/*
 * Lists every visit held in the local database as customer name over check-in time, with no
 * organisation filter. The rows are built once per view creation and keep the order the database
 * returns.
 */
package com.fenratec.salestrendz.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.model.VisitModel;
import com.fenratec.salestrendz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop screen's ACTIVITIES tab: the visits held in SQLite, newest first.
 */
public class ShopActivitiesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_tab, container, false);
        List<String> rows = new ArrayList<>();
        for (VisitModel visit : DatabaseHandler.getInstance(getContext()).getAllVisitLists()) {
            rows.add(visit.getCust_name() + "\n" + visit.getVisit_intime());
        }
        // txt_empty is shown only when there are no visits.
        view.findViewById(R.id.txt_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        ((ListView) view.findViewById(R.id.listview)).setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        return view;
    }
}
