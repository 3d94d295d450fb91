/*
 * Tests what MainActivity does at start when a session is already stored. The RealTabHost shadows
 * make its tabs build for real. One case raises the backend's app_version setting and turns
 * force_update on; it expects the home to sign out, open the login and show an update dialog that
 * cannot be cancelled. One stores a visit backup in SQLite and expects the home to reopen it. One
 * turns GPS off and expects the battery-optimization and activity-recognition requests, and a GPS
 * dialog whose button opens the location settings.
 */
package com.fenratec.salestrendz.core;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.NewLoginActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.testutil.RealTabHost;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static com.fenratec.salestrendz.core.CoreSupport.app;
import static com.fenratec.salestrendz.core.CoreSupport.await;
import static com.fenratec.salestrendz.core.CoreSupport.prefs;
import static com.fenratec.salestrendz.core.CoreSupport.session;
import static com.fenratec.salestrendz.core.CoreSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The staff home: A8 the forced update while in the app, A11 reopening an unfinished visit, A12
 * the startup prompts. (A5, the tabs by role, is in StartChainTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class MainActivityTest {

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

    @Test
    public void aNewerServerVersionSignsTheUserOutOfTheHome() throws Exception {
        String token = session(backend, "9000000003");
        // Sets the server's app_version above the 5.28 that session stores as app_version_code,
        // and sets force_update to true on the next line.
        backend.store().find("settings", "key", "app_version").addProperty("value", "6.0");
        backend.store().find("settings", "key", "force_update").addProperty("value", "true");
        Robolectric.buildActivity(MainActivity.class).setup();

        started(NewLoginActivity.class, 10000);
        // The old token no longer resolves on the backend, so the sign-out also reached the
        // server.
        assertNull(backend.store().userByToken(token));
        assertFalse(prefs().getBoolean("ISLOGIN", false));
        // The dialog can come after the login intent, so it is awaited rather than checked at
        // once.
        await(() -> updateDialog() != null, 5000);
        // Not cancelable means Back or a touch outside cannot dismiss the update prompt.
        assertFalse(shadowOf(updateDialog()).isCancelable());
    }

    @Test
    public void anUnfinishedVisitIsReopened() throws Exception {
        session(backend, "9000000004");
        String userId = prefs().getString("USER_ID", "");
        // Stores an unfinished visit for account 301 as a Lead of type salesman, which the home
        // finds at start.
        DatabaseHandler.getInstance(app()).addVisitBackup("7001", userId, "1", "1", 301, "Lead", 1, "salesman",
                "2024-03-01 10:00:00", 12.97, 77.59, false, "0", 301);

        Robolectric.buildActivity(MainActivity.class).setup();

        Intent visit = started(VisitInMenuActivity.class, 5000);
        // The extras carry the backup row's values, with the account id turned into the string
        // "301".
        assertEquals("1", visit.getStringExtra("isBackType"));
        assertEquals("Lead", visit.getStringExtra("cust_sup_type"));
        assertEquals("301", visit.getStringExtra("account_id"));
        assertEquals("salesman", visit.getStringExtra("Visit_in_Type"));
    }

    @Test
    public void theHomeAsksForGpsBatteryAndActivityRecognition() throws Exception {
        session(backend, "9000000004");
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off, the home shows its dialog asking the user to enable GPS.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);

        ShadowActivity.IntentForResult battery = null;
        ShadowActivity.IntentForResult recognition = null;
        ShadowActivity.IntentForResult next;
        // Goes through every for-result start. The battery request is found by its action, and the
        // permission request by the permission-names extra that requestPermissions puts on its
        // intent.
        while ((next = shadow.getNextStartedActivityForResult()) != null) {
            if (Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(next.intent.getAction())) {
                battery = next;
            }
            String[] asked = next.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            if (asked != null && Arrays.asList(asked).contains(Manifest.permission.ACTIVITY_RECOGNITION)) {
                recognition = next;
            }
        }
        assertNotNull(battery);
        assertEquals(401, battery.requestCode);
        // The battery request names this app's package as its data URI.
        assertEquals("package:" + app().getPackageName(), battery.intent.getDataString());
        assertNotNull(recognition);
        assertEquals(4578, recognition.requestCode);

        boolean gpsDialog = false;
        // Finds the GPS prompt among the showing platform AlertDialogs by the text of its positive
        // button, then clicks that button.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof android.app.AlertDialog && d.isShowing()) {
                android.app.AlertDialog alert = (android.app.AlertDialog) d;
                gpsDialog |= alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString().equals("Goto Settings Page To Enable GPS");
                if (gpsDialog) {
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                    break;
                }
            }
        }
        assertTrue(gpsDialog);
        // Runs the work the click posted, so the settings intent is started before the test looks
        // for it.
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, startedAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS).getAction());
    }

    /** The shown dialog whose button leads to the store. */
    private static AlertDialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Matches only androidx AlertDialogs whose positive button text equals
            // R.string.update. Dialogs with no positive button are passed over.
            if (d instanceof AlertDialog && d.isShowing() && ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE) != null
                    && app().getString(R.string.update).contentEquals(((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).getText())) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    // Empties the started-intent queue until it finds one with the action. Intents before it are
    // used up, and if none is found the test fails.
    private static Intent startedAction(String action) {
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            if (action.equals(next.getAction())) {
                return next;
            }
        }
        throw new AssertionError("no activity started for " + action);
    }
}
