package com.fenratec.salestrendz.money;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.Utills.Service_Syc;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.testutil.QueuedJobs;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.features.Money;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/**
 * Starts the backend stand-in, signs a seeded user in and stores the session preferences the
 * collection, expense and ledger screens read.
 */
@Config(shadows = QueuedJobs.class)
public abstract class MoneyTestBase {

    protected Backend backend;
    protected SharedPreferences prefs;

    protected void signIn(String mobile) throws Exception {
        // The stand-in registers the features it finds compiled; naming this part's feature makes
        // javac compile it also when a test class is compiled on its own (build/runtest.sh).
        Class.forName(Money.class.getName());
        AppState.reset();
        backend = Backend.start();
        String token = backend.login(mobile);
        JsonObject user = backend.user(mobile);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit()
                .putString("TOKEN", token)
                .putString("COMPANY_ID", "1")
                .putString("USER_ID", user.get("user_id").getAsString())
                .putString("USER_FNAME", user.get("user_fname").getAsString())
                .putInt("ORGANISATION_ID", 1)
                .putInt("USER_TYPE_ID", user.get("user_type_id").getAsInt())
                .putBoolean("ISLOGIN", true)
                .apply();
    }

    /** The first account sync, queued as the sync screen queues it on handing the login over to home, and run as the job scheduler runs it. */
    protected void syncAccounts() throws Exception {
        // Each test is a new process to the app: the service's own stopService puts back the page counters an
        // earlier test of this class left in its static fields.
        Robolectric.buildService(Service_Syc.class).get().stopService(new Intent(RuntimeEnvironment.getApplication(), Service_Syc.class));
        Utils.CallServiceSyc("FirstTime");
        QueuedJobs.run();
        Backend.waitFor(() -> prefs.getBoolean("account_api", false) && prefs.getBoolean("Supplier_account_api", false)
                && prefs.getBoolean("Orgnation_mapping", false), 20000);
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /** An expense row as the stand-in keeps it. */
    protected JsonObject addExpense(int userId, String date, int settingId, double amount, String status) {
        JsonObject e = new JsonObject();
        e.addProperty("expense_id", backend.store().nextId("expenses", "expense_id"));
        e.addProperty("comp_id", 1);
        e.addProperty("org_id", 1);
        e.addProperty("user_id", userId);
        e.addProperty("date", date);
        e.addProperty("expense_setting_id", settingId);
        e.addProperty("amount", amount);
        e.addProperty("description", "Client visit");
        e.addProperty("distance", 0);
        e.addProperty("cust_sup_id", 101);
        e.addProperty("cust_sup_type", "customer");
        e.addProperty("status", status);
        e.addProperty("reason", "");
        e.addProperty("last_status_user", "");
        e.add("uploads", new JsonArray());
        return backend.store().insert("expenses", e);
    }

    /** An invoice (order) of customer 101 supplied by 201. */
    protected JsonObject addInvoice(int ordId, double total) {
        JsonObject o = new JsonObject();
        o.addProperty("ord_id", ordId);
        o.addProperty("comp_ord_id", ordId);
        o.addProperty("comp_id", 1);
        o.addProperty("org_id", 1);
        o.addProperty("cust_id", 101);
        o.addProperty("sup_id", 201);
        o.addProperty("user_id", 4);
        o.addProperty("status", "delivered");
        o.addProperty("total_price", total);
        o.addProperty("paid_amount", 0);
        o.addProperty("add_dt", "2024-03-01 10:00:00");
        // The rest of what the stand-in keeps with an order placed in the app.
        o.addProperty("add_by", 4);
        o.addProperty("mdf_by", 4);
        o.addProperty("seller_account_id", 0);
        o.addProperty("total_qty", 1);
        for (String key : new String[]{"latitude", "longitude", "comments", "delivery_address"}) {
            o.addProperty(key, "");
        }
        for (String d : new String[]{"discount", "cust_sup_discount", "scheme_discount"}) {
            o.addProperty(d + "_type", "%");
            o.addProperty(d + "_value", "0");
            o.addProperty(d + ("discount".equals(d) ? "_pecentage" : "_percentage"), "0");
        }
        return backend.store().insert("orders", o);
    }

    /** The row view at a position, after laying the list out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A collection row as the stand-in keeps it. */
    protected void addCollection(int accountId, int userId, double amount, int invoiceId) {
        JsonObject c = new JsonObject();
        c.addProperty("collection_id", backend.store().nextId("collections", "collection_id"));
        c.addProperty("comp_collection_id", c.get("collection_id").getAsInt());
        c.addProperty("comp_id", 1);
        c.addProperty("account_id", accountId);
        c.addProperty("user_id", userId);
        c.addProperty("add_by", userId);
        c.addProperty("amount", amount);
        c.addProperty("coll_date", "2024-03-02");
        c.addProperty("status", "collected");
        c.addProperty("deleted", 0);
        JsonArray invoices = new JsonArray();
        if (invoiceId != 0) {
            JsonObject inv = new JsonObject();
            inv.addProperty("invoice_id", invoiceId);
            inv.addProperty("collected_amount", amount);
            invoices.add(inv);
        }
        c.add("invoices", invoices);
        backend.store().insert("collections", c);
    }
}
