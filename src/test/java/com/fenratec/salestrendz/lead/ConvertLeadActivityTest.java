/*
 * Tests converting a lead into a customer. setUp signs in, syncs the masters and opens home, then
 * opens LeadListNewActivity and polls until it shows the lead's row. It taps the row's "more"
 * control and waits for the "ActionBottomDialog" sheet to have a view. It then taps Convert and
 * builds ConvertLeadActivity from the recorded intent once the name is prefilled. pickType plays
 * the part of the customer-type picker activity and passes its result back through receiveResult.
 * The tests check customer 301 and the lead's is_converted_account in the backend's store. They
 * also check that a missing contact number, or a lead converted in the meantime, stops the
 * conversion.
 */
package com.fenratec.salestrendz.lead;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.customers.CustomersTestBase;
import com.fenratec.salestrendz.lead.activity.ConvertLeadActivity;
import com.fenratec.salestrendz.lead.activity.LeadListNewActivity;
import com.fenratec.salestrendz.lead.activity.SelectLeadCategorzation;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * L4: lead list row → "more" → Convert (SelectLeadOperationType) → ConvertLeadActivity turns the
 * lead into a customer of the chosen type, organisation and route.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {com.fenratec.salestrendz.testutil.RealTabHost.class, com.fenratec.salestrendz.testutil.RealTabHost.RealTabSpec.class})
public class ConvertLeadActivityTest extends CustomersTestBase {

    private ConvertLeadActivity convert;

    @Before
    public void setUp() throws Exception {
        signIn("9000000002");
        // the organisation and route the login's master download and the home screen's first syncs store
        syncMasters();
        home();

        LeadListNewActivity list = Robolectric.buildActivity(LeadListNewActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyview);
        // A one-element array, because the lambda can only capture effectively final locals but
        // has to hand back the row it found.
        View[] row = new View[1];
        // Each poll lays the list out again at 1080 by 4000. If the name appears twice, the last
        // matching row wins.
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
        // Waits for the sheet's view and not only the fragment, because the Convert button is
        // looked up inside that view.
        Backend.waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog") != null
                && ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog")).getView() != null, 5000);
        ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog")).getView().findViewById(R.id.convert).performClick();
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        // Confirms the sheet started ConvertLeadActivity before the activity is built from the
        // intent.
        assertEquals(ConvertLeadActivity.class.getName(), next.getComponent().getClassName());

        convert = Robolectric.buildActivity(ConvertLeadActivity.class, next).setup().get();
        EditText name = convert.findViewById(R.id.edtname);
        // The prefilled name shows that the form has loaded the lead.
        Backend.waitFor(() -> "Bright Traders".equals(name.getText().toString()), 10000);
    }

    /** Taps the type on the customer-type picker (SelectLeadCategorzation) the screen opens, and hands its answer back. */
    private void pickType(String name) throws Exception {
        // Holds the last captured picker intent, so it can be used after the lambda returns.
        Intent[] pick = new Intent[1];
        // the screen hands the picker the company's types once they are in
        Backend.waitFor(() -> {
            // Clicks again on every poll. Only an intent that carries "accountData" is accepted,
            // and earlier intents are dropped.
            convert.findViewById(R.id.rlAccountType).performClick();
            return (pick[0] = Shadows.shadowOf(convert).getNextStartedActivity()).hasExtra("accountData");
        }, 10000);
        SelectLeadCategorzation picker = Robolectric.buildActivity(SelectLeadCategorzation.class, pick[0]).setup().get();
        // The picker's root layout is scanned for any RecyclerView with an adapter, because no
        // list id is used to find the type list.
        ViewGroup lists = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < lists.getChildCount(); i++) {
            if (lists.getChildAt(i) instanceof RecyclerView && ((RecyclerView) lists.getChildAt(i)).getAdapter() != null) {
                RecyclerView types = (RecyclerView) lists.getChildAt(i);
                types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                types.layout(0, 0, 1080, 4000);
                for (int row = 0; row < types.getChildCount(); row++) {
                    // Each row's first child is taken to be the TextView that holds the type's
                    // name.
                    if (name.equals(((TextView) ((ViewGroup) types.getChildAt(row)).getChildAt(0)).getText().toString())) {
                        types.getChildAt(row).performClick();
                    }
                }
            }
        }
        // Hands the picker's result code and intent to the convert screen as a result for the
        // captured request intent.
        Shadows.shadowOf(convert).receiveResult(pick[0], Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
    }

    @Test
    public void submitConvertsTheLeadIntoACustomer() throws Exception {
        pickType("Wholesaler");
        ((EditText) convert.findViewById(R.id.edtContactNo)).setText("9000000199");
        convert.findViewById(R.id.btn_submit).performClick();

        // The new customer is expected under cust_id 301, the same id as the lead's account_id
        // checked below.
        Backend.waitFor(() -> backend.store().find("customers", "cust_id", 301) != null, 10000);
        JsonObject customer = backend.store().find("customers", "cust_id", 301);
        assertEquals("Bright Traders", customer.get("cust_name").getAsString());
        assertEquals("9000000199", customer.get("cust_cont_number").getAsString());
        // "Wholesaler" is expected to be customer type 2.
        assertEquals(2, customer.get("cust_type_id").getAsInt());
        // the route the form preselects: the organisation's newest (Indiranagar Beat)
        assertEquals(2, customer.get("route_id").getAsInt());
        // The lead is flagged as converted, so it would not be offered for conversion again.
        assertEquals(1, backend.store().find("leads", "account_id", 301).get("is_converted_account").getAsInt());
    }

    @Test
    public void aLeadIsNotConvertedWithoutAContactNumber() throws Exception {
        pickType("Wholesaler");
        ((EditText) convert.findViewById(R.id.edtContactNo)).setText("");
        convert.findViewById(R.id.btn_submit).performClick();

        // The error is set on the field itself. String.valueOf turns a missing error into "null",
        // which fails the check.
        assertEquals("Enter Contact no", String.valueOf(((EditText) convert.findViewById(R.id.edtContactNo)).getError()));
        // No customer row was created.
        assertEquals(null, backend.store().find("customers", "cust_id", 301));
    }

    @Test
    public void aLeadConvertedMeanwhileIsNotConvertedTwice() throws Exception {
        // converted from another device after this screen opened
        backend.store().find("leads", "account_id", 301).addProperty("is_converted_account", 1);
        // The flag is set in the store after the form has loaded, so the form still shows an
        // unconverted lead and only the submit can discover the change.
        pickType("Wholesaler");
        ((EditText) convert.findViewById(R.id.edtContactNo)).setText("9000000101");
        convert.findViewById(R.id.btn_submit).performClick();

        // Polls for the toast, which may appear only after the submit's request returns.
        Backend.waitFor(() -> "Lead already converted".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(null, backend.store().find("customers", "cust_id", 301));
    }
}
