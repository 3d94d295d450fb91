/*
 * Drives the customer user's ordering through Robolectric against the test backend. ordersTab
 * signs in, syncs, opens the customer home, switches to its orders page and opens the catalogue
 * from "+", with one product ticked at quantity 2. Both tests then reach the checkout through the
 * drawer's Cart row. One places the order and checks the server's record; the other blocks the
 * account before the sync and checks that the row shows only a message. The home controller is
 * kept in a field so each test can pause and resume it.
 */
package com.fenratec.salestrendz.orders;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Service_Syc;
import com.fenratec.salestrendz.customer_menu.CustomerMainActivity;
import com.fenratec.salestrendz.orderbooking.OrderCheckOutActivity;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.testutil.QueuedJobs;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * X1 / H1 / H2 for the customer user: its home's ORDERS tab opens its own catalogue; the catalogue's cart and the
 * drawer's Cart open the checkout of that cart, which places the order of its own account.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerOrderTest extends OrdersTestBase {

    /**
     * Set by ordersTab and read by the tests afterwards; kept as a controller, not an activity, so
     * the tests can pause and resume the home to rebuild its drawer.
     */
    private ActivityController<CustomerMainActivity> home;

    /** The customer user (of customer 101) after its first sync, on its home; the ORDERS tab's "+": its catalogue. */
    private ProductListActivity ordersTab() throws Exception {
        // False leaves the account unblocked.
        return ordersTab(false);
    }

    /** As ordersTab(), the company's order block on and the customer's account blocked first (C6's switch) when blocked. */
    private ProductListActivity ordersTab(boolean blocked) throws Exception {
        signIn("9000000007");
        // Both flags are set in the backend store before any sync, so the syncs below carry them
        // into the app.
        if (blocked) {
            backend.store().find("credit_limit_settings", "comp_id", 1).addProperty("is_account_blacklists", 1);
            backend.store().find("customers", "cust_id", 101).addProperty("is_blacklisted", 1);
        }
        // what the login stores of the user's own account
        JsonObject user = backend.user("9000000007");
        // The customer id is read from the backend's user record, so the prefs always match the
        // signed-in account.
        prefs.edit().putInt("CUSTOMER_ID", user.get("cust_id").getAsInt()).putInt("CUSTOMER_TYPE_ID", 1).apply();
        syncMasters();
        // The home is built only after this flag shows the order settings stored.
        Backend.waitFor(() -> prefs.getBoolean("order_setting_api", false), 20000);
        // (each test is a new process to the app: the sync service's page counters start again, as in syncAccounts())
        Robolectric.buildService(Service_Syc.class).create().get().stopService(new Intent(app, Service_Syc.class));
        home = Robolectric.buildActivity(CustomerMainActivity.class).setup();
        // Runs the work queued during the home's setup.
        QueuedJobs.run();
        // (the user waits for the home's syncs, the company catalogue's included)
        Backend.waitFor(() -> frame() && prefs.getBoolean("customer_api", false) && prefs.getBoolean("ow_product_list", false), 20000);
        ViewPager pager = home.get().findViewById(R.id.viewpager);
        // Page 1 of the home's pager is the orders page; frame() lets it attach its fragment
        // before the loop below looks for it.
        pager.setCurrentItem(1);
        frame();
        // The pager holds several fragments, so the orders one is found by its type and only its
        // "+" is clicked.
        for (androidx.fragment.app.Fragment tab : home.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof com.fenratec.salestrendz.Fragment.MoreBookOrderFragment) {
                tab.getView().findViewById(R.id.add_button).performClick();
            }
        }
        // started(...) hands over the intent the "+" click started, so the catalogue is built just
        // as the app opened it.
        ProductListActivity catalogue = Robolectric.buildActivity(ProductListActivity.class, started(ProductListActivity.class)).setup().get();
        RecyclerView list = catalogue.findViewById(R.id.recyView);
        // The catalogue loads asynchronously; three is the number of products in the test data.
        Backend.waitFor(() -> frame() && list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 15000);
        // Quantity 2; the first test's 38.00 total is these 2 units at 19.00.
        tick(catalogue, "Mango Drink 200ml", "2");
        return catalogue;
    }

    @Test
    public void theCustomerOrdersFromItsOrdersTabAndPlacesItsCartFromTheDrawer() throws Exception {
        ProductListActivity catalogue = ordersTab();
        // the catalogue's cart opens the checkout of the customer's own cart
        checkout(catalogue, 1).finish();

        // Pausing and resuming makes the home rebuild its drawer, whose Cart row now counts the
        // one cart line.
        home.pause().resume();
        RecyclerView drawer = home.get().findViewById(R.id.recyclerDrawer);
        View cart = row(drawer, R.id.tvTitleDrawer, "Cart");
        assertEquals("1", ((TextView) cart.findViewById(R.id.tvSecondDrawer)).getText().toString());
        // The Cart row's ll_returns view takes the click that opens the checkout.
        cart.findViewById(R.id.ll_returns).performClick();
        OrderCheckOutActivity checkout = Robolectric.buildActivity(OrderCheckOutActivity.class, started(OrderCheckOutActivity.class)).setup().get();
        RecyclerView items = checkout.findViewById(R.id.recyclerItems);
        // The checkout must show the single cart line before a supplier is picked.
        Backend.waitFor(() -> frame() && items.getAdapter() != null && items.getAdapter().getItemCount() == 1, 10000);
        pickSupplier(checkout, "Sunil Distributors");
        checkout.findViewById(R.id.linear_confirmOrder).performClick();

        // The order's buyer on the server is the customer's own account, 101.
        Backend.waitFor(() -> frame() && backend.store().table("orders").size() == 1, 15000);
        JsonObject order = backend.store().table("orders").get(0);
        assertEquals(101, order.get("buyer_account_id").getAsInt());
        // 2 x 19.00 on the customer's price list
        assertEquals(38.0, order.get("total_price").getAsDouble(), 0.001);
    }

    /** R4: the customer's account blocked (C6), the drawer's Cart shows the company's block message and opens no checkout. */
    @Test
    public void aBlockedCustomersCartShowsTheBlockMessage() throws Exception {
        // The catalogue's checkout is opened and closed first, so the cart holds a line before the
        // Cart row is tried.
        checkout(ordersTab(true), 1).finish();
        // Drains every screen started so far, so the null asserted below can only mean the Cart
        // row started nothing.
        while (shadowOf(app).getNextStartedActivity() != null) {
            frame();
        }

        home.pause().resume();
        // With the account blocked, this click must not open the checkout.
        row(home.get().findViewById(R.id.recyclerDrawer), R.id.tvTitleDrawer, "Cart").findViewById(R.id.ll_returns).performClick();
        frame();
        assertNull(shadowOf(app).getNextStartedActivity());
        // The expected text is read back from the company settings in the store, so the test does
        // not hang on its wording.
        assertEquals(backend.store().find("credit_limit_settings", "comp_id", 1).get("is_apply_blacklisted_mesasge").getAsString(), ShadowToast.getTextOfLatestToast());
    }
}
