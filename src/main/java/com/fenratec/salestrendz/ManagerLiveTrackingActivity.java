/*
 * Shows a manager a live map of salesman positions, fed by a Socket.IO connection. onCreate opens
 * the socket with the stored token and emits an "identity" payload built from saved preferences.
 * It registers three listeners: "identityAck" places the initial markers, "managerPublishLocation"
 * moves or adds one marker per update, and "managerDisconnect" recolors or removes a marker. All
 * three share hashMap, which links a user id to its marker, and touch it only inside
 * runOnUiThread. onMapReady checks location permission and providers, then centers the camera on
 * the device. Leaving through back or destroy emits "viewerExit" with the saved socket id.
 */
package com.fenratec.salestrendz;

import com.fenratec.salestrendz.Web.WebAccess;
import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.fenratec.salestrendz.Service.LocationTracker;
import com.fenratec.salestrendz.model.LatLngBean;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagerLiveTrackingActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Set in onMapReady from the two location providers; when both are false, settings dialogs are
     * shown instead of moving the camera.
     */
    boolean isGPSEnabled;
    boolean isNetworkEnabled;
    LocationManager locationManager;

    private static final String TAG = ManagerLiveTrackingActivity.class.getSimpleName();
    String user_fname;
    private String comp_id;
    /**
     * Assigned either by onMapReady or by the retry path in the identityAck handler, whichever
     * runs first; the socket handlers check it before adding markers.
     */
    private GoogleMap mMap;

    /**
     * Created once in onCreate with the stored token as a query parameter; getSocket hands back
     * this same instance.
     */
    private Socket mSocket;

    public Socket getSocket() {
        return mSocket;
    }

    // The entry point to the Fused Location Provider.
    private FusedLocationProviderClient mFusedLocationProviderClient;

    // A default location (Sydney, Australia) and default zoom to use when the last location
    // cannot be fetched.
    private final LatLng mDefaultLocation = new LatLng(-33.8523341, 151.2106085);
    private static final int DEFAULT_ZOOM = 15;
    private static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;

    // Keys for storing activity state.
    private static final String KEY_CAMERA_POSITION = "camera_position";
    private static final String KEY_LOCATION = "location";

    // The geographical location where the device is currently located. That is, the last-known
    // location retrieved by the Fused Location Provider.
    private Location mLastKnownLocation;

    /**
     * Becomes true only after a permission check or grant succeeds; while it is false,
     * getDeviceLocation does nothing.
     */
    private boolean mLocationPermissionGranted;

    /**
     * Server-assigned id taken from identityAck and also written under SOCKET_ID, so the exit
     * handlers can read it back from preferences.
     */
    private String socketId;

    /**
     * The initial value is replaced in onCreate by USER_TYPE_ID from preferences, which falls back
     * to 1 rather than 3.
     */
    int user_type = 3;

    SharedPreferences mPrefs;
    private String login_userid;
    int org_id = 1;
    ArrayList<LatLngBean> arrayList = new ArrayList<>();
    Marker myMarker;
    /**
     * Links a user id to that user's marker, so repeated updates for one user move the same marker
     * instead of adding another. Keys come from "_id" in the initial locations and from "user_id"
     * in live events; optInt turns a missing id into 0.
     */
    HashMap<Integer, Marker> hashMap=new HashMap<Integer, Marker>();

    SupportMapFragment mapFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, restores the last known location that was saved under KEY_LOCATION.
        if (savedInstanceState != null) {
            mLastKnownLocation = savedInstanceState.getParcelable(KEY_LOCATION);
            CameraPosition cameraPosition = savedInstanceState.getParcelable(KEY_CAMERA_POSITION);
        }

        // Keeps the display awake while the manager watches the map.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_manager_live_tracking);

        mPrefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        try {
            IO.Options opts = new IO.Options();
            // The token travels as a query string on the socket handshake; an empty token is sent
            // when none is stored.
            opts.query = "token=" + mPrefs.getString("TOKEN", "");
            mSocket = IO.socket(WebAccess.BASE_URL, opts);
            mSocket.connect();
        } catch (URISyntaxException e) {
            // A malformed base URL stops the activity at once instead of leaving mSocket null for
            // the calls below.
            throw new RuntimeException(e);
        }

        // Each preference has a fallback: 1 for the numeric ids and an empty string for the text
        // values.
        user_type = mPrefs.getInt("USER_TYPE_ID", 1);
        login_userid = mPrefs.getString("USER_ID", "");
        org_id = mPrefs.getInt("ORGANISATION_ID", 1);
        comp_id = mPrefs.getString("COMPANY_ID", "");
        user_fname = mPrefs.getString("USER_FNAME", "");

        // Construct a FusedLocationProviderClient.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        // Find the map fragment.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        // Fills the header views before any socket callback can post work to the UI.
        init();

        mSocket = getSocket();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", login_userid);
            jsonObject.put("user_type", user_type);
            jsonObject.put("comp_id", comp_id);
            jsonObject.put("checker", false);
            jsonObject.put("user_fname", user_fname);
            Log.e("json print1 before", jsonObject.toString());
            // Announces this viewer to the server with its user id, type, company and first name;
            // "checker" is sent as false.
            mSocket.emit("identity", jsonObject);
            Log.e("json print1 after", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSocket.connect();
        // Initial locations of the checked-in salesmen
        mSocket.on("identityAck", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                JSONObject object = null;
                object = (JSONObject) args[0];
                Log.v("object", "" + object.toString());
                try {
                    socketId = object.getString("socketId");
                    mPrefs.edit().putString("SOCKET_ID", socketId).apply();

                    JSONObject object1 = object.optJSONObject("initialLocations");
                    // Null when either initialLocations or its array is absent; in that case the
                    // UI block adds no markers and shows no toast.
                    final JSONArray jsonArray = object1 != null ? object1.optJSONArray("managersInitialLocations") : null;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If the map is not ready yet, this asks for it and runs this same
                            // Runnable again once it arrives, so the initial positions are not
                            // dropped.
                            if (mMap == null) {
                                final Runnable retry = this;
                                mapFragment.getMapAsync(new OnMapReadyCallback() {
                                    @Override
                                    public void onMapReady(GoogleMap googleMap) {
                                        mMap = googleMap;
                                        retry.run();
                                    }
                                });
                                return;
                            }
                            if (jsonArray != null) {
                                // An array that is present but empty means nobody is checked in,
                                // which gives the toast below instead of markers.
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        try {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            // A user that already has a marker is moved to the new
                                            // position and given the salesman icon again;
                                            // otherwise a new marker is created and registered.
                                            if(hashMap.containsKey(jsonObject.optInt("_id"))){
                                                Marker marker1 = hashMap.get(jsonObject.optInt("_id"));
                                                BitmapDescriptor cust_selected_icon = BitmapDescriptorFactory.fromResource(R.drawable.salesman_map_icon);
                                                // lat and long arrive as strings and are parsed to
                                                // doubles. A missing key gives an empty string,
                                                // which Double.parseDouble rejects with a
                                                // NumberFormatException.
                                                marker1.setPosition(new LatLng(Double.parseDouble(jsonObject.optString("lat")), Double.parseDouble(jsonObject.optString("long"))));
                                                if (marker1 != null) {
                                                    try {
                                                        marker1.setIcon(cust_selected_icon);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                            else {
                                                // mMap is assigned before this point; when the ack
                                                // comes first, this block waits for the map.
                                                myMarker = mMap.addMarker(new MarkerOptions()
                                                        .position(new LatLng(Double.parseDouble(jsonObject.optString("lat")), Double.parseDouble(jsonObject.optString("long"))))
                                                        .title(jsonObject.optString("user_fname"))
                                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.salesman_map_icon)));
                                                // Registers the marker so that later publish or
                                                // disconnect events for this id find it.
                                                hashMap.put(jsonObject.optInt("_id"),myMarker);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }else {
                                    // Shown when the server lists no checked-in salesmen.
                                    Toast.makeText(ManagerLiveTrackingActivity.this, "Right now no one salesman checked in!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });

        mSocket.connect();

        // Each event carries locationAck with user_id, lat, long and user_fname. A known user's
        // marker is moved, retitled and reset to the salesman icon. An unknown user gets a new
        // marker only when the map exists; otherwise the update is skipped and a later one adds
        // the marker.
        mSocket.on("managerPublishLocation", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                JSONObject object = null;
                try {
                    object = (JSONObject) args[0];
                    Log.v("object123", "" + object.toString());
                    final JSONObject locationAck = object.getJSONObject("locationAck");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (hashMap.containsKey(locationAck.optInt("user_id"))) {
                                Marker marker1 = hashMap.get(locationAck.optInt("user_id"));
                                BitmapDescriptor cust_selected_icon = BitmapDescriptorFactory.fromResource(R.drawable.salesman_map_icon);
                                marker1.setPosition(new LatLng(Double.parseDouble(locationAck.optString("lat")), Double.parseDouble(locationAck.optString("long"))));
                                if (marker1 != null) {
                                    try {
                                        marker1.setTitle(locationAck.optString("user_fname"));
                                        marker1.setIcon(cust_selected_icon);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (mMap != null) {
                                myMarker = mMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(Double.parseDouble(locationAck.optString("lat")), Double.parseDouble(locationAck.optString("long"))))
                                        .title(locationAck.optString("user_fname"))
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.salesman_map_icon)));
                                hashMap.put(locationAck.optInt("user_id"), myMarker);
                            }
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });

        mSocket.connect();
        // Each event carries disconnectedClientInfo with user_id, reason and a location object.
        // Work happens only when myMarker is set, meaning a marker was added this session, and a
        // location is present.
        mSocket.on("managerDisconnect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                JSONObject object = null;
                try {
                    object = (JSONObject) args[0];
                    Log.v("object123", "" + object.toString());
                    final JSONObject disconnectedClientInfo = object.getJSONObject("disconnectedClientInfo");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (myMarker != null && disconnectedClientInfo.optJSONObject("location") != null) {
                                // CONNECTION_LOST keeps the marker on the map at its last reported
                                // location and switches it to the customer icon. Any other reason
                                // removes the marker entirely.
                                if (disconnectedClientInfo.optString("reason").equalsIgnoreCase("CONNECTION_LOST")) {
                                    if(hashMap.containsKey(disconnectedClientInfo.optInt("user_id"))){
                                        Marker marker1 = hashMap.get(disconnectedClientInfo.optInt("user_id"));
                                        try {
                                            marker1.setPosition(new LatLng(Double.parseDouble(disconnectedClientInfo.optJSONObject("location").optString("lat")),
                                                    Double.parseDouble(disconnectedClientInfo.optJSONObject("location").optString("long"))));
                                            marker1.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.cust_map_icon));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    try {
                                        // Removing the marker from both the map and hashMap lets a
                                        // later publish event for the same user create a fresh
                                        // marker.
                                        Marker marker = hashMap.get(disconnectedClientInfo.optInt("user_id"));
                                        if (marker != null) {
                                            marker.remove();
                                            hashMap.remove(disconnectedClientInfo.optInt("user_id"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // Build the map.
        mapFragment.getMapAsync(this);
    }


    /**
     * Sets the header to "Manager" / "Live Tracking", hides the right-side title and routes the
     * back button through onBackPressed so viewerExit is emitted.
     */
    void init() {

        ImageButton btnBack = findViewById(R.id.btn_back);
        TextView title = findViewById(R.id.tv_title);
        TextView subtitle = findViewById(R.id.tv_subtitle);
        TextView txtRight1Title = findViewById(R.id.txt_right_title);
        txtRight1Title.setVisibility(View.GONE);
        title.setText("Manager");
        subtitle.setText("Live Tracking");
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    // This callback triggers when the map is ready to be used.
    // This is where we can add markers or lines, add listeners or move the camera.
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Also becomes the map that the identityAck retry path checks, so markers received before
        // this point can now be drawn.
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Prompt the user for permission.
        getLocationPermission();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // With neither GPS nor network enabled, LocationTracker shows its settings prompt, plus
        // its app-settings prompt when canAppGetLocation returns true.
        if (!isGPSEnabled && !isNetworkEnabled) {
            LocationTracker locationTracker = new LocationTracker(this, this);
            locationTracker.showSettingsAlert();
            if (locationTracker.canAppGetLocation()) {
                locationTracker.showAppSettingsAlert();
            }
        } else {
            // Get the current location of the device and set the position of the map.
            getDeviceLocation();
        }
    }

    /**
     * Asks the fused provider for its last location. On success with a non-null fix, it moves the
     * camera there at zoom 15. On failure, it uses mDefaultLocation at zoom 15 and hides the
     * my-location button.
     */
    private void getDeviceLocation() {
    /*
     * Get the best and most recent location of the device, which may be null in rare
     * cases when a location is not available.
     */
        try {
            if (mLocationPermissionGranted) {
                Task<Location> locationResult = mFusedLocationProviderClient.getLastLocation();
                locationResult.addOnCompleteListener(this, new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(@NonNull Task<Location> task) {
                        if (task.isSuccessful()) {
                            // Set the map's camera position to the current location of the device.
                            mLastKnownLocation = task.getResult();
                            try {
                                // A null result throws here; the exception is only printed, and
                                // the null check below skips the camera move.
                                Log.i("location", String.valueOf(mLastKnownLocation.getLatitude()) + " " + String.valueOf(mLastKnownLocation.getLongitude()));
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                            if (mLastKnownLocation != null) {
                                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                        new LatLng(mLastKnownLocation.getLatitude(),
                                                mLastKnownLocation.getLongitude()), DEFAULT_ZOOM));
                            }
                        } else {
                            Log.d(TAG, "Current location is null. Using defaults.");
                            Log.e(TAG, "Exception: %s", task.getException());
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mDefaultLocation, DEFAULT_ZOOM));

                            mMap.getUiSettings().setMyLocationButtonEnabled(false);
                        }
                    }
                });
            }
        } catch (SecurityException e) {
            // getLastLocation throws SecurityException if the permission was revoked after the
            // flag was set; the error is only logged.
            Log.e("Exception: %s", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Sets the flag at once when fine location is already granted; otherwise it starts the system
     * dialog, and onRequestPermissionsResult receives the answer.
     */
    private void getLocationPermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mLocationPermissionGranted = true;
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reset first, so a cancelled request (empty grantResults) or any other request code
        // leaves the flag false.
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
     * Turns the my-location layer and button on or off to match the permission flag. When
     * permission is missing, it clears the last location and asks again.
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
                mLastKnownLocation = null;
                getLocationPermission();
            }
        } catch (SecurityException e) {
            Log.e("Exception: %s", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Emits viewerExit while the socket is still connected, clears the stored id, and then removes
     * every listener before disconnecting so that no handler runs after destruction.
     */
    @Override
    protected void onDestroy() {
        try {
            socketId = mPrefs.getString("SOCKET_ID", "");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("socketId", socketId);
            mSocket.emit("viewerExit", jsonObject);
            mPrefs.edit().putString("SOCKET_ID", "").apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.off();
        mSocket.disconnect();
        super.onDestroy();
    }

    /**
     * Tells the server this viewer is leaving, using the id stored by identityAck, and clears that
     * id before finishing.
     */
    @Override
    public void onBackPressed() {
        try {
            socketId = mPrefs.getString("SOCKET_ID", "");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("socketId", socketId);
            mSocket.emit("viewerExit", jsonObject);
            mPrefs.edit().putString("SOCKET_ID", "").apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

}
