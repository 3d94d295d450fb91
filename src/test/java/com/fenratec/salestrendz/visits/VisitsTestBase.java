package com.fenratec.salestrendz.visits;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the visit tests: a signed-in sales rep (9000000004, company 1) against a fresh
 * stand-in, with location permission and a position fix.
 */
public abstract class VisitsTestBase {

    protected Backend backend;
    protected SharedPreferences prefs;
    protected Application app;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        backend = Backend.start();
        String token = backend.login("9000000004");
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putString("TOKEN", token).putString("COMPANY_ID", "1").putString("USER_ID", "4")
                .putInt("ORGANISATION_ID", 1).putInt("USER_TYPE_ID", 4).putBoolean("ISLOGIN", true).apply();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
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
        // The shared progress dialog must not outlive this test's windows.
        Utils.dismissProgressDialog();
        backend.stop();
    }
}
