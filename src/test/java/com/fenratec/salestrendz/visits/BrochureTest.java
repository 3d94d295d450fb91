package com.fenratec.salestrendz.visits;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Brocher.BrocherActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.AddData;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        JsonObject visit = JsonParser.parseString("{\"visit_id\":7,\"comp_id\":1,\"user_id\":4,\"account_id\":101,\"cust_id\":101,"
                + "\"in_datetime\":\"2024-03-01 10:00:00\",\"out_datetime\":\"\",\"activities\":[]}").getAsJsonObject();
        backend.store().insert("visits", visit);
        prefs.edit().putString("Visit_in_id", "7").putString("Visit_in_Time", "2024-03-01 10:00:00").putString("Visit_in_Type", "visit").apply();
        // The brochure sync (MyApplication.runnableBrochure) stores the company's brochures.
        String page = WebAccess.executeGetRequest("brochure/lists?comp_id=1&logged_in_userid=4&org_id=1&page=1", prefs.getString("TOKEN", ""));
        AddData.addBrochures(page, prefs, DatabaseHandler.getInstance(app), app);

        BrocherActivity activity = Robolectric.buildActivity(BrocherActivity.class, new Intent(app, BrocherActivity.class)
                .putExtra("custumerId", "101").putExtra("account_id", 101).putExtra("cust_type_id", "1").putExtra("user_type", "customer")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Summer Catalogue", ((TextView) row.findViewById(R.id.txtMarketing)).getText().toString());

        row.findViewById(R.id.rlParent).performClick();
        Backend.waitFor(() -> !backend.store().table("brochures_shown").isEmpty(), 10000);
        assertEquals("101", backend.store().table("brochures_shown").get(0).get("cust_id").getAsString());
        assertEquals("6", visit.getAsJsonArray("activities").get(0).getAsString());
        assertEquals("Brochure", DatabaseHandler.getInstance(app).getCompletedActivity().get(0).name);

        // Its file is downloaded and handed to a PDF viewer.
        Intent[] viewer = new Intent[1];
        Backend.waitFor(() -> (viewer[0] = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()) != null, 10000);
        assertEquals("application/pdf", viewer[0].getType());
        assertTrue(viewer[0].getData().getPath().endsWith(".pdf"));
    }
}
