/*
 * Walks rep screens reached from a visit. After synced() and a visit-in at a customer, it checks
 * the map screen's labels and coordinate extras, the collection and survey rows on the customer's
 * timeline and on the rep's own timeline, and the live-tracking settings screen's validation.
 * Collection and survey records go straight into the Backend store through
 * tookCollectionAndSurvey, keyed by the Visit_in_id preference the visit-in wrote. The helpers
 * synced, visit, row, opened, shows, visitOnTimeline, moreRow, page and frame, and the home,
 * backend and prefs fields, come from VisitsTestBase.
 */
package com.fenratec.salestrendz.notify;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Account.fragment.AccountGlobalActivityFragment;
import com.fenratec.salestrendz.ActivityOnMapActivity;
import com.fenratec.salestrendz.Custom.CollrctionsDetailActivity;
import com.fenratec.salestrendz.LiveTrackingSettingActivity;
import com.fenratec.salestrendz.ManagerLiveTrackingActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSubActivity;
import com.fenratec.salestrendz.Utills.Constants;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity;
import com.fenratec.salestrendz.visits.VisitsTestBase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubs.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.fenratec.salestrendz.notify.NotifySupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * U3 an activity's place on a map (from a customer's timeline), N2/J4 a visit's collection and survey on the
 * timeline (the collection opening the account's collections), and U1's settings screen, which keeps
 * the tracking interval and opens the managers' live map. The map drawing itself needs Google
 * Play services, which the JVM lacks.
 */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest extends VisitsTestBase {

    @Test
    public void aVisitOfTheTimelineShowsWhoAndWhere() throws Exception {
        synced();
        VisitInMenuActivity visit = visit(home, "Anita Stores");
        visit.findViewById(R.id.btn_visitout).performClick();
        // The wait ends once the visit screen starts another activity, which is the signal used
        // here that visit-out finished before the timeline is read.
        Backend.waitFor(() -> shadowOf(visit).peekNextStartedActivity() != null, 10000);

        // The visit's entry on the customer's timeline opens its place on the map.
        row(visitOnTimeline(home, "Anita Stores"), 0).findViewById(R.id.linear_entry).performClick();
        ActivityOnMapActivity activity = opened(ActivityOnMapActivity.class);
        assertEquals("Visit", ((TextView) activity.findViewById(R.id.txt_activity_name)).getText().toString());
        assertEquals("Ravi Kumar", ((TextView) activity.findViewById(R.id.txt_user_name)).getText().toString());
        assertEquals("Anita Stores", ((TextView) activity.findViewById(R.id.txt_cust_sup_name)).getText().toString());
        // The rep's position at the visit-in and the customer's.
        assertEquals("12.9716", activity.getIntent().getStringExtra("user_latitude"));
        assertEquals("12.9756", activity.getIntent().getStringExtra("latitude"));
    }

    @Test
    public void aVisitsCollectionAndSurveyShowOnTheTimelineAndTheCollectionOpens() throws Exception {
        synced();
        visit(home, "Anita Stores");
        // The Visit_in_id preference written by the visit-in links the inserted collection and
        // survey to this visit; an empty string is the fallback when it is missing.
        tookCollectionAndSurvey(prefs.getString("Visit_in_id", ""));

        RecyclerView done = visitOnTimeline(home, "Anita Stores");
        assertTrue(shows(done, "Survey Name Retailer Satisfaction"));
        // The amount and both invoice labels appear in one row text joined by a newline, with
        // invoice ids 1 and 2 shown as "Invoice #1, Invoice #2".
        assertTrue(shows(done, "TotalCollection: 500.0\nInvoice Id: Invoice #1, Invoice #2"));
        // The collection's row opens the account's collections.
        for (int i = 0; i < done.getChildCount(); i++) {
            if ("Collection ".equals(((TextView) done.getChildAt(i).findViewById(R.id.tv_stock)).getText().toString())) {
                done.getChildAt(i).findViewById(R.id.linerimg_stock).performClick();
            }
        }
        RecyclerView collections = opened(CollrctionsDetailActivity.class).findViewById(R.id.recyclerCollection);
        // The collections list loads asynchronously, so frame() and the adapter are polled until
        // exactly the one inserted collection is listed.
        Backend.waitFor(() -> frame() && collections.getAdapter() != null && collections.getAdapter().getItemCount() == 1, 10000);

        // The rep's own timeline (More -> MySelf -> ACTIVITIES) lists the visit with its collection, not another user's visit.
        JsonObject other = Store.copy(backend.store().find("visits", "visit_id", prefs.getString("Visit_in_id", "")));
        other.addProperty("visit_id", 99);
        other.addProperty("user_id", 3);
        other.addProperty("account_id", 102);
        other.addProperty("cust_id", 102);
        backend.store().insert("visits", other);
        SalesManSubActivity myself = moreRow(home, "MySelf", SalesManSubActivity.class);
        assertTrue(shows(visitOnTimeline(myself), "TotalCollection: 500.0\nInvoice Id: Invoice #1, Invoice #2"));
        // The ACTIVITIES page must show the rep's visited customer and must not show customer 102
        // from the other user's visit.
        RecyclerView days = page(myself, "ACTIVITIES", AccountGlobalActivityFragment.class).getView().findViewById(R.id.recycler_view);
        assertTrue(shows(days, "Anita Stores"));
        assertFalse(shows(days, "Balaji Provisions"));
    }

    /** What the visit's Collection and Survey cards send, as the stand-in keeps it: 500 in cash against invoices #1 and #2, the survey answered. */
    private void tookCollectionAndSurvey(String visitId) {
        // Invoice amounts 300.0 and 200.0 add up to the 500.0 total the timeline shows; visit_id
        // is added afterwards because it is only known at run time.
        JsonObject collection = JsonParser.parseString("{\"collection_id\":1,\"comp_collection_id\":1,\"comp_id\":1,\"org_id\":1,\"account_id\":101,"
                + "\"user_id\":4,\"add_by\":4,\"amount\":500.0,\"payment_mode_type_id\":1,\"coll_latitude\":\"12.9716\",\"coll_longitude\":\"77.5946\","
                + "\"status\":\"collected\",\"deleted\":0,\"invoices\":[{\"invoice_id\":1,\"collected_amount\":300.0},{\"invoice_id\":2,\"collected_amount\":200.0}]}").getAsJsonObject();
        collection.addProperty("visit_id", visitId);
        backend.store().insert("collections", collection);
        JsonObject answer = JsonParser.parseString("{\"survey_answer_id\":1,\"comp_id\":\"1\",\"survey_id\":1,\"account_id\":\"101\",\"user_id\":\"4\","
                + "\"answer_contact_name\":\"Anita Desai\",\"latitude\":12.9716,\"longitude\":77.5946,"
                + "\"questions\":[{\"question_id\":1,\"answers\":[{\"option_id\":\"1\",\"answer\":\"Weekly\"}]}]}").getAsJsonObject();
        // The survey answer gets the same visit id, so both cards attach to one visit on the
        // timeline.
        answer.addProperty("visit_id", visitId);
        backend.store().insert("survey_answers", answer);
    }

    // No More row is named "Live Tracking Setting" (MoreFragment's case for it is never offered), so it opens here.
    @Test
    public void theTrackingSettingIsSavedOnlyWhenValid() {
        LiveTrackingSettingActivity activity = Robolectric.buildActivity(LiveTrackingSettingActivity.class).setup().get();
        EditText interval = activity.findViewById(R.id.edt_interval);
        EditText distance = activity.findViewById(R.id.edt_min_distance);

        interval.setText("");
        activity.findViewById(R.id.btn_save).performClick();
        assertNotNull(interval.getError());
        // An empty interval sets an error on the field and leaves the saved interval alone;
        // reading with VAL_GPS_LOGGING_INTERVAL as the default passes only if no other value was
        // written.
        assertEquals(Constants.VAL_GPS_LOGGING_INTERVAL, prefs().getString(Constants.KEY_GPS_LOGGING_INTERVAL, Constants.VAL_GPS_LOGGING_INTERVAL));

        interval.setText("30");
        distance.setText("50");
        activity.findViewById(R.id.btn_save).performClick();
        // With valid input both preferences hold the strings as typed, "30" and "50"; reading them
        // with an empty default shows they were really written.
        assertEquals("30", prefs().getString(Constants.KEY_GPS_LOGGING_INTERVAL, ""));
        assertEquals("50", prefs().getString(Constants.KEY_GPS_LOGGING_MIN_DISTANCE, ""));

        activity.findViewById(R.id.btn_live_map).performClick();
        assertEquals(ManagerLiveTrackingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
