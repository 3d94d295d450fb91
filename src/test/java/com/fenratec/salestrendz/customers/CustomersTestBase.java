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
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SyncDatabaseActivity;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Utills.Service_Syc;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.testutil.QueuedJobs;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;


import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the customer/supplier and people tests: a fresh stand-in, a signed-in user of
 * company 1 (organisation 1) in the preferences the login writes, location permission and a fix.
 */
@Config(shadows = QueuedJobs.class)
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
                .putInt("USER_TYPE_ID", user.get("user_type_id").getAsInt()).putInt("PREF_SYNC_COUNT", 0).putBoolean("ISLOGIN", true).apply();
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

    /**
     * The login's master-data download (activity, customer and supplier types, organisations...), as the login opens
     * the sync screen and the screen starts it.
     */
    protected void syncMasters() throws Exception {
        Robolectric.buildActivity(SyncDatabaseActivity.class).setup();
        // The flags the app itself waits for before reopening the sync screen (its shared count is
        // raised from several threads at once, so it is not waited on).
        Backend.waitFor(() -> prefs.getBoolean("organization_api_api", false) && prefs.getBoolean("activity_type_master_api", false)
                && prefs.getBoolean("customer_type_master_api", false) && prefs.getBoolean("supplier_type_master_api", false)
                && prefs.getBoolean("Visit_InLabel_api", false) && prefs.getBoolean("Visit_OutLabel_api", false)
                && prefs.getBoolean("Account_label", false), 20000);
    }

    /**
     * The first account sync (customer and supplier accounts, their organisation, user and default mappings, company
     * settings, catalogue): queued as the sync screen queues it when it hands the login over to the home screen, and
     * run as the job scheduler runs it. Queued here, not taken from the reopened sync screen: some tests sync accounts
     * without syncMasters or again later, and the screen hands over only at PREF_SYNC_COUNT >= 7, which the shared
     * count, raised from several threads without a lock, may fall short of.
     */
    protected DatabaseHandler syncAccounts() throws Exception {
        // Each test is a new process to the app: the service's own stopService puts back the page counters an
        // earlier test of this class left in its static fields.
        Robolectric.buildService(Service_Syc.class).create().get().stopService(new Intent(app, Service_Syc.class));
        Utils.CallServiceSyc("FirstTime");
        QueuedJobs.run();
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

    /**
     * Customer 101's catalogue as a visit opens it: the visit (as the customer list's Visit action opens it) and its
     * Order card, which shows the company's "Add Order" label once the first sync stored the order rights; its three
     * products loaded. The supplier is picked at the checkout.
     */
    protected ProductListActivity catalogueOf101() throws Exception {
        Backend.waitFor(() -> prefs.getBoolean("order_setting_api", false), 20000);
        com.fenratec.salestrendz.model.CustomerModel customer = new com.fenratec.salestrendz.model.CustomerModel();
        customer.setCust_id(101);
        customer.setAccount_id(101);
        customer.setCust_name("Anita Stores");
        customer.setCust_type_id(1);
        android.app.Activity visit = Robolectric.buildActivity(com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity.class,
                new Intent(app, com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity.class).putExtra("model", customer)
                        .putExtra("customerId", "101").putExtra("cust_sup_type", "customer").putExtra("cust_type_id", "1").putExtra("Visit_in_Type", "visit")).setup().get();
        RecyclerView activities = visit.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> activities.getAdapter() != null && activities.getAdapter().getItemCount() > 0 && !prefs.getString("Visit_in_id", "").isEmpty(), 10000);
        row(activities, R.id.tv_name, "Add order").findViewById(R.id.carview).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        while (!ProductListActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class, next).setup().get();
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
