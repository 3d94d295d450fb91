/*
 * Tests the offline queue end to end, building on CustomersTestBase's helpers for sign-in, syncing
 * and moving between screens. offline() saves the active NetworkInfo and sets none. online() puts
 * it back and sends CONNECTIVITY_ACTION, and that broadcast is what starts the upload. The first
 * case saves an order, a visit-out and a new customer while offline, then checks the backend rows
 * and the SQLite rows now carrying the server's ids. The second removes the order's customer on
 * the server, then checks that the order stays queued while the device log is still sent.
 */
package com.fenratec.salestrendz.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenratec.salestrendz.Account.AddAccountActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.RouteSubActivity;
import com.fenratec.salestrendz.Utills.MyService_Event;
import com.fenratec.salestrendz.customers.CustomersTestBase;
import com.fenratec.salestrendz.model.OrderModel;
import com.fenratec.salestrendz.model.VisitModel;
import com.fenratec.salestrendz.orderbooking.OrderCheckOutActivity;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;
import com.fenratec.salestrendz.orders.OrdersTestBase;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.visit_in_out_salesmanside.VisitOutScreen.VisitoutActivity;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * W5: what the screens save while offline (a visit's order and outcome, a new customer, device events)
 * is sent when the device comes back online, and SQLite is reconciled with the server's ids; a row
 * the server refuses keeps waiting.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {com.fenratec.salestrendz.testutil.RealTabHost.class, com.fenratec.salestrendz.testutil.RealTabHost.RealTabSpec.class})
public class OfflineUploadTest extends CustomersTestBase {

    // Holds the NetworkInfo that was active before offline(), which online() puts back.
    private NetworkInfo network;

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void offline() {
        network = connectivity().getActiveNetworkInfo();
        // With no active network the connectivity manager reports the device offline, so what the
        // screens save stays in SQLite.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
    }

    /** The network comes back: the system's connectivity broadcast reaches the app's receiver. */
    private void online() {
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        frame();
    }

    /** Ticks the named products of the catalogue (two units each) and confirms the checkout, Sunil Distributors supplying. */
    private void order(String... products) throws Exception {
        RecyclerView rows = catalogue.findViewById(R.id.recyView);
        for (String product : products) {
            // For each product, the checkbox adds the line and each plus tap adds one unit.
            android.view.View row = row(rows, R.id.txt_title, product);
            row.findViewById(R.id.checkBox1).performClick();
            row.findViewById(R.id.txt_units_plus).performClick();
            row.findViewById(R.id.txt_units_plus).performClick();
        }
        // The cart card opens the checkout. A supplier is picked there before the order is
        // confirmed.
        catalogue.findViewById(R.id.linear_cardView).performClick();
        OrderCheckOutActivity checkout = opened(OrderCheckOutActivity.class);
        OrdersTestBase.pickSupplier(checkout, "Sunil Distributors");
        checkout.findViewById(R.id.linear_confirmOrder).performClick();
        frame();
    }

    private MainActivity home;
    private VisitInMenuActivity visit;
    private ProductListActivity catalogue;

    /** A rep signed in, with the login's masters and the accounts synced, at customer 101's catalogue (its visit's Order card). */
    private DatabaseHandler synced() throws Exception {
        signIn("9000000004");
        syncMasters();
        DatabaseHandler db = syncAccounts();
        // The order settings arrive in the background after the syncs. The catalogue is opened
        // only once the order_setting_api flag is set, waiting up to 20 s.
        Backend.waitFor(() -> prefs.getBoolean("order_setting_api", false), 20000);
        home = home();
        visit = visit(home, "Anita Stores");
        catalogue = catalogue(visit);
        return db;
    }

    @Test
    public void aVisitsOrderAndOutcomeAndANewCustomerSavedOfflineAreSentOnceOnline() throws Exception {
        DatabaseHandler db = synced();
        // The visit id the app stored at visit-in, kept so it can later be matched with the
        // server's visit row.
        String visitId = prefs.getString("Visit_in_id", "");

        // the network lost at the catalogue: the order of two lines, and the visit closed with its outcome
        offline();
        order("Mango Drink 200ml", "Lemon Soda 300ml");
        visit.findViewById(R.id.btn_visitout).performClick();
        // The visit-out screen is built from the intent the visit screen started.
        VisitoutActivity out = Robolectric.buildActivity(VisitoutActivity.class, CoreSupport.started(VisitoutActivity.class, 5000)).setup().get();
        ((EditText) out.findViewById(R.id.edt_notes)).setText("Owner away");
        out.findViewById(R.id.btn_submit).performClick();

        // a new customer, from the add button of the route's customers (Route tab, MG Road Beat, CUSTOMERS)
        ViewPager pager = tapRow(tab(home, "Route"), "MG Road Beat", RouteSubActivity.class).findViewById(R.id.viewpager);
        // Page 1 of the route's pager holds the customers list. Its fragment's add button opens
        // the account form.
        pager.setCurrentItem(1);
        frame();
        ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.txt_add).performClick();
        AddAccountActivity form = opened(AddAccountActivity.class);
        frame();
        ((EditText) form.findViewById(R.id.edtText_name)).setText("Deepa Medicals");
        ((EditText) form.findViewById(R.id.edtText_contactnumber)).setText("9000000111");
        form.findViewById(R.id.tv_account_type).performClick();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Picks the first account type in the dialog's list.
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        form.findViewById(R.id.btn_submit).performClick();
        // While offline the form still finishes and the order sits in SQLite, yet the backend has
        // no new customer. This shows nothing was sent before online().
        assertTrue(form.isFinishing());
        assertEquals(1, db.getAllOrder(0).size());
        assertTrue(backend.store().find("customers", "cust_name", "Deepa Medicals") == null);

        online();
        // Waits until every upload has landed. The backend must have an order whose ord_id the
        // local order now carries, the new customer must exist there, and the local pending
        // account list must be empty.
        Backend.waitFor(() -> !backend.store().table("orders").isEmpty() && db.getAllOrder(0).get(0).getOrder_id() == backend.store().table("orders").get(0).get("ord_id").getAsInt()
                && backend.store().find("customers", "cust_name", "Deepa Medicals") != null && db.getAllAccountList().isEmpty(), 20000);
        int customerId = backend.store().find("customers", "cust_name", "Deepa Medicals").get("cust_id").getAsInt();
        assertEquals("9000000111", backend.store().find("customers", "cust_id", customerId).get("cust_cont_number").getAsString());
        JsonObject sent = backend.store().table("orders").get(0);
        assertEquals(101, sent.get("buyer_account_id").getAsInt());
        // The buyer is the visited customer 101 and the seller is the supplier picked at checkout.
        assertEquals(201, sent.get("seller_account_id").getAsInt());
        assertEquals(2, sent.getAsJsonArray("products").size());
        JsonObject visit = backend.store().findAll("visits", "account_id", "101").get(0);
        assertEquals(visitId, visit.get("visit_id").getAsString());
        assertFalse(visit.get("out_datetime").getAsString().isEmpty());
        assertEquals("Owner away", visit.get("visit_notes").getAsString());
        // The order is tied to the visit the server stored, so the visit went up before or with
        // it.
        assertEquals(visit.get("visit_id").getAsString(), sent.get("visit_id").getAsString());

        // SQLite holds them under the server's ids, with no copy left waiting
        assertTrue(db.getAllAccountList().isEmpty());
        assertTrue("Deepa Medicals".equalsIgnoreCase(db.getCustomerDetailsByAccount_id(customerId).getCust_name()));
        assertEquals("9000000111", db.getCustomerDetailsByAccount_id(customerId).getCust_cont_number());
        OrderModel order = db.getAllOrder(0).get(0);
        assertEquals(101, order.getOrder_cust_id());
        assertEquals(101, db.getOrderDetails(order.getOrder_id()).getAccount_id());
        // The cleared is_offline flag marks the order as sent. Its two lines are still found under
        // the renumbered id.
        assertFalse(order.isIs_offline());
        assertEquals(2, db.getOfflineProducts(order.getOrder_id()).size());
        // No visit-in or visit-out rows are left waiting, and the local visit carries the server's
        // visit id.
        assertTrue(db.getVisit_InDone().isEmpty());
        assertTrue(db.getVisitOutDoneData().isEmpty());
        VisitModel local = db.getAllVisitLists().get(0);
        assertEquals(visit.get("visit_id").getAsInt(), local.getVisit_id());
        assertFalse(local.isIs_offline());
    }

    @Test
    public void anOrderTheServerRefusesKeepsWaitingWhileTheRestIsSent() throws Exception {
        DatabaseHandler db = synced();
        // Starts MyService_Event with its EVENT action so device events are recorded. The
        // power-disconnected broadcast below then logs a charging event.
        Robolectric.buildService(MyService_Event.class, new Intent().setAction("EVENT")).create().startCommand(0, 1);
        offline();
        order("Mango Drink 200ml");
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        frame();
        // The order's temporary local id. It must survive unchanged because the server refuses the
        // order.
        int tempOrder = db.getAllOrder(0).get(0).getOrder_id();
        // meanwhile the customer is removed on the server
        backend.store().table("customers").remove(backend.store().find("customers", "cust_id", 101));

        online();
        // Waits until the device log reaches the backend and the local device-log query used here
        // returns nothing, which shows the log was sent while the order was not.
        Backend.waitFor(() -> !backend.store().table("device_logs").isEmpty() && db.getDeviceLog(1, 4).isEmpty(), 20000);
        assertTrue(backend.store().find("device_logs", "info", "Charging : No.") != null);
        // The refused order leaves no backend row and keeps its temporary id and offline flag in
        // SQLite.
        assertTrue(backend.store().table("orders").isEmpty());
        List<OrderModel> waiting = db.getAllOrder(0);
        assertEquals(tempOrder, waiting.get(0).getOrder_id());
        assertTrue(waiting.get(0).isIs_offline());
    }
}
