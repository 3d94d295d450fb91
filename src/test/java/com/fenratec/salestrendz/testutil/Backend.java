package com.fenratec.salestrendz.testutil;

import com.fenratec.salestrendz.Web.WebAccess;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;
import stubs.server.Store;

/**
 * Runs the backend stand-in (stubs.server.BackendServer) on a free loopback port for a test and
 * points the app's one server setting, WebAccess.BASE_URL, at it. Each start() begins from the
 * seed state. A restarted server takes the port of the previous one when it is free, so URLs the
 * app built once stay valid.
 */
public class Backend {

    private static int lastPort;

    private final BackendServer server;

    private Backend(BackendServer server) {
        this.server = server;
    }

    public static synchronized Backend start() throws IOException {
        BackendServer server;
        try {
            server = new BackendServer().start(lastPort);
        } catch (BindException e) {
            server = new BackendServer().start(0);
        }
        lastPort = server.port();
        WebAccess.BASE_URL = server.url();
        System.setProperty("salestrendz.server.url", server.url());
        return new Backend(server);
    }

    public void stop() {
        server.stop();
    }

    public BackendServer server() {
        return server;
    }

    public Store store() {
        return server.store();
    }

    /** The seeded (or since created) user with this mobile number. */
    public JsonObject user(String mobile) {
        return store().userByNumber(mobile);
    }

    /** Logs the number in the way the app does (getStatus, then verifyOTP with the OTP the server made) and returns the token. */
    public String login(String mobile) throws JSONException {
        WebAccess.getStatus(mobile, "false");
        String reply = WebAccess.verifyOTP(mobile, "login", store().lastOtp(mobile));
        return new JSONObject(reply).getJSONObject("response").getJSONObject("result").getString("token");
    }

    /**
     * Idles Robolectric's main looper until the condition holds, so work posted back from
     * background threads runs; fails after timeoutMs.
     */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
