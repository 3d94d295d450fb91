package com.fenratec.salestrendz.lead;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Database.DatabaseHandler;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * L2 (edit): lead list row → "more" → the lead's form (AddLeadActivity in update mode) saves the
 * changed lead in place on the server.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {com.fenratec.salestrendz.testutil.RealTabHost.class, com.fenratec.salestrendz.testutil.RealTabHost.RealTabSpec.class})
public class EditLeadTest extends CustomersTestBase {

    @Before
    public void setUp() throws Exception {
        signIn("9000000002");
        // the home screen's first syncs bring the route the lead form preselects
        home();
    }

    @Test
    public void theLeadFormSavesTheChangedLead() throws Exception {
        LeadListNewActivity list = Robolectric.buildActivity(LeadListNewActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyview);
        View[] row = new View[1];
        Backend.waitFor(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 4000);
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView title = rows.getChildAt(i).findViewById(R.id.txttitle);
                if (title != null && "City Mart".equals(title.getText().toString())) {
                    row[0] = rows.getChildAt(i);
                }
            }
            return row[0] != null;
        }, 10000);
        row[0].findViewById(R.id.tv_more).performClick();
        Backend.waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog") != null
                && ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog")).getView() != null, 5000);
        ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog")).getView().findViewById(R.id.leadPreview).performClick();
        Intent edit = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(AddLeadActivity.class.getName(), edit.getComponent().getClassName());

        AddLeadActivity form = Robolectric.buildActivity(AddLeadActivity.class, edit).setup().get();
        EditText name = form.findViewById(R.id.edt_name);
        Backend.waitFor(() -> "City Mart".equals(name.getText().toString()), 10000);
        int leads = backend.store().table("leads").size();
        name.setText("City Mart Express");
        RecyclerView fields = layout(form);
        // the company's form asks for a phone number (mandatory) and a store size: Large
        AddLeadActivityTest.fill(fields, "Enter phone number", "9000000102");
        android.widget.Spinner size = AddLeadActivityTest.spinner(fields);
        size.getOnItemSelectedListener().onItemSelected(size, null, 2, 2);
        form.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(form::isFinishing, 10000);

        JsonObject lead = backend.store().find("leads", "account_id", 302);
        assertEquals("City Mart Express", lead.get("name").getAsString());
        assertEquals(leads, backend.store().table("leads").size());
        assertTrue(lead.has("mdf_by"));
        // The account sync the app queues brings the lead back; the form opened again shows what was saved.
        DatabaseHandler db = syncAccounts();
        Backend.waitFor(() -> String.valueOf(db.getAccountByAccountId(302, "1").custome_fileds).contains("Large"), 10000);
        AddLeadActivity again = Robolectric.buildActivity(AddLeadActivity.class, edit).setup().get();
        Backend.waitFor(() -> "City Mart Express".equals(((EditText) again.findViewById(R.id.edt_name)).getText().toString()), 10000);
        assertEquals("Large", String.valueOf(AddLeadActivityTest.spinner(layout(again)).getSelectedItem()));
    }

    private static RecyclerView layout(AddLeadActivity form) {
        RecyclerView fields = form.findViewById(R.id.recyview);
        for (int pass = 0; pass < 2; pass++) {
            ShadowLooper.idleMainLooper();
            fields.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            fields.layout(0, 0, 1080, 4000);
        }
        return fields;
    }
}
