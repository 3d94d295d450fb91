package com.fenratec.salestrendz.orders;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Fragment.MoreBookOrderFragment;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.AddData;
import com.fenratec.salestrendz.Utills.Service_Syc;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.orderbooking.OrderCheckOutActivity;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H3: with the company's "Edit Order" right stored (AddData.addOrderSetting), Edit on the order list opens the order
 * in the checkout, and the edited order reaches the server under its own ord_id; the right's rules (none, "self",
 * the limit in days) refuse the edit.
 */
@RunWith(RobolectricTestRunner.class)
public class EditOrderTest {

    private Backend backend;
    private String token;
    private SharedPreferences prefs;
    private int ordId;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        backend = Backend.start();
        token = backend.login("9000000004");
        JsonObject user = backend.user("9000000004");
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("TOKEN", token).putString("COMPANY_ID", "1").putString("USER_ID", user.get("user_id").getAsString())
                .putInt("ORGANISATION_ID", 1).putInt("USER_TYPE_ID", 4).commit();
        // an order of customer 101 placed by this user from supplier 201: 3 x variant 21 at 17.00
        HashMap<String, String> params = new HashMap<>();
        params.put("ord_id", "new");
        params.put("buyer_account_id", "101");
        params.put("seller_account_id", "201");
        params.put("comp_id", "1");
        params.put("org_id", "1");
        params.put("pricelist_id", "1");
        params.put("logged_in_userid", user.get("user_id").getAsString());
        params.put("products[0][prod_variant_id]", "21");
        params.put("products[0][qty]", "3");
        params.put("products[0][prod_price]", "17.0");
        ordId = new JSONObject(WebAccess.addOrderWithoutImages(token, params)).getJSONObject("response").getInt("result");
        // the company's customer and supplier accounts and their organisations, as the account sync stores them
        Robolectric.buildService(Service_Syc.class).create().get().stopService(new Intent(RuntimeEnvironment.getApplication(), Service_Syc.class));
        Service_Syc.getAccountList();
        Service_Syc.getAccountListsupplier();
        Service_Syc.getAccountOrganationMappingList();
        DatabaseHandler db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
        Backend.waitFor(() -> prefs.getBoolean("account_api", false) && db.getAccountByAccountId(201, "1").name != null
                && db.getAccountByAccountId(101, "1").name != null, 20000);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Stores the "Edit Order" setting and its right for user type 4, in the shape AddData.addOrderSetting parses. */
    private void storeEditRight(String orderType, int days) throws Exception {
        AddData.addOrderSetting("{\"status\":true,\"order_settings\":{\"ow_order_based_settings\":[{\"obs_id\":1,\"comp_id\":1,"
                + "\"description\":\"Edit Order\",\"label_sales_ex\":\"Edit order\",\"label_customer\":\"Edit order\",\"status\":\"Active\","
                + "\"setting_change_source\":\"admin\"}],\"ow_order_based_settings_rights\":[{\"right_id\":1,\"obs_id\":1,\"comp_id\":1,"
                + "\"user_type_id\":4,\"order_type\":\"" + orderType + "\",\"duration\":" + days + ",\"duration_type\":\"days\","
                + "\"is_selected\":\"true\"}]}}", prefs, DatabaseHandler.getInstance(RuntimeEnvironment.getApplication()), RuntimeEnvironment.getApplication());
    }

    /** Fetches the order into SQLite (as the checkout does after placing it) and shows it on the order list. */
    private MoreBookOrderFragment openOrderList() throws Exception {
        AddData.addOrderfun(WebAccess.executeGetRequest("order/edit/form?comp_id=1&logged_in_userid=4&ord_id=" + ordId, token),
                prefs, DatabaseHandler.getInstance(RuntimeEnvironment.getApplication()), RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MoreBookOrderFragment fragment = new MoreBookOrderFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        SwipeMenuListView list = fragment.getView().findViewById(R.id.listview);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 15000);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return fragment;
    }

    /** The row's swipe menu opens the order's actions; Edit. Returns the screen started, or null. */
    private Intent tapEdit(MoreBookOrderFragment fragment) {
        SwipeMenuListView list = fragment.getView().findViewById(R.id.listview);
        list.smoothOpenMenu(0);
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        ((ViewGroup) row.getChildAt(row.getChildCount() - 1)).getChildAt(0).performClick();
        fragment.getView().findViewById(R.id.rel_edit).performClick();
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    @Test
    public void anOrderIsEditedFromTheListAndSentUnderItsId() throws Exception {
        storeEditRight("All", 2);
        // the catalogue of customer 101, as its product list loads it
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", "101");
        map.put("user_name", "Anita Stores");
        map.put("selected_cust_type_id", "1");
        map.put("user_type", "customer");
        map.put("account_id", "101");
        Intent products = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("selected_cust_type_id", 1)
                .putExtra("map", map).putExtra("user_id", "101").putExtra("visit_id", "0").putExtra("visit_intime", "0");
        RecyclerView catalogue = Robolectric.buildActivity(ProductListActivity.class, products).setup().get().findViewById(R.id.recyView);
        Backend.waitFor(() -> catalogue.getAdapter() != null && catalogue.getAdapter().getItemCount() == 3, 15000);

        Intent edit = tapEdit(openOrderList());
        assertEquals(OrderCheckOutActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(ordId, edit.getIntExtra("order_id", 0));
        OrderCheckOutActivity checkout = Robolectric.buildActivity(OrderCheckOutActivity.class, edit).setup().get();
        // another supplier for the order
        checkout.findViewById(R.id.rel_selectSupplier).performClick();
        ListView suppliers = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < suppliers.getAdapter().getCount(); i++) {
            if ("Metro Supply Co".equals(suppliers.getAdapter().getItem(i))) {
                suppliers.performItemClick(null, i, i);
            }
        }
        checkout.findViewById(R.id.linear_confirmOrder).performClick();

        JsonObject order = backend.store().find("orders", "ord_id", ordId);
        Backend.waitFor(() -> order.get("seller_account_id").getAsInt() == 202, 15000);
        assertEquals(1, backend.store().table("orders").size());
        assertEquals(3, order.getAsJsonArray("products").get(0).getAsJsonObject().get("qty").getAsInt());
        assertTrue(order.getAsJsonArray("track_orders").get(1).getAsJsonObject().get("statement").getAsString().startsWith("Order edited"));
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Edit on the list is refused: no screen opens, an error dialog shows. */
    private void assertRefused(MoreBookOrderFragment fragment) {
        Dialog before = ShadowDialog.getLatestDialog();
        assertNull(tapEdit(fragment));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown != before && shown instanceof SweetAlertDialog && shown.isShowing());
    }

    @Test
    public void theEditRightDecidesWhoMayEditAndHowLong() throws Exception {
        MoreBookOrderFragment fragment = openOrderList();
        // no right stored
        assertRefused(fragment);

        // "self": only the user who placed the order
        storeEditRight("self", 0);
        prefs.edit().putString("USER_ID", "2").commit();
        assertRefused(fragment);
        prefs.edit().putString("USER_ID", "4").commit();
        assertEquals(OrderCheckOutActivity.class.getName(), tapEdit(fragment).getComponent().getClassName());

        // a 2-day limit: the order is 5 days old
        storeEditRight("All", 2);
        backend.store().find("orders", "ord_id", ordId).addProperty("add_dt", java.time.LocalDate.now().minusDays(5) + " 10:00:00");
        assertRefused(openOrderList());
    }
}
