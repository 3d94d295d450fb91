/*
 * Calls WebAccess's static HTTP helpers directly against a Backend started fresh for every test,
 * and parses the JSON strings they return. It covers OTP login, an unknown number and a wrong
 * code, incremental listing through the mdf_dt_time value a response returns, and a bad token. The
 * config swaps in a plain Application, so the app's own application class is not created.
 */
package com.fenratec.salestrendz.Web;

import android.app.Application;

import com.fenratec.salestrendz.testutil.Backend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebAccessTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void loginWithTheOtpTheServerSent() throws Exception {
        // One result means the number is known. The call also makes the server issue an OTP, which
        // the test reads from the Backend's store.
        JSONObject status = new JSONObject(WebAccess.getStatus("9000000004", "false"));
        assertEquals(1, status.getJSONObject("response").getJSONArray("result").length());
        String otp = backend.store().lastOtp("9000000004");
        assertNotNull(otp);

        JSONObject login = new JSONObject(WebAccess.verifyOTP("9000000004", "login", otp));
        assertTrue(login.getBoolean("success"));
        JSONObject user = login.getJSONObject("response").getJSONObject("result");
        assertEquals("4", user.getString("user_id"));
        assertEquals(4, user.getInt("user_type_id"));
        assertEquals("1", user.getString("comp_id"));
        // getString throws if token is missing, and isEmpty rules out a blank one.
        assertFalse(user.getString("token").isEmpty());
        assertEquals("Customer", user.getJSONObject("labelLst").getString("customer"));
        assertEquals("INR", login.getString("currency"));
    }

    @Test
    public void unknownNumberHasNoAccountAndAWrongOtpIsRefused() throws Exception {
        JSONObject status = new JSONObject(WebAccess.getStatus("9999999999", "false"));
        assertEquals(0, status.getJSONObject("response").getJSONArray("result").length());

        WebAccess.getStatus("9000000004", "false");
        // Picks a code guaranteed to differ from the one issued: 111111 if the server happened to
        // send 000000, otherwise 000000.
        String wrong = "000000".equals(backend.store().lastOtp("9000000004")) ? "111111" : "000000";
        JSONObject login = new JSONObject(WebAccess.verifyOTP("9000000004", "login", wrong));
        assertFalse(login.getBoolean("success"));
        assertEquals("Invalid OTP", login.getJSONObject("response").getString("message"));
    }

    @Test
    public void syncListIsIncremental() throws Exception {
        String token = backend.login("9000000004");
        // An empty mdf_dt_time asks for everything, so all three seeded customers come back, each
        // with its nested cust_info, route and supplier list.
        JSONObject first = new JSONObject(WebAccess.executeGetRequest("customer/lists?comp_id=1&logged_in_userid=4&mdf_dt_time=&limit 50", token));
        assertTrue(first.getBoolean("success"));
        JSONArray customers = first.getJSONObject("response").getJSONArray("result");
        assertEquals(3, customers.length());
        JSONObject anita = customers.getJSONObject(0).getJSONArray("cust_info").getJSONObject(0);
        assertEquals("Anita Stores", anita.getString("cust_name"));
        assertEquals("MG Road Beat", anita.getString("route_name"));
        assertEquals("Sunil Distributors", anita.getJSONArray("supplst").getJSONObject(0).getString("sup_name"));

        // The mdf_dt_time in the reply is the cursor for the next request. Sending it back returns
        // only rows changed since then, which is none here.
        String since = first.getString("mdf_dt_time");
        JSONObject next = new JSONObject(WebAccess.executeGetRequest("customer/lists?comp_id=1&logged_in_userid=4&mdf_dt_time=" + since, token));
        assertEquals(0, next.getJSONObject("response").getJSONArray("result").length());
    }

    @Test
    public void badTokenIsRejected() throws Exception {
        // Any string that is not an issued token gets the same refusal.
        JSONObject answer = new JSONObject(WebAccess.executeGetRequest("organisation/lists?comp_id=1&logged_in_userid=4&mdf_dt_time=", "not-a-token"));
        assertFalse(answer.getBoolean("success"));
        assertEquals("Unauthenticated.", answer.getJSONObject("response").getString("message"));
    }
}
