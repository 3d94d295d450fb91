/*
 * Robolectric tests that drive the schedule, leave and attendance screens reached from the staff
 * home. Each test signs in, seeds rows into the backend store, opens a screen and taps its views,
 * then checks the store, a toast or a started activity. Rows are seeded before a screen opens
 * because its lists load as it starts, and the loads finish later, so every check polls with
 * Backend.waitFor. When one screen starts another, the test builds the new screen from the started
 * intent and hands its result back to the form with receiveResult. Bottom-sheet items are reached
 * with find and clickText, and statusCheck runs the single job the home screen queues and then
 * looks for a confirmation screen.
 */
package com.fenratec.salestrendz.schedules;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.MoreScheduleTab;
import com.fenratec.salestrendz.NotifySMSReceived;
import com.fenratec.salestrendz.SalesManSubActivity;
import com.fenratec.salestrendz.SalesManSchedule.AttendanceLeaveRequestActivity;
import com.fenratec.salestrendz.SalesManSchedule.MyAttendanceFragment;
import com.fenratec.salestrendz.SalesManSchedule.MyScheduleFragment;
import com.fenratec.salestrendz.customers.CustomersTestBase;
import com.fenratec.salestrendz.schedule.fragment.MySchedulesViewFragment;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.testutil.QueuedJobs;
import com.fenratec.salestrendz.SalesManSchedule.AddScheduleActivity;
import com.fenratec.salestrendz.SalesManSchedule.SelectUserActivity;
import com.fenratec.salestrendz.schedule.AddScheduleNewActivity;
import com.fenratec.salestrendz.schedule.ScheduleViewActivity;
import com.fenratec.salestrendz.schedule.SearchScheduleActivity;
import com.fenratec.salestrendz.testutil.Backend;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * M1 the schedule calendar (the user's days, a route's accounts, deleting), M2 creating a schedule
 * from it (a user picked after a search, a route from the route search), M3 the Schedules tab of
 * the MySelf hub, M5 applying for leave from its Attendance tab, M4/M6 the older schedule screen's
 * month of schedules and attendance and scheduling a route there, M7 confirming a re-check-in; each reached from the staff
 * home (these use the app's own Application class, which runs here).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {com.fenratec.salestrendz.testutil.RealTabHost.class, com.fenratec.salestrendz.testutil.RealTabHost.RealTabSpec.class, QueuedJobs.class})
public class ScheduleScreensTest extends CustomersTestBase {

    /** A route schedule (MG Road Beat) of the user on the day, as the stand-in keeps it. */
    private void routeSchedule(int userId, LocalDate day) {
        // Builds one all-day schedules row for the user and day, tied to route 1 with no account,
        // no attendees and an active status.
        JsonObject row = new JsonObject();
        // A fresh id is taken on every call, so two calls for the same day still give two distinct
        // rows.
        row.addProperty("schedule_id", backend.store().nextId("schedules", "schedule_id"));
        row.addProperty("comp_id", 1);
        row.addProperty("user_id", userId);
        row.addProperty("date", day.toString());
        row.addProperty("start_time", "All Day");
        row.addProperty("end_time", "All Day");
        row.addProperty("schedule_type_id", 1);
        // Route 1 with account 0 is what makes this a route schedule; later tests open that
        // route's two customers from it, and look for route_id 1 to see that it was deleted.
        row.addProperty("route_id", 1);
        row.addProperty("account_id", 0);
        row.add("attendies", new JsonArray());
        row.addProperty("status", "active");
        backend.store().insert("schedules", row);
    }

    /** The More tab of the staff home, once the home's first list syncs are in SQLite. */
    private View more() throws Exception {
        // The More tab is the last tab, which is why the click goes to index getTabCount() - 1.
        MainActivity home = home();
        TabWidget tabs = MainActivity.mFragmentTabHost.getTabWidget();
        tabs.getChildTabViewAt(tabs.getTabCount() - 1).performClick();
        // Idling lets the tab switch's fragment transaction commit before the tab's fragment is
        // looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        // The tab's fragment holds a child fragment in container_framelayout, and that inner
        // fragment's view holds the rows.
        Fragment container = home.getSupportFragmentManager().findFragmentByTag(MainActivity.mFragmentTabHost.getCurrentTabTag());
        return container.getChildFragmentManager().findFragmentById(R.id.container_framelayout).getView();
    }

    /** Taps the More tab's row of that name and opens the screen it starts. */
    private <T extends Activity> T moreRow(String name, Class<T> type) throws Exception {
        // Opens a fresh home screen and passes it to the overload that taps the row.
        return moreRow(home(), name, type);
    }

    // Scans only the activity's top-level fragments and returns the first one of the given type.
    private static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // If no such fragment exists the test fails here, so callers can use the result without a
        // null check.
        throw new AssertionError(type + " not shown");
    }

    /**
     * The admin's calendar (More, "Calender") with today's route schedule, showing only that day (not a day of the
     * rep's); returns that schedule's row.
     */
    private RecyclerView.ViewHolder routeScheduleToday(ScheduleViewActivity[] screen) throws Exception {
        // Signs in as the admin, who is user 2 in the store.
        signIn("9000000002");
        // Today's schedule for the admin.
        routeSchedule(2, LocalDate.now());
        // A schedule for user 4 on day 1 of this month, or on day 2 when today is the 1st, so it
        // never falls on today. For example, the 15th gives the 1st and the 1st gives the 2nd.
        // Because the calendar lists only the signed-in user's today, this row must not show up.
        routeSchedule(4, LocalDate.now().withDayOfMonth(LocalDate.now().getDayOfMonth() == 1 ? 2 : 1));
        return firstScheduleToday(screen);
    }

    /** Opens the signed-in user's calendar (More, "Calender"), which lists only today; binds that day's first schedule row. */
    private RecyclerView.ViewHolder firstScheduleToday(ScheduleViewActivity[] screen) throws Exception {
        // The one-slot array acts as an out-parameter, so the caller gets back the activity as
        // well as the returned row.
        screen[0] = moreRow("Calender", ScheduleViewActivity.class);
        RecyclerView days = screen[0].findViewById(R.id.recyclerView);
        // Waits up to 15 s until the adapter is set and holds exactly one day.
        Backend.waitFor(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 1, 15000);
        // Creates and binds the day's holder directly with view type 0, so the list never has to
        // be laid out.
        RecyclerView.ViewHolder day = days.getAdapter().createViewHolder(days, 0);
        days.getAdapter().bindViewHolder(day, 0);
        // Each day row carries an inner list of that day's schedules, and the first of them is
        // bound here.
        RecyclerView inner = day.itemView.findViewById(R.id.recycler_view_inner);
        RecyclerView.ViewHolder schedule = inner.getAdapter().createViewHolder(inner, 0);
        inner.getAdapter().bindViewHolder(schedule, 0);
        return schedule;
    }

    @Test
    public void aRouteScheduleOpensTheRoutesAccounts() throws Exception {
        // The array receives the calendar screen, which this test does not use afterwards.
        ScheduleViewActivity[] screen = new ScheduleViewActivity[1];
        // Tapping the row's main area starts the route-account screen, and opened() builds that
        // screen.
        routeScheduleToday(screen).itemView.findViewById(R.id.main).performClick();
        com.fenratec.salestrendz.schedule.ScheduleRouteAccountViewActivity accounts = opened(com.fenratec.salestrendz.schedule.ScheduleRouteAccountViewActivity.class);
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        // Customers 101 and 102 are on the route.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 10000);
    }

    @Test
    public void aMeetingWithOnlyAttendeesIsListed() throws Exception {
        // Signs in as the admin.
        signIn("9000000002");
        // Today the admin meets the rep: a schedule with attendees, for no account or route.
        backend.store().insert("schedules", new Gson().fromJson("{schedule_id:" + backend.store().nextId("schedules", "schedule_id")
                + ",comp_id:1,user_id:2,date:'" + LocalDate.now() + "',start_time:'All Day',end_time:'All Day',schedule_type_id:1,route_id:0,account_id:0,attendies:[4],status:active}", JsonObject.class));
        // The meeting has no route or account, but it still gets a row on today's calendar.
        RecyclerView.ViewHolder meeting = firstScheduleToday(new ScheduleViewActivity[1]);
        // The description counts the attendee ids, so the one id in the array gives "Attendies :
        // 1".
        assertEquals("Attendies : 1", ((TextView) meeting.itemView.findViewById(R.id.txt_desc)).getText().toString());
    }

    @Test
    public void theAccountMovedUpAfterARouteIsDeletedOpensNoRoute() throws Exception {
        // Signs in as the admin.
        signIn("9000000002");
        // Today: a route schedule, then a visit to customer 101.
        routeSchedule(2, LocalDate.now());
        // Gson's lenient parsing accepts the unquoted keys and single-quoted strings in this
        // literal. The row is a visit to customer 101 on the same day.
        backend.store().insert("schedules", new Gson().fromJson("{schedule_id:" + backend.store().nextId("schedules", "schedule_id")
                + ",comp_id:1,user_id:2,date:'" + LocalDate.now() + "',start_time:'All Day',end_time:'All Day',schedule_type_id:1,route_id:0,account_id:101,attendies:[],status:active}", JsonObject.class));
        ScheduleViewActivity screen = moreRow("Calender", ScheduleViewActivity.class);
        RecyclerView days = screen.findViewById(R.id.recyclerView);
        // count() returns -1 until an adapter is set, so the wait cannot pass on a list that has
        // not loaded yet.
        Backend.waitFor(() -> count(days) == 1, 15000);
        RecyclerView inner = row(days, 0).findViewById(R.id.recycler_view_inner);
        // Deletes the first row of the day, which is the route schedule.
        row(inner, 0).findViewById(R.id.img_delete).performClick();
        // The confirmation is a MenuSheetView added under the window's decor view, and find()
        // reaches it with a depth-first search.
        MenuSheetView menu = find(screen.getWindow().getDecorView(), MenuSheetView.class);
        // The ok title is read from the menu itself. updateMenu then rebuilds the sheet's item
        // views so clickText can match that text.
        CharSequence ok = menu.getMenu().findItem(R.id.item_ok).getTitle();
        menu.updateMenu();
        clickText(menu, ok);
        // Once the delete is done, only the visit is left in the inner list.
        Backend.waitFor(() -> inner.getAdapter().getItemCount() == 1, 10000);
        // The customer's row, now first, opens no route's accounts.
        row(inner, 0).findViewById(R.id.main).performClick();
        // Drains every activity started by the tap and fails if any of them is the route-account
        // screen; if nothing was started, the test passes.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            org.junit.Assert.assertNotEquals(new android.content.ComponentName(app, com.fenratec.salestrendz.schedule.ScheduleRouteAccountViewActivity.class), started.getComponent());
        }
    }

    @Test
    public void deleteRemovesTheScheduleOnThatDay() throws Exception {
        // The holder receives the calendar screen, since the confirmation sheet is searched for in
        // its window.
        ScheduleViewActivity[] holder = new ScheduleViewActivity[1];
        routeScheduleToday(holder).itemView.findViewById(R.id.img_delete).performClick();
        ScheduleViewActivity screen = holder[0];

        // The confirmation sheet: its "ok" row sends the delete.
        MenuSheetView menu = find(screen.getWindow().getDecorView(), MenuSheetView.class);
        CharSequence ok = menu.getMenu().findItem(R.id.item_ok).getTitle();
        menu.updateMenu();
        clickText(menu, ok);
        // User 2 had only the one schedule, so an empty result shows the delete reached the store,
        // while user 4's row stays.
        Backend.waitFor(() -> backend.store().findAll("schedules", "user_id", 2).isEmpty(), 10000);
    }

    @Test
    public void newRouteScheduleIsSavedForAUserPickedAfterASearch() throws Exception {
        // Signs in as the admin.
        signIn("9000000002");
        // The home screen's first list syncs put the routes into SQLite.
        moreRow("Calender", ScheduleViewActivity.class).findViewById(R.id.rlAddSchedule).performClick();
        // The calendar's add button starts the new schedule form.
        AddScheduleNewActivity form = opened(AddScheduleNewActivity.class);
        TextView type = form.findViewById(R.id.txtType);
        // The type field fills once schedule types have loaded, and the form is only used after
        // that.
        Backend.waitFor(() -> type.getText().length() > 0, 10000);

        // For: the user found by a search.
        form.findViewById(R.id.edtfor).performClick();
        // next() returns the started intent. The picker is built from that same intent so its
        // result can be matched back to the request.
        Intent pick = next(SelectUserActivity.class);
        SelectUserActivity users = Robolectric.buildActivity(SelectUserActivity.class, pick).setup().get();
        RecyclerView list = users.findViewById(R.id.searchRecylerview);
        // Four users are listed before the search, and the query narrows the list to one.
        Backend.waitFor(() -> count(list) == 4, 10000);
        ((SearchView) users.findViewById(R.id.searchView)).setQuery("Ravi K", false);
        Backend.waitFor(() -> count(list) == 1, 10000);
        // layout() is needed first; otherwise no holder exists for position 0.
        layout(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llParent).performClick();
        // The picker's result code and intent are delivered to the form by hand, because the two
        // activities were built separately.
        shadowOf(form).receiveResult(pick, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
        // The form shows the full name of the picked user, even though the search was only a
        // prefix.
        assertEquals("Ravi Kumar", ((TextView) form.findViewById(R.id.edtfor)).getText().toString());
        ((CompoundButton) form.findViewById(R.id.switch_AllDays)).setChecked(true);
        // With all days switched on, accepting the date picker's default of today sets the field
        // and no time picker follows; pickDate covers the other case.
        for (int id : new int[]{R.id.txtFromDate, R.id.txtToDate}) {
            form.findViewById(id).performClick();
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The user and the dates are filled but "related to" is not, so Done is refused with that
        // toast and nothing is saved.
        form.findViewById(R.id.txt_done).performClick();
        assertEquals("Please select related to", ShadowToast.getTextOfLatestToast());

        // Related to: the "Route" item of the sheet opens the route search; its ticked route comes back.
        form.findViewById(R.id.txtRelatedTo).performClick();
        // Runs main-thread work posted up to 100 ms after the tap before the sheet is searched
        // for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // clickText returns true only when a "Route" view took the click, so the assertion fails
        // if no item handled it.
        assertTrue(clickText(find(form.getWindow().getDecorView(), MenuSheetView.class), "Route"));
        Intent search = next(SearchScheduleActivity.class);
        SearchScheduleActivity routes = Robolectric.buildActivity(SearchScheduleActivity.class, search).setup().get();
        RecyclerView found = routes.findViewById(R.id.recycler_view);
        // Both routes are listed before any choice is made.
        Backend.waitFor(() -> count(found) == 2, 10000);
        // The layout creates the child views, and the loop ticks the row whose name matches.
        layout(found);
        for (int i = 0; i < found.getChildCount(); i++) {
            if ("MG Road Beat".contentEquals(((TextView) found.getChildAt(i).findViewById(R.id.txtrouteName)).getText())) {
                found.getChildAt(i).findViewById(R.id.radio_select).performClick();
            }
        }
        routes.findViewById(R.id.txt_add).performClick();
        // Pressing add finishes the search screen with the ticked route as its result.
        Backend.waitFor(routes::isFinishing, 10000);
        shadowOf(form).receiveResult(search, shadowOf(routes).getResultCode(), shadowOf(routes).getResultIntent());

        // The table is still empty here, so the row awaited below can only come from this Done.
        assertTrue(backend.store().table("schedules").isEmpty());
        form.findViewById(R.id.txt_done).performClick();
        // The schedule is saved under the picked user, user 4, and not under the signed-in admin.
        Backend.waitFor(() -> backend.store().findAll("schedules", "user_id", 4).size() == 1, 10000);
        JsonObject saved = backend.store().findAll("schedules", "user_id", 4).get(0);
        assertEquals(1, saved.get("route_id").getAsInt());
        // Its date is today because both pickers kept their default.
        assertEquals(LocalDate.now().toString(), saved.get("date").getAsString());
        Backend.waitFor(form::isFinishing, 10000);
    }

    /** Picks today in the date picker the field opens; then, with all days off, taps the time picker's button. */
    private static void pickDate(Activity form, int field, int timeButton) {
        // With all days off, accepting the date opens a time picker. Passing the positive button
        // accepts the time and passing the negative button cancels it.
        form.findViewById(field).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling shows the time picker that the date's OK queued, so getLatestDialog returns that
        // picker.
        shadowOf(Looper.getMainLooper()).idle();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(timeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDateWhoseTimeWasCancelledIsNotTaken() throws Exception {
        // Signs in as the admin.
        signIn("9000000002");
        // This time the form is opened from the MySelf hub's Schedules tab rather than from the
        // calendar.
        myselfTab("Schedules", MySchedulesViewFragment.class).findViewById(R.id.rlAddSchedule).performClick();
        AddScheduleNewActivity form = opened(AddScheduleNewActivity.class);
        TextView type = form.findViewById(R.id.txtType);
        Backend.waitFor(() -> type.getText().length() > 0, 10000);

        // Cancelling the time after accepting a date leaves the from date unset, so Done is
        // refused.
        pickDate(form, R.id.txtFromDate, DialogInterface.BUTTON_NEGATIVE);
        form.findViewById(R.id.txt_done).performClick();
        assertEquals("Please select from date", ShadowToast.getTextOfLatestToast());

        // With the from date now set, the to date is the one left untaken, and the refusal moves
        // on to it.
        pickDate(form, R.id.txtFromDate, DialogInterface.BUTTON_POSITIVE);
        pickDate(form, R.id.txtToDate, DialogInterface.BUTTON_NEGATIVE);
        form.findViewById(R.id.txt_done).performClick();
        assertEquals("Please select to date", ShadowToast.getTextOfLatestToast());
    }

    private static int count(RecyclerView list) {
        // Returns -1 when there is no adapter yet, so a wait for 0 or more rows cannot pass before
        // loading.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static RecyclerView layout(RecyclerView list) {
        // The list is measured and laid out at exactly 1080 by 1920 so it creates holders for the
        // rows that fit; without this, findViewHolderForAdapterPosition finds nothing in a window
        // that is never drawn.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The MySelf hub (More, "MySelf") on its tab of that title; returns the tab's view. */
    private View myselfTab(String title, Class<? extends Fragment> type) throws Exception {
        // page() opens the hub's tab with that title and returns the fragment of the given type,
        // whose view is returned here.
        return page(moreRow("MySelf", SalesManSubActivity.class), title, type).getView();
    }

    @Test
    public void myselfHubSchedulesTabShowsTheUsersDays() throws Exception {
        // Signs in as the admin.
        signIn("9000000002");
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        // User 4 has a schedule on day 2 and the admin on day 4 of this month.
        routeSchedule(4, month.plusDays(1));
        routeSchedule(2, month.plusDays(3));
        RecyclerView days = myselfTab("Schedules", MySchedulesViewFragment.class).findViewById(R.id.recyclerView);
        // Exactly one row means only the admin's own day is listed, and user 4's day is left out.
        Backend.waitFor(() -> count(days) == 1, 15000);
    }

    /** Applies for leave (the second type, the form's dates: today) from the attendance tab's button. */
    private AttendanceLeaveRequestActivity applyLeave(View attendance) throws Exception {
        // The attendance tab's add button opens the leave request screen.
        attendance.findViewById(R.id.rlAddSchedule).performClick();
        AttendanceLeaveRequestActivity screen = opened(AttendanceLeaveRequestActivity.class);
        Spinner types = screen.findViewById(R.id.spLeave);
        // Waits until both leave types are in the spinner; position 1 is the second type, which is
        // saved as leave_type_id 2.
        Backend.waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2, 10000);
        types.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.edtText)).setText("Fever");
        // The screen is returned right after submit, so the caller decides whether to wait for it
        // to finish or for a toast.
        screen.findViewById(R.id.btn_submit_new).performClick();
        return screen;
    }

    @Test
    public void leaveAppliedFromTheAttendanceTabIsSavedAndAnOverlapRefused() throws Exception {
        // Signs in as the rep, who is user 4.
        signIn("9000000004");
        View attendance = myselfTab("Attendance", MyAttendanceFragment.class);
        // A successful request finishes the screen.
        Backend.waitFor(applyLeave(attendance)::isFinishing, 10000);
        JsonObject leave = backend.store().table("leave_applications").get(0);
        assertEquals(4, leave.get("user_id").getAsInt());
        assertEquals(2, leave.get("leave_type_id").getAsInt());
        assertEquals("pending", leave.get("status").getAsString());
        // The form's dates default to today.
        assertEquals(LocalDate.now().toString(), leave.get("start_date").getAsString());

        // A second request for the same day is refused with a toast that names the date, and no
        // second row is stored.
        applyLeave(attendance);
        Backend.waitFor(() -> ("Leave already applied for " + LocalDate.now()).equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(1, backend.store().table("leave_applications").size());
    }

    @Test
    public void olderScheduleScreenShowsTheMonthAndSchedulesTheRepsRoute() throws Exception {
        // Signs in as the rep.
        signIn("9000000004");
        // This month the rep worked its first day and has an approved leave on the second.
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // Attendance on day 1 with both a check-in and a check-out.
        backend.store().insert("attendance", new Gson().fromJson("{attendance_id:1,comp_id:1,user_id:4,checkin_time:'" + first
                + " 09:00:00',checkout_time:'" + first + " 18:00:00'}", JsonObject.class));
        // Approved leave on day 2, covering only that single day.
        backend.store().insert("leave_applications", new Gson().fromJson("{leave_application_id:1,comp_id:1,user_id:4,leave_type_id:1,start_date:'"
                + first.plusDays(1) + "',end_date:'" + first.plusDays(1) + "',status:approved}", JsonObject.class));
        // The rep's More tab: its "Schedule" header opens the month's schedules and attendance.
        View more = more();
        // For the rep, the More tab's second header reads "Schedule", and tapping it opens
        // MoreScheduleTab.
        assertEquals("Schedule", ((TextView) more.findViewById(R.id.header_txt2)).getText().toString());
        more.findViewById(R.id.ll_tab2).performClick();
        MoreScheduleTab tab = opened(MoreScheduleTab.class);
        // Both fragments live in the same activity, one holding schedules and one holding
        // attendance.
        View schedules = fragment(tab, MyScheduleFragment.class).getView(), attendance = fragment(tab, MyAttendanceFragment.class).getView();
        // The schedule list has one row per day of the month, so a 30-day month gives 30 rows.
        Backend.waitFor(() -> count(schedules.findViewById(R.id.recyclerView)) == first.lengthOfMonth(), 15000);
        // The present and leave counters each show 1, from the seeded attendance row and the
        // seeded leave, and the wait needs both.
        Backend.waitFor(() -> "1".contentEquals(((TextView) attendance.findViewById(R.id.txtPresent)).getText())
                && "1".contentEquals(((TextView) attendance.findViewById(R.id.txtLeave)).getText()), 15000);
        // Its schedule tab's add button.
        schedules.findViewById(R.id.rlAddSchedule).performClick();
        AddScheduleActivity screen = opened(AddScheduleActivity.class);
        // tickFirstRoute returns the name of the route it ticked, which is compared below with the
        // saved row.
        String routeName = tickFirstRoute(screen);
        screen.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(() -> backend.store().findAll("schedules", "user_id", 4).size() == 1, 10000);
        JsonObject saved = backend.store().findAll("schedules", "user_id", 4).get(0);
        // The saved route_id is looked up in routes, and its name must match the ticked one.
        org.junit.Assert.assertEquals(routeName, backend.store().find("routes", "route_id", saved.get("route_id").getAsInt()).get("route_name").getAsString());
        // The saved schedule is dated today.
        org.junit.Assert.assertEquals(LocalDate.now().toString(), saved.get("date").getAsString());
    }

    /** Ticks the first of the add-schedule screen's two routes and gives its name. */
    private static String tickFirstRoute(AddScheduleActivity screen) throws Exception {
        RecyclerView routes = screen.findViewById(R.id.recyclerRoots);
        // Waits until both routes have loaded.
        Backend.waitFor(() -> routes.getAdapter() != null && routes.getAdapter().getItemCount() == 2, 10000);
        // layout() is needed so that position 0 has a holder to read the name from and to tick.
        RecyclerView.ViewHolder row = layout(routes).findViewHolderForAdapterPosition(0);
        String routeName = ((TextView) row.itemView.findViewById(R.id.txt_route_name)).getText().toString();
        row.itemView.findViewById(R.id.checkBoxSelectInvoice).performClick();
        // the list rebinds its rows, and the ticked row reports the chosen route
        layout(routes);
        return routeName;
    }

    /** The older schedule screen of the signed-in rep (More, its "Schedule" header), with this month shown. */
    private View repSchedules() throws Exception {
        // Opens the rep's More tab and taps the Schedule header.
        more().findViewById(R.id.ll_tab2).performClick();
        View schedules = fragment(opened(MoreScheduleTab.class), MyScheduleFragment.class).getView();
        // The screen is returned only after the whole month is listed.
        Backend.waitFor(() -> count(schedules.findViewById(R.id.recyclerView)) == LocalDate.now().lengthOfMonth(), 15000);
        return schedules;
    }

    @Test
    public void aRouteSearchLeavesTheTickedRouteChosen() throws Exception {
        // Signs in as the rep.
        signIn("9000000004");
        repSchedules().findViewById(R.id.rlAddSchedule).performClick();
        AddScheduleActivity screen = opened(AddScheduleActivity.class);
        String routeName = tickFirstRoute(screen);
        RecyclerView routes = screen.findViewById(R.id.recyclerRoots);
        // a search that finds only the other route
        ((SearchView) screen.findViewById(R.id.searchview)).setQuery(routeName.startsWith("MG") ? "Indiranagar" : "MG Road", false);
        // Only the other route is listed now, so the ticked one is out of view.
        Backend.waitFor(() -> routes.getAdapter().getItemCount() == 1, 10000);
        layout(routes);
        // Submitting still saves the ticked route, as the name check below confirms.
        screen.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(() -> backend.store().findAll("schedules", "user_id", 4).size() == 1, 10000);
        JsonObject saved = backend.store().findAll("schedules", "user_id", 4).get(0);
        assertEquals(routeName, backend.store().find("routes", "route_id", saved.get("route_id").getAsInt()).get("route_name").getAsString());
    }

    @Test
    public void deleteOnADayRemovesTheScheduleOfThatRow() throws Exception {
        // Signs in as the rep.
        signIn("9000000004");
        // Today the rep has a visit to a customer since removed (so it is not listed), then a route schedule.
        backend.store().insert("schedules", new Gson().fromJson("{schedule_id:" + backend.store().nextId("schedules", "schedule_id")
                + ",comp_id:1,user_id:4,date:'" + LocalDate.now() + "',start_time:'10:00 AM',end_time:'11:00 AM',schedule_type_id:0,route_id:0,account_id:999,attendies:[],status:active}", JsonObject.class));
        // Today's route schedule for the rep.
        routeSchedule(4, LocalDate.now());
        RecyclerView days = repSchedules().findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder day = days.getAdapter().createViewHolder(days, 0);
        // Rows run from day 1 of the month, so today is at position getDayOfMonth() - 1; for
        // example, the 15th is position 14.
        days.getAdapter().bindViewHolder(day, LocalDate.now().getDayOfMonth() - 1);
        RecyclerView inner = day.itemView.findViewById(R.id.recyclerSchedules);
        // Only the route schedule is listed, because the visit to the missing customer is skipped.
        assertEquals(1, inner.getAdapter().getItemCount());
        RecyclerView.ViewHolder schedule = inner.getAdapter().createViewHolder(inner, 0);
        inner.getAdapter().bindViewHolder(schedule, 0);
        // Deleting the only listed row opens a confirmation dialog, and its confirm button sends
        // the delete.
        schedule.itemView.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // The route schedule has gone from the store.
        Backend.waitFor(() -> backend.store().findAll("schedules", "route_id", 1).isEmpty(), 10000);
        // The unlisted visit survives, leaving one row for the rep.
        assertEquals(1, backend.store().findAll("schedules", "user_id", 4).size());
    }

    @Test
    public void onlyTheCustomersLeftTickedAreScheduled() throws Exception {
        // Signs in as the rep.
        signIn("9000000004");
        repSchedules().findViewById(R.id.rlAddSchedule).performClick();
        AddScheduleActivity screen = opened(AddScheduleActivity.class);
        // Switches the add screen from routes to its customer list.
        screen.findViewById(R.id.ll_customer).performClick();
        RecyclerView customers = screen.findViewById(R.id.recyclerCustomers);
        // Waits until the three customers have loaded, then lays them out so holders exist.
        Backend.waitFor(() -> count(customers) == 3, 10000);
        layout(customers);
        // Both row views are captured before any tick, and the ticks below are applied to these
        // same views.
        View first = customers.findViewHolderForAdapterPosition(0).itemView;
        View second = customers.findViewHolderForAdapterPosition(1).itemView;
        // the first ticked, the second ticked, then the first unticked
        first.findViewById(R.id.checkBoxSelectInvoice).performClick();
        second.findViewById(R.id.checkBoxSelectInvoice).performClick();
        first.findViewById(R.id.checkBoxSelectInvoice).performClick();
        screen.findViewById(R.id.btn_submit).performClick();
        // The screen finishes once the schedule is saved.
        Backend.waitFor(screen::isFinishing, 10000);
        java.util.List<JsonObject> saved = backend.store().findAll("schedules", "user_id", 4);
        // Only one schedule is saved, for the second customer.
        assertEquals(1, saved.size());
        // In this list the customer's name sits in txt_route_name, and it is compared with the
        // name of the customer whose id was saved as account_id.
        assertEquals(((TextView) second.findViewById(R.id.txt_route_name)).getText().toString(),
                backend.store().find("customers", "cust_id", saved.get(0).get("account_id").getAsInt()).get("cust_name").getAsString());
    }

    @Test
    public void dueRecheckInIsAskedUntilConfirmed() throws Exception {
        // Signs in as the rep.
        signIn("9000000004");
        // The re-check-in falls due at 13:00 today.
        String due = LocalDate.now() + " 13:00:00";
        JsonObject open = new JsonObject();
        open.addProperty("attendance_id", 1);
        open.addProperty("comp_id", 1);
        open.addProperty("user_id", 4);
        open.addProperty("checkin_time", LocalDate.now() + " 09:00:00");
        // An empty checkout time marks this attendance as still open.
        open.addProperty("checkout_time", "");
        open.addProperty("recheckin_datetime", due);
        backend.store().insert("attendance", open);

        // The status check the home screen queues as it opens finds the re-check-in due and opens the confirmation.
        Intent asked = statusCheck(10000);
        // The confirmation screen receives the due time as its "timestamp" extra.
        org.junit.Assert.assertEquals(due, asked.getStringExtra("timestamp"));
        // The status check has set CHECK_IN in the preferences.
        org.junit.Assert.assertTrue(prefs.getBoolean("CHECK_IN", false));
        // OK stores the answered re-check-in time.
        NotifySMSReceived dialog = Robolectric.buildActivity(NotifySMSReceived.class, asked).setup().get();
        // OK stores the due time and closes the confirmation.
        dialog.findViewById(R.id.ok_btn).performClick();
        org.junit.Assert.assertEquals(due, prefs.getString("recheckin_datetime", ""));
        org.junit.Assert.assertTrue(dialog.isFinishing());

        // The next status check sends that time, and the server asks nothing more.
        org.junit.Assert.assertNull(statusCheck(1500));
    }

    /** Opens the home screen, runs the status check it queues, and returns the confirmation that check opened within wait ms, if any. */
    private static Intent statusCheck(long wait) throws Exception {
        // Building the home screen queues the status check as a job.
        Robolectric.buildActivity(com.fenratec.salestrendz.MainActivity.class).setup();
        // Exactly one job must be queued, and run() executes it.
        org.junit.Assert.assertEquals(1, QueuedJobs.run());
        // (The home screen itself asks for permissions.)
        for (long end = System.currentTimeMillis() + wait; System.currentTimeMillis() < end; Thread.sleep(10)) {
            // The loop idles the main looper and sleeps 10 ms per pass until wait ms are up, so
            // work posted by the job can start its activity.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            // Every started intent is drained; others, such as the home screen's permission
            // requests, are skipped.
            for (Intent next; (next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (new android.content.ComponentName(RuntimeEnvironment.getApplication(), NotifySMSReceived.class).equals(next.getComponent())) {
                    return next;
                }
            }
        }
        // Returns null when no confirmation opened within the wait.
        return null;
    }

    // Depth-first, children in order and the view itself first, returning the first view of the
    // type or null when none matches.
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean clickText(View view, CharSequence text) {
        // A TextView whose text equals the given text is clicked, and its performClick result
        // decides whether the search stops.
        if (view instanceof TextView && text.toString().contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are tried in order; a match that does not handle the click returns
                // false, so the search goes on to later views.
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // False means no matching view handled a click.
        return false;
    }
}
