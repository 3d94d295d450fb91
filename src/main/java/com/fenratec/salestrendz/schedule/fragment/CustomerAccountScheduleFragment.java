/*
 * Lists customer accounts on the schedule search screen and lets the user search them or confirm a
 * customer choice. It runs inside SearchScheduleActivity and uses that activity's
 * SearchScheduleViewModel rather than a view model of its own. onCreateView observes
 * accountCustomerListData, builds a new adapter from custAccountList on each change, and then asks
 * the view model to load the customer list. On every resume, setData connects the search box to
 * either the view model's search or its full-list load. It also connects the fragment's add button
 * and the activity's add button so that each one selects customers and reports "cust" to the
 * activity.
 */
package com.fenratec.salestrendz.schedule.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.databinding.FragmentCustomerAccountScheduleBinding;
import com.fenratec.salestrendz.schedule.SearchScheduleActivity;
import com.fenratec.salestrendz.schedule.SearchScheduleAdapter;
import com.fenratec.salestrendz.schedule.SearchScheduleViewModel;

public class CustomerAccountScheduleFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static, so every instance shares one handler reference, and each onCreateView assigns it
     * again.
     */
    private static DatabaseHandler db;
    FragmentCustomerAccountScheduleBinding binding;
    SearchScheduleAdapter searchScheduleAdapter;
    SearchScheduleViewModel viewModel;
    private SharedPreferences mPRefs;
    private String mParam1;
    private String mParam2;

    /**
     * Puts the two strings into the argument bundle under ARG_PARAM1 and ARG_PARAM2; onCreate
     * reads them back, and both stay null when no arguments are set.
     */
    public static CustomerAccountScheduleFragment newInstance(String param1, String param2) {
        CustomerAccountScheduleFragment fragment = new CustomerAccountScheduleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_customer_account_schedule, container, false);

        mPRefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        db = DatabaseHandler.getInstance(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);

        // The host activity must be a SearchScheduleActivity, or this cast fails; the list state
        // then lives in that activity's view model.
        viewModel = ((SearchScheduleActivity) getActivity()).viewModel;

        // Each change creates a new adapter, attaches it and fills it from
        // viewModel.custAccountList; the Boolean value is never read. The fragment is the
        // lifecycle owner, so updates arrive only while it is started.
        viewModel.accountCustomerListData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

                searchScheduleAdapter = new SearchScheduleAdapter(getActivity());
                binding.recyclerView.setAdapter(searchScheduleAdapter);
                searchScheduleAdapter.addDataaccount(viewModel.custAccountList);
                searchScheduleAdapter.notifyDataSetChanged();
            }
        });
        viewModel.getAccountCustList();


        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // setData runs on every resume, so every listener is attached again each time the fragment
        // comes back to the foreground.
        super.onResume();
        setData();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    public void setData() {
        // isResumed is true when setData is called from onResume; a call at any other time
        // attaches nothing.
        if (isResumed()) {
            binding.txtAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the customer selection in the view model first, then tells the
                    // activity to finish with "cust".
                    viewModel.getSelectCustSupValue("cust");
                    ((SearchScheduleActivity) getActivity()).setDoneData("cust");
                }
            });
            binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Non-empty text runs an account search of type "customer"; clearing the box
                    // reloads the full customer list.
                    if (newText != null && !newText.isEmpty()) {

                        viewModel.getAccountSearch(newText, "customer");
                        searchScheduleAdapter.notifyDataSetChanged();
                    } else {
                        viewModel.getAccountCustList();
                        searchScheduleAdapter.notifyDataSetChanged();

                    }
                    // Returning true marks the text change as handled by this listener.
                    return true;
                }
            });
        }
        // Gives the activity's own txtAdd the same customer action. Each setOnClickListener call
        // replaces the earlier listener, so the last call decides what the button does while this
        // fragment is resumed.
        if (isResumed()) {
            ((SearchScheduleActivity) getActivity()).binding.txtAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.getSelectCustSupValue("cust");
                    ((SearchScheduleActivity) getActivity()).setDoneData("cust");

                }
            });
            ((SearchScheduleActivity) getActivity()).binding.txtAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.getSelectCustSupValue("cust");
                    ((SearchScheduleActivity) getActivity()).setDoneData("cust");
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

}
