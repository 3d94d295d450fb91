/*
 * Checks that the first sync, started from the login screens and handed over to MainActivity,
 * pages customers and routes into SQLite. setUp logs a user in with session, each test starts the
 * sync with LoginScreens.firstSync, then polls the customer_api and route_api preference flags as
 * done-markers before reading the database. The RealTabHost shadows let the home's tab host run
 * under Robolectric.
 */
package com.fenratec.salestrendz.notify;


import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.testutil.RealTabHost;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.testutil.LoginScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.fenratec.salestrendz.notify.NotifySupport.prefs;
import static com.fenratec.salestrendz.notify.NotifySupport.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * W3 paged list syncs of the home screen: the home the first sync hands over to pages the customers
 * and routes into SQLite until the last page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class HomeListSyncTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        backend = Backend.start();
        session(backend, "9000000003");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theHomeScreenSyncsCustomersAndRoutes() throws Exception {
        // The first sync the login opens, to the home it hands over to.
        LoginScreens.firstSync(null, MainActivity.class);

        // The sync finishes asynchronously, so both flags are polled for up to 20 seconds; reading
        // SQLite earlier could see a partial sync.
        Backend.waitFor(() -> prefs().getBoolean("customer_api", false) && prefs().getBoolean("route_api", false), 20000);
        DatabaseHandler db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(db.CheckIdAvailableinCustomer(101));
        assertTrue(db.CheckIdAvailableRoute(1));
    }

    @Test
    public void eachSyncedCustomerKeepsItsOwnRating() throws Exception {
        LoginScreens.firstSync(null, MainActivity.class);

        Backend.waitFor(() -> prefs().getBoolean("customer_api", false), 20000);
        DatabaseHandler db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
        // The stand-in's list entries carry ratings 4 and 3 (backend_seed.json).
        assertEquals(4f, db.getCustomerDetails(101).getCustomer_rating(), 0f);
        // Customers 101 and 102 are read back separately, so a rating copied from one list entry
        // onto another would fail; the 0f delta demands an exact float match.
        assertEquals(3f, db.getCustomerDetails(102).getCustomer_rating(), 0f);
    }
}
