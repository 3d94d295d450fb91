package com.fenratec.salestrendz.schedules;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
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
 * M1: deleting a schedule from the schedule calendar (the delete goes through the app's own
 * Retrofit client, so the app's Application class runs here).
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleCalendarDeleteTest {

    private Backend backend;

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void deleteRemovesTheScheduleOnThatDay() throws Exception {
        AppState.reset();
        backend = Backend.start();
        String token = backend.login("9000000002");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("TOKEN", token).putString("COMPANY_ID", "1").putString("USER_ID", "2")
                .putInt("ORGANISATION_ID", 1).putInt("USER_TYPE_ID", 2).apply();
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

        ScheduleViewActivity screen = Robolectric.buildActivity(ScheduleViewActivity.class).setup().get();
        RecyclerView days = screen.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 1, 15000);
        RecyclerView.ViewHolder day = days.getAdapter().createViewHolder(days, 0);
        days.getAdapter().bindViewHolder(day, 0);
        RecyclerView inner = day.itemView.findViewById(R.id.recycler_view_inner);
        RecyclerView.ViewHolder schedule = inner.getAdapter().createViewHolder(inner, 0);
        inner.getAdapter().bindViewHolder(schedule, 0);
        schedule.itemView.findViewById(R.id.img_delete).performClick();

        // The confirmation sheet: its "ok" row sends the delete.
        MenuSheetView menu = find(screen.getWindow().getDecorView(), MenuSheetView.class);
        CharSequence ok = menu.getMenu().findItem(R.id.item_ok).getTitle();
        menu.updateMenu();
        clickText(menu, ok);
        Backend.waitFor(() -> backend.store().table("schedules").isEmpty(), 10000);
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
