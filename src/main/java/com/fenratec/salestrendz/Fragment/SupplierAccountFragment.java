/*
 * Lists the current organisation's supplier accounts from the local database, one page at a time,
 * using a cursor stored in SharedPreferences under "sup_db_start". setData resets that cursor and
 * runs featchData, which builds the active/inactive spinner and the supplier-type chip filter. The
 * spinner's selection listener, the search box, the filter button and the schedule toggle then
 * query the database and hand the rows to customAdapter; scrolling to the end calls additems,
 * which appends the next page. Pull-to-refresh and a successful add-account result fetch new rows
 * through Retrofit and then rerun setData. A local "insert_supplier_account" broadcast reruns
 * setData as well, but only once the stored count passes bordPage. Swipe menus and a bottom sheet
 * start the visit, remote, comment, status and live-image flows; live image captures a photo,
 * compresses it and uploads it with the device location.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.PickOrganizationActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Service.LocationTracker;
import com.fenratec.salestrendz.SupplierSubActivity;
import com.fenratec.salestrendz.Utills.AddData;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.SpinnerModel;
import com.fenratec.salestrendz.model.SupplierModel;
import com.fenratec.salestrendz.model.TypeMasterModel;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tarek360.animated.icons.AnimatedIconView;

/**
 * The fragment is its own swipe-to-refresh listener and its own click listener. onClick serves as
 * one dispatcher for every view that init registers with setOnClickListener(this), and it switches
 * on the view id.
 */
public class SupplierAccountFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private static final String TAG = "SupplierAccountFragment";
    /**
     * This request code goes with PERMISSIONS_STORAGE in verifyStoragePermissions.
     * onRequestPermissionsResult only reacts to REQUEST_IMAGE_CAPTURE, so the storage result is
     * only passed on to super.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * One code serves both the runtime camera permission request and the camera activity request.
     * onRequestPermissionsResult and onActivityResult each branch on it, and they tell the two
     * apart only by which callback fires.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 99;
    /**
     * Both permissions are requested together whenever WRITE_EXTERNAL_STORAGE is found not
     * granted.
     */
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * The ListView shows this view by itself when the adapter is empty, because of setEmptyView.
     * The schedule path also sets its visibility directly when no scheduled accounts are found.
     */
    View empty_view;
    /**
     * Supplier type names for the organisation, filled by featchData.doInBackground. They become
     * the chip labels when the type list is not empty.
     */
    List<String> list;
    /**
     * Type filter handed to every database query, as comma-separated quoted names. For example,
     * picking chips A and then B gives "'A','B'"; an empty string means no type filter.
     */
    String selected;
    /**
     * Comma-separated type ids of the selected chips, built in the same order as selected. For
     * example, ids 3 and 12 give "3,12".
     */
    String selected_int;
    String selected_date;
    private SwipeMenuListView listview;
    private customAdapter adapter;
    /**
     * Threshold for the insert broadcast. The list reloads only when START_SUPPLIER_ACCOUNT is at
     * least this value, and each reload raises it by 10. For example, starting at 1, a stored
     * value of 5 reloads and moves it to 11; a later value of 8 does not reload.
     */
    float bordPage = 1f;
    TextView txt_title_schedule_today;
    private DrawerLayout drawer_layout;
    private LinearLayout right_drawer;
    private SpinAdapter spr_Adapter;
    private Spinner spr_type;
    private String user_id;
    private ImageView iv_icon;
    private ChipCloud chipCloud;
    private ChipCloud chip_cloud_date;
    private CheckBox ckb1, ckb2, ckb3, ckb4;
    /**
     * Re-read from ORGANISATION_ID in featchData.onPreExecute, so an organisation picked in
     * PickOrganizationActivity takes effect on the next setData.
     */
    private int organization_id;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout ll_searchview;
    private SearchView searchView;
    private BottomSheetLayout bottomSheetLayout;
    /**
     * Supplier chosen in the bottom sheet. ImageCompression later sends it as the record id of the
     * live-image upload.
     */
    int sup_id;
    /**
     * Rows currently on screen. Every loader in this class ends by passing this list to
     * adapter.addModels, which keeps the reference, so additems can append to it and then just
     * notify the adapter.
     */
    List<SupplierModel> models;
    private String comp_id;
    /**
     * The database, preferences, API service and Gson are static so that the static
     * ORGNATION_MAPPING_API runnable can reach them. They hold whatever the most recently created
     * instance assigned in onCreateView and init.
     */
    private static DatabaseHandler db;
    private static SharedPreferences mPRefs;
    private static ApiService dataService;
    private static Gson gson;
    /**
     * Null means the schedule filter is off. Otherwise it holds the scheduled account ids joined
     * by comma and space, such as "12, 15, 40", and it is passed to every list and count query.
     */
    String scheduleAccountIdsString;
    /**
     * Index into today_filter_list. Clicking txt_left_title cycles it, and it decides which
     * period's counts the rows show and the sorts use.
     */
    int today_filter_pos = 0;
    private TextView txt_left_title;
    private TextView txt_subtitle;
    /**
     * getView and the sort methods pick the period by looking for "today", "weekly", "monthly" or
     * "yearly" in the lowercased header text. These labels must keep those words, or every row
     * falls back to the daily figures and the sorts do nothing.
     */
    String[] today_filter_list = {"Today", "Weekly", "Monthly", "Yearly"};
    ProgressBar progressBar;
    /**
     * Set to true before a scroll-triggered page load starts, and back to false once that page has
     * been appended on the UI thread.
     */
    boolean flag_loading = false;
    /**
     * Turned on and off by the schedule title, and reset to false on every onResume. It also picks
     * the header subtitle in featchData.
     */
    boolean isscheduleSelect = false;
    private String LABEL_Supplier;
    /**
     * Passed to every database query: 1 for USER_TYPE 1 or 2, 2 for USER_TYPE 3 or 8, and 0 for
     * every other type.
     */
    int isAdmin = 0;
    /**
     * The page that the additems worker thread fetched, which its UI-thread runnable then reads
     * and appends.
     */
    List<SupplierModel> Addmodel = null;
    int sup_db_start;
    private RelativeLayout rr_sync;
    private int USER_TYPE;
    /**
     * Fetches organisation mappings changed since the date kept in the local table and saves them
     * with db.addSupplierOrgListw_Account. It runs on a new thread from
     * getAccountOrganationMappingList. It reads the static db, dataService, mPRefs and gson, so an
     * instance must have gone through onCreateView and init before it runs.
     */
    public static Runnable ORGNATION_MAPPING_API = new Runnable() {
        @Override
        public void run() {
            // The stored date is URL-decoded before it is sent. A missing date, or a failure to
            // decode it, sends an empty string in its place.
            String accountOrgLastDateTable = db.getAccountOrgLastDateTable();
            if(accountOrgLastDateTable !=null){
                try {
                    accountOrgLastDateTable = URLDecoder.decode(accountOrgLastDateTable, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    accountOrgLastDateTable = "";
                }
            }else{
                accountOrgLastDateTable = "";
            }
            // enqueue makes the call asynchronous, so this worker thread ends at once. Retrofit
            // delivers onResponse and onFailure through its callback executor, which is the main
            // thread on Android by default.
            Call<ResponseBody> orgAcoountList1 = dataService.getAccountDateWiseMappingList("Bearer " + mPRefs.getString("TOKEN", ""),
                    mPRefs.getString("COMPANY_ID", ""), mPRefs.getString("USER_ID", ""),
                    "organisations", 0, 100, accountOrgLastDateTable, "json", 0);
            Log.e("AccountListReq " , orgAcoountList1.request()+"");
            orgAcoountList1.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Dismisses Utils' shared progress dialog on any response, whatever its status
                    // code.
                    Utils.dismissProgressDialog();
                    Log.e("message", String.valueOf(call.request().toString()));
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        try {
                            // ResponseBody.string() reads and consumes the body, so it can be read
                            // only once.
                            String jsonResponse = response.body().string();
                            if (!TextUtils.isEmpty(jsonResponse)) {
                                Log.e(TAG, jsonResponse);
                                JSONObject jsonRootObject = new JSONObject(jsonResponse);
                                // A missing "data" key makes getJSONArray throw JSONException,
                                // which the catch below only logs. When the key is present, the
                                // rows are mapped to AccountOrgModel with Gson and saved in one
                                // database call.
                                if (jsonRootObject.getJSONArray("data") != null) {
                                    List<AccountOrgModel> accountModelList = new ArrayList<>(jsonRootObject.getJSONArray("data").length());
                                    //Create a new array of your gsons
                                    AccountOrgModel[] accountModelArray = gson.fromJson(jsonRootObject.getJSONArray("data").toString(), AccountOrgModel[].class);
                                    //now convert your array to list
                                    List<AccountOrgModel> models = Arrays.asList(accountModelArray);
                                    if (models != null) {
                                        db.addSupplierOrgListw_Account(models);
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A non-200 status only logs the HTTP message; nothing is saved.
                        Log.e(TAG, response.message().toString());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    Log.e("error", String.valueOf(throwable.getMessage()));
                }
            });
        }
    };
    LocationTracker tracker;
    String latitude;
    String longitude;
    private String mCurrentPhotoPath;
    private String visit_id;
    private String visit_intime;
    private String visit_type;
    int addAccount = 2424;
    BroadcastReceiver receiver_insert_supplier;

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here stops insert broadcasts from reloading the list while the fragment is
        // paused. onResume registers a fresh receiver.
        if (receiver_insert_supplier != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver_insert_supplier);
        }
    }


    @Override
    public void onRefresh() {
        // Online with the insert_account preference true (the default): the account list and the
        // organisation mappings are fetched, and the account sync service is asked to run.
        // getAccountList reloads the list once its data is stored.
        if (Utils.isOnline(getActivity()) && getActivity() != null) {
            if (mPRefs.getBoolean("insert_account", true)) {
                getAccountList();
                getAccountOrganationMappingList();
                Utils.CallServiceSyc("AccountSyc");
            } else {
                // Turning the indicator on and then straight off ends the spinner that the pull
                // gesture started, without loading anything.
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.setRefreshing(false);
            }
        } else {
            // Offline: the spinner is stopped and the no-internet dialog is shown.
            swipeRefreshLayout.setRefreshing(false);
            Utils.noInternetDialog(getContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onLowMemory();

        // Every resume clears the schedule filter, so the reload below shows all accounts again.
        isscheduleSelect = false;
        scheduleAccountIdsString = null;
        MyApplication.getApplication().trackScreenView("Supplier List Fragment");
        if (getActivity() != null) {
            // The old receiver is removed before a new one is made, so only one registration
            // exists at a time, even across repeated onResume calls from onClick and changeStatus.
            if (receiver_insert_supplier != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver_insert_supplier);
            }
            receiver_insert_supplier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Broadcasts only cause a reload while the fragment is attached and resumed.
                    if (intent.getAction().equals("insert_supplier_account")) {
                        if (getActivity() != null && isResumed()) {
                            // If START_SUPPLIER_ACCOUNT is missing, the comparison falls back to
                            // CustomerActivityFragment.mCurrentAccountPage.
                            if (mPRefs.getInt("START_SUPPLIER_ACCOUNT", CustomerActivityFragment.mCurrentAccountPage) >= bordPage) {
                                bordPage += 10.0f;
                                if (getActivity() != null && isResumed())

                                    setData();
                            }
                        }
                    }
                }
            };
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver_insert_supplier, new IntentFilter("insert_supplier_account"));


            // The schedule toggle is set again on every resume. Turning it on asks the server for
            // today's scheduled ids through getAccountListSchedule; turning it off clears the ids
            // and reloads the whole list.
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
            // First load on each resume. featchData rebuilds the spinner, and the spinner listener
            // it installs loads the rows.
            setData();
        }

        // Storage permission is checked on every resume; the system dialog appears only while
        // WRITE_EXTERNAL_STORAGE is not granted.
        verifyStoragePermissions(getActivity());
    }

    /**
     * Resets the paging cursor to 0 so the next query starts from the first page. It then shows
     * the sync banner only when the Supplier_account_api preference is false and starts
     * featchData. The rows themselves come from the spinner selection listener that featchData
     * installs.
     */
    void setData() {
        mPRefs.edit().putInt("sup_db_start", 0).apply();
        if (mPRefs.getBoolean("Supplier_account_api", true)) {
            rr_sync.setVisibility(View.GONE);
        } else {
            rr_sync.setVisibility(View.VISIBLE);
        }
        new featchData().execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cursor is reset so that the next instance starts from the first page.
        mPRefs.edit().putInt("sup_db_start", 0).apply();
    }

    public SupplierAccountFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_supplier, container, false);
        // The static collaborators are set before init, because init already uses db through
        // Utils.setNotificationValues.
        db = DatabaseHandler.getInstance(getActivity());
        dataService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Gson parses dates in the pattern M/d/yy hh:mm a: month and day without padding, a
        // two-digit year, and a 12-hour clock with an AM/PM marker.
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        gson = gsonBuilder.create();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        init(v);
        return v;
    }

    void init(View v) {
        selected = "";
        selected_int = "";
        selected_date = "";
        // mPRefs must be set before any preference read below and before featchData, the listeners
        // and the static runnable use it.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        txt_title_schedule_today = (TextView) v.findViewById(R.id.txt_title_schedule_today);
        // Starts paging from the first page; the local field mirrors the stored cursor.
        mPRefs.edit().putInt("sup_db_start", 0).apply();
        sup_db_start = 0;
        // If USER_TYPE_ID is missing, USER_TYPE falls back to 1, which the checks below treat as
        // an admin.
        USER_TYPE = mPRefs.getInt("USER_TYPE_ID", 1);
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        LABEL_Supplier = mPRefs.getString("lbl_Supplier", "Supplier");
        organization_id = mPRefs.getInt("ORGANISATION_ID", 1);
        empty_view = v.findViewById(R.id.ll_empty);
        spr_type = (Spinner) v.findViewById(R.id.spr_type);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        ImageButton ib_search = (ImageButton) v.findViewById(R.id.ib_search);
        listview = (SwipeMenuListView) v.findViewById(R.id.listview);
        txt_left_title = (TextView) v.findViewById(R.id.txt_left_title);
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.custom_toolbar);
        rr_sync = (RelativeLayout) v.findViewById(R.id.rr_sync);
        TextView txt_reset = (TextView) v.findViewById(R.id.txt_reset);
        txt_reset.setOnClickListener(this);
        TextView txt_title = (TextView) v.findViewById(R.id.txt_title);
        // With no lbl_Supplier stored, this reads "Supplier Type".
        txt_title.setText(MessageFormat.format("{0} Type", mPRefs.getString("lbl_Supplier", "Supplier")));
        chipCloud = (ChipCloud) v.findViewById(R.id.chip_cloud);
        chip_cloud_date = (ChipCloud) v.findViewById(R.id.chip_cloud_date);
        AnimatedIconView icon = v.findViewById(R.id.icon);


        Utils.setNotificationValues(getContext(), db, user_id, icon);
        Utils.setupUI(v.findViewById(R.id.bottomsheet), getActivity());

        if (mPRefs.getBoolean("Supplier_account_api", true)) {
            rr_sync.setVisibility(View.GONE);
        } else {
            rr_sync.setVisibility(View.VISIBLE);
        }

        ImageButton map_icon = (ImageButton) v.findViewById(R.id.map_icon);
        map_icon.setOnClickListener(this);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        drawer_layout = (DrawerLayout) v.findViewById(R.id.drawer_layout);
        // Locked closed, the filter drawer cannot be swiped open. Only iv_icon opens it, and
        // apply, reset and the schedule toggle close it in code.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        right_drawer = (LinearLayout) v.findViewById(R.id.right_drawer);
        Button btn_filter_apply = (Button) v.findViewById(R.id.btn_filter_apply);
        iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
        ll_searchview = (LinearLayout) v.findViewById(R.id.ll_searchview);
        searchView = (SearchView) v.findViewById(R.id.searchView);
        RelativeLayout rl_header_search = (RelativeLayout) v.findViewById(R.id.rl_header_search);
        TextView txt_main_title = (TextView) v.findViewById(R.id.txt_main_title);
        TextView txt_add = (TextView) v.findViewById(R.id.txt_add);
        bottomSheetLayout = (BottomSheetLayout) v.findViewById(R.id.bottomsheet);
        ImageButton iv_arrow = (ImageButton) v.findViewById(R.id.iv_arrow);

        txt_subtitle = (TextView) v.findViewById(R.id.txt_subtitle);


        txt_left_title.setOnClickListener(this);
        btn_filter_apply.setOnClickListener(this);
        iv_icon.setOnClickListener(this);


        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
        setColorScheme(R.color.theme_color);
        swipeRefreshLayout.setOnRefreshListener(this);
        txt_main_title.setText(LABEL_Supplier);
        searchView.setQueryHint(getResources().getString(R.string.txt_lbl_search_for_updates));
        // Maps the user type to the isAdmin value that every database query receives.
        if (USER_TYPE == 1 || USER_TYPE == 2)
            isAdmin = 1;
        else if (USER_TYPE == 3 || USER_TYPE == 8)
            isAdmin = 2;
        else
            isAdmin = 0;

        // Only user types 1, 2 and 3 see the arrow and can tap the header to pick another
        // organisation.
        if (USER_TYPE != 1 && USER_TYPE != 2 && USER_TYPE != 3) {
            iv_arrow.setVisibility(View.INVISIBLE);
        } else {
            iv_arrow.setVisibility(View.VISIBLE);
            rl_header_search.setOnClickListener(this);
        }


        // The adapter is created once; later loads swap its list through addModels instead of
        // creating a new adapter.
        adapter = new customAdapter(getActivity());
        listview.setAdapter(adapter);
        listviewLinsner();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Each change in the search text restarts paging. The query below therefore passes
                // cursor 0, because the value was just reset and the default of 10 is never used.
                mPRefs.edit().putInt("sup_db_start", 0).apply();
                // Position 0 searches active suppliers and position 1 searches inactive ones; any
                // other position leaves the list as it is.
                if (spr_type.getSelectedItemPosition() == 0) {
                    models = new ArrayList<>();
                    models = db.getSupplierByAccountType(organization_id, selected, "active", query, scheduleAccountIdsString, user_id, isAdmin, mPRefs.getInt("sup_db_start", 10));

                    // Sorts by sup_id, highest first. For example, ids 7, 3, 9 become 9, 7, 3, and
                    // the cursor then takes the account_id of the row with sup_id 3.
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(SupplierModel o1, SupplierModel o2) {
                            return o2.getSup_id() - o1.getSup_id();
                        }
                    });

                    adapter.addModels(models);
                    // The last row's account_id becomes the cursor that additems starts from. An
                    // empty result leaves the cursor at 0.
                    if (models.size() > 0)
                        mPRefs.edit().putInt("sup_db_start", models.get(models.size() - 1).getAccount_id()).apply();
                    // Here item 0's title shows the number of rows in the adapter, which is not a
                    // database count.
                    spr_Adapter.getItem(0).setTitle1(adapter.getCount() + " " + LABEL_Supplier);
                    spr_Adapter.notifyDataSetChanged();
                } else if (spr_type.getSelectedItemPosition() == 1) {
                    models = new ArrayList<>();
                    models = db.getSupplierByAccountType(organization_id, selected, "inactive", query, scheduleAccountIdsString, user_id, isAdmin, mPRefs.getInt("sup_db_start", 10));

                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(SupplierModel o1, SupplierModel o2) {
                            return o2.getSup_id() - o1.getSup_id();
                        }
                    });

                    adapter.addModels(models);
                    if (models.size() > 0)
                        mPRefs.edit().putInt("sup_db_start", models.get(models.size() - 1).getAccount_id()).apply();
                    spr_Adapter.getItem(1).setTitle1("Inactive " + LABEL_Supplier);
                    spr_Adapter.getItem(1).setTitle2("(" + adapter.getCount() + ")");
                    spr_Adapter.notifyDataSetChanged();
                }

                return false;
            }
        });
        txt_add.setOnClickListener(this);
        ib_search.setOnClickListener(this);
        searchView.setOnClickListener(this);

        /*Checkbox*/
        ckb1 = (CheckBox) v.findViewById(R.id.ckb1);
        ckb2 = (CheckBox) v.findViewById(R.id.ckb2);
        ckb3 = (CheckBox) v.findViewById(R.id.ckb3);
        ckb4 = (CheckBox) v.findViewById(R.id.ckb4);
        ckb1.setOnClickListener(this);
        ckb2.setOnClickListener(this);
        ckb3.setOnClickListener(this);
        ckb4.setOnClickListener(this);
        ckb1.getBackground().setAlpha(0);
        ckb2.getBackground().setAlpha(0);
        ckb3.getBackground().setAlpha(0);
        ckb4.getBackground().setAlpha(0);
        // Loads the next page when the user scrolls down and the last row comes into view. For
        // example, first 20 plus 5 visible equals 25 total.
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            // Remembers the previous first visible row, so each call can tell scrolling down from
            // scrolling up.
            private int mLastFirstVisibleItem;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                System.out.println("Values firstVisibleItem " + String.valueOf(firstVisibleItem));
                System.out.println("Values visibleItemCount " + String.valueOf(visibleItemCount));
                System.out.println("Values totalItemCount " + String.valueOf(totalItemCount));
                System.out.println("Values mLastFirstVisibleItem " + String.valueOf(mLastFirstVisibleItem));

                if (mLastFirstVisibleItem < firstVisibleItem) {
                    Log.i("SCROLLING DOWN", "TRUE");
                    if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                        flag_loading = true;
                        // A list with fewer than 25 rows never asks for another page.
                        if (models.size() >= 25)
                            additems();
                    }
                }
                if (mLastFirstVisibleItem > firstVisibleItem) {
                    Log.i("SCROLLING UP", "TRUE");
                }
                mLastFirstVisibleItem = firstVisibleItem;
            }

        });
        // When is_supplier_create_restrict is 1, the add button is hidden and no new supplier can
        // be started from here.
        if (mPRefs.getInt("is_supplier_create_restrict", 0) == 1) {
            txt_add.setVisibility(View.GONE);
        } else {
            txt_add.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Loads the page after the stored cursor on a worker thread and appends it on the UI thread.
     * The spinner position picks the active or inactive query, and the current search text is
     * passed for these extra pages. The cursor moves to the last appended row's account_id only
     * when the page has rows, so an empty page leaves it where it was.
     */
    void additems() {

        // The search text is read on the UI thread before the worker starts.
        final String query = searchView.getQuery().toString();
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                // Continues from the cursor left by the previous load.
                sup_db_start = mPRefs.getInt("sup_db_start", 10);
                if (spr_type.getSelectedItemPosition() == 0) {
                    Addmodel = db.getSupplierByAccountType(organization_id, selected, "active", query, scheduleAccountIdsString, user_id, isAdmin, sup_db_start);
                } else {
                    Addmodel = db.getSupplierByAccountType(organization_id, selected, "inactive", query, scheduleAccountIdsString, user_id, isAdmin, sup_db_start);
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // models is the adapter's own list, because addModels keeps the reference,
                        // so appending here and notifying shows the new rows.
                        models.addAll(Addmodel);
                        adapter.notifyDataSetChanged();
                        // An empty page leaves the cursor where it was.
                        if (Addmodel.size() > 0)
                            mPRefs.edit().putInt("sup_db_start", Addmodel.get(Addmodel.size() - 1).getAccount_id()).apply();

                        flag_loading = false;
                    }
                });
            }
        });
        th.start();

    }

    @Override
    public void onClick(View v) {
        // dark marks the sort chip that was chosen and gray resets the other three, both for text
        // color and for background alpha.
        int dark = ContextCompat.getColor(getActivity(), R.color.dark_color);
        int gray = ContextCompat.getColor(getActivity(), R.color.theme_color);
        switch (v.getId()) {
            // Apply reloads the first page of active suppliers with the current chip and schedule
            // filters, whatever the spinner shows. It then recounts both spinner titles from the
            // database and moves the cursor to the last row.
            case R.id.btn_filter_apply:
                mPRefs.edit().putInt("sup_db_start", 0).apply();
                drawer_layout.closeDrawer(right_drawer);
                models = new ArrayList<>();
                models = db.getSupplierByAccountType(organization_id, selected, "active", "", scheduleAccountIdsString, user_id, isAdmin, mPRefs.getInt("sup_db_start", 10));

                Collections.sort(models, new Comparator<SupplierModel>() {
                    @Override
                    public int compare(SupplierModel o1, SupplierModel o2) {
                        return o2.getSup_id() - o1.getSup_id();
                    }
                });
                adapter.addModels(models);
                spr_Adapter.getItem(0).setTitle1(db.getNoOfAccountSupplier(organization_id, Utils.getStatusQuery("active"), selected, scheduleAccountIdsString, user_id, isAdmin) + " " + LABEL_Supplier);
                int adapter_count = db.getNoOfAccountSupplier(organization_id, Utils.getStatusQuery("inactive"), selected, scheduleAccountIdsString, user_id, isAdmin);
                spr_Adapter.getItem(1).setTitle1("Inactive " + LABEL_Supplier);
                spr_Adapter.getItem(1).setTitle2("(" + adapter_count + ")");
                spr_Adapter.notifyDataSetChanged();
                listview.setEmptyView(empty_view);

                if (models.size() > 0)
                    mPRefs.edit().putInt("sup_db_start", models.get(models.size() - 1).getAccount_id()).apply();
                break;
            case R.id.ckb1:
                ckb1.setTextColor(dark);
                ckb2.setTextColor(gray);
                ckb3.setTextColor(gray);
                ckb4.setTextColor(gray);
                ckb1.getBackground().setAlpha(255);
                ckb2.getBackground().setAlpha(0);
                ckb3.getBackground().setAlpha(0);
                ckb4.getBackground().setAlpha(0);

                // Each sort checkbox sorts ascending when it is left checked and descending when
                // it is left unchecked. ckb1 sorts by case-insensitive name, ckb2 by visits, ckb3
                // by orders and ckb4 by amount for the header's period.
                boolean checked = ((CheckBox) v).isChecked();
                adapter.mFilterbyName(checked);
                break;
            case R.id.ckb2:
                ckb2.setTextColor(dark);
                ckb1.setTextColor(gray);
                ckb3.setTextColor(gray);
                ckb4.setTextColor(gray);
                ckb1.getBackground().setAlpha(0);
                ckb2.getBackground().setAlpha(255);
                ckb3.getBackground().setAlpha(0);
                ckb4.getBackground().setAlpha(0);
                boolean checked2 = ((CheckBox) v).isChecked();
                adapter.mFilterbyVisit(checked2);
                break;
            case R.id.ckb3:
                ckb3.setTextColor(dark);
                ckb1.setTextColor(gray);
                ckb2.setTextColor(gray);
                ckb4.setTextColor(gray);
                ckb1.getBackground().setAlpha(0);
                ckb2.getBackground().setAlpha(0);
                ckb3.getBackground().setAlpha(255);
                ckb4.getBackground().setAlpha(0);

                boolean checked3 = ((CheckBox) v).isChecked();
                adapter.mFilterbyOrder(checked3);
                break;
            case R.id.ckb4:
                ckb4.setTextColor(dark);
                ckb1.setTextColor(gray);
                ckb2.setTextColor(gray);
                ckb3.setTextColor(gray);
                ckb1.getBackground().setAlpha(0);
                ckb2.getBackground().setAlpha(0);
                ckb3.getBackground().setAlpha(0);
                ckb4.getBackground().setAlpha(255);

                boolean checked4 = ((CheckBox) v).isChecked();
                adapter.mFilterbyAmt(checked4);
                break;

            case R.id.ib_search:
                if (ll_searchview.getVisibility() == View.VISIBLE) {
                    ll_searchview.setVisibility(View.GONE);
                } else {
                    ll_searchview.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.searchView:
                searchView.setIconified(false);
                break;

            case R.id.iv_icon:
                drawer_layout.openDrawer(right_drawer);
                break;

            // The cursor is reset before the organisation picker opens. On return, onResume
            // reloads the list for the newly chosen organisation.
            case R.id.rl_header_search:
                mPRefs.edit().putInt("sup_db_start", 0).apply();
                startActivity(new Intent(getActivity(), PickOrganizationActivity.class));
                break;
            case R.id.txt_left_title:
                // Cycles Today, Weekly, Monthly, Yearly and back. For example, from Yearly (3) the
                // increment gives 4, which equals the length, so it wraps to 0. Calling onResume
                // then reloads so that rows show the new period.
                int after = ++today_filter_pos;
                if (today_filter_list.length == after)
                    today_filter_pos = 0;
                txt_left_title.setText(today_filter_list[today_filter_pos]);
                onResume();
                break;
            // Clears both chip clouds and all three selection strings, then reloads through
            // onResume without any type filter.
            case R.id.txt_reset:
                chipCloud.setMode(ChipCloud.Mode.NONE);
                chip_cloud_date.setMode(ChipCloud.Mode.NONE);
                selected = "";
                selected_int = "";
                selected_date = "";
                drawer_layout.closeDrawer(right_drawer);
                onResume();
                break;

            case R.id.txt_add:
                // The result comes back under request code addAccount (2424); onActivityResult
                // refreshes from the server when the result is RESULT_OK.
                startActivityForResult(new Intent(getActivity(), AddAccountActivity.class).putExtra("isUpdate", false).putExtra("account_type", "Supplier"), addAccount);
                break;

            case R.id.map_icon:
                startActivity(new Intent(getActivity(), CustomerOnMapActivity.class).putExtra("type", "supplier"));
                break;

        }
    }

    /**
     * Builds three swipe buttons per row, in this order: visit (index 0), remote activity (index
     * 1) and comment (index 2). The switch in onMenuItemClick relies on that order.
     */
    void listviewLinsner() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "visit" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity());
                // set item width
                openItem.setWidth((int) getResources().getDimension(R.dimen.swipe_row_width));
                // set item background
                openItem.setBackground(R.drawable.visitimages);
                // add to menu
                menu.addMenuItem(openItem);

                // create "remote activity" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity());
                // set item width
                deleteItem.setWidth((int) getResources().getDimension(R.dimen.swipe_row_width));
                // set item background
                deleteItem.setBackground(R.drawable.remoteactivity);
                // add to menu
                menu.addMenuItem(deleteItem);

                // create "comment" item
                SwipeMenuItem commentAccount = new SwipeMenuItem(
                        getActivity());
                // set item width
                commentAccount.setWidth((int) getResources().getDimension(R.dimen.swipe_row_width));
                // set item background
                commentAccount.setBackground(R.drawable.commment);
                // add to menu
                menu.addMenuItem(commentAccount);
            }
        };
// set creator
        listview.setMenuCreator(creator);
        // Suppliers that are Pending, Rejected or inactive only get a status toast. Other user
        // types than 1 and 2 get the check-in dialog when CHECK_IN_TIME is non-empty and
        // Utils.comp accepts it. Only otherwise is the tapped button's action run.
        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                final SupplierModel item = adapter.getItem(position);
                if (adapter.items.get(position) != null && adapter.items.get(position).getSup_status_name() != null && (adapter.items.get(position).getSup_status_name().equalsIgnoreCase("Pending") || adapter.items.get(position).getSup_status_name().equalsIgnoreCase("Rejected") || adapter.items.get(position).getSup_status_name().equalsIgnoreCase("inactive"))) {
                    Toast.makeText(getContext(), "Supplier status is " + adapter.items.get(position).getSup_status_name(), Toast.LENGTH_SHORT).show();
                } else if ((USER_TYPE != 2) && (USER_TYPE != 1) && (mPRefs.getString("CHECK_IN_TIME", "0") != null && !mPRefs.getString("CHECK_IN_TIME", "0").isEmpty() && Utils.comp(mPRefs.getString("CHECK_IN_TIME", "0"), mPRefs))) {
                    Utils.showCheckInDialogBoxSupplier(item, getContext(), "visit", true);
                    searchView.clearFocus();
                } else {
                    switch (index) {

                        case 0:
                            // User types 3, 4, 6 and 8 need the CHECK_IN preference to be true
                            // before the visit screen opens; without it they see the check-in
                            // dialog. All other types go straight to the visit screen.
                            if (USER_TYPE != 4 && USER_TYPE != 6 && USER_TYPE != 8 && USER_TYPE != 3) {
                                startActivityForResult(new Intent(getContext(), VisitInMenuActivity.class).putExtra("model", item).putExtra("selected_sup_id", String.valueOf(item.getSup_id())).putExtra("cust_sup_type", "supplier").putExtra("cust_type_id", String.valueOf(item.getSup_type_id())).putExtra("Visit_in_Type", "visit"), 100);
                            } else {
                                if (mPRefs.getBoolean("CHECK_IN", false)) {
                                    startActivityForResult(new Intent(getContext(), VisitInMenuActivity.class).putExtra("model", item).putExtra("selected_sup_id", String.valueOf(item.getSup_id())).putExtra("cust_sup_type", "supplier").putExtra("cust_type_id", String.valueOf(item.getSup_type_id())).putExtra("Visit_in_Type", "visit"), 100);
                                } else {
                                    Utils.showCheckInDialogBoxSupplier(item, getContext(), "visit", false);
                                }
                            }
                            break;
                        case 1:
                            // Same gate as the visit button, but this one opens the visit screen
                            // with Visit_in_Type "remote".
                            if (USER_TYPE != 4 && USER_TYPE != 6 && USER_TYPE != 8 && USER_TYPE != 3) {
                                startActivityForResult(new Intent(getContext(), VisitInMenuActivity.class).putExtra("model", item).putExtra("cust_sup_type", "supplier").putExtra("selected_sup_id", String.valueOf(item.getSup_id())).putExtra("Visit_in_Type", "remote"), 100);
                            } else {
                                if (mPRefs.getBoolean("CHECK_IN", false)) {
                                    startActivityForResult(new Intent(getContext(), VisitInMenuActivity.class).putExtra("model", item).putExtra("cust_sup_type", "supplier").putExtra("selected_sup_id", String.valueOf(item.getSup_id())).putExtra("Visit_in_Type", "remote"), 100);
                                } else {
                                    Utils.showCheckInDialogBoxSupplier(item, getContext(), "remote", false);
                                }
                            }
                            break;

                        case 2:
                            // The comment screen receives the supplier's id, account id and name,
                            // and it is not started for a result.
                            Intent intent = new Intent(getContext(), AddCommentActivity.class);
                            intent.putExtra("sup_id", item.getId());
                            intent.putExtra("account_id", item.getAccount_id());
                            intent.putExtra("cust_sup_name", item.getSup_name());
                            getContext().startActivity(intent);
                            break;
                    }
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });


// set SwipeListener
        listview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {

                // Starting a swipe opens the row's menu fully at once.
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


        // Listview on item click listener
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap clears search focus and opens the supplier's detail screen with its
                // name, ids and type.
                searchView.clearFocus();
                SupplierModel user = adapter.getItem(position);
                Intent intent = new Intent(getActivity(), SupplierSubActivity.class);
                intent.putExtra("title", user.getSup_name());
                intent.putExtra("cust_sup_type", "Supplier");
                intent.putExtra("id", user.getSup_id());
                intent.putExtra("account_id", user.getAccount_id());
                intent.putExtra("type_id", user.getSup_type_id());
                startActivity(intent);


            }
        });
    }

    /**
     * Shows a bottom sheet of actions for the row at position. The status option's label depends
     * on the supplier's current status. Tapping any option runs it, then closes the sheet.
     */
    void showmoreselection(final int position) {
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_chatmore, null);
        TextView tv = (TextView) sheetView.findViewById(R.id.btn_cancel);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetLayout.isSheetShowing()) {
                    bottomSheetLayout.dismissSheet();
                }
            }
        });
        String title_status = "";
        // A status of "active", in any case, offers "Mark as Inactive"; every other status offers
        // "Mark as Active".
        if (adapter.getItem(position).getSup_status_name().toLowerCase().equalsIgnoreCase("active")) {
            title_status = "Mark as Inactive";
        } else {
            title_status = "Mark as Active";
        }
        final ListView listView = (ListView) sheetView.findViewById(R.id.listview);

        LinkedList<String> options = new LinkedList<>(Arrays.asList("View Order", title_status,
                "Activities", "Access", "Live Image"));


        final ArrayAdapter<String> adapter_options = new ArrayAdapter<String>(getActivity(),
                R.layout.row_popup_chat, options);
        listView.setAdapter(adapter_options);

        final String finalTitle_status = title_status;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int optionPosition, long id) {
                String value = adapter_options.getItem(optionPosition);
                SupplierModel user = adapter.getItem(position);
                sup_id = user.getSup_id();

                // The label is matched against finalTitle_status because the status option's text
                // differs between the two wordings.
                if (value.equals(finalTitle_status)) {
                    if (Utils.isOnline(getActivity())) {
                        // Sends the opposite of the current status, so an active supplier is sent
                        // "Inactive".
                        changeStatus(user.getSup_id(),
                                user.getSup_status_name().toLowerCase().equalsIgnoreCase("active") ? "Inactive" : "Active",
                                user_id, comp_id, mPRefs.getString("TOKEN", ""));
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                } else if (value.equals("Access")) {
                    Intent intent = new Intent(getActivity(), SupplierSubActivity.class);
                    intent.putExtra("FRAGMENT_ID", 2);
                    intent.putExtra("title", user.getSup_name());
                    intent.putExtra("id", user.getSup_id());
                    intent.putExtra("type_id", user.getSup_type_id());
                    startActivity(intent);
                } else if (value.equals("View Order")) {
                    // View Order needs activity 2 to be enabled. The supplier's type must also
                    // offer activity 4; otherwise the tap does nothing and shows no message.
                    if (db.CheckActivityAvailable(2)) {
                        if (db.CheckActivityAvailableInSupplierType(user.getSup_type_id(), 4)) {
                            Intent intent = new Intent(getActivity(), SupplierSubActivity.class);
                            intent.putExtra("FRAGMENT_ID", 4);
                            intent.putExtra("title", user.getSup_name());
                            intent.putExtra("id", user.getSup_id());
                            intent.putExtra("type_id", user.getSup_type_id());
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(getContext(), "Activity not Available...!", Toast.LENGTH_SHORT).show();
                    }
                } else if (value.equals("Activities")) {
                    Intent intent = new Intent(getActivity(), SupplierSubActivity.class);
                    intent.putExtra("FRAGMENT_ID", 0);
                    intent.putExtra("title", user.getSup_name());
                    intent.putExtra("id", user.getSup_id());
                    intent.putExtra("type_id", user.getSup_type_id());
                    startActivity(intent);
                } else if (value.equalsIgnoreCase("Live Image")) {
                    // Live Image reads the location first, showing the system or app settings
                    // prompt when location is off or not allowed. It then gets the camera
                    // permission or starts the capture, and the upload later sends the coordinates
                    // stored here.
                    Log.e("camera", "imagebar");
                    tracker = new LocationTracker(getContext(), getActivity());
                    if (tracker.canGetLocation() == false) {
                        tracker.showSettingsAlert();
                    } else {
                        if (tracker.canAppGetLocation() == false) {
                            tracker.showAppSettingsAlert();
                        } else {
                            double latitude = tracker.getLatitude();
                            double longitude = tracker.getLongitude();
                            SupplierAccountFragment.this.latitude = String.valueOf(latitude);
                            SupplierAccountFragment.this.longitude = String.valueOf(longitude);
                            // When both coordinates come back as "0.0", the tracker is read once
                            // more.
                            if (SupplierAccountFragment.this.longitude.equalsIgnoreCase("0.0")) {
                                if (SupplierAccountFragment.this.latitude.equalsIgnoreCase("0.0")) {
                                    double latitude1 = tracker.getLatitude();
                                    double longitude1 = tracker.getLongitude();
                                    SupplierAccountFragment.this.latitude = String.valueOf(latitude1);
                                    SupplierAccountFragment.this.longitude = String.valueOf(longitude1);
                                }
                            }
                        }
                    }
                    // From Android M on, the camera permission is checked at runtime. On grant,
                    // onRequestPermissionsResult starts the capture.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_IMAGE_CAPTURE);
                        } else
                            dispatchTakePictureIntent();
                    } else {
                        dispatchTakePictureIntent();
                    }

                }
                // The sheet is closed after any option is tapped.
                if (bottomSheetLayout.isSheetShowing()) {
                    bottomSheetLayout.dismissSheet();
                }
            }
        });

        bottomSheetLayout.showWithSheetView(sheetView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request is handled: a grant starts the capture, and a denial only shows
        // a toast.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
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
        // A successful capture leads to a media scan, then compression, then the upload. A cancel
        // or failure only shows a toast.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                galleryAddPic();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getContext(), "User cancelled image capture", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(getContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (requestCode == addAccount) {
            if (resultCode == Activity.RESULT_OK)
                onRefresh();
        }
    }

    /**
     * Sends the status change as a GET on a worker thread, with the values placed raw in the
     * query, for example "supplier/action?id=42&val=Inactive&…". Only a reply with success true
     * shows the server message and reloads through onResume; null or unsuccessful replies do
     * nothing.
     */
    void changeStatus(final int sup_id, final String status, final String logged_in_userid, final String comp_id, final String token) {
        final String url = "supplier/action?id=" + sup_id + "&val=" + status +
                "&logged_in_userid=" + logged_in_userid + "&comp_id=" + comp_id;


        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                String strResp = WebAccess.executeGetRequest(url, token);
                if (strResp != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(strResp);
                        boolean success = jsonObj.getBoolean("success");
                        if (success) {
                            JSONObject response = jsonObj.getJSONObject("response");
                            final String message = response.getString("message");

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                    onResume();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        th.start();
    }

    /**
     * Sends a hide or unhide for the supplier on a worker thread. On success it updates the local
     * row with db.hideUnhide_supplier before the toast and the onResume reload on the UI thread.
     */
    void markhideunhide(final int sup_id, final int val, final String logged_in_userid, final String comp_id, final String token) {
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                String strResp = WebAccess.hideAndUnhideSupplier(sup_id, val, logged_in_userid, comp_id, token);
                if (strResp != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(strResp);
                        boolean success = jsonObj.getBoolean("success");
                        if (success) {
                            JSONObject response = jsonObj.getJSONObject("response");
                            final String message = response.getString("message");
                            db.hideUnhide_supplier(sup_id, val);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                    onResume();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        th.start();
    }

    /**
     * Fetches suppliers changed since the timestamp_supplier preference on a worker thread and
     * stores a successful reply through AddData.funAddSupplierList. Whatever the result, it stops
     * the refresh spinner and reloads, if the fragment is still attached.
     */
    void getData() {
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                db = DatabaseHandler.getInstance(getActivity());
                String time1 = mPRefs.getString("timestamp_supplier", "");
                String url = "supplier/lists?comp_id=" + comp_id + "&logged_in_userid=" + user_id + "&mdf_dt_time=" + time1 + "&limit= 10 ";
                String strComplaint = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));
                if (strComplaint != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(strComplaint);
                        boolean result = jsonObj.getBoolean("success");
                        if (result) {
                            AddData.funAddSupplierList(strComplaint, mPRefs, db, getContext());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                            setData();

                        }
                    });
                }
            }
        });
        th.start();
    }

    public void setColorScheme(int color) {
        swipeRefreshLayout.setColorScheme(color);
    }

    /**
     * Joins the array's strings with newlines: ["a","b"] gives "a\nb". A null or empty array gives
     * an empty string.
     */
    public String getProfileImages(final JSONArray range) throws JSONException {

        List<String> list = new ArrayList<String>();
        if (range != null) {
            for (int i = 0; i < range.length(); i++) {
                list.add(range.getString(i));
            }
        }
        String commaseperated = TextUtils.join("\n", list);
        return commaseperated;
    }


    /**
     * Uploads the captured image for a supplier on a worker thread, together with the visit id,
     * time and type read from preferences. The reply is handled on the UI thread. The progress
     * dialog is dismissed on every path, including a null reply and a JSON error.
     */
    void addImage(final String logged_in_userid, final String comp_id, final String concat,
                  final String picture_path, final String latitude, final String longitude, final String token) {
        if (mPRefs.getString("Visit_in_id", "") != null && mPRefs.getString("Visit_in_Time", "") != null && mPRefs.getString("Visit_in_Type", "") != null) {
            visit_id = mPRefs.getString("Visit_in_id", "");
            visit_intime = mPRefs.getString("Visit_in_Time", "");
            visit_type = mPRefs.getString("Visit_in_Type", "");
        }
        Utils.showProgressDialog(getContext(), "");
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                final String strRes = WebAccess.AddImage("supplier", "sup_id", logged_in_userid, comp_id, concat,
                        picture_path, latitude, longitude, token, visit_id, visit_intime, visit_type);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (strRes != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(strRes);
                                    boolean success = jsonObject.getBoolean("success");
                                    JSONObject response = jsonObject.getJSONObject("response");
                                    final String message = response.getString("message");
                                    // When the server starts or returns a visit, its id and time
                                    // replace Visit_in_id and Visit_in_Time, so the next upload is
                                    // tied to that visit.
                                    if (response.has("visit_id")) {
                                        String visitid = response.getString("visit_id");
                                        String visit_time = response.getString("datetime");
                                        System.out.println("SetVisit IDfeedback " + visitid);
                                        System.out.println("SetVisit datetimefeedback " + visit_time);
                                        mPRefs.edit().putString("Visit_in_id", visitid)
                                                .putString("Visit_in_Time", visit_time).
                                                apply();
                                    }
                                    Log.e("response", strRes);
                                    Utils.dismissProgressDialog();
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (success) {
                                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                            } else {
                                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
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
        });
        th.start();
    }

    /**
     * Caches a row's views in the row's tag, so recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        RoundedImageView iv_icon;
        ImageView imgcall;
        TextView tv_count, txt_status, txt_title, txt_subtitle;
        CheckBox ck1;
        Button sup_status;

    }

    /**
     * List adapter for supplier rows. It holds the list given to addModels, and its sort methods
     * reorder rows in place before notifying.
     */
    class customAdapter extends BaseAdapter {
        private List<SupplierModel> items = new ArrayList<>();
        LayoutInflater inflater;


        public customAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Empties the old list object, then keeps the given list by reference. Later appends to
         * that list, as in additems, show in the list once the adapter is notified.
         */
        void addModels(List<SupplierModel> models) {
            items.clear();
            items = models;
            adapter.notifyDataSetChanged();
        }

        public List<SupplierModel> getItems() {
            return items;
        }

        /**
         * Sorts the rows by supplier name, ignoring case: A to Z when query is true, Z to A
         * otherwise. An empty list is left alone.
         */
        void mFilterbyName(final boolean query) {
            if (getCount() > 0) {
                Collections.sort(items, new Comparator<SupplierModel>() {
                    @Override
                    public int compare(final SupplierModel lhs, final SupplierModel rhs) {
                        if (query)
                            return String.CASE_INSENSITIVE_ORDER.compare(lhs.getSup_name(), rhs.getSup_name());
                        else
                            return String.CASE_INSENSITIVE_ORDER.compare(rhs.getSup_name(), lhs.getSup_name());
                    }
                });
                notifyDataSetChanged();
            }
        }

        /**
         * Sorts models by the total price of the header's period: ascending when query is true,
         * descending otherwise. The values are compared by int subtraction, and a header matching
         * no period word sorts nothing.
         */
        void mFilterbyAmt(final boolean query) {
            if (txt_left_title.getText().toString().toLowerCase().contains("today")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(final SupplierModel lhs, final SupplierModel rhs) {
                            if (query)
                                return lhs.getDaily_total_price() - rhs.getDaily_total_price();
                            else
                                return rhs.getDaily_total_price() - lhs.getDaily_total_price();
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("weekly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(final SupplierModel lhs, final SupplierModel rhs) {
                            if (query)
                                return lhs.getWeekly_total_price() - rhs.getWeekly_total_price();
                            else
                                return rhs.getWeekly_total_price() - lhs.getWeekly_total_price();
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("monthly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(final SupplierModel lhs, final SupplierModel rhs) {
                            if (query)
                                return lhs.getMonthly_total_price() - rhs.getMonthly_total_price();
                            else
                                return rhs.getMonthly_total_price() - lhs.getMonthly_total_price();
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("yearly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(final SupplierModel lhs, final SupplierModel rhs) {
                            if (query)
                                return lhs.getYearly_total_price() - rhs.getYearly_total_price();
                            else
                                return rhs.getYearly_total_price() - lhs.getYearly_total_price();
                        }
                    });
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * Same period choice and direction rule as mFilterbyAmt, but comparing order counts.
         */
        void mFilterbyOrder(final boolean query) {
            if (txt_left_title.getText().toString().toLowerCase().contains("today")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(final SupplierModel lhs, final SupplierModel rhs) {
                            if (query)
                                return lhs.getDaily_order_count() - rhs.getDaily_order_count();
                            else
                                return rhs.getDaily_order_count() - lhs.getDaily_order_count();
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("weekly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(final SupplierModel lhs, final SupplierModel rhs) {
                            if (query)
                                return lhs.getWeekly_order_count() - rhs.getWeekly_order_count();
                            else
                                return rhs.getWeekly_order_count() - lhs.getWeekly_order_count();
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("monthly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(final SupplierModel lhs, final SupplierModel rhs) {
                            if (query)
                                return lhs.getMonthly_order_count() - rhs.getMonthly_order_count();
                            else
                                return rhs.getMonthly_order_count() - lhs.getMonthly_order_count();
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("yearly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(final SupplierModel lhs, final SupplierModel rhs) {
                            if (query)
                                return lhs.getYearly_order_count() - rhs.getYearly_order_count();
                            else
                                return rhs.getYearly_order_count() - lhs.getYearly_order_count();
                        }
                    });
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * Same period choice and direction rule as mFilterbyAmt, but comparing visit counts.
         */
        void mFilterbyVisit(final boolean query) {
            if (txt_left_title.getText().toString().toLowerCase().contains("today")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(final SupplierModel lhs, final SupplierModel rhs) {
                            if (query)
                                return lhs.getDaily_visit_count() - rhs.getDaily_visit_count();
                            else
                                return rhs.getDaily_visit_count() - lhs.getDaily_visit_count();
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("weekly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(final SupplierModel lhs, final SupplierModel rhs) {
                            if (query)
                                return lhs.getWeekly_visit_count() - rhs.getWeekly_visit_count();
                            else
                                return rhs.getWeekly_visit_count() - lhs.getWeekly_visit_count();
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("monthly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(final SupplierModel lhs, final SupplierModel rhs) {
                            if (query)
                                return lhs.getMonthly_visit_count() - rhs.getMonthly_visit_count();
                            else
                                return rhs.getMonthly_visit_count() - lhs.getMonthly_visit_count();
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("yearly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(final SupplierModel lhs, final SupplierModel rhs) {
                            if (query)
                                return lhs.getYearly_visit_count() - rhs.getYearly_visit_count();
                            else
                                return rhs.getYearly_visit_count() - lhs.getYearly_visit_count();
                        }
                    });
                    notifyDataSetChanged();
                }
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public SupplierModel getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as its id, so ids shift whenever the list is reloaded or
            // sorted.
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewgroup) {
            ViewHolder holder;
            // A row view is inflated only when there is none to reuse; a reused view brings its
            // ViewHolder back through its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.row_more_supplier, viewgroup, false);
                holder.iv_icon = (RoundedImageView) convertView.findViewById(R.id.iv_icon);
                holder.imgcall = (ImageView) convertView.findViewById(R.id.imgcall);
                holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
                holder.txt_status = (TextView) convertView.findViewById(R.id.txt_status);
                holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
                holder.sup_status = (Button) convertView.findViewById(R.id.sup_status);
                holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final SupplierModel model = getItem(i);
            // Pending and Rejected rows get the list_back background and a visible status button.
            // Every other row is reset to white with the button hidden, so recycled views don't
            // keep the old look.
            if (model != null && model.getSup_status_name() != null && !model.getSup_status_name().isEmpty()
                    && (model.getSup_status_name().equalsIgnoreCase("Pending") || model.getSup_status_name().equalsIgnoreCase("Rejected"))) {
                holder.sup_status.setText(model.getSup_status_name());
                holder.sup_status.setVisibility(View.VISIBLE);

                convertView.setBackgroundColor(getResources().getColor(R.color.list_back));
            } else {
                convertView.setBackgroundColor(getResources().getColor(R.color.white));
                holder.sup_status.setVisibility(View.GONE);
            }
            if (model.getSup_name() != null && !model.getSup_name().isEmpty()) {
                holder.txt_title.setText(Utils.upperCaseAllFirst(model.getSup_name()));
            } else {
                holder.txt_title.setText(model.getSup_name());
            }
            // A TextView must be selected for a marquee ellipsize to scroll.
            holder.txt_title.setSelected(true);
            holder.txt_status.setText(model.getSup_type_name());
            // For example, on Weekly the subtitle reads "Weekly: 3 Visits", then R.string.dots, "2
            // Orders", R.string.dots and the weekly total formatted as currency by Utils. A header
            // matching no period word falls back to the daily figures.
            if (txt_left_title.getText().toString().toLowerCase().contains("today")) {
                holder.txt_subtitle.setText("Today: " + model.getDaily_visit_count() + " Visits " + getString(R.string.dots) + " " + model.getDaily_order_count() + " Orders " + getString(R.string.dots) + " " + Utils.getFormattedCurrencyString(mPRefs, model.getDaily_total_price()));
            } else if (txt_left_title.getText().toString().toLowerCase().contains("weekly")) {
                holder.txt_subtitle.setText("Weekly: " + model.getWeekly_visit_count() + " Visits " + getString(R.string.dots) + " " + model.getWeekly_order_count() + " Orders " + getString(R.string.dots) + " " + Utils.getFormattedCurrencyString(mPRefs, model.getWeekly_total_price()));
            } else if (txt_left_title.getText().toString().toLowerCase().contains("monthly")) {
                holder.txt_subtitle.setText("Monthly: " + model.getMonthly_visit_count() + " Visits " + getString(R.string.dots) + " " + model.getMonthly_order_count() + " Orders " + getString(R.string.dots) + " " + Utils.getFormattedCurrencyString(mPRefs, model.getMonthly_total_price()));
            } else if (txt_left_title.getText().toString().toLowerCase().contains("yearly")) {
                holder.txt_subtitle.setText("Yearly: " + model.getYearly_visit_count() + " Visits " + getString(R.string.dots) + " " + model.getYearly_order_count() + " Orders " + getString(R.string.dots) + " " + Utils.getFormattedCurrencyString(mPRefs, model.getYearly_total_price()));
            } else {
                holder.txt_subtitle.setText("Today: " + model.getDaily_visit_count() + " Visits " + getString(R.string.dots) + " " + model.getDaily_order_count() + " Orders " + getString(R.string.dots) + " " + Utils.getFormattedCurrencyString(mPRefs, model.getDaily_total_price()));
            }

            // Picasso loads the first profile image, with a placeholder; no images, or a
            // JSONException while reading them, shows the default image.
            try {
                List<String> all_images = model.getProfileImageasString();
                if (all_images != null && all_images.size() > 0) {
                    Picasso.with(getContext()).load(all_images.get(0)).placeholder(R.drawable.userlist_defalut_image).into(holder.iv_icon);
                } else {
                    holder.iv_icon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.userlist_defalut_image));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                holder.iv_icon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.userlist_defalut_image));
            }


            // The call listener is attached again on each bind, so a recycled view dials the
            // number of the row it now shows.
            holder.imgcall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (model.getSup_cont_number() != null && !model.getSup_cont_number().isEmpty()
                            && !model.getSup_cont_number().equalsIgnoreCase(null)) {
                        Utils.makeCall(getActivity(), model.getSup_cont_number());
                    } else {
                        Toast.makeText(getContext(), "Contact number not found", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * onPreExecute runs on the UI thread: it installs the spinner listener that loads rows and
     * sets the header texts. doInBackground queries the counts and type lists. onPostExecute
     * builds the spinner adapter and both chip clouds, then hides the progress bar.
     */
    public class featchData extends AsyncTask<Void, Void, List<SpinnerModel>> {
        String[] sup_type_name = new String[]{};
        List<TypeMasterModel> modelList;
        /**
         * Chip labels. A chip's index is used both here and in modelList to find its name and id.
         */
        String[] finalSup_type_name;
        List<SpinnerModel> Spinnermodels = new ArrayList<SpinnerModel>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Re-read on each run, so a newly picked organisation applies to this load.
            organization_id = mPRefs.getInt("ORGANISATION_ID", 1);
            spr_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                    // Active: loads the first page sorted by sup_id, highest first. It sets both
                    // spinner titles from database counts and moves the cursor to the last row's
                    // account_id.
                    if (pos == 0) {
                        models = new ArrayList<SupplierModel>();
                        models = db.getSupplierByAccountType(organization_id, selected, "active", "",
                                scheduleAccountIdsString, user_id, isAdmin, mPRefs.getInt("sup_db_start", 10));
                        System.out.println("Model ListSize@@ " + String.valueOf(models.size()));
                        Collections.sort(models, new Comparator<SupplierModel>() {
                            @Override
                            public int compare(SupplierModel o1, SupplierModel o2) {
                                return o2.getSup_id() - o1.getSup_id();
                            }
                        });

                        adapter.addModels(models);
                        spr_Adapter.getItem(0).setTitle1(db.getNoOfAccountSupplier(organization_id, Utils.getStatusQuery("active"), selected, scheduleAccountIdsString, user_id, isAdmin) + " " + LABEL_Supplier);
                        int adapter_count1 = db.getNoOfAccountSupplier(organization_id, "", selected, scheduleAccountIdsString, user_id, isAdmin);
                        int adapter_count = db.getNoOfAccountSupplier(organization_id, Utils.getStatusQuery("inactive"), selected, scheduleAccountIdsString, user_id, isAdmin);
                        spr_Adapter.getItem(1).setTitle1("Inactive " + LABEL_Supplier);
                        spr_Adapter.getItem(1).setTitle2("(" + adapter_count + ")");
                        spr_Adapter.notifyDataSetChanged();
                        listview.setEmptyView(empty_view);

                        if (models.size() > 0)
                            mPRefs.edit().putInt("sup_db_start", models.get(models.size() - 1).getAccount_id()).apply();
                    } else if (pos == 1) {
                        adapter.addModels(db.getSupplierByAccountType(organization_id, selected, "active", "", scheduleAccountIdsString, user_id, isAdmin, mPRefs.getInt("sup_db_start", 10)));
                        // Adds a plural "s" when the active count is above 1. For example, 3 gives
                        // "3 Suppliers" and 1 gives "1 Supplier".
                        spr_Adapter.getItem(0).setTitle1(db.getNoOfAccountSupplier(organization_id, Utils.getStatusQuery("active"), selected, scheduleAccountIdsString, user_id, isAdmin) + ((db.getNoOfAccountSupplier(organization_id, Utils.getStatusQuery("active"), selected, scheduleAccountIdsString, user_id, isAdmin) > 1) ? (" " + LABEL_Supplier) + "s" : (" " + LABEL_Supplier)));
                        int adapter_count = db.getSupplierByAccountType(organization_id, selected, "", "", scheduleAccountIdsString, user_id, isAdmin, mPRefs.getInt("sup_db_start", 10)).size();
                        spr_Adapter.getItem(1).setTitle1("Hidden " + LABEL_Supplier);

                        spr_Adapter.getItem(1).setTitle2("(" + adapter_count + ")");
                        models = new ArrayList<SupplierModel>();
                        models = db.getSupplierByAccountType(organization_id, selected, "inactive", "", scheduleAccountIdsString, user_id, isAdmin, mPRefs.getInt("sup_db_start", 10));
                        Collections.sort(models, new Comparator<SupplierModel>() {
                            @Override
                            public int compare(SupplierModel o1, SupplierModel o2) {
                                return o2.getSup_id() - o1.getSup_id();
                            }
                        });
                        adapter.addModels(models);
                        spr_Adapter.getItem(1).setTitle1("Inactive " + LABEL_Supplier);
                        spr_Adapter.getItem(1).setTitle2("(" + adapter.getCount() + ")");
                        spr_Adapter.notifyDataSetChanged();

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // The header shows the period at today_filter_pos, which the rows and sorts then read
            // back.
            txt_left_title.setText(today_filter_list[today_filter_pos]);
            if (isscheduleSelect) {
                txt_subtitle.setText("Today Schedule");
            } else {
                if (USER_TYPE == 4) {
                    // User type 4 falls back from the organisation name to the user's first name,
                    // then to Utils.getUser. Other types fall back to "Select Org.".
                    String org = mPRefs.getString("ORGANISATION_NAME", mPRefs.getString("USER_FNAME", Utils.getUser(USER_TYPE)));
                    txt_subtitle.setText(org);
                } else {
                    String org = mPRefs.getString("ORGANISATION_NAME", "Select Org.");
                    txt_subtitle.setText(org);
                }
            }
        }

        @Override
        protected List<SpinnerModel> doInBackground(Void... voids) {
            // Counts are queried off the UI thread to build the two spinner items. Item 0 reads,
            // for example, "12 Supplier".
            Spinnermodels.add(new SpinnerModel(db.getNoOfAccountSupplier(organization_id, Utils.getStatusQuery("active"), selected, scheduleAccountIdsString, user_id, isAdmin) + " " + LABEL_Supplier, ""));
            Spinnermodels.add(new SpinnerModel(db.getNoOfAccountSupplier(organization_id, Utils.getStatusQuery("inactive"), selected, scheduleAccountIdsString, user_id, isAdmin) + "Inactive " + LABEL_Supplier, ""));

            list = db.getSupplierTypeListName(mPRefs.getInt("ORGANISATION_ID", 1));
            modelList = db.getSupplierTypeList(mPRefs.getInt("ORGANISATION_ID", 1));

            // With no type models, the chip cloud gets no labels.
            finalSup_type_name = modelList.size() > 0 ? list.toArray(new String[0]) : new String[]{};
            return Spinnermodels;
        }

        @Override
        protected void onPostExecute(List<SpinnerModel> models) {
            super.onPostExecute(models);
            // The spinner adapter is set only if the fragment is still attached. setSelection(0,
            // false) picks the first item without animation.
            if (models != null && getActivity() != null) {
                spr_Adapter = new SpinAdapter(getActivity(), spr_type, models);
                spr_type.setAdapter(spr_Adapter);
                spr_type.setSelection(0, false);
            }


            // Multi-select chips, one per supplier type. The listener keeps selected and
            // selected_int in step with the chips, and apply passes selected to the query.
            new ChipCloud.Configure()
                    .chipCloud(chipCloud)
                    .selectedColor(Color.parseColor("#ff6900"))
                    .selectedFontColor(Color.parseColor("#ffffff"))
                    .deselectedColor(Color.parseColor("#e0e0e0"))
                    .deselectedFontColor(Color.parseColor("#84837a"))
                    .selectTransitionMS(500)
                    .deselectTransitionMS(250)
                    .labels(finalSup_type_name)
                    .mode(ChipCloud.Mode.MULTI)
                    .allCaps(false)
                    .gravity(FlowLayout.Gravity.LEFT)
                    .textSize(getResources().getDimensionPixelSize(R.dimen.default_textsize))
                    .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.vertical_spacing))
                    .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.min_horizontal_spacing))
                    .chipListener(new ChipListener() {
                        @Override
                        public void chipSelected(int index) {

                            // Builds quoted names. For example, selecting A and then B gives "'A'"
                            // and then "'A','B'".
                            if (selected.isEmpty())
                                selected = selected.concat("'" + finalSup_type_name[index] + "'");
                            else
                                selected = selected.concat(",'" + finalSup_type_name[index] + "'");

                            if (selected_int.isEmpty())

                                selected_int = selected_int.concat(String.valueOf(modelList.get(index).getCust_type_id()));
                            else
                                selected_int = selected_int.concat("," + String.valueOf(modelList.get(index).getCust_type_id()));
                            Log.e("selected", selected_int);
                        }

                        @Override
                        public void chipDeselected(int index) {
                            // Tries three forms in turn: first with a trailing comma, then with a
                            // leading comma, then alone. For example, deselecting A from "'A','B'"
                            // removes "'A'," and leaves "'B'".
                            if (selected.trim().toLowerCase().contains(finalSup_type_name[index].trim().toLowerCase())) {
                                selected = selected.replace("'" + finalSup_type_name[index] + "',", "");
                                selected = selected.replace(",'" + finalSup_type_name[index] + "'", "");
                                selected = selected.replace("'" + finalSup_type_name[index] + "'", "");
                            }

                            // For example, deselecting id 12 from "3,12" removes ",12" and leaves
                            // "3".
                            if (selected_int.contains(String.valueOf(modelList.get(index).getCust_type_id()))) {
                                selected_int = selected_int.replaceAll("," + String.valueOf(modelList.get(index).getCust_type_id()), "");
                                selected_int = selected_int.replaceAll(String.valueOf(modelList.get(index).getCust_type_id()) + "',", "");
                                selected_int = selected_int.replaceAll(String.valueOf(modelList.get(index).getCust_type_id()), "");
                            }
                            Log.e("deselected", selected_int);
                        }
                    })
                    .build();

            // After a rebuild, the chips named in selected are highlighted again. The string is
            // split on commas and the quotes removed, and any chip whose label is contained in a
            // value is selected; "'A','B'" highlights A and B.
            if (!selected.isEmpty()) {
                List<String> selected_values = Arrays.asList(selected.split(","));
                for (int i = 0; i < selected_values.size(); i++) {
                    String val = selected_values.get(i);
                    val = val.replace("'", "");
                    for (int j = 0; j < finalSup_type_name.length; j++) {
                        if (val.contains(finalSup_type_name[j])) {
                            try {
                                chipCloud.setSelectedChip(j);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }

            // date filter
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
                    .textSize(getResources().getDimensionPixelSize(R.dimen.txt_12sp))
                    .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                    .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                    .chipListener(new ChipListener() {
                        @Override
                        public void chipSelected(int index) {

                        }

                        @Override
                        public void chipDeselected(int index) {

                        }
                    })
                    .build();

            // Hidden only after both chip clouds are built.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Compresses the captured photo in the background through Utils.compressImage. onPostExecute
     * then uploads mCurrentPhotoPath with sup_id and the coordinates stored when Live Image was
     * chosen.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {

        @Override protected String doInBackground(String... strings) {
            // With no path, it returns null without compressing; onPostExecute still starts the
            // upload.
            if (strings.length == 0 || strings[0] == null)
                return null;
            return Utils.compressImage(strings[0], getActivity());
        }
        @Override protected void onPostExecute(String path) {
            addImage(user_id, comp_id, String.valueOf(sup_id), mCurrentPhotoPath, latitude, longitude,
                    mPRefs.getString("TOKEN", ""));
        }
    }

    /**
     * Creates an empty .jpg in the app's own external Pictures folder. createTempFile puts a
     * unique part between prefix and suffix, so no earlier photo is overwritten. The path is kept
     * in mCurrentPhotoPath for the media scan and the upload.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "supplier_live_image";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        String imageFilePath = image.getAbsolutePath();
        Log.d("imageFilePath", imageFilePath);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Starts the camera only when some app can handle the capture intent and the target file
     * exists. EXTRA_OUTPUT tells the camera app to write the full image into that file, and the
     * result returns under REQUEST_IMAGE_CAPTURE.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = Uri.fromFile(photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    /**
     * A media scanner broadcast makes the new photo visible to gallery apps. Compression and the
     * upload then start.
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

    /**
     * Only the write permission is checked, but both storage permissions are requested together.
     * The result goes to the activity, not to this fragment.
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * Starts the shared mapping runnable on a new thread; each call starts another thread.
     */
    public static void getAccountOrganationMappingList() {
        Thread th1 = new Thread(ORGNATION_MAPPING_API);
        th1.start();
    }
    /**
     * Fetches supplier accounts changed since the last stored date, with "%3A" turned into ":";
     * for example, "10%3A30" becomes "10:30". A successful reply saves the rows, stops the refresh
     * spinner and reloads the list.
     */
    public void getAccountList() {
        String lastDateTableAccount = db.getAccountLastDateTable();
        dataService.getAccountListTypeDateWise("Bearer " + mPRefs.getString("TOKEN", ""),
                mPRefs.getString("COMPANY_ID", ""), mPRefs.getString("USER_ID", ""),
                100, 0, "supplier", (lastDateTableAccount != null && !TextUtils.isEmpty(lastDateTableAccount)) ? lastDateTableAccount.trim().replace("%3A", ":"):"", 0).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Utils.dismissProgressDialog();
                Log.e("message", String.valueOf(call.request().toString()));
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    try {
                        String jsonResponse = response.body().string();
                        if (!TextUtils.isEmpty(jsonResponse)) {
                            Log.e(TAG, jsonResponse);
                            JSONObject jsonRootObject = new JSONObject(jsonResponse);
                            boolean status = jsonRootObject.getBoolean("status");
                            if (status) {
                                Log.e(TAG, jsonRootObject.toString());
                                if (jsonRootObject.getBoolean("status")) {
                                    Log.e(TAG, jsonRootObject.toString());
                                    // The "data" array under "result" is passed to the database as
                                    // raw JSON.
                                    if (jsonRootObject.getJSONObject("result").getJSONArray("data") != null) {
                                        db.addAcountListJSONVallue(jsonRootObject.getJSONObject("result").getJSONArray("data"));
                                    }
                                }
                            }
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        setData();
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
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                Log.e("error", String.valueOf(throwable.getMessage()));
            }
        });
    }

    /**
     * Fetches today's schedule and turns it into account ids. These come from
     * "schedules_account_ids", plus the accounts that the local database maps to the routes in
     * "schedules_routes_ids". The joined ids then filter the list; if there are none, the empty
     * view is shown.
     */
    public void getAccountListSchedule() {
        swipeRefreshLayout.setRefreshing(true);
        dataService.getAccountListType("Bearer " + mPRefs.getString("TOKEN", ""),
                mPRefs.getString("COMPANY_ID", ""), mPRefs.getString("USER_ID", ""),
                20000, 0, "supplier", 1).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Utils.dismissProgressDialog();
                Log.e("message", String.valueOf(call.request().toString()));
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // A fresh schedule filter restarts paging from the first page.
                    mPRefs.edit().putInt("sup_db_start", 0).apply();
                    sup_db_start = 0;
                    try {
                        String jsonResponse = response.body().string();
                        if (!TextUtils.isEmpty(jsonResponse)) {
                            Log.e(TAG, jsonResponse);
                            List<Integer> schedulesAccountIds = new ArrayList<>();
                            JSONObject jsonRootObject = new JSONObject(jsonResponse);
                            if (jsonRootObject.getBoolean("status")) {
                                Log.e(TAG, jsonRootObject.toString());
                                if (jsonRootObject.getJSONArray("schedules_account_ids") != null) {
                                    Integer[] accountModelArray1 = gson.fromJson(jsonRootObject.getJSONArray("schedules_account_ids").toString(), Integer[].class);
                                    //now convert your array to list
                                    List<Integer> models1 = Arrays.asList(accountModelArray1);
                                    schedulesAccountIds.addAll(models1);
                                }
                                if (jsonRootObject.getJSONArray("schedules_routes_ids") != null) {
                                    List<Integer> accountModelList2 = new ArrayList<>(jsonRootObject.getJSONArray("schedules_routes_ids").length());
                                    //Create a new array of your gsons
                                    Integer[] accountModelArray2 = gson.fromJson(jsonRootObject.getJSONArray("schedules_routes_ids").toString(), Integer[].class);
                                    //now convert your array to list
                                    List<Integer> models2 = Arrays.asList(accountModelArray2);
                                    if (models2 != null && models2.size() > 0) {
                                        // Route ids are joined for the local lookup; for example,
                                        // [4, 9] becomes "4, 9".
                                        String accountRoutesIds = TextUtils.join(", ", models2);
                                        List<Integer> accountIds = db.getAccountListFromRouteList(accountRoutesIds);
                                        schedulesAccountIds.addAll(accountIds);
                                    }
                                }
                                if (schedulesAccountIds.size() > 0) {
                                    empty_view.setVisibility(View.GONE);
                                    listview.setVisibility(View.VISIBLE);
                                    // scheduleAccountIdsString stays set after this method, so
                                    // setData and every later query keep the schedule filter until
                                    // it is toggled off or onResume clears it.
                                    scheduleAccountIdsString = TextUtils.join(", ", schedulesAccountIds);
                                    models = db.getSupplierByAccountType(organization_id, selected, "active", "",
                                            scheduleAccountIdsString, user_id, isAdmin, mPRefs.getInt("sup_db_start", 10));
                                    if (adapter != null && adapter.items != null) {
                                        adapter.items.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                    Collections.sort(models, new Comparator<SupplierModel>() {
                                        @Override
                                        public int compare(SupplierModel o1, SupplierModel o2) {
                                            return o2.getSup_id() - o1.getSup_id();
                                        }
                                    });
                                    adapter.addModels(models);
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
                        // Reloads through featchData, so the spinner titles and rows reflect the
                        // schedule filter.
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
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // A network failure only stops the spinner and logs the message.
                swipeRefreshLayout.setRefreshing(false);
                Log.e("error", String.valueOf(throwable.getMessage()));
            }
        });
    }
}
