package com.fenratec.salestrendz.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Account.AddAccountActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.MyService_Event;
import com.fenratec.salestrendz.customers.CustomersTestBase;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.OrderModel;
import com.fenratec.salestrendz.model.VisitModel;
import com.fenratec.salestrendz.orderbooking.OrderCheckOutActivity;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.visit_in_out_salesmanside.VisitOutScreen.VisitoutActivity;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * W5: what the screens save while offline (a new customer, a visit to it, its order, device events)
 * is sent when the device comes back online, and SQLite is reconciled with the server's ids; a row
 * the server refuses keeps waiting.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineUploadTest extends CustomersTestBase {

    private NetworkInfo network;

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void offline() {
        network = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
    }

    /** The network comes back: the system's connectivity broadcast reaches the app's receiver. */
    private void online() {
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        frame();
    }

    /** Ticks the named products of the account's catalogue (two units each) and confirms the checkout. */
    private void order(int accountId, String... products) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(accountId));
        map.put("selected_cust_type_id", "1");
        map.put("user_type", "customer");
        map.put("account_id", String.valueOf(accountId));
        map.put("supplier_id", "201");
        map.put("supplier_name", "Sunil Distributors");
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, new Intent(app, ProductListActivity.class)
                .putExtra("selected_cust_type_id", 1).putExtra("map", map).putExtra("user_id", String.valueOf(accountId))
                .putExtra("visit_id", "0").putExtra("callvisit", true).putExtra("visit_intime", "0")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyView);
        Backend.waitFor(() -> frame() && rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3, 15000);
        for (String product : products) {
            android.view.View row = row(rows, R.id.txt_title, product);
            row.findViewById(R.id.checkBox1).performClick();
            row.findViewById(R.id.txt_units_plus).performClick();
            row.findViewById(R.id.txt_units_plus).performClick();
        }
        list.findViewById(R.id.linear_cardView).performClick();
        OrderCheckOutActivity checkout = Robolectric.buildActivity(OrderCheckOutActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        checkout.findViewById(R.id.linear_confirmOrder).performClick();
        frame();
    }

    /**
     * A rep signed in, with the login's masters, the accounts, the catalogue and its price list
     * links synced. The company prices its customers by their type (no account keeps a list of
     * its own), so a new customer gets the catalogue too.
     */
    private DatabaseHandler synced() throws Exception {
        signIn("9000000004");
        syncMasters();
        catalogueOf101();
        for (String accounts : new String[]{"customers", "suppliers"}) {
            backend.store().table(accounts).forEach(account -> account.remove("pricelist_id"));
        }
        DatabaseHandler db = syncAccounts();
        Backend.waitFor(() -> db.CheckIdAvailableOW_CUST_SUP_TYPE_PRICE_LINKNEW(1), 10000);
        return db;
    }

    @Test
    public void aCustomerItsVisitAndItsOrderSavedOfflineAreSentOnceOnline() throws Exception {
        DatabaseHandler db = synced();
        offline();

        // a new customer
        AddAccountActivity form = Robolectric.buildActivity(AddAccountActivity.class, new Intent(app, AddAccountActivity.class)
                .putExtra("isUpdate", false).putExtra("account_type", "Customer").putExtra("route_id", 1).putExtra("route_name", "MG Road Beat")).setup().get();
        frame();
        ((EditText) form.findViewById(R.id.edtText_name)).setText("Deepa Medicals");
        form.findViewById(R.id.tv_account_type).performClick();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(form.isFinishing());
        int tempId = db.getAllAccountList().get(0).account_id;

        // a visit to it, its order of two lines, and the visit closed with its outcome
        CustomerModel customer = db.getCustomerDetailsByAccount_id(tempId);
        VisitInMenuActivity menu = Robolectric.buildActivity(VisitInMenuActivity.class, new Intent(app, VisitInMenuActivity.class)
                .putExtra("model", customer).putExtra("Visit_in_Type", "visit").putExtra("customerId", String.valueOf(tempId))
                .putExtra("cust_type_id", "1").putExtra("cust_sup_type", "Customer")).setup().get();
        String tempVisit = prefs.getString("Visit_in_id", "");
        order(tempId, "Mango Drink 200ml", "Lemon Soda 300ml");
        menu.findViewById(R.id.btn_visitout).performClick();
        VisitoutActivity out = Robolectric.buildActivity(VisitoutActivity.class, CoreSupport.started(VisitoutActivity.class, 5000)).setup().get();
        ((EditText) out.findViewById(R.id.edt_notes)).setText("Owner away");
        out.findViewById(R.id.btn_submit).performClick();
        assertEquals(1, db.getAllOrder(0).size());
        assertTrue(backend.store().find("customers", "cust_name", "Deepa Medicals") == null);

        online();
        Backend.waitFor(() -> !backend.store().table("orders").isEmpty() && db.getAllOrder(0).get(0).getOrder_id() == backend.store().table("orders").get(0).get("ord_id").getAsInt(), 20000);
        int customerId = backend.store().find("customers", "cust_name", "Deepa Medicals").get("cust_id").getAsInt();
        JsonObject sent = backend.store().table("orders").get(0);
        assertEquals(customerId, sent.get("buyer_account_id").getAsInt());
        assertEquals(201, sent.get("seller_account_id").getAsInt());
        assertEquals(2, sent.getAsJsonArray("products").size());
        JsonObject visit = backend.store().find("visits", "temp_id", tempVisit);
        assertEquals(String.valueOf(customerId), visit.get("account_id").getAsString());
        assertFalse(visit.get("out_datetime").getAsString().isEmpty());
        assertEquals("Owner away", visit.get("visit_notes").getAsString());
        assertEquals(visit.get("visit_id").getAsString(), sent.get("visit_id").getAsString());

        // SQLite holds them under the server's ids, with no copy left waiting
        assertTrue(db.getAllAccountList().isEmpty());
        assertTrue("Deepa Medicals".equalsIgnoreCase(db.getCustomerDetailsByAccount_id(customerId).getCust_name()));
        OrderModel order = db.getAllOrder(0).get(0);
        assertEquals(customerId, order.getOrder_cust_id());
        assertEquals(customerId, db.getOrderDetails(order.getOrder_id()).getAccount_id());
        assertFalse(order.isIs_offline());
        assertEquals(2, db.getOfflineProducts(order.getOrder_id()).size());
        assertTrue(db.getVisit_InDone().isEmpty());
        assertTrue(db.getVisitOutDoneData().isEmpty());
        VisitModel local = db.getAllVisitLists().get(0);
        assertEquals(visit.get("visit_id").getAsInt(), local.getVisit_id());
        assertFalse(local.isIs_offline());
    }

    @Test
    public void anOrderTheServerRefusesKeepsWaitingWhileTheRestIsSent() throws Exception {
        DatabaseHandler db = synced();
        Robolectric.buildService(MyService_Event.class, new Intent().setAction("EVENT")).create().startCommand(0, 1);
        offline();
        order(101, "Mango Drink 200ml");
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        frame();
        int tempOrder = db.getAllOrder(0).get(0).getOrder_id();
        // meanwhile the customer is removed on the server
        backend.store().table("customers").remove(backend.store().find("customers", "cust_id", 101));

        online();
        Backend.waitFor(() -> !backend.store().table("device_logs").isEmpty() && db.getDeviceLog(1, 4).isEmpty(), 20000);
        assertTrue(backend.store().find("device_logs", "info", "Charging : No.") != null);
        assertTrue(backend.store().table("orders").isEmpty());
        List<OrderModel> waiting = db.getAllOrder(0);
        assertEquals(tempOrder, waiting.get(0).getOrder_id());
        assertTrue(waiting.get(0).isIs_offline());
    }
}
