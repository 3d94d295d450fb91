/*
 * Shows a dashboard of cards in a RecyclerView and handles the user's daily check-in, selfie and
 * check-out. Building the list starts a chain of Retrofit calls. Each callback inserts one card at
 * a fixed index and then starts the next call, so the calls must finish in order: the status call
 * (only when USER_TYPE_ID is not 1), then visits, orders and live tracking. Check-in goes through
 * isValid, which fills the shared latitude and longitude fields, and then through check_in_out and
 * parseResponse. Check-out first fetches an end-of-day form and may show it before making the same
 * call. The card view that later steps update comes from the adapter callbacks.
 */
package com.fenratec.salestrendz.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.EndofDay.adapter.EofFormAdapter;
import com.fenratec.salestrendz.EndofDay.model.EndofDayModel;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSchedule.AttendanceLeaveRequestActivity;
import com.fenratec.salestrendz.Service.LocationTracker;
import com.fenratec.salestrendz.Utills.DateFilterUtils;
import com.fenratec.salestrendz.Utills.MyService_Event;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.adapter.DashboardItemsAdapter;
import com.fenratec.salestrendz.api.model.DashboardOrderItem;
import com.fenratec.salestrendz.dashBoard.DashBoardLiveMapMarker;
import com.fenratec.salestrendz.dashBoard.DashBoardMySelfDetailsActivity;
import com.fenratec.salestrendz.model.CheckStatusModel;
import com.fenratec.salestrendz.model.dashboard.NewDashboardItem;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.squareup.picasso.Picasso;

import im.delight.android.location.SimpleLocation;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import tarek360.animated.icons.AnimatedIconView;

/**
 * Acts as the listener for three sources. DashboardItemsAdapter reports card clicks, date-filter
 * changes and check-in/out buttons here. EofFormAdapter hands back the filled end-of-day form
 * through jsononformsumbit. The SwipeRefreshLayout triggers a full rebuild through onRefresh.
 */
public class DashBoardFragment extends Fragment implements 
        DashboardItemsAdapter.DashboardItemListener, EofFormAdapter.onJsonListerner, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Serves as both the camera request code in dispatchTakePictureIntent and the permission
     * request code in dashboardTakePicture. onActivityResult only reacts to results that carry
     * this code.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 99;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Lists the storage permissions that verifyStoragePermissions asks for together with
     * REQUEST_EXTERNAL_STORAGE.
     */
    private static String []PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final String TAG = "DashBoardFragment";
    /**
     * Bundle keys written by newInstance. onCreate reads them back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    View rootView;
    RecyclerView newDashboardRecyclerView;
    /**
     * Default shared preferences. They supply the token, user and company ids, USER_TYPE_ID and
     * every persisted check-in value this class reads.
     */
    SharedPreferences mPRefs;
    String gUser_id;
    /**
     * user_id is loaded in onCreateView. gUser_id and gComp_id are loaded in init, and gComp_id is
     * sent with every check-in, check-out and image upload.
     */
    String gComp_id,user_id;
    TextView txt_subtitle;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View dashboardFetchError;
    DatabaseHandler db;
    LocationManager locationManager;
    /**
     * Set from the GPS provider in onCreateView and dashboardCheckOut_Click, but from the network
     * provider in dashboardCheckin_Click. Each location screen therefore acts on whichever
     * provider it last checked.
     */
    private boolean gpsEnabled;
    DashboardItemsAdapter dashboardItemsAdapter;

    /**
     * Formats the timestamp sent with check-in and check-out, and the fallback time shown in
     * setUIData. The pattern uses a four-digit year, a 24-hour clock and seconds.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private LocationTracker tracker;
    private boolean exit;
    /**
     * Coordinates are kept as strings. The exact texts "0.0" and "0" mean no fix. isValid,
     * getGpsLocation, getLocationWithoutGps and their listeners overwrite them, and parseResponse
     * parses them back to doubles.
     */
    private String latitude, longitude;
    SimpleLocation simpleLocation;
    Calendar calendar = Calendar.getInstance();
    /**
     * Holds the end-of-day form dialog so that jsononformsumbit can dismiss it after the server
     * answers.
     */
    Dialog dialog;
    /**
     * The list shared with the adapter. For users whose USER_TYPE_ID is not 1, index 0 is the
     * check status card, followed by visits, orders and live tracking. Type 1 users get visits,
     * orders and live tracking from index 0. The network callbacks rely on these positions when
     * they insert.
     */
    private List<NewDashboardItem> dashboardItemList = null;
    /**
     * Copied from each adapter callback. When true, setUIData asks the adapter to redraw after
     * updating the card.
     */
    boolean isAdapterType = false;
    /**
     * Limits the dashboard rebuild in setUIData to one run. Once set, nothing in this class clears
     * it.
     */
    boolean isstatusCall = false;

    private AnimatedIconView animatedIconView;
    private String mParam1;
    private String mParam2;
    /**
     * Absolute path of the selfie file, or empty when there is none. createImageFile sets it, and
     * a cancelled or failed capture clears it. A non-empty value lets check-in go ahead when a
     * selfie is required, and makes parseResponse upload the image.
     */
    private String mCurrentPhotoPath = "";
    public DashBoardFragment() {
    }

    /**
     * Factory that stores both strings in the arguments Bundle, so they survive the fragment being
     * recreated.
     */
    public static DashBoardFragment newInstance(String param1, String param2) {
        DashBoardFragment fragment = new DashBoardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Handles only the camera result. On success the saved photo is scanned and shown. On cancel
     * or failure the path is cleared, so that a stale empty file is not taken as a selfie at
     * check-in.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(getContext() != null){
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                if (resultCode == Activity.RESULT_OK) {
                    galleryAddPic();

                } else if (resultCode == Activity.RESULT_CANCELED) {
                    mCurrentPhotoPath = "";
                    Toast.makeText(getContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
                } else {
                    mCurrentPhotoPath = "";
                    Toast.makeText(getContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    /**
     * Refreshes the notification icon each time the fragment comes back to the foreground. It uses
     * db and user_id, which onCreateView sets earlier in the lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        Utils.setNotificationValues(getContext(), db,user_id, animatedIconView);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Reads the system LOCATION_MODE setting through the activity's content resolver. Returns 0 if
     * the setting cannot be found.
     */
    public int getLocationMode(Context context) {

        try {
            return Settings.Secure.getInt(getActivity().getContentResolver(),
                    Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Finds the views and reads the user id before calling init. The order matters because init
     * and setAdapterView write to txt_subtitle and newDashboardRecyclerView, and those must
     * already be assigned.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dash_board, container, false);
        db = DatabaseHandler.getInstance(getContext());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        user_id = mPRefs.getString("USER_ID", "");
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        animatedIconView = rootView.findViewById(R.id.icon);
        dashboardFetchError = rootView.findViewById(R.id.dashboard_error_text_view);
        txt_subtitle = rootView.findViewById(R.id.txt_subtitle);
        newDashboardRecyclerView = rootView.findViewById(R.id.new_dashboard_recycler_view);
        newDashboardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        // If the provider query throws, the exception is dropped and gpsEnabled keeps its previous
        // value (false on first creation).
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {}
        simpleLocation = new SimpleLocation(getActivity());

        init();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Chooses the list's starting capacity from USER_TYPE_ID. That is four cards (status, visits,
     * orders, live tracking) for other types and three for type 1. It then shows the user's first
     * name and builds the cards.
     */
    private View init() {
        MyApplication.check(getActivity());

        if (mPRefs.getInt("USER_TYPE_ID", 1) != 1)
            dashboardItemList = new ArrayList<>(4);
         else
            dashboardItemList = new ArrayList<>(3);

        gUser_id = mPRefs.getString("USER_ID", "");
        gComp_id = mPRefs.getString("COMPANY_ID", "");
        txt_subtitle.setText(mPRefs.getString("USER_FNAME", ""));
        setAdapterView();

        return rootView;
    }

    /**
     * Places the first card at index 0 and starts the fetch chain. For example, USER_TYPE_ID 2
     * gets a status card (view type 2) and calls getSalesManCheck. USER_TYPE_ID 1 gets a
     * zero-valued live tracking card and calls getUserState, which clears that card before the
     * real cards arrive.
     */
    private void setAdapterView() {
        NewDashboardItem item=new NewDashboardItem();
        if (mPRefs.getInt("USER_TYPE_ID", 1) != 1) {

            CheckStatusModel model=new CheckStatusModel();
            // Marks the model as local and not yet answered by the server. setUIData only rebuilds
            // the dashboard for a model whose isFirsttime is false.
            model.isFirsttime = true;
            item.setTitle(getString(R.string.dashboard_title_My_Self_Check));
            item.model = model;
            item.setViewType(2);
            dashboardItemList.add(0, item);
        } else {
            // The insertion order of a LinkedHashMap fixes the order of the three counters on the
            // card. Each value starts at "0" until a fetch replaces the card.
            LinkedHashMap<String,String> hashMap = new LinkedHashMap<>();
            hashMap.put("Total\nUser","0");
            hashMap.put("Check\nIn","0");
            hashMap.put("Check\nOut","0");
            item.setTitle(getString(R.string.dashboard_title_LiveTracking_Attendance));
            item.setDateFilter("today");
            item.setItemValuesHashmap(hashMap);
            item.setViewType(1);
            dashboardItemList.add(0, item);
        }

        dashboardItemsAdapter = new DashboardItemsAdapter(dashboardItemList, this, getActivity() ,mPRefs);
        newDashboardRecyclerView.setAdapter(dashboardItemsAdapter);
        // Nothing is fetched while the fragment is hidden or offline. The list then keeps only the
        // first card until a refresh.
        if (getUserVisibleHint() && Utils.isOnline()) {
            if (mPRefs.getInt("USER_TYPE_ID", 1) != 1)
             getSalesManCheck("today",-1);
            else
                getUserState("today");

        }
    }

    /**
     * Entry point for the order card during the first load. The index -1 means nothing is removed,
     * and the live tracking fetch follows.
     */
    private void getNewDashboardData(String dateFilter) {
        getOrderDashboardData(dateFilter,-1);
    }
    /**
     * Fetches the live tracking counts. Any index above -1 removes that card first, and the
     * callback inserts the new one at index 3 (USER_TYPE_ID not 1) or index 2 (type 1). For
     * example, a type 1 list of [visits, orders, live] with index 2 becomes [visits, orders] and
     * then receives the new card at 2.
     */
    private void getLiveTrackingDashboardData(String dateFilter, int dashboardItemIndex) {
        /*
        * Remove the old item so the refreshed one takes its place
        * */
        if (dashboardItemIndex > -1) {
            dashboardItemList.remove(dashboardItemIndex);
        }

        // The progress dialog is dismissed in both the success and the failure callback.
        Utils.showProgressDialog(getActivity(),"");
        ApiService retrofit = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        // Every request in this class sends the stored token as a Bearer Authorization value. A
        // missing token yields just "Bearer ".
        String AUTH_KEY = "Bearer " + mPRefs.getString("TOKEN", "");
        String USER_ID = mPRefs.getString("USER_ID", "");
        String COMPANY_ID = mPRefs.getString("COMPANY_ID", "");
        String FORMAT_JSON = "json";
        String KEY_VALUE = "app_dashboard_analytics";

        Call<DashboardOrderItem> call = retrofit.getDashboardLiveTrackingItem(AUTH_KEY,USER_ID,COMPANY_ID, FORMAT_JSON, dateFilter, KEY_VALUE,null,null);
        Log.d("Aman", "LiveTracking Dashboard Url : " + call.request().url());
        // On Android, Retrofit delivers enqueue callbacks on the main thread, which is why the
        // list and views can be changed directly here.
        call.enqueue(new retrofit2.Callback<DashboardOrderItem>() {
            @Override
            public void onResponse(Call<DashboardOrderItem> call, Response<DashboardOrderItem> response) {
                Log.d("Aman", "LiveTracking Dashboard Response : " + String.valueOf(response.body()));
                Utils.dismissProgressDialog();
                try {

                    // A null body, for example from an error response, throws a
                    // NullPointerException at the first getter. The general catch logs it and no
                    // card is added.
                    DashboardOrderItem dashboardLiveItem = response.body();
                    Log.d("Aman", "LiveTracking Dashboard Item : " + dashboardLiveItem);
                    LinkedHashMap<String,String> attendanceOrderValueMap = new LinkedHashMap<String, String>();
                    attendanceOrderValueMap.put("Total\nUser",String.valueOf(dashboardLiveItem.getLiveTackingAnalytic().getTotal_user()));
                    attendanceOrderValueMap.put("Check\nIn",String.valueOf(dashboardLiveItem.getLiveTackingAnalytic().getCheckin_user()));
                    attendanceOrderValueMap.put("Check\nOut",String.valueOf(dashboardLiveItem.getLiveTackingAnalytic().getCheckout_user()));
                    attendanceOrderValueMap.put("On\nLeave",String.valueOf(dashboardLiveItem.getLiveTackingAnalytic().getOn_leave_approved()));


                    NewDashboardItem LiveTracking_Attendance = new NewDashboardItem();
                    LiveTracking_Attendance.setTitle(getString(R.string.dashboard_title_LiveTracking_Attendance));
                    LiveTracking_Attendance.setDateFilter(dateFilter);
                    LiveTracking_Attendance.setItemValuesHashmap(attendanceOrderValueMap);
                    LiveTracking_Attendance.setViewType(1);
                    // If the list is shorter than the target index, add throws
                    // IndexOutOfBoundsException, which the first catch swallows. For example, if
                    // the order call failed during the first load, a list of size 2 cannot take
                    // add(3), so the live tracking card is silently dropped.
                    if (mPRefs.getInt("USER_TYPE_ID", 1) != 1)
                    dashboardItemList.add(3,LiveTracking_Attendance);
                    else
                        dashboardItemList.add(2,LiveTracking_Attendance);
                    newDashboardRecyclerView.setVisibility(View.VISIBLE);
                    dashboardFetchError.setVisibility(View.GONE);
                    dashboardItemsAdapter.notifyDataSetChanged();
                } catch(IndexOutOfBoundsException ioe) {
                }catch(Exception e) {
                    e.printStackTrace();
                    Log.d("Aman", "Order Dashboard Exception : " + e.toString());
                }

            }

            @Override
            public void onFailure(Call<DashboardOrderItem> call, Throwable t) {

                Utils.dismissProgressDialog();
                Log.e(TAG, "Failed to fetch Order Dashboard : ",t );

            }
        });
    }
    /**
     * Fetches order totals for the date filter. Any index other than -1 removes the old order card
     * first. The new card goes to index 2 (USER_TYPE_ID not 1) or index 1 (type 1), just ahead of
     * where live tracking is inserted next.
     */
    private void getOrderDashboardData(String dateFilter, int dashboardItemIndex) {
        /*
        * Remove the old item so the refreshed one takes its place
        * */
        if (dashboardItemIndex != -1) {
            dashboardItemList.remove(dashboardItemIndex);
        } else {
            mPRefs.getInt("USER_TYPE_ID", 1);
        }

        // Shows the progress dialog here; both callbacks below dismiss it.
        Utils.showProgressDialog(getActivity(),"");
        ApiService retrofit = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String AUTH_KEY = "Bearer " + mPRefs.getString("TOKEN", "");
        String USER_ID = mPRefs.getString("USER_ID", "");
        String COMPANY_ID = mPRefs.getString("COMPANY_ID", "");
        String FORMAT_JSON = "json";

        Call<DashboardOrderItem> call = retrofit.getDashboardOrderItem(AUTH_KEY,USER_ID,COMPANY_ID, FORMAT_JSON, dateFilter,null,null,null);
        Log.d("Aman", "Order Dashboard Url : " + call.request().url());
        call.enqueue(new retrofit2.Callback<DashboardOrderItem>() {
            @Override
            public void onResponse(Call<DashboardOrderItem> call, Response<DashboardOrderItem> response) {
                Log.d("Aman", "Order Dashboard Response : " + String.valueOf(response.body()));
                Utils.dismissProgressDialog();
                try {

                    // As in the live tracking callback, a null body ends in the catch and no order
                    // card is inserted.
                    DashboardOrderItem dashboardItem = response.body();
                    Log.d("Aman", "Order Dashboard Item : " + dashboardItem);
                    LinkedHashMap<String,String> attendanceOrderValueMap = new LinkedHashMap<String, String>();
                    attendanceOrderValueMap.put("Total\nOrders",String.valueOf(dashboardItem.getOrder_analytics().getTotal_order()));
                    attendanceOrderValueMap.put("Secondary\nOrders",String.valueOf(dashboardItem.getOrder_analytics().getPrimary_order()));
                    attendanceOrderValueMap.put("Primary\nOrders",String.valueOf(dashboardItem.getOrder_analytics().getSecondary_order()));
                    attendanceOrderValueMap.put("Total\nOrderWeight",String.valueOf(dashboardItem.getOrder_analytics().getTotal_order_weight()));

                    NewDashboardItem attendanceOrderDashboardItem1 = new NewDashboardItem();
                    attendanceOrderDashboardItem1.setTitle(getString(R.string.dashboard_title_order));
                    attendanceOrderDashboardItem1.setDateFilter(dateFilter);
                    attendanceOrderDashboardItem1.setItemValuesHashmap(attendanceOrderValueMap);
                    attendanceOrderDashboardItem1.setViewType(1);
                    // Index 2 follows the status and visits cards, and index 1 follows the visits
                    // card alone.
                    if (mPRefs.getInt("USER_TYPE_ID", 1) != 1)
                        dashboardItemList.add(2,attendanceOrderDashboardItem1);
                    else
                        dashboardItemList.add(1,attendanceOrderDashboardItem1);
                    newDashboardRecyclerView.setVisibility(View.VISIBLE);
                    dashboardFetchError.setVisibility(View.GONE);

                    dashboardItemsAdapter.notifyDataSetChanged();
                } catch(Exception e) {
                    e.printStackTrace();
                    Log.d("Aman", "Order Dashboard Exception : " + e.toString());
                }

                /* On the initial load, continue with the live tracking card */
                if (dashboardItemIndex == -1)
                getLiveTrackingDashboardData(dateFilter,  - 1);

            }

            @Override
            public void onFailure(Call<DashboardOrderItem> call, Throwable t) {

                // Even when the order call fails, the first load still goes on to the live
                // tracking card, so one failure does not stop the rest of the chain.
                Utils.dismissProgressDialog();
                Log.e(TAG, "Failed to fetch Order Dashboard : ",t );


                /* On the initial load, continue with the live tracking card */
                if (dashboardItemIndex == -1)
                    getLiveTrackingDashboardData(dateFilter,   - 1);
            }
        });
    }
    /**
     * Starts the visits card during the first load, which goes on to the order and live tracking
     * cards.
     */
    private void getUserState(String dateFilter) {
        getUserStaticData(dateFilter,-1);
    }
    /**
     * Fetches visit statistics. During the first load, type 1 users have the whole list cleared,
     * which removes the placeholder built by setAdapterView. Other types keep the status card at
     * index 0. When refreshing, only the card at the given index is removed.
     */
    private void getUserStaticData(String dateFilter, int dashboardItemIndex) {
        /*
        * Remove the old item so the refreshed one takes its place
        * */
        if (dashboardItemIndex != -1) {
            dashboardItemList.remove(dashboardItemIndex);
        } else {
            if (mPRefs.getInt("USER_TYPE_ID", 1) == 1)
                dashboardItemList.clear();
        }

        // Shows the progress dialog here; both callbacks below dismiss it.
        Utils.showProgressDialog(getActivity(),"");
        ApiService retrofit = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String AUTH_KEY = "Bearer " + mPRefs.getString("TOKEN", "");
        String USER_ID = mPRefs.getString("USER_ID", "");
        String COMPANY_ID = mPRefs.getString("COMPANY_ID", "");
        String FORMAT_JSON = "json";

        Call<DashboardOrderItem> call = retrofit.getuserStatic(AUTH_KEY,USER_ID,COMPANY_ID, FORMAT_JSON, dateFilter);
        Log.d("Aman", "Order Dashboard Url : " + call.request().url());
        call.enqueue(new retrofit2.Callback<DashboardOrderItem>() {
            @Override
            public void onResponse(Call<DashboardOrderItem> call, Response<DashboardOrderItem> response) {
                Utils.dismissProgressDialog();
                Log.d("Aman", "Order Dashboard Response : " + String.valueOf(response.body()));
                try {

                    // The values are read from public fields of getData(). A missing body or data
                    // object ends in the catch, with no card added.
                    DashboardOrderItem dashboardItem = response.body();
                    Log.d("Aman", "Order Dashboard Item : " + dashboardItem);
                    LinkedHashMap<String,String> attendanceOrderValueMap = new LinkedHashMap<String, String>();
                    attendanceOrderValueMap.put("Visits",String.valueOf(dashboardItem.getData().total_visits));
                    // The customer label comes from preferences. With no stored lbl_Customer the
                    // key reads "New Customer Created".
                    attendanceOrderValueMap.put("New "+ mPRefs.getString("lbl_Customer","Customer") +" Created",String.valueOf(dashboardItem.getData().total_new_customer_created_count));
                    attendanceOrderValueMap.put("Collection",String.valueOf( dashboardItem.getData().total_collections_amount));
                    attendanceOrderValueMap.put("Productive visits ", String.valueOf(dashboardItem.getData().productive_visits_count));

                    NewDashboardItem attendanceOrderDashboardItem1 = new NewDashboardItem();
                    attendanceOrderDashboardItem1.setTitle(getString(R.string.dashboard_title_visits));
                    attendanceOrderDashboardItem1.setDateFilter(dateFilter);
                    attendanceOrderDashboardItem1.setItemValuesHashmap(attendanceOrderValueMap);
                    attendanceOrderDashboardItem1.setViewType(1);
                    // The visits card sits right after the status card (index 1) or first in the
                    // list (index 0).
                    if (mPRefs.getInt("USER_TYPE_ID", 1) != 1)
                        dashboardItemList.add(1,attendanceOrderDashboardItem1);
                    else
                        dashboardItemList.add(0,attendanceOrderDashboardItem1);

                    newDashboardRecyclerView.setVisibility(View.VISIBLE);
                    dashboardFetchError.setVisibility(View.GONE);

                    dashboardItemsAdapter.notifyDataSetChanged();
                } catch(Exception e) {
                    e.printStackTrace();
                    Log.d("Aman", "Order Dashboard Exception : " + e.toString());
                }

                /* On the initial load, continue with the order card */
                if (dashboardItemIndex == -1)
                getNewDashboardData("today");


            }

            @Override
            public void onFailure(Call<DashboardOrderItem> call, Throwable t) {

                // A failure still chains to the order card during the first load, always with the
                // "today" filter.
                Utils.dismissProgressDialog();
                Log.e(TAG, "Failed to fetch Order Dashboard : ",t );


                /* On the initial load, continue with the order card */
                if (dashboardItemIndex == -1)
                getNewDashboardData("today");
            }
        });
    }
    /**
     * Fetches the salesman's check status into card 0. With an index above -1, removal works on
     * the shifting list. [status, visits, orders, live] becomes [status, orders, live] after
     * remove(1), then [status, orders] after remove(2).
     */
    private void getSalesManCheck(String dateFilter, int dashboardItemIndex) {
        if (dashboardItemIndex > -1){
            if (dashboardItemList.size()>1){
                dashboardItemList.remove(1);
            } if (dashboardItemList.size()>2){
                dashboardItemList.remove(2);
            }
        }

        // Shows the progress dialog here; both callbacks below dismiss it.
        Utils.showProgressDialog(getActivity(),"");
        ApiService retrofit = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String AUTH_KEY = "Bearer " + mPRefs.getString("TOKEN", "");
        String USER_ID = mPRefs.getString("USER_ID", "");
        String FORMAT_JSON = "json";

        // Unlike the card fetches, this request carries no company id or date filter.
        Call<CheckStatusModel> call = retrofit.getSalesManCheck(AUTH_KEY,USER_ID, FORMAT_JSON);
        Log.d("Vikas", "Check-IN Dashboard Url : " + call.request().url());
        call.enqueue(new retrofit2.Callback<CheckStatusModel>() {
            @Override
            public void onResponse(Call<CheckStatusModel> call, Response<CheckStatusModel> response) {
                Log.d("Vikas", "Check-IN Dashboard Response : " + String.valueOf(response.body()));
                Utils.dismissProgressDialog();
                try {

                    // The server model replaces the placeholder on card 0. A null body throws at
                    // the isFirsttime assignment and leaves the placeholder in place.
                    CheckStatusModel orderItem = response.body();
                    // Clearing isFirsttime makes the model eligible for the one-time rebuild
                    // branch in setUIData.
                    orderItem.isFirsttime = false;
                    dashboardItemList.get(0).model = orderItem;
                    // From here on the card's title is the literal "check", so title matching in
                    // dashboardItemClick and the date-filter handler compares against this text.
                    dashboardItemList.get(0).setTitle("check");
                    newDashboardRecyclerView.getAdapter().notifyDataSetChanged();
                } catch(Exception e) {
                    e.printStackTrace();
                    Log.d("Aman", "Check-in Dashboard Exception : " + e.toString());
                }

                // The rest of the chain only starts while the fragment is visible. Both callbacks
                // follow this rule, so a failed status call does not block the other cards.
                if(getUserVisibleHint()){
                    getUserState("today");
                }
            }

            @Override
            public void onFailure(Call<CheckStatusModel> call, Throwable t) {

                Utils.dismissProgressDialog();
                Log.e(TAG, "Failed to fetch Order Dashboard : ",t );

                if(getUserVisibleHint()){
                    getUserState("today");
                }
            }
        });
    }

    /**
     * Chooses the destination by comparing the card title with string resources. Cards whose title
     * matches none of them do nothing.
     */
    @Override
    public void dashboardItemClick(NewDashboardItem item) {
        Log.d(TAG, "Dashboard Item Clicked : " + item.toString());
        String itemTile = item.getTitle();
        if (itemTile.equals(getString(R.string.dashboard_title_order))) {
            // The order detail screen receives the card's current date filter, so it opens on the
            // same period the card shows.
            Fragment fragment = new DashboardOrderFragment();
            Bundle b=new Bundle();
            b.putString("dateFilter", item.getDateFilter());
            fragment.setArguments(b);
            replaceFragment(fragment);
        }else if (itemTile.equals(getString(R.string.dashboard_title_LiveTracking_Attendance))) {
            // Opens the live map screen. No card data is passed along.
            Intent intent = new Intent(getContext(), DashBoardLiveMapMarker.class);
            startActivity(intent);
        }else if (itemTile.equals(getString(R.string.dashboard_title_My_Self_Check))) {
            /* The check-in card has no detail screen */
        }else if (itemTile.equals(getString(R.string.dashboard_title_visits))) {
            // Opens the personal details screen. The visits card's date filter is not passed
            // along.
            Intent intent = new Intent(getContext(),DashBoardMySelfDetailsActivity.class);
            startActivity(intent);
        }
    }


    /**
     * The card view most recently handed over by an adapter callback. check_in_out, parseResponse,
     * setTextColor, addImage and ImageCompression all write to it, so one of those callbacks must
     * have run first.
     */
    DashboardItemsAdapter.CheckInView checkInView;
    /**
     * Runs a check-in. isValid first fills the coordinates and checks connectivity and location
     * access. The button then shows "Please wait" and is disabled. An address is looked up for
     * display, and check_in_out is called when a selfie exists or is not required. Otherwise the
     * button is turned back on.
     */
    @Override
    public void dashboardCheckin_Click(DashboardItemsAdapter.CheckInView checkInView, boolean isAdapterType) {
        this.checkInView=checkInView;
        this.isAdapterType = isAdapterType;
        if (getActivity() != null) {

            // A false result from isValid leaves the button untouched, because isValid has already
            // shown its own dialog.
            if (isValid()) {
                checkInView.btn_check_in.setText("Please wait");
                checkInView.btn_check_in.setEnabled(false);
                checkInView.btn_check_in.setClickable(false);
                try {
                    // Checks the network provider here, while check-out checks GPS. A device with
                    // only GPS enabled therefore reaches the settings dialog below.
                    gpsEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                } catch (Exception ex) {
                }
                if (gpsEnabled) {

                    // Gets a fresh tracker, used when isValid and its fallbacks left the
                    // coordinates empty.
                    tracker = new LocationTracker(getContext(), getActivity());
                    // Both texts are tested because a double renders as "0.0" while other sources
                    // may store "0". If only one coordinate is zero, such as "0.0" and "77.5", the
                    // tracker is not asked again.
                    if (longitude.equalsIgnoreCase("0.0") && latitude.equalsIgnoreCase("0.0")) {
                        Double Latitudec = tracker.getLatitude();
                        Double Longitude = tracker.getLongitude();

                        latitude = String.valueOf(Latitudec);
                        longitude = String.valueOf(Longitude);
                    }
                    if (longitude.equalsIgnoreCase("0") && latitude.equalsIgnoreCase("0")) {
                        Double Latitudec = tracker.getLatitude();
                        Double Longitude = tracker.getLongitude();

                        latitude = String.valueOf(Latitudec);
                        longitude = String.valueOf(Longitude);
                    }

                    // This Geocoder is not used further; the address comes from
                    // Utils.getAddessFromLatLon.
                    Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                    try {
                        // The stored check-in latitude picks the source. An empty value, or "0" or
                        // "0.0" (which includes a missing key), refreshes the fields from the
                        // tracker. Any other value shows the address of the current fields.
                        if (mPRefs.getString("CHECK_IN_LATITUDE", "0.0").isEmpty()) {
                            latitude = String.valueOf(tracker.getLatitude());
                            longitude = String.valueOf(tracker.getLongitude());
                            try {
                                // If the tracker returned a null Double, the text "null" makes
                                // Double.valueOf throw NumberFormatException. The outer catch
                                // takes it and the address stays unchanged.
                                checkInView.txt_check_in_address.setText(Utils.getAddessFromLatLon(getActivity(), Double.valueOf(latitude), Double.valueOf(longitude)));
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (IndexOutOfBoundsException il) {
                                il.printStackTrace();
                            }
                        } else {
                            if (mPRefs.getString("CHECK_IN_LATITUDE", "0").equalsIgnoreCase("0") || mPRefs.getString("CHECK_IN_LATITUDE", "0.0").equalsIgnoreCase("0.0")) {
                                latitude = String.valueOf(tracker.getLatitude());
                                longitude = String.valueOf(tracker.getLongitude());
                                try {
                                    checkInView.txt_check_in_address.setText(Utils.getAddessFromLatLon(getActivity(), Double.valueOf(latitude), Double.valueOf(longitude)));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (IndexOutOfBoundsException il) {
                                    il.printStackTrace();
                                }

                            } else {
                                // A real stored check-in position already exists, so the address
                                // of the coordinates isValid gathered is shown without asking the
                                // tracker again.
                                try {
                                    checkInView.txt_check_in_address.setText(Utils.getAddessFromLatLon(getActivity(), Double.valueOf(latitude), Double.valueOf(longitude)));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (IndexOutOfBoundsException il) {
                                    il.printStackTrace();
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The fragment may have been detached while the location lookup ran, so the
                    // activity is checked again before the request.
                    if (getActivity() != null) {
                        // A captured selfie always allows check-in. Without one, is_selfie_checkin
                        // 0 still allows it. Any other value shows a toast and turns the button
                        // back on, so that a photo can be taken first.
                        if (mCurrentPhotoPath != null && !mCurrentPhotoPath.isEmpty()) {
                            Calendar calendar = Calendar.getInstance();
                            check_in_out(user_id, dateFormat.format(calendar.getTime()), "active", gComp_id, "checkin", mPRefs.getString("TOKEN",""), latitude, longitude, "");

                        } else if (mPRefs.getInt("is_selfie_checkin", 0) == 0) {
                            // Sends status "active" with action "checkin" and an empty address.
                            // The time is taken now, not when the button was pressed.
                            Calendar calendar = Calendar.getInstance();
                            check_in_out(user_id, dateFormat.format(calendar.getTime()), "active", gComp_id, "checkin", mPRefs.getString("TOKEN",""), latitude, longitude, "");
                        } else {
                            Toast.makeText(getContext(), "Take First Picture then Check In!", Toast.LENGTH_SHORT).show();
                            checkInView.btn_check_in.setText("Check-in");
                            checkInView.btn_check_in.setEnabled(true);
                            checkInView.btn_check_in.setClickable(true);
                        }

                    }
                } else {
                    // Shown when the network provider is off. Choosing to open settings also
                    // restores the button. Cancel leaves it disabled with "Please wait".
                    new AlertDialog.Builder(getActivity())

                            .setMessage("You need to turn on your location from settings before check-in")
                            .setNegativeButton("Cancle", null)
                            .setPositiveButton("Open Settings", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    getActivity().startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                                    checkInView.btn_check_in.setText("Check-in");
                                    checkInView.btn_check_in.setEnabled(true);
                                }
                            }).show();
                }
            }
        }
    }

    /**
     * Green marks a checked-in state and red anything else. It needs checkInView and an attached
     * activity.
     */
    private void setTextColor(boolean check){
        if(check){checkInView.txt_check_in_status.setTextColor(getActivity().getResources().getColor(R.color.txt_green));
        }else {
            checkInView.txt_check_in_status.setTextColor(getActivity().getResources().getColor(R.color.red)); }
    }

    /**
     * Remembers the card view, asks for storage permission, and then either opens the camera or,
     * on Android 6.0 and later, requests camera and storage permission when the camera is not yet
     * granted.
     */
    @Override
    public void dashboardTakePicture(DashboardItemsAdapter.CheckInView checkInView) {
        this.checkInView = checkInView;
        verifyStoragePermissions(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_IMAGE_CAPTURE);
            } else {
                // The camera permission is already granted, so the picture intent can start at
                // once.
                dispatchTakePictureIntent();

            }
        } else {
            dispatchTakePictureIntent();
        }
    }

    /**
     * Called by the adapter to draw the status card. A stored CHECK_IN_TIME other than "0" means a
     * check-in exists. CHECK_IN true then shows a checked-in state and starts tracking, while
     * false shows a checked-out state. With no check-in time, either an inactive model resets the
     * card or a server model triggers one full rebuild.
     */
    @Override
    public void setUIData(DashboardItemsAdapter.CheckInView check_in_view, boolean isAdapterType, CheckStatusModel model) {
        checkInView = check_in_view;
        this.isAdapterType = isAdapterType;
        if (!mPRefs.getString("CHECK_IN_TIME", "0").equals("0")) {
            // This branch shows the check-in time, address and selfie, switches the button to
            // "Check-out", and starts location tracking.
            if (mPRefs.getBoolean("CHECK_IN", false)) {
                Log.e("inCheck-IN ", "true");
                checkInView.txt_check_in_status.setText("Check-in");
                setTextColor(true);
                Calendar calendar = Calendar.getInstance();
                // Because this branch already requires CHECK_IN_TIME other than "0", the stored
                // time is what gets formatted. The current time is only a fallback.
                checkInView.txt_check_in_time.setText(Utils.getDateIn((mPRefs.getString("CHECK_IN_TIME", dateFormat.format(calendar.getTime())).equalsIgnoreCase("0") ? dateFormat.format(calendar.getTime()) : mPRefs.getString("CHECK_IN_TIME", dateFormat.format(calendar.getTime())))));
                String mLat = mPRefs.getString("CHECK_IN_LATITUDE", "0.0");
                String mLong = mPRefs.getString("CHECK_IN_LONGITUDE", "0.0");
                try {
                    checkInView.txt_check_in_address.setText(Utils.getAddessFromLatLon(getActivity(), Double.valueOf(mLat), Double.valueOf(mLong)));
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException il) {
                    il.printStackTrace();
                }
                checkInView.btn_check_in.setText("Check-out");
                checkInView.btn_check_in.setClickable(true);
                checkInView.btn_check_in.setEnabled(true);

                // The selfie is only loaded when a URL was stored, which addImage does after a
                // successful upload.
                if (!mPRefs.getString("CHECK_IN_IMG", "").isEmpty()) {
                    Picasso.with(getContext()).load(mPRefs.getString("CHECK_IN_IMG", "")).placeholder(R.drawable.user_profile_icon).into(checkInView.iv_icon);
                }
                // commit writes synchronously, so the flag is on disk before the broadcast and the
                // service start below.
                mPRefs.edit().putBoolean("IS_TRACKING_LOCATION_START", true).commit();

                // Sends the best last known fix to local receivers. The extra is null when no
                // provider has a fix or permission is missing.
                Intent intent1 = new Intent("insert_tracking_location_Check_in");
                intent1.putExtra("location" , getLastKnownLocation(locationManager));
                LocalBroadcastManager.getInstance(MyApplication.getApplication()).sendBroadcast(intent1);

              // Starts the event service only when it is not already running. On Android 8.0 and
              // later a background app must use startForegroundService.
              if (!Utils.isMyServiceRunning(MyApplication.getApplicatonctx(), MyService_Event.class)) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                  MyApplication.getApplicatonctx().startForegroundService(new Intent(getContext().getApplicationContext(), MyService_Event.class).setAction("EVENT"));
                }else {
                  MyApplication.getApplicatonctx().startService(new Intent(getContext().getApplicationContext(), MyService_Event.class).setAction("EVENT"));

                }

              }

            } else {
                // Checked-out state: shows the original check-in time and address with a red
                // "Check-out" status. The button is left as it is.
                Log.e("inCheck-Out ", "true");

                Calendar calendar = Calendar.getInstance();
                // The tracking flag is also set to true in the checked-out state.
                mPRefs.edit().putBoolean("IS_TRACKING_LOCATION_START", true).commit();

                checkInView.txt_check_in_time.setText(Utils.getDateIn(mPRefs.getString("CHECK_IN_TIME", dateFormat.format(calendar.getTime()))));
                String mLat = mPRefs.getString("CHECK_IN_LATITUDE", "0.0");
                String mLong = mPRefs.getString("CHECK_IN_LONGITUDE", "0.0");
                try {
                    checkInView.txt_check_in_address.setText(Utils.getAddessFromLatLon(getActivity(), Double.valueOf(mLat), Double.valueOf(mLong)));
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException il) {
                    il.printStackTrace();
                }
                checkInView.txt_check_in_status.setText("Check-out");
                setTextColor(false);
            }

            // Runs for both the checked-in and checked-out states once a check-in time exists.
            Utils.setBackGroundLocationstartSerivce();

            if (isAdapterType) {
                dashboardItemsAdapter.notifyDataSetChanged();
            }

            Utils.dismissProgressDialog();
        } else {
            // An inactive server model with no check-in time means no check-in today. The card is
            // reset to "---" and the button offers "Check-in".
            if (model != null && model.status != null && model.status.equalsIgnoreCase("inactive") && model.checkin_time == null) {
                checkInView.txt_check_in_status.setText("---");
                checkInView.txt_check_in_time.setText("");
                String mLat = mPRefs.getString("CHECK_IN_LATITUDE", "0.0");
                String mLong = mPRefs.getString("CHECK_IN_LONGITUDE", "0.0");
                try {
                    checkInView.txt_check_in_address.setText(Utils.getAddessFromLatLon(getActivity(), Double.valueOf(mLat), Double.valueOf(mLong)));
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException il) {
                    il.printStackTrace();
                }

                setTextColor(false);
                checkInView.btn_check_in.setText("Check-in");
                checkInView.btn_check_in.setEnabled(true);
                checkInView.btn_check_in.setClickable(true);
                Utils.setBackGroundLocationstartSerivce();
                if (isAdapterType) {
                    dashboardItemsAdapter.notifyDataSetChanged();
                }

                Utils.dismissProgressDialog();
            } else {
                // The last case: no stored check-in and no inactive model. The first server model
                // (isFirsttime false) reloads the whole dashboard once. isstatusCall keeps later
                // redraws from reloading again.
                if(!isstatusCall){
                    if(model != null  && !model.isFirsttime ){
                        isstatusCall = true;
                        // Clearing and rebuilding restarts the fetch chain from setAdapterView.
                        // When offline the list stays as it is and only the toast appears.
                        if(getUserVisibleHint() && Utils.isOnline()){
                            dashboardItemList.clear();
                            setAdapterView();
                        }
                        else if(!Utils.isOnline()){
                            Toast.makeText(getContext(), "Please connect to internet", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }

    }

    /**
     * 0 is PackageManager.PERMISSION_GRANTED. The request is only made when both read and write
     * are denied; if either is granted, nothing is asked.
     */
    public static void verifyStoragePermissions(Activity paramActivity) {
        int WriteExternalStoragePermission = ActivityCompat.checkSelfPermission(paramActivity, "android.permission.WRITE_EXTERNAL_STORAGE");
        int ReadExternalStoragePermission = ActivityCompat.checkSelfPermission(paramActivity, "android.permission.READ_EXTERNAL_STORAGE");
        if ((WriteExternalStoragePermission != 0) && (ReadExternalStoragePermission != 0)) {
            ActivityCompat.requestPermissions(paramActivity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * Runs a check-out. After isValid, the coordinates are filled from the tracker if needed and a
     * confirmation dialog is shown. Confirming refreshes the displayed address and calls
     * getEndofDayForm, which decides whether a form must be filled in before check_in_out.
     */
    @Override
    public void dashboardCheckOut_Click(DashboardItemsAdapter.CheckInView checkInView, boolean isAdapterType) {
        this.checkInView = checkInView;
        this.isAdapterType = isAdapterType;
        if (isValid()) {
            try {
                // Unlike check-in, this step tests the GPS provider.
                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
            }
            if (gpsEnabled) {
                // Makes a fresh tracker that the confirmation handler below also uses. Each zero
                // form of the coordinates triggers its own refill.
                tracker = new LocationTracker(getContext(), getActivity());
                if (longitude.equalsIgnoreCase("0.0") && latitude.equalsIgnoreCase("0.0")) {
                    Double Latitudec = tracker.getLatitude();
                    Double Longitude = tracker.getLongitude();

                    latitude = String.valueOf(Latitudec);
                    longitude = String.valueOf(Longitude);
                }
                if (longitude.equalsIgnoreCase("0") && latitude.equalsIgnoreCase("0")) {
                    Double Latitudec = tracker.getLatitude();
                    Double Longitude = tracker.getLongitude();

                    latitude = String.valueOf(Latitudec);
                    longitude = String.valueOf(Longitude);
                }
                if (getActivity() != null) {
                    // Custom confirm dialog. "No" only closes it, and the button keeps its current
                    // text.
                    final Dialog dialog = new Dialog(getContext(), R.style.alert_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.popup_remove);
                    ((TextView) dialog.findViewById(R.id.txt_title)).setText("Are you sure you want \n  to Check out ? \n You wont be able to perform any activity.");
                    // The view with id txt_cancel_yes is the confirm action despite its name.
                    TextView txt_cnl_update = (TextView) dialog.findViewById(R.id.txt_cancel_yes);
                    ((TextView) dialog.findViewById(R.id.txt_cancel_no)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    txt_cnl_update.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Nothing disables the button here. check_in_out does that once the
                            // form step lets the request go ahead.
                            checkInView.btn_check_in.setText("Please wait");
                            Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                            try {
                                // Same address selection as in check-in: an empty, missing or zero
                                // stored latitude refreshes from the tracker, and otherwise the
                                // current fields are shown.
                                if (mPRefs.getString("CHECK_IN_LATITUDE", "0.0").isEmpty()) {
                                    latitude = String.valueOf(tracker.getLatitude());
                                    longitude = String.valueOf(tracker.getLongitude());
                                    try {
                                        checkInView.txt_check_in_address.setText(Utils.getAddessFromLatLon(getActivity(), Double.valueOf(latitude), Double.valueOf(longitude)));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } catch (IndexOutOfBoundsException il) {
                                        il.printStackTrace();
                                    }
                                } else {
                                    if (mPRefs.getString("CHECK_IN_LATITUDE", "0").equalsIgnoreCase("0") || mPRefs.getString("CHECK_IN_LATITUDE", "0.0").equalsIgnoreCase("0.0")) {
                                        latitude = String.valueOf(tracker.getLatitude());
                                        longitude = String.valueOf(tracker.getLongitude());
                                        try {
                                            checkInView.txt_check_in_address.setText(Utils.getAddessFromLatLon(getActivity(), Double.valueOf(latitude), Double.valueOf(longitude)));
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } catch (IndexOutOfBoundsException il) {
                                            il.printStackTrace();
                                        }

                                    } else {
                                        try {
                                            checkInView.txt_check_in_address.setText(Utils.getAddessFromLatLon(getActivity(), Double.valueOf(latitude), Double.valueOf(longitude)));
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } catch (IndexOutOfBoundsException il) {
                                            il.printStackTrace();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Calendar calendar = Calendar.getInstance();
                            // The stored check-in time is sent as the time the end-of-day form is
                            // looked up for. An empty string is sent when none is stored.
                            String date = mPRefs.getString("CHECK_IN_TIME", "");
                            Log.d("date", date + "");
                            // "checkout2" is the action string that parseResponse later matches as
                            // a check-out. The check-out time is taken when the user confirms.
                            getEndofDayForm(user_id, dateFormat.format(calendar.getTime()), gComp_id, "checkout2", mPRefs.getString("TOKEN", ""), latitude, longitude, "",date,checkInView);

                            dialog.dismiss();
                        }
                    });
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }
            } else {
                // GPS is off, so the user is offered the location settings. The button is not
                // changed.
                new AlertDialog.Builder(getActivity())
                        .setMessage("You need to turn on your location from settings before check-out")
                        .setNegativeButton("Cancle", null)
                        .setPositiveButton("Open Settings", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                getActivity().startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));

                            }
                        }).show();
            }
        }
    }

    /**
     * Opens the leave request screen with the numeric user id. USER_ID must hold an integer
     * string, because Integer.valueOf throws NumberFormatException on "" or other text.
     */
    @Override
    public void markLeave() {
        startActivity(new Intent(getContext(), AttendanceLeaveRequestActivity.class).putExtra("id", Integer.valueOf(mPRefs.getString("USER_ID", ""))));
    }

    /**
     * Refetches only the card whose filter changed. The card's position is found by title (the
     * last match wins), the filter is converted to the API form, and the matching fetch is called
     * with that index so the old card is replaced.
     */
    @Override
    public void dashboardItemDateFilterItemSelected(NewDashboardItem item) {
        // If no card title matches, -1 remains. The order fetch then acts as a first load: nothing
        // is removed, a second order card is added and live tracking is fetched again.
        int nNewDashboardItemIndex = -1;
        String itemTile = item.getTitle();

        if (itemTile.equalsIgnoreCase(getString(R.string.dashboard_title_order))) {
            try {
                // The loop scans the whole list without stopping, so with duplicate titles the
                // highest index is replaced.
                for (int i = 0; i < dashboardItemList.size(); i++) {
                    if (dashboardItemList.get(i).getTitle() != null && dashboardItemList.get(i).getTitle().equals(itemTile)) {
                        nNewDashboardItemIndex = i;
                    }
                }
            }catch(Exception ex) {
                Log.e(TAG, "dashboardItemDateFilterItemSelected: List item error: " + ex.toString() );
            }

            // Converts the filter label chosen on the card into the value the API expects.
            String dateFilter = DateFilterUtils.convertToApiViewDateFilter(getContext(), item.getDateFilter());

            Log.i("Aman", "dashboardItemDateFilterItemSelected: DateFilter  >>>>>   " + dateFilter);
            // For example, with [status, visits, orders, live] the order card is at 2. It is
            // removed and the response inserts the new card at 2 again.
            getOrderDashboardData(dateFilter,  nNewDashboardItemIndex);
        }
        else if (itemTile.equalsIgnoreCase(getString(R.string.dashboard_title_LiveTracking_Attendance))) {
            try {
                for (int i = 0; i < dashboardItemList.size(); i++) {
                    if (dashboardItemList.get(i).getTitle() != null && dashboardItemList.get(i).getTitle().equals(itemTile)) {
                        nNewDashboardItemIndex = i;
                    }
                }
            }catch(Exception ex) {
                Log.e(TAG, "dashboardItemDateFilterItemSelected: List item error: " + ex.toString() );
            }

            String dateFilter = DateFilterUtils.convertToApiViewDateFilter(getContext(), item.getDateFilter());

            Log.i("Aman", "dashboardItemDateFilterItemSelected: DateFilter  >>>>>   " + dateFilter);
            // Live tracking uses a different check: only an index above -1 removes a card, with
            // the same result for any found position.
            getLiveTrackingDashboardData(dateFilter, nNewDashboardItemIndex);
        }
        else if (itemTile.equalsIgnoreCase(getString(R.string.dashboard_title_visits))) {
            try {
                for (int i = 0; i < dashboardItemList.size(); i++) {
                    if (dashboardItemList.get(i).getTitle() != null && dashboardItemList.get(i).getTitle().equals(itemTile)) {
                        nNewDashboardItemIndex = i;
                    }
                }
            }catch(Exception ex) {
                Log.e(TAG, "dashboardItemDateFilterItemSelected: List item error: " + ex.toString() );
            }

            String dateFilter = DateFilterUtils.convertToApiViewDateFilter(getContext(), item.getDateFilter());

            Log.i("Aman", "dashboardItemDateFilterItemSelected: DateFilter  >>>>>   " + dateFilter);

            // Refetching visits with a real index does not chain to the other cards, because that
            // only happens for -1.
            getUserStaticData(dateFilter, nNewDashboardItemIndex);
        }
    }

    /**
     * Adds the fragment over the realtabcontent container instead of swapping it, and puts it on
     * the back stack so Back returns to the dashboard.
     */
    private void replaceFragment(Fragment fragment) {
        if (getActivity() != null) {
            getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction().add(R.id.realtabcontent, fragment).addToBackStack(null).commit();
        } else {
            Log.e(TAG, "Invalid Fragment Tab Host");
        }
    }

    /**
     * Swiping rebuilds every card when visible and online. The spinner is stopped at once, because
     * the fetches show their own progress dialog.
     */
    @Override
    public void onRefresh() {
        if (getUserVisibleHint() && Utils.isOnline()) {
            dashboardItemList.clear();
            setAdapterView();
        }
        else if(!Utils.isOnline()){
            Toast.makeText(getContext(), "Please connect to internet", Toast.LENGTH_SHORT).show();
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Asks for a single network fix and also reads the best last known fix right away. The
     * listener may overwrite the fields later, after isValid has returned.
     */
    public void getLocationWithoutGps() {
        try {
            LocationManager locationManager = (LocationManager)
                    getActivity().getSystemService(Context.LOCATION_SERVICE);

            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // Runs on the main looper when the single update arrives and overwrites the shared
            // coordinates.
            LocationListener locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    DashBoardFragment.this.latitude = String.valueOf(latitude);
                    DashBoardFragment.this.longitude = String.valueOf(longitude);
                }

                @Override
                public void onStatusChanged(String provider, int status,
                                            Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };

            // Without fine or coarse location permission it returns early and the coordinates are
            // left as they were.
            if (ActivityCompat.checkSelfPermission(
                    getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(
                    getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }

            // A single network fix overwrites the latitude and longitude fields.
            locationManager.requestSingleUpdate(
                    LocationManager.NETWORK_PROVIDER,
                    locationListener, null);

            // A null result, when no provider has a fix, throws a NullPointerException at
            // getLatitude. The catch takes it and the fields stay unchanged.
            Location location = getLastKnownLocation(locationManager);

            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            this.latitude = String.valueOf(latitude);
            this.longitude = String.valueOf(longitude);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the most precise last known fix across enabled providers, or null. The parameter is
     * replaced by the manager from the application context.
     */
    private Location getLastKnownLocation(LocationManager mLocationManager) {
        mLocationManager = (LocationManager) getActivity().getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) only lists enabled providers, so a disabled GPS is never queried.
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {

                // Without either location permission it stops and returns whatever was found so
                // far, which is null on the first pass.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return bestLocation;
                }
                Location l = mLocationManager.getLastKnownLocation(provider);

            // Providers that have never had a fix return null and are skipped.
            if (l == null) {
                continue;
            }
            // Keep the most accurate fix among the enabled providers
            if (bestLocation == null
                    || l.getAccuracy() < bestLocation.getAccuracy()) {
                // getAccuracy is a radius in metres, so smaller is better. For example, fixes of
                // 12 m and 30 m keep the 12 m one.
                bestLocation = l;
            }
        }
        return bestLocation;
    }
    /**
     * Refreshes the coordinates from the tracker and tries GPS, then network, while they read as
     * zero. It then returns false, after showing a dialog, when offline, when the tracker cannot
     * locate, or when the app lacks location access. Without a context it returns true and changes
     * nothing.
     */
    public boolean isValid() {
        if (getContext() != null) {
            tracker = new LocationTracker(getContext(), getActivity());
            latitude = String.valueOf(tracker.getLatitude());
            longitude = String.valueOf(tracker.getLongitude());
        // The && checks bind tighter than ||, so a fallback only runs when both coordinates are
        // zero in the same text form.
        if (longitude.equalsIgnoreCase("0.0") && latitude.equalsIgnoreCase("0.0") ||
                longitude.equalsIgnoreCase("0") && latitude.equalsIgnoreCase("0")) {
            getGpsLocation();
        }
            // Checked again because getGpsLocation may already have filled the fields from a last
            // known fix.
            if (longitude.equalsIgnoreCase("0.0") && latitude.equalsIgnoreCase("0.0") || longitude.equalsIgnoreCase("0") && latitude.equalsIgnoreCase("0")) {
                getLocationWithoutGps();
            }
            // The location fallbacks run before this check, so they still happen when the device
            // is offline.
            if (!Utils.isOnline(getContext())) {
                Utils.noInternetDialog(getContext());
                return false;
            }
            if (!tracker.canGetLocation()) {

                tracker.showSettingsAlert();
                return false;
            }


            if (!tracker.canAppGetLocation()) {
                tracker.showAppSettingsAlertForCheckInOut();
                return false;
            } else {
                return true;
            }
        }
        // Reached only when the fragment has no context.
        return true;

    }
    /**
     * Same approach as getLocationWithoutGps, but the single update is requested from the GPS
     * provider. The immediate read still uses the best last known fix from any enabled provider.
     */
    public void getGpsLocation() {
        try {
            LocationManager locationManager = (LocationManager)
                    getActivity().getSystemService(Context.LOCATION_SERVICE);

            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            LocationListener locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    DashBoardFragment.this.latitude = String.valueOf(latitude);
                    DashBoardFragment.this.longitude = String.valueOf(longitude);
                }

                @Override
                public void onStatusChanged(String provider, int status,
                                            Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };

            if (ActivityCompat.checkSelfPermission(
                    getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(
                    getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // A single GPS fix overwrites the latitude and longitude fields.
            locationManager.requestSingleUpdate(
                    LocationManager.GPS_PROVIDER,
                    locationListener, null);

            // A null result throws inside the try, and the caught exception leaves the fields as
            // they were.
            Location location = getLastKnownLocation(locationManager);
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            this.latitude = String.valueOf(latitude);
            this.longitude = String.valueOf(longitude);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Callback contract for a host that wants to receive a Uri from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
    /**
     * Fetches the end-of-day form for the check-in time. A form that is off (is_additional_fields
     * 0) or has no custom fields goes straight to check-out, and otherwise the form is shown. A
     * "not found" reply also checks out directly. Any other refusal shows the server message and
     * restores the button.
     */
    void getEndofDayForm(String user_id, String dateFormat, String gComp_id, String checkInOut, String token, String latitude, String longitude, String address, String date, DashboardItemsAdapter.CheckInView checkInView) {
        Utils.showProgressDialog(getContext(),"");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        // The parameter named token is passed on to check_in_out, while this request reads the
        // token from preferences again.
        String AUTH_KEY = mPRefs.getString("TOKEN", "");
        String user_Id = mPRefs.getString("USER_ID", "");
        String COMPANYID = mPRefs.getString("COMPANY_ID", "");
        // ORGANISATION_ID is an int preference. The default 0 is sent as "0".
        String organisationId = mPRefs.getInt("ORGANISATION_ID", 0)+"";
        String time = date;
        Call<ResponseBody> endofday = apiService.getEndofDayForm("Bearer " + AUTH_KEY,COMPANYID, organisationId, user_Id,time);

        endofday.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               Log.d("url",""+response.raw().request().url());
               // Only HTTP 200 is parsed. Other codes log the error body and close the progress
               // dialog without changing the button.
               if(response.code()==200) {
                   try {
                       Utils.dismissProgressDialog();
                       Gson gson = new Gson();
                       // The body can only be read once, so it is kept as a string for both
                       // JSONObject and Gson.
                       String responseString = response.body().string();

                       JSONObject jsonObject = new JSONObject(responseString);
                       // The server sends status as text or a value compared as text: only "true"
                       // counts as success.
                       if(jsonObject.getString("status").equals("true")) {
                           EndofDayModel current_position_model = gson.fromJson(jsonObject.toString(), EndofDayModel.class);
                           // is_additional_fields 0 means no extra form. A positive value with an
                           // empty custom_fields list is treated the same, because there is
                           // nothing to fill in.
                           if(current_position_model.getEof_form().getIs_additional_fields() == 0) {
                               check_in_out(user_id, dateFormat, "inactive", gComp_id, "checkout2", token, latitude, longitude, address);
                           } else if(current_position_model.getEof_form().getIs_additional_fields() > 0 && current_position_model.getEof_form().getCustom_fields().size() == 0) {
                               check_in_out(user_id, dateFormat, "inactive", gComp_id, "checkout2", token, latitude, longitude, address);
                           } else {
                               endofDayDialog(current_position_model, user_id, dateFormat, "inactive", gComp_id, "checkout2", token, latitude, longitude, address, date);
                           }
                       } else {
                           // is_not_found equal to 1 means there is no form to fill, so check-out
                           // goes ahead. If the key is missing, the message is shown instead.
                           if (jsonObject.has("is_not_found") && jsonObject.getInt("is_not_found") == 1) {
                               check_in_out(user_id, dateFormat, "inactive", gComp_id, "checkout2", token, latitude, longitude, address);
                           } else {
                               // The toast is skipped when the fragment has been detached, but the
                               // button is still reset.
                               if (getContext() != null)
                                   Toast.makeText(getContext(), jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                               checkInView.btn_check_in.setText("Check-out");
                               checkInView.btn_check_in.setEnabled(true);
                               checkInView.btn_check_in.setClickable(true);
                           }
                       }

                   }catch (JSONException e) {
                       e.printStackTrace();
                   } catch (IOException e) {
                       e.printStackTrace();
                   }

               } else {
                   try {
                       Log.d("error",""+response.errorBody().string());
                   } catch (IOException e) {
                       e.printStackTrace();
                   }
                   if (getActivity()!=null)
                       Utils.dismissProgressDialog();
               }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                Utils.dismissProgressDialog();
            }
        });
    }
    /**
     * Builds a full-screen dialog whose list is an EofFormAdapter. Every check-out argument is
     * handed to the adapter so it can pass them back through jsononformsumbit after the form is
     * sent. The dialog is kept in the field so that step can close it.
     */
    private void endofDayDialog(EndofDayModel current_position_model, String user_id, String dateFormat, String inactive, String gComp_id, String checkout2, String token, String latitude, String longitude, String s1, String date) {
        Context context = Objects.requireNonNull(getContext());
        // Replaces any earlier form dialog in the field, so only the latest one can be dismissed
        // from jsononformsumbit.
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_end_of_day_form);
        Window window = dialog.getWindow();
        RecyclerView recyclerView = dialog.findViewById(R.id.recyview);
        Button mBtnSubmit = dialog.findViewById(R.id.btn_submit);
        TextView txtFormName = dialog.findViewById(R.id.txtFormName);
        TextView txt_cnl_update = dialog.findViewById(R.id.txt_cancel);
        // Cancel only closes the form. The check-out button stays on "Please wait".
        txt_cnl_update.setOnClickListener(v -> dialog.dismiss());

        // Show the part of the form name after the "-" separator, if any
        if (current_position_model.getEof_form().getCustom_fields().size() > 0)
            if (current_position_model.getEof_form().getCustom_fields().get(0).getForm_name().contains("-")) {
                // Shows the second piece of a dash-separated name. For example, "EOD-Daily Report"
                // shows "Daily Report" and "A-B-C" shows "B".
                txtFormName.setText(current_position_model.getEof_form().getCustom_fields().get(0).getForm_name().split("-")[1]);
            } else {
                txtFormName.setText(current_position_model.getEof_form().getCustom_fields().get(0).getForm_name());
            }
        ImageView iv_menu_setting = dialog.findViewById(R.id.ivViewFormSetting);
        iv_menu_setting.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter receives the submit button, so its own code decides when the form is sent.
        recyclerView.setAdapter(new EofFormAdapter(current_position_model, this,
                current_position_model.getEof_form().getCustom_form_id(), mPRefs,
                mBtnSubmit, getActivity(),
                current_position_model.getEof_form().getCustom_fields(), user_id, dateFormat, inactive,
                gComp_id, checkout2, token,
                latitude, longitude, s1,date));

        // Set before show so the dialog opens at full width and height.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
    }

    /**
     * Disables the card button and sends the check-in or check-out on a new thread, because
     * WebAccess.checkInOut blocks. The answer is handed to parseResponse on the UI thread only
     * while an activity is attached.
     */
    void check_in_out(String user_id, String dateFormat, String status, String comp_id, String check_in_out, String auth_token, String latitude, String longitude, String address) {

        checkInView.btn_check_in.setEnabled(false);
        checkInView.btn_check_in.setClickable(false);
        if (getActivity() != null)
        Utils.showProgressDialog(getActivity(),"");
       new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // The device battery percentage is sent along with each check-in and check-out.
                final String strRes = WebAccess.checkInOut(user_id, dateFormat, status, comp_id, check_in_out, auth_token, latitude, longitude, address, Utils.getBatteryPercentage(getContext()));
            // If the fragment was detached during the request, the response is dropped and the
            // button stays disabled.
            if(getActivity()!=null)
                {
                    getActivity().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            parseResponse(strRes, check_in_out, status);
                        }
                    });
                }
                // Runs whether or not the response was posted. It is called from the worker
                // thread.
                Utils.dismissProgressDialog();
            }
        }).start();
    }
    /**
     * Parses {"success", "response":{"message", ...}}. A null or "408" reply skips parsing, and
     * "408" shows the low-network dialog. On success a new model with status and coordinates
     * replaces the card 0 model. A server refusal shows its message and restores the button for
     * the attempted action.
     */
    private void parseResponse(String strRes, String check_in_out, String status) {
        // A null reply and any reply while detached are ignored without a message.
        if (strRes != null && !strRes.equals("408") && getContext() != null) {
            try {
                JSONObject jsonObjectOuter = new JSONObject(strRes);
                boolean success = jsonObjectOuter.getBoolean("success");
                JSONObject jsonObject = jsonObjectOuter.getJSONObject("response");
                String successMsg = jsonObject.getString("message");
                Log.e("response_checkin", strRes);
                if (success) {
                    CheckStatusModel model =new CheckStatusModel();
                    model.status=status;
                    // Check-out data is only filled in for the exact message "Successfully checked
                    // out.". Any other success text leaves just the status.
                    if ((check_in_out.equalsIgnoreCase("checkout2")) && successMsg.equals("Successfully checked out.")) {
                        // Parses the fragment's latitude and longitude fields, not the values
                        // sent, which can differ if a location listener changed them meanwhile.
                        model.checkout_lat= Double.parseDouble(latitude);
                        model.checkout_lng= Double.parseDouble(longitude);
                        model.checkout_time=jsonObject.optString("checkout_date_time");
                        // Carries the check-in details over from the previous card model so the
                        // card still shows the morning check-in after check-out.
                        if (dashboardItemList.size() > 1 && dashboardItemList.get(0).model != null) {
                            model.is_selfie_checkin = dashboardItemList.get(0).model.is_selfie_checkin;
                            model.checkin_lat = dashboardItemList.get(0).model.checkin_lat;
                            model.checkin_lng = dashboardItemList.get(0).model.checkin_lng;
                            model.checkin_time = dashboardItemList.get(0).model.checkin_time;

                        }
                    }else if (check_in_out.equalsIgnoreCase("checkin")) {
                        // A check-in stores the parsed coordinates and the server's
                        // checkin_date_time. optString returns "" if that key is missing.
                        model.checkin_lat= Double.parseDouble(latitude);
                        model.checkin_lng= Double.parseDouble(longitude);
                        model.checkin_time=jsonObject.optString("checkin_date_time");
                        if (dashboardItemList.size() > 1 && dashboardItemList.get(0).model != null) {
                            model.is_selfie_checkin=dashboardItemList.get(0).model.is_selfie_checkin;
                        }
                        // The selfie is uploaded with the response's "result" value only after the
                        // check-in succeeded.
                        if (mCurrentPhotoPath != null && !mCurrentPhotoPath.isEmpty())
                            addImage(jsonObject.getString("result"), gComp_id, mCurrentPhotoPath, mPRefs.getString("TOKEN",""), user_id);
                    }
                    // Card 0 is assumed to be the status card. For a type 1 list this replaces the
                    // model of the visits card.
                    dashboardItemList.get(0).model = model;
                    newDashboardRecyclerView.getAdapter().notifyDataSetChanged();



                } else {
                    Utils.dismissProgressDialog();
                    Toast.makeText(getContext(), successMsg, Toast.LENGTH_LONG).show();
                    if(check_in_out.equalsIgnoreCase("checkin")) {

                        checkInView.btn_check_in.setEnabled(true);
                        checkInView.btn_check_in.setClickable(true);
                        checkInView.btn_check_in.setText("Check-in");
                    } else {
                        checkInView.btn_check_in.setText("Check-out");
                        checkInView.btn_check_in.setEnabled(true);
                        checkInView.btn_check_in.setClickable(true);

                }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }else if (strRes != null && strRes.equals("408")){
            // A "408" reply opens the low-network dialog. The button stays disabled.
            showCheckInDialogBox();

        }
    }

    /**
     * Called by EofFormAdapter with the filled form. status "true" closes the form and checks out.
     * A refusal closes it too, but only the message "Today You already filled this form" still
     * checks out. Other refusals end the flow with the button on "Please wait".
     */
    @Override
    public void jsononformsumbit(JsonObject object, String format, String inactive, String comp_id, String checkout2, String token, String latitude, String longitude, String apiaddress) {
        Utils.showProgressDialog(getActivity(),"");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String AUTH_KEY = mPRefs.getString("TOKEN", "");
        // The request body is the form JSON exactly as the adapter built it.
        Call<JsonObject> postEofResponse = apiService.postEodForm("Bearer " + AUTH_KEY,object);

        postEofResponse.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.code()==200) {
                    String res_msg = null;
                    try {
                        Utils.dismissProgressDialog();
                        Log.d("respobseeeeee", "" + response.body().toString());
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        // The JsonObject is re-parsed as an org.json object so that status and the
                        // nested message can be read the same way as elsewhere in this class.
                        if(jsonObject.getString("status").equals("true")){
                            dialog.dismiss();
                            // Uses the fragment's user_id field, because the callback does not
                            // carry a user id.
                            check_in_out(user_id, format, inactive, comp_id, checkout2, token, latitude, longitude, apiaddress);
                        }
                        else {
                            res_msg = jsonObject.getJSONObject("response").getString("message");
                            dialog.dismiss();
                            if (res_msg.equals("Today You already filled this form")) {
                                Toast.makeText(getContext(), res_msg, Toast.LENGTH_SHORT).show();
                                check_in_out(user_id, format, inactive, comp_id, checkout2, token, latitude, longitude, apiaddress);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Also covers non-200 codes, which skip the parsing block.
                Utils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Utils.dismissProgressDialog();
                if (getContext() != null)
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Warns about a weak network after a check-in or check-out request timed out. The settings
     * button is hidden, so only the dismiss button can be reached.
     */
    public void showCheckInDialogBox() {
        final Dialog dialoginternet = new Dialog(getContext());
        dialoginternet.setContentView(R.layout.layout_internet_error);
        TextView tv_desc=(TextView)dialoginternet.findViewById(R.id.tv_desc);
        tv_desc.setText("You are in a low network area. Please wait till you have a better network and try again.");
        dialoginternet.setCancelable(true);
        dialoginternet.findViewById(R.id.btn_setting).setVisibility(View.GONE);
        dialoginternet.findViewById(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    dialoginternet.dismiss();

                    Intent intentOpenB2B = new Intent(android.provider.Settings.ACTION_SETTINGS);
                    if (intentOpenB2B.resolveActivity(getActivity().getPackageManager()) != null) {

                        startActivityForResult(intentOpenB2B, 1);
                    } else {
                        Toast.makeText(getActivity(), "Settings could not be opened", Toast.LENGTH_SHORT).show();

                    }
                } catch (ActivityNotFoundException anf) {
                    anf.printStackTrace();
                }

            }
        });
        dialoginternet.findViewById(R.id.btn_dismiss).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialoginternet.dismiss();
            }
        });
        // Show is skipped if this new dialog somehow already reports showing.
        if (!dialoginternet.isShowing())
            dialoginternet.show();
    }

    /**
     * Starts the camera app with a FileProvider URI for a new temp file, so the full-size photo is
     * written there. The request code brings the result back to onActivityResult.
     */
    private void dispatchTakePictureIntent() {
        if (getActivity() != null) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null &&
                    getContext().getApplicationContext().getPackageName() != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // getUriForFile throws IllegalArgumentException unless a provider with the
                    // authority "<package>.provider" and a path covering this folder is declared
                    // in the manifest.
                    Uri photoURI = FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".provider", photoFile);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    // On these older versions the URI is also put in ClipData with read and write
                    // flags, so the camera app is allowed to write the photo into the file.
                    if (Build.VERSION.SDK_INT <= 24) {
                        takePictureIntent.setClipData(ClipData.newRawUri("", photoURI));
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // startActivityForResult on the fragment sends the result to this fragment's
                    // onActivityResult rather than the activity's.
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }

            } else {
                // Shown when no camera app can handle the intent.
                Toast.makeText(getActivity(),"Something went wrong",Toast.LENGTH_SHORT).show();
            }
        }
    }
/**
 * Compresses the captured photo off the main thread and shows the result in the card's image view.
 * As an inner class it reads getActivity and checkInView from the fragment.
 */
public class ImageCompression extends AsyncTask<String, Void, String> {



    @Override
    protected String doInBackground(String... strings) {
        // Returns null when called without a path.
        if (strings.length == 0 || strings[0] == null)
            return null;

        // The compressed file's path is handed to onPostExecute.
        return Utils.compressImage(strings[0], getActivity());
    }

    @Override
    protected void onPostExecute(String imagePath) {
        // Decodes the whole compressed file into a bitmap for display.
        Bitmap bitmap = BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath());
        checkInView.iv_icon.setImageBitmap(bitmap);
    }
}
    /**
     * Asks the media scanner to index the new photo. If the file exists, the photo is compressed
     * and previewed. mCurrentPhotoPath stays set so that the next check-in uploads it.
     */
    private void galleryAddPic() {
            if(getContext() != null){

                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File f = new File(mCurrentPhotoPath);
                Uri contentUri = Uri.fromFile(f);
                mediaScanIntent.setData(contentUri);
                getActivity().sendBroadcast(mediaScanIntent);
                Log.e("path", String.valueOf(mCurrentPhotoPath));
                // The camera may report success without writing the file, so compression only
                // starts when the file exists.
                if(f.exists()){
                    new ImageCompression().execute(mCurrentPhotoPath);
                }

            }
    }

    /**
     * Creates an empty JPEG in the app's own external Pictures folder. createTempFile inserts
     * random digits between "checkIn" and ".jpg", so each capture gets a new file.
     */
    private File createImageFile() throws IOException {
        String imageFileName = "checkIn";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // The path is recorded before the camera runs. A cancel or failure clears it again in
        // onActivityResult.
        mCurrentPhotoPath = image.getAbsolutePath();
        Log.d("imageFilePath", mCurrentPhotoPath);
        return image;
    }
    /**
     * Uploads the selfie on a new thread. On success the returned selfi_image_url is stored in
     * CHECK_IN_IMG, where setUIData reads it, and is loaded into the card image on the UI thread.
     */
    void addImage(String result, String gComp_id, String mCurrentPhotoPath, String auth_token, String user_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The blocking upload call returns the raw response text, or null, which skips
                // parsing.
                final String strRes = WebAccess.addCheckInImage(result, gComp_id,mCurrentPhotoPath, auth_token, user_id);
                if(strRes != null) {
                    try {
                        JSONObject jsonObjectOuter = new JSONObject(strRes);
                        boolean success = jsonObjectOuter.getBoolean("success");
                        JSONObject jsonObject = jsonObjectOuter.getJSONObject("response");
                        String successMsg = jsonObject.getString("message");
                        if (success) {
                            Log.e("success", successMsg);
                            // apply writes in the background, but the in-memory value is visible
                            // at once to the Picasso load below.
                            mPRefs.edit().putString("CHECK_IN_IMG", jsonObject.optJSONObject("result").optString("selfi_image_url")).apply();
                            // Shows the uploaded image only while the fragment is still attached
                            // to an activity.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        Picasso.with(getActivity()).load(mPRefs.getString("CHECK_IN_IMG", "")).placeholder(R.drawable.user_profile_icon).into(checkInView.iv_icon);
                                    }
                                });
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

}
