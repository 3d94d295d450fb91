package com.fenratec.salestrendz.customers;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenratec.salestrendz.Account.AddAccountActivity;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.RouteSubActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C3: a new customer account from the account form, as a rep opens it from a route's customer list on the staff
 * home (the route comes with the screen), and the form's required fields.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {com.fenratec.salestrendz.testutil.RealTabHost.class, com.fenratec.salestrendz.testutil.RealTabHost.RealTabSpec.class})
public class AddAccountTest extends CustomersTestBase {

    private MainActivity home;

    /** The CUSTOMERS page of MG Road Beat, as a rep opens the route from the staff home's Route tab. */
    private android.view.View routeCustomers() throws Exception {
        ViewPager pager = tapRow(tab(home, "Route"), "MG Road Beat", RouteSubActivity.class).findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        frame();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
    }

    /** The form as the rep opens it with the route's add button. */
    private AddAccountActivity form() throws Exception {
        signIn("9000000004");
        return syncedForm();
    }

    /** The form opened with the route's add button once the signed-in rep's syncs are done. */
    private AddAccountActivity syncedForm() throws Exception {
        syncMasters();
        syncAccounts();
        home = home();
        routeCustomers().findViewById(R.id.txt_add).performClick();
        AddAccountActivity screen = opened(AddAccountActivity.class);
        frame();
        return screen;
    }

    @Test
    public void createsACustomerOnTheRoute() throws Exception {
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
        // The route's customers list it.
        rowOf(routeCustomers().findViewById(R.id.listview), "Deepa Medicals");
    }

    /** The ids of the input blocks the form's row at the position shows. */
    private static List<Integer> inputsShown(RecyclerView rows, int position) {
        android.view.ViewGroup row = (android.view.ViewGroup) rows.findViewHolderForAdapterPosition(position).itemView;
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).getVisibility() == android.view.View.VISIBLE) {
                shown.add(row.getChildAt(i).getId());
            }
        }
        return shown;
    }

    @Test
    public void eachCustomFieldRowShowsOnlyItsOwnInput() throws Exception {
        RecyclerView rows = form().findViewById(R.id.recyclerForms);
        // the company's fields: Name ("text", which the form has no input for), Phone (number), Store Size (dropdown)
        List<List<Integer>> own = java.util.Arrays.asList(Collections.emptyList(),
                Collections.singletonList(R.id.formnumberlayout), Collections.singletonList(R.id.spinnerlayout));
        // scrolled down the short list and back; with no cache of scrolled-out rows, each comes back bound into a recycled holder
        rows.setItemViewCacheSize(0);
        for (int position : new int[]{0, 1, 2, 1, 0}) {
            rows.scrollToPosition(position);
            frame();
            assertEquals(own.get(position), inputsShown(rows, position));
        }
    }

    @Test
    public void aCheckboxFieldWithOneOptionShowsThatOption() throws Exception {
        // The company adds a one-option checkbox to its account form.
        AddAccountActivity screen = formWithFourthField("Home Delivery", "checkbox", "Yes", 0);
        RecyclerView rows = screen.findViewById(R.id.recyclerForms);
        RecyclerView options = row(rows, 3).findViewById(R.id.checkviewlyout).findViewById(R.id.recyclerView);
        assertEquals(1, options.getAdapter().getItemCount());
    }

    @Test
    public void aSignatureLeftUnsignedIsStillMissing() throws Exception {
        // The company adds a mandatory signature to its account form.
        AddAccountActivity screen = formWithFourthField("Owner Signature", "signature", "", 1);
        ((EditText) screen.findViewById(R.id.edtText_name)).setText("Deepa Medicals");
        ((EditText) screen.findViewById(R.id.edtText_contactnumber)).setText("9000000111");
        screen.findViewById(R.id.tv_account_type).performClick();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        // The signature screen opens and is left with its back button, unsigned.
        row(screen.findViewById(R.id.recyclerForms), 3).findViewById(R.id.llSignature).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult sign = shadowOf(screen).getNextStartedActivityForResult();
        com.fenratec.salestrendz.orderbooking.CustomerSignatureActivity pad = org.robolectric.Robolectric
                .buildActivity(com.fenratec.salestrendz.orderbooking.CustomerSignatureActivity.class, sign.intent).setup().get();
        pad.findViewById(R.id.btn_back).performClick();
        shadowOf(screen).receiveResult(sign.intent, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());

        screen.findViewById(R.id.btn_submit).performClick();
        frame();
        assertTrue(ShadowToast.showedToast("Please Enter Mandatory Field"));
        assertFalse(screen.isFinishing());
        assertEquals(3, backend.store().table("customers").size());
    }

    @Test
    public void anAccountNeedsANameAndAType() throws Exception {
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

    @Test
    public void anOfflineEditOfASupplierChangesThatSupplier() throws Exception {
        signIn("9000000002");
        syncMasters();
        com.fenratec.salestrendz.Database.DatabaseHandler db = syncAccounts();
        home = home();
        Backend.waitFor(() -> prefs.getBoolean("Orgnation_mapping", false), 20000);
        com.fenratec.salestrendz.SupplierSubActivity hub = tapRow(tab(home, "Supplier"), "Sunil Distributors", com.fenratec.salestrendz.SupplierSubActivity.class);
        android.view.View info = page(hub, "INFO", com.fenratec.salestrendz.Account.fragment.AccountInfoFragment.class).getView();
        Backend.waitFor(() -> frame() && "Sunil Distributors".equals(((android.widget.TextView) info.findViewById(R.id.tvAccountName)).getText().toString()), 10000);
        info.findViewById(R.id.llAccountDetails).performClick();
        AddAccountActivity screen = opened(AddAccountActivity.class);
        frame();
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ((EditText) screen.findViewById(R.id.edtText_name)).setText("Sunil Traders");
        screen.findViewById(R.id.btn_submit).performClick();
        frame();
        assertTrue(screen.isFinishing());
        // The edit is kept under the supplier's own id, not as another account.
        assertEquals("Sunil Traders", db.getAccountByAccountId(201, "1").name);
    }

    /** Signs in after the company adds a fourth field to its account form, and opens the form from the route's customers. */
    private AddAccountActivity formWithFourthField(String label, String type, String values, int mandatory) throws Exception {
        signIn("9000000004");
        JsonObject field = backend.store().find("account_form_fields", "form_component_id", 3).deepCopy();
        field.addProperty("custom_form_setting_id", 4);
        field.addProperty("form_component_id", 4);
        field.addProperty("position_priority", 4);
        field.addProperty("requested_label", label);
        field.addProperty("component_label", label);
        field.addProperty("component_type", type);
        field.addProperty("is_mendatory", mandatory);
        field.addProperty("values", values);
        backend.store().insert("account_form_fields", field);
        return syncedForm();
    }
}
