/*
 * Robolectric tests drive the admin's order list, the order details, the cancel screen and two
 * older order screens against a local backend whose store holds orders as JSON objects. setUp
 * syncs a seeded user's home and then creates one rep's order, and the tests work on that order's
 * id. Most screens are reached through chained helpers: home, the order list tab, a row, the
 * details, then the details' menu. A change to one entry point therefore moves every helper below
 * it. Assertions compare the server store's order with the local database row read through
 * DatabaseHandler, and the asynchronous steps are waited for with Backend.waitFor and a timeout.
 */
package com.fenratec.salestrendz.orders;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Fragment.MoreBookOrderFragment;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.NewOrderHistoryActivity;
import com.fenratec.salestrendz.OrderPlacedDetailActivity;
import com.fenratec.salestrendz.OrderSuppliedHistoryActivity;
import com.fenratec.salestrendz.OrderSupplyCancelActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.orderbooking.model.Model_Add_Cart;
import com.fenratec.salestrendz.orderbooking.OrderCheckOutActivity;
import com.fenratec.salestrendz.orderbooking.OrderPlaceDetailsNewActivity;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * I1 to I4: the admin's order list (the staff home's More, "Orders") shows the orders the home synced from the server;
 * its status actions change an order on the server and locally; a row opens the order's details, whose menu shares the
 * invoice and opens the cancel screen, which cancels the order on the server.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {com.fenratec.salestrendz.testutil.RealTabHost.class, com.fenratec.salestrendz.testutil.RealTabHost.RealTabSpec.class})
public class OrderListTest extends OrdersTestBase {

    // This is the id of the order created in setUp; store lookups, database reads and intent
    // checks all use it.
    private int ordId;

    @Before
    public void setUp() throws Exception {
        firstSync("9000000002");
        // The order is created after the first sync, so it reaches the local database only when a
        // test opens the order list through orderList(home(), 1).
        ordId = repsOrder();
    }

    private String localStatus() {
        // The status is read from the local database rather than the server store, so the two
        // sides can be compared after a status action.
        return DatabaseHandler.getInstance(RuntimeEnvironment.getApplication()).getOrderDetails(ordId).getOrder_status_name();
    }

    /** The order row's status label: "Confirm order" of the sheet it opens. */
    private static void confirm(MoreBookOrderFragment list) throws Exception {
        ListView orders = list.getView().findViewById(R.id.listview);
        // rowOf yields an adapter position, and ListView keeps children only for visible rows, so
        // subtracting the first visible position gives the child index.
        int at = rowOf(orders, "Anita Stores");
        orders.getChildAt(at - orders.getFirstVisiblePosition()).findViewById(R.id.txt_order_status).performClick();
        // The confirm option is looked up from the root view, not the fragment's view, because it
        // lies outside the list fragment's own layout.
        list.getView().getRootView().findViewById(R.id.rel_confirm_order).performClick();
    }

    /** The order's details, as its row in the home's order list opens them. */
    private OrderPlaceDetailsNewActivity details() throws Exception {
        // Tab 1 of the home's order list is where the rep's order from setUp appears.
        return details(orderList(home(), 1));
    }

    private static OrderPlaceDetailsNewActivity details(MoreBookOrderFragment list) throws Exception {
        OrderPlaceDetailsNewActivity details = tapRow(list, "Anita Stores", OrderPlaceDetailsNewActivity.class);
        // The details screen sets its lines adapter only after loading, so callers get the
        // activity once that adapter is non-null.
        Backend.waitFor(() -> frame() && ((RecyclerView) details.findViewById(R.id.recyview)).getAdapter() != null, 15000);
        return details;
    }

    /** The cancel screen, as the details' menu ("Cancel order") opens it. */
    private OrderSupplyCancelActivity cancelScreen() throws Exception {
        return cancelScreen(orderList(home(), 1));
    }

    private static OrderSupplyCancelActivity cancelScreen(MoreBookOrderFragment list) throws Exception {
        OrderPlaceDetailsNewActivity details = details(list);
        details.findViewById(R.id.textViewOptions).performClick();
        popupItem(details, "Cancel order");
        // opened returns the cancel screen started by the menu item, so callers work on the real
        // instance.
        return opened(OrderSupplyCancelActivity.class);
    }

    @Test
    public void listsTheServersOrderAndConfirmsIt() throws Exception {
        MoreBookOrderFragment list = orderList(home(), 1);
        // Before the action the local copy is still "Placed"; this baseline shows the later
        // "Confirmed" came from the confirm action.
        assertEquals("Placed", localStatus());

        confirm(list);

        // The local status is waited for first and the server checked after, so a confirmation
        // written only on one side fails the test.
        Backend.waitFor(() -> "Confirmed".equals(localStatus()), 15000);
        assertEquals("Confirmed", backend.store().find("orders", "ord_id", ordId).get("status").getAsString());
    }

    @Test
    public void anOrderOpensItsDetailsWithItsTrackerHistory() throws Exception {
        OrderPlaceDetailsNewActivity activity = details();
        // The row passes the order id as the "order_id" extra, and 0 would mean it was missing.
        assertEquals(ordId, activity.getIntent().getIntExtra("order_id", 0));
        assertEquals("Anita Stores", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // the line's tax: 12% on 3 x 17.00
        String tax = ((TextView) activity.findViewById(R.id.tv_sGst)).getText().toString();
        // 3 units at 17.00 give 51.00, and 12% of that is 6.12; only these pieces are matched, so
        // the wording around them may change.
        assertTrue(tax, tax.contains("12.0% on") && tax.contains("51.00 =") && tax.contains("6.12"));
        // Tapping ll2 opens the right drawer holding the tracker history; a new order has one
        // step.
        activity.findViewById(R.id.ll2).performClick();
        RecyclerView history = activity.findViewById(R.id.right_drawer).findViewById(R.id.Recyview);
        assertEquals(1, history.getAdapter().getItemCount());
    }

    @Test
    public void aLineOfDecimalWeightSharedWithASubDealerOpensItsSubDealers() throws Exception {
        // the server's line weighs 0.5 kg a unit, and its 3 units go to sub-dealer Balaji Provisions
        JsonObject order = backend.store().find("orders", "ord_id", ordId);
        // The stored order is changed in place: the first line gets a weight of 0.5 and a
        // sub-dealer entry is added for that product variant and its 3 units.
        order.getAsJsonArray("products").get(0).getAsJsonObject().addProperty("weight", "0.5");
        order.getAsJsonArray("sub_dealer_details").add(com.google.gson.JsonParser.parseString("{\"order_subdealer_id\":1,\"order_id\":" + ordId
                + ",\"account_id\":102,\"cust_id\":102,\"cust_name\":\"Balaji Provisions\",\"product_id\":2,\"product_variant_id\":21,\"qty\":3,\"delivery_priority\":0}"));
        backend.store().touch(order);
        OrderPlaceDetailsNewActivity details = details();
        RecyclerView lines = details.findViewById(R.id.recyview);
        // Exactly one line is expected, so the added sub-dealer entry must not show up as a second
        // line.
        Backend.waitFor(() -> frame() && lines.getAdapter().getItemCount() == 1, 15000);

        View line = row(lines, 0);
        // A decimal weight shows the second unit as "Tonnes", and that unit's cell is what opens
        // the sub-dealers list.
        assertEquals("Tonnes", ((TextView) line.findViewById(R.id.tv_title_unit_second)).getText().toString());
        line.findViewById(R.id.rel_tonnes).performClick();
        opened(com.fenratec.salestrendz.orderbooking.SubDealersListActivity.class);
    }

    @Test
    public void anOrderPlacedAtAVisitIsRepeatedIntoTheCartAndPlacedAgain() throws Exception {
        // this test's order is placed through the visit's Order card
        backend.store().table("orders").clear();
        ProductListActivity catalogue = catalogueOf101();
        tick(catalogue, "Lemon Soda 300ml", "3");
        place(checkout(catalogue, 1));
        Backend.waitFor(() -> frame() && backend.store().table("orders").size() == 1, 15000);

        // the order list's row: its swipe menu opens the order's actions; Repeat
        MoreBookOrderFragment fragment = orderList(home(), 1);
        SwipeMenuListView list = fragment.getView().findViewById(R.id.listview);
        int at = rowOf(list, "Anita Stores");
        // The swipe menu is opened programmatically; its view is the row's last child, and that
        // view's first child is the action that opens the sheet holding rel_clone.
        list.smoothOpenMenu(at);
        ViewGroup row = (ViewGroup) list.getChildAt(at - list.getFirstVisiblePosition());
        ((ViewGroup) row.getChildAt(row.getChildCount() - 1)).getChildAt(0).performClick();
        list.getRootView().findViewById(R.id.rel_clone).performClick();

        Intent intent = started(ProductListActivity.class);
        assertEquals("clone", intent.getStringExtra("act_come_type"));
        // Repeating fills the local cart for customer 101 with the original line: variant 21 and
        // quantity 3.
        List<Model_Add_Cart> cart = DatabaseHandler.getInstance(app).getOrderCartrList("customer", 101, 101);
        assertEquals(1, cart.size());
        assertEquals(21, cart.get(0).getVariant_id());
        assertEquals(3, cart.get(0).getQty());
        // The repeated order is placed from a product list built with the started intent, the same
        // way the app would start it.
        place(checkout(Robolectric.buildActivity(ProductListActivity.class, intent).setup().get(), 1));
        Backend.waitFor(() -> frame() && backend.store().table("orders").size() == 2, 15000);
        JsonObject repeated = backend.store().table("orders").get(1);
        assertEquals(3, repeated.getAsJsonArray("products").get(0).getAsJsonObject().get("qty").getAsInt());
        // 3 units at 17.0 give 51.0, so total_price holds the amount before tax; the older screens
        // below show 57.12 with the 12% added.
        assertEquals(51.0, repeated.get("total_price").getAsDouble(), 0.001);
    }

    /** I1: a dealer's order, repeated from its row's swipe menu, fills the cart for that dealer. */
    @Test
    public void aDealersOrderIsRepeatedIntoTheDealersCart() throws Exception {
        // Tab 2 is opened here instead of 1, because it lists this dealer's order.
        int dealersOrder = backend.repsOrder(202, 201, new String[]{"21", "2", "17.0"});
        MoreBookOrderFragment fragment = orderList(home(), 2);
        SwipeMenuListView list = fragment.getView().findViewById(R.id.listview);
        int at = rowOf(list, "Metro Supply Co");
        list.smoothOpenMenu(at);
        ViewGroup row = (ViewGroup) list.getChildAt(at - list.getFirstVisiblePosition());
        ((ViewGroup) row.getChildAt(row.getChildCount() - 1)).getChildAt(0).performClick();
        list.getRootView().findViewById(R.id.rel_clone).performClick();

        Intent intent = started(ProductListActivity.class);
        // The dealer's id travels as text in the "map" extra, so the string "202" is compared, not
        // the number.
        assertEquals("202", ((java.util.HashMap<?, ?>) intent.getSerializableExtra("map")).get("user_id"));
        DatabaseHandler db = DatabaseHandler.getInstance(app);
        // The dealer's cart is keyed by "supplier", the dealer id and the order's account id,
        // which is read from the local copy of the order.
        List<Model_Add_Cart> cart = db.getOrderCartrList("supplier", 202, db.getOrderDetails(dealersOrder).getAccount_id());
        assertEquals(1, cart.size());
        assertEquals(202, cart.get(0).getSup_id());
    }

    /** Picks the supplier at the checkout and places the order. */
    private static void place(OrderCheckOutActivity checkout) {
        pickSupplier(checkout, "Sunil Distributors");
        checkout.findViewById(R.id.linear_confirmOrder).performClick();
    }

    @Test
    public void theInvoiceIsDownloadedAndShared() throws Exception {
        // The camera and storage permissions are granted first, so the share flow is not stopped
        // at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OrderPlaceDetailsNewActivity activity = details();

        activity.findViewById(R.id.textViewOptions).performClick();
        popupItem(activity, "Share Invoice PDF");

        Intent[] share = new Intent[1];
        // (the screen asks for the storage permissions again first)
        Backend.waitFor(() -> (share[0] = shadowOf(activity).getNextStartedActivity()) != null && Intent.ACTION_SEND.equals(share[0].getAction()), 15000);
        assertEquals("application/pdf", share[0].getType());
        android.net.Uri uri = share[0].getParcelableExtra(Intent.EXTRA_STREAM);
        try (java.io.InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // A PDF file begins with the bytes "%PDF", so reading four bytes shows the shared file
            // is a real PDF and not an empty or text file.
            assertEquals("%PDF", new String(in.readNBytes(4), java.nio.charset.StandardCharsets.US_ASCII));
        }
    }

    @Test
    public void theOrderHistoryOfAnActivityFeedListsTheOrdersSteps() throws Exception {
        // The order is confirmed first so its history holds two steps, placed and confirmed.
        confirm(orderList(home(), 1));
        Backend.waitFor(() -> "Confirmed".equals(localStatus()), 15000);

        // (its callers, the lead details' and the manager's activity feeds, are reached from no screen of the app)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewOrderHistoryActivity.class).putExtra("order_id", ordId);
        NewOrderHistoryActivity activity = Robolectric.buildActivity(NewOrderHistoryActivity.class, intent).setup().get();

        assertEquals("Order #1", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        ListView steps = activity.findViewById(R.id.listview);
        assertEquals(2, steps.getAdapter().getCount());
        // The first entry starts with "Confirmed", so the steps are listed newest first.
        assertTrue(((String) steps.getAdapter().getItem(0)).startsWith("Confirmed"));
    }

    @Test
    public void aCancelledOrderKeepsItsStatusAndShowsTheServersMessage() throws Exception {
        MoreBookOrderFragment list = orderList(home(), 1);
        JsonObject order = backend.store().find("orders", "ord_id", ordId);
        // Only the server's copy is set to Cancelled; the local row stays "Placed", so the confirm
        // is sent and the server refuses it.
        order.addProperty("status", "Cancelled");

        confirm(list);

        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 15000);
        assertEquals("Order is already Cancelled", ShadowToast.getTextOfLatestToast());
        // After the refusal both sides keep their own status: the local row is not set to
        // Confirmed, and the server's Cancelled is not overwritten.
        assertEquals("Placed", localStatus());
        assertEquals("Cancelled", order.get("status").getAsString());
    }

    // The two older order screens below are started by no screen of the app: they open on the order the home synced.

    @Test
    public void theOlderPlacedOrderScreenShowsTheOrdersLinesAndTotals() throws Exception {
        // The list is opened only so the home syncs the order into the local database that the
        // older screen reads.
        orderList(home(), 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPlacedDetailActivity.class).putExtra("order_id", ordId);
        OrderPlacedDetailActivity activity = Robolectric.buildActivity(OrderPlacedDetailActivity.class, intent).setup().get();

        assertEquals("Order # 1", ((TextView) activity.findViewById(R.id.tv_subtitle)).getText().toString());
        ListView lines = activity.findViewById(R.id.listview_order_supplied_history);
        // The row is built directly with getView(0, null, lines), so no layout pass is needed to
        // reach it.
        View row = lines.getAdapter().getView(0, null, lines);
        assertEquals("Lemon Soda 300ml 300ml", ((TextView) row.findViewById(R.id.txt_product_name)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.txt_unit)).getText().toString());
        // 3 x 17.00 and 12% GST
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // 51.00 plus 12% GST of 6.12 gives 57.12, which is formatted with the same preferences the
        // screen uses.
        assertEquals(Utils.getFormattedCurrencyString(prefs, 57.12), ((TextView) activity.findViewById(R.id.txt_supplied_history_total_cost_value)).getText().toString());
    }

    @Test
    public void theOlderSuppliedHistoryShowsSuppliedAgainstOrderedQuantities() throws Exception {
        orderList(home(), 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSuppliedHistoryActivity.class).putExtra("order_id", ordId);
        OrderSuppliedHistoryActivity activity = Robolectric.buildActivity(OrderSuppliedHistoryActivity.class, intent).setup().get();

        ListView lines = activity.findViewById(R.id.listview_order_supplied_history);
        View row = lines.getAdapter().getView(0, null, lines);
        // none of the 3 units supplied yet
        assertEquals("0 / 3", ((TextView) row.findViewById(R.id.txt_unit)).getText().toString());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals(Utils.getFormattedCurrencyString(prefs, 57.12), ((TextView) activity.findViewById(R.id.txt_supplied_history_total_cost_value)).getText().toString());
    }

    @Test
    public void theCancelScreenNeedsAReasonThenCancelsTheOrder() throws Exception {
        OrderSupplyCancelActivity activity = cancelScreen();
        EditText reason = activity.findViewById(R.id.ev_comment);

        // A submit with an empty reason should only set an error on the field; the server's status
        // below must stay "Placed".
        activity.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(reason.getError());
        assertEquals("Placed", backend.store().find("orders", "ord_id", ordId).get("status").getAsString());

        reason.setText("Customer closed the shop");
        activity.findViewById(R.id.btn_submit).performClick();

        // The screen finishes once the server has answered, so the store is checked only after
        // that.
        Backend.waitFor(activity::isFinishing, 15000);
        JsonObject order = backend.store().find("orders", "ord_id", ordId);
        assertEquals("Cancelled", order.get("status").getAsString());
        // the server's tracking step, with the reason, is kept for the order's history
        assertTrue(DatabaseHandler.getInstance(activity).getOrderTrackerHistory(ordId).get(0).getStatement().contains("Customer closed the shop"));
    }

    /** I1: back on the home from the cancel screen (paused under it), and after the filter's Reset tapped twice, the list shows the order once. */
    @Test
    public void backFromTheCancelScreenTheListShowsTheOrderOnce() throws Exception {
        // The home gets its own controller so it can be paused and resumed while the cancel screen
        // is on top.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MoreBookOrderFragment list = orderList(home.get(), 1);
        OrderSupplyCancelActivity cancel = cancelScreen(list);
        ((EditText) cancel.findViewById(R.id.ev_comment)).setText("Customer closed the shop");
        cancel.findViewById(R.id.btn_submit).performClick();
        Backend.waitFor(cancel::isFinishing, 15000);

        // Pausing and resuming brings the home back as returning from the cancel screen does,
        // which makes the list load again.
        home.pause().resume();
        assertOnce(list);
        list.getView().findViewById(R.id.ll_right_title).performClick();
        // Reset is tapped twice, and each tap may load the list again; the order must still appear
        // only once.
        list.getView().findViewById(R.id.txt_reset).performClick();
        list.getView().findViewById(R.id.txt_reset).performClick();
        assertOnce(list);
    }

    /** The list's rows for the next two seconds (its loads done): the one order, never more. */
    private static void assertOnce(MoreBookOrderFragment list) {
        ListView orders = list.getView().findViewById(R.id.listview);
        int most = 0;
        // The adapter count is sampled for two seconds and the highest value kept, so a duplicate
        // row that shows up briefly and then goes away still fails the test.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; frame()) {
            most = Math.max(most, orders.getAdapter().getCount());
        }
        assertEquals(1, most);
        assertEquals(1, orders.getAdapter().getCount());
    }

    @Test
    public void theCancelScreenOfflineSendsNothing() throws Exception {
        OrderSupplyCancelActivity activity = cancelScreen();
        // Clearing the active network makes the app see no connection before the reason is entered
        // and submitted.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        ((EditText) activity.findViewById(R.id.ev_comment)).setText("Duplicate order");

        activity.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Offline, the screen stays open and the server's order keeps its "Placed" status, so
        // nothing was sent.
        assertEquals("Placed", backend.store().find("orders", "ord_id", ordId).get("status").getAsString());
    }
}
