package com.fenratec.salestrendz.customers;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Database.NewSyncDatabase;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Service_Syc;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;


import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the customer/supplier and people tests: a fresh stand-in, a signed-in user of
 * company 1 (organisation 1) in the preferences the login writes, location permission and a fix.
 */
public abstract class CustomersTestBase {

    protected Backend backend;
    protected SharedPreferences prefs;
    protected Application app;
    protected String token;

    protected void signIn(String mobile) throws Exception {
        AppState.reset();
        backend = Backend.start();
        token = backend.login(mobile);
        JsonObject user = backend.user(mobile);
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putString("TOKEN", token).putString("COMPANY_ID", "1")
                .putString("USER_ID", user.get("user_id").getAsString())
                .putString("USER_FNAME", user.get("user_fname").getAsString())
                .putString("USER_MOBILE_NO", mobile)
                .putInt("ORGANISATION_ID", 1).putString("ORGANISATION_NAME", "Bengaluru Region")
                .putInt("USER_TYPE_ID", user.get("user_type_id").getAsInt()).putBoolean("ISLOGIN", true).apply();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.9716);
        here.setLongitude(77.5946);
        here.setTime(System.currentTimeMillis());
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(locationManager).setProviderEnabled(provider, true);
            shadowOf(locationManager).setLastKnownLocation(provider, here);
        }
    }

    /** The login's master-data download (activity, customer and supplier types, organisations...). */
    protected void syncMasters() throws Exception {
        NewSyncDatabase.syncCount = () -> { };
        NewSyncDatabase.doBackground(app, prefs.getString("USER_ID", ""), "1", 1);
        // The flags the app itself waits for before leaving the sync screen (its shared count is
        // raised from several threads at once, so it is not waited on).
        Backend.waitFor(() -> prefs.getBoolean("organization_api_api", false) && prefs.getBoolean("activity_type_master_api", false)
                && prefs.getBoolean("customer_type_master_api", false) && prefs.getBoolean("supplier_type_master_api", false)
                && prefs.getBoolean("Visit_InLabel_api", false) && prefs.getBoolean("Visit_OutLabel_api", false)
                && prefs.getBoolean("Account_label", false), 20000);
    }

    /** The account sync service's passes: customer and supplier accounts and their organisation and user mappings. */
    protected DatabaseHandler syncAccounts() throws Exception {
        // The service keeps its page counters in static fields; stopping it (as sign-out does) resets them.
        Robolectric.buildService(Service_Syc.class).create().get().stopService(new android.content.Intent(app, Service_Syc.class));
        Service_Syc.getAccountList();
        Service_Syc.getAccountListsupplier();
        Service_Syc.getAccountOrganationMappingList();
        Service_Syc.getAccountUserMappingList("");
        DatabaseHandler db = DatabaseHandler.getInstance(app);
        Backend.waitFor(() -> prefs.getBoolean("account_api", false) && db.getAccountByAccountId(201, "1").name != null
                && db.getAccountByAccountId(101, "1").name != null, 20000);
        return db;
    }

    /** The staff home, waiting until its first list syncs (customers, routes, suppliers, users) are in SQLite. */
    protected MainActivity home() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.waitFor(() -> prefs.getBoolean("customer_api", false) && prefs.getBoolean("route_api", false)
                && prefs.getBoolean("supplier_api", false) && prefs.getBoolean("salesman_api", false), 20000);
        return home;
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /** Whether a TextView under view shows text (lays the view out first, so list rows exist). */
    protected static boolean shows(android.view.View view, String text) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return find(view, text);
    }

    private static boolean find(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (find(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Customer 101's catalogue from supplier 201, opened with the extras the visit's Order activity passes; its three products loaded. */
    protected ProductListActivity catalogueOf101() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", "101");
        map.put("user_name", "Anita Stores");
        map.put("selected_cust_type_id", "1");
        map.put("user_type", "customer");
        map.put("account_id", "101");
        map.put("supplier_id", "201");
        map.put("supplier_name", "Sunil Distributors");
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class, new Intent(app, ProductListActivity.class)
                .putExtra("selected_cust_type_id", 1).putExtra("map", map).putExtra("user_id", "101")
                .putExtra("user_type", "Anita Stores").putExtra("visit_id", "0").putExtra("callvisit", true).putExtra("visit_intime", "0")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyView);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 15000);
        return activity;
    }

    /** The row of list whose view id shows text (any case), after laying the list out. */
    protected static android.view.View row(RecyclerView list, int id, String text) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i);
            if (text.equalsIgnoreCase(((android.widget.TextView) row.findViewById(id)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Lets the main looper's clock run one frame, so views added or changed get laid out. */
    protected static boolean frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return true;
    }
}
