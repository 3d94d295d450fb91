package com.fenratec.salestrendz.schedules;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.MoreScheduleTab;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSchedule.AttendanceLeaveRequestActivity;
import com.fenratec.salestrendz.SalesManSchedule.MyAttendanceFragment;
import com.fenratec.salestrendz.SalesManSchedule.MyScheduleFragment;
import com.fenratec.salestrendz.SalesManSchedule.SelectUserActivity;
import com.fenratec.salestrendz.model.RoutesModel;
import com.fenratec.salestrendz.schedule.AddScheduleNewActivity;
import com.fenratec.salestrendz.schedule.ScheduleViewActivity;
import com.fenratec.salestrendz.schedule.fragment.MySchedulesViewFragment;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * M1-M7: the schedule calendar, creating a schedule (for a user picked after a search), the
 * schedule and attendance tabs and leave requests (the re-check-in prompt is in ScheduleScreensTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SchedulesJobsTest {

    private Backend backend;
    private SharedPreferences prefs;
    private final LocalDate month = LocalDate.now().withDayOfMonth(1);

    private void signIn(String mobile) throws Exception {
        AppState.reset();
        backend = Backend.start();
        String token = backend.login(mobile);
        JsonObject user = backend.user(mobile);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit()
                .putString("TOKEN", token)
                .putString("COMPANY_ID", "1")
                .putString("USER_ID", user.get("user_id").getAsString())
                .putString("USER_FNAME", user.get("user_fname").getAsString())
                .putInt("ORGANISATION_ID", 1)
                .putInt("USER_TYPE_ID", user.get("user_type_id").getAsInt())
                .apply();
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /** A route schedule of the user on one day, as the stand-in keeps it. */
    private void addRouteSchedule(int userId, LocalDate day) {
        JsonObject row = new JsonObject();
        row.addProperty("schedule_id", backend.store().nextId("schedules", "schedule_id"));
        row.addProperty("comp_id", 1);
        row.addProperty("user_id", userId);
        row.addProperty("date", day.toString());
        row.addProperty("start_time", "All Day");
        row.addProperty("end_time", "All Day");
        row.addProperty("schedule_type_id", 1);
        row.addProperty("route_id", 1);
        row.addProperty("account_id", 0);
        row.add("attendies", new JsonArray());
        row.addProperty("status", "active");
        backend.store().insert("schedules", row);
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void scheduleCalendarShowsTheDaysWithSchedules() throws Exception {
        signIn("9000000002");
        addRouteSchedule(2, month.plusDays(2));
        addRouteSchedule(2, month.plusDays(4));
        addRouteSchedule(4, month.plusDays(4));

        ScheduleViewActivity screen = Robolectric.buildActivity(ScheduleViewActivity.class).setup().get();
        RecyclerView days = screen.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> count(days) == 2, 15000);
    }

    @Test
    public void repHubSchedulesTabShowsTheRepsDays() throws Exception {
        signIn("9000000002");
        addRouteSchedule(4, month.plusDays(1));
        addRouteSchedule(2, month.plusDays(3));
        // The Schedules tab of the sales rep hub, whose "id" extra names the rep.
        Intent hubIntent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class).putExtra("id", 4);
        FragmentActivity hub = Robolectric.buildActivity(FragmentActivity.class, hubIntent).setup().get();
        hub.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MySchedulesViewFragment()).commitNow();
        RecyclerView days = hub.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> count(days) == 1, 15000);
    }

    @Test
    public void newRouteScheduleIsSavedForTheChosenUser() throws Exception {
        signIn("9000000004");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AddScheduleNewActivity.class)
                .putExtra("id", 4).putExtra("myself", "myself").putExtra("user_name", "Ravi Kumar");
        ActivityController<AddScheduleNewActivity> controller = Robolectric.buildActivity(AddScheduleNewActivity.class, start).setup();
        AddScheduleNewActivity screen = controller.get();
        TextView type = screen.findViewById(R.id.txtType);
        Backend.waitFor(() -> type.getText().length() > 0, 10000);
        ((CompoundButton) screen.findViewById(R.id.switch_AllDays)).setChecked(true);
        for (int id : new int[]{R.id.txtFromDate, R.id.txtToDate}) {
            screen.findViewById(id).performClick();
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Related to: the route picked on the search screen (opened from the "Route" item of the
        // related-to sheet) comes back as its result.
        RoutesModel route = new RoutesModel();
        route.setRoute_id(1);
        route.setRoute_name("MG Road Beat");
        ArrayList<RoutesModel> routes = new ArrayList<>();
        routes.add(route);
        Method result = AddScheduleNewActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(screen, 1, 1, new Intent().putExtra("data", routes));

        screen.findViewById(R.id.txt_done).performClick();
        Backend.waitFor(() -> backend.store().findAll("schedules", "user_id", 4).size() == 1, 10000);
        JsonObject saved = backend.store().findAll("schedules", "user_id", 4).get(0);
        assertEquals(1, saved.get("route_id").getAsInt());
        assertEquals(LocalDate.now().toString(), saved.get("date").getAsString());
        Backend.waitFor(screen::isFinishing, 10000);
    }

    @Test
    public void aUserPickedAfterASearchOpensTheRelatedToMenu() throws Exception {
        signIn("9000000002");
        ScheduleViewActivity calendar = Robolectric.buildActivity(ScheduleViewActivity.class).setup().get();
        calendar.findViewById(R.id.rlAddSchedule).performClick();
        AddScheduleNewActivity form = Robolectric.buildActivity(AddScheduleNewActivity.class, shadowOf(calendar).getNextStartedActivity()).setup().get();
        form.findViewById(R.id.edtfor).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        SelectUserActivity users = Robolectric.buildActivity(SelectUserActivity.class, pick).setup().get();
        RecyclerView list = users.findViewById(R.id.searchRecylerview);
        Backend.waitFor(() -> count(list) == 4, 10000);
        ((SearchView) users.findViewById(R.id.searchView)).setQuery("Ravi K", false);
        Backend.waitFor(() -> count(list) == 1, 10000);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llParent).performClick();

        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(users).getResultIntent());
        assertEquals("Ravi Kumar", ((TextView) form.findViewById(R.id.edtfor)).getText().toString());
        form.findViewById(R.id.txtRelatedTo).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(((BottomSheetLayout) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0)).isSheetShowing());
    }

    @Test
    public void newScheduleWithoutRelatedToIsRefused() throws Exception {
        signIn("9000000004");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AddScheduleNewActivity.class)
                .putExtra("id", 4).putExtra("myself", "myself");
        AddScheduleNewActivity screen = Robolectric.buildActivity(AddScheduleNewActivity.class, start).setup().get();
        TextView type = screen.findViewById(R.id.txtType);
        Backend.waitFor(() -> type.getText().length() > 0, 10000);
        ((CompoundButton) screen.findViewById(R.id.switch_AllDays)).setChecked(true);
        for (int id : new int[]{R.id.txtFromDate, R.id.txtToDate}) {
            screen.findViewById(id).performClick();
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        screen.findViewById(R.id.txt_done).performClick();
        assertEquals("Please select related to", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store().table("schedules").isEmpty());
    }

    @Test
    public void scheduleAndAttendanceTabsShowTheMonth() throws Exception {
        signIn("9000000004");
        addRouteSchedule(4, month);
        JsonObject attendance = new JsonObject();
        attendance.addProperty("attendance_id", 1);
        attendance.addProperty("comp_id", 1);
        attendance.addProperty("user_id", 4);
        attendance.addProperty("checkin_time", month + " 09:00:00");
        attendance.addProperty("checkout_time", month + " 18:00:00");
        backend.store().insert("attendance", attendance);
        JsonObject leave = new JsonObject();
        leave.addProperty("leave_application_id", 1);
        leave.addProperty("comp_id", 1);
        leave.addProperty("user_id", 4);
        leave.addProperty("leave_type_id", 1);
        leave.addProperty("start_date", month.plusDays(1).toString());
        leave.addProperty("end_date", month.plusDays(1).toString());
        leave.addProperty("status", "approved");
        backend.store().insert("leave_applications", leave);

        MoreScheduleTab screen = Robolectric.buildActivity(MoreScheduleTab.class).setup().get();
        View schedules = null, attendanceTab = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyScheduleFragment) schedules = f.getView();
            if (f instanceof MyAttendanceFragment) attendanceTab = f.getView();
        }
        RecyclerView days = schedules.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> count(days) == month.lengthOfMonth(), 15000);
        TextView present = attendanceTab.findViewById(R.id.txtPresent);
        TextView onLeave = attendanceTab.findViewById(R.id.txtLeave);
        Backend.waitFor(() -> "1".contentEquals(present.getText()) && "1".contentEquals(onLeave.getText()), 15000);
    }

    @Test
    public void leaveRequestIsSavedAndAnOverlapRefused() throws Exception {
        signIn("9000000004");
        AttendanceLeaveRequestActivity screen = Robolectric.buildActivity(AttendanceLeaveRequestActivity.class).setup().get();
        Spinner types = screen.findViewById(R.id.spLeave);
        Backend.waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2, 10000);
        types.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.edtText)).setText("Fever");
        screen.findViewById(R.id.btn_submit_new).performClick();
        Backend.waitFor(() -> backend.store().table("leave_applications").size() == 1, 10000);
        JsonObject leave = backend.store().table("leave_applications").get(0);
        assertEquals(2, leave.get("leave_type_id").getAsInt());
        assertEquals("pending", leave.get("status").getAsString());
        assertEquals(LocalDate.now().toString(), leave.get("start_date").getAsString());

        AttendanceLeaveRequestActivity again = Robolectric.buildActivity(AttendanceLeaveRequestActivity.class).setup().get();
        Spinner types2 = again.findViewById(R.id.spLeave);
        Backend.waitFor(() -> types2.getAdapter() != null && types2.getAdapter().getCount() == 2, 10000);
        again.findViewById(R.id.btn_submit_new).performClick();
        Backend.waitFor(() -> "You already have leave on this Date".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(1, backend.store().table("leave_applications").size());
    }
}
