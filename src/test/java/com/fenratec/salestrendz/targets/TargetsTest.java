/*
 * Robolectric tests for targets, built on PeopleTestBase's sign-in and navigation helpers and run
 * on a tall 400 by 1400 dp screen. signInWithRavisOrder signs in and stores one order of 12500 for
 * user 4, and the achievement figures are computed from it. The first test opens Target from the
 * More menu, taps the single target and reads each assignee's row. The second opens the rep's
 * MySelf hub and reads its TARGET Vs ACHIEVEMENT tab. Rows are read with getChildAt, so they must
 * already be laid out as recycler children when they are checked.
 */
package com.fenratec.salestrendz.targets;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.TargetAndAchievment.TargetActivity;
import com.fenratec.salestrendz.TargetAndAchievment.TargetAndAchievmentFragment;
import com.fenratec.salestrendz.TargetAndAchievment.TargetsListActivity;
import com.fenratec.salestrendz.people.PeopleTestBase;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Q1: the targets screen (MORE → Target) lists the company's targets; a target opens the achievement of
 * each assignee, computed from their orders. Q2: the TARGET Vs ACHIEVEMENT tab of the rep's hub (MORE →
 * MySelf) shows the rep's own target of the month.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class TargetsTest extends PeopleTestBase {

    /** Signs in with mobile, Ravi Kumar (user 4) having booked one order of 12500. */
    private void signInWithRavisOrder(String mobile) throws Exception {
        signIn(mobile);
        // The order belongs to company 1, customer 101 and user 4, with a total_price of 12500.
        JsonObject o = new JsonObject();
        o.addProperty("ord_id", 1);
        o.addProperty("comp_id", 1);
        o.addProperty("cust_id", 101);
        o.addProperty("user_id", 4);
        o.addProperty("total_price", 12500);
        backend.store().insert("orders", o);
    }

    /**
     * getChildAt returns only rows the recycler has laid out, so callers wait for the child count
     * first.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void targetOpensTheAchievementOfItsAssignees() throws Exception {
        signInWithRavisOrder("9000000002");
        TargetActivity targets = moreRow(home(), "Target", TargetActivity.class);
        RecyclerView list = targets.findViewById(R.id.recyclerTarget);
        // frame() is polled together with the child count, and the wait passes only when both
        // hold.
        Backend.waitFor(() -> frame() && list.getChildCount() == 1, 10000);
        assertEquals("Total 1 Target(s)", ((TextView) targets.findViewById(R.id.txtTotalTarget)).getText().toString());

        list.getChildAt(0).findViewById(R.id.rlParent).performClick();
        // opened(...) returns the achievement screen that the click started.
        TargetsListActivity achievement = opened(TargetsListActivity.class);
        RecyclerView rows = achievement.findViewById(R.id.recyclerTarget);
        Backend.waitFor(() -> frame() && rows.getChildCount() == 2, 10000);

        assertEquals("Ravi Kumar", text(rows, 0, R.id.targetName));
        assertEquals("50000", text(rows, 0, R.id.txtTargets));
        assertEquals("12500.0", text(rows, 0, R.id.txtAchieved));
        // 12500 achieved of a 50000 target gives 12500 / 50000 = 0.25, shown with two decimals as
        // "25.00%".
        assertEquals("25.00%", text(rows, 0, R.id.txtPercent));
        assertEquals("Meera Iyer", text(rows, 1, R.id.targetName));
        // Meera Iyer has no order in the store, so her achieved value is "0.0".
        assertEquals("0.0", text(rows, 1, R.id.txtAchieved));
    }

    @Test
    public void repHubTabShowsTheRepsTargetOfTheMonth() throws Exception {
        signInWithRavisOrder("9000000004");
        View tab = page(myself(), "TARGET Vs ACHIEVEMENT", TargetAndAchievmentFragment.class).getView();
        // Waits until the target name shows, since the tab fills its fields only after loading.
        Backend.waitFor(() -> frame() && "Monthly order value".equals(((TextView) tab.findViewById(R.id.txtTargetName)).getText().toString()), 10000);

        // Surrounding spaces are trimmed before comparing. On this tab the same figures use digit
        // grouping, 50,000 and 12,500, and the percentage is shown as 25% with no decimals.
        assertEquals("50,000", ((TextView) tab.findViewById(R.id.txtTotalTarget)).getText().toString().trim());
        assertEquals("12,500", ((TextView) tab.findViewById(R.id.txtAchieved)).getText().toString().trim());
        assertEquals("25%", ((TextView) tab.findViewById(R.id.txtPercentage)).getText().toString());
    }
}
