/*
 * Copies a company's organisations, activity, customer and supplier types, routes, customers,
 * suppliers, products, orders and salesmen from the server into the local database, one background
 * thread per step. Each step sends a GET request with the company id, the user id and, for most
 * steps, the modification timestamp its last success stored. It then parses the envelope fields
 * success, mdf_dt_time and response.result and writes rows through DatabaseHandler. A step that
 * succeeds sets its own done flag in the default SharedPreferences, saves a timestamp and raises a
 * shared sync counter, so the next doBackground call skips it. Every finished or skipped step
 * calls Activitycontext, which opens MainActivity once all eleven flags are set, or
 * SyncDatabaseActivity when the device is offline.
 */
package com.fenratec.salestrendz.Database;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncDatabase1 {
    /**
     * Set by doBackground before any thread starts; the runnables read them to build the comp_id
     * and logged_in_userid query parameters.
     */
    private static String userid, compid;
    /**
     * Only the product step sends this, as its org_id query parameter.
     */
    private static int orgid;
    /**
     * Shared by all eleven threads; every row the sync writes goes through this one handler
     * instance.
     */
    private static DatabaseHandler db;
    /**
     * Holds the eleven done flags, the per-step timestamps, the TOKEN passed with every request,
     * the Visit_in values copied into orders, and PREF_SYNC_COUNT.
     */
    private static SharedPreferences mPRefs;
    /**
     * Used by Activitycontext for the online check and as the Intent source, and passed to the
     * supplier parser in the supplier step.
     */
    private static Context context;
    /**
     * Loaded from PREF_SYNC_COUNT at the start of each doBackground call, with -1 when nothing is
     * stored; each successful step adds one and writes it back. Example: on a first run it starts
     * at -1 and reaches 10 after all eleven steps succeed.
     */
    public static int count = 0;
    /** Set once MainActivity has been started for the current doBackground call. */
    private static volatile boolean mainStarted = false;

    /**
     * Must be called before any runnable runs, since the runnables read the static fields assigned
     * here. The steps are independent: all pending threads start at once and may finish in any
     * order, so no step relies on rows written by another.
     */
    public static void doBackground(Context ctx, String userID, String compID, int orgID) {
        context = ctx;
        // Cleared before any thread starts, so a step that finishes during this call can claim the
        // single MainActivity start even if an earlier call already used it.
        mainStarted = false;
        userid = userID;
        compid = compID;
        orgid = orgID;

        // The preferences and the handler are assigned before the first thread starts, because
        // every runnable reads both as soon as it runs.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(ctx);

        db = DatabaseHandler.getInstance(ctx);

        // The counter restarts from the stored value, not from zero, so steps that succeeded in
        // earlier calls still count toward the total.
        count = mPRefs.getInt("PREF_SYNC_COUNT", -1);

        // Each step follows the same pattern: a step whose flag is false runs on a new thread,
        // while a step already done calls Activitycontext directly. When all eleven flags are
        // already true, the first of these calls starts MainActivity and the rest return inside
        // Activitycontext.
        if (!mPRefs.getBoolean("organization_api_api", false))
            new Thread(runnable1).start();
        else
            Activitycontext();

        if (!mPRefs.getBoolean("activity_type_master_api", false))
            new Thread(runnable2).start();
        else
            Activitycontext();

        if (!mPRefs.getBoolean("customer_type_master_api", false))
            new Thread(runnable3).start();
        else
            Activitycontext();

        if (!mPRefs.getBoolean("route_api", false))
            new Thread(runnable4).start();
        else
            Activitycontext();

        if (!mPRefs.getBoolean("customer_api", false))
            new Thread(runnable5).start();
        else
            Activitycontext();

        if (!mPRefs.getBoolean("supplier_type_master_api", false))
            new Thread(runnable6).start();
        else
            Activitycontext();

        if (!mPRefs.getBoolean("supplier_api", false))
            new Thread(runnable7).start();
        else
            Activitycontext();

        if (!mPRefs.getBoolean("product_api", false))
            new Thread(runnable8).start();
        else
            Activitycontext();

        if (!mPRefs.getBoolean("product_category_api", false))
            new Thread(runnable9).start();
        else
            Activitycontext();

        if (!mPRefs.getBoolean("order_api", false))
            new Thread(runnable10).start();
        else
            Activitycontext();

        if (!mPRefs.getBoolean("salesman_api", false))
            new Thread(runnable11).start();
        else
            Activitycontext();
    }


    /**
     * Organisation step: stores each organisation together with the customer-type and
     * supplier-type ids linked to it.
     */
    private static Runnable runnable1 = new Runnable() {
        public void run() {
            // An empty string on the first run, so the request carries an empty mdf_dt_time
            // parameter; after a success it holds the server's mdf_dt_time from that response.
            String timestamp = mPRefs.getString("timestamp_organiation", "");
            Log.d("timer", "start api 1");
            String response;

            // The stored TOKEN goes as the second argument to every request in this class; an
            // empty string is sent when none is stored.
            response = WebAccess.executeGetRequest("organisation/lists?comp_id=" + compid + "&logged_in_userid=" + userid + "&mdf_dt_time=" + timestamp, mPRefs.getString("TOKEN", ""));

            // A null response writes nothing and leaves the flag false, so the next doBackground
            // call runs this step again; Activitycontext is still called below.
            if (response != null) {
                try {
                    JSONObject obj = new JSONObject(response);

                    // getBoolean and getString throw JSONException when the key is missing, which
                    // ends the step in the catch block. Because mdf_dt_time is read before success
                    // is tested, a response without it fails even when success is false.
                    boolean success = obj.getBoolean("success");
                    String timestamp2 = obj.getString("mdf_dt_time");
                    if (success) {
                        JSONObject json_message = obj.getJSONObject("response");
                        JSONArray json_result = json_message.getJSONArray("result");

                        Log.d("timer", "Response:" + json_result.toString());
                        for (int i = 0; i < json_result.length(); i++) {
                            JSONObject json_details = json_result.getJSONObject(i);
                            // The linked customer-type and supplier-type rows are added only when
                            // this insert does not return -1, so no link rows are written for an
                            // organisation the handler rejected.
                            long row = db.addOrganization(json_details.getString("org_id"), json_details.getString("org_name"),
                                    json_details.getString("user_fname"), json_details.getString("org_status"),
                                    json_details.getString("status_name"), json_details.getString("add_dt"));

                            if (row != -1) {
                                //********************Customer Type List Data********************************
                                JSONArray customertypearray = json_details.getJSONArray("cust_type_lists");
                                for (int ct = 0; ct < customertypearray.length(); ct++) {
                                    JSONObject js_custtype = customertypearray.getJSONObject(ct);
                                    // One link row per entry of cust_type_lists, keyed by the
                                    // parent's org_id and the entry's id; an empty array adds
                                    // none.
                                    db.addOrganization_customertype(json_details.getString("org_id"), js_custtype.getString("id"));
                                }
//********************Customer Type List Data END********************************

                                //********************Supplier Type List Data********************************
                                JSONArray suppliertypearray = json_details.getJSONArray("sup_type_lists");
                                for (int st = 0; st < suppliertypearray.length(); st++) {
                                    JSONObject js_suppliertype = suppliertypearray.getJSONObject(st);
                                    // Same pairing for sup_type_lists: the parent's org_id with
                                    // each supplier-type id.
                                    db.addOrganization_suppliertype(json_details.getString("org_id"), js_suppliertype.getString("id"));
                                }

//********************Supplier Type List Data END********************************

                            }

                        }//for loop

                        // Flag and timestamp are written in one apply, and only after the whole
                        // result array has been stored. If a JSONException stops the loop partway,
                        // the rows already written stay, the flag stays false, and the next run
                        // resends the old timestamp.
                        mPRefs.edit()
                                .putBoolean("organization_api_api", true)
                                .putString("timestamp_organiation", timestamp2).apply();
                        Log.d("timer", "end api 1");
                        // The counter is written to preferences right after each increment, so the
                        // stored total matches the number of successes across calls.
                        count++;
                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).apply();
                        Log.d("timer", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT", -1)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Called whether the step succeeded, returned nothing or failed to parse, so every
            // step reports back to the all-flags check.
            Activitycontext();
        }
    };


    /**
     * Activity-type step: one master row per result entry; activity_list_id and add_by are read
     * with getInt and so must be numeric.
     */
    private static Runnable runnable2 = new Runnable() {
        public void run() {
            Log.d("timer", "start api 2");
            String timestamp = mPRefs.getString("timestamp_activity_type_master", "");
            String response = WebAccess.executeGetRequest("activity/lists?comp_id=" + compid + "&logged_in_userid=" + userid + "&mdf_dt_time=" + timestamp, mPRefs.getString("TOKEN", ""));
            if (response != null) {
                try {
                    JSONObject obj = new JSONObject(response);
                    boolean success = obj.getBoolean("success");
                    String timestamp2 = obj.getString("mdf_dt_time");
                    if (success) {
                        JSONObject json_message = obj.getJSONObject("response");
                        JSONArray json_result = json_message.getJSONArray("result");
                        Log.d("timer", "Response:" + json_result.toString());
                        for (int i = 0; i < json_result.length(); i++) {
                            JSONObject json_details = json_result.getJSONObject(i);

                            // Unlike the organisation step, the return value is not checked,
                            // because no child rows depend on it.
                            db.addActivityMaster(json_details.getInt("activity_list_id"), json_details.getString("activity_list_name"),
                                    json_details.getString("activity_list_descr"), json_details.getString("activity_list_status"),
                                    json_details.getString("status_name"), json_details.getInt("add_by"),
                                    json_details.getString("add_dt"));
                        }

                        // Marks the activity-type list as synced and stores the server's
                        // mdf_dt_time for the next request.
                        mPRefs.edit()
                                .putBoolean("activity_type_master_api", true)
                                .putString("timestamp_activity_type_master", timestamp2).apply();
                        Log.d("timer", "end api 2");
                        count++;
                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).apply();
                        Log.d("timer", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT", -1)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Activitycontext();
        }
    };


    /**
     * Customer-type step: one master row per type, plus detail rows pairing the type with each
     * activity and its value.
     */
    static Runnable runnable3 = new Runnable() {
        public void run() {
            Log.d("timer", "start api 3");
            String timestamp = mPRefs.getString("timestamp_customer_type_master", "");
            String response = WebAccess.executeGetRequest("customertype/lists?comp_id=" + compid + "&logged_in_userid=" + userid + "&mdf_dt_time=" + timestamp, mPRefs.getString("TOKEN", ""));
            if (response != null) {
                try {
                    JSONObject obj = new JSONObject(response);
                    boolean success = obj.getBoolean("success");
                    String timestamp2 = obj.getString("mdf_dt_time");
                    if (success) {
                        JSONObject json_message = obj.getJSONObject("response");
                        JSONArray json_result = json_message.getJSONArray("result");
                        Log.d("timer", "Response:" + json_result.toString());
                        for (int i = 0; i < json_result.length(); i++) {
                            JSONObject json_details = json_result.getJSONObject(i);

                            JSONArray org_list_json = json_details.getJSONArray("org_list");
                            // Holds the number of entries in org_list, not an organisation id.
                            // Example: an org_list with three entries stores 3.
                            int orgID = org_list_json.length();
                            db.addCustomerTypeMaster(json_details.getString("cust_type_id"), json_details.getString("cust_type_name"),
                                    json_details.getString("cust_type_status"), json_details.getString("status_name"),
                                    json_details.getString("add_dt"), orgID);

                            // Detail rows come from cust_type_info, each holding an
                            // activitylst_json array; their cust_type_id is read from the info
                            // entry, not from the outer result.
                            JSONArray cust_type_info = json_details.getJSONArray("cust_type_info");
                            for (int j = 0; j < cust_type_info.length(); j++) {
                                JSONObject json_details_cust_type_info = cust_type_info.getJSONObject(j);

                                JSONArray activitylst_json = json_details_cust_type_info.getJSONArray("activitylst_json");
                                for (int k = 0; k < activitylst_json.length(); k++) {
                                    JSONObject json_details_activitylst_json = activitylst_json.getJSONObject(k);
                                    // Written for every activity entry, whatever the master insert
                                    // above returned; value must be numeric or the step ends in
                                    // the catch block.
                                    db.addCustomerTypeDetailMaster(json_details_cust_type_info.getInt("cust_type_id"),
                                            json_details_activitylst_json.getInt("id"),
                                            json_details_activitylst_json.getString("activity_list_name"),
                                            json_details_activitylst_json.getString("activity_list_descr"),
                                            json_details_activitylst_json.getInt("value"));
                                }
                            }
                        }

                        // Flag and timestamp are stored only when the loop has finished without a
                        // JSONException.
                        mPRefs.edit()
                                .putBoolean("customer_type_master_api", true)
                                .putString("timestamp_customer_type_master", timestamp2).apply();
                        Log.d("timer", "end api 3");
                        count++;
                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).apply();
                        Log.d("timer", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT", -1)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Activitycontext();
        }
    };


    /**
     * Route step: each result entry carries a route_info array, and each route in it gives one
     * route row plus its salesman and customer link rows.
     */
    private static Runnable runnable4 = new Runnable() {
        public void run() {
            Log.d("timer", "start api 4");
            String timestamp = mPRefs.getString("timestamp_route", "");
            String response = WebAccess.executeGetRequest("route/lists?comp_id=" + compid + "&logged_in_userid=" + userid + "&mdf_dt_time=" + timestamp, mPRefs.getString("TOKEN", ""));

            if (response != null) {
                try {
                    JSONObject obj = new JSONObject(response);

                    boolean success = obj.getBoolean("success");
                    String timestamp2 = obj.getString("mdf_dt_time");
                    if (success) {
                        JSONObject json_message = obj.getJSONObject("response");
                        JSONArray json_result = json_message.getJSONArray("result");

                        Log.d("timer", "Response:" + json_result.toString());

                        for (int i = 0; i < json_result.length(); i++) {
                            JSONObject json_details = json_result.getJSONObject(i);

                            JSONArray json_result_detail = json_details.getJSONArray("route_info");

                            for (int j = 0; j < json_result_detail.length(); j++) {
                                JSONObject json_details_JSONArray = json_result_detail.getJSONObject(j);

                                // The totals use getInt and must be present; the daily, weekly,
                                // monthly and yearly counters use optInt and become 0 when missing
                                // or not numeric.
                                long route_df = db.addRouteByAPI(json_details_JSONArray.getString("route_id"),
                                        json_details_JSONArray.getString("route_name"),
                                        json_details_JSONArray.getString("org_id"),
                                        json_details_JSONArray.getString("org_name"),
                                        json_details_JSONArray.getString("route_status"),
                                        json_details_JSONArray.getString("status_name"),
                                        json_details_JSONArray.getString("add_dt"),
                                        json_details_JSONArray.getString("route_notes"),
                                        json_details_JSONArray.getInt("total_order_count"),
                                        json_details_JSONArray.getInt("total_order_amnt"),
                                        json_details_JSONArray.getInt("total_visit_count"),
                                        json_details_JSONArray.optInt("daily_visit_count"),
                                        json_details_JSONArray.optInt("daily_order_count"),
                                        json_details_JSONArray.optInt("daily_total_price"),
                                        json_details_JSONArray.optInt("weekly_visit_count"),
                                        json_details_JSONArray.optInt("weekly_order_count"),
                                        json_details_JSONArray.optInt("weekly_total_price"),
                                        json_details_JSONArray.optInt("monthly_visit_count"),
                                        json_details_JSONArray.optInt("monthly_order_count"),
                                        json_details_JSONArray.optInt("monthly_total_price"),
                                        json_details_JSONArray.optInt("yearly_visit_count"),
                                        json_details_JSONArray.optInt("yearly_order_count"),
                                        json_details_JSONArray.optInt("yearly_total_price"));

                                // The salesman links for this route are added only when the route
                                // insert did not return -1.
                                if (route_df != -1) {

                                    // Fetches the same route object as json_details_JSONArray
                                    // again through index j, then reads its assignsalesreplst
                                    // array.
                                    JSONArray assignsalesreplst_json = json_details.getJSONArray("route_info").getJSONObject(j).getJSONArray("assignsalesreplst");
                                    for (int k = 0; k < assignsalesreplst_json.length(); k++) {
                                        JSONObject assignsalesreplst_json_json_object = assignsalesreplst_json.getJSONObject(k);

                                        // Each link row pairs the salesman's user_id and name with
                                        // the route_id and org_id of the enclosing route.
                                        db.addRouteSalesmanList(assignsalesreplst_json_json_object.getInt("user_id"), assignsalesreplst_json_json_object.getString("user_fname"),
                                                json_details_JSONArray.getInt("route_id"), json_details_JSONArray.getInt("org_id"));
                                    }

                                }
                                // Same guard for the customer links, which come from the route's
                                // customerlst array.
                                if (route_df != -1) {

                                    JSONArray customerlst_json = json_details.getJSONArray("route_info").getJSONObject(j).getJSONArray("customerlst");
                                    for (int k = 0; k < customerlst_json.length(); k++) {
                                        JSONObject customerlst_json_object = customerlst_json.getJSONObject(k);

                                        // Each link row pairs a cust_id and cust_name with the
                                        // enclosing route's route_id and org_id.
                                        db.addRouteCustomerList(customerlst_json_object.getInt("cust_id"), customerlst_json_object.getString("cust_name"),
                                                json_details_JSONArray.getInt("route_id"), json_details_JSONArray.getInt("org_id"));

                                    }

                                }

                            }

                        }

                        // The route flag and timestamp are set only after every route of every
                        // result entry has been processed.
                        mPRefs.edit()
                                .putBoolean("route_api", true)
                                .putString("timestamp_route", timestamp2).apply();
                        Log.d("timer", "end api 4");
                        count++;
                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).apply();
                        Log.d("timer", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT", -1)));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Activitycontext();
        }
    };


    /**
     * Customer step: stores each customer's details and counters, then its assigned suppliers,
     * assigned salesmen and last-order suppliers.
     */
    private static Runnable runnable5 = new Runnable() {
        public void run() {
            Log.d("timer", "start api 5");

            String timestamp = mPRefs.getString("timestamp_customer", "");
            // Sends the same three parameters as the other steps, only with logged_in_userid
            // placed first.
            String response = WebAccess.executeGetRequest("customer/lists?logged_in_userid=" + userid + "&comp_id=" + compid + "&mdf_dt_time=" + timestamp, mPRefs.getString("TOKEN", ""));
            if (response != null) {
                try {
                    JSONObject obj = new JSONObject(response);
                    boolean success = obj.getBoolean("success");
                    if (success) {
                        JSONObject json_message = obj.getJSONObject("response");
                        JSONArray json_result = json_message.getJSONArray("result");
                        Log.d("timer", "Response:" + json_result.toString());
                        // Read inside the success branch, so a failure response without
                        // mdf_dt_time does not throw here.
                        String timestamp2 = obj.getString("mdf_dt_time");

                        for (int i = 0; i < json_result.length(); i++) {
                            JSONObject json_details = json_result.getJSONObject(i);

                            // Stays 0 when customer_rating is absent; when the key is present but
                            // not numeric, optDouble yields NaN instead.
                            double rating = 0;

                            if (json_details.has("customer_rating")) {
                                rating = json_details.optDouble("customer_rating");
                            }

                            JSONArray json_result_detail = json_details.getJSONArray("cust_info");

                            // Only the first entry of cust_info is used; an empty array throws
                            // JSONException and ends the whole step.
                            JSONObject json_details_JSONArray = json_result_detail.getJSONObject(0);

                            // The image list is flattened to one newline-joined string by
                            // getProfileImages. The literal "1", false and empty-string arguments
                            // are passed as fixed values, not taken from the response.
                            int addCustomersByAPI = db.addCustomersByAPI(json_details_JSONArray.getInt("cust_id"),
                                    json_details_JSONArray.getString("cust_name"),
                                    getProfileImages(json_details_JSONArray.getJSONArray("cust_pic_lst")),
                                    json_details_JSONArray.getInt("org_id"),
                                    json_details_JSONArray.getString("org_name"),
                                    json_details_JSONArray.optInt("cust_type_id"),
                                    json_details_JSONArray.getString("cust_type_name"),
                                    json_details_JSONArray.getInt("route_id"),
                                    json_details_JSONArray.getString("route_name"),
                                    json_details_JSONArray.getInt("cust_status"),
                                    json_details_JSONArray.getString("status_name"),
                                    json_details.getString("add_dt"),
                                    json_details.getString("user_fname"),
                                    json_details_JSONArray.getString("cust_latitude"),
                                    json_details_JSONArray.getString("cust_longitude"),
                                    json_details_JSONArray.getString("cust_cont_name"),
                                    json_details_JSONArray.getString("cust_cont_number"),
                                    json_details_JSONArray.getString("cust_cont_email"),
                                    json_details_JSONArray.getString("cust_alt_cont_name"),
                                    json_details_JSONArray.getString("cust_alt_cont_number"),
                                    json_details_JSONArray.getString("cust_alt_cont_email"),
                                    "", "",
                                    json_details_JSONArray.getString("cust_normal_address"),
                                    json_details_JSONArray.getString("cust_land_address"),
                                    json_details_JSONArray.getString("cust_state_address"),
                                    json_details_JSONArray.getString("cust_city_address"),
                                    json_details_JSONArray.getString("cust_pincode_address"),
                                    json_details_JSONArray.getString("cust_drug_lic_no"),
                                    json_details_JSONArray.getString("cust_tin_no"),
                                    json_details_JSONArray.getString("cust_estab_no"),
                                    json_details_JSONArray.getString("cust_vat_no"),
                                    json_details_JSONArray.getString("cust_remarks"),
                                    "1",
                                    json_details_JSONArray.getString("cust_special_disc_applicable"),
                                    json_details_JSONArray.optInt("cust_special_disc_per"),
                                    json_details_JSONArray.getString("cust_user_name"),
                                    json_details_JSONArray.getString("cust_user_number"),
                                    json_details_JSONArray.getString("cust_user_email"),
                                    json_details_JSONArray.getInt("hidden"),
                                    json_details_JSONArray.getInt("visit_count"),
                                    json_details_JSONArray.getInt("total_order_count"),
                                    json_details_JSONArray.getInt("total_price"),
                                    json_details_JSONArray.getInt("order_count"),
                                    json_details_JSONArray.optInt("daily_visit_count"),
                                    json_details_JSONArray.optInt("daily_order_count"),
                                    json_details_JSONArray.optInt("daily_total_price"),
                                    json_details_JSONArray.optInt("weekly_visit_count"),
                                    json_details_JSONArray.optInt("weekly_order_count"),
                                    json_details_JSONArray.optInt("weekly_total_price"),
                                    json_details_JSONArray.optInt("monthly_visit_count"),
                                    json_details_JSONArray.optInt("monthly_order_count"),
                                    json_details_JSONArray.optInt("monthly_total_price"),
                                    json_details_JSONArray.optInt("yearly_visit_count"),
                                    json_details_JSONArray.optInt("yearly_order_count"),
                                    json_details_JSONArray.optInt("yearly_total_price"),
                                    false,
                                    "",
                                    json_details.optString("closing_percentage"),
                                    json_details.optString("number_of_vehicle"),
                                    json_details.optString("stage"), rating);

                            // The three link lists below are stored only when the customer insert
                            // did not return -1.
                            if (addCustomersByAPI != -1) {

                                //**********************************Supplier List Of Customer***********************************

                                JSONArray supplst_json = json_details_JSONArray.getJSONArray("supplst");

                                // One supplier link per supplst entry; the address fields use
                                // optString and become empty strings when missing. The customer id
                                // comes from the outer result entry, so that entry must hold a
                                // numeric cust_id.
                                for (int k = 0; k < supplst_json.length(); k++) {
                                    JSONObject js_suppliertype = supplst_json.getJSONObject(k);
                                    db.addAssignSupplierListCustomer(js_suppliertype.getInt("sup_id"),
                                            js_suppliertype.getString("sup_name"),
                                            js_suppliertype.optString("sup_normal_address"),
                                            js_suppliertype.optString("sup_land_address"),
                                            js_suppliertype.optString("sup_state_address"),
                                            js_suppliertype.optString("sup_city_address"),
                                            js_suppliertype.optString("sup_pincode_address"),
                                            json_details.getInt("cust_id"));
                                }

                                //**********************************Supplier List Of Customer***********************************

                                //**********************************Salesman List Of Customer***********************************

                                JSONArray assignsalesmanlst_json = json_details_JSONArray.getJSONArray("assignsalesmanlst");

                                // One salesman link per assignsalesmanlst entry, again tied to the
                                // outer entry's cust_id; route_count and customer_count must be
                                // numeric.
                                for (int k = 0; k < assignsalesmanlst_json.length(); k++) {
                                    JSONObject js_salesmanlst = assignsalesmanlst_json.getJSONObject(k);
                                    db.addAssignSalesmanListCustomer(js_salesmanlst.getInt("user_id"),
                                            js_salesmanlst.getString("user_fname"),
                                            js_salesmanlst.getString("user_profile_pic"),
                                            js_salesmanlst.getInt("route_count"),
                                            js_salesmanlst.getInt("customer_count"),
                                            json_details.getInt("cust_id"));
                                }

                                //**********************************Salesman List Of Customer***********************************

                                //**********************************Last Order Supplier List Of Customer***********************************

                                JSONArray last_ord_sup_assign_details_list = json_details_JSONArray.getJSONArray("last_ord_sup_assign_details");
                                // One update call per last_ord_sup_assign_details entry, keyed by
                                // the cust_id inside cust_info; a missing sup_id is passed as 0 by
                                // optInt.
                                for (int k = 0; k < last_ord_sup_assign_details_list.length(); k++) {
                                    JSONObject lstord_json = last_ord_sup_assign_details_list.getJSONObject(k);

                                    db.updateCustomerLastOrderSupplier(
                                            json_details_JSONArray.getInt("cust_id"),
                                            lstord_json.optInt("sup_id"),
                                            lstord_json.getString("sup_name"));
                                }

                                //**********************************Last Order Supplier List Of Customer***********************************

                            }
                        }

                        // Marks customers as synced with the mdf_dt_time taken from this response.
                        mPRefs.edit()
                                .putBoolean("customer_api", true)
                                .putString("timestamp_customer", timestamp2).apply();
                        Log.d("timer", "end api 5");
                        count++;
                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).apply();
                        Log.d("timer", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT", -1)));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Activitycontext();
        }
    };


    /**
     * Supplier-type step, mirroring the customer-type step with the sup_type_* keys.
     */
    private static Runnable runnable6 = new Runnable() {
        public void run() {
            Log.d("timer", "start api 6");
            String timestamp = mPRefs.getString("timestamp_supplier_type_master", "");
            String response = WebAccess.executeGetRequest("suppliertype/lists?comp_id=" + compid + "&logged_in_userid=" + userid + "&mdf_dt_time=" + timestamp, mPRefs.getString("TOKEN", ""));
            if (response != null) {

                try {
                    JSONObject obj = new JSONObject(response);
                    boolean success = obj.getBoolean("success");
                    String timestamp2 = obj.getString("mdf_dt_time");
                    if (success) {
                        JSONObject json_message = obj.getJSONObject("response");
                        JSONArray json_result = json_message.getJSONArray("result");
                        Log.d("timer", "Response:" + json_result.toString());
                        for (int i = 0; i < json_result.length(); i++) {
                            JSONObject json_details = json_result.getJSONObject(i);

                            JSONArray org_list_json = json_details.getJSONArray("org_list");
                            // As in the customer-type step, this is the size of org_list, not an
                            // id.
                            int orgID = org_list_json.length();
                            db.addSupplierTypeMaster(json_details.getString("sup_type_id"), json_details.getString("sup_type_name"),
                                    json_details.getString("sup_type_status"), json_details.getString("status_name"),
                                    json_details.getString("add_dt"), orgID);

                            // Detail rows come from sup_type_info; each entry's activitylst_json
                            // gives one row tied to that entry's sup_type_id.
                            JSONArray cust_type_info = json_details.getJSONArray("sup_type_info");
                            for (int j = 0; j < cust_type_info.length(); j++) {
                                JSONObject json_details_cust_type_info = cust_type_info.getJSONObject(j);

                                JSONArray activitylst_json = json_details_cust_type_info.getJSONArray("activitylst_json");
                                for (int k = 0; k < activitylst_json.length(); k++) {
                                    JSONObject json_details_activitylst_json = activitylst_json.getJSONObject(k);
                                    db.addSupplierTypeDetailMaster(json_details_cust_type_info.getInt("sup_type_id"),
                                            json_details_activitylst_json.getInt("id"),
                                            json_details_activitylst_json.getString("activity_list_name"),
                                            json_details_activitylst_json.getString("activity_list_descr"),
                                            json_details_activitylst_json.getInt("value"));

                                }
                            }
                        }

                        // Flag and timestamp are stored only after every type and detail row has
                        // been written.
                        mPRefs.edit()
                                .putBoolean("supplier_type_master_api", true)
                                .putString("timestamp_supplier_type_master", timestamp2).apply();
                        Log.d("timer", "end api 6");
                        count++;
                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).apply();
                        Log.d("timer", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT", -1)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Activitycontext();
        }
    };


    /**
     * Supplier step: all parsing and storing is handed to AddData with the raw response string.
     */
    private static Runnable runnable7 = new Runnable() {
        public void run() {

            Log.d("timer", "start api 7");
            String timestamp = mPRefs.getString("timestamp_supplier", "");
            String response = WebAccess.executeGetRequest("supplier/lists?comp_id=" + compid + "&logged_in_userid=" + userid + "&mdf_dt_time=" + timestamp, mPRefs.getString("TOKEN", ""));
            if (response != null) {

                try {
                    JSONObject obj = new JSONObject(response);
                    boolean success = obj.getBoolean("success");

                    if (success) {
                        JSONObject json_message = obj.getJSONObject("response");

                        // The result array is read here only for the log line; because
                        // getJSONArray throws when it is missing, a malformed response fails
                        // before the parser is called.
                        JSONArray json_result = json_message.getJSONArray("result");
                        Log.d("timer", "Response:" + json_result.toString());
                        String timestamp2 = obj.getString("mdf_dt_time");

                        // Receives the response text, the preferences, the shared handler and the
                        // context; its own storage rules are not set in this class.
                        AddData.funAddSupplierList(response, mPRefs, db, context);

                        // Set after the parser returns, provided no JSONException reached this
                        // method.
                        mPRefs.edit()
                                .putBoolean("supplier_api", true)
                                .putString("timestamp_supplier", timestamp2).apply();
                        Log.d("timer", "end api 7");
                        count++;
                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).apply();
                        Log.d("timer", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT", -1)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Activitycontext();
        }
    };


    /**
     * Product step: stores every product for the current organisation, with units per case and MRP
     * normalised.
     */
    private static Runnable runnable8 = new Runnable() {
        public void run() {

            Log.d("timer", "start api 8");

            // The mdf_dt_time parameter is always sent empty here, and cust_id and sup_id are
            // fixed at 0, so each run asks for the full product list of orgid.
            String response = WebAccess.executeGetRequest("product/lists?comp_id=" + compid + "&logged_in_userid=" + userid + "&mdf_dt_time=&org_id=" + orgid + "&cust_id=0&sup_id=0", mPRefs.getString("TOKEN", ""));
            if (response != null) {

                try {
                    JSONObject obj = new JSONObject(response);
                    boolean success = obj.getBoolean("success");
                    int unitpercase;
                    if (success) {
                        JSONObject json_message = obj.getJSONObject("response");
                        JSONArray json_result = json_message.getJSONArray("result");
                        Log.d("timer", "Response:" + json_result.toString());
                        String timestamp2 = obj.getString("mdf_dt_time");
                        for (int i = 0; i < json_result.length(); i++) {

                            JSONObject json_details = json_result.getJSONObject(i);

                            String mrp;

                            // a missing or zero units-per-case value defaults to 1
                            if (json_details.optString("unit_per_cases") == null || json_details.optString("unit_per_cases").isEmpty() || (json_details.optInt("unit_per_cases") == 0)) {
                                // Example: a missing key gives "" and then 1; "12" gives 12; a
                                // non-numeric text such as "box" makes optInt return 0, which also
                                // gives 1.
                                unitpercase = 1;
                            } else {
                                unitpercase = json_details.optInt("unit_per_cases");
                            }

                            // without a usable MRP the product price is used instead
                            if (json_details.optString("mrp").equals("null") || json_details.optString("mrp").isEmpty() || json_details.optString("mrp").equals("0") || json_details.optString("mrp").equals("0.0"))
                                mrp = json_details.optString("prod_price");
                            else
                                mrp = json_details.getString("mrp");

                            // prod_id, prod_vat and org_id use getInt and must be numeric;
                            // cust_type_id, sup_type_id and status fall back to 0 through optInt.
                            db.addProducts(json_details.getInt("prod_id"), json_details.getString("sku"), json_details.getString("prod_name"),
                                    json_details.optInt("status"), json_details.getString("status_name"), json_details.getString("prod_stock"),
                                    json_details.getString("prod_min_qty"), json_details.getString("prod_price"), json_details.getString("uom_name"),
                                    json_details.getString("uom_qty"), json_details.getString("user_fname"), json_details.getString("brand_name"),
                                    json_details.getString("prod_image"), json_details.getString("add_by"), json_details.optInt("cust_type_id"),
                                    json_details.optInt("sup_type_id"), json_details.getInt("prod_vat"), json_details.getInt("org_id"),
                                    json_details.getString("add_dt"), json_details.optString("gst"), mrp, unitpercase);
                        }
                        // Saves timestamp_product, which this request does not read back, since it
                        // sends an empty mdf_dt_time.
                        mPRefs.edit()
                                .putBoolean("product_api", true)
                                .putString("timestamp_product", timestamp2).apply();
                        Log.d("timer", "end api 8");
                        count++;
                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).apply();
                        Log.d("timer", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT", -1)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Activitycontext();
        }
    };


    /**
     * Product-category step: it checks and marks the category list as synced, and stores no rows.
     */
    public static Runnable runnable9 = new Runnable() {
        public void run() {
            Log.d("timer", "start api 9");

            String timestamp = mPRefs.getString("timestamp_product_category", "");
            String response = WebAccess.executeGetRequest("productcategory/lists?comp_id=" + compid + "&logged_in_userid=" + userid + "&mdf_dt_time=" + timestamp, mPRefs.getString("TOKEN", ""));
            if (response != null) {

                try {
                    JSONObject obj = new JSONObject(response);
                    boolean success = obj.getBoolean("success");

                    if (success) {
                        JSONObject json_message = obj.getJSONObject("response");
                        JSONArray json_result = json_message.getJSONArray("result");
                        Log.d("timer", "Response:" + json_result.toString());
                        String timestamp2 = obj.getString("mdf_dt_time");
                        // categories are not stored; each entry is only checked to be an object
                        for (int i = 0; i < json_result.length(); i++) {
                            // getJSONObject throws JSONException for any entry that is not an
                            // object, which leaves the flag false.
                            json_result.getJSONObject(i);
                        }

                        // Only the flag and timestamp are written, after the shape check above
                        // passes.
                        mPRefs.edit()
                                .putBoolean("product_category_api", true)
                                .putString("timestamp_product_category", timestamp2).apply();
                        Log.d("timer", "end api 9");
                        count++;
                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).apply();
                        Log.d("timer", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT", -1)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Activitycontext();
        }
    };


    /**
     * Order step: stores each order's header, its product lines and its history, using the first
     * ord_info entry as the order record.
     */
    public static Runnable runnable10 = new Runnable() {
        public void run() {
            Log.d("timer", "start api 10");
            String timestamp = mPRefs.getString("timestamp_order", "");
            String response = WebAccess.executeGetRequest("order/lists?comp_id=" + compid + "&logged_in_userid=" + userid + "&mdf_dt_time=" + timestamp, mPRefs.getString("TOKEN", ""));
            if (response != null) {
                try {
                    JSONObject obj = new JSONObject(response);
                    boolean success = obj.getBoolean("success");
                    if (success) {
                        JSONObject json_message = obj.getJSONObject("response");
                        JSONArray json_result = json_message.getJSONArray("result");
                        Log.d("timer", "Response:" + json_result.toString());

                        String timestamp2 = obj.getString("mdf_dt_time");
                        for (int i = 0; i < json_result.length(); i++) {
                            JSONObject json_details_main = json_result.getJSONObject(i);
                            JSONArray ord_info_json = json_details_main.getJSONArray("ord_info");

                            // Only the first ord_info entry provides the header and products; an
                            // empty ord_info throws and ends the step.
                            JSONObject json_details = ord_info_json.getJSONObject(0);
                            // The type comes from cust_id on the outer entry. Example: cust_id 0
                            // gives "supplier", and any other value gives "customer".
                            String ordtype = json_details_main.getInt("cust_id") != 0 ? "customer" : "supplier";

                            // These three raw type strings are stored alongside the amounts
                            // derived below; getString requires each key to be present.
                            String discount_type = json_details_main.getString("discount_type");
                            String cust_sup_discount_type = json_details_main.getString("cust_sup_discount_type");
                            String scheme_discount_type = json_details_main.getString("scheme_discount_type");
                            /*  discount percentage/amount */
                            String discount_percentage = json_details_main.optString("discount_type") != null && !json_details_main.optString("discount_type").isEmpty() &&
                                    !json_details_main.optString("discount_type").equalsIgnoreCase("") ? json_details_main.optString("discount_type").equalsIgnoreCase("%")
                                    ? json_details_main.getString("discount_pecentage") : json_details_main.getString("discount_value") : "";

                            // Same rule for the customer or supplier discount: "%" picks
                            // cust_sup_discount_percentage, any other non-empty type picks
                            // cust_sup_discount_value.
                            String cust_sup_discount = json_details_main.optString("cust_sup_discount_type") != null && !json_details_main.optString("cust_sup_discount_type").isEmpty() &&
                                    !json_details_main.optString("cust_sup_discount_type").equalsIgnoreCase("") ? json_details_main.optString("cust_sup_discount_type").equalsIgnoreCase("%")
                                    ? json_details_main.getString("cust_sup_discount_percentage") : json_details_main.getString("cust_sup_discount_value") : "";

                            // Same rule for the scheme discount, with the
                            // scheme_discount_percentage and scheme_discount_value keys.
                            String scheme_discount = json_details_main.optString("scheme_discount_type") != null && !json_details_main.optString("scheme_discount_type").isEmpty() &&
                                    !json_details_main.optString("scheme_discount_type").equalsIgnoreCase("") ? json_details_main.optString("scheme_discount_type").equalsIgnoreCase("%")
                                    ? json_details_main.getString("scheme_discount_percentage") : json_details_main.getString("scheme_discount_value") : "";

                            // Besides the response fields, it stores the Visit_in_id,
                            // Visit_in_Time and Visit_in_Type currently saved in preferences, plus
                            // fixed null, false and 0 values, so orders synced during a visit
                            // carry that visit's data.
                            long order_id = db.addOrders(json_details.getInt("ord_id"), json_details.optInt("comp_ord_id"),
                                    json_details.getString("cust_name"), json_details.getString("sup_name"),
                                    json_details.optString("status"), json_details.getString("add_dt"),
                                    json_details.getString("user_fname"), json_details.getInt("user_id"), json_details.getInt("cust_id"),
                                    json_details.getInt("sup_id"), json_details.getInt("sup_assigned"), json_details.getString("sup_assigned_name"),
                                    ordtype, json_details.getInt("total_price"), json_details.getInt("org_id"),
                                    json_details.getInt("add_by"), json_details.getString("add_by_name"),
                                    json_details.getInt("mdf_by"), json_details.getString("mdf_by_name"),
                                    json_details.getString("status_name"), json_details.getString("latitude"), json_details.getString("longitude"),
                                    json_details.getString("comments"), json_details.getString("other_comments"),
                                    json_details.getString("delivery_address"), json_details.optString("before_discount_amount"),
                                    json_details.getString("mdf_dt"), json_details.optInt("cust_type_id"), json_details.optInt("sup_type_id"),
                                    json_details.optInt("total_placed_qty"), json_details.getInt("total_qty"), false,
                                    json_details.optString("after_discount_amount"), json_details.optString("cust_sup_discount_percentage"),
                                    json_details.optString("discount_pecentage"), json_details.optString("handling_charge"), mPRefs.getString("Visit_in_id", ""),
                                    mPRefs.getString("Visit_in_Time", ""), mPRefs.getString("Visit_in_Type", ""),
                                    json_details.optString("add_dt"), null, discount_type, scheme_discount_type,
                                    scheme_discount, cust_sup_discount_type, cust_sup_discount, discount_percentage,
                                    json_details_main.optString("terms_conditions"), json_details_main.optInt("pricelist_id"),
                                    json_details_main.optString("transportation_by"), json_details_main.optString("handling_charge_type"),
                                    0, 0, json_details_main.optString("buyer_name"),json_details_main.optString("expected_delivery_date"));

                            // Product lines are added only when the order insert did not return
                            // -1; each line is linked by the ord_id of the first ord_info entry.
                            if (order_id != -1) {

                                JSONArray products = json_details.getJSONArray("products");
                                for (int j = 0; j < products.length(); j++) {
                                    JSONObject product_json = products.getJSONObject(j);

                                    // qty, prod_price, supplied_qty and pending_qty use getInt and
                                    // must be numeric; the remaining product fields use opt
                                    // getters and fall back to 0, NaN or an empty string.
                                    db.addOrderDetails(product_json.optInt("prod_id"), product_json.optString("sku"),
                                            product_json.getString("prod_name"), product_json.getString("prod_image"),
                                            product_json.getInt("qty"), product_json.optInt("prod_min_qty"),
                                            product_json.getInt("prod_price"), json_details.getInt("ord_id"),
                                            product_json.getInt("supplied_qty"), product_json.getInt("pending_qty"),
                                            product_json.optString("uom_qty"), product_json.optString("uom_name"),
                                            product_json.optString("prod_gst"), product_json.optInt("cases_per_unit")
                                            , product_json.optInt("cases_qty"), product_json.optInt("unit"),
                                            product_json.optString("cgst"), product_json.optString("sgst"),
                                            product_json.optString("mrp"),
                                            "",
                                            "", "", "",
                                            "", product_json.optInt("product_variant_id"),
                                            product_json.optInt("product_id"),
                                            product_json.optString("variant_attributes"),
                                            product_json.optInt("ord_metadata_id"),
                                            product_json.optDouble("prod_mrp"),
                                            product_json.optDouble("saved_in_percentage"),
                                            product_json.optDouble("saved_in_amount"), product_json.optString("weight"),
                                            product_json.optString("free_qty"), product_json.optString("free_cases"),
                                            product_json.optString("free_units"), product_json.optString("free_product_name"),
                                            json_details.getString("mdf_dt"), json_details.getString("add_dt"));
                                }
                            }

                            // History is stored under the same guard, once per ord_info entry,
                            // each time against the ord_id of the first entry.
                            if (order_id != -1) {

                                JSONArray order_history_json = json_details_main.getJSONArray("ord_info");
                                for (int k = 0; k < order_history_json.length(); k++) {
                                    JSONArray orderhistory = order_history_json.getJSONObject(k).getJSONArray("order_history");
                                    // The whole order_history array is stored as one JSON text
                                    // rather than as separate rows.
                                    db.updateHistory(json_details.getInt("ord_id"), orderhistory.toString());
                                    for (int m = 0; m < orderhistory.length(); m++) {
                                        // Only checks that each history entry is an object; a
                                        // non-object throws and ends the step.
                                        orderhistory.getJSONObject(m);
                                    }
                                }
                            }
                        }
                        // Set only after every order, line and history entry has been processed
                        // without a JSONException.
                        mPRefs.edit()
                                .putBoolean("order_api", true)
                                .putString("timestamp_order", timestamp2).apply();
                        Log.d("timer", "end api 10");
                        count++;
                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).apply();
                        Log.d("timer", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT", -1)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Activitycontext();
        }
    };


    /**
     * Salesman step: requests users with user_type_id=4, fills a UserModel with each one's
     * counters, and stores it with its organisation links.
     */
    public static Runnable runnable11 = new Runnable() {
        public void run() {
            Log.d("timer", "start api 11");
            String timestamp = mPRefs.getString("timestamp_salesman", "");
            String response = WebAccess.executeGetRequest("user/lists?comp_id=" + compid + "&logged_in_userid=" + userid + "&mdf_dt_time=" + timestamp + "&user_type_id=4", mPRefs.getString("TOKEN", ""));
            if (response != null) {
                try {
                    JSONObject obj = new JSONObject(response);
                    boolean success = obj.getBoolean("success");
                    if (success) {
                        JSONObject json_message = obj.getJSONObject("response");
                        JSONArray json_result = json_message.getJSONArray("result");
                        Log.d("timer", "Response:" + json_result.toString());

                        for (int i = 0; i < json_result.length(); i++) {
                            JSONObject json_details = json_result.getJSONObject(i);

                            // UserModel only carries the parsed values from the response to the
                            // addSalesMan call below.
                            UserModel user = new UserModel();

                            user.setUser_type_id(json_details.getInt("user_type_id"));
                            user.setUser_id(json_details.getInt("user_id"));
                            user.setFirst_letter(json_details.getString("first_letter"));
                            user.setUser_fname(json_details.getString("user_fname"));
                            user.setStatus(json_details.getInt("status"));
                            user.setComp_id(json_details.getInt("comp_id"));
                            user.setUser_profile_pic(json_details.getString("user_profile_pic"));
                            user.setComp_name(json_details.getString("comp_name"));
                            user.setUser_email(json_details.getString("user_email"));
                            user.setUser_number(json_details.getString("user_number"));
                            user.setUser_type_name(json_details.getString("user_type_name"));
                            user.setAdd_dt(json_details.getString("add_dt"));
                            user.setCheckin_status(json_details.optString("checkin_status"));
                            user.setCheck_inTime(json_details.optString("checkin_time"));
                            user.setCheck_outTime(json_details.optString("checkout_time"));
                            user.setCheckin_selfi_image(json_details.optString("checkin_selfi_image"));
                            // optDouble gives NaN for a missing or non-numeric coordinate, and
                            // that NaN is what gets stored.
                            user.setCheckin_latitude(json_details.optDouble("checkin_latitude"));
                            user.setCheckin_longitude(json_details.optDouble("checkin_longitude"));
                            user.setCheckout_latitude(json_details.optDouble("checkout_latitude"));
                            user.setCheckout_longitude(json_details.optDouble("checkout_longitude"));

                            JSONArray user_info = json_details.getJSONArray("user_info");
                            // total_marks comes from the first user_info entry only; an empty
                            // user_info throws and ends the step.
                            String total_marks = user_info.getJSONObject(0).getString("total_marks");
                            user.setTotal_marks(total_marks);

                            // Each pass overwrites the same setters, so only the last user_info
                            // entry's counters reach the database. Example: with two entries, the
                            // second entry's visit_count is the one stored.
                            for (int j = 0; j < user_info.length(); j++) {
                                JSONObject json_user_details = user_info.getJSONObject(j);
                                user.setVisit(json_user_details.getInt("visit_count"));
                                user.setOrder(json_user_details.getInt("order_count"));
                                user.setAmount(json_user_details.getInt("total_price"));
                                user.setDaily_visit_count(json_user_details.optInt("daily_visit_count"));
                                user.setDaily_order_count(json_user_details.optInt("daily_order_count"));
                                user.setDaily_total_price(json_user_details.optInt("daily_total_price"));
                                user.setWeekly_visit_count(json_user_details.optInt("weekly_visit_count"));
                                user.setWeekly_order_count(json_user_details.optInt("weekly_order_count"));
                                user.setWeekly_total_price(json_user_details.optInt("weekly_total_price"));
                                user.setMonthly_visit_count(json_user_details.optInt("monthly_visit_count"));
                                user.setMonthly_order_count(json_user_details.optInt("monthly_order_count"));
                                user.setMonthly_total_price(json_user_details.optInt("monthly_total_price"));
                                user.setYearly_visit_count(json_user_details.optInt("yearly_visit_count"));
                                user.setYearly_order_count(json_user_details.optInt("yearly_order_count"));
                                user.setYearly_total_price(json_user_details.optInt("yearly_total_price"));
                            }

                            // The status name passed here is whatever UserModel holds, since no
                            // status_name is read from this response.
                            long salesman_row = db.addSalesMan(user.getUser_id(), user.getUser_fname(), user.getUser_email(),
                                    user.getUser_number(), user.getStatus(), user.getUser_profile_pic(), user.getAdd_dt(), user.getVisit(),
                                    user.getOrder(), user.getTotal_marks(), user.getAmount(), user.getDaily_visit_count(),
                                    user.getDaily_visit_count(), user.getDaily_order_count(), user.getDaily_total_price(), user.getWeekly_visit_count(),
                                    user.getWeekly_order_count(), user.getWeekly_total_price(), user.getMonthly_visit_count(), user.getMonthly_order_count(),
                                    user.getMonthly_total_price(), user.getYearly_visit_count(), user.getYearly_order_count(), user.getYearly_total_price(),
                                    user.getStatus_name(), user.getCheckin_status(), user.getCheck_inTime(), user.getCheck_outTime(), user.getCheckin_selfi_image(),
                                    user.getCheckin_latitude(), user.getCheckin_longitude(), user.getCheckout_latitude(), user.getCheckout_longitude());

                            // Organisation links are added only when the salesman insert did not
                            // return -1.
                            if (salesman_row != -1) {

                                JSONArray Org_list = json_details.getJSONArray("user_info");
                                for (int j = 0; j < Org_list.length(); j++) {
                                    // Org_list and user_info are read from the same user_info key,
                                    // so index j walks one array through both names.
                                    JSONObject json_user_details = user_info.getJSONObject(j);

                                    JSONArray Orglist = json_user_details.getJSONArray("orglst");
                                    for (int k = 0; k < Orglist.length(); k++) {
                                        JSONObject json_orglist_details = Orglist.getJSONObject(k);

                                        // One link row per orglst entry, pairing its org_id with
                                        // the salesman's user_id.
                                        db.addSalesmanOrgList(json_orglist_details.getInt("org_id"), user.getUser_id());

                                    }
                                }
                            }
                        }

                        // No mdf_dt_time is read from this response; the timestamp sent with the
                        // request is the one written back.
                        mPRefs.edit()
                                .putBoolean("salesman_api", true)
                                .putString("timestamp_salesman", timestamp).apply();
                        Log.d("timer", "end api 11");
                        count++;
                        mPRefs.edit().putInt("PREF_SYNC_COUNT", count).apply();
                        Log.d("timer", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT", -1)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Activitycontext();
        }
    };

    /**
     * Runs on whichever thread calls it, including the threads above, so it starts activities
     * through the application context with FLAG_ACTIVITY_NEW_TASK, which Android requires when the
     * caller is not an Activity.
     */
    private static void Activitycontext() {
        // The online check comes first: when offline, the flags are not examined and
        // SyncDatabaseActivity is opened instead.
        if (Utils.isOnline(context)) {

            // All eleven flags must be true, so MainActivity opens only on the call made after the
            // last pending step has succeeded, or on the first call when every step was already
            // done.
            if (mPRefs.getBoolean("organization_api_api", false) && mPRefs.getBoolean("activity_type_master_api", false) &&
                    mPRefs.getBoolean("customer_type_master_api", false) &&
                    mPRefs.getBoolean("route_api", false) &&
                    mPRefs.getBoolean("customer_api", false) &&
                    mPRefs.getBoolean("supplier_type_master_api", false) &&
                    mPRefs.getBoolean("supplier_api", false) &&
                    mPRefs.getBoolean("product_api", false) &&
                    mPRefs.getBoolean("product_category_api", false) &&
                    mPRefs.getBoolean("order_api", false) &&
                    mPRefs.getBoolean("salesman_api", false)
            ) {
                // Several threads can see all flags true at the same moment; claimMainStart lets
                // only the first of them go on to start MainActivity for this doBackground call.
                if (!claimMainStart())
                    return;
                Intent i = new Intent(context, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getApplicatonctx().startActivity(i);
            }
        } else {
            // Opened when the device is offline; neither the flags nor the claim on MainActivity
            // are checked or changed here.
            Intent i = new Intent(context, SyncDatabaseActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getApplicatonctx().startActivity(i);
        }
    }

    /**
     * Synchronized on the class so the test and the set happen together. Example: if two threads
     * finish together, the first gets true and starts MainActivity, and the second gets false and
     * returns.
     */
    private static synchronized boolean claimMainStart() {
        if (mainStarted)
            return false;
        mainStarted = true;
        return true;
    }

    /**
     * Joins the image entries in array order with newline separators. Example: ["a.jpg","b.jpg"]
     * gives "a.jpg\nb.jpg", and an empty array gives an empty string.
     */
    private static String getProfileImages(JSONArray imgArray) throws JSONException {
        List<String> imageList = new ArrayList<>();

        for (int q = 0; q < imgArray.length(); q++) {
            imageList.add(imgArray.getString(q));
        }

        return TextUtils.join("\n", imageList);
    }


}
