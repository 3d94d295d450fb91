/*
 * Shows supplier accounts from the host activity's shared view model and lets the user search them
 * and confirm a choice. onCreateView starts observing accountSupplierListData and then asks the
 * view model for the list. Each change rebuilds the adapter from supAccountList. onResume, through
 * setData, rebinds the search box and both Add buttons, so the activity's Add button acts for this
 * tab after it resumes.
 */
package com.fenratec.salestrendz.schedule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.databinding.FragmentSupplierAccountScheduleBinding;
import com.fenratec.salestrendz.schedule.SearchScheduleActivity;
import com.fenratec.salestrendz.schedule.SearchScheduleAdapter;
import com.fenratec.salestrendz.schedule.SearchScheduleViewModel;

/**
 * Tab that lists supplier accounts, the twin of CustomerAccountScheduleFragment. It shares its
 * view model and Add button with the hosting SearchScheduleActivity.
 */
public class SupplierAccountScheduleFragment extends Fragment {
    FragmentSupplierAccountScheduleBinding binding;
    SearchScheduleAdapter searchScheduleAdapter;
    SearchScheduleViewModel viewModel;

    /**
     * The arguments are attached before the fragment is added, so they stay with it when the
     * framework recreates it.
     */
    public static SupplierAccountScheduleFragment newInstance(String param1, String param2) {
        SupplierAccountScheduleFragment fragment = new SupplierAccountScheduleFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_supplier_account_schedule, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The host must be a SearchScheduleActivity; its view model holds the supplier list.
        viewModel = ((SearchScheduleActivity) getActivity()).viewModel;
        // Each emission builds a new adapter instead of updating the old one. The list then shows
        // exactly the current supAccountList, and scrolling returns to the top.
        viewModel.accountSupplierListData.observe(this, aBoolean -> {
            searchScheduleAdapter = new SearchScheduleAdapter(getActivity());
            binding.recyclerView.setAdapter(searchScheduleAdapter);
            searchScheduleAdapter.addDataaccount(viewModel.supAccountList);
            searchScheduleAdapter.notifyDataSetChanged();
        });
        // This starts the first load, and results come back through the observer above.
        viewModel.getAccountSupList();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setData();
    }

    /**
     * Runs from onResume, so the shared Add button picks the supplier selection while this tab is
     * in front.
     */
    public void setData() {
        // The click first takes the selection from the view model as "sup", then calls setDoneData
        // on the activity with the same type.
        View.OnClickListener add = v -> {
            viewModel.getSelectCustSupValue("sup");
            ((SearchScheduleActivity) getActivity()).setDoneData("sup");
        };
        binding.txtAdd.setOnClickListener(add);
        ((SearchScheduleActivity) getActivity()).binding.txtAdd.setOnClickListener(add);
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling, since results
                // already update as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Non-empty text, spaces included, goes to getAccountSearch with the type
                // "supplier". Clearing the box reloads the full supplier list instead of filtering
                // the current one.
                if (newText != null && !newText.isEmpty()) {
                    viewModel.getAccountSearch(newText, "supplier");
                } else {
                    viewModel.getAccountSupList();
                }
                // Returning true marks the text change as handled.
                return true;
            }
        });
    }
}
