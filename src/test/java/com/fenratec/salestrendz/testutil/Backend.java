/*
 * Starts a BackendServer, remembers its port in a static so the next start tries the same one, and
 * writes its URL into WebAccess.BASE_URL and a system property before returning the running server
 * wrapped. The helpers then use the app's own WebAccess calls against it: login runs the two-step
 * OTP exchange and reads the token, and repsOrder logs in a rep and posts an order. waitFor polls
 * a condition while idling the main looper.
 */
package com.fenratec.salestrendz.testutil;

import com.fenratec.salestrendz.Web.WebAccess;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.BindException;
import java.util.HashMap;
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

    /**
     * Zero until the first start, so the first start passes 0, the same value the fallback passes.
     */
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
            // A BindException means the remembered port is taken; the retry with 0 takes whatever
            // port the server picks, and lastPort moves to it.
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
        // lastOtp reads the code the server stored while answering getStatus, so getStatus must
        // run first.
        String reply = WebAccess.verifyOTP(mobile, "login", store().lastOtp(mobile));
        return new JSONObject(reply).getJSONObject("response").getJSONObject("result").getString("token");
    }

    /**
     * An order of customer 101 (Anita Stores) from supplier 201 (Sunil Distributors), placed on the server by the rep
     * 9000000004 from another device as the checkout sends it; each line is {variant id, qty, price}. Its ord_id.
     */
    public int repsOrder(String[]... lines) throws JSONException {
        return repsOrder(101, 201, lines);
    }

    /** The same, bought by account buyer (a customer or a dealer) from dealer seller. */
    public int repsOrder(int buyer, int seller, String[]... lines) throws JSONException {
        HashMap<String, String> params = new HashMap<>();
        params.put("ord_id", "new");
        params.put("buyer_account_id", String.valueOf(buyer));
        params.put("seller_account_id", String.valueOf(seller));
        params.put("comp_id", "1");
        params.put("org_id", "1");
        params.put("pricelist_id", "1");
        params.put("logged_in_userid", "4");
        // Each line needs at least three entries: index 0 the variant id, 1 the quantity (sent as
        // both qty and unit), 2 the price; e.g. two lines fill the keys products[0][...] and
        // products[1][...].
        for (int i = 0; i < lines.length; i++) {
            params.put("products[" + i + "][prod_variant_id]", lines[i][0]);
            params.put("products[" + i + "][qty]", lines[i][1]);
            params.put("products[" + i + "][unit]", lines[i][1]);
            params.put("products[" + i + "][prod_price]", lines[i][2]);
        }
        // Logs the rep in again on every call, then reads response.result as the new order's id; a
        // reply without that path throws JSONException.
        return new JSONObject(WebAccess.addOrderWithoutImages(login("9000000004"), params)).getJSONObject("response").getInt("result");
    }

    /**
     * Idles Robolectric's main looper until the condition holds, so work posted back from
     * background threads runs; fails after timeoutMs.
     */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // The condition is tested before the deadline, so one already true returns at once even
        // with a timeout of 0.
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
