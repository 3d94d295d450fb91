/*
 * Supplies ChartBarActivity with the three pieces it asks of each chart: a title built from the
 * lbl_Route preference (Route when unset), the request path app/getOrderDashboardDetailsByRoute
 * with the caller's query plus breakdownQuery("by_route"), and rows filled by the shared
 * readBreakdown.
 */
package com.fenratec.salestrendz;

import com.github.mikephil.charting.data.BarEntry;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Analytics chart: the routes of the highest order amount this month.
 */
public class Chart_TopRoute_Activity extends ChartBarActivity {

    @Override
    String chartTitle() {
        return "Top " + mPRefs.getString("lbl_Route", "Route");
    }

    @Override
    String requestPath(String query) {
        return "app/getOrderDashboardDetailsByRoute?" + query + breakdownQuery("by_route");
    }

    @Override
    void readRows(JSONObject response, List<String> labels, List<BarEntry> values) throws JSONException {
        readBreakdown(response, labels, values);
    }
}
