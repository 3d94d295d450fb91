/*
 * Drives the order-booking screens end to end under Robolectric against the test backend. Each
 * test signs in as rep 9000000004, syncs, opens customer 101's catalogue and ticks products with
 * quantities, then checks the SQLite cart, a checkout screen or the order stored on the backend.
 * Tests that change backend data (a case size, a weight, a price slab, a scheme) do it after
 * sign-in and before the sync, or before a refresh or push, so the app pulls the changed rows.
 * Asynchronous results are awaited with Backend.waitFor; each condition calls frame() first and
 * then reads state, under a timeout in milliseconds.
 */
package com.fenratec.salestrendz.orders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Firebase.MyFirebaseMessagingService;
import com.fenratec.salestrendz.ProductDetailsActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.orderbooking.SubDealersListActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.fenratec.salestrendz.orderbooking.OrderCheckOutActivity;
import com.fenratec.salestrendz.orderbooking.model.Model_Add_Cart;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H1 and H2: a rep visits customer 101 and the visit's Order card opens the account's catalogue (loaded from the
 * server into SQLite, priced from the account's price list); ticked products go into the cart; the cart opens the
 * checkout, where the supplier is picked and the order is placed on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest extends OrdersTestBase {

    /** The rep's first sync, then customer 101's visit and its Order card: the catalogue. */
    private ProductListActivity orderCatalogue() throws Exception {
        // Sign-in and first sync with no backend changes; tests that must alter data first call
        // signIn, syncMasters and syncAccounts themselves instead.
        firstSync("9000000004");
        return catalogueOf101();
    }

    @Test
    public void twoLinesGoFromTheVisitsOrderCardToTheCheckoutAndReachTheServer() throws Exception {
        ProductListActivity catalogue = orderCatalogue();
        tick(catalogue, "Mango Drink 200ml", "2");
        tick(catalogue, "Lemon Soda 300ml", "3");

        // The cart is read back from SQLite for the customer type and id 101. Two ticked products
        // give two rows, and the check below does not rely on their order: it takes the price from
        // whichever row is variant 11.
        List<Model_Add_Cart> cart = db.getOrderCartrList("customer", 101, 101);
        assertEquals(2, cart.size());
        // the account's price list sells variant 11 at 19.00 (the variant's own price is 20.00)
        assertEquals(19.0, cart.get(0).getVariant_id() == 11 ? cart.get(0).getPrice() : cart.get(1).getPrice(), 0.001);

        // The second argument is the number of ticked lines here, two; the single-line tests pass
        // 1.
        OrderCheckOutActivity checkout = checkout(catalogue, 2);
        pickSupplier(checkout, "Sunil Distributors");
        // The picked supplier's name must show on the checkout before the order is confirmed.
        assertEquals("Sunil Distributors", ((TextView) checkout.findViewById(R.id.txt_assign_name)).getText().toString());
        checkout.findViewById(R.id.linear_confirmOrder).performClick();

        // The order is placed asynchronously, so the test waits up to 15 seconds for exactly one
        // row in the backend's orders table.
        Backend.waitFor(() -> frame() && backend.store().table("orders").size() == 1, 15000);
        JsonObject order = backend.store().table("orders").get(0);
        assertEquals(101, order.get("buyer_account_id").getAsInt());
        // Customer 101 is the buyer and the supplier picked above is sent as seller account 201.
        assertEquals(201, order.get("seller_account_id").getAsInt());
        JsonArray lines = order.getAsJsonArray("products");
        assertEquals(2, lines.size());
        // 2 + 3 ticked units.
        assertEquals(5, order.get("total_qty").getAsInt());
        // 2 x 19.00 + 3 x 17.00
        assertEquals(89.0, order.get("total_price").getAsDouble(), 0.001);
        // the placed order is fetched back into SQLite
        int ordId = order.get("ord_id").getAsInt();
        // The ord_id assigned by the backend is used to wait until the same order is readable from
        // SQLite, and its stored total must match the server's 89.00.
        Backend.waitFor(() -> frame() && db.getOrderDetails(ordId) != null, 15000);
        assertEquals(89.0, db.getOrderDetails(ordId).getTotal_amount(), 0.001);
    }

    @Test
    public void aLineSharedAmongSubDealersCarriesTheSumOfItsShares() throws Exception {
        ProductListActivity catalogue = orderCatalogue();
        // Four units are ticked, but the shares given below replace that quantity on the line.
        tick(catalogue, "Lemon Soda 300ml", "4");
        // the line's product screen, its "Sub Dealers" label: 2 units for one sub-dealer, 3 for another
        row(catalogue.findViewById(R.id.recyView), R.id.txt_title, "Lemon Soda 300ml").findViewById(R.id.rel1).performClick();
        // The product screen is built from the Intent that started(...) returns for it.
        ActivityController<ProductDetailsActivity> details = Robolectric.buildActivity(ProductDetailsActivity.class, started(ProductDetailsActivity.class)).setup();
        details.get().findViewById(R.id.tv_subDealers).performClick();
        SubDealersListActivity dealers = Robolectric.buildActivity(SubDealersListActivity.class, started(SubDealersListActivity.class)).setup().get();
        RecyclerView list = dealers.findViewById(R.id.recyview);
        // The list is ready once its adapter shows the three sub-dealers.
        Backend.waitFor(() -> frame() && list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 10000);
        ((TextView) row(list, R.id.tv_name, "City Wholesale Mart").findViewById(R.id.txt_selling_price)).setText("2");
        ((TextView) row(list, R.id.tv_name, "Balaji Provisions").findViewById(R.id.txt_selling_price)).setText("3");
        // Both shares must be in SQLite before the list's confirm card is pressed, or the confirm
        // would run on a partial set.
        Backend.waitFor(() -> frame() && db.getSubDealerOrder(prefs.getString("USER_ID", ""), "1", 21, 101, 2).size() == 2, 10000);
        dealers.findViewById(R.id.linear_cardView).performClick();
        // The pause and resume replay the product screen coming back to the foreground after the
        // list closes, before it is backed out of.
        details.pause().resume();
        details.get().onBackPressed();

        OrderCheckOutActivity checkout = checkout(catalogue, 1);
        pickSupplier(checkout, "Sunil Distributors");
        checkout.findViewById(R.id.linear_confirmOrder).performClick();

        Backend.waitFor(() -> frame() && backend.store().table("orders").size() == 1, 15000);
        JsonObject order = backend.store().table("orders").get(0);
        // 2 + 3 shares, not the 4 ticked units.
        assertEquals(5, order.getAsJsonArray("products").get(0).getAsJsonObject().get("qty").getAsInt());
        // 5 x 17.00 for Lemon Soda 300ml.
        assertEquals(85.0, order.get("total_price").getAsDouble(), 0.001);
    }

    @Test
    public void aLineWithACaseKeepsItsQuantityWhenItsProductScreenOpens() throws Exception {
        signIn("9000000004");
        // the price list packs variant 11 in cases of 24
        backend.store().find("pricelist_products", "pp_product_variant_id", 11).addProperty("qty_in_cases", 24);
        // Runs only after the case size is set on the backend, so the synced price list carries it
        // into SQLite.
        syncMasters();
        // Both flags must be set before the account sync, which the catalogue needs.
        Backend.waitFor(() -> prefs.getBoolean("order_setting_api", false) && prefs.getBoolean("product_api", false), 20000);
        db = syncAccounts();
        ProductListActivity catalogue = catalogueOf101();
        tick(catalogue, "Mango Drink 200ml", "2");
        View line = row(catalogue.findViewById(R.id.recyView), R.id.txt_title, "Mango Drink 200ml");
        ((TextView) line.findViewById(R.id.txt_cases_qty)).setText("1");
        // 1 case of 24 and 2 units
        assertEquals(26, db.getOrderCartrList("customer", 101, 101).get(0).getQty());

        // Opens the line's product screen, whose opening must not rewrite the cart quantity.
        line.findViewById(R.id.rel1).performClick();
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, started(ProductDetailsActivity.class)).setup().get();
        TextView units = details.findViewById(R.id.txt_units_qty);
        // The label reading "Sub Dealers 0" marks that the screen has finished loading.
        Backend.waitFor(() -> frame() && ((TextView) details.findViewById(R.id.tv_subDealers)).getText().toString().startsWith("Sub Dealers 0"), 10000);

        // Only the loose units show here (2), not the 26 total that includes the case.
        assertEquals("2", units.getText().toString());
        assertEquals(26, db.getOrderCartrList("customer", 101, 101).get(0).getQty());
    }

    @Test
    public void aQuantityInAPriceSlabTakesTheSlabsPrice() throws Exception {
        // the price list sells 10 to 49 units of variant 11 at 15.00 (a price from 14.25 to 16.50 may be kept)
        JsonObject slab = com.google.gson.JsonParser.parseString("{\"id\":1,\"comp_id\":1,\"product_id\":1,\"product_variant_id\":11,"
                + "\"slab_based_on\":\"units\",\"pricelist_master_id\":1,\"product_pricelist_id\":1,\"qty_unit_from\":10,\"qty_unit_to\":49,"
                + "\"qty_selling_price\":15.0,\"qty_min_percentage\":5,\"qty_max_percentage\":10,\"visibility_status\":\"1\",\"status\":\"active\"}").getAsJsonObject();
        // The slab is added after the first sync, so it can only reach the app through the refresh
        // below.
        firstSync("9000000004");
        backend.store().insert("pricelist_slabs", slab);
        // Variant 11's price-list row is also marked with touch before the catalogue refreshes.
        backend.store().touch(backend.store().find("pricelist_products", "pp_product_variant_id", 11));
        // the catalogue pulled again
        ProductListActivity catalogue = catalogueOf101();
        catalogue.onRefresh();
        // Ticking waits until the slab is in SQLite, or the line would take the list price of
        // 19.00.
        Backend.waitFor(() -> frame() && db.getSlabs_byPriceListID(1, 1, 11, 1).size() == 1, 15000);
        // 12 falls inside the slab's 10 to 49 units.
        tick(catalogue, "Mango Drink 200ml", "12");

        Model_Add_Cart line = db.getOrderCartrList("customer", 101, 101).get(0);
        assertEquals(12, line.getQty());
        // The slab's 15.00 replaces the price list's 19.00.
        assertEquals(15.0, line.getPrice(), 0.001);
    }

    @Test
    public void aSchemePushedByTheServerShowsOnTheProductAndAppliesFromItsQuantity() throws Exception {
        firstSync("9000000004");
        // the company starts a scheme on its price list: 10 units of variant 11 give 1 unit free
        JsonObject scheme = com.google.gson.JsonParser.parseString("{\"scheme_id\":1,\"id\":1,\"comp_id\":1,\"scheme_type\":1,"
                + "\"name\":\"Mango 10+1\",\"status\":\"active\",\"start_date\":\"2024-01-01\",\"end_date\":\"2099-12-31\","
                + "\"created_at\":\"2024-01-05 10:00:00\",\"updated_at\":\"2024-01-05 10:00:00\","
                + "\"scheme_products\":[{\"id\":1,\"scheme_id\":1,\"comp_id\":1,\"master_product_variant_id\":11,\"master_product_variant_total_qty\":10,"
                + "\"master_product_variant_qty_units\":10,\"free_product_varitant_id\":11,\"free_product_variant_qty_units\":1,\"status\":\"active\"}],"
                + "\"pricelist_attached\":[{\"id\":1,\"scheme_id\":1,\"pricelist_id\":1,\"comp_id\":1,\"status\":\"active\"}]}").getAsJsonObject();
        // The scheme exists only on the backend; the app learns of it from the push below.
        backend.store().insert("schemes", scheme);
        Map<String, String> push = new HashMap<>();
        push.put("push_type", "scheme_change");
        push.put("scheme_id", "1");
        push.put("data", "{\"push_type\":\"scheme_change\",\"entity_id\":\"1\",\"body\":\"Scheme updated\",\"title\":\"Scheme\",\"timestamp\":\"\"}");
        // The push is delivered straight to the messaging service's onMessageReceived; its data
        // names the scheme and its change type.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage.Builder("app").setData(push).build());

        ProductListActivity catalogue = catalogueOf101();
        tick(catalogue, "Mango Drink 200ml", "2");
        View row = row(catalogue.findViewById(R.id.recyView), R.id.txt_title, "Mango Drink 200ml");
        // 10 units needed minus 2 ticked leaves 8.
        assertEquals("Add 8 more units to get the scheme", ((TextView) row.findViewById(R.id.tv_scheme_two)).getText().toString());
        ((TextView) row.findViewById(R.id.txt_units_qty)).setText("12");
        // 12 reaches the scheme's 10 units, so the message changes as soon as the quantity is
        // typed.
        assertEquals("Scheme applied", ((TextView) row.findViewById(R.id.tv_scheme_two)).getText().toString());
    }

    @Test
    public void leavingTheCatalogueAfterASearchWithNoMatchIsStillConfirmed() throws Exception {
        ProductListActivity catalogue = orderCatalogue();
        ((androidx.appcompat.widget.SearchView) catalogue.findViewById(R.id.searchView)).setQuery("zzz", false);
        // The empty search is confirmed by its toast before the back press.
        Backend.waitFor(() -> frame() && "No records found ".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000);

        catalogue.onBackPressed();
        // The back press after the empty search must leave the activity open rather than finishing
        // it.
        assertFalse(catalogue.isFinishing());
    }

    @Test
    public void aVariantOfDecimalWeightShowsItsTonnesAtCheckout() throws Exception {
        signIn("9000000004");
        // The weight is set as a decimal string before the sync so the variant arrives with it.
        backend.store().find("product_variants", "product_variant_id", 11).addProperty("weight", "0.5");
        syncMasters();
        Backend.waitFor(() -> prefs.getBoolean("order_setting_api", false) && prefs.getBoolean("product_api", false), 20000);
        db = syncAccounts();
        ProductListActivity catalogue = catalogueOf101();
        tick(catalogue, "Mango Drink 200ml", "2");
        OrderCheckOutActivity checkout = checkout(catalogue, 1);

        // Two units of weight 0.5 must still format as this exact two-decimal text.
        assertEquals("0.00 Tonnes", ((TextView) checkout.findViewById(R.id.total_tonnes)).getText().toString());
    }

    @Test
    public void checkoutOfflineKeepsTheOrderInSQLite() throws Exception {
        ProductListActivity catalogue = orderCatalogue();
        tick(catalogue, "Mango Drink 200ml", "2");
        OrderCheckOutActivity checkout = checkout(catalogue, 1);
        pickSupplier(checkout, "Sunil Distributors");
        // With no active network the app sees no connection when the order is confirmed.
        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);

        checkout.findViewById(R.id.linear_confirmOrder).performClick();
        // One frame lets the confirm's work run before the checks.
        frame();

        assertEquals("data added offline successfully", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Nothing reached the backend; the order exists only in SQLite.
        assertTrue(backend.store().table("orders").isEmpty());
        List<com.fenratec.salestrendz.model.OrderModel> local = db.getAllOrder(1);
        assertEquals(1, local.size());
        // The customer name is compared case-insensitively.
        assertTrue("Anita Stores".equalsIgnoreCase(local.get(0).getOrder_cust_name()));
    }

    @Test
    public void checkoutWithoutASupplierPlacesNoOrder() throws Exception {
        ProductListActivity catalogue = orderCatalogue();
        tick(catalogue, "Lemon Soda 300ml", "2");
        OrderCheckOutActivity checkout = checkout(catalogue, 1);

        // No supplier has been picked before the confirm.
        checkout.findViewById(R.id.linear_confirmOrder).performClick();
        frame();

        // The button keeps its text and no order reaches the backend.
        assertEquals("Confirm Order", ((TextView) checkout.findViewById(R.id.tv_confirm_text)).getText().toString());
        assertTrue(backend.store().table("orders").isEmpty());
    }
}
