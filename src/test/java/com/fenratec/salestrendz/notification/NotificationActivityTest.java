/*
 * Drives NotificationActivity against the backend's notification table and the app's SQLite store.
 * setUp resets app state, logs in, writes the session keys into the default prefs and seeds three
 * notifications, two for user 4 and one for user 3. openInbox waits until both of user 4's rows
 * show and the follow-up fetch has ended. The tests then mark a row seen, delete rows by swipe and
 * by ticked bin, and check a refused delete and an offline inbox, comparing SQLite with the
 * backend's rows.
 */
package com.fenratec.salestrendz.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.testutil.ShadowFirebaseInstanceId;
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
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * T1 notification inbox (the bell of the list screens): the user's notifications come from the
 * server into SQLite and show; a tap marks one seen; the swipe's delete button deletes it on the
 * server and locally.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseInstanceId.class, instrumentedPackages = "com.google.firebase.iid")
public class NotificationActivityTest {

    private Backend backend;
    private DatabaseHandler db;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        backend = Backend.start();
        String token = backend.login("9000000004");
        prefs().edit().putBoolean("ISLOGIN", true).putString("TOKEN", token).putString("COMPANY_ID", "1")
                .putString("USER_ID", "4").putInt("USER_TYPE_ID", 4).commit();
        notification(11, 4, "Order 7 was placed", "2024-03-01 10:00:00");
        notification(12, 4, "Collection received", "2024-03-02 11:00:00");
        // Notification 13 belongs to user 3 and must never show in user 4's inbox.
        notification(13, 3, "For the manager", "2024-03-03 12:00:00");
        db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private void notification(int id, int userId, String body, String date) {
        JsonObject n = new JsonObject();
        n.addProperty("notification_log_id", id);
        n.addProperty("comp_id", 1);
        n.addProperty("user_id", userId);
        n.addProperty("date", date);
        n.addProperty("is_seen", 0);
        n.addProperty("body", body);
        n.addProperty("push_type", "add_order");
        n.addProperty("entity_id", "7");
        n.addProperty("device_os", "android");
        n.addProperty("activity_type", "order_place");
        backend.store().insert(Notify.NOTIFICATIONS, n);
    }

    private NotificationActivity openInbox() throws InterruptedException {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Two rows means only user 4's notifications arrived.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 10000);
        // the inbox's follow-up fetch (MyApplication.runnable15) stores the list again; let it end
        Backend.waitFor(() -> prefs().getBoolean("notification_api", false), 10000);
        return activity;
    }

    @Test
    public void showsMarksSeenAndDeletes() throws Exception {
        NotificationActivity activity = openInbox();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Both stored notifications start unseen, so the unseen count for user 4 is 2.
        assertEquals(2, db.getNoOfNotification("4"));

        // newest first
        list.measure(0, 0);
        // A RecyclerView creates its child views only when laid out, so measure and layout come
        // before getChildAt.
        list.layout(0, 0, 1000, 2000);
        View first = list.getChildAt(0);
        // Rows are newest first, so notification 12, dated 2024-03-02, is on top.
        assertEquals("Collection received", ((TextView) first.findViewById(R.id.tv_message)).getText().toString());
        first.performClick();
        assertEquals(1, db.getNoOfNotification("4"));
        TextView header = activity.findViewById(R.id.tv_title);
        // One of the two is now seen, so the header counts one; the expected text keeps the
        // trailing space the screen writes.
        assertEquals("1 new notification ", header.getText().toString());

        // Deletes the row in position 0, notification 12. The backend must flag it deleted and
        // SQLite must keep only notification 11.
        activity.deleteNotification(1, 0);
        Backend.waitFor(() -> db.getNotification("4").size() == 1, 10000);
        assertEquals(1, backend.store().find(Notify.NOTIFICATIONS, "notification_log_id", 12).get("is_deleted").getAsInt());
        assertEquals("Order 7 was placed", db.getNotification("4").get(0).notification_logs.body);
    }

    @Test
    public void aSwipeDeleteAfterDeletingTickedRowsDeletesTheRowShown() throws Exception {
        NotificationActivity activity = openInbox();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // tick "Collection received" (12) and delete it with the bin
        list.getChildAt(0).findViewById(R.id.cb_select).performClick();
        // The bin removes the ticked row from SQLite before returning, so the count is checked
        // without waiting.
        activity.findViewById(R.id.icon_delete).performClick();
        assertEquals(1, db.getNotification("4").size());

        // the swipe's delete button on the one row left, "Order 7 was placed" (11)
        JsonObject shown = backend.store().find(Notify.NOTIFICATIONS, "notification_log_id", 11);
        JsonObject ticked = backend.store().find(Notify.NOTIFICATIONS, "notification_log_id", 12);
        activity.deleteNotification(1, 0);
        // The wait ends when either backend row is flagged, so a delete sent for the wrong id also
        // stops it and fails on the checks below.
        Backend.waitFor(() -> shown.has("is_deleted") || ticked.has("is_deleted"), 10000);
        assertEquals(1, shown.get("is_deleted").getAsInt());
        assertFalse(ticked.has("is_deleted"));
    }

    @Test
    public void aDeleteTheServerRefusesKeepsTheRow() throws Exception {
        NotificationActivity activity = openInbox();
        // deleted meanwhile on another device
        backend.store().find(Notify.NOTIFICATIONS, "notification_log_id", 12).addProperty("is_deleted", 1);

        activity.deleteNotification(1, 0);
        Backend.waitFor(() -> activity.findViewById(R.id.norecords).getVisibility() == View.VISIBLE, 10000);
        // After the refusal both rows are still in SQLite.
        assertEquals(2, db.getNotification("4").size());
    }

    @Test
    public void offlineTheStoredNotificationsShow() throws Exception {
        // The first opening fills SQLite; the activity is finished before the network is cut and
        // the backend stopped.
        openInbox().finish();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        backend.stop();

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The count is read right after setup with no wait, so the rows come from SQLite without a
        // server answer.
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(backend.store().table(Notify.NOTIFICATIONS).isEmpty());
    }
}
