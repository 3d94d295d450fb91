/*
 * Runs once per process, before any activity, service or receiver. onCreate stores the instance
 * and context in statics, starts Firebase, builds dataService as a proxy and registers the
 * connectivity receiver; the static helpers rely on all of this. The sync service calls sync_data,
 * which starts the account syncs, the company settings thread, the brochure chain and the
 * notification chain. Each chain fetches one page per thread and starts a new thread for the next.
 * Progress lives in shared state: the static counters, and the preference flags and page numbers
 * the chains read and write.
 */
package com.fenratec.salestrendz.Custom;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.AddData;
import com.fenratec.salestrendz.Utills.Offline_Syc;
import com.fenratec.salestrendz.Utills.Service_Syc;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Utills.rest.RestApi;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import org.json.JSONException;

/**
 * The application object. It holds the app context for code without one, the shared Retrofit
 * service, the start counters of the background syncs and the syncs that push messages and the
 * sync service start: price lists (runnable8), brochures (runnableBrochure), notifications
 * (runnable15) and the account syncs of sync_data. It also tells open screens when the device
 * goes online or offline ("network_available" / "network_unavailable").
 */
public class MyApplication extends Application {

    private static final String TAG = "MyApplication";
    private static MyApplication mInstance;
    /**
     * Holds the application context, so keeping it in a static keeps no activity alive.
     */
    private static Context mContext;
    /**
     * Set when the application is created, so every caller shares one Retrofit service.
     */
    public static ApiService dataService;
    /**
     * Start counters of the paged syncs. Sign-out and a full resync set them back to 0.
     * start_brochure is the last brochure page stored by runnableBrochure.
     */
    public static int start_customer, start_supplier, start_salesman, start_route, start_order, start_brochure;
    /**
     * False once a screen that reports its pauses (the sync screen) has gone to the background.
     */
    private static boolean activityVisible;
    /**
     * Page size of the notification sync.
     */
    private static final int NOTIFICATION_PAGE_SIZE = 100;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mContext = getApplicationContext();
        // Reads the Firebase options from the app's resources; without them it returns null and
        // the push features stay off.
        FirebaseApp.initializeApp(this);
        // Each call goes through RetrofitInstance, so the service follows the server setting as it is then.
        dataService = (ApiService) java.lang.reflect.Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class},
                (proxy, method, args) -> method.invoke(RetrofitInstance.getRetrofitInstance().create(ApiService.class), args));

        // The receiver is not kept in a field, so it stays registered for the life of the process
        // and hears every connectivity change.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null when there is no default network. That counts
                // as offline here, as does a network that is not yet connected.
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                Intent networkIntent = new Intent(networkInfo != null && networkInfo.isConnected() ? "network_available" : "network_unavailable");
                // Sent through LocalBroadcastManager, so only receivers registered with it inside
                // this app get the online or offline notice.
                LocalBroadcastManager.getInstance(context).sendBroadcast(networkIntent);
                if (networkInfo != null && networkInfo.isConnected()) {
                    // back online: send what the screens saved meanwhile
                    Offline_Syc.start(context);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized MyApplication getApplication() {
        return mInstance;
    }

    public static Context getApplicatonctx() {
        return mContext;
    }

    /**
     * The application object of the given context.
     */
    public static MyApplication create(Context context) {
        // The cast holds while MyApplication is the app's declared Application class; otherwise it
        // throws ClassCastException.
        return (MyApplication) context.getApplicationContext();
    }

    /**
     * The Retrofit service of the paged lists (stock, activities, dashboard, schedules, forms).
     */
    public RestApi getRestApi() {
        // Creates a new RestApi from whatever getRetrofitInstance returns at that moment, so a
        // caller that keeps it keeps that instance's settings.
        return RetrofitInstance.getRetrofitInstance().create(RestApi.class);
    }

    /**
     * Records the screen the user opened in the crash log, so a crash report shows the screens
     * visited before it.
     */
    public void trackScreenView(String screenName) {
        // The screen name is also written to logcat under the MyApplication tag.
        Log.d(TAG, "screen " + screenName);
        FirebaseCrashlytics.getInstance().log("Screen: " + screenName);
    }

    /**
     * The home screen needs the device location for check-in and visits; asks for it when it has
     * not been granted yet. The answer goes to the activity's permission callback.
     */
    public static void check(Activity activity) {
        // Only fine location is checked. When it is missing, both fine and coarse are requested
        // with request code 1, which the activity's onRequestPermissionsResult receives.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    /**
     * The local account id of a customer, supplier or lead given its old id and type ("customer",
     * "supplier", "lead"); 0 when the account is not stored.
     */
    public static int getAccount_id(String cust_sup_id, String cust_sup_type) {
        return DatabaseHandler.getInstance(mContext).getAccountID(cust_sup_id, cust_sup_type);
    }

    /**
     * Starts or stops the background location tracking to match the stored check-in state.
     */
    public static void setBackGroundLocationstartSerivce() {
        Utils.setBackGroundLocationstartSerivce();
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    /**
     * The general sync run by the sync service. It starts every account sync that has not
     * finished yet (each one checks its own done flag and pages on by itself; once done, the route,
     * user and default mappings ask each time for the changes since their table's latest time), the
     * company settings and the price list mappings, then the brochures and notifications. An intent with
     * "user_type" (the user-to-account assignment changed) fetches the user mappings again from
     * the first page.
     */
    public static void sync_data(Intent intent) {
        SharedPreferences mPRefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Nothing starts when the user is logged out or offline; the next sync_data call tries
        // again.
        if (!mPRefs.getBoolean("ISLOGIN", false) || !Utils.isOnline(mContext)) {
            return;
        }
        // User_mapping_api is cleared before the user mapping call below, so that call passes no
        // last time and the user mappings load again from the start.
        if (intent.getBooleanExtra("user_type", false)) {
            mPRefs.edit().putBoolean("User_mapping_api", false).putInt("START_USER_MAPPING", 0).apply();
        }
        Service_Syc.getAccountList();
        Service_Syc.getAccountListsupplier();
        Service_Syc.getAccountListLead();
        Service_Syc.getAccountOrganationMappingList();
        Service_Syc.getAccountContactList();
        DatabaseHandler db = DatabaseHandler.getInstance(mContext);
        // Each done flag picks the argument. While the flag is false no last time is passed; once
        // it is true, the latest time stored in that mapping table is passed.
        Service_Syc.getAccountRouteMappingList(mPRefs.getBoolean("route_mapping_api", false) ? db.getAccountRouteMappingLastDateTable() : "");
        Service_Syc.getAccountUserMappingList(mPRefs.getBoolean("User_mapping_api", false) ? db.getUserMappingTable() : "");
        Service_Syc.getAccountDefaultMapping(mPRefs.getBoolean("Account_Default_mapping", false) ? db.getDefaultMappingTable() : "");
        Service_Syc.getProductCustSupOrgMappingList();
        // ACCOUNT_COMPANY_SETTING_API runs on its own thread, so sync_data does not wait for it.
        new Thread(Service_Syc.ACCOUNT_COMPANY_SETTING_API).start();
        // The brochure chain restarts from page 1 only while brochure_api is unset. Resetting
        // start_brochure first discards the page left by a chain that stopped on an error.
        if (!mPRefs.getBoolean("brochure_api", false)) {
            start_brochure = 0;
            new Thread(runnableBrochure).start();
        }
        // The notification chain starts on every sync, whether or not notification_api is set, and
        // resumes from the stored START_NOTIFICATION page.
        new Thread(runnable15).start();
    }

    /**
     * Price list sync, run when a price list is added. The price lists, their products, slabs and
     * mappings come with the company catalogue, so the catalogue is marked not loaded and the sync
     * service fetches it again company-wide.
     */
    public static Runnable runnable8 = new Runnable() {
        @Override
        public void run() {
            SharedPreferences mPRefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            if (mPRefs.getBoolean("ISLOGIN", false)) {
                mPRefs.edit().putBoolean("ow_product_list", false).apply();
                Intent sycServiceIntent = new Intent(mContext, Service_Syc.class);
                // These extras select the company-wide product sync, with maxCountValue 1000, for
                // the queued Service_Syc work.
                sycServiceIntent.putExtra("Product_SycService", true);
                sycServiceIntent.putExtra("maxCountValue", 1000);
                sycServiceIntent.putExtra("companywise", "company");
                Service_Syc.enqueueWork(mContext, sycServiceIntent);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("price_list_change"));
            }
        }
    };

    /**
     * Brochure sync: fetches the page after start_brochure and stores it; while pages remain it
     * starts itself again on a new thread. After the last page brochure_api is set and
     * start_brochure goes back to 0.
     */
    public static Runnable runnableBrochure = new Runnable() {
        @Override
        public void run() {
            SharedPreferences mPRefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            if (mPRefs.getBoolean("ISLOGIN", false)) {
                // start_brochure holds the last stored page, so the first run after the reset in
                // sync_data asks for page 1.
                int page = start_brochure + 1;
                String url = "brochure/lists?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "")
                        + "&org_id=" + mPRefs.getInt("ORGANISATION_ID", 0) + "&page=" + page;
                String strRes = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));
                // A null reply ends the chain without setting brochure_api, and so does a
                // JSONException below; start_brochure keeps the last stored page until sync_data
                // resets it.
                if (strRes != null) {
                    try {
                        // addBrochures stores the page and returns the last page number, which
                        // decides whether the chain goes on.
                        int lastPage = AddData.addBrochures(strRes, mPRefs, DatabaseHandler.getInstance(mContext), mContext);
                        start_brochure = page;
                        // With a last page of 3, the chain fetches pages 1, 2 and 3 on three
                        // threads. After page 3, start_brochure goes back to 0 and the flag is
                        // set.
                        if (page < lastPage) {
                            new Thread(runnableBrochure).start();
                        } else {
                            start_brochure = 0;
                            mPRefs.edit().putBoolean("brochure_api", true).apply();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Notification sync: fetches the logged-in user's notifications page by page (from
     * START_NOTIFICATION) into the local table that the bell count reads. After the last page
     * notification_api is set and START_NOTIFICATION goes back to 0.
     */
    public static Runnable runnable15 = new Runnable() {
        @Override
        public void run() {
            SharedPreferences mPRefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            if (mPRefs.getBoolean("ISLOGIN", false)) {
                // START_NOTIFICATION is a 0-based page number kept in the preferences, so a chain
                // that stops resumes from that page on the next sync.
                int page = mPRefs.getInt("START_NOTIFICATION", 0);
                String url = "user/mynotifications/get?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "")
                        + "&mdf_dt_time=" + mPRefs.getString("timestamp_notification", "") + "&date=&user_id=" + mPRefs.getString("USER_ID", "")
                        + "&pagenum=" + page + "&pagesize=" + NOTIFICATION_PAGE_SIZE;
                String strRes = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));
                // A null reply or a JSONException leaves START_NOTIFICATION at the failed page and
                // notification_api unset.
                if (strRes != null) {
                    try {
                        int totalRow = AddData.addNotificationData(strRes, mPRefs, DatabaseHandler.getInstance(mContext), mContext);
                        // totalRow is the row count the server reports. With 250 rows, page 0
                        // checks 100 < 250 and goes on, page 1 checks 200 < 250 and goes on, and
                        // page 2 checks 300 < 250 and finishes. With exactly 200 rows, page 1 is
                        // the last.
                        if ((page + 1) * NOTIFICATION_PAGE_SIZE < totalRow) {
                            mPRefs.edit().putInt("START_NOTIFICATION", page + 1).apply();
                            new Thread(runnable15).start();
                        } else {
                            mPRefs.edit().putBoolean("notification_api", true).putInt("START_NOTIFICATION", 0).apply();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
}
