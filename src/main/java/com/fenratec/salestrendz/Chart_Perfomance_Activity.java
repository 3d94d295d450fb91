/*
 * Charts the ten users with the highest order amount, using the shared breakdown query and reader.
 */
package com.fenratec.salestrendz;

import com.github.mikephil.charting.data.BarEntry;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Analytics chart: the order amount of each user this month.
 */
public class Chart_Perfomance_Activity extends ChartBarActivity {

    @Override
    String chartTitle() {
        // The title is the label stored as lbl_Salesman, or "Sales Rep." when none is set.
        return mPRefs.getString("lbl_Salesman", "Sales Rep.");
    }

    @Override
    String requestPath(String query) {
        return "app/getOrderDashboardDetailsByUser?" + query + breakdownQuery("by_user");
    }

    @Override
    void readRows(JSONObject response, List<String> labels, List<BarEntry> values) throws JSONException {
        readBreakdown(response, labels, values);
    }
}
