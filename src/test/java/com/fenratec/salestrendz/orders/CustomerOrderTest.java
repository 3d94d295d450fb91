package com.fenratec.salestrendz.orders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenratec.salestrendz.R;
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

import static org.junit.Assert.assertEquals;

/**
 * X1 / H1 / H2 for the customer user: its home's ORDERS tab opens its own catalogue; the catalogue's cart and the
 * drawer's Cart open the checkout of that cart, which places the order of its own account.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerOrderTest extends OrdersTestBase {

    private ActivityController<CustomerMainActivity> home;

    /** The customer user (of customer 101) after its first sync, on its home; the ORDERS tab's "+": its catalogue. */
    private ProductListActivity ordersTab() throws Exception {
        signIn("9000000007");
        // what the login stores of the user's own account
        JsonObject user = backend.user("9000000007");
        prefs.edit().putInt("CUSTOMER_ID", user.get("cust_id").getAsInt()).putInt("CUSTOMER_TYPE_ID", 1).apply();
        syncMasters();
        Backend.waitFor(() -> prefs.getBoolean("order_setting_api", false), 20000);
        home = Robolectric.buildActivity(CustomerMainActivity.class).setup();
        QueuedJobs.run();
        // (the user waits for the home's syncs, the company catalogue's included)
        Backend.waitFor(() -> frame() && prefs.getBoolean("customer_api", false) && prefs.getBoolean("ow_product_list", false), 20000);
        ViewPager pager = home.get().findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        frame();
        for (androidx.fragment.app.Fragment tab : home.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof com.fenratec.salestrendz.Fragment.MoreBookOrderFragment) {
                tab.getView().findViewById(R.id.add_button).performClick();
            }
        }
        ProductListActivity catalogue = Robolectric.buildActivity(ProductListActivity.class, started(ProductListActivity.class)).setup().get();
        RecyclerView list = catalogue.findViewById(R.id.recyView);
        Backend.waitFor(() -> frame() && list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 15000);
        tick(catalogue, "Mango Drink 200ml", "2");
        return catalogue;
    }

    @Test
    public void theCustomerOrdersFromItsOrdersTabAndPlacesItsCartFromTheDrawer() throws Exception {
        ProductListActivity catalogue = ordersTab();
        // the catalogue's cart opens the checkout of the customer's own cart
        checkout(catalogue, 1).finish();

        home.pause().resume();
        RecyclerView drawer = home.get().findViewById(R.id.recyclerDrawer);
        View cart = row(drawer, R.id.tvTitleDrawer, "Cart");
        assertEquals("1", ((TextView) cart.findViewById(R.id.tvSecondDrawer)).getText().toString());
        cart.findViewById(R.id.ll_returns).performClick();
        OrderCheckOutActivity checkout = Robolectric.buildActivity(OrderCheckOutActivity.class, started(OrderCheckOutActivity.class)).setup().get();
        RecyclerView items = checkout.findViewById(R.id.recyclerItems);
        Backend.waitFor(() -> frame() && items.getAdapter() != null && items.getAdapter().getItemCount() == 1, 10000);
        pickSupplier(checkout, "Sunil Distributors");
        checkout.findViewById(R.id.linear_confirmOrder).performClick();

        Backend.waitFor(() -> frame() && backend.store().table("orders").size() == 1, 15000);
        JsonObject order = backend.store().table("orders").get(0);
        assertEquals(101, order.get("buyer_account_id").getAsInt());
        // 2 x 19.00 on the customer's price list
        assertEquals(38.0, order.get("total_price").getAsDouble(), 0.001);
    }
}
