/*
 * Runs a full resync of a staff user from the More tab and checks the state before and after it.
 * Each test starts from a fresh CoreSupport state and a new Backend, which is stopped afterwards.
 * The test first drives the first sync to MainActivity and waits for the route, supplier and
 * salesman lists. It then confirms the refresh dialog and checks that SyncDatabaseActivity starts
 * with local data and sync flags cleared but the login kept. Finally it replays the first sync and
 * waits for every list to arrive again.
 */
package com.fenratec.salestrendz.core;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;


import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SyncDatabaseActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.testutil.RealTabHost;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.testutil.LoginScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.fenratec.salestrendz.core.CoreSupport.app;
import static com.fenratec.salestrendz.core.CoreSupport.await;
import static com.fenratec.salestrendz.core.CoreSupport.prefs;
import static com.fenratec.salestrendz.core.CoreSupport.session;
import static com.fenratec.salestrendz.core.CoreSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A10 manual full resync from the More tab: after the confirmation the local data, the sync flags
 * and the list timestamps are cleared, the session stays and the first sync runs again; the home
 * then fills its lists anew.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class ResyncTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Reset comes before the Backend starts so that prefs and database rows from an earlier
        // test cannot leak into this one.
        CoreSupport.reset();
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theRefreshOfTheMoreTabStartsTheFirstSyncAgain() throws Exception {
        session(backend, "9000000002");
        // A null intent here starts the chain from the current session; the call returns the home
        // the first sync hands over to.
        MainActivity home = LoginScreens.firstSync(null, MainActivity.class);
        DatabaseHandler db = DatabaseHandler.getInstance(app());
        // This is the baseline: organisations exist now, so the empty list after the refresh
        // proves the resync cleared them.
        assertFalse(db.getOrganizationLists().isEmpty());
        // Route 1 must be stored before the refresh, or the later check that it is absent would
        // pass without proving anything.
        await(() -> prefs().getBoolean("route_api", false) && prefs().getBoolean("supplier_api", false) && prefs().getBoolean("salesman_api", false), 20000);
        // Tab index 4 is More; its refresh button exists only once the tab's screen is attached,
        // hence the wait that follows.
        MainActivity.mFragmentTabHost.setCurrentTab(4);
        await(() -> home.findViewById(R.id.ib_refresh) != null, 5000);
        home.findViewById(R.id.ib_refresh).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent sync = started(SyncDatabaseActivity.class, 5000);
        assertTrue(db.getOrganizationLists().isEmpty());
        assertFalse(db.CheckIdAvailableRoute(1));
        // The default is true, so this fails only if ISLOGIN was stored as false.
        assertTrue(prefs().getBoolean("ISLOGIN", true));
        // The default -1 means the counter must be present and reset to exactly 0.
        assertEquals(0, prefs().getInt("PREF_SYNC_COUNT", -1));
        // With a true default, each of these flags must have been written back as false, not just
        // removed.
        assertFalse(prefs().getBoolean("organization_api_api", true));
        assertFalse(prefs().getBoolean("Account_label", true));
        // The stored token still resolves to the same user on the server, so the session survived
        // the resync.
        assertEquals(backend.store().userByToken(prefs().getString("TOKEN", "")).get("user_number").getAsString(), "9000000002");

        // The first sync hands over to the home, whose list syncs ask for every rep, route and supplier again.
        LoginScreens.firstSync(sync, MainActivity.class);
        await(() -> prefs().getBoolean("route_api", false) && prefs().getBoolean("supplier_api", false) && prefs().getBoolean("salesman_api", false), 20000);
        assertTrue(db.CheckIdAvailableRoute(1));
        assertTrue(db.CheckIdAvailableinSupplier(201));
        assertTrue(db.CheckIdAvailableSalesman(4));
    }
}
