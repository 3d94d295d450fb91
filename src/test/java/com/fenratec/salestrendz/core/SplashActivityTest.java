/*
 * Checks how SplashActivity routes on launch against the server's version settings. Each test
 * starts a fresh Backend, optionally creates a session, and tunes the settings or connectivity
 * before building the splash screen. No session or no network leads to login. A current session
 * leads to the sync screen. An older local version code, or a newer server version with force set,
 * signs the user out; the forced case also shows a non-cancelable update dialog that opens the
 * store listing.
 */
package com.fenratec.salestrendz.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AlertDialog;

import com.fenratec.salestrendz.NewLoginActivity;
import com.fenratec.salestrendz.SplashActivity;
import com.fenratec.salestrendz.SyncDatabaseActivity;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.fenratec.salestrendz.core.CoreSupport.app;
import static com.fenratec.salestrendz.core.CoreSupport.await;
import static com.fenratec.salestrendz.core.CoreSupport.notStarted;
import static com.fenratec.salestrendz.core.CoreSupport.prefs;
import static com.fenratec.salestrendz.core.CoreSupport.session;
import static com.fenratec.salestrendz.core.CoreSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A1 launch and version gate: the splash screen checks the server's version and routes on, or
 * forces the update.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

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

    /**
     * Sets the value of the app_version and force_update rows in the Backend's settings table;
     * force is stored as the string "true" or "false".
     */
    private void serverVersion(String version, boolean force) {
        JsonObject current = backend.store().find("settings", "key", "app_version");
        current.addProperty("value", version);
        backend.store().find("settings", "key", "force_update").addProperty("value", String.valueOf(force));
    }

    @Test
    public void withoutASessionTheSplashOpensTheLogin() throws Exception {
        // No session is created, so the splash has no token to route on.
        Robolectric.buildActivity(SplashActivity.class).setup();
        started(NewLoginActivity.class, 10000);
    }

    @Test
    public void aSessionOfThisVersionGoesToTheSync() throws Exception {
        session(backend, "9000000004");
        Robolectric.buildActivity(SplashActivity.class).setup();
        started(SyncDatabaseActivity.class, 10000);
        assertTrue(prefs().getBoolean("ISLOGIN", false));
    }

    @Test
    public void aSessionOfAnOlderAppVersionIsSignedOutLocally() throws Exception {
        session(backend, "9000000004");
        // The stored version code 5.27 marks the session as coming from an older app version.
        prefs().edit().putString("app_version_code", "5.27").apply();
        Robolectric.buildActivity(SplashActivity.class).setup();
        started(NewLoginActivity.class, 10000);
        assertFalse(prefs().getBoolean("ISLOGIN", false));
    }

    @Test
    public void offlineTheSplashStillRoutesOn() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the splash's connectivity check.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        started(NewLoginActivity.class, 10000);
    }

    @Test
    public void aNewerServerVersionSignsOutAndForcesTheUpdate() throws Exception {
        String token = session(backend, "9000000004");
        // Server version 5.29 with force set is the case that must sign the user out.
        serverVersion("5.29", true);
        Robolectric.buildActivity(SplashActivity.class).setup();

        started(NewLoginActivity.class, 10000);
        assertNull(backend.store().userByToken(token));
        assertFalse(prefs().contains("TOKEN"));
        // The update dialog appears after the hand-off to login, so the test polls until an
        // androidx AlertDialog is showing.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5000);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        // A non-cancelable dialog leaves the user only the update button.
        assertFalse(shadowOf(update).isCancelable());

        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click handler so its startActivity call is recorded.
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The intent must point at the app's own package in the market scheme.
        assertEquals("market://details?id=" + app().getPackageName(), store.getDataString());
    }

    @Test
    public void aNewerVersionWithoutForceLetsTheSessionGoOn() throws Exception {
        String token = session(backend, "9000000004");
        serverVersion("5.29", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        started(SyncDatabaseActivity.class, 10000);
        // Without force, the newer server version must not send the user to login.
        assertTrue(notStarted(NewLoginActivity.class));
        assertEquals("9000000004", backend.store().userByToken(token).get("user_number").getAsString());
    }
}
