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
import com.google.gson.JsonArray;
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

    /** An open visit of the rep at customer 101, as visit-in leaves it. */
    private JsonObject openVisit() {
        JsonObject visit = new JsonObject();
        visit.addProperty("visit_id", 7);
        visit.addProperty("comp_id", 1);
        visit.addProperty("user_id", 4);
        visit.addProperty("account_id", 101);
        visit.addProperty("cust_id", 101);
        visit.addProperty("in_datetime", "2024-03-01 10:00:00");
        visit.addProperty("out_datetime", "2024-03-01 10:30:00");
        visit.add("activities", new JsonArray());
        backend.store().insert("visits", visit);
        prefs.edit().putString("Visit_in_id", "7").putString("Visit_in_Time", "2024-03-01 10:00:00").putString("Visit_in_Type", "visit").apply();
        return visit;
    }

    private Intent visitOutIntent() {
        DatabaseHandler db = DatabaseHandler.getInstance(app);
        db.addVisitOutCome(1, 1, "", "Active", "Order placed", "Visit Outcome", "1");
        db.addVisitOutCome(2, 1, "", "Active", "Shop closed", "Visit Outcome", "1");
        return new Intent(app, VisitoutActivity.class).putExtra("visitinout_id", "7").putExtra("CustomerName", "Anita Stores")
                .putExtra("Customer_id", "101").putExtra("account_id", 101).putExtra("CUST_SUP_TYPE", "Customer");
    }

    @Test
    public void visitOutSendsTheOutcomeAndNotes() throws Exception {
        JsonObject visit = openVisit();
        VisitoutActivity activity = Robolectric.buildActivity(VisitoutActivity.class, visitOutIntent()).setup().get();
        ((Spinner) activity.findViewById(R.id.spinner_outcome)).setSelection(1);
        ((EditText) activity.findViewById(R.id.edt_notes)).setText("Owner away");
        activity.findViewById(R.id.btn_submit).performClick();

        Backend.waitFor(activity::isFinishing, 10000);
        assertEquals("2", visit.get("visit_outcome").getAsString());
        assertEquals("Shop closed", visit.get("visit_outcome_title").getAsString());
        assertEquals("Owner away", visit.get("visit_notes").getAsString());
        assertEquals("0", prefs.getString("Visit_in_id", ""));
    }

    @Test
    public void visitOutOfflineIsKeptForLaterAndAReminderNeedsADate() throws Exception {
        openVisit();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        VisitoutActivity activity = Robolectric.buildActivity(VisitoutActivity.class, visitOutIntent()).setup().get();
        ((android.widget.CheckBox) activity.findViewById(R.id.chk_notify)).setChecked(true);
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select the next visit date and time", ShadowToast.getTextOfLatestToast());

        ((android.widget.CheckBox) activity.findViewById(R.id.chk_notify)).setChecked(false);
        activity.findViewById(R.id.btn_submit).performClick();
        assertTrue(activity.isFinishing());
        java.util.List<Map<String, String>> saved = DatabaseHandler.getInstance(app).getVisitOutDoneData();
        assertEquals(1, saved.size());
        assertEquals("7", saved.get(0).get("visitinout_id"));
        assertEquals("1", saved.get(0).get("visit_outcome"));
    }

    @Test
    public void markAsVisitedRecordsAVisit() throws Exception {
        VisitActivity activity = Robolectric.buildActivity(VisitActivity.class,
                new Intent(app, VisitActivity.class).putExtra("cust_id", 102).putExtra("cust_name", "Balaji Mart")).setup().get();
        activity.findViewById(R.id.btn_mark_visit).performClick();
        Backend.waitFor(() -> backend.store().findAll("visits", "cust_id", "102").size() == 1, 10000);
        assertEquals("12.9716", backend.store().findAll("visits", "cust_id", "102").get(0).get("latitude").getAsString());
    }

    @Test
    public void geoLocationMarksTheAccountPosition() throws Exception {
        JsonObject visit = openVisit();
        AddGeoLocationActivity activity = Robolectric.buildActivity(AddGeoLocationActivity.class,
                new Intent(app, AddGeoLocationActivity.class).putExtra("cust_id", 101).putExtra("account_id", 101).putExtra("name", "Anita Stores")).setup().get();
        activity.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(activity::isFinishing, 10000);
        JsonObject customer = backend.store().find("customers", "cust_id", "101");
        assertEquals("12.9716", customer.get("cust_latitude").getAsString());
        assertEquals("11", visit.getAsJsonArray("activities").get(0).getAsString());
    }

    @Test
    public void feedbackNeedsARatingAndIsSentWithTheVisit() throws Exception {
        openVisit();
        AddFeedbackActivity activity = Robolectric.buildActivity(AddFeedbackActivity.class,
                new Intent(app, AddFeedbackActivity.class).putExtra("selected_cust_id", 101)).setup().get();
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please give a rating", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store().table("feedbacks").isEmpty());

        ((RatingBar) activity.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) activity.findViewById(R.id.edt_comments)).setText("Fast delivery");
        activity.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(activity::isFinishing, 10000);
        JsonObject feedback = backend.store().table("feedbacks").get(0);
        assertEquals("101", feedback.get("cust_id").getAsString());
        assertEquals("Fast delivery", feedback.get("fdbk_comments").getAsString());
        assertEquals("7", feedback.get("visit_id").getAsString());
    }

    @Test
    public void visitOutOfAVisitTheServerDoesNotKnowStaysOpen() throws Exception {
        VisitoutActivity activity = Robolectric.buildActivity(VisitoutActivity.class, visitOutIntent()).setup().get();
        activity.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(() -> "No such visit".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
        assertFalse(activity.isFinishing());
    }
}
