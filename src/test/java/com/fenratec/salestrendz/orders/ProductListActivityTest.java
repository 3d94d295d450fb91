package com.fenratec.salestrendz.orders;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Firebase.MyFirebaseMessagingService;
import com.fenratec.salestrendz.R;
import com.google.firebase.messaging.RemoteMessage;
import com.fenratec.salestrendz.orderbooking.OrderCheckOutActivity;
import com.fenratec.salestrendz.orderbooking.model.Model_Add_Cart;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H1 and H2: the visit's Order activity opens the account's catalogue (loaded from the server into SQLite, priced
 * from the account's price list); ticking a product puts it in the cart; the cart opens the checkout, which places
 * the order on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {

    private Backend backend;
    private String token;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        backend = Backend.start();
        token = backend.login("9000000004");
        JsonObject user = backend.user("9000000004");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit()
                .putString("TOKEN", token)
                .putString("COMPANY_ID", "1")
                .putString("USER_ID", user.get("user_id").getAsString())
                .putInt("ORGANISATION_ID", 1)
                .putInt("USER_TYPE_ID", 4)
                .apply();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The extras VisitInMenuPresenter passes for activity 2 (Order) at customer 101, type 1. */
    private Intent orderIntent(HashMap<String, String> extra) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", "101");
        map.put("user_name", "Anita Stores");
        map.put("selected_cust_type_id", "1");
        map.put("user_type", "customer");
        map.put("account_id", "101");
        map.putAll(extra);
        return new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("selected_cust_type_id", 1).putExtra("map", map).putExtra("user_id", "101")
                .putExtra("user_type", "Anita Stores").putExtra("visit_id", "0").putExtra("callvisit", true).putExtra("visit_intime", "0");
    }

    /** Opens the catalogue, ticks the product named name and orders units of it; returns the screen. */
    private ProductListActivity tickProduct(HashMap<String, String> extra, String name) throws InterruptedException {
        return tickProduct(extra, name, null);
    }

    private ProductListActivity tickProduct(HashMap<String, String> extra, String name, String units) throws InterruptedException {
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class, orderIntent(extra)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyView);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 15000);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.txt_title)).getText().toString())) {
                row.findViewById(R.id.checkBox1).performClick();
                if (units == null) {
                    row.findViewById(R.id.txt_units_plus).performClick();
                    row.findViewById(R.id.txt_units_plus).performClick();
                } else {
                    ((TextView) row.findViewById(R.id.txt_units_qty)).setText(units);
                }
            }
        }
        return activity;
    }

    @Test
    public void ticksAProductIntoTheCartAtItsPriceListPriceAndPlacesTheOrder() throws InterruptedException {
        HashMap<String, String> supplier = new HashMap<>();
        supplier.put("supplier_id", "201");
        supplier.put("supplier_name", "Sunil Distributors");
        ProductListActivity activity = tickProduct(supplier, "Mango Drink 200ml");

        List<Model_Add_Cart> cart = DatabaseHandler.getInstance(activity).getOrderCartrList("customer", 101, 101);
        assertEquals(1, cart.size());
        assertEquals(11, cart.get(0).getVariant_id());
        // the account's price list sells variant 11 at 19.00 (the variant's own price is 20.00)
        assertEquals(19.0, cart.get(0).getPrice(), 0.001);
        assertEquals(2, cart.get(0).getQty());

        activity.findViewById(R.id.linear_cardView).performClick();
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCheckOutActivity.class.getName(), checkout.getComponent().getClassName());

        OrderCheckOutActivity checkoutActivity = Robolectric.buildActivity(OrderCheckOutActivity.class, checkout).setup().get();
        checkoutActivity.findViewById(R.id.linear_confirmOrder).performClick();

        Backend.waitFor(() -> backend.store().table("orders").size() == 1, 15000);
        JsonObject order = backend.store().table("orders").get(0);
        assertEquals(101, order.get("buyer_account_id").getAsInt());
        assertEquals(201, order.get("seller_account_id").getAsInt());
        JsonObject line = order.getAsJsonArray("products").get(0).getAsJsonObject();
        assertEquals(11, line.get("product_variant_id").getAsInt());
        assertEquals(2, line.get("qty").getAsInt());
        assertEquals(19.0, Double.parseDouble(line.get("prod_price").getAsString()), 0.001);
        // the placed order is fetched back into SQLite
        int ordId = order.get("ord_id").getAsInt();
        Backend.waitFor(() -> DatabaseHandler.getInstance(checkoutActivity).getOrderDetails(ordId) != null, 15000);
        assertEquals(38.0, DatabaseHandler.getInstance(checkoutActivity).getOrderDetails(ordId).getTotal_amount(), 0.001);
    }

    @Test
    public void aQuantityInAPriceSlabTakesTheSlabsPrice() throws InterruptedException {
        // the price list sells 10 to 49 units of variant 11 at 15.00 (a price from 14.25 to 16.50 may be kept)
        JsonObject slab = new JsonObject();
        slab.addProperty("id", 1);
        slab.addProperty("comp_id", 1);
        slab.addProperty("product_id", 1);
        slab.addProperty("product_variant_id", 11);
        slab.addProperty("slab_based_on", "units");
        slab.addProperty("pricelist_master_id", 1);
        slab.addProperty("product_pricelist_id", 1);
        slab.addProperty("qty_unit_from", 10);
        slab.addProperty("qty_unit_to", 49);
        slab.addProperty("qty_selling_price", 15.0);
        slab.addProperty("qty_min_percentage", 5);
        slab.addProperty("qty_max_percentage", 10);
        slab.addProperty("visibility_status", "1");
        slab.addProperty("status", "active");
        backend.store().insert("pricelist_slabs", slab);

        ProductListActivity activity = tickProduct(new HashMap<>(), "Mango Drink 200ml", "12");

        Model_Add_Cart line = DatabaseHandler.getInstance(activity).getOrderCartrList("customer", 101, 101).get(0);
        assertEquals(12, line.getQty());
        assertEquals(15.0, line.getPrice(), 0.001);
    }

    @Test
    public void aSchemePushedByTheServerShowsOnTheProductAndAppliesFromItsQuantity() throws Exception {
        // the company starts a scheme on its price list: 10 units of variant 11 give 1 unit free
        JsonObject scheme = com.google.gson.JsonParser.parseString("{\"scheme_id\":1,\"id\":1,\"comp_id\":1,\"scheme_type\":1,"
                + "\"name\":\"Mango 10+1\",\"status\":\"active\",\"start_date\":\"2024-01-01\",\"end_date\":\"2099-12-31\","
                + "\"created_at\":\"2024-01-05 10:00:00\",\"updated_at\":\"2024-01-05 10:00:00\","
                + "\"scheme_products\":[{\"id\":1,\"scheme_id\":1,\"comp_id\":1,\"master_product_variant_id\":11,\"master_product_variant_total_qty\":10,"
                + "\"master_product_variant_qty_units\":10,\"free_product_varitant_id\":11,\"free_product_variant_qty_units\":1,\"status\":\"active\"}],"
                + "\"pricelist_attached\":[{\"id\":1,\"scheme_id\":1,\"pricelist_id\":1,\"comp_id\":1,\"status\":\"active\"}]}").getAsJsonObject();
        backend.store().insert("schemes", scheme);
        Map<String, String> push = new HashMap<>();
        push.put("push_type", "scheme_change");
        push.put("scheme_id", "1");
        push.put("data", "{\"push_type\":\"scheme_change\",\"entity_id\":\"1\",\"body\":\"Scheme updated\",\"title\":\"Scheme\",\"timestamp\":\"\"}");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage.Builder("app").setData(push).build());

        ProductListActivity activity = tickProduct(new HashMap<>(), "Mango Drink 200ml", "2");
        RecyclerView list = activity.findViewById(R.id.recyView);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("Mango Drink 200ml".equals(((TextView) list.getChildAt(i).findViewById(R.id.txt_title)).getText().toString())) {
                row = list.getChildAt(i);
            }
        }
        assertEquals("Add 8 more units to get the scheme", ((TextView) row.findViewById(R.id.tv_scheme_two)).getText().toString());
        ((TextView) row.findViewById(R.id.txt_units_qty)).setText("12");
        assertEquals("Scheme applied", ((TextView) row.findViewById(R.id.tv_scheme_two)).getText().toString());
    }

    @Test
    public void checkoutOfflineKeepsTheOrderInSQLite() throws Exception {
        // the customer's account as the account sync stores it
        com.fenratec.salestrendz.Account.model.Account_Model account = new com.fenratec.salestrendz.Account.model.Account_Model();
        account.account_id = 101;
        account.name = "Anita Stores";
        account.type = "customer";
        account.account_type_id = 1;
        account.comp_id = 1;
        DatabaseHandler.getInstance(RuntimeEnvironment.getApplication()).addAcountList(java.util.Collections.singletonList(account), "add");
        HashMap<String, String> supplier = new HashMap<>();
        supplier.put("supplier_id", "201");
        supplier.put("supplier_name", "Sunil Distributors");
        ProductListActivity activity = tickProduct(supplier, "Mango Drink 200ml");
        activity.findViewById(R.id.linear_cardView).performClick();
        OrderCheckOutActivity checkoutActivity = Robolectric.buildActivity(OrderCheckOutActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);

        checkoutActivity.findViewById(R.id.linear_confirmOrder).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("data added offline successfully", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store().table("orders").isEmpty());
        List<com.fenratec.salestrendz.model.OrderModel> local = DatabaseHandler.getInstance(checkoutActivity).getAllOrder(1);
        assertEquals(1, local.size());
        assertTrue("Anita Stores".equalsIgnoreCase(local.get(0).getOrder_cust_name()));
    }

    @Test
    public void checkoutWithoutASupplierPlacesNoOrder() throws InterruptedException {
        ProductListActivity activity = tickProduct(new HashMap<>(), "Lemon Soda 300ml");
        activity.findViewById(R.id.linear_cardView).performClick();
        Intent checkout = shadowOf(activity).getNextStartedActivity();

        OrderCheckOutActivity checkoutActivity = Robolectric.buildActivity(OrderCheckOutActivity.class, checkout).setup().get();
        checkoutActivity.findViewById(R.id.linear_confirmOrder).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("Confirm Order", ((TextView) checkoutActivity.findViewById(R.id.tv_confirm_text)).getText().toString());
        assertTrue(backend.store().table("orders").isEmpty());
    }
}
