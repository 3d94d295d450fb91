package com.fenratec.salestrendz.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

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
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.ProductModel;
import com.fenratec.salestrendz.Utills.AddData;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
public class LegacyOrderFlowsTest extends OrdersTestBase {

    @Before
    public void setUp() throws Exception {
        // the products come with the first sync (product/lists into Table_Product)
        firstSync("9000000004");
        // the customers as the customer list's sync stores them
        JSONObject customers = new JSONObject(WebAccess.executeGetRequest("customer/lists?logged_in_userid=4&comp_id=1&mdf_dt_time=", token));
        AddData.addCustomer(customers.getJSONObject("response").getJSONArray("result"), db, new Gson());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Customer 101's visit (as catalogueOf101 opens it) and its card named card: the screen the card opens. */
    private <T extends Activity> T visitCard(String card, Class<T> screen) throws Exception {
        CustomerModel customer = new CustomerModel();
        customer.setCust_id(101);
        customer.setAccount_id(101);
        customer.setCust_name("Anita Stores");
        customer.setCust_type_id(1);
        Activity visit = Robolectric.buildActivity(VisitInMenuActivity.class, new Intent(app, VisitInMenuActivity.class).putExtra("model", customer)
                .putExtra("customerId", "101").putExtra("cust_sup_type", "customer").putExtra("cust_type_id", "1").putExtra("Visit_in_Type", "visit")).setup().get();
        RecyclerView activities = visit.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> activities.getAdapter() != null && activities.getAdapter().getItemCount() > 0 && !prefs.getString("Visit_in_id", "").isEmpty(), 10000);
        row(activities, R.id.tv_name, card).findViewById(R.id.carview).performClick();
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** Ticks the first product (newest first: Salted Chips 50g) on the free sample screen and goes through its cart to the delivery screen. */
    private FreeSampleDeliveryDetailsActivity freeSampleUpToDelivery() throws Exception {
        NewFreeSampleActivity products = visitCard("Free Sample", NewFreeSampleActivity.class);
        ListView list = products.findViewById(R.id.listview);
        assertEquals(3, list.getAdapter().getCount());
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
    public void aFreeSampleWithoutASupplierIsNotSent() throws Exception {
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
        assertTrue(((ListView) products.findViewById(R.id.listview)).isItemChecked(2));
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

    private ReturnAddProductActivity openReturn() throws Exception {
        ReturnAddProductActivity activity = visitCard("Return", ReturnAddProductActivity.class);
        ListView list = activity.findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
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
    public void aReturnNeedsAReason() throws Exception {
        ReturnAddProductActivity activity = openReturn();
        activity.findViewById(R.id.btn_submit).performClick();
        idle();

        assertNotNull(((EditText) activity.findViewById(R.id.ev_comment)).getError());
        assertTrue(backend.store().table("returns").isEmpty());
    }
}
