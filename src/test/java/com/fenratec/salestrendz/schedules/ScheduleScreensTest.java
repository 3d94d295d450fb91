package com.fenratec.salestrendz.schedules;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.NotifySMSReceived;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.testutil.QueuedJobs;
import com.fenratec.salestrendz.SalesManSchedule.AddScheduleActivity;
import com.fenratec.salestrendz.schedule.ScheduleViewActivity;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/**
 * M1 deleting a schedule from the schedule calendar, M6 scheduling a route on the older schedule
 * screen, M7 confirming a re-check-in (these use the app's own Application class, which runs
 * here).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {com.fenratec.salestrendz.testutil.RealTabHost.class, com.fenratec.salestrendz.testutil.RealTabHost.RealTabSpec.class, QueuedJobs.class})
public class ScheduleScreensTest {

    private Backend backend;

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    private void signIn(String mobile) throws Exception {
        AppState.reset();
        backend = Backend.start();
        String token = backend.login(mobile);
        JsonObject user = backend.user(mobile);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("TOKEN", token).putString("COMPANY_ID", "1").putString("USER_ID", user.get("user_id").getAsString())
                .putInt("ORGANISATION_ID", 1).putInt("USER_TYPE_ID", user.get("user_type_id").getAsInt()).apply();
    }

    /** The calendar with today's route schedule (MG Road Beat) of the signed-in admin; returns that schedule's row. */
    private RecyclerView.ViewHolder routeScheduleToday(ScheduleViewActivity[] screen) throws Exception {
        signIn("9000000002");
        JsonObject row = new JsonObject();
        row.addProperty("schedule_id", 7);
        row.addProperty("comp_id", 1);
        row.addProperty("user_id", 2);
        row.addProperty("date", LocalDate.now().toString());
        row.addProperty("start_time", "All Day");
        row.addProperty("end_time", "All Day");
        row.addProperty("schedule_type_id", 1);
        row.addProperty("route_id", 1);
        row.addProperty("account_id", 0);
        row.add("attendies", new JsonArray());
        row.addProperty("status", "active");
        backend.store().insert("schedules", row);

        screen[0] = Robolectric.buildActivity(ScheduleViewActivity.class).setup().get();
        RecyclerView days = screen[0].findViewById(R.id.recyclerView);
        Backend.waitFor(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 1, 15000);
        RecyclerView.ViewHolder day = days.getAdapter().createViewHolder(days, 0);
        days.getAdapter().bindViewHolder(day, 0);
        RecyclerView inner = day.itemView.findViewById(R.id.recycler_view_inner);
        RecyclerView.ViewHolder schedule = inner.getAdapter().createViewHolder(inner, 0);
        inner.getAdapter().bindViewHolder(schedule, 0);
        return schedule;
    }

    @Test
    public void aRouteScheduleOpensTheRoutesAccounts() throws Exception {
        ScheduleViewActivity[] screen = new ScheduleViewActivity[1];
        routeScheduleToday(screen).itemView.findViewById(R.id.main).performClick();
        Intent open = org.robolectric.Shadows.shadowOf(screen[0]).getNextStartedActivity();
        com.fenratec.salestrendz.schedule.ScheduleRouteAccountViewActivity accounts = Robolectric.buildActivity(
                com.fenratec.salestrendz.schedule.ScheduleRouteAccountViewActivity.class, open).setup().get();
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        // Customers 101 and 102 are on the route.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 10000);
    }

    @Test
    public void deleteRemovesTheScheduleOnThatDay() throws Exception {
        ScheduleViewActivity[] holder = new ScheduleViewActivity[1];
        routeScheduleToday(holder).itemView.findViewById(R.id.img_delete).performClick();
        ScheduleViewActivity screen = holder[0];

        // The confirmation sheet: its "ok" row sends the delete.
        MenuSheetView menu = find(screen.getWindow().getDecorView(), MenuSheetView.class);
        CharSequence ok = menu.getMenu().findItem(R.id.item_ok).getTitle();
        menu.updateMenu();
        clickText(menu, ok);
        Backend.waitFor(() -> backend.store().table("schedules").isEmpty(), 10000);
    }

    @Test
    public void olderScheduleScreenSchedulesTheRepsRoute() throws Exception {
        signIn("9000000004");
        // As the Schedule tab of More opens it for the signed-in rep.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AddScheduleActivity.class)
                .putExtra("isMy", true).putExtra("id", 4).putExtra("user_name", "Ravi Kumar");
        AddScheduleActivity screen = Robolectric.buildActivity(AddScheduleActivity.class, start).setup().get();
        RecyclerView routes = screen.findViewById(R.id.recyclerRoots);
        Backend.waitFor(() -> routes.getAdapter() != null && routes.getAdapter().getItemCount() == 2, 10000);
        routes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        routes.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = routes.findViewHolderForAdapterPosition(0);
        String routeName = ((TextView) row.itemView.findViewById(R.id.txt_route_name)).getText().toString();
        row.itemView.findViewById(R.id.checkBoxSelectInvoice).performClick();
        // the list rebinds its rows, and the ticked row reports the chosen route
        routes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        routes.layout(0, 0, 1080, 1920);
        screen.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(() -> backend.store().findAll("schedules", "user_id", 4).size() == 1, 10000);
        JsonObject saved = backend.store().findAll("schedules", "user_id", 4).get(0);
        org.junit.Assert.assertEquals(routeName, backend.store().find("routes", "route_id", saved.get("route_id").getAsInt()).get("route_name").getAsString());
        org.junit.Assert.assertEquals(LocalDate.now().toString(), saved.get("date").getAsString());
    }

    @Test
    public void dueRecheckInIsAskedUntilConfirmed() throws Exception {
        signIn("9000000004");
        String due = LocalDate.now() + " 13:00:00";
        JsonObject open = new JsonObject();
        open.addProperty("attendance_id", 1);
        open.addProperty("comp_id", 1);
        open.addProperty("user_id", 4);
        open.addProperty("checkin_time", LocalDate.now() + " 09:00:00");
        open.addProperty("checkout_time", "");
        open.addProperty("recheckin_datetime", due);
        backend.store().insert("attendance", open);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("ISLOGIN", true).apply();

        // The status check the home screen queues as it opens finds the re-check-in due and opens the confirmation.
        Intent asked = statusCheck(10000);
        org.junit.Assert.assertEquals(due, asked.getStringExtra("timestamp"));
        org.junit.Assert.assertTrue(prefs.getBoolean("CHECK_IN", false));
        // OK stores the answered re-check-in time.
        NotifySMSReceived dialog = Robolectric.buildActivity(NotifySMSReceived.class, asked).setup().get();
        dialog.findViewById(R.id.ok_btn).performClick();
        org.junit.Assert.assertEquals(due, prefs.getString("recheckin_datetime", ""));
        org.junit.Assert.assertTrue(dialog.isFinishing());

        // The next status check sends that time, and the server asks nothing more.
        org.junit.Assert.assertNull(statusCheck(1500));
    }

    /** Opens the home screen, runs the status check it queues, and returns the confirmation that check opened within wait ms, if any. */
    private static Intent statusCheck(long wait) throws Exception {
        Robolectric.buildActivity(com.fenratec.salestrendz.MainActivity.class).setup();
        org.junit.Assert.assertEquals(1, QueuedJobs.run());
        // (The home screen itself asks for permissions.)
        for (long end = System.currentTimeMillis() + wait; System.currentTimeMillis() < end; Thread.sleep(10)) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            for (Intent next; (next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (new android.content.ComponentName(RuntimeEnvironment.getApplication(), NotifySMSReceived.class).equals(next.getComponent())) {
                    return next;
                }
            }
        }
        return null;
    }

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
        if (view instanceof TextView && text.toString().contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
