/*
 * Tests stock taking during a visit and viewing it afterwards. Each test opens the Stock card of a
 * visit, taps the first product's plus steppers, applies and confirms, then waits for a row in the
 * store's stock_takes table. The first test checks the counts and links sent; the second opens the
 * same take from the customer's timeline and compares product names.
 */
package com.fenratec.salestrendz.visits;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Stock.StockAddActivity;
import com.fenratec.salestrendz.Stock.StockDetailsViewActivity;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * P1 take stock during a visit, P2 view a stock take.
 */
@RunWith(RobolectricTestRunner.class)
public class StockTest extends VisitsTestBase {

    @Test
    public void stockCountsAreSentForTheVisitedAccount() throws Exception {
        StockAddActivity activity = card(visit("Anita Stores"), "Stock", StockAddActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The && chain short-circuits, so findViewById is called only on a first row that exists,
        // and the wait also covers its stepper not being bound yet.
        Backend.waitFor(() -> list.getAdapter() != null && row(list, 0) != null && row(list, 0).findViewById(R.id.txt_cases_plus) != null, 10000);

        View first = row(list, 0);
        // Two taps on the cases plus button and one on the units plus button give the 2 cases and
        // 1 unit asserted below.
        first.findViewById(R.id.txt_cases_plus).performClick();
        first.findViewById(R.id.txt_cases_plus).performClick();
        first.findViewById(R.id.txt_units_plus).performClick();
        activity.findViewById(R.id.ll_apply).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Apply only opens a confirmation dialog; nothing is sent until it is confirmed.
        confirm.findViewById(R.id.confirm_button).performClick();
        Backend.waitFor(() -> !backend.store().table("stock_takes").isEmpty(), 10000);

        JsonObject line = backend.store().table("stock_takes").get(0);
        assertEquals(prefs.getString("Visit_in_id", ""), line.get("visit_id").getAsString());
        // The take belongs to account 101, the visited account, and to the visit id held in prefs.
        assertEquals(101, line.get("account_id").getAsInt());
        // The counts are read as doubles and compared within 0.001, so 2 and 2.0 both pass.
        assertEquals(2.0, line.get("cases").getAsDouble(), 0.001);
        assertEquals(1.0, line.get("units").getAsDouble(), 0.001);
    }

    @Test
    public void stockTakeOfAVisitIsListed() throws Exception {
        synced();
        StockAddActivity take = card(visit(home, "Anita Stores"), "Stock", StockAddActivity.class);
        RecyclerView lines = take.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> lines.getAdapter() != null && row(lines, 0) != null && row(lines, 0).findViewById(R.id.txt_cases_plus) != null, 10000);
        row(lines, 0).findViewById(R.id.txt_cases_plus).performClick();
        take.findViewById(R.id.ll_apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        Backend.waitFor(() -> !backend.store().table("stock_takes").isEmpty(), 10000);

        // The visit's stock take on the customer's timeline opens the stock counted then.
        row(visitOnTimeline(home, "Anita Stores"), 0).findViewById(R.id.linerimg_stock).performClick();
        StockDetailsViewActivity activity = opened(StockDetailsViewActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        Backend.waitFor(() -> list.getAdapter() != null && row(list, 0) != null && row(list, 0).findViewById(R.id.txtproductname) != null, 10000);
        // The name is compared with what the store saved rather than with a fixed string, so the
        // test holds whichever product comes first.
        assertEquals(backend.store().table("stock_takes").get(0).get("product_variant_name").getAsString(),
                ((TextView) row(list, 0).findViewById(R.id.txtproductname)).getText().toString());
    }
}
