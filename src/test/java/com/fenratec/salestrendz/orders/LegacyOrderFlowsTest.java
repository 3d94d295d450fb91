/*
 * Covers the free sample, return and cloned-order flows that run on the older product list at
 * customer 101, signed in as a rep. setUp runs the first sync; lastOrderFromSunil adds a backend
 * order and opens the home so that its customer sync records that order's supplier. Each flow
 * walks from screen to screen by taking the intent the previous screen started and building the
 * next activity from it. Each then checks what the backend store or SQLite received. idle()
 * flushes the main looper after clicks whose work is posted, not awaited.
 */
package com.fenratec.salestrendz.orders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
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
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.ShopActivity;
import com.fenratec.salestrendz.ShopBookCheckOutActivity;
import com.fenratec.salestrendz.ShopBookOrderActivity;
import com.fenratec.salestrendz.ShopBookDeliveryDetailsActivity;
import com.fenratec.salestrendz.ShopBookOrderNewActivity;
import com.fenratec.salestrendz.model.ProductModel;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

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
import java.util.List;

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

    /**
     * Runs before every test; the products every list here shows come from this sync.
     */
    @Before
    public void setUp() throws Exception {
        // the products come with the first sync (product/lists into Table_Product), the customers with the home's sync
        firstSync("9000000004");
    }

    /** An order of customer 101 from Sunil Distributors, then the home, whose customer sync stores that last-order supplier. */
    private MainActivity lastOrderFromSunil() throws Exception {
        // The order matters only through the home's customer sync, which stores its supplier as
        // the customer's last-order supplier.
        repsOrder();
        return home();
    }

    private static void idle() {
        // Runs everything queued on the main looper, so posted work such as a toast or a database
        // write is done before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ticks the first product (newest first: Salted Chips 50g) on the free sample screen of customer 101's visit (from
     * the home) and goes through its cart to the delivery screen.
     */
    private FreeSampleDeliveryDetailsActivity freeSampleUpToDelivery(MainActivity home) throws Exception {
        // The visit's Free Sample card opens the product list, which shows all three products.
        NewFreeSampleActivity products = card(visit(home, "Anita Stores"), "Free Sample", NewFreeSampleActivity.class);
        ListView list = products.findViewById(R.id.listview);
        assertEquals(3, list.getAdapter().getCount());
        // Position 0 is clicked through the list, so its item-click listener ticks that product as
        // a tap would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        products.findViewById(R.id.btn_submit).performClick();

        // The next screen is built from the intent this one started, so its extras pass as in the
        // app.
        Intent cartIntent = shadowOf(products).getNextStartedActivity();
        FreeSampleCheckoutActivity cart = Robolectric.buildActivity(FreeSampleCheckoutActivity.class, cartIntent).setup().get();
        // Only the ticked product reaches the cart.
        assertEquals(1, ((ListView) cart.findViewById(R.id.listview)).getAdapter().getCount());
        cart.findViewById(R.id.btn_submit).performClick();

        Intent deliveryIntent = shadowOf(cart).getNextStartedActivity();
        return Robolectric.buildActivity(FreeSampleDeliveryDetailsActivity.class, deliveryIntent).setup().get();
    }

    @Test
    public void aFreeSampleGoesToTheSupplierOfTheCustomersLastOrderThroughItsCartAndDelivery() throws Exception {
        // The delivery screen comes preset with the supplier of the customer's last order.
        FreeSampleDeliveryDetailsActivity delivery = freeSampleUpToDelivery(lastOrderFromSunil());
        assertEquals("Sunil Distributors", ((TextView) delivery.findViewById(R.id.txt_assign_name)).getText().toString());

        delivery.findViewById(R.id.btn_submit).performClick();

        // The server records the sample for customer 101 and supplier 201, with one unit of the
        // ticked product.
        Backend.waitFor(() -> backend.store().table("free_samples").size() == 1, 15000);
        JsonObject sample = backend.store().table("free_samples").get(0);
        assertEquals("101", sample.get("cust_id").getAsString());
        assertEquals("201", sample.get("sup_assigned_id").getAsString());
        JsonObject line = sample.getAsJsonArray("products").get(0).getAsJsonObject();
        assertEquals("Salted Chips 50g", line.get("prod_name").getAsString());
        assertEquals(1, line.get("qty").getAsInt());
    }

    @Test
    public void aFreeSampleSavedOfflineKeepsOnlyItsTickedProduct() throws Exception {
        FreeSampleDeliveryDetailsActivity delivery = freeSampleUpToDelivery(lastOrderFromSunil());
        // A null active network makes the app see the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        delivery.findViewById(R.id.btn_submit).performClick();
        // The offline save is not awaited, so the looper is flushed first.
        idle();

        DatabaseHandler db = DatabaseHandler.getInstance(app);
        assertEquals(1, db.getAllFreeSample().size());
        // The offline lines are read by the sample's own id; only the ticked product is among
        // them.
        List<ProductModel> lines = db.getOfflineProductsForFreeSample(db.getAllFreeSample().get(0).getFree_sample_id());
        assertEquals(1, lines.size());
        assertEquals("Salted Chips 50g", lines.get(0).getProd_name());
    }

    @Test
    public void aFreeSampleWithoutASupplierIsNotSent() throws Exception {
        // Plain home() without repsOrder leaves customer 101 with no last-order supplier, so the
        // sample is sent without one.
        FreeSampleDeliveryDetailsActivity delivery = freeSampleUpToDelivery(home());

        delivery.findViewById(R.id.btn_submit).performClick();
        idle();

        // The toast carries the server's validation message, and nothing is stored.
        assertEquals("The sup assigned id field is required.", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store().table("free_samples").isEmpty());
    }

    /**
     * Finds the first EditText under a view, depth-first in child order: the view itself if it is
     * one, null when the tree holds none.
     */
    private static EditText firstEditText(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            // Each child is searched in turn, stopping at the first match, so later fields are
            // never reached.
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
        // The shop screen's pager has six pages; its right title button starts the booking screen.
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        assertEquals(6, ((androidx.viewpager.widget.ViewPager) shop.findViewById(R.id.viewpager)).getAdapter().getCount());
        shop.findViewById(R.id.btn_right_title).performClick();

        Intent book = shadowOf(shop).getNextStartedActivity();
        assertEquals(ShopBookOrderActivity.class.getName(), book.getComponent().getClassName());
        ShopBookOrderActivity activity = Robolectric.buildActivity(ShopBookOrderActivity.class, book).setup().get();
        // The booking screen starts the account picker as soon as it is set up, before any product
        // is shown.
        assertEquals(LogNewOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClonedOrderIsBookedThroughTheOlderOrderFlow() throws Exception {
        // This order is the first in the store, so the cloned one lands at index 1.
        lastOrderFromSunil();
        // (its callers, the manager's activity feeds, are reached from no screen of the app)
        ProductModel old = new ProductModel();
        // One old line: product 1 at quantity 5, which the clone should tick.
        old.setProd_id(1);
        old.setProd_no_of_qty(5);
        // The map and the customer type say whom the booking is for, customer 101.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", "101");
        map.put("user_name", "Anita Stores");
        map.put("user_type", "customer");
        Intent intent = new Intent(app, ShopBookOrderNewActivity.class).putExtra("selected_cust_type_id", 1).putExtra("map", map)
                .putExtra("itemslist", new ArrayList<>(Collections.singletonList(old)));
        ShopBookOrderNewActivity products = Robolectric.buildActivity(ShopBookOrderNewActivity.class, intent).setup().get();
        // Product 1 sits at position 2 of the list and comes ticked from the old line.
        assertTrue(((ListView) products.findViewById(R.id.listview)).isItemChecked(2));
        products.findViewById(R.id.btn_submit).performClick();

        ShopBookCheckOutActivity cart = Robolectric.buildActivity(ShopBookCheckOutActivity.class, shadowOf(products).getNextStartedActivity()).setup().get();
        // One line; 100.00 is 5 units of product 1 at 20.00 each.
        assertEquals("1 Items  Total: 100.00", ((TextView) cart.findViewById(R.id.txt_subtitle)).getText().toString());
        cart.findViewById(R.id.btn_submit).performClick();

        ShopBookDeliveryDetailsActivity delivery = Robolectric.buildActivity(ShopBookDeliveryDetailsActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        delivery.findViewById(R.id.btn_submit).performClick();

        // Two orders: the one from lastOrderFromSunil and the cloned one.
        Backend.waitFor(() -> backend.store().table("orders").size() == 2, 15000);
        JsonObject order = backend.store().table("orders").get(1);
        assertEquals(100.0, order.get("total_price").getAsDouble(), 0.001);
        // The cloned quantity of 5 reaches the server unchanged.
        assertEquals(5, order.getAsJsonArray("products").get(0).getAsJsonObject().get("qty").getAsInt());
    }

    private ReturnAddProductActivity openReturn() throws Exception {
        // The visit's Return card opens the return product list.
        ReturnAddProductActivity activity = card(visit(home(), "Anita Stores"), "Return", ReturnAddProductActivity.class);
        ListView list = activity.findViewById(R.id.listview);
        // Position 2 is the returned product; the click opens a dialog asking for the quantity.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        AlertDialog qty = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's field is found by walking its decor view; 4 units are returned.
        firstEditText(qty.getWindow().getDecorView()).setText("4");
        qty.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Flushes the looper so the dialog's result reaches the list before the return is
        // submitted.
        idle();
        return activity;
    }

    @Test
    public void aReturnIsRecordedAndShowsInItsDetails() throws Exception {
        ReturnAddProductActivity activity = openReturn();
        ((EditText) activity.findViewById(R.id.ev_comment)).setText("Damaged packets");
        activity.findViewById(R.id.btn_submit).performClick();

        // The wait ends when the screen finishes; the server's record is read only after that.
        Backend.waitFor(activity::isFinishing, 15000);
        JsonObject ret = backend.store().table("returns").get(0);
        assertEquals("Damaged packets", ret.get("reason").getAsString());
        // The server keeps the typed reason and the 4 units set in openReturn.
        assertEquals(4, ret.getAsJsonArray("products").get(0).getAsJsonObject().get("returns_qty").getAsInt());

        int returnsId = ret.get("returns_id").getAsInt();
        // (its callers, the lead details' and the manager's activity feeds, are reached from no screen of the app)
        Intent intent = new Intent(app, ReturnDetailActivity.class).putExtra("returns_id", returnsId).putExtra("return_name", "Ravi Kumar");
        // Opened by returns_id alone, so the detail has to load the lines stored for that return.
        Activity detail = Robolectric.buildActivity(ReturnDetailActivity.class, intent).setup().get();
        // The row joins the product's name with the 4 returned units.
        assertEquals("Mango Drink 200ml - Qty 4", ((ListView) detail.findViewById(R.id.listview)).getAdapter().getItem(0));
    }

    @Test
    public void aReturnNeedsAReason() throws Exception {
        ReturnAddProductActivity activity = openReturn();
        // Submitted with the comment left empty.
        activity.findViewById(R.id.btn_submit).performClick();
        idle();

        // The empty reason is flagged on its field, and no return reaches the server.
        assertNotNull(((EditText) activity.findViewById(R.id.ev_comment)).getError());
        assertTrue(backend.store().table("returns").isEmpty());
    }
}
