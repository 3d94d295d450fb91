/*
 * Checks the logout a user-status push can force. Each test logs a salesman in through
 * CoreSupport.session and builds a RemoteMessage by hand. It passes the message straight to
 * MyFirebaseMessagingService.onMessageReceived, so no real Firebase delivery is involved. When the
 * backend's user has status 0, the test expects the login screen with a cleared task, the session
 * keys removed and the token no longer known to the backend; otherwise nothing changes.
 */
package com.fenratec.salestrendz.core;

import android.content.Intent;

import com.fenratec.salestrendz.Firebase.MyFirebaseMessagingService;
import com.fenratec.salestrendz.NewLoginActivity;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.fenratec.salestrendz.core.CoreSupport.notStarted;
import static com.fenratec.salestrendz.core.CoreSupport.prefs;
import static com.fenratec.salestrendz.core.CoreSupport.session;
import static com.fenratec.salestrendz.core.CoreSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A7 forced logout: a push says the user's status changed; a user the admin made inactive is
 * signed out and sent to the login, an active one stays.
 */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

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
     * The payload goes as a JSON string under the data key, with push_type repeated at the top
     * level, and entity_id carries the user's id. A new service instance is built and created for
     * every push.
     */
    private void push(String userId) throws Exception {
        JSONObject data = new JSONObject()
                .put("push_type", "user_status_changed").put("entity_id", userId)
                .put("title", "Status changed").put("body", "Your account status changed")
                .put("timestamp", "2024-03-01 10:00:00");
        RemoteMessage message = new RemoteMessage.Builder("app")
                .addData("data", data.toString())
                .addData("push_type", "user_status_changed")
                .build();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message);
    }

    @Test
    public void aDeactivatedSalesmanIsSignedOut() throws Exception {
        String token = session(backend, "9000000004");
        JsonObject user = backend.user("9000000004");
        // The test edits the store's own user object and passes it to touch, so that the user
        // reads as inactive when the service asks the backend.
        user.addProperty("status", 0);
        backend.store().touch(user);

        push(user.get("user_id").getAsString());

        Intent login = started(NewLoginActivity.class, 10000);
        // FLAG_ACTIVITY_CLEAR_TASK means the back stack is cleared, so Back cannot return to a
        // signed-in screen.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(prefs().getBoolean("ISLOGIN", false));
        assertFalse(prefs().contains("TOKEN"));
        // A null result means the backend no longer maps the old token to any user.
        assertEquals(null, backend.store().userByToken(token));
    }

    @Test
    public void anActiveSalesmanStaysSignedIn() throws Exception {
        session(backend, "9000000004");
        push(backend.user("9000000004").get("user_id").getAsString());

        assertTrue(notStarted(NewLoginActivity.class));
        assertTrue(prefs().getBoolean("ISLOGIN", false));
    }
}
