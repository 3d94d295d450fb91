/*
 * Drives a flash_msg push through the messaging service and checks each place the message lands:
 * the SQLite table read by listFlashMessage, the flash_msg_count preference used as the badge, the
 * rep's list and detail screens, and the system notification. setUp seeds one message with id 5
 * into the Backend's flash_messages table, so a push naming 5 finds it and a push naming 99 does
 * not. Each test calls session first, so the preferences hold a token and user before the push is
 * handled.
 */
package com.fenratec.salestrendz.notify;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratec.salestrendz.AdminPanelFlashMessageListActivity;
import com.fenratec.salestrendz.CustSupFlashMessageActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.FlashMessageDetailActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.Collections;

import static com.fenratec.salestrendz.notify.NotifySupport.prefs;
import static com.fenratec.salestrendz.notify.NotifySupport.push;
import static com.fenratec.salestrendz.notify.NotifySupport.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * T3 flash messages: a flash_msg push fetches the message (flashmsg/view) into SQLite and counts it
 * for the badge; the rep's list shows it and clears the badge; the detail shows it in full.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashMessageTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so each test sees only the seeded message.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        backend = Backend.start();
        JsonObject message = new JsonObject();
        message.addProperty("flash_msg_id", 5);
        message.addProperty("comp_id", 1);
        message.addProperty("flash_msg", "Stock count on Friday");
        message.addProperty("add_by", 2);
        message.addProperty("add_dt", "2024-03-01 09:00:00");
        // The message targets user type 4 only and organisation 1, while the customer and supplier
        // type lists stay empty.
        JsonArray four = new JsonArray();
        four.add(4);
        message.add("user_type_ids", four);
        message.add("cust_type_ids", new JsonArray());
        message.add("sup_type_ids", new JsonArray());
        JsonArray orgs = new JsonArray();
        orgs.add(1);
        message.add("org_ids", orgs);
        backend.store().insert("flash_messages", message);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aFlashPushIsStoredListedAndShown() throws Exception {
        session(backend, "9000000004");

        push("flash_msg", "5");

        DatabaseHandler db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
        // One row in SQLite and a badge count of 1 show that the push fetched message 5 and
        // counted it once.
        assertEquals(1, db.listFlashMessage().size());
        assertEquals(1, prefs().getInt("flash_msg_count", 0));

        // setup() takes the list activity through its start-up lifecycle, and the badge check that
        // follows shows that opening the list alone resets flash_msg_count to 0.
        CustSupFlashMessageActivity list = Robolectric.buildActivity(CustSupFlashMessageActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.list_flash_msg);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals(0, prefs().getInt("flash_msg_count", 0));
        // Under Robolectric the click only records the started intent, so the detail is then built
        // from that same intent and receives whatever extras the list put in it.
        shadowOf(rows).performItemClick(0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(FlashMessageDetailActivity.class.getName(), open.getComponent().getClassName());

        FlashMessageDetailActivity detail = Robolectric.buildActivity(FlashMessageDetailActivity.class, open).setup().get();
        assertEquals("Stock count on Friday", ((TextView) detail.findViewById(R.id.txt_message)).getText().toString());
        // add_by 2 and org_ids [1] show up here as a person's name and a region name, so the
        // detail resolves those ids rather than printing them.
        assertEquals("Vikram Shah", ((TextView) detail.findViewById(R.id.txt_user_name)).getText().toString());
        assertEquals("Bengaluru Region", ((TextView) detail.findViewById(R.id.txt_org_lst)).getText().toString());
    }

    @Test
    public void aPushForAMessageTheServerDoesNotHaveStoresNothing() throws Exception {
        session(backend, "9000000004");

        // Id 99 is not in the Backend's flash_messages table, so nothing is stored and the badge
        // stays at 0.
        push("flash_msg", "99");

        assertTrue(DatabaseHandler.getInstance(RuntimeEnvironment.getApplication()).listFlashMessage().isEmpty());
        assertEquals(0, prefs().getInt("flash_msg_count", 0));
    }

    @Test
    public void inTheBackgroundAnAdminIsNotifiedAndTheTapOpensTheAdminList() throws Exception {
        session(backend, "9000000002");
        // A single process entry marked IMPORTANCE_CACHED makes the app look backgrounded to code
        // that asks ActivityManager for running processes; the notification check below depends on
        // it.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ShadowActivityManager activityManager = shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE));
        activityManager.setProcesses(Collections.singletonList(process));

        push("flash_msg", "5");

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted, and its content PendingIntent is unpacked with
        // getSavedIntent to check that tapping it opens the admin list rather than the rep list
        // used in the first test.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertNotNull(tap);
        assertEquals(AdminPanelFlashMessageListActivity.class.getName(), tap.getComponent().getClassName());
    }
}
