/*
 * Shows a paged, searchable list of lead accounts and lets the user narrow it with a right-hand
 * filter drawer. Every reload clears the adapter and asks LeadListNewViewModel.getArticleLiveData
 * for a PagedList built from six fields: keyword, stage ids, statuses, rating, record type and
 * schedule flag. The delivered list then replaces the adapter's list. Reloads happen in onResume,
 * on each change of search text, on swipe refresh and on Apply. setFilter resets every filter
 * field and builds the stage chips from whatever viewModel.stages holds when the drawer opens. Row
 * actions reported by the adapter open bottom sheets or start the comment and visit screens.
 */
package com.fenratec.salestrendz.lead.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.adroitandroid.chipcloud.Chip;
import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.adroitandroid.chipcloud.FlowLayout;
import com.fenratec.salestrendz.Account.NetworkState;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.AddCommentActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.databinding.ActivityLeadListNewBinding;
import com.fenratec.salestrendz.lead.adapter.LeadListNewAdapter;
import com.fenratec.salestrendz.lead.fragment.LeadSatusUpdate;
import com.fenratec.salestrendz.lead.fragment.LeadStageUpdate;
import com.fenratec.salestrendz.lead.fragment.SelectLeadOperationType;
import com.fenratec.salestrendz.lead.model.StageList;
import com.fenratec.salestrendz.lead.viewmodel.LeadListNewViewModel;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity;


/**
 * Serves as the adapter's row-action listener and as the swipe-to-refresh handler, so rows and
 * pull-down both call back into this activity.
 */
public class LeadListNewActivity extends AppCompatActivity implements LeadListNewAdapter.HandleStageChangeOnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code sent with startActivityForResult both when adding a lead and when opening the
     * visit screen.
     */
    public static final int ADD_LEAD = 100;
    public static final int CONVERT_LEAD = 200;
    ActivityLeadListNewBinding binding;
    public SharedPreferences mPRefs;
    String TAG = "LeadListNewActivity";
    LeadListNewAdapter madapter;
    LeadListNewViewModel viewModel;
    /**
     * Shared handle from DatabaseHandler.getInstance, passed to the view model in onCreate.
     */
    private static DatabaseHandler db;
    /**
     * Account id from the launching intent, 0 when the extra is absent; handed to the view model.
     */
    int SelectAccount_id = 0;
    TextView txt_title_schedule_today;
    /**
     * account_record_type is "won_leads" while the convert toggle is on and "" otherwise;
     * scheduleAccountIdsString is "1" while the today-schedule toggle is on and null otherwise.
     */
    String account_record_type, scheduleAccountIdsString;
    /**
     * Current search text, "" until the user types, sent with every reload.
     */
    String keyword = "";
    /**
     * Filter strings sent to the view model: stages look like "'4',7" (first id quoted, later ids
     * bare), statuses like "'cold','hot'"; "" means no choice.
     */
    private String selected_status = "", selected_stage = "";
    /**
     * "" on first load, "0" after reset, and the bar's value as text (for example "3.5") after
     * Apply.
     */
    private String ratingFilter = "";
    /**
     * Toggle states for the convert and today-schedule buttons; each click flips one, and
     * setFilter sets both back to false.
     */
    private boolean isscheduleSelect = false;
    private boolean todayscheduleSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lead_list_new);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        SelectAccount_id = getIntent().getIntExtra("account_id", 0);

        db = DatabaseHandler.getInstance(getApplicationContext());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyview.setLayoutManager(linearLayoutManager);
        viewModel = ViewModelProviders.of(this).get(LeadListNewViewModel.class);
        // The view model receives the swipe layout along with prefs, database and account id.
        viewModel.setValueStockAddViewModel(this, mPRefs, db, SelectAccount_id, binding.swipeRefreshLayout);

        // The activity is passed twice, as context and as the row-action listener.
        madapter = new LeadListNewAdapter(this, this, binding.swipeRefreshLayout);
        txt_title_schedule_today = findViewById(R.id.txt_title_schedule_today);
        // Labels use the "lbl_Lead" preference with "Lead" as fallback, so a value of "Prospect"
        // gives titles like "Prospect stage" and a hint of "Search Prospect".
        binding.txtTitle.setText(mPRefs.getString("lbl_Lead", "Lead"));
        binding.txtStageTitle.setText(mPRefs.getString("lbl_Lead", "Lead") + " stage");
        binding.txtleadstatusTitle.setText(mPRefs.getString("lbl_Lead", "Lead") + " status");
        binding.txtconvert.setText(mPRefs.getString("lbl_Lead", "Lead") + " type");
        binding.search.setQueryHint("Search " + mPRefs.getString("lbl_Lead", "Lead"));
        binding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the list first keeps rows from the previous query off screen while the
                // new search loads.
                madapter.submitList(null);
                madapter.notifyDataSetChanged();
                keyword = newText;
                Log.d(TAG, "onQueryTextChange: " + keyword);
                callList();
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }
        });
        // Locked closed so the drawer cannot be swiped open; only the filter icon opens it.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        binding.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.drawerLayout.openDrawer(binding.rightDrawer);
                // Each opening runs setFilter, which wipes earlier picks and rebuilds the chips.
                setFilter();
            }
        });


        binding.fab.setOnClickListener(view -> startActivityForResult(new Intent(this, AddLeadActivity.class), ADD_LEAD));

        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.txtReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.chipCloudStatus.setMode(ChipCloud.Mode.NONE);
                binding.chipCloudStage.setMode(ChipCloud.Mode.NONE);

                // Reset sets the rating to "0", while a fresh screen sends "".
                ratingFilter = "0";
                selected_status = "";
                selected_stage = "";
                account_record_type = "";
                scheduleAccountIdsString = null;
                binding.ratingBar.setRating(0f);
                binding.drawerLayout.closeDrawer(binding.rightDrawer);
                // Calls onResume directly so the list reloads with the cleared filters.
                onResume();
            }
        });
        binding.btnFilterApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The float rating becomes text through concatenation, so 3.5f gives "3.5" and an
                // untouched bar gives "0.0".
                ratingFilter = (binding.ratingBar.getRating() + "");
                binding.drawerLayout.closeDrawer(binding.rightDrawer);
                madapter.submitList(null);
                madapter.notifyDataSetChanged();
                // Reloads with the filter fields as they stand after the drawer choices; the
                // observer replaces the adapter's list with each list delivered.
                viewModel.getArticleLiveData(keyword, selected_stage, selected_status, ratingFilter, account_record_type, scheduleAccountIdsString).observe(LeadListNewActivity.this, pagedList -> {

                    // The delivered list replaces the adapter's current list.
                    PagedList<Account_Model> myPagedList = madapter.getCurrentList();
                    // Both branches submit the same delivered list and differ only in their log
                    // text.
                    if (pagedList != null && myPagedList != null) {
                        Log.e(TAG, "if condtiton");
                        madapter.submitList(pagedList);
                    } else {
                        Log.e(TAG, "else condtiton");
                        madapter.submitList(pagedList);
                    }
                    if (madapter.getCurrentList() != null) {
                        madapter.notifyDataSetChanged();
                    }
                    // A null list counts as empty, so onRecords gets 1 only when at least one row
                    // came back.
                    if (pagedList != null && pagedList.size() != 0) {
                        onRecords(1);
                    } else {
                        onRecords(0);
                    }
                });
                viewModel.getNetworkState().observe(LeadListNewActivity.this, new Observer<NetworkState>() {
                    @Override
                    public void onChanged(@Nullable NetworkState networkState) {
                        madapter.setNetworkState(networkState);

                    }
                });
                binding.recyview.setAdapter(madapter);
                // Also asks the view model for lead types each time the filter is applied.
                viewModel.getLeadType();

            }
        });


    }

    public void setFilter() {
        selected_stage = "";
        selected_status = "";
        ratingFilter = "0";
        binding.ratingBar.setRating(0f);
        scheduleAccountIdsString = null;
        isscheduleSelect = false;
        todayscheduleSelect = false;
        account_record_type = "";
        // Both toggle buttons return to their unselected look so they match the false flags set
        // above.
        binding.txtTitleScheduleToday.setBackground(getResources().getDrawable(R.drawable.unselect_cardview));
        binding.txtConvertLead.setBackground(getResources().getDrawable(R.drawable.unselect_cardview));
        binding.txtConvertLead.setTextColor(getResources().getColor(R.color.gray_light_));
        String[] arry = null;
        String[] statuslist = {"Cold",
                "Warm",
                "Hot"};

        // One chip label per loaded stage, in the order of viewModel.stages; chip index i
        // therefore maps to viewModel.stages.get(i) in the listeners below.
        arry = new String[viewModel.stages.size()];
        int i = 0;
        for (StageList.Stage stage : viewModel.stages) {
            arry[i] = stage.getLeadStageName();
            i++;
        }
        binding.txtConvertLead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the won-leads filter; the new value takes effect only when Apply is
                // pressed.
                isscheduleSelect = !isscheduleSelect;
                if (isscheduleSelect) {
                    binding.txtConvertLead.setBackground(getResources().getDrawable(R.drawable.schdeuledatebackground));
                    binding.txtConvertLead.setTextColor(getResources().getColor(R.color.white));
                    account_record_type = "won_leads";

                } else {
                    account_record_type = "";
                    binding.txtConvertLead.setBackground(getResources().getDrawable(R.drawable.unselect_cardview));
                    binding.txtConvertLead.setTextColor(getResources().getColor(R.color.gray_light_));
                }
            }
        });
        txt_title_schedule_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the today-schedule filter between "1" and null; onResume sets it back to
                // null.
                todayscheduleSelect = !todayscheduleSelect;


                if (todayscheduleSelect) {
                    txt_title_schedule_today.setBackground(getResources().getDrawable(R.drawable.schdeuledatebackground));
                    txt_title_schedule_today.setTextColor(getResources().getColor(R.color.white));
                    scheduleAccountIdsString = "1";
                } else {
                    scheduleAccountIdsString = null;
                    txt_title_schedule_today.setBackground(getResources().getDrawable(R.drawable.unselect_cardview));
                    txt_title_schedule_today.setTextColor(getResources().getColor(R.color.gray_light_));

                }
            }
        });
        // MULTI mode lets several stages be selected at once, each selection and deselection
        // reported through the listener.
        new ChipCloud.Configure()
                .chipCloud(binding.chipCloudStage)
                .selectedColor(Color.parseColor("#ff6900"))
                .selectedFontColor(Color.parseColor("#ffffff"))
                .deselectedColor(Color.parseColor("#e0e0e0"))
                .deselectedFontColor(Color.parseColor("#84837a"))
                .selectTransitionMS(500)
                .deselectTransitionMS(250)
                .labels(arry)
                .mode(ChipCloud.Mode.MULTI)
                .allCaps(false)
                .gravity(FlowLayout.Gravity.LEFT)
                .textSize(getResources().getDimensionPixelSize(R.dimen.txt_12sp))
                .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                .chipListener(new ChipListener() {
                    @Override
                    public void chipSelected(int index) {
                        // Marks the stage object itself as well as adding its id to the filter
                        // string.
                        viewModel.stages.get(index).isSelect = true;
                        // Only the first id gets quotes: selecting ids 4 then 7 gives "'4'" and
                        // then "'4',7".
                        if (selected_stage.isEmpty())
                            selected_stage = selected_stage.concat("'" + viewModel.stages.get(index).getLeadStageId() + "'");
                        else
                            selected_stage = selected_stage.concat("," + viewModel.stages.get(index).getLeadStageId());
                        // Spaces are removed so the list has no gaps around ids or commas.
                        selected_stage = selected_stage.replace(" ", "");
                        selected_stage = selected_stage.trim();
                        Log.e("selected stage ", selected_stage);
                    }

                    @Override
                    public void chipDeselected(int index) {
                        // Removal drops the matching id from the comma list and rebuilds it in
                        // the same form, with the first id quoted and later ones bare.
                        viewModel.stages.get(index).isSelect = false;

                        // The check looks for the id's digits anywhere in the string before
                        // rebuilding it.
                        if (selected_stage.trim().toLowerCase().contains(String.valueOf(viewModel.stages.get(index).getLeadStageId().intValue()))) {
                            selected_stage = removeStageId(selected_stage, String.valueOf(viewModel.stages.get(index).getLeadStageId()));
                            selected_stage = selected_stage.trim();
                        }
                        Log.e("selected stage", selected_stage);
                    }
                })
                .build();
        new ChipCloud.Configure()
                .chipCloud(binding.chipCloudStatus)
                .selectedColor(Color.parseColor("#ff6900"))
                .selectedFontColor(Color.parseColor("#ffffff"))
                .deselectedColor(Color.parseColor("#e0e0e0"))
                .deselectedFontColor(Color.parseColor("#84837a"))
                .selectTransitionMS(500)
                .deselectTransitionMS(250)
                .labels(statuslist)
                .mode(ChipCloud.Mode.MULTI)
                .allCaps(false)
                .gravity(FlowLayout.Gravity.LEFT)
                .textSize(getResources().getDimensionPixelSize(R.dimen.txt_12sp))
                .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                .chipListener(new ChipListener() {
                    @Override
                    public void chipSelected(int index) {
                        // Statuses are stored as lowercase chip text, each in quotes: picking Cold
                        // then Hot gives "'cold'" and then "'cold','hot'".
                        if (selected_status.isEmpty())
                            selected_status = selected_status.concat("'" + ((Chip) binding.chipCloudStatus.getChildAt(index)).getText().toString().toLowerCase() + "'");
                        else
                            selected_status = selected_status.concat("," + "'" + ((Chip) binding.chipCloudStatus.getChildAt(index)).getText().toString().toLowerCase() + "'");
                        selected_status = selected_status.replace(" ", "");
                        selected_status = selected_status.trim();
                        Log.e("selected stage ", selected_status);
                    }

                    @Override
                    public void chipDeselected(int index) {

                        // statuslist holds the same words as the chips, so index matches the
                        // chip's label.
                        if (selected_status.trim().toLowerCase().contains(statuslist[index].trim().toLowerCase())) {
                            // The form with a leading comma is removed first, then the bare quoted
                            // form, then any leading comma; deselecting Cold from "'cold','hot'"
                            // leaves ",'hot'" and then "'hot'".
                            selected_status = selected_status.replaceAll("," + "'" + ((Chip) binding.chipCloudStatus.getChildAt(index)).getText().toString().toLowerCase() + "'", "");

                            selected_status = selected_status.replaceAll("'" + ((Chip) binding.chipCloudStatus.getChildAt(index)).getText().toString().toLowerCase() + "'", "");
                            if (selected_status.startsWith(",")) selected_status = selected_status.substring(1);
                        }
                        Log.e("selected status", selected_status);
                    }
                })
                .build();
    }

    /**
     * Rebuilds the stage list without one id, stripping quotes from each part and quoting only the
     * first kept id: removing "7" from "'4',7,9" gives "'4',9", and removing "4" gives "'7',9".
     */
    private String removeStageId(String stages, String id) {
        StringBuilder out = new StringBuilder();
        for (String part : stages.split(",")) {
            String bare = part.replace("'", "").trim();
            // Skips empty parts too, so an empty input or a list holding only that id yields "".
            if (bare.isEmpty() || bare.equals(id)) continue;
            out.append(out.length() == 0 ? "'" + bare + "'" : "," + bare);
        }
        return out.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The today-schedule filter is dropped every time the screen returns, while the other
        // filter fields keep their values.
        scheduleAccountIdsString = null;
        madapter.submitList(null);
        madapter.notifyDataSetChanged();
        // Same reload as Apply: clear the adapter, observe a fresh list for the current filters,
        // attach the adapter and request lead types.
        viewModel.getArticleLiveData(keyword, selected_stage, selected_status, ratingFilter, account_record_type, scheduleAccountIdsString).observe(LeadListNewActivity.this, pagedList -> {

            PagedList<Account_Model> myPagedList = madapter.getCurrentList();
            if (pagedList != null && myPagedList != null) {
                Log.e(TAG, "if condtiton");
                madapter.submitList(pagedList);
            } else {
                Log.e(TAG, "else condtiton");
                madapter.submitList(pagedList);
            }
            if (madapter.getCurrentList() != null) {
                madapter.notifyDataSetChanged();
            }
            if (pagedList != null && pagedList.size() != 0) {
                onRecords(1);
            } else {
                onRecords(0);
            }
        });
        viewModel.getNetworkState().observe(LeadListNewActivity.this, new Observer<NetworkState>() {
            @Override
            public void onChanged(@Nullable NetworkState networkState) {
                madapter.setNetworkState(networkState);

            }
        });
        binding.recyview.setAdapter(madapter);
        viewModel.getLeadType();


    }


    @Override
    public void onElementClick(int position) {

    }

    @Override
    public void onRecords(int size) {


    }

    @Override
    public void onRefresh() {
        // The refresh spinner stays on only when online; offline it is stopped at once and a
        // no-internet dialog is shown.
        if (Utils.isOnline(this)) {
            binding.swipeRefreshLayout.setRefreshing(true);
            callList();
        } else {
            binding.swipeRefreshLayout.setRefreshing(false);
            Utils.noInternetDialog(this);
        }
    }

    /**
     * Reload used by search and refresh; unlike onResume it keeps the schedule filter and does not
     * set the adapter again or request lead types.
     */
    private void callList() {
        madapter.submitList(null);
        madapter.notifyDataSetChanged();


        Log.d(TAG, "onQueryTextChange: " + keyword);
        viewModel.getArticleLiveData(keyword, selected_stage, selected_status, ratingFilter, account_record_type, scheduleAccountIdsString).observe(this, pagedList -> {

            PagedList<Account_Model> myPagedList = madapter.getCurrentList();
            if (pagedList != null && myPagedList != null) {
                Log.e(TAG, "if condtiton");
                madapter.submitList(pagedList);
            } else {
                Log.e(TAG, "else condtiton");
                madapter.submitList(pagedList);
            }
            if (madapter.getCurrentList() != null) {
                madapter.notifyDataSetChanged();
            }
            if (pagedList != null && pagedList.size() != 0) {
                onRecords(1);
            } else {
                onRecords(0);
            }
        });
    }

    @Override
    public void onStageChange(Account_Model model, TextView view) {
        // The sheet receives the view model, prefs, the row's model and its TextView.
        LeadStageUpdate bottomSheet = new LeadStageUpdate(viewModel, mPRefs, model, view);
        bottomSheet.show(getSupportFragmentManager(),
                "ActionBottomDialog");
    }

    @Override
    public void onStatusChange(Account_Model model, TextView view) {
        LeadSatusUpdate bottomSheet = new LeadSatusUpdate(viewModel, mPRefs, model, view);
        bottomSheet.show(getSupportFragmentManager(),
                "ActionBottomDialog");

    }


    @Override
    public void onMoreSelect(Account_Model model) {
        SelectLeadOperationType bottomSheet = SelectLeadOperationType.newInstance();
        // Passes the chosen lead with the code "0" before the sheet is shown.
        bottomSheet.getData(model, "0");
        bottomSheet.show(getSupportFragmentManager(),
                "ActionBottomDialog");
    }

    @Override
    public void onCommentSelect(Account_Model model) {
        Intent commentIntent = new Intent(this, AddCommentActivity.class);
        // Here account_id goes as the model's own value, while the visit screen below receives it
        // as a String.
        commentIntent.putExtra("account_id", model.account_id);
        commentIntent.putExtra("cust_sup_name", model.name);
        startActivity(commentIntent);
    }

    @Override
    public void onVisitSelect(Account_Model model) {
        // "customerId" and "account_id" carry account_id as a String, as VisitInMenuActivity reads
        // them. "cust_sup_type" marks the visit as made for a lead.
        startActivityForResult(new Intent(this, VisitInMenuActivity.class)
                .putExtra("customerId", String.valueOf(model.account_id))
                .putExtra("cust_type_id", String.valueOf(model.account_type_id))
                .putExtra("account_id", String.valueOf(model.account_id))
                .putExtra("cust_sup_type", "Lead")
                .putExtra("model", model)
                .putExtra("Visit_in_Type", "visit"), ADD_LEAD);
    }

}
