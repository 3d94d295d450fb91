/*
 * Pulls one company's master data from the sales server into the local database, with one
 * background thread per data set, and opens SyncDatabaseActivity once the data is in. doBackground
 * puts the context, ids, preferences and database handle in static fields that every Runnable
 * reads. It then starts a thread for each data set whose done flag in SharedPreferences is still
 * false. Each Runnable fetches JSON using the stored TOKEN and writes rows through
 * DatabaseHandler. On success most of them set their done flag and a timestamp, raise the shared
 * count and notify syncCount. Each one then ends by calling Activitycontext, which starts the
 * activity at most once per doBackground call.
 */
package com.fenratec.salestrendz.Database;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.Account.model.ModelAccountCreateForm;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.SyncDatabaseActivity;
import com.fenratec.salestrendz.Utills.AddData;
import com.fenratec.salestrendz.Utills.Constants;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.orderbooking.model.CompanyModel;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Attributes;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Cust_Sup_Mapping;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Inventory;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PRODUCT;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PriceLIst_Slabs;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Attributes;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Categories;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList_Master;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Variants;
import com.fenratec.salestrendz.visit_in_out_salesmanside.VisitOutScreen.ModelVisitOutCome;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.ModelVisitPurpose;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static and shared by every worker thread. A second doBackground call replaces the
 * context, ids and activityStarted that threads of the first call may still be reading.
 */
public class NewSyncDatabase {
    /**
     * Number of completed syncs. It is seeded from PREF_SYNC_COUNT, which is -1 when nothing is
     * stored, and each counting sync adds one after a success. From a fresh start, if all nine
     * counting syncs that doBackground launches succeed, it goes from -1 to 8; the order-setting
     * sync does not count.
     */
    public static int count;
    /**
     * Set by doBackground. Activitycontext uses it for the online check and as the package context
     * of the Intent.
     */
    private static Context context;
    /**
     * Default SharedPreferences. They hold TOKEN, each sync's done flag and timestamp, and the
     * progress pair PREF_SYNC_COUNT and PREF_SYNC_NAME.
     */
    private static SharedPreferences mPRefs;
    /**
     * DatabaseHandler instance that all worker threads write through while they run side by side.
     */
    private static DatabaseHandler db;
    /**
     * Sent in every request URL, as logged_in_userid in the GET syncs and as user_id in the
     * visit-out post.
     */
    private static String userid;
    /**
     * Sent as comp_id in every request URL.
     */
    private static String compid;
    /**
     * Only runnable12 sends orgid, as org_id.
     */
    private static int orgid;
    /**
     * Must be assigned before doBackground runs. Each counting sync calls synccount() on its own
     * worker thread without a null check, so listener code runs off the main thread.
     */
    public static SyncCount syncCount;
    /**
     * Cleared in doBackground and claimed in claimActivityStart, which limits SyncDatabaseActivity
     * to one start per doBackground call.
     */
    private static boolean activityStarted;

    /**
     * Progress callback that takes no arguments. The progress values the syncs publish sit in
     * preferences as PREF_SYNC_COUNT and PREF_SYNC_NAME.
     */
    public interface SyncCount {
        void synccount();
    }

    /**
     * The fields are assigned before any thread starts. Thread.start makes earlier writes visible
     * to the new thread, so every worker sees these values.
     */
    public static void doBackground(Context context, String userid, String compid, int orgid) {

        NewSyncDatabase.context = context;
        NewSyncDatabase.userid = userid;
        NewSyncDatabase.compid = compid;
        NewSyncDatabase.orgid = orgid;
        mPRefs = PreferenceManager.getDefaultSharedPreferences(context);
        db = DatabaseHandler.getInstance(context);
        // Cleared here so that this run may open the activity again, even after an earlier run
        // opened it.
        activityStarted = false;

        // count resumes from the last stored value, so progress carries over from a run that
        // finished only some of the syncs.
        count = mPRefs.getInt("PREF_SYNC_COUNT", -1);
        Log.e("Count Start@@ ", String.valueOf(count));

        // Each data set is fetched only while its done flag is false. A set that is already done
        // calls Activitycontext at once, so the hand-off check still runs when nothing needs
        // fetching. For example, with all ten flags set, the first of these direct calls opens the
        // activity while online. Threads start in this order but can finish in any order.
        if (!mPRefs.getBoolean("organization_api_api", false)) {
            new Thread(runnable1).start();
        } else {
            Activitycontext();
        }

        if (!mPRefs.getBoolean("activity_type_master_api", false)) {
            new Thread(runnable2).start();
        } else {
            Activitycontext();
        }
        if (!mPRefs.getBoolean("customer_type_master_api", false)) {
            new Thread(runnable3).start();
        } else {
            Activitycontext();
        }
        if (!mPRefs.getBoolean("supplier_type_master_api", false)) {
            new Thread(runnable6).start();
        } else {
            Activitycontext();
        }
        if (!mPRefs.getBoolean("product_category_api", false)) {
            new Thread(runnable9).start();
        } else {
            Activitycontext();
        }
        if (!mPRefs.getBoolean("Visit_InLabel_api", false)) {
            new Thread(runnable10).start();
        } else {
            Activitycontext();
        }
        if (!mPRefs.getBoolean("Visit_OutLabel_api", false)) {
            new Thread(runnable11).start();
        } else {
            Activitycontext();
        }
        if (!mPRefs.getBoolean("Account_label", false)) {
            new Thread(runnable1122).start();
        } else {
            Activitycontext();
        }
        if (!mPRefs.getBoolean("product_api", false)) {
            new Thread(runnable8).start();
        } else {
            Activitycontext();
        }
        if (!mPRefs.getBoolean("order_setting_api", false)) {
            new Thread(runnableOrderSetting).start();
        } else {
            Activitycontext();
        }

    }

    /** The company's order rights (Add, Edit, Cancel, Confirm Order per user type), kept by AddData.addOrderSetting. */
    private static Runnable runnableOrderSetting = new Runnable() {

        @Override
        public void run() {
            // Unlike the other GET syncs, this one sends no mdf_dt_time and passes the whole reply
            // to AddData.addOrderSetting.
            String strReponse = WebAccess.executeGetRequest("setting/company/order/list?" + "comp_id=" + compid + "&format=json&logged_in_userid=" + userid, mPRefs.getString("TOKEN", ""));
            if (strReponse != null) {
                try {
                    AddData.addOrderSetting(strReponse, mPRefs, db, context);
                    // The flag and timestamp are written only if addOrderSetting returns without a
                    // JSONException. optString yields an empty string when mdf_dt_time is absent,
                    // so a missing timestamp does not fail. This sync neither raises count nor
                    // calls syncCount.
                    mPRefs.edit().putBoolean("order_setting_api", true).putString(Constants.TIMESTAMP_ORDER_SETTING, new JSONObject(strReponse).optString("mdf_dt_time")).apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Activitycontext();
        }
    };

    private static Runnable runnable1 = new Runnable() {

        @Override
        public void run() {
            // Gives this worker thread a Looper. Calling Looper.prepare twice on one thread
            // throws, which cannot happen here because every start uses a fresh Thread.
            Looper.prepare();
            String strReponse = null;
            String timestamp = "";
            // Incremental fetch: the server receives the mdf_dt_time stored by the last success,
            // or an empty string on the first run. The key keeps the spelling
            // timestamp_organiation.
            timestamp = mPRefs.getString("timestamp_organiation", "");
            Log.d("timer", "start api 1");
            String token = mPRefs.getString("TOKEN", "");
            String URL = "organisation/lists?" + "comp_id=" + compid + "&logged_in_userid=" + userid + "&mdf_dt_time=" + timestamp;
            strReponse = WebAccess.executeGetRequest(URL, token);

            if (strReponse != null) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(strReponse);
                    // Both keys are read with get methods, so a reply lacking success or
                    // mdf_dt_time ends in the catch with the flag unset. The sync then runs again
                    // on the next doBackground call.
                    boolean isSuccess = jsonObject.getBoolean("success");
                    String mdft = jsonObject.getString("mdf_dt_time");

                    if (isSuccess) {

                        JSONArray jsonArrayResult = jsonObject.getJSONObject("response").getJSONArray("result");
                        Log.d("Organisation timer", "Response:" + jsonArrayResult.toString());
                        if (jsonArrayResult != null) {
                            for (int i = 0; i < jsonArrayResult.length(); i++) {
                                JSONObject obj = jsonArrayResult.getJSONObject(i);

                                String org_id=obj.getString("org_id");
                                String org_name=obj.getString("org_name");
                                // user_fname and status_name use optString and become an empty
                                // string when missing. The other four fields must be present, or
                                // the loop stops in the catch.
                                String user_fname=obj.optString("user_fname");
                                String org_status=obj.getString("org_status");
                                String status_name=obj.optString("status_name");
                                String add_dt=obj.getString("add_dt");



                                db.addOrganization(org_id,org_name,user_fname,org_status,status_name
                                        ,add_dt);



                            }


                        }

                        // The flag and the new timestamp are written together, only after every
                        // row is stored. A JSONException partway through the loop keeps the rows
                        // already added but leaves the flag unset.
                        mPRefs.edit().putBoolean("organization_api_api", true).putString("timestamp_organiation", mdft).apply();
                        Log.d("timer", "end api 1");
                        // count is raised before PREF_SYNC_COUNT is stored and listeners are told,
                        // so the notice reflects this sync.
                        count++;

                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).putString("PREF_SYNC_NAME", "Organisation").apply();
                        Log.d("timer", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT", -1)));
                        syncCount.synccount();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
            // Runs whether or not the sync succeeded. While online the check then fails until this
            // flag is set.
            Activitycontext();
        }
    };

    private static Runnable runnable2 = new Runnable() {

        @Override
        public void run() {
            String strReponse = null;
            Log.d("timer", "start api 2");
            String timestamp = "";
            timestamp = mPRefs.getString("timestamp_activity_type_master", "");

            String token = mPRefs.getString("TOKEN", "");
            String URL = "activity/lists?" + "comp_id=" + compid + "&logged_in_userid=" + userid + "&mdf_dt_time=" + timestamp;

            strReponse = WebAccess.executeGetRequest(URL, token);
            if (strReponse != null) {

                JSONObject jsonObject1 = null;
                try {
                    jsonObject1 = new JSONObject(strReponse);
                    boolean isSuccess = jsonObject1.getBoolean("success");
                    String mdft = jsonObject1.getString("mdf_dt_time");
                    if (isSuccess) {
                        JSONArray jsonArrayResult = jsonObject1.getJSONObject("response").getJSONArray("result");
                        Log.d("timer", "Response:" + jsonArrayResult.toString());
                        for (int i = 0; i < jsonArrayResult.length(); i++) {
                            JSONObject obj = jsonArrayResult.getJSONObject(i);

                            int activity_list_id = obj.getInt("activity_list_id");
                            String activity_list_name = obj.getString("activity_list_name");
                            String activity_list_descr = obj.getString("activity_list_descr");
                            String status = "";
                            // Derives a status code: "Active" or "ACTIVE" gives "1", and
                            // "Inactive" or any other text gives "0". Both the code and the raw
                            // string are stored.
                            if(obj.getString("activity_list_status").toLowerCase().equalsIgnoreCase("active")){
                                status = "1";
                            }else{
                             status="0";
                            }

                            String activity_list_status = obj.getString("activity_list_status");
                            // activity_list_id and add_by use getInt, so a value that is not
                            // numeric throws and skips the rest of the list along with the flag.
                            int add_by = obj.getInt("add_by");

                            String add_dt = obj.getString("add_dt");


                            db.addActivityMaster(activity_list_id,activity_list_name,activity_list_descr,status,activity_list_status,add_by,add_dt);


                        }

                        mPRefs.edit().putBoolean("activity_type_master_api", true).putString("timestamp_activity_type_master", mdft).apply();
                        Log.d("timer", "end api 2");
                        count++;

                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).putString("PREF_SYNC_NAME", "Activity Type Master").apply();
                        Log.d("timer", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT", -1)));
                        syncCount.synccount();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            Activitycontext();
        }

    };
    private static Runnable runnable3 = new Runnable() {

        @Override
        public void run() {
            Log.d("timer", "start api 3");
            String strReponse = null;
            String timestamp = "";
            timestamp = mPRefs.getString("timestamp_customer_type_master", "");


            String token = mPRefs.getString("TOKEN", "");
            String URL = "customertype/lists?" + "comp_id=" + compid + "&logged_in_userid=" + userid + "&mdf_dt_time=" + timestamp;
            strReponse = WebAccess.executeGetRequest(URL, token);
            if (strReponse != null) {

                JSONObject jsonObject1 = null;
                try {
                    jsonObject1 = new JSONObject(strReponse);
                    boolean isSuccess = jsonObject1.getBoolean("success");
                    String mdft = jsonObject1.getString("mdf_dt_time");
                    if (isSuccess) {
                        JSONArray jsonArrayResult = jsonObject1.getJSONObject("response").getJSONArray("result");
                        Log.d("timer", "Response:" + jsonArrayResult.toString());
                        for (int i = 0; i < jsonArrayResult.length(); i++) {
                            JSONObject obj = jsonArrayResult.getJSONObject(i);
                            // org_list is required on every row, and its length is stored with the
                            // master row.
                            JSONArray orglist = obj.getJSONArray("org_list");
                            long id = db.addCustomerTypeMaster(obj.getString("cust_type_id")
                                    , obj.getString("cust_type_name"), obj.optString("cust_type_status")
                                    , obj.getString("status_name"), obj.getString("add_dt"), orglist.length());

                            // When addCustomerTypeMaster returns -1, the organisation links and
                            // activity details for that type are skipped.
                            if(id != -1){
                                JSONArray orglst = obj.getJSONArray("org_list");

                                for (int j = 0; j < orglst.length(); j++) {
                                    JSONObject objcust = orglst.getJSONObject(j);

                                    // Each link uses the parent row's cust_type_id, not a field of
                                    // the organisation entry.
                                    db.addOrganization_customertype( objcust.getString("org_id")

                                            , obj.getString("cust_type_id"));

                                }

                                JSONArray custtypeinfo = obj.getJSONArray("cust_type_info");

                                for (int l = 0; l < custtypeinfo.length(); l++) {
                                    JSONObject objcustinfo = custtypeinfo.getJSONObject(l);
                                    JSONArray activitylst = objcustinfo.getJSONArray("activitylst_json");

                                    for (int m = 0; m < activitylst.length(); m++) {
                                        JSONObject objactivitylst = activitylst.getJSONObject(m);
                                        // Details take cust_type_id from the cust_type_info entry
                                        // itself. A value of "active" in any case maps to 1, and
                                        // everything else maps to 0.
                                        db.addCustomerTypeDetailMaster(objcustinfo.getInt("cust_type_id"), objactivitylst.getInt("id")

                                                , objactivitylst.getString("activity_list_name"), objactivitylst.getString("activity_list_descr"),
                                                objactivitylst.getString("value").toLowerCase().equalsIgnoreCase("active")?1:0

                                        );
                                    }



                                }
                            }

                        }

                        mPRefs.edit().putBoolean("customer_type_master_api", true).putString("timestamp_customer_type_master", mdft).apply();
                        Log.d("timer", "end api 3");
                        count++;

                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).putString("PREF_SYNC_NAME", "Customer Type Master").apply();
                        Log.d("timer", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT", -1)));
                        syncCount.synccount();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            Activitycontext();
        }
    };
    private static Runnable runnable6 = new Runnable() {

        @Override
        public void run() {
            Log.d("timer", "start api 6");
            String strReponse = null;
            String timestamp = "";
            timestamp = mPRefs.getString("timestamp_supplier_type_master", "");

            String token = mPRefs.getString("TOKEN", "");
            String URL = "suppliertype/lists?" + "comp_id=" + compid + "&logged_in_userid=" + userid + "&mdf_dt_time=" + timestamp;
            strReponse = WebAccess.executeGetRequest(URL, token);
            if (strReponse != null) {
                JSONObject jsonObject1 = null;
                try {
                    jsonObject1 = new JSONObject(strReponse);
                    boolean isSuccess = jsonObject1.getBoolean("success");
                    String mdft = jsonObject1.getString("mdf_dt_time");
                    if (isSuccess) {
                        JSONArray jsonArrayResult = jsonObject1.getJSONObject("response").getJSONArray("result");
                        Log.d("timer", "Response:" + jsonArrayResult.toString());
                        for (int i = 0; i < jsonArrayResult.length(); i++) {
                            JSONObject obj = jsonArrayResult.getJSONObject(i);
                            JSONArray orglist = obj.getJSONArray("org_list");
                            // Same shape as the customer-type sync, using the sup_type_* keys and
                            // the supplier tables.
                            long id = db.addSupplierTypeMaster(obj.getString("sup_type_id")
                                    , obj.getString("sup_type_name"), obj.optString("sup_type_status")
                                    , obj.getString("status_name"), obj.getString("add_dt"), orglist.length());

                            if(id != -1){
                                JSONArray orglst = obj.getJSONArray("org_list");

                                for (int k = 0; k < orglst.length(); k++) {
                                    JSONObject objsup = orglst.getJSONObject(k);

                                    db.addOrganization_suppliertype( objsup.getString("org_id")

                                            ,obj.getString("sup_type_id"));

                                }

                                JSONArray supptypeinfo = obj.getJSONArray("sup_type_info");

                                for (int l = 0; l < supptypeinfo.length(); l++) {
                                    JSONObject objsupinfo = supptypeinfo.getJSONObject(l);
                                    JSONArray activitylst = objsupinfo.getJSONArray("activitylst_json");

                                    for (int m = 0; m < activitylst.length(); m++) {
                                        JSONObject objactivitylst = activitylst.getJSONObject(m);
                                        db.addSupplierTypeDetailMaster(objsupinfo.getInt("sup_type_id"), objactivitylst.getInt("id")

                                                , objactivitylst.getString("activity_list_name"), objactivitylst.getString("activity_list_descr"),
                                                objactivitylst.getString("value").toLowerCase().equalsIgnoreCase("active")?1:0

                                        );
                                    }



                                }
                            }

                        }

                        mPRefs.edit().putBoolean("supplier_type_master_api", true).putString("timestamp_supplier_type_master", mdft).apply();
                        Log.d("timer", "end api 6");
                        count++;

                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
            // Unlike the organisation, activity and customer-type syncs, this sync stores the
            // count and name and calls synccount even when the request or the parse failed. count
            // itself grew only on success.
            mPRefs.edit().putInt("PREF_SYNC_COUNT", count).putString("PREF_SYNC_NAME",
                    "Supplier Type Master").apply();
            Log.d("timer", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT", -1)));
            syncCount.synccount();
            Activitycontext();
        }
    };
    private static Runnable runnable8 = new Runnable() {

        @Override
        public void run() {
            Log.d("timer", "start api 8");
            String strReponse = null;
            String timestamp = "";

            String token = mPRefs.getString("TOKEN", "");
            // timestamp is never loaded here, so mdf_dt_time is always sent empty and the full
            // product list comes back on every run.
            String URL = "product/lists?" + "comp_id=" + compid + "&logged_in_userid=" + userid + "&mdf_dt_time=" + timestamp;
            strReponse = WebAccess.executeGetRequest(URL, token);
            if (strReponse != null) {
                JSONObject jsonObject1 = null;
                try {
                    jsonObject1 = new JSONObject(strReponse);
                    boolean isSuccess = jsonObject1.getBoolean("success");
                    if (isSuccess) {
                        JSONArray jsonArrayResult = jsonObject1.getJSONObject("response").getJSONArray("result");
                        // Here mdf_dt_time is read only after success is confirmed. A failed reply
                        // without it still ends quietly, without reaching the catch.
                        String mdft = jsonObject1.getString("mdf_dt_time");

                        for (int i = 0; i < jsonArrayResult.length(); i++) {
                            JSONObject obj = jsonArrayResult.getJSONObject(i);

                            int productResult;
                            // Products already stored take the update path, which clears and
                            // rewrites their customer and supplier-type links and their category.
                            // New products are inserted and nothing is cleared first.
                            boolean isPrdIdExits = db.CheckIdAvailableProduct(obj.getInt("prod_id"));
                            if(isPrdIdExits){

                                int prod_id = obj.getInt("prod_id");
                                String sku = obj.getString("sku");
                                String prod_name = obj.getString("prod_name");
                                int status = obj.optInt("status");
                                String status_name = obj.getString("status_name");
                                String prod_stock = obj.getString("prod_stock");
                                String prod_min_qty = obj.getString("prod_min_qty");
                                String prod_price = obj.getString("prod_price");
                                String uom_name = obj.getString("uom_name");
                                String uom_qty = obj.getString("uom_qty");
                                String user_fname = obj.getString("user_fname");
                                String brand_name = obj.getString("brand_name");
                                String prod_image = obj.getString("prod_image");
                                String add_by = obj.getString("add_by");
                                 // cust_type_id and sup_type_id may be a number or an array.
                                 // optInt gives 0 for an array, and the array form is handled
                                 // below through optJSONArray.
                                 int cust_type_id = obj.optInt("cust_type_id");
                                int sup_type_id = obj.optInt("sup_type_id");

                                int prod_vat = obj.getInt("prod_vat");
                                int org_id = obj.getInt("org_id");
                                String add_dt = obj.getString("add_dt");
                                String gst_pr = obj.optString("gst");
                                String mrp = "";

                                // Units per case fall back to 1. "null", an empty string, a
                                // missing key, 0 or text that is not numeric all give 1, while
                                // "12" gives 12. The fallback keeps later per-case arithmetic away
                                // from 0.
                                int unit_per_cases = 1;
                                if (!obj.optString("unit_per_cases").equals("null")
                                        && !obj.optString("unit_per_cases").isEmpty()
                                        && obj.optInt("unit_per_cases") != 0) {

                                    unit_per_cases = obj.optInt("unit_per_cases");

                                } else {
                                    unit_per_cases = 1;
                                }

                                // MRP falls back to the selling price. An mrp of "null", "", "0"
                                // or "0.0" gives prod_price, so mrp "0" with prod_price "45.50"
                                // stores "45.50". Only those four exact strings fall back; "0.00"
                                // is kept as is.
                                if (!obj.optString("mrp").equals("null") && !obj.optString("mrp").isEmpty()
                                        && !obj.optString("mrp").equals("0") && !obj.optString("mrp").equals("0.0")) {

                                    mrp = obj.getString("mrp");

                                } else {
                                    mrp = obj.optString("prod_price");
                                }


                                // A result of -1 skips rewriting the links and category, so the
                                // old ones stay in place.
                                productResult = db.updateProducts(prod_id, sku, prod_name, status, status_name, prod_stock, prod_min_qty
                                        , prod_price, uom_name, uom_qty, user_fname, brand_name, prod_image, add_by
                                        , cust_type_id, sup_type_id, prod_vat, org_id, add_dt, gst_pr, mrp, unit_per_cases
                                );

                                if (productResult != -1) {

                                    JSONArray cust_arr = obj.optJSONArray("cust_type_id");
                                    JSONArray sup_arr = obj.optJSONArray("sup_type_id");

                                    // Old links are deleted before the new ones are added, so a
                                    // type dropped on the server disappears locally. If both
                                    // arrays are absent, the product is left with no links.
                                    db.deleteProductsCustSupType(obj.getInt("prod_id"));

                                    if (obj.optJSONArray("cust_type_id") != null) {

                                        for (int k = 0; k < cust_arr.length(); k++) {

                                            // Customer links carry 0 as the supplier type, and
                                            // supplier links carry 0 as the customer type, so one
                                            // table holds both kinds.
                                            db.addProductsCustSupType(obj.getInt("prod_id")
                                                    , obj.getString("sku"), cust_arr.getInt(k), 0);
                                        }
                                    }

                                    if (obj.optJSONArray("sup_type_id") != null) {

                                        for (int t = 0; t < sup_arr.length(); t++) {

                                            db.addProductsCustSupType(obj.getInt("prod_id")
                                                    , obj.getString("sku"), 0, sup_arr.getInt(t));

                                        }

                                    }

                                }

                                if (productResult != -1) {
                                    // catlst is required. A product without it throws and ends the
                                    // whole loop with product_api unset. Products already written
                                    // stay, and the rerun sends them down the update path.
                                    JSONObject catlst = obj.getJSONObject("catlst");

                                    db.deleteProductCategory(obj.getInt("prod_id"));
                                    // The category's prod_id comes from catlst, not from the
                                    // product row.
                                    db.addProductCategory(catlst.optInt("cat_parent_id"), catlst.optInt("prod_id")
                                            , catlst.optInt("cat_id"), catlst.optString("cat_name"), catlst.optString("sku_prefix")
                                            , catlst.optInt("is_parent"));

                                }

                            }else{



                                int prod_id = obj.getInt("prod_id");
                                String sku = obj.getString("sku");
                                String prod_name = obj.getString("prod_name");
                                int status = obj.optInt("status");
                                String status_name = obj.getString("status_name");
                                String prod_stock = obj.getString("prod_stock");
                                String prod_min_qty = obj.getString("prod_min_qty");
                                String prod_price = obj.getString("prod_price");
                                String uom_name = obj.getString("uom_name");
                                String uom_qty = obj.getString("uom_qty");
                                String user_fname = obj.getString("user_fname");
                                String brand_name = obj.getString("brand_name");
                                String prod_image = obj.getString("prod_image");
                                String add_by = obj.getString("add_by");
                                 int cust_type_id = obj.optInt("cust_type_id");
                                int sup_type_id = obj.optInt("sup_type_id");

                                int prod_vat = obj.getInt("prod_vat");
                                int org_id = obj.getInt("org_id");
                                String add_dt = obj.getString("add_dt");
                                String gst_pr = obj.optString("gst");
                                String mrp = "";

                                int unit_per_cases = 1;
                                if (!obj.optString("unit_per_cases").equals("null")
                                        && !obj.optString("unit_per_cases").isEmpty()
                                        && obj.optInt("unit_per_cases") != 0) {

                                    unit_per_cases = obj.optInt("unit_per_cases");

                                } else {
                                    unit_per_cases = 1;
                                }

                                if (!obj.optString("mrp").equals("null") && !obj.optString("mrp").isEmpty()
                                        && !obj.optString("mrp").equals("0") && !obj.optString("mrp").equals("0.0")) {

                                    mrp = obj.getString("mrp");

                                } else {
                                    mrp = obj.optString("prod_price");
                                }


                                // Insert path for ids not yet stored. It gets the same field
                                // defaults as the update path but no prior deletes.
                                productResult = db.addProducts(prod_id, sku, prod_name, status, status_name, prod_stock, prod_min_qty
                                        , prod_price, uom_name, uom_qty, user_fname, brand_name, prod_image, add_by
                                        , cust_type_id, sup_type_id, prod_vat, org_id, add_dt, gst_pr, mrp, unit_per_cases
                                );



                                if (productResult != -1) {

                                    JSONArray cust_arr = obj.optJSONArray("cust_type_id");
                                    JSONArray sup_arr = obj.optJSONArray("sup_type_id");



                                    if (obj.optJSONArray("cust_type_id") != null) {

                                        for (int k = 0; k < cust_arr.length(); k++) {

                                            db.addProductsCustSupType(obj.getInt("prod_id")
                                                    , obj.getString("sku"), cust_arr.getInt(k), 0);
                                        }
                                    }

                                    if (obj.optJSONArray("sup_type_id") != null) {

                                        for (int t = 0; t < sup_arr.length(); t++) {

                                            db.addProductsCustSupType(obj.getInt("prod_id")
                                                    , obj.getString("sku"), 0, sup_arr.getInt(t));

                                        }

                                    }

                                }

                                if (productResult != -1) {

                                    JSONObject catlst = obj.getJSONObject("catlst");


                                    db.addProductCategory(catlst.optInt("cat_parent_id"), catlst.optInt("prod_id")
                                            , catlst.optInt("cat_id"), catlst.optString("cat_name"), catlst.optString("sku_prefix")
                                            , catlst.optInt("is_parent"));

                                }
                               

                            }


                        }

                        mPRefs.edit().putBoolean("product_api", true).putString("timestamp_product", mdft).apply();
                        Log.d("timer", "end api 8");
                        count++;

                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).putString("PREF_SYNC_NAME",
                                "Product List").apply();
                        Log.d("timer", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT", -1)));
                        syncCount.synccount();


                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
            Activitycontext();
        }
    };

    public static Runnable runnable9 = new Runnable() {

        @Override
        public void run() {
            Log.d("timer", "start api 9");
            String strReponse = null;
            String timestamp = "";

            String token = mPRefs.getString("TOKEN", "");
            // Sent with an empty mdf_dt_time, so all categories come back on every run.
            String URL = "productcategory/lists?" + "comp_id=" + compid
                    + "&logged_in_userid=" + userid + "&mdf_dt_time=" + timestamp;
            strReponse = WebAccess.executeGetRequest(URL, token);
            if (strReponse != null) {
                JSONObject jsonObject1 = null;
                try {
                    jsonObject1 = new JSONObject(strReponse);
                    boolean isSuccess = jsonObject1.getBoolean("success");
                    if (isSuccess) {
                        JSONArray jsonArrayResult = jsonObject1.getJSONObject("response").getJSONArray("result");
                        Log.d("timer", "Response:" + jsonArrayResult.toString());
                        String mdft = jsonObject1.getString("mdf_dt_time");

                        for (int i = 0; i < jsonArrayResult.length(); i++) {
                            JSONObject obj = jsonArrayResult.getJSONObject(i);


                            // All five fields use get methods, so one incomplete category stops
                            // the rest and leaves product_category_api unset.
                            db.addProductCategoryNew(obj.getInt("cat_id"), obj.getString("cat_name")
                                    , obj.getString("status_name"), obj.getString("sku_prefix"), obj.getString("add_dt"));

                        }

                        mPRefs.edit().putBoolean("product_category_api", true).putString("timestamp_product_category", mdft).apply();
                        Log.d("timer", "end api 9");
                        count++;

                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).putString("PREF_SYNC_NAME",
                                "ProductCategoryList").apply();
                        Log.d("timer", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT", -1)));
                        syncCount.synccount();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
            Activitycontext();
        }
    };

    /*############## Visit In  option Start##############*/
    public static Runnable runnable10 = new Runnable() {

        @Override
        public void run() {
            Log.d("timer", "start api 10");
            String strReponse = null;

            String token = mPRefs.getString("TOKEN", "");
            // No mdf_dt_time is sent. The reply carries the visit-in label form, the activity
            // lists for each party type and the company settings together.
            String URL = "product/getCustSupActivityList?" + "comp_id=" + compid
                    + "&logged_in_userid=" + userid;
            strReponse = WebAccess.executeGetRequest(URL, token);

            if (strReponse != null) {
                JSONObject jsonObject1 = null;
                try {
                    jsonObject1 = new JSONObject(strReponse);
                    boolean isSuccess = jsonObject1.getBoolean("success");

                    if (isSuccess) {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                        gsonBuilder.create();
                        JSONObject model = jsonObject1.getJSONObject("response");

                        // The label row is written only when response.result.label is an object.
                        // Any other type leaves the stored label as it was.
                        if (model.has("result")) {

                            if (model.getJSONObject("result").has("label")) {
                                if (model.getJSONObject("result").get("label") instanceof JSONObject) {
                                    JSONObject jsonLabel = model.getJSONObject("result").getJSONObject("label");
                                    Log.d("timer", "Response:" + jsonLabel.toString());

                                    db.addVisitInList(jsonLabel.getInt("label_id"), jsonLabel.getInt("comp_id")
                                            , jsonLabel.getString("title"), jsonLabel.getString("status")
                                            , jsonLabel.getString("form_controls"));

                                }
                            }
                        }
                        // result is read here without a has check. A reply lacking it throws into
                        // the catch below, and the flag is not set.
                        if (model.getJSONObject("result").has("activites")) {
                            if (model.getJSONObject("result").get("activites") instanceof JSONObject) {
                                JSONObject jsonLabel = model.getJSONObject("result").getJSONObject("activites");

                                if (jsonLabel != null) {
                                    // Old activity rows are deleted before the new lists go in, so
                                    // the table holds only this reply. If neither Customer nor
                                    // Supplier is present, the table stays empty.
                                    db.deleteVisitInActivity();
                                    if (jsonLabel.has("Customer") && jsonLabel.has("Supplier")) {
                                        // A side missing from the reply is stored as an empty
                                        // string, so each row always has both columns.
                                        db.addActivityList(jsonLabel.getString("Customer"), jsonLabel.getString("Supplier"));
                                    } else {
                                        if (jsonLabel.has("Customer")) {
                                            db.addActivityList(jsonLabel.getString("Customer"), "");
                                        } else if (jsonLabel.has("Supplier")) {

                                            db.addActivityList("", jsonLabel.getString("Supplier"));
                                        } else {
                                            System.out.println("No Vlaye in Data Base");
                                        }

                                    }

                                }

                            }
                        }

                        if (jsonObject1.has("settings")) {
                            if (jsonObject1.get("settings") instanceof JSONObject) {
                                JSONObject objSettings = jsonObject1.getJSONObject("settings");

                                //check Geo location is mandatory or not
                                boolean is_first_GeoLocation = objSettings.getString("is_geolocation_activity_mandatory") != null && objSettings.getString("is_geolocation_activity_mandatory").equalsIgnoreCase("1");
                                mPRefs.edit().putBoolean("is_first_GeoLocation", is_first_GeoLocation).apply();

                            }
                        }
                        // The timestamp is read last, so every step above must succeed before the
                        // flag is written.
                        String mdft = jsonObject1.getString("mdf_dt_time");

                        mPRefs.edit().putBoolean("Visit_InLabel_api", true).putString("timestamp_Visit_in_label", mdft).apply();
                        count++;


                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }


            // Count, name and the notice are published whatever the outcome, as in the
            // supplier-type sync.
            mPRefs.edit().putInt("PREF_SYNC_COUNT", count).putString("PREF_SYNC_NAME",
                    "Visit In Label").apply();
            Log.d("timerVisitLabel && ", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT", -1)));
            syncCount.synccount();

            Activitycontext();
        }
    };

    /*############## Visit In  option E N D  ##############*/

    public static Runnable runnable1122 = new Runnable() {

        @Override
        public void run() {
            Log.d("timer", "start api 1122");
            String strReponse = null;

            String token = mPRefs.getString("TOKEN", "");
            // This reply uses status, not success, as its ok key.
            String URL = "setting/company/customfields/list?" + "comp_id=" + compid + "&format=json&logged_in_userid=" + userid;
            strReponse = WebAccess.executeGetRequest(URL, token);

            if (strReponse != null) {
                Log.d("setting/company/customfields/list?", strReponse);
                JSONObject jsonObject1 = null;
                try {
                    jsonObject1 = new JSONObject(strReponse);
                    boolean isSuccess = jsonObject1.getBoolean("status");
                    // message must be present, or this read throws and the sync stops without
                    // setting the flag.
                    jsonObject1.getString("message");

                    if (isSuccess) {
                        Gson gson = new Gson();
                        // Gson maps the whole reply onto ModelAccountCreateForm, and only its
                        // settings part is stored.
                        ModelAccountCreateForm settings = gson.fromJson(jsonObject1.toString(), ModelAccountCreateForm.class);
                        db.addAcountCustomFormFieldSetting(settings.settings);
                        mPRefs.edit().putBoolean("Account_label", true).apply();
                        count++;

                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }

            // The flag is set above only after the settings are stored, so a later doBackground
            // call runs the custom-field sync again. The timestamp is always stored empty.
            // count grows above with the flag, so a retried failure is not counted again.
            mPRefs.edit().putString("timestamp_Add_Account_Label", "").apply();
            Log.d("Accunt Label && ", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT", -1)));
            // Listeners are told before PREF_SYNC_COUNT and the name below are written, so at that
            // moment the stored values may still come from another sync.
            syncCount.synccount();


            mPRefs.edit().putInt("PREF_SYNC_COUNT", count).putString("PREF_SYNC_NAME", "Account Label").apply();
            Activitycontext();

        }
    };

    /*######## V I S I T O U T   S T A R T################*/
    public static Runnable runnable11 = new Runnable() {

        @Override
        public void run() {
            Log.d("timer", "start api 10");
            String strReponse = null;
            String mdft = null;


            JSONObject jObject = new JSONObject();

            try {

                // Posted with an empty JSON body and an empty mdf_dt_time. On an IOException or
                // JSONException, strReponse stays null and only the count and name at the end are
                // published.
                strReponse = WebAccess.postServiceList("setting/label/visitout?comp_id="
                        + compid + "&format=json&user_id=" + userid + "&mdf_dt_time=", jObject, mPRefs.getString("TOKEN", ""));

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (strReponse != null) {
                JSONObject jsonObject1 = null;
                try {
                    jsonObject1 = new JSONObject(strReponse);
                    // An empty reply already fails in the JSONObject constructor above, so this
                    // check is reached only with a parsed object.
                    if (strReponse != null && !strReponse.equals("")) {
                        boolean isSuccess = jsonObject1.getBoolean("success");

                        if (isSuccess) {

                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                            Gson gson = gsonBuilder.create();

                            ModelVisitOutCome modelPostImage = new ModelVisitOutCome();
                            ModelVisitPurpose modelVisitPurpose2 = new ModelVisitPurpose();

                            mdft = jsonObject1.getString("mdf_dt_time");
                            String visitoutcome = "", visitoutcome_id = "";
                            // The outcome title and id come from result.vo and are copied into
                            // every value row. Without vo, both stay empty strings.
                            if (jsonObject1.getJSONObject("response").getJSONObject("result").has("vo")) {

                                ModelVisitOutCome.LabelModel modelVisitPurpose1 = new ModelVisitOutCome.LabelModel();
                                visitoutcome_id = jsonObject1.getJSONObject("response").getJSONObject("result").getJSONObject("vo").getString("visit_outcome_id");
                                visitoutcome = jsonObject1.getJSONObject("response").getJSONObject("result").getJSONObject("vo").getString("title");
                            }

                            if (jsonObject1.getJSONObject("response").getJSONObject("result").has("values")) {
                                if (jsonObject1.getJSONObject("response").getJSONObject("result").getJSONArray("values") != null) {
                                    List<ModelVisitOutCome.ValuesModel> values = new ArrayList<>(jsonObject1.getJSONObject("response").getJSONObject("result").getJSONArray("values").length());

                                    ModelVisitOutCome.ValuesModel[] valuesModels = gson.fromJson(jsonObject1.getJSONObject("response").getJSONObject("result").getJSONArray("values").toString(), ModelVisitOutCome.ValuesModel[].class);
                                    values = Arrays.asList(valuesModels);
                                    modelPostImage.setValues(values);
                                    // Old outcomes are deleted only when the new list has entries,
                                    // so an empty values array keeps the stored ones.
                                    if (values != null && values.size() > 0) {
                                        db.deleteVisitoutCome();
                                    }

                                    for (ModelVisitOutCome.ValuesModel valuesModels1 : values) {
                                        db.addVisitOutCome(Integer.valueOf(valuesModels1.getVisitoutcome_values_id())
                                                , Integer.valueOf(valuesModels1.getComp_id()), valuesModels1.getImage(), valuesModels1.getStatus(), valuesModels1.getTitle(), visitoutcome, visitoutcome_id);
                                    }

                                }
                            }

                            if (jsonObject1.getJSONObject("response").getJSONObject("result").has("nextvisitpurpose")) {
                                if (jsonObject1.getJSONObject("response").getJSONObject("result").getJSONObject("nextvisitpurpose") != null) {

                                    // The purpose is read twice: Gson maps the object, and
                                    // form_controls is read separately as raw text from the same
                                    // JSON.
                                    modelVisitPurpose2 = gson.fromJson(jsonObject1.getJSONObject("response").getJSONObject("result").getJSONObject("nextvisitpurpose").toString(), ModelVisitPurpose.class);

                                    // The old label is cleared and the new one stored only when it
                                    // has a label_id and a comp_id.
                                    if (modelVisitPurpose2 != null && modelVisitPurpose2.getLabel_id() != null && modelVisitPurpose2.getComp_id() != null) {
                                        db.deleteVisitoutLabel();
                                        db.addVisitOutList(Integer.valueOf(modelVisitPurpose2.getLabel_id()), Integer.valueOf(modelVisitPurpose2.getComp_id())
                                                , modelVisitPurpose2.getTitle(), modelVisitPurpose2.getStatus(), jsonObject1.getJSONObject("response").getJSONObject("result").getJSONObject("nextvisitpurpose").getString("form_controls"));
                                    }


                                }

                            }

                            // The timestamp is stored under timestamp_Visit_in_label, the same key
                            // runnable10 writes.
                            mPRefs.edit().putBoolean("Visit_OutLabel_api", true).putString("timestamp_Visit_in_label", mdft).apply();
                            count++;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }


                // The flag and timestamp are written above only after the whole response is
                // stored, so a failed visit-out sync runs again on the next doBackground call;
                // count grows there too, so the retry is not counted twice.
                Log.d("timerVisitOutLabel && ", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT", -1)));
                syncCount.synccount();


            }
            // The name and count are stored even when no response arrived; count grows only on
            // success above.
            mPRefs.edit().putInt("PREF_SYNC_COUNT", count).putString("PREF_SYNC_NAME",
                    "Visit Out Label").apply();

            Activitycontext();
        }
    };
    public static Runnable runnable12 = new Runnable() {

        // Company product list syncing
        @Override
        public void run() {
            Log.d("timer", "start api 12 Product List");
            String strReponse = null;

            String token = mPRefs.getString("TOKEN", "");
            // Sends org_id and no timestamp. The company_details object of the reply holds
            // optional arrays. Each one is written only when it is present, is an array and has
            // entries.
            String URL = "categories/getCompanysynchronizationData?" + "comp_id=" + compid
                    + "&logged_in_userid=" + userid + "&org_id=" + orgid;
            strReponse = WebAccess.executeGetRequest(URL, token);
            System.out.println("New Product List syc  " + strReponse);
            if (strReponse != null) {
                JSONObject jsonObject1 = null;
                try {
                    jsonObject1 = new JSONObject(strReponse);

                    // status, not success, is the ok key here. A reply without company_details
                    // throws at the first section and skips every later one.
                    if (strReponse != null && !strReponse.equals("") && jsonObject1.getBoolean("status")) {

                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                            Gson gson = gsonBuilder.create();

                            ModelVisitOutCome modelPostImage = new ModelVisitOutCome();
                            ModelVisitPurpose modelVisitPurpose2 = new ModelVisitPurpose();

                            if (jsonObject1.getJSONObject("company_details").has("categories")) {
                                if (jsonObject1.getJSONObject("company_details").get("categories") instanceof JSONArray) {
                                    if (jsonObject1.getJSONObject("company_details").getJSONArray("categories") != null) {
                                        // Gson turns the JSON array into model objects in one
                                        // call. Arrays.asList wraps that array, so the resulting
                                        // list has a fixed size.
                                        List<Model_OW_Product_Categories> values = new ArrayList<>(jsonObject1.getJSONObject("company_details").getJSONArray("categories").length());

                                        Model_OW_Product_Categories[] valuesModels = gson.fromJson(jsonObject1.getJSONObject("company_details").getJSONArray("categories").toString(), Model_OW_Product_Categories[].class);
                                        values = Arrays.asList(valuesModels);

                                        if (values != null && values.size() > 0) {
                                            // Nothing is deleted before this write.
                                            db.add_OWProduct_Cat(values);
                                        }
                                    }
                                }
                            }
                            if (jsonObject1.getJSONObject("company_details").has("products")) {
                                if (jsonObject1.getJSONObject("company_details").get("products") instanceof JSONArray) {
                                    if (jsonObject1.getJSONObject("company_details").getJSONArray("products") != null) {
                                        List<Model_OW_PRODUCT> values = new ArrayList<>(jsonObject1.getJSONObject("company_details").getJSONArray("products").length());

                                        Model_OW_PRODUCT[] valuesModels = gson.fromJson(jsonObject1.getJSONObject("company_details").getJSONArray("products").toString(), Model_OW_PRODUCT[].class);
                                        values = Arrays.asList(valuesModels);

                                        if (values != null && values.size() > 0) {
                                            db.add_OWProduct(values);
                                        }
                                    }
                                }
                            }
                            if (jsonObject1.getJSONObject("company_details").has("product_variants")) {
                                if (jsonObject1.getJSONObject("company_details").get("product_variants") instanceof JSONArray) {
                                        List<Model_OW_Product_Variants> values = Arrays.asList(gson.fromJson(jsonObject1.getJSONObject("company_details").getJSONArray("product_variants").toString(), Model_OW_Product_Variants[].class));

                                        if (values != null && values.size() > 0) {
                                        db.add_OWProduct_Variant(values);
                                        }
                                }
                            }
                            if (jsonObject1.getJSONObject("company_details").has("attributes")) {
                                if (jsonObject1.getJSONObject("company_details").get("attributes") instanceof JSONArray) {

                                        List<Model_OW_Attributes> values = Arrays.asList(gson.fromJson(jsonObject1.getJSONObject("company_details").getJSONArray("attributes").toString(), Model_OW_Attributes[].class));

                                        if (values != null && values.size() > 0) {

                                        db.add_OWProduct_Attributes_Master(values);
                                        }
                                }
                            }
                            if (jsonObject1.getJSONObject("company_details").has("product_attributes")) {
                                if (jsonObject1.getJSONObject("company_details").get("product_attributes") instanceof JSONArray) {
                                        List<Model_OW_Product_Attributes> values = Arrays.asList(gson.fromJson(jsonObject1.getJSONObject("company_details").getJSONArray("product_attributes").toString(), Model_OW_Product_Attributes[].class));

                                        if (values != null && values.size() > 0) {

                                        db.add_OWProduct_Attributes_Product(values);
                                        }
                                }
                            }
                            if (jsonObject1.getJSONObject("company_details").has("pricelist_master")) {
                                if (jsonObject1.getJSONObject("company_details").get("pricelist_master") instanceof JSONArray) {
                                        List<Model_OW_Product_PriceList_Master> values = Arrays.asList(gson.fromJson(jsonObject1.getJSONObject("company_details").getJSONArray("pricelist_master").toString(), Model_OW_Product_PriceList_Master[].class));

                                        if (values != null && values.size() > 0) {

                                        db.add_OWProduct_PriceListMaster(values);
                                        }
                                }
                            }
                            if (jsonObject1.getJSONObject("company_details").has("pricelist_products")) {
                                if (jsonObject1.getJSONObject("company_details").get("pricelist_products") instanceof JSONArray) {
                                        List<Model_OW_Product_PriceList> values = Arrays.asList(gson.fromJson(jsonObject1.getJSONObject("company_details").getJSONArray("pricelist_products").toString(), Model_OW_Product_PriceList[].class));

                                        if (values != null && values.size() > 0) {

                                        db.add_OWProduct_PriceList(values);
                                        }
                                }
                            }
                            if (jsonObject1.getJSONObject("company_details").has("individual_account")) {
                                if (jsonObject1.getJSONObject("company_details").get("individual_account") instanceof JSONArray) {

                                        List<Model_OW_Cust_Sup_Mapping> values = Arrays.asList(gson.fromJson(jsonObject1.getJSONObject("company_details").getJSONArray("individual_account").toString(), Model_OW_Cust_Sup_Mapping[].class));
                                        if (values != null && values.size() > 0) {

                                        db.add_OWProduct_PriceList_Cust_sup_mapping(values);
                                        }
                                }
                            }
                            if (jsonObject1.getJSONObject("company_details").has("slabs")) {
                                if (jsonObject1.getJSONObject("company_details").get("slabs") instanceof JSONArray) {

                                        List<Model_OW_PriceLIst_Slabs> values = Arrays.asList(gson.fromJson(jsonObject1.getJSONObject("company_details").getJSONArray("slabs").toString(), Model_OW_PriceLIst_Slabs[].class));
                                        if (values != null && values.size() > 0) {

                                        db.add_OW_PriceList_Slabs(values);
                                        }
                                }
                            }

                            if (jsonObject1.getJSONObject("company_details").has("all_companies")) {
                                if (jsonObject1.getJSONObject("company_details").get("all_companies") instanceof JSONArray) {

                                        List<CompanyModel> values = Arrays.asList(gson.fromJson(jsonObject1.getJSONObject("company_details").getJSONArray("all_companies").toString(), CompanyModel[].class));
                                        if (values != null && values.size() > 0) {

                                        db.add_OW_CompanyDetails(values);
                                        }
                                }
                            }

                            if (jsonObject1.getJSONObject("company_details").has("inventory")) {
                                if (jsonObject1.getJSONObject("company_details").get("inventory") instanceof JSONArray) {
                                        List<Model_OW_Inventory> values = new ArrayList<>(jsonObject1.getJSONObject("company_details").getJSONArray("inventory").length());

                                        Model_OW_Inventory[] valuesModels = gson.fromJson(jsonObject1.getJSONObject("company_details").getJSONArray("inventory").toString(), Model_OW_Inventory[].class);
                                        values = Arrays.asList(valuesModels);

                                        if (values != null && values.size() > 0) {
                                            db.add_OW_Inventory(values);
                                        }
                                }
                            }
                            if (jsonObject1.getJSONObject("company_details").has("inventory_product")) {
                                if (jsonObject1.getJSONObject("company_details").get("inventory_product") instanceof JSONArray) {
                                        List<Model_OW_Inventory.Model_OW_Inventory_Product> values = new ArrayList<>(jsonObject1.getJSONObject("company_details").getJSONArray("inventory_product").length());

                                        Model_OW_Inventory.Model_OW_Inventory_Product[] valuesModels = gson.fromJson(jsonObject1.getJSONObject("company_details").getJSONArray("inventory_product").toString(), Model_OW_Inventory.Model_OW_Inventory_Product[].class);
                                        values = Arrays.asList(valuesModels);

                                        if (values != null && values.size() > 0) {
                                            db.add_OW_Inventory_Product(values);
                                        }
                                }
                            }


                    }else{
                        Log.d("timer 12","Error");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }


                // These steps run after any reply, parsed or not. The visit-out flag is set and
                // the timestamp_Visit_in_label key is removed, because putString with null removes
                // it. count grows by one and listeners are told.
                mPRefs.edit().putBoolean("Visit_OutLabel_api", true).putString("timestamp_Visit_in_label", null).apply();
                count++;

                mPRefs.edit().putInt("PREF_SYNC_COUNT", count).putString("PREF_SYNC_NAME",
                        "Visit Out Label").apply();
                Log.d("timerVisitOutLabel && ", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT", -1)));
                syncCount.synccount();


                // Runs the visit-out sync on its own thread after the company data. Both that sync
                // and this one end with an Activitycontext check.
                new Thread(runnable11).start();


            }

            Activitycontext();
        }
    };
    /*######## V I S I T  O U T E   E N D  ###########################*/


    private static synchronized boolean claimActivityStart() {
        // synchronized makes the check and the set one step, so when two syncs finish together
        // only one of them starts the activity.
        if (activityStarted) {
            return false;
        }
        activityStarted = true;
        return true;
    }

    private static void Activitycontext() {


        // Every runnable calls this after its attempt, success or not, so the sync that sets the
        // last missing flag is the one that opens SyncDatabaseActivity. Offline, the activity is
        // started on the first call without checking any flag; it opens once per doBackground.
        if (Utils.isOnline(context)) {


            // The done flags of all the syncs doBackground starts gate the hand-off, so when
            // online the activity opens only once every one of them has stored its data.
            if (mPRefs.getBoolean("organization_api_api", false) && mPRefs.getBoolean("activity_type_master_api", false)
                    && mPRefs.getBoolean("customer_type_master_api", false)
                    && mPRefs.getBoolean("supplier_type_master_api", false)
                    && mPRefs.getBoolean("product_category_api", false)
                    && mPRefs.getBoolean("Visit_InLabel_api", false)
                    && mPRefs.getBoolean("Visit_OutLabel_api", false)
                    && mPRefs.getBoolean("Account_label", false)
                    && mPRefs.getBoolean("product_api", false)
                    && mPRefs.getBoolean("order_setting_api", false)
                    ) {


                // Each sync stores its own read of count, and those stores can land out of order;
                // storing count again here, one call at a time, leaves the latest value last.
                synchronized (NewSyncDatabase.class) {
                    mPRefs.edit().putInt("PREF_SYNC_COUNT", count).apply();
                }
                Intent intent = new Intent(context, SyncDatabaseActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the application
                // context, not through an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                if (claimActivityStart()) {
                    MyApplication.getApplicatonctx().startActivity(intent);
                }
            } else {
                // Reached on each online completion while any flag is still false. Nothing is
                // retried from here.
                System.out.println("Falies Contistion **** ");
            }
        } else {

            // Offline, the activity opens even when the fetches could not reach the server, so it
            // works with whatever data is already stored locally.
            Intent intent = new Intent(context, SyncDatabaseActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (claimActivityStart()) {
                MyApplication.getApplicatonctx().startActivity(intent);
            }
        }
    }


}
