/*
 * Each tab subclass supplies rows() and title(); this base inflates the shared layout, reloads on
 * every resume and on pull-to-refresh, and shows the result. Loading runs rows() on a new thread
 * and posts show() back to the main thread, so rows() must not touch views. A result that arrives
 * after the fragment is detached is dropped by the getActivity checks.
 */
package com.fenratec.salestrendz.Fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;

import java.util.List;

/**
 * Base of the customer/supplier hub tabs that list one kind of the account's records (stock
 * takes, returns, feedback, surveys, geo locations). The account id is the hub's "id" extra;
 * rows() gives the lines to show, pull-to-refresh reloads them.
 */
public abstract class AccountTabListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    SharedPreferences mPRefs;
    DatabaseHandler db;
    int id;
    ListView listView;
    TextView txt_total, txt_empty, txt_add;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_tab_list, container, false);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        db = DatabaseHandler.getInstance(getActivity());
        // The account id comes from the hosting activity's intent and is 0 when the extra is
        // missing.
        id = getActivity().getIntent().getIntExtra("id", 0);
        listView = view.findViewById(R.id.listview);
        txt_total = view.findViewById(R.id.txt_total);
        txt_empty = view.findViewById(R.id.txt_empty);
        txt_add = view.findViewById(R.id.txt_add);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume brings the list up to date after returning from another
        // screen.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        // Each refresh starts its own thread; when refreshes overlap, each posts its own result,
        // and the last to finish is what stays shown.
        new Thread(() -> {
            List<String> rows = rows();
            // getActivity is checked twice, here before posting and again in show, because the
            // fragment can detach between the two.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> show(rows));
            }
        }).start();
    }

    /**
     * The lines of this tab; runs on a worker thread.
     */
    abstract List<String> rows();

    /**
     * Title of the count line, e.g. "Stock".
     */
    abstract String title();

    void show(List<String> rows) {
        if (getActivity() == null) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        // For example, title Stock with 3 rows gives "Total Stock : 3".
        txt_total.setText("Total " + title() + " : " + rows.size());
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
        // The empty message shows only when rows() returned no lines.
        txt_empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
