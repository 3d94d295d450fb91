/*
 * Charts the ten organisations with the highest order amount, grouped by_organisation, using the
 * shared breakdown query and reader.
 */
package com.fenratec.salestrendz;

import com.github.mikephil.charting.data.BarEntry;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Analytics chart: the organisations of the highest order amount this month.
 */
public class Chart_TopOrganization_Activity extends ChartBarActivity {

    @Override
    String chartTitle() {
        // The title uses the stored organisation label, or "Organisation" when none is set.
        return "Top " + mPRefs.getString("lbl_Organisation", "Organisation");
    }

    @Override
    String requestPath(String query) {
        return "app/getOrderDashboardDetailsByOrganisation?" + query + breakdownQuery("by_organisation");
    }

    @Override
    void readRows(JSONObject response, List<String> labels, List<BarEntry> values) throws JSONException {
        readBreakdown(response, labels, values);
    }
}
