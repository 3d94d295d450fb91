package com.fenratec.salestrendz.lead;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenratec.salestrendz.AddCommentActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.databinding.LogActivityView;
import com.fenratec.salestrendz.lead.activity.LeadListNewActivity;
import com.fenratec.salestrendz.lead.adapter.NoteAdapter;
import com.fenratec.salestrendz.lead.activity.LeadSubActivity;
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
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/**
 * L3: the lead hub (lead list row → LeadSubActivity) shows the lead stored by the list and its
 * activity log; L5: its Notes tab lists the lead's notes and adds one through AddCommentActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LeadHubTest {

    private Backend backend;
    private LeadSubActivity hub;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        backend = Backend.start();
        LeadListNewActivityTest.login(backend, "9000000002");
        // the list stores the page of leads it loads into SQLite; the hub reads the lead from there
        LeadListNewActivity list = Robolectric.buildActivity(LeadListNewActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyview);
        Backend.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 3, 10000);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private LeadSubActivity open(int accountId) {
        Intent intent = new Intent().putExtra("cust_sup_type", "Lead").putExtra("custumerId", String.valueOf(accountId))
                .putExtra("id", accountId).putExtra("account_id", accountId);
        intent.setClassName("com.fenratec.salestrendz", LeadSubActivity.class.getName());
        return Robolectric.buildActivity(LeadSubActivity.class, intent).setup().get();
    }

    /** The list of the hub's tab `page`, once it shows at least `count` rows. */
    private RecyclerView tab(int page, int count) throws Exception {
        ViewPager pager = hub.findViewById(R.id.viewpager);
        pager.setCurrentItem(page);
        Backend.waitFor(() -> hub.viewModel.adapter.getItem(page).getView() != null, 5000);
        RecyclerView list = hub.viewModel.adapter.getItem(page).getView().findViewById(R.id.recycler_view);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count, 10000);
        return list;
    }

    private static int shownNotes(RecyclerView notes) {
        NoteAdapter adapter = (NoteAdapter) notes.getAdapter();
        return adapter.getCurrentList() == null ? -1 : adapter.getCurrentList().size();
    }

    @Test
    public void hubShowsTheLeadAndItsActivityLog() throws Exception {
        // the stage sheet's request moves City Mart to "Contacted"; the server logs the change
        String token = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("TOKEN", "");
        WebAccess.executeGetRequest("app/updateLeadStatus?comp_id=1&account_id=302&format=json&is_lead_stage=1&lead_stage_id=2&logged_in_userid=2", token);
        hub = open(302);

        assertEquals("City Mart", ((TextView) hub.findViewById(R.id.txt_subtitle)).getText().toString());
        assertEquals("Lead id:302", ((TextView) hub.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("Activity Log", hub.viewModel.adapter.getPageTitle(2).toString());
        RecyclerView log = tab(2, 1);
        LogActivityView[] entry = new LogActivityView[1];
        Backend.waitFor(() -> {
            log.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            log.layout(0, 0, 1080, 2000);
            for (int i = 0; i < log.getChildCount(); i++) {
                if (DataBindingUtil.getBinding(log.getChildAt(i)) instanceof LogActivityView) {
                    entry[0] = DataBindingUtil.getBinding(log.getChildAt(i));
                }
            }
            return entry[0] != null;
        }, 10000);
        assertEquals(backend.user("9000000002").get("user_fname").getAsString(), entry[0].txtFor.getText().toString());
    }

    @Test
    public void notesTabListsTheNotesAndAddsOne() throws Exception {
        hub = open(301);
        RecyclerView notes = tab(3, 1);
        Backend.waitFor(() -> shownNotes(notes) == 1, 10000);

        hub.viewModel.adapter.getItem(3).getView().findViewById(R.id.fab).performClick();
        Intent add = Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(AddCommentActivity.class.getName(), add.getComponent().getClassName());
        AddCommentActivity note = Robolectric.buildActivity(AddCommentActivity.class, add).setup().get();
        ((ViewGroup) note.findViewById(R.id.chip_message)).getChildAt(0).performClick();
        ((EditText) note.findViewById(R.id.evTitle)).setText("Second call");
        ((EditText) note.findViewById(R.id.ev_comment)).setText("Wants a demo on Friday");
        note.findViewById(R.id.iv_icon).performClick();
        Backend.waitFor(note::isFinishing, 10000);

        JsonObject saved = backend.store().findAll("notes", "account_id", 301).get(1);
        assertEquals("Second call", saved.get("title").getAsString());
        assertEquals("Wants a demo on Friday", saved.get("description").getAsString());
        // back on the hub, the Notes tab shows it
        hub.viewModel.adapter.getItem(3).onResume();
        Backend.waitFor(() -> shownNotes(notes) == 2, 10000);
    }
}
