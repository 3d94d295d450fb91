package com.fenratec.salestrendz.service.gps;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.fenratec.salestrendz.Utills.Utils;

/**
 * The home screen's link to the background location tracking. The tracking itself is
 * Utils.setBackGroundLocationstartSerivce (LocationManager updates while logged in and checked in,
 * stored in Table_Location and sent to extLocations); when the connection comes up, or drops, the
 * tracking is brought in line with the stored check-in state again.
 */
public class GPSLoggerServiceConnection implements ServiceConnection {
    private static final String TAG = GPSLoggerServiceConnection.class.getSimpleName();

    private final Context context;

    public GPSLoggerServiceConnection(Context context) {
        this.context = context;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d(TAG, "connected to " + name + " in " + context.getPackageName());
        Utils.setBackGroundLocationstartSerivce();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.d(TAG, "disconnected from " + name);
        Utils.setBackGroundLocationstartSerivce();
    }
}
