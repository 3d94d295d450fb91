/*
 * Runs the flow shared by the chart screens; subclasses supply only a title, a request path and a
 * parser. load() builds the common query, calls requestPath and readRows on a worker thread, and
 * hands the two lists to show() on the UI thread. labels and values are parallel: the bar at x = i
 * carries labels.get(i). Because requestPath and readRows run off the main thread, subclasses may
 * make further blocking requests inside them.
 */
package com.fenratec.salestrendz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.api.DashboardApiParams;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the analytics chart screens opened from AnalyticsActivity: loads one dashboard figure set of the
 * month to date from the server off the main thread and shows it as horizontal bars, one bar a name.
 */
public abstract class ChartBarActivity extends AppCompatActivity {

    protected SharedPreferences mPRefs;
    /**
     * The token is read once at start, so this screen's requests keep it even if the stored value
     * changes later.
     */
    protected String token;
    private HorizontalBarChart chart;
    private TextView txt_empty;

    abstract String chartTitle();

    /**
     * The request path under api/, given the query that names the user, the company and the date preset.
     */
    abstract String requestPath(String query);

    /**
     * Adds one label and one bar per figure of the server's answer.
     */
    abstract void readRows(JSONObject response, List<String> labels, List<BarEntry> values) throws JSONException;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_bar);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        token = mPRefs.getString("TOKEN", "");
        chart = findViewById(R.id.chart);
        txt_empty = findViewById(R.id.txt_empty);
        ((TextView) findViewById(R.id.txt_title)).setText(chartTitle());
        ((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(v -> onBackPressed());
        load();
    }

    private void load() {
        String query = "logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&comp_id=" + mPRefs.getString("COMPANY_ID", "")
                + "&format=json&date_filter=" + DashboardApiParams.Order.DATE_FILTER.MONTH_TO_DATE
                + "&date_preset=" + DashboardApiParams.Order.DATE_FILTER.MONTH_TO_DATE;
        new Thread(() -> {
            List<String> labels = new ArrayList<>();
            List<BarEntry> values = new ArrayList<>();
            String result = WebAccess.executeGetRequest(requestPath(query), token);
            try {
                // Only answers beginning with "{" are parsed. A null answer or any other text
                // leaves both lists empty.
                if (result != null && result.startsWith("{")) {
                    readRows(new JSONObject(result), labels, values);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // show is always reached, so a failure ends in the empty message rather than a blank
            // screen.
            runOnUiThread(() -> show(labels, values));
        }).start();
    }

    private void show(List<String> labels, List<BarEntry> values) {
        if (values.isEmpty()) {
            chart.setVisibility(View.GONE);
            txt_empty.setVisibility(View.VISIBLE);
            return;
        }
        chart.setVisibility(View.VISIBLE);
        txt_empty.setVisibility(View.GONE);
        BarDataSet barDataSet = new BarDataSet(values, chartTitle());
        barDataSet.setColors(ContextCompat.getColor(this, R.color.colorPrimary));
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 stops the axis from labelling fractional positions.
        // IndexAxisValueFormatter turns x = i into labels.get(i), which is why each bar's x must
        // equal its label's index.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));
        chart.setData(new BarData(barDataSet));
        chart.invalidate();
    }

    /**
     * The query of one order breakdown: the ten rows of the highest order amount.
     */
    static String breakdownQuery(String groupBy) {
        // Asks for page 0 with ten rows, sorted by order amount, highest first.
        return "&group_by=" + groupBy + "&page=0&per_page=10"
                + "&sort_by=" + DashboardApiParams.Order.SORT_KEY.BY_ORDER_AMOUNT + "&sort_order=" + DashboardApiParams.Order.SORT_VALUE.BY_DESC;
    }

    /**
     * Reads the rows of an order breakdown: the name and order amount of each row of result.
     */
    static void readBreakdown(JSONObject response, List<String> labels, List<BarEntry> values) throws JSONException {
        JSONArray rows = response.optJSONArray("result");
        // A missing result gives no bars. A row without order_amount is drawn as 0, and one
        // without a name gets an empty label.
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            labels.add(row.optString("name"));
            values.add(new BarEntry(i, (float) row.optDouble("order_amount", 0)));
        }
    }
}
