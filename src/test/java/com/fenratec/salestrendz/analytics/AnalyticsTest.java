/*
 * Drives the analytics menu and its chart screens under Robolectric against a local backend that
 * each test starts and stops. setUp stores a login token and ids in the default shared preferences
 * and seeds three company orders. The chart tests click a menu row, or build a chart screen
 * directly, and then poll until the chart holds data or its empty view shows. A main-looper frame
 * runs between polls so that posted callbacks can deliver results. A separate test squeezes the
 * menu list so that its rows are recycled and checks that each recycled row shows its own title.
 */
package com.fenratec.salestrendz.analytics;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratec.salestrendz.AnalyticsActivity;
import com.fenratec.salestrendz.Chart_OrdersVisit_Activity;
import com.fenratec.salestrendz.Chart_TopCustomers_Activity;
import com.fenratec.salestrendz.Chart_TopRoute_Activity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.testutil.Backend;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * S2: the analytics menu opens its charts; each chart shows this month's orders of the company, one bar
 * a customer (route, ...), highest first, or the company's orders beside its visits.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * A new backend is started in setUp and stopped in tearDown, so the store's rows never carry
     * over between tests.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        String token = backend.login("9000000002");
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // This is written before any activity is built, so every screen created in a test finds
        // the token and ids already in place.
        prefs.edit().putString("TOKEN", token).putString("COMPANY_ID", "1").putString("USER_ID", "2").apply();
        // Customer 101 gets 1500 + 500 = 2000 and customer 103 gets 4000, so a chart sorted
        // highest first holds 4000 at index 0 and 2000 at index 1.
        order(1, 101, 1500);
        order(2, 101, 500);
        order(3, 103, 4000);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Every seeded order uses company 1, org 1 and user 4; only the order id, the customer and the
     * total change.
     */
    private void order(int id, int custId, double total) {
        JsonObject o = new JsonObject();
        o.addProperty("ord_id", id);
        o.addProperty("comp_id", 1);
        o.addProperty("org_id", 1);
        o.addProperty("cust_id", custId);
        o.addProperty("user_id", 4);
        o.addProperty("total_price", total);
        backend.store().insert("orders", o);
    }

    /**
     * Advances the main looper by 20 ms of virtual time so that posted work runs. It returns true
     * so that it can lead an && condition inside waitFor.
     */
    private static boolean frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return true;
    }

    private static IBarDataSet bars(android.app.Activity chartScreen) throws InterruptedException {
        HorizontalBarChart chart = chartScreen.findViewById(R.id.chart);
        // Waits up to 10000 ms, running a frame before each check, until the chart has data; only
        // then is the first data set read.
        Backend.waitFor(() -> frame() && chart.getData() != null, 10000);
        return chart.getData().getDataSetByIndex(0);
    }

    @Test
    public void topCustomersChartShowsTheMonthsOrderValueByCustomer() throws Exception {
        AnalyticsActivity menu = Robolectric.buildActivity(AnalyticsActivity.class).setup().get();
        ListView rows = menu.findViewById(R.id.listview);
        // Row 1 matches "Top Customer" in the names array below, and the next started intent must
        // target that chart's activity.
        shadowOf(rows).performItemClick(1);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(Chart_TopCustomers_Activity.class.getName(), next.getComponent().getClassName());

        Chart_TopCustomers_Activity chart = Robolectric.buildActivity(Chart_TopCustomers_Activity.class, next).setup().get();
        IBarDataSet bars = bars(chart);
        assertEquals("Top Customer", ((TextView) chart.findViewById(R.id.txt_title)).getText().toString());
        // There are two bars, one per distinct customer, not one per order: the two orders for 101
        // add up to a single 2000 entry.
        assertEquals(2, bars.getEntryCount());
        assertEquals(4000f, bars.getEntryForIndex(0).getY(), 0.01);
        assertEquals(2000f, bars.getEntryForIndex(1).getY(), 0.01);
        assertEquals("City Wholesale Mart", ((HorizontalBarChart) chart.findViewById(R.id.chart)).getXAxis().getLabel(0));
    }

    @Test
    public void rowsScrolledIntoViewShowTheirOwnChart() {
        String[] names = {"Top Organisation", "Top Customer", "Top Route", "Order vs Visits", "Order,Heat Map", "Sales Rep.", "Top selling Products"};
        AnalyticsActivity menu = Robolectric.buildActivity(AnalyticsActivity.class).setup().get();
        ListView rows = menu.findViewById(R.id.listview);
        // A small screen: the last rows, scrolled into view, reuse the rows scrolled out.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 100);
        for (int i = 0; i < 7; i++) {
            rows.scrollListBy(50);
        }
        assertEquals(6, rows.getLastVisiblePosition());
        // Each visible child is checked against names at its own adapter position, which fails if
        // a reused row keeps the text of its previous position.
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals(names[rows.getFirstVisiblePosition() + i], ((TextView) rows.getChildAt(i).findViewById(R.id.textView1)).getText().toString());
        }
    }

    @Test
    public void ordersVsVisitsChartCountsTheCompanysVisits() throws Exception {
        // Adds two company-1 visits by users 3 and 4 for customer 101. Row 3 is "Order vs Visits",
        // so bar 0 should equal the three seeded orders and bar 1 the two visits.
        for (int user : new int[]{3, 4}) {
            JsonObject visit = new JsonObject();
            visit.addProperty("visit_id", user);
            visit.addProperty("comp_id", 1);
            visit.addProperty("user_id", user);
            visit.addProperty("cust_id", 101);
            backend.store().insert("visits", visit);
        }
        AnalyticsActivity menu = Robolectric.buildActivity(AnalyticsActivity.class).setup().get();
        shadowOf((ListView) menu.findViewById(R.id.listview)).performItemClick(3);
        Chart_OrdersVisit_Activity chart = Robolectric.buildActivity(Chart_OrdersVisit_Activity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        IBarDataSet bars = bars(chart);
        assertEquals(3f, bars.getEntryForIndex(0).getY(), 0.01);
        assertEquals(2f, bars.getEntryForIndex(1).getY(), 0.01);
    }

    @Test
    public void chartWithoutOrdersSaysSo() throws Exception {
        // With the orders table empty, the test waits for txt_empty to become visible and then
        // requires the chart view to be GONE. This screen is built without an intent.
        backend.store().table("orders").clear();
        Chart_TopRoute_Activity chart = Robolectric.buildActivity(Chart_TopRoute_Activity.class).setup().get();
        View empty = chart.findViewById(R.id.txt_empty);
        Backend.waitFor(() -> frame() && empty.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, chart.findViewById(R.id.chart).getVisibility());
    }
}
