package com.fenratec.salestrendz.customers;

import android.widget.EditText;

import com.fenratec.salestrendz.CreateCustomerActivity;
import com.fenratec.salestrendz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * C4: the older customer form checks its required fields before anything is sent (the screen
 * shows the customer label in capitals).
 */
@RunWith(RobolectricTestRunner.class)
public class CreateCustomerTest extends CustomersTestBase {

    @Test
    public void theFormNeedsALongEnoughNameAndAType() throws Exception {
        signIn("9000000002");
        CreateCustomerActivity form = Robolectric.buildActivity(CreateCustomerActivity.class).setup().get();
        EditText name = form.findViewById(R.id.ev_act_name);
        form.findViewById(R.id.txt_done).performClick();
        assertEquals("Please Enter CUSTOMER Name!", ShadowToast.getTextOfLatestToast());
        name.setText("Abc");
        form.findViewById(R.id.txt_done).performClick();
        assertEquals("CUSTOMER name must be at least 5 characters!", ShadowToast.getTextOfLatestToast());
        name.setText("Deepa Medicals");
        form.findViewById(R.id.txt_done).performClick();
        assertEquals("Please Select CUSTOMER type!", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(3, backend.store().table("customers").size());
    }

    /** Picks the first row of the searchable list dialog the form opened last. */
    private static void pickFirst() {
        android.widget.ListView list = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        list.performItemClick(list.getChildCount() > 0 ? list.getChildAt(0) : null, 0, 0);
    }

    @Test
    public void aFullFormReachesTheServerAndTheCustomerIsSaved() throws Exception {
        signIn("9000000002");
        syncMasters();
        android.content.Intent intent = new android.content.Intent(app, CreateCustomerActivity.class).putExtra("cust_sup_id", "201")
                .putExtra("route_name", "Indiranagar Beat").putExtra("route_id", 2);
        CreateCustomerActivity form = Robolectric.buildActivity(CreateCustomerActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.ev_act_name)).setText("Deepa Medicals");
        form.findViewById(R.id.ev_type).performClick();
        pickFirst();
        ((android.widget.CompoundButton) form.findViewById(R.id.sb_spl_dis_applicable)).setChecked(true);
        ((EditText) form.findViewById(R.id.ev_discount)).setText("5");
        form.findViewById(R.id.txt_done).performClick();
        com.fenratec.salestrendz.testutil.Backend.waitFor(() -> frame() && form.isFinishing(), 10000);
        com.google.gson.JsonObject saved = backend.store().find("customers", "cust_name", "Deepa Medicals");
        assertEquals(1, saved.get("org_id").getAsInt());
        assertEquals(2, saved.get("route_id").getAsInt());
        assertEquals("5", saved.get("cust_special_disc_per").getAsString());
        com.fenratec.salestrendz.Database.DatabaseHandler db = com.fenratec.salestrendz.Database.DatabaseHandler.getInstance(app);
        com.fenratec.salestrendz.testutil.Backend.waitFor(() -> !db.getCustomerLists(1, "Deepa").isEmpty(), 10000);
    }
}
