/*
 * Links a bound service's lifecycle and the dashboard's check-in broadcast to the stored location
 * data. Constructing the first instance registers a process-wide receiver that writes the check-in
 * position into DatabaseHandler while CHECK_IN is set. The connect and disconnect callbacks both
 * pass control to Utils.setBackGroundLocationstartSerivce.
 */
package com.fenratec.salestrendz.service.gps;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Constants;
import com.fenratec.salestrendz.Utills.Utils;

/**
 * The home screen's link to the background location tracking. The tracking itself is
 * Utils.setBackGroundLocationstartSerivce (LocationManager updates while logged in and checked in,
 * stored in Table_Location and sent to extLocations); when the connection comes up, or drops, the
 * tracking is brought in line with the stored check-in state again. The position of a check-in
 * (the dashboard's insert_tracking_location_Check_in broadcast) is kept as the first tracked point;
 * it is sent with the next fix.
 */
public class GPSLoggerServiceConnection implements ServiceConnection {
    private static final String TAG = GPSLoggerServiceConnection.class.getSimpleName();
    /**
     * Where the check-in receiver is registered: once for the process, by the first connection made.
     */
    private static LocalBroadcastManager registeredWith;

    private final Context context;

    public GPSLoggerServiceConnection(Context context) {
        this.context = context;
        // LocalBroadcastManager.getInstance returns one shared manager per application. Comparing
        // it with registeredWith makes later connections skip registering, so no duplicate
        // receivers insert the same point twice.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        if (registeredWith != manager) {
            registeredWith = manager;
            manager.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    // Without a location extra nothing is stored. The check-in flag is read at
                    // delivery time, so a broadcast that arrives after check-out is dropped.
                    Location location = intent.getParcelableExtra("location");
                    // Preferences and the database are reached through the application context,
                    // whichever connection registered the receiver.
                    Context app = MyApplication.getApplicatonctx();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
                    if (location != null && prefs.getBoolean("CHECK_IN", false)) {
                        // Missing preferences fall back to empty strings and 0. The time is taken
                        // now in UTC, not from the Location, and true is passed for every check-in
                        // point.
                        DatabaseHandler.getInstance(app).addLocation(location.getLatitude(), location.getLongitude(), "",
                                prefs.getString("USER_ID", ""), prefs.getString("USER_FNAME", ""), prefs.getString("COMPANY_ID", ""),
                                prefs.getInt("ORGANISATION_ID", 0), Utils.getUTCTime(), true, prefs.getInt("USER_TYPE_ID", 0));
                    }
                }
            }, new IntentFilter(Constants.INSERT_TRACKING_LOCATION_CHECK_IN));
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d(TAG, "connected to " + name + " in " + context.getPackageName());
        // Both callbacks make the same call, so tracking is checked again whether the service
        // appears or goes away.
        Utils.setBackGroundLocationstartSerivce();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.d(TAG, "disconnected from " + name);
        Utils.setBackGroundLocationstartSerivce();
    }
}
