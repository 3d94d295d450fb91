/*
 * Checks that the company's credit-control settings reach the device and govern two flows. One is
 * the customer hub's INFO switches, whose changes go to the server first and then to the local
 * database. The other is an order placed at checkout while those settings are on.
 * companyWithCreditControl runs first in each test: it turns the settings on in the backend store,
 * syncs masters and accounts, and waits until the local account row shows them. It returns the
 * DatabaseHandler that the tests then poll.
 */
package com.fenratec.salestrendz.money;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenratec.salestrendz.Account.fragment.AccountInfoFragment;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.orderbooking.OrderCheckOutActivity;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;
import com.fenratec.salestrendz.orders.OrdersTestBase;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * R4 (with C6): the credit-limit and order-block switches of the customer hub's INFO tab (a Customer tab row tapped), and the
 * checkout's credit check when the company applies credit limits.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditLimitTest extends MoneyTestBase {

    /** Signs in, turns the company's credit-limit and blacklist settings on and syncs them and the accounts. */
    private DatabaseHandler companyWithCreditControl(String mobile) throws Exception {
        signIn(mobile);
        // The company's settings row is found by comp_id 1 and changed in place, so the sync that
        // follows downloads the turned-on values.
        JsonObject setting = backend.store().find("credit_limit_settings", "comp_id", 1);
        setting.addProperty("is_pass_credit_limits", 1);
        setting.addProperty("is_account_blacklists", 1);
        syncMasters();
        DatabaseHandler db = syncAccounts();
        // Waiting on the local account's Is_pass_credit_limits confirms the sync reached SQLite
        // before any screen reads the account.
        Backend.waitFor(() -> db.getAccountByAccountId(101, "1").Is_pass_credit_limits == 1, 10000);
        return db;
    }

    @Test
    public void infoTabAppliesTheCreditLimitAndBlocksOrderBookingThroughTheServer() throws Exception {
        DatabaseHandler db = companyWithCreditControl("9000000002");
        View info = page(customerHub(home(), "Anita Stores"), "INFO", AccountInfoFragment.class).getView();
        Backend.waitFor(() -> frame() && "Anita Stores".equals(((TextView) info.findViewById(R.id.tvAccountName)).getText().toString()), 10000);
        // Both switch rows are expected to be visible only because credit control was turned on
        // beforehand.
        assertEquals(View.VISIBLE, info.findViewById(R.id.linear_creditlinit).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.linear_order_block).getVisibility());
        JsonObject anita = backend.store().find("customers", "cust_id", 101);

        info.findViewById(R.id.switch_creditlimit).performClick();
        // The server's customer record must change first; the next wait checks that the local
        // account row is then updated to match.
        Backend.waitFor(() -> frame() && anita.has("is_apply_credit_limit") && anita.get("is_apply_credit_limit").getAsInt() == 1, 10000);
        Backend.waitFor(() -> frame() && db.getAccountByAccountId(101, "1").is_apply_credit_limit == 1, 10000);

        info.findViewById(R.id.switch_blockOrderbooking).performClick();
        Backend.waitFor(() -> frame() && anita.has("is_blacklisted") && anita.get("is_blacklisted").getAsInt() == 1, 10000);
        Backend.waitFor(() -> frame() && db.getAccountByAccountId(101, "1").is_blacklisted == 1, 10000);

        // A change the server refuses is undone on the switch that made it.
        backend.store().table("customers").remove(anita);
        CompoundButton block = info.findViewById(R.id.switch_blockOrderbooking);
        block.performClick();
        // Clicking the block switch turns it off, and it must flip back on once the refusal
        // arrives. The credit-limit switch and the local flag keep their earlier values.
        Backend.waitFor(() -> frame() && block.isChecked(), 10000);
        assertTrue(((CompoundButton) info.findViewById(R.id.switch_creditlimit)).isChecked());
        // The trailing 0 is the delta of the double overload of assertEquals, so the int flag is
        // compared exactly.
        assertEquals(1, db.getAccountByAccountId(101, "1").is_blacklisted, 0);
    }

    @Test
    public void checkoutUnderCreditControlPlacesAnOrderWithinTheLimit() throws Exception {
        // Customer 101 may owe up to 50000; the order is 19.00.
        companyWithCreditControl("9000000004");
        // The visit's Order card at customer 101; supplier 201 picked at the checkout.
        ProductListActivity products = catalogueOf101();
        // The product is ticked and its quantity raised with plus. The order's 19.00 stays far
        // under the 50000 limit, so the credit check must let it through.
        View row = row(products.findViewById(R.id.recyView), R.id.txt_title, "Mango Drink 200ml");
        row.findViewById(R.id.checkBox1).performClick();
        row.findViewById(R.id.txt_units_plus).performClick();
        products.findViewById(R.id.linear_cardView).performClick();
        // The checkout is built from the Intent that OrdersTestBase.started returns for it after
        // the cart card is tapped, so it receives the cart's extras.
        OrderCheckOutActivity checkout = Robolectric.buildActivity(OrderCheckOutActivity.class, OrdersTestBase.started(OrderCheckOutActivity.class)).setup().get();
        OrdersTestBase.pickSupplier(checkout, "Sunil Distributors");

        checkout.findViewById(R.id.linear_confirmOrder).performClick();

        // One stored order shows that the checkout passed the credit check and reached the server.
        Backend.waitFor(() -> frame() && backend.store().table("orders").size() == 1, 15000);
    }
}
