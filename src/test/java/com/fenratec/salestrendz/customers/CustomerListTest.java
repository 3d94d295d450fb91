package com.fenratec.salestrendz.customers;

import android.content.Intent;
import android.widget.ListView;

import com.fenratec.salestrendz.CustomerSubActivity;
import com.fenratec.salestrendz.Fragment.CustomerAccountFragment;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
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
        QueuedJobs.run();
        Backend.waitFor(() -> frame() && list.getAdapter().getCount() > 0, 20000);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent hub = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomerSubActivity.class.getName(), hub.getComponent().getClassName());
        // Newest customer first.
        assertEquals(103, hub.getIntExtra("id", 0));
        assertEquals(103, hub.getIntExtra("account_id", 0));
    }
}
