/*
 * Draws two bars: the order total from the dashboard answer, and a visit total summed from a
 * second request made inside readRows.
 */
package com.fenratec.salestrendz;

import com.fenratec.salestrendz.Web.WebAccess;
import com.github.mikephil.charting.data.BarEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Analytics chart: the company's orders and visits of this month side by side.
 */
public class Chart_OrdersVisit_Activity extends ChartBarActivity {

    @Override
    String chartTitle() {
        return "Order vs Visits";
    }

    /**
     * requestPath saves the query because readRows receives only the answer; load always calls
     * requestPath first.
     */
    private String query;

    @Override
    String requestPath(String query) {
        this.query = query;
        return "app/getDashboardOrderItem?" + query;
    }

    @Override
    void readRows(JSONObject response, List<String> labels, List<BarEntry> values) throws JSONException {
        JSONObject orders = response.optJSONObject("order_analytics");
        labels.add("Orders");
        values.add(new BarEntry(0, orders == null ? 0 : (float) orders.optDouble("total_order", 0)));
        // The orders are the company's, so the visits are too: the sum over the company's users.
        String visits = WebAccess.executeGetRequest("app/getLiveTrackingAttaanceDetailsDashboard?" + query + "&page=0&limit=100", token);
        // Only the first page of up to 100 users is summed, so users with total_visit 3 and 5 give
        // a Visits bar of 8. A failed second request gives 0.
        JSONObject data = visits != null && visits.startsWith("{") ? new JSONObject(visits).optJSONObject("users_data") : null;
        JSONArray users = data == null ? null : data.optJSONArray("users");
        int total = 0;
        for (int i = 0; users != null && i < users.length(); i++) {
            total += users.getJSONObject(i).optInt("total_visit");
        }
        labels.add("Visits");
        values.add(new BarEntry(1, total));
    }
}
