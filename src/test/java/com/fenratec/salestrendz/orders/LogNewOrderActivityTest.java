package com.fenratec.salestrendz.orders;

import android.content.Intent;
import android.widget.ListView;

import com.fenratec.salestrendz.LogNewOrderActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;
import com.fenratec.salestrendz.customers.CustomersTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * I6: "+" on the order list picks one of the synced customers or suppliers and opens its catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class LogNewOrderActivityTest extends CustomersTestBase {

    @Test
    public void picksASupplierAndOpensItsCatalogue() throws Exception {
        // the admin's accounts as the account sync stores them
        signIn("9000000002");
        syncAccounts();
        LogNewOrderActivity activity = Robolectric.buildActivity(LogNewOrderActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        int supplier = 0;
        while (!"Sunil Distributors (Supplier)".equals(list.getAdapter().getItem(supplier))) {
            supplier++;
        }

        list.performItemClick(null, supplier, supplier);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        HashMap<String, String> map = (HashMap<String, String>) intent.getSerializableExtra("map");
        assertEquals("201", map.get("account_id"));
        assertEquals("supplier", map.get("user_type"));
        assertEquals("1", map.get("selected_cust_type_id"));
    }
}
