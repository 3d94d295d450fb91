package com.fenratec.salestrendz.customers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.fenratec.salestrendz.Account.AddAccountActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C3: a new customer account from the account form, as a route's customer list opens it (the
 * route comes with the screen), and the form's required fields.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAccountTest extends CustomersTestBase {

    private AddAccountActivity form() {
        Intent intent = new Intent(app, AddAccountActivity.class).putExtra("isUpdate", false).putExtra("account_type", "Customer")
                .putExtra("route_id", 1).putExtra("route_name", "MG Road Beat");
        AddAccountActivity screen = Robolectric.buildActivity(AddAccountActivity.class, intent).setup().get();
        frame();
        return screen;
    }

    @Test
    public void createsACustomerOnTheRoute() throws Exception {
        signIn("9000000002");
        syncMasters();
        AddAccountActivity screen = form();
        ((EditText) screen.findViewById(R.id.edtText_name)).setText("Deepa Medicals");
        ((EditText) screen.findViewById(R.id.edtText_contactnumber)).setText("9000000111");
        screen.findViewById(R.id.tv_account_type).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        ListView list = types.findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        screen.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(() -> frame() && screen.isFinishing(), 10000);
        JsonObject customer = backend.store().find("customers", "cust_name", "Deepa Medicals");
        assertEquals(1, customer.get("route_id").getAsInt());
        assertEquals(1, customer.get("org_id").getAsInt());
        assertEquals("9000000111", customer.get("cust_cont_number").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The older customer list (an organisation's customers) takes it in too.
        Robolectric.buildActivity(com.fenratec.salestrendz.OrganizationsSubAcitivty.class).setup();
        com.fenratec.salestrendz.Database.DatabaseHandler db = com.fenratec.salestrendz.Database.DatabaseHandler.getInstance(app);
        Backend.waitFor(() -> frame() && !db.getCustomerLists(1, "Deepa").isEmpty(), 10000);
    }

    @Test
    public void anAccountNeedsANameAndAType() throws Exception {
        signIn("9000000002");
        syncMasters();
        AddAccountActivity screen = form();
        screen.findViewById(R.id.btn_submit).performClick();
        frame();
        assertTrue(ShadowToast.showedToast("Please enter account name"));
        assertTrue(ShadowToast.showedToast("Please select account type"));
        assertFalse(screen.isFinishing());
        assertEquals(3, backend.store().table("customers").size());
    }

    @Test
    public void withoutTheServerTheFormStaysOpenToRetry() throws Exception {
        signIn("9000000002");
        syncMasters();
        AddAccountActivity screen = form();
        ((EditText) screen.findViewById(R.id.edtText_name)).setText("Deepa Medicals");
        screen.findViewById(R.id.tv_account_type).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        backend.stop();
        screen.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(() -> frame() && "Please check your internet connection".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertFalse(screen.isFinishing());
        assertTrue(screen.findViewById(R.id.btn_submit).isEnabled());
    }
}
