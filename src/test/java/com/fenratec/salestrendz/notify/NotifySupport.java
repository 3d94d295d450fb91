/*
 * Helpers shared by the notify tests: prefs returns the app's default SharedPreferences, session
 * logs a mobile number in on the Backend and writes the login keys the app reads, and push builds
 * a RemoteMessage and hands it to a freshly created MyFirebaseMessagingService. Tests call session
 * before push, so the preferences already hold a token and user when the service handles the
 * message.
 */
package com.fenratec.salestrendz.notify;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.fenratec.salestrendz.Firebase.MyFirebaseMessagingService;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of this part's tests: a logged-in session in the preferences, and a push handed to
 * the messaging service the way Firebase delivers it (a flat data map: the message as JSON under
 * "data", its push_type again at the top).
 */
final class NotifySupport {

    private NotifySupport() {
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Logs the user in on the stand-in and stores the session as NextLoginActivity does. */
    static JsonObject session(Backend backend, String mobile) throws Exception {
        String token = backend.login(mobile);
        JsonObject user = backend.user(mobile);
        // commit rather than apply writes synchronously, so app code run right after this returns
        // sees the session.
        prefs().edit()
                .putBoolean("ISLOGIN", true)
                .putString("TOKEN", token)
                .putString("COMPANY_ID", user.get("comp_id").getAsString())
                .putString("USER_ID", user.get("user_id").getAsString())
                .putString("USER_FNAME", user.get("user_fname").getAsString())
                .putInt("ORGANISATION_ID", user.get("org_id").getAsInt())
                .putInt("USER_TYPE_ID", user.get("user_type_id").getAsInt())
                .commit();
        return user;
    }

    /** topLevel: further keys of the data map, as name, value pairs. */
    static void push(String pushType, Object entityId, String... topLevel) throws Exception {
        // entityId is an Object so callers can pass a plain id string or a JSONObject, which put
        // nests as an object inside the data JSON.
        JSONObject data = new JSONObject()
                .put("push_type", pushType).put("entity_id", entityId)
                .put("title", "Update").put("body", "Something changed")
                .put("timestamp", "2024-03-01 10:00:00");
        RemoteMessage.Builder builder = new RemoteMessage.Builder("app")
                .addData("data", data.toString())
                .addData("push_type", pushType);
        // topLevel is read in pairs and the loop stops before an unpaired last element, so {"a",
        // "1", "b"} adds only a=1.
        for (int i = 0; i + 1 < topLevel.length; i += 2) {
            builder.addData(topLevel[i], topLevel[i + 1]);
        }
        RemoteMessage message = builder.build();
        // A new service is created for every push and onMessageReceived is called directly; idling
        // the main looper then runs what the service posted there before the caller asserts.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
