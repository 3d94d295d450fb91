/*
 * readLocation takes the current position, and an address line when Geocoder can supply one, into
 * fields that the label shows. It runs on open and on refresh. submit posts those fields, with the
 * account, the lead and the running visit from preferences, on a background thread. On success,
 * onSubmitted writes the same coordinates and address to the local account, logs a Geo Location
 * entry in the activity tracker, and finishes with result 1.
 */
package com.fenratec.salestrendz;

import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Service.LocationTracker;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.completedActivity.VisitTrackerModel;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Marks the visited account's location at the current position (visit activity 11): posts it to
 * account/geolocation/add and stores it on the local account, which unlocks the visit's other
 * activities when the company makes geolocation mandatory.
 */
public class AddGeoLocationActivity extends AppCompatActivity {

    private SharedPreferences mPRefs;
    private TextView txt_location;
    private Button btn_submit;
    /**
     * Start at 0 and keep the last good reading; 0 for both means there is no reading yet.
     */
    private double latitude, longitude;
    private String address = "";
    private int account_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_geo_location);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        account_id = getIntent().getIntExtra("account_id", 0);
        ((TextView) findViewById(R.id.txt_name)).setText(getIntent().getStringExtra("name"));
        txt_location = findViewById(R.id.txt_location);
        btn_submit = findViewById(R.id.btn_submit);
        findViewById(R.id.btn_refresh).setOnClickListener(v -> readLocation());
        btn_submit.setOnClickListener(v -> submit());
        // Read once on open; the refresh button reads again.
        readLocation();
    }

    private void readLocation() {
        LocationTracker locationTracker = new LocationTracker(this, this);
        // If the device has location off, or the app lacks permission, an alert opens and the
        // previous coordinates and address stay as they were.
        if (!locationTracker.canGetLocation()) {
            locationTracker.showSettingsAlert();
        } else if (!locationTracker.canAppGetLocation()) {
            locationTracker.showAppSettingsAlert();
        } else {
            latitude = locationTracker.getLatitude();
            longitude = locationTracker.getLongitude();
            // Cleared so that an older address is never shown beside new coordinates.
            address = "";
            try {
                // At most one result is asked for. Any failure, such as no geocoder service or no
                // network, leaves the address empty.
                List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                if (addresses != null && addresses.size() > 0 && addresses.get(0).getAddressLine(0) != null) {
                    address = addresses.get(0).getAddressLine(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The label is always rewritten, so before any reading it shows "0.0, 0.0".
        txt_location.setText(latitude + ", " + longitude + (address.isEmpty() ? "" : "\n" + address));
    }

    private void submit() {
        // Only both exactly 0 counts as no reading; a real position on one axis passes.
        if (latitude == 0 && longitude == 0) {
            Toast.makeText(this, "Location not found, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Utils.isOnline(this)) {
            Utils.noInternetDialog(this);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("account_id", String.valueOf(account_id));
        // A missing lead_id extra is sent as "0".
        params.put("lead_id", String.valueOf(getIntent().getIntExtra("lead_id", 0)));
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        // The address may be empty when geocoding found nothing.
        params.put("address", address);
        params.put("logged_in_userid", mPRefs.getString("USER_ID", ""));
        params.put("comp_id", mPRefs.getString("COMPANY_ID", ""));
        params.put("visit_id", mPRefs.getString("Visit_in_id", ""));
        params.put("visit_intime", mPRefs.getString("Visit_in_Time", ""));
        params.put("type", mPRefs.getString("Visit_in_Type", ""));
        // Disabled until the reply arrives, so the location can't be posted twice; onSubmitted
        // re-enables it.
        btn_submit.setEnabled(false);
        new Thread(() -> {
            // The blocking request runs off the main thread, and the reply comes back through
            // runOnUiThread.
            String response = WebAccess.executePostRequest("account/geolocation/add", params, mPRefs.getString("TOKEN", ""));
            runOnUiThread(() -> onSubmitted(response));
        }).start();
    }

    private void onSubmitted(String response) {
        btn_submit.setEnabled(true);
        try {
            JSONObject object = new JSONObject(response);
            // A reply without response.message goes to the catch before success is even read.
            String message = object.getJSONObject("response").getString("message");
            if (object.getBoolean("success")) {
                DatabaseHandler db = DatabaseHandler.getInstance(getApplicationContext());
                // The local account gets the same values that were sent, as text, so it matches
                // the server without a reload.
                db.updateAccountLatLong(account_id, String.valueOf(latitude), String.valueOf(longitude), address);
                VisitTrackerModel visitTrackerModel = new VisitTrackerModel();
                visitTrackerModel.name = "Geo Location";
                visitTrackerModel.value = "";
                visitTrackerModel.time = Utils.getUTCTime();
                visitTrackerModel.user_id = Integer.valueOf(mPRefs.getString("USER_ID", "0"));
                db.addActivityTracker(visitTrackerModel, mPRefs.getString("COMPANY_ID", ""));
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                // Result code 1 tells the caller that the location was saved.
                setResult(1);
                finish();
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong try again", Toast.LENGTH_SHORT).show();
        }
    }
}
