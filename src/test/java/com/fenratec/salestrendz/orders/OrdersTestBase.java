package com.fenratec.salestrendz.orders;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.customers.CustomersTestBase;
import com.fenratec.salestrendz.orderbooking.OrderCheckOutActivity;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;
import com.fenratec.salestrendz.testutil.Backend;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the order tests: a user's first sync from the stand-in (masters, order rights, products) and the
 * account sync; the catalogue's rows; the checkout's lines and supplier.
 */
public abstract class OrdersTestBase extends CustomersTestBase {

    protected DatabaseHandler db;

    /** Signs mobile in and runs the app's first sync (waiting for the order rights and products too) and account sync. */
    protected void firstSync(String mobile) throws Exception {
        signIn(mobile);
        syncMasters();
        Backend.waitFor(() -> prefs.getBoolean("order_setting_api", false) && prefs.getBoolean("product_api", false), 20000);
        db = syncAccounts();
    }

    /** Ticks the product named name and sets its units. */
    protected static void tick(ProductListActivity catalogue, String name, String units) {
        View line = row(catalogue.findViewById(R.id.recyView), R.id.txt_title, name);
        line.findViewById(R.id.checkBox1).performClick();
        ((TextView) line.findViewById(R.id.txt_units_qty)).setText(units);
    }

    /** The catalogue's cart button; the checkout it opens, with its lines drawn. */
    protected static OrderCheckOutActivity checkout(ProductListActivity catalogue, int lines) throws Exception {
        catalogue.findViewById(R.id.linear_cardView).performClick();
        OrderCheckOutActivity checkout = Robolectric.buildActivity(OrderCheckOutActivity.class, started(OrderCheckOutActivity.class)).setup().get();
        RecyclerView items = checkout.findViewById(R.id.recyclerItems);
        Backend.waitFor(() -> frame() && items.getAdapter() != null && items.getAdapter().getItemCount() == lines, 10000);
        return checkout;
    }

    /** The next screen of the given class the app started (passing over the sync screen the syncs reopen). */
    public static Intent started(Class<?> type) {
        Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    /** Picks the supplier named name in the checkout's supplier dialog. */
    public static void pickSupplier(OrderCheckOutActivity checkout, String name) {
        checkout.findViewById(R.id.rel_selectSupplier).performClick();
        ListView suppliers = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < suppliers.getAdapter().getCount(); i++) {
            if (name.equals(suppliers.getAdapter().getItem(i))) {
                suppliers.performItemClick(null, i, i);
            }
        }
        frame();
    }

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
