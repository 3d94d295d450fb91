package com.fenratec.salestrendz.customers;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
 * supplier, assigning reps and suppliers to an account.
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
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.mFragmentTabHost.setCurrentTab(3);
        frame();
        SupplierAccountFragment suppliers = (SupplierAccountFragment) home.getSupportFragmentManager()
                .findFragmentByTag(home.mFragmentTabHost.getCurrentTabTag());
        ListView list = suppliers.getView().findViewById(R.id.listview);
        suppliers.onRefresh();
        // The list reloads on an insert broadcast only while this count is ahead of its own (which moves up by ten
        // each reload), so every broadcast below reloads however long the sync takes.
        prefs.edit().putInt("START_SUPPLIER_ACCOUNT", Integer.MAX_VALUE).apply();
        Backend.waitFor(() -> {
            LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("insert_supplier_account"));
            return frame() && list.getAdapter() != null && list.getAdapter().getCount() > 0;
        }, 20000);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SupplierSubActivity.class.getName(), open.getComponent().getClassName());
        SupplierSubActivity hub = Robolectric.buildActivity(SupplierSubActivity.class, open).setup().get();
        ViewPager pager = hub.findViewById(R.id.viewpager);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.append(pager.getAdapter().getPageTitle(i)).append(",");
            pager.setCurrentItem(i);
            frame();
        }
        // Distributors (supplier type 1) have orders and stock taking enabled.
        assertEquals("ACTIVITIES,INFO,TARGET VS ACHIEVMENT,ACCESS,LIVE IMAGE,ORDERS,STOCK,Ledger,", titles.toString());
    }

    @Test
    public void supplierAccessTabRemovesARep() throws Exception {
        signIn("9000000002");
        Intent open = new Intent(app, SupplierSubActivity.class).putExtra("title", "Sunil Distributors").putExtra("cust_sup_type", "Supplier")
                .putExtra("id", 201).putExtra("account_id", 201).putExtra("type_id", 1);
        SupplierSubActivity hub = Robolectric.buildActivity(SupplierSubActivity.class, open).setup().get();
        ViewPager pager = hub.findViewById(R.id.viewpager);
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
        Backend.waitFor(() -> frame() && reps.getAdapter() != null && reps.getAdapter().getCount() == 1, 10000);
        assertTrue(shows(reps, "Ravi Kumar"));
        reps.getChildAt(0).findViewById(R.id.rl_remove).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_cancel_yes).performClick();
        JsonObject supplier = backend.store().find("suppliers", "sup_id", 201);
        Backend.waitFor(() -> frame() && "[]".equals(ids(supplier, "salesman_ids")), 10000);
    }

    @Test
    public void assignsARepAndASupplierToACustomer() throws Exception {
        signIn("9000000002");
        home();
        HashMap<String, String> map = new HashMap<>();
        map.put("ids", "[4]");
        map.put("count", "1");
        Intent intent = new Intent(app, AssignSalesmanActivity.class).putExtra("map", map).putExtra("account_id", 103).putExtra("view", true);
        AssignSalesmanActivity reps = Robolectric.buildActivity(AssignSalesmanActivity.class, intent).setup().get();
        ListView list = reps.findViewById(R.id.listview);
        int ravi = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((UserModel) list.getAdapter().getItem(i)).getUser_id() == 4) {
                ravi = i;
            }
        }
        // Ravi is ticked (he serves the customer); unticking him and saving drops him.
        list.getAdapter().getView(ravi, null, list).performClick();
        reps.findViewById(R.id.iv_icon).performClick();
        JsonObject customer = backend.store().find("customers", "cust_id", 103);
        Backend.waitFor(() -> frame() && reps.isFinishing(), 10000);
        assertEquals("[]", ids(customer, "salesman_ids"));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(reps).getResultCode());
        assertEquals("0", ((HashMap<?, ?>) shadowOf(reps).getResultIntent().getSerializableExtra("map")).get("count"));

        syncAccounts();
        map.put("ids", "[202]");
        map.put("count", "1");
        Intent sup = new Intent(app, AssignSupplierActivity.class).putExtra("map", map).putExtra("account_id", 103)
                .putExtra("account_type", "customer").putExtra("view", true);
        AssignSupplierActivity suppliers = Robolectric.buildActivity(AssignSupplierActivity.class, sup).setup().get();
        ListView supList = suppliers.findViewById(R.id.listview);
        assertEquals(2, supList.getAdapter().getCount());
        assertTrue(shows(supList, "Sunil Distributors"));
        // Ticking a supplier sends it at once; the customer keeps its other supplier.
        for (int i = 0; i < supList.getChildCount(); i++) {
            if (shows(supList.getChildAt(i), "Sunil Distributors")) {
                supList.getChildAt(i).performClick();
            }
        }
        Backend.waitFor(() -> frame() && ids(customer, "sup_ids").contains("201"), 10000);
        assertEquals("[202,201]", ids(customer, "sup_ids"));
    }
}
