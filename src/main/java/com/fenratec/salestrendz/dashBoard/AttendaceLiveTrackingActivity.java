/*
 * Shows today's attendance for a team: four counters (total, checked in, checked out, on approved
 * leave), a list of users and a map whose markers a subclass draws. fetchGraphData loads the data
 * at start, on pull-to-refresh and on each change of the search text. Its callback fills the
 * counters, sorts the users by name, rebuilds the list adapter and hands the list to setLiveData.
 * Four checkbox tabs restyle themselves and pass a filter index to that adapter. The map arrives
 * asynchronously and startDemo runs once it is ready, so setLiveData may run before or after
 * startDemo.
 */
package com.fenratec.salestrendz.dashBoard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.maps.android.clustering.ClusterManager;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSubActivity;
import com.fenratec.salestrendz.Utills.GoogleMapWithScrollFix;
import com.fenratec.salestrendz.Utills.Logger;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.adapter.DashboardILiveTrackingAdapter;
import com.fenratec.salestrendz.model.dashboard.DashBoardUserModel;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclasses supply startDemo, run once the map is ready, and setLiveData, which receives each
 * freshly fetched, name-sorted user list. The class also serves as the adapter's item-click
 * listener and as the swipe-refresh listener.
 */
public abstract class AttendaceLiveTrackingActivity extends AppCompatActivity implements DashboardILiveTrackingAdapter.DashboardItemListener, SwipeRefreshLayout.OnRefreshListener {

    DashboardILiveTrackingAdapter adapter;
    CheckBox ckb1;
    CheckBox ckb2;
    CheckBox ckb3;
    CheckBox ckb4;
    int color_dark;
    int color_theme;
    private static final String TAG = "LiveTrackingAttendanceDashBoardFragment";
    private LinearLayoutManager layoutManager;
    public int user_type;
    public int org_id;
    public DatabaseHandler db;
    private SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyview;
    SearchView searchView;
    public ClusterManager<DashBoardUserModel> mClusterManager;
    NestedScrollView mScrollView;
    public GoogleMap mMap;

    private SharedPreferences mPRefs;

    /**
     * Defaults user_type to 3 and org_id to 1, and no code in this class changes either. The Gson
     * instance is built once here with default settings, and it is the one that parses the fetched
     * users.
     */
    public AttendaceLiveTrackingActivity() {
        this.user_type = 3;
        this.org_id = 1;
        this.gsonBuilder = new GsonBuilder();
        this.gson = gsonBuilder.create();
        this.dashBoardUserModelsList = new ArrayList<>();
    }

    @Override
    public void onRefresh() {
        // Reloads with an empty name, the same request sent at start and when the search box is
        // cleared.
        fetchGraphData("");
    }

    @Override
    public void dashboardItemClick(DashBoardUserModel model, int positon) {
        // Position 0 sends fragment id 1 and every other position sends 7, so the first row opens
        // SalesManSubActivity with a different fragment id than the rest. The user type id sent is
        // always 4.
        Intent intent = new Intent(this, SalesManSubActivity.class);
        intent.putExtra("FRAGMENT_ID", positon == 0 ? 1 : 7);
        intent.putExtra("title", model.user_name);
        intent.putExtra("id", model.user_id);
        intent.putExtra("user_type_id", 4);
        startActivity(intent);
    }

    GsonBuilder gsonBuilder;
    Gson gson ;
    public List<DashBoardUserModel> dashBoardUserModelsList;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_attendace_live_tracking);

        // USER_ID, COMPANY_ID and TOKEN are read from these default preferences again on every
        // fetch, so each request uses current session values.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ckb2 = findViewById(R.id.ckb2);
        ckb3 = findViewById(R.id.ckb3);
        ckb1 = findViewById(R.id.ckb1);
        ckb4 = findViewById(R.id.ckb4);

        color_dark = ContextCompat.getColor(this, R.color.gray_light);
        color_theme = ContextCompat.getColor(this, R.color.theme_color);
        recyview = findViewById(R.id.recyview);
        searchView = findViewById(R.id.searchView);
        mScrollView = findViewById(R.id.neastedScrolling);
        findViewById(R.id.iv_searchIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon only toggles the search bar between visible and gone; it does
                // not clear the query.
                if (findViewById(R.id.ll_searchview).getVisibility() == View.VISIBLE)
                    findViewById(R.id.ll_searchview).setVisibility(View.GONE);
                else
                    findViewById(R.id.ll_searchview).setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyview.setLayoutManager(layoutManager);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change of the text sends a new request. A null or empty text sends an
                // empty name, which matches the unfiltered load. Returning false leaves the
                // default handling to SearchView.
                if (newText != null && !newText.isEmpty()) {
                    fetchGraphData(newText);
                } else
                    fetchGraphData("");
                return false;
            }
        });
        GoogleMapWithScrollFix mapFragment = ((GoogleMapWithScrollFix) getSupportFragmentManager()
                .findFragmentById(R.id.map));
        // mMap is null on a new instance when onCreate runs, so the map is always requested here.
        // The callback fires later on the main thread, possibly after the fetch started below has
        // already finished.
        if (mMap == null) {
            ((GoogleMapWithScrollFix) getSupportFragmentManager()
                    .findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    mMap.setTrafficEnabled(false);
                    mMap.setIndoorEnabled(false);
                    mMap.setBuildingsEnabled(false);
                    mMap.getUiSettings().setZoomControlsEnabled(true);
                    // Keeps the current camera target but rotates the bearing to 30 degrees and
                    // tilts the view by 45.
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(mMap.getCameraPosition().target)
                            .bearing(30).tilt(45).build();
                    mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                    // Stop the scroll view from stealing touch events while the map is dragged
                    ((GoogleMapWithScrollFix) getSupportFragmentManager()
                            .findFragmentById(R.id.map)).setListener(
                            new GoogleMapWithScrollFix.OnTouchListener() {
                                @Override
                                public void onTouch() {
                                    mScrollView.requestDisallowInterceptTouchEvent(true);
                                }
                            });
                    // startDemo runs only after mMap is set, so subclass setup reached through it
                    // sees a non-null map.
                    startDemo();
                }
            });
        }
        // Filter listeners are attached before any data exists. They do nothing until
        // fetchGraphData has created the adapter.
        setFilterClickLinear();
        fetchGraphData("");
    }


    protected abstract void startDemo();

    /**
     * Wires the four tabs. A click gives the clicked box the theme colour and an opaque
     * background, greys the other boxes with transparent backgrounds, then calls adapter.funFilter
     * with the box's index (ckb1 0, ckb2 1, ckb3 2, ckb4 3) and its checked state. A CheckBox
     * toggles itself before its click listener runs, so the flag passed on is the new state.
     */
    public void setFilterClickLinear() {


        findViewById(R.id.ckb2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // adapter stays null until the first successful fetch, so earlier taps change
                // nothing, not even the styling.
                if (adapter != null) {
                    ckb2.setTextColor(color_theme);
                    ckb1.setTextColor(color_dark);
                    ckb4.setTextColor(color_dark);
                    ckb3.setTextColor(color_dark);

                    ckb1.getBackground().setAlpha(0);
                    ckb3.getBackground().setAlpha(0);
                    ckb4.getBackground().setAlpha(0);
                    ckb2.getBackground().setAlpha(255);

                    boolean isSortedCheckd = ckb2.isChecked();
                    adapter.funFilter(1, isSortedCheckd);
                }
            }
        });

        findViewById(R.id.ckb3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter != null) {
                    ckb2.setTextColor(color_dark);
                    ckb1.setTextColor(color_dark);
                    ckb4.setTextColor(color_dark);
                    ckb3.setTextColor(color_theme);


                    ckb2.getBackground().setAlpha(0);
                    ckb4.getBackground().setAlpha(0);
                    ckb1.getBackground().setAlpha(0);
                    ckb3.getBackground().setAlpha(255);

                    boolean isSortedCheckd = ckb3.isChecked();
                    adapter.funFilter(2, isSortedCheckd);
                }
            }
        });

        findViewById(R.id.ckb1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter != null) {
                    ckb2.setTextColor(color_dark);
                    ckb3.setTextColor(color_dark);
                    ckb4.setTextColor(color_dark);
                    ckb1.setTextColor(color_theme);

                    ckb2.getBackground().setAlpha(0);
                    ckb3.getBackground().setAlpha(0);
                    ckb4.getBackground().setAlpha(0);
                    ckb1.getBackground().setAlpha(255);

                    boolean isSortedCheckd = ckb1.isChecked();
                    adapter.funFilter(0, isSortedCheckd);
                }
            }
        });
        findViewById(R.id.ckb4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter != null) {
                    ckb2.setTextColor(color_dark);
                    ckb3.setTextColor(color_dark);
                    ckb1.setTextColor(color_dark);
                    ckb4.setTextColor(color_theme);

                    ckb2.getBackground().setAlpha(0);
                    ckb3.getBackground().setAlpha(0);
                    ckb4.getBackground().setAlpha(0);
                    ckb1.getBackground().setAlpha(0);
                    ckb4.getBackground().setAlpha(255);

                    boolean isSortedCheckd = ckb4.isChecked();
                    adapter.funFilter(3, isSortedCheckd);

                }
            }
        });

    }


    /**
     * Keeps only users whose checkin_date_time parses as yyyy-MM-dd'T'HH:mm:ss in the device time
     * zone and lies after the current moment. For example, at 10:00 a check-in at 12:00 the same
     * day is kept and one at 09:30 is dropped. A null list shows the whole last-fetched list
     * instead. Either way the adapter is rebuilt on the UI thread and the progress dialog is
     * closed.
     */
    public void filterWithDate(List<DashBoardUserModel> models) {
        if (models != null) {
            ArrayList<DashBoardUserModel> futureEvents = new ArrayList<>();
            SimpleDateFormat formatter;
            Date today = new Date();
            for (DashBoardUserModel event : models) {
                formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Date eventDate;
                if (event.checkin_date_time != null) {
                    try {
                        eventDate = formatter.parse(event.checkin_date_time);
                        if (event != null && today.before(eventDate))
                            futureEvents.add(event);
                    } catch (ParseException e) {
                        // A time that does not parse only drops that one user; the loop goes on.
                        e.printStackTrace();
                    }
                }
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter = new DashboardILiveTrackingAdapter(futureEvents, AttendaceLiveTrackingActivity.this);
                    recyview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    Utils.dismissProgressDialog();
                }
            });

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter = new DashboardILiveTrackingAdapter(dashBoardUserModelsList, AttendaceLiveTrackingActivity.this);
                    recyview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    Utils.dismissProgressDialog();
                }
            });
        }
    }

    /**
     * With isSorted true, the last-fetched list is sorted in place and shown, and models only
     * picks the direction, ignoring case: non-null gives A to Z and null gives Z to A. With
     * isSorted false, models is shown as given, or the full list when models is null. An in-place
     * sort persists in dashBoardUserModelsList until the next fetch replaces it.
     */
    public void setFilterAdaterView(List<DashBoardUserModel> models, boolean isSorted) {
        if (isSorted) {
            // The list comes from Arrays.asList, which supports set, so Collections.sort can
            // reorder it in place even though its size is fixed.
            Collections.sort(dashBoardUserModelsList, new Comparator<DashBoardUserModel>() {
                @Override
                public int compare(DashBoardUserModel model, DashBoardUserModel t1) {
                    if (models != null)
                        return String.CASE_INSENSITIVE_ORDER.compare(model.user_name, t1.user_name);
                    else
                        return String.CASE_INSENSITIVE_ORDER.compare(t1.user_name, model.user_name);
                }
            });
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter = new DashboardILiveTrackingAdapter(dashBoardUserModelsList, AttendaceLiveTrackingActivity.this);
                    recyview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    Utils.dismissProgressDialog();
                }
            });
        } else {
            if (models != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        adapter = new DashboardILiveTrackingAdapter(models, AttendaceLiveTrackingActivity.this);
                        recyview.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        Utils.dismissProgressDialog();
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new DashboardILiveTrackingAdapter(dashBoardUserModelsList, AttendaceLiveTrackingActivity.this);
                        recyview.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        Utils.dismissProgressDialog();
                    }
                });
            }

        }

    }

    /**
     * Receives the full name-sorted list after each successful fetch. When the map exists it has
     * just been cleared, so implementations redraw every marker from scratch.
     */
    protected abstract void setLiveData(List<DashBoardUserModel> usersList);

    private void fetchGraphData(String userName) {
        showProgress(true);
        // Two indicators are shown: the layout's progress bar and a dialog. Both callback paths
        // below hide both.
        Utils.showProgressDialogwithoutcompa(this, "");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        // Missing keys become empty strings; an absent token leaves just "Bearer " in the header.
        String user_id = mPRefs.getString("USER_ID", "");
        String company_id = mPRefs.getString("COMPANY_ID", "");
        String token = mPRefs.getString("TOKEN", "");
        // Only userName varies between calls. The other arguments are fixed, including the "today"
        // period and "100".
        Call<ResponseBody> response1 = apiService.getLiveTrackingAttaanceDetailsDashboard("Bearer " + token,
                user_id, company_id, "", userName,
                "", "today", "app_dashboard", 0, "100");
        Logger.d(TAG, "Graph Data Url : " + response1.request().url());
        // Retrofit delivers these callbacks on the Android main thread, which is why views are
        // updated directly inside them.
        response1.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null) {
                    try {
                        // A null body, as Retrofit returns for HTTP errors, or any missing JSON
                        // key lands in the catch. The screen keeps its previous contents, and the
                        // dialog is still dismissed below.
                        String res = response.body().string();
                        JSONObject jsonObject = new JSONObject(res);
                        // A false status leaves counters, list and map unchanged.
                        if (jsonObject.getBoolean("status")) {
                            JSONObject usersDataJsonObject = jsonObject.getJSONObject("users_data");
                            ((TextView) findViewById(R.id.total_user_cnt)).setText(usersDataJsonObject.getString("total_user"));
                            ((TextView) findViewById(R.id.checkin_cnt)).setText(usersDataJsonObject.getString("checkin_user"));
                            ((TextView) findViewById(R.id.checkout_cnt)).setText(usersDataJsonObject.getString("checkout_user"));
                            ((TextView) findViewById(R.id.leave_cnt)).setText(usersDataJsonObject.getString("on_leave_approved"));

                            GsonBuilder builder = new GsonBuilder();
                            builder.setDateFormat("M/d/yy hh:mm a");
                            // The shared default Gson parses the users. The resulting fixed-size
                            // list replaces the previous one and is the list that later tab sorts
                            // and the null-list fallbacks use.
                            dashBoardUserModelsList = Arrays.asList(gson.fromJson(usersDataJsonObject
                                    .getJSONArray("users").toString(), DashBoardUserModel[].class));
                            if (dashBoardUserModelsList != null) {
                                // Ascending and case-insensitive, so "adam", "Bob" and "carl" keep
                                // that order.
                                Collections.sort(dashBoardUserModelsList, new Comparator<DashBoardUserModel>() {
                                    @Override
                                    public int compare(DashBoardUserModel model, DashBoardUserModel t1) {
                                        return String.CASE_INSENSITIVE_ORDER.compare(model.user_name, t1.user_name);
                                    }
                                });
                                adapter = new DashboardILiveTrackingAdapter(dashBoardUserModelsList, AttendaceLiveTrackingActivity.this);
                                recyview.setAdapter(adapter);
                                // Resets the tab state to the first tab. The styling here touches
                                // ckb1 to ckb3 only.
                                ckb1.setChecked(true);

                                ckb2.setTextColor(color_dark);
                                ckb3.setTextColor(color_dark);
                                ckb1.setTextColor(color_theme);

                                ckb2.getBackground().setAlpha(0);
                                ckb3.getBackground().setAlpha(0);
                                ckb1.getBackground().setAlpha(255);

                                // The map may not be ready yet if this response arrives before
                                // getMapAsync completes; otherwise the old markers are removed
                                // before setLiveData draws new ones.
                                if (mMap != null) {
                                    mMap.clear();
                                }

                                setLiveData(dashBoardUserModelsList);
                                Utils.dismissProgressDialog();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached whether parsing succeeded or failed, so the indicators never stay up
                // after a response.
                Utils.dismissProgressDialog();
                showProgress(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showProgress(false);
                Utils.dismissProgressDialog();
            }
        });
    }


    public void showProgress(boolean show) {
        // Switches the progress bar between visible and gone rather than invisible, so it takes no
        // layout space while hidden.
        if (show)
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    /**
     * Renders the marker layout, with the given picture in its round image, into a new ARGB_8888
     * bitmap. The context must be an Activity because it is cast to one to read the display
     * metrics. The screen size in pixels is passed straight to measure as measure specs. Those raw
     * counts carry no mode bits, which the framework reads as UNSPECIFIED, so the measured size
     * comes from the layout's own content.
     */
    public static Bitmap createCustomMarker(Context context, Bitmap resource, String _name) {
        View marker = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_marker_layout, null);
        CircleImageView markerImage = marker.findViewById(R.id.user_dp);
        markerImage.setImageBitmap(resource);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        marker.setLayoutParams(new ViewGroup.LayoutParams(52, ViewGroup.LayoutParams.WRAP_CONTENT));
        marker.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        marker.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        marker.buildDrawingCache();
        // The bitmap takes the measured size. A measured width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(), marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        marker.draw(canvas);
        return bitmap;
    }


}
