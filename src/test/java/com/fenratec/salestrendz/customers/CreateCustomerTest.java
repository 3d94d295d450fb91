/*
 * Robolectric tests that drive the customer creation form from the admin's side. The form() helper
 * signs in, syncs master data and walks from the More tab through Organisation and the Bengaluru
 * Region entry to the add button. One test taps done repeatedly as the fields fill up and checks
 * each validation toast in turn. The other tests fill the name, type and route through the
 * searchable list dialogs, submit, and then check the server's stored row and the copy in the
 * local database.
 */
package com.fenratec.salestrendz.customers;

import android.widget.EditText;

import com.fenratec.salestrendz.CreateCustomerActivity;
import com.fenratec.salestrendz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * C4: the older customer form, as an organisation's customer list opens it (More, Organisation), checks its required
 * fields before anything is sent (the screen shows the customer label in capitals) and saves a full form.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {com.fenratec.salestrendz.testutil.RealTabHost.class, com.fenratec.salestrendz.testutil.RealTabHost.RealTabSpec.class})
public class CreateCustomerTest extends CustomersTestBase {

    @Test
    public void theFormNeedsALongEnoughNameAndAType() throws Exception {
        CreateCustomerActivity form = form();
        EditText name = form.findViewById(R.id.ev_act_name);
        // Tapping done with an empty name must stop at the first check. Each later tap shows the
        // next rule that fails, so the toasts prove the order: name, then length, then type.
        form.findViewById(R.id.txt_done).performClick();
        assertEquals("Please Enter CUSTOMER Name!", ShadowToast.getTextOfLatestToast());
        // "Abc" has three characters, below the five required, so the length toast replaces the
        // empty-name one.
        name.setText("Abc");
        form.findViewById(R.id.txt_done).performClick();
        assertEquals("CUSTOMER name must be at least 5 characters!", ShadowToast.getTextOfLatestToast());
        // "Deepa Medicals" has 14 characters and passes both name checks, which leaves only the
        // unpicked type to fail.
        name.setText("Deepa Medicals");
        form.findViewById(R.id.txt_done).performClick();
        assertEquals("Please Select CUSTOMER type!", ShadowToast.getTextOfLatestToast());
        // None of the three failed taps may close the form or add a row, so the customers table
        // keeps the 3 rows it already held.
        assertFalse(form.isFinishing());
        assertEquals(3, backend.store().table("customers").size());
    }

    /** The form as an admin opens it: the staff home's More tab, Organisation, Bengaluru Region, its customers' add button. */
    private CreateCustomerActivity form() throws Exception {
        signIn("9000000002");
        syncMasters();
        // The More tab's adapter holds more than one kind of row, so each item is checked for
        // SubModel before its name is read.
        android.widget.ListView rows = tab(home(), "More").getView().findViewById(R.id.listview);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object row = rows.getAdapter().getItem(i);
            if (row instanceof com.fenratec.salestrendz.model.MoreModel.SubModel && "Organisation".equals(((com.fenratec.salestrendz.model.MoreModel.SubModel) row).getName())) {
                // The row is clicked by its position with a null view.
                rows.performItemClick(null, i, i);
            }
        }
        // Each step reads the screen the previous click opened: the organisation list, then the
        // region's sub-screen, then the form.
        android.widget.ListView orgs = opened(com.fenratec.salestrendz.OrganizationsAcitivty.class).findViewById(R.id.listview);
        int at = rowOf(orgs, "Bengaluru Region");
        orgs.performItemClick(null, at, at);
        opened(com.fenratec.salestrendz.OrganizationsSubAcitivty.class).findViewById(R.id.txt_add).performClick();
        return opened(CreateCustomerActivity.class);
    }

    /** Picks the first row of the searchable list dialog the form opened last. */
    private static void pickFirst() {
        android.widget.ListView list = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // The first laid-out child is passed as the view when there is one; otherwise the click
        // goes by position 0 with a null view.
        list.performItemClick(list.getChildCount() > 0 ? list.getChildAt(0) : null, 0, 0);
    }

    /** The admin's form after the first sync, named Deepa Medicals, with the first type and route picked. */
    private CreateCustomerActivity namedOnARoute() throws Exception {
        CreateCustomerActivity form = form();
        ((EditText) form.findViewById(R.id.ev_act_name)).setText("Deepa Medicals");
        // Type and route are each picked from a dialog that opens when the field is tapped. Each
        // pickFirst must follow its own tap so that it reads that dialog and not the earlier one.
        form.findViewById(R.id.ev_type).performClick();
        pickFirst();
        form.findViewById(R.id.ev_route_name).performClick();
        pickFirst();
        return form;
    }

    @Test
    public void aFullFormReachesTheServerAndTheCustomerIsSaved() throws Exception {
        CreateCustomerActivity form = namedOnARoute();
        // The route's shown text is captured so the saved route_id can be matched against the
        // server's routes table by name.
        String route = ((android.widget.TextView) form.findViewById(R.id.ev_route_name)).getText().toString();
        ((android.widget.CompoundButton) form.findViewById(R.id.sb_spl_dis_applicable)).setChecked(true);
        ((EditText) form.findViewById(R.id.ev_discount)).setText("5");
        // Done is followed by a wait rather than an assertion, and the form finishing is the sign
        // that the save has returned.
        form.findViewById(R.id.txt_done).performClick();
        com.fenratec.salestrendz.testutil.Backend.waitFor(() -> frame() && form.isFinishing(), 10000);
        com.google.gson.JsonObject saved = backend.store().find("customers", "cust_name", "Deepa Medicals");
        // The customer must be filed under org_id 1.
        assertEquals(1, saved.get("org_id").getAsInt());
        assertEquals(backend.store().find("routes", "route_name", route).get("route_id").getAsInt(), saved.get("route_id").getAsInt());
        // With the special discount switched on, the typed 5 is sent as the discount percentage.
        assertEquals("5", saved.get("cust_special_disc_per").getAsString());
        com.fenratec.salestrendz.Database.DatabaseHandler db = com.fenratec.salestrendz.Database.DatabaseHandler.getInstance(app);
        // The local database must also come to list the customer for org 1 when searched by
        // "Deepa". This shows the new row is copied back into the app.
        com.fenratec.salestrendz.testutil.Backend.waitFor(() -> !db.getCustomerLists(1, "Deepa").isEmpty(), 10000);
    }

    @Test
    public void withTheDiscountOffTheCustomerStillReachesTheApp() throws Exception {
        CreateCustomerActivity form = namedOnARoute();
        // The discount switch is left off here, unlike the test above.
        form.findViewById(R.id.txt_done).performClick();
        com.fenratec.salestrendz.testutil.Backend.waitFor(() -> frame() && form.isFinishing(), 10000);
        // The form sends the discount it doesn't apply as ""; the server keeps 0, which the app reads back as a number.
        assertEquals("0", backend.store().find("customers", "cust_name", "Deepa Medicals").get("cust_special_disc_per").getAsString());
        com.fenratec.salestrendz.Database.DatabaseHandler db = com.fenratec.salestrendz.Database.DatabaseHandler.getInstance(app);
        // As in the full-form test, the customer must also appear in the local list for org 1.
        com.fenratec.salestrendz.testutil.Backend.waitFor(() -> !db.getCustomerLists(1, "Deepa").isEmpty(), 10000);
    }
}
