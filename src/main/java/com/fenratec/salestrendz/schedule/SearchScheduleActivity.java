/*
 * Shows a searchable pick list of routes, attendees, users, leads or accounts, chosen by the
 * "isType" intent extra, and returns a selection to the caller through setResult. onCreate builds
 * the view model from intent extras and picks the layout for the mode. It then loads the full list
 * with an empty query, and each later keystroke in the search view goes through getSearchData to a
 * view model query. Three LiveData observers rebuild the list adapter from the view model's
 * accountList whenever a query reports back. Ticked rows live in mSelectAccount, which the adapter
 * writes and reads, so ticks survive each rebuild. Account mode instead shows customer and
 * supplier tabs and returns through setDoneData.
 */
package com.fenratec.salestrendz.schedule;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSchedule.SelectUserModel;
import com.fenratec.salestrendz.databinding.ActivitySearchScheduleBinding;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SearchScheduleActivity extends AppCompatActivity {

    public SharedPreferences mPRefs;
    private static DatabaseHandler db;
    /**
     * Ticked rows keyed by their id (route, user, account or lead id), with the model object as
     * value. The adapter fills it on each checkbox click and reads it to re-tick rows after a new
     * search result, so it outlasts every adapter instance.
     */
    Map<Object, Object> mSelectAccount = new HashMap<>();
    /**
     * Replaced, not reused, on every result the view model reports.
     */
    SearchScheduleAdapter searchScheduleAdapter;
    TabLayout.OnTabSelectedListener listener;

    public ActivitySearchScheduleBinding binding;
    public SearchScheduleViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_schedule);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        db = DatabaseHandler.getInstance(getApplicationContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // The view model receives the intent's target user id, user type id and serialized user
        // model; a missing int extra defaults to 0.
        viewModel = new SearchScheduleViewModel(SearchScheduleActivity.this, mPRefs, db, getIntent().getIntExtra("for_user", 0), getIntent().getIntExtra("select_user_type_id", 0),
                (SelectUserModel.UsersBean) getIntent().getSerializableExtra("user_model"));

        binding.ibSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon only shows or hides the search bar container; the queries
                // themselves come from the listener set in setSearchView.
                if (binding.llSearchview.getVisibility() == View.VISIBLE) {
                    binding.llSearchview.setVisibility(View.GONE);
                } else {
                    binding.llSearchview.setVisibility(View.VISIBLE);
                }
            }
        });

        // A new adapter per result matters because addDataaccount appends to its list, so reusing
        // the old adapter would stack each search result under the previous one. The fresh adapter
        // also re-ticks any rows already found in mSelectAccount before showing them.
        viewModel.routeListData.observe(SearchScheduleActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                searchScheduleAdapter = new SearchScheduleAdapter(SearchScheduleActivity.this);
                binding.recyclerView.setAdapter(searchScheduleAdapter);
                searchScheduleAdapter.addDataaccount(viewModel.accountList);
            }
        });
        // The same rebuild, for attendee and user results.
        viewModel.AttendeesListData.observe(SearchScheduleActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                searchScheduleAdapter = new SearchScheduleAdapter(SearchScheduleActivity.this);
                binding.recyclerView.setAdapter(searchScheduleAdapter);
                searchScheduleAdapter.addDataaccount(viewModel.accountList);
            }
        });
        // The same rebuild, for lead results.
        viewModel.LeadListData.observe(SearchScheduleActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                searchScheduleAdapter = new SearchScheduleAdapter(SearchScheduleActivity.this);
                binding.recyclerView.setAdapter(searchScheduleAdapter);
                searchScheduleAdapter.addDataaccount(viewModel.accountList);
            }
        });

        // Account mode hides the add button and returns through setDoneData instead, so this
        // listener is only wired for the other modes.
        if (!getIntent().getStringExtra("isType").equalsIgnoreCase("Account")) {
            binding.txtAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getSelectValue runs on a worker thread and must finish before selectValue is
                    // read into the result; finish is posted back to the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            viewModel.getSelectValue();
                            Intent intent = new Intent();
                            intent.putExtra("data", (Serializable) viewModel.selectValue);
                            // The caller tells the two result paths apart by code: 10 for the
                            // single-user "for" mode, 1 for every other mode.
                            if (getIntent().getStringExtra("isType") != null && getIntent().getStringExtra("isType").equalsIgnoreCase("for")) {
                                setResult(10, intent);
                            } else {
                                setResult(1, intent);
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });

                        }
                    }).start();
                }
            });
        }
        // A "User_Type" extra wins as the title; otherwise the mode name is used, e.g. "Route"
        // gives "Route List".
        if (getIntent().getStringExtra("User_Type") != null) {
            binding.title.setText(getIntent().getStringExtra("User_Type"));
        } else
            binding.title.setText(getIntent().getStringExtra("isType") + " List");

        // Route, Attendees and for share one list layout: pager hidden, recycler shown, an empty
        // query to load everything, then live search.
        if (getIntent().getStringExtra("isType").equalsIgnoreCase("Route")) {
            getSearchData("", getIntent().getStringExtra("isType"));
            binding.viewpager.setVisibility(View.GONE);
            binding.viewPagerTab.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.ll2.setVisibility(View.VISIBLE);
            setSearchView(getIntent().getStringExtra("isType"));
        } else if (getIntent().getStringExtra("isType").equalsIgnoreCase("Account")) {
            binding.ibSearch.setVisibility(View.GONE);
            binding.txtAdd.setVisibility(View.GONE);
            binding.viewpager.setVisibility(View.VISIBLE);
            binding.viewPagerTab.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.ll2.setVisibility(View.VISIBLE);
            TabLayout tabLayout = binding.viewPagerTab;
            // The pager adapter comes from the view model and supplies the customer and supplier
            // pages.
            SearchScheduleViewModel.ScreenSlidePagerAdapter pagerAdapter = new SearchScheduleViewModel.ScreenSlidePagerAdapter(this);
            binding.viewpager.setAdapter(pagerAdapter);
            // Tapping a tab moves the pager; the mediator attached below also keeps the tabs in
            // step with swipes.
            listener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    binding.viewpager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };
            tabLayout.addOnTabSelectedListener(listener);
            new TabLayoutMediator(tabLayout, binding.viewpager, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(TabLayout.Tab tab, int position) {
                    // Position 0 is labelled Customer and every later position Supplier.
                    if (position == 0) {
                        tab.setText("Customer");
                    } else {
                        tab.setText("Supplier");
                    }
                }

            }).attach();


        } else if (getIntent().getStringExtra("isType").equalsIgnoreCase("Attendees")) {
            getSearchData("", getIntent().getStringExtra("isType"));
            binding.viewpager.setVisibility(View.GONE);
            binding.viewPagerTab.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.ll2.setVisibility(View.VISIBLE);
            setSearchView(getIntent().getStringExtra("isType"));
        } else if (getIntent().getStringExtra("isType").equalsIgnoreCase("for")) {
            // The second argument here comes from the "for" extra, but getSearchData picks the
            // query from isType, so this runs the attendee query.
            getSearchData("", getIntent().getStringExtra("for"));
            binding.viewpager.setVisibility(View.GONE);
            binding.viewPagerTab.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.ll2.setVisibility(View.VISIBLE);
            setSearchView(getIntent().getStringExtra("isType"));

        } else if (getIntent().getStringExtra("isType").equalsIgnoreCase("Leads")) {
            // Leads mode keeps the visibility the layout inflates with and asks for all leads
            // directly.
            viewModel.getLeadList("");
            setSearchView(getIntent().getStringExtra("isType"));


        }
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Returns one side of the account selection with result code 1: "cust" in any letter case
     * picks the customer values, and any other name picks the supplier values.
     */
    public void setDoneData(String caTypeName) {
        Intent intent = new Intent();
        if (caTypeName.equalsIgnoreCase("cust"))
            intent.putExtra("data", (Serializable) viewModel.custselectValue);
        else
            intent.putExtra("data", (Serializable) viewModel.supselectValue);
        setResult(1, intent);
        finish();

    }

    /**
     * Routes a query by the isType extra rather than by caTypeName: Attendees and for both run the
     * attendee query, Leads the lead query, and Route or any other mode the route query. Each
     * result arrives through one of the observers set in onCreate.
     */
    public void getSearchData(String toString, String caTypeName) {
        if (getIntent().getStringExtra("isType").equalsIgnoreCase("Attendees"))
            viewModel.getAttendees(toString);
        else if (getIntent().getStringExtra("isType").equalsIgnoreCase("for"))
            viewModel.getAttendees(toString);
        else if (getIntent().getStringExtra("isType").equalsIgnoreCase("Leads")) {
            // The shared list is emptied first, so the lead query starts from nothing rather than
            // from the previous search's rows.
            if (viewModel.accountList != null)
                viewModel.accountList.clear();
            viewModel.getLeadList(toString);
        } else {
            viewModel.getRouteList(toString);
        }
    }

    public void setSearchView(final String caTypeName) {
        // Searches on every keystroke rather than on submit, and an emptied box reloads the full
        // list. Returning false from submit leaves the enter key to the SearchView's default
        // handling.
        binding.searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                getSearchData(newText, caTypeName);
                return true;
            }
        });
    }

}
