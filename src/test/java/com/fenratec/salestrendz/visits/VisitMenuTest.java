package com.fenratec.salestrendz.visits;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.CustomerSubActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Stock.StockAddActivity;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.visit_in_out_salesmanside.VisitOutScreen.VisitoutActivity;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    private Intent visitIntent() {
        CustomerModel customer = new CustomerModel();
        customer.setCust_id(101);
        customer.setAccount_id(101);
        customer.setCust_name("Anita Stores");
        customer.setCust_type_id(1);
        return new Intent(RuntimeEnvironment.getApplication(), VisitInMenuActivity.class)
                .putExtra("model", customer)
                .putExtra("Visit_in_Type", "visit")
                .putExtra("customerId", "101")
                .putExtra("cust_type_id", "1")
                .putExtra("cust_sup_type", "Customer");
    }

    @Test
    public void visitInListsActivitiesAndVisitOutClosesTheVisit() throws Exception {
        VisitInMenuActivity activity = Robolectric.buildActivity(VisitInMenuActivity.class, visitIntent()).setup().get();
        Backend.waitFor(() -> backend.store().findAll("visits", "account_id", "101").size() == 1, 10000);
        JsonObject visit = backend.store().findAll("visits", "account_id", "101").get(0);
        assertEquals("4", visit.get("user_id").getAsString());
        Backend.waitFor(() -> visit.get("visit_id").getAsString().equals(prefs.getString("Visit_in_id", "")), 10000);

        // The company enables activities 1, 2, 3, 5, 4 and 9 for customers; the visit itself (1) is not listed.
        RecyclerView activities = activity.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> activities.getAdapter() != null && activities.getAdapter().getItemCount() == 5, 10000);

        activity.findViewById(R.id.btn_visitout).performClick();
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
        assertFalse(visit.get("out_datetime").getAsString().isEmpty());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VisitoutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(visit.get("visit_id").getAsString(), next.getStringExtra("visitinout_id"));
    }

    @Test
    public void offlineVisitUsesTheCachedSettingsAndIsKeptForUpload() throws Exception {
        // The login sync caches the visit-in label and the activities per customer type.
        JSONObject result = new JSONObject(WebAccess.executeGetRequest("product/getCustSupActivityList?comp_id=1", prefs.getString("TOKEN", "")))
                .getJSONObject("response").getJSONObject("result");
        DatabaseHandler db = DatabaseHandler.getInstance(app);
        JSONObject label = result.getJSONObject("label");
        db.addVisitInList(label.getInt("label_id"), label.getInt("comp_id"), label.getString("title"), label.getString("status"), label.getString("form_controls"));
        db.addActivityList(result.getJSONObject("activites").getString("Customer"), result.getJSONObject("activites").getString("Supplier"));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        VisitInMenuActivity activity = Robolectric.buildActivity(VisitInMenuActivity.class, visitIntent()).setup().get();
        assertTrue(prefs.getString("Visit_in_id", "").startsWith("temp-"));
        RecyclerView activities = activity.findViewById(R.id.recyclerView);
        assertEquals(5, activities.getAdapter().getItemCount());
        Spinner purpose = activity.findViewById(R.id.spinner);
        assertEquals(3, purpose.getAdapter().getCount());

        activity.findViewById(R.id.btn_visitout).performClick();
        List<Map<String, String>> done = db.getVisit_InDone();
        assertEquals(1, done.size());
        assertEquals(prefs.getString("Visit_in_id", ""), done.get(0).get("visitinout_id"));
        assertEquals(VisitoutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingAnActivityOpensItsScreenForTheVisit() throws Exception {
        ContentValues account = new ContentValues();
        account.put("id", 101);
        account.put("name", "Anita Stores");
        account.put("comp_id", 1);
        account.put("type", "customer");
        DatabaseHandler.getInstance(app).getWritableDatabase().insert("Table_ow_accounts", null, account);
        VisitInMenuActivity activity = Robolectric.buildActivity(VisitInMenuActivity.class, visitIntent()).setup().get();
        RecyclerView activities = activity.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> activities.getAdapter() != null && activities.getAdapter().getItemCount() == 5
                && !prefs.getString("Visit_in_id", "").isEmpty(), 10000);
        activities.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activities.layout(0, 0, 480, 4000);

        // The second card is the stock take (activity 3).
        activities.getLayoutManager().findViewByPosition(1).findViewById(R.id.carview).performClick();
        Intent stock = shadowOf(activity).getNextStartedActivity();
        assertEquals(StockAddActivity.class.getName(), stock.getComponent().getClassName());
        assertEquals(101, stock.getIntExtra("account_id", 0));
        assertEquals(prefs.getString("Visit_in_id", ""), stock.getStringExtra("visit_id"));
        // The third is the collection (activity 5).
        activities.getLayoutManager().findViewByPosition(2).findViewById(R.id.carview).performClick();
        assertEquals(com.fenratec.salestrendz.Collections.CollectionInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orderPlacedActivityJumpsToTheCustomerHub() throws Exception {
        // The company also offers "Order Placed" (12) in customer visits.
        backend.store().table("visit_activity_settings").get(0).addProperty("Customer", "1,12");
        VisitInMenuActivity activity = Robolectric.buildActivity(VisitInMenuActivity.class, visitIntent()).setup().get();
        RecyclerView activities = activity.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> activities.getAdapter() != null && activities.getAdapter().getItemCount() == 1
                && !prefs.getString("Visit_in_id", "").isEmpty(), 10000);
        activities.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activities.layout(0, 0, 480, 4000);

        activities.getLayoutManager().findViewByPosition(0).findViewById(R.id.carview).performClick();
        Intent hub = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomerSubActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals("Order Placed", hub.getStringExtra("flag"));
        assertEquals(101, hub.getIntExtra("account_id", 0));
    }
}
