/*
 * Sets up the dashboard tests as a logged-in user. logIn resets app state, starts a Backend, logs
 * the mobile in and writes the session keys the app reads into the default shared preferences, so
 * that home() builds MainActivity already logged in. frame() advances the main looper so polling
 * conditions see new rows, and card() scans the dashboard list for a title. order() writes an
 * order row straight into the backend's store. stopBackend runs after every test and stops the
 * backend that logIn started.
 */
package com.fenratec.salestrendz.dashboard;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the dashboard tests: a fresh stand-in, a logged-in user's session in the preferences
 * (as the login leaves it), the home screen, and the dashboard's cards.
 */
public abstract class DashboardTestSupport {

    /**
     * Set by logIn and null until then, which is why stopBackend checks it.
     */
    protected Backend backend;
    protected SharedPreferences prefs;

    protected void logIn(String mobile) throws Exception {
        // App state is reset before the backend starts, so no session or cached data from an
        // earlier test carries over.
        AppState.reset();
        backend = Backend.start();
        String token = backend.login(mobile);
        JsonObject user = backend.user(mobile);
        Application app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Company and organisation are fixed at 1, while user id, first name and type come from
        // the backend's user record. apply() updates the in-memory preferences at once, so the
        // activity built next already sees the session.
        prefs.edit().putString("TOKEN", token).putString("COMPANY_ID", "1")
                .putString("USER_ID", user.get("user_id").getAsString())
                .putString("USER_FNAME", user.get("user_fname").getAsString())
                .putInt("ORGANISATION_ID", 1).putInt("USER_TYPE_ID", user.get("user_type_id").getAsInt())
                .putBoolean("ISLOGIN", true).apply();
    }

    @After
    public void stopBackend() {
        // Covers tests that fail before logIn has assigned the backend.
        if (backend != null) {
            backend.stop();
        }
    }

    /** Lets the main looper's clock run one frame, so views added or changed get laid out. */
    protected static boolean frame() {
        // Runs every main-looper message that falls due within the next 20 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // Always returns true, so it can lead a waitFor condition with && and run one frame before
        // each check.
        return true;
    }

    protected MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The dashboard card with this title once it shows, or null. */
    protected static View card(MainActivity home, String title) {
        // Only children currently attached to the RecyclerView are searched, so a card that is not
        // yet bound or laid out gives null and callers poll until it appears.
        RecyclerView cards = home.findViewById(R.id.new_dashboard_recycler_view);
        for (int i = 0; i < cards.getChildCount(); i++) {
            TextView cardTitle = cards.getChildAt(i).findViewById(R.id.dashboard_item_title);
            if (cardTitle != null && title.equals(cardTitle.getText().toString())) {
                return cards.getChildAt(i);
            }
        }
        return null;
    }

    /** An order row as the order screens of the stand-in store it. */
    protected JsonObject order(int ordId, int custId, int supId, int userId, double total, String addDt) {
        JsonObject o = new JsonObject();
        o.addProperty("ord_id", ordId);
        // The company order number is built from the id, so ordId 1 gives "ORD-1". The status is
        // always "Order Placed".
        o.addProperty("comp_ord_id", "ORD-" + ordId);
        o.addProperty("comp_id", 1);
        o.addProperty("org_id", 1);
        o.addProperty("cust_id", custId);
        o.addProperty("sup_id", supId);
        o.addProperty("user_id", userId);
        o.addProperty("status", "Order Placed");
        o.addProperty("total_price", total);
        o.addProperty("add_dt", addDt);
        return backend.store().insert("orders", o);
    }
}
