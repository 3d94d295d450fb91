/*
 * Drives the Supplier tab, its filter and the supplier hub's pages, the hub's ACCESS list, and the
 * rep and supplier pickers on customer 103's INFO page. Each test checks list counts and page
 * titles on screen, and the salesman_ids and sup_ids arrays in backend.store(). Each test signs in
 * and syncs first. The ids helper turns a stored array into its JSON text, so assertions compare
 * strings such as "[202,201]".
 */
package com.fenratec.salestrendz.customers;

import android.app.Dialog;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenratec.salestrendz.AssignSalesmanActivity;
import com.fenratec.salestrendz.AssignSupplierActivity;
import com.fenratec.salestrendz.Fragment.SupplierAccountFragment;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SupplierSubActivity;
import com.fenratec.salestrendz.testutil.RealTabHost;
import com.fenratec.salestrendz.model.UserModel;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * D1, D2, C13 (supplier access), C7, C8: the supplier list and hub, removing a rep's access to a
 * supplier, assigning reps and suppliers to an account; each hub opened from its list's row on the staff home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class SupplierAndAssignTest extends CustomersTestBase {

    private static String ids(JsonObject row, String key) {
        return row.get(key).toString();
    }

    @Test
    public void supplierTabListsTheSuppliersAndOpensTheHub() throws Exception {
        signIn("9000000002");
        syncMasters();
        // The home is built plainly, without home()'s wait for the list syncs.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        syncAccounts();
        // (the list shows the suppliers of the organisation's links, which the first sync stores last)
        Backend.waitFor(() -> prefs.getBoolean("Orgnation_mapping", false), 20000);
        // Two customers added on the server since: the tab's incremental link sync must leave the suppliers' links be.
        for (int id : new int[]{104, 105}) {
            // Customers 104 and 105 are copies of customer 101 under new ids, added to the server
            // store only.
            JsonObject customer = backend.store().find("customers", "cust_id", 101).deepCopy();
            customer.addProperty("cust_id", id);
            backend.store().insert("customers", customer);
        }
        SupplierAccountFragment suppliers = (SupplierAccountFragment) tab(home, "Supplier");
        ListView list = suppliers.getView().findViewById(R.id.listview);
        // A pull: its own fetches reload the list as they land; the sync it queues runs as the host runs it.
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout pull = suppliers.getView().findViewById(R.id.swipe_refresh_layout);
        // Refreshing is set first, so the wait below ends only when the pull has stopped
        // refreshing and the list has rows.
        pull.setRefreshing(true);
        suppliers.onRefresh();
        com.fenratec.salestrendz.testutil.QueuedJobs.run();
        Backend.waitFor(() -> frame() && !pull.isRefreshing() && list.getAdapter() != null && list.getAdapter().getCount() > 0, 20000);
        // Exactly two suppliers, even though the incremental link sync saw two new customers.
        assertEquals(2, list.getAdapter().getCount());
        SupplierSubActivity hub = tapRow(suppliers, "Sunil Distributors", SupplierSubActivity.class);
        ViewPager pager = hub.findViewById(R.id.viewpager);
        StringBuilder titles = new StringBuilder();
        // Each page is made current and given a frame so its fragment comes up; the titles are
        // joined with a trailing comma.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.append(pager.getAdapter().getPageTitle(i)).append(",");
            pager.setCurrentItem(i);
            frame();
        }
        // Distributors (supplier type 1) have orders and stock taking enabled.
        assertEquals("ACTIVITIES,INFO,TARGET VS ACHIEVMENT,ACCESS,LIVE IMAGE,ORDERS,STOCK,Ledger,", titles.toString());
    }

    @Test
    public void supplierFilterOffersTheSupplierTypes() throws Exception {
        signIn("9000000002");
        syncMasters();
        syncAccounts();
        SupplierAccountFragment suppliers = (SupplierAccountFragment) tab(home(), "Supplier");
        // The filter drawer's type chips are the organisation's supplier types (Distributor).
        suppliers.getView().findViewById(R.id.iv_icon).performClick();
        android.view.View chips = suppliers.getView().findViewById(R.id.chip_cloud);
        Backend.waitFor(() -> frame() && shows(chips, "Distributor"), 10000);
    }

    @Test
    public void supplierAccessTabRemovesARep() throws Exception {
        signIn("9000000002");
        syncMasters();
        syncAccounts();
        MainActivity home = home();
        // (the list shows the suppliers of the organisation's links, which the first sync stores last)
        Backend.waitFor(() -> prefs.getBoolean("Orgnation_mapping", false), 20000);
        SupplierSubActivity hub = tapRow(tab(home, "Supplier"), "Sunil Distributors", SupplierSubActivity.class);
        ViewPager pager = hub.findViewById(R.id.viewpager);
        // Stays -1 until the ACCESS page is found; the last page with that title is used.
        int access = -1;
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if ("ACCESS".contentEquals(pager.getAdapter().getPageTitle(i))) {
                access = i;
            }
        }
        pager.setCurrentItem(access);
        frame();
        Fragment tab = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(access);
        ListView reps = tab.getView().findViewById(R.id.listview);
        // Waits for exactly one rep with access to supplier 201 before checking that rep's name.
        Backend.waitFor(() -> frame() && reps.getAdapter() != null && reps.getAdapter().getCount() == 1, 10000);
        assertTrue(shows(reps, "Ravi Kumar"));
        // The first row's remove button opens a confirmation dialog, confirmed with
        // txt_cancel_yes.
        reps.getChildAt(0).findViewById(R.id.rl_remove).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_cancel_yes).performClick();
        JsonObject supplier = backend.store().find("suppliers", "sup_id", 201);
        // Checks the server: supplier 201's salesman_ids must become the empty array.
        Backend.waitFor(() -> frame() && "[]".equals(ids(supplier, "salesman_ids")), 10000);
    }

    @Test
    public void assignsARepAndASupplierToACustomer() throws Exception {
        signIn("9000000002");
        com.fenratec.salestrendz.Database.DatabaseHandler db = syncAccounts();
        MainActivity home = home();
        // Every account has default access to its organisation's suppliers and its route's reps, less those it doesn't have.
        Backend.waitFor(() -> "[202]".equals(String.valueOf(db.getAssignbyAccountsupplier("1", 103, 1))), 10000);
        // The INFO tab of customer 103's hub, as the Customer tab's row opens it.
        com.fenratec.salestrendz.CustomerSubActivity hub = customerHub(home, "City Wholesale Mart");
        ViewPager pager = hub.findViewById(R.id.viewpager);
        // Page 1 is the INFO page.
        pager.setCurrentItem(1);
        frame();
        android.view.View info = ((com.fenratec.salestrendz.CustomerSubActivity.ViewPagerAdapter) pager.getAdapter()).getItem(1).getView();
        // Both counts must read 1 before the pickers open.
        Backend.waitFor(() -> frame() && "1".equals(((android.widget.TextView) info.findViewById(R.id.tvSuppliercnt)).getText().toString())
                && "1".equals(((android.widget.TextView) info.findViewById(R.id.tv_assSalesmancnt)).getText().toString()), 10000);

        // Ravi is ticked (he serves the customer); unticking him and saving drops him.
        info.findViewById(R.id.llmain_assSalesman).performClick();
        AssignSalesmanActivity reps = opened(AssignSalesmanActivity.class);
        ListView list = reps.findViewById(R.id.listview);
        int ravi = -1;
        // Finds user 4's index; getView then builds that row fresh, and clicking it unticks the
        // rep.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((UserModel) list.getAdapter().getItem(i)).getUser_id() == 4) {
                ravi = i;
            }
        }
        list.getAdapter().getView(ravi, null, list).performClick();
        reps.findViewById(R.id.iv_icon).performClick();
        JsonObject customer = backend.store().find("customers", "cust_id", 103);
        Backend.waitFor(() -> frame() && reps.isFinishing(), 10000);
        // After the save, the server's salesman_ids for 103 is empty, and the picker returns
        // RESULT_OK with a map whose count is "0".
        assertEquals("[]", ids(customer, "salesman_ids"));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(reps).getResultCode());
        assertEquals("0", ((HashMap<?, ?>) shadowOf(reps).getResultIntent().getSerializableExtra("map")).get("count"));

        // Only its own supplier is ticked; ticking the other sends it at once and the customer keeps both.
        info.findViewById(R.id.linearsupplier).performClick();
        AssignSupplierActivity suppliers = opened(AssignSupplierActivity.class);
        ListView supList = suppliers.findViewById(R.id.listview);
        // Two suppliers are listed; the names of the ticked ones are joined, so a single name
        // means a single tick.
        assertEquals(2, supList.getAdapter().getCount());
        StringBuilder ticked = new StringBuilder();
        for (int i = 0; i < supList.getAdapter().getCount(); i++) {
            com.fenratec.salestrendz.model.SupplierModel sup = (com.fenratec.salestrendz.model.SupplierModel) supList.getAdapter().getItem(i);
            ticked.append(sup.isSelected() ? sup.getSup_name() : "");
        }
        assertEquals("Metro Supply Co", ticked.toString());
        // No save is tapped after ticking the shown row; the wait is on the server's sup_ids
        // alone.
        for (int i = 0; i < supList.getChildCount(); i++) {
            if (shows(supList.getChildAt(i), "Sunil Distributors")) {
                supList.getChildAt(i).performClick();
            }
        }
        Backend.waitFor(() -> frame() && ids(customer, "sup_ids").contains("201"), 10000);
        // 201 is appended after 202, so the customer keeps its own supplier.
        assertEquals("[202,201]", ids(customer, "sup_ids"));
    }
}
