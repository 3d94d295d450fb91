/*
 * Shared set-up and seeding for the money tests, built on CustomersTestBase. signIn also stores,
 * in prefs, the account ids and picture returned by the login answer. The navigation helpers reach
 * the customer hub, the More tab rows, the MySelf Expense tab, a visit's Collection card and the
 * first expense of a paged list. The add methods write expense, order and collection rows into the
 * backend's store with the fields the app reads. Orders and collections hang on customer 101 and
 * account 101, so tests that seed both line up on the same customer.
 */
package com.fenratec.salestrendz.money;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Collections.CollectionInfoActivity;
import com.fenratec.salestrendz.CustomerSubActivity;
import com.fenratec.salestrendz.Fragment.ExpenseFragment;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSubActivity;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.customers.CustomersTestBase;
import com.fenratec.salestrendz.testutil.QueuedJobs;
import com.fenratec.salestrendz.testutil.RealTabHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.features.Money;

import org.json.JSONObject;
import org.robolectric.annotation.Config;


/**
 * The customer tests' set-up (a fresh stand-in, a signed-in user, the first syncs, the staff home) with this part's
 * feature of the stand-in, and the steps the collection, expense and ledger tests share.
 */
@Config(shadows = {QueuedJobs.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public abstract class MoneyTestBase extends CustomersTestBase {

    @Override
    protected void signIn(String mobile) throws Exception {
        // The stand-in registers the features it finds compiled; naming this part's feature makes
        // javac compile it also when a test class is compiled on its own (build/runtest.sh).
        Class.forName(Money.class.getName());
        // Money is loaded before super.signIn, so its feature is in place before the base sign-in
        // talks to the backend.
        super.signIn(mobile);
        // What the login also stores from its answer: the account a customer or supplier user is, and the user's picture.
        WebAccess.getStatus(mobile, "false");
        // The OTP used is the last one the backend's store issued for this mobile, so getStatus
        // has to run before verifyOTP reads it.
        JSONObject login = new JSONObject(WebAccess.verifyOTP(mobile, "login", backend.store().lastOtp(mobile))).getJSONObject("response").getJSONObject("result");
        // getInt and getString throw when cust_id, sup_id or user_profile_pic are missing from the
        // answer, while the two type ids fall back to 0 through optInt. apply updates the
        // in-memory prefs at once, so the screens opened next read these values.
        prefs.edit().putInt("CUSTOMER_ID", login.getInt("cust_id")).putInt("SUPPLIER_ID", login.getInt("sup_id"))
                .putInt("CUSTOMER_TYPE_ID", login.optInt("cust_type_id")).putInt("SUPPLIER_TYPE_ID", login.optInt("sup_type_id"))
                .putString("PROFILE_PIC", login.getString("user_profile_pic")).apply();
    }

    /** The customer's hub as the signed-in user opens it: the first syncs, the home's Customer tab, the customer's row. */
    protected CustomerSubActivity hub(String name) throws Exception {
        // Masters and accounts are synced before the home opens, so the Customer tab already has
        // the customer rows to tap.
        syncMasters();
        syncAccounts();
        return customerHub(home(), name);
    }

    /** Taps the row of the staff home's More tab named name; the screen of that type it opens. */
    protected <T extends Activity> T moreRow(String name, Class<T> type) throws Exception {
        // Uses a freshly opened staff home for each call.
        return moreRow(home(), name, type);
    }

    /** The signed-in user's own expenses: the Expense tab of the MySelf hub (More, "MySelf"). */
    protected ExpenseFragment myExpenses() throws Exception {
        return page(moreRow("MySelf", SalesManSubActivity.class), "Expense", ExpenseFragment.class);
    }

    /** Taps the first expense of the first day of a paged expense list (rows grouped by day), once it shows; the screen it opens. */
    protected static <T extends Activity> T tapExpense(View screen, Class<T> type) throws Exception {
        // The outer list holds one row per day, and each day row holds its own RecyclerView of
        // expenses.
        RecyclerView days = screen.findViewById(R.id.recyclerview);
        // (while a page loads, its only row is the progress row)
        Backend.waitFor(() -> frame() && days.getAdapter() != null && days.getAdapter().getItemCount() > 0
                && row(days, 0).findViewById(R.id.recyclerview) != null, 15000);
        row(row(days, 0).findViewById(R.id.recyclerview), 0).performClick();
        return opened(type);
    }

    /**
     * A rep's collection at the customer named, as a visit takes it: the visit (the first syncs, the check-in, the
     * Customer tab row's visit) and its Collection card.
     */
    protected CollectionInfoActivity collectAt(String name) throws Exception {
        return card(visit(name), "Collection", CollectionInfoActivity.class);
    }

    /** An expense row as the stand-in keeps it. */
    protected JsonObject addExpense(int userId, String date, int settingId, double amount, String status) {
        JsonObject e = new JsonObject();
        // Ids come from nextId on the expenses table, so repeated calls in one test give distinct
        // expense_id values.
        e.addProperty("expense_id", backend.store().nextId("expenses", "expense_id"));
        e.addProperty("comp_id", 1);
        e.addProperty("org_id", 1);
        e.addProperty("user_id", userId);
        e.addProperty("date", date);
        e.addProperty("expense_setting_id", settingId);
        e.addProperty("amount", amount);
        e.addProperty("description", "Client visit");
        e.addProperty("distance", 0);
        // Every expense is tied to customer 101 with no distance and no uploads; only user, date,
        // setting, amount and status vary per call.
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
        // Every invoice is dated 2024-03-01 and unpaid; tests that need another date change add_dt
        // on the returned object.
        o.addProperty("add_dt", "2024-03-01 10:00:00");
        // The rest of what the stand-in keeps with an order placed in the app.
        o.addProperty("add_by", 4);
        o.addProperty("mdf_by", 4);
        o.addProperty("seller_account_id", 0);
        o.addProperty("total_qty", 1);
        for (String key : new String[]{"latitude", "longitude", "comments", "delivery_address"}) {
            o.addProperty(key, "");
        }
        // Writes a type, value and percentage key for each discount, e.g. cust_sup_discount_type,
        // cust_sup_discount_value and cust_sup_discount_percentage. The plain discount gets
        // discount_pecentage as its third key.
        for (String d : new String[]{"discount", "cust_sup_discount", "scheme_discount"}) {
            o.addProperty(d + "_type", "%");
            o.addProperty(d + "_value", "0");
            o.addProperty(d + ("discount".equals(d) ? "_pecentage" : "_percentage"), "0");
        }
        return backend.store().insert("orders", o);
    }

    /** A collection row as the stand-in keeps it. */
    protected void addCollection(int accountId, int userId, double amount, int invoiceId) {
        JsonObject c = new JsonObject();
        c.addProperty("collection_id", backend.store().nextId("collections", "collection_id"));
        // The company-side id is the same number as collection_id.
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
        // An invoiceId of 0 stores an empty invoices array. Any other id stores one entry carrying
        // the whole amount against that invoice.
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
