package com.fenratec.salestrendz.lead;

import androidx.recyclerview.widget.RecyclerView;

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
        LeadListNewActivityTest.login(backend, "9000000002");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void listsTheLeadsOfTheCompany() throws Exception {
        LeadListActivity activity = Robolectric.buildActivity(LeadListActivity.class).setup().get();
        RecyclerView list = LeadListNewActivityTest.firstList(activity.getWindow().getDecorView());
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3, 10000);

        List<String> names = new ArrayList<>();
        for (Object lead : ((RVAdapter<?>) list.getAdapter()).items) {
            names.add(((LeadList.Lead) lead).getLeadName());
        }
        assertEquals(3, names.size());
        assertTrue(names.contains("City Mart"));
    }
}
