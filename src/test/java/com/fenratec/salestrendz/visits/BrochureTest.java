/*
 * Enables brochures for customer visits in the server's settings, opens a visit, waits for the
 * brochure sync flag and opens the brochure card. A click on the first row is then checked on the
 * server (a brochures_shown record for the customer and activity 6 on the visit), in the local
 * database, and through the viewer intent it starts. backend, prefs, app, visit, card and row are
 * inherited from VisitsTestBase.
 */
package com.fenratec.salestrendz.visits;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenratec.salestrendz.Brocher.BrocherActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * G8: the brochures synced for the company are shown for the visited customer; opening one is
 * recorded on the visit and its PDF opened in a viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class BrochureTest extends VisitsTestBase {

    @Test
    public void brochureOfTheCustomerTypeIsShownAndRecorded() throws Exception {
        // The company offers brochures in customer visits; the first sync stores its brochures.
        backend.store().table("visit_activity_settings").get(0).addProperty("Customer", "1,6");
        // The setting above lists activity ids separated by commas; 6 is the one the visit is
        // later expected to record.
        VisitInMenuActivity menu = visit("Anita Stores");
        Backend.waitFor(() -> prefs.getBoolean("brochure_api", false), 10000);
        BrocherActivity activity = card(menu, "Brochure", BrocherActivity.class);
        View row = row(activity.findViewById(R.id.recyclerView), 0);
        assertEquals("Summer Catalogue", ((TextView) row.findViewById(R.id.txtMarketing)).getText().toString());

        row.findViewById(R.id.rlParent).performClick();
        Backend.waitFor(() -> !backend.store().table("brochures_shown").isEmpty(), 10000);
        assertEquals("101", backend.store().table("brochures_shown").get(0).get("cust_id").getAsString());
        // The visit is found by the Visit_in_id the app stored in its preferences.
        JsonObject visit = backend.store().find("visits", "visit_id", prefs.getString("Visit_in_id", ""));
        assertEquals("6", visit.getAsJsonArray("activities").get(0).getAsString());
        assertEquals("Brochure", DatabaseHandler.getInstance(app).getCompletedActivity().get(0).name);

        // Its file is downloaded and handed to a PDF viewer.
        Intent[] viewer = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local variable.
        Backend.waitFor(() -> (viewer[0] = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()) != null, 10000);
        assertEquals("application/pdf", viewer[0].getType());
        assertTrue(viewer[0].getData().getPath().endsWith(".pdf"));
    }
}
