/*
 * Reads the tab title once to choose the account type, then loads the matching rows from
 * DatabaseHandler into an adapter that calls getUserDataFromAdapter on a pick. updateList can be
 * called again from outside with search text to reload the same list, and it does nothing before
 * the view exists. The Done button lives in the activity's layout, so each tab's onCreateView sets
 * its listener again; the last one set wins, and every one of them only finishes the activity.
 */
package com.fenratec.salestrendz.Expense.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Expense.Adapter.ExpenaseUserPaginationAdapter;
import com.fenratec.salestrendz.R;

/**
 * One tab of ExpenseUserListActivity: the active customers ("Customer") or suppliers (any other
 * title) held in SQLite, one to pick. The pick becomes the activity's result (extras id,
 * user_type 1 customer / 2 supplier, user_name) and Done closes the screen.
 */
public class ExpenseUserListFragment extends Fragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_PAGE = "page";

    public int user_id;
    public int user_type;
    private int type;
    private RecyclerView recyclerUserList;

    public static ExpenseUserListFragment newInstance(String title, String page) {
        ExpenseUserListFragment fragment = new ExpenseUserListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expense_user_list, container, false);
        // Only the exact title Customer gives 1; any other title, or missing arguments, gives 2,
        // the supplier list.
        type = "Customer".equals(getArguments() != null ? getArguments().getString(ARG_TITLE) : "") ? 1 : 2;
        recyclerUserList = view.findViewById(R.id.recyclerUserList);
        recyclerUserList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty search, which lists every active account of the chosen type.
        updateList("", type);
        getActivity().findViewById(R.id.tv_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }

    /**
     * Lists the accounts whose name or type matches the search text (all active ones when empty).
     */
    public void updateList(String searchText, int type) {
        // recyclerUserList is set in onCreateView, so a call made before the view is created
        // returns without loading anything.
        if (recyclerUserList == null) {
            return;
        }
        DatabaseHandler db = DatabaseHandler.getInstance(getContext());
        // The two database calls return different list types, so the result is held as Object and
        // the adapter receives the type code alongside it.
        Object list = type == 1 ? db.getAllActiveCustomerLists(searchText) : db.getSupplierActiveLists(searchText);
        // A new adapter replaces the old one on each search. The fragment is passed in so the
        // adapter can report a pick back to getUserDataFromAdapter.
        recyclerUserList.setAdapter(new ExpenaseUserPaginationAdapter(getContext(), list, type, this, 1));
    }

    /**
     * Called by the adapter when a row is picked.
     */
    public void getUserDataFromAdapter(int id, String name, int type) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("user_type", type);
        intent.putExtra("user_name", name);
        // Setting the result does not close the screen; a later pick replaces this result, and
        // Done then returns the last one.
        getActivity().setResult(Activity.RESULT_OK, intent);
    }
}
