/*
 * Robolectric tests of the staff home's Customer tab. Each test signs in as the admin, builds
 * MainActivity, and fills the tab by calling onRefresh on its fragment and then QueuedJobs.run().
 * The list is read only after waiting for it to fill. One test checks the row count, the order and
 * the extras passed to the hub. The others use pulledCustomers, which also waits for the
 * account_api flag and stored names for 101 and 103, before trying the status spinner and the
 * type-chip filter.
 */
package com.fenratec.salestrendz.customers;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenratec.salestrendz.CustomerSubActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Fragment.CustomerAccountFragment;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.testutil.RealTabHost;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.testutil.QueuedJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * C1: the customer list of the staff home, filled from the server by a pull, opens the hub.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class CustomerListTest extends CustomersTestBase {

    @Test
    public void customerTabListsTheServersCustomersAfterARefreshAndOpensTheHub() throws Exception {
        signIn("9000000002");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomerAccountFragment customers = (CustomerAccountFragment) tab(home, "Customer");
        ListView list = home.findViewById(R.id.listview);
        // The pull queues the account sync; its pages reach the list as they land.
        customers.onRefresh();
        // QueuedJobs.run() runs what onRefresh queued. The wait, of up to 20 seconds, covers the
        // pages as they arrive.
        QueuedJobs.run();
        Backend.waitFor(() -> frame() && list.getAdapter().getCount() > 0, 20000);
        // All three server customers are listed.
        assertEquals(3, list.getAdapter().getCount());
        // Row 0 is clicked by position with a null view.
        list.performItemClick(null, 0, 0);
        Intent hub = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomerSubActivity.class.getName(), hub.getComponent().getClassName());
        // Newest customer first.
        assertEquals(103, hub.getIntExtra("id", 0));
        // The id and account_id extras both carry the customer id.
        assertEquals(103, hub.getIntExtra("account_id", 0));
    }

    /** The home's Customer tab after a pull, once the sync has stored customers 101 and 103. */
    private CustomerAccountFragment pulledCustomers(MainActivity home) throws Exception {
        CustomerAccountFragment customers = (CustomerAccountFragment) tab(home, "Customer");
        customers.onRefresh();
        QueuedJobs.run();
        DatabaseHandler db = DatabaseHandler.getInstance(app);
        // The account_api preference and named rows for 101 and 103 together stand as the mark
        // that the sync has finished.
        Backend.waitFor(() -> frame() && prefs.getBoolean("account_api", false) && db.getAccountByAccountId(101, "1").name != null
                && db.getAccountByAccountId(103, "1").name != null, 20000);
        return customers;
    }

    /** C1: the spinner's Inactive entry lists the server's inactive customer, newer than the active ones. */
    @Test
    public void inactiveEntryListsTheInactiveCustomer() throws Exception {
        signIn("9000000002");
        // Customer 103 is made inactive on the server before the pull, so the sync brings it down
        // that way.
        backend.store().find("customers", "cust_id", 103).addProperty("cust_status", 0);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomerAccountFragment customers = pulledCustomers(home);
        ListView list = home.findViewById(R.id.listview);
        // Inactive, then Active again: the active list is read after the sync wrote the customers.
        Spinner status = home.findViewById(R.id.spr_type);
        // Position 1 is Inactive and position 0 is Active. With 103 inactive, Active must list the
        // other 2 of the 3 customers.
        status.setSelection(1);
        frame();
        status.setSelection(0);
        Backend.waitFor(() -> frame() && list.getAdapter().getCount() == 2, 10000);

        status.setSelection(1);
        // Inactive must then list only customer 103.
        Backend.waitFor(() -> frame() && list.getAdapter().getCount() == 1, 10000);
        assertEquals(103, ((CustomerModel) list.getAdapter().getItem(0)).getAccount_id());
    }

    /** C1: a type chip picked and unpicked again no longer narrows the list, brackets in its name or not. */
    @Test
    public void aTypeChipPickedAndUnpickedAgainLeavesTheListWhole() throws Exception {
        signIn("9000000002");
        // Type 2 gets a bracketed name before the master sync, so the chip's text carries the
        // brackets.
        backend.store().find("customer_types", "cust_type_id", 2).addProperty("cust_type_name", "Wholesaler (North)");
        syncMasters();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomerAccountFragment customers = pulledCustomers(home);
        ListView list = home.findViewById(R.id.listview);
        // Tapping iv_icon brings up the chip cloud that is waited for below.
        customers.getView().findViewById(R.id.iv_icon).performClick();
        ViewGroup chips = customers.getView().findViewById(R.id.chip_cloud);
        Backend.waitFor(() -> frame() && shows(chips, "Wholesaler (North)"), 10000);
        View chip = null;
        for (int i = 0; i < chips.getChildCount(); i++) {
            // contentEquals compares the chip's CharSequence text without converting it to a
            // String.
            if ("Wholesaler (North)".contentEquals(((TextView) chips.getChildAt(i)).getText())) chip = chips.getChildAt(i);
        }
        // Two taps select and then deselect the chip, so applying the filter must leave all 3
        // customers listed.
        chip.performClick();
        chip.performClick();
        customers.getView().findViewById(R.id.btn_filter_apply).performClick();
        frame();
        assertEquals(3, list.getAdapter().getCount());
    }
}
