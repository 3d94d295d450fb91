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

import static org.robolectric.Shadows.shadowOf;

/**
 * The user's way in: the login screens (the number, then the OTP the stand-in issued) and the first
 * sync, up to the home screen it hands over to.
 */
public final class LoginScreens {

    private LoginScreens() {
    }

    /** The next screen of that class the app starts (others passed over), created and shown. */
    public static <T extends Activity> T opened(Class<T> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        Backend.waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                found[0] = i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        }, 20000);
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /**
     * Logs the number in on the login screens and lets the first sync hand over to the home of that
     * class. The sync screen its gating syncs reopen is shown once the later syncs (categories,
     * products, order settings) have counted too, so it finds every count in.
     */
    public static <T extends Activity> T logIn(Backend backend, String mobile, Class<T> home) throws InterruptedException {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_mobile_no)).setText(mobile);
        login.findViewById(R.id.btn_next).performClick();
        NextLoginActivity pin = opened(NextLoginActivity.class);
        ((PinView) pin.findViewById(R.id.pinView)).setText(backend.store().lastOtp(mobile));
        pin.findViewById(R.id.btn_signin).performClick();
        opened(SyncDatabaseActivity.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Backend.waitFor(() -> prefs.getBoolean("product_category_api", false) && prefs.getBoolean("product_api", false)
                && prefs.getBoolean("order_setting_api", false), 20000);
        opened(SyncDatabaseActivity.class);
        return opened(home);
    }
}
