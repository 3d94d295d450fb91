/*
 * Tests that the Visits card counts only today's visits and opens the user's daily figures. setUp
 * logs in, records three visits by user 4, two dated now and one on an old date, and one order of
 * 1500 for customer 101. The test waits for the Visits card, checks that it shows 2, and clicks
 * it. It then builds DashBoardMySelfDetailsActivity from the intent the click recorded and reads
 * the values of the first four rows by position.
 */
package com.fenratec.salestrendz.dashboard;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.dashBoard.DashBoardMySelfDetailsActivity;
import com.fenratec.salestrendz.testutil.RealTabHost;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * B5: the Visits card shows the rep's visits of today and opens the rep's own figures (visits,
 * productive visits, orders, collections) for the day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class}, qualifiers = "w400dp-h1400dp")
public class DashboardVisitsTest extends DashboardTestSupport {

    @Before
    public void setUp() throws Exception {
        logIn("9000000004");
        // The store's own clock supplies "now", so the two visits fall on the current day whenever
        // the test runs.
        String now = backend.store().now();
        visit(101, now);
        visit(102, now);
        // An old date outside today, so this visit must not count: the card is expected to show 2,
        // not 3.
        visit(103, "2020-01-10 10:00:00");
        // A single order by user 4 for customer 101, which also has a visit today. The figures
        // below expect 1 in rows 1 and 2 and 1500 in row 3.
        order(1, 101, 0, 4, 1500, now);
    }

    private void visit(int custId, String addDt) {
        JsonObject v = new JsonObject();
        v.addProperty("comp_id", 1);
        v.addProperty("user_id", 4);
        v.addProperty("cust_id", custId);
        v.addProperty("add_dt", addDt);
        backend.store().insert("visits", v);
    }

    @Test
    public void visitsCardOpensTheRepsFiguresOfTheDay() throws Exception {
        MainActivity home = home();
        String title = home.getString(R.string.dashboard_title_visits);
        // The title is read from the app's resources, so the match follows the app's text. frame()
        // runs first on each poll so the card row gets laid out.
        Backend.waitFor(() -> frame() && card(home, title) != null, 10000);
        View card = card(home, title);
        assertEquals("2", ((TextView) card.findViewById(R.id.item_1_value)).getText().toString());

        card.findViewById(R.id.dashboard_item_root_card_view).performClick();
        // Robolectric records the started intent instead of launching it. The details screen is
        // built from that intent so it receives the same extras.
        Intent next = shadowOf(home).getNextStartedActivity();
        DashBoardMySelfDetailsActivity details = Robolectric.buildActivity(DashBoardMySelfDetailsActivity.class, next).setup().get();
        RecyclerView figures = details.findViewById(R.id.recyview);
        // At least four rows must be attached before rows 0 to 3 are read by position.
        Backend.waitFor(() -> frame() && figures.getChildCount() >= 4, 10000);

        assertEquals("Number of Visit", text(figures, 0, R.id.title));
        assertEquals("2", text(figures, 0, R.id.tv_cnt));
        assertEquals("1", text(figures, 1, R.id.tv_cnt));
        assertEquals("1", text(figures, 2, R.id.tv_cnt));
        assertEquals("1500", text(figures, 3, R.id.tv_cnt));
    }

    // Expects the row to exist and to hold a TextView with that id. Otherwise the cast or
    // getChildAt fails.
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
