/*
 * Drives the hub's INFO page, the rep and supplier pickers, the Customer tab's add form, the Route
 * hub, and a sign-out followed by a second login. After QueuedJobs.run runs the queued sync, each
 * test checks that the server records in backend.store(), the SQLite counts and the reopened
 * screens agree. Each test signs in and syncs accounts before editing through the screens. The
 * waits poll the backend store or DatabaseHandler, because the app's saves and syncs land later
 * than the taps that start them.
 */
package com.fenratec.salestrendz.customers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.fenratec.salestrendz.Account.AddAccountActivity;
import com.fenratec.salestrendz.Account.fragment.AccountInfoFragment;
import com.fenratec.salestrendz.AccountActivity;
import com.fenratec.salestrendz.AssignSalesmanActivity;
import com.fenratec.salestrendz.AssignSupplierActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Fragment.CustomerAccountFragment;
import com.fenratec.salestrendz.Fragment.RouteCustomerFragment;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.RouteSubActivity;
import com.fenratec.salestrendz.model.SupplierModel;
import com.fenratec.salestrendz.model.UserModel;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.testutil.LoginScreens;
import com.fenratec.salestrendz.testutil.QueuedJobs;
import com.fenratec.salestrendz.testutil.RealTabHost;
import com.fenratec.salestrendz.testutil.ShadowFirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account links (reps, suppliers, routes) the app keeps: changes made after the first sync reach the screens
 * with the next queued sync, and a second user on the same device gets all of his.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class MappingSyncTest extends CustomersTestBase {

    // Text of the TextView with that id under view, e.g. a count shown as "1".
    private static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void anAdminsRepAndSupplierChangeStaysAfterTheNextSync() throws Exception {
        signIn("9000000002");
        DatabaseHandler db = syncAccounts();
        MainActivity home = home();
        android.view.View info = page(customerHub(home, "City Wholesale Mart"), "INFO", AccountInfoFragment.class).getView();
        // Waits until the hub's INFO page shows one assigned rep, so the pickers open on synced
        // links.
        Backend.waitFor(() -> frame() && "1".equals(text(info, R.id.tv_assSalesmancnt)), 10000);
        // Ravi unticked and saved; Sunil Distributors ticked: each queues a sync.
        info.findViewById(R.id.llmain_assSalesman).performClick();
        AssignSalesmanActivity reps = opened(AssignSalesmanActivity.class);
        ListView repList = reps.findViewById(R.id.listview);
        // getView builds a fresh row for the item of user 4, and clicking it unticks that rep.
        for (int i = 0; i < repList.getAdapter().getCount(); i++) {
            if (((UserModel) repList.getAdapter().getItem(i)).getUser_id() == 4) {
                repList.getAdapter().getView(i, null, repList).performClick();
            }
        }
        // iv_icon saves the picker; the picker finishing marks the save as done.
        reps.findViewById(R.id.iv_icon).performClick();
        Backend.waitFor(() -> frame() && reps.isFinishing(), 10000);
        info.findViewById(R.id.linearsupplier).performClick();
        ListView supList = opened(AssignSupplierActivity.class).findViewById(R.id.listview);
        // Only laid-out children are searched; shows lays each row out first.
        for (int i = 0; i < supList.getChildCount(); i++) {
            if (shows(supList.getChildAt(i), "Sunil Distributors")) {
                supList.getChildAt(i).performClick();
            }
        }
        // Waits on the server: supplier 201 must be in customer 103's sup_ids before the queued
        // sync runs, so that the sync pulls the changed links.
        Backend.waitFor(() -> backend.store().find("customers", "cust_id", 103).get("sup_ids").toString().contains("201"), 10000);

        QueuedJobs.run();
        // Waits until SQLite holds no rep and two suppliers for customer 103.
        Backend.waitFor(() -> db.getAccountSalesmanCount(103, "1", 1) == 0 && db.getAccountSupplierCount(103, "1", 1) == 2, 20000);
        // A fresh hub reads the counts again from what the sync stored.
        android.view.View again = page(customerHub(home, "City Wholesale Mart"), "INFO", AccountInfoFragment.class).getView();
        assertEquals("0", text(again, R.id.tv_assSalesmancnt));
        assertEquals("2", text(again, R.id.tvSuppliercnt));
        again.findViewById(R.id.llmain_assSalesman).performClick();
        ListView picker = opened(AssignSalesmanActivity.class).findViewById(R.id.listview);
        for (int i = 0; i < picker.getAdapter().getCount(); i++) {
            UserModel rep = (UserModel) picker.getAdapter().getItem(i);
            // User 4 may still be listed, but must never be ticked.
            assertFalse(rep.getUser_id() == 4 && rep.isSelected());
        }
        again.findViewById(R.id.linearsupplier).performClick();
        ListView suppliers = opened(AssignSupplierActivity.class).findViewById(R.id.listview);
        for (int i = 0; i < suppliers.getAdapter().getCount(); i++) {
            // Every supplier listed must be ticked.
            assertTrue(((SupplierModel) suppliers.getAdapter().getItem(i)).isSelected());
        }
    }

    @Test
    public void theRepPickerTicksOnlyTheRepsServingTheAccount() throws Exception {
        signIn("9000000002");
        // A fourteenth rep of the organisation serves City Wholesale Mart instead of Ravi (4).
        com.google.gson.JsonObject kiran = stubs.server.Store.copy(backend.store().user(4));
        kiran.addProperty("user_id", 14);
        kiran.addProperty("user_fname", "Kiran Rao");
        kiran.addProperty("user_number", "9000000014");
        kiran.addProperty("user_email", "kiran.rao@demotraders.test");
        backend.store().insert("users", kiran);
        com.google.gson.JsonArray serving = new com.google.gson.JsonArray();
        serving.add(14);
        backend.store().find("customers", "cust_id", 103).add("salesman_ids", serving);
        syncAccounts();
        MainActivity home = home();
        android.view.View info = page(customerHub(home, "City Wholesale Mart"), "INFO", AccountInfoFragment.class).getView();
        Backend.waitFor(() -> frame() && "1".equals(text(info, R.id.tv_assSalesmancnt)), 10000);
        // Opened and saved unchanged: Kiran stays the only rep.
        info.findViewById(R.id.llmain_assSalesman).performClick();
        AssignSalesmanActivity reps = opened(AssignSalesmanActivity.class);
        // Saved without touching the list.
        reps.findViewById(R.id.iv_icon).performClick();
        Backend.waitFor(() -> frame() && reps.isFinishing(), 10000);
        // The server's salesman_ids stays [14]: the picker ticked only user 14, not the
        // organisation's other reps.
        assertEquals("[14]", backend.store().find("customers", "cust_id", 103).get("salesman_ids").toString());
    }

    @Test
    public void aRepsTwoNewCustomersShowInHisCustomerAndRouteLists() throws Exception {
        signIn("9000000004");
        syncMasters();
        DatabaseHandler db = syncAccounts();
        MainActivity home = home();
        CustomerAccountFragment customers = (CustomerAccountFragment) tab(home, "Customer");
        for (String name : new String[]{"Deepa Medicals", "Esha Traders"}) {
            // The Customer tab's add button; the form on his route; its result pulls the tab and queues the sync.
            customers.getView().findViewById(R.id.txt_add).performClick();
            // The add intent is taken off the queue and the form built by hand, so the same intent
            // can be handed back with the form's result below.
            Intent add = next(AddAccountActivity.class);
            AddAccountActivity form = Robolectric.buildActivity(AddAccountActivity.class, add).setup().get();
            frame();
            ((EditText) form.findViewById(R.id.edtText_name)).setText(name);
            form.findViewById(R.id.tv_routeName).performClick();
            // The route dialog is the latest dialog; the row showing the route's name is built
            // with getView and clicked at its position.
            ListView routes = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
            for (int i = 0; i < routes.getAdapter().getCount(); i++) {
                if (shows(routes.getAdapter().getView(i, null, routes), "MG Road Beat")) {
                    routes.performItemClick(routes.getAdapter().getView(i, null, routes), i, i);
                }
            }
            form.findViewById(R.id.tv_account_type).performClick();
            ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
            // The first account type in the dialog is taken.
            types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
            form.findViewById(R.id.btn_submit).performClick();
            Backend.waitFor(() -> frame() && form.isFinishing(), 10000);
            // Hands the form's result code and intent back to the home as the result of that
            // intent, which runs the home's result handling: the tab pull and the queued sync.
            shadowOf(home).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        }
        QueuedJobs.run();
        // The server store holds the ids the two new customers were given, found by name.
        int[] ids = {backend.store().find("customers", "cust_name", "Deepa Medicals").get("cust_id").getAsInt(),
                backend.store().find("customers", "cust_name", "Esha Traders").get("cust_id").getAsInt()};
        // (the sync's route links in; then a pull reloads the list)
        Backend.waitFor(() -> db.getAccountListFromRouteList("1").containsAll(java.util.Arrays.asList(ids[0], ids[1])), 20000);
        customers.onRefresh();
        ListView list = customers.getView().findViewById(R.id.listview);
        for (String name : new String[]{"Deepa Medicals", "Esha Traders"}) {
            // rowOf polls until the name shows; nothing else is asserted for either list.
            rowOf(list, name);
        }
        // Opens the Route tab's hub for the route the customers were put on, then the list on its
        // CUSTOMERS page.
        ListView route = page(tapRow(tab(home, "Route"), "MG Road Beat", RouteSubActivity.class), "CUSTOMERS", RouteCustomerFragment.class).getView().findViewById(R.id.listview);
        for (String name : new String[]{"Deepa Medicals", "Esha Traders"}) {
            rowOf(route, name);
        }
    }

    @Test
    public void aSecondUserOnTheDeviceGetsAllHisCustomers() throws Exception {
        signIn("9000000002");
        // LoginScreens.logIn goes through the login screens for this mobile and returns the home;
        // syncAccounts then runs the first account sync.
        MainActivity first = LoginScreens.logIn(backend, "9000000002", MainActivity.class);
        syncAccounts();
        tab(first, "More").getView().findViewById(R.id.ll_profile).performClick();
        AccountActivity profile = opened(AccountActivity.class);
        // Sign-out asks for confirmation, and its positive button confirms it.
        profile.findViewById(R.id.signoutbtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the login screen to start again after sign-out.
        LoginScreens.started(com.fenratec.salestrendz.NewLoginActivity.class, 10000);

        // Same device and preferences, a second user; QueuedJobs.run then runs the sync his login
        // queued.
        MainActivity home = LoginScreens.logIn(backend, "9000000004", MainActivity.class);
        QueuedJobs.run();
        // (his first sync's accounts and their organisation, route and rep links in)
        Backend.waitFor(() -> prefs.getBoolean("account_api", false) && prefs.getBoolean("Orgnation_mapping", false)
                && prefs.getBoolean("route_mapping_api", false) && prefs.getBoolean("User_mapping_api", false), 20000);
        ListView list = tab(home, "Customer").getView().findViewById(R.id.listview);
        // All three customers of the second user must show in his Customer tab.
        for (String name : new String[]{"Anita Stores", "Balaji Provisions", "City Wholesale Mart"}) {
            rowOf(list, name);
        }
    }
}
