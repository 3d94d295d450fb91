/*
 * Checks that the event service, once started, records charger plug and unplug broadcasts as
 * device logs for user 4. setUp opens a session and starts MyService_Event with the EVENT action,
 * and tearDown destroys it before stopping the backend. An event is sent to the backend's
 * device_logs table when the server answers. It is kept in SQLite, read back with getDeviceLog,
 * when the request fails or no network is reported.
 */
package com.fenratec.salestrendz.notify;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.MyService_Event;
import com.fenratec.salestrendz.model.DeviceLog_Model;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import static com.fenratec.salestrendz.notify.NotifySupport.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * U5 device event log: while the event service runs (started on check-in), a device event such as
 * plugging in the charger is sent to the server, or kept in SQLite when offline.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceEventLogTest {

    private Backend backend;
    private ServiceController<MyService_Event> service;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        backend = Backend.start();
        session(backend, "9000000004");
        // The service only hears broadcasts between create/startCommand here and destroy in
        // tearDown.
        service = Robolectric.buildService(MyService_Event.class, new Intent().setAction("EVENT")).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        service.destroy();
        backend.stop();
    }

    @Test
    public void aChargerEventIsSentToTheServer() throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));

        Backend.waitFor(() -> !backend.store().table("device_logs").isEmpty(), 10000);
        JsonObject log = backend.store().table("device_logs").get(0);
        assertEquals("USB Charging : Yes.", log.get("info").getAsString());
        assertEquals("4", log.get("user_id").getAsString());
    }

    @Test
    public void anEventTheServerDoesNotAnswerIsKeptOnTheDevice() throws Exception {
        // The network still reports as up but the backend is gone, so the send fails and the event
        // must fall back to SQLite.
        backend.stop();

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));

        DatabaseHandler db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
        Backend.waitFor(() -> db.getDeviceLog(1, 4).size() == 1, 10000);
        assertEquals("USB Charging : Yes.", db.getDeviceLog(1, 4).get(0).getType());
    }

    @Test
    public void offlineTheEventIsKeptOnTheDevice() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        // Idling the main looper delivers the broadcast and runs its handling before the checks,
        // so no polling is needed.
        shadowOf(Looper.getMainLooper()).idle();

        List<DeviceLog_Model> logs = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication()).getDeviceLog(1, 4);
        assertEquals(1, logs.size());
        assertEquals("Charging : No.", logs.get(0).getType());
        // With no active network the event is stored only on the device; nothing reaches the
        // backend.
        assertTrue(backend.store().table("device_logs").isEmpty());
    }
}
