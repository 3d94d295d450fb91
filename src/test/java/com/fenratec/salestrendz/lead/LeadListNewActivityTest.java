package com.fenratec.salestrendz.lead;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.lead.activity.LeadListNewActivity;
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

import static org.junit.Assert.assertEquals;

/**
 * L1: the lead list (MORE → Lead) loads the company's leads from the server, page by page.
 */
@RunWith(RobolectricTestRunner.class)
public class LeadListNewActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        backend = Backend.start();
        String token = backend.login("9000000002");
        JsonObject user = backend.user("9000000002");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit()
                .putString("TOKEN", token)
                .putString("COMPANY_ID", "1")
                .putString("USER_ID", user.get("user_id").getAsString())
                .putInt("ORGANISATION_ID", 1)
                .putInt("USER_TYPE_ID", user.get("user_type_id").getAsInt())
                .apply();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void showsTheLeadsOfTheCompany() throws Exception {
        LeadListNewActivity activity = Robolectric.buildActivity(LeadListNewActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyview);

        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3, 10000);

        assertEquals(3, backend.store().findAll("leads", "comp_id", 1).size());
    }
}
