/*
 * Runs the launch screen: on every resume it checks the active network, and when connected reads
 * the installed version name and hands it with the shared preferences to a ForceUpdateAsync task,
 * otherwise it shows a toast and routes onward through callNextAct. callNextAct waits 1.5 seconds,
 * then opens SyncDatabaseActivity for a logged-in user whose stored app_version_code matches the
 * current version, or signs out and opens NewLoginActivity. Signing out wipes the default
 * preferences, resets the MyApplication start counters, clears the DatabaseHandler store and
 * deletes the Couchbase Lite database named by DATABASE_NAME.
 */
package com.fenratec.salestrendz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.Manager;
import com.couchbase.lite.android.AndroidContext;
import com.fenratec.salestrendz.Custom.ForceUpdateAsync;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.StaticData;
import com.fenratec.salestrendz.Utills.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;

public class SplashActivity extends AppCompatActivity {
    private SharedPreferences mPRefs;
    public static final String DATABASE_NAME = "cb-database";
    ForceUpdateAsync ayc;
    private DatabaseHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialize the static data
        StaticData.init(this);
        // The handler singleton is kept in a field because signout later uses it to clear the
        // local store.
        db = DatabaseHandler.getInstance(getApplicationContext());
        mPRefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());

        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            // Call For Force Update
            forceUpdate();
        } else {
            Toast.makeText(this, "Please Connect Internet...!", Toast.LENGTH_SHORT).show();
            callNextAct();
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Check Api Level For Font View Pump Call
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }


    public void forceCrash() {
        throw new RuntimeException("This is a crash");
    }

    public void forceUpdate() {
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The versionName is what ForceUpdateAsync receives as the current version.
        String currentVersion = packageInfo.versionName;
        // A second online check through Utils; when it reports offline this method does nothing
        // further, so no navigation is started from here.
        if (Utils.isOnline(SplashActivity.this)) {
            ayc = new ForceUpdateAsync(currentVersion, SplashActivity.this, mPRefs);
            ayc.execute();
        }
    }

    public void signOut() {
        String deviceToken = Settings.System.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Falls back to the device's ANDROID_ID when no UDID was stored.
        String udid = mPRefs.getString("UDID", deviceToken);

        String token = mPRefs.getString("TOKEN", "");
        String userid = mPRefs.getString("USER_ID", "");

        signout(udid, token, userid);
    }

    public void callForce() {
        forceUpdate();
    }

    public void callNextAct() {
        // All three must hold to skip login: ISLOGIN true, a non-empty stored app_version_code,
        // and a case-insensitive match with Utils.getVersionInfo; for example a stored "12"
        // against a current "12" goes to sync, while an empty value or "11" goes to login.
        if (mPRefs.getBoolean("ISLOGIN", false) && mPRefs.getString("app_version_code", "") != null &&
                !mPRefs.getString("app_version_code", "").isEmpty() && mPRefs.getString("app_version_code", "")
                .equalsIgnoreCase(Utils.getVersionInfo(SplashActivity.this))) {
            // The no-argument Handler posts to the current thread's looper, here the main thread,
            // after 1500 ms; finish() removes the splash so back does not return to it.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    Intent mainIntent = new Intent(getApplicationContext(), SyncDatabaseActivity.class);
                    startActivity(mainIntent);
                    finish();
                }
            }, 1500);

        } else {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    mPRefs.edit().putBoolean("ISLOGIN", false);
                    signOut();
                    Intent mainIntent = new Intent(getApplicationContext(), NewLoginActivity.class);
                    startActivity(mainIntent);
                    finish();
                }
            }, 1500);
        }
    }

    void signout(String udid, String token, String userid) {
        Utils.showProgressDialog(SplashActivity.this, "");
        // The background thread only posts a runnable back to the UI thread, so all of the
        // clearing below, including the database deletion, runs on the main thread while the
        // progress dialog is shown.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPRefs.edit().putBoolean("ISLOGIN", false).apply();
                        // clear() removes every key, so UDID, TOKEN, USER_ID and app_version_code
                        // are gone too and the next launch takes the login path.
                        mPRefs.edit().clear().apply();
                        MyApplication.start_customer = 0;
                        MyApplication.start_supplier = 0;
                        MyApplication.start_salesman = 0;
                        MyApplication.start_route = 0;
                        MyApplication.start_order = 0;
                        db.clearDatabase(SplashActivity.this);
                        Manager manager;
                        try {
                            // Create a new manager object
                            manager = new Manager(new AndroidContext(SplashActivity.this), Manager.DEFAULT_OPTIONS);
                            // Access an existing database
                            Database database = null;
                            // A failure creating the manager or opening or deleting the database
                            // is only printed; the dialog is still dismissed afterward because
                            // that call sits outside the try.
                            database = manager.getDatabase(DATABASE_NAME);
                            // Delete the database
                            database.delete();
                        } catch (IOException | CouchbaseLiteException e) {
                            e.printStackTrace();
                        }
                        Utils.dismissProgressDialog();
                    }
                });
            }
        });
        t.start();
    }

}
