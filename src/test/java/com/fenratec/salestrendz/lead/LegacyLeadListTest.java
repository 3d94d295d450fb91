/*
 * Tests LeadListActivity, built on its own after the shared login helper writes a session, and
 * reads its leads from RVAdapter's items. firstList and firstExpandable search the whole window's
 * views, so no layout ids are needed. The second test adds a comment on a lead through
 * WebAccess.AddComment, opens that lead's details from the list, and waits for the comment in its
 * history.
 */
package com.fenratec.salestrendz.lead;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.lead.activity.LeadDetailsActivity;

import com.fenratec.salestrendz.lead.activity.LeadListActivity;
import com.fenratec.salestrendz.lead.adapter.RVAdapter;
import com.fenratec.salestrendz.lead.model.LeadList;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * L7: the legacy lead list (LeadListActivity, an orphan screen) pages the company's leads from
 * v4/get/accounts/list and the stages from lead/stages/all.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyLeadListTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        backend = Backend.start();
        // Reuses the other test class's login so both write the same preference keys.
        LeadListNewActivityTest.login(backend, "9000000002");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void listsTheLeadsOfTheCompany() throws Exception {
        LeadListActivity activity = Robolectric.buildActivity(LeadListActivity.class).setup().get();
        // Finds the first RecyclerView anywhere in the decor view instead of looking it up by id.
        RecyclerView list = LeadListNewActivityTest.firstList(activity.getWindow().getDecorView());
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3, 10000);

        List<String> names = new ArrayList<>();
        // items holds LeadList.Lead entries; each is cast to read its name.
        for (Object lead : ((RVAdapter<?>) list.getAdapter()).items) {
            names.add(((LeadList.Lead) lead).getLeadName());
        }
        // Exactly the three seeded leads; an extra or repeated page would change this count.
        assertEquals(3, names.size());
        assertTrue(names.contains("City Mart"));
    }

    @Test
    public void leadOpensItsDetailsWithItsComments() throws Exception {
        // Reads back the token that login() stored, so the comment is added under the same
        // session.
        String token = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("TOKEN", "");
        // Adds a comment on lead 302 before the list opens, so its details have one history entry
        // to show.
        WebAccess.AddComment("account_id", "2", "1", "302", "1", "Call back next week", "internal", token);
        LeadListActivity activity = Robolectric.buildActivity(LeadListActivity.class).setup().get();
        RecyclerView list = LeadListNewActivityTest.firstList(activity.getWindow().getDecorView());
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3, 10000);
        List<?> items = ((RVAdapter<?>) list.getAdapter()).items;
        int position = 0;
        // Finds the lead's position by name because the item order is not fixed by the test. There
        // is no bound, so a missing lead ends in an index exception.
        while (!"City Mart".equals(((LeadList.Lead) items.get(position)).getLeadName())) {
            position++;
        }
        // Calls the screen's click handler by position instead of tapping a view.
        activity.onElementClick(position);

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(302, next.getIntExtra("lead_id", 0));
        LeadDetailsActivity details = Robolectric.buildActivity(LeadDetailsActivity.class, next).setup().get();
        ExpandableListView history = firstExpandable(details.getWindow().getDecorView());
        // One group with one child, which is the single comment added at the start.
        Backend.waitFor(() -> history.getExpandableListAdapter() != null && history.getExpandableListAdapter().getGroupCount() == 1
                && history.getExpandableListAdapter().getChildrenCount(0) == 1, 10000);
    }

    /**
     * The same depth-first search as firstList, but for an ExpandableListView.
     */
    private static ExpandableListView firstExpandable(View view) {
        if (view instanceof ExpandableListView) {
            return (ExpandableListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ExpandableListView found = firstExpandable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
