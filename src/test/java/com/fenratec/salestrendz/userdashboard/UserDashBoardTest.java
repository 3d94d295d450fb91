/*
 * Each test starts a fresh server, logs a number in through WebAccess, writes the session keys the
 * app reads from default preferences, and seeds one order and one visit for user 4 before building
 * UserDashBoardActivity. The first test waits for the team list and checks its figures. It then
 * opens the filter screen from the arrow, switches a metric off, saves it and feeds the result
 * back, and waits for the list to show the new figures. The second checks that back finishes the
 * dashboard.
 */
package com.fenratec.salestrendz.userdashboard;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.userdashboard.fliter.DashBoardActFillterActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * S1: the user dashboard (MORE → User Dashboard) lists the team with today's figures; the metric filter
 * screen chooses which figures are asked for, and is kept in SQLite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class UserDashBoardTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        backend = Backend.start();
        String token = backend.login("9000000002");
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // apply writes to disk later but updates the in-memory preferences at once, so the
        // activity built afterwards reads these values.
        prefs.edit().putString("TOKEN", token).putString("COMPANY_ID", "1").putString("USER_ID", "2")
                .putString("USER_FNAME", "Vikram Shah").putInt("ORGANISATION_ID", 1).putInt("USER_TYPE_ID", 2).apply();
        JsonObject o = new JsonObject();
        // The total_price of 1500 is the amount the first test expects in the A figure.
        o.addProperty("ord_id", 1);
        o.addProperty("comp_id", 1);
        o.addProperty("cust_id", 101);
        o.addProperty("user_id", 4);
        o.addProperty("total_price", 1500);
        backend.store().insert("orders", o);
        JsonObject v = new JsonObject();
        v.addProperty("comp_id", 1);
        v.addProperty("user_id", 4);
        v.addProperty("cust_id", 101);
        // The first test expects this single visit to appear as V: 1 once visits are among the
        // requested figures.
        backend.store().insert("visits", v);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Always true so it can lead a && chain inside waitFor, moving the looper's clock on 20 ms at
     * every poll.
     */
    private static boolean frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return true;
    }

    /** The row of the user with this name, once it shows. */
    private static TextView figure(RecyclerView list, String name, int id) {
        // Only rows currently attached to the list are searched; a row whose name matches exactly
        // yields its view with that id, and null means the row has not been laid out yet.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView userName = list.getChildAt(i).findViewById(R.id.tv_user_name);
            if (userName != null && name.equals(userName.getText().toString())) {
                return list.getChildAt(i).findViewById(id);
            }
        }
        return null;
    }

    @Test
    public void listsTheTeamAndShowsTheFiguresChosenInTheFilter() throws Exception {
        UserDashBoardActivity dashboard = Robolectric.buildActivity(UserDashBoardActivity.class).setup().get();
        RecyclerView team = dashboard.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> frame() && team.getChildCount() >= 3 && figure(team, "Ravi Kumar", R.id.tv_two) != null, 10000);
        assertEquals("A: 1500", figure(team, "Ravi Kumar", R.id.tv_two).getText().toString());
        // Visits are not among the figures shown by default.
        assertEquals("V: -", figure(team, "Ravi Kumar", R.id.tv_four).getText().toString());

        dashboard.findViewById(R.id.arr_right).performClick();
        // Robolectric does not launch started activities, so the filter's intent is taken from the
        // dashboard's shadow and built by hand.
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        DashBoardActFillterActivity filter = Robolectric.buildActivity(DashBoardActFillterActivity.class, next).setup().get();
        // The saved choice (stored with the first list) is shown; the order value is switched off.
        filter.findViewById(R.id.rel_amount).performClick();
        filter.findViewById(R.id.btn_apply).performClick();
        // The stored filter is read back right after apply, so the choice is in SQLite before the
        // result reaches the dashboard.
        assertEquals(0, DatabaseHandler.getInstance(filter).getUserDashBoardFilter("1", "0", "2").amount);
        // Result code 2 and the filter's result intent are delivered as the filter screen would
        // return them; the dashboard is then expected to ask for its figures again.
        shadowOf(dashboard).receiveResult(next, 2, shadowOf(filter).getResultIntent());

        // The wait ends only when the amount field shows a dash, the mark of a figure not
        // requested.
        Backend.waitFor(() -> frame() && figure(team, "Ravi Kumar", R.id.tv_two) != null
                && "A: -".equals(figure(team, "Ravi Kumar", R.id.tv_two).getText().toString()), 10000);
        assertEquals("V: 1", figure(team, "Ravi Kumar", R.id.tv_four).getText().toString());
    }

    @Test
    public void backOnTheTeamListLeavesTheDashboard() throws Exception {
        UserDashBoardActivity dashboard = Robolectric.buildActivity(UserDashBoardActivity.class).setup().get();
        RecyclerView team = dashboard.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> frame() && team.getChildCount() >= 3, 10000);
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }
}
