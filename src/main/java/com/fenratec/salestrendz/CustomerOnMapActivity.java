/*
 * Shows nearby customers or suppliers, chosen by the "type" intent extra, as markers on a Google
 * map and as a searchable list, with a drawer of type chips for filtering. onCreate requests the
 * map asynchronously, and init wires the views and the chips, whose selections build up in the
 * comma-joined strings selected and selected_int. onMapReady checks permission and location
 * providers, then getDeviceLocation takes the last fix and calls setData. setData fetches accounts
 * near that fix on a worker thread, joins each one with its local database record (customers also
 * pass matchesSelectedType), and then draws markers and binds a fresh CustomAdapter on the UI
 * thread. Refresh and Apply call getMapAsync again, which repeats that whole chain.
 */
package com.fenratec.salestrendz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.adroitandroid.chipcloud.Chip;
import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.adroitandroid.chipcloud.FlowLayout;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Service.LocationTracker;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.LatLngBean;
import com.fenratec.salestrendz.model.SupplierModel;
import com.fenratec.salestrendz.model.TypeMasterModel;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerOnMapActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener {
    /**
     * Fallback camera target, used at DEFAULT_ZOOM when the last-location task fails.
     */
    private final LatLng mDefaultLocation = new LatLng(-33.8523341, 151.2106085);
    private static final String TAG = "AddGeoLocationActivity";
    /**
     * Bundle keys read back in onCreate when the activity is recreated from saved state.
     */
    private static final String KEY_CAMERA_POSITION = "camera_position";
    private static final String KEY_LOCATION = "location";
    /**
     * Used only by the fallback camera; a real fix zooms to 17 and marker placement animates to
     * 20.
     */
    private static final int DEFAULT_ZOOM = 15;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final static int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private Location mLastKnownLocation;
    /**
     * Set by getLocationPermission when permission is already granted, or by
     * onRequestPermissionsResult; it gates getDeviceLocation and the my-location layer.
     */
    private boolean mLocationPermissionGranted;
    private GoogleMap mMap;
    /**
     * String forms of the last fix, sent to setData as the lat and long query parameters.
     */
    private String latitude, longitude;
    ListView listview;
    /**
     * selected holds quoted chip labels such as 'Retail','Hotel'; selected_int holds the matching
     * type ids such as "4,9" and is what matchesSelectedType reads; an empty string means no type
     * filter.
     */
    String selected, selected_int;
    SupportMapFragment mapFragment;
    /**
     * Replaced by setData on every fetch and stays null until the first one; it is the list behind
     * the adapter and the "itemslist" extra for the full-screen map.
     */
    ArrayList<LatLngBean> arrayList;
    private DatabaseHandler db;
    private LinearLayout right_drawer;
    int org_id;
    private String user_id, comp_id;
    private DrawerLayout drawer_layout;
    LocationManager locationManager;
    boolean isGPSEnabled, isNetworkEnabled;
    private ChipCloud chipCloud;
    private SharedPreferences mPRefs;
    /**
     * Built only after a fetch completes, so it is null before then, which is why the search
     * listener checks it.
     */
    CustomAdapter adapter;
    private SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the last known location when the activity is recreated.
        if (savedInstanceState != null) {
            mLastKnownLocation = savedInstanceState.getParcelable(KEY_LOCATION);
            CameraPosition cameraPosition = savedInstanceState.getParcelable(KEY_CAMERA_POSITION);
        }

        setContentView(R.layout.activity_customer_on_map);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Uses the application context, so the shared handler does not hold this activity.
        db = DatabaseHandler.getInstance(this.getApplicationContext());
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady, run when the map is ready, starts the permission, location and fetch chain.
        mapFragment.getMapAsync(this);
        init();
    }

    /**
     * Binds the views and click listeners, reads the session identifiers from preferences, wires
     * live search and builds the type chip cloud.
     */
    void init() {
        // Both filter strings start empty so the first chip selection takes the no-comma branch.
        selected = "";
        selected_int = "";
        drawer_layout = findViewById(R.id.drawer_layout);

        searchView = (SearchView) findViewById(R.id.searchView);
        TextView txt_done = findViewById(R.id.txt_done);
        ImageView btn_back = findViewById(R.id.btn_back);
        TextView tv_title = findViewById(R.id.tv_title);
        btn_back.setOnClickListener(this);
        // The "type" extra must be present here; the fetch URL, the customer/supplier branch in
        // setData and the row click all read it again.
        tv_title.setText(getIntent().getStringExtra("type").equalsIgnoreCase("customer")?mPRefs.getString("lbl_Customer","Customer"):mPRefs.getString("lbl_Supplier","Supplier"));
        txt_done.setText("Filters");
        txt_done.setOnClickListener(this);

        searchView.setOnClickListener(this);
        right_drawer = findViewById(R.id.right_drawer);


        listview = findViewById(R.id.listview);
        chipCloud = findViewById(R.id.chip_cloud);
        Button btn_filter_apply = findViewById(R.id.btn_filter_apply);
        btn_filter_apply.setOnClickListener(this);
        TextView txt_reset = findViewById(R.id.txt_reset);
        txt_reset.setOnClickListener(this);
        ImageView txt_map_full_screen = findViewById(R.id.txt_map_full_screen);
        txt_map_full_screen.setOnClickListener(this);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        // Falls back to organisation 1 when no organisation id is stored; the same default is used
        // for the chip queries below.
        org_id = mPRefs.getInt("ORGANISATION_ID", 1);
        searchView.setQueryHint(getResources().getString(R.string.txt_lbl_search_for_updates));
        searchView.setOnClickListener(this);

        // Typing filters the adapter in place by name; returning false from both callbacks leaves
        // the SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Before the first fetch there is no adapter, so text typed then changes nothing
                // in the list.
                if (newText != null && adapter != null) {
                    adapter.filter(newText.trim());
                }
                listview.invalidate();
                return false;
            }
        });
        LinearLayout ll_refresh = findViewById(R.id.ll_refresh);
        ll_refresh.setOnClickListener(this);
        // Names become the chip labels and the models supply the ids; chip index i is mapped to
        // modelList.get(i), so both queries must return types in the same order.
        final java.util.List<String> customerTypeListName = db.getCustomerTypeListName(mPRefs.getInt("ORGANISATION_ID",
                1));
       final java.util.List<TypeMasterModel> modelList = db.getCustomerTypeList(mPRefs.getInt("ORGANISATION_ID", 1));
        String[] cust_type_name = new String[0];
        // With no types, the labels stay an empty array and the cloud shows no chips.
        if (modelList.size() > 0) {
            cust_type_name = customerTypeListName.toArray(new String[0]);
        }
        // Final copy so the chip listener below can compare against the label at a deselected
        // index.
        final String[] finalCust_type_name = cust_type_name;
        // MULTI mode lets several types be selected at once; each selection and deselection
        // updates the two filter strings through the listener.
        new ChipCloud.Configure()
                .chipCloud(chipCloud)
                .selectedColor(Color.parseColor("#ff6900"))
                .selectedFontColor(Color.parseColor("#ffffff"))
                .deselectedColor(Color.parseColor("#e0e0e0"))
                .deselectedFontColor(Color.parseColor("#84837a"))
                .selectTransitionMS(500)
                .deselectTransitionMS(250)
                .labels(cust_type_name)
                .mode(ChipCloud.Mode.MULTI)
                .allCaps(false)
                .gravity(FlowLayout.Gravity.LEFT)
                .textSize(getResources().getDimensionPixelSize(R.dimen.txt_12sp))
                .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                .chipListener(new ChipListener() {
                    @Override
                    public void chipSelected(int index) {

                        // Appends the chip label in single quotes, comma-separated: selecting
                        // Retail and then Hotel gives 'Retail','Hotel'.
                        if (selected.isEmpty()) {
                            selected = selected.concat("'" + ((Chip) chipCloud.getChildAt(index)).getText().toString() + "'");
                        } else {
                            selected = selected.concat(",'" + ((Chip) chipCloud.getChildAt(index)).getText().toString() + "'");
                        }
                        // Keeps the id list parallel to the labels: type ids 4 and then 9 give
                        // "4,9".
                        if (selected_int.isEmpty()) {
                            selected_int = selected_int.concat(String.valueOf(modelList.get(index).getCust_type_id()
                            ));
                        } else {
                            selected_int = selected_int.concat("," + String.valueOf(modelList.get(index).getCust_type_id()));
                        }
                        Log.e("selected", selected_int);
                        Log.e("selected", selected);
                    }

                    @Override
                    public void chipDeselected(int index) {
                        // Tries three patterns in turn: a leading item with its trailing comma, a
                        // later item with its leading comma, and a lone item. Removing Hotel from
                        // 'Retail','Hotel' matches the second pattern and leaves 'Retail'.
                        if (selected.trim().toLowerCase().contains(finalCust_type_name[index].trim().toLowerCase())) {
                            selected = selected.replace("'" + ((Chip) chipCloud.getChildAt(index)).getText().toString() + "',", "");
                            selected = selected.replace("," + "'" + ((Chip) chipCloud.getChildAt(index)).getText().toString() + "'", "");
                            selected = selected.replace("'" + ((Chip) chipCloud.getChildAt(index)).getText().toString() + "'", "");

                        }

                        // Removes the id with the same three patterns; with "4,9" and 9
                        // deselected, ",9" is removed and "4" is left. replaceAll reads its
                        // argument as a regex, where digits and commas match literally.
                        if (selected_int.contains(String.valueOf(modelList.get(index).getCust_type_id()))) {
                            selected_int = selected_int.replaceAll("," + String.valueOf(modelList.get(index).getCust_type_id()), "");
                            selected_int = selected_int.replaceAll(String.valueOf(modelList.get(index).getCust_type_id()) + ",", "");
                            selected_int = selected_int.replaceAll(String.valueOf(modelList.get(index).getCust_type_id()), "");
                        }
                        Log.e("deselected", selected_int);
                        Log.e("selected", selected);
                    }

                }).build();


    }

    @Override
    public void onClick(View view) {
        // Refresh and Apply do not fetch directly; they ask for the map again, so onMapReady
        // re-runs the location check and setData.
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.searchView:
                searchView.setIconified(false);
                break;
            case R.id.ll_refresh:
                mapFragment.getMapAsync(this);
                break;
            case R.id.txt_map_full_screen:
               Intent intent = new Intent(CustomerOnMapActivity.this, MapOnFullScreenActivity.class);
               // An ArrayList matches the Serializable overload of putExtra, so the list and its
               // LatLngBean items travel serialized.
               intent.putExtra("itemslist",arrayList);
               startActivity(intent);
                break;
            case R.id.txt_reset:
                // Clears both filter strings, so the next fetch includes every customer type; on
                // the chip cloud, only its mode is set again here.
                chipCloud.setMode(ChipCloud.Mode.MULTI);
                selected = "";
                selected_int = "";
                break;
            case R.id.btn_filter_apply:
                // Closes the drawer and refetches, so the current selected_int takes effect
                // through matchesSelectedType.
                drawer_layout.closeDrawer(right_drawer);
                mapFragment.getMapAsync(this);
                break;
            case R.id.txt_done:
                // The header button labelled "Filters" opens the chip drawer.
                drawer_layout.openDrawer(right_drawer);
                break;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Returning null from getInfoWindow keeps the default window frame, and getInfoContents
        // fills it with the marker's title and snippet.
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {

                View v = getLayoutInflater().inflate(R.layout.custom_info_contents,
                        (FrameLayout) findViewById(R.id.map), false);
                TextView txt_title = v.findViewById(R.id.title);
                TextView snipet = v.findViewById(R.id.snippet);
                txt_title.setText(marker.getTitle());
                snipet.setText(marker.getSnippet());
                return v;
            }
        });
        // If permission must be requested, the answer arrives later in onRequestPermissionsResult,
        // so this pass continues without it and getDeviceLocation does nothing.
        getLocationPermission();
        updateLocationUI();

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // With both GPS and network providers off, the settings alerts are shown instead of
        // fetching; nothing is loaded until Refresh or Apply runs this callback again.
        if (!isGPSEnabled && !isNetworkEnabled ) {
            LocationTracker locationTracker = new LocationTracker(this, this);
            locationTracker.showSettingsAlert();
            if (locationTracker.canAppGetLocation()) {
                locationTracker.showAppSettingsAlert();
            }
        } else {
            getDeviceLocation();
        }
    }

    /**
     * Gets the current location of the device, and positions the map's camera.
     */
    private void getDeviceLocation() {
        // The catch covers the case where location calls are made while permission is no longer
        // held.
        try {
            if (mLocationPermissionGranted) {
                // A successful task can still return a null location; then the first getLatitude
                // call throws the NullPointerException caught below, and neither the camera nor
                // the fetch runs.
                Task<Location> locationResult = mFusedLocationProviderClient.getLastLocation();
                locationResult.addOnCompleteListener(this, new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(Task<Location> task) {

                        if (task.isSuccessful()) {
                            mLastKnownLocation = task.getResult();
                            try {
                                Log.i("location", String.valueOf(mLastKnownLocation.getLatitude()) + " " + String.valueOf(mLastKnownLocation.getLongitude()));
                                latitude = String.valueOf(mLastKnownLocation.getLatitude());
                                longitude = String.valueOf(mLastKnownLocation.getLongitude());
                                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                        new LatLng(mLastKnownLocation.getLatitude(),
                                                mLastKnownLocation.getLongitude()), 17));
                                // Accounts are fetched only when online; otherwise a no-internet
                                // dialog is shown, and the map stays on the fix with no new
                                // markers.
                                if (Utils.isOnline(CustomerOnMapActivity.this)) {
                                    setData(latitude, longitude, org_id, comp_id, user_id, mPRefs.getString("TOKEN", ""));
                                } else {
                                    Utils.noInternetDialog(CustomerOnMapActivity.this);
                                }


                            } catch (NullPointerException exp) {
                                exp.printStackTrace();
                            }
                        } else {
                            // On failure the camera goes to the default location and the
                            // my-location button is hidden.
                            Log.d(TAG, "Current location is null. Using defaults.");
                            Log.e(TAG, "Exception: %s", task.getException());
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mDefaultLocation, DEFAULT_ZOOM));
                            mMap.getUiSettings().setMyLocationButtonEnabled(false);
                        }

                    }
                });
            }
        } catch (SecurityException e) {
            Log.e("Exception: %s", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Sets the flag at once when permission is already granted; otherwise it starts the system
     * request and leaves the flag unchanged.
     */
    private void getLocationPermission() {
        /*
         * Request location permission, so that we can get the location of the
         * device. The result of the permission request is handled by a callback,
         * onRequestPermissionsResult.
         */
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mLocationPermissionGranted = true;
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Cleared first, so a cancelled request (empty arrays), a denial or an unknown request
        // code all leave permission false.
        mLocationPermissionGranted = false;
        switch (requestCode) {
            case PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mLocationPermissionGranted = true;
                }
            }
        }
    }

    /**
     * Matches the map's my-location layer and button to the permission flag; it does nothing while
     * the map is not yet ready.
     */
    private void updateLocationUI() {
        if (mMap == null) {
            return;
        }
        try {
            if (mLocationPermissionGranted) {
                mMap.setMyLocationEnabled(true);
                mMap.getUiSettings().setMyLocationButtonEnabled(true);
            } else {
                mMap.setMyLocationEnabled(false);
                mMap.getUiSettings().setMyLocationButtonEnabled(false);
                // Without permission, the stored fix is dropped and permission is requested again.
                mLastKnownLocation = null;
                getLocationPermission();
            }
        } catch (SecurityException e) {
            Log.e("Exception: %s", String.valueOf(e.getMessage()));
        }
    }


    /**
     * Shows a progress dialog, runs the request and parsing on a new thread, then hands marker
     * drawing and list binding to the UI thread.
     */
    private void setData(final String latitude, final String longitude, final int org_id,
                         final String comp_id, final String logged_in_userid, final String token) {
        // A new list is created before the thread starts; the worker fills it, and the UI runnable
        // reads it only after parsing ends.
        arrayList = new ArrayList<>();
        Utils.showProgressDialog(CustomerOnMapActivity.this, "");
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                // Asks for page 1 of up to 30 accounts within distance 3 of the fix for this
                // organisation and type, with the near-by flag set.
                String url = "v4/get/accounts/list?lat=" + latitude + "&long=" + longitude + "&nearby_org_ids[]=" + org_id + "&page=" + 1 + "&type=" + getIntent().getStringExtra("type") + "&is_near_by_accounts=1&logged_in_userid=" + logged_in_userid + "&comp_id=" + comp_id + "&limit=30&distance=3";
                String result = WebAccess.executeGetRequest(url, token);
                // On a null response only the dialog is dismissed; the map and list keep their
                // previous contents.
                if (result == null) {
                    Utils.dismissProgressDialog();
                }
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Both "status" and "data" must exist, or a JSONException ends parsing.
                        boolean status = jsonObject.getBoolean("status");
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (status) {
                            Log.e("timer", jsonArray.toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                LatLngBean latLngBean = new LatLngBean();
                                latLngBean.setTitle(object.getString("name"));
                                // The distance times 1000, formatted with the pattern "#" as a
                                // whole number: 0.25 becomes "250 meters". The list shows the same
                                // value with " kms".
                                latLngBean.setSnippet((new DecimalFormat("#").format(object.optDouble("distance") * 1000)) + " meters");
                                latLngBean.setLatitude(object.optString("latitude"));
                                latLngBean.setLongitude(object.optString("longitude"));
                                // Customers must have a local record and pass the chip type
                                // filter; suppliers need only a local record. Accounts without a
                                // local record are dropped.
                                if (getIntent().getStringExtra("type").equalsIgnoreCase("customer")) {
                                    CustomerModel customerModel = db.getCustomerDetailsByAccount_id(object.getInt("id"));
                                    if (customerModel != null && matchesSelectedType(customerModel.getCust_type_id())) {
                                        latLngBean.setCust_id(customerModel.getCust_id());
                                        latLngBean.setAccount_id(customerModel.getAccount_id());
                                        latLngBean.setCust_name(customerModel.getCust_name());
                                        latLngBean.setCust_sup_name(getIntent().getStringExtra("type"));
                                        latLngBean.setCust_type_id(customerModel.getCust_type_id());
                                        latLngBean.setCust_address(customerModel.getCust_normal_address());
                                        latLngBean.setRoute_name(customerModel.getCust_route_name());
                                        latLngBean.setCust_type_name(customerModel.getCust_type_name());
                                        latLngBean.setCust_distance(object.optDouble("distance"));

                                        arrayList.add(latLngBean);
                                    }
                                } else {
                                    SupplierModel supplierModel = db.getSupplierDetailsByAccount_id(object.getInt("id"));
                                    if (supplierModel != null) {
                                        latLngBean.setCust_id(supplierModel.getSup_id());
                                        latLngBean.setAccount_id(supplierModel.getAccount_id());
                                        latLngBean.setCust_name(supplierModel.getSup_name());
                                        latLngBean.setCust_sup_name(getIntent().getStringExtra("type"));
                                        latLngBean.setCust_type_id(supplierModel.getSup_type_id());
                                        latLngBean.setCust_address(supplierModel.getSup_normal_address());
                                        latLngBean.setRoute_name(supplierModel.getCust_route_name());
                                        latLngBean.setCust_type_name(supplierModel.getCust_type_name());
                                        latLngBean.setCust_distance(object.optDouble("distance"));
                                        arrayList.add(latLngBean);
                                    }

                                }

                            }
                            // Success path dismisses the dialog after every row has been read.
                            Utils.dismissProgressDialog();
                        } else {
                            Utils.dismissProgressDialog();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                    } catch (JSONException exp) {
                        exp.printStackTrace();
                        Utils.dismissProgressDialog();
                    }
                    //set data in Map
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mapFragment != null) {
                                // mMap is already set, because setData is only reached after
                                // onMapReady.
                                mMap.clear();
                                if (arrayList.size() > 0) {
                                    try {
                                        // Each marker moves the camera to itself and animates to
                                        // zoom 20, so the view ends on the last account in the
                                        // list.
                                        for (int i = 0; i < arrayList.size(); i++) {
                                            LatLngBean latLngBean = arrayList.get(i);
                                            // An empty or malformed coordinate throws
                                            // NumberFormatException; the catch sits outside the
                                            // loop, so markers after that row are not drawn.
                                            double lat = Double.parseDouble(latLngBean.getLatitude());
                                            double lng = Double.parseDouble(latLngBean.getLongitude());
                                            LatLng customerLatLngs = new LatLng(lat, lng);
                                            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.cust_map_icon);
                                            mMap.addMarker(new MarkerOptions().position(customerLatLngs).title(latLngBean.getTitle()).snippet(latLngBean.getSnippet()).icon(icon));
                                            mMap.moveCamera(CameraUpdateFactory.newLatLng(customerLatLngs));
                                            mMap.animateCamera(CameraUpdateFactory.zoomTo(20));
                                        }

                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // A new adapter takes a fresh snapshot of the fetched rows, so later
                            // searches filter this fetch.
                            adapter = new CustomAdapter(getApplicationContext(), arrayList);
                            listview.setAdapter(adapter);
                            listview.setEmptyView(findViewById(R.id.ll_empty));

                        }
                    });
                }
            }
        });
        thread.start();
    }

    /**
     * Wraps both sides in commas so only whole ids match: with "4,19" the text is ",4,19,"; type 9
     * looks for ",9," and fails, while 19 matches. An empty selection accepts every type.
     */
    private boolean matchesSelectedType(Object typeId) {
        String ids = selected_int;
        return ids.isEmpty() || ("," + ids + ",").contains("," + typeId + ",");
    }

    /**
     * latLngBeans is the displayed list and is the same object that was passed in (the activity's
     * arrayList); arraylist is a private copy that filter rebuilds from.
     */
    private class CustomAdapter extends BaseAdapter {

        private Context mContext;
        private List<LatLngBean> latLngBeans;
        ArrayList<LatLngBean> arraylist;

        /**
         * Returns the currently displayed rows, so after a search only the matching ones.
         */
        List<LatLngBean> getAllModels() {
            return latLngBeans;
        }

        public CustomAdapter(Context mContext, List<LatLngBean> list) {
            this.latLngBeans = list;
            this.mContext = mContext;
            this.arraylist = new ArrayList<>();
            // Copied once here; this copy is the full set that filter restores from.
            this.arraylist.addAll(latLngBeans);

        }

        @Override
        public int getCount() {
            return latLngBeans.size();
        }

        @Override
        public LatLngBean getItem(int i) {
            return latLngBeans.get(i);
        }

        @Override
        public long getItemId(int i) {
            return latLngBeans.indexOf(getItem(i));
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final ViewHolder viewHolder;
            LayoutInflater mInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Row views are reused: the holder is stored as the tag on the first inflate and read
            // back on reuse.
            if (view == null) {
                view = mInflater.inflate(R.layout.rowview_cust_sup_map, null);
                viewHolder = new ViewHolder();
                viewHolder.txt_name = view.findViewById(R.id.txt_name);
                viewHolder.txt_distance = view.findViewById(R.id.txt_distance);
                viewHolder.txt_address = view.findViewById(R.id.txt_address);
                viewHolder.img_direction = view.findViewById(R.id.img_direction);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            final LatLngBean latLngBean = getItem(i);
            viewHolder.txt_name.setText(latLngBean.getCust_name());
            // Three decimals in the default locale followed by " kms": a distance of 0.25 shows as
            // "0.250 kms" in a locale that uses a dot.
            viewHolder.txt_distance.setText(java.text.MessageFormat.format("{0} kms", String.format("%.3f", latLngBean.getCust_distance())));

            // A stored address is shown when it has text; otherwise, when both coordinates are
            // present, the address is looked up from them through Utils.getAddress.
            if (latLngBean.getCust_address() != null &&
                    !latLngBean.getCust_address().isEmpty() &&
                    !latLngBean.getCust_address().equalsIgnoreCase("")) {
                viewHolder.txt_address.setText(latLngBean.getCust_address());
            } else {
                if (!TextUtils.isEmpty(latLngBean.getLatitude()) && !TextUtils.isEmpty(latLngBean.getLongitude())) {
                    try {
                        viewHolder.txt_address.setText(Utils.getAddress(Double.valueOf(latLngBean.getLatitude()), Double.valueOf(latLngBean.getLongitude()), CustomerOnMapActivity.this));
                    } catch (IOException exp) {
                        exp.printStackTrace();
                    }
                }
            }
            // Opens the customer or supplier detail screen, chosen by the "type" extra; the
            // customer screen also gets the id as a "custumerId" string.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getIntent().getStringExtra("type").equalsIgnoreCase("customer")) {
                        Intent intent = new Intent(CustomerOnMapActivity.this, CustomerSubActivity.class);
                        intent.putExtra("title", latLngBean.getCust_name());
                        intent.putExtra("type_id", latLngBean.getCust_type_id());
                        intent.putExtra("cust_sup_type", "Customer");
                        intent.putExtra("custumerId", String.valueOf(latLngBean.getCust_id()));
                        intent.putExtra("id", latLngBean.getCust_id());
                        intent.putExtra("account_id", latLngBean.getAccount_id());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(CustomerOnMapActivity.this, SupplierSubActivity.class);
                        intent.putExtra("title", latLngBean.getCust_name());
                        intent.putExtra("cust_sup_type", "Supplier");
                        intent.putExtra("id", latLngBean.getCust_id());
                        intent.putExtra("account_id", latLngBean.getAccount_id());
                        intent.putExtra("type_id", latLngBean.getCust_type_id());
                        startActivity(intent);
                    }
                }
            });

            return view;
        }

        /**
         * Lowercases the query in the default locale and rebuilds the shown rows from the
         * snapshot: an empty query restores all, otherwise a row is kept when its name contains
         * the query. It changes the activity's arrayList in place, so the full-screen map also
         * receives the filtered rows.
         */
        public void filter(String charText) {

            charText = charText.toLowerCase(Locale.getDefault());
            latLngBeans.clear();
            if (charText.length() == 0) {
                latLngBeans.addAll(arraylist);
            } else {
                for (LatLngBean postNew : arraylist) {
                    if (charText.length() != 0 && postNew.getCust_name().toLowerCase(Locale.getDefault()).contains(charText)) {
                        latLngBeans.add(postNew);
                    }
                }
            }
            // Redraws the ListView from the rebuilt list.
            notifyDataSetChanged();
        }

    }


    /**
     * Caches the row's child views so getView skips findViewById for reused rows.
     */
    private class ViewHolder {
        TextView txt_name, txt_distance, txt_address;
        private ImageView img_direction;

    }
}
