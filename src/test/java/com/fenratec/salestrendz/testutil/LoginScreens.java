/*
 * Drives the app's start-up screens under Robolectric: started drains the application's queue of
 * started intents until one targets the wanted class, opened builds that activity from its intent,
 * firstSync builds the sync screen twice around a wait on the sync flags and then builds the home,
 * and logIn chains these from the number screen through the OTP screen. Because started throws
 * away every non-matching intent it reads, calls must follow the order in which the app starts its
 * screens.
 */
package com.fenratec.salestrendz.testutil;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.chaos.view.PinView;
import com.fenratec.salestrendz.NewLoginActivity;
import com.fenratec.salestrendz.NextLoginActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SyncDatabaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The screens the app starts, waited for as they come, and the user's way in: the login screens
 * (the number, then the OTP the stand-in issued) and the first sync, up to the home screen it hands
 * over to.
 */
public final class LoginScreens {

    private LoginScreens() {
    }

    /**
     * Waits, the main looper's clock running on, for the app to start an activity of that class and
     * returns its intent; activities started meanwhile (prompts, other screens) are passed over.
     */
    public static Intent started(Class<?> type, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // getNextStartedActivity removes each intent it returns, so intents for other classes
            // read here are gone for any later call.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // An intent without a component never matches.
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(type.getSimpleName() + " not started within " + timeoutMs + " ms");
            }
            // Each pass moves the looper's clock on 50 ms so delayed posts run, and the short real
            // sleep gives background threads time to post back.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** The next screen of that class the app starts (others passed over), created and shown. */
    public static <T extends Activity> T opened(Class<T> type) throws InterruptedException {
        return Robolectric.buildActivity(type, started(type, 20000)).setup().get();
    }

    /**
     * The first sync on the sync screen the app opened (null: as the login opens it) to the home of
     * that class it hands over to. Its later syncs (categories, products, order settings) are waited
     * for, so the screen its gating syncs reopen finds every count in; each of them reopens the sync
     * screen too as it ends (on to the home again), and those reopenings are passed over.
     */
    public static <T extends Activity> T firstSync(Intent sync, Class<T> home) throws InterruptedException {
        Robolectric.buildActivity(SyncDatabaseActivity.class, sync).setup();
        // Building the sync screen starts it again; that intent is taken now and built only after
        // the three flags below are true.
        Intent again = started(SyncDatabaseActivity.class, 20000);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Backend.waitFor(() -> prefs.getBoolean("product_category_api", false) && prefs.getBoolean("product_api", false)
                && prefs.getBoolean("order_setting_api", false), 20000);
        Robolectric.buildActivity(SyncDatabaseActivity.class, again).setup();
        T screen = Robolectric.buildActivity(home, started(home, 10000)).setup().get();
        // Clears the remaining reopenings of the sync screen so a later started call does not meet
        // them first.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return screen;
    }

    /** Logs the number in on the login screens and lets the first sync hand over to the home of that class. */
    public static <T extends Activity> T logIn(Backend backend, String mobile, Class<T> home) throws InterruptedException {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_mobile_no)).setText(mobile);
        login.findViewById(R.id.btn_next).performClick();
        // Waiting for the OTP screen also means the number screen's request reached the server, so
        // lastOtp below finds the code.
        NextLoginActivity pin = opened(NextLoginActivity.class);
        ((PinView) pin.findViewById(R.id.pinView)).setText(backend.store().lastOtp(mobile));
        pin.findViewById(R.id.btn_signin).performClick();
        return firstSync(started(SyncDatabaseActivity.class, 20000), home);
    }
}
