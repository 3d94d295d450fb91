package com.fenratec.salestrendz.targets;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSubActivity;
import com.fenratec.salestrendz.TargetAndAchievment.TargetActivity;
import com.fenratec.salestrendz.TargetAndAchievment.TargetsListActivity;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * Q1: the targets screen (MORE → Target) lists the company's targets; a target opens the achievement of
 * each assignee, computed from their orders. Q2: the TARGET Vs ACHIEVEMENT tab of the rep's hub (MORE →
 * MySelf) shows the rep's own target of the month.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class TargetsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        backend = Backend.start();
        String token = backend.login("9000000002");
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putString("TOKEN", token).putString("COMPANY_ID", "1").putString("USER_ID", "2")
                .putInt("ORGANISATION_ID", 1).putInt("USER_TYPE_ID", 2).apply();
        JsonObject o = new JsonObject();
        o.addProperty("ord_id", 1);
        o.addProperty("comp_id", 1);
        o.addProperty("cust_id", 101);
        o.addProperty("user_id", 4);
        o.addProperty("total_price", 12500);
        backend.store().insert("orders", o);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static boolean frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return true;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void targetOpensTheAchievementOfItsAssignees() throws Exception {
        TargetActivity targets = Robolectric.buildActivity(TargetActivity.class).setup().get();
        RecyclerView list = targets.findViewById(R.id.recyclerTarget);
        Backend.waitFor(() -> frame() && list.getChildCount() == 1, 10000);
        assertEquals("Total 1 Target(s)", ((TextView) targets.findViewById(R.id.txtTotalTarget)).getText().toString());

        list.getChildAt(0).findViewById(R.id.rlParent).performClick();
        Intent next = shadowOf(targets).getNextStartedActivity();
        assertEquals("1001", next.getStringExtra("target_code"));
        TargetsListActivity achievement = Robolectric.buildActivity(TargetsListActivity.class, next).setup().get();
        RecyclerView rows = achievement.findViewById(R.id.recyclerTarget);
        Backend.waitFor(() -> frame() && rows.getChildCount() == 2, 10000);

        assertEquals("Ravi Kumar", text(rows, 0, R.id.targetName));
        assertEquals("50000", text(rows, 0, R.id.txtTargets));
        assertEquals("12500.0", text(rows, 0, R.id.txtAchieved));
        assertEquals("25.00%", text(rows, 0, R.id.txtPercent));
        assertEquals("Meera Iyer", text(rows, 1, R.id.targetName));
        assertEquals("0.0", text(rows, 1, R.id.txtAchieved));
    }

    @Test
    public void repHubTabShowsTheRepsTargetOfTheMonth() throws Exception {
        Intent myself = new Intent(RuntimeEnvironment.getApplication(), SalesManSubActivity.class)
                .putExtra("title", "Ravi Kumar").putExtra("id", 4).putExtra("user_type_id", 4).putExtra("myself", "myself");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("TOKEN", backend.login("9000000004")).putString("USER_ID", "4").putInt("USER_TYPE_ID", 4).apply();
        SalesManSubActivity hub = Robolectric.buildActivity(SalesManSubActivity.class, myself).setup().get();
        ViewPager pager = hub.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if ("TARGET Vs ACHIEVEMENT".equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) {
                pager.setCurrentItem(i);
            }
        }
        Backend.waitFor(() -> frame() && hub.findViewById(R.id.txtTargetName) != null
                && "Monthly order value".equals(((TextView) hub.findViewById(R.id.txtTargetName)).getText().toString()), 10000);

        assertEquals("50,000", ((TextView) hub.findViewById(R.id.txtTotalTarget)).getText().toString().trim());
        assertEquals("12,500", ((TextView) hub.findViewById(R.id.txtAchieved)).getText().toString().trim());
        assertEquals("25%", ((TextView) hub.findViewById(R.id.txtPercentage)).getText().toString());
    }
}
