/*
 * Robolectric tests that log a mobile number in through the login screens against a fresh Backend,
 * switch the home's tab host to its last tab, and open the account screen from that view's header
 * rows. more() has to run first in each test, because it resets the app state and assigns the
 * backend field that tearDown stops. page() then picks out the fragment of a given class from the
 * AccountActivity that the click opened. The tests read that fragment's labels or list rows and
 * compare them with the backend's stored data.
 */
package com.fenratec.salestrendz.settings;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenratec.salestrendz.AccountActivity;
import com.fenratec.salestrendz.EditUserActivity;
import com.fenratec.salestrendz.Fragment.AccountBilingFragment;
import com.fenratec.salestrendz.Fragment.AccountGlobalSettingsFragment;
import com.fenratec.salestrendz.GeneralSettingActivity;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.testutil.LoginScreens;
import com.fenratec.salestrendz.testutil.RealTabHost;
import com.fenratec.salestrendz.testutil.ShadowFirebaseInstanceId;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * V1, V2, V3: the account screen as the More tab's header opens it after the login: the profile
 * (profile row), the settings and the billing pages (a super admin's second and third header tabs).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class AccountSettingsTest {

    // Assigned only in more(), so tearDown relies on every test calling more() first.
    private Backend backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Logs the number in on the login screens, lets the first sync hand over to the home and taps its More tab; the More view. */
    private android.view.View more(String mobile) throws Exception {
        AppState.reset();
        backend = Backend.start();
        MainActivity home = LoginScreens.logIn(backend, mobile, MainActivity.class);
        // The last tab's index is the tab count minus one, so with five tabs this selects index 4.
        MainActivity.mFragmentTabHost.setCurrentTab(MainActivity.mFragmentTabHost.getTabWidget().getTabCount() - 1);
        // The More view's profile row appears only after the tab change, so the test polls for it
        // for up to 5000 ms. Its root view is returned so callers can reach the other header rows
        // too.
        Backend.waitFor(() -> home.findViewById(R.id.ll_profile) != null, 5000);
        return home.findViewById(R.id.ll_profile).getRootView();
    }

    // Searches only the activity's top-level fragments and returns the view of the first one of
    // the given class. With none it fails with a message such as "AccountBilingFragment not
    // shown".
    private static <T extends Fragment> android.view.View page(AccountActivity account, Class<T> type) {
        for (Fragment f : account.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void profilePageShowsTheUserAndOpensTheEditor() throws Exception {
        more("9000000002").findViewById(R.id.ll_profile).performClick();
        AccountActivity account = LoginScreens.opened(AccountActivity.class);
        // The expected name is read from the backend's own record of the user, so the check
        // follows whatever name the backend seeds.
        assertEquals(backend.user("9000000002").get("user_fname").getAsString(), ((TextView) account.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("9000000002", ((TextView) account.findViewById(R.id.txt_phone)).getText().toString());
        account.findViewById(R.id.btn_edit).performClick();
        assertEquals(EditUserActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void superAdminHeaderOpensTheSettingsAndTheBilling() throws Exception {
        android.view.View more = more("9000000001");
        more.findViewById(R.id.ll_tab2).performClick();
        ListView settings = page(LoginScreens.opened(AccountActivity.class), AccountGlobalSettingsFragment.class).findViewById(R.id.listview);
        // The row view is built straight from the adapter at position 0 and clicked, which opens
        // GeneralSettingActivity.
        settings.getAdapter().getView(0, null, settings).performClick();
        ListView rows = LoginScreens.opened(GeneralSettingActivity.class).findViewById(R.id.listview);
        // That screen's adapter is set later, so the test waits up to 5000 ms before reading row
        // 2.
        Backend.waitFor(() -> rows.getAdapter() != null, 5000);
        // the company's currency, as the login stored it
        assertEquals("Currency\nINR", rows.getAdapter().getItem(2));

        // The same More view is still usable after the first AccountActivity, so the third header
        // row is tapped from it.
        more.findViewById(R.id.ll_tab3).performClick();
        ListView billing = page(LoginScreens.opened(AccountActivity.class), AccountBilingFragment.class).findViewById(R.id.listview);
        assertEquals(10, billing.getAdapter().getCount());
        // The empty view sits beside the list under the list's parent, and it must stay GONE while
        // the ten rows are shown.
        assertEquals(android.view.View.GONE, ((android.view.View) billing.getParent()).findViewById(R.id.ll_empty).getVisibility());
    }
}
