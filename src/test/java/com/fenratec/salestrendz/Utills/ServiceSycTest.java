package com.fenratec.salestrendz.Utills;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.testutil.AppState;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.testutil.QueuedJobs;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * W2 background sync: the job Utils.CallServiceSyc queues ("AllSyc") pages the company's accounts
 * into SQLite until the server has no more; offline it fetches nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedJobs.class)
public class ServiceSycTest {

    private Backend backend;
    private DatabaseHandler db;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        backend = Backend.start();
        String token = backend.login("9000000004");
        prefs().edit().putBoolean("ISLOGIN", true).putString("TOKEN", token).putString("COMPANY_ID", "1")
                .putString("USER_ID", "4").putInt("ORGANISATION_ID", 1).putInt("USER_TYPE_ID", 4).commit();
        db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static void runSync() throws Exception {
        // Each test is a new process to the app: the service's own stopService puts back the page counters an
        // earlier test left in its static fields.
        org.robolectric.Robolectric.buildService(Service_Syc.class).create().get().stopService(new android.content.Intent(RuntimeEnvironment.getApplication(), Service_Syc.class));
        Utils.CallServiceSyc("AllSyc");
        QueuedJobs.run();
    }

    @Test
    public void theCustomerAccountsAreSynced() throws Exception {
        runSync();

        // The first run also reloads the catalogue (Service_Syc.onHandleWork): wait for its own flag too.
        Backend.waitFor(() -> prefs().getBoolean("account_api", false) && prefs().getBoolean("ow_product_list", false), 20000);
        JsonObject customer = backend.store().find("customers", "cust_id", 101);
        assertEquals(customer.get("cust_name").getAsString(), db.getAccountByAccountId(101, "1").name);
    }

    @Test
    public void aCustomersProductSyncEndsWithTheWholeCatalogue() throws Exception {
        customersProductSync();

        // Its pages of the account's products go on into the company-wide fetch, which alone brings the categories.
        Backend.waitFor(() -> prefs().getBoolean("ow_product_list", false), 20000);
        assertEquals(2, db.getProdCategory_OW().size());
    }

    @Test
    public void aSecondProductSyncStartsNoNewRequestThreads() throws Exception {
        // Two visits of Anita Stores' user each queue the product sync; the first one's pages
        // start Volley's network threads, the second one's pages reuse them.
        int afterFirst = 0;
        for (int visit = 0; visit < 2; visit++) {
            prefs().edit().putBoolean("ow_product_list", false).commit();
            customersProductSync();
            Backend.waitFor(() -> prefs().getBoolean("ow_product_list", false), 20000);
            if (visit == 0) {
                afterFirst = networkThreads();
            }
        }
        assertEquals(afterFirst, networkThreads());
    }

    /** Queues the product sync a customer user's visit queues (AccountGlobalActivityFragment, Anita Stores' user). */
    private static void customersProductSync() throws Exception {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), Service_Syc.class);
        intent.putExtra("maxCountValue", 1000);
        intent.putExtra("selected_user_id", "101");
        intent.putExtra("selected_cust_type_id", "1");
        intent.putExtra("selected_user_type", "customer");
        intent.putExtra("Product_SycService", true);
        Service_Syc.enqueueWork(RuntimeEnvironment.getApplication(), intent);
        QueuedJobs.run();
    }

    private static int networkThreads() {
        int n = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.isAlive() && t.getClass().getName().equals("com.android.volley.NetworkDispatcher")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void offlineNothingIsFetched() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        runSync();
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertFalse(prefs().getBoolean("account_api", false));
        assertNull(db.getAccountByAccountId(101, "1").name);
    }
}
