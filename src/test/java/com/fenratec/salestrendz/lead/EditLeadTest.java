/*
 * Tests editing an existing lead. setUp signs in and builds the home screen. The test taps More,
 * then Lead, and builds the lead list from the intent that tap started. edit() opens a row's form
 * through the "more" sheet's leadPreview entry. After it changes the name, the phone field and the
 * store size, it pauses the list, submits the form and checks the leads row with account_id 302 in
 * the backend's store. It then resumes the list, polls SQLite until the row holds the new name,
 * reopens the form and checks that the store size reads back as saved. layout() idles and lays out
 * the form twice, so its custom fields exist before they are filled.
 */
package com.fenratec.salestrendz.lead;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.customers.CustomersTestBase;
import com.fenratec.salestrendz.lead.activity.AddLeadActivity;
import com.fenratec.salestrendz.lead.activity.LeadListNewActivity;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * L2 (edit): the home's More → Lead → lead list row → "more" → the lead's form (AddLeadActivity in update
 * mode) saves the changed lead in place on the server; back on the list, which loads the lead again, the
 * form opened again shows the lead's answers.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {com.fenratec.salestrendz.testutil.RealTabHost.class, com.fenratec.salestrendz.testutil.RealTabHost.RealTabSpec.class})
public class EditLeadTest extends CustomersTestBase {

    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        signIn("9000000002");
        // the home screen's first syncs bring the route the lead form preselects
        home = home();
    }

    /** The form the lead list row's "more" sheet opens (its edit row), once it shows the lead named. */
    private static AddLeadActivity edit(LeadListNewActivity list, String name) throws Exception {
        RecyclerView rows = list.findViewById(R.id.recyview);
        View[] row = new View[1];
        // Lays the list out on each poll and keeps the last row whose title matches the name.
        Backend.waitFor(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 4000);
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView title = rows.getChildAt(i).findViewById(R.id.txttitle);
                if (title != null && name.equals(title.getText().toString())) {
                    row[0] = rows.getChildAt(i);
                }
            }
            return row[0] != null;
        }, 10000);
        row[0].findViewById(R.id.tv_more).performClick();
        Backend.waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog") != null
                && ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog")).getView() != null, 5000);
        ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog")).getView().findViewById(R.id.leadPreview).performClick();
        AddLeadActivity form = opened(AddLeadActivity.class);
        // The form counts as loaded once its name field shows the lead's name. Both the first edit
        // and the reopened form rely on this.
        Backend.waitFor(() -> name.equals(((EditText) form.findViewById(R.id.edt_name)).getText().toString()), 10000);
        return form;
    }

    @Test
    public void theLeadFormSavesTheChangedLead() throws Exception {
        tapMenuRow(tab(home, "More").getView(), "Lead");
        // Kept as a controller so the list can be paused and resumed around the submit.
        ActivityController<LeadListNewActivity> list = Robolectric.buildActivity(LeadListNewActivity.class, next(LeadListNewActivity.class)).setup();
        AddLeadActivity form = edit(list.get(), "City Mart");
        // Counted before saving, because an edit must not add a row.
        int leads = backend.store().table("leads").size();
        ((EditText) form.findViewById(R.id.edt_name)).setText("City Mart Express");
        RecyclerView fields = layout(form);
        // the company's form asks for a phone number (mandatory) and a store size: Large
        AddLeadActivityTest.fill(fields, "Enter phone number", "9000000102");
        android.widget.Spinner size = AddLeadActivityTest.spinner(fields);
        // Position 2 is expected to read "Large" when the form is opened again.
        size.getOnItemSelectedListener().onItemSelected(size, null, 2, 2);
        // Pausing the list before the submit lets the later resume() act as a return to the list,
        // and the reload check below depends on that.
        list.pause();
        form.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(form::isFinishing, 10000);

        // The lead is found by the same account_id after the save, which shows the row was updated
        // in place.
        JsonObject lead = backend.store().find("leads", "account_id", 302);
        assertEquals("City Mart Express", lead.get("name").getAsString());
        assertEquals(leads, backend.store().table("leads").size());
        // mdf_by is expected on the row once it has been edited.
        assertTrue(lead.has("mdf_by"));
        // Back on the list, which loads its leads again and stores them; the form opened again shows what was saved.
        list.resume();
        DatabaseHandler db = DatabaseHandler.getInstance(app);
        // Polls SQLite, since the list stores the leads it reloads, and the reopened form reads
        // from there.
        Backend.waitFor(() -> "City Mart Express".equals(db.getAccountByAccountId(302, "1").name), 10000);
        AddLeadActivity again = edit(list.get(), "City Mart Express");
        // The reopened form's store-size dropdown must show the value that was saved.
        assertEquals("Large", String.valueOf(AddLeadActivityTest.spinner(layout(again)).getSelectedItem()));
    }

    private static RecyclerView layout(AddLeadActivity form) {
        RecyclerView fields = form.findViewById(R.id.recyview);
        // Two rounds, so rows added during the first idle are measured and attached in the second.
        for (int pass = 0; pass < 2; pass++) {
            ShadowLooper.idleMainLooper();
            fields.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            fields.layout(0, 0, 1080, 4000);
        }
        return fields;
    }
}
