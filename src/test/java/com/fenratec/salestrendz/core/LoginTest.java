/*
 * Drives the login through its real screens against the test backend. The number screen starts the
 * PIN screen, the PIN screen checks the typed OTP, and a right OTP leads to SyncDatabaseActivity
 * with the session in default preferences. Other cases cover an unknown number, the lock after
 * three wrong PINs, a lock that has run out, a PIN that is too short, and the device registration
 * after a login. The lock is kept in preferences under the mobile number as a timestamp. OTPs are
 * always read from the backend's store.
 */
package com.fenratec.salestrendz.core;

import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.chaos.view.PinView;
import com.fenratec.salestrendz.NewLoginActivity;
import com.fenratec.salestrendz.NextLoginActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SyncDatabaseActivity;
import com.fenratec.salestrendz.testutil.ShadowFirebaseInstanceId;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static com.fenratec.salestrendz.core.CoreSupport.await;
import static com.fenratec.salestrendz.core.CoreSupport.notStarted;
import static com.fenratec.salestrendz.core.CoreSupport.prefs;
import static com.fenratec.salestrendz.core.CoreSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A2 log in with the mobile number and the OTP (NewLoginActivity, NextLoginActivity), A3 register
 * the device after the login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseInstanceId.class)
public class LoginTest {

    /**
     * A number the backend knows as a salesman. The first test expects USER_TYPE_ID 4 for it.
     */
    private static final String SALESMAN = "9000000004";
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

    /** Number entry: the server sends the OTP and the PIN screen opens with the number. */
    private NextLoginActivity enterNumber(String mobile) throws Exception {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_mobile_no)).setText(mobile);
        login.findViewById(R.id.btn_next).performClick();
        // Robolectric does not open the next screen by itself. The test takes the intent the
        // number screen started and builds NextLoginActivity from it, so the screen sees exactly
        // the extras the app put there.
        Intent next = started(NextLoginActivity.class, 10000);
        assertEquals(mobile, next.getStringExtra("mobile_no"));
        return Robolectric.buildActivity(NextLoginActivity.class, next).setup().get();
    }

    private void enterPin(NextLoginActivity screen, String pin) {
        ((PinView) screen.findViewById(R.id.pinView)).setText(pin);
        screen.findViewById(R.id.btn_signin).performClick();
    }

    @Test
    public void salesmanLogsInWithTheIssuedOtpAndGoesToTheFirstSync() throws Exception {
        NextLoginActivity screen = enterNumber(SALESMAN);
        // lastOtp returns the code issued on the number step, so this is the right PIN.
        enterPin(screen, backend.store().lastOtp(SALESMAN));

        started(SyncDatabaseActivity.class, 10000);
        JsonObject user = backend.user(SALESMAN);
        assertTrue(prefs().getBoolean("ISLOGIN", false));
        assertEquals(4, prefs().getInt("USER_TYPE_ID", 0));
        assertEquals(user.get("user_id").getAsString(), prefs().getString("USER_ID", ""));
        // COMPANY_ID and the supplier label come from the backend's seed data for this user, by
        // way of the login answer.
        assertEquals("1", prefs().getString("COMPANY_ID", ""));
        assertEquals("Distributor", prefs().getString("lbl_Supplier", ""));
        assertEquals(user.get("user_id").getAsString(),
                backend.store().userByToken(prefs().getString("TOKEN", "")).get("user_id").getAsString());
        // The PIN screen finishes itself once it moves on, so Back does not return to it.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUnknownNumberStaysOnTheNumberScreen() throws Exception {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_mobile_no)).setText("9999999999");
        login.findViewById(R.id.btn_next).performClick();

        // The toast is the only visible sign that the number was refused. await runs the looper
        // until the backend's answer has been turned into that toast.
        await(() -> "No account exists with the Mobile Number entered".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(notStarted(NextLoginActivity.class));
    }

    @Test
    public void threeWrongPinsLockTheNumberForFifteenMinutes() throws Exception {
        NextLoginActivity screen = enterNumber(SALESMAN);
        String otp = backend.store().lastOtp(SALESMAN);
        // Picks a PIN sure to differ from the issued one. It is "0000" unless the OTP is "0000"
        // itself, in which case it is "1111".
        String wrong = otp.equals("0000") ? "1111" : "0000";
        for (int attempt = 1; attempt <= 3; attempt++) {
            enterPin(screen, wrong);
            // Each wrong try shows either the invalid-OTP toast or, on the third, the lock
            // message. The loop also waits for the PIN field to be cleared. It then resets the
            // toasts so the next wait cannot match an old one.
            await(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast())
                    || String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("You Inputted"), 10000);
            await(() -> ((PinView) screen.findViewById(R.id.pinView)).getText().length() == 0, 10000);
            ShadowToast.reset();
        }
        // The lock entry is stored under the mobile number itself as the preference key.
        assertTrue(prefs().contains(SALESMAN));

        // The right OTP does not get through while the number is locked.
        enterPin(screen, otp);
        // Checked right after the click with no await, because the lock message is already the
        // latest toast.
        assertEquals("You Inputted three times incorrect Pin. Please Try after 15 min", ShadowToast.getTextOfLatestToast());
        // A short real-time pause lets any background call finish before the test checks that none
        // led to the sync screen.
        Thread.sleep(300);
        assertTrue(notStarted(SyncDatabaseActivity.class));
        assertFalse(prefs().getBoolean("ISLOGIN", false));
        // The OTP in the store is unchanged, so the locked screen did not request a new one.
        assertEquals(otp, backend.store().lastOtp(SALESMAN));
    }

    @Test
    public void aLockOfSixteenMinutesAgoNoLongerHolds() throws Exception {
        // The lock value uses yyyy-MM-dd HH:mm:ss. Sixteen minutes back is one minute past the
        // 15-minute lock, so the right OTP gets through and the old entry is removed.
        Calendar then = Calendar.getInstance();
        then.add(Calendar.MINUTE, -16);
        prefs().edit().putString(SALESMAN, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(then.getTime())).apply();
        NextLoginActivity screen = enterNumber(SALESMAN);
        enterPin(screen, backend.store().lastOtp(SALESMAN));

        started(SyncDatabaseActivity.class, 10000);
        assertFalse(prefs().contains(SALESMAN));
    }

    @Test
    public void aShortPinIsNotSent() throws Exception {
        NextLoginActivity screen = enterNumber(SALESMAN);
        enterPin(screen, "12");
        assertEquals("Enter 4 digit security pin", ShadowToast.getTextOfLatestToast());
        assertNotNull(backend.store().lastOtp(SALESMAN));
    }

    @Test
    public void theDeviceIsRegisteredAfterTheLogin() throws Exception {
        // The app reads the device id through Settings.System, which Android forwards to
        // Settings.Secure; Robolectric's settings do not forward, so the test gives both.
        Settings.Secure.putString(CoreSupport.app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a7be01d4c11");
        Settings.System.putString(CoreSupport.app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a7be01d4c11");
        NextLoginActivity screen = enterNumber(SALESMAN);
        enterPin(screen, backend.store().lastOtp(SALESMAN));

        // UDID appears in preferences once the registration has answered. Its value is then the
        // key used to find the device row in the backend.
        await(() -> prefs().contains("UDID"), 10000);
        String userId = backend.user(SALESMAN).get("user_id").getAsString();
        JsonObject device = backend.store().find("devices", "device_id", prefs().getString("UDID", ""));
        assertNotNull(device);
        assertEquals(userId, device.get("user_id").getAsString());
        assertEquals("android", device.get("os").getAsString());
    }
}
