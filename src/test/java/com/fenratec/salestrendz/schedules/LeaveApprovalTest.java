/*
 * Drives a manager's approval and rejection of pending leaves through the calendar screens under
 * Robolectric, then checks the result in the backend store. The single test starts a Backend,
 * writes a signed-in session into the default SharedPreferences and seeds two pending leaves in
 * the current month. It then calls decide once for each leave. decide opens the attendance screen,
 * follows its switch to the calendar, polls pendingLeave for that day's swipe panel, and submits
 * the dialog with the chosen option. stored re-reads rows from the store, so the assertions see
 * what the screens saved. The backend field is shared by all helpers and must be started before
 * pendingLeave or stored runs.
 */
package com.fenratec.salestrendz.schedules;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSchedule.AttendencescheduleActivity;
import com.fenratec.salestrendz.SalesManSchedule.CalenderScheduleActivity;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** M6: a manager approves or rejects a pending leave from the legacy schedule calendar. */
@RunWith(RobolectricTestRunner.class)
public class LeaveApprovalTest {

    private Backend backend;

    /**
     * Runs after each test, including a failing one, so a started backend is always stopped.
     */
    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    private JsonObject pendingLeave(LocalDate day) {
        JsonObject row = new JsonObject();
        // nextId gives an id not yet used in the table, so the two seeded leaves get distinct ids
        // and stored can tell them apart.
        row.addProperty("leave_application_id", backend.store().nextId("leave_applications", "leave_application_id"));
        row.addProperty("comp_id", 1);
        row.addProperty("org_id", 1);
        row.addProperty("user_id", 2);
        row.addProperty("leave_type_id", 1);
        // Start and end are the same date, so the leave covers exactly the one calendar day that
        // decide looks for.
        row.addProperty("start_date", day.toString());
        row.addProperty("end_date", day.toString());
        row.addProperty("notes", "family function");
        // decide waits for the stored status to move away from this "pending" value.
        row.addProperty("status", "pending");
        backend.store().insert("leave_applications", row);
        return row;
    }

    /** Opens the calendar as the attendance screen does, then the leave dialog of the day; submits with the given choice. */
    private void decide(JsonObject leave, LocalDate day, int choice) throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click.
        AttendencescheduleActivity attendance = Robolectric.buildActivity(AttendencescheduleActivity.class).setup().get();
        attendance.findViewById(R.id.llSwitch).performClick();
        // The switch starts the calendar through an intent; the intent is read from the shadow and
        // reused to build the calendar with the same extras.
        Intent next = shadowOf(attendance).getNextStartedActivity();
        assertEquals(CalenderScheduleActivity.class.getName(), next.getComponent().getClassName());
        CalenderScheduleActivity screen = Robolectric.buildActivity(CalenderScheduleActivity.class, next).setup().get();
        // The day's pending leave row: its swipe panel opens the leave.
        RecyclerView days = screen.findViewById(R.id.recyclerView);
        // Must match the end of the row's txtDate text; a leave on the 3rd of March gives "Mar 03"
        // in an English locale.
        String header = day.format(DateTimeFormatter.ofPattern("MMM dd", Locale.getDefault()));
        // One-element array so the lambda can pass the found view out, because a captured local
        // must be effectively final.
        View[] open = new View[1];
        // Polls because the calendar loads its days asynchronously; the assignment inside the
        // condition keeps the panel that ended the wait.
        Backend.waitFor(() -> (open[0] = pendingLeave(days, header)) != null, 15000);
        open[0].performClick();
        // Idling the main looper on each poll lets posted work run, including the dialog being
        // shown.
        Backend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            // Requiring the submit button keeps any other dialog that is showing from being
            // mistaken for the leave dialog.
            return d != null && d.isShowing() && d.findViewById(R.id.btn_submit_new) != null;
        }, 15000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // choice is a view id inside the dialog (llApprove or llReject); it is clicked before
        // submit so the decision is set when submit runs.
        dialog.findViewById(choice).performClick();
        dialog.findViewById(R.id.btn_submit_new).performClick();
        // Waiting for the stored status to change ensures the next decide call or assertion sees
        // the saved decision.
        Backend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return !stored(leave).get("status").getAsString().equals("pending");
        }, 15000);
    }

    /** The swipe panel of the day's one entry when it is a pending leave (the calendar laid out in full), else null. */
    private static View pendingLeave(RecyclerView days, String header) {
        // A RecyclerView creates child views only for rows that fit its height, so a 20000-pixel
        // layout makes every day of the month a child that the loop can scan.
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 20000);
        for (int i = 0; i < days.getChildCount(); i++) {
            View row = days.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txtDate)).getText().toString().endsWith(header)) {
                ViewGroup entries = row.findViewById(R.id.recyclerSchedules);
                // A day qualifies only when it has exactly one entry; with none or several, null
                // is returned and waitFor keeps polling.
                View swipe = entries.getChildCount() == 1 ? entries.getChildAt(0).findViewById(R.id.llSwipe) : null;
                // A panel that is present but not visible also counts as not found.
                return swipe != null && swipe.getVisibility() == View.VISIBLE ? swipe : null;
            }
        }
        // Reached when no row header ends with the date yet, for example before the month's data
        // has arrived.
        return null;
    }

    private JsonObject stored(JsonObject leave) {
        // Reads the current row from the store rather than the seeded object, so changes made by
        // the screens are visible.
        return backend.store().find("leave_applications", "leave_application_id", leave.get("leave_application_id").getAsString());
    }

    @Test
    public void managerApprovesAndRejectsLeave() throws Exception {
        // Clears state kept by AppState so an earlier test cannot affect this one.
        AppState.reset();
        backend = Backend.start();
        String mobile = "9000000002";
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // These keys are what the screens read for the session: the token comes from backend.login
        // and the user id from the backend's record for the same mobile number.
        prefs.edit().putString("TOKEN", backend.login(mobile)).putString("COMPANY_ID", "1")
                .putString("USER_ID", backend.user(mobile).get("user_id").getAsString())
                .putString("USER_FNAME", "Vikram Shah").putInt("ORGANISATION_ID", 1)
                .putInt("USER_TYPE_ID", 2).apply();
        // Days 3 and 10 always exist and both fall in the current month, so both leaves appear on
        // the same calendar month.
        LocalDate first = LocalDate.now().withDayOfMonth(3);
        LocalDate second = LocalDate.now().withDayOfMonth(10);
        JsonObject approved = pendingLeave(first);
        JsonObject rejected = pendingLeave(second);

        decide(approved, first, R.id.llApprove);
        assertEquals("approved", stored(approved).get("status").getAsString());
        // Besides the status, the row records approved_by for the approval.
        assertEquals("2", stored(approved).get("approved_by").getAsString());

        decide(rejected, second, R.id.llReject);
        assertEquals("rejected", stored(rejected).get("status").getAsString());
        // Re-checked after the rejection to show that deciding the second leave leaves the first
        // one unchanged.
        assertEquals("approved", stored(approved).get("status").getAsString());
    }
}
