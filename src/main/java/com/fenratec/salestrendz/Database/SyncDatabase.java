/*
 * Pulls master and transactional data from a set of list endpoints and writes it into the local
 * DatabaseHandler. Each endpoint has a done flag and, for most endpoints, a last-modified
 * timestamp in SharedPreferences. doBackground stores the caller's ids in static fields and queues
 * one Runnable per endpoint whose flag is still false on a single-thread executor, so they run one
 * after another in the order shown. Each successful task sets its flag, saves the server's
 * mdf_dt_time, bumps a persisted counter and fires the SyncCount callback. Every task then calls
 * Activitycontext, which opens MainActivity once all eleven flags are true, or
 * SyncDatabaseActivity when the device is offline.
 */
package com.fenratec.salestrendz.Database;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.SyncDatabaseActivity;
import com.fenratec.salestrendz.Utills.AddData;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.UserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and the class is never instantiated here, so one doBackground call sets
 * the shared state that every queued task reads later. A second call overwrites that state while
 * earlier tasks may still be pending.
 */
public class SyncDatabase {

    /**
     * Sent as logged_in_userid and comp_id in every request URL. Both are concatenated in as they
     * are, so a null becomes the text "null" in the query string.
     */
    private static String userid, compid;
    private static Context context;
    /**
     * Added only to the supplier and product list URLs as org_id; the other endpoints are scoped
     * by company and user alone.
     */
    private static int orgid;
    /**
     * Holds the per-endpoint done flags, the per-endpoint mdf_dt_time values, the bearer TOKEN
     * passed to WebAccess, the Visit_in_* values copied into orders, and PREF_SYNC_COUNT.
     */
    private static SharedPreferences mPRefs;
    /**
     * Singleton handler obtained in doBackground; every add/update call from the tasks goes
     * through it on the executor thread.
     */
    private static DatabaseHandler db;
    /**
     * In-memory copy of PREF_SYNC_COUNT, loaded in doBackground and raised by one and written back
     * after each endpoint succeeds. It is public so other code can read progress.
     */
    public static int count;
    /**
     * Progress listener called after each successful endpoint. It has no default and is called
     * without a null check, so it must be assigned before any task can succeed.
     */
    public static SyncCount syncCount;

    /**
     * Entry point for a sync pass. The ids given here are used by every task queued in this call,
     * and only endpoints whose flag is still false are fetched again, so a partly failed sync
     * resumes where it stopped on the next call.
     */
    public static void doBackground(Context context, String userid, String compid, int orgid) {
        SyncDatabase.context = context;
        SyncDatabase.userid = userid;
        SyncDatabase.compid = compid;
        SyncDatabase.orgid = orgid;
        // Preferences and the database must be ready before any Runnable is queued, because the
        // tasks read these static fields without checking them.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(context);
        db = DatabaseHandler.getInstance(context);

        // Falls back to -1 when nothing has been saved, so on a first sync where all eleven
        // endpoints succeed the stored count climbs from -1 to 10.
        count = mPRefs.getInt("PREF_SYNC_COUNT", -1);

        Log.d("SyncDatabase ", "doBackground");
        // A new single-thread executor is made on every call. Tasks queued on it run strictly in
        // submission order, so organisations load before routes and customers, and salesmen load
        // last.
        Executor runnableScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        // Each flag is checked on its own, so any mix of endpoints can be skipped. For example, if
        // only route_api and order_api are false, only runnable4 and then runnable10 are queued.
        if (!mPRefs.getBoolean("organization_api_api", false)) {
            runnableScheduledExecutor.execute(runnable1);
        }
        if (!mPRefs.getBoolean("activity_type_master_api", false)) {
            runnableScheduledExecutor.execute(runnable2);
        }
        if (!mPRefs.getBoolean("customer_type_master_api", false)) {
            runnableScheduledExecutor.execute(runnable3);
        }
        if (!mPRefs.getBoolean("route_api", false)) {
            runnableScheduledExecutor.execute(runnable4);
        }
        if (!mPRefs.getBoolean("customer_api", false)) {
            runnableScheduledExecutor.execute(runnable5);
        }
        if (!mPRefs.getBoolean("supplier_type_master_api", false)) {
            runnableScheduledExecutor.execute(runnable6);
        }
        if (!mPRefs.getBoolean("supplier_api", false)) {
            runnableScheduledExecutor.execute(runnable7);
        }
        if (!mPRefs.getBoolean("product_api", false)) {
            runnableScheduledExecutor.execute(runnable8);
        }
        if (!mPRefs.getBoolean("product_category_api", false)) {
            runnableScheduledExecutor.execute(runnable9);
        }
        if (!mPRefs.getBoolean("order_api", false)) {
            runnableScheduledExecutor.execute(runnable10);
        }
        // The else belongs only to this check. When the salesman flag is already true,
        // Activitycontext runs right away on the caller's thread, even if earlier endpoints were
        // just queued and have not finished.
        if (!mPRefs.getBoolean("salesman_api", false)) {
            runnableScheduledExecutor.execute(runnable11);
        } else {
            Activitycontext();
        }
    }

    /**
     * Decides where to go after a step. It is called once by every task whatever its outcome, and
     * by doBackground when salesmen are already synced, so it may run up to eleven times in one
     * pass.
     */
    private static void Activitycontext() {
        // Connectivity is checked first. While online, nothing happens until the last flag turns
        // true; while offline, the sync screen is opened no matter which flags are set.
        if (Utils.isOnline(context)) {
            // All eleven keys must be true, so MainActivity opens only after the call that follows
            // the last endpoint to succeed, on whichever pass that happens.
            if (mPRefs.getBoolean("organization_api_api", false) &&
                    mPRefs.getBoolean("activity_type_master_api", false) &&
                    mPRefs.getBoolean("customer_type_master_api", false) &&
                    mPRefs.getBoolean("route_api", false) &&
                    mPRefs.getBoolean("customer_api", false) &&
                    mPRefs.getBoolean("supplier_type_master_api", false) &&
                    mPRefs.getBoolean("supplier_api", false) &&
                    mPRefs.getBoolean("product_api", false) &&
                    mPRefs.getBoolean("product_category_api", false) &&
                    mPRefs.getBoolean("order_api", false) &&
                    mPRefs.getBoolean("salesman_api", false)) {
                Intent intent = new Intent(context, MainActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context and not from an Activity, and this may run on the executor's
                // worker thread.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getApplicatonctx().startActivity(intent);
            }
        } else {
            // Offline branch: every task that finishes while there is no connection reaches this
            // line, whether it succeeded or not.
            Intent intent = new Intent(context, SyncDatabaseActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getApplicatonctx().startActivity(intent);
        }
    }

    /**
     * Syncs organisations together with the customer types and supplier types linked to each one.
     * The same fetch, parse and mark-done pattern is repeated by the other ten tasks.
     */
    private static Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            // Gives the executor's worker thread a Looper. Only this task does it, and it runs at
            // most once on the fresh thread each doBackground call creates, so prepare is never
            // called twice on one thread.
            Looper.prepare();
            // The key name is used as it stands; it must match the key written below, or the
            // timestamp would never be read back.
            String timestamp = mPRefs.getString("timestamp_organiation", "");
            Log.d("timer", "start api 1");
            // An empty stored timestamp makes mdf_dt_time empty on the first request; after a
            // success, the server's mdf_dt_time from the last response is sent instead.
            String url = "organisation/lists?comp_id=" + compid + "&logged_in_userid=" + userid + "&mdf_dt_time=" + timestamp;
            // The TOKEN preference goes along with every request; an empty string is sent when
            // none is stored.
            String mResponse = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));
            // A null response skips parsing. The flag stays false and the endpoint is tried again
            // on the next doBackground.
            if (mResponse != null) {
                try {
                    JSONObject mJsonRootObject = new JSONObject(mResponse);
                    boolean success = mJsonRootObject.getBoolean("success");
                    // Read before success is checked, so a reply without mdf_dt_time throws
                    // JSONException even when success is false, and the catch below handles it.
                    String mdf_dt_time = mJsonRootObject.getString("mdf_dt_time");
                    if (success) {
                        JSONObject mResponseInfo = mJsonRootObject.getJSONObject("response");
                        JSONArray mResultJSONArray = mResponseInfo.getJSONArray("result");
                        Log.d("timer", "Response:" + mResultJSONArray.toString());
                        for (int i = 0; i < mResultJSONArray.length(); i++) {
                            JSONObject object = mResultJSONArray.getJSONObject(i);


                            // The link tables below are filled only when this call returns an id
                            // other than -1.
                            int id = db.addOrganization(
                                    object.getString("org_id"),
                                    object.getString("org_name"),
                                    object.getString("user_fname"),
                                    object.getString("org_status"),
                                    object.getString("status_name"),
                                    object.getString("add_dt"));

                            // Both nested arrays must be present when the organisation row returns
                            // a usable id, or getJSONArray throws. Links already added for earlier
                            // organisations stay in place.
                            if (id != -1) {
                                JSONArray cust_type_lists = object.getJSONArray("cust_type_lists");
                                for (int j = 0; j < cust_type_lists.length(); j++) {
                                    // Each link pairs the organisation's org_id with the id of one
                                    // customer type, as strings. For example, an organisation with
                                    // three cust_type_lists entries produces three calls.
                                    db.addOrganization_customertype(object.getString("org_id"), cust_type_lists.getJSONObject(j).getString("id"));
                                }

                                JSONArray sup_type_lists = object.getJSONArray("sup_type_lists");
                                for (int j = 0; j < sup_type_lists.length(); j++) {
                                    db.addOrganization_suppliertype(object.getString("org_id"), sup_type_lists.getJSONObject(j).getString("id"));
                                }

                            }
                        }
                        // The done flag and the new timestamp go in one editor commit, so they are
                        // saved together. apply() writes asynchronously, which is why the
                        // following getInt can still read the in-memory value.
                        mPRefs.edit().putBoolean("organization_api_api", true).putString("timestamp_organiation", mdf_dt_time).apply();
                        Log.d("timer", "end api 1");
                        // Only reached on success, so failed endpoints do not raise the count. The
                        // new value is saved before the listener hears about it.
                        count = count + 1;
                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).apply();
                        Log.d("timer", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT", -1)));
                        // Runs on the executor thread, so a listener that touches views must
                        // switch to the main thread itself.
                        syncCount.synccount();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Runs on every path through run, success or failure, so the next-screen decision is
            // rechecked after each endpoint.
            Activitycontext();
        }
    };

    /**
     * Syncs the activity master list: one addActivityMaster call per result item, with no child
     * tables.
     */
    private static Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            Log.d("timer", "start api 2");
            String timestamp = mPRefs.getString("timestamp_activity_type_master", "");
            String url = "activity/lists?comp_id=" + compid + "&logged_in_userid=" + userid + "&mdf_dt_time=" + timestamp;
            String mResponse = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));
            if (mResponse != null) {
                try {
                    JSONObject mJsonRootObject = new JSONObject(mResponse);
                    boolean success = mJsonRootObject.getBoolean("success");
                    String mdf_dt_time = mJsonRootObject.getString("mdf_dt_time");
                    if (success) {
                        JSONObject mResponseInfo = mJsonRootObject.getJSONObject("response");
                        JSONArray mResultJSONArray = mResponseInfo.getJSONArray("result");
                        Log.d("timer", "Response:" + mResultJSONArray.toString());
                        for (int i = 0; i < mResultJSONArray.length(); i++) {
                            JSONObject object = mResultJSONArray.getJSONObject(i);
                            // activity_list_id and add_by are read as ints and the rest as
                            // strings; a missing key in any item throws and ends this endpoint's
                            // sync for this pass.
                            db.addActivityMaster(object.getInt("activity_list_id"),
                                    object.getString("activity_list_name"),
                                    object.getString("activity_list_descr"),
                                    object.getString("activity_list_status"),
                                    object.getString("status_name"),
                                    object.getInt("add_by"),
                                    object.getString("add_dt"));
                        }
                        mPRefs.edit().putBoolean("activity_type_master_api", true).putString("timestamp_activity_type_master", mdf_dt_time).apply();
                        Log.d("timer", "end api 2");
                        count = count + 1;
                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).apply();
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

    /**
     * Syncs customer types and their activity settings. Unlike most of the other tasks, this field
     * has package access rather than private.
     */
    static Runnable runnable3 = new Runnable() {
        @Override
        public void run() {
            Log.d("timer", "start api 3");
            String timestamp = mPRefs.getString("timestamp_customer_type_master", "");
            String url = "customertype/lists?comp_id=" + compid + "&logged_in_userid=" + userid + "&mdf_dt_time=" + timestamp;
            String mResponse = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));
            if (mResponse != null) {
                try {
                    JSONObject mJsonRootObject = new JSONObject(mResponse);
                    boolean success = mJsonRootObject.getBoolean("success");
                    String mdf_dt_time = mJsonRootObject.getString("mdf_dt_time");
                    if (success) {
                        JSONObject mResponseObject = mJsonRootObject.getJSONObject("response");
                        JSONArray mResultJSONArray = mResponseObject.getJSONArray("result");
                        Log.d("timer", "Response:" + mResultJSONArray.toString());
                        for (int i = 0; i < mResultJSONArray.length(); i++) {
                            JSONObject object = mResultJSONArray.getJSONObject(i);
                            // Only the size of org_list is stored with the customer type; its
                            // entries are not read.
                            JSONArray org_list = object.getJSONArray("org_list");
                            db.addCustomerTypeMaster(object.getString("cust_type_id"),
                                    object.getString("cust_type_name"),
                                    object.getString("cust_type_status"),
                                    object.getString("status_name"),
                                    object.getString("add_dt"),
                                    org_list.length());
                            // cust_type_info holds sub-objects, each with its own cust_type_id and
                            // an activitylst_json array. Each activity entry becomes one detail
                            // row.
                            JSONArray cust_type_info = object.getJSONArray("cust_type_info");
                            for (int j = 0; j < cust_type_info.length(); j++) {
                                JSONObject sub_object = cust_type_info.getJSONObject(j);
                                JSONArray activitylst_json = sub_object.getJSONArray("activitylst_json");
                                for (int k = 0; k < activitylst_json.length(); k++) {
                                    JSONObject activitylst_object = activitylst_json.getJSONObject(k);
                                    // The detail row is keyed by the sub-object's cust_type_id,
                                    // not the outer item's. A type with two info objects of three
                                    // activities each gives six detail rows.
                                    db.addCustomerTypeDetailMaster(sub_object.getInt("cust_type_id"),
                                            activitylst_object.getInt("id"),
                                            activitylst_object.getString("activity_list_name"),
                                            activitylst_object.getString("activity_list_descr"),
                                            activitylst_object.getInt("value")
                                    );
                                }
                            }
                        }
                        mPRefs.edit().putBoolean("customer_type_master_api", true).putString("timestamp_customer_type_master", mdf_dt_time).apply();
                        Log.d("timer", "end api 3");
                        count = count + 1;
                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).apply();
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

    /**
     * Syncs routes, plus the salesmen assigned to each route and the customers on it. Each result
     * item groups its routes in a route_info array.
     */
    private static Runnable runnable4 = new Runnable() {
        @Override
        public void run() {
            Log.d("timer", "start api 4");
            String timestamp = mPRefs.getString("timestamp_route", "");
            String url = "route/lists?comp_id=" + compid + "&logged_in_userid=" + userid + "&mdf_dt_time=" + timestamp;
            String mResponse = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));
            if (mResponse != null) {
                try {
                    JSONObject mJsonRootObject = new JSONObject(mResponse);
                    boolean success = mJsonRootObject.getBoolean("success");
                    String mdf_dt_time = mJsonRootObject.getString("mdf_dt_time");
                    if (success) {
                        JSONObject mResponseObject = mJsonRootObject.getJSONObject("response");
                        JSONArray mResultJSONArray = mResponseObject.getJSONArray("result");
                        Log.d("timer", "Response:" + mResultJSONArray.toString());
                        for (int i = 0; i < mResultJSONArray.length(); i++) {
                            JSONObject jsonObject = mResultJSONArray.getJSONObject(i);
                            // Routes are one level deeper than in the other endpoints: the outer
                            // result items only wrap route_info, and every element of it is one
                            // route.
                            JSONArray route_info = jsonObject.getJSONArray("route_info");
                            for (int j = 0; j < route_info.length(); j++) {
                                JSONObject route_object = route_info.getJSONObject(j);
                                // The three totals use getInt and must be present. The daily,
                                // weekly, monthly and yearly figures use optInt, which gives 0
                                // when a key is missing or not numeric.
                                int id = db.addRouteByAPI(route_object.getString("route_id"),
                                        route_object.getString("route_name"),
                                        route_object.getString("org_id"),
                                        route_object.getString("org_name"),
                                        route_object.getString("route_status"),
                                        route_object.getString("status_name"),
                                        route_object.getString("add_dt"),
                                        route_object.getString("route_notes"),
                                        route_object.getInt("total_order_count"),
                                        route_object.getInt("total_order_amnt"),
                                        route_object.getInt("total_visit_count"),
                                        route_object.optInt("daily_visit_count"),
                                        route_object.optInt("daily_order_count"),
                                        route_object.optInt("daily_total_price"),
                                        route_object.optInt("weekly_visit_count"),
                                        route_object.optInt("weekly_order_count"),
                                        route_object.optInt("weekly_total_price"),
                                        route_object.optInt("monthly_visit_count"),
                                        route_object.optInt("monthly_order_count"),
                                        route_object.optInt("monthly_total_price"),
                                        route_object.optInt("yearly_visit_count"),
                                        route_object.optInt("yearly_order_count"),
                                        route_object.optInt("yearly_total_price"));
                                // Salesman links are added only when addRouteByAPI returns an id
                                // other than -1.
                                if (id != -1) {
                                    // route_info.getJSONObject(j) is the same object as
                                    // route_object, so the salesman list comes from the route
                                    // being stored.
                                    JSONArray assignsalesreplst = route_info.getJSONObject(j).getJSONArray("assignsalesreplst");
                                    for (int k = 0; k < assignsalesreplst.length(); k++) {
                                        JSONObject assign = assignsalesreplst.getJSONObject(k);
                                        // The route and org ids for the link come from the inner
                                        // route_info element.
                                        db.addRouteSalesmanList(assign.getInt("user_id"), assign.getString("user_fname"), route_object.getInt("route_id"), route_object.getInt("org_id"));
                                    }
                                }
                                // Customer links are gated by the same id check, so a route that
                                // returns -1 gets neither salesmen nor customers.
                                if (id != -1) {
                                    JSONArray customerlst = route_info.getJSONObject(j).getJSONArray("customerlst");
                                    for (int k = 0; k < customerlst.length(); k++) {
                                        JSONObject customer = customerlst.getJSONObject(k);
                                        // route_id and org_id are read here as ints, though
                                        // addRouteByAPI received them as strings, so both keys
                                        // must hold numeric values.
                                        db.addRouteCustomerList(customer.getInt("cust_id"), customer.getString("cust_name"), route_object.getInt("route_id"), route_object.getInt("org_id"));
                                    }
                                }
                            }
                        }
                        mPRefs.edit().putBoolean("route_api", true).putString("timestamp_route", mdf_dt_time).apply();
                        Log.d("timer", "end api 4");
                        count = count + 1;
                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).apply();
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

    /**
     * Syncs customers with their assigned suppliers, assigned salesmen and last-order supplier.
     * Most fields come from the first cust_info element.
     */
    private static Runnable runnable5 = new Runnable() {
        @Override
        public void run() {
            Log.d("timer", "start api 5");
            String timestamp = mPRefs.getString("timestamp_customer", "");
            // The same parameters as the other endpoints, only listed in a different order in the
            // query string.
            String url = "customer/lists?logged_in_userid=" + userid + "&comp_id=" + compid + "&mdf_dt_time=" + timestamp;
            String mResponse = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));
            if (mResponse != null) {
                try {
                    JSONObject mJsonRootObject = new JSONObject(mResponse);
                    boolean success = mJsonRootObject.getBoolean("success");
                    if (success) {
                        JSONObject response = mJsonRootObject.getJSONObject("response");
                        JSONArray mResultJSONArray = response.getJSONArray("result");
                        Log.d("timer", "Response:" + mResultJSONArray.toString());
                        // Read only after success is confirmed, unlike the first three tasks, so a
                        // failure reply without mdf_dt_time does not throw here.
                        String mdf_dt_time = mJsonRootObject.getString("mdf_dt_time");
                        for (int i = 0; i < mResultJSONArray.length(); i++) {
                            JSONObject object = mResultJSONArray.getJSONObject(i);
                            JSONArray cust_info = object.getJSONArray("cust_info");
                            // Only element 0 of cust_info is used; an empty array throws
                            // JSONException and ends this endpoint for this pass.
                            JSONObject mJsonObject = cust_info.getJSONObject(0);
                            // Stays 0 when customer_rating is absent. When the key exists but is
                            // not numeric, optDouble returns NaN and that is stored.
                            double rating = 0;
                            if (object.has("customer_rating")){
                                rating = object.optDouble("customer_rating");
                            }
                            // Fields come from two levels: add_dt, user_fname, closing_percentage,
                            // number_of_vehicle, stage and the rating from the outer item, and the
                            // rest from cust_info[0]. The literal "", "1" and false arguments are
                            // passed as fixed values for every customer.
                            int id = db.addCustomersByAPI(mJsonObject.getInt("cust_id"),
                                    mJsonObject.getString("cust_name"),
                                    getProfileImages(mJsonObject.getJSONArray("cust_pic_lst")),
                                    mJsonObject.getInt("org_id"),
                                    mJsonObject.getString("org_name"),
                                    mJsonObject.optInt("cust_type_id"),
                                    mJsonObject.getString("cust_type_name"),
                                    mJsonObject.getInt("route_id"),
                                    mJsonObject.getString("route_name"),
                                    mJsonObject.getInt("cust_status"),
                                    mJsonObject.getString("status_name"),
                                    object.getString("add_dt"),
                                    object.getString("user_fname"),
                                    mJsonObject.getString("cust_latitude"),
                                    mJsonObject.getString("cust_longitude"),
                                    mJsonObject.getString("cust_cont_name"),
                                    mJsonObject.getString("cust_cont_number"),
                                    mJsonObject.getString("cust_cont_email"),
                                    mJsonObject.getString("cust_alt_cont_name"),
                                    mJsonObject.getString("cust_alt_cont_number"),
                                    mJsonObject.getString("cust_alt_cont_email"),
                                    "", "",
                                    mJsonObject.getString("cust_normal_address"),
                                    mJsonObject.getString("cust_land_address"),
                                    mJsonObject.getString("cust_state_address"),
                                    mJsonObject.getString("cust_city_address"),
                                    mJsonObject.getString("cust_pincode_address"),
                                    mJsonObject.getString("cust_drug_lic_no"),
                                    mJsonObject.getString("cust_tin_no"),
                                    mJsonObject.getString("cust_estab_no"),
                                    mJsonObject.getString("cust_vat_no"),
                                    mJsonObject.getString("cust_remarks"),
                                    "1",
                                    mJsonObject.getString("cust_special_disc_applicable"),
                                    mJsonObject.optInt("cust_special_disc_per"),
                                    mJsonObject.getString("cust_user_name"),
                                    mJsonObject.getString("cust_user_number"), mJsonObject.getString("cust_user_email"),
                                    mJsonObject.getInt("hidden"),
                                    mJsonObject.getInt("visit_count"),
                                    mJsonObject.getInt("total_order_count"),
                                    mJsonObject.getInt("total_price"),
                                    mJsonObject.getInt("order_count"),
                                    mJsonObject.optInt("daily_visit_count"),
                                    mJsonObject.optInt("daily_order_count"),
                                    mJsonObject.optInt("daily_total_price"),
                                    mJsonObject.optInt("weekly_visit_count"),
                                    mJsonObject.optInt("weekly_order_count"),
                                    mJsonObject.optInt("weekly_total_price"),
                                    mJsonObject.optInt("monthly_visit_count"),
                                    mJsonObject.optInt("monthly_order_count"),
                                    mJsonObject.optInt("monthly_total_price"),
                                    mJsonObject.optInt("yearly_visit_count"),
                                    mJsonObject.optInt("yearly_order_count"),
                                    mJsonObject.optInt("yearly_total_price"),
                                    false,
                                    "",
                                    object.optString("closing_percentage"),
                                    object.optString("number_of_vehicle"),
                                    object.optString("stage"),
                                    rating);
                            // The three child lists below are each processed only when
                            // addCustomersByAPI returns an id other than -1.
                            if (id != -1) {
                                JSONArray supplst = mJsonObject.getJSONArray("supplst");
                                for (int j = 0; j < supplst.length(); j++) {
                                    JSONObject sup_object = supplst.getJSONObject(j);
                                    db.addAssignSupplierListCustomer(sup_object.getInt("sup_id"),
                                            sup_object.getString("sup_name"),
                                            sup_object.optString("sup_normal_address"),
                                            sup_object.optString("sup_land_address"),
                                            sup_object.optString("sup_state_address"),
                                            sup_object.optString("sup_city_address"),
                                            sup_object.optString("sup_pincode_address"),
                                            object.getInt("cust_id")
                                    );
                                }
                            }
                            // Each assigned salesman is stored with user_id, name, profile picture
                            // and the route and customer counts, all from the nested list.
                            if (id != -1) {
                                JSONArray assignsalesmanlst = mJsonObject.getJSONArray("assignsalesmanlst");
                                for (int j = 0; j < assignsalesmanlst.length(); j++) {
                                    JSONObject sale_object = assignsalesmanlst.getJSONObject(j);
                                    db.addAssignSalesmanListCustomer(sale_object.getInt("user_id"), sale_object.getString("user_fname"),
                                            sale_object.getString("user_profile_pic"), sale_object.getInt("route_count"), sale_object.getInt("customer_count"), object.getInt("cust_id"));
                                }
                            }
                            // Every entry in last_ord_sup_assign_details updates the same
                            // customer, so when there are several, the one applied last is what
                            // remains.
                            if (id != -1) {
                                JSONArray last_ord_sup_assign_details = mJsonObject.getJSONArray("last_ord_sup_assign_details");
                                for (int j = 0; j < last_ord_sup_assign_details.length(); j++) {
                                    JSONObject assign_object = last_ord_sup_assign_details.getJSONObject(j);
                                    // optInt gives 0 for a missing sup_id, but sup_name uses
                                    // getString and must be present.
                                    db.updateCustomerLastOrderSupplier(mJsonObject.getInt("cust_id"), assign_object.optInt("sup_id"), assign_object.getString("sup_name"));
                                }
                            }
                        }
                        mPRefs.edit().putBoolean("customer_api", true).putString("timestamp_customer", mdf_dt_time).apply();
                        Log.d("timer", "end api 5");
                        count = count + 1;
                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).apply();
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

    /**
     * Syncs supplier types and their activity settings, in the same shape as the customer-type
     * task.
     */
    private static Runnable runnable6 = new Runnable() {
        @Override
        public void run() {
            Log.d("timer", "start api 6");
            String timestamp = mPRefs.getString("timestamp_supplier_type_master", "");
            String url = "suppliertype/lists?comp_id=" + compid + "&logged_in_userid=" + userid + "&mdf_dt_time=" + timestamp;
            String mResponse = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));
            if (mResponse != null) {
                try {

                    JSONObject objectJsonRootObject = new JSONObject(mResponse);

                    boolean success = objectJsonRootObject.getBoolean("success");
                    String mdf_dt_time = objectJsonRootObject.getString("mdf_dt_time");

                    if (success) {
                        JSONObject mResponseJsonObject = objectJsonRootObject.getJSONObject("response");


                        JSONArray mRrsultsJsonArray = mResponseJsonObject.getJSONArray("result");
                        Log.d("timer", "Response:" + mRrsultsJsonArray.toString());

                        for (int i = 0; i < mRrsultsJsonArray.length(); i++) {
                            JSONObject jsonObject = mRrsultsJsonArray.getJSONObject(i);
                            JSONArray org_list = jsonObject.getJSONArray("org_list");
                            // As with customer types, only the number of org_list entries is
                            // stored.
                            db.addSupplierTypeMaster(jsonObject.getString("sup_type_id"), jsonObject.getString("sup_type_name"), jsonObject.getString("sup_type_status"), jsonObject.getString("status_name"), jsonObject.getString("add_dt"), org_list.length());

                            JSONArray sup_type_info = jsonObject.getJSONArray("sup_type_info");
                            for (int j = 0; j < sup_type_info.length(); j++) {
                                JSONObject sub_object = sup_type_info.getJSONObject(j);
                                JSONArray activitylst_json = sub_object.getJSONArray("activitylst_json");
                                for (int k = 0; k < activitylst_json.length(); k++) {
                                    JSONObject activitylst_object = activitylst_json.getJSONObject(k);
                                    // Detail rows are keyed by the sub-object's sup_type_id, one
                                    // row per activity entry in activitylst_json.
                                    db.addSupplierTypeDetailMaster(sub_object.getInt("sup_type_id"),
                                            activitylst_object.getInt("id"),
                                            activitylst_object.getString("activity_list_name"),
                                            activitylst_object.getString("activity_list_descr"),
                                            activitylst_object.getInt("value")
                                    );
                                }
                            }
                        }
                        mPRefs.edit().putBoolean("supplier_type_master_api", true).putString("timestamp_supplier_type_master", mdf_dt_time).apply();
                        Log.d("timer", "end api 6");
                        count = count + 1;
                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).apply();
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

    /**
     * Syncs suppliers. The row writing is done by AddData.funAddSupplierList, which is given the
     * raw response text.
     */
    private static Runnable runnable7 = new Runnable() {
        @Override
        public void run() {
            Log.d("timer", "start api 7");
            String timestamp = mPRefs.getString("timestamp_supplier", "");
            // Also scoped by the orgid passed to doBackground.
            String url = "supplier/lists?comp_id=" + compid + "&logged_in_userid=" + userid + "&org_id=" + orgid + "&mdf_dt_time=" + timestamp;
            String mResponse = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));
            if (mResponse != null) {
                try {
                    JSONObject objectJsonRootObject = new JSONObject(mResponse);

                    boolean success = objectJsonRootObject.getBoolean("success");
                    if (success) {
                        JSONObject object = objectJsonRootObject.getJSONObject("response");
                        JSONArray mJsonArray = object.getJSONArray("result");
                        Log.d("timer", "Response:" + mJsonArray.toString());
                        String mdf_dt_time = objectJsonRootObject.getString("mdf_dt_time");
                        // The whole response string is handed over, and the array parsed above is
                        // only logged; the flag below is set only if this call returns without a
                        // JSONException.
                        AddData.funAddSupplierList(mResponse, mPRefs, db, context);
                        mPRefs.edit().putBoolean("supplier_api", true).putString("timestamp_supplier", mdf_dt_time).apply();
                        Log.d("timer", "end api 7");
                        count = count + 1;
                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).apply();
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

    /**
     * Syncs products, working out a units-per-case value and a display price for each one before
     * storing it.
     */
    private static Runnable runnable8 = new Runnable() {
        @Override
        public void run() {
            Log.d("timer", "start api 8");
            // The query string carries an empty mdf_dt_time, plus org_id and cust_id=0&sup_id=0.
            String url = "product/lists?comp_id=" + compid + "&logged_in_userid=" + userid + "&mdf_dt_time=" + "" + "&org_id=" + orgid + "&cust_id=0&sup_id=0";
            String mResponse = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));

            if (mResponse != null) {
                try {

                    JSONObject objectJsonRootObject = new JSONObject(mResponse);
                    boolean success = objectJsonRootObject.getBoolean("success");
                    if (success) {
                        JSONObject mResponseJsonObject = objectJsonRootObject.getJSONObject("response");
                        JSONArray mResultJsonArray = mResponseJsonObject.getJSONArray("result");
                        Log.d("timer", "Response:" + mResultJsonArray.toString());
                        String mdf_dt_time = objectJsonRootObject.getString("mdf_dt_time");
                        for (int i = 0; i < mResultJsonArray.length(); i++) {
                            JSONObject jsonObject = mResultJsonArray.getJSONObject(i);
                            // Defaults to 1 and is replaced only by a non-empty, non-zero
                            // unit_per_cases. For example, "12" gives 12, while "", "0" or a
                            // missing key keep 1.
                            int unitspercase = 1;
                            if (jsonObject.optString("unit_per_cases") != null && !jsonObject.optString("unit_per_cases").isEmpty()
                                    && jsonObject.optInt("unit_per_cases") != 0) {
                                unitspercase = jsonObject.optInt("unit_per_cases");
                            }

                            // The initial value is always replaced by one of the two branches
                            // below.
                            String prod_price = jsonObject.optString("prod_price");
                            // The mrp is used unless it is the text "null", empty, "0" or "0.0".
                            // For example, mrp "120" with prod_price "100" gives "120", and mrp
                            // "0.0" gives "100".
                            if (jsonObject.optString("mrp").equals("null") || jsonObject.optString("mrp").isEmpty() || jsonObject.optString("mrp").equals("0") || jsonObject.optString("mrp").equals("0.0")) {
                                prod_price = jsonObject.optString("prod_price");//base price
                            } else {
                                prod_price = jsonObject.getString("mrp");
                            }
                            // The raw prod_price is passed as well as the derived prod_price
                            // further down, so both values reach the database.
                            db.addProducts(jsonObject.getInt("prod_id"),
                                    jsonObject.getString("sku"),
                                    jsonObject.getString("prod_name"),
                                    jsonObject.optInt("status"),
                                    jsonObject.getString("status_name"),
                                    jsonObject.getString("prod_stock"),
                                    jsonObject.getString("prod_min_qty"),
                                    jsonObject.getString("prod_price"),
                                    jsonObject.getString("uom_name"),
                                    jsonObject.getString("uom_qty"),
                                    jsonObject.getString("user_fname"),
                                    jsonObject.getString("brand_name"),
                                    jsonObject.getString("prod_image"),
                                    jsonObject.getString("add_by"),
                                    jsonObject.optInt("cust_type_id"),
                                    jsonObject.optInt("sup_type_id"),
                                    jsonObject.getInt("prod_vat"),
                                    jsonObject.getInt("org_id"),
                                    jsonObject.getString("add_dt"),
                                    jsonObject.optString("gst"),
                                    prod_price,
                                    unitspercase
                            );

                        }
                        mPRefs.edit().putBoolean("product_api", true).putString("timestamp_product", mdf_dt_time).apply();
                        Log.d("timer", "end api 8");
                        count = count + 1;
                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).apply();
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

    /**
     * Syncs product categories. Only the flag, the timestamp and the counter are updated here.
     */
    public static Runnable runnable9 = new Runnable() {
        @Override
        public void run() {
            Log.d("timer", "start api 9");
            String timestamp = mPRefs.getString("timestamp_product_category", "");
            String url = "productcategory/lists?comp_id=" + compid + "&logged_in_userid=" + userid + "&mdf_dt_time=" + timestamp;
            String mResponse = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));
            if (mResponse != null) {
                try {
                    JSONObject objectJsonRootObject = new JSONObject(mResponse);
                    boolean success = objectJsonRootObject.getBoolean("success");
                    if (success) {
                        JSONObject mJsonResponseObject = objectJsonRootObject.getJSONObject("response");
                        JSONArray mJsonArrayResult = mJsonResponseObject.getJSONArray("result");
                        Log.d("timer", "Response:" + mJsonArrayResult.toString());
                        String mdf_dt_time = objectJsonRootObject.getString("mdf_dt_time");
                        for (int i = 0; i < mJsonArrayResult.length(); i++) {
                            JSONObject jsonObject = mJsonArrayResult.getJSONObject(i);
                        }
                        // Marks the categories done with the server's mdf_dt_time, like the other
                        // endpoints.
                        mPRefs.edit().putBoolean("product_category_api", true).putString("timestamp_product_category", mdf_dt_time).apply();
                        Log.d("timer", "end api 9");
                        count = count + 1;
                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).apply();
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

    /**
     * Syncs orders with their line items and status history. Most order fields are read from the
     * first ord_info element.
     */
    public static Runnable runnable10 = new Runnable() {
        @Override
        public void run() {
            Log.d("timer", "start api 10");
            String timestamp = mPRefs.getString("timestamp_order", "");
            String url = "order/lists?comp_id=" + compid + "&logged_in_userid=" + userid + "&mdf_dt_time=" + timestamp;
            String mResponse = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));
            if (mResponse != null) {
                try {
                    JSONObject mJsonRootObject = new JSONObject(mResponse);
                    boolean success = mJsonRootObject.getBoolean("success");
                    if (success) {
                        JSONObject mJsonResponseObject = mJsonRootObject.getJSONObject("response");
                        JSONArray mJsonResultArray = mJsonResponseObject.getJSONArray("result");
                        Log.d("timer", "Response:" + mJsonResultArray.toString());
                        String mdf_dt_time = mJsonRootObject.getString("mdf_dt_time");
                        for (int i = 0; i < mJsonResultArray.length(); i++) {
                            JSONObject jsonObject = mJsonResultArray.getJSONObject(i);
                            // Each result item wraps its order data in ord_info; element 0
                            // supplies the order row, and every element's order_history is used
                            // below.
                            JSONArray ord_info = jsonObject.getJSONArray("ord_info");

                            JSONObject jsonObject1 = ord_info.getJSONObject(0);
                            // The party is a customer when the outer cust_id is non-zero and a
                            // supplier otherwise. For example, cust_id 0 gives "supplier" and
                            // cust_id 57 gives "customer".
                            String party_type = "customer";
                            if (jsonObject.getInt("cust_id") != 0) {
                                party_type = "customer";
                            } else {
                                party_type = "supplier";
                            }

                            String discount_type = jsonObject.getString("discount_type");
                            String cust_sup_discount_type = jsonObject.getString("cust_sup_discount_type");
                            String scheme_discount_type = jsonObject.getString("scheme_discount_type");

                            // A "%" type takes the percentage field and any other non-empty type
                            // takes the amount field. An empty type leaves "", and the key
                            // discount_pecentage is read as spelled.
                            String discount_value = "";
                            if (jsonObject.optString("discount_type") != null && !jsonObject.optString("discount_type").isEmpty() &&
                                    !jsonObject.optString("discount_type").equalsIgnoreCase("")) {
                                if (jsonObject.optString("discount_type").equalsIgnoreCase("%")) {
                                    discount_value = jsonObject.getString("discount_pecentage");
                                } else {
                                    discount_value = jsonObject.getString("discount_value");
                                }
                            }
                            // The customer/supplier discount follows the same rule: "%" reads the
                            // percentage, another type reads the value, and an empty type gives
                            // "".
                            String cust_sup_discount_value = "";
                            if (jsonObject.optString("cust_sup_discount_type") != null &&
                                    !jsonObject.optString("cust_sup_discount_type").isEmpty() &&
                                    !jsonObject.optString("cust_sup_discount_type").equalsIgnoreCase("")) {
                                if (jsonObject.optString("cust_sup_discount_type").equalsIgnoreCase("%")) {
                                    cust_sup_discount_value = jsonObject.getString("cust_sup_discount_percentage");
                                } else {
                                    cust_sup_discount_value = jsonObject.getString("cust_sup_discount_value");
                                }
                            }
                            // The scheme discount follows the same rule, for example type "%" with
                            // scheme_discount_percentage "5" gives "5".
                            String scheme_discount_value = "";
                            if (jsonObject.optString("scheme_discount_type") != null &&
                                    !jsonObject.optString("scheme_discount_type").isEmpty() &&
                                    !jsonObject.optString("scheme_discount_type").equalsIgnoreCase("")) {
                                if (jsonObject.optString("scheme_discount_type").equalsIgnoreCase("%")) {
                                    scheme_discount_value = jsonObject.getString("scheme_discount_percentage");
                                } else {
                                    scheme_discount_value = jsonObject.getString("scheme_discount_value");
                                }
                            }
                            // The row mixes three sources: ord_info[0] for most fields, the outer
                            // item for the discount types, terms and buyer name, and preferences
                            // for Visit_in_id, Visit_in_Time and Visit_in_Type. The preference
                            // values are read at sync time, so every order in this pass gets the
                            // same ones.
                            int id = db.addOrders(jsonObject1.getInt("ord_id"), jsonObject1.optInt("comp_ord_id"), jsonObject1.getString("cust_name"), jsonObject1.getString("sup_name"), jsonObject1.optString("status"),
                                    jsonObject1.getString("add_dt"), jsonObject1.getString("user_fname"), jsonObject1.getInt("user_id"), jsonObject1.getInt("cust_id"),
                                    jsonObject1.getInt("sup_id"), jsonObject1.getInt("seller_account_id"), jsonObject1.getString("seller_name"), party_type,
                                    jsonObject1.getInt("total_price"), jsonObject1.getInt("org_id"), jsonObject1.getInt("add_by"), jsonObject1.getString("add_by_name"),
                                    jsonObject1.getInt("mdf_by"), jsonObject1.getString("mdf_by_name"), jsonObject1.getString("status_name"),
                                    jsonObject1.getString("latitude"), jsonObject1.getString("longitude"), jsonObject1.getString("comments"), jsonObject1.getString("other_comments"),
                                    jsonObject1.getString("delivery_address"), jsonObject1.optString("before_discount_amount"), jsonObject1.getString("mdf_dt"), jsonObject1.optInt("cust_type_id"), jsonObject1.optInt("sup_type_id"),
                                    jsonObject1.optInt("total_placed_qty"), jsonObject1.getInt("total_qty"), false, jsonObject1.optString("after_discount_amount"),
                                    jsonObject1.optString("cust_sup_discount_percentage"), jsonObject1.optString("discount_pecentage"),
                                    jsonObject1.optString("handling_charge"), mPRefs.getString("Visit_in_id", ""), mPRefs.getString("Visit_in_Time", ""), mPRefs.getString("Visit_in_Type", ""),
                                    jsonObject1.optString("add_dt"), null, discount_type, scheme_discount_type, scheme_discount_value,
                                    cust_sup_discount_type, cust_sup_discount_value, discount_value, jsonObject.optString("terms_conditions"), jsonObject.optInt("pricelist_id"),
                                    jsonObject.optString("transportation_by"), jsonObject.optString("handling_charge_type"), jsonObject1.optInt("buyer_account_id"), jsonObject1.optInt("buyer_type_id"),
                                     jsonObject.optString("buyer_name"), jsonObject.optString("expected_delivery_date"));

                            if (id != -1) {
                                // Line items are read only from ord_info[0]'s products array and
                                // added only when addOrders returns an id other than -1.
                                JSONArray products = jsonObject1.getJSONArray("products");
                                for (int j = 0; j < products.length(); j++) {
                                    JSONObject product_object = products.getJSONObject(j);

                                    // Every line item is tied to ord_info[0]'s ord_id, and carries
                                    // that order's mdf_dt and add_dt. The five "" arguments are
                                    // fixed values.
                                    db.addOrderDetails(product_object.optInt("prod_id"), product_object.optString("sku"), product_object.getString("prod_name"),
                                            product_object.getString("prod_image"), product_object.getInt("qty"), product_object.optInt("prod_min_qty"),
                                            product_object.getInt("prod_price"), jsonObject1.getInt("ord_id") ,product_object.getInt("supplied_qty"), product_object.getInt("pending_qty"),
                                            product_object.optString("uom_qty"), product_object.optString("uom_name"), product_object.optString("prod_gst"),
                                            product_object.optInt("cases_per_unit"), product_object.optInt("cases_qty"), product_object.optInt("unit"),
                                            product_object.optString("cgst"), product_object.optString("sgst"), product_object.optString("mrp"),
                                            "", "", "", "", "",
                                            product_object.optInt("product_variant_id"), product_object.optInt("product_id"), product_object.optString("variant_attributes"),
                                            product_object.optInt("ord_metadata_id"), product_object.optDouble("prod_mrp"), product_object.optDouble("saved_in_percentage"),
                                            product_object.optDouble("saved_in_amount"), product_object.optString("weight"), product_object.optString("free_qty"), product_object.optString("free_cases"),
                                            product_object.optString("free_units"), product_object.optString("free_product_name"), jsonObject1.getString("mdf_dt"),
                                            jsonObject1.getString("add_dt"));
                                }
                            }

                            if (id != -1) {
                                // Walks every ord_info element, not just the first, for history.
                                JSONArray ord_info1 = jsonObject.getJSONArray("ord_info");
                                for (int j = 0; j < ord_info1.length(); j++) {
                                    JSONArray order_history = ord_info1.getJSONObject(j).getJSONArray("order_history");

                                    // The history array is stored as its JSON text against
                                    // ord_info[0]'s ord_id. With several ord_info elements, each
                                    // call writes to the same order id.
                                    db.updateHistory(jsonObject1.getInt("ord_id"), order_history.toString());

                                    for (int k = 0; k < order_history.length(); k++) {
                                        JSONObject json = order_history.getJSONObject(k);
                                    }
                                }
                            }
                        }
                        mPRefs.edit().putBoolean("order_api", true).putString("timestamp_order", mdf_dt_time).apply();
                        Log.d("timer", "end api 10");
                        count = count + 1;
                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).apply();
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

    /**
     * Syncs salesmen and the organisations each one belongs to, gathering each record into a
     * UserModel before storing it.
     */
    public static Runnable runnable11 = new Runnable() {
        @Override
        public void run() {
            Log.d("timer", "start api 11");
            String timestamp = mPRefs.getString("timestamp_salesman", "");
            // Adds user_type_id=4 to the usual company, user and timestamp parameters.
            String url = "user/lists?comp_id=" + compid + "&logged_in_userid=" + userid + "&mdf_dt_time=" + timestamp + "&user_type_id=4";
            String mResponse = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));
            if (mResponse != null) {
                try {
                    JSONObject mJsonObject = new JSONObject(mResponse);
                    boolean success = mJsonObject.getBoolean("success");
                    if (success) {
                        JSONObject responseObject = mJsonObject.getJSONObject("response");
                        JSONArray mJsonArrayResult = responseObject.getJSONArray("result");
                        Log.d("timer", "Response:" + mJsonArrayResult.toString());
                        for (int i = 0; i < mJsonArrayResult.length(); i++) {
                            JSONObject salesObject = mJsonArrayResult.getJSONObject(i);
                            // A fresh model per salesman, so values from one user never carry over
                            // to the next.
                            UserModel userModel = new UserModel();
                            userModel.setUser_type_id(salesObject.getInt("user_type_id"));
                            userModel.setUser_id(salesObject.getInt("user_id"));
                            userModel.setFirst_letter(salesObject.getString("first_letter"));
                            userModel.setUser_fname(salesObject.getString("user_fname"));
                            userModel.setStatus(salesObject.getInt("status"));
                            userModel.setComp_id(salesObject.getInt("comp_id"));
                            userModel.setUser_profile_pic(salesObject.getString("user_profile_pic"));
                            userModel.setComp_name(salesObject.getString("comp_name"));
                            userModel.setUser_email(salesObject.getString("user_email"));
                            userModel.setUser_number(salesObject.getString("user_number"));
                            userModel.setUser_type_name(salesObject.getString("user_type_name"));
                            userModel.setAdd_dt(salesObject.getString("add_dt"));
                            userModel.setCheckin_status(salesObject.optString("checkin_status"));
                            userModel.setCheck_inTime(salesObject.optString("checkin_time"));
                            userModel.setCheck_outTime(salesObject.optString("checkout_time"));
                            userModel.setCheckin_selfi_image(salesObject.optString("checkin_selfi_image"));
                            // optDouble returns NaN for missing or non-numeric coordinates, and
                            // that NaN goes into the model as it is.
                            userModel.setCheckin_latitude(salesObject.optDouble("checkin_latitude"));
                            userModel.setCheckin_longitude(salesObject.optDouble("checkin_longitude"));
                            userModel.setCheckout_latitude(salesObject.optDouble("checkout_latitude"));
                            userModel.setCheckout_longitude(salesObject.optDouble("checkout_longitude"));


                            JSONArray user_info = salesObject.getJSONArray("user_info");
                            // user_info must contain at least one element; total_marks is taken
                            // only from the first one.
                            JSONObject firstinnerObject = user_info.getJSONObject(0);
                            userModel.setTotal_marks(firstinnerObject.getString("total_marks"));

                            // Every user_info element overwrites the same setters, so the last
                            // element's figures win. For example, visit_count 3 then 5 leaves 5.
                            for (int j = 0; j < user_info.length(); j++) {
                                JSONObject userinfoObject = user_info.getJSONObject(j);
                                userModel.setVisit(userinfoObject.getInt("visit_count"));
                                userModel.setOrder(userinfoObject.getInt("order_count"));
                                userModel.setAmount(userinfoObject.getInt("total_price"));

                                userModel.setDaily_visit_count(userinfoObject.optInt("daily_visit_count"));
                                userModel.setDaily_order_count(userinfoObject.optInt("daily_order_count"));
                                userModel.setDaily_total_price(userinfoObject.optInt("daily_total_price"));

                                userModel.setWeekly_visit_count(userinfoObject.optInt("weekly_visit_count"));
                                userModel.setWeekly_order_count(userinfoObject.optInt("weekly_order_count"));
                                userModel.setWeekly_total_price(userinfoObject.optInt("weekly_total_price"));

                                userModel.setMonthly_visit_count(userinfoObject.optInt("monthly_visit_count"));
                                userModel.setMonthly_order_count(userinfoObject.optInt("monthly_order_count"));
                                userModel.setMonthly_total_price(userinfoObject.optInt("monthly_total_price"));

                                userModel.setYearly_visit_count(userinfoObject.optInt("yearly_visit_count"));
                                userModel.setYearly_order_count(userinfoObject.optInt("yearly_order_count"));
                                userModel.setYearly_total_price(userinfoObject.optInt("yearly_total_price"));
                            }

                            // Values are read back from the model built above, and the org links
                            // below are added only when this returns an id other than -1.
                            int id = db.addSalesMan(userModel.getUser_id(), userModel.getUser_fname(),
                                    userModel.getUser_email(), userModel.getUser_number(), userModel.getStatus(),
                                    userModel.getUser_profile_pic(), userModel.getAdd_dt(), userModel.getVisit(),
                                    userModel.getOrder(), userModel.getTotal_marks(), userModel.getAmount(),
                                    userModel.getDaily_visit_count(), userModel.getDaily_visit_count(), userModel.getDaily_order_count(), userModel.getDaily_total_price(),
                                    userModel.getWeekly_visit_count(),userModel.getWeekly_order_count() , userModel.getWeekly_total_price(), userModel.getMonthly_visit_count(), userModel.getMonthly_order_count(), userModel.getMonthly_total_price(), userModel.getYearly_visit_count(), userModel.getYearly_order_count(), userModel.getYearly_total_price(),
                                    userModel.getStatus_name(), userModel.getCheckin_status(),userModel.getCheck_inTime(), userModel.getCheck_outTime(), userModel.getCheckin_selfi_image(),userModel.getCheckin_latitude() , userModel.getCheckin_longitude(), userModel.getCheckout_latitude(), userModel.getCheckout_longitude());
                            if (id != -1) {


                                // Org links are gathered from every user_info element, each paired
                                // with this salesman's user_id.
                                for (int j = 0; j < user_info.length(); j++) {
                                    JSONArray orglst = user_info.getJSONObject(j).getJSONArray("orglst");
                                    for (int k = 0; k < orglst.length(); k++) {
                                        JSONObject json = orglst.getJSONObject(k);
                                        db.addSalesmanOrgList(json.getInt("org_id"), userModel.getUser_id());
                                    }
                                }
                            }
                        }
                        // The flag and timestamp are saved in one commit, then the counter is
                        // bumped as in the other tasks.
                        mPRefs.edit().putBoolean("salesman_api", true).putString("timestamp_salesman", timestamp).apply();
                        Log.d("timer", "end api 11");
                        count = count + 1;
                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).apply();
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

    /**
     * Joins the image entries of a JSON array into one newline-separated string, for example
     * ["a.jpg","b.jpg"] gives "a.jpg\nb.jpg", and an empty array gives "". Its JSONException goes
     * up to the calling task's catch.
     */
    private static String getProfileImages(JSONArray mJsonArray) throws JSONException {
        List<String> stringArrayList = new ArrayList<>();
        for (int i = 0; i < mJsonArray.length(); i++) {
            stringArrayList.add(mJsonArray.getString(i));
        }
        // TextUtils.join puts the separator only between entries, so no newline is added at the
        // end.
        return TextUtils.join("\n", stringArrayList);
    }

    /**
     * Callback for sync progress, called once per endpoint that succeeds, after PREF_SYNC_COUNT is
     * saved and on the executor's worker thread.
     */
    public interface SyncCount {
        void synccount();
    }
}
