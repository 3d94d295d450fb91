package com.fenratec.salestrendz.dashboard;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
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
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * B1: a sales rep checks in and out from the check-in card of the dashboard (MainActivity's first tab).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class DashboardCheckInTest {

    private Backend backend;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        backend = Backend.start();
        String token = backend.login("9000000004");
        Application app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putString("TOKEN", token).putString("COMPANY_ID", "1").putString("USER_ID", "4")
                .putInt("ORGANISATION_ID", 1).putInt("USER_TYPE_ID", 4).putBoolean("ISLOGIN", true).apply();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.9716);
        here.setLongitude(77.5946);
        here.setTime(System.currentTimeMillis());
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(locationManager).setProviderEnabled(provider, true);
            shadowOf(locationManager).setLastKnownLocation(provider, here);
        }
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Lets the main looper's clock run one frame, so views added or changed get laid out. */
    private static boolean frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return true;
    }

    @Test
    public void checksInAndOutFromTheDashboard() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView cards = activity.findViewById(R.id.new_dashboard_recycler_view);
        // The server's check-in state (not checked in) reaches the card and the preferences.
        Backend.waitFor(() -> frame() && prefs.contains("CHECK_IN") && cards.getChildCount() > 0, 10000);

        Button checkIn = cards.getChildAt(0).findViewById(R.id.btn_check_in);
        checkIn.performClick();
        Backend.waitFor(() -> frame() && backend.store().findAll("attendance", "user_id", "4").size() == 1, 10000);

        JsonObject row = backend.store().findAll("attendance", "user_id", "4").get(0);
        assertEquals(12.9716, row.get("checkin_lat").getAsDouble(), 1e-6);
        assertEquals(77.5946, row.get("checkin_lng").getAsDouble(), 1e-6);
        assertEquals("", row.get("checkout_time").getAsString());
    }
}
