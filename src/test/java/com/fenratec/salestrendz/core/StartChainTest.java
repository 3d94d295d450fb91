/*
 * Walks the whole start chain of each role: splash, mobile number, OTP, first sync and home.
 * startAndLogIn builds each screen from the intent its predecessor started and fills in the
 * inputs. It reads the OTP from the Backend's store for the same number and returns the home
 * activity of the expected class. The tab helpers then read tab titles, tap every tab, and find
 * which fragment a tab's container shows. Together these check the tab set, every tab working, and
 * the synced organisations for each staff type. Supplier and customer users get
 * CustomerMainActivity showing their first name.
 */
package com.fenratec.salestrendz.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import com.chaos.view.PinView;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.NewLoginActivity;
import com.fenratec.salestrendz.NextLoginActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SplashActivity;
import com.fenratec.salestrendz.SyncDatabaseActivity;
import com.fenratec.salestrendz.customer_menu.CustomerMainActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Fragment.RouteFragment;
import com.fenratec.salestrendz.Fragment.SalesManFragment;
import com.fenratec.salestrendz.Fragment.SupplierAccountFragment;
import com.fenratec.salestrendz.model.OrganizationModel;
import com.fenratec.salestrendz.testutil.RealTabHost;
import com.fenratec.salestrendz.testutil.ShadowFirebaseInstanceId;
import com.fenratec.salestrendz.testutil.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.fenratec.salestrendz.core.CoreSupport.app;
import static com.fenratec.salestrendz.core.CoreSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The whole start chain from the launcher: splash, number, OTP the stand-in issued, first sync,
 * and A5 the home screen of each role (staff types 1-4 get MainActivity with their bottom tabs,
 * each of which can be tapped; the supplier and customer users CustomerMainActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class StartChainTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        CoreSupport.reset();
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    // Titles are read from each tab view's title TextView in tab order; the staff-home tests
    // compare the list against the expected titles.
    private static List<String> tabs(MainActivity home) {
        FragmentTabHost host = home.findViewById(R.id.tabhost);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < host.getTabWidget().getTabCount(); i++) {
            tabs.add(((TextView) host.getTabWidget().getChildTabViewAt(i).findViewById(R.id.title)).getText().toString());
        }
        return tabs;
    }

    /** On the 320x470 window every bottom tab shows, has a size and is selected by a tap (last to first). */
    private static void everyTabTaps(MainActivity home) {
        TabWidget tabs = MainActivity.mFragmentTabHost.getTabWidget();
        // Going from the last tab down to the first moves every tap to a different tab, and the
        // loop ends back on tab 0.
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            View tab = tabs.getChildTabViewAt(i);
            // A tab that is hidden or laid out with zero width or height could not be tapped by a
            // user, so such a tab fails with its index.
            assertTrue("tab " + i, tab.isShown() && tab.getWidth() > 0 && tab.getHeight() > 0);
            tab.performClick();
            // The tab change is posted, so the looper must run before the current tab is read.
            ShadowLooper.idleMainLooper();
            assertEquals(i, MainActivity.mFragmentTabHost.getCurrentTab());
        }
    }

    /** Selects the tab and returns the screen its container shows. */
    private static Fragment shownIn(MainActivity home, int tab) {
        MainActivity.mFragmentTabHost.setCurrentTab(tab);
        ShadowLooper.idleMainLooper();
        // Each tab's fragment is only a container; the screen itself sits in that container's
        // child manager under container_framelayout.
        Fragment container = home.getSupportFragmentManager().findFragmentByTag(MainActivity.mFragmentTabHost.getCurrentTabTag());
        return container.getChildFragmentManager().findFragmentById(R.id.container_framelayout);
    }

    /** From the splash screen to the home screen the first sync hands over to. */
    private <T extends Activity> T startAndLogIn(String mobile, Class<T> home) throws Exception {
        // Without a session the splash starts the login, whose intent is captured on the next
        // line.
        Robolectric.buildActivity(SplashActivity.class).setup();
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, started(NewLoginActivity.class, 10000)).setup().get();
        ((EditText) login.findViewById(R.id.edt_mobile_no)).setText(mobile);
        login.findViewById(R.id.btn_next).performClick();

        NextLoginActivity pin = Robolectric.buildActivity(NextLoginActivity.class, started(NextLoginActivity.class, 10000)).setup().get();
        ((PinView) pin.findViewById(R.id.pinView)).setText(backend.store().lastOtp(mobile));
        pin.findViewById(R.id.btn_signin).performClick();

        // The sync screen is started twice: first by the sign-in and then again once its gating
        // syncs finish. The second wait is longer because it covers the downloads.
        Robolectric.buildActivity(SyncDatabaseActivity.class, started(SyncDatabaseActivity.class, 10000)).setup();
        Robolectric.buildActivity(SyncDatabaseActivity.class, started(SyncDatabaseActivity.class, 20000)).setup();
        // The reopened sync screen starts the home of the role's class, which is built from that
        // intent.
        Intent homeIntent = started(home, 10000);
        return Robolectric.buildActivity(home, homeIntent).setup().get();
    }

    @Test
    public void aSalesmanLandsOnTheStaffHomeWithTheSyncedOrganisations() throws Exception {
        MainActivity home = startAndLogIn("9000000004", MainActivity.class);

        assertEquals(Arrays.asList("Dashboard", "Customer", "Distributor", "Route", "More"), tabs(home));
        everyTabTaps(home);
        // On the salesman's home, tab 2 (Distributor) shows the supplier list and tab 3 shows the
        // routes.
        assertTrue(shownIn(home, 2) instanceof SupplierAccountFragment);
        assertTrue(shownIn(home, 3) instanceof RouteFragment);

        List<String> organisations = new ArrayList<>();
        for (OrganizationModel org : DatabaseHandler.getInstance(app()).getOrganizationLists()) {
            organisations.add(org.getOrg_name());
        }
        // Exactly one organisation must be stored after the first sync.
        assertEquals(Arrays.asList("Bengaluru Region"), organisations);
    }

    @Test
    public void everyOtherRoleLandsOnTheHomeOfItsType() throws Exception {
        // Each row holds a mobile number followed by the tab titles its home must show.
        String[][] roles = {{"9000000001", "Dashboard", "Customer", "Salesman", "Distributor", "More"},
                {"9000000002", "Dashboard", "Customer", "Salesman", "Distributor", "More"},
                {"9000000003", "Dashboard", "Customer", "Salesman", "Distributor", "More"}};
        for (String[] role : roles) {
            // Clearing prefs drops the previous role's session so the splash sends the next number
            // to login.
            CoreSupport.prefs().edit().clear().commit();
            MainActivity home = startAndLogIn(role[0], MainActivity.class);
            assertEquals(role[0], Arrays.asList(role).subList(1, role.length), tabs(home));
            everyTabTaps(home);
            // For these roles tab 2 is Salesman and must show SalesManFragment.
            assertTrue(role[0], shownIn(home, 2) instanceof SalesManFragment);
        }
        CoreSupport.prefs().edit().clear().commit();
        // The supplier user lands on CustomerMainActivity and must see their first name from the
        // Backend's user record.
        CustomerMainActivity supplierHome = startAndLogIn("9000000006", CustomerMainActivity.class);
        assertEquals(backend.user("9000000006").get("user_fname").getAsString(),
                ((TextView) supplierHome.findViewById(R.id.tvUserName)).getText().toString());
    }

    @Test
    public void aCustomerUserLandsOnTheCustomerHome() throws Exception {
        CustomerMainActivity home = startAndLogIn("9000000007", CustomerMainActivity.class);
        assertEquals(backend.user("9000000007").get("user_fname").getAsString(),
                ((TextView) home.findViewById(R.id.tvUserName)).getText().toString());
    }
}
