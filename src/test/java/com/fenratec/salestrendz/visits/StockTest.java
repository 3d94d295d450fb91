package com.fenratec.salestrendz.visits;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Stock.StockAddActivity;
import com.fenratec.salestrendz.Stock.StockDetailsViewActivity;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * P1 take stock during a visit, P2 view a stock take.
 */
@RunWith(RobolectricTestRunner.class)
public class StockTest extends VisitsTestBase {

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void stockCountsAreSentForTheVisitedAccount() throws Exception {
        backend.store().insert("visits", JsonParser.parseString("{\"visit_id\":7,\"comp_id\":1,\"user_id\":4,\"account_id\":101,\"cust_id\":101,"
                + "\"in_datetime\":\"2024-03-01 10:00:00\",\"out_datetime\":\"\",\"activities\":[]}").getAsJsonObject());
        prefs.edit().putString("Visit_in_id", "7").putString("Visit_in_Time", "2024-03-01 10:00:00").putString("Visit_in_Type", "visit").apply();
        StockAddActivity activity = Robolectric.buildActivity(StockAddActivity.class,
                new Intent(app, StockAddActivity.class).putExtra("account_id", 101).putExtra("account_name", "Anita Stores")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> list.getAdapter() != null && row(list, 0) != null && row(list, 0).findViewById(R.id.txt_cases_plus) != null, 10000);

        View first = row(list, 0);
        first.findViewById(R.id.txt_cases_plus).performClick();
        first.findViewById(R.id.txt_cases_plus).performClick();
        first.findViewById(R.id.txt_units_plus).performClick();
        activity.findViewById(R.id.ll_apply).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_button).performClick();
        Backend.waitFor(() -> !backend.store().table("stock_takes").isEmpty(), 10000);

        JsonObject line = backend.store().table("stock_takes").get(0);
        assertEquals(7, line.get("visit_id").getAsInt());
        assertEquals(101, line.get("account_id").getAsInt());
        assertEquals(2.0, line.get("cases").getAsDouble(), 0.001);
        assertEquals(1.0, line.get("units").getAsDouble(), 0.001);
    }

    @Test
    public void stockTakeOfAVisitIsListed() throws Exception {
        backend.store().insert("stock_takes", JsonParser.parseString("{\"stock_id\":1,\"visit_id\":7,\"comp_id\":1,\"account_id\":101,\"logged_in_userid\":4,"
                + "\"product_id\":1,\"product_variant_id\":11,\"product_variant_name\":\"200ml\",\"sku\":\"BEV-001-200\",\"hsn\":\"\",\"product_type\":\"variant\","
                + "\"cases\":2,\"units\":1,\"unit_per_cases\":24,\"total_qty\":49,\"created_at\":\"2024-03-01 10:10:00\",\"image_path\":[]}").getAsJsonObject());
        StockDetailsViewActivity activity = Robolectric.buildActivity(StockDetailsViewActivity.class,
                new Intent(app, StockDetailsViewActivity.class).putExtra("account_id", "101").putExtra("visit_id", "7")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        Backend.waitFor(() -> list.getAdapter() != null && row(list, 0) != null && row(list, 0).findViewById(R.id.txtproductname) != null, 10000);
        assertEquals("200ml", ((TextView) row(list, 0).findViewById(R.id.txtproductname)).getText().toString());
    }
}
