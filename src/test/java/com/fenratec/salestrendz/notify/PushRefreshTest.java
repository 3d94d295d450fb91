/*
 * Sends pushes of several types through NotifySupport.push for a logged-in user and checks their
 * effects in SQLite, in the preferences and in local broadcasts. setUp registers a receiver for
 * insert_route, pushNotification and price_list_change that records each action name in
 * broadcasts, so tests can see which ones fired. Methods run in name order, and the QueuedJobs
 * shadow holds sync jobs until a test runs them with QueuedJobs.run() after Utils.CallServiceSyc.
 */
package com.fenratec.salestrendz.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Service_Syc;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.customers.CustomersTestBase;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.testutil.QueuedJobs;
import com.fenratec.salestrendz.testutil.RealTabHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.fenratec.salestrendz.notify.NotifySupport.prefs;
import static com.fenratec.salestrendz.notify.NotifySupport.push;
import static com.fenratec.salestrendz.notify.NotifySupport.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * T4/W4 push-driven refresh: an account push fetches the account (app/getAccountDetails) into
 * SQLite with its organisation and route links, so that it shows in the home's customer list; a
 * route push fetches the route (route/edit/form) into SQLite and tells the open lists; a remove
 * push deletes it; a re-check-in push checks the user in again; a price list change marks
 * the catalogue for reloading; a malformed push changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(shadows = {QueuedJobs.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class PushRefreshTest {

    private Backend backend;
    private DatabaseHandler db;
    // Filled by the receiver registered in setUp; JUnit makes a new instance per test, so each
    // test starts with an empty list.
    private final List<String> broadcasts = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        backend = Backend.start();
        session(backend, "9000000003");
        db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter("insert_route");
        filter.addAction("pushNotification");
        filter.addAction("price_list_change");
        // Registered through LocalBroadcastManager, so only broadcasts sent locally inside the app
        // are recorded.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(receiver, filter);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    // Run first (names in order), while the application is still the one created before the stand-in started.
    @Test
    public void aCustomerAccountPushShowsTheAccountInTheCustomerList() throws Exception {
        // The home after the first account sync; then another user adds a customer on the server, and its push comes.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for customer_api means the home's own customer sync is finished before the
        // account sync starts.
        Backend.waitFor(() -> prefs().getBoolean("customer_api", false), 20000);
        // (the service's own stopService puts back the page counters an earlier test left in its static fields)
        Robolectric.buildService(Service_Syc.class).create().get().stopService(new Intent(RuntimeEnvironment.getApplication(), Service_Syc.class));
        // "FirstTime" queues the sync job, QueuedJobs.run executes it, and account_api together
        // with account 101 in SQLite mark the accounts as synced.
        Utils.CallServiceSyc("FirstTime");
        QueuedJobs.run();
        Backend.waitFor(() -> prefs().getBoolean("account_api", false) && db.getAccountDetails(101) != null, 20000);
        JsonObject added = JsonParser.parseString("{\"comp_id\":1,\"org_id\":1,\"cust_name\":\"Deepa Traders\",\"cust_type_id\":1,"
                + "\"route_id\":2,\"cust_status\":1,\"cust_cont_number\":\"9000000108\",\"hidden\":0,\"add_by\":2}").getAsJsonObject();
        // nextId picks the next free cust_id in the Backend, so the push names a customer that
        // exists only on the server until it is fetched.
        added.addProperty("cust_id", backend.store().nextId("customers", "cust_id"));
        backend.store().insert("customers", added);
        push("add_customer_account", added.get("cust_id").getAsString());

        Backend.waitFor(() -> db.getAccountDetails(added.get("cust_id").getAsInt()) != null, 10000);
        ListView customers = CustomersTestBase.tab(home, "Customer").getView().findViewById(R.id.listview);
        // The customer tab is polled with the main looper idled on each try so its list can
        // redraw; both the new customer and an existing one must show.
        Backend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return CustomersTestBase.shows(customers, "Deepa Traders") && CustomersTestBase.shows(customers, "Anita Stores");
        }, 10000);
    }

    @Test
    public void aRouteIsAddedThenRemoved() throws Exception {
        assertFalse(db.CheckIdAvailableRoute(2));

        // entity_id is a JSON object holding route_id; the last test shows that a plain "2" is
        // ignored.
        push("add_route", new JSONObject().put("route_id", 2));

        assertTrue(db.CheckIdAvailableRoute(2));
        assertTrue(broadcasts.contains("insert_route"));
        assertTrue(broadcasts.contains("pushNotification"));

        // remove_route takes the id as a plain string, unlike add_route.
        push("remove_route", "2");

        assertFalse(db.CheckIdAvailableRoute(2));
    }

    @Test
    public void aReCheckInPushChecksTheUserBackIn() throws Exception {
        push("recheck_in", "3");

        // The push sets both CHECK_IN and recheck_in_is_popview to true.
        assertTrue(prefs().getBoolean("CHECK_IN", false));
        assertTrue(prefs().getBoolean("recheck_in_is_popview", false));
    }

    @Test
    public void aPriceListChangeReloadsTheCatalogue() throws Exception {
        // The catalogue the app loaded itself after its first sync (SyncDatabaseActivity's handover).
        Utils.CallServiceSyc("FirstTime");
        QueuedJobs.run();
        // ow_product_list being true shows the catalogue was loaded, so the later check sees the
        // flag cleared rather than never set; reading it with true as the default makes a missing
        // key fail too.
        Backend.waitFor(() -> prefs().getBoolean("ow_product_list", false), 20000);

        // Extra top-level data keys: variantID carries a JSON array as a string, and pricelist_id
        // carries the list id.
        push("pricelist_change", "3", "variantID", "[12,15]", "pricelist_id", "3");

        assertFalse(prefs().getBoolean("ow_product_list", true));
        assertTrue(broadcasts.contains("price_list_change"));
    }

    @Test
    public void aRoutePushWithAPlainIdChangesNothing() throws Exception {
        push("add_route", "2");

        assertFalse(db.CheckIdAvailableRoute(2));
        // A size of 0 covers all three recorded actions, so a plain string id for add_route
        // neither stores a route nor sends any broadcast.
        assertEquals(0, broadcasts.size());
    }
}
