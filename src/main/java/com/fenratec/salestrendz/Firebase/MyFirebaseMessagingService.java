/*
 * Turns incoming push messages into local data changes and, when the app is in the background, a
 * system notification. onMessageReceived parses the data payload and passes it to
 * handleDataMessage, which branches on the push_type value. Most branches call a fetch method here
 * that makes a blocking GET through WebAccess, writes the result into DatabaseHandler and sends a
 * LocalBroadcastManager intent so open screens can reload. Afterwards the app either gets a
 * pushNotification broadcast (foreground) or a notification whose target screen depends on
 * push_type and the stored USER_TYPE_ID. addCustomer, addSupplier and updateUser end the session
 * and wipe local storage when the record for the logged-in account comes back inactive or changed.
 */
package com.fenratec.salestrendz.Firebase;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.Manager;
import com.couchbase.lite.android.AndroidContext;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.Account.model.AccountOrgModel;
import com.fenratec.salestrendz.Account.model.AccountRouteModel;
import com.fenratec.salestrendz.ActivitiesTypeMasterActivity;
import com.fenratec.salestrendz.AdminPanelFlashMessageListActivity;
import com.fenratec.salestrendz.CustSupFlashMessageActivity;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.CustomerSupplierHomeActivity;
import com.fenratec.salestrendz.CustomerTypeMasterActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.NewLoginActivity;
import com.fenratec.salestrendz.OrganizationsAcitivty;
import com.fenratec.salestrendz.SupplierTypeMasterActivity;
import com.fenratec.salestrendz.Utills.AddData;
import com.fenratec.salestrendz.Utills.Service_Syc;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.UserModel;
import com.fenratec.salestrendz.orderbooking.model.Model_Ow_Scheme_Account;
import com.fenratec.salestrendz.orderbooking.model.Model_Ow_Scheme_Org;
import com.fenratec.salestrendz.orderbooking.model.Model_Ow_Scheme_PriceList;
import com.fenratec.salestrendz.orderbooking.model.Model_Ow_Scheme_Product;
import com.fenratec.salestrendz.orderbooking.model.Model_Ow_Schemes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared state lives in three instance fields, and most methods re-fetch db and mPRefs at their
 * start. Firebase calls onMessageReceived on a worker thread rather than the main thread, so the
 * blocking WebAccess requests made by the fetch methods run there. getAccountList is the one
 * method that hands its work to an asynchronous Retrofit callback.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Name of the Couchbase Lite database that every logout path opens through Manager and then
     * deletes. Manager.getDatabase creates a database when none exists under this name, so a wrong
     * name would just create and delete an empty one.
     */
    public static final String DATABASE_NAME = "cb-database";
    /**
     * DatabaseHandler singleton, reassigned from getInstance inside most methods before use. The
     * getAccountList callback reads whatever this field holds when the response arrives.
     */
    DatabaseHandler db;
    /**
     * Overwritten by both show methods. handleNotification and the foreground branch of
     * handleDataMessage create their own local NotificationUtils instead of using this field.
     */
    private NotificationUtils notificationUtils;
    /**
     * Default shared preferences holding session values such as TOKEN, COMPANY_ID, USER_ID,
     * USER_TYPE_ID, CUSTOMER_ID and SUPPLIER_ID. Each logout path clears them all, after which id
     * lookups fall back to their defaults.
     */
    private SharedPreferences mPRefs;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Loaded before either payload is examined. handleDataMessage and getAccountList read this
        // field without loading it themselves, so a call to either that bypasses this method would
        // find it unset.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Log.e(TAG, "Vales in msg received ");
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());

            try {
                Log.e(TAG, "Data Jordan: " + remoteMessage.getData().toString());
                // Builds the JSON from the string form of the data map. The map must carry a
                // nested data entry and a top-level push_type, or handleDataMessage logs a
                // JSONException and performs no action.
                JSONObject json = new JSONObject(remoteMessage.getData().toString());
                // Both the parsed object and the raw map are passed because the pricelist_change
                // branch reads the raw variantID string from the map rather than from the parsed
                // JSON.
                handleDataMessage(json, remoteMessage.getData(), remoteMessage);
            } catch (Exception e) {
                // Any exception that escapes handleDataMessage lands here and is only logged, such
                // as NumberFormatException from parsing an id or a preference value. The
                // notification-payload check below still runs after it.
                System.out.println("corona virus ");
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
            // A message that carries both a data and a notification payload goes through both
            // handlers. In the foreground this can produce two pushNotification broadcasts and two
            // sounds for one push.
            handleNotification(remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Acts only while the app is in the foreground: it sends the notification body to receivers
     * registered for the pushNotification action and plays the notification sound. Both steps use
     * a fresh local NotificationUtils rather than the field.
     */
    private void handleNotification(String message) {

        if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
            // app is in foreground, broadcast the push message
            Intent pushNotification = new Intent("pushNotification");
            pushNotification.putExtra("message", message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

            // play notification sound
            NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
            notificationUtils.playNotificationSound();
            Log.e(TAG, "Valuesin forground Jordan Lee ");
        }
        // If the app is in background, firebase itself handles the notification
    }

    /**
     * Parses the push payload, runs the action for its push_type and then broadcasts it or shows it via showNotificationMessage()
     */
    private void handleDataMessage(JSONObject json, Map<String, String> valueMap, RemoteMessage remoteMessage) {

        Log.e(TAG, "push json: " + json.toString());

        try {
            // The descriptive fields sit inside the nested data object. push_type, scheme_id,
            // variantID and pricelist_id are read from the top-level object, so both levels must
            // be present.
            JSONObject data = json.getJSONObject("data");

            // The variable names do not match the keys they hold. title holds push_type, message
            // holds entity_id, subtitle holds body and tickerText holds the title key. Each
            // getString throws JSONException when its key is missing, which ends handling before
            // any branch runs.
            String title = data.getString("push_type");
            String message = data.getString("entity_id");
            String subtitle = data.getString("body");
            String tickerText = data.getString("title");
            String timestamp = data.getString("timestamp");
            // timestamp1 is the formatted timestamp produced by Utils.getDate1. The recheck_in
            // broadcast and the notification display this value, not the raw timestamp.
            String timestamp1 = Utils.getDate1(timestamp);

            Log.e(TAG, "title: " + title);
            Log.e(TAG, "message: " + message);
            // The branches that follow are independent if statements rather than an else-if chain,
            // so every branch whose test matches runs, in source order. Some tests use
            // case-sensitive equals and others equalsIgnoreCase, so letter case in the push type
            // matters for some branches only.
            if (json.getString("push_type").equalsIgnoreCase("brochure_update")) {
                // Resets brochure_api and start_brochure before starting runnableBrochure, so the
                // brochure work starts again from its initial state. It runs on a new thread, so
                // this handler does not wait for it.
                mPRefs.edit().putBoolean("brochure_api", false).apply();
                MyApplication.start_brochure = 0;
                new Thread(MyApplication.runnableBrochure).start();
            }

            if (json.getString("push_type").equalsIgnoreCase("user_status_changed")) {
                // For a status change, entity_id is a user id. updateUser fetches that user and
                // applies it, and it can log the current user out if that account is now inactive
                // or has a different type.
                updateUser(message);
            }

            if (json.getString("push_type").equalsIgnoreCase("add_customer_account")) {
                // entity_id is sent as the account id to the account-details endpoint. The data is
                // stored later, in the Retrofit callback, after this method has returned.
                getAccountList(data.getString("entity_id"));
            }

            if (json.getString("push_type").equalsIgnoreCase("add_supplier_account")) {
                getAccountList(data.getString("entity_id"));
            }
            if (json.getString("push_type").equalsIgnoreCase("add_lead_account")) {
                getAccountList(data.getString("entity_id"));
            }

            final String add_customer = "add_customer_account";
            if (title.equals(add_customer)) {
                getAccountList(data.getString("entity_id"));
            }

            final String add_supplier = "add_supplier_account";
            if (title.equals(add_supplier)) {
                getAccountList(data.getString("entity_id"));
            }
            final String add_Lead = "add_lead_account";
            if (title.equals(add_Lead)) {
                getAccountList(data.getString("entity_id"));
            }
            final String Update_customer = "update_cust";
            if (title.equals(Update_customer)) {
            }
            // This push type has no action here, but the notification routing below matches it
            // again to open MainActivity for suppliers.
            final String add_supplier1 = "add_supplier";
            if (title.equals(add_supplier1)) {
            }
            final String update_supplier = "update_sup";
            if (title.equals(update_supplier)) {
                // Upserts one supplier synchronously, then asks Utils.CallServiceSyc for the
                // AllSyc run. Because of that order, the sync starts only after the local supplier
                // rows are written.
                addSupplier(message);
                Utils.CallServiceSyc("AllSyc");
            }
            final String add_route = "add_route";
            if (title.equals(add_route)) {
                // For route pushes entity_id is a JSON object rather than a plain id. For example,
                // entity_id {"route_id":7} makes addRoute receive the string 7. An entity_id that
                // is not an object throws JSONException and ends handling.
                addRoute("" + data.getJSONObject("entity_id").getInt("route_id"));
                Utils.CallServiceSyc("AllSyc");
            }
            final String update_route = "update_route";
            // Each of the four mapping-related push types triggers the AllSyc run, matched without
            // regard to case. Only update_route also refetches its route first, so the sync
            // request follows the route write.
            if (title.equalsIgnoreCase(update_route) || title.equalsIgnoreCase("Account_to_account_mapping")
                    || title.equalsIgnoreCase("User_to account_mapping") || title.equalsIgnoreCase("Account_to_user_mapping")) {
                if (title.equalsIgnoreCase(update_route)) {
                    addRoute("" + data.getJSONObject("entity_id").getInt("route_id"));
                }
                Utils.CallServiceSyc("AllSyc");
            }
            final String add_order = "add_order";
            if (title.equals((add_order))) {
                // Fetches the order form for entity_id and passes the raw response to
                // AddData.addOrderfun, which parses and stores it.
                addOrder(message);
            }
            final String add_orgnisation = "add_organsation";
            if (title.equals((add_orgnisation))) {
                // entity_id is the organisation id. addOrganisation stores it along with its
                // customer-type and supplier-type links.
                addOrganisation(message);
            }
            final String update_suptype = "sup_type_master";
            if (title.equals((update_suptype))) {
                // For the two type-master pushes, entity_id is the type id whose activity flags
                // are refetched and rewritten.
                updateSupTypeMaster(message);
            }
            final String update_custtype = "cust_type_master";
            if (title.equals((update_custtype))) {
                updateCustTypeMaster(message);
            }
            final String add_user = "add_user";
            if (title.equals((add_user))) {
                // add_user and update_user share updateUser, which decides between insert, update,
                // removal and logout from the fetched data.
                updateUser(message);
            }
            final String update_user = "update_user";
            if (title.equals((update_user))) {
                updateUser(message);
            }
            if (title.equalsIgnoreCase(("remove_customer"))) {
                // The three remove branches only touch local storage and make no network request.
                // entity_id must be a numeric id for any of them to act.
                updateCustomer(message);
            }
            if (title.equalsIgnoreCase(("remove_supplier"))) {
                updateSupplier(message);
            }
            if (title.equalsIgnoreCase(("remove_route"))) {
                updateRoute(message);
            }
            if (title.equals(("add_pricelist"))) {

                // Only starts MyApplication.runnable8 on a new thread. This handler continues
                // without waiting for the price list work.
                new Thread(MyApplication.runnable8).start();


            }
            if (title.equalsIgnoreCase(("activity_type_master"))) {
                // Replaces the whole local activity master list with the server's list. The
                // entity_id is not used for this push type.
                loadActivityList();
            }
            if (title.equals("flash_msg")) {
                // entity_id must be a decimal integer here. Anything else throws
                // NumberFormatException, which this method does not catch, so handling stops and
                // onMessageReceived logs the exception.
                insert_flash_msg(Integer.parseInt(message));
            }
            if (title.equalsIgnoreCase(("update_labelsetting"))) {
                // Refreshes the label names kept in preferences. No entity id is involved.
                loadLabelList();
            }
            if (title.equalsIgnoreCase(("scheme_change"))) {

                // scheme_id comes from the top-level object, not from data. If it is missing, a
                // JSONException ends handling here.
                getSchemeDeatilswithId(json.getString("scheme_id"));
            }

            if (title.equalsIgnoreCase("recheck_in")) {
                // The check-in flags are set only when entity_id equals the stored USER_ID. The
                // recheck_in broadcast below is sent in every case, with entity_id and the
                // formatted timestamp, so a listening screen can decide whether the push is
                // relevant to it.
                if (message != null && message.equalsIgnoreCase(mPRefs.getString("USER_ID", ""))) {
                    mPRefs.edit().putBoolean("CHECK_IN", true).apply();
                    mPRefs.edit().putBoolean("recheck_in_is_popview", true).apply();
                }
                Intent pushNotification = new Intent("recheck_in");
                pushNotification.putExtra("entity_id", message);
                pushNotification.putExtra("timestamp", timestamp1);
                LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(pushNotification);
            }

            if (title.equalsIgnoreCase(("pricelist_change"))) {
                // Fetched here because this branch uses db directly, and the field may not have
                // been set by an earlier branch in this call.
                db = DatabaseHandler.getInstance(getApplicationContext());
                // The type check uses the parsed top-level value, but the ids come from the raw
                // map string. For example, a map value "[12,15]" loses its brackets to become
                // "12,15" and then the list of "12" and "15", which is marked for deletion under
                // pricelist_id. A missing variantID key throws JSONException and skips everything
                // after this point.
                if (json.get("variantID") instanceof JSONArray) {
                    String varinant = valueMap.get("variantID");
                    if (varinant != null && !varinant.isEmpty()) {
                        Log.e(TAG, "values value@@@@  " + varinant);
                        varinant = varinant.replaceAll("\\[", "").replaceAll("\\]", "");
                        List<String> myWordList = new ArrayList<>(Arrays.asList(varinant.split(",")));
                        if (myWordList.size() > 0) {
                            db.changesProductDeteleStatus(myWordList, json.getInt("pricelist_id"));
                        }
                    }
                } else {
                    Log.e(TAG, "Values nmo varinat found");
                }
                // After the deletions are marked, the product sync status is reset and the
                // company's OW price list mapping is removed. COMPANY_ID must hold an integer;
                // otherwise Integer.parseInt throws NumberFormatException and the sync below is
                // never queued.
                db.changesProductSycStatus();
                db.delete_OW_PriceListMapping(Integer.parseInt(mPRefs.getString("COMPANY_ID", "")));
                // Clearing ow_product_list before queuing Service_Syc (Product_SycService true,
                // maxCountValue 1000, company scope) makes the product list load again through
                // that service.
                mPRefs.edit().putBoolean("ow_product_list", false).apply();
                Intent sycServiceIntent = new Intent(MyApplication.getApplicatonctx(), Service_Syc.class);
                sycServiceIntent.putExtra("Product_SycService", true);
                sycServiceIntent.putExtra("maxCountValue", 1000);
                sycServiceIntent.putExtra("companywise", "company");
                Service_Syc.enqueueWork(MyApplication.getApplicatonctx(), sycServiceIntent);
                // Sent only after the local price list changes are written and the product sync
                // has been queued.
                Intent pricelist_change = new Intent("price_list_change");
                LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(pricelist_change);
            }

            String imageUrl = "";

            // In the foreground no system notification is built. Receivers get entity_id, not the
            // body, as the message extra, and a sound plays.
            if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                // app is in foreground, broadcast the push message

                Intent pushNotification = new Intent("pushNotification");
                pushNotification.putExtra("message", message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

                // play notification sound
                NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
                notificationUtils.playNotificationSound();
                System.out.println("App in BackGround ");
            } else {
                // In the background the target screen depends on push_type and USER_TYPE_ID, read
                // with a default of 1. In this else-if chain the first matching push type decides,
                // and a resultIntent that stays null means no notification is shown.
                Intent resultIntent = null;
                if (title.equalsIgnoreCase(("flash_msg"))) {
                    // For flash messages, user types above 2 open the customer/supplier flash
                    // screen and types 2 or below open the admin list. With the default of 1, the
                    // admin list is chosen.
                    if (mPRefs.getInt("USER_TYPE_ID", 1) > 2)
                        resultIntent = new Intent(getApplicationContext(), CustSupFlashMessageActivity.class);
                    else if (mPRefs.getInt("USER_TYPE_ID", 1) <= 2)
                        resultIntent = new Intent(getApplicationContext(), AdminPanelFlashMessageListActivity.class);
                } else if (title.equalsIgnoreCase(("activity_type_master"))) {
                    // The three type-master pushes open their master screens only for user types 2
                    // or below. Any other user type gets no notification for these.
                    if (mPRefs.getInt("USER_TYPE_ID", 1) <= 2)
                        resultIntent = new Intent(getApplicationContext(), ActivitiesTypeMasterActivity.class);
                } else if (title.equalsIgnoreCase((update_custtype))) {
                    if (mPRefs.getInt("USER_TYPE_ID", 1) <= 2)
                        resultIntent = new Intent(getApplicationContext(), CustomerTypeMasterActivity.class);
                } else if (title.equalsIgnoreCase((update_suptype))) {
                    if (mPRefs.getInt("USER_TYPE_ID", 1) <= 2)
                        resultIntent = new Intent(getApplicationContext(), SupplierTypeMasterActivity.class);
                } else if (title.equalsIgnoreCase("remove_route") || title.equalsIgnoreCase(add_route) || title.equalsIgnoreCase(update_route)) {
                    // Route pushes open MainActivity with order_type_user 10 for user types below
                    // 5. Type 5 and above get no notification.
                    if (mPRefs.getInt("USER_TYPE_ID", 1) < 5) {
                        resultIntent = new Intent(getApplicationContext(), MainActivity.class);
                        resultIntent.putExtra("order_type_user", 10);
                    }
                } else if (title.equalsIgnoreCase("remove_supplier") || title.equalsIgnoreCase(add_supplier1) || title.equalsIgnoreCase(update_supplier)) {
                    // Supplier pushes open MainActivity with order_type_user 6 for user types
                    // below 5.
                    if (mPRefs.getInt("USER_TYPE_ID", 1) < 5) {
                        resultIntent = new Intent(getApplicationContext(), MainActivity.class);
                        resultIntent.putExtra("order_type_user", 6);
                    }
                } else if (title.equalsIgnoreCase("remove_customer") || title.equalsIgnoreCase("add_customer") || title.equalsIgnoreCase(Update_customer)) {
                    // Customer pushes, including the literal add_customer, open MainActivity with
                    // order_type_user 7 for user types below 5.
                    if (mPRefs.getInt("USER_TYPE_ID", 1) < 5) {
                        resultIntent = new Intent(getApplicationContext(), MainActivity.class);
                        resultIntent.putExtra("order_type_user", 7);
                    }
                } else if (title.equalsIgnoreCase((update_user)) || title.equalsIgnoreCase((add_user))) {
                    // User pushes open MainActivity with order_type_user 4, but only for user
                    // types below 4, one tier narrower than the account pushes.
                    if (mPRefs.getInt("USER_TYPE_ID", 1) < 4) {
                        resultIntent = new Intent(getApplicationContext(), MainActivity.class);
                        resultIntent.putExtra("order_type_user", 4);
                    }
                } else if (title.equalsIgnoreCase((add_order))) {
                    // Order pushes open MainActivity with order_type_user 111 for user types below
                    // 5.
                    if (mPRefs.getInt("USER_TYPE_ID", 1) < 5) {
                        resultIntent = new Intent(getApplicationContext(), MainActivity.class);
                        resultIntent.putExtra("order_type_user", 111);

                    }
                } else if (title.equalsIgnoreCase((add_orgnisation))) {
                    // Organisation pushes open OrganizationsAcitivty only for user types below 3.
                    if (mPRefs.getInt("USER_TYPE_ID", 1) < 3) {
                        resultIntent = new Intent(getApplicationContext(), OrganizationsAcitivty.class);
                    }

                } else if (!title.equalsIgnoreCase("recheck_in")) {
                    if (mPRefs.getInt("USER_TYPE_ID", 1) < 5) {
                        resultIntent = new Intent(getApplicationContext(), MainActivity.class);

                    } else if (mPRefs.getInt("USER_TYPE_ID", 1) > 5) {
                        resultIntent = new Intent(getApplicationContext(), CustomerSupplierHomeActivity.class);

                    }
                }
                // A null target is only logged. Push types filtered out by user type therefore
                // produce nothing visible while the app is in the background.
                if (resultIntent == null) {
                    Log.e(TAG, "No screen to open for push type: " + title);
                } else if (TextUtils.isEmpty(imageUrl)) {
                    // The payload's title key becomes the notification title, body becomes the
                    // text, and the formatted timestamp is shown with them.
                    showNotificationMessage(getApplicationContext(), tickerText, subtitle, timestamp1, resultIntent);
                } else {
                    // image is present, show notification with image
                    showNotificationMessageWithBigImage(getApplicationContext(), tickerText, subtitle, timestamp1, resultIntent, imageUrl);
                }
            }
            // Runs synchronously on this thread after every message that reached this point, in
            // both foreground and background. A JSONException or an uncaught exception earlier
            // skips it.
            MyApplication.runnable15.run();
        } catch (JSONException e) {
            // Catches only JSONException. Other exceptions, such as NumberFormatException,
            // propagate to onMessageReceived.
            Log.e(TAG, "Json Exception: " + e.getMessage());
        }
    }

    /**
     * Showing notification with text only
     */
    private void showNotificationMessage(Context context, String title, String message, String timeStamp, Intent intent) {
        // A fresh NotificationUtils is stored in the field on each call, so the field always
        // refers to the most recent notification's helper.
        notificationUtils = new NotificationUtils(context);
        // FLAG_ACTIVITY_NEW_TASK lets the screen start from the service's context when the
        // notification is opened. CLEAR_TASK replaces any existing task rather than stacking the
        // screen on top of it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A null image argument selects the text-only notification in NotificationUtils.
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent, null);
    }

    /**
     * Showing notification with text and image
     */
    private void showNotificationMessageWithBigImage(Context context, String title, String message, String timeStamp, Intent intent, String imageUrl) {
        // Same flags and arguments as the text-only variant; only the image URL passed to
        // NotificationUtils differs.
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent, imageUrl);
    }

    /**
     * Fetches one account through Retrofit and stores it when the response arrives; Retrofit
     * delivers the callback on the main thread on Android. This method does not load preferences,
     * so mPRefs must already be set, as onMessageReceived does.
     */
    public void getAccountList(String entity_id) {
        db = DatabaseHandler.getInstance(getApplicationContext());
        // Sends the session token as a Bearer authorization value, together with the company id,
        // the format string json, the account id and the logged-in user id.
        Call<ResponseBody> call = MyApplication.dataService.getAccountDetails(
                "Bearer " + mPRefs.getString("TOKEN", ""),
                mPRefs.getString("COMPANY_ID", ""),
                "json", entity_id, mPRefs.getString("USER_ID", ""));
        Log.e("AccountListReqDetails ", "" + call.request());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismisses any progress dialog Utils is showing before the response is examined.
                Utils.dismissProgressDialog();

                Log.e("message", call.request().toString());
                // Only HTTP 200 is parsed; any other code just logs the status message. The
                // broadcasts and the sync request after this block still run.
                if (response.code() == 200) {
                    try {

                        // body().string() reads the whole body and closes it, so it can be read
                        // only once. An empty body skips every storage step.
                        String responseText = response.body().string();
                        if (!TextUtils.isEmpty(responseText)) {
                            Log.e(TAG, responseText);
                            JSONObject reponseJOBJ = new JSONObject(responseText);
                            GsonBuilder builder = new GsonBuilder();
                            // Gson parses date fields of the account models with this pattern:
                            // month/day/two-digit year, then 12-hour time with an AM/PM marker.
                            builder.setDateFormat("M/d/yy hh:mm a");
                            Gson gson = builder.create();
                            JSONArray jsonArray = new JSONArray();
                            // The single result object is wrapped in a one-element array because
                            // addAcountListJSONVallue is called with a JSONArray.
                            jsonArray.put(reponseJOBJ.getJSONObject("result"));
                            db.addAcountListJSONVallue(jsonArray);

                            // getJSONArray throws JSONException rather than returning null when
                            // organizations is missing. In that case parsing ends here, routes are
                            // not stored, and the catch below prints the error.
                            if (reponseJOBJ.getJSONObject("result").getJSONArray("organizations") != null) {
                                List<AccountOrgModel> accountOrgList = new ArrayList<>(reponseJOBJ.getJSONObject("result").getJSONArray("organizations").length());
                                // Arrays.asList wraps the Gson array in a fixed-size list, so
                                // adding or removing entries later throws
                                // UnsupportedOperationException.
                                accountOrgList = Arrays.asList(gson.fromJson(reponseJOBJ.getJSONObject("result").getJSONArray("organizations").toString(), AccountOrgModel[].class));
                                if (accountOrgList != null) {
                                    db.addSupplierOrgListw_Account(accountOrgList);
                                }
                                // Routes are read only after the organizations array has parsed,
                                // because this block sits inside the organizations check.
                                if (reponseJOBJ.getJSONObject("result").getJSONArray("routes") != null) {
                                    List<AccountRouteModel> accountRouteModels = new ArrayList<>(reponseJOBJ.getJSONObject("result").getJSONArray("routes").length());
                                    accountRouteModels = Arrays.asList(gson.fromJson(reponseJOBJ.getJSONObject("result").getJSONArray("routes").toString(), AccountRouteModel[].class));
                                    if (accountOrgList != null) {
                                        db.addnewRouteSupplier(accountRouteModels);
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e(TAG, response.message().toString());
                }

                // These two broadcasts and the AccountAdded sync request follow every HTTP
                // response, including non-200 codes and parse failures. They do not follow a
                // network failure.
                Intent Intent_Notification1;
                Intent_Notification1 = new Intent("insert_account");
                LocalBroadcastManager.getInstance(MyApplication.getApplication()).sendBroadcast(Intent_Notification1);


                Intent Intent_Notification;
                Intent_Notification = new Intent("insert_supplier_account");
                LocalBroadcastManager.getInstance(MyApplication.getApplication()).sendBroadcast(Intent_Notification);
                Utils.CallServiceSyc("AccountAdded");

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure is only logged. No broadcast or sync request follows, so
                // listening screens are not told to reload.
                Log.e("error", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Fetches one customer form and upserts every customer in its result array.
     * CheckIdAvailableinCustomer chooses between updating and adding. Only a result other than -1
     * lets the supplier, salesman and last-order lists be written. Runs synchronously, and a null
     * response does nothing.
     */
    void addCustomer(String cust_id) {
        db = DatabaseHandler.getInstance(getApplicationContext());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        JSONObject jsonObject;
        // The ids travel as query parameters appended without encoding. The token goes to
        // executeGetRequest as a separate argument.
        String response = WebAccess.executeGetRequest("customer/edit/form?logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&cust_id=" + cust_id, mPRefs.getString("TOKEN", ""));
        if (response != null) {
            try {
                jsonObject = new JSONObject(response);
                // When success is false, nothing is written and no insert_customer broadcast is
                // sent.
                if (jsonObject.getBoolean("success")) {
                    jsonObject = jsonObject.getJSONObject("response");
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    Log.d("timer", "Response:" + jsonArray.toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // The rating defaults to 0.0 when customer_rating is missing. optDouble
                        // returns NaN for a value that is not numeric.
                        double currentRating = 0.0;
                        if (jsonObject.has("customer_rating"))
                            currentRating = jsonObject.optDouble("customer_rating");
                        if (db.CheckIdAvailableinCustomer(jsonObject1.getInt("cust_id"))) {
                            float specialDiscountper = 0.0F;
                            // optString returns an empty string for a missing key, so the discount
                            // stays 0.0 unless a value is present. For example, "12.5" becomes
                            // 12.5f. A non-numeric value throws NumberFormatException, which this
                            // method's JSONException handler does not catch.
                            if ((jsonObject1.optString("cust_special_disc_per") != null) && !jsonObject1.optString("cust_special_disc_per").isEmpty() && !jsonObject1.optString("cust_special_disc_per").equals(""))
                                specialDiscountper = Float.parseFloat(jsonObject1.optString("cust_special_disc_per"));

                            // Apart from cust_id, every field uses an opt getter, so a missing key
                            // becomes an empty string or 0 instead of aborting the batch. The two
                            // empty strings, the "1", the false and the second empty string are
                            // fixed arguments.
                            int result1 = db.updateCustomersByAPI(jsonObject1.getInt("cust_id"), jsonObject1.optString("cust_name"),
                                    getProfileImages(jsonObject1.optJSONArray("cust_pic_lst")), jsonObject1.optInt("org_id"), jsonObject1.optString("org_name"),
                                    jsonObject1.optInt("cust_type_id"), jsonObject1.optString("cust_type_name"), jsonObject1.optInt("route_id"),
                                    jsonObject1.optString("route_name"), jsonObject1.optInt("cust_status"), jsonObject1.optString("status_name"),
                                    jsonObject1.optString("add_dt"), jsonObject1.optString("user_fname"), jsonObject1.optString("cust_latitude"),
                                    jsonObject1.optString("cust_longitude"), jsonObject1.optString("cust_cont_name"), jsonObject1.optString("cust_cont_number"),
                                    jsonObject1.optString("cust_cont_email"), jsonObject1.optString("cust_alt_cont_name"), jsonObject1.optString("cust_alt_cont_number"),
                                    jsonObject1.optString("cust_alt_cont_email"), "", "", jsonObject1.optString("cust_normal_address"),
                                    jsonObject1.optString("cust_land_address"), jsonObject1.optString("cust_state_address"),
                                    jsonObject1.optString("cust_city_address"), jsonObject1.optString("cust_pincode_address"),
                                    jsonObject1.optString("cust_drug_lic_no"), jsonObject1.optString("cust_tin_no"), jsonObject1.optString("cust_estab_no"),
                                    jsonObject1.optString("cust_vat_no"), jsonObject1.optString("cust_remarks"), "1", jsonObject1.optString("cust_special_disc_applicable"),
                                    specialDiscountper, jsonObject1.optString("cust_user_name"), jsonObject1.optString("cust_user_number"),
                                    jsonObject1.optString("cust_user_email"), jsonObject1.optInt("hidden"), jsonObject1.optInt("visit_count"),
                                    jsonObject1.optInt("total_order_count"), jsonObject1.optInt("total_price"), jsonObject1.optInt("order_count"),
                                    jsonObject1.optInt("daily_visit_count"), jsonObject1.optInt("daily_order_count"), jsonObject1.optInt("daily_total_price"),
                                    jsonObject1.optInt("weekly_visit_count"), jsonObject1.optInt("weekly_order_count"), jsonObject1.optInt("weekly_total_price"),
                                    jsonObject1.optInt("monthly_visit_count"), jsonObject1.optInt("monthly_order_count"), jsonObject1.optInt("monthly_total_price"),
                                    jsonObject1.optInt("yearly_visit_count"), jsonObject1.optInt("yearly_order_count"), jsonObject1.optInt("yearly_total_price"), false, "", currentRating);
                            // For an existing customer, the assigned-supplier rows are deleted
                            // before the server's list is added. The local list is therefore
                            // replaced rather than merged.
                            if (result1 != -1) {
                                JSONArray jsonArray1 = jsonObject1.optJSONArray("supplst");
                                db.deleteAssignSupplierCustomer(jsonObject1.getInt("cust_id"));
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                    db.addAssignSupplierListCustomer(jsonObject2.optInt("sup_id"), jsonObject2.optString("sup_name"), jsonObject2.optString("sup_normal_address"),
                                            jsonObject2.optString("sup_land_address"), jsonObject2.optString("sup_state_address"), jsonObject2.optString("sup_city_address"),
                                            jsonObject2.optString("sup_pincode_address"), jsonObject1.optInt("cust_id"));
                                }
                            }
                            // Salesman assignments are replaced in the same delete-then-add way as
                            // the supplier list.
                            if (result1 != -1) {
                                JSONArray jsonArray1 = jsonObject1.optJSONArray("assignsalesmanlst");
                                db.deleteAssignSalesmanCustomer(jsonObject1.getInt("cust_id"));
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                    db.addAssignSalesmanListCustomer(jsonObject2.optInt("user_id"), jsonObject2.optString("user_fname"), jsonObject2.optString("user_profile_pic")
                                            , jsonObject2.optInt("route_count"), jsonObject2.optInt("customer_count"), jsonObject1.optInt("cust_id"));
                                }
                            }
                            // Last-order supplier entries are applied one by one without clearing
                            // anything first.
                            if (result1 != -1) {
                                JSONArray jsonArray1 = jsonObject1.optJSONArray("last_ord_sup_assign_details");
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                    db.updateCustomerLastOrderSupplier(jsonObject1.optInt("cust_id"), jsonObject2.optInt("sup_id"), jsonObject2.optString("sup_name"));
                                }
                            }


                        } else {
                            // The insert path parses the discount the same way as the update path.
                            // addCustomersByAPI additionally receives closing_percentage,
                            // number_of_vehicle and stage, which the update path does not send.
                            float specialDiscountper = 0.0F;
                            if ((jsonObject1.optString("cust_special_disc_per") != null) && !jsonObject1.optString("cust_special_disc_per").isEmpty() && !jsonObject1.optString("cust_special_disc_per").equals(""))
                                specialDiscountper = Float.parseFloat(jsonObject1.optString("cust_special_disc_per"));
                            int result = db.addCustomersByAPI(jsonObject1.getInt("cust_id"), jsonObject1.optString("cust_name"),
                                    getProfileImages(jsonObject1.optJSONArray("cust_pic_lst")), jsonObject1.optInt("org_id"), jsonObject1.optString("org_name"),
                                    jsonObject1.optInt("cust_type_id"), jsonObject1.optString("cust_type_name"), jsonObject1.optInt("route_id"),
                                    jsonObject1.optString("route_name"), jsonObject1.optInt("cust_status"), jsonObject1.optString("status_name"),
                                    jsonObject1.optString("add_dt"), jsonObject1.optString("user_fname"), jsonObject1.optString("cust_latitude"),
                                    jsonObject1.optString("cust_longitude"), jsonObject1.optString("cust_cont_name"), jsonObject1.optString("cust_cont_number"),
                                    jsonObject1.optString("cust_cont_email"), jsonObject1.optString("cust_alt_cont_name"), jsonObject1.optString("cust_alt_cont_number"),
                                    jsonObject1.optString("cust_alt_cont_email"), "", "", jsonObject1.optString("cust_normal_address"),
                                    jsonObject1.optString("cust_land_address"), jsonObject1.optString("cust_state_address"), jsonObject1.optString("cust_city_address"),
                                    jsonObject1.optString("cust_pincode_address"), jsonObject1.optString("cust_drug_lic_no"), jsonObject1.optString("cust_tin_no"),
                                    jsonObject1.optString("cust_estab_no"), jsonObject1.optString("cust_vat_no"), jsonObject1.optString("cust_remarks"), "1",
                                    jsonObject1.optString("cust_special_disc_applicable"), specialDiscountper, jsonObject1.optString("cust_user_name"),
                                    jsonObject1.optString("cust_user_number"), jsonObject1.optString("cust_user_email"), jsonObject1.optInt("hidden"),
                                    jsonObject1.optInt("visit_count"), jsonObject1.optInt("total_order_count"), jsonObject1.optInt("total_price"),
                                    jsonObject1.optInt("order_count"), jsonObject1.optInt("daily_visit_count"), jsonObject1.optInt("daily_order_count"),
                                    jsonObject1.optInt("daily_total_price"), jsonObject1.optInt("weekly_visit_count"), jsonObject1.optInt("weekly_order_count"),
                                    jsonObject1.optInt("weekly_total_price"), jsonObject1.optInt("monthly_visit_count"), jsonObject1.optInt("monthly_order_count"),
                                    jsonObject1.optInt("monthly_total_price"), jsonObject1.optInt("yearly_visit_count"), jsonObject1.optInt("yearly_order_count"),
                                    jsonObject1.optInt("yearly_total_price"), false, "", jsonObject1.optString("closing_percentage"), jsonObject1.optString("number_of_vehicle"),
                                    jsonObject1.optString("stage"), currentRating);
                            // A new customer has no prior rows, so the lists are added without
                            // deleting first. getJSONArray throws when a list key is missing,
                            // which ends the loop and skips the broadcast.
                            if (result != -1) {
                                JSONArray jsonArray1 = jsonObject1.getJSONArray("supplst");
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                    db.addAssignSupplierListCustomer(jsonObject2.optInt("sup_id"), jsonObject2.optString("sup_name"), jsonObject2.optString("sup_normal_address"),
                                            jsonObject2.optString("sup_land_address"), jsonObject2.optString("sup_state_address"), jsonObject2.optString("sup_city_address"),
                                            jsonObject2.optString("sup_pincode_address"), jsonObject1.optInt("cust_id"));
                                }
                            }
                            if (result != -1) {
                                JSONArray jsonArray1 = jsonObject1.getJSONArray("assignsalesmanlst");
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                    db.addAssignSalesmanListCustomer(jsonObject2.optInt("user_id"), jsonObject2.optString("user_fname"), jsonObject2.optString("user_profile_pic")
                                            , jsonObject2.optInt("route_count"), jsonObject2.optInt("customer_count"), jsonObject1.optInt("cust_id"));
                                }
                            }
                            if (result != -1) {
                                JSONArray jsonArray1 = jsonObject1.getJSONArray("last_ord_sup_assign_details");
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                    db.updateCustomerLastOrderSupplier(jsonObject1.optInt("cust_id"), jsonObject2.optInt("sup_id"), jsonObject2.optString("sup_name"));
                                }
                            }
                        }
                        // Runs when this customer is the stored CUSTOMER_ID (default 0) and its
                        // status_name is inactive. The server sign-out comes first because it
                        // needs UDID, TOKEN and USER_ID, which clearing the preferences below
                        // erases.
                        if (jsonObject1.getInt("cust_id") == mPRefs.getInt("CUSTOMER_ID", 0) && jsonObject1.optString("status_name").toLowerCase().equalsIgnoreCase("inactive")) {
                            // The device's ANDROID_ID is used as the UDID only when no UDID is
                            // stored.
                            String udid = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                            signout(mPRefs.getString("UDID", udid), mPRefs.getString("TOKEN", ""), mPRefs.getString("USER_ID", ""));
                            mPRefs.edit().putBoolean("ISLOGIN", false).apply();
                            Intent intent = new Intent(this, NewLoginActivity.class);
                            mPRefs.edit().clear().apply();
                            // clearDatabase empties the local store, then the Couchbase Lite
                            // database named DATABASE_NAME is opened and deleted. Failures in that
                            // delete are only printed, so the login screen still opens.
                            db.clearDatabase(getApplicationContext());
                            try {
                                Manager manager = new Manager(new AndroidContext(getApplicationContext()), Manager.DEFAULT_OPTIONS);
                                Database database = manager.getDatabase(DATABASE_NAME);
                                database.delete();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (CouchbaseLiteException e) {
                                e.printStackTrace();
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                    // Sent once, after the whole batch, and only when success was true.
                    Intent Intent_Notification;
                    Intent_Notification = new Intent("insert_customer");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent_Notification);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles remove_customer locally: it deletes the row only if it exists, then broadcasts
     * insert_customer either way. A non-numeric id throws at the first parseInt and the catch
     * absorbs it, so neither the delete nor the broadcast happens.
     */
    void updateCustomer(String cust_id) {
        db = DatabaseHandler.getInstance(getApplicationContext());
        try {
            if (db.CheckIdAvailableinCustomer(Integer.parseInt(cust_id)))
                db.deleteCustomer(Integer.parseInt(cust_id));
            Intent Intent_Notification;
            Intent_Notification = new Intent("insert_customer");
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent_Notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a supplier in the same way as updateCustomer. The insert_supplier broadcast is sent
     * whether or not a row existed, unless parsing the id fails.
     */
    void updateSupplier(String sup_id) {
        db = DatabaseHandler.getInstance(getApplicationContext());
        try {
            if (db.CheckIdAvailableinSupplier(Integer.parseInt(sup_id)))
                db.deleteSupplier(Integer.parseInt(sup_id));

            Intent Intent_Notification;
            Intent_Notification = new Intent("insert_supplier");
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent_Notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs two independent cleanups for one route id: the route row itself and the route
     * reference held by customers. Each sends its own broadcast only when it found something, so a
     * route with no local data produces no broadcast.
     */
    void updateRoute(String route_id) {
        db = DatabaseHandler.getInstance(getApplicationContext());
        try {
            if (db.CheckIdAvailableRoute(Integer.parseInt(route_id))) {
                db.deleteRoute(Integer.parseInt(route_id));
                Intent Intent_Notification;
                Intent_Notification = new Intent("insert_route");
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent_Notification);
            }
            if (db.CheckRouteIdAvailableinCustomer(Integer.parseInt(route_id))) {
                db.deleteRouteIdAvailableinCustomer(Integer.parseInt(route_id));
                Intent Intent_Notification;
                Intent_Notification = new Intent("insert_customer");
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent_Notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one supplier form and upserts every supplier in the result. Update or insert is
     * chosen by local existence, and the org, assigned-supplier, salesman and last-order lists
     * follow only when the write result is not -1. Runs synchronously; a null response or success
     * false does nothing.
     */
    void addSupplier(String sup_id) {
        db = DatabaseHandler.getInstance(getApplicationContext());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        JSONObject jsonObject;
        String response = WebAccess.executeGetRequest("supplier/edit/form?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&sup_id=" + sup_id, mPRefs.getString("TOKEN", ""));
        if (response != null) {
            try {
                jsonObject = new JSONObject(response);
                if (jsonObject.getBoolean("success")) {
                    jsonObject = jsonObject.getJSONObject("response");
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        if (db.CheckIdAvailableinSupplier(jsonObject1.getInt("sup_id"))) {
                            // sup_special_disc_per is passed as the raw string, unlike the
                            // customer path, which parses the discount into a float.
                            int result = db.updateSuppliersByAPI(jsonObject1.getInt("sup_id"), jsonObject1.optString("add_by"),
                                    jsonObject1.optString("add_dt"), jsonObject1.optString("sup_name"),
                                    getProfileImages(jsonObject1.optJSONArray("sup_pic_lst")), jsonObject1.optInt("sup_type_id"),
                                    jsonObject1.optString("sup_type_name"), jsonObject1.optInt("sup_status"),
                                    jsonObject1.optString("status_name"), jsonObject1.optString("sup_latitude"),
                                    jsonObject1.optString("sup_longitude"), jsonObject1.optString("sup_cont_name"),
                                    jsonObject1.optString("sup_cont_number"), jsonObject1.optString("sup_cont_email"),
                                    jsonObject1.optString("sup_alt_cont_name"), jsonObject1.optString("sup_alt_cont_number"),
                                    jsonObject1.optString("sup_alt_cont_email"), "", "",
                                    jsonObject1.optString("sup_normal_address"), jsonObject1.optString("sup_land_address"),
                                    jsonObject1.optString("sup_state_address"), jsonObject1.optString("sup_city_address"),
                                    jsonObject1.optString("sup_pincode_address"), jsonObject1.optString("sup_drug_lic_no"),
                                    jsonObject1.optString("sup_tin_no"), jsonObject1.optString("sup_estab_no"),
                                    jsonObject1.optString("sup_vat_no"), jsonObject1.optString("sup_remarks"),
                                    1, jsonObject1.optString("sup_special_disc_applicable"),
                                    jsonObject1.optInt("hidden"), jsonObject1.optInt("visit_count"),
                                    jsonObject1.optInt("total_order_count"), jsonObject1.optInt("total_price"),
                                    jsonObject1.optInt("order_count"), jsonObject1.optInt("daily_visit_count"),
                                    jsonObject1.optInt("daily_order_count"), jsonObject1.optInt("daily_total_price"),
                                    jsonObject1.optInt("weekly_visit_count"), jsonObject1.optInt("weekly_order_count"),
                                    jsonObject1.optInt("weekly_total_price"), jsonObject1.optInt("monthly_visit_count"),
                                    jsonObject1.optInt("monthly_order_count"), jsonObject1.optInt("monthly_total_price"),
                                    jsonObject1.optInt("yearly_visit_count"), jsonObject1.optInt("yearly_order_count"),
                                    jsonObject1.optInt("yearly_total_price"), jsonObject1.optString("sup_special_disc_per"),
                                    jsonObject1.optInt("sup_user_type_user_applicable"),
                                    jsonObject1.optString("sup_user_name"), jsonObject1.optString("sup_user_number"),
                                    jsonObject1.optString("sup_user_email"),
                                    false, "", jsonObject1.optInt("is_company_supplier"));
                            // For an existing supplier, the organisation rows and their period
                            // counts are deleted and rebuilt from orglst.
                            if (result != -1) {
                                JSONArray jsonArray1 = jsonObject1.getJSONArray("orglst");
                                db.deleteSupplierListOrg(jsonObject1.getInt("sup_id"));
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                    db.addSupplierOrgListWithCount(jsonObject2.optInt("org_id"), jsonObject1.optInt("sup_id"),
                                            jsonObject2.optInt("daily_visit_count"), jsonObject2.optInt("daily_order_count"), jsonObject2.optInt("daily_total_price"),
                                            jsonObject2.optInt("weekly_visit_count"), jsonObject2.optInt("weekly_order_count"), jsonObject2.optInt("weekly_total_price"),
                                            jsonObject2.optInt("monthly_visit_count"), jsonObject2.optInt("monthly_order_count"), jsonObject2.optInt("monthly_total_price"),
                                            jsonObject2.optInt("yearly_visit_count"), jsonObject2.optInt("yearly_order_count"), jsonObject2.optInt("yearly_total_price"));
                                }
                            }
                            // The assigned-supplier rows for this supplier are replaced from
                            // supplst.
                            if (result != -1) {
                                JSONArray jsonArray1 = jsonObject1.getJSONArray("supplst");
                                db.deleteAssignSupplier(jsonObject1.getInt("sup_id"));
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                    db.addAssignSupplierList(jsonObject2.optInt("sup_id"), jsonObject2.optString("sup_name"), jsonObject2.optString("sup_normal_address"),
                                            jsonObject2.optString("sup_land_address"), jsonObject2.optString("sup_state_address"), jsonObject2.optString("sup_city_address"),
                                            jsonObject2.optString("sup_pincode_address"), jsonObject1.optInt("sup_id"));
                                }
                            }
                            // The salesman assignments, with each salesman's org id, are replaced
                            // from assignsalesmanlst.
                            if (result != -1) {
                                JSONArray jsonArray1 = jsonObject1.getJSONArray("assignsalesmanlst");
                                db.deleteAssignSalesman(jsonObject1.getInt("sup_id"));
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                    db.addAssignSalesmanList(jsonObject2.optInt("user_id"), jsonObject2.optString("user_fname"),
                                            jsonObject2.optInt("org_id"), jsonObject2.optString("user_profile_pic"),
                                            jsonObject2.optInt("route_count"), jsonObject2.optInt("customer_count"), jsonObject1.optInt("sup_id"));
                                }
                            }
                            // The last-order supplier entries are applied one by one without
                            // clearing anything first.
                            if (result != -1) {
                                JSONArray jsonArray1 = jsonObject1.getJSONArray("last_ord_sup_assign_details");
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                    db.updateSupplierLastOrderSupplier(jsonObject1.getInt("sup_id"), jsonObject2.optInt("sup_id"), jsonObject2.optString("sup_name"));
                                }
                            }

                        } else {
                            // The insert path passes the same arguments as the update path, and
                            // the lists that follow are added without any prior delete.
                            int result = db.addSuppliersByAPI(jsonObject1.getInt("sup_id"), jsonObject1.optString("add_by"),
                                    jsonObject1.optString("add_dt"), jsonObject1.optString("sup_name"),
                                    getProfileImages(jsonObject1.optJSONArray("sup_pic_lst")), jsonObject1.optInt("sup_type_id"),
                                    jsonObject1.optString("sup_type_name"), jsonObject1.optInt("sup_status"),
                                    jsonObject1.optString("status_name"), jsonObject1.optString("sup_latitude"),
                                    jsonObject1.optString("sup_longitude"), jsonObject1.optString("sup_cont_name"),
                                    jsonObject1.optString("sup_cont_number"), jsonObject1.optString("sup_cont_email"),
                                    jsonObject1.optString("sup_alt_cont_name"), jsonObject1.optString("sup_alt_cont_number"),
                                    jsonObject1.optString("sup_alt_cont_email"), "", "",
                                    jsonObject1.optString("sup_normal_address"), jsonObject1.optString("sup_land_address"),
                                    jsonObject1.optString("sup_state_address"), jsonObject1.optString("sup_city_address"),
                                    jsonObject1.optString("sup_pincode_address"), jsonObject1.optString("sup_drug_lic_no"),
                                    jsonObject1.optString("sup_tin_no"), jsonObject1.optString("sup_estab_no"),
                                    jsonObject1.optString("sup_vat_no"), jsonObject1.optString("sup_remarks"),
                                    1, jsonObject1.optString("sup_special_disc_applicable"),
                                    jsonObject1.optInt("hidden"), jsonObject1.optInt("visit_count"),
                                    jsonObject1.optInt("total_order_count"), jsonObject1.optInt("total_price"),
                                    jsonObject1.optInt("order_count"), jsonObject1.optInt("daily_visit_count"),
                                    jsonObject1.optInt("daily_order_count"), jsonObject1.optInt("daily_total_price"),
                                    jsonObject1.optInt("weekly_visit_count"), jsonObject1.optInt("weekly_order_count"),
                                    jsonObject1.optInt("weekly_total_price"), jsonObject1.optInt("monthly_visit_count"),
                                    jsonObject1.optInt("monthly_order_count"), jsonObject1.optInt("monthly_total_price"),
                                    jsonObject1.optInt("yearly_visit_count"), jsonObject1.optInt("yearly_order_count"),
                                    jsonObject1.optInt("yearly_total_price"), jsonObject1.optString("sup_special_disc_per"),
                                    jsonObject1.optInt("sup_user_type_user_applicable"),
                                    jsonObject1.optString("sup_user_name"), jsonObject1.optString("sup_user_number"),
                                    jsonObject1.optString("sup_user_email"),
                                    false, "", jsonObject1.optInt("is_company_supplier"));
                            // These list keys are read with getJSONArray, so a missing orglst,
                            // supplst, assignsalesmanlst or last_ord_sup_assign_details throws.
                            // That ends the loop before the insert_supplier broadcast.
                            if (result != -1) {
                                JSONArray jsonArray1 = jsonObject1.getJSONArray("orglst");
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                    db.addSupplierOrgListWithCount(jsonObject2.optInt("org_id"), jsonObject1.optInt("sup_id"),
                                            jsonObject2.optInt("daily_visit_count"), jsonObject2.optInt("daily_order_count"), jsonObject2.optInt("daily_total_price"),
                                            jsonObject2.optInt("weekly_visit_count"), jsonObject2.optInt("weekly_order_count"), jsonObject2.optInt("weekly_total_price"),
                                            jsonObject2.optInt("monthly_visit_count"), jsonObject2.optInt("monthly_order_count"), jsonObject2.optInt("monthly_total_price"),
                                            jsonObject2.optInt("yearly_visit_count"), jsonObject2.optInt("yearly_order_count"), jsonObject2.optInt("yearly_total_price"));
                                }
                            }
                            if (result != -1) {
                                JSONArray jsonArray1 = jsonObject1.getJSONArray("supplst");
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                    db.addAssignSupplierList(jsonObject2.optInt("sup_id"), jsonObject2.optString("sup_name"), jsonObject2.optString("sup_normal_address"),
                                            jsonObject2.optString("sup_land_address"), jsonObject2.optString("sup_state_address"), jsonObject2.optString("sup_city_address"),
                                            jsonObject2.optString("sup_pincode_address"), jsonObject1.optInt("sup_id"));
                                }
                            }
                            if (result != -1) {
                                JSONArray jsonArray1 = jsonObject1.getJSONArray("assignsalesmanlst");
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                    db.addAssignSalesmanList(jsonObject2.optInt("user_id"), jsonObject2.optString("user_fname"),
                                            jsonObject2.optInt("org_id"), jsonObject2.optString("user_profile_pic"),
                                            jsonObject2.optInt("route_count"), jsonObject2.optInt("customer_count"), jsonObject1.optInt("sup_id"));
                                }
                            }
                            if (result != -1) {
                                JSONArray jsonArray1 = jsonObject1.getJSONArray("last_ord_sup_assign_details");
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                    db.updateSupplierLastOrderSupplier(jsonObject1.getInt("sup_id"), jsonObject2.optInt("sup_id"), jsonObject2.optString("sup_name"));
                                }
                            }

                        }
                        // Runs when this supplier is the stored SUPPLIER_ID (default 0) and
                        // inactive. It follows the same sign-out-before-clear order as the
                        // customer logout.
                        if (jsonObject1.getInt("sup_id") == mPRefs.getInt("SUPPLIER_ID", 0) && jsonObject1.optString("status_name").toLowerCase().equalsIgnoreCase("inactive")) {
                            String udid = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                            signout(mPRefs.getString("UDID", udid), mPRefs.getString("TOKEN", ""), mPRefs.getString("USER_ID", ""));
                            mPRefs.edit().putBoolean("ISLOGIN", false).apply();
                            Intent intent = new Intent(this, NewLoginActivity.class);
                            mPRefs.edit().clear().apply();
                            db.clearDatabase(getApplicationContext());
                            try {
                                Manager manager = new Manager(new AndroidContext(getApplicationContext()), Manager.DEFAULT_OPTIONS);
                                Database database = manager.getDatabase(DATABASE_NAME);
                                database.delete();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (CouchbaseLiteException e) {
                                e.printStackTrace();
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                    // Sent once after all suppliers are written, and only when success was true
                    // and no exception occurred.
                    Intent Intent_Notification;
                    Intent_Notification = new Intent("insert_supplier");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent_Notification);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches one route form and upserts each route, then rebuilds its salesman and customer
     * links. Runs synchronously, called from the add_route and update_route branches before the
     * AllSyc request.
     */
    void addRoute(String route_id) {
        db = DatabaseHandler.getInstance(getApplicationContext());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        JSONObject jsonObject;
        String response = WebAccess.executeGetRequest("route/edit/form?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&route_id=" + route_id, mPRefs.getString("TOKEN", ""));
        if (response != null) {
            try {
                jsonObject = new JSONObject(response);
                if (jsonObject.getBoolean("success")) {
                    jsonObject = jsonObject.getJSONObject("response");
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    Log.d("timer", "Response:" + jsonArray.toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        if (db.CheckIdAvailableRoute(jsonObject1.getInt("route_id"))) {
                            // Unlike the customer and supplier paths, most route fields use
                            // getString or getInt. A single missing key, such as route_notes,
                            // throws JSONException and stops the loop. route_status and the
                            // counters are optional.
                            int result1 = db.updateRouteByAPI(jsonObject1.getString("route_id"), jsonObject1.getString("route_name"), jsonObject1.getString("org_id"), jsonObject1.getString("org_name")
                                    , jsonObject1.optString("route_status"), jsonObject1.getString("status_name"), jsonObject1.getString("add_dt"), jsonObject1.getString("route_notes")
                                    , jsonObject1.optInt("total_order_count"), jsonObject1.optInt("total_order_amnt"), jsonObject1.optInt("total_visit_count")
                                    , jsonObject1.optInt("daily_visit_count"), jsonObject1.optInt("daily_order_count"), jsonObject1.optInt("daily_total_price")
                                    , jsonObject1.optInt("weekly_visit_count"), jsonObject1.optInt("weekly_order_count"), jsonObject1.optInt("weekly_total_price")
                                    , jsonObject1.optInt("monthly_visit_count"), jsonObject1.optInt("monthly_order_count"), jsonObject1.optInt("monthly_total_price")
                                    , jsonObject1.optInt("yearly_visit_count"), jsonObject1.optInt("yearly_order_count"), jsonObject1.optInt("yearly_total_price"));
                            // jsonArray.getJSONObject(i) is the same entry as jsonObject1. The
                            // salesman links for the route are deleted and re-added, so the local
                            // list mirrors the server list.
                            if (result1 != -1) {
                                JSONArray jsonArray1 = jsonArray.getJSONObject(i).getJSONArray("assignsalesreplst");
                                db.deleteRouteSalesmanList(jsonObject1.getInt("route_id"));
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                    db.addRouteSalesmanList(jsonObject2.getInt("user_id"), jsonObject2.getString("user_fname")
                                            , jsonObject1.getInt("route_id"), jsonObject1.getInt("org_id"));
                                }
                            }
                            // The customer links for the route are replaced in the same
                            // delete-then-add way, tagged with the route's org id.
                            if (result1 != -1) {
                                JSONArray jsonArray1 = jsonArray.getJSONObject(i).getJSONArray("customerlst");
                                db.deleteRouteCustomerList(jsonObject1.getInt("route_id"));
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                    db.addRouteCustomerList(jsonObject2.getInt("cust_id"), jsonObject2.getString("cust_name")
                                            , jsonObject1.getInt("route_id"), jsonObject1.getInt("org_id"));
                                }
                            }
                        } else {
                            // The insert path takes the same arguments as the update path and adds
                            // links without deleting anything.
                            int result1 = db.addRouteByAPI(jsonObject1.getString("route_id"), jsonObject1.getString("route_name"), jsonObject1.getString("org_id"), jsonObject1.getString("org_name")
                                    , jsonObject1.optString("route_status"), jsonObject1.getString("status_name"), jsonObject1.getString("add_dt"), jsonObject1.getString("route_notes")
                                    , jsonObject1.optInt("total_order_count"), jsonObject1.optInt("total_order_amnt"), jsonObject1.optInt("total_visit_count")
                                    , jsonObject1.optInt("daily_visit_count"), jsonObject1.optInt("daily_order_count"), jsonObject1.optInt("daily_total_price")
                                    , jsonObject1.optInt("weekly_visit_count"), jsonObject1.optInt("weekly_order_count"), jsonObject1.optInt("weekly_total_price")
                                    , jsonObject1.optInt("monthly_visit_count"), jsonObject1.optInt("monthly_order_count"), jsonObject1.optInt("monthly_total_price")
                                    , jsonObject1.optInt("yearly_visit_count"), jsonObject1.optInt("yearly_order_count"), jsonObject1.optInt("yearly_total_price"));
                            if (result1 != -1) {
                                JSONArray jsonArray1 = jsonArray.getJSONObject(i).getJSONArray("assignsalesreplst");
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                    db.addRouteSalesmanList(jsonObject2.getInt("user_id"), jsonObject2.getString("user_fname")
                                            , jsonObject1.getInt("route_id"), jsonObject1.getInt("org_id"));
                                }
                            }
                            if (result1 != -1) {
                                JSONArray jsonArray1 = jsonArray.getJSONObject(i).getJSONArray("customerlst");
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                    db.addRouteCustomerList(jsonObject2.getInt("cust_id"), jsonObject2.getString("cust_name")
                                            , jsonObject1.getInt("route_id"), jsonObject1.getInt("org_id"));
                                }
                            }
                        }
                    }
                    // Sent once after all routes are written, and only when success was true.
                    Intent Intent_Notification;
                    Intent_Notification = new Intent("insert_route");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent_Notification);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Performs an incremental customer sync. It sends the saved timestamp_customer (empty on the
     * first run), upserts every returned customer and only then stores the server's new
     * mdf_dt_time. A JSONException part-way through skips saving the timestamp, so the next call
     * asks for the same changes again.
     */
    void updateCustomerList() {
        db = DatabaseHandler.getInstance(getApplicationContext());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String last_modified_time = mPRefs.getString("timestamp_customer", "");
        String response = WebAccess.executeGetRequest("customer/lists?logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&mdf_dt_time=" + last_modified_time, mPRefs.getString("TOKEN", ""));
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getBoolean("success")) {
                    JSONObject object = jsonObject.getJSONObject("response");
                    JSONArray jsonArray = object.getJSONArray("result");
                    // The new timestamp sits at the top level, beside response. It is read before
                    // any rows are written, so a missing key aborts with no changes made.
                    String timestamp = jsonObject.getString("mdf_dt_time");
                    Log.e("timer", jsonArray.toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // Each result item wraps the customer in a cust_info array, and only its
                        // first element is used. add_dt, user_fname, the rating and the last-order
                        // details come from the outer item.
                        JSONObject jsonObject2 = jsonObject1.getJSONArray("cust_info").getJSONObject(0);
                        double currentRating = 0.0;
                        // The rating is read per item here and defaults to 0.0 when missing.
                        if (jsonObject1.has("customer_rating"))
                            currentRating = jsonObject1.optDouble("customer_rating");
                        if (db.CheckIdAvailableinCustomer(jsonObject2.getInt("cust_id"))) {
                            float specialDiscountper = 0.0F;
                            if ((jsonObject2.optString("cust_special_disc_per") != null) && !jsonObject2.optString("cust_special_disc_per").isEmpty() && !jsonObject2.optString("cust_special_disc_per").equals(""))
                                specialDiscountper = Float.parseFloat(jsonObject2.optString("cust_special_disc_per"));

                            // Most customer fields use strict getters in this method. A single
                            // missing field throws and ends the whole batch before the timestamp
                            // is saved.
                            int result1 = db.updateCustomersByAPI(jsonObject2.getInt("cust_id"), jsonObject2.getString("cust_name"),
                                    getProfileImages(jsonObject2.optJSONArray("cust_pic_lst")), jsonObject2.getInt("org_id"), jsonObject2.getString("org_name"),
                                    jsonObject2.optInt("cust_type_id"), jsonObject2.getString("cust_type_name"), jsonObject2.optInt("route_id"),
                                    jsonObject2.getString("route_name"), jsonObject2.optInt("cust_status"), jsonObject2.getString("status_name"),
                                    jsonObject1.getString("add_dt"), jsonObject1.getString("user_fname"), jsonObject2.getString("cust_latitude"),
                                    jsonObject2.getString("cust_longitude"), jsonObject2.getString("cust_cont_name"), jsonObject2.getString("cust_cont_number"),
                                    jsonObject2.getString("cust_cont_email"), jsonObject2.getString("cust_alt_cont_name"), jsonObject2.getString("cust_alt_cont_number"),
                                    jsonObject2.getString("cust_alt_cont_email"), "", "", jsonObject2.getString("cust_normal_address"),
                                    jsonObject2.getString("cust_land_address"), jsonObject2.getString("cust_state_address"),
                                    jsonObject2.getString("cust_city_address"), jsonObject2.getString("cust_pincode_address"),
                                    jsonObject2.getString("cust_drug_lic_no"), jsonObject2.getString("cust_tin_no"), jsonObject2.getString("cust_estab_no"),
                                    jsonObject2.getString("cust_vat_no"), jsonObject2.getString("cust_remarks"), "1", jsonObject2.getString("cust_special_disc_applicable"),
                                    specialDiscountper, jsonObject2.getString("cust_user_name"), jsonObject2.getString("cust_user_number"),
                                    jsonObject2.getString("cust_user_email"), jsonObject2.getInt("hidden"), jsonObject2.getInt("visit_count"),
                                    jsonObject2.getInt("total_order_count"), jsonObject2.getInt("total_price"), jsonObject2.getInt("order_count"),
                                    jsonObject2.optInt("daily_visit_count"), jsonObject2.optInt("daily_order_count"), jsonObject2.optInt("daily_total_price"),
                                    jsonObject2.optInt("weekly_visit_count"), jsonObject2.optInt("weekly_order_count"), jsonObject2.optInt("weekly_total_price"),
                                    jsonObject2.optInt("monthly_visit_count"), jsonObject2.optInt("monthly_order_count"), jsonObject2.optInt("monthly_total_price"),
                                    jsonObject2.optInt("yearly_visit_count"), jsonObject2.optInt("yearly_order_count"), jsonObject2.optInt("yearly_total_price"), false, "", currentRating);
                            if (result1 != -1) {
                                JSONArray jsonArray1 = jsonObject2.getJSONArray("supplst");
                                // The assigned-supplier rows are deleted, then rebuilt from the
                                // cust_info supplst array.
                                db.deleteAssignSupplierCustomer(jsonObject1.getInt("cust_id"));
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject3 = jsonArray1.getJSONObject(j);
                                    db.addAssignSupplierListCustomer(jsonObject3.getInt("sup_id"), jsonObject3.getString("sup_name"), jsonObject3.optString("sup_normal_address"),
                                            jsonObject3.optString("sup_land_address"), jsonObject3.optString("sup_state_address"), jsonObject3.optString("sup_city_address"),
                                            jsonObject3.optString("sup_pincode_address"), jsonObject1.getInt("cust_id"));
                                }
                            }
                            if (result1 != -1) {
                                JSONArray jsonArray1 = jsonObject2.getJSONArray("assignsalesmanlst");
                                // The salesman assignments are deleted, then rebuilt from the
                                // cust_info assignsalesmanlst array.
                                db.deleteAssignSalesmanCustomer(jsonObject1.getInt("cust_id"));
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject3 = jsonArray1.getJSONObject(j);
                                    db.addAssignSalesmanListCustomer(jsonObject3.getInt("user_id"), jsonObject3.getString("user_fname"), jsonObject3.getString("user_profile_pic")
                                            , jsonObject3.getInt("route_count"), jsonObject3.getInt("customer_count"), jsonObject1.getInt("cust_id"));
                                }
                            }
                            JSONArray jsonArray1;
                            if (result1 != -1) {
                                // last_ord_sup_assign_details may be missing from the outer item.
                                // optJSONArray then returns null and the check skips the loop
                                // instead of throwing.
                                jsonArray1 = jsonObject1.optJSONArray("last_ord_sup_assign_details");
                                if (jsonArray1 != null) {
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        JSONObject jsonObject3 = jsonArray1.getJSONObject(j);
                                        db.updateCustomerLastOrderSupplier(jsonObject2.getInt("cust_id"), jsonObject3.optInt("sup_id"), jsonObject3.getString("sup_name"));
                                    }
                                }
                            }

                        } else {
                            float specialDiscountper = 0.0F;
                            if ((jsonObject2.optString("cust_special_disc_per") != null) && !jsonObject2.optString("cust_special_disc_per").isEmpty() && !jsonObject2.optString("cust_special_disc_per").equals(""))
                                specialDiscountper = Float.parseFloat(jsonObject2.optString("cust_special_disc_per"));
                            // The insert path sends closing_percentage, number_of_vehicle and
                            // stage from the outer item. It adds list rows without deleting
                            // anything first.
                            int result = db.addCustomersByAPI(jsonObject2.getInt("cust_id"), jsonObject2.getString("cust_name"),
                                    getProfileImages(jsonObject2.optJSONArray("cust_pic_lst")), jsonObject2.getInt("org_id"), jsonObject2.getString("org_name"),
                                    jsonObject2.optInt("cust_type_id"), jsonObject2.getString("cust_type_name"), jsonObject2.optInt("route_id"),
                                    jsonObject2.getString("route_name"), jsonObject2.optInt("cust_status"), jsonObject2.getString("status_name"),
                                    jsonObject1.getString("add_dt"), jsonObject1.getString("user_fname"), jsonObject2.getString("cust_latitude"),
                                    jsonObject2.getString("cust_longitude"), jsonObject2.getString("cust_cont_name"), jsonObject2.getString("cust_cont_number"),
                                    jsonObject2.getString("cust_cont_email"), jsonObject2.getString("cust_alt_cont_name"), jsonObject2.getString("cust_alt_cont_number"),
                                    jsonObject2.getString("cust_alt_cont_email"), "", "", jsonObject2.getString("cust_normal_address"),
                                    jsonObject2.getString("cust_land_address"), jsonObject2.getString("cust_state_address"),
                                    jsonObject2.getString("cust_city_address"), jsonObject2.getString("cust_pincode_address"),
                                    jsonObject2.getString("cust_drug_lic_no"), jsonObject2.getString("cust_tin_no"), jsonObject2.getString("cust_estab_no"),
                                    jsonObject2.getString("cust_vat_no"), jsonObject2.getString("cust_remarks"), "1", jsonObject2.getString("cust_special_disc_applicable"),
                                    specialDiscountper, jsonObject2.getString("cust_user_name"), jsonObject2.getString("cust_user_number"),
                                    jsonObject2.getString("cust_user_email"), jsonObject2.getInt("hidden"), jsonObject2.getInt("visit_count"),
                                    jsonObject2.getInt("total_order_count"), jsonObject2.getInt("total_price"), jsonObject2.getInt("order_count"),
                                    jsonObject2.optInt("daily_visit_count"), jsonObject2.optInt("daily_order_count"), jsonObject2.optInt("daily_total_price"),
                                    jsonObject2.optInt("weekly_visit_count"), jsonObject2.optInt("weekly_order_count"), jsonObject2.optInt("weekly_total_price"),
                                    jsonObject2.optInt("monthly_visit_count"), jsonObject2.optInt("monthly_order_count"), jsonObject2.optInt("monthly_total_price"),
                                    jsonObject2.optInt("yearly_visit_count"), jsonObject2.optInt("yearly_order_count"), jsonObject2.optInt("yearly_total_price"), false, "", jsonObject1.optString("closing_percentage"), jsonObject1.optString("number_of_vehicle"), jsonObject1.optString("stage"), currentRating);
                            if (result != -1) {
                                JSONArray jsonArray1 = jsonObject2.getJSONArray("supplst");
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject3 = jsonArray1.getJSONObject(j);
                                    db.addAssignSupplierListCustomer(jsonObject3.getInt("sup_id"), jsonObject3.getString("sup_name"), jsonObject3.optString("sup_normal_address"),
                                            jsonObject3.optString("sup_land_address"), jsonObject3.optString("sup_state_address"), jsonObject3.optString("sup_city_address"),
                                            jsonObject3.optString("sup_pincode_address"), jsonObject1.getInt("cust_id"));
                                }
                            }
                            if (result != -1) {
                                JSONArray jsonArray1 = jsonObject2.getJSONArray("assignsalesmanlst");
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject3 = jsonArray1.getJSONObject(j);
                                    db.addAssignSalesmanListCustomer(jsonObject3.getInt("user_id"), jsonObject3.getString("user_fname"), jsonObject3.getString("user_profile_pic")
                                            , jsonObject3.getInt("route_count"), jsonObject3.getInt("customer_count"), jsonObject1.getInt("cust_id"));
                                }
                            }
                            if (result != -1) {
                                JSONArray jsonArray1 = jsonObject1.optJSONArray("last_ord_sup_assign_details");
                                if (jsonArray1 != null) {
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        JSONObject jsonObject3 = jsonArray1.getJSONObject(j);
                                        db.updateCustomerLastOrderSupplier(jsonObject2.getInt("cust_id"), jsonObject3.optInt("sup_id"), jsonObject3.getString("sup_name"));
                                    }
                                }
                            }
                        }
                    }
                    // The timestamp is saved only after every customer has been written, so the
                    // next request starts after this batch.
                    mPRefs.edit().putString("timestamp_customer", timestamp).apply();
                    Intent Intent_Notification;
                    Intent_Notification = new Intent("insert_customer");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent_Notification);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    void addOrder(String order_id) {
        db = DatabaseHandler.getInstance(getApplicationContext());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Unlike the other fetch methods, no null check is made here. AddData.addOrderfun receives
        // exactly what executeGetRequest returned.
        String response = WebAccess.executeGetRequest("order/edit/form?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&ord_id=" + order_id, mPRefs.getString("TOKEN", ""));
        AddData.addOrderfun(response, mPRefs, db, getApplicationContext());
    }

    /**
     * Fetches one organisation form and stores each organisation with its allowed customer and
     * supplier types. Returns at once when the request yields null.
     */
    void addOrganisation(String organisation_id) {
        db = DatabaseHandler.getInstance(getApplicationContext());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String response = WebAccess.executeGetRequest("organisation/edit/form?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&org_id=" + organisation_id, mPRefs.getString("TOKEN", ""));
        if (response == null) {
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("success")) {
                jsonObject = jsonObject.getJSONObject("response");
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                Log.d("Organisation timer", "Response:" + jsonArray.toString());

                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    System.out.println("Organisation timerResponse:" + jsonArray.getJSONObject(i).toString());
                    // Every organisation field uses getString, so a missing key throws and the
                    // remaining items are skipped.
                    long result = db.addOrganization(jsonObject.getString("org_id"), jsonObject.getString("org_name")
                            , jsonObject.getString("user_fname"), jsonObject.getString("org_status")
                            , jsonObject.getString("status_name"), jsonObject.getString("add_dt"));
                    // The type links are added only when the insert result is not -1, with no
                    // prior delete.
                    if (result != -1) {
                        JSONArray jsonArray1 = jsonObject.getJSONArray("cust_type_lists");
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                            db.addOrganization_customertype(jsonObject.getString("org_id"), jsonObject1.getString("id"));
                        }
                        JSONArray jsonArray2 = jsonObject.getJSONArray("sup_type_lists");
                        for (int j = 0; j < jsonArray2.length(); j++) {
                            JSONObject jsonObject1 = jsonArray2.getJSONObject(j);
                            db.addOrganization_suppliertype(jsonObject.getString("org_id"), jsonObject1.getString("id"));
                        }
                    }
                    // Sent once per result item inside the loop, so a result with three
                    // organisations produces three insert_organisation broadcasts.
                    Intent Intent_Notification;
                    Intent_Notification = new Intent("insert_organisation");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent_Notification);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the per-activity status flags of one supplier type rather than the type record
     * itself. Each activitylst_json entry maps to 1 when its value reads active in any letter
     * case, else 0. For example, {"id":4,"value":"Inactive"} stores 0 for activity 4.
     */
    void updateSupTypeMaster(String sup_type_id) {
        db = DatabaseHandler.getInstance(getApplicationContext());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        JSONObject jsonObject;
        String response = WebAccess.executeGetRequest("suppliertype/edit/form?logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&sup_type_id=" + sup_type_id, mPRefs.getString("TOKEN", ""));
        if (response != null) {
            try {
                jsonObject = new JSONObject(response);
                if (jsonObject.getBoolean("success")) {
                    jsonObject = jsonObject.getJSONObject("response");
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        JSONArray jsonArray1 = jsonObject.getJSONArray("activitylst_json");

                        for (int j = 0; j < jsonArray1.length(); j++) {
                            JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                            int supType_status = jsonObject1.getString("value").toLowerCase().equalsIgnoreCase("active") ? 1 : 0;
                            db.updateSupplierTypeDetailMaster(jsonObject.getInt("sup_type_id"), jsonObject1.getInt("id"), supType_status);
                        }
                    }
                    // Sent once after all types are processed, and only when success was true.
                    Intent Inteupdate;
                    Inteupdate = new Intent("update_supplier_type");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Inteupdate);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like updateSupTypeMaster, but for customer types: each activity entry becomes 1 for
     * active and 0 otherwise.
     */
    void updateCustTypeMaster(String cust_type_id) {
        db = DatabaseHandler.getInstance(getApplicationContext());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        JSONObject jsonObject;
        String response = WebAccess.executeGetRequest("customertype/edit/form?logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&cust_type_id=" + cust_type_id, mPRefs.getString("TOKEN", ""));
        if (response != null) {
            try {
                jsonObject = new JSONObject(response);
                if (jsonObject.getBoolean("success")) {
                    jsonObject = jsonObject.getJSONObject("response");
                    JSONArray jsonArray = jsonObject.getJSONArray("result");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        JSONArray jsonArray1 = jsonObject.getJSONArray("activitylst_json");

                        for (int j = 0; j < jsonArray1.length(); j++) {
                            JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                            int custType_status = jsonObject1.getString("value").toLowerCase().equalsIgnoreCase("active") ? 1 : 0;
                            db.updateCustomerTypeDetailMaster(jsonObject.getInt("cust_type_id"), jsonObject1.getInt("id"), custType_status);
                        }

                        // Sent once per result item, inside the loop, unlike the supplier-type
                        // method, which sends one broadcast after its loop.
                        Intent Inteupdate;
                        Inteupdate = new Intent("update_customer_type");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(Inteupdate);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches one user and reconciles them with the local salesman table and with the session. A
     * known salesman is updated when they are still type 4 and removed otherwise. An unknown user
     * is added, or compared with the current session when it is the logged-in user. Finally, an
     * inactive current user triggers a full logout.
     */
    void updateUser(String user_id) {
        db = DatabaseHandler.getInstance(getApplicationContext());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        JSONObject jsonObject;
        String response = WebAccess.executeGetRequest("user/edit/form?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&user_id=" + user_id, mPRefs.getString("TOKEN", ""));
        if (response != null) {
            try {
                jsonObject = new JSONObject(response);
                if (jsonObject.getBoolean("success")) {
                    jsonObject = jsonObject.getJSONObject("response");
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    Log.d("timer", "Response:" + jsonArray.toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        // optDouble returns NaN for missing coordinates and optInt returns 0 for
                        // missing counters. Only the getString and getInt fields are required.
                        UserModel userModel = new UserModel();
                        userModel.setUser_type_id(jsonObject.getInt("user_type_id"));
                        userModel.setUser_id(jsonObject.getInt("user_id"));
                        userModel.setFirst_letter(jsonObject.optString("first_letter"));
                        userModel.setUser_fname(jsonObject.getString("user_fname"));
                        userModel.setStatus(jsonObject.optInt("status"));
                        userModel.setComp_id(jsonObject.getInt("comp_id"));
                        userModel.setStatus_name(jsonObject.getString("status_name"));
                        userModel.setUser_profile_pic(jsonObject.getString("user_profile_pic"));
                        userModel.setComp_name(jsonObject.getString("comp_name"));
                        userModel.setUser_email(jsonObject.getString("user_email"));
                        userModel.setUser_number(jsonObject.getString("user_number"));
                        userModel.setUser_type_name(jsonObject.getString("user_type_name"));
                        userModel.setAdd_dt(jsonObject.optString("add_dt"));
                        userModel.setTotal_marks(jsonObject.optString("total_marks"));
                        userModel.setVisit(jsonObject.optInt("visit_count"));
                        userModel.setOrder(jsonObject.optInt("order_count"));
                        userModel.setAmount(jsonObject.optInt("total_price"));
                        userModel.setCheckin_status(jsonObject.optString("checkin_status"));
                        userModel.setDaily_visit_count(jsonObject.optInt("daily_visit_count"));
                        userModel.setDaily_order_count(jsonObject.optInt("daily_order_count"));
                        userModel.setDaily_total_price(jsonObject.optInt("daily_total_price"));
                        userModel.setWeekly_visit_count(jsonObject.optInt("weekly_visit_count"));
                        userModel.setWeekly_order_count(jsonObject.optInt("weekly_order_count"));
                        userModel.setWeekly_total_price(jsonObject.optInt("weekly_total_price"));
                        userModel.setMonthly_visit_count(jsonObject.optInt("monthly_visit_count"));
                        userModel.setMonthly_order_count(jsonObject.optInt("monthly_order_count"));
                        userModel.setMonthly_total_price(jsonObject.optInt("monthly_total_price"));
                        userModel.setYearly_visit_count(jsonObject.optInt("yearly_visit_count"));
                        userModel.setYearly_order_count(jsonObject.optInt("yearly_order_count"));
                        userModel.setYearly_total_price(jsonObject.optInt("yearly_total_price"));
                        userModel.setCheck_inTime(jsonObject.optString("checkin_time"));
                        userModel.setCheck_outTime(jsonObject.optString("checkout_time"));
                        userModel.setCheckin_selfi_image(jsonObject.optString("checkin_selfi_image"));
                        userModel.setCheckin_latitude(jsonObject.optDouble("checkin_latitude"));
                        userModel.setCheckin_longitude(jsonObject.optDouble("checkin_longitude"));
                        userModel.setCheckout_latitude(jsonObject.optDouble("checkout_latitude"));
                        userModel.setCheckout_longitude(jsonObject.optDouble("checkout_longitude"));
                        if (db.CheckIdAvailableSalesman(userModel.getUser_id())) {
                            // Only user type 4 stays in the salesman table. Any other type removes
                            // the row and its org links.
                            if (userModel.getUser_type_id() == 4) {
                                long result = db.updateSalesMan(userModel.getUser_id(), userModel.getUser_fname(), userModel.getUser_email(), userModel.getUser_number(), userModel.getStatus(),
                                        userModel.getUser_profile_pic(), userModel.getAdd_dt(), userModel.getVisit(), userModel.getOrder(), userModel.getTotal_marks(), userModel.getAmount(),
                                        userModel.getDaily_visit_count(), userModel.getDaily_visit_count(), userModel.getDaily_order_count(), userModel.getDaily_total_price(),
                                        userModel.getWeekly_visit_count(), userModel.getWeekly_order_count(), userModel.getWeekly_total_price(),
                                        userModel.getMonthly_visit_count(), userModel.getMonthly_order_count(), userModel.getMonthly_total_price(),
                                        userModel.getYearly_visit_count(), userModel.getYearly_order_count(), userModel.getYearly_total_price()
                                        , userModel.getStatus_name(), userModel.getCheckin_status(), userModel.getCheck_inTime(), userModel.getCheck_outTime(),
                                        userModel.getCheckin_selfi_image(), userModel.getCheckin_latitude(), userModel.getCheckin_longitude()
                                        , userModel.getCheckout_latitude(), userModel.getCheckout_longitude());
                                // The salesman's organisation links are replaced from orglst after
                                // a successful update.
                                if (result != -1) {
                                    JSONArray jsonArray1 = jsonObject.getJSONArray("orglst");
                                    db.deleteSalesmanOrgList(userModel.getUser_id());
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                        db.addSalesmanOrgList(jsonObject1.getInt("org_id"), userModel.getUser_id());
                                    }
                                }
                            } else {
                                // This path deletes the local salesman, and when it is the current
                                // user it wipes the session and storage without calling the server
                                // sign-out.
                                db.deleteSalesman(userModel.getUser_id());
                                db.deleteSalesmanOrgList(userModel.getUser_id());
                                // USER_ID defaults to an empty string, which makes
                                // Integer.parseInt throw NumberFormatException when no user id is
                                // stored.
                                if (userModel.getUser_id() == Integer.parseInt(mPRefs.getString("USER_ID", ""))) {
                                    mPRefs.edit().putBoolean("ISLOGIN", false).apply();
                                    Intent intent = new Intent(this, NewLoginActivity.class);
                                    mPRefs.edit().clear().apply();
                                    db.clearDatabase(getApplicationContext());
                                    try {
                                        Manager manager = new Manager(new AndroidContext(getApplicationContext()), Manager.DEFAULT_OPTIONS);
                                        Database database = manager.getDatabase(DATABASE_NAME);
                                        database.delete();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } catch (CouchbaseLiteException e) {
                                        e.printStackTrace();
                                    }
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            // For a user not in the salesman table, the logged-in user is handled
                            // separately from everyone else.
                            if (userModel.getUser_id() == Integer.parseInt(mPRefs.getString("USER_ID", ""))) {
                                // When the type is unchanged, only the display name, profile
                                // picture and email in preferences are refreshed. A changed user
                                // type logs the user out locally and clears all storage.
                                if (userModel.getUser_type_id() == mPRefs.getInt("USER_TYPE_ID", 0)) {
                                    mPRefs.edit().putString("USER_FNAME", jsonObject.getString("user_fname")).putString("PROFILE_PIC", jsonObject.getString("user_profile_pic"))
                                            .putString("EMAIL_ID", jsonObject.getString("user_email")).apply();
                                } else {
                                    mPRefs.edit().putBoolean("ISLOGIN", false).apply();
                                    Intent intent = new Intent(this, NewLoginActivity.class);
                                    mPRefs.edit().clear().apply();
                                    db.clearDatabase(getApplicationContext());
                                    try {
                                        Manager manager = new Manager(new AndroidContext(getApplicationContext()), Manager.DEFAULT_OPTIONS);
                                        Database database = manager.getDatabase(DATABASE_NAME);
                                        database.delete();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } catch (CouchbaseLiteException e) {
                                        e.printStackTrace();
                                    }
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            } else {
                                // Any other unknown user is added as a salesman with their
                                // organisation links, whatever their user type.
                                long result = db.addSalesMan(userModel.getUser_id(), userModel.getUser_fname(), userModel.getUser_email(), userModel.getUser_number(), userModel.getStatus(),
                                        userModel.getUser_profile_pic(), userModel.getAdd_dt(), userModel.getVisit(), userModel.getOrder(), userModel.getTotal_marks(), userModel.getAmount(),
                                        userModel.getDaily_visit_count(), userModel.getDaily_visit_count(), userModel.getDaily_order_count(), userModel.getDaily_total_price(),
                                        userModel.getWeekly_visit_count(), userModel.getWeekly_order_count(), userModel.getWeekly_total_price(),
                                        userModel.getMonthly_visit_count(), userModel.getMonthly_order_count(), userModel.getMonthly_total_price(),
                                        userModel.getYearly_visit_count(), userModel.getYearly_order_count(), userModel.getYearly_total_price()
                                        , userModel.getStatus_name(), userModel.getCheckin_status(), userModel.getCheck_inTime(), userModel.getCheck_outTime(),
                                        userModel.getCheckin_selfi_image(), userModel.getCheckin_latitude(), userModel.getCheckin_longitude()
                                        , userModel.getCheckout_latitude(), userModel.getCheckout_longitude());

                                if (result != -1) {
                                    JSONArray jsonArray1 = jsonObject.getJSONArray("orglst");
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                        db.addSalesmanOrgList(jsonObject1.getInt("org_id"), userModel.getUser_id());
                                    }
                                }
                            }
                        }
                        // Runs after the branches above for every result item. An inactive current
                        // user stops Service_Syc before signing out, so the sync work is asked to
                        // stop before the token and ids are cleared.
                        if (userModel.getUser_id() == Integer.parseInt(mPRefs.getString("USER_ID", "")) && userModel.getStatus_name().toLowerCase().equalsIgnoreCase("inactive")) {
                            String udid = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                            Intent sycServiceIntent = new Intent(getApplicationContext(), Service_Syc.class);
                            sycServiceIntent.putExtra("stop", true);
                            // stopService identifies the service by its component class.
                            stopService(sycServiceIntent);
                            signout(mPRefs.getString("UDID", udid), mPRefs.getString("TOKEN", ""), mPRefs.getString("USER_ID", ""));
                            mPRefs.edit().putBoolean("ISLOGIN", false).apply();
                            Intent intent = new Intent(this, NewLoginActivity.class);
                            mPRefs.edit().clear().apply();
                            db.clearDatabase(getApplicationContext());
                            try {
                                Manager manager = new Manager(new AndroidContext(getApplicationContext()), Manager.DEFAULT_OPTIONS);
                                Database database = manager.getDatabase(DATABASE_NAME);
                                database.delete();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (CouchbaseLiteException e) {
                                e.printStackTrace();
                            }
                            // Called after storage is wiped and before the login screen is
                            // started.
                            MyApplication.setBackGroundLocationstartSerivce();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Replaces the activity master table with the server list. Everything is deleted first, so a
     * JSONException part-way through leaves only the rows added before it.
     */
    void loadActivityList() {
        db = DatabaseHandler.getInstance(getApplicationContext());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        JSONObject jsonObject;
        String response = WebAccess.executeGetRequest("activity/lists?logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&comp_id=" + mPRefs.getString("COMPANY_ID", ""), mPRefs.getString("TOKEN", ""));
        if (response != null) {
            try {
                jsonObject = new JSONObject(response);
                if (jsonObject.getBoolean("success")) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("response");
                    JSONArray jsonArray = jsonObject1.getJSONArray("result");
                    db.deleteActivityMaster();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        // A status that reads active in any letter case is stored as "1" and
                        // anything else as "0", and the original status text is stored beside it.
                        db.addActivityMaster(jsonObject2.getInt("activity_list_id"), jsonObject2.getString("activity_list_name"),
                                jsonObject2.getString("activity_list_descr"), jsonObject2.getString("activity_list_status").toLowerCase().equalsIgnoreCase("active") ? "1" : "0",
                                jsonObject2.getString("activity_list_status"), jsonObject2.getInt("add_by"), jsonObject2.getString("add_dt"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Fetches one flash message, stores each result entry, broadcasts add_flash_msg and raises the
     * unread counter. Called with the id parsed from entity_id.
     */
    void insert_flash_msg(int flash_msg_id) {
        db = DatabaseHandler.getInstance(getApplicationContext());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        JSONObject jsonObject;
        String response = WebAccess.executeGetRequest("flashmsg/view?logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&flash_msg_id=" + flash_msg_id, mPRefs.getString("TOKEN", ""));
        if (response != null) {
            try {
                jsonObject = new JSONObject(response);
                if (jsonObject.getBoolean("success")) {
                    jsonObject = jsonObject.getJSONObject("response");
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    Log.d("timer", "Response:" + jsonArray.toString());

                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        JSONArray user_type_list = jsonObject.getJSONArray("user_type_list");
                        JSONArray cust_type_list = jsonObject.getJSONArray("cust_type_list");
                        JSONArray sup_type_list = jsonObject.getJSONArray("sup_type_list");
                        JSONArray org_list = jsonObject.getJSONArray("org_list");
                        // The four audience lists are stored as JSON text, and the full entry is
                        // stored as well, so later code can read fields not mapped here.
                        db.addFlashMessage(jsonObject.getInt("flash_msg_id"), jsonObject.getString("flash_msg"), jsonObject.getString("add_dt"),
                                jsonObject.getString("user_fname"), jsonObject.getString("user_profile_pic"), user_type_list.toString(), cust_type_list.toString(),
                                sup_type_list.toString(), org_list.toString(), jsonArray.getJSONObject(i).toString());
                    }
                    Intent Intent_Notification;
                    Intent_Notification = new Intent("add_flash_msg");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent_Notification);
                    // The counter rises by exactly one per successful fetch, whatever the number
                    // of result entries. For example, a stored count of 2 becomes 3.
                    int flash_msg_count = mPRefs.getInt("flash_msg_count", 0);
                    mPRefs.edit().putInt("flash_msg_count", (flash_msg_count + 1)).apply();
                    Log.e("flash msg count", "msg no " + mPRefs.getInt("flash_msg_count", 0));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Copies six label names from the server into preferences in one edit. optString stores an
     * empty string for any missing label.
     */
    void loadLabelList() {
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        JSONObject jsonObject;
        String response = WebAccess.executeGetRequest("labelsett/lists?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", ""), mPRefs.getString("TOKEN", ""));
        if (response != null) {
            try {
                jsonObject = new JSONObject(response);
                if (jsonObject.getBoolean("success")) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("response");
                    jsonObject1 = jsonObject1.getJSONObject("result");
                    mPRefs.edit().putString("lbl_Customer", jsonObject1.optString("customer")).putString("lbl_Organisation", jsonObject1.optString("organisation"))
                            .putString("lbl_Route", jsonObject1.optString("route")).putString("lbl_Supplier", jsonObject1.optString("supplier"))
                            .putString("lbl_Salesman", jsonObject1.optString("salesman")).putString("lbl_Overview", jsonObject1.optString("overview")).apply();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches one scheme and stores its header and each attached list through the matching
     * DatabaseHandler add method. This endpoint signals success with a status key rather than
     * success.
     */
    void getSchemeDeatilswithId(String scheme_id) {
        db = DatabaseHandler.getInstance(getApplicationContext());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        JSONObject jsonObject;
        String response = WebAccess.executeGetRequest("schemes/getSchemeDetails?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&scheme_id=" + scheme_id, mPRefs.getString("TOKEN", ""));
        if (response != null) {
            try {
                jsonObject = new JSONObject(response);
                if (jsonObject.getBoolean("status")) {
                    GsonBuilder builder = new GsonBuilder();
                    builder.setDateFormat("M/d/yy hh:mm a");
                    Gson gson = builder.create();

                    // Every section is guarded by a has check plus a type check, so a section that
                    // is missing or has the wrong shape is skipped instead of throwing.
                    if (jsonObject.has("schemes_details") && jsonObject.get("schemes_details") instanceof JSONObject) {
                        Log.e(TAG, "schemes_details");
                        Model_Ow_Schemes model_ow_schemes = gson.fromJson(jsonObject.getJSONObject("schemes_details").toString(), Model_Ow_Schemes.class);
                        if (model_ow_schemes != null) {
                            db.add_OW_SchemeModel(model_ow_schemes);
                        }

                        if (jsonObject.getJSONObject("schemes_details").has("scheme_products") && jsonObject.getJSONObject("schemes_details").get("scheme_products") instanceof JSONArray) {
                            Log.e(TAG, "scheme_products");
                            // Each list is stored only when Gson yields at least one entry, so an
                            // empty array writes nothing.
                            List<Model_Ow_Scheme_Product> model_ow_scheme_products = Arrays.asList(gson.fromJson(jsonObject.getJSONObject("schemes_details").getJSONArray("scheme_products").toString(), Model_Ow_Scheme_Product[].class));
                            if (model_ow_scheme_products != null && model_ow_scheme_products.size() > 0) {
                                db.add_OW_Scheme_Products(model_ow_scheme_products);
                            }

                        }
                        if (jsonObject.getJSONObject("schemes_details").has("organisation") && jsonObject.getJSONObject("schemes_details").get("organisation") instanceof JSONArray) {
                            Log.e(TAG, "organisation");
                            List<Model_Ow_Scheme_Org> model_ow_scheme_products = Arrays.asList(gson.fromJson(jsonObject.getJSONObject("schemes_details").getJSONArray("organisation").toString(), Model_Ow_Scheme_Org[].class));
                            if (model_ow_scheme_products != null && model_ow_scheme_products.size() > 0) {
                                db.add_OW_Scheme_Org(model_ow_scheme_products);
                            }
                        }
                        if (jsonObject.getJSONObject("schemes_details").has("pricelist_attached") && jsonObject.getJSONObject("schemes_details").get("pricelist_attached") instanceof JSONArray) {
                            Log.e(TAG, "pricelist_attached");
                            List<Model_Ow_Scheme_PriceList> model_ow_scheme_pricelist = Arrays.asList(gson.fromJson(jsonObject.getJSONObject("schemes_details").getJSONArray("pricelist_attached").toString(), Model_Ow_Scheme_PriceList[].class));
                            if (model_ow_scheme_pricelist != null && model_ow_scheme_pricelist.size() > 0) {
                                db.add_OW_Scheme_PriceList(model_ow_scheme_pricelist);
                            }
                        }
                        if (jsonObject.getJSONObject("schemes_details").has("customer_type") && jsonObject.getJSONObject("schemes_details").get("customer_type") instanceof JSONArray) {
                            Log.e(TAG, "customer_type");
                            // Customer types, customer names, supplier names and supplier types
                            // are all parsed as Model_Ow_Scheme_Account and written through
                            // add_OW_Scheme_Account.
                            List<Model_Ow_Scheme_Account> model_ow_scheme_account = Arrays.asList(gson.fromJson(jsonObject.getJSONObject("schemes_details").getJSONArray("customer_type").toString(), Model_Ow_Scheme_Account[].class));
                            if (model_ow_scheme_account != null && model_ow_scheme_account.size() > 0) {
                                db.add_OW_Scheme_Account(model_ow_scheme_account);
                            }
                        }
                        if (jsonObject.getJSONObject("schemes_details").has("customer_name") && jsonObject.getJSONObject("schemes_details").get("customer_name") instanceof JSONArray) {
                            Log.e(TAG, "customer_name");
                            List<Model_Ow_Scheme_Account> model_ow_scheme_account = Arrays.asList(gson.fromJson(jsonObject.getJSONObject("schemes_details").getJSONArray("customer_name").toString(), Model_Ow_Scheme_Account[].class));
                            if (model_ow_scheme_account != null && model_ow_scheme_account.size() > 0) {
                                db.add_OW_Scheme_Account(model_ow_scheme_account);
                            }
                        }
                        if (jsonObject.getJSONObject("schemes_details").has("supplier_name") && jsonObject.getJSONObject("schemes_details").get("supplier_name") instanceof JSONArray) {
                            Log.e(TAG, "supplier_name");
                            List<Model_Ow_Scheme_Account> model_ow_scheme_account = Arrays.asList(gson.fromJson(jsonObject.getJSONObject("schemes_details").getJSONArray("supplier_name").toString(), Model_Ow_Scheme_Account[].class));
                            if (model_ow_scheme_account != null && model_ow_scheme_account.size() > 0) {
                                db.add_OW_Scheme_Account(model_ow_scheme_account);
                            }
                        }
                        if (jsonObject.getJSONObject("schemes_details").has("customer_type") && jsonObject.getJSONObject("schemes_details").get("customer_type") instanceof JSONArray) {
                            Log.e(TAG, "customer_type");
                            List<Model_Ow_Scheme_Account> model_ow_scheme_account = Arrays.asList(gson.fromJson(jsonObject.getJSONObject("schemes_details").getJSONArray("customer_type").toString(), Model_Ow_Scheme_Account[].class));
                            if (model_ow_scheme_account != null && model_ow_scheme_account.size() > 0) {
                                db.add_OW_Scheme_Account(model_ow_scheme_account);
                            }
                        }
                        if (jsonObject.getJSONObject("schemes_details").has("supplier_type") && jsonObject.getJSONObject("schemes_details").get("supplier_type") instanceof JSONArray) {
                            Log.e(TAG, "supplier_type");
                            List<Model_Ow_Scheme_Account> model_ow_scheme_account = Arrays.asList(gson.fromJson(jsonObject.getJSONObject("schemes_details").getJSONArray("supplier_type").toString(), Model_Ow_Scheme_Account[].class));
                            if (model_ow_scheme_account != null && model_ow_scheme_account.size() > 0) {
                                db.add_OW_Scheme_Account(model_ow_scheme_account);
                            }
                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Joins the picture entries into one newline-separated string for storage. For example,
     * ["a.jpg","b.jpg"] becomes "a.jpg\nb.jpg", and an empty array gives an empty string. The
     * array must not be null, because length() is called on it directly.
     */
    public String getProfileImages(JSONArray jSONArray) throws JSONException {

        {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < jSONArray.length(); i++) {
                list.add(jSONArray.getString(i));
            }

            return TextUtils.join("\n", list);


        }
    }

    /**
     * Calls the server sign-out with the device id, token and user id, and only logs the response.
     * Callers run it before clearing preferences, since it needs those stored values.
     */
    void signout(String udid, String tokan, String userID) {
        JSONObject jsonObject;
        String response = WebAccess.signout(udid, tokan, userID);
        // A response that Utils.isEmpty rejects skips parsing entirely. A JSON error is printed
        // and any progress dialog is dismissed.
        if (!Utils.isEmpty(response)) {
            try {
                jsonObject = new JSONObject(response);
                jsonObject = jsonObject.getJSONObject("response");
                Log.d("response", jsonObject.toString());

            } catch (JSONException e) {
                e.printStackTrace();
                Utils.dismissProgressDialog();
            }
        }
    }
}
