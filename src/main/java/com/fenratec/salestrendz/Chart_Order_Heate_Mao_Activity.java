/*
 * Charts one bar per day from graph_data_sample1, each labelled by its date.
 */
package com.fenratec.salestrendz;

import com.github.mikephil.charting.data.BarEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Analytics chart: the order amount of each day this month.
 */
public class Chart_Order_Heate_Mao_Activity extends ChartBarActivity {

    @Override
    String chartTitle() {
        return "Order,Heat Map";
    }

    @Override
    String requestPath(String query) {
        // 31 rows on one page are enough for the longest month.
        return "app/getOrderDashboardGraphData?" + query + "&page=0&per_page=31";
    }

    @Override
    void readRows(JSONObject response, List<String> labels, List<BarEntry> values) throws JSONException {
        JSONArray days = response.optJSONArray("graph_data_sample1");
        for (int i = 0; days != null && i < days.length(); i++) {
            JSONObject day = days.getJSONObject(i);
            labels.add(day.optString("date"));
            // A day without a value is drawn as 0.
            values.add(new BarEntry(i, (float) day.optDouble("value", 0)));
        }
    }
}
