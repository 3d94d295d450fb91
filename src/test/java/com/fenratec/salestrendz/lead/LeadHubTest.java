/*
 * Tests the lead hub reached through home's More tab, the "Lead" row and a row of the lead list.
 * leads() signs in and opens the list, open() taps a lead's row and returns the hub, and tab()
 * pages the hub's ViewPager and waits for that tab's list; the hub field links them, so a test
 * sets it before calling tab(). The tests check the header and activity log after a stage change,
 * add a note through AddCommentActivity, and stop the backend or revoke the session to see how the
 * log and notes tabs behave when a page fails.
 */
package com.fenratec.salestrendz.lead;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.fenratec.salestrendz.AddCommentActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.customers.CustomersTestBase;
import com.fenratec.salestrendz.databinding.LogActivityView;
import com.fenratec.salestrendz.databinding.NoteViewAdapter;
import com.fenratec.salestrendz.lead.activity.LeadListNewActivity;
import com.fenratec.salestrendz.lead.adapter.NoteAdapter;
import com.fenratec.salestrendz.lead.activity.LeadSubActivity;
import com.fenratec.salestrendz.model.MoreModel;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.testutil.RealTabHost;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * L3: the lead hub (More → Lead → lead list row → LeadSubActivity) shows the lead stored by the list and its
 * activity log; L5: its Notes tab lists the lead's notes and adds one through AddCommentActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class LeadHubTest extends CustomersTestBase {

    // Set by each test through open() before tab() or the assertions read it.
    private LeadSubActivity hub;

    /** The admin's lead list as the home's More tab opens it (its "Lead" row), once its first leads show. */
    private LeadListNewActivity leads() throws Exception {
        signIn("9000000002");
        ListView menu = tab(home(), "More").getView().findViewById(R.id.listview);
        // Every row named "Lead" is clicked, since the loop does not stop at the first.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (menu.getAdapter().getItem(i) instanceof MoreModel.SubModel && "Lead".equals(((MoreModel.SubModel) menu.getAdapter().getItem(i)).getName())) {
                menu.performItemClick(null, i, i);
            }
        }
        LeadListNewActivity list = opened(LeadListNewActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyview);
        // Returns once at least three leads are in the list's adapter, waiting up to 10 s.
        Backend.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 3, 10000);
        return list;
    }

    /** Taps the lead's row of the list; the hub it opens (the list stored the lead in SQLite, the hub reads it from there). */
    private static LeadSubActivity open(LeadListNewActivity list, String name) {
        // The click goes to the row's ll_normal view, which opens the hub, and not to rel, which
        // opens the stage sheet.
        row(list.findViewById(R.id.recyview), R.id.txttitle, name).findViewById(R.id.ll_normal).performClick();
        return opened(LeadSubActivity.class);
    }

    /** The list of the hub's tab `page`, once it shows at least `count` rows. */
    private RecyclerView tab(int page, int count) throws Exception {
        ViewPager pager = hub.findViewById(R.id.viewpager);
        pager.setCurrentItem(page);
        // The tab's fragment has no view until the pager creates it, so the wait comes before
        // findViewById.
        Backend.waitFor(() -> hub.viewModel.adapter.getItem(page).getView() != null, 5000);
        RecyclerView list = hub.viewModel.adapter.getItem(page).getView().findViewById(R.id.recycler_view);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count, 10000);
        return list;
    }

    private static int shownNotes(RecyclerView notes) {
        NoteAdapter adapter = (NoteAdapter) notes.getAdapter();
        // Gives -1 while no list has been submitted yet, so "not loaded" is told apart from an
        // empty list.
        return adapter.getCurrentList() == null ? -1 : adapter.getCurrentList().size();
    }

    @Test
    public void hubShowsTheLeadAndItsActivityLog() throws Exception {
        // the row's stage sheet moves City Mart to "Contacted"; the server logs the change
        LeadListNewActivity list = leads();
        // Tapping rel opens the stage sheet, found by its tag "ActionBottomDialog".
        row(list.findViewById(R.id.recyview), R.id.txttitle, "City Mart").findViewById(R.id.rel).performClick();
        Backend.waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog") != null, 5000);
        RecyclerView stages = LeadListNewActivityTest.firstList(((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog")).getView());
        Backend.waitFor(() -> stages.getAdapter() != null && stages.getAdapter().getItemCount() > 1, 5000);
        // Row 1 is the second stage in the sheet.
        row(stages, 1).performClick();
        // Waits until the server has logged the change for account 302, City Mart's id as the hub
        // title shows.
        Backend.waitFor(() -> !backend.store().findAll("lead_activity_log", "account_id", 302).isEmpty(), 5000);
        hub = open(list, "City Mart");

        assertEquals("City Mart", ((TextView) hub.findViewById(R.id.txt_subtitle)).getText().toString());
        assertEquals("Lead id:302", ((TextView) hub.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("Activity Log", hub.viewModel.adapter.getPageTitle(2).toString());
        // Page 2 is the Activity Log tab, as the title check above confirms.
        RecyclerView log = tab(2, 1);
        LogActivityView[] entry = new LogActivityView[1];
        Backend.waitFor(() -> {
            // Lays the log out on each try so rows exist; only rows bound as LogActivityView
            // count, and the last one found is kept.
            log.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            log.layout(0, 0, 1080, 2000);
            for (int i = 0; i < log.getChildCount(); i++) {
                if (DataBindingUtil.getBinding(log.getChildAt(i)) instanceof LogActivityView) {
                    entry[0] = DataBindingUtil.getBinding(log.getChildAt(i));
                }
            }
            return entry[0] != null;
        }, 10000);
        // The entry names the first name of the admin who made the change.
        assertEquals(backend.user("9000000002").get("user_fname").getAsString(), entry[0].txtFor.getText().toString());
    }

    @Test
    public void notesTabListsTheNotesAndAddsOne() throws Exception {
        hub = open(leads(), "Bright Traders");
        // Page 3 is the Notes tab; the lead starts with one note.
        RecyclerView notes = tab(3, 1);
        Backend.waitFor(() -> shownNotes(notes) == 1, 10000);

        hub.viewModel.adapter.getItem(3).getView().findViewById(R.id.fab).performClick();
        Intent add = Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(AddCommentActivity.class.getName(), add.getComponent().getClassName());
        AddCommentActivity note = Robolectric.buildActivity(AddCommentActivity.class, add).setup().get();
        ((ViewGroup) note.findViewById(R.id.chip_message)).getChildAt(0).performClick();
        ((EditText) note.findViewById(R.id.evTitle)).setText("Second call");
        ((EditText) note.findViewById(R.id.ev_comment)).setText("Wants a demo on Friday");
        // iv_icon saves the note, after which the screen finishes.
        note.findViewById(R.id.iv_icon).performClick();
        Backend.waitFor(note::isFinishing, 10000);

        // Index 1 is the second note of account 301, the one just added.
        JsonObject saved = backend.store().findAll("notes", "account_id", 301).get(1);
        assertEquals("Second call", saved.get("title").getAsString());
        assertEquals("Wants a demo on Friday", saved.get("description").getAsString());
        // back on the hub, the Notes tab shows it
        hub.viewModel.adapter.getItem(3).onResume();
        Backend.waitFor(() -> shownNotes(notes) == 2, 10000);
    }

    /**
     * Opens City Mart's hub with 31 entries in the stand-in's `table` (three pages of 10 and one more); once the
     * list of tab `page` holds two pages, the connection drops and the list is scrolled on to its end, where a next
     * page fails (the app says so). The last entry listed, as its row shows it.
     */
    private Object lastEntryWhenANextPageFails(String table, int page) throws Exception {
        LeadListNewActivity list = leads();
        // 31 entries for account 302 fill three pages of 10 and one of 1.
        for (int i = 1; i <= 31; i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("account_id", 302);
            entry.addProperty("comp_id", 1);
            if (table.equals("notes")) {
                entry.addProperty("note_id", backend.store().nextId("notes", "note_id"));
                entry.addProperty("org_id", 1);
                entry.addProperty("user_id", 4);
                entry.addProperty("title", "Call " + i);
                entry.addProperty("description", "Follow-up " + i);
                entry.addProperty("activity_type", 15);
            } else {
                entry.addProperty("log_id", backend.store().nextId("lead_activity_log", "log_id"));
                entry.addProperty("updated_key", "lead_status");
                entry.addProperty("display_message", "Asha Updated status to Warm");
                entry.addProperty("updated_by_name", "Asha");
                entry.addProperty("updated_date", "2024-01-12");
                entry.addProperty("updated_time", "10:00:00");
            }
            backend.store().insert(table, entry);
        }
        hub = open(list, "City Mart");
        RecyclerView entries = tab(page, 1);
        LeadListNewActivityTest.scrollUntil(entries, 20);
        // Stopping the backend makes every later page request fail.
        backend.stop();
        // Each try scrolls to the last item to ask for the next page, until the failure toast
        // appears or 10 s pass.
        Backend.waitFor(() -> {
            if ("Somethings went wrong please try again".equals(ShadowToast.getTextOfLatestToast())) {
                return true;
            }
            entries.scrollToPosition(entries.getAdapter().getItemCount() - 1);
            row(entries, 0);
            return false;
        }, 10000);
        // The current list size, after the failed page, is used to scroll to and read the last
        // row.
        int count = ((PagedListAdapter<?, ?>) entries.getAdapter()).getCurrentList().size();
        entries.scrollToPosition(count - 1);
        // the pull-to-refresh spinner has stopped
        assertFalse(((SwipeRefreshLayout) hub.viewModel.adapter.getItem(page).getView().findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        // The binding of the last row, which the callers check by type.
        return DataBindingUtil.getBinding(row(entries, count - 1));
    }

    @Test
    public void aLogPageThatFailsStopsTheSpinnerAndKeepsTheLastEntryShown() throws Exception {
        // The log tab's last row is still a log entry after the failure.
        assertEquals(true, lastEntryWhenANextPageFails("lead_activity_log", 2) instanceof LogActivityView);
    }

    @Test
    public void aNotesPageThatFailsStopsTheSpinnerAndKeepsTheLastNoteShown() throws Exception {
        // The notes tab's last row is still a note after the failure.
        assertEquals(true, lastEntryWhenANextPageFails("notes", 3) instanceof NoteViewAdapter);
    }

    @Test
    public void aNotesPageThatFailsSaysSoBelowTheLastNote() throws Exception {
        lastEntryWhenANextPageFails("notes", 3);
        RecyclerView notes = hub.viewModel.adapter.getItem(3).getView().findViewById(R.id.recycler_view);
        Backend.waitFor(() -> {
            notes.scrollToPosition(notes.getAdapter().getItemCount() - 1);
            // The last adapter item is expected to carry a visible error_msg below the notes.
            View error = row(notes, notes.getAdapter().getItemCount() - 1).findViewById(R.id.error_msg);
            return error != null && error.getVisibility() == View.VISIBLE;
        }, 5000);
    }

    @Test
    public void aLogTheServerRefusesStopsTheSpinner() throws Exception {
        LeadListNewActivity list = leads();
        // the session has ended on the server: the log is answered 401
        backend.store().revokeToken(token);
        hub = open(list, "City Mart");
        ((ViewPager) hub.findViewById(R.id.viewpager)).setCurrentItem(2);
        Backend.waitFor(() -> hub.viewModel.adapter.getItem(2).getView() != null, 5000);
        SwipeRefreshLayout spinner = hub.viewModel.adapter.getItem(2).getView().findViewById(R.id.swipe_refresh_layout);
        // Passes once the log tab's refresh spinner stops within 10 s after the refused request.
        Backend.waitFor(() -> !spinner.isRefreshing(), 10000);
    }
}
