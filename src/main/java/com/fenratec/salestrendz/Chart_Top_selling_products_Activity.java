/*
 * Supplies ChartBarActivity with a fixed title, the request path
 * app/getOrderDashboardDetailsByProduct with the caller's query plus breakdownQuery("by_product"),
 * and rows filled into labels and values by the shared readBreakdown, as the route chart does with
 * by_route.
 */
package com.fenratec.salestrendz;

import com.github.mikephil.charting.data.BarEntry;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Analytics chart: the products of the highest order amount this month.
 */
public class Chart_Top_selling_products_Activity extends ChartBarActivity {

    @Override
    String chartTitle() {
        return "Top selling Products";
    }

    @Override
    String requestPath(String query) {
        return "app/getOrderDashboardDetailsByProduct?" + query + breakdownQuery("by_product");
    }

    @Override
    void readRows(JSONObject response, List<String> labels, List<BarEntry> values) throws JSONException {
        readBreakdown(response, labels, values);
    }
}
