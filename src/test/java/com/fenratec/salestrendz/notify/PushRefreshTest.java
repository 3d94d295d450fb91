package com.fenratec.salestrendz.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.testutil.QueuedJobs;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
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

/**
 * T4/W4 push-driven refresh: an account push fetches the account (app/getAccountDetails) into
 * SQLite; a route push fetches the route (route/edit/form) into SQLite and tells the open lists; a
 * remove push deletes it; a re-check-in push checks the user in again; a price list change marks
 * the catalogue for reloading; a malformed push changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(shadows = QueuedJobs.class)
public class PushRefreshTest {

    private Backend backend;
    private DatabaseHandler db;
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
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(receiver, filter);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    // Run first (names in order), while the application is still the one created before the stand-in started.
    @Test
    public void aCustomerAccountPushStoresTheAccount() throws Exception {
        push("add_customer_account", "101");

        Backend.waitFor(() -> db.getAccountDetails(101) != null, 10000);
        assertEquals("Anita Stores", db.getAccountDetails(101).name);
    }

    @Test
    public void aRouteIsAddedThenRemoved() throws Exception {
        assertFalse(db.CheckIdAvailableRoute(2));

        push("add_route", new JSONObject().put("route_id", 2));

        assertTrue(db.CheckIdAvailableRoute(2));
        assertTrue(broadcasts.contains("insert_route"));
        assertTrue(broadcasts.contains("pushNotification"));

        push("remove_route", "2");

        assertFalse(db.CheckIdAvailableRoute(2));
    }

    @Test
    public void aReCheckInPushChecksTheUserBackIn() throws Exception {
        push("recheck_in", "3");

        assertTrue(prefs().getBoolean("CHECK_IN", false));
        assertTrue(prefs().getBoolean("recheck_in_is_popview", false));
    }

    @Test
    public void aPriceListChangeReloadsTheCatalogue() throws Exception {
        // The catalogue the app loaded itself after its first sync (SyncDatabaseActivity's handover).
        Utils.CallServiceSyc("FirstTime");
        QueuedJobs.run();
        Backend.waitFor(() -> prefs().getBoolean("ow_product_list", false), 20000);

        push("pricelist_change", "3", "variantID", "[12,15]", "pricelist_id", "3");

        assertFalse(prefs().getBoolean("ow_product_list", true));
        assertTrue(broadcasts.contains("price_list_change"));
    }

    @Test
    public void aRoutePushWithAPlainIdChangesNothing() throws Exception {
        push("add_route", "2");

        assertFalse(db.CheckIdAvailableRoute(2));
        assertEquals(0, broadcasts.size());
    }
}
