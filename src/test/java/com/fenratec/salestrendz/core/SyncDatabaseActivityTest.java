/*
 * Tests the first master-data download screen under Robolectric, with a local backend started
 * fresh for each test, checking what lands in SQLite and shared preferences and which screen opens
 * next. Each test first creates a session for one phone number through the backend and then builds
 * SyncDatabaseActivity. Because the syncs finish on other threads, tests then wait for a started
 * screen or a preference value before asserting. The cases are a normal first sync, a large
 * product catalogue, no network, a retry counter already at its limit, and a revoked token.
 */
package com.fenratec.salestrendz.core;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.NewLoginActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SyncDatabaseActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.model.OrganizationModel;
import com.fenratec.salestrendz.testutil.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.fenratec.salestrendz.core.CoreSupport.app;
import static com.fenratec.salestrendz.core.CoreSupport.await;
import static com.fenratec.salestrendz.core.CoreSupport.notStarted;
import static com.fenratec.salestrendz.core.CoreSupport.prefs;
import static com.fenratec.salestrendz.core.CoreSupport.session;
import static com.fenratec.salestrendz.core.CoreSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A4 first master-data download (SyncDatabaseActivity) and W1 the sync threads of NewSyncDatabase.
 * (A5, the hand-off to the home of each role, is in StartChainTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class SyncDatabaseActivityTest {

    /**
     * A new backend per test; tests change its store before building the screen so the sync
     * downloads the changed data.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Runs before the backend starts, so each test begins from CoreSupport's reset state and
        // not from the previous test's preferences or database.
        CoreSupport.reset();
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, so the next test can start its own
        // backend.
        backend.stop();
    }

    /**
     * Counts a table's rows in the app's SQLite database. COUNT(*) always returns exactly one row,
     * so moveToFirst lands on it and an empty table gives 0. The name is pasted into the SQL, so
     * callers pass literal table names.
     */
    private static int rows(String table) {
        try (Cursor c = DatabaseHandler.getInstance(app()).getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * Names of the stored organisations in the order getOrganizationLists returns them, or an
     * empty list when none are stored, which the offline and rejected-token tests rely on.
     */
    private static List<String> organisations() {
        List<String> names = new ArrayList<>();
        for (OrganizationModel org : DatabaseHandler.getInstance(app()).getOrganizationLists()) {
            names.add(org.getOrg_name());
        }
        return names;
    }

    @Test
    public void theFirstSyncFillsSqliteAndOpensTheHomeOfTheSalesman() throws Exception {
        session(backend, "9000000004");
        Robolectric.buildActivity(SyncDatabaseActivity.class).setup();

        // NewSyncDatabase reopens the sync screen when its gating syncs are done.
        Intent again = started(SyncDatabaseActivity.class, 20000);
        // The last gating sync may hand over just before the others have counted themselves.
        await(() -> prefs().getInt("PREF_SYNC_COUNT", 0) >= 7, 5000);
        // Checked only once the sync count has reached 7, so the organisation, activity and
        // customer-type tables are already written.
        assertTrue(organisations().contains("Bengaluru Region"));
        assertTrue(rows("Table_activity_master") > 0);
        assertEquals(backend.store().table("customer_types").size(), DatabaseHandler.getInstance(app()).getCustomerType().size());

        // The second pass of the screen, built from the intent the finished syncs sent, is the one
        // that hands off to MainActivity and finishes itself.
        SyncDatabaseActivity screen = Robolectric.buildActivity(SyncDatabaseActivity.class, again).setup().get();
        started(MainActivity.class, 5000);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theSyncScreenReopensOnlyOnceALargeCatalogueIsStored() throws Exception {
        session(backend, "9000000004");
        // A company with 500 more products: its product list is the slowest of the first syncs.
        com.google.gson.JsonObject product = backend.store().table("products").get(0);
        // Adds copies of the first product with ids 1001 to 1500 and unique SKUs and names, so the
        // store holds 500 more products than before.
        for (int i = 1; i <= 500; i++) {
            com.google.gson.JsonObject more = stubs.server.Store.copy(product);
            more.addProperty("prod_id", 1000 + i);
            more.addProperty("sku", "SKU-" + i);
            more.addProperty("prod_name", "Item " + i);
            backend.store().insert("products", more);
        }
        Robolectric.buildActivity(SyncDatabaseActivity.class).setup();

        started(SyncDatabaseActivity.class, 60000);
        // Equal counts show the screen reopened only after every product row was stored, not after
        // a partial page.
        assertEquals(backend.store().table("products").size(), rows("Table_Product"));
    }

    @Test
    public void offlineTheSyncWaitsForARetry() throws Exception {
        session(backend, "9000000004");
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection before the screen starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        SyncDatabaseActivity screen = Robolectric.buildActivity(SyncDatabaseActivity.class).setup().get();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_syn).getVisibility());
        // No sync has counted itself against the 8 the screen shows.
        assertEquals("0 / 8", ((TextView) screen.findViewById(R.id.txt_sync_count)).getText().toString());
        // The failed attempt still counts as one loop, which the sixteen-tries test builds on.
        assertEquals(1, prefs().getInt("PREF_SYNC_LOOP_COUNT", 0));
        assertTrue(organisations().isEmpty());
    }

    @Test
    public void afterSixteenTriesTheSessionIsDroppedForANewLogin() throws Exception {
        session(backend, "9000000004");
        // Presets the loop counter to 16 before the screen starts, so the limit applies on the
        // very first run.
        prefs().edit().putInt("PREF_SYNC_LOOP_COUNT", 16).apply();
        Robolectric.buildActivity(SyncDatabaseActivity.class).setup();

        started(NewLoginActivity.class, 5000);
        assertFalse(prefs().getBoolean("ISLOGIN", false));
        assertFalse(prefs().contains("TOKEN"));
    }

    @Test
    public void aRejectedTokenLeavesTheGatingSyncsUndoneAndTheScreenInPlace() throws Exception {
        // session returns the token it created, and the backend then rejects it on every call.
        backend.store().revokeToken(session(backend, "9000000004"));
        Robolectric.buildActivity(SyncDatabaseActivity.class).setup();

        // Every gating sync, the custom-field one included, waits for a retry (that one stores its
        // empty timestamp once it has had its answer).
        await(() -> prefs().contains("timestamp_Add_Account_Label"), 10000);
        // Gives the other sync threads time to write any flag before the asserts check that none
        // was set.
        Thread.sleep(500);
        assertFalse(prefs().getBoolean("Account_label", false));
        assertFalse(prefs().getBoolean("organization_api_api", false));
        assertFalse(prefs().getBoolean("customer_type_master_api", false));
        assertTrue(organisations().isEmpty());
        assertTrue(notStarted(SyncDatabaseActivity.class));
    }
}
