/*
 * Edits two background-tracking values that are kept as strings in the default shared preferences:
 * the logging interval in seconds and the minimum distance in metres. The fields start from the
 * saved value or the Constants default. Save checks both and writes them together. Users whose
 * stored USER_TYPE_ID is 3 or lower also get a button to the manager live map.
 */
package com.fenratec.salestrendz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Utills.Constants;

/**
 * Settings of the live tracking: how often (seconds) and after how many metres the background
 * tracking records a fix (the values Utils.setBackGroundLocationstartSerivce reads when it starts),
 * and, for admins and managers, the live map of the checked-in sales reps.
 */
public class LiveTrackingSettingActivity extends AppCompatActivity {

    SharedPreferences mPRefs;
    EditText edt_interval, edt_min_distance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_tracking_setting);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        edt_interval = findViewById(R.id.edt_interval);
        edt_min_distance = findViewById(R.id.edt_min_distance);
        // The values are stored as strings, so they go into the fields unchanged, with the
        // Constants defaults used when nothing is saved.
        edt_interval.setText(mPRefs.getString(Constants.KEY_GPS_LOGGING_INTERVAL, Constants.VAL_GPS_LOGGING_INTERVAL));
        edt_min_distance.setText(mPRefs.getString(Constants.KEY_GPS_LOGGING_MIN_DISTANCE, Constants.VAL_GPS_LOGGING_MIN_DISTANCE));
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        Button btn_live_map = findViewById(R.id.btn_live_map);
        // A missing USER_TYPE_ID reads as 1, so the map button shows unless a type above 3 is
        // stored.
        btn_live_map.setVisibility(mPRefs.getInt("USER_TYPE_ID", 1) <= 3 ? View.VISIBLE : View.GONE);
        btn_live_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LiveTrackingSettingActivity.this, ManagerLiveTrackingActivity.class));
            }
        });
    }

    /**
     * Checks the interval before the distance and stops at the first bad field, so nothing is
     * saved unless both pass.
     */
    void save() {
        String interval = edt_interval.getText().toString().trim();
        String distance = edt_min_distance.getText().toString().trim();
        // isDigitsOnly is true for an empty string, hence the separate isEmpty check. "30" passes,
        // while "-5" or "2.5" fail.
        if (TextUtils.isEmpty(interval) || !TextUtils.isDigitsOnly(interval)) {
            edt_interval.setError("Enter the seconds between two fixes");
            return;
        }
        if (TextUtils.isEmpty(distance) || !TextUtils.isDigitsOnly(distance)) {
            edt_min_distance.setError("Enter the metres between two fixes");
            return;
        }
        // Both keys go into one editor and are applied together, so either both values change or
        // neither does.
        mPRefs.edit().putString(Constants.KEY_GPS_LOGGING_INTERVAL, interval)
                .putString(Constants.KEY_GPS_LOGGING_MIN_DISTANCE, distance).apply();
        Toast.makeText(this, "Live tracking setting saved", Toast.LENGTH_SHORT).show();
    }
}
