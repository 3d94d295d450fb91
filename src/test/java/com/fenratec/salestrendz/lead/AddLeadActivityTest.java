/*
 * Tests the new-lead screen against the local backend, starting from fresh app state with a
 * logged-in admin and one route written to the local SQLite database. setUp builds the activity
 * and waits until its form list has rows and the submit button has a click listener. One test
 * fills the name, phone and the form's own fields, submits, and reads the new lead back from the
 * backend's leads table. The other submits nothing and checks that no lead is sent. The static
 * helpers fill and spinner walk the view tree depth-first to reach fields inside the form's rows.
 */
package com.fenratec.salestrendz.lead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.lead.activity.AddLeadActivity;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * L2: a new lead from the lead list's "+" (AddLeadActivity): name, phone and the synced route,
 * sent to the server as a lead of the first stage.
 */
@RunWith(RobolectricTestRunner.class)
public class AddLeadActivityTest {

    /**
     * Started anew in setUp and stopped in tearDown, so each test gets its own server.
     */
    private Backend backend;
    private AddLeadActivity activity;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        backend = Backend.start();
        LeadListNewActivityTest.login(backend, "9000000002");
        // the route the data sync stores for the organisation
        DatabaseHandler.getInstance(RuntimeEnvironment.getApplication()).addRouteByAPI("1", "MG Road Beat", "1", "Head Office",
                "1", "active", "2024-01-06", "", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        activity = Robolectric.buildActivity(AddLeadActivity.class).setup().get();
        RecyclerView form = activity.findViewById(R.id.recyview);
        Backend.waitFor(() -> {
            // Measuring and laying out at a fixed 1080x4000 on each try makes the RecyclerView
            // create its row views under Robolectric.
            form.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            form.layout(0, 0, 1080, 4000);
            // A click listener on submit shows the activity has finished wiring the form.
            return form.getChildCount() > 0 && Shadows.shadowOf((View) activity.findViewById(R.id.btn_submit)).getOnClickListener() != null;
        }, 10000);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Sets every visible EditText whose hint equals the given one, not just the first, and skips
     * hidden ones; a null hint compares as "null".
     */
    static void fill(View view, String hint, String text) {
        if (view instanceof EditText && view.isShown() && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            ((EditText) view).setText(text);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fill(((ViewGroup) view).getChildAt(i), hint, text);
            }
        }
    }

    /** The dropdown with options (the form's row views hold one spinner each). */
    static Spinner spinner(View view) {
        // Returns the first spinner found depth-first that has at least one option, skipping empty
        // ones, or null when there is none.
        if (view instanceof Spinner && ((Spinner) view).getCount() > 0) {
            return (Spinner) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Spinner found = spinner(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void submitAddsTheLeadOnTheServer() throws Exception {
        int before = backend.store().table("leads").size();
        ((EditText) activity.findViewById(R.id.edt_name)).setText("Lake View Stores");
        ((EditText) activity.findViewById(R.id.edtcontactnumber)).setText("9000000199");
        // the company's form asks for a phone number (mandatory) and a store size (dropdown)
        RecyclerView form = activity.findViewById(R.id.recyview);
        // Two rounds of idling the main looper and laying out, so that views added while the first
        // round's rows are bound are laid out too.
        for (int pass = 0; pass < 2; pass++) {
            ShadowLooper.idleMainLooper();
            form.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            form.layout(0, 0, 1080, 4000);
        }
        fill(form, "Enter phone number", "9000000199");
        Spinner size = spinner(form);
        // The listener is called directly for position 1, which the assertions expect to be
        // "Medium".
        size.getOnItemSelectedListener().onItemSelected(size, null, 1, 1);
        activity.findViewById(R.id.btn_submit).performClick();
        // The activity finishes itself once the server accepts the lead.
        Backend.waitFor(activity::isFinishing, 10000);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals(before + 1, backend.store().table("leads").size());
        JsonObject lead = backend.store().find("leads", "name", "Lake View Stores");
        assertEquals("9000000199", lead.get("phone_number").getAsString());
        assertEquals(1, lead.get("route_id").getAsInt());
        assertEquals(1, lead.get("org_id").getAsInt());
        assertEquals(1, lead.get("lead_stage_id").getAsInt());
        // Equal when "Medium" appears in the custom fields; otherwise it compares against the
        // whole array, so a failure prints it.
        assertEquals("Medium", lead.getAsJsonArray("custom_fields").toString().contains("Medium") ? "Medium" : lead.getAsJsonArray("custom_fields").toString());
        // each answer carries the id of the form the screen gave (0), not its own component id
        for (JsonElement field : lead.getAsJsonArray("custom_fields")) {
            assertEquals(0, field.getAsJsonObject().get("custom_form_id").getAsInt());
        }
    }

    @Test
    public void aLeadWithoutNameIsNotSent() throws Exception {
        int before = backend.store().table("leads").size();
        // Submit is clicked with an empty name.
        activity.findViewById(R.id.btn_submit).performClick();

        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The leads table keeps its size, so no request reached the server.
        assertEquals(before, backend.store().table("leads").size());
    }
}
