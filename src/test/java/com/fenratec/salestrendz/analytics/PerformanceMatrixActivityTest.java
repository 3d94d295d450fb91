/*
 * Signs in with user type 3, seeds one order of 2500 by user 4, and reads the TableLayout the
 * activity fills once the server answers. The wait pumps the main looper until exactly three rows
 * exist: the header and one per team member. Expected cells follow from the seed. The member
 * without orders shows 0 orders, and the member with the order shows 1 order worth 2500.
 */
package com.fenratec.salestrendz.analytics;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.fenratec.salestrendz.PerformanceMatrixActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.testutil.Backend;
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
 * Q3: the performance matrix shows one row per team member with this month's orders, order value,
 * weight, visits and collection.
 */
@RunWith(RobolectricTestRunner.class)
public class PerformanceMatrixActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        String token = backend.login("9000000003");
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putString("TOKEN", token).putString("COMPANY_ID", "1").putString("USER_ID", "3").putInt("USER_TYPE_ID", 3).apply();
        JsonObject o = new JsonObject();
        o.addProperty("ord_id", 1);
        o.addProperty("comp_id", 1);
        o.addProperty("cust_id", 101);
        o.addProperty("user_id", 4);
        o.addProperty("total_price", 2500);
        backend.store().insert("orders", o);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Assumes every row is a TableRow whose cells are TextViews; any other child type throws
     * ClassCastException.
     */
    private static String cell(TableLayout table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    @Test
    public void showsTheFiguresOfEachTeamMember() throws Exception {
        PerformanceMatrixActivity matrix = Robolectric.buildActivity(PerformanceMatrixActivity.class).setup().get();
        TableLayout table = matrix.findViewById(R.id.table_matrix);
        Backend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The count must be exactly 3, so an extra row would keep the wait going until the 10
            // s limit.
            return table.getChildCount() == 3;
        }, 10000);

        assertEquals("User", cell(table, 0, 0));
        assertEquals("Meera Iyer", cell(table, 1, 0));
        assertEquals("0", cell(table, 1, 1));
        assertEquals("Ravi Kumar", cell(table, 2, 0));
        assertEquals("1", cell(table, 2, 1));
        // The total_price of 2500 is shown as "2500", with no decimal part.
        assertEquals("2500", cell(table, 2, 2));
    }
}
