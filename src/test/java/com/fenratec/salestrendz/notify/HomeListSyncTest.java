package com.fenratec.salestrendz.notify;

import android.content.ComponentName;
import android.content.Intent;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.SyncDatabaseActivity;
import com.fenratec.salestrendz.testutil.RealTabHost;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.fenratec.salestrendz.notify.NotifySupport.prefs;
import static com.fenratec.salestrendz.notify.NotifySupport.session;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    /** The next activity of the given class the app started (others passed over). */
    private static Intent started(Class<?> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && new ComponentName(RuntimeEnvironment.getApplication(), type).equals(next[0].getComponent()), 20000);
        return next[0];
    }

    @Test
    public void theHomeScreenSyncsCustomersAndRoutes() throws Exception {
        // The first sync the login opens; once its later syncs (categories, products, order settings)
        // are in too, the sync screen it reopened hands over to the home.
        Robolectric.buildActivity(SyncDatabaseActivity.class).setup();
        Intent again = started(SyncDatabaseActivity.class);
        Backend.waitFor(() -> prefs().getBoolean("product_category_api", false) && prefs().getBoolean("product_api", false)
                && prefs().getBoolean("order_setting_api", false), 20000);
        Robolectric.buildActivity(SyncDatabaseActivity.class, again).setup();
        Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();

        Backend.waitFor(() -> prefs().getBoolean("customer_api", false) && prefs().getBoolean("route_api", false), 20000);
        DatabaseHandler db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(db.CheckIdAvailableinCustomer(101));
        assertTrue(db.CheckIdAvailableRoute(1));
    }
}
