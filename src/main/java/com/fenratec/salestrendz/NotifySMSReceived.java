/*
 * Shows a confirmation screen whose OK button, if the CHECK_IN preference is set, stores a recheck
 * flag and the intent's timestamp in preferences and calls Utils to start background location. It
 * then starts MyService_Event with action "EVENT" if that service is not already running. When not
 * checked in it shows a toast asking the user to check in, and both paths close the screen. A
 * static helper scans installed applications for a fixed package-name fragment.
 */
package com.fenratec.salestrendz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Utills.MyService_Event;
import com.fenratec.salestrendz.Utills.Utils;

import java.util.List;

public class NotifySMSReceived extends Activity {
    static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";
    public static final int NOTIFICATION_ID_RECEIVED = 4641;
    private static final String LOG_TAG = "SMSReceiver";
    private SharedPreferences mPRefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_confirm_layout);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(NotifySMSReceived.this);
        // Cleared on every creation, so the flag is true only after an OK press made while checked
        // in.
        mPRefs.edit().putBoolean("recheck_in_is_popview", false).apply();



        findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPRefs.getBoolean("CHECK_IN", false)) {
                    mPRefs.edit().putBoolean("recheck_in_is_popview",true).apply();
                    // Copies the "timestamp" extra given to this screen into preferences next to
                    // the flag.
                    mPRefs.edit().putString("recheckin_datetime",getIntent().getStringExtra("timestamp")).apply();

                    Utils.setBackGroundLocationstartSerivce();

                    // The running check keeps a second start request away from a service that is
                    // already active.
                    if (!Utils.isMyServiceRunning(MyApplication.getApplicatonctx(), MyService_Event.class)) {

                        // From API 26 on, services started from the background must use
                        // startForegroundService, and the started service must then promote itself
                        // to the foreground.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                            MyApplication.getApplicatonctx().startForegroundService(new Intent(NotifySMSReceived.this.getApplicationContext().getApplicationContext(), MyService_Event.class).setAction("EVENT"));
                        } else {

                            MyApplication.getApplicatonctx().startService(new Intent(NotifySMSReceived.this.getApplicationContext().getApplicationContext(), MyService_Event.class).setAction("EVENT"));
                        }
                    }


                } else {
                    Toast.makeText(NotifySMSReceived.this, "Please check in ", Toast.LENGTH_SHORT).show();
                }

                // Runs on both branches, so the screen always closes after OK.
                finish();
            }
        });

    }


    /**
     * Logs the full installed-application list, then returns true at the first package whose name
     * contains the fixed fragment; false if none does.
     */
    public static boolean appInstalledOrNot(Context context, String uri) {
        List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(0);
        Log.d("productList List Data ", new GsonBuilder().create().toJsonTree(packages).getAsJsonArray().toString());
        System.out.println("vvvv " + packages.toString());


        Log.d("productList List Data ", packages.toString());
        for (ApplicationInfo appInfo : packages) {

            // Guards against entries that report no package name before the contains check.
            if (null != appInfo.packageName) {
                if (appInfo.packageName.contains("com.fenratec.salestrendz.tracking")) {
                    System.out.println("appInfo.packageName "+appInfo.packageName);
                    return true;
                }
            }

        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
