/*
 * Navigates as the admin from the login screens through the home's last tab, the profile row and
 * the account screen's third tab to the SMS notification list, then checks how that list loads and
 * saves. open(online) performs the whole path; when online is false it clears the active network
 * after the tab is shown but before the SMS row is clicked, so only the list screen runs offline.
 * The switch test then finds the matching server setting by activity_type and user_type and waits
 * for its sms field to change.
 */
package com.fenratec.salestrendz.notify;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.fenratec.salestrendz.AccountActivity;
import com.fenratec.salestrendz.Fragment.AccountNotificationFragment;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.NotificationListActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.model.NotificationModel;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.testutil.LoginScreens;
import com.fenratec.salestrendz.testutil.RealTabHost;
import com.fenratec.salestrendz.testutil.ShadowFirebaseInstanceId;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import stubs.server.features.Notify;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * T2 notification settings (More → profile → Account's NOTIFICATIONS → SMS): the settings per event and user type
 * load from the server; switching one off saves it for SMS only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class NotificationSettingsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The SMS row of the account screen's NOTIFICATIONS tab, as the home's More tab opens it (profile row). */
    private NotificationListActivity open(boolean online) throws Exception {
        // the admin logs in on the login screens; the first sync hands over to the home
        MainActivity home = LoginScreens.logIn(backend, "9000000002", MainActivity.class);
        MainActivity.mFragmentTabHost.setCurrentTab(MainActivity.mFragmentTabHost.getTabWidget().getTabCount() - 1);
        // ll_profile is polled because the More tab's view is only built after the tab switch.
        Backend.waitFor(() -> home.findViewById(R.id.ll_profile) != null, 5000);
        home.findViewById(R.id.ll_profile).performClick();
        AccountActivity account = LoginScreens.opened(AccountActivity.class);
        ((TabLayout) account.findViewById(R.id.tabs)).getTabAt(2).view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        if (!online) {
            // Only the network is dropped here, after login and navigation have already used it.
            shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        for (Fragment f : account.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountNotificationFragment) {
                ListView rows = f.getView().findViewById(R.id.listview);
                // Adapter position 1 is the SMS row; its view is built with getView and clicked
                // directly instead of through the ListView.
                rows.getAdapter().getView(1, null, rows).performClick();
            }
        }
        return LoginScreens.opened(NotificationListActivity.class);
    }

    @Test
    public void switchingOffSavesTheSmsSetting() throws Exception {
        NotificationListActivity activity = open(true);
        ListView list = activity.findViewById(R.id.listview);
        // 3 event headers, each followed by one row a user type (6 in the seed)
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21, 10000);
        assertEquals("SMS NOTIFICATION", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // Position 1 is the first setting row, right after the first event header at 0, and it
        // starts switched on.
        NotificationModel first = (NotificationModel) list.getAdapter().getItem(1);
        View row = list.getAdapter().getView(1, null, list);
        SwitchCompat toggle = row.findViewById(R.id.sb_notification_enable);
        assertTrue(toggle.isChecked());
        toggle.performClick();

        JsonObject saved = null;
        // Several settings share an activity_type, so the one whose user_type matches the row is
        // picked; with more than one match the last wins.
        for (JsonObject s : backend.store().findAll(Notify.SETTINGS, "activity_type", first.getActivity_type())) {
            if (s.get("user_type").getAsString().equals(first.getUser_type())) {
                saved = s;
            }
        }
        // Copied into a final local so the lambda below can read it.
        JsonObject setting = saved;
        Backend.waitFor(() -> "inactive".equals(setting.get("sms").getAsString()), 10000);
        // Only the sms field turns inactive; email staying active shows the change is per channel.
        assertEquals("active", setting.get("email").getAsString());
    }

    @Test
    public void offlineNothingIsAskedAndTheUserIsTold() throws Exception {
        NotificationListActivity activity = open(false);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Offline, an alert dialog is shown, the list gets no adapter, and no settings rows reach
        // the Backend's store.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(((ListView) activity.findViewById(R.id.listview)).getAdapter());
        assertTrue(backend.store().table(Notify.SETTINGS).isEmpty());
    }
}
