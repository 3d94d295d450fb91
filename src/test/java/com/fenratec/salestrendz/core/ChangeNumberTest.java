/*
 * Tests changing the signed-in rep's mobile number against a local backend through the account
 * screen's second tab and VerifyOTPActivity. mobilePage signs in as 9000000004, runs the first
 * sync to the home screen, opens the profile from tab 4 and selects tab index 1. askOtp builds on
 * it: it enters NEW_NUMBER, requests an OTP and builds the OTP screen from the intent that was
 * started. The tests cover a correct OTP, a server that stops before verification, a number
 * another user already holds, a wrong OTP, and destroying the account screen before the OTP reply
 * arrives.
 */
package com.fenratec.salestrendz.core;

import android.content.Intent;
import android.widget.EditText;

import com.chaos.view.PinView;
import com.fenratec.salestrendz.AccountActivity;
import com.fenratec.salestrendz.Fragment.AccountMobileFragment;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.VerifyOTPActivity;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.testutil.LoginScreens;
import com.fenratec.salestrendz.testutil.RealTabHost;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.fenratec.salestrendz.core.CoreSupport.await;
import static com.fenratec.salestrendz.core.CoreSupport.notStarted;
import static com.fenratec.salestrendz.core.CoreSupport.prefs;
import static com.fenratec.salestrendz.core.CoreSupport.session;
import static com.fenratec.salestrendz.core.CoreSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A9 change my mobile number: the MOBILE page of the account screen (More, profile) asks the server for an OTP to
 * the new number, VerifyOTPActivity checks it and the server moves the user to the new number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class ChangeNumberTest {

    // The wrong-OTP test expects no backend user at this number, so no seeded user may hold it.
    private static final String NEW_NUMBER = "9000000099";
    private Backend backend;
    // Kept as a field so that the leaving test can drive the account screen's pause, stop and
    // destroy itself.
    private ActivityController<AccountActivity> accountScreen;

    @Before
    public void setUp() throws Exception {
        // Shared support state is reset before the backend starts, and then each test signs in
        // again through session.
        CoreSupport.reset();
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A rep's MOBILE page as the home opens it after the first sync: More tab, profile row, the account screen's MOBILE tab. */
    private AccountActivity mobilePage() throws Exception {
        session(backend, "9000000004");
        MainActivity home = LoginScreens.firstSync(null, MainActivity.class);
        // mFragmentTabHost is static on MainActivity. Switching to tab 4 builds the fragment
        // holding ll_profile, which is why the next line waits up to 5000 ms for that view.
        MainActivity.mFragmentTabHost.setCurrentTab(4);
        await(() -> home.findViewById(R.id.ll_profile) != null, 5000);
        home.findViewById(R.id.ll_profile).performClick();
        // Waits up to 5000 ms for the intent fired by the profile click, then builds and sets up
        // the account screen from that intent.
        accountScreen = Robolectric.buildActivity(AccountActivity.class, started(AccountActivity.class, 5000)).setup();
        AccountActivity account = accountScreen.get();
        ((TabLayout) account.findViewById(R.id.tabs)).getTabAt(1).view.performClick();
        return account;
    }

    /** Asks for an OTP to the new number on the MOBILE page; the OTP screen it opens. */
    private VerifyOTPActivity askOtp() throws Exception {
        AccountActivity account = mobilePage();
        ((EditText) account.findViewById(R.id.ev_new_mobile)).setText(NEW_NUMBER);
        account.findViewById(R.id.btn_generate_otp).performClick();
        Intent verify = started(VerifyOTPActivity.class, 10000);
        // The OTP screen must receive the new number under "user_number"; the screen is built only
        // after this check passes.
        assertEquals(NEW_NUMBER, verify.getStringExtra("user_number"));
        return Robolectric.buildActivity(VerifyOTPActivity.class, verify).setup().get();
    }

    @Test
    public void theNumberIsChangedAfterTheOtpOfTheNewNumber() throws Exception {
        VerifyOTPActivity screen = askOtp();
        ((PinView) screen.findViewById(R.id.pinView)).setText(backend.store().lastOtp(NEW_NUMBER));
        // The pin holds the OTP the backend store recorded for NEW_NUMBER, so this verify is
        // expected to succeed.
        screen.findViewById(R.id.btn_verify).performClick();

        await(screen::isFinishing, 10000);
        assertEquals(NEW_NUMBER, prefs().getString("USER_MOBILE_NO", ""));
        assertNotNull(backend.user(NEW_NUMBER));
        // The user found at the new number keeps the session's USER_ID, which shows the existing
        // user was moved and not that a second one was created.
        assertEquals(prefs().getString("USER_ID", ""), backend.user(NEW_NUMBER).get("user_id").getAsString());
    }

    @Test
    public void anUnansweredOtpCheckClosesItsProgressDialog() throws Exception {
        VerifyOTPActivity screen = askOtp();
        ((PinView) screen.findViewById(R.id.pinView)).setText(backend.store().lastOtp(NEW_NUMBER));
        // Stopping the backend after the OTP is issued but before verification leaves the verify
        // request with no answer. The test then waits for the latest dialog to close and checks
        // the number is unchanged.
        backend.stop();
        screen.findViewById(R.id.btn_verify).performClick();

        await(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
        assertEquals("9000000004", prefs().getString("USER_MOBILE_NO", ""));
    }

    @Test
    public void aNumberOfAnotherUserIsRefused() throws Exception {
        AccountActivity account = mobilePage();
        ((EditText) account.findViewById(R.id.ev_new_mobile)).setText("9000000003");
        account.findViewById(R.id.btn_generate_otp).performClick();

        // The attempt must end with this toast, without opening an OTP screen and without changing
        // the stored number.
        await(() -> "This mobile number is already registered".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(notStarted(VerifyOTPActivity.class));
        assertEquals("9000000004", prefs().getString("USER_MOBILE_NO", ""));
    }

    @Test
    public void aWrongOtpLeavesTheNumberAsItWas() throws Exception {
        VerifyOTPActivity screen = askOtp();
        // Picks a pin that is sure to differ from the issued OTP: "1111" when the OTP is "0000",
        // and "0000" otherwise.
        String otp = backend.store().lastOtp(NEW_NUMBER);
        ((PinView) screen.findViewById(R.id.pinView)).setText(otp.equals("0000") ? "1111" : "0000");
        screen.findViewById(R.id.btn_verify).performClick();

        await(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("9000000004", prefs().getString("USER_MOBILE_NO", ""));
        assertEquals(null, backend.user(NEW_NUMBER));
    }

    @Test
    public void leavingBeforeTheOtpReplyCrashesNothing() throws Exception {
        AccountActivity account = mobilePage();
        // A CopyOnWriteArrayList is used because the handler can add an entry on a request thread
        // while the test thread reads the list.
        java.util.List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Replaces the default handler so that crashes on other threads are recorded instead of
        // lost. The finally block restores the previous handler for later tests.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ((EditText) account.findViewById(R.id.ev_new_mobile)).setText(NEW_NUMBER);
            account.findViewById(R.id.btn_generate_otp).performClick();
            // The screen is destroyed right after the click, before the OTP reply can arrive.
            accountScreen.pause().stop().destroy();
            // The OTP is issued and the page's request thread has handled the reply (or died of it).
            await(() -> backend.store().lastOtp(NEW_NUMBER) != null && Thread.getAllStackTraces().values().stream().noneMatch(
                    trace -> java.util.Arrays.stream(trace).anyMatch(f -> f.getClassName().startsWith(AccountMobileFragment.class.getName())
                            || f.getMethodName().equals("dispatchUncaughtException"))), 10000);
            // Runs any main-thread callbacks the reply posted after the screen was gone, so a
            // crash in them would show up in crashes.
            ShadowLooper.idleMainLooper();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Passing needs both conditions: no uncaught exception on any thread, and no OTP screen
        // started for the abandoned request.
        assertEquals(java.util.Collections.emptyList(), crashes);
        assertTrue(notStarted(VerifyOTPActivity.class));
    }
}
