/*
 * Robolectric tests that drive the visit-in menu against the backend the base class sets up, for
 * the customer "Anita Stores" (account 101). Each test opens the menu with visit(), or through the
 * Customer tab when offline, and checks three things: the backend's visits table, the Visit_in_id
 * preference and the Intents recorded by the activity's shadow. The online tests wait for
 * asynchronous results with Backend.waitFor. The offline test clears the active network first, so
 * the visit gets a temp- id and goes into DatabaseHandler's done list instead of the backend.
 */
package com.fenratec.salestrendz.visits;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Collections.CollectionInfoActivity;
import com.fenratec.salestrendz.CustomerSubActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Stock.StockAddActivity;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.visit_in_out_salesmanside.VisitOutScreen.VisitoutActivity;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G1-G3, G11: a sales rep visits a customer from the visit menu: visit-in (online and offline), the
 * activities offered and what a tap opens, and visit-out.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitMenuTest extends VisitsTestBase {

    @Test
    public void visitInListsActivitiesAndVisitOutClosesTheVisit() throws Exception {
        VisitInMenuActivity activity = visit("Anita Stores");
        // The visit-in must have reached the backend as exactly one visits row for account 101,
        // created by user 4, and the id the app keeps in Visit_in_id must be that row's visit_id.
        List<JsonObject> visits = backend.store().findAll("visits", "account_id", "101");
        assertEquals(1, visits.size());
        JsonObject visit = visits.get(0);
        assertEquals("4", visit.get("user_id").getAsString());
        assertEquals(visit.get("visit_id").getAsString(), prefs.getString("Visit_in_id", ""));

        // The company enables activities 1, 2, 3, 5, 4 and 9 for customers; the visit itself (1) is not listed.
        RecyclerView activities = activity.findViewById(R.id.recyclerView);
        // The count is waited for rather than read at once, because online the list fills after
        // the screen opens; the offline test below reads it immediately from the cached settings.
        Backend.waitFor(() -> activities.getAdapter().getItemCount() == 5, 10000);

        // Visit-out is asynchronous online, so the test waits until some activity has been started
        // before it checks the record.
        activity.findViewById(R.id.btn_visitout).performClick();
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
        // The visit object was fetched before the click, so this check only passes if the store
        // updates that same JsonObject in place rather than replacing it.
        assertFalse(visit.get("out_datetime").getAsString().isEmpty());
        // peekNextStartedActivity in the wait above leaves the Intent queued;
        // getNextStartedActivity here takes it off the queue.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VisitoutActivity.class.getName(), next.getComponent().getClassName());
        // The visit-out screen must get the same visit id, under the extra name visitinout_id.
        assertEquals(visit.get("visit_id").getAsString(), next.getStringExtra("visitinout_id"));
    }

    @Test
    public void backAfterAnActivityClosesTheVisitWithItsPurpose() throws Exception {
        VisitInMenuActivity activity = visit("Anita Stores");
        // tap takes the StockAddActivity Intent off the shadow's queue, so the wait below only
        // sees what the back confirmation starts.
        tap(activity, "Stock");
        activity.findViewById(R.id.btn_back).performClick();
        // Back asks for confirmation in a dialog; only the yes button goes on to the visit-out.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
        // The purpose preselected on the spinner (the first of the company's values) goes with the visit-out.
        JsonObject visit = backend.store().findAll("visits", "account_id", "101").get(0);
        assertEquals("101", visit.get("purpose_of_visit_id").getAsString());
    }

    @Test
    public void offlineVisitUsesTheCachedSettingsAndIsKeptForUpload() throws Exception {
        // The first sync caches the visit-in label and the activities per customer type.
        synced();
        checkIn(home);
        Fragment customers = tab(home, "Customer");
        rowOf(customers.getView().findViewById(R.id.listview), "Anita Stores");
        // The Customer row is found while still online, so the list holds synced data; clearing
        // the active network then makes the visit-in take the offline path.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // Swiping item 0 of the row opens the visit menu directly, and nothing is waited for,
        // because offline the menu is built from cached settings.
        VisitInMenuActivity activity = swipeItem(customers, "Anita Stores", 0, VisitInMenuActivity.class);
        // With no network no backend id exists, so the app stores a locally made id that starts
        // with temp-.
        assertTrue(prefs.getString("Visit_in_id", "").startsWith("temp-"));
        RecyclerView activities = activity.findViewById(R.id.recyclerView);
        assertEquals(5, activities.getAdapter().getItemCount());
        Spinner purpose = activity.findViewById(R.id.spinner);
        // Three purposes come from the cache filled by the first sync; offline there is no fetch.
        assertEquals(3, purpose.getAdapter().getCount());

        // The offline visit-out finishes synchronously: both the database entry and the started
        // screen are read without waiting.
        activity.findViewById(R.id.btn_visitout).performClick();
        List<Map<String, String>> done = DatabaseHandler.getInstance(app).getVisit_InDone();
        assertEquals(1, done.size());
        // The entry kept for later upload carries the temp- id of this visit-in under
        // visitinout_id.
        assertEquals(prefs.getString("Visit_in_id", ""), done.get(0).get("visitinout_id"));
        assertEquals(VisitoutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingAnActivityOpensItsScreenForTheVisit() throws Exception {
        VisitInMenuActivity activity = visit("Anita Stores");
        Intent stock = tap(activity, "Stock");
        assertEquals(StockAddActivity.class.getName(), stock.getComponent().getClassName());
        // account_id travels as an int extra, so the default 0 is returned if it is missing or has
        // another type.
        assertEquals(101, stock.getIntExtra("account_id", 0));
        assertEquals(prefs.getString("Visit_in_id", ""), stock.getStringExtra("visit_id"));
        // A second tap on the same menu works because the first tap's Intent has already been
        // taken off the queue.
        assertEquals(CollectionInfoActivity.class.getName(), tap(activity, "Collection").getComponent().getClassName());
    }

    @Test
    public void orderPlacedActivityJumpsToTheCustomerHub() throws Exception {
        // The company also offers "Order Placed" (12) in customer visits.
        backend.store().table("visit_activity_settings").get(0).addProperty("Customer", "1,12");
        // visit() runs only after the settings row was edited above, so the menu it loads carries
        // activity 12.
        Intent hub = tap(visit("Anita Stores"), "Order Placed");
        assertEquals(CustomerSubActivity.class.getName(), hub.getComponent().getClassName());
        // The hub is told which card opened it through the flag extra, which carries the card's
        // label.
        assertEquals("Order Placed", hub.getStringExtra("flag"));
        assertEquals(101, hub.getIntExtra("account_id", 0));
    }
}
