/*
 * Checks the order list's "+" on the staff home. After the account sync it opens the account
 * picker, and picking a supplier starts the catalogue with that supplier's account in the intent's
 * map. The tab host shadows are needed for the home's tabs.
 */
package com.fenratec.salestrendz.orders;

import android.content.Intent;
import android.widget.ListView;

import com.fenratec.salestrendz.LogNewOrderActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * I6: "+" on the home's order list (More, "Orders") picks one of the synced customers or suppliers and opens its catalogue.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {com.fenratec.salestrendz.testutil.RealTabHost.class, com.fenratec.salestrendz.testutil.RealTabHost.RealTabSpec.class})
public class LogNewOrderActivityTest extends OrdersTestBase {

    @Test
    public void picksASupplierAndOpensItsCatalogue() throws Exception {
        // the admin's accounts as the account sync stores them; "+" on the home's order list
        signIn("9000000002");
        syncAccounts();
        orderList(home(), 0).getView().findViewById(R.id.btn_right_title).performClick();
        LogNewOrderActivity activity = opened(LogNewOrderActivity.class);
        ListView list = activity.findViewById(R.id.listview);
        int supplier = 0;
        // Scans the picker's entries for the supplier's label; the loop has no bound, so the entry
        // must be there.
        while (!"Sunil Distributors (Supplier)".equals(list.getAdapter().getItem(supplier))) {
            supplier++;
        }

        // A null view is enough: the click reaches the list's item listener with the position.
        list.performItemClick(null, supplier, supplier);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        HashMap<String, String> map = (HashMap<String, String>) intent.getSerializableExtra("map");
        // Account 201 is the supplier's; the map also carries user type "supplier" and customer
        // type 1.
        assertEquals("201", map.get("account_id"));
        assertEquals("supplier", map.get("user_type"));
        assertEquals("1", map.get("selected_cust_type_id"));
    }
}
