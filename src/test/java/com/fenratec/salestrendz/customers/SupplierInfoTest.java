/*
 * Drives the older supplier info fragment under Robolectric. Each test signs in, runs home(), then
 * attaches the fragment to a bare AppCompatActivity whose intent carries supplier id 201 and a
 * title. The edit button is checked through the next intent the host starts. The delete button is
 * checked against the fake backend's supplier row and then the local database. Replies arrive
 * asynchronously, so checks poll through Backend.waitFor with lambdas that call frame() before
 * reading state.
 */
package com.fenratec.salestrendz.customers;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.EditSupplierActivity;
import com.fenratec.salestrendz.Fragment.NewSupplierInfoFragment;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.testutil.RealTabHost;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * D3: the older supplier info screen (its host is not in the code, so the test hosts it in a
 * plain activity carrying the supplier's "id" as the hubs do): it switches the supplier inactive
 * and opens the supplier edit form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class SupplierInfoTest extends CustomersTestBase {

    /** Supplier 201's info page, signed in as a staff member, in a plain host screen. */
    private NewSupplierInfoFragment infoOfSunilDistributors() throws Exception {
        // Sign-in and home() come from CustomersTestBase and run first, so a session and the app's
        // start-up state exist before the fragment is built.
        signIn("9000000002");
        home();
        // setup() takes the host through create, start and resume, so the fragment added next
        // attaches to a running activity.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class,
                new Intent(app, AppCompatActivity.class).putExtra("id", 201).putExtra("title", "Sunil Distributors")).setup().get();
        NewSupplierInfoFragment info = new NewSupplierInfoFragment();
        // commitNow adds the fragment at once rather than posting the transaction, so getView() is
        // non-null when this helper returns; frame() then runs any work the fragment posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, info).commitNow();
        frame();
        return info;
    }

    @Test
    public void switchesTheSupplierInactiveAndOpensTheEditForm() throws Exception {
        NewSupplierInfoFragment info = infoOfSunilDistributors();
        AppCompatActivity host = (AppCompatActivity) info.requireActivity();
        // Edit is checked before delete because the delete click ends with the host finishing, as
        // the second test waits for.
        info.getView().findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(host).getNextStartedActivity();
        assertEquals(EditSupplierActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(201, edit.getIntExtra("id", 0));

        info.getView().findViewById(R.id.btn_delete_customer).performClick();
        // The row is fetched once and read again inside the poll, so the check relies on the store
        // changing this same JsonObject in place.
        JsonObject supplier = backend.store().find("suppliers", "sup_id", 201);
        Backend.waitFor(() -> frame() && supplier.get("sup_status").getAsInt() == 0, 10000);
    }

    @Test
    public void keepsTheNewStatusInTheLocalSupplier() throws Exception {
        NewSupplierInfoFragment info = infoOfSunilDistributors();
        AppCompatActivity host = (AppCompatActivity) info.requireActivity();
        info.getView().findViewById(R.id.btn_delete_customer).performClick();
        // The switch to inactive is stored locally as the new status, not the old one.
        DatabaseHandler db = DatabaseHandler.getInstance(app);
        // The host finishing marks that the status change has been handled, so the local database
        // is read only after that.
        Backend.waitFor(() -> frame() && host.isFinishing(), 10000);
        assertEquals("inactive", db.getSupplierDetails(201).getSup_status_name());
    }
}
