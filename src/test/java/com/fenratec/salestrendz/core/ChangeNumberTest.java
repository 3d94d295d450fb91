package com.fenratec.salestrendz.core;

import android.content.Intent;
import android.widget.EditText;

import com.chaos.view.PinView;
import com.fenratec.salestrendz.AccountActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.VerifyOTPActivity;
import com.fenratec.salestrendz.testutil.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
 * A9 change my mobile number: the MOBILE page of the account screen asks the server for an OTP to
 * the new number, VerifyOTPActivity checks it and the server moves the user to the new number.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeNumberTest {

    private static final String NEW_NUMBER = "9000000099";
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

    private AccountActivity mobilePage() {
        Intent intent = new Intent().putExtra("viewpager_position", 1);
        return Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
    }

    @Test
    public void theNumberIsChangedAfterTheOtpOfTheNewNumber() throws Exception {
        session(backend, "9000000004");
        AccountActivity account = mobilePage();
        ((EditText) account.findViewById(R.id.ev_new_mobile)).setText(NEW_NUMBER);
        account.findViewById(R.id.btn_generate_otp).performClick();

        Intent verify = started(VerifyOTPActivity.class, 10000);
        assertEquals(NEW_NUMBER, verify.getStringExtra("user_number"));
        VerifyOTPActivity screen = Robolectric.buildActivity(VerifyOTPActivity.class, verify).setup().get();
        ((PinView) screen.findViewById(R.id.pinView)).setText(backend.store().lastOtp(NEW_NUMBER));
        screen.findViewById(R.id.btn_verify).performClick();

        await(screen::isFinishing, 10000);
        assertEquals(NEW_NUMBER, prefs().getString("USER_MOBILE_NO", ""));
        assertNotNull(backend.user(NEW_NUMBER));
        assertEquals(prefs().getString("USER_ID", ""), backend.user(NEW_NUMBER).get("user_id").getAsString());
    }

    @Test
    public void aNumberOfAnotherUserIsRefused() throws Exception {
        session(backend, "9000000004");
        AccountActivity account = mobilePage();
        ((EditText) account.findViewById(R.id.ev_new_mobile)).setText("9000000003");
        account.findViewById(R.id.btn_generate_otp).performClick();

        await(() -> "This mobile number is already registered".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(notStarted(VerifyOTPActivity.class));
        assertEquals("9000000004", prefs().getString("USER_MOBILE_NO", ""));
    }

    @Test
    public void aWrongOtpLeavesTheNumberAsItWas() throws Exception {
        session(backend, "9000000004");
        Intent verify = new Intent().putExtra("user_number", NEW_NUMBER);
        backend.store().newOtp(NEW_NUMBER);
        VerifyOTPActivity screen = Robolectric.buildActivity(VerifyOTPActivity.class, verify).setup().get();
        String otp = backend.store().lastOtp(NEW_NUMBER);
        ((PinView) screen.findViewById(R.id.pinView)).setText(otp.equals("0000") ? "1111" : "0000");
        screen.findViewById(R.id.btn_verify).performClick();

        await(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("9000000004", prefs().getString("USER_MOBILE_NO", ""));
        assertEquals(null, backend.user(NEW_NUMBER));
    }
}
