package com.fenratec.salestrendz;

import com.fenratec.salestrendz.Web.WebAccess;
import com.github.mikephil.charting.data.BarEntry;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Analytics chart: the orders and the visits of this month side by side.
 */
public class Chart_OrdersVisit_Activity extends ChartBarActivity {

    @Override
    String chartTitle() {
        return "Order vs Visits";
    }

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
        String visits = WebAccess.executeGetRequest("app/getuserStatic?" + query, token);
        JSONObject data = visits != null && visits.startsWith("{") ? new JSONObject(visits).optJSONObject("data") : null;
        labels.add("Visits");
        values.add(new BarEntry(1, data == null ? 0 : (float) data.optDouble("total_visits", 0)));
    }
}
