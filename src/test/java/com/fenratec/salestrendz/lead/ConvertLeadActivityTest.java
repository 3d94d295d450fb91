package com.fenratec.salestrendz.lead;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.lead.activity.ConvertLeadActivity;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * L4: lead list row → "more" → Convert (SelectLeadOperationType) → ConvertLeadActivity turns the
 * lead into a customer of the chosen type, organisation and route.
 */
@RunWith(RobolectricTestRunner.class)
public class ConvertLeadActivityTest {

    private Backend backend;
    private ConvertLeadActivity convert;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        backend = Backend.start();
        LeadListNewActivityTest.login(backend, "9000000002");
        // organisation and route as the data sync stores them
        DatabaseHandler db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
        db.addOrganization("1", "Head Office", "Admin", "1", "active", "2024-01-02");
        db.addRouteByAPI("1", "MG Road Beat", "1", "Head Office", "1", "active", "2024-01-06", "", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        LeadListNewActivity list = Robolectric.buildActivity(LeadListNewActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyview);
        View[] row = new View[1];
        Backend.waitFor(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 4000);
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView title = rows.getChildAt(i).findViewById(R.id.txttitle);
                if (title != null && "Bright Traders".equals(title.getText().toString())) {
                    row[0] = rows.getChildAt(i);
                }
            }
            return row[0] != null;
        }, 10000);
        row[0].findViewById(R.id.tv_more).performClick();
        Backend.waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog") != null
                && ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog")).getView() != null, 5000);
        ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog")).getView().findViewById(R.id.convert).performClick();
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(ConvertLeadActivity.class.getName(), next.getComponent().getClassName());

        convert = Robolectric.buildActivity(ConvertLeadActivity.class, next).setup().get();
        EditText name = convert.findViewById(R.id.edtname);
        Backend.waitFor(() -> "Bright Traders".equals(name.getText().toString()), 10000);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The customer-type picker (SelectLeadCategorzation) answers with the chosen type. */
    private void pickType(int id, String name) {
        convert.findViewById(R.id.rlAccountType).performClick();
        Intent picker = Shadows.shadowOf(convert).getNextStartedActivity();
        assertNotNull(picker);
        Shadows.shadowOf(convert).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("accountId", id).putExtra("accountName", name));
    }

    @Test
    public void submitConvertsTheLeadIntoACustomer() throws Exception {
        pickType(2, "Wholesaler");
        ((EditText) convert.findViewById(R.id.edtContactNo)).setText("9000000199");
        convert.findViewById(R.id.btn_submit).performClick();

        Backend.waitFor(() -> backend.store().find("customers", "cust_id", 301) != null, 10000);
        JsonObject customer = backend.store().find("customers", "cust_id", 301);
        assertEquals("Bright Traders", customer.get("cust_name").getAsString());
        assertEquals("9000000199", customer.get("cust_cont_number").getAsString());
        assertEquals(2, customer.get("cust_type_id").getAsInt());
        assertEquals(1, customer.get("route_id").getAsInt());
        assertEquals(1, backend.store().find("leads", "account_id", 301).get("is_converted_account").getAsInt());
    }

    @Test
    public void aLeadIsNotConvertedWithoutAContactNumber() throws Exception {
        pickType(2, "Wholesaler");
        ((EditText) convert.findViewById(R.id.edtContactNo)).setText("");
        convert.findViewById(R.id.btn_submit).performClick();

        assertEquals("Enter Contact no", String.valueOf(((EditText) convert.findViewById(R.id.edtContactNo)).getError()));
        assertEquals(null, backend.store().find("customers", "cust_id", 301));
    }

    @Test
    public void aLeadConvertedMeanwhileIsNotConvertedTwice() throws Exception {
        // converted from another device after this screen opened
        backend.store().find("leads", "account_id", 301).addProperty("is_converted_account", 1);
        pickType(2, "Wholesaler");
        ((EditText) convert.findViewById(R.id.edtContactNo)).setText("9000000101");
        convert.findViewById(R.id.btn_submit).performClick();

        Backend.waitFor(() -> "Lead already converted".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(null, backend.store().find("customers", "cust_id", 301));
    }
}
