/*
 * Shows the organisation's customer accounts as a filterable, searchable and sortable list built
 * from the local database. It also syncs that data with the server. onCreateView sets the static
 * database, Retrofit service and Gson instance, and init wires up the views. onResume rebuilds the
 * filter chip clouds and the route spinner, registers a local broadcast receiver and calls
 * setData, which rebuilds the active/inactive spinner; that spinner's selection listener loads the
 * first page. Paging state is the shared preference "cust_db_start": each list query reads it, and
 * afterwards it is set to the account id of the last row loaded, so scrolling to the bottom lets
 * additems append the next page. Pull-to-refresh downloads account and organisation-mapping
 * changes into the database. Swipe-menu actions start visits or comments, and a visit screen can
 * trigger a live-picture capture that is compressed and uploaded.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fenratec.salestrendz.Account.AddAccountActivity;
import com.fenratec.salestrendz.Account.model.AccountOrgModel;
import com.fenratec.salestrendz.AddCommentActivity;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Custom.SpinAdapter;
import com.fenratec.salestrendz.CustomerOnMapActivity;
import com.fenratec.salestrendz.CustomerSubActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.PickOrganizationActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Service.LocationTracker;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.FilterModel;
import com.fenratec.salestrendz.model.RoutesModel;
import com.fenratec.salestrendz.model.SpinnerModel;
import com.fenratec.salestrendz.model.TypeMasterModel;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tarek360.animated.icons.AnimatedIconView;

/**
 * The fragment is its own swipe-refresh listener and the click handler for the header, search,
 * filter drawer, sort checkboxes and add button. onClick therefore dispatches on the clicked
 * view's id, and a new clickable view needs both a setOnClickListener(this) call in init and a
 * case there.
 */
public class CustomerAccountFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = CustomerAccountFragment.class.getSimpleName();
    /**
     * Static so that getAccountOrganationMappingList can start it without a fragment instance. It
     * reads the static db, dataService, mPRefs and gson fields, so onCreateView and init must have
     * run at least once before it is used. It downloads the organisation mappings that changed
     * since the last stored date and hands them to the database.
     */
    public static Runnable ORGNATION_MAPPING_API = new Runnable() {
        @Override
        public void run() {
            // The last sync date comes from the database URL-encoded, so it is decoded before
            // being sent. A missing date becomes an empty string.
            String last_date = db.getAccountOrgLastDateTable();
            try {
                if (last_date != null)
                    last_date = URLDecoder.decode(last_date, "UTF-8");
                else
                    last_date = "";
            } catch (UnsupportedEncodingException e) {
                // If the UTF-8 decode fails the request falls back to an empty date instead of
                // sending the encoded text.
                last_date = "";
                e.printStackTrace();
            }
            // The bearer token, company id and user id are read from the default shared
            // preferences on every run, so a token refreshed elsewhere is picked up. The literal
            // arguments are passed to the service unchanged.
            Call call = dataService.getAccountDateWiseMappingList("Bearer " + mPRefs.getString("TOKEN", ""), mPRefs.getString("COMPANY_ID", ""), mPRefs.getString("USER_ID", ""), "organisations", 0, 100, last_date, "json", 0);
            Log.e("AccountListReq ", "" + call.request());

            // enqueue returns at once. Retrofit on Android delivers onResponse and onFailure on
            // the main thread, which is why the parsing below is moved to its own thread.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Dismisses any progress dialog the caller may have shown, whatever the status
                    // code.
                    Utils.dismissProgressDialog();
                    Log.e("message", call.request().toString());
                    // Only HTTP 200 is handled. Any other status code is dropped without a log
                    // entry.
                    if (response.code() == 200) {

                        // Reading the body and writing to the database are blocking, so both run
                        // on a fresh background thread rather than on the main-thread callback.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A ResponseBody can be read only once, and this string() call
                                    // consumes it.
                                    String res = response.body().string();
                                    if (!TextUtils.isEmpty(res)) {
                                        Log.e(TAG, res);
                                        JSONObject jsonObj = new JSONObject(res);

                                        // org.json's getJSONArray throws JSONException when "data"
                                        // is missing or is not an array. That case ends in the
                                        // catch below rather than at this null check.
                                        if (jsonObj.getJSONArray("data") != null) {
                                            List<AccountOrgModel> tempList = new ArrayList<>(jsonObj.getJSONArray("data").length());
                                            // Gson maps the JSON array straight onto model
                                            // objects, using the date pattern configured in
                                            // onCreateView for any date fields.
                                            AccountOrgModel array[] = gson.fromJson(jsonObj.getJSONArray("data").toString(), AccountOrgModel[].class);

                                            // Arrays.asList gives a fixed-size list view over the
                                            // array, which is enough for handing the rows to the
                                            // database in one call.
                                            List<AccountOrgModel> rssfeedlist = Arrays.asList(array);

                                            // The whole batch is passed to the database in one
                                            // call. How duplicates and updates are merged is
                                            // decided there.
                                            if (rssfeedlist != null)
                                                db.addSupplierOrgListw_Account(rssfeedlist);
                                        }
                                    }
                                } catch (IOException e) {
                                    // Read and parse failures are only logged. Nothing is retried
                                    // and the stored last date is left as it was.
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }).start();

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure is only logged. The next refresh asks again from the same
                    // stored date.
                    Log.e("error", String.valueOf(t.getMessage()));
                }
            });
        }
    };
    /**
     * Static because ORGNATION_MAPPING_API is static. onCreateView assigns it each time a view is
     * created.
     */
    private static ApiService dataService;
    /**
     * Default shared preferences. They hold the login token, ids and labels, and also this
     * screen's paging cursor "cust_db_start".
     */
    private static SharedPreferences mPRefs;
    /**
     * Copy of the paging cursor taken when additems starts.
     */
    int cust_db_start;
    /**
     * Customer id of the row whose swipe menu was last used. ImageCompression uploads the live
     * picture under this id.
     */
    int cust_id;
    /**
     * Shared database handler, set in onCreateView. Every list, count and type lookup in this
     * class goes through it.
     */
    private static DatabaseHandler db;
    /**
     * Gson with the custom date format from onCreateView. It parses server arrays into models and
     * id lists.
     */
    private static Gson gson;
    /**
     * Layout shown by the list view when the adapter is empty. getAccountListSchedule also toggles
     * it directly.
     */
    View empty_view;
    private customAdapter adapter;
    TextView txt_title_schedule_today;
    /**
     * Listener for the local "insert_account" broadcast. onResume replaces it and onPause
     * unregisters it.
     */
    BroadcastReceiver receiver_insert_customer;
    private SearchView searchView;
    /**
     * Numeric user type from preferences. The code compares it with fixed values to choose the
     * admin level, the header arrow, the check-in rules and the visit launch mode.
     */
    private int USER_TYPE;
    private String user_id, comp_id, LABEL_Customer;
    private LinearLayout right_drawer, ll_searchview;
    /**
     * Period labels that the header title cycles through. The adapter chooses which figures to
     * show and sort by from a lower-case substring match on this text.
     */
    String[] today_filter_list = {"Today", "Weekly", "Monthly", "Yearly"};
    private DrawerLayout drawer_layout;
    /**
     * chipCloud holds customer types (multi-select), chip_status holds account statuses
     * (multi-select) and chip_cloud_date holds the period labels from resources (single-select).
     */
    private ChipCloud chipCloud, chip_status, chip_cloud_date;
    /**
     * Used both as the camera permission request code and as the image-capture activity request
     * code, so the two callbacks can tell these results apart from others.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 99;
    private AnimatedIconView animatedIconView;
    /**
     * Organisation whose customers are listed. It is read from "ORGANISATION_ID" with a default of
     * 1 in init and again in each onResume.
     */
    private int organization_id;
    private BottomSheetLayout bottomSheetLayout;
    private CheckBox ckb1, ckb2, ckb3, ckb4;
    private SwipeMenuListView listview;
    private RatingBar rating_bar;
    private RelativeLayout rr_sync;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView txt_left_title, txt_subtitle;
    /**
     * Absolute path of the temp file the camera writes into. It is set by createImageFile and read
     * by galleryAddPic and ImageCompression.
     */
    String mCurrentPhotoPath;
    /**
     * Quoted customer-type names selected in chipCloud, joined by commas, for example "'A','B'".
     * This string goes straight into every database query as the type filter.
     */
    String selected = "";
    /**
     * Type ids matching the names in selected, joined by commas without quotes.
     */
    String selected_int = "";
    /**
     * Text of the period chip last selected. Clicking reset clears it.
     */
    String selected_date = "";
    /**
     * visit_id, visit_intime and visit_type are copied from preferences by addImage.
     * selected_status collects lower-case quoted statuses, for example "'pending','active'", and
     * is used only by the filter apply button.
     */
    String visit_id, visit_intime, visit_type, selected_status = "";
    private Spinner spr_type;
    private SpinAdapter spr_Adapter;
    /**
     * Rows from the most recent first-page query. After adapter.addModels this is the same list
     * object the adapter displays.
     */
    List<CustomerModel> models;
    /**
     * Set while additems is loading, so that repeated scroll callbacks at the bottom do not start
     * overlapping page loads.
     */
    boolean flag_loading = false;


    /**
     * Coordinates captured by livePic as strings and sent with the uploaded picture.
     */
    String latitude;
    String longitude;

    /**
     * Index into today_filter_list. Clicking the header title moves it and wraps it back to 0.
     */
    int today_filter_pos = 0;
    LocationTracker tracker;
    /**
     * When false, selecting an item in the status spinner does not replace the adapter contents.
     * Typing a search sets it to false. Reaching the bottom of the list and each onResume set it
     * back to true.
     */
    private boolean SearchData = true;
    View v;
    /**
     * Account ids from today's schedule joined with ", ", or null when the schedule filter is off.
     * It is passed to every list and count query.
     */
    String scheduleAccountIdsString;
    boolean isscheduleSelect = false;
    /**
     * Threshold on the "START_ACCOUNT" preference that throttles reloads triggered by the
     * insert_account broadcast.
     */
    float bordPage = 1;
    /**
     * Route id chosen in route_filter. It is 0 for the "Select Route" placeholder at position 0.
     */
    int routeFilter = 0;
    Spinner route_filter;
    /**
     * Customer type names for the current organisation. They become the chipCloud labels in
     * onResume.
     */
    List<String> list;
    /**
     * Admin level passed to every database query. init derives it from USER_TYPE.
     */
    int isAdmin = 0;
    /**
     * Page loaded by the additems background thread and handed to the UI thread to be appended.
     */
    List<CustomerModel> Addmodel = null;

    /**
     * Permissions requested together by verifyStoragePermissions when write access has not been
     * granted.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Rebuilds all filter UI on each resume, including when onClick calls it directly after a
     * period change or a reset. It then reloads the list if the fragment is the visible page.
     */
    @Override
    public void onResume() {
        super.onResume();
        {
            onLowMemory();
            // The schedule filter is cleared on every resume, so the "Today Schedule" toggle
            // starts off after returning to this screen.
            isscheduleSelect = false;
            scheduleAccountIdsString = null;
            // Re-read on resume so that a change to "ORGANISATION_ID" made on another screen
            // applies to the chips, routes and queries built below.
            organization_id = mPRefs.getInt("ORGANISATION_ID", 1);
            MyApplication.getApplication().trackScreenView("Customer List Fragment");
            if (getActivity() != null) {
                // onResume can run several times, both from the lifecycle and from onClick, so any
                // earlier receiver is unregistered before a new one is registered. Otherwise one
                // broadcast would trigger several reloads.
                if (receiver_insert_customer != null)
                    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver_insert_customer);
                receiver_insert_customer = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (intent.getAction() != null && intent.getAction().equals("insert_account")) {
                            // Reloads only once "START_ACCOUNT" reaches bordPage, and then raises
                            // the threshold by 10. Example: with bordPage 1, a broadcast seen when
                            // START_ACCOUNT is 1 reloads and sets bordPage to 11, and the next
                            // reload waits until START_ACCOUNT is at least 11.
                            if (getActivity() != null && isResumed() && mPRefs.getInt("START_ACCOUNT", 0) >= bordPage) {

                                bordPage = bordPage + 10;
                                if (getActivity() != null && isResumed())
                                    setData();
                            }

                        }

                    }
                };
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver_insert_customer,
                        new IntentFilter("insert_account")
                );

            } else {
                // Without an activity nothing is registered and the refresh indicator is stopped.
                swipeRefreshLayout.setRefreshing(false);
            }
            // Toggles the schedule filter. Turning it on changes the label's style and fetches
            // today's schedule, and getAccountListSchedule reloads the list when that request
            // returns. Turning it off clears the ids and reloads straight away.
            txt_title_schedule_today.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isscheduleSelect = !isscheduleSelect;
                    if (isscheduleSelect) {
                        txt_title_schedule_today.setBackground(getResources().getDrawable(R.drawable.schdeuledatebackground));
                        txt_title_schedule_today.setTextColor(getResources().getColor(R.color.white));
                        getAccountListSchedule();
                    } else {
                        scheduleAccountIdsString = null;
                        txt_title_schedule_today.setBackground(getResources().getDrawable(R.drawable.unselect_cardview));
                        txt_title_schedule_today.setTextColor(getResources().getColor(R.color.gray_light_));
                        setData();
                    }
                    drawer_layout.closeDrawer(right_drawer);

                }
            });

            // list and modelList are two separate queries for the same organisation. Chip index i
            // is used as an index into modelList, so the two results must come back in the same
            // order and size.
            list = db.getCustomerTypeListName(mPRefs.getInt("ORGANISATION_ID", 1));
            final List<TypeMasterModel> modelList = db.getCustomerTypeList(mPRefs.getInt("ORGANISATION_ID", 1));
            // Stays an empty array when the organisation has no customer types, which gives
            // chipCloud no labels.
            String arr[] = {};
            if (modelList.size() > 0) {
                arr = list.toArray(new String[0]);
            }
            // Status chip labels. A chip's index is also used as an index into this array when the
            // chip is deselected.
            final String finalcust_status[] = {"Pending", "Rejected", "Active", "Inactive"};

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

                            // Appends the lower-cased chip label in single quotes, with a comma
                            // before it after the first entry. Selecting Pending and then Active
                            // gives "'pending','active'".
                            if (selected_status.isEmpty()) {
                                selected_status = selected_status.concat("'" + ((Chip) chip_status.getChildAt(index)).getText().toString().toLowerCase() + "'");
                            } else {
                                selected_status = selected_status.concat(",'" + ((Chip) chip_status.getChildAt(index)).getText().toString().toLowerCase() + "'");

                            }
                            Log.e("selected status ", selected_status);
                        }

                        @Override
                        public void chipDeselected(int index) {
                            // Removes the label whichever position it holds. Example: deselecting
                            // pending from "'pending','active'" matches the first pattern,
                            // "'pending',", and leaves "'active'". A trailing entry matches
                            // ",'x'", and a sole entry matches "'x'".
                            if (selected_status.trim().toLowerCase().contains(finalcust_status[index].toString().trim().toLowerCase())) {
                                selected_status = selected_status.replace("'" + ((Chip) chip_status.getChildAt(index)).getText().toString().toLowerCase() + "',", "");
                                selected_status = selected_status.replace(",'" + ((Chip) chip_status.getChildAt(index)).getText().toString().toLowerCase() + "'", "");
                                selected_status = selected_status.replace("'" + ((Chip) chip_status.getChildAt(index)).getText().toString().toLowerCase() + "'", "");
                            }
                            Log.e("selected Status", selected_status);
                        }
                    })
                    .build();

            // Final copy of the label array so that the chip listener below can index into it.
            final String finalCust_type_name[] = arr;
            new ChipCloud.Configure()
                    .chipCloud(chipCloud)
                    .selectedColor(Color.parseColor("#ff6900"))
                    .selectedFontColor(Color.parseColor("#ffffff"))
                    .deselectedColor(Color.parseColor("#e0e0e0"))
                    .deselectedFontColor(Color.parseColor("#84837a"))
                    .selectTransitionMS(500)
                    .deselectTransitionMS(250)
                    .labels(arr)
                    .mode(ChipCloud.Mode.MULTI)
                    .allCaps(false)
                    .gravity(FlowLayout.Gravity.LEFT)
                    .textSize(getResources().getDimensionPixelSize(R.dimen.txt_12sp))
                    .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                    .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                    .chipListener(new ChipListener() {
                        @Override
                        public void chipSelected(int index) {
                            // Type names keep their original case, unlike statuses, because
                            // selected is matched against arr when the chips are restored below.
                            if (selected.isEmpty()) {
                                selected = selected.concat("'" + ((Chip) chipCloud.getChildAt(index)).getText().toString() + "'");
                            } else {
                                selected = selected.concat(",'" + ((Chip) chipCloud.getChildAt(index)).getText().toString() + "'");
                            }

                            // The id comes from modelList at the chip's index, which relies on the
                            // two database lists sharing the same order.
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

                            // Same three removal patterns as for statuses: "'x'," for a leading or
                            // middle entry, ",'x'" for a trailing one, and "'x'" when it is the
                            // only one.
                            if (selected.trim().toLowerCase().contains(finalCust_type_name[index].trim().toLowerCase())) {
                                selected = selected.replace("'" + ((Chip) chipCloud.getChildAt(index)).getText().toString() + "',", "");
                                selected = selected.replace(",'" + ((Chip) chipCloud.getChildAt(index)).getText().toString() + "'", "");
                                selected = selected.replace("'" + ((Chip) chipCloud.getChildAt(index)).getText().toString() + "'", "");
                            }

                            // replaceAll treats its first argument as a regex. Numeric ids contain
                            // no regex metacharacters, so they match literally. The ",id" form is
                            // removed first so that an id in the middle or at the end leaves no
                            // extra comma.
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


            // restore the previously selected type chips
            if (!selected.isEmpty()) {

                // selected survives between resumes, so its entries are split and the chips whose
                // labels match are re-selected in the newly built cloud.
                List<String> strValSplit = Arrays.asList(selected.split(","));
                for (int val = 0; val < strValSplit.size(); val++) {

                    // Strips the quotes added by chipSelected before comparing with the plain
                    // labels in arr.
                    String service_str = strValSplit.get(val).replace("'", "");
                    for (int pos = 0; pos < arr.length; pos++) {
                        // Matches by substring, so every label contained in the stored name is
                        // marked selected. setSelectedChip is wrapped in a try so that one failing
                        // index does not stop the rest of the restore.
                        if (service_str.contains(arr[pos])) {
                            try {
                                chipCloud.setSelectedChip(pos);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }

            }

            // The period cloud is single-select. Its listener only records the chosen text in
            // selected_date.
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

            // Lets the spinner-driven load below fill the adapter again after any search.
            SearchData = true;
            swipeRefreshLayout.setOnRefreshListener(this);
            setRouteSpinner();
            // Loads only when this fragment is the page the user can see. If it becomes visible
            // later, setUserVisibleHint loads it then.
            if (getUserVisibleHint()) {
                setData();
            }
        }
    }

    /**
     * Fills the route spinner with a "Select Route" placeholder followed by the organisation's
     * routes from the database. Choosing an entry only sets routeFilter, and the list changes at
     * the next query that reads it.
     */
    private void setRouteSpinner() {
        // The placeholder at index 0 has route id 0, so spinner positions line up with listRoute
        // indexes and "no route" is represented by 0.
        final List<RoutesModel> listRoute = new ArrayList<>();
        RoutesModel routesModel = new RoutesModel();
        routesModel.setRoute_name("Select Route");
        routesModel.setRoute_id(0);
        listRoute.add(routesModel);
        listRoute.addAll(db.getRouteLists(organization_id));


        if (listRoute.size() > 0) {
            // The name array is built on a worker thread. The adapter is then attached on the UI
            // thread, because views may only be touched from there.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String[] arraySpinner = new String[listRoute.size()];
                    int i = 0;
                    for (RoutesModel rs : listRoute) {
                        arraySpinner[i] = rs.getRoute_name();
                        i++;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            ArrayAdapter<String> aa = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, arraySpinner);
                            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            route_filter.setAdapter(aa);
                        }
                    });

                }
            }).start();


            // listRoute is captured by the listener, so position n always resolves to the route
            // shown at position n.
            route_filter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    System.out.println("Select item " + listRoute.get(position));
                    routeFilter = listRoute.get(position).getRoute_id();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Pairs with the registration in onResume, so no broadcasts reach this fragment while it is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (receiver_insert_customer != null && getActivity() != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver_insert_customer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Covers a pager page becoming visible after it has already resumed. onResume covers the
     * opposite order.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            setData();
        }
    }

    /**
     * Installs the status spinner listener. Position 0 loads active accounts and position 1 loads
     * inactive ones, each newest cust_id first, then refreshes that entry's title and count and
     * moves the paging cursor.
     */
    private void setSpinnerClick(final String customer_type) {
        spr_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The cursor is reset before the query reads it, so a selection always starts from
                // the first page.
                mPRefs.edit().putInt("cust_db_start", 0).apply();
                if (position == 0) {
                    models = new ArrayList<>();
                    // Each query is paged from the "cust_db_start" preference. It is reset to 0
                    // at the start of this callback, so this is the first page.
                    models = db.getCustomerByAccountTypeAccount(organization_id, selected, "active", "", scheduleAccountIdsString, routeFilter, user_id, isAdmin, mPRefs.getInt("cust_db_start", 10));
                    // Sorts by descending cust_id. Ids 5, 9 and 7 become 9, 7, 5. Plain
                    // subtraction is enough here because ids are small, non-negative ints.
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel o1, CustomerModel o2) {

                            return o2.getCust_id() - o1.getCust_id();
                        }
                    });
                    // While a search is active, choosing a spinner item leaves the adapter showing
                    // the search results.
                    if (SearchData)
                        adapter.addModels(models);


                    spr_Adapter.getItem(0).setTitle1(db.getNoOfCustomerAccount(organization_id, Utils.getStatusQuery("active"), selected, scheduleAccountIdsString, routeFilter, user_id, isAdmin) + " Active " + LABEL_Customer);
                    int countActive = db.getNoOfCustomerAccount(organization_id, Utils.getStatusQuery("active"), selected, scheduleAccountIdsString, routeFilter, user_id, isAdmin);

                    spr_Adapter.getItem(0).setTitle1(" Active " + LABEL_Customer);
                    // The count goes into the second title field, for example "(12)", and the
                    // label goes into the first.
                    spr_Adapter.getItem(0).setTitle2("(" + countActive + ")");

                    spr_Adapter.notifyDataSetChanged();
                    // After the sort, the last row is the one with the smallest cust_id. Its
                    // account id becomes the cursor for the next additems page. An empty result
                    // leaves the cursor at 0.
                    if (models.size() > 0)
                        mPRefs.edit().putInt("cust_db_start", models.get(models.size() - 1).getAccount_id()).apply();
                } else if (spr_type.getSelectedItemPosition() == 1) {
                    models = new ArrayList<>();
                    models = db.getCustomerByAccountTypeAccount(organization_id, selected, "inactive", "", scheduleAccountIdsString, routeFilter, user_id, isAdmin, mPRefs.getInt("cust_db_start", 10));
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel o1, CustomerModel o2) {

                            return o2.getCust_id() - o1.getCust_id();
                        }
                    });
                    if (SearchData)
                        adapter.addModels(models);

                    spr_Adapter.getItem(0).setTitle1(db.getNoOfCustomerAccount(organization_id, Utils.getStatusQuery("active"), selected, scheduleAccountIdsString, routeFilter, user_id, isAdmin) + " Active " + LABEL_Customer);


                    // The count uses the same filters as the query, so the badge reflects the
                    // type, schedule and route filters.
                    int count = db.getNoOfCustomerAccount(organization_id, Utils.getStatusQuery("inactive"), selected, scheduleAccountIdsString, routeFilter, user_id, isAdmin);
                    spr_Adapter.getItem(1).setTitle1(" InActive " + LABEL_Customer);
                    spr_Adapter.getItem(1).setTitle2("(" + count + ")");
                    spr_Adapter.notifyDataSetChanged();
                    if (models.size() > 0)
                        mPRefs.edit().putInt("cust_db_start", models.get(models.size() - 1).getAccount_id()).apply();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Resets paging, re-installs the spinner listener, updates the header texts and rebuilds the
     * two-entry status spinner with fresh counts. Rows are loaded by the spinner's selection
     * listener, not here.
     */
    void setData() {
        mPRefs.edit().putInt("cust_db_start", 0).apply();
        setSpinnerClick("");
        txt_left_title.setText(today_filter_list[today_filter_pos]);
        // The sync banner is hidden while the "account_api" preference is true, which is also the
        // default when the key is absent.
        if (mPRefs.getBoolean("account_api", true)) {
            rr_sync.setVisibility(View.GONE);
        } else {
            rr_sync.setVisibility(View.VISIBLE);
        }
        if (isscheduleSelect)
            txt_subtitle.setText("Today Schedule");
        else {
            // For user type 4 the subtitle falls back from the organisation name to the user's
            // first name and then to Utils.getUser. Other types fall back to "Select Org." in
            // capitals.
            if (USER_TYPE == 4) {
                String firstName = mPRefs.getString("ORGANISATION_NAME", mPRefs.getString("USER_FNAME", Utils.getUser(USER_TYPE)));
                txt_subtitle.setText(firstName);
            } else {
                String firstName = mPRefs.getString("ORGANISATION_NAME", "Select Org.");
                txt_subtitle.setText(firstName);
                txt_subtitle.setAllCaps(true);
            }
        }

        if (getActivity() != null) {
            List<SpinnerModel> modelMethodList = new ArrayList<>();
            // Entry 0 is active and entry 1 is inactive. setSpinnerClick branches on these same
            // positions.
            modelMethodList.add(new SpinnerModel(db.getNoOfCustomerAccount(organization_id, Utils.getStatusQuery("active"), selected, scheduleAccountIdsString, routeFilter, user_id, isAdmin) + " Active " + LABEL_Customer, ""));
            modelMethodList.add(new SpinnerModel(db.getNoOfCustomerAccount(organization_id, Utils.getStatusQuery("inactive"), selected, scheduleAccountIdsString, routeFilter, user_id, isAdmin) + " Inactive " + LABEL_Customer, "(0)"));


            spr_Adapter = new SpinAdapter(getActivity(), spr_type, modelMethodList);
            spr_type.setAdapter(spr_Adapter);
            // Passing false selects position 0 without the selection animation.
            spr_type.setSelection(0, false);
            listview.setEmptyView(empty_view);
        }
    }

    /**
     * Assigns the static db, dataService and gson shared with ORGNATION_MAPPING_API, then inflates
     * the layout and runs init.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_customer, container, false);
        db = DatabaseHandler.getInstance(getActivity());
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        dataService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        GsonBuilder builders = new GsonBuilder();
        // Server dates are parsed as month/day/two-digit year followed by 12-hour time with an
        // AM/PM marker.
        builders.setDateFormat("M/d/yy hh:mm a");

        gson = builders.create();
        // init looks up views through the field v, so it has to be set before init runs.
        this.v = v;
        init();


        return this.v;
    }


    /**
     * Clears the filter strings, reads user and organisation settings, finds and wires all views,
     * attaches the adapter and swipe menu, and installs the search and paging-scroll listeners. It
     * runs once per created view.
     */
    void init() {
        selected = "";
        selected_int = "";
        selected_date = "";
        // mPRefs is assigned here, so the static Runnable and any other use of it depend on init
        // having run.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mPRefs.edit().putInt("cust_db_start", 0).apply();
        USER_TYPE = mPRefs.getInt("USER_TYPE_ID", 1);
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        LABEL_Customer = mPRefs.getString("lbl_Customer", "Customer");
        organization_id = mPRefs.getInt("ORGANISATION_ID", 1);
        empty_view = v.findViewById(R.id.ll_empty);
        rr_sync = (RelativeLayout) v.findViewById(R.id.rr_sync);
        // User types 1 and 2 map to admin level 1, types 3 and 8 to level 2, and every other type
        // to 0.
        if (1 == USER_TYPE || 2 == USER_TYPE)
            isAdmin = 1;
        else if (3 == USER_TYPE || 8 == USER_TYPE)
            isAdmin = 2;
        else
            isAdmin = 0;

        route_filter = v.findViewById(R.id.route_spinner);
        txt_title_schedule_today = (TextView) v.findViewById(R.id.txt_title_schedule_today);

        ImageButton map_icon = (ImageButton) v.findViewById(R.id.map_icon);
        map_icon.setOnClickListener(this);
        listview = (SwipeMenuListView) v.findViewById(R.id.listview);
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.custom_toolbar);
        spr_type = (Spinner) v.findViewById(R.id.spr_type);

        ImageButton ib_search = (ImageButton) v.findViewById(R.id.ib_search);
        drawer_layout = (DrawerLayout) v.findViewById(R.id.drawer_layout);
        // Locked closed so the filter drawer cannot be swiped open. It opens only through iv_icon
        // and closes from code.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        right_drawer = (LinearLayout) v.findViewById(R.id.right_drawer);
        Button btn_apply = (Button) v.findViewById(R.id.btn_filter_apply);
        animatedIconView = (AnimatedIconView) v.findViewById(R.id.icon);
        Utils.setNotificationValues(getContext(), db, user_id,  animatedIconView);
        TextView txt_title = (TextView) v.findViewById(R.id.txt_title);
        txt_title.setText(mPRefs.getString("lbl_Customer", "Customer") + " Type");
        TextView txt_reset = (TextView) v.findViewById(R.id.txt_reset);
        txt_reset.setOnClickListener(this);

        Utils.setupUI(v.findViewById(R.id.bottomsheet), getActivity());
        chipCloud = (ChipCloud) v.findViewById(R.id.chip_cloud);
        chip_status = (ChipCloud) v.findViewById(R.id.chip_status);
        rating_bar = (RatingBar) v.findViewById(R.id.rating_bar);
        chip_cloud_date = (ChipCloud) v.findViewById(R.id.chip_cloud_date);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
        setColorScheme(R.color.theme_color);
        View iv_icon = v.findViewById(R.id.iv_icon);

        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.openDrawer(right_drawer);
            }
        });
        ll_searchview = (LinearLayout) v.findViewById(R.id.ll_searchview);
        searchView = v.findViewById(R.id.searchView);
        searchView.setQueryHint(getResources().getString(R.string.txt_lbl_search_for_updates));
        RelativeLayout layout_right_title = (RelativeLayout) v.findViewById(R.id.ll_right_title);
        RelativeLayout rl_header_search = (RelativeLayout) v.findViewById(R.id.rl_header_search);
        txt_left_title = (TextView) v.findViewById(R.id.txt_left_title);
        TextView txt_main_title = (TextView) v.findViewById(R.id.txt_main_title);
        ImageButton iv_arrow = (ImageButton) v.findViewById(R.id.iv_arrow);
        bottomSheetLayout = (BottomSheetLayout) v.findViewById(R.id.bottomsheet);
        TextView txt_add = (TextView) v.findViewById(R.id.txt_add);
        txt_subtitle = (TextView) v.findViewById(R.id.txt_subtitle);
        txt_main_title.setText(LABEL_Customer);

        // Only user types 1, 2 and 3 see the arrow and can tap the header to switch organisation.
        if (1 == USER_TYPE || 2 == USER_TYPE || 3 == USER_TYPE) {
            iv_arrow.setVisibility(View.VISIBLE);
            rl_header_search.setOnClickListener(this);
        } else
            iv_arrow.setVisibility(View.INVISIBLE);
        txt_add.setOnClickListener(this);
        ib_search.setOnClickListener(this);
        searchView.setOnClickListener(this);
        layout_right_title.setOnClickListener(this);
        btn_apply.setOnClickListener(this);
        txt_left_title.setOnClickListener(this);
        ckb1 = (CheckBox) v.findViewById(R.id.ckb1);
        ckb2 = (CheckBox) v.findViewById(R.id.ckb2);
        ckb3 = (CheckBox) v.findViewById(R.id.ckb3);
        ckb4 = (CheckBox) v.findViewById(R.id.ckb4);
        ckb1.setOnClickListener(this);
        ckb2.setOnClickListener(this);
        ckb3.setOnClickListener(this);
        ckb4.setOnClickListener(this);


        // Sort checkbox backgrounds start invisible. onClick makes the chosen one opaque.
        ckb1.getBackground().setAlpha(0);
        ckb2.getBackground().setAlpha(0);
        ckb3.getBackground().setAlpha(0);
        ckb4.getBackground().setAlpha(0);


        List<FilterModel> filterModels = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            FilterModel filterModel = new FilterModel();
            String str = "Today";
            filterModel.setName(str);
            filterModels.add(filterModel);
        }

        // One adapter instance lives for the life of the view. Queries swap its backing list
        // through addModels.
        customAdapter listAdapters = new customAdapter(getActivity());
        adapter = listAdapters;
        listview.setAdapter(listAdapters);
        listviewLinsner();


        // Searching sets SearchData to false so that spinner selections do not overwrite the
        // results. Each text change reloads the first page for the current status with the text as
        // the query.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                SearchData = false;
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                SearchData = false;
                // Each change starts a fresh first page from cursor 0.
                mPRefs.edit().putInt("cust_db_start", 0).apply();
                if (spr_type.getSelectedItemPosition() == 0) {
                    models = new ArrayList<>();
                    models = db.getCustomerByAccountTypeAccount(organization_id, selected, "active", newText, scheduleAccountIdsString, routeFilter, user_id, isAdmin, mPRefs.getInt("cust_db_start", 10));
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel o1, CustomerModel o2) {

                            return o2.getCust_id() - o1.getCust_id();
                        }
                    });

                    // Here the adapter is always replaced, whatever SearchData is.
                    adapter.addModels(models);
                    adapter.notifyDataSetChanged();
                    if (models.size() > 0)
                        mPRefs.edit().putInt("cust_db_start", models.get(models.size() - 1).getAccount_id()).apply();


                    // With search text present, the title shows how many rows are loaded in the
                    // adapter. With empty text it shows the full database count for the current
                    // filters.
                    if (newText.length() > 0)
                        spr_Adapter.getItem(0).setTitle1(adapter.getCount() + " Active " + LABEL_Customer);
                    else
                        spr_Adapter.getItem(0).setTitle1(db.getNoOfCustomerAccount(organization_id, Utils.getStatusQuery("active"), selected, scheduleAccountIdsString, routeFilter, user_id, isAdmin) + " Active " + LABEL_Customer);
                    spr_Adapter.notifyDataSetChanged();

                } else if (spr_type.getSelectedItemPosition() == 1) {
                    models = new ArrayList<>();
                    models = db.getCustomerByAccountTypeAccount(organization_id, selected, "inactive", newText, scheduleAccountIdsString, routeFilter, user_id, isAdmin, mPRefs.getInt("cust_db_start", 10));
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel o1, CustomerModel o2) {

                            return o2.getCust_id() - o1.getCust_id();
                        }
                    });

                    adapter.addModels(models);
                    adapter.notifyDataSetChanged();
                    if (models.size() > 0)
                        mPRefs.edit().putInt("cust_db_start", models.get(models.size() - 1).getAccount_id()).apply();
                    if (newText.length() > 0)
                        spr_Adapter.getItem(1).setTitle1(adapter.getCount() + " InActive " + LABEL_Customer);
                    else
                        spr_Adapter.getItem(1).setTitle1(db.getNoOfCustomerAccount(organization_id, Utils.getStatusQuery("inactive"), selected, scheduleAccountIdsString, routeFilter, user_id, isAdmin) + " InActive " + LABEL_Customer);
                    spr_Adapter.notifyDataSetChanged();

                }

                return false;
            }
        });
        // Detects scrolling down to the last row and then asks additems for another page.
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int mLastFirstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // mLastFirstVisibleItem holds the previous first visible position, so a larger
                // value now means the user scrolled down.
                if (mLastFirstVisibleItem < firstVisibleItem) {
                    Log.i("SCROLLING DOWN", "TRUE");
                    Log.i("total count", "" + totalItemCount);

                    // At the bottom when the last visible index reaches totalItemCount. An empty
                    // list and an in-flight load are both ignored.
                    if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount != 0 && !flag_loading) {
                        SearchData = true;
                        // More pages are requested only once at least 25 rows are loaded. A first
                        // page of 18 rows never triggers additems.
                        if (models.size() >= 25) {
                            flag_loading = true;
                            additems();
                        }
                    }
                }
                if (mLastFirstVisibleItem > firstVisibleItem) {
                    Log.i("SCROLLING UP", "TRUE");
                }
                mLastFirstVisibleItem = firstVisibleItem;
            }
        });

        // When the "is_customer_create_restrict" preference is 1, the add button is hidden.
        if (mPRefs.getInt("is_customer_create_restrict", 0) == 1)
            txt_add.setVisibility(View.GONE);
        else
            txt_add.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the next page after the stored cursor, using the same status, type, schedule, route
     * and search filters. The rows are appended on the UI thread.
     */
    void additems() {
        cust_db_start = mPRefs.getInt("cust_db_start", 10);
        // The search text is read here on the UI thread, before the worker thread starts.
        final String query = searchView.getQuery().toString();
        new Thread(new Runnable() {
            @Override
            public void run() {

                if (spr_type.getSelectedItemPosition() == 0) {

                    Addmodel = db.getCustomerByAccountTypeAccount(organization_id, selected, "active", query, scheduleAccountIdsString, routeFilter, user_id, isAdmin, mPRefs.getInt("cust_db_start", 10));
                } else {
                    Addmodel = db.getCustomerByAccountTypeAccount(organization_id, selected, "inactive", query, scheduleAccountIdsString, routeFilter, user_id, isAdmin, mPRefs.getInt("cust_db_start", 10));
                }

                // If the fragment has been detached while the query ran, the flag is cleared so
                // that a later scroll can load again, and nothing is appended.
                Activity activity = getActivity();
                if (activity == null) {
                    flag_loading = false;
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Appending to adapter.models adds to the list already shown, so earlier
                        // pages stay in place. The cursor then moves to the account id of the last
                        // appended row.
                        adapter.models.addAll(Addmodel);
                        adapter.notifyDataSetChanged();
                        if (Addmodel.size() > 0)
                            mPRefs.edit().putInt("cust_db_start", Addmodel.get(Addmodel.size() - 1).getAccount_id()).apply();
                        flag_loading = false;
                    }
                });

            }
        }).start();
    }

    /**
     * Handles clicks on every view init registered with this fragment, dispatching on the view id.
     */
    @Override
    public void onClick(View v) {
        int gray = ContextCompat.getColor(getActivity(), R.color.dark_color);
        int blue = ContextCompat.getColor(getActivity(), R.color.theme_color);
        switch (v.getId()) {
            // Applies the drawer filters. It queries with the quoted status list from chip_status
            // instead of a single active or inactive status, then replaces the adapter contents.
            case R.id.btn_filter_apply:
                mPRefs.edit().putInt("cust_db_start", 0).apply();
                drawer_layout.closeDrawer(right_drawer);
                models = new ArrayList<>();
                models = db.getCustomerByAccountTypeAccount(
                        organization_id,
                        selected,
                        selected_status,
                        "",
                        scheduleAccountIdsString, routeFilter, user_id, isAdmin, mPRefs.getInt("cust_db_start", 10));
                // The list is first ordered newest cust_id first, then re-sorted by rating below.
                Collections.sort(models, new Comparator<CustomerModel>() {
                    @Override
                    public int compare(CustomerModel o1, CustomerModel o2) {

                        return o2.getCust_id() - o1.getCust_id();
                    }
                });
                // A rating above 3 sorts ratings ascending, and anything else sorts them
                // descending. Collections.sort is stable, so rows with equal ratings keep the
                // newest-first order from the previous sort.
                if (rating_bar.getRating() > 3) {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel one, CustomerModel other) {
                            return Float.compare(one.getCustomer_rating(), other.getCustomer_rating());
                        }

                    });
                } else {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel one, CustomerModel other) {
                            return Float.compare(other.getCustomer_rating(), one.getCustomer_rating());
                        }

                    });
                }
                adapter.addModels(models);

                spr_Adapter.getItem(0).setTitle1(db.getNoOfCustomerAccount(organization_id, Utils.getStatusQuery("active"), selected, scheduleAccountIdsString, routeFilter, user_id, isAdmin) + " Active " + LABEL_Customer);

                int countpending = db.getNoOfCustomerAccount(organization_id, Utils.getStatusQuery("inactive"), selected, scheduleAccountIdsString, routeFilter, user_id, isAdmin);
                spr_Adapter.getItem(1).setTitle2(db.getNoOfCustomerAccount(organization_id, Utils.getStatusQuery("inactive"), selected, scheduleAccountIdsString, routeFilter, user_id, isAdmin) + " Inactive " + LABEL_Customer);
                spr_Adapter.notifyDataSetChanged();
                // The paging cursor continues from the last row after the rating sort.
                if (models.size() > 0)
                    mPRefs.edit().putInt("cust_db_start", models.get(models.size() - 1).getAccount_id()).apply();

                break;
            // Marks ckb1 as the active sort (dark text, opaque background) and the others
            // inactive. The checked state chooses the direction: checked sorts names A to Z and
            // unchecked sorts Z to A.
            case R.id.ckb1:
                ckb1.setTextColor(gray);
                ckb2.setTextColor(blue);
                ckb3.setTextColor(blue);
                ckb4.setTextColor(blue);
                ckb1.getBackground().setAlpha(255);
                ckb2.getBackground().setAlpha(0);
                ckb3.getBackground().setAlpha(0);
                ckb3.getBackground().setAlpha(0);
                ckb4.getBackground().setAlpha(0);
                boolean name = ((CheckBox) v).isChecked();
                adapter.mFilterbyName(name);
                break;
            // Sorts by visit count for the period shown in the header title, ascending when
            // checked.
            case R.id.ckb2:
                ckb2.setTextColor(gray);
                ckb1.setTextColor(blue);
                ckb3.setTextColor(blue);
                ckb4.setTextColor(blue);
                ckb1.getBackground().setAlpha(0);
                ckb2.getBackground().setAlpha(255);
                ckb3.getBackground().setAlpha(0);
                ckb4.getBackground().setAlpha(0);
                boolean visit = ((CheckBox) v).isChecked();
                adapter.mFilterbyVisit(visit);
                break;
            // Sorts by order count for the current period, ascending when checked.
            case R.id.ckb3:
                ckb3.setTextColor(gray);
                ckb1.setTextColor(blue);
                ckb2.setTextColor(blue);
                ckb4.setTextColor(blue);
                ckb1.getBackground().setAlpha(0);
                ckb2.getBackground().setAlpha(0);
                ckb3.getBackground().setAlpha(255);
                ckb4.getBackground().setAlpha(0);
                boolean order_count = ((CheckBox) v).isChecked();
                adapter.mFilterbyOrder(order_count);
                break;
            // Sorts by total amount for the current period, ascending when checked.
            case R.id.ckb4:
                ckb4.setTextColor(gray);
                ckb1.setTextColor(blue);
                ckb2.setTextColor(blue);
                ckb3.setTextColor(blue);
                ckb1.getBackground().setAlpha(0);
                ckb2.getBackground().setAlpha(0);
                ckb3.getBackground().setAlpha(0);
                ckb4.getBackground().setAlpha(255);
                boolean amt = ((CheckBox) v).isChecked();
                adapter.mFilterbyAmt(amt);
                break;
            // Shows the search bar when it is hidden and hides it when it is visible.
            case R.id.ib_search:
                if (ll_searchview.getVisibility() == View.VISIBLE)
                    ll_searchview.setVisibility(View.GONE);
                else
                    ll_searchview.setVisibility(View.VISIBLE);
                break;
            case R.id.map_icon:
                startActivity(new Intent(getActivity(), CustomerOnMapActivity.class).putExtra("type", "customer"));
                break;
            // Resets paging before opening the organisation picker. onResume re-reads the
            // organisation id when the user comes back.
            case R.id.rl_header_search:
                mPRefs.edit().putInt("cust_db_start", 0).apply();
                startActivity(new Intent(getActivity(), PickOrganizationActivity.class));
                break;
            case R.id.searchView:
                searchView.setIconified(false);
                break;
            case R.id.txt_add:
                // Started for a result so that onActivityResult can refresh when an account has
                // been added.
                startActivityForResult(new Intent(getActivity(), AddAccountActivity.class).putExtra("isUpdate", false).putExtra("account_type", "Customer"), addAccount);
                break;
            // Cycles Today, Weekly, Monthly, Yearly and back to Today. It calls onResume directly
            // to rebuild the filters and reload, so rows show the new period's figures.
            case R.id.txt_left_title:
                today_filter_pos++;
                if (today_filter_list.length == today_filter_pos)
                    today_filter_pos = 0;
                txt_left_title.setText(today_filter_list[today_filter_pos]);
                onResume();
                break;
            // Clears all filter selections and the route, empties the chip clouds and rating, and
            // closes the drawer. onResume then rebuilds the chip clouds in their normal modes, and
            // with selected empty no chips are restored.
            case R.id.txt_reset:
                chipCloud.setMode(ChipCloud.Mode.NONE);
                chip_status.setMode(ChipCloud.Mode.NONE);
                chip_cloud_date.setMode(ChipCloud.Mode.NONE);
                selected = "";
                selected_int = "";
                selected_date = "";
                selected_status = "";
                routeFilter = 0;
                rating_bar.setNumStars(0);
                drawer_layout.closeDrawer(right_drawer);
                onResume();
                break;
        }
    }


    /**
     * Shows a compound button's text in white when it is checked and in the dark colour otherwise.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        buttonView.setTextColor(ContextCompat.getColor(getActivity(), isChecked ? android.R.color.white : R.color.dark_color));
    }

    /**
     * Request code for the add-account screen, checked in onActivityResult.
     */
    int addAccount = 2424;

    /**
     * Online, it starts the account download, the organisation-mapping download and the Utils
     * account sync, then stops the indicator. All three are asynchronous, so they finish after
     * this method returns. Offline, it stops the indicator and shows the no-internet dialog.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);

        if (Utils.isOnline(getActivity())) {
            getAccountList();
            getAccountOrganationMappingList();
            Utils.CallServiceSyc("AccountSyc");
            swipeRefreshLayout.setRefreshing(false);

        } else {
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
     * List adapter for customer rows. Its models field is replaced by addModels and appended to by
     * additems. The sort methods reorder it in place and notify the list.
     */
    class customAdapter extends BaseAdapter {
        List<CustomerModel> models = new ArrayList<>();
        LayoutInflater inflater;
        public Context context;

        public customAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            models = new ArrayList<>();
        }

        /**
         * Empties the previously held list object and then adopts the caller's list itself, not a
         * copy. Later changes to that list, such as additems appending rows, therefore show up in
         * the adapter.
         */
        void addModels(List<CustomerModel> models1) {
            models.clear();
            models = models1;
            this.notifyDataSetChanged();
        }

        /**
         * Case-insensitive name sort, A to Z when name is true. An empty list is left untouched.
         */
        void mFilterbyName(final boolean name) {
            if (models.size() > 0) {
                Collections.sort(models, new Comparator<CustomerModel>() {
                    @Override
                    public int compare(CustomerModel one, CustomerModel other) {
                        if (name)
                            return String.CASE_INSENSITIVE_ORDER.compare(one.getCust_name(), other.getCust_name());
                        else
                            return String.CASE_INSENSITIVE_ORDER.compare(other.getCust_name(), one.getCust_name());
                    }

                });
                notifyDataSetChanged();
            }
        }

        /**
         * Chooses the amount field by the period word in the header title, for example "weekly"
         * picks getWeekly_total_price. It sorts ascending when amt is true and descending
         * otherwise. A title matching no period leaves the order unchanged.
         */
        void mFilterbyAmt(final boolean amt) {
            if (txt_left_title.getText().toString().toLowerCase().contains("today")) {
                if (getCount() > 0) {
                    Collections.sort(models, (one, other) -> {
                        if (amt)
                            return one.getDaily_total_price() - other.getDaily_total_price();
                        else
                            return other.getDaily_total_price() - one.getDaily_total_price();
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("weekly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel one, CustomerModel other) {
                            if (amt)
                                return one.getWeekly_total_price() - other.getWeekly_total_price();
                            else
                                return other.getWeekly_total_price() - one.getWeekly_total_price();
                        }

                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("monthly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel one, CustomerModel other) {
                            if (amt)
                                return one.getMonthly_total_price() - other.getMonthly_total_price();
                            else
                                return other.getMonthly_total_price() - one.getMonthly_total_price();
                        }

                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("yearly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel one, CustomerModel other) {
                            if (amt)
                                return one.getYearly_total_price() - other.getYearly_total_price();
                            else
                                return other.getYearly_total_price() - one.getYearly_total_price();
                        }

                    });
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * Same period selection as mFilterbyAmt, applied to the order counts.
         */
        void mFilterbyOrder(final boolean order) {
            if (txt_left_title.getText().toString().toLowerCase().contains("today")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel one, CustomerModel other) {
                            if (order)
                                return one.getDaily_order_count() - other.getDaily_order_count();
                            else
                                return other.getDaily_order_count() - one.getDaily_order_count();
                        }

                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("weekly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel one, CustomerModel other) {
                            if (order)
                                return one.getWeekly_order_count() - other.getWeekly_order_count();
                            else
                                return other.getWeekly_order_count() - one.getWeekly_order_count();
                        }

                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("monthly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel one, CustomerModel other) {
                            if (order)
                                return one.getMonthly_order_count() - other.getMonthly_order_count();
                            else
                                return other.getMonthly_order_count() - one.getMonthly_order_count();
                        }

                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("yearly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel one, CustomerModel other) {
                            if (order)
                                return one.getYearly_order_count() - other.getYearly_order_count();
                            else
                                return other.getYearly_order_count() - one.getYearly_order_count();
                        }

                    });
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * Same period selection as mFilterbyAmt, applied to the visit counts.
         */
        void mFilterbyVisit(final boolean visit) {
            if (txt_left_title.getText().toString().toLowerCase().contains("today")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel one, CustomerModel other) {
                            if (visit)
                                return one.getDaily_visit_count() - other.getDaily_visit_count();
                            else
                                return other.getDaily_visit_count() - one.getDaily_visit_count();
                        }

                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("weekly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel one, CustomerModel other) {
                            if (visit)
                                return one.getWeekly_visit_count() - other.getWeekly_visit_count();
                            else
                                return other.getWeekly_visit_count() - one.getWeekly_visit_count();
                        }

                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("monthly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel one, CustomerModel other) {
                            if (visit)
                                return one.getMonthly_visit_count() - other.getMonthly_visit_count();
                            else
                                return other.getMonthly_visit_count() - one.getMonthly_visit_count();
                        }

                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("yearly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<CustomerModel>() {
                        @Override
                        public int compare(CustomerModel one, CustomerModel other) {
                            if (visit)
                                return one.getYearly_visit_count() - other.getYearly_visit_count();
                            else
                                return other.getYearly_visit_count() - one.getYearly_visit_count();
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
            // Rows have no stable ids, so the position doubles as the id.
            return position;
        }

        /**
         * Binds one customer row, reusing the recycled view's ViewHolder when there is one. Every
         * branch sets both visibility and content, because a recycled row still shows the previous
         * customer's state.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.row_more_customer, parent, false);
                holder.iv_icon = (RoundedImageView) convertView.findViewById(R.id.iv_icon);
                holder.imgcall = (ImageView) convertView.findViewById(R.id.imgcall);
                holder.rating_bar = (RatingBar) convertView.findViewById(R.id.rating_bar);
                holder.txt_status = convertView.findViewById(R.id.txt_status);
                holder.cust_status = convertView.findViewById(R.id.cust_status);
                holder.lin_status = convertView.findViewById(R.id.lin_status);
                holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
                holder.cust_address = convertView.findViewById(R.id.cust_address);
                holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
                holder.ic_order_cust_status = (TextView) convertView.findViewById(R.id.ic_order_cust_status);
                holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                convertView.setTag(holder);
            } else holder = (ViewHolder) convertView.getTag();
            final CustomerModel model = getItem(position);
            // The type label is hidden when the stored type name contains the text "null", which
            // can happen with a missing type.
            if (model.getCust_type_name() != null && model.getCust_type_name().contains("null")) {
                holder.txt_status.setVisibility(View.GONE);
                holder.txt_status.setText("");
            } else {
                holder.txt_status.setVisibility(View.VISIBLE);
                holder.txt_status.setText(model.getCust_type_name());
            }

            if (model.getCust_name() != null && !model.getCust_name().isEmpty())
                holder.txt_title.setText(Utils.upperCaseAllFirst(model.getCust_name()));
            else
                holder.txt_title.setText(model.getCust_name());
            // Marking the title selected lets a marquee ellipsize, if the layout sets one, scroll
            // long names.
            holder.txt_title.setSelected(true);
            // Pending and Rejected accounts get a status badge and the list_back background. Every
            // other row resets to white with no badge, so recycled rows do not keep the highlight.
            if (model != null && model.getStatus_name() != null && !model.getStatus_name().isEmpty()
                    && (model.getStatus_name().equalsIgnoreCase("Pending") || model.getStatus_name().equalsIgnoreCase("Rejected"))) {
                holder.cust_status.setText(model.getStatus_name());
                holder.cust_status.setVisibility(View.VISIBLE);
                convertView.setBackgroundColor(getResources().getColor(R.color.list_back));
            } else {
                convertView.setBackgroundColor(getResources().getColor(R.color.white));
                holder.cust_status.setVisibility(View.GONE);
            }
            // A rating of 0 hides the bar and resets it, so a recycled row does not show the
            // previous customer's stars.
            if (model.getCustomer_rating() != 0.0) {
                holder.rating_bar.setVisibility(View.VISIBLE);
                holder.rating_bar.setRating(model.getCustomer_rating());
            } else {
                holder.rating_bar.setRating(0);
                holder.rating_bar.setVisibility(View.GONE);
            }
            holder.cust_address.setText(model.getCust_route_name());

            holder.ic_order_cust_status.setText(String.valueOf(model.getTotal_order_count()));

            // Loads the first profile image URL through Picasso, with a placeholder while it
            // loads. With no images, or if reading them throws, the default image is shown
            // instead.
            try {
                List<String> profileImages = model.getProfileImageasString();
                if (profileImages != null && profileImages.size() > 0) {
                    Picasso.with(getContext()).load(profileImages.get(0)).placeholder(R.drawable.userlist_defalut_image).into(holder.iv_icon);
                } else {
                    holder.iv_icon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.userlist_defalut_image));

                }
            } catch (JSONException e) {
                e.printStackTrace();
                holder.iv_icon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.userlist_defalut_image));

            } catch (NullPointerException e) {
                e.printStackTrace();
                holder.iv_icon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.userlist_defalut_image));

            }

            // The subtitle follows the header period: the period label, visit count, order count
            // and formatted amount, separated by the R.string.dots text. Any other title falls
            // back to the daily figures.
            if (txt_left_title.getText().toString().toLowerCase().contains("today"))
                holder.txt_subtitle.setText("Today: " + model.getDaily_visit_count() + " Visits " + getString(R.string.dots) + " " + model.getDaily_order_count() + " Orders " + getString(R.string.dots) + " " + Utils.getFormattedCurrencyString(mPRefs, model.getDaily_total_price()));
            else if (txt_left_title.getText().toString().toLowerCase().contains("weekly"))
                holder.txt_subtitle.setText("Weekly: " + model.getWeekly_visit_count() + " Visits " + getString(R.string.dots) + " " + model.getWeekly_order_count() + " Orders " + getString(R.string.dots) + " " + Utils.getFormattedCurrencyString(mPRefs, model.getWeekly_total_price()));
            else if (txt_left_title.getText().toString().toLowerCase().contains("monthly"))
                holder.txt_subtitle.setText("Monthly: " + model.getMonthly_visit_count() + " Visits " + getString(R.string.dots) + " " + model.getMonthly_order_count() + " Orders " + getString(R.string.dots) + " " + Utils.getFormattedCurrencyString(mPRefs, model.getMonthly_total_price()));
            else if (txt_left_title.getText().toString().toLowerCase().contains("yearly"))
                holder.txt_subtitle.setText("Yearly: " + model.getYearly_visit_count() + " Visits " + getString(R.string.dots) + " " + model.getYearly_order_count() + " Orders " + getString(R.string.dots) + " " + Utils.getFormattedCurrencyString(mPRefs, model.getYearly_total_price()));
            else
                holder.txt_subtitle.setText("Today: " + model.getDaily_visit_count() + " Visits " + getString(R.string.dots) + " " + model.getDaily_order_count() + " Orders " + getString(R.string.dots) + " " + Utils.getFormattedCurrencyString(mPRefs, model.getDaily_total_price()));
            // The listener is set on every bind so that it captures this row's model and not the
            // recycled row's previous one.
            holder.imgcall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.getCust_cont_number() != null && !model.getCust_cont_number().isEmpty()) {
                        Utils.makeCall(getActivity(), model.getCust_cont_number());

                    } else {
                        Toast.makeText(getContext(), "Contact number not found", Toast.LENGTH_SHORT).show();

                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Caches one row's child views, looked up once in getView and stored as the row's tag.
     */
    private class ViewHolder {
        CheckBox ck1;
        RatingBar rating_bar;
        TextView apkName;
        Button cust_status;
        LinearLayout lin_status;
        RoundedImageView iv_icon;
        TextView tv_count;
        ImageView imgcall;
        TextView cust_address;
        TextView txt_title;
        TextView ic_order_cust_status;
        TextView txt_status;
        TextView txt_subtitle;

    }

    /**
     * Creates the three swipe-menu buttons and handles taps on them, on swipes and on rows. The
     * buttons are added in the order visit, remote activity, comment, and onMenuItemClick
     * identifies them by index 0, 1 and 2.
     */
    void listviewLinsner() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // visit item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity());
                openItem.setWidth((int) getResources().getDimension(R.dimen.swipe_row_width));
                openItem.setBackground(R.drawable.visitimages);
                menu.addMenuItem(openItem);

                // remote activity item
                SwipeMenuItem remote = new SwipeMenuItem(
                        getActivity());
                remote.setWidth((int) getResources().getDimension(R.dimen.swipe_row_width));
                remote.setBackground(R.drawable.remoteactivity);
                menu.addMenuItem(remote);

                // comment item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity());
                deleteItem.setWidth((int) getResources().getDimension(R.dimen.swipe_row_width));
                deleteItem.setBackground(R.drawable.commment);
                menu.addMenuItem(deleteItem);
            }
        };
        listview.setMenuCreator(creator);
        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Remembers the customer so that a live picture requested later by the visit
                // screen is uploaded under this id.
                CustomerModel customerModel = adapter.getItem(position);
                cust_id = customerModel.getCust_id();
                searchView.clearFocus();
                // Pending, Rejected and inactive customers cannot be visited or commented on. A
                // toast shows the status instead.
                if (adapter.models.get(position) != null && adapter.models.get(position).getStatus_name() != null && (adapter.models.get(position).getStatus_name().equalsIgnoreCase("Pending") ||
                        adapter.models.get(position).getStatus_name().equalsIgnoreCase("Rejected") ||
                        adapter.models.get(position).getStatus_name().equalsIgnoreCase("inactive"))) {
                    Toast.makeText(getContext(), "Customer status is " + adapter.models.get(position).getStatus_name(), Toast.LENGTH_SHORT).show();
                } else {
                    // User types other than 1 and 2 get the check-in dialog first whenever a
                    // non-empty "CHECK_IN_TIME" passes Utils.comp.
                    if (USER_TYPE != 2 && USER_TYPE != 1 && mPRefs.getString("CHECK_IN_TIME", "0") != null && !mPRefs.getString("CHECK_IN_TIME", "0").isEmpty() && Utils.comp(mPRefs.getString("CHECK_IN_TIME", "0"), mPRefs)) {
                        Utils.showCheckInDialogBox(customerModel, getContext(), "visit", true);
                    } else if (customerModel.is_offline) {
                        Toast.makeText(getContext(), "Customer Info Not Found. Please Connect Internet!", Toast.LENGTH_SHORT).show();
                    } else if (index == 0) {
                        // User types 3, 4, 6 and 8 must be checked in (the "CHECK_IN" preference)
                        // before a visit. Their visit screen is started with request code 100, so
                        // onActivityResult can handle a "LivePicture" result. Other types start
                        // the visit without a result.
                        if (USER_TYPE == 4 || USER_TYPE == 6 || USER_TYPE == 8 || USER_TYPE == 3) {
                            if (mPRefs.getBoolean("CHECK_IN", false)) {
                                startActivityForResult(new Intent(getContext(), VisitInMenuActivity.class).putExtra("model", customerModel).putExtra("customerId", String.valueOf(customerModel.getCust_id())).putExtra("cust_sup_type", "customer").putExtra("cust_type_id", String.valueOf(customerModel.getCust_type_id())).putExtra("Visit_in_Type", "visit"), 100);
                            } else {
                                Utils.showCheckInDialogBox(customerModel, getContext(), "visit", false);
                            }
                        } else {
                            startActivity(new Intent(getContext(), VisitInMenuActivity.class).putExtra("model", customerModel).putExtra("customerId", String.valueOf(customerModel.getCust_id())).putExtra("cust_sup_type", "customer").putExtra("cust_type_id", String.valueOf(customerModel.getCust_type_id())).putExtra("Visit_in_Type", "visit"));
                        }
                    } else if (index == 1) {
                        // Same check-in rule as index 0, with "remote" as the visit type. Here
                        // every user type starts the screen with request code 100.
                        if (USER_TYPE == 4 || USER_TYPE == 6 || USER_TYPE == 8 || USER_TYPE == 3) {
                            if (mPRefs.getBoolean("CHECK_IN", false)) {
                                startActivityForResult(new Intent(getContext(), VisitInMenuActivity.class).putExtra("cust_sup_type", "customer").putExtra("cust_type_id", String.valueOf(customerModel.getCust_type_id())).putExtra("customerId", String.valueOf(customerModel.getCust_id())).putExtra("model", customerModel).putExtra("Visit_in_Type", "remote"), 100);
                            } else {
                                Utils.showCheckInDialogBox(customerModel, getContext(), "remote", false);
                            }
                        } else {
                            startActivityForResult(new Intent(getContext(), VisitInMenuActivity.class).putExtra("cust_sup_type", "Customer").putExtra("model", customerModel).putExtra("cust_type_id", String.valueOf(customerModel.getCust_type_id())).putExtra("customerId", String.valueOf(customerModel.getCust_id())).putExtra("Visit_in_Type", "remote"), 100);
                        }

                    } else if (index == 2) {

                        // Opens the comment screen with the customer id, account id and name.
                        Intent commentIntent = new Intent(getContext(), AddCommentActivity.class);
                        commentIntent.putExtra("cust_id", customerModel.getCust_id());
                        commentIntent.putExtra("account_id", customerModel.getAccount_id());
                        commentIntent.putExtra("cust_sup_name", customerModel.getCust_name());
                        getContext().startActivity(commentIntent);
                    }
                }

                // Returning false lets SwipeMenuListView close the menu after the tap.
                return false;

            }

        });
        // set SwipeListener
        listview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // As soon as a swipe starts, the row's menu is opened fully.
                listview.smoothOpenMenu(position);
            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });

        // set MenuStateChangeListener
        listview.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {
            }

            @Override
            public void onMenuClose(int position) {
            }
        });

        // A row tap opens the customer's detail screen, keyed by customer id and account id.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchView.clearFocus();
                CustomerModel model = adapter.getItem(position);

                Intent intent = new Intent(getActivity(), CustomerSubActivity.class);
                intent.putExtra("title", model.getCust_name());
                intent.putExtra("type_id", model.getCust_type_id());
                intent.putExtra("cust_sup_type", "Customer");
                intent.putExtra("custumerId", String.valueOf(model.getCust_id()));
                intent.putExtra("id", model.getCust_id());
                intent.putExtra("account_id", model.getAccount_id());

                startActivity(intent);
            }
        });
    }

    /**
     * Gathers location and camera permission before taking a live picture. Coordinates are stored
     * only when location is enabled and the app may read it; in the other branches the settings
     * prompts are shown and the coordinate fields keep their earlier values.
     */
    private void livePic() {

        Log.e("camera", "imagebar");
        verifyStoragePermissions(getActivity());
        tracker = new LocationTracker(getContext(), getActivity());
        if (!tracker.canGetLocation()) {
            tracker.showSettingsAlert();
        } else if (tracker.canAppGetLocation()) {

            double latitude = tracker.getLatitude();
            double longitude = tracker.getLongitude();
            this.latitude = String.valueOf(latitude);
            this.longitude = String.valueOf(longitude);
            // A reading of exactly 0.0 for both latitude and longitude is re-read once, in case
            // the first reading came before a fix.
            if (this.longitude.equalsIgnoreCase("0.0") && this.latitude.equalsIgnoreCase("0.0")) {
                latitude = tracker.getLatitude();
                longitude = tracker.getLongitude();
                this.latitude = String.valueOf(latitude);
                this.longitude = String.valueOf(longitude);
            }
        } else {
            tracker.showAppSettingsAlert();
        }

        // On API 23 and later, without camera permission, the request goes through the fragment.
        // onRequestPermissionsResult then calls dispatchTakePictureIntent if it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{Manifest.permission.CAMERA},
                        REQUEST_IMAGE_CAPTURE);
            } else {
                dispatchTakePictureIntent();
            }
        } else {
            dispatchTakePictureIntent();
        }
    }


    /**
     * Creates an empty .jpg in the app's external pictures directory. createTempFile adds a random
     * part after the "customer_live_image" prefix, so repeated captures do not collide. The path
     * is stored for galleryAddPic and the upload.
     */
    private File createImageFile() throws IOException {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "customer" + "_live_image";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        mCurrentPhotoPath = image.getAbsolutePath();
        Log.d("imageFilePath", mCurrentPhotoPath);
        return image;
    }

    /**
     * Launches the camera app with EXTRA_OUTPUT pointing at a new temp file, so the full-size
     * photo is written there rather than returned as a thumbnail. It does nothing if no camera app
     * resolves or if the file cannot be created.
     */
    private void dispatchTakePictureIntent() {
        if (Utils.funCameraOpenPermission(getActivity(), REQUEST_IMAGE_CAPTURE)) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    Uri photoURI = Uri.fromFile(photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        }
    }

    /**
     * Compresses the captured file on a background thread, then uploads the file at
     * mCurrentPhotoPath on the UI thread. The upload uses the logged-in user, the company, the
     * last swiped cust_id and the stored coordinates.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // A missing path skips compression but still leads to the upload in onPostExecute.
            if (params.length == 0 || params[0] == null)
                return null;

            return Utils.compressImage(params[0], getActivity());
        }

        @Override
        protected void onPostExecute(String imagePath) {
            addImage(user_id, comp_id, String.valueOf(cust_id), mCurrentPhotoPath, latitude, longitude, mPRefs.getString("TOKEN", ""));
        }
    }

    /**
     * Broadcasts a media-scanner request for the photo so it is indexed, then starts compression
     * and upload.
     */
    private void galleryAddPic() {
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        File f = new File(mCurrentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        getActivity().sendBroadcast(mediaScanIntent);
        new ImageCompression().execute(mCurrentPhotoPath);
        Log.e("path", String.valueOf(mCurrentPhotoPath));
    }

    // Storage Permissions variables
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * Requests both storage permissions when write access is missing. The request goes through the
     * activity, so its result reaches the activity's callback and not this fragment's.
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

    /**
     * Only the camera request is handled. Once it is granted, the capture is retried straight
     * away.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_IMAGE_CAPTURE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getContext(),
                            "camera permission granted",
                            Toast.LENGTH_LONG).show();
                    dispatchTakePictureIntent();
                } else {
                    Toast.makeText(getContext(),
                            "camera permission denied",
                            Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * Handles three requests. A successful capture goes on to scanning and upload. A successful
     * add-account triggers a refresh. Request code 100 from the visit screen starts livePic when
     * the result extra is "LivePicture".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                galleryAddPic();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // User cancelled the image capture
                Toast.makeText(getContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
            } else {
                // Image capture failed, advise user
                Toast.makeText(getContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == addAccount) {
            if (resultCode == Activity.RESULT_OK)
                onRefresh();
        }

        // This check is separate from the chain above, so the visit screen's code 100 is handled
        // here whatever happened before.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                if (data.getStringExtra("result").equals("LivePicture")) {
                    livePic();

                }
                Toast.makeText(getContext(), "From Preview Actitvity", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Set the scheme (color) for the ProgressBar's
     *
     * @param colorRes1 resource id of the color.
     */
    public void setColorScheme(int colorRes1) {
        swipeRefreshLayout.setColorScheme(colorRes1);
    }

    /**
     * Joins the attachment strings with newlines, so ["a.jpg","b.jpg"] becomes "a.jpg\nb.jpg". A
     * null array gives an empty string.
     */
    public String getProfileImages(JSONArray attachments) throws JSONException {
        List<String> imgList = new ArrayList<>();
        if (attachments != null) {
            int len = attachments.length();
            for (int i = 0; i < len; i++) {
                imgList.add(attachments.getString(i));
            }
        }
        return TextUtils.join("\n", imgList);
    }

    /**
     * Uploads a picture together with the current visit details. The user_id parameter receives
     * the customer id from ImageCompression, not the logged-in user.
     */
    void addImage(final String logged_in_userid, final String comp_id, final String user_id, final String
            picture_path, final String latitude, final String longitude, final String token) {
        // The current visit id, time and type come from preferences and are sent with the upload.
        if (mPRefs.getString("Visit_in_id", "") != null && mPRefs.getString("Visit_in_Time", "") != null && mPRefs.getString("Visit_in_Type", "") != null) {
            visit_id = mPRefs.getString("Visit_in_id", "");
            visit_intime = mPRefs.getString("Visit_in_Time", "");
            visit_type = mPRefs.getString("Visit_in_Type", "");
        }

        // The dialog is shown on the UI thread before the network call. Each branch of the
        // UI-thread callback below dismisses it.
        Utils.showProgressDialog(getContext(), "");

        new Thread(new Runnable() {
            @Override
            public void run() {
                // WebAccess.AddImage blocks on the network, which is why it runs on this worker
                // thread.
                final String strRes = WebAccess.AddImage("customer", "cust_id", logged_in_userid, comp_id, user_id, picture_path, latitude, longitude, token, visit_id, visit_intime, visit_type);
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (strRes != null) {
                                try {
                                    JSONObject objMain = new JSONObject(strRes);
                                    final Boolean success = objMain.getBoolean("success");
                                    JSONObject objVal1 = objMain.getJSONObject("response");
                                    final String msg = objVal1.getString("message");
                                    // When the server returns a visit id, it and its datetime are
                                    // saved to preferences, so the next upload reads them as the
                                    // current visit.
                                    if (objVal1.has("visit_id")) {
                                        String visit_id = objVal1.getString("visit_id");
                                        String datetime = objVal1.getString("datetime");
                                        System.out.println("SetVisit IDfeedback " + visit_id);
                                        System.out.println("SetVisit datetimefeedback " + datetime);
                                        mPRefs.edit().putString("Visit_in_id", visit_id).putString("Visit_in_Time", datetime).apply();
                                    }
                                    Log.e("response", strRes);
                                    Utils.dismissProgressDialog();
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (success)
                                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                            else
                                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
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
        }).start();


    }

    /**
     * Downloads customer accounts changed since the last stored date and writes them to the
     * database. When the response is 200 it stops the refresh indicator and calls setData.
     */
    public void getAccountList() {

        // A missing date stays null here and is turned into an empty string in the request below.
        String last_date = db.getAccountLastDateTable();
        try {
            if (last_date != null)
                last_date = URLDecoder.decode(last_date, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            last_date = "";
            e.printStackTrace();
        }

        // A non-empty date is trimmed and any remaining "%3A" is turned back into ":", so
        // "10%3A30" becomes "10:30". The numeric literals are passed to the service unchanged.
        Call call = dataService.getAccountListTypeDateWise("Bearer " + mPRefs.getString("TOKEN", ""), mPRefs.getString("COMPANY_ID", ""), mPRefs.getString("USER_ID", ""), 100, 0, "customer", last_date != null && !TextUtils.isEmpty(last_date) ? last_date.trim().replace("%3A", ":") : "", 0);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Utils.dismissProgressDialog();
                Log.e("message", call.request().toString());
                if (response.code() == 200) {
                    // The body is read and stored on a worker thread, because this callback runs
                    // on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String res = response.body().string();
                                if (!TextUtils.isEmpty(res)) {
                                    Log.e(TAG, res);
                                    JSONObject jsonObj = new JSONObject(res);
                                    boolean status = jsonObj.getBoolean("status");
                                    // A response with "status" false is ignored.
                                    if (status) {
                                        Log.e(TAG, jsonObj.toString());

                                        JSONObject result = jsonObj.getJSONObject("result");
                                        if (result.getJSONArray("data") != null) {
                                            db.addAcountListJSONVallue(result.getJSONArray("data"));
                                        }
                                    }
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }).start();
                    // Stops the refresh indicator and reloads the list from the database.
                    swipeRefreshLayout.setRefreshing(false);
                    setData();
                } else {
                    Log.e(TAG, response.message().toString());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("error", String.valueOf(t.getMessage()));
            }
        });
    }


    /**
     * Runs the shared mapping request on a new thread. The Runnable only enqueues the call, so
     * that thread ends quickly.
     */
    public static void getAccountOrganationMappingList() {
        new Thread(ORGNATION_MAPPING_API).start();
    }

    /**
     * Fetches today's schedule and turns it into the comma-separated account id list used as the
     * schedule filter. If the schedule yields no accounts, the list view is hidden and the empty
     * view is shown.
     */
    public void getAccountListSchedule() {
        swipeRefreshLayout.setRefreshing(true);

        Call call = dataService.getAccountListType("Bearer " + mPRefs.getString("TOKEN", ""), mPRefs.getString("COMPANY_ID", ""), mPRefs.getString("USER_ID", ""), 2000, 0, "customer", 1);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Utils.dismissProgressDialog();
                Log.e("message", call.request().toString());
                if (response.code() == 200) {
                    try {
                        // Paging restarts from the first row for the schedule-filtered list.
                        mPRefs.edit().putInt("cust_db_start", 0).apply();
                        // Parsing runs directly in the callback, which Retrofit delivers on the
                        // main thread. That allows the views to be changed here.
                        String res = response.body().string();
                        if (!TextUtils.isEmpty(res)) {
                            Log.e(TAG, res);
                            List<Integer> accountList = new ArrayList<>();
                            JSONObject jsonObj = new JSONObject(res);
                            boolean status = jsonObj.getBoolean("status");

                            if (status) {
                                Log.e(TAG, jsonObj.toString());
                                if (jsonObj.getJSONArray("schedules_account_ids") != null) {
                                    // Ids of accounts scheduled directly for today.
                                    List<Integer> rssfeedlist = Arrays.asList(gson.fromJson(jsonObj.getJSONArray("schedules_account_ids").toString(), Integer[].class));
                                    accountList.addAll(rssfeedlist);
                                }
                                // Scheduled route ids are expanded into their accounts through the
                                // database. Routes 2 and 5 become the query string "2, 5", and the
                                // account ids found are added after the direct ones.
                                if (jsonObj.getJSONArray("schedules_routes_ids") != null) {
                                    List<Integer> rssfeedlist = Arrays.asList(gson.fromJson(jsonObj.getJSONArray("schedules_routes_ids").toString(), Integer[].class));
                                    if (rssfeedlist != null && rssfeedlist.size() > 0) {
                                        String ids = TextUtils.join(", ", rssfeedlist);
                                        accountList.addAll(db.getAccountListFromRouteList(ids));
                                    }
                                }

                                if (accountList.size() > 0) {

                                    empty_view.setVisibility(View.GONE);
                                    listview.setVisibility(View.VISIBLE);
                                    // Direct ids 4 and 7 plus route account 9 give "4, 7, 9",
                                    // which every following query receives as the schedule filter.
                                    scheduleAccountIdsString = TextUtils.join(", ", accountList);
                                    System.out.println("schedule convert " + scheduleAccountIdsString);
                                    setData();
                                } else {
                                    empty_view.setVisibility(View.VISIBLE);
                                    listview.setVisibility(View.GONE);
                                }

                            } else {
                                empty_view.setVisibility(View.VISIBLE);
                                listview.setVisibility(View.GONE);
                            }

                        }
                        // Reached after every successful parse, whether or not ids were found, so
                        // the spinner counts and rows are reloaded with the current filters.
                        setData();
                        swipeRefreshLayout.setRefreshing(false);

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e(TAG, response.message().toString());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On network failure the indicator is stopped and the previous list stays on
                // screen.
                swipeRefreshLayout.setRefreshing(false);

                Log.e("error", String.valueOf(t.getMessage()));
            }
        });
    }
}
