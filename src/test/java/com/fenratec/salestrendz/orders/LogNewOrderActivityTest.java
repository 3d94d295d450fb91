package com.fenratec.salestrendz.orders;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.LogNewOrderActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;
import com.fenratec.salestrendz.testutil.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * I6: "+" on the order list picks one of the synced customers or suppliers and opens its catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class LogNewOrderActivityTest {

    @Before
    public void setUp() {
        AppState.reset();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("USER_ID", "2").putString("COMPANY_ID", "1").putInt("ORGANISATION_ID", 1).putInt("USER_TYPE_ID", 2).apply();
        DatabaseHandler.getInstance(RuntimeEnvironment.getApplication()).addAcountList(Arrays.asList(
                account(101, "Anita Stores", "customer", 1), account(201, "Sunil Distributors", "supplier", 1)), "add");
    }

    private static Account_Model account(int id, String name, String type, int typeId) {
        Account_Model model = new Account_Model();
        model.account_id = id;
        model.name = name;
        model.type = type;
        model.account_type_id = typeId;
        model.comp_id = 1;
        return model;
    }

    @Test
    public void picksASupplierAndOpensItsCatalogue() {
        LogNewOrderActivity activity = Robolectric.buildActivity(LogNewOrderActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Sunil Distributors (Supplier)", list.getAdapter().getItem(1));

        list.performItemClick(null, 1, 1);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        HashMap<String, String> map = (HashMap<String, String>) intent.getSerializableExtra("map");
        assertEquals("201", map.get("account_id"));
        assertEquals("supplier", map.get("user_type"));
        assertEquals("1", map.get("selected_cust_type_id"));
    }
}
