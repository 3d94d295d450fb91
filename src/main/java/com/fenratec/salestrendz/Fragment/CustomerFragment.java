/*
 * Shows the customers of the organisation stored under ORGANISATION_ID from the local
 * DatabaseHandler, refreshes that database from the server, and lets the user filter, sort, page
 * through and act on the customers. Each onResume runs init to re-find the views and reset the
 * filter strings, rebuilds the three chip filters and calls onRefresh. onRefresh starts two server
 * fetches; both write into the database and then call setData, which rebuilds the tab spinner
 * whose selection listener loads a list into customAdapter. The fields models, selected and
 * selected_status, the cust_db_start preference cursor and the text of txt_left_title are shared
 * by loading, searching, paging, sorting and row drawing. The swipe menu and the bottom sheet
 * start visits and comments, change a customer's status, or take a live photo that is compressed
 * and uploaded with the device location.
 */
package com.fenratec.salestrendz.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.adroitandroid.chipcloud.Chip;
import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.adroitandroid.chipcloud.FlowLayout;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenratec.salestrendz.AddCommentActivity;
import com.fenratec.salestrendz.CreateCustomerActivity;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Custom.SpinAdapter;
import com.fenratec.salestrendz.CustomerOnMapActivity;
import com.fenratec.salestrendz.CustomerSubActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.PickOrganizationActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Service.LocationTracker;
import com.fenratec.salestrendz.Utills.AddData;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.FilterModel;
import com.fenratec.salestrendz.model.SpinnerModel;
import com.fenratec.salestrendz.model.TypeMasterModel;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tarek360.animated.icons.AnimatedIconView;

/**
 * The fragment is its own refresh listener, click listener and checked-change listener. onClick
 * tells the clicked view apart by its id, so one listener serves the filter drawer, the toolbar
 * buttons and the four sort checkboxes.
 */
public class CustomerFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Set by livePic from LocationTracker as decimal strings. ImageCompression later sends them
     * with the uploaded photo; if location could not be read they keep their earlier values.
     */
    String latitude, longitude;
    LocationTracker tracker;
    /**
     * Read in init from the USER_TYPE_ID preference, default 1. Types 1, 2 and 3 get the
     * organisation picker arrow. Type 4 gets a name fallback in the subtitle. Types 3, 4, 6 and 8
     * must be checked in before the swipe menu opens a visit.
     */
    private int USER_TYPE = 0;
    private String user_id, comp_id;
    private SwipeRefreshLayout swipeRefreshLayout;
    private DatabaseHandler db;
    private SpinAdapter spr_Adapter;
    private Spinner spr_type;
    private SearchView searchView;
    private customAdapter adapter;
    private SwipeMenuListView listview;
    private DrawerLayout drawer_layout;
    private LinearLayout right_drawer, ll_searchview;
    private Button btn_filter_apply;
    /**
     * chipCloud holds customer types and chip_status holds statuses, both multi-select.
     * chip_cloud_date holds the date labels and is single-select.
     */
    private ChipCloud chipCloud, chip_status, chip_cloud_date;
    /**
     * selected is a comma-separated list of quoted type names, for example "'A','B'", and it goes
     * as is into DatabaseHandler queries. selected_int holds the matching type ids, for example
     * "4,9". selected_date holds the label of the chosen date chip.
     */
    String selected, selected_int, selected_date;
    /**
     * Index into today_filter_list, moved on by clicks on txt_left_title. The title text it sets
     * picks the period for row subtitles and for the visit, order and amount sorts.
     */
    int today_filter_pos = 0;
    CheckBox ckb1, ckb2, ckb3, ckb4;
    String[] today_filter_list = {"Today", "Weekly", "Monthly", "Yearly"};
    /**
     * Built the same way as selected but lowercased, for example "'pending','active'". The filter
     * drawer's apply button and additems pass it to the database.
     */
    String selected_status = "";
    String date_range = "";
    /**
     * Set when additems starts a background load and cleared when that load finishes. The scroll
     * listener checks it, so one arrival at the bottom of the list cannot start a second load
     * while the first is in flight.
     */
    boolean flag_loading = false;
    private RatingBar rating_bar;
    private TextView txt_left_title, txt_subtitle;
    private BottomSheetLayout bottomSheetLayout;
    /**
     * mCurrentPhotoPath is set by createImageFile and read by galleryAddPic and by the
     * ImageCompression upload. LABEL_Customer comes from the lbl_Customer preference, defaults to
     * "Customer" and is used in the spinner and header titles.
     */
    private String mCurrentPhotoPath, LABEL_Customer;
    List<String> list;
    View view, empty_view;
    /**
     * Paging cursor copied from the cust_db_start preference by additems. It holds the customer id
     * of the last row shown, which is the smallest id after the newest-first sort.
     */
    int cust_db_start;
    private SharedPreferences mPRefs;
    /**
     * Request code for the camera activity. The camera permission request also uses the literal
     * 99, but permission results and activity results arrive in separate callbacks, so the two do
     * not collide.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 99;
    private AnimatedIconView animatedIconView;
    /**
     * Id of the customer whose bottom-sheet option was picked last. A live photo taken after that
     * is uploaded against this id.
     */
    int cust_id;
    String mPermission = Manifest.permission.ACCESS_FINE_LOCATION;
    private int organization_id;
    /**
     * Becomes false as soon as the user types or submits a search. While it is false, setData and
     * the tab listener update the counts but leave the search results in the adapter. Reaching the
     * bottom of the list, or calling onResume, sets it back to true.
     */
    private boolean SearchData = true;
    /**
     * Local-broadcast receiver for "insert_customer". It is registered in onResume and removed in
     * onPause, so it only works while the fragment is resumed.
     */
    private BroadcastReceiver updateReceiver;


    /**
     * Rebuilds the whole screen on every resume. init re-finds the views, clears the filters and
     * installs a new adapter. Then the chip clouds are rebuilt, a server refresh starts and, if
     * the fragment is visible, setData loads the list. The reset, period-change, status-change and
     * hide/unhide paths call this method directly to reload everything.
     */
    @Override
    public void onResume() {
        super.onResume();
        init(view);

        MyApplication.getApplication().trackScreenView("Customer List Fragment");
        if (getActivity() != null) {
            // onResume also runs from click handlers and thread callbacks, not just from the
            // lifecycle. Removing the previous receiver first keeps one registration at a time
            // instead of stacking duplicates.
            if (updateReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
            }
            updateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("insert_customer")) {
                        // A broadcast can arrive during a lifecycle transition. The isResumed
                        // guard keeps setData from rebuilding the spinner and list at that moment.
                        if (isResumed()) {
                            setData();
                        }
                    }
                }
            };

            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateReceiver, new IntentFilter("insert_customer"));

        } else {
            // Without an activity no receiver can be registered, so only the refresh spinner is
            // stopped.
            swipeRefreshLayout.setRefreshing(false);
        }

        // Names and models are read for the same organisation id. The chip listeners use one chip
        // index for both the chip label and modelList, so the two lists must match in order and
        // length.
        list = db.getCustomerTypeListName(mPRefs.getInt("ORGANISATION_ID", 1));
        final List<TypeMasterModel> modelList = db.getCustomerTypeList(mPRefs.getInt("ORGANISATION_ID", 1));
        // When the organisation has no customer types the array stays empty and the type chip
        // cloud shows no chips.
        String[] type_name_array = new String[0];
        if (modelList.size() > 0) {
            type_name_array = list.toArray(new String[list.size()]);
        }
        final String[] finalCust_type_name = type_name_array;
        // Fixed status labels; the chip listeners lowercase them before storing.
        final String[] finalcust_status = new String[]{"Pending", "Rejected", "Active", "Inactive"};
        new ChipCloud.Configure()
                .chipCloud(chip_status)
                .selectedColor(Color.parseColor("#ff6900"))
                .selectedFontColor(Color.parseColor("#ffffff"))
                .deselectedColor(Color.parseColor("#e0e0e0"))
                .deselectedFontColor(Color.parseColor("#84837a"))
                .selectTransitionMS(500)
                .deselectTransitionMS(250)
                .labels(finalcust_status)
                .mode(ChipCloud.Mode.MULTI)
                .allCaps(false)
                .gravity(FlowLayout.Gravity.LEFT)
                .textSize(getResources().getDimensionPixelSize(R.dimen.txt_12sp))
                .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                .chipListener(new ChipListener() {
                    @Override
                    public void chipSelected(int index) {
                        // The first status selected gets no leading comma. Selecting Pending and
                        // then Active gives "'pending'" and then "'pending','active'".
                        if (selected_status.isEmpty()) {
                            selected_status = selected_status.concat("'" + ((Chip) chip_status.getChildAt(index)).getText().toString().toLowerCase() + "'");
                        } else {
                            selected_status = selected_status.concat(",'" + ((Chip) chip_status.getChildAt(index)).getText().toString().toLowerCase() + "'");
                        }
                        Log.e("selected status ", selected_status);
                    }

                    @Override
                    public void chipDeselected(int index) {
                        // Removal tries three shapes in turn: the value followed by a comma, the
                        // value after a comma, and the value alone. Deselecting pending from
                        // "'pending','active'" matches the first shape and leaves "'active'".
                        if (selected_status.trim().toLowerCase().contains(finalcust_status[index].trim().toLowerCase())) {
                            selected_status = selected_status.replaceAll("'" + ((Chip) chip_status.getChildAt(index)).getText().toString().toLowerCase() + "',", "");
                            selected_status = selected_status.replaceAll(",'" + ((Chip) chip_status.getChildAt(index)).getText().toString().toLowerCase() + "'", "");
                            selected_status = selected_status.replaceAll("'" + ((Chip) chip_status.getChildAt(index)).getText().toString().toLowerCase() + "'", "");
                        }
                        Log.e("selected Status", selected_status);
                    }
                }).build();

        new ChipCloud.Configure()
                .chipCloud(chipCloud)
                .selectedColor(Color.parseColor("#ff6900"))
                .selectedFontColor(Color.parseColor("#ffffff"))
                .deselectedColor(Color.parseColor("#e0e0e0"))
                .deselectedFontColor(Color.parseColor("#84837a"))
                .selectTransitionMS(500)
                .deselectTransitionMS(250)
                .labels(type_name_array)
                .mode(ChipCloud.Mode.MULTI)
                .allCaps(false)
                .gravity(FlowLayout.Gravity.LEFT)
                .textSize(getResources().getDimensionPixelSize(R.dimen.txt_12sp))
                .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                .chipListener(new ChipListener() {
                    @Override
                    public void chipSelected(int index) {
                        // Type names keep their case, unlike statuses. The type id from modelList
                        // at the same index is added to selected_int in step, for example 4 and
                        // then 9 gives "4,9".
                        if (selected.isEmpty()) {
                            selected = selected.concat("'" + ((Chip) chipCloud.getChildAt(index)).getText().toString() + "'");
                        } else {
                            selected = selected.concat(",'" + ((Chip) chipCloud.getChildAt(index)).getText().toString() + "'");
                        }
                        if (selected_int.isEmpty()) {
                            selected_int = selected_int.concat(String.valueOf(modelList.get(index).getCust_type_id()));
                        } else {
                            selected_int = selected_int.concat("," + String.valueOf(modelList.get(index).getCust_type_id()));
                        }
                        Log.e("selected", selected_int);
                        Log.e("selected", selected);

                    }

                    @Override
                    public void chipDeselected(int index) {
                        // Names are removed with literal replace in the same three shapes used for
                        // statuses. The type's id is then removed from selected_int.
                        if (selected.trim().toLowerCase().contains(finalCust_type_name[index].trim().toLowerCase())) {
                            selected = selected.replace("'" + ((Chip) chipCloud.getChildAt(index)).getText().toString() + "',", "");
                            selected = selected.replace(",'" + ((Chip) chipCloud.getChildAt(index)).getText().toString() + "'", "");
                            selected = selected.replace("'" + ((Chip) chipCloud.getChildAt(index)).getText().toString() + "'", "");
                        }
                        if (selected_int.contains(String.valueOf(modelList.get(index).getCust_type_id()))) {
                            selected_int = selected_int.replaceAll("," + String.valueOf(modelList.get(index).getCust_type_id()), "");
                            selected_int = selected_int.replaceAll(String.valueOf(modelList.get(index).getCust_type_id()) + "',", "");
                            selected_int = selected_int.replaceAll(String.valueOf(modelList.get(index).getCust_type_id()), "");
                        }
                        Log.e("deselected", selected_int);
                        Log.e("selected", selected);

                    }
                })
                .build();
        // Marks chips as selected again from the saved selected string. The string is split on
        // commas, the quotes are stripped, and every chip whose label is contained in an entry is
        // marked. An exception from setSelectedChip is printed and that chip is skipped.
        if (!selected.isEmpty()) {
            List<String> list = Arrays.asList(selected.split(","));
            for (int i = 0; i < list.size(); i++) {
                String tmpstring = list.get(i);
                tmpstring = tmpstring.replace("'", "");
                for (int j = 0; j < finalCust_type_name.length; j++) {
                    if (tmpstring.contains(finalCust_type_name[j])) {
                        try {
                            chipCloud.setSelectedChip(j);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Single-select date chips. Selecting one stores its label text in selected_date;
        // deselecting changes nothing.
        new ChipCloud.Configure()
                .chipCloud(chip_cloud_date)
                .selectedColor(Color.parseColor("#ff6900"))
                .selectedFontColor(Color.parseColor("#ffffff"))
                .deselectedColor(Color.parseColor("#e0e0e0"))
                .deselectedFontColor(Color.parseColor("#84837a"))
                .selectTransitionMS(500)
                .deselectTransitionMS(250)
                .labels(getResources().getStringArray(R.array.filter_labels))
                .mode(ChipCloud.Mode.SINGLE)
                .allCaps(false)
                .gravity(FlowLayout.Gravity.LEFT)
                .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                .chipListener(new ChipListener() {
                    @Override
                    public void chipSelected(int index) {
                        selected_date = ((Chip) chip_cloud_date.getChildAt(index)).getText().toString();

                    }

                    @Override
                    public void chipDeselected(int index) {
                    }
                })
                .build();
        // Lets the setData that follows the refresh replace the adapter contents even if a search
        // had set the flag false before the pause.
        SearchData = true;
        onRefresh();

        // Loads the list right away when the host reports the fragment as visible. The refresh
        // callbacks call setData again once server data has been stored.
        if (getUserVisibleHint()) {

            setData();
        }


    }

    /**
     * Setting the field to null after unregistering means the next onResume does not try to remove
     * the same receiver a second time.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (updateReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed()) {

            setData();
        }

    }

    /**
     * Rebuilds the tab spinner with fresh counts and installs the listener that loads the list for
     * the chosen tab. organization_id is re-read from preferences, so a change made in
     * PickOrganizationActivity takes effect here.
     */
    void setData() {
        organization_id = mPRefs.getInt("ORGANISATION_ID", 1);
        // The listener is attached before the new adapter and selection are set below, so the
        // selection those trigger reaches this listener.
        spr_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Tab 0 holds the active customers of the selected types; the empty last argument
                // is the search text.
                if (position == 0) {
                    models = new ArrayList<>();
                    models = db.getCustomerByCustomerType(organization_id, selected, "active", "");
                    // Sorting by customer id descending puts the newest first. Comparing ids 5 and
                    // 9 returns 9 - 5 = 4, so 9 is placed before 5.
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel lhs, CustomerModel rhs) {
                            return rhs.getCust_id() - lhs.getCust_id();
                        }
                    });
                    // During a search the adapter keeps the search results, but the tab titles
                    // below are still recounted from the database.
                    if (SearchData) {
                        adapter.addModels(models);
                    }
                    // Entry 0 carries its count in the title, for example "12 Active Customer".
                    // Entries 1 and 2 show their counts in parentheses in the second title.
                    spr_Adapter.getItem(0).setTitle1(db.getNoOfCusromers(organization_id, "active", selected) + " Active " + LABEL_Customer);
                    int hidden_count = db.getCustomerByCustomerType(organization_id, selected, "").size();
                    spr_Adapter.getItem(1).setTitle1(" Hidden " + LABEL_Customer);
                    spr_Adapter.getItem(1).setTitle2("(" + hidden_count + ")");
                    int noOfCusromers = db.getNoOfCusromers(organization_id, "inactive", selected);
                    spr_Adapter.getItem(2).setTitle1(" Inactive " + LABEL_Customer);
                    spr_Adapter.getItem(2).setTitle2("(" + noOfCusromers + ")");
                    spr_Adapter.notifyDataSetChanged();
                    // Saves the id of the last row as the paging cursor for additems. After the
                    // newest-first sort of ids 40, 31 and 12, the stored value is 12.
                    if (models.size() > 0)
                        mPRefs.edit().putInt("cust_db_start", models.get(models.size() - 1).getCust_id()).apply();
                } else if (spr_type.getSelectedItemPosition() == 1) {
                    models = new ArrayList<>();
                    models = db.getCustomerByCustomerType(organization_id, selected, "");
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel lhs, CustomerModel rhs) {
                            return rhs.getCust_id() - lhs.getCust_id();
                        }
                    });
                    if (SearchData) {
                        adapter.addModels(models);
                    }
                    spr_Adapter.getItem(1).setTitle1(" Hidden " + LABEL_Customer);
                    // adapter.getCount reports what the adapter holds, so while SearchData is
                    // false this count is the number of search results.
                    spr_Adapter.getItem(1).setTitle2("(" + adapter.getCount() + ")");
                    spr_Adapter.notifyDataSetChanged();
                } else if (spr_type.getSelectedItemPosition() == 2) {
                    // The active list set here is shown only until the inactive list below
                    // replaces it.
                    if (SearchData) {
                        adapter.addModels(db.getCustomerByCustomerType(organization_id, selected, "active", ""));
                    }
                    spr_Adapter.getItem(0).setTitle1(db.getNoOfCusromers(organization_id, "active", selected) + (db.getNoOfCusromers(organization_id, "active", selected) > 1 ? " Active " + LABEL_Customer + "s" : " Active " + LABEL_Customer));
                    int hidden_count = db.getCustomerByCustomerType(organization_id, selected, "").size();
                    spr_Adapter.getItem(1).setTitle1(" Hidden " + LABEL_Customer);
                    spr_Adapter.getItem(1).setTitle2("(" + hidden_count + ")");

                    // This query and sort supply the list that tab 2 ends up showing.
                    models = new ArrayList<>();
                    models = db.getCustomerByCustomerType(organization_id, selected, "inactive", "");
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel lhs, CustomerModel rhs) {
                            return rhs.getCust_id() - lhs.getCust_id();
                        }
                    });
                    if (SearchData) {
                        adapter.addModels(models);
                    }
                    spr_Adapter.getItem(2).setTitle1(" Inactive " + LABEL_Customer);
                    spr_Adapter.getItem(2).setTitle2("(" + adapter.getCount() + ")");
                    spr_Adapter.notifyDataSetChanged();
                } else if (spr_type.getSelectedItemPosition() == 3) {
                    // Unlike the branches above, this branch pushes a list to the adapter without
                    // checking SearchData, and then pushes again after sorting when SearchData is
                    // true.
                    adapter.addModels(db.getCustomerByCustomerType(organization_id, selected, "Pending", ""));

                    spr_Adapter.getItem(0).setTitle2(db.getNoOfCusromers(organization_id, "Pending", selected) + (db.getNoOfCusromers(organization_id, "active", selected) > 1 ? " Active " + LABEL_Customer + "s" : " Active " + LABEL_Customer));
                    int hidden_count = db.getCustomerByCustomerType(organization_id, selected, "Pending", "").size();
                    spr_Adapter.getItem(1).setTitle3(" Pending " + LABEL_Customer);
                    spr_Adapter.getItem(1).setTitle4("(" + hidden_count + ")");

                    models = new ArrayList<>();
                    models = db.getCustomerByCustomerType(organization_id, selected, "Pending", "");
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel lhs, CustomerModel rhs) {
                            return rhs.getCust_id() - lhs.getCust_id();
                        }
                    });
                    if (SearchData) {
                        adapter.addModels(models);
                    }
                    spr_Adapter.getItem(2).setTitle3(" Pending " + LABEL_Customer);
                    spr_Adapter.getItem(2).setTitle4("(" + adapter.getCount() + ")");
                    spr_Adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The text written here is what getView and the three sort methods read to choose the
        // daily, weekly, monthly or yearly figures.
        txt_left_title.setText(today_filter_list[today_filter_pos]);

        if (USER_TYPE == 4) {
            // For user type 4 the subtitle falls back from the organisation name to the user's
            // first name and then to Utils.getUser.
            String name = mPRefs.getString("ORGANISATION_NAME", mPRefs.getString("USER_FNAME", Utils.getUser(USER_TYPE)));
            txt_subtitle.setText(name);
        } else {
            String name = mPRefs.getString("ORGANISATION_NAME", "Select Org.");
            txt_subtitle.setText(name);
            txt_subtitle.setAllCaps(true);

        }

        if (getActivity() != null) {
            // This local list of spinner entries hides the models field of the same name.
            List<SpinnerModel> models = new ArrayList<>();


            // The entries are active, hidden and inactive, at positions 0, 1 and 2, which the tab
            // listener above branches on. The tab listener overwrites these placeholder titles
            // when it runs.
            models.add(new SpinnerModel(db.getNoOfCusromers(organization_id, "active", selected) + " Active " + LABEL_Customer, ""));
            models.add(new SpinnerModel("Hidden " + LABEL_Customer, ""));
            models.add(new SpinnerModel("Inactive " + LABEL_Customer, "(0)"));
            spr_Adapter = new SpinAdapter(getActivity(), spr_type, models);
            spr_type.setAdapter(spr_Adapter);
            // Calling setSelection with false selects without animation. Each setData returns the
            // spinner to the active tab.
            spr_type.setSelection(0, false);
            // The list shows empty_view whenever the adapter holds no rows.
            listview.setEmptyView(empty_view);

        }


    }

    /**
     * Only inflates the layout and opens the database here. The view is kept in the view field so
     * that init can wire it on every onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_customer, container, false);
        db = DatabaseHandler.getInstance(getActivity());
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        return view;
    }

    /**
     * Wires every view and listener from scratch. It runs at the start of each onResume, so chip
     * selections and search state do not survive a resume.
     */
    void init(View view) {
        // Clearing these four strings here means a reset or a resume starts the queries with no
        // type or status filter.
        selected = "";
        selected_int = "";
        selected_date = "";
        selected_status = "";
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        USER_TYPE = mPRefs.getInt("USER_TYPE_ID", 1);
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        LABEL_Customer = mPRefs.getString("lbl_Customer", "Customer");
        organization_id = mPRefs.getInt("ORGANISATION_ID", 1);
        empty_view = view.findViewById(R.id.ll_empty);
        RelativeLayout rr_sync = view.findViewById(R.id.rr_sync);


        // With customer_api true, the default, the sync notice is hidden and onRefresh fetches
        // from the server. With it false the notice shows and onRefresh only stops the spinner.
        if (mPRefs.getBoolean("customer_api", true)) {
            rr_sync.setVisibility(View.GONE);
        } else {
            rr_sync.setVisibility(View.VISIBLE);

        }
        ImageButton map_icon = view.findViewById(R.id.map_icon);

        map_icon.setOnClickListener(this);
        listview = view.findViewById(R.id.listview);
        Toolbar custom_toolbar = view.findViewById(R.id.custom_toolbar);
        spr_type = view.findViewById(R.id.spr_type);
        ImageButton ib_search = view.findViewById(R.id.ib_search);
        drawer_layout = view.findViewById(R.id.drawer_layout);
        // Locking the drawer closed stops the swipe gesture from opening it. iv_icon opens it in
        // code, and the apply and reset buttons close it.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        right_drawer = view.findViewById(R.id.right_drawer);
        btn_filter_apply = view.findViewById(R.id.btn_filter_apply);
        animatedIconView = view.findViewById(R.id.icon);
        Utils.setNotificationValues(getContext(), db, user_id, animatedIconView);

        TextView txt_title = view.findViewById(R.id.txt_title);
        // This local variable hides the LABEL_Customer field; both read the same preference.
        String LABEL_Customer = mPRefs.getString("lbl_Customer", "Customer");
        txt_title.setText(LABEL_Customer + " Type");
        TextView txt_reset = view.findViewById(R.id.txt_reset);
        txt_reset.setOnClickListener(this);
        Utils.setupUI(view.findViewById(R.id.bottomsheet), getActivity());
        chipCloud = view.findViewById(R.id.chip_cloud);
        chip_status = view.findViewById(R.id.chip_status);
        rating_bar = view.findViewById(R.id.rating_bar);
        chip_cloud_date = view.findViewById(R.id.chip_cloud_date);
        ((AppCompatActivity) (getActivity())).setSupportActionBar(custom_toolbar);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        setColorScheme(R.color.theme_color);
        view.findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.openDrawer(right_drawer);
            }
        });
        ll_searchview = view.findViewById(R.id.ll_searchview);
        searchView = view.findViewById(R.id.searchView);
        searchView.setQueryHint(getResources().getString(R.string.txt_lbl_search_for_updates));
        RelativeLayout ll_right_title = view.findViewById(R.id.ll_right_title);
        RelativeLayout rl_header_search = view.findViewById(R.id.rl_header_search);
        txt_left_title = view.findViewById(R.id.txt_left_title);
        TextView txt_main_title = view.findViewById(R.id.txt_main_title);
        ImageButton iv_arrow = view.findViewById(R.id.iv_arrow);
        bottomSheetLayout = view.findViewById(R.id.bottomsheet);

        TextView txt_add = view.findViewById(R.id.txt_add);
        txt_subtitle = view.findViewById(R.id.txt_subtitle);
        txt_main_title.setText(LABEL_Customer);
        // Only user types 1, 2 and 3 can open the organisation picker from the header. For other
        // types the arrow stays invisible but keeps its space in the layout.
        if (USER_TYPE == 1 || USER_TYPE == 2 || USER_TYPE == 3) {
            iv_arrow.setVisibility(View.VISIBLE);
            rl_header_search.setOnClickListener(this);
        } else {
            iv_arrow.setVisibility(View.INVISIBLE);
        }
        txt_add.setOnClickListener(this);
        ib_search.setOnClickListener(this);
        searchView.setOnClickListener(this);
        ll_right_title.setOnClickListener(this);
        btn_filter_apply.setOnClickListener(this);
        txt_left_title.setOnClickListener(this);
        ckb1 = view.findViewById(R.id.ckb1);
        ckb2 = view.findViewById(R.id.ckb2);
        ckb3 = view.findViewById(R.id.ckb3);
        ckb4 = view.findViewById(R.id.ckb4);

        ckb1.setOnClickListener(this);
        ckb2.setOnClickListener(this);
        ckb3.setOnClickListener(this);
        ckb4.setOnClickListener(this);
        // Sort checkbox backgrounds start fully transparent. onClick later sets the chosen box to
        // 255 to highlight it.
        ckb1.getBackground().setAlpha(0);
        ckb2.getBackground().setAlpha(0);
        ckb3.getBackground().setAlpha(0);
        ckb4.getBackground().setAlpha(0);

        ArrayList<FilterModel> filterModelArrayList = new ArrayList<FilterModel>();
        for (int i = 0; i < 10; i++) {
            FilterModel model = new FilterModel();
            model.setName("Today");
            filterModelArrayList.add(model);
        }
        // A new adapter is created on every init. The swipe menu and click handlers installed next
        // read rows from this adapter.
        adapter = new customAdapter(getActivity());
        listview.setAdapter(adapter);
        listviewLinsner();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting only marks the search as active; the list already follows every text
                // change below.
                SearchData = false;
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                SearchData = false;
                // Reloads the current tab with the query s and replaces the adapter contents
                // whatever SearchData holds. On the active tab the title shows the number of
                // matches while s is non-empty, and goes back to the database count when the query
                // is cleared.
                if (spr_type.getSelectedItemPosition() == 0) {
                    models = new ArrayList<>();
                    models = db.getCustomerByCustomerType(organization_id, selected, "active", s);
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel lhs, CustomerModel rhs) {
                            return rhs.getCust_id() - lhs.getCust_id();
                        }
                    });

                    adapter.addModels(models);
                    spr_Adapter.getItem(0).setTitle1((s.length() > 0 ? adapter.getCount() : db.getNoOfCusromers(organization_id, "active", selected)) + " Active " + LABEL_Customer);

                    spr_Adapter.notifyDataSetChanged();
                } else if (spr_type.getSelectedItemPosition() == 1) {
                    models = new ArrayList<>();
                    models = db.getCustomerByCustomerType(organization_id, selected, s);
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel lhs, CustomerModel rhs) {
                            return rhs.getCust_id() - lhs.getCust_id();
                        }
                    });

                    adapter.addModels(models);
                    spr_Adapter.getItem(1).setTitle1(" Hidden " + LABEL_Customer);
                    spr_Adapter.getItem(1).setTitle2("(" + adapter.getCount() + ")");
                    spr_Adapter.notifyDataSetChanged();
                } else if (spr_type.getSelectedItemPosition() == 2) {
                    models = new ArrayList<>();
                    models = db.getCustomerByCustomerType(organization_id, selected, "inactive", s);
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel lhs, CustomerModel rhs) {
                            return rhs.getCust_id() - lhs.getCust_id();
                        }
                    });

                    adapter.addModels(models);
                    spr_Adapter.getItem(2).setTitle1(" Inactive " + LABEL_Customer);
                    spr_Adapter.getItem(2).setTitle2("(" + adapter.getCount() + ")");
                    spr_Adapter.notifyDataSetChanged();
                }

                return false;
            }
        });
        // Pages in more rows when the user scrolls down to the end of the list.
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int mLastFirstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

                // Counts as a downward scroll only when the first visible row index grows. Upward
                // scrolls and repeat calls at the same position do not trigger a load.
                if (this.mLastFirstVisibleItem < firstVisibleItem) {
                    Log.i("SCROLLING DOWN", "TRUE");
                    // The end of the list is reached when first visible plus visible count equals
                    // the total. For example 20 + 5 = 25 out of 25 rows.
                    if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount != 0) {
                        if (!flag_loading) {
                            SearchData = true;
                            // Lists shorter than 25 rows are not paged. Reaching the bottom still
                            // sets SearchData back to true.
                            if (models.size() >= 25) {
                                flag_loading = true;
                                additems();
                            }
                        }
                    }
                }

                if (this.mLastFirstVisibleItem > firstVisibleItem) {
                    Log.i("SCROLLING UP", "TRUE");
                }
                this.mLastFirstVisibleItem = firstVisibleItem;
            }
        });
    }

    /**
     * Shared list of customers, reassigned by setData, search, filter apply and additems. The
     * adapter usually holds this same list object, because addModels keeps the reference instead
     * of copying it.
     */
    List<CustomerModel> models;

    /**
     * Loads the next page on a background thread from the cursor saved in preferences, then merges
     * it on the UI thread.
     */
    void additems() {
        // Falls back to 10 when no cursor has been saved yet.
        cust_db_start = mPRefs.getInt("cust_db_start", 10);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Unlike the tab queries, this one filters by selected_status, and it passes the
                // cursor as a fifth argument.
                final List<CustomerModel> models_temp = db.getCustomerByCustomerType(organization_id, selected, selected_status, "", cust_db_start);
                Activity activity = getActivity();
                // If the fragment has been detached, the flag is cleared so a later scroll can
                // load again, and the rows are dropped.
                if (activity == null) {
                    flag_loading = false;
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Adds the new rows to models. When that is the adapter's list,
                        // notifyDataSetChanged shows them, after the list has been sorted newest
                        // first again.
                        models.addAll(models_temp);
                        Collections.sort(models, new Comparator<CustomerModel>() {
                            @Override
                            public int compare(CustomerModel lhs, CustomerModel rhs) {
                                return rhs.getCust_id() - lhs.getCust_id();
                            }
                        });
                        adapter.notifyDataSetChanged();
                        // The cursor only moves when rows came back. After an empty batch the next
                        // bottom reach queries the same start again.
                        if (models_temp.size() > 0)
                            mPRefs.edit().putInt("cust_db_start", models_temp.get(models_temp.size() - 1).getCust_id()).apply();
                        flag_loading = false;

                    }
                });

            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Colours for the sort checkboxes: dark marks the chosen box, theme colour marks the
        // others.
        int dark_color = ContextCompat.getColor(getActivity(), R.color.dark_color);
        int theme_color = ContextCompat.getColor(getActivity(), R.color.theme_color);
        switch (v.getId()) {


            case R.id.btn_filter_apply:
                // Applies the drawer filters: the type and status strings choose the rows, and the
                // rating bar chooses the order.
                drawer_layout.closeDrawer(right_drawer);
                models = new ArrayList<>();
                models = db.getCustomerByCustomerType(organization_id, selected, selected_status, "");
                Collections.sort(models, new Comparator<CustomerModel>() {
                    @Override
                    public int compare(CustomerModel lhs, CustomerModel rhs) {
                        return rhs.getCust_id() - lhs.getCust_id();
                    }
                });
                // A rating above 3 sorts from low to high, otherwise from high to low.
                // Collections.sort is stable, so customers with equal ratings keep the
                // newest-first order from the sort above. With the bar at 2, ratings 4 (id 9), 4
                // (id 5) and 2 come out in that order.
                if (rating_bar.getRating() > 3) {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel lhs, CustomerModel rhs) {
                            return Float.compare(lhs.getCustomer_rating(), rhs.getCustomer_rating());
                        }
                    });
                } else {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel lhs, CustomerModel rhs) {
                            return Float.compare(rhs.getCustomer_rating(), lhs.getCustomer_rating());
                        }
                    });
                }

                // The filtered list replaces the adapter contents even while a search is active.
                adapter.addModels(models);

                spr_Adapter.getItem(0).setTitle1(db.getNoOfCusromers(organization_id, "active", selected) + " Active " + LABEL_Customer);
                int hidden_count = db.getCustomerByCustomerType(organization_id, selected, "").size();
                spr_Adapter.getItem(1).setTitle1(" Hidden " + LABEL_Customer);
                spr_Adapter.getItem(1).setTitle2("(" + hidden_count + ")");
                int noOfCusromers = db.getNoOfCusromers(organization_id, "inactive", selected);
                spr_Adapter.getItem(2).setTitle1(" Inactive " + LABEL_Customer);
                spr_Adapter.getItem(2).setTitle2("(" + noOfCusromers + ")");
                spr_Adapter.notifyDataSetChanged();
                // The filtered list also moves the paging cursor, so additems continues after its
                // last id.
                if (models.size() > 0)
                    mPRefs.edit().putInt("cust_db_start", models.get(models.size() - 1).getCust_id()).apply();

                break;
            case R.id.ckb1:
                ckb1.setTextColor(dark_color);
                ckb2.setTextColor(theme_color);
                ckb3.setTextColor(theme_color);
                ckb4.setTextColor(theme_color);
                // Only the clicked box is highlighted; the other three are faded back to
                // transparent.
                ckb1.getBackground().setAlpha(255);
                ckb2.getBackground().setAlpha(0);
                ckb3.getBackground().setAlpha(0);
                ckb3.getBackground().setAlpha(0);
                ckb4.getBackground().setAlpha(0);

                // A click flips the checkbox. Checked sorts names A to Z and unchecked sorts Z to
                // A, ignoring case.
                boolean filterByName = ((CheckBox) v).isChecked();
                adapter.mFilterbyName(filterByName);
                break;
            case R.id.ckb2:
                ckb2.setTextColor(dark_color);
                ckb1.setTextColor(theme_color);
                ckb3.setTextColor(theme_color);
                ckb4.setTextColor(theme_color);
                ckb1.getBackground().setAlpha(0);
                ckb2.getBackground().setAlpha(255);
                ckb3.getBackground().setAlpha(0);
                ckb4.getBackground().setAlpha(0);
                // Sorts by visit count for the period shown in txt_left_title, ascending when
                // checked and descending when not.
                boolean filterbyVisit = ((CheckBox) v).isChecked();
                adapter.mFilterbyVisit(filterbyVisit);
                break;
            case R.id.ckb3:
                ckb3.setTextColor(dark_color);
                ckb1.setTextColor(theme_color);
                ckb2.setTextColor(theme_color);
                ckb4.setTextColor(theme_color);
                ckb1.getBackground().setAlpha(0);
                ckb2.getBackground().setAlpha(0);
                ckb3.getBackground().setAlpha(255);
                ckb4.getBackground().setAlpha(0);
                // Same as the visit sort, but on order counts for the current period.
                boolean filterByOrder = ((CheckBox) v).isChecked();
                adapter.mFilterbyOrder(filterByOrder);
                break;
            case R.id.ckb4:
                ckb4.setTextColor(dark_color);
                ckb1.setTextColor(theme_color);
                ckb2.setTextColor(theme_color);
                ckb3.setTextColor(theme_color);
                ckb1.getBackground().setAlpha(0);
                ckb2.getBackground().setAlpha(0);
                ckb3.getBackground().setAlpha(0);
                ckb4.getBackground().setAlpha(255);
                // Same as the visit sort, but on total price for the current period.
                boolean filterByOrderAmt = ((CheckBox) v).isChecked();
                adapter.mFilterbyAmt(filterByOrderAmt);
                break;
            case R.id.ib_search:
                // Shows or hides the search bar; its query and results are left as they are.
                if (ll_searchview.getVisibility() == View.VISIBLE) {
                    ll_searchview.setVisibility(View.GONE);
                } else {
                    ll_searchview.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.txt_reset:
                // The chip modes are set to NONE briefly; onResume below rebuilds all three chip
                // clouds with their configured modes and no chips selected.
                chipCloud.setMode(ChipCloud.Mode.NONE);
                chip_status.setMode(ChipCloud.Mode.NONE);
                chip_cloud_date.setMode(ChipCloud.Mode.NONE);
                selected = "";
                selected_int = "";
                selected_date = "";
                selected_status = "";
                // Sets the rating bar's star count to zero before the screen reloads.
                rating_bar.setNumStars(0);
                drawer_layout.closeDrawer(right_drawer);
                onResume();
                break;
            case R.id.txt_left_title:
                // Moves to the next period and wraps around. From Yearly at index 3, the next
                // value 4 equals the array length, so it goes back to 0 (Today).
                today_filter_pos = today_filter_pos + 1;
                if (today_filter_list.length == today_filter_pos) {
                    today_filter_pos = 0;

                }
                txt_left_title.setText(today_filter_list[today_filter_pos]);
                // Reloading redraws the rows, because getView and the sorts read the new title
                // text.
                onResume();
                break;
            case R.id.txt_add:
                startActivity(new Intent(getActivity(), CreateCustomerActivity.class));
                break;
            case R.id.rl_header_search:
                // When the user comes back from the picker, onResume reads the new
                // ORGANISATION_ID, and setData uses it.
                startActivity(new Intent(getActivity(), PickOrganizationActivity.class));
                break;
            case R.id.map_icon:
                startActivity(new Intent(getActivity(), CustomerOnMapActivity.class)
                        .putExtra("type", "customer"));

                break;
            case R.id.searchView:
                searchView.setIconified(false);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // White text marks a checked button and the dark colour marks an unchecked one.
        buttonView.setTextColor(ContextCompat.getColor(getActivity(), isChecked ? android.R.color.white : R.color.dark_color));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onRefresh() {
        // Shows the spinner first. Every path below clears it, either directly or from the refresh
        // callbacks.
        swipeRefreshLayout.setRefreshing(true);
        if (Utils.isOnline(getActivity())) {
            if (mPRefs.getBoolean("customer_api", true)) {
                // Starts both fetches. InsertDataAsyncTask asks only for changes since the stored
                // timestamp, while getData requests the list with an empty mdf_dt_time. Each one
                // finishes by stopping the spinner and calling setData, so the list can reload
                // twice.
                new InsertDataAsyncTask().execute();
                getData();
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

            }
        } else {
            // Offline, the spinner is stopped and Utils.noInternetDialog is shown; the local list
            // stays as it is.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
            Utils.noInternetDialog(getContext());

        }

    }

    /**
     * Installs the swipe menu, its click routing, and the plain row click that opens the customer
     * detail screen.
     */
    void listviewLinsner() {
        // The menu items are added in the order visit, remote visit, comment, which gives indexes
        // 0, 1 and 2 in onMenuItemClick.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                // create "visit" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity());
                // set item background
                openItem.setWidth((int) getResources().getDimension(R.dimen.swipe_row_width));
                openItem.setBackground(R.drawable.visitimages);

                // add to menu
                menu.addMenuItem(openItem);

                // create "remote visit" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity());
                // set item background
                deleteItem.setWidth((int) getResources().getDimension(R.dimen.swipe_row_width));
                deleteItem.setBackground(R.drawable.remoteactivity);

                // add to menu
                menu.addMenuItem(deleteItem);

                SwipeMenuItem addcomment = new SwipeMenuItem(
                        getActivity());
                // set item background
                addcomment.setWidth((int) getResources().getDimension(R.dimen.swipe_row_width));
                addcomment.setBackground(R.drawable.commment);

                // add to menu
                menu.addMenuItem(addcomment);
            }
        };
        // set creator
        listview.setMenuCreator(creator);
        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                final CustomerModel model = adapter.getItem(position);
                searchView.clearFocus();

                // Rows whose status reads Pending, Rejected or inactive get a toast naming the
                // status instead of any menu action.
                if (adapter.models.get(position) != null && (adapter.models.get(position).getStatus_name() != null && adapter.models.get(position).getStatus_name().equalsIgnoreCase("Pending")) || adapter.models.get(position).getStatus_name().equalsIgnoreCase("Rejected") || adapter.models.get(position).getStatus_name().equalsIgnoreCase("inactive")) {
                    Toast.makeText(getContext(), "Customer status is " + adapter.models.get(position).getStatus_name(), Toast.LENGTH_SHORT).show();
                } else {
                    // For user types other than 1 and 2, a non-empty CHECK_IN_TIME for which
                    // Utils.comp returns true sends every swipe action to
                    // Utils.showCheckInDialogBox.
                    if (USER_TYPE != 2 && USER_TYPE != 1 && (mPRefs.getString("CHECK_IN_TIME", "0") != null && !mPRefs.getString("CHECK_IN_TIME", "0").isEmpty()) && Utils.comp(mPRefs.getString("CHECK_IN_TIME", "0"), mPRefs)) {
                        Utils.showCheckInDialogBox(model, getContext(), "visit", true);
                    } else {
                        // A customer flagged is_offline gets a toast and no action.
                        if (model.is_offline) {
                            Toast.makeText(getContext(), "Customer Info Not Found. Please Connect Internet!", Toast.LENGTH_SHORT).show();
                        } else {
                            switch (index) {

                                case 0:
                                    // User types 3, 4, 6 and 8 need the CHECK_IN preference set
                                    // before a visit opens; otherwise the check-in dialog is shown
                                    // for a "visit".
                                    if (USER_TYPE == 4 || USER_TYPE == 6 || USER_TYPE == 8 || USER_TYPE == 3) {
                                        if (mPRefs.getBoolean("CHECK_IN", false)) {
                                            // Started with request code 100, so onActivityResult
                                            // can start a live photo when the visit screen returns
                                            // "LivePicture".
                                            startActivityForResult(new Intent(getContext(), VisitInMenuActivity.class)
                                                    .putExtra("model", model)
                                                    .putExtra("customerId", String.valueOf(model.getCust_id()))
                                                    .putExtra("cust_sup_type", "customer")
                                                    .putExtra("cust_type_id", String.valueOf(model.getCust_type_id()))
                                                    .putExtra("Visit_in_Type", "visit"), 100);
                                        } else {
                                            Utils.showCheckInDialogBox(model, getContext(), "visit", false);
                                        }

                                    } else {
                                        startActivity(new Intent(getContext(), VisitInMenuActivity.class)
                                                .putExtra("model", model)
                                                .putExtra("customerId", String.valueOf(model.getCust_id()))
                                                .putExtra("cust_sup_type", "customer")
                                                .putExtra("cust_type_id", String.valueOf(model.getCust_type_id()))
                                                .putExtra("Visit_in_Type", "visit"));
                                    }
                                    break;
                                case 1:
                                    // The remote visit follows the same check-in rule as the
                                    // visit, with the Visit_in_Type extra set to "remote".
                                    if (USER_TYPE == 4 || USER_TYPE == 6 || USER_TYPE == 8 || USER_TYPE == 3) {
                                        if (mPRefs.getBoolean("CHECK_IN", false)) {
                                            startActivityForResult(new Intent(getContext(), VisitInMenuActivity.class)
                                                    .putExtra("cust_sup_type", "customer")
                                                    .putExtra("cust_type_id", String.valueOf(model.getCust_type_id()))
                                                    .putExtra("customerId", String.valueOf(model.getCust_id()))
                                                    .putExtra("model", model)
                                                    .putExtra("Visit_in_Type", "remote"), 100);
                                        } else {
                                            Utils.showCheckInDialogBox(model, getContext(), "remote", false);
                                        }
                                    } else {
                                        // For other user types the remote visit is also started
                                        // for result 100, with cust_sup_type "Customer"
                                        // capitalised.
                                        startActivityForResult(new Intent(getContext(), VisitInMenuActivity.class)
                                                .putExtra("cust_sup_type", "Customer")
                                                .putExtra("model", model)
                                                .putExtra("cust_type_id", String.valueOf(model.getCust_type_id()))
                                                .putExtra("customerId", String.valueOf(model.getCust_id()))
                                                .putExtra("Visit_in_Type", "remote"), 100);
                                    }

                                    break;
                                case 2:
                                    // Opens the comment screen with the customer's id and name.
                                    Intent in = new Intent(getContext(), AddCommentActivity.class);
                                    in.putExtra("cust_id", model.getCust_id());
                                    in.putExtra("cust_sup_name", model.getCust_name());
                                    getContext().startActivity(in);
                                    break;
                            }
                        }
                    }
                }
                // Returning false lets SwipeMenuListView close the open menu after the click.
                return false;
            }
        });

        // set SwipeListener
        listview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // Opens the menu as soon as a swipe starts, instead of waiting for the swipe to
                // end.
                listview.smoothOpenMenu(position);

            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });
        listview.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {

            }

            @Override
            public void onMenuClose(int position) {

            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the search focus so the keyboard does not stay over the next screen.
                searchView.clearFocus();
                CustomerModel model = adapter.getItem(position);

                // The detail screen receives the id twice: as the string "custumerId" and as the
                // int "id".
                Intent intent = new Intent(getActivity(), CustomerSubActivity.class);
                intent.putExtra("title", model.getCust_name());
                intent.putExtra("type_id", model.getCust_type_id());
                intent.putExtra("cust_sup_type", "Customer");
                intent.putExtra("custumerId", String.valueOf(model.getCust_id()));
                intent.putExtra("id", model.getCust_id());
                startActivity(intent);
            }
        });

    }

    /**
     * Shows a bottom sheet of actions for the row at pos. The second option is the opposite of the
     * customer's current status.
     */
    void showmoreselection(final int pos) {


        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_chatmore, null);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetLayout.isSheetShowing()) {
                    bottomSheetLayout.dismissSheet();
                }
            }
        });
        String title_status = "";
        // Status names are compared without case. Only "active" gives "Mark as Inactive"; any
        // other status gives "Mark as Active".
        if (adapter.getItem(pos).getStatus_name().toLowerCase().equalsIgnoreCase("active")) {
            title_status = "Mark as Inactive";
        } else {
            title_status = "Mark as Active";
        }
        ListView listOptions = (ListView) view.findViewById(R.id.listview);
        LinkedList<String> options;
        options = new LinkedList<>(Arrays.asList("View Order", title_status, "Activities", "Access", "Live Image"));
        final ArrayAdapter<String> adapter_options = new ArrayAdapter<String>(getActivity(), R.layout.row_popup_chat, options);
        listOptions.setAdapter(adapter_options);
        final String finalTitle_status = title_status;
        listOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This local selected holds the option text and hides the type-filter field of the
                // same name.
                String selected = adapter_options.getItem(position);
                CustomerModel model = adapter.getItem(pos);
                // Kept in the field so that a live photo taken through this sheet is uploaded
                // against this customer.
                cust_id = model.getCust_id();
                if (selected.equals(finalTitle_status)) {
                    if (Utils.isOnline(getActivity())) {
                        // Sends the opposite status, inactive for an active customer and active
                        // otherwise. Offline, only a toast is shown.
                        changeStatus(model.getCust_id(), model.getStatus_name().toLowerCase().equalsIgnoreCase("active") ? "inactive" : "active", user_id, comp_id, mPRefs.getString("TOKEN", ""));
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

                    }
                } else if (selected.equals("Access")) {
                    Intent intent = new Intent(getActivity(), CustomerSubActivity.class);
                    // FRAGMENT_ID picks the tab of CustomerSubActivity: 2 for access, 4 for
                    // orders, 0 for activities.
                    intent.putExtra("FRAGMENT_ID", 2);
                    intent.putExtra("title", model.getCust_name());
                    intent.putExtra("type_id", model.getCust_type_id());
                    intent.putExtra("id", model.getCust_id());
                    startActivity(intent);
                } else if (selected.equals("View Order")) {
                    // The order screen opens only when activity 2 is available both in general and
                    // for this customer's type. If the type check fails, nothing happens and no
                    // toast is shown.
                    if (db.CheckActivityAvailable(2)) {
                        if (db.CheckActivityAvailableInCustomerType(model.getCust_type_id(), 2)) {
                            Intent intent = new Intent(getActivity(), CustomerSubActivity.class);
                            intent.putExtra("FRAGMENT_ID", 4);
                            intent.putExtra("title", model.getCust_name());
                            intent.putExtra("type_id", model.getCust_type_id());
                            intent.putExtra("id", model.getCust_id());
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(getContext(), "Activity not Available...!", Toast.LENGTH_SHORT).show();
                    }

                } else if (selected.equals("Activities")) {
                    Intent intent = new Intent(getActivity(), CustomerSubActivity.class);
                    intent.putExtra("FRAGMENT_ID", 0);
                    intent.putExtra("title", model.getCust_name());
                    intent.putExtra("type_id", model.getCust_type_id());
                    intent.putExtra("id", model.getCust_id());
                    startActivity(intent);
                } else if (selected.equalsIgnoreCase("Live Image")) {
                    livePic();
                }
                // The sheet is dismissed after any option, including the status change, which
                // finishes on its own thread.
                if (bottomSheetLayout.isSheetShowing()) {
                    bottomSheetLayout.dismissSheet();
                }
            }
        });
        bottomSheetLayout.showWithSheetView(view);
    }

    /**
     * Prepares a live photo: it asks for storage permission, reads the device location into
     * latitude and longitude, and then opens the camera or asks for camera permission. When
     * location is unavailable the settings dialogs are shown, but the camera step still runs with
     * the earlier coordinates.
     */
    private void livePic() {

        Log.e("camera", "imagebar");
        verifyStoragePermissions(getActivity());
        tracker = new LocationTracker(getContext(), getActivity());
        if (!tracker.canGetLocation()) {
            tracker.showSettingsAlert();
        } else {
            if (!tracker.canAppGetLocation()) {
                tracker.showAppSettingsAlert();
            } else {
                double tsLong = tracker.getLatitude();
                double tsLat = tracker.getLongitude();
                latitude = String.valueOf(tsLong);
                longitude = String.valueOf(tsLat);

                // A first reading of 0.0 for both coordinates is read once more from the same
                // tracker. The second reading is kept even if it is still 0.0.
                if (longitude.equalsIgnoreCase("0.0") && latitude.equalsIgnoreCase("0.0")) {

                    double tsLong_here = tracker.getLatitude();
                    double tsLat_here = tracker.getLongitude();
                    latitude = String.valueOf(tsLong_here);
                    longitude = String.valueOf(tsLat_here);

                }
            }
        }

        // From Android M on, the camera permission is checked at runtime. A denial leads to
        // onRequestPermissionsResult code 99, and a grant there opens the camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 99);
            } else {
                dispatchTakePictureIntent();
            }
        } else {
            dispatchTakePictureIntent();
        }
    }

    /**
     * Creates a new temporary file named customer_live_image plus random digits, ending in .jpg,
     * in the app's external Pictures directory. Its path is recorded for galleryAddPic and for the
     * upload.
     */
    private File createImageFile() throws IOException {
        String imageFileName = "customer_live_image";
        File image = File.createTempFile(imageFileName, ".jpg", getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        mCurrentPhotoPath = image.getAbsolutePath();
        Log.d("imageFilePath", mCurrentPhotoPath);
        return image;
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Goes on only when some app can handle ACTION_IMAGE_CAPTURE. If none can, or the file
        // cannot be created, nothing is started and no message is shown.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    /**
     * Runs after a successful capture. It asks the media scanner to index the photo, then
     * compresses and uploads it.
     */
    private void galleryAddPic() {

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(mCurrentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        getActivity().sendBroadcast(mediaScanIntent);
        new ImageCompression().execute(String.valueOf(mCurrentPhotoPath));
        Log.e("path", String.valueOf(mCurrentPhotoPath));
    }


    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both read and write access are requested together whenever write access is missing.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Requests with code 1. onRequestPermissionsResult acts only on code 99, so the result for
     * code 1 passes through the switch without any action.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 99:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getContext(), "camera permission granted", Toast.LENGTH_LONG).show();
                    dispatchTakePictureIntent();
                } else {
                    Toast.makeText(getContext(), "camera permission denied", Toast.LENGTH_LONG).show();
                }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            // RESULT_OK means the photo was written to mCurrentPhotoPath.
            if (resultCode == Activity.RESULT_OK) {
                galleryAddPic();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        }
        // When a visit screen returns "LivePicture" in its result extra, a new live photo starts.
        // The toast is shown for any OK result with code 100.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (data.getStringExtra("result").equals("LivePicture")) {
                livePic();
            }
            Toast.makeText(getContext(), "From Preview Actitvity", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Sends the status change on a background thread. Only a response with success true updates
     * the local row and reloads the screen. A null response, success false or bad JSON changes
     * nothing, and the last is only printed.
     */
    void changeStatus(final int cust_id, final String status, final String logged_in_userid, final String comp_id, final String token) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                String strRes = WebAccess.executeGetRequest("customer/action?id=" + cust_id + "&val=" + status + "&logged_in_userid=" + logged_in_userid + "&comp_id=" + comp_id, token);
                if (strRes != null) {
                    try {
                        JSONObject jObj = new JSONObject(strRes);
                        if (jObj.getBoolean("success")) {
                            final String msg = jObj.getJSONObject("response").getString("message");
                            // The local database is updated before the reload, so the list shows
                            // the new status without a server refresh.
                            db.changeCustStatus(cust_id, status, status);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                    // onResume is reused to reload the list and the counts.
                                    onResume();

                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Same flow as changeStatus, but it goes through WebAccess.hideAndUnhideCustomer and updates
     * the hidden value val locally.
     */
    void markhideunhide(final int cust_id, final int val, final String logged_in_userid, final String comp_id, final String token) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                String strRes = WebAccess.hideAndUnhideCustomer(cust_id, val, logged_in_userid, comp_id, token);
                if (strRes != null) {
                    try {
                        JSONObject jObj = new JSONObject(strRes);

                        if (jObj.getBoolean("success")) {
                            final String msg = jObj.getJSONObject("response").getString("message");
                            db.hideUnhide_cust(cust_id, val);

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                    onResume();

                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Fetches the customer list on a background thread and writes every customer into the local
     * database. Existing ids are updated and new ids are inserted. The spinner stops and the list
     * reloads afterwards.
     */
    void getData() {
        // A one-element array lets the thread store the server timestamp in a final local variable
        // that the UI runnable can read.
        final String[] time_stamp_obj = {""};
        new Thread(new Runnable() {
            @Override
            public void run() {
                String time_stamp = mPRefs.getString("timestamp_customer", "");
                // The request is sent with an empty mdf_dt_time, so it does not use the stored
                // timestamp the way InsertDataAsyncTask does.
                String strRes = WebAccess.executeGetRequest("customer/lists?logged_in_userid=" + user_id + "&comp_id=" + comp_id + "&mdf_dt_time=", mPRefs.getString("TOKEN", ""));
                if (strRes != null) {
                    try {
                        JSONObject jObj = new JSONObject(strRes);
                        if (jObj.getBoolean("success")) {
                            JSONObject response_obj = jObj.getJSONObject("response");
                            JSONArray array = response_obj.getJSONArray("result");
                            // The new timestamp is read before the loop, so a parse failure inside
                            // the loop still leaves it set.
                            time_stamp_obj[0] = jObj.getString("mdf_dt_time");
                            Log.e("timer", array.toString());
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject customer = array.getJSONObject(i);
                                // A missing customer_rating is stored as 0.0, which getView treats
                                // as no rating and hides the rating bar.
                                double ratings = 0.0;
                                if (customer.has("customer_rating")) {
                                    ratings = customer.optDouble("customer_rating");
                                }

                                JSONArray cust_info = customer.getJSONArray("cust_info");
                                // Only the first entry of cust_info is stored for each customer.
                                JSONObject cust_one = cust_info.getJSONObject(0);
                                // Customers already stored locally are updated; unknown ids go to
                                // the insert branch below.
                                if (db.CheckIdAvailableinCustomer(cust_one.getInt("cust_id"))) {
                                    float discountPercentage = 0.0f;
                                    // The special discount is parsed from its string form; an
                                    // empty or missing value stays 0.0.
                                    if (cust_one.optString("cust_special_disc_per") != null && !cust_one.optString("cust_special_disc_per").isEmpty() && !cust_one.optString("cust_special_disc_per").equals(""))
                                        discountPercentage = Float.parseFloat(cust_one.optString("cust_special_disc_per"));
                                    int customer_id = db.updateCustomersByAPI(cust_one.getInt("cust_id"), cust_one.getString("cust_name"), getProfileImages(cust_one.optJSONArray("cust_pic_lst")), cust_one.getInt("org_id"), cust_one.getString("org_name"), cust_one.optInt("cust_type_id"), cust_one.getString("cust_type_name"), cust_one.optInt("route_id"), cust_one.getString("route_name"), cust_one.optInt("cust_status"), cust_one.getString("status_name"),
                                            customer.getString("add_dt"), customer.getString("user_fname"), cust_one.getString("cust_latitude"), cust_one.getString("cust_longitude"), cust_one.getString("cust_cont_name"), cust_one.getString("cust_cont_number"), cust_one.getString("cust_cont_email"), cust_one.getString("cust_alt_cont_name"), cust_one.getString("cust_alt_cont_number"), cust_one.getString("cust_alt_cont_email"), "", "", cust_one.getString("cust_normal_address"), cust_one.getString("cust_land_address"), cust_one.getString("cust_state_address"), cust_one.getString("cust_city_address"), cust_one.getString("cust_pincode_address"), cust_one.getString("cust_drug_lic_no"), cust_one.getString("cust_tin_no"), cust_one.getString("cust_estab_no"), cust_one.getString("cust_vat_no"), cust_one.getString("cust_remarks"), "1", cust_one.getString("cust_special_disc_applicable"), discountPercentage, cust_one.getString("cust_user_name"), cust_one.getString("cust_user_number"), cust_one.getString("cust_user_email"), cust_one.getInt("hidden"), cust_one.getInt("visit_count"), cust_one.getInt("total_order_count"), cust_one.getInt("total_price"), cust_one.getInt("order_count"), cust_one.optInt("daily_visit_count"), cust_one.optInt("daily_order_count"), cust_one.optInt("daily_total_price"), cust_one.optInt("weekly_visit_count"), cust_one.optInt("weekly_order_count"), cust_one.optInt("weekly_total_price"), cust_one.optInt("monthly_visit_count"), cust_one.optInt("monthly_order_count"), cust_one.optInt("monthly_total_price"), cust_one.optInt("yearly_visit_count"), cust_one.optInt("yearly_order_count"), cust_one.optInt("yearly_total_price"), false, "", ratings);
                                    // A result of -1 from the database skips all the assignment
                                    // updates for that customer.
                                    if (customer_id != -1) {
                                        JSONArray supplst = cust_one.getJSONArray("supplst");
                                        // Existing supplier links are deleted before the server's
                                        // list is added, so re-syncing does not duplicate them.
                                        // The salesman list below is handled the same way.
                                        db.deleteAssignSupplierCustomer(customer.getInt("cust_id"));
                                        for (int k = 0; k < supplst.length(); k++) {
                                            JSONObject jsonObject = supplst.getJSONObject(k);
                                            db.addAssignSupplierListCustomer(jsonObject.getInt("sup_id"), jsonObject.getString("sup_name"), jsonObject.optString("sup_normal_address"), jsonObject.optString("sup_land_address"), jsonObject.optString("sup_state_address"), jsonObject.optString("sup_city_address"), jsonObject.optString("sup_pincode_address"), customer.getInt("cust_id"));
                                        }
                                    }
                                    if (customer_id != -1) {
                                        JSONArray assignsalesmanlst = cust_one.getJSONArray("assignsalesmanlst");
                                        db.deleteAssignSalesmanCustomer(customer.getInt("cust_id"));
                                        for (int l = 0; l < assignsalesmanlst.length(); l++) {
                                            JSONObject jsonObject1 = assignsalesmanlst.getJSONObject(l);
                                            db.addAssignSalesmanListCustomer(jsonObject1.getInt("user_id"), jsonObject1.getString("user_fname"), jsonObject1.getString("user_profile_pic"), jsonObject1.getInt("route_count"), jsonObject1.getInt("customer_count"), customer.getInt("cust_id"));
                                        }
                                    }
                                    if (customer_id != -1) {
                                        // last_ord_sup_assign_details is optional; when it is
                                        // absent, the stored last-order supplier is left as it
                                        // was.
                                        JSONArray array1 = customer.optJSONArray("last_ord_sup_assign_details");
                                        if (array1 != null)
                                            for (int j = 0; j < array1.length(); j++) {
                                                JSONObject jsonObject1 = array1.getJSONObject(j);
                                                db.updateCustomerLastOrderSupplier(cust_one.getInt("cust_id"), jsonObject1.optInt("sup_id"), jsonObject1.optString("sup_name"));

                                            }
                                    }
                                } else {
                                    float discountPercentage = 0.0f;
                                    if (cust_one.optString("cust_special_disc_per") != null && !cust_one.optString("cust_special_disc_per").isEmpty() && !cust_one.optString("cust_special_disc_per").equals(""))
                                        discountPercentage = Float.parseFloat(cust_one.optString("cust_special_disc_per"));
                                    // The insert also stores closing_percentage, number_of_vehicle
                                    // and stage, which the update branch does not pass.
                                    int customer_id = db.addCustomersByAPI(cust_one.getInt("cust_id"), cust_one.getString("cust_name"), getProfileImages(cust_one.optJSONArray("cust_pic_lst")), cust_one.getInt("org_id"), cust_one.getString("org_name"), cust_one.optInt("cust_type_id"), cust_one.getString("cust_type_name"), cust_one.optInt("route_id"), cust_one.getString("route_name"), cust_one.optInt("cust_status"), cust_one.getString("status_name"),
                                            customer.getString("add_dt"), customer.getString("user_fname"), cust_one.getString("cust_latitude"), cust_one.getString("cust_longitude"), cust_one.getString("cust_cont_name"), cust_one.getString("cust_cont_number"), cust_one.getString("cust_cont_email"), cust_one.getString("cust_alt_cont_name"), cust_one.getString("cust_alt_cont_number"), cust_one.getString("cust_alt_cont_email"), "", "", cust_one.getString("cust_normal_address"), cust_one.getString("cust_land_address"), cust_one.getString("cust_state_address"), cust_one.getString("cust_city_address"), cust_one.getString("cust_pincode_address"), cust_one.getString("cust_drug_lic_no"), cust_one.getString("cust_tin_no"), cust_one.getString("cust_estab_no"), cust_one.getString("cust_vat_no"), cust_one.getString("cust_remarks"), "1", cust_one.getString("cust_special_disc_applicable"), discountPercentage, cust_one.getString("cust_user_name"), cust_one.getString("cust_user_number"), cust_one.getString("cust_user_email"), cust_one.getInt("hidden"), cust_one.getInt("visit_count"), cust_one.getInt("total_order_count"), cust_one.getInt("total_price"), cust_one.getInt("order_count"), cust_one.optInt("daily_visit_count"), cust_one.optInt("daily_order_count"), cust_one.optInt("daily_total_price"), cust_one.optInt("weekly_visit_count"), cust_one.optInt("weekly_order_count"), cust_one.optInt("weekly_total_price"), cust_one.optInt("monthly_visit_count"), cust_one.optInt("monthly_order_count"), cust_one.optInt("monthly_total_price"), cust_one.optInt("yearly_visit_count"), cust_one.optInt("yearly_order_count"), cust_one.optInt("yearly_total_price"), false, "", customer.optString("closing_percentage"), customer.optString("number_of_vehicle"), customer.optString("stage"), ratings);
                                    // For a new customer no links exist yet, so suppliers and
                                    // salesmen are added without deleting first.
                                    if (customer_id != -1) {
                                        JSONArray supplst = cust_one.getJSONArray("supplst");
                                        for (int k = 0; k < supplst.length(); k++) {

                                            JSONObject jsonObject = supplst.getJSONObject(k);
                                            db.addAssignSupplierListCustomer(jsonObject.getInt("sup_id"), jsonObject.getString("sup_name"), jsonObject.optString("sup_normal_address"), jsonObject.optString("sup_land_address"), jsonObject.optString("sup_state_address"), jsonObject.optString("sup_city_address"), jsonObject.optString("sup_pincode_address"), customer.getInt("cust_id"));
                                        }
                                    }
                                    if (customer_id != -1) {
                                        JSONArray assignsalesmanlst = cust_one.getJSONArray("assignsalesmanlst");
                                        for (int l = 0; l < assignsalesmanlst.length(); l++) {

                                            JSONObject jsonObject1 = assignsalesmanlst.getJSONObject(l);
                                            db.addAssignSalesmanListCustomer(jsonObject1.getInt("user_id"), jsonObject1.getString("user_fname"), jsonObject1.getString("user_profile_pic"), jsonObject1.getInt("route_count"), jsonObject1.getInt("customer_count"), customer.getInt("cust_id"));
                                        }
                                    }
                                    if (customer_id != -1) {
                                        JSONArray array1 = customer.optJSONArray("last_ord_sup_assign_details");
                                        if (array1 != null)
                                            for (int j = 0; j < array1.length(); j++) {
                                                JSONObject jsonObject1 = array1.getJSONObject(j);
                                                db.updateCustomerLastOrderSupplier(cust_one.getInt("cust_id"), jsonObject1.optInt("sup_id"), jsonObject1.optString("sup_name"));

                                            }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // Any missing required key throws out of the loop. Customers after that
                        // entry in the array are not stored in this pass.
                        e.printStackTrace();
                    }
                    // This runs when a response came back and the fragment is still attached. If
                    // the request failed before mdf_dt_time was read, the stored timestamp is
                    // overwritten with the empty string.
                    if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPRefs.edit().putString("timestamp_customer", time_stamp_obj[0]).apply();
                                swipeRefreshLayout.setRefreshing(false);
                                setData();
                            }
                        });
                }
            }
        }).start();
    }

    /**
     * Sets the colour of the pull-to-refresh spinner from a colour resource id.
     */
    public void setColorScheme(int colorRes) {
        swipeRefreshLayout.setColorScheme(colorRes);
    }

    /**
     * Joins the image URLs with newlines into one string for storage; a null array gives the empty
     * string. For example ["a.jpg","b.jpg"] becomes "a.jpg\nb.jpg", and getView later splits it
     * and loads the first URL.
     */
    public String getProfileImages(JSONArray array) throws JSONException {
        List<String> images = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                images.add(array.getString(i));
            }
        }
        String link = TextUtils.join("\n", images);

        return link;
    }


    /**
     * List adapter for customer rows. Its sort methods reorder the list they hold in place and
     * redraw it. They use the fragment's txt_left_title text to choose the period.
     */
    class customAdapter extends BaseAdapter {

        List<CustomerModel> models;
        LayoutInflater inflater;
        public Context context;

        public customAdapter(Context context) {
            super();
            inflater = LayoutInflater.from(context);
            this.context = context;
            models = new ArrayList<>();
        }

        /**
         * Keeps the given list as its own without copying it. The old list is cleared first, so
         * passing the list the adapter already holds would leave it empty.
         */
        void addModels(List<CustomerModel> models) {
            this.models.clear();
            this.models = models;
            notifyDataSetChanged();

        }

        /**
         * An empty list is left untouched. Otherwise names are compared without case, A to Z when
         * flag is true and Z to A when it is false.
         */
        void mFilterbyName(final boolean flag) {
            if (models.size() > 0) {
                Collections.sort(models, new Comparator<CustomerModel>() {
                    public int compare(CustomerModel v1, CustomerModel v2) {
                        if (flag) {
                            return String.CASE_INSENSITIVE_ORDER.compare(v1.getCust_name(), v2.getCust_name());
                        } else {
                            return String.CASE_INSENSITIVE_ORDER.compare(v2.getCust_name(), v1.getCust_name());
                        }
                    }
                });
                notifyDataSetChanged();
            }
        }

        /**
         * Sorts by the total price for the period named in the title. A title that names none of
         * the four periods leaves the order unchanged.
         */
        void mFilterbyAmt(final boolean flag) {
            if (txt_left_title.getText().toString().toLowerCase().contains("today")) {
                if (getCount() > 0) {
                    Collections.sort(models, (v1, v2) -> {
                        if (flag) {
                            // Subtracting gives ascending order when flag is true: daily prices
                            // 300 and 120 give 300 - 120 = 180, so the 120 row comes first.
                            return v1.getDaily_total_price() - v2.getDaily_total_price();
                        } else {
                            return v2.getDaily_total_price() - v1.getDaily_total_price();
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("weekly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        public int compare(CustomerModel v1, CustomerModel v2) {
                            if (flag) {
                                return v1.getWeekly_total_price() - v2.getWeekly_total_price();
                            } else {
                                return v2.getWeekly_total_price() - v1.getWeekly_total_price();
                            }
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("monthly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        public int compare(CustomerModel v1, CustomerModel v2) {
                            if (flag) {
                                return v1.getMonthly_total_price() - v2.getMonthly_total_price();
                            } else {
                                return v2.getMonthly_total_price() - v1.getMonthly_total_price();
                            }
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("yearly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        public int compare(CustomerModel v1, CustomerModel v2) {
                            if (flag) {
                                return v1.getYearly_total_price() - v2.getYearly_total_price();
                            } else {
                                return v2.getYearly_total_price() - v1.getYearly_total_price();
                            }
                        }
                    });
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * Same period choice as mFilterbyAmt, applied to order counts.
         */
        void mFilterbyOrder(final boolean flag) {
            if (txt_left_title.getText().toString().toLowerCase().contains("today")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        public int compare(CustomerModel v1, CustomerModel v2) {
                            if (flag) {
                                return v1.getDaily_order_count() - v2.getDaily_order_count();
                            } else {
                                return v2.getDaily_order_count() - v1.getDaily_order_count();
                            }
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("weekly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        public int compare(CustomerModel v1, CustomerModel v2) {
                            if (flag) {
                                return v1.getWeekly_order_count() - v2.getWeekly_order_count();
                            } else {
                                return v2.getWeekly_order_count() - v1.getWeekly_order_count();
                            }
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("monthly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        public int compare(CustomerModel v1, CustomerModel v2) {
                            if (flag) {
                                return v1.getMonthly_order_count() - v2.getMonthly_order_count();
                            } else {
                                return v2.getMonthly_order_count() - v1.getMonthly_order_count();
                            }
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("yearly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        public int compare(CustomerModel v1, CustomerModel v2) {
                            if (flag) {
                                return v1.getYearly_order_count() - v2.getYearly_order_count();
                            } else {
                                return v2.getYearly_order_count() - v1.getYearly_order_count();
                            }
                        }
                    });
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * Same period choice as mFilterbyAmt, applied to visit counts.
         */
        void mFilterbyVisit(final boolean flag) {
            if (txt_left_title.getText().toString().toLowerCase().contains("today")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        public int compare(CustomerModel v1, CustomerModel v2) {
                            if (flag) {
                                return v1.getDaily_visit_count() - v2.getDaily_visit_count();
                            } else {
                                return v2.getDaily_visit_count() - v1.getDaily_visit_count();
                            }
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("weekly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        public int compare(CustomerModel v1, CustomerModel v2) {
                            if (flag) {
                                return v1.getWeekly_visit_count() - v2.getWeekly_visit_count();
                            } else {
                                return v2.getWeekly_visit_count() - v1.getWeekly_visit_count();
                            }
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("monthly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        public int compare(CustomerModel v1, CustomerModel v2) {
                            if (flag) {
                                return v1.getMonthly_visit_count() - v2.getMonthly_visit_count();
                            } else {
                                return v2.getMonthly_visit_count() - v1.getMonthly_visit_count();
                            }
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("yearly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        public int compare(CustomerModel v1, CustomerModel v2) {
                            if (flag) {
                                return v1.getYearly_visit_count() - v2.getYearly_visit_count();
                            } else {
                                return v2.getYearly_visit_count() - v1.getYearly_visit_count();
                            }
                        }
                    });
                    notifyDataSetChanged();
                }
            }
        }


        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public CustomerModel getItem(int position) {
            return models.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Reuses recycled rows through the ViewHolder in the tag, so findViewById runs only when a
         * row is first inflated. Every field is set on every call, so a recycled row does not keep
         * the previous customer's values.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.row_more_customer, parent, false);

                holder.iv_icon = (RoundedImageView) convertView.findViewById(R.id.iv_icon);
                holder.rating_bar = (RatingBar) convertView.findViewById(R.id.rating_bar);
                holder.txt_status = (TextView) convertView.findViewById(R.id.txt_status);
                holder.cust_status = (Button) convertView.findViewById(R.id.cust_status);
                holder.lin_status = (LinearLayout) convertView.findViewById(R.id.lin_status);
                holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
                holder.cust_address = (TextView) convertView.findViewById(R.id.cust_address);
                holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
                holder.ic_order_cust_status = (TextView) convertView.findViewById(R.id.ic_order_cust_status);
                holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            CustomerModel model = getItem(position);
            // A type name containing the text "null" hides the type label and clears it.
            if (model.getCust_type_name().contains("null")) {
                holder.txt_status.setVisibility(View.GONE);
                holder.txt_status.setText("");
            } else {
                holder.txt_status.setVisibility(View.VISIBLE);
                holder.txt_status.setText(model.getCust_type_name());
            }
            if (model.getCust_name() != null && !model.getCust_name().isEmpty()) {
                holder.txt_title.setText(Utils.upperCaseAllFirst(model.getCust_name()));
            } else {
                holder.txt_title.setText(model.getCust_name());

            }
            // Marks the title selected, which a TextView needs before marquee scrolling can run.
            holder.txt_title.setSelected(true);
            // Pending and Rejected customers get a status button and the list_back background. The
            // else branch resets recycled rows to white.
            if ((model != null && model.getStatus_name() != null && model.getStatus_name().equalsIgnoreCase("Pending")) || model.getStatus_name().equalsIgnoreCase("Rejected")) {
                holder.cust_status.setText(model.getStatus_name());
                holder.cust_status.setVisibility(View.VISIBLE);
                convertView.setBackgroundColor(getResources().getColor(R.color.list_back));
            } else {
                convertView.setBackgroundColor(getResources().getColor(R.color.white));
                holder.cust_status.setVisibility(View.GONE);
            }
            // A rating of exactly 0.0 hides the bar and resets it, so a recycled row does not show
            // the previous customer's stars.
            if (model.getCustomer_rating() != 0.0f) {
                holder.rating_bar.setVisibility(View.VISIBLE);
                holder.rating_bar.setRating(model.getCustomer_rating());
            } else {
                holder.rating_bar.setRating(0.0f);
                holder.rating_bar.setVisibility(View.GONE);
            }
            holder.cust_address.setText(model.getCust_route_name());
            holder.ic_order_cust_status.setText(String.valueOf(model.getTotal_order_count()));
            // The stored string holds URLs separated by newlines, built by getProfileImages. Only
            // the first URL is loaded, with a placeholder while it loads.
            if (model.getCust_pic_lst() != null && !model.getCust_pic_lst().isEmpty()) {
                List<String> list_oppurtunity_images = Arrays.asList(model.getCust_pic_lst().split("\n"));
                Picasso.with(getContext()).load(list_oppurtunity_images.get(0)).placeholder(R.drawable.userlist_defalut_image).into(holder.iv_icon);
            } else {
                holder.iv_icon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.userlist_defalut_image));
            }

            // The subtitle shows the visits, orders and formatted total price for the period named
            // in txt_left_title.
            if (txt_left_title.getText().toString().toLowerCase().contains("today")) {
                holder.txt_subtitle.setText("Today: " + model.getDaily_visit_count() + " Visits " + getString(R.string.dots) + " " + model.getDaily_order_count() + " Orders " + getString(R.string.dots) + " " + Utils.getFormattedCurrencyString(mPRefs, model.getDaily_total_price()));
            } else if (txt_left_title.getText().toString().toLowerCase().contains("weekly")) {
                holder.txt_subtitle.setText("Weekly: " + model.getWeekly_visit_count() + " Visits " + getString(R.string.dots) + " " + model.getWeekly_order_count() + " Orders " + getString(R.string.dots) + " " + Utils.getFormattedCurrencyString(mPRefs, model.getWeekly_total_price()));
            } else if (txt_left_title.getText().toString().toLowerCase().contains("monthly")) {
                holder.txt_subtitle.setText("Monthly: " + model.getMonthly_visit_count() + " Visits " + getString(R.string.dots) + " " + model.getMonthly_order_count() + " Orders " + getString(R.string.dots) + " " + Utils.getFormattedCurrencyString(mPRefs, model.getMonthly_total_price()));
            } else if (txt_left_title.getText().toString().toLowerCase().contains("yearly")) {
                holder.txt_subtitle.setText("Yearly: " + model.getYearly_visit_count() + " Visits " + getString(R.string.dots) + " " + model.getYearly_order_count() + " Orders " + getString(R.string.dots) + " " + Utils.getFormattedCurrencyString(mPRefs, model.getYearly_total_price()));
            } else {

                // Any title that names no period falls back to the daily figures.
                holder.txt_subtitle.setText("Today: " + model.getDaily_visit_count() + " Visits " + getString(R.string.dots) + " " + model.getDaily_order_count() + " Orders " + getString(R.string.dots) + " " + Utils.getFormattedCurrencyString(mPRefs, model.getDaily_total_price()));

            }

            return convertView;


        }


    }

    /**
     * Row holder shared by both adapters: customAdapter fills the row views, and RangeAdapter uses
     * apkName, cust_status and ck1.
     */
    private class ViewHolder {
        TextView apkName;
        CheckBox ck1;
        TextView txt_subtitle, txt_title, txt_status, cust_address, tv_count, ic_order_cust_status;
        RatingBar rating_bar;
        Button cust_status;
        LinearLayout lin_status;
        RoundedImageView iv_icon;

    }

    /**
     * Incremental sync: it asks the server for customers changed since the stored timestamp and
     * stores them through AddData.addCustomer.
     */
    public class InsertDataAsyncTask extends AsyncTask<String, String, String> {

        public InsertDataAsyncTask() {
            super();
        }


        @Override
        protected String doInBackground(String... strings) {
            final GsonBuilder builder = new GsonBuilder();
            // Gson parses dates in the pattern M/d/yy hh:mm a, for example 3/7/24 09:15 AM.
            builder.setDateFormat("M/d/yy hh:mm a");
            final Gson gson = builder.create();

            String time_stamp = mPRefs.getString("timestamp_customer", "");
            final String[] time_stamp_obj = {""};
            // The stored timestamp limits the response to changes, and the query string ends with
            // the literal text "&limit 50".
            String strRes = WebAccess.executeGetRequest("customer/lists?logged_in_userid=" + user_id + "&comp_id=" + comp_id + "&mdf_dt_time=" + time_stamp + "&limit 50", mPRefs.getString("TOKEN", ""));
            if (strRes != null) {
                try {
                    JSONObject jObj = new JSONObject(strRes);
                    if (jObj.getBoolean("success")) {
                        JSONObject response_obj = jObj.getJSONObject("response");

                        JSONArray array = response_obj.getJSONArray("result");
                        time_stamp_obj[0] = jObj.getString("mdf_dt_time");
                        Log.e("timer", array.toString());
                        AddData.addCustomer(array, db, gson);
                        // The new timestamp is saved only after the batch has been stored, so a
                        // failed parse leaves the old one for the next sync.
                        mPRefs.edit().putString("timestamp_customer", time_stamp_obj[0]).apply();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The raw response, or null, goes to onPostExecute; that method does not read it.
            return strRes;

        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (getActivity() != null) {
                swipeRefreshLayout.setRefreshing(false);
                setData();
            } else {
                swipeRefreshLayout.setRefreshing(false);
                setData();
            }
        }
    }

    /**
     * Compresses the captured photo off the UI thread and then starts the upload.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            String CompressImgpath = null;
            // With no path given, or a null path, it returns null without compressing.
            if (strings.length == 0 || strings[0] == null)
                return null;
            CompressImgpath = Utils.compressImage(strings[0], getActivity());
            return CompressImgpath;
        }

        @Override
        protected void onPostExecute(String imgpath) {
            // The upload sends mCurrentPhotoPath and not the returned path. The user_id parameter
            // of addImage receives String.valueOf(cust_id).
            addImage(user_id, comp_id, String.valueOf(cust_id), mCurrentPhotoPath, latitude, longitude, mPRefs.getString("TOKEN", ""));
        }
    }

    /**
     * Visit details read from preferences by addImage and sent with the photo.
     */
    String visit_id, visit_intime, visit_type;

    /**
     * Uploads the photo with its coordinates and the current visit on a background thread. A
     * progress dialog stays up until the response has been handled.
     */
    void addImage(final String logged_in_userid, final String comp_id, final String user_id, final String picture_path, final String latitude, final String longitude, final String token) {
        // Copies the current visit id, time and type from preferences; an unset value becomes the
        // empty string.
        if ((mPRefs.getString("Visit_in_id", "") != null) && (mPRefs.getString("Visit_in_Time", "") != null) && (mPRefs.getString("Visit_in_Type", "") != null)) {
            visit_id = mPRefs.getString("Visit_in_id", "");
            visit_intime = mPRefs.getString("Visit_in_Time", "");
            visit_type = mPRefs.getString("Visit_in_Type", "");
        }
        Utils.showProgressDialog(getContext(), "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The first two arguments name the entity, "customer", and its id key, "cust_id".
                final String strRes = WebAccess.AddImage("customer", "cust_id", logged_in_userid, comp_id, user_id, picture_path, latitude, longitude, token, visit_id, visit_intime, visit_type);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (strRes != null) {
                                try {
                                    JSONObject jObj = new JSONObject(strRes);
                                    boolean status = jObj.getBoolean("success");
                                    JSONObject response_obj = jObj.getJSONObject("response");
                                    final String msg = response_obj.getString("message");
                                    // When the server opens or returns a visit, its id and time
                                    // replace the stored Visit_in_id and Visit_in_Time.
                                    if (response_obj.has("visit_id")) {
                                        String visit_id = response_obj.getString("visit_id");
                                        String datetime = response_obj.getString("datetime");
                                        System.out.println("SetVisit IDfeedback " + visit_id);
                                        System.out.println("SetVisit datetimefeedback " + datetime);
                                        mPRefs.edit().putString("Visit_in_id", visit_id).putString("Visit_in_Time", datetime).apply();
                                    }
                                    Log.e("response", strRes);

                                    // The dialog is dismissed on success, on a JSON error and on a
                                    // null response alike.
                                    Utils.dismissProgressDialog();
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Success and failure both show the server's message.
                                            if (status) {

                                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();

                                            } else {
                                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();

                                            }
                                        }
                                    });

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Utils.dismissProgressDialog();
                                }
                            } else {
                                Utils.dismissProgressDialog();
                            }
                        }
                    });
                }
            }
        }).start();

    }


    /**
     * Adapter for a checklist of FilterModel rows. Clicking a row flips its selected state and
     * redraws the list, which updates the checkbox.
     */
    private class RangeAdapter extends BaseAdapter {

        ArrayList<FilterModel> packageList;
        LayoutInflater inflater;

        public RangeAdapter(Context context, ArrayList<FilterModel> packageList) {
            this.packageList = packageList;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return packageList.size();
        }

        @Override
        public Object getItem(int position) {
            return packageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.filter_rangeview, parent, false);

                holder.apkName = (TextView) convertView.findViewById(R.id.textView1);
                holder.cust_status = (Button) convertView.findViewById(R.id.cust_status);
                holder.ck1 = (CheckBox) convertView.findViewById(R.id.checkBox1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                // The checked-change listener of a recycled row is detached before setChecked runs
                // below, so restoring the state does not fire a listener left over from an earlier
                // row.
                holder.ck1.setOnCheckedChangeListener(null);
            }
            final FilterModel model = packageList.get(position);

            // The checkbox is made unfocusable so that clicks go to the row and the row's listener
            // below toggles the model.
            holder.ck1.setFocusable(false);
            holder.apkName.setText(model.getName());
            holder.ck1.setChecked(model.isSelected());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    model.setSelected(!model.isSelected());
                    notifyDataSetChanged();
                }
            });
            return convertView;

        }

    }

}
