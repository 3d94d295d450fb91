package com.fenratec.salestrendz.orders;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.FreeSampleCheckoutActivity;
import com.fenratec.salestrendz.FreeSampleDeliveryDetailsActivity;
import com.fenratec.salestrendz.NewFreeSampleActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.ReturnAddProductActivity;
import com.fenratec.salestrendz.ReturnDetailActivity;
import com.fenratec.salestrendz.LogNewOrderActivity;
import com.fenratec.salestrendz.ShopActivity;
import com.fenratec.salestrendz.ShopBookCheckOutActivity;
import com.fenratec.salestrendz.ShopBookOrderActivity;
import com.fenratec.salestrendz.ShopBookDeliveryDetailsActivity;
import com.fenratec.salestrendz.ShopBookOrderNewActivity;
import com.fenratec.salestrendz.model.ProductModel;
import com.fenratec.salestrendz.Utills.AddData;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The flows on the older product table, at customer 101 (type 1): G9 a free sample (visit menu) goes through its cart
 * and delivery screens to the server; G10 a return (visit menu) is recorded on the server and in SQLite and shows in
 * its detail screen; H7 an older order cloned into the shop booking goes through its cart and delivery to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyOrderFlowsTest {

    private Backend backend;
    private Application app;
    private DatabaseHandler db;
    private String token;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        backend = Backend.start();
        token = backend.login("9000000004");
        JsonObject user = backend.user("9000000004");
        app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putString("TOKEN", token).putString("COMPANY_ID", "1").putString("USER_ID", user.get("user_id").getAsString())
                .putString("USER_FNAME", user.get("user_fname").getAsString()).putInt("ORGANISATION_ID", 1).putInt("USER_TYPE_ID", 4).apply();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.9716);
        here.setLongitude(77.5946);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(locationManager).setProviderEnabled(provider, true);
            shadowOf(locationManager).setLastKnownLocation(provider, here);
        }
        // the customers as the customer list's sync stores them, and the products of customer type 1 as the product sync does
        db = DatabaseHandler.getInstance(app);
        JSONObject customers = new JSONObject(WebAccess.executeGetRequest("customer/lists?logged_in_userid=4&comp_id=1&mdf_dt_time=", token));
        AddData.addCustomer(customers.getJSONObject("response").getJSONArray("result"), db, new Gson());
        db.addProducts(1, "BEV-001", "Mango Drink 200ml", 1, "Active", "480", "1", "20.00", "ml", "200", "Admin", "Demo", "", "2", 1, 0, 12, 1, "2024-01-02 12:00:00", "12", "25.00", 24);
        db.addProductsCustSupType(1, "BEV-001", 1, 0);
        db.addProducts(3, "SNK-001", "Salted Chips 50g", 1, "Active", "900", "2", "10.00", "g", "50", "Admin", "Demo", "", "2", 1, 0, 12, 1, "2024-01-02 12:10:00", "12", "10.00", 48);
        db.addProductsCustSupType(3, "SNK-001", 1, 0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks the first product (newest first: Salted Chips 50g) on the free sample screen and goes through its cart to the delivery screen. */
    private FreeSampleDeliveryDetailsActivity freeSampleUpToDelivery() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", "101");
        map.put("user_name", "Anita Stores");
        map.put("user_type", "customer");
        Intent intent = new Intent(app, NewFreeSampleActivity.class).putExtra("selected_cust_type_id", 1).putExtra("map", map);
        NewFreeSampleActivity products = Robolectric.buildActivity(NewFreeSampleActivity.class, intent).setup().get();
        ListView list = products.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        products.findViewById(R.id.btn_submit).performClick();

        Intent cartIntent = shadowOf(products).getNextStartedActivity();
        FreeSampleCheckoutActivity cart = Robolectric.buildActivity(FreeSampleCheckoutActivity.class, cartIntent).setup().get();
        assertEquals(1, ((ListView) cart.findViewById(R.id.listview)).getAdapter().getCount());
        cart.findViewById(R.id.btn_submit).performClick();

        Intent deliveryIntent = shadowOf(cart).getNextStartedActivity();
        return Robolectric.buildActivity(FreeSampleDeliveryDetailsActivity.class, deliveryIntent).setup().get();
    }

    @Test
    public void aFreeSampleReachesTheServerThroughItsCartAndDelivery() throws Exception {
        // the supplier of the customer's last order
        db.updateCustomerLastOrderSupplier(101, 201, "Sunil Distributors");
        FreeSampleDeliveryDetailsActivity delivery = freeSampleUpToDelivery();

        delivery.findViewById(R.id.btn_submit).performClick();

        Backend.waitFor(() -> backend.store().table("free_samples").size() == 1, 15000);
        JsonObject sample = backend.store().table("free_samples").get(0);
        assertEquals("101", sample.get("cust_id").getAsString());
        assertEquals("201", sample.get("sup_assigned_id").getAsString());
        JsonObject line = sample.getAsJsonArray("products").get(0).getAsJsonObject();
        assertEquals("Salted Chips 50g", line.get("prod_name").getAsString());
        assertEquals(1, line.get("qty").getAsInt());
    }

    @Test
    public void theSupplierOfTheCustomersLastOrderIsPreselected() throws Exception {
        // an order of customer 101 from supplier 201, then the customer list's sync again
        HashMap<String, String> params = new HashMap<>();
        params.put("ord_id", "new");
        params.put("buyer_account_id", "101");
        params.put("seller_account_id", "201");
        params.put("comp_id", "1");
        params.put("products[0][prod_variant_id]", "21");
        params.put("products[0][qty]", "3");
        WebAccess.addOrderWithoutImages(token, params);
        JSONObject customers = new JSONObject(WebAccess.executeGetRequest("customer/lists?logged_in_userid=4&comp_id=1&mdf_dt_time=", token));
        AddData.addCustomer(customers.getJSONObject("response").getJSONArray("result"), db, new Gson());

        FreeSampleDeliveryDetailsActivity delivery = freeSampleUpToDelivery();

        assertEquals("Sunil Distributors", ((TextView) delivery.findViewById(R.id.txt_assign_name)).getText().toString());
    }

    @Test
    public void aFreeSampleWithoutASupplierIsNotSent() {
        FreeSampleDeliveryDetailsActivity delivery = freeSampleUpToDelivery();

        delivery.findViewById(R.id.btn_submit).performClick();
        idle();

        assertEquals("The sup assigned id field is required.", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store().table("free_samples").isEmpty());
    }

    private static EditText firstEditText(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theShopScreensBookOrderPicksTheAccountFirst() {
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        assertEquals(6, ((androidx.viewpager.widget.ViewPager) shop.findViewById(R.id.viewpager)).getAdapter().getCount());
        shop.findViewById(R.id.btn_right_title).performClick();

        Intent book = shadowOf(shop).getNextStartedActivity();
        assertEquals(ShopBookOrderActivity.class.getName(), book.getComponent().getClassName());
        ShopBookOrderActivity activity = Robolectric.buildActivity(ShopBookOrderActivity.class, book).setup().get();
        assertEquals(LogNewOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClonedOrderIsBookedThroughTheOlderOrderFlow() throws Exception {
        db.updateCustomerLastOrderSupplier(101, 201, "Sunil Distributors");
        ProductModel old = new ProductModel();
        old.setProd_id(1);
        old.setProd_no_of_qty(5);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", "101");
        map.put("user_name", "Anita Stores");
        map.put("user_type", "customer");
        Intent intent = new Intent(app, ShopBookOrderNewActivity.class).putExtra("selected_cust_type_id", 1).putExtra("map", map)
                .putExtra("itemslist", new ArrayList<>(Collections.singletonList(old)));
        ShopBookOrderNewActivity products = Robolectric.buildActivity(ShopBookOrderNewActivity.class, intent).setup().get();
        assertTrue(((ListView) products.findViewById(R.id.listview)).isItemChecked(1));
        products.findViewById(R.id.btn_submit).performClick();

        ShopBookCheckOutActivity cart = Robolectric.buildActivity(ShopBookCheckOutActivity.class, shadowOf(products).getNextStartedActivity()).setup().get();
        assertEquals("1 Items  Total: 100.00", ((TextView) cart.findViewById(R.id.txt_subtitle)).getText().toString());
        cart.findViewById(R.id.btn_submit).performClick();

        ShopBookDeliveryDetailsActivity delivery = Robolectric.buildActivity(ShopBookDeliveryDetailsActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        delivery.findViewById(R.id.btn_submit).performClick();

        Backend.waitFor(() -> backend.store().table("orders").size() == 1, 15000);
        JsonObject order = backend.store().table("orders").get(0);
        assertEquals(100.0, order.get("total_price").getAsDouble(), 0.001);
        assertEquals(5, order.getAsJsonArray("products").get(0).getAsJsonObject().get("qty").getAsInt());
    }

    private ReturnAddProductActivity openReturn() {
        Intent intent = new Intent(app, ReturnAddProductActivity.class).putExtra("selected_cust_id", 101).putExtra("selected_cust_type_id", 1)
                .putExtra("visit_id", "0").putExtra("visit_intime", "0");
        ReturnAddProductActivity activity = Robolectric.buildActivity(ReturnAddProductActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        AlertDialog qty = (AlertDialog) ShadowDialog.getLatestDialog();
        firstEditText(qty.getWindow().getDecorView()).setText("4");
        qty.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return activity;
    }

    @Test
    public void aReturnIsRecordedAndShowsInItsDetails() throws Exception {
        ReturnAddProductActivity activity = openReturn();
        ((EditText) activity.findViewById(R.id.ev_comment)).setText("Damaged packets");
        activity.findViewById(R.id.btn_submit).performClick();

        Backend.waitFor(activity::isFinishing, 15000);
        JsonObject ret = backend.store().table("returns").get(0);
        assertEquals("Damaged packets", ret.get("reason").getAsString());
        assertEquals(4, ret.getAsJsonArray("products").get(0).getAsJsonObject().get("returns_qty").getAsInt());

        int returnsId = ret.get("returns_id").getAsInt();
        Intent intent = new Intent(app, ReturnDetailActivity.class).putExtra("returns_id", returnsId).putExtra("return_name", "Ravi Kumar");
        Activity detail = Robolectric.buildActivity(ReturnDetailActivity.class, intent).setup().get();
        assertEquals("Mango Drink 200ml - Qty 4", ((ListView) detail.findViewById(R.id.listview)).getAdapter().getItem(0));
    }

    @Test
    public void aReturnNeedsAReason() {
        ReturnAddProductActivity activity = openReturn();
        activity.findViewById(R.id.btn_submit).performClick();
        idle();

        assertNotNull(((EditText) activity.findViewById(R.id.ev_comment)).getError());
        assertTrue(backend.store().table("returns").isEmpty());
    }
}
