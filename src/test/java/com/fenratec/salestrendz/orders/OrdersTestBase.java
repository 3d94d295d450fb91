/*
 * Drives the order screens under Robolectric on top of the customer tests' helpers. firstSync has
 * to run first in a test because it sets db, which the test classes query for cart and order rows.
 * Each helper that returns a screen first polls with Backend.waitFor until prefs flags or adapter
 * counts reach the expected value, calling frame() inside each check, so the screen it hands back
 * already has its list filled. popupItem and pickSupplier take the newest window or dialog, search
 * its view tree with findList, and click the matching list item.
 */
package com.fenratec.salestrendz.orders;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.CustomerSubActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Fragment.MoreBookOrderFragment;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.customers.CustomersTestBase;
import com.fenratec.salestrendz.orderbooking.OrderCheckOutActivity;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;
import com.fenratec.salestrendz.model.MoreModel;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.testutil.LoginScreens;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;


/**
 * Shared steps of the order tests: a user's first sync from the stand-in (masters, order rights, products) and the
 * account sync; a rep's order on the server and the home's order list (More, "Orders"); the catalogue's rows; the
 * checkout's lines and supplier; a popup menu's items.
 */
@org.robolectric.annotation.Config(shadows = {com.fenratec.salestrendz.testutil.RealTabHost.class, com.fenratec.salestrendz.testutil.RealTabHost.RealTabSpec.class})
public abstract class OrdersTestBase extends CustomersTestBase {

    // Only firstSync assigns it, so it stays null until that runs; a test that skips firstSync
    // must assign it itself before querying the cart or orders.
    protected DatabaseHandler db;

    /** Signs mobile in and runs the app's first sync (waiting for the order rights and products too) and account sync. */
    protected void firstSync(String mobile) throws Exception {
        signIn(mobile);
        syncMasters();
        // The account sync starts only after both prefs flags are true, waiting up to 20000 ms, so
        // it follows the order-setting and product downloads.
        Backend.waitFor(() -> prefs.getBoolean("order_setting_api", false) && prefs.getBoolean("product_api", false), 20000);
        db = syncAccounts();
    }

    /** The rep's order of customer 101 from supplier 201, placed on the server: 3 x variant 21 at 17.00. Its ord_id. */
    protected int repsOrder() throws Exception {
        // The array holds the variant id, quantity and unit price as strings, in that order; the
        // returned value is the new order's ord_id.
        return backend.repsOrder(new String[]{"21", "3", "17.0"});
    }

    /**
     * The order list as the staff home shows it, once the home's order sync lists count orders: More, "Orders"; for a
     * rep, whose More has no Orders row, the ORDERS tab of Anita Stores' hub (the Customer tab's row).
     */
    protected MoreBookOrderFragment orderList(MainActivity home, int count) throws Exception {
        // The list is looked up only after the order_api flag is set, and the wait gives it up to
        // 20000 ms.
        Backend.waitFor(() -> prefs.getBoolean("order_api", false), 20000);
        MoreBookOrderFragment list;
        // A USER_TYPE_ID of 4 takes the hub route; every other value, including the default 0 when
        // the key is unset, takes the More row.
        if (prefs.getInt("USER_TYPE_ID", 0) == 4) {
            androidx.viewpager.widget.ViewPager tabs = customerHub(home, "Anita Stores").findViewById(R.id.viewpager);
            int at = 0;
            // Walks the page titles from index 0 and stops at the first one that is ORDERS; if
            // ORDERS is the third title, at ends as 2.
            while (!"ORDERS".contentEquals(tabs.getAdapter().getPageTitle(at))) {
                at++;
            }
            tabs.setCurrentItem(at);
            frame();
            // The fragment is taken from the pager's own adapter at that index, so it is the
            // instance the pager shows.
            list = (MoreBookOrderFragment) ((CustomerSubActivity.ViewPagerAdapter) tabs.getAdapter()).getItem(at);
        } else {
            ListView rows = tab(home, "More").getView().findViewById(R.id.listview);
            // The loop has no break, so every row that is a SubModel named Orders gets clicked.
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                if (rows.getAdapter().getItem(i) instanceof MoreModel.SubModel && "Orders".equals(((MoreModel.SubModel) rows.getAdapter().getItem(i)).getName())) {
                    rows.performItemClick(null, i, i);
                }
            }
            // After the click, the list sits in the current tab fragment's child container, not in
            // the activity's top-level fragments.
            list = (MoreBookOrderFragment) home.getSupportFragmentManager().findFragmentByTag(MainActivity.mFragmentTabHost.getCurrentTabTag())
                    .getChildFragmentManager().findFragmentById(R.id.container_framelayout);
        }
        ListView orders = list.getView().findViewById(R.id.listview);
        // The count must match exactly, so a list holding more rows than count also waits until
        // the 15000 ms timeout.
        Backend.waitFor(() -> frame() && orders.getAdapter() != null && orders.getAdapter().getCount() == count, 15000);
        return list;
    }

    /** Taps the item titled title of the popup menu the screen showed last. */
    protected static void popupItem(android.app.Activity screen, String title) {
        // The window manager shadow keeps its views in the order they were added; the last one is
        // taken as the newest popup.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews();
        ListView items = findList(windows.get(windows.size() - 1));
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are compared through String.valueOf, so a non-string item matches on its
            // toString text.
            if (title.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                // Unlike the other clicks, this one passes a real row view built by the adapter to
                // performItemClick.
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
            }
        }
        frame();
    }

    /** Ticks the product named name and sets its units. */
    protected static void tick(ProductListActivity catalogue, String name, String units) {
        // row finds the line in the catalogue's RecyclerView whose txt_title text equals name.
        View line = row(catalogue.findViewById(R.id.recyView), R.id.txt_title, name);
        line.findViewById(R.id.checkBox1).performClick();
        ((TextView) line.findViewById(R.id.txt_units_qty)).setText(units);
    }

    /** The catalogue's cart button; the checkout it opens, with its lines drawn. */
    protected static OrderCheckOutActivity checkout(ProductListActivity catalogue, int lines) throws Exception {
        catalogue.findViewById(R.id.linear_cardView).performClick();
        // started waits for the intent the cart click fired, and building the checkout from that
        // intent gives it the extras the catalogue put in.
        OrderCheckOutActivity checkout = Robolectric.buildActivity(OrderCheckOutActivity.class, started(OrderCheckOutActivity.class)).setup().get();
        RecyclerView items = checkout.findViewById(R.id.recyclerItems);
        // The checkout is returned once exactly lines items are drawn, with up to 10000 ms of
        // polling.
        Backend.waitFor(() -> frame() && items.getAdapter() != null && items.getAdapter().getItemCount() == lines, 10000);
        return checkout;
    }

    /** The next screen of the given class the app started (passing over the sync screen the syncs reopen). */
    public static Intent started(Class<?> type) throws InterruptedException {
        // Waits up to 10000 ms for such a start.
        return LoginScreens.started(type, 10000);
    }

    /** Picks the supplier named name in the checkout's supplier dialog. */
    public static void pickSupplier(OrderCheckOutActivity checkout, String name) {
        checkout.findViewById(R.id.rel_selectSupplier).performClick();
        // The supplier list is found in the decor view of the dialog Robolectric recorded last.
        ListView suppliers = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < suppliers.getAdapter().getCount(); i++) {
            // The item is compared to name with equals and no conversion, so only items that are
            // strings equal to name can match.
            if (name.equals(suppliers.getAdapter().getItem(i))) {
                suppliers.performItemClick(null, i, i);
            }
        }
        frame();
    }

    // Depth-first search over child order that returns the first ListView found, or null when none
    // exists; a view that is itself a ListView is returned without searching inside it.
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
