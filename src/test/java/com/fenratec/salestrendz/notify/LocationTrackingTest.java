/*
 * Exercises background location tracking while the CHECK_IN preference is true. Fixes simulated
 * through the shadowed LocationManager are saved in SQLite, read with getAllLocationLists, and
 * posted to the Backend's Notify.LOCATIONS table, after which the local rows empty. Tracking is
 * switched with Utils.setBackGroundLocationstartSerivce, and in these tests each call comes after
 * CHECK_IN is written: the flag set to true starts tracking, set to false stops it. Connectivity
 * is flipped through the shadowed ConnectivityManager to show offline fixes being held until a
 * later fix is sent online.
 */
package com.fenratec.salestrendz.notify;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.service.gps.GPSLoggerServiceConnection;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import stubs.server.features.Notify;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import static com.fenratec.salestrendz.notify.NotifySupport.prefs;
import static com.fenratec.salestrendz.notify.NotifySupport.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * U4 background tracking while checked in: each fix is kept in SQLite and sent to extLocations;
 * the check-in position and offline fixes wait for the next fix sent online; after check-out
 * nothing is recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTrackingTest {

    private Backend backend;
    private DatabaseHandler db;
    /**
     * Shadow of the system LocationManager; simulateLocation on it delivers a fix to the listeners
     * the tracking code registered.
     */
    private ShadowLocationManager locations;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        backend = Backend.start();
        session(backend, "9000000004");
        // tracking left on by an earlier test of the same process stops first
        Utils.setBackGroundLocationstartSerivce();
        // CHECK_IN, the fine-location grant and the enabled GPS provider are all set before the
        // second setBackGroundLocationstartSerivce call below, which is the call that starts
        // tracking.
        prefs().edit().putBoolean("CHECK_IN", true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        locations = shadowOf(manager);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
        // as the dashboard does after a check-in
        Utils.setBackGroundLocationstartSerivce();
    }

    @After
    public void tearDown() {
        // Reverses setUp's order: the flag goes false first, so the call that follows leaves
        // tracking off for the next test.
        prefs().edit().putBoolean("CHECK_IN", false).commit();
        Utils.setBackGroundLocationstartSerivce();
        backend.stop();
    }

    /**
     * Builds a GPS-provider fix stamped with the current time; later checks read the coordinates
     * back as strings, so 12.9716 arrives as "12.9716".
     */
    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static void online(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // false sets the active network to null, and true installs a connected Wi-Fi NetworkInfo.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void aFixWhileCheckedInIsStoredAndSent() throws Exception {
        locations.simulateLocation(fix(12.9716, 77.5946));

        // Sending happens off the looper the test idles, so the Backend table is polled;
        // received_by "4" ties the fix to the logged-in user.
        Backend.waitFor(() -> backend.store().table(Notify.LOCATIONS).size() == 1, 10000);
        JsonObject sent = backend.store().table(Notify.LOCATIONS).get(0);
        assertEquals("12.9716", sent.get("latitude").getAsString());
        assertEquals("4", sent.get("received_by").getAsString());
        // Once sent, the local row is deleted, so the SQLite queue empties within the wait.
        Backend.waitFor(() -> db.getAllLocationLists().isEmpty(), 10000);
    }

    @Test
    public void theCheckInPositionIsSentWithTheNextFix() throws Exception {
        // the home screen's tracking link, then the dashboard's check-in broadcast
        new GPSLoggerServiceConnection(RuntimeEnvironment.getApplication());
        // The check-in broadcast carries its Location under the "location" extra; idling the main
        // looper delivers it, leaving one row in SQLite that is not yet sent.
        Intent checkIn = new Intent("insert_tracking_location_Check_in").putExtra("location", fix(12.9000, 77.5000));
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(checkIn);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, db.getAllLocationLists().size());

        locations.simulateLocation(fix(12.9716, 77.5946));
        Backend.waitFor(() -> backend.store().table(Notify.LOCATIONS).size() == 2, 10000);
        // The next live fix sends both rows, and index 0 holds the check-in position, 12.9 read
        // back as "12.9", so the held row goes out first.
        assertEquals("12.9", backend.store().table(Notify.LOCATIONS).get(0).get("latitude").getAsString());
    }

    @Test
    public void offlineFixesWaitForTheNextOneSentOnline() throws Exception {
        online(false);
        locations.simulateLocation(fix(12.9716, 77.5946));
        shadowOf(Looper.getMainLooper()).idle();
        // With no active network the fix is only stored: one local row and nothing in
        // Notify.LOCATIONS.
        assertEquals(1, db.getAllLocationLists().size());
        assertTrue(backend.store().table(Notify.LOCATIONS).isEmpty());

        online(true);
        locations.simulateLocation(fix(12.9720, 77.6000));
        // Back online, the second fix sends itself and the held one, so the table reaches 2 rather
        // than 1.
        Backend.waitFor(() -> backend.store().table(Notify.LOCATIONS).size() == 2, 10000);
    }

    @Test
    public void afterCheckOutNothingIsRecorded() throws Exception {
        // Checking out mid-test: the flag goes false before the call, so tracking stops and the
        // fix simulated after it is neither stored nor sent.
        prefs().edit().putBoolean("CHECK_IN", false).commit();
        Utils.setBackGroundLocationstartSerivce();

        locations.simulateLocation(fix(12.9716, 77.5946));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(db.getAllLocationLists().isEmpty());
        assertTrue(backend.store().table(Notify.LOCATIONS).isEmpty());
    }
}
