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

import androidx.fragment.app.FragmentActivity;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Fragment.MoreBookOrderFragment;
import com.fenratec.salestrendz.NewOrderHistoryActivity;
import com.fenratec.salestrendz.OrderPlacedDetailActivity;
import com.fenratec.salestrendz.OrderSuppliedHistoryActivity;
import com.fenratec.salestrendz.OrderSupplyCancelActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.AddData;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.orderbooking.model.Model_Add_Cart;
import com.fenratec.salestrendz.orderbooking.OrderCheckOutActivity;
import com.fenratec.salestrendz.orderbooking.OrderPlaceDetailsNewActivity;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * I1 and I3: the order list (MORE → Orders, the account hubs' ORDERS tab) pulls the orders from the server into
 * SQLite and shows them; its status actions and the cancel screen change an order on the server and locally.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {com.fenratec.salestrendz.testutil.RealTabHost.class, com.fenratec.salestrendz.testutil.RealTabHost.RealTabSpec.class})
public class OrderListTest extends OrdersTestBase {

    private int ordId;

    @Before
    public void setUp() throws Exception {
        signIn("9000000004");
        // an order placed by the checkout for customer 101: 3 x variant 21 at 17.00
        HashMap<String, String> params = new HashMap<>();
        params.put("ord_id", "new");
        params.put("buyer_account_id", "101");
        params.put("seller_account_id", "201");
        params.put("comp_id", "1");
        params.put("org_id", "1");
        params.put("logged_in_userid", "4");
        params.put("status", "Placed");
        params.put("products[0][prod_variant_id]", "21");
        params.put("products[0][qty]", "3");
        params.put("products[0][prod_price]", "17.0");
        JSONObject placed = new JSONObject(WebAccess.addOrderWithoutImages(token, params));
        ordId = placed.getJSONObject("response").getInt("result");
    }

    private MoreBookOrderFragment openOrderList() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MoreBookOrderFragment fragment = new MoreBookOrderFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // pull to refresh
        fragment.onRefresh();
        ListView list = fragment.getView().findViewById(R.id.listview);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 1, 15000);
        return fragment;
    }

    private String localStatus() {
        return DatabaseHandler.getInstance(RuntimeEnvironment.getApplication()).getOrderDetails(ordId).getOrder_status_name();
    }

    @Test
    public void listsTheServersOrderAndConfirmsIt() throws Exception {
        MoreBookOrderFragment fragment = openOrderList();
        assertEquals(1, ((ListView) fragment.getView().findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals("Placed", localStatus());

        fragment.changeOrderStatus(ordId, "Confirmed", 0);

        Backend.waitFor(() -> "Confirmed".equals(localStatus()), 15000);
        assertEquals("Confirmed", backend.store().find("orders", "ord_id", ordId).get("status").getAsString());
    }

    @Test
    public void anOrderOpensItsDetailsWithItsTrackerHistory() throws Exception {
        MoreBookOrderFragment fragment = openOrderList();
        ListView list = fragment.getView().findViewById(R.id.listview);
        list.performItemClick(null, 0, 0);
        Intent details = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(ordId, details.getIntExtra("order_id", 0));

        OrderPlaceDetailsNewActivity activity = Robolectric.buildActivity(OrderPlaceDetailsNewActivity.class, details).setup().get();
        assertEquals("Anita Stores", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // the line's tax: 12% on 3 x 17.00
        String tax = ((TextView) activity.findViewById(R.id.tv_sGst)).getText().toString();
        assertTrue(tax, tax.contains("12.0% on") && tax.contains("51.00 =") && tax.contains("6.12"));
        activity.findViewById(R.id.ll2).performClick();
        RecyclerView history = activity.findViewById(R.id.right_drawer).findViewById(R.id.Recyview);
        assertEquals(1, history.getAdapter().getItemCount());
    }

    @Test
    public void anOrderPlacedAtAVisitIsRepeatedIntoTheCartAndPlacedAgain() throws Exception {
        // this test's order is placed through the visit's Order card
        backend.store().table("orders").clear();
        syncMasters();
        syncAccounts();
        home();
        ProductListActivity catalogue = catalogueOf101();
        tick(catalogue, "Lemon Soda 300ml", "3");
        place(checkout(catalogue, 1));
        Backend.waitFor(() -> frame() && backend.store().table("orders").size() == 1, 15000);
        int placed = backend.store().table("orders").get(0).get("ord_id").getAsInt();
        Backend.waitFor(() -> frame() && DatabaseHandler.getInstance(app).getOrderDetails(placed) != null, 15000);

        // the order list's row: its swipe menu opens the order's actions; Repeat
        SwipeMenuListView list = openOrderList().getView().findViewById(R.id.listview);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.smoothOpenMenu(0);
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        ((ViewGroup) row.getChildAt(row.getChildCount() - 1)).getChildAt(0).performClick();
        list.getRootView().findViewById(R.id.rel_clone).performClick();

        Intent intent = started(ProductListActivity.class);
        assertEquals("clone", intent.getStringExtra("act_come_type"));
        List<Model_Add_Cart> cart = DatabaseHandler.getInstance(app).getOrderCartrList("customer", 101, 101);
        assertEquals(1, cart.size());
        assertEquals(21, cart.get(0).getVariant_id());
        assertEquals(3, cart.get(0).getQty());
        place(checkout(Robolectric.buildActivity(ProductListActivity.class, intent).setup().get(), 1));
        Backend.waitFor(() -> frame() && backend.store().table("orders").size() == 2, 15000);
        JsonObject repeated = backend.store().table("orders").get(1);
        assertEquals(3, repeated.getAsJsonArray("products").get(0).getAsJsonObject().get("qty").getAsInt());
        assertEquals(51.0, repeated.get("total_price").getAsDouble(), 0.001);
    }

    /** Picks the supplier at the checkout and places the order. */
    private static void place(OrderCheckOutActivity checkout) {
        pickSupplier(checkout, "Sunil Distributors");
        checkout.findViewById(R.id.linear_confirmOrder).performClick();
    }

    @Test
    public void theInvoiceIsDownloadedAndShared() throws Exception {
        openOrderList();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent details = new Intent(RuntimeEnvironment.getApplication(), OrderPlaceDetailsNewActivity.class).putExtra("order_id", ordId);
        OrderPlaceDetailsNewActivity activity = Robolectric.buildActivity(OrderPlaceDetailsNewActivity.class, details).setup().get();

        // the Invoice item of the detail's menu
        activity.checkPermission(1);

        Intent[] share = new Intent[1];
        // (the screen asks for the storage permissions again first)
        Backend.waitFor(() -> (share[0] = shadowOf(activity).getNextStartedActivity()) != null && Intent.ACTION_SEND.equals(share[0].getAction()), 15000);
        assertEquals(Intent.ACTION_SEND, share[0].getAction());
        assertEquals("application/pdf", share[0].getType());
        android.net.Uri uri = share[0].getParcelableExtra(Intent.EXTRA_STREAM);
        try (java.io.InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertEquals("%PDF", new String(in.readNBytes(4), java.nio.charset.StandardCharsets.US_ASCII));
        }
    }

    @Test
    public void theOrderHistoryOfAnActivityFeedListsTheOrdersSteps() throws Exception {
        MoreBookOrderFragment fragment = openOrderList();
        fragment.changeOrderStatus(ordId, "Confirmed", 0);
        Backend.waitFor(() -> "Confirmed".equals(localStatus()), 15000);

        // a lead's or manager's activity feed opens the order's history
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewOrderHistoryActivity.class).putExtra("order_id", ordId);
        NewOrderHistoryActivity activity = Robolectric.buildActivity(NewOrderHistoryActivity.class, intent).setup().get();

        assertEquals("Order #1", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        ListView steps = activity.findViewById(R.id.listview);
        assertEquals(2, steps.getAdapter().getCount());
        assertTrue(((String) steps.getAdapter().getItem(0)).startsWith("Confirmed"));
    }

    @Test
    public void aCancelledOrderKeepsItsStatusAndShowsTheServersMessage() throws Exception {
        MoreBookOrderFragment fragment = openOrderList();
        JsonObject order = backend.store().find("orders", "ord_id", ordId);
        order.addProperty("status", "Cancelled");

        fragment.changeOrderStatus(ordId, "Confirmed", 0);

        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 15000);
        assertEquals("Order is already Cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals("Placed", localStatus());
        assertEquals("Cancelled", order.get("status").getAsString());
    }

    /** The order as the checkout fetches it back into SQLite. */
    private void storeOrder() {
        AddData.addOrderfun(WebAccess.executeGetRequest("order/edit/form?comp_id=1&logged_in_userid=4&ord_id=" + ordId, token),
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()),
                DatabaseHandler.getInstance(RuntimeEnvironment.getApplication()), RuntimeEnvironment.getApplication());
    }

    @Test
    public void theOlderPlacedOrderScreenShowsTheOrdersLinesAndTotals() {
        storeOrder();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPlacedDetailActivity.class).putExtra("order_id", ordId);
        OrderPlacedDetailActivity activity = Robolectric.buildActivity(OrderPlacedDetailActivity.class, intent).setup().get();

        assertEquals("Order # 1", ((TextView) activity.findViewById(R.id.tv_subtitle)).getText().toString());
        ListView lines = activity.findViewById(R.id.listview_order_supplied_history);
        View row = lines.getAdapter().getView(0, null, lines);
        assertEquals("Lemon Soda 300ml 300ml", ((TextView) row.findViewById(R.id.txt_product_name)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.txt_unit)).getText().toString());
        // 3 x 17.00 and 12% GST
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals(Utils.getFormattedCurrencyString(prefs, 57.12), ((TextView) activity.findViewById(R.id.txt_supplied_history_total_cost_value)).getText().toString());
    }

    @Test
    public void theOlderSuppliedHistoryShowsSuppliedAgainstOrderedQuantities() {
        storeOrder();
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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSupplyCancelActivity.class)
                .putExtra("order_id", ordId).putExtra("comp_order_id", 1);
        OrderSupplyCancelActivity activity = Robolectric.buildActivity(OrderSupplyCancelActivity.class, intent).setup().get();
        EditText reason = activity.findViewById(R.id.ev_comment);

        activity.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(reason.getError());
        assertEquals("Placed", backend.store().find("orders", "ord_id", ordId).get("status").getAsString());

        reason.setText("Customer closed the shop");
        activity.findViewById(R.id.btn_submit).performClick();

        Backend.waitFor(activity::isFinishing, 15000);
        JsonObject order = backend.store().find("orders", "ord_id", ordId);
        assertEquals("Cancelled", order.get("status").getAsString());
        // the server's tracking step, with the reason, is kept for the order's history
        assertTrue(DatabaseHandler.getInstance(activity).getOrderTrackerHistory(ordId).get(0).getStatement().contains("Customer closed the shop"));
    }

    @Test
    public void theCancelScreenOfflineSendsNothing() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSupplyCancelActivity.class).putExtra("order_id", ordId);
        OrderSupplyCancelActivity activity = Robolectric.buildActivity(OrderSupplyCancelActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.ev_comment)).setText("Duplicate order");

        activity.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("Placed", backend.store().find("orders", "ord_id", ordId).get("status").getAsString());
    }
}
