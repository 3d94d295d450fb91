/*
 * Replays offline work to the server in a fixed order of kinds, on one background thread per run.
 * start guards against overlapping runs and hands the preferences and the application context to
 * upload. upload walks accounts, visit-outs, outcomes, visit rows, orders, free samples,
 * collections and device logs. Three maps carry ids from one kind to the next, and only the visit
 * map is stored in preferences between runs. A failed or refused row is left untouched. An
 * exception thrown out of upload ends the run early and leaves the remaining kinds for the next
 * start.
 */
package com.fenratec.salestrendz.Utills;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Account.model.SubmitAddAccountModel;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.CollectionModel;
import com.fenratec.salestrendz.model.DeviceLog_Model;
import com.fenratec.salestrendz.model.FreeSampleModel;
import com.fenratec.salestrendz.model.OrderDetailModel;
import com.fenratec.salestrendz.model.OrderModel;
import com.fenratec.salestrendz.model.ProductModel;
import com.fenratec.salestrendz.model.VisitModel;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Sends the rows the screens saved while offline, once the device is online again (MyApplication's
 * connectivity receiver, and the staff home when it starts). Each row goes through the server call
 * its screen makes online and is then reconciled with DatabaseHandler's method for its kind: the
 * server id replaces the temporary one, or the waiting copy is deleted. Accounts go first, since
 * the orders, visits and collections saved against them must carry their server ids; visits come
 * before the orders and collections made during them. A row the server refuses stays waiting for
 * the next run.
 */
public class Offline_Syc {
    private static final String TAG = "Offline_Syc";
    /**
     * True while a run is sending, so a second trigger does not send the same rows twice.
     */
    private static volatile boolean running;

    /**
     * Starts a run on its own thread when the user is logged in, the device is online and no run
     * is sending yet.
     */
    public static synchronized void start(Context context) {
        // The check and the flag set below both happen inside this synchronized method, so two
        // callers at once cannot both start a run.
        SharedPreferences mPRefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (running || !mPRefs.getBoolean("ISLOGIN", false) || !Utils.isOnline(context)) {
            return;
        }
        running = true;
        // The application context is used so the thread does not keep an activity alive for the
        // length of the run.
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            try {
                upload(appContext, mPRefs);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Cleared in finally, so a run that throws does not block every later start.
                running = false;
            }
        }).start();
    }

    private static void upload(Context context, SharedPreferences mPRefs) throws Exception {
        DatabaseHandler db = DatabaseHandler.getInstance(context);
        String token = mPRefs.getString("TOKEN", "");
        String comp_id = mPRefs.getString("COMPANY_ID", "");
        String user_id = mPRefs.getString("USER_ID", "");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        Gson gson = new Gson();
        // temporary id -> server id, for the rows saved against them; the visits' are kept across runs
        Map<String, String> accounts = new HashMap<>();
        Map<String, String> visits = new HashMap<>();
        // Visit ids mapped in earlier runs are reloaded, so outcomes, orders and collections whose
        // visit-out went out before can still get the server id. A stored value that is not a JSON
        // object throws here and ends the run.
        JSONObject sentVisits = new JSONObject(mPRefs.getString("OFFLINE_SYNC_VISIT_IDS", "{}"));
        for (Iterator<String> it = sentVisits.keys(); it.hasNext(); ) {
            String key = it.next();
            visits.put(key, sentVisits.getString(key));
        }
        // Only orders sent in this run enter this map, so a collection naming an order sent in an
        // earlier run passes that id through unchanged.
        Map<String, String> orders = new HashMap<>();

        // Accounts (AddAccountActivity offline): app/addAccount, as the screen posts it.
        for (SubmitAddAccountModel account : db.getAllAccountList()) {
            // Retrofit's execute blocks this thread. A network error throws here and ends the
            // whole run, unlike the visit posts, which fail one row at a time.
            Response<ResponseBody> response = apiService.addAccount("Bearer " + token, comp_id, "json", account.type.toLowerCase(),
                    String.valueOf(account.logged_in_userid), gson.toJsonTree(account).getAsJsonObject()).execute();
            // Any code other than 200 counts as a refusal, and the body is read only for 200; a
            // 200 body that is not JSON throws and ends the run.
            JSONObject root = response.code() == 200 ? new JSONObject(response.body().string()) : null;
            if (root == null || !root.optBoolean("status") || root.optJSONObject("result") == null) {
                Log.e(TAG, "account " + account.account_id + " refused");
                continue;
            }
            Account_Model saved = gson.fromJson(root.getJSONObject("result").toString(), Account_Model.class);
            int old_id = account.account_id;
            // The offline copy is deleted and the server's account stored first; then the rows
            // saved against old_id are pointed at the server id.
            db.deleteAccountOffline(old_id);
            db.addAcountList(Collections.singletonList(saved), "update");
            // Customers also have their id updated in waiting orders; suppliers are handled only
            // through updateOfflineSupplier.
            if (account.type.equalsIgnoreCase("customer")) {
                db.updateOfflineCustomer(old_id, saved.account_id, old_id);
                db.updateOfflineCustomerIdInOrder(old_id, saved.account_id);
            } else {
                db.updateOfflineSupplier(old_id, saved.account_id, old_id);
            }
            // Later kinds look up account ids as strings in this map; mapped sends an id that is
            // not in it unchanged.
            accounts.put(String.valueOf(old_id), String.valueOf(saved.account_id));
        }

        // Visits closed offline in the visit menu: user/track/out, as VisitInMenuIMP sends it. The
        // server opens a visit made under a temp- id and answers with its own id.
        for (Map<String, String> visitDone : db.getVisit_InDone()) {
            JSONObject body = new JSONObject(visitDone);
            // The local row id is dropped from the body; the same value is used below to delete
            // the row.
            body.remove("id");
            // Replaces an account id created offline in this run with the one just returned; other
            // ids pass through.
            body.put("account_id", mapped(accounts, visitDone.get("account_id")));
            JSONObject root = post("user/track/out", body, token);
            if (root == null || !root.optBoolean("success")) {
                continue;
            }
            // On success the answer must hold response.visit_id; a missing response or visit_id
            // throws and ends the run.
            visits.put(visitDone.get("visitinout_id"), root.getJSONObject("response").getString("visit_id"));
            // commit writes synchronously, so the mapping survives even if the run stops before
            // the rows that need it are sent.
            mPRefs.edit().putString("OFFLINE_SYNC_VISIT_IDS", new JSONObject(visits).toString()).commit();
            int id = Integer.parseInt(visitDone.get("id"));
            // The row is deleted only when it still exists; a refused visit-out stays for the next
            // run.
            if (db.CheckIdAvailableVISIT_IN_DONE(id)) {
                db.deleteOfflineVISIT_IN_DONE(id);
            }
        }

        // Their outcomes (VisitoutActivity offline): user/track/outcome.
        for (Map<String, String> outCome : db.getVisitOutDoneData()) {
            JSONObject body = new JSONObject(outCome);
            body.remove("id");
            // When this run or an earlier one mapped the temporary id, the server id is sent;
            // otherwise the stored id goes as it is.
            body.put("visitinout_id", mapped(visits, outCome.get("visitinout_id")));
            body.put("comp_id", comp_id);
            // A stored "null" text is sent as an empty string, and every "null" inside the value
            // is removed the same way; a missing key would throw here.
            body.put("next_visit_datetime", outCome.get("next_visit_datetime").replace("null", "").trim());
            body.put("next_visit_notify_datetime", outCome.get("next_visit_notify_datetime").replace("null", "").trim());
            JSONObject root = post("user/track/outcome", body, token);
            int id = Integer.parseInt(outCome.get("id"));
            // The outcome is deleted only after success and only if its row still exists;
            // otherwise it is retried in the next run.
            if (root != null && root.optBoolean("success") && db.CheckIdAvailableVISIT_OUT_COME_DONE(id)) {
                db.deleteOfflineVISIT_OUT_COME_DONE(id);
            }
        }

        // Visit rows kept offline. One sent above takes its server id; a visit marked in
        // VisitActivity goes through wa/addOfflineVisit, as that screen sends it online.
        for (VisitModel visit : db.getAllVisitLists()) {
            if (!visit.isIs_offline()) {
                continue;
            }
            // A visit whose visit-out was sent, in this run or an earlier one, finds its server id
            // here.
            String visit_id = visits.get(visit.getVisit_in_id());
            if (visit_id == null && visit.getVisit_in_id() != null && visit.getVisit_in_id().startsWith("temp-")) {
                // its visit-out has not been sent yet
                continue;
            }
            if (visit_id == null) {
                // A non-zero sup_id marks a supplier visit, sent with "supplier" and 2; other
                // visits are sent with "customer" and 1, and the account id is mapped and parsed
                // as an int.
                boolean supplier = visit.getSup_id() != 0;
                String respo = WebAccess.addOfflineVisit(supplier ? "supplier" : "customer", supplier ? 2 : 1,
                        Integer.parseInt(mapped(accounts, String.valueOf(supplier ? visit.getSup_id() : visit.getCust_id()))),
                        visit.getLatitude(), visit.getLongitude(), String.valueOf(visit.getUser_id()), comp_id, visit.getOrg_id(), token,
                        visit.getVisit_in_id(), visit.getVisit_in_time(), visit.getVisit_type());
                JSONObject root = parse(respo);
                if (root == null || !root.optBoolean("success")) {
                    continue;
                }
                visit_id = root.getJSONObject("response").optString("visit_id");
            }
            // Only an all-digit id updates the row. "417" updates it, but optString gives "" for a
            // missing visit_id, which fails the match, so the row stays offline.
            if (visit_id.matches("\\d+")) {
                db.updateOfflineVisit(visit.getId(), Integer.parseInt(visit_id));
            }
        }

        // Orders (OrderCheckOutActivity offline): wa/addOrderWithoutImages (or with the signature),
        // with the checkout's parameters rebuilt from the stored order and its lines.
        for (OrderModel order : db.getAllOrder(0)) {
            if (!order.isIs_offline()) {
                continue;
            }
            // The order's visit_in_id is swapped for the server visit id when the visit map holds
            // one.
            Map<String, String> params = orderParams(db, order, mapped(visits, order.getVisit_in_id()), comp_id);
            // A null or empty signature string chooses the plain call; anything else is passed as
            // the signature image.
            String strRes = order.getSignature_Images() == null || order.getSignature_Images().isEmpty()
                    ? WebAccess.addOrderWithoutImages(token, params)
                    : WebAccess.addOrderWithSignatureImages(order.getSignature_Images(), token, params);
            JSONObject root = parse(strRes);
            if (root == null || !root.optBoolean("success")) {
                continue;
            }
            // The server's order id is response.result; a missing one throws and ends the run.
            int ord_id = root.getJSONObject("response").getInt("result");
            db.updateOfflineOrder(order.getId(), ord_id, order.getOrder_id());
            // Keyed by the local order_id, which collections list among their order ids.
            orders.put(String.valueOf(order.getOrder_id()), String.valueOf(ord_id));
        }

        // Free samples (FreeSampleDeliveryDetailsActivity offline): wa/CreateFreeSample, as that
        // screen sends them.
        for (FreeSampleModel sample : db.getAllFreeSample()) {
            if (!sample.isIs_offline()) {
                continue;
            }
            Map<String, String> products = new HashMap<>();
            int i = 0;
            for (ProductModel product : db.getOfflineProductsForFreeSample(sample.getFree_sample_id())) {
                // Both keys of a product share one index because i advances only in the second
                // put. The first product gives products[0][prod_id] and products[0][qty], the next
                // products[1].
                products.put("products[" + i + "][prod_id]", String.valueOf(product.getProd_id()));
                products.put("products[" + i++ + "][qty]", String.valueOf(product.getProd_no_of_qty()));
            }
            // Customer and supplier ids both go through the account map, so an account created
            // offline in this run is sent with its server id.
            JSONObject root = parse(WebAccess.CreateFreeSample(products, mapped(accounts, String.valueOf(sample.getCust_id())),
                    mapped(accounts, String.valueOf(sample.getSup_id())), "Placed", String.valueOf(sample.getAdd_by()), comp_id,
                    sample.getAssign_sup_id(), String.valueOf(sample.getOrg_id()), sample.getComments(), sample.getLatitude(),
                    sample.getLongitude(), token, mapped(visits, sample.getVisit_in_id()), sample.getVisit_in_time(),
                    sample.getVisit_type(), "offline", sample.getAct_time()));
            if (root != null && root.optBoolean("success")) {
                // The server's id from response.result replaces the local one; a refused sample
                // stays for the next run.
                db.updateOfflineFreeSample(sample.getId(), root.getJSONObject("response").getInt("result"), sample.getFree_sample_id());
            }
        }

        // Collections (CollectionAddActivity offline): customer/ or supplier/collection/insert. The
        // answer carries no id, so the waiting copy is deleted; the lists read the server's.
        for (CollectionModel coll : db.getAllCollectionLists()) {
            if (!coll.isIs_offline()) {
                continue;
            }
            // A non-zero sup_id makes it a supplier collection, which picks the supplier endpoint
            // and the sup_id key; otherwise cust_id and the customer endpoint are used.
            boolean supplier = coll.getSup_id() != 0;
            StringBuilder ord_ids = new StringBuilder();
            for (String ord_id : coll.getOrder_list()) {
                // Order ids are joined with commas, each one mapped. With orders 12 and 15, where
                // 12 was sent in this run as 301, the value is "301,15".
                ord_ids.append(ord_ids.length() > 0 ? "," : "").append(mapped(orders, ord_id));
            }
            Map<String, String> params = new HashMap<>();
            params.put("logged_in_userid", String.valueOf(coll.getAdd_by()));
            params.put("comp_id", comp_id);
            params.put(supplier ? "sup_id" : "cust_id", mapped(accounts, String.valueOf(supplier ? coll.getSup_id() : coll.getCust_id())));
            params.put("coll_date", coll.getColl_date());
            params.put("ord_id", ord_ids.toString());
            params.put("coll_reciept_no", "");
            params.put("payment_mode_type_id", String.valueOf(coll.getPayment_mode_type_id()));
            params.put("coll_payment_text", coll.getColl_payment_text());
            params.put("coll_amount", String.valueOf(coll.getColl_amount()));
            params.put("org_id", String.valueOf(coll.getOrg_id()));
            params.put("coll_latitude", coll.getColl_latitude());
            params.put("coll_longitude", coll.getColl_longitude());
            params.put("visit_id", mapped(visits, coll.getVisit_in_id()));
            params.put("visit_intime", coll.getVisit_in_time());
            params.put("type", coll.getVisit_type());
            JSONObject root = parse(WebAccess.executePostRequest((supplier ? "supplier" : "customer") + "/collection/insert", params, token));
            if (root != null && root.optBoolean("success")) {
                // The local coll_id is passed in both id positions; a refused collection stays for
                // the next run.
                db.deleteOfflineColl(coll.getId(), coll.getColl_id(), coll.getColl_id());
            }
        }

        // Device events (MyService_Event offline): app/addDecviceLog.
        if (!user_id.isEmpty() && !comp_id.isEmpty()) {
            // Only the waiting logs of this company and user are read.
            for (DeviceLog_Model log : db.getDeviceLog(Integer.parseInt(comp_id), Integer.parseInt(user_id))) {
                // The user id fills both user arguments.
                Response<ResponseBody> response = apiService.addDecviceLog("Bearer " + token, comp_id, Integer.parseInt(user_id),
                        Integer.parseInt(user_id), log.getType(), log.getDatetime(), log.getBattery(), "json").execute();
                JSONObject root = response.code() == 200 ? parse(response.body().string()) : null;
                // Device logs are judged by the status flag, like accounts, rather than by
                // success.
                if (root != null && root.optBoolean("status")) {
                    db.delete_ow_deviceLog(comp_id, log.get_id());
                }
            }
        }
    }

    /**
     * The checkout's order parameters (OrderCheckOutActivity.ConvertJsonData) from the stored
     * order and its lines.
     */
    private static Map<String, String> orderParams(DatabaseHandler db, OrderModel order, String visit_id, String comp_id) {
        // The stored order header gives the buyer, discounts, totals and delivery data; the order
        // row gives the seller, visit and location fields.
        OrderDetailModel detail = db.getOrderDetails(order.getOrder_id());
        Map<String, String> params = new HashMap<>();
        params.put("ord_id", "new");
        params.put("buyer_account_id", String.valueOf(detail.getAccount_id()));
        // cust_id and sup_id are always 0 here; the buyer goes in buyer_account_id.
        params.put("cust_id", "0");
        params.put("sup_id", "0");
        params.put("comp_id", comp_id);
        params.put("mactTime", order.getAct_time());
        params.put("logged_in_userid", String.valueOf(order.getAdd_by()));
        params.put("org_id", String.valueOf(order.getOrg_id()));
        params.put("seller_account_id", order.getAssign_sup_id());
        params.put("sup_assigned_id", "0");
        params.put("cart_unique_id", "");
        params.put("visit_id", visit_id);
        params.put("type", order.getVisit_type());
        params.put("visit_intime", order.getVisit_in_time());
        params.put("latitude", order.getLatitude());
        params.put("longitude", order.getLongitude());
        params.put("mode", "offline");
        params.put("email", "");
        params.put("delivery_address", detail.getDelivery_address());
        params.put("comments", detail.getComments());
        params.put("format", "json");
        // A null expected delivery date is sent as an empty string.
        params.put("delivery_date", detail.getExpected_delivery_date() == null ? "" : detail.getExpected_delivery_date());
        params.put("from_type", "account");
        params.put("status", "Placed");
        params.put("order_weight", String.valueOf(order.getOrder_weight()));
        params.put("pricelist_id", String.valueOf(detail.getPriceList_id()));
        params.put("general_discount_type", detail.getGeneralDiscount_type());
        params.put("discount_percentage", String.valueOf(detail.getGeneralDiscount()));
        params.put("scheme_discount", String.valueOf(detail.getScheme_discount()));
        params.put("cust_sup_discount_type", detail.getCust_sup_discount_type());
        params.put("cust_sup_discount", String.valueOf(detail.getCust_sup_discount()));
        params.put("total_amount", String.valueOf(detail.getTotal_amount()));
        params.put("handling_charge", String.valueOf(detail.getHandling_charge()));
        int i = 0;
        for (ProductModel product : db.getOfflineProducts(order.getOrder_id())) {
            // i++ inside the prefix gives each product one index for all its keys: the first
            // product's keys start with products[0], the second's with products[1].
            String p = "products[" + i++ + "]";
            params.put(p + "[ord_metadata_id]", "new");
            params.put(p + "[cases_qty]", String.valueOf(product.getCases()));
            params.put(p + "[prod_variant_id]", product.getVariant_id());
            params.put(p + "[prod_price]", String.valueOf(product.getProd_price()));
            params.put(p + "[mrp]", String.valueOf(product.getMrp()));
            params.put(p + "[qty]", String.valueOf(product.getQty()));
            params.put(p + "[product_old_price]", String.valueOf(product.getProduct_old_price()));
            params.put(p + "[product_old_discount]", String.valueOf(product.getProduct_old_discount()));
            params.put(p + "[unit]", String.valueOf(product.getUnits()));
            params.put(p + "[prod_discount_type]", product.getProd_discount_type());
            params.put(p + "[discount_value]", product.getDisccount_price());
            params.put(p + "[hsn]", product.getHSN());
            params.put(p + "[saved_in_percentage]", String.valueOf(product.getSaved_in_percentage()));
            params.put(p + "[product_weight]", String.valueOf(product.getProduct_weight_inTonnes()));
            // Any value other than "free" is sent as "primary".
            params.put(p + "[free_product_variant_rel]", "free".equals(product.free_product_variant_rel) ? "free" : "primary");
            // A scheme id of 0 is left out rather than sent.
            if (product.scheme_id != 0) {
                params.put(p + "[scheme_id]", String.valueOf(product.scheme_id));
            }
            // Only free lines carry the free variant, quantity, cases and units.
            if ("free".equals(product.free_product_variant_rel)) {
                params.put(p + "[free_product_variant_id]", String.valueOf(product.free_product_variant_id));
                params.put(p + "[free_qty]", product.free_qty);
                params.put(p + "[free_cases]", product.free_cases);
                params.put(p + "[free_units]", product.free_units);
            }
            // CGST lines put the rate under [gst], every other type under [igst].
            params.put(p + ("CGST".equals(product.getGstType()) ? "[gst]" : "[igst]"), String.valueOf(product.getGst()));
            // gst_type is one order-level key rewritten for each product, so the last product
            // decides it; with no products it is not sent.
            params.put("gst_type", "CGST".equals(product.getGstType()) ? "CGST" : "IGST");
        }
        return params;
    }

    private static String mapped(Map<String, String> ids, String id) {
        // Returns the server id when one is known, else the id unchanged; a null id returns null.
        return ids.containsKey(id) ? ids.get(id) : id;
    }

    private static JSONObject post(String url, JSONObject body, String token) {
        try {
            // Catching here keeps one failed visit post from ending the run; that row is simply
            // retried later.
            return parse(WebAccess.postServiceList(url, body, token));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The answer as JSON, or null when there was none or it was not JSON.
     */
    private static JSONObject parse(String response) {
        try {
            // A null response gives null instead of an exception, so callers test one value for
            // both no answer and bad JSON.
            return response == null ? null : new JSONObject(response);
        } catch (Exception e) {
            return null;
        }
    }
}
