/*
 * Lists the current user's leads, with a search box, pull-to-refresh, an add button and a right
 * drawer that holds a "Converted"/"Leads" chip filter and a schedule toggle. Every request goes
 * through LeadListViewModel, using the organisation, user, company and token from default shared
 * preferences. The view model's LiveData signals drive the screen: a fetch switches between the
 * list and an add-lead placeholder, and a stage update triggers a reload. The chip listener writes
 * selected_status, and getAllLeads reads it to choose between converted and unconverted leads. Row
 * callbacks from RVAdapter open the detail, operation or visit screens.
 */
package com.fenratec.salestrendz.lead.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.adroitandroid.chipcloud.Chip;
import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.adroitandroid.chipcloud.FlowLayout;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.databinding.ActivityLeadListBinding;
import com.fenratec.salestrendz.lead.adapter.RVAdapter;
import com.fenratec.salestrendz.lead.base.BaseActivity;
import com.fenratec.salestrendz.lead.fragment.SelectLeadOperationType;
import com.fenratec.salestrendz.lead.model.LeadList;
import com.fenratec.salestrendz.lead.viewmodel.LeadListViewModel;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity;

import java.io.Serializable;

/**
 * The adapter is built with this activity as its listener, so row taps, "more" and "visit" actions
 * and stage changes all arrive at the callbacks below.
 */
public class LeadListActivity extends BaseActivity implements
        RVAdapter.HandleStageChangeOnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * selected_status holds the lowercased label of the selected chip, or "" at start, after reset
     * and after deselection.
     */
    String selected_status = "", account_record_type;
    /**
     * onActivityResult reloads the list when a screen started with ADD_LEAD or CONVERT_LEAD
     * returns RESULT_OK; the visit screen is also started with ADD_LEAD.
     */
    public static final int ADD_LEAD = 100;

    public static final int CONVERT_LEAD = 200;
    ActivityLeadListBinding activityLeadListBinding;
    LeadListViewModel leadListViewModel;
    RVAdapter<LeadList.Lead> rvAdapter;
    SharedPreferences mPRefs;
    protected Typeface tfLight;
    /**
     * Holds the last position reported by onStageChange, and -1 until one is reported.
     */
    int stagePos = -1;
    private boolean isscheduleSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_list);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // initDataBinding creates the binding and leadListViewModel, so it must run before
        // setObservers and getAllLeads, which both dereference them.
        initDataBinding();
        setObservers();

        // This dialog, like the one shown for getStages, is closed by whichever observer fires.
        Utils.showProgressDialog(this, "Loading");
        getAllLeads();
    }

    @Override
    public void onRefresh() {
        // A refresh starts only when online; otherwise the spinner is stopped at once and a dialog
        // is shown, because no request will run to end it.
        if (Utils.isOnline(this)) {
            activityLeadListBinding.swipeRefreshLayout.setRefreshing(true);
            getAllLeads();
        } else {
            activityLeadListBinding.swipeRefreshLayout.setRefreshing(false);
            Utils.noInternetDialog(LeadListActivity.this);
        }
    }

    private void getAllLeads() {
        // For example, selecting the "Converted" chip stores "converted", which matches
        // case-insensitively and gives "1"; "leads" or "" gives "0".
        String isConvertedLead = selected_status != null &&
                selected_status.equalsIgnoreCase("Converted") ? "1" : "0";
        // Every reload passes the same constant "0" and "10"; only isConvertedLead changes with
        // the filter.
        leadListViewModel.getAllLeads(mPRefs.getInt("ORGANISATION_ID", 1),
                mPRefs.getString("USER_ID", ""),
                mPRefs.getString("COMPANY_ID", ""),
                "0",
                "10",
                mPRefs.getString("TOKEN", ""),
                activityLeadListBinding.swipeRefreshLayout,
                isConvertedLead);
    }

    private void setObservers() {

        leadListViewModel.isDataFetched().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                Utils.dismissProgressDialog();
                // This check reads leads after the signal arrives, so it depends on the view model
                // having filled leads before it posts. An empty result hides the list and the
                // search box and shows the add-lead panel.
                if (LeadListActivity.this.leadListViewModel.leads.size() == 0) {
                    Toast.makeText(LeadListActivity.this, "No Leads Found", Toast.LENGTH_SHORT).show();
                    activityLeadListBinding.rlAddLead.setVisibility(View.VISIBLE);
                    activityLeadListBinding.list.setVisibility(View.GONE);
                    activityLeadListBinding.search.setVisibility(View.GONE);
                } else {
                    activityLeadListBinding.rlAddLead.setVisibility(View.GONE);
                    activityLeadListBinding.list.setVisibility(View.VISIBLE);
                    activityLeadListBinding.search.setVisibility(View.VISIBLE);
                }
            }
        });
        // A stage fetch only closes the dialog opened before getStages; leadConvertStageId is read
        // later in onMoreSelect.
        leadListViewModel.isStageFetched().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                Utils.dismissProgressDialog();
            }
        });
        leadListViewModel.isStageUpdated().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                Utils.dismissProgressDialog();
                // The toast appears only on true, but the list reloads on either outcome.
                if (aBoolean == true) {
                    Toast.makeText(LeadListActivity.this, "Lead Stage updated successfully", Toast.LENGTH_SHORT).show();
                }
                LeadListActivity.this.getAllLeads();
            }
        });
    }

    private void initDataBinding() {
        activityLeadListBinding = DataBindingUtil.setContentView(LeadListActivity.this,
                R.layout.activity_lead_list);
        leadListViewModel = new LeadListViewModel(this);
        activityLeadListBinding.toolbar.setTitle("Leads");
        activityLeadListBinding.txtTitle.setText("Leads");
        activityLeadListBinding.btnBack.setOnClickListener(v -> finish());
        activityLeadListBinding.fab.setOnClickListener(v -> {

            // The result comes back to onActivityResult under ADD_LEAD.
            startActivityForResult(new Intent(LeadListActivity.this, AddLeadActivity.class),
                    ADD_LEAD);
        });
        activityLeadListBinding.setLeadData(leadListViewModel);

        // this is passed as the adapter's listener for row events.
        rvAdapter = new RVAdapter<>(R.layout.row_lead_user, this);
        activityLeadListBinding.list.setAdapter(rvAdapter);

        // These calls open the search field at start and then clear its focus.
        activityLeadListBinding.search.setActivated(true);
        activityLeadListBinding.search.setQueryHint("Search for Lead...");
        activityLeadListBinding.search.onActionViewExpanded();
        activityLeadListBinding.search.setIconified(false);
        activityLeadListBinding.search.clearFocus();
        Utils.showProgressDialog(this, "Loading");
        // Stages are requested once, at setup; their observer closes the dialog shown just above.
        leadListViewModel.getStages(mPRefs.getInt("ORGANISATION_ID", 1),
                mPRefs.getString("USER_ID", ""),
                mPRefs.getString("COMPANY_ID", ""),
                mPRefs.getString("TOKEN", ""));
        // The drawer is locked closed so it cannot be swiped open; it opens only through the
        // ivIcon click below.
        activityLeadListBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        activityLeadListBinding.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityLeadListBinding.drawerLayout.openDrawer(activityLeadListBinding.rightDrawer);

            }
        });


        activityLeadListBinding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // The adapter's filter runs on every keystroke; both handlers return false, which
                // leaves the default SearchView handling in place.
                rvAdapter.getFilter().filter(s);

                return false;
            }
        });
        activityLeadListBinding.swipeRefreshLayout.setOnRefreshListener(this);

        // LeadFilter reads chipCloud and the drawer buttons, so it must run after the binding is
        // created.
        LeadFilter();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == ADD_LEAD || requestCode == CONVERT_LEAD) && resultCode == RESULT_OK) {
            getAllLeads();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void LeadFilter() {
        // The chips follow this label order, and chipSelected resolves index i to its label
        // through the chip cloud's child views.
        String[] str_filters = {"Converted", "Leads"};
        ChipCloud chip_status = activityLeadListBinding.chipCloud;

        // SINGLE mode allows at most one chip to be selected at a time.
        new ChipCloud.Configure()
                .chipCloud(chip_status)
                .selectedColor(Color.parseColor("#ff6900"))
                .selectedFontColor(Color.parseColor("#ffffff"))
                .deselectedColor(Color.parseColor("#e0e0e0"))
                .deselectedFontColor(Color.parseColor("#84837a"))
                .selectTransitionMS(500)
                .deselectTransitionMS(250)
                .labels(str_filters)
                .mode(ChipCloud.Mode.SINGLE)
                .allCaps(false)
                .gravity(FlowLayout.Gravity.LEFT)
                .textSize(getResources().getDimensionPixelSize(R.dimen.txt_12sp))
                .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                .chipListener(new ChipListener() {
                    @Override
                    public void chipSelected(int i) {

                        // The label is lowercased, so "Converted" becomes "converted"; getAllLeads
                        // compares it ignoring case.
                        selected_status = ((Chip) chip_status.getChildAt(i)).getText().toString().toLowerCase();
                        Log.e("selected status ", selected_status);
                    }

                    @Override
                    public void chipDeselected(int i) {

                        selected_status = "";
                        Log.e("deselected Status", selected_status);
                    }
                })
                .build();

        // Choosing a chip does not reload anything; Apply closes the drawer and reloads with the
        // current selected_status.
        activityLeadListBinding.btnFilterApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityLeadListBinding.drawerLayout.closeDrawer(activityLeadListBinding.rightDrawer);
                getAllLeads();
            }
        });

        activityLeadListBinding.txtReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityLeadListBinding.drawerLayout.closeDrawer(activityLeadListBinding.rightDrawer);
                // Reset clears the status and applies SINGLE mode again before reloading, so the
                // request sends "0".
                selected_status = "";
                activityLeadListBinding.chipCloud.setMode(ChipCloud.Mode.SINGLE);
                getAllLeads();
            }
        });

        activityLeadListBinding.txtTitleScheduleToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag, restyles the title, sets account_record_type to
                // "won_leads" or "", reloads, and then closes the drawer.
                isscheduleSelect = !isscheduleSelect;
                if (isscheduleSelect) {
                    activityLeadListBinding.txtTitleScheduleToday.setBackground(getResources().getDrawable(R.drawable.schdeuledatebackground));
                    activityLeadListBinding.txtTitleScheduleToday.setTextColor(getResources().getColor(R.color.white));
                    account_record_type = "won_leads";
                    getAllLeads();
                } else {
                    account_record_type = "";
                    activityLeadListBinding.txtTitleScheduleToday.setBackground(getResources().getDrawable(R.drawable.unselect_cardview));
                    activityLeadListBinding.txtTitleScheduleToday.setTextColor(getResources().getColor(R.color.gray_light_));
                    getAllLeads();
                }
                activityLeadListBinding.drawerLayout.closeDrawer(activityLeadListBinding.rightDrawer);
            }
        });
    }


    @Override
    public void onElementClick(int position) {
        // position indexes leadListViewModel.leads directly. The bundle carries the name, status,
        // business type, id and the serialized lead, and the id is also added as a top-level
        // extra.
        Bundle data = new Bundle();
        data.putString("leadName", leadListViewModel.leads.get(position).getLeadName());
        data.putSerializable("model", leadListViewModel.leads.get(position));
        data.putString("leadStatus", leadListViewModel.leads.get(position).getLeadStatus());
        data.putString("buissnessType", leadListViewModel.leads.get(position).getBusinessType());
        data.putInt("lead_id", leadListViewModel.leads.get(position).getLeadId());
        Intent intent = new Intent(LeadListActivity.this, LeadDetailsActivity.class);
        intent.putExtra("leadData", data);
        intent.putExtra("lead_id", leadListViewModel.leads.get(position).getLeadId());
        startActivity(intent);
    }


    @Override
    public void onMoreSelect(int position) {
        SelectLeadOperationType selectOperationType = SelectLeadOperationType.newInstance();
        // The row item comes from the adapter's items. The stage id is passed as its string, or ""
        // when that string is empty.
        selectOperationType.getData(((RVAdapter) activityLeadListBinding.list.getAdapter()).items.get(position),
                TextUtils.isEmpty(leadListViewModel.leadConvertStageId.get().toString()) ? "" : leadListViewModel.leadConvertStageId.get().toString());
        selectOperationType.show(getSupportFragmentManager(), "ActionBottomDialog");
    }

    @Override
    public void onVisitSelect(int position) {
        // The visit screen receives the lead's type id and lead id as strings. It is started with
        // ADD_LEAD, so a RESULT_OK return reloads the list.
        int leadId = ((LeadList.Lead) ((RVAdapter) activityLeadListBinding.list.getAdapter()).items.get(position)).getLeadId();
        startActivityForResult(new Intent(LeadListActivity.this, VisitInMenuActivity.class)
                .putExtra("cust_sup_type", "Lead")
                .putExtra("model", (Serializable) ((RVAdapter) activityLeadListBinding.list.getAdapter()).items.get(position))
                .putExtra("cust_type_id", String.valueOf(((LeadList.Lead) ((RVAdapter) activityLeadListBinding.list.getAdapter()).items.get(position)).getLead_type_id()))
                .putExtra("customerId", String.valueOf(((LeadList.Lead) ((RVAdapter) activityLeadListBinding.list.getAdapter()).items.get(position)).getLeadId()))
                .putExtra("Visit_in_Type", "visit"), ADD_LEAD);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The home item simply finishes this screen.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStageChange(int position) {
        // Only records the position; no request is sent here.
        stagePos = position;
    }
}
