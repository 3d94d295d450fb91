package com.fenratec.salestrendz.notify;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.fenratec.salestrendz.NotificationListActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.model.NotificationModel;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import stubs.server.features.Notify;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.fenratec.salestrendz.notify.NotifySupport.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * T2 notification settings (Account → Notifications → SMS): the settings per event and user type
 * load from the server; switching one off saves it for SMS only.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        backend = Backend.start();
        session(backend, "9000000002");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private NotificationListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationListActivity.class).putExtra("notification_type", "SMS");
        return Robolectric.buildActivity(NotificationListActivity.class, intent).setup().get();
    }

    @Test
    public void switchingOffSavesTheSmsSetting() throws Exception {
        NotificationListActivity activity = open();
        ListView list = activity.findViewById(R.id.listview);
        // 3 event headers, each followed by one row a user type (6 in the seed)
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21, 10000);
        assertEquals("SMS NOTIFICATION", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        NotificationModel first = (NotificationModel) list.getAdapter().getItem(1);
        View row = list.getAdapter().getView(1, null, list);
        SwitchCompat toggle = row.findViewById(R.id.sb_notification_enable);
        assertTrue(toggle.isChecked());
        toggle.performClick();

        JsonObject saved = null;
        for (JsonObject s : backend.store().findAll(Notify.SETTINGS, "activity_type", first.getActivity_type())) {
            if (s.get("user_type").getAsString().equals(first.getUser_type())) {
                saved = s;
            }
        }
        JsonObject setting = saved;
        Backend.waitFor(() -> "inactive".equals(setting.get("sms").getAsString()), 10000);
        assertEquals("active", setting.get("email").getAsString());
    }

    @Test
    public void offlineNothingIsAskedAndTheUserIsTold() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        NotificationListActivity activity = open();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(((ListView) activity.findViewById(R.id.listview)).getAdapter());
        assertTrue(backend.store().table(Notify.SETTINGS).isEmpty());
    }
}
