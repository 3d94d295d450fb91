/*
 * Seeds two attendance rows for the superadmin's company, one still open for user 4 and one
 * checked out for user 3. It then checks the staff-attendance card on the dashboard and the
 * DashBoardLiveMapMarker screen the card opens. The tall screen qualifier makes the recycler lay
 * out more cards at once, so the card can be found among its children.
 */
package com.fenratec.salestrendz.dashboard;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.dashBoard.DashBoardLiveMapMarker;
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
 * B6: for the superadmin the first dashboard card is today's attendance of the staff; it opens the live
 * attendance screen, whose counts and list come from the attendance rows (the map itself needs Google
 * Play services, which the JVM lacks).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class}, qualifiers = "w400dp-h1400dp")
public class DashboardLiveAttendanceTest extends DashboardTestSupport {

    @Before
    public void setUp() throws Exception {
        logIn("9000000001");
        // The empty checkout keeps user 4 checked in, and user 3 checks out now, so one row counts
        // as in and one as out.
        attendance(1, 4, "");
        attendance(2, 3, backend.store().now());
    }

    private void attendance(int id, int userId, String checkout) {
        JsonObject row = new JsonObject();
        row.addProperty("attendance_id", id);
        row.addProperty("comp_id", 1);
        row.addProperty("user_id", userId);
        row.addProperty("checkin_time", backend.store().now());
        row.addProperty("checkin_lat", "12.97");
        row.addProperty("checkin_lng", "77.59");
        row.addProperty("checkout_time", checkout);
        backend.store().insert("attendance", row);
    }

    @Test
    public void attendanceCardOpensTheLiveAttendanceOfTheStaff() throws Exception {
        MainActivity home = home();
        String title = home.getString(R.string.dashboard_title_LiveTracking_Attendance);
        // The wait is on item_2_value reading 1 because the card can draw before its attendance
        // data arrive; card() is looked up again on every poll since the recycler may rebind its
        // views.
        Backend.waitFor(() -> frame() && card(home, title) != null
                && "1".equals(((TextView) card(home, title).findViewById(R.id.item_2_value)).getText().toString()), 10000);
        View card = card(home, title);
        // 4 is the whole staff of the company, not just the two users with attendance rows.
        assertEquals("4", ((TextView) card.findViewById(R.id.item_1_value)).getText().toString());
        assertEquals("1", ((TextView) card.findViewById(R.id.item_3_value)).getText().toString());

        card.findViewById(R.id.dashboard_item_root_card_view).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Robolectric only records the started intent, so the test builds the live screen from it
        // itself and runs it to resumed.
        DashBoardLiveMapMarker live = Robolectric.buildActivity(DashBoardLiveMapMarker.class, next).setup().get();
        RecyclerView staff = live.findViewById(R.id.recyview);
        // The list holds all 4 staff, including the two without any attendance row.
        Backend.waitFor(() -> frame() && staff.getAdapter() != null && staff.getAdapter().getItemCount() == 4, 10000);

        assertEquals("4", ((TextView) live.findViewById(R.id.total_user_cnt)).getText().toString());
        assertEquals("1", ((TextView) live.findViewById(R.id.checkin_cnt)).getText().toString());
        assertEquals("1", ((TextView) live.findViewById(R.id.checkout_cnt)).getText().toString());
    }
}
