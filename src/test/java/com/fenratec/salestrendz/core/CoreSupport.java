/*
 * Helpers the start-chain tests share: resetting process-wide state, building a logged-in session
 * by calling WebAccess directly against a running Backend, and polling Robolectric's main looper
 * until something happens. session copies the login answer into default SharedPreferences under
 * the same keys the later screens read, so it must run after Backend.start() and before any screen
 * is built. await, started and notStarted all watch the application's queue of started intents or
 * the looper. notStarted empties that queue as it reads it, so a test cannot check the same intent
 * twice.
 */
package com.fenratec.salestrendz.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.testutil.LoginScreens;
import com.fenratec.salestrendz.Web.WebAccess;

import org.json.JSONObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the start-chain tests: a session as NextLoginActivity stores it, waiting while
 * the main looper's clock runs on (the screens post delayed work), and the activities the app
 * started.
 */
final class CoreSupport {

    private CoreSupport() {
    }

    /**
     * Forgets what an earlier test left in the app's process-wide state: the database singleton
     * (AppState) and Utils' shared progress dialogs, which belong to that test's windows.
     */
    static void reset() throws Exception {
        // Each test's setUp calls this first and only then starts a fresh Backend.
        AppState.reset();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    /**
     * Logs the mobile number in on the stand-in (number, then the OTP it issued) and stores the
     * session keys the screens after the login read, from the login's answer as NextLoginActivity
     * does. Returns the token.
     */
    static String session(Backend backend, String mobile) throws Exception {
        // This is the number step. Its answer is ignored; it only makes the backend issue an OTP
        // for the number, which lastOtp reads on the next line.
        WebAccess.getStatus(mobile, "false");
        // The login answer nests the session under response.result. A missing key throws
        // JSONException before apply() is reached, so a failed login stores nothing at all rather
        // than a partial session.
        JSONObject result = new JSONObject(WebAccess.verifyOTP(mobile, "login", backend.store().lastOtp(mobile)))
                .getJSONObject("response").getJSONObject("result");
        JSONObject labels = result.getJSONObject("labelLst");
        // The types follow what the screens read: USER_ID and COMPANY_ID as strings, the
        // organisation, user type, customer and supplier ids as ints. apply() writes to disk
        // later, but the in-memory preferences change at once, so reads straight after this see
        // the values.
        prefs().edit()
                .putString("lbl_Customer", labels.getString("customer"))
                .putString("lbl_Route", labels.getString("route"))
                .putString("lbl_Supplier", labels.getString("supplier"))
                .putString("lbl_Salesman", labels.getString("salesman"))
                .putString("TOKEN", result.getString("token"))
                .putString("USER_ID", result.getString("user_id"))
                .putString("COMPANY_ID", result.getString("comp_id"))
                .putInt("ORGANISATION_ID", result.getInt("org_id"))
                .putInt("USER_TYPE_ID", result.getInt("user_type_id"))
                .putInt("CUSTOMER_ID", result.getInt("cust_id"))
                .putInt("SUPPLIER_ID", result.getInt("sup_id"))
                .putString("USER_FNAME", result.getString("user_fname"))
                .putString("PROFILE_PIC", result.getString("user_profile_pic"))
                .putString("USER_MOBILE_NO", mobile)
                .putString("app_version_code", "5.28")
                .putBoolean("ISLOGIN", true)
                .putInt("PREF_SYNC_COUNT", 0)
                .apply();
        return result.getString("token");
    }

    /** Runs the main looper (its clock moving on) until the condition holds. */
    static void await(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // The deadline is wall-clock time, while each round moves the looper's clock 50 ms. Each
        // round also sleeps 10 ms of real time. So with 10000 ms the looper can pass through up to
        // about five times as much posted delay as the real timeout.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            // Idling by 50 ms runs posted and delayed work that falls due. The sleep after it
            // gives other threads, such as calls to the backend, time to finish and post their
            // results.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /**
     * Waits for the app to start an activity of the given class and returns its intent; other
     * activities started meanwhile (settings screens, prompts) are passed over.
     */
    static Intent started(Class<? extends Activity> type, long timeoutMs) throws InterruptedException {
        return LoginScreens.started(type, timeoutMs);
    }

    /** True when the app started no activity of the given class by now. */
    static boolean notStarted(Class<? extends Activity> type) {
        Intent next;
        // Each call removes an intent from the queue, so intents read here are gone for later
        // checks. An intent with no component, which is action-only, never matches.
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return false;
            }
        }
        return true;
    }
}
