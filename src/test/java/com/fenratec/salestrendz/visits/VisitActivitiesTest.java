/*
 * Tests the visit-out screen, marking a customer as visited, geo-tagging an account and giving
 * feedback. Each test opens a screen from a visit or from an intent, submits, and then checks the
 * backend's store, the local database or prefs. visitOut can cut the network after the visit is
 * open, so only the visit-out step runs offline. Tests that use a visit card first enable its
 * activity id in the store's visit_activity_settings.
 */
package com.fenratec.salestrendz.visits;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;

import com.fenratec.salestrendz.AddFeedbackActivity;
import com.fenratec.salestrendz.AddGeoLocationActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.VisitActivity;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.visit_in_out_salesmanside.VisitOutScreen.VisitoutActivity;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G3 (visit outcome), G4 (mark as visited), G6 (geo-tag the account) and G7 (feedback).
 */
@RunWith(RobolectricTestRunner.class)
public class VisitActivitiesTest extends VisitsTestBase {

    /** The visit-out screen that the Visit out button of a visit at Anita Stores opens. */
    private VisitoutActivity visitOut(boolean offline) throws Exception {
        // The visit is opened before the network is cut, so the check-in still reaches the
        // backend.
        VisitInMenuActivity visit = visit("Anita Stores");
        if (offline) {
            // Clearing the active network info makes the app see no connection.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        visit.findViewById(R.id.btn_visitout).performClick();
        // The visit-out screen is started after a delay. peek waits without consuming the intent,
        // and get then takes it.
        Backend.waitFor(() -> shadowOf(visit).peekNextStartedActivity() != null, 10000);
        return Robolectric.buildActivity(VisitoutActivity.class, shadowOf(visit).getNextStartedActivity()).setup().get();
    }

    @Test
    public void visitOutSendsTheOutcomeAndNotes() throws Exception {
        VisitoutActivity activity = visitOut(false);
        JsonObject visit = backend.store().table("visits").get(0);
        ((Spinner) activity.findViewById(R.id.spinner_outcome)).setSelection(1);
        ((EditText) activity.findViewById(R.id.edt_notes)).setText("Owner away");
        activity.findViewById(R.id.btn_submit).performClick();

        Backend.waitFor(activity::isFinishing, 10000);
        // These assertions read the visit object fetched before submit, so they expect the store
        // to update that row in place.
        assertEquals("2", visit.get("visit_outcome").getAsString());
        assertEquals("Shop closed", visit.get("visit_outcome_title").getAsString());
        assertEquals("Owner away", visit.get("visit_notes").getAsString());
        // A finished visit-out resets Visit_in_id to "0".
        assertEquals("0", prefs.getString("Visit_in_id", ""));
    }

    @Test
    public void visitOutOfflineIsKeptForLaterAndAReminderNeedsADate() throws Exception {
        VisitoutActivity activity = visitOut(true);
        ((android.widget.CheckBox) activity.findViewById(R.id.chk_notify)).setChecked(true);
        activity.findViewById(R.id.btn_submit).performClick();
        // With a reminder requested but no next visit date chosen, submit stops at this toast.
        assertEquals("Please select the next visit date and time", ShadowToast.getTextOfLatestToast());

        ((android.widget.CheckBox) activity.findViewById(R.id.chk_notify)).setChecked(false);
        activity.findViewById(R.id.btn_submit).performClick();
        // Offline, submit finishes at once instead of waiting for the backend.
        assertTrue(activity.isFinishing());
        // The visit-out is kept in the local database under visitinout_id with outcome "1",
        // because the outcome spinner was never changed in this test.
        java.util.List<Map<String, String>> saved = DatabaseHandler.getInstance(app).getVisitOutDoneData();
        assertEquals(1, saved.size());
        assertEquals(backend.store().table("visits").get(0).get("visit_id").getAsString(), saved.get(0).get("visitinout_id"));
        assertEquals("1", saved.get(0).get("visit_outcome"));
    }

    @Test
    public void markAsVisitedRecordsAVisit() throws Exception {
        VisitActivity activity = Robolectric.buildActivity(VisitActivity.class,
                new Intent(app, VisitActivity.class).putExtra("cust_id", 102).putExtra("cust_name", "Balaji Mart")).setup().get();
        activity.findViewById(R.id.btn_mark_visit).performClick();
        // The visit is searched by cust_id "102", the extra passed in the intent.
        Backend.waitFor(() -> backend.store().findAll("visits", "cust_id", "102").size() == 1, 10000);
        // This is the same latitude the geo-tag test expects on the customer, so both read the
        // device position.
        assertEquals("12.9716", backend.store().findAll("visits", "cust_id", "102").get(0).get("latitude").getAsString());
    }

    @Test
    public void geoLocationMarksTheAccountPosition() throws Exception {
        // The company enables geo-tagging (11) for its retailers and in customer visits.
        backend.store().insert("activity_types", JsonParser.parseString("{\"activity_list_id\":11,\"comp_id\":1,\"activity_list_status\":\"Active\"}").getAsJsonObject());
        // Activity 11 must be active in the company's activity types, in the customer type and in
        // the Customer visit setting before the Geo Location card appears.
        backend.store().table("customer_types").get(0).getAsJsonArray("activities").add(JsonParser.parseString("{\"id\":11,\"value\":\"active\"}"));
        backend.store().table("visit_activity_settings").get(0).addProperty("Customer", "1,11");
        AddGeoLocationActivity activity = card(visit("Anita Stores"), "Geo Location", AddGeoLocationActivity.class);
        activity.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(activity::isFinishing, 10000);
        JsonObject customer = backend.store().find("customers", "cust_id", "101");
        assertEquals("12.9716", customer.get("cust_latitude").getAsString());
        // Geo-tagging is recorded as the visit's first activity, "11".
        assertEquals("11", backend.store().table("visits").get(0).getAsJsonArray("activities").get(0).getAsString());
    }

    @Test
    public void feedbackNeedsARatingAndIsSentWithTheVisit() throws Exception {
        // Activity 7 in the Customer setting enables the Feedback card.
        backend.store().table("visit_activity_settings").get(0).addProperty("Customer", "1,7");
        AddFeedbackActivity activity = card(visit("Anita Stores"), "Feedback", AddFeedbackActivity.class);
        activity.findViewById(R.id.btn_submit).performClick();
        // With no rating given, the feedback screen shows this toast and sends nothing.
        assertEquals("Please give a rating", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store().table("feedbacks").isEmpty());

        ((RatingBar) activity.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) activity.findViewById(R.id.edt_comments)).setText("Fast delivery");
        activity.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(activity::isFinishing, 10000);
        JsonObject feedback = backend.store().table("feedbacks").get(0);
        assertEquals("101", feedback.get("cust_id").getAsString());
        assertEquals("Fast delivery", feedback.get("fdbk_comments").getAsString());
        // The feedback is linked to the customer 101 and to the visit id held in prefs.
        assertEquals(prefs.getString("Visit_in_id", ""), feedback.get("visit_id").getAsString());
    }

    @Test
    public void visitOutOfAVisitTheServerDoesNotKnowStaysOpen() throws Exception {
        // The visit is closed and gone on the server (removed by an admin) before the outcome is sent.
        VisitoutActivity activity = visitOut(false);
        // The visit rows are cleared after the screen has opened, so the outcome is sent for a
        // visit the server no longer has.
        backend.store().table("visits").clear();
        activity.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(() -> "No such visit".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
        // When the server rejects the visit-out, the screen shows the server's message and stays
        // open.
        assertFalse(activity.isFinishing());
    }
}
