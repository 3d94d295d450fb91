/*
 * Takes JSON text returned by sync endpoints and writes it into the local database through
 * DatabaseHandler, covering customers, suppliers, orders with their product lines, order settings,
 * notifications and brochures. Most entry points check a top-level success or status flag, walk a
 * "result" array, and for each record pick an update path when a DatabaseHandler existence check
 * finds the id, or an insert path otherwise. Child tables such as supplier lists, salesman lists
 * and mappings are written only when the parent write did not return -1. Callers get progress back
 * through return values (row counts, totalRow, last_page), the "timestamp_order" preference, or
 * the local broadcasts "insert_order" and "insert_supplier". updateInventory is the one method
 * that makes a Retrofit call; it stores the fetched inventory and then reads it back through
 * updategetIntentory to refresh variant stock and TextViews.
 */
package com.fenratec.salestrendz.Utills;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.Brocher.Brochure_Model_New;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.model.Cust_Supplier_Mapping_Model;
import com.fenratec.salestrendz.model.Notification_Model;
import com.fenratec.salestrendz.model.OutStanding_Credit_limit;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Cust_Sup_Mapping;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Inventory;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PRODUCT;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Variants;
import com.fenratec.salestrendz.orderbooking.model.OrderBasedSetting_Model;
import com.fenratec.salestrendz.orderbooking.model.OrderBasedSetting_Rights_Model;
import com.fenratec.salestrendz.orderbooking.model.OrderTracker_Model;
import com.fenratec.salestrendz.orderbooking.model.SubDealerModel;
import com.fenratec.salestrendz.orderbooking.model.UpdateInventoryModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static helpers with no fields: every method gets its DatabaseHandler, SharedPreferences, Context
 * and Gson from the caller, so the only state shared between calls lives in the database and
 * preferences those arguments point to.
 */
public class AddData {
    /**
     * Each element of responseValue is one customer record: the outer object holds cust_id,
     * add_dt, user_fname, credit_limit, mapping_data and the other lists, and cust_info[0] holds
     * the profile. Credit-limit data is first reduced to scalars, then CheckIdAvailableinCustomer
     * chooses update or insert. A JSONException from any getX call goes to the caller and stops
     * the loop, but customers written earlier in the same array stay in the database.
     */
    public static void addCustomer(JSONArray responseValue, DatabaseHandler db, Gson gson) throws JSONException {
                    for (int i = 0; i < responseValue.length(); i++) {
                        JSONObject JOBOBJECT = responseValue.getJSONObject(i);
                        JSONArray custinfoArray = JOBOBJECT.optJSONArray("cust_info");
                        // optJSONArray gives null when cust_info is missing or not an array, and
                        // optJSONObject(0) gives null for an empty array, so such records are
                        // skipped by the check below without an error.
                        JSONObject custinfoobj = custinfoArray != null ? custinfoArray.optJSONObject(0) : null;
                        // A record is processed only if cust_info[0] has a cust_id key. The
                        // existence check below reads cust_id from the outer record, while the row
                        // written uses cust_id from cust_info, so both must carry the same id for
                        // an existing customer to take the update path.
                        if (custinfoobj != null && custinfoobj.has("cust_id")) {
                            // These defaults are what get stored when the server omits the
                            // credit_limit object or any of its fields: 0 for the numeric flags
                            // and empty text for both messages.
                            int credit_limit = 0;
                            int is_apply_credit_limit = 0;
                            int is_blacklisted = 0;
                            int is_pass_credit_limits = 0;
                            int after_day = 0;
                            int is_account_blacklists = 0;
                            String message = "";
                            String blaclist_messaage = "";
                            if (JOBOBJECT.has("credit_limit")) {
                                // getInt converts numeric text too, so "5000" becomes 5000 and
                                // 5000.75 is cut to 5000. Non-numeric text throws JSONException,
                                // which ends the whole batch.
                                if (JOBOBJECT.getJSONObject("credit_limit").has("credit_limit") && JOBOBJECT.getJSONObject("credit_limit").get("credit_limit") != null && !JOBOBJECT.getJSONObject("credit_limit").get("credit_limit").equals(JSONObject.NULL) ) {
                                    credit_limit = JOBOBJECT.getJSONObject("credit_limit").getInt("credit_limit");
                                }
                                // As with credit_limit, an explicit JSON null leaves
                                // is_apply_credit_limit at 0.
                                if (JOBOBJECT.getJSONObject("credit_limit").has("is_apply_credit_limit") && JOBOBJECT.getJSONObject("credit_limit").get("is_apply_credit_limit") != null && !JOBOBJECT.getJSONObject("credit_limit").get("is_apply_credit_limit").equals(JSONObject.NULL) ) {
                                    is_apply_credit_limit = JOBOBJECT.getJSONObject("credit_limit").getInt("is_apply_credit_limit");
                                }
                                // This flag is read only when the raw value is an Integer. A JSON
                                // string "1" or a boolean true fails the instanceof test and
                                // leaves is_blacklisted at 0, unlike the getInt coercion used for
                                // the two fields above.
                                if (JOBOBJECT.getJSONObject("credit_limit").has("is_blacklisted") && JOBOBJECT.getJSONObject("credit_limit").get("is_blacklisted") != null  && JOBOBJECT.getJSONObject("credit_limit").get("is_blacklisted") instanceof Integer) {
                                    is_blacklisted = JOBOBJECT.getJSONObject("credit_limit").getInt("is_blacklisted");
                                }
                                // credit_limit_setting must be a non-empty JSONArray. Each element
                                // is read as a pass-limit entry when it has is_pass_credit_limits,
                                // or as a blacklist entry when it has is_account_blacklists. An
                                // element that has both keys is treated only as a pass-limit
                                // entry.
                                if (JOBOBJECT.getJSONObject("credit_limit").has("credit_limit_setting") && JOBOBJECT.getJSONObject("credit_limit").get("credit_limit_setting") instanceof JSONArray && JOBOBJECT.getJSONObject("credit_limit").getJSONArray("credit_limit_setting").length() > 0) {
                                    // Later elements overwrite earlier ones of the same kind. With
                                    // two pass-limit entries whose after_day values are 7 and 15,
                                    // only 15 and the second entry's message survive. A later
                                    // entry without a message key keeps the earlier message.
                                    for (int k = 0; k < JOBOBJECT.getJSONObject("credit_limit").getJSONArray("credit_limit_setting").length(); k++) {
                                        JSONObject jobobject = JOBOBJECT.getJSONObject("credit_limit").getJSONArray("credit_limit_setting").getJSONObject(k);
                                        if (jobobject.has("is_pass_credit_limits")) {
                                            is_pass_credit_limits = jobobject.getInt("is_pass_credit_limits");
                                            if (jobobject.has("message")) {
                                                message = jobobject.getString("message");
                                            }
                                            if (jobobject.has("after_day")) {
                                                after_day = jobobject.getInt("after_day");
                                            }
                                        } else if (jobobject.has("is_account_blacklists")) {
                                            is_account_blacklists = jobobject.getInt("is_account_blacklists");
                                            if (jobobject.has("message")) {
                                                blaclist_messaage = jobobject.getString("message");
                                            }
                                        }
                                    }
                                }


                            }

                            // The outer cust_id picks the path. optInt gives 0 when the key is
                            // missing, so such a record is looked up as id 0.
                            if (db.CheckIdAvailableinCustomer(JOBOBJECT.optInt("cust_id"))) {

                                // In the update path the special discount is read from the outer
                                // record, while the insert path reads it from cust_info. Text such
                                // as "12.5" becomes 12.5f. Empty or missing text keeps 0. A JSON
                                // null arrives from optString as the text "null", and
                                // Float.parseFloat rejects it with an unchecked
                                // NumberFormatException that the caller's JSONException handling
                                // does not catch.
                                float special_disc = 0;
                                if (JOBOBJECT.optString("cust_special_disc_per") != null && !JOBOBJECT.optString("cust_special_disc_per").isEmpty() && !JOBOBJECT.optString("cust_special_disc_per").equals("")){
                                    special_disc = Float.parseFloat(JOBOBJECT.optString("cust_special_disc_per"));
                                }

                                // The positional arguments must match the parameter order of
                                // updateCustomersByAPI_OW_New exactly; a shifted argument of the
                                // same type still compiles. add_dt and user_fname come from the
                                // outer record and everything else from cust_info. optInt and
                                // optString give 0 and "" for absent keys, so a missing field is
                                // written as that default. The two empty strings, "1", false and
                                // "" are passed unchanged for every customer. A result of -1 skips
                                // every child write below.
                                int int_custupdated = db.updateCustomersByAPI_OW_New(custinfoobj.optInt("cust_id"), custinfoobj.optString("cust_name"), getProfileImages(custinfoobj.optJSONArray("cust_pic_lst")), custinfoobj.optInt("org_id"),
                                        custinfoobj.optString("org_name"), custinfoobj.optInt("cust_type_id"),
                                        custinfoobj.optString("cust_type_name"), custinfoobj.optInt("route_id"),
                                        custinfoobj.optString("route_name"), custinfoobj.optInt("cust_status"), custinfoobj.optString("status_name"),
                                        JOBOBJECT.optString("add_dt"), JOBOBJECT.optString("user_fname"), custinfoobj.optString("cust_latitude"), custinfoobj.optString("cust_longitude"),
                                        custinfoobj.optString("cust_cont_name"), custinfoobj.optString("cust_cont_number"), custinfoobj.optString("cust_cont_email"),
                                        custinfoobj.optString("cust_alt_cont_name"), custinfoobj.optString("cust_alt_cont_number"), custinfoobj.optString("cust_alt_cont_email"),
                                        "", "", custinfoobj.optString("cust_normal_address"),custinfoobj.optString("cust_land_address"), custinfoobj.optString("cust_state_address"),
                                        custinfoobj.optString("cust_city_address"), custinfoobj.optString("cust_pincode_address"), custinfoobj.optString("cust_drug_lic_no"),
                                        custinfoobj.optString("cust_tin_no"), custinfoobj.optString("cust_estab_no"), custinfoobj.optString("cust_vat_no"),
                                        custinfoobj.optString("cust_remarks"),  "1",
                                        custinfoobj.optString("cust_special_disc_applicable"), special_disc, custinfoobj.optString("cust_user_name"),custinfoobj.optString("cust_user_number"),
                                        custinfoobj.optString("cust_user_email"), custinfoobj.optInt("hidden"), custinfoobj.optInt("visit_count"), custinfoobj.optInt("total_order_count"),
                                        custinfoobj.optInt("total_price"), custinfoobj.optInt("order_count"), custinfoobj.optInt("daily_visit_count"), custinfoobj.optInt("daily_order_count"),
                                        custinfoobj.optInt("daily_total_price"), custinfoobj.optInt("weekly_visit_count"), custinfoobj.optInt("weekly_order_count"),
                                        custinfoobj.optInt("weekly_total_price"), custinfoobj.optInt("monthly_visit_count"), custinfoobj.optInt("monthly_order_count"),
                                        custinfoobj.optInt("monthly_total_price"), custinfoobj.optInt("yearly_visit_count"), custinfoobj.optInt("yearly_order_count"),
                                        custinfoobj.optInt("yearly_total_price"), false, "",is_pass_credit_limits,after_day,is_account_blacklists,message,blaclist_messaage,
                                        credit_limit,is_blacklisted,is_apply_credit_limit,
                                        custinfoobj.optString("closing_percentage"),custinfoobj.optString("number_of_vehicle"),custinfoobj.optString("stage"));

                                // mapping_data is checked with has() and then read with
                                // getJSONArray, so a value that is present but not an array
                                // throws. An empty array still reaches the delete, which leaves
                                // the customer with no supplier mappings.
                                if (int_custupdated != -1 && JOBOBJECT.has("mapping_data")) {
                                    List<Cust_Supplier_Mapping_Model> mapping_models = new ArrayList<>();
                                    mapping_models = Arrays.asList(gson.fromJson(JOBOBJECT.getJSONArray("mapping_data").toString(), Cust_Supplier_Mapping_Model[].class));

                                    if (mapping_models != null) {
                                        // Deleting before adding replaces the customer's mapping
                                        // set instead of merging into it; in the reverse order the
                                        // delete would also remove the rows just added.
                                        db.deleteAssignSupplierMapping(JOBOBJECT.optInt("cust_id"));
                                        db.addSupplierMapping(mapping_models, JOBOBJECT.optInt("cust_id"));
                                    }
                                }

                                if (int_custupdated != -1) {
                                    // supplst is required here: getJSONArray throws when it is
                                    // missing, after the customer row has already been updated. It
                                    // is read before the delete, so a missing key never clears the
                                    // existing assignments.
                                    JSONArray suplstArray = custinfoobj.getJSONArray("supplst");
                                    // The delete-then-add pattern makes the stored supplier list
                                    // match the server's list exactly. An empty supplst array
                                    // clears all of the customer's supplier assignments.
                                    db.deleteAssignSupplierCustomer(JOBOBJECT.optInt("cust_id"));
                                    for (int j = 0; j < suplstArray.length(); j++) {
                                        JSONObject suplstObj = suplstArray.getJSONObject(j);
                                        db.addAssignSupplierListCustomer(suplstObj.optInt("sup_id"), suplstObj.optString("sup_name"),
                                                suplstObj.optString("sup_normal_address"), suplstObj.optString("sup_land_address"),
                                                suplstObj.optString("sup_state_address"), suplstObj.optString("sup_city_address"),
                                                suplstObj.optString("sup_pincode_address"), JOBOBJECT.optInt("cust_id"));
                                    }


                                }
                                if (int_custupdated != -1) {
                                    // assignsalesmanlst is required in the same way as supplst and
                                    // is read before the delete below, so a missing key throws
                                    // before any assignments are removed.
                                    JSONArray assignsalesmanlstArray = custinfoobj.getJSONArray("assignsalesmanlst");

//                                  Delete Assign Salesman Customer...............
                                    db.deleteAssignSalesmanCustomer(JOBOBJECT.optInt("cust_id"));
                                    for (int j = 0; j < assignsalesmanlstArray.length(); j++) {
                                        JSONObject assignsalesmanlstObj = assignsalesmanlstArray.getJSONObject(j);
                                        db.addAssignSalesmanListCustomer(assignsalesmanlstObj.optInt("user_id"), assignsalesmanlstObj.optString("user_fname"),
                                                assignsalesmanlstObj.optString("user_profile_pic"), assignsalesmanlstObj.optInt("route_count"),
                                                assignsalesmanlstObj.optInt("customer_count"), JOBOBJECT.optInt("cust_id"));
                                    }
                                }


                                if (int_custupdated != -1) {
                                    // last_ord_sup_assign_details is optional here. Each entry is
                                    // applied in order with the same customer id from cust_info,
                                    // so the calls run against one customer and differ only in
                                    // supplier id and name.
                                    JSONArray last_ord_sup_assign_details = JOBOBJECT.optJSONArray("last_ord_sup_assign_details");
                                    if (last_ord_sup_assign_details != null && last_ord_sup_assign_details.length() > 0) {
                                        for (int j = 0; j < last_ord_sup_assign_details.length(); j++) {
                                            JSONObject last_ord_sup_assign_details_JSONObject = last_ord_sup_assign_details.getJSONObject(j);
                                            db.updateCustomerLastOrderSupplier(custinfoobj.optInt("cust_id"),
                                                    last_ord_sup_assign_details_JSONObject.optInt("sup_id"),
                                                    last_ord_sup_assign_details_JSONObject.optString("sup_name"));
                                        }
                                    }
                                }

                            } else {
                                // In the insert path the discount comes from cust_info rather than
                                // the outer record. The same parsing rules and the same
                                // NumberFormatException on non-numeric text apply.
                                float special_disc = 0;
                                if (custinfoobj.optString("cust_special_disc_per") != null && !custinfoobj.optString("cust_special_disc_per").isEmpty() && !custinfoobj.optString("cust_special_disc_per").equals("")){
                                    special_disc = Float.parseFloat(custinfoobj.optString("cust_special_disc_per"));
                                }
                                // Same argument layout as the update call above, so any change to
                                // one call must be made in the other as well to keep new and
                                // existing customers stored alike.
                                int int_custinsert = db.addCustomersByAPI_ow_new(custinfoobj.optInt("cust_id"), custinfoobj.optString("cust_name"), getProfileImages(custinfoobj.optJSONArray("cust_pic_lst")), custinfoobj.optInt("org_id"),
                                        custinfoobj.optString("org_name"), custinfoobj.optInt("cust_type_id"),
                                        custinfoobj.optString("cust_type_name"), custinfoobj.optInt("route_id"),
                                        custinfoobj.optString("route_name"), custinfoobj.optInt("cust_status"), custinfoobj.optString("status_name"),
                                        JOBOBJECT.optString("add_dt"), JOBOBJECT.optString("user_fname"), custinfoobj.optString("cust_latitude"), custinfoobj.optString("cust_longitude"),
                                        custinfoobj.optString("cust_cont_name"), custinfoobj.optString("cust_cont_number"), custinfoobj.optString("cust_cont_email"),
                                        custinfoobj.optString("cust_alt_cont_name"), custinfoobj.optString("cust_alt_cont_number"), custinfoobj.optString("cust_alt_cont_email"),
                                        "", "", custinfoobj.optString("cust_normal_address"),custinfoobj.optString("cust_land_address"), custinfoobj.optString("cust_state_address"),
                                        custinfoobj.optString("cust_city_address"), custinfoobj.optString("cust_pincode_address"), custinfoobj.optString("cust_drug_lic_no"),
                                        custinfoobj.optString("cust_tin_no"), custinfoobj.optString("cust_estab_no"), custinfoobj.optString("cust_vat_no"),
                                        custinfoobj.optString("cust_remarks"), "1",
                                        custinfoobj.optString("cust_special_disc_applicable"), special_disc, custinfoobj.optString("cust_user_name"),custinfoobj.optString("cust_user_number"),
                                        custinfoobj.optString("cust_user_email"), custinfoobj.optInt("hidden"), custinfoobj.optInt("visit_count"), custinfoobj.optInt("total_order_count"),
                                        custinfoobj.optInt("total_price"), custinfoobj.optInt("order_count"), custinfoobj.optInt("daily_visit_count"), custinfoobj.optInt("daily_order_count"),
                                        custinfoobj.optInt("daily_total_price"), custinfoobj.optInt("weekly_visit_count"), custinfoobj.optInt("weekly_order_count"),
                                        custinfoobj.optInt("weekly_total_price"), custinfoobj.optInt("monthly_visit_count"), custinfoobj.optInt("monthly_order_count"),
                                        custinfoobj.optInt("monthly_total_price"), custinfoobj.optInt("yearly_visit_count"), custinfoobj.optInt("yearly_order_count"),
                                        custinfoobj.optInt("yearly_total_price"), false, "",is_pass_credit_limits,after_day,is_account_blacklists,message,blaclist_messaage,
                                        credit_limit,is_blacklisted,is_apply_credit_limit,
                                        custinfoobj.optString("closing_percentage"),custinfoobj.optString("number_of_vehicle"),custinfoobj.optString("stage"));

                                // No delete comes before these adds on the insert path. supplst is
                                // still required: a missing key throws after the customer row has
                                // been inserted.
                                if (int_custinsert != -1) {
                                    JSONArray suplstArray = custinfoobj.getJSONArray("supplst");
                                    for (int j = 0; j < suplstArray.length(); j++) {
                                        JSONObject suplstObj = suplstArray.getJSONObject(j);
                                        db.addAssignSupplierListCustomer(suplstObj.optInt("sup_id"), suplstObj.optString("sup_name"),
                                                suplstObj.optString("sup_normal_address"), suplstObj.optString("sup_land_address"),
                                                suplstObj.optString("sup_state_address"), suplstObj.optString("sup_city_address"),
                                                suplstObj.optString("sup_pincode_address"), JOBOBJECT.optInt("cust_id"));
                                    }
                                }
                                // On the insert path the mappings are written after the supplier
                                // list; on the update path they are written before it.
                                // Delete-then-add still runs here, so an empty mapping_data array
                                // leaves no mappings.
                                if (int_custinsert != -1 && JOBOBJECT.has("mapping_data")) {
                                    List<Cust_Supplier_Mapping_Model> mapping_models = new ArrayList<>();
                                    mapping_models = Arrays.asList(gson.fromJson(JOBOBJECT.getJSONArray("mapping_data").toString(), Cust_Supplier_Mapping_Model[].class));

                                    if (mapping_models != null) {
                                        db.deleteAssignSupplierMapping(JOBOBJECT.optInt("cust_id"));
                                        db.addSupplierMapping(mapping_models, JOBOBJECT.optInt("cust_id"));
                                    }
                                }


                                // Salesman assignments are appended without a prior delete.
                                // assignsalesmanlst must be present, or getJSONArray throws after
                                // the insert.
                                if (int_custinsert != -1) {
                                    JSONArray assignsalesmanlstArray = custinfoobj.getJSONArray("assignsalesmanlst");
                                    for (int j = 0; j < assignsalesmanlstArray.length(); j++) {
                                        JSONObject assignsalesmanlstObj = assignsalesmanlstArray.getJSONObject(j);
                                        db.addAssignSalesmanListCustomer(assignsalesmanlstObj.optInt("user_id"), assignsalesmanlstObj.optString("user_fname"),
                                                assignsalesmanlstObj.optString("user_profile_pic"), assignsalesmanlstObj.optInt("route_count"),
                                                assignsalesmanlstObj.optInt("customer_count"), JOBOBJECT.optInt("cust_id"));
                                    }
                                }

                                // Handled exactly as on the update path: optional array, each
                                // entry applied in order against the cust_info customer id.
                                if (int_custinsert != -1) {
                                    JSONArray last_ord_sup_assign_details = JOBOBJECT.optJSONArray("last_ord_sup_assign_details");
                                    if (last_ord_sup_assign_details != null && last_ord_sup_assign_details.length() > 0) {
                                        for (int j = 0; j < last_ord_sup_assign_details.length(); j++) {
                                            JSONObject last_ord_sup_assign_details_JSONObject = last_ord_sup_assign_details.getJSONObject(j);
                                            db.updateCustomerLastOrderSupplier(custinfoobj.optInt("cust_id"),
                                                    last_ord_sup_assign_details_JSONObject.optInt("sup_id"),
                                                    last_ord_sup_assign_details_JSONObject.optString("sup_name"));
                                        }
                                    }
                                }
                            }

                            // This outstanding-balance snapshot is stored for both paths and even
                            // when the customer write returned -1. Both credit_limit and
                            // latest_outcome_update_details must be JSONObjects; any other type,
                            // including JSON null, skips the write. The snapshot is deserialized
                            // with the caller's gson.
                            if (JOBOBJECT.has("credit_limit") && JOBOBJECT.get("credit_limit") instanceof JSONObject && JOBOBJECT.getJSONObject("credit_limit") != null  && JOBOBJECT.getJSONObject("credit_limit").has("latest_outcome_update_details") && JOBOBJECT.getJSONObject("credit_limit").get("latest_outcome_update_details") instanceof JSONObject  && JOBOBJECT.getJSONObject("credit_limit").getJSONObject("latest_outcome_update_details") != null){
                                OutStanding_Credit_limit outstanding_credit_limit = gson.fromJson(JOBOBJECT.getJSONObject("credit_limit").getJSONObject("latest_outcome_update_details").toString(), OutStanding_Credit_limit.class);
                                if (outstanding_credit_limit != null) {
                                    db.add_OW_OutStanding(outstanding_credit_limit);
                                }
                            }

                            // individual_account mappings are also written whatever the customer
                            // write returned. A value that is not a JSONArray is skipped, and an
                            // empty array is filtered out by the size check below.
                            if (JOBOBJECT.has("individual_account") && JOBOBJECT.get("individual_account") instanceof JSONArray) {
                                List<Model_OW_Cust_Sup_Mapping> mapingLsit = new ArrayList<>();
                                mapingLsit = Arrays.asList(gson.fromJson(JOBOBJECT.getJSONArray("individual_account").toString(), Model_OW_Cust_Sup_Mapping[].class));

                                if (mapingLsit != null && mapingLsit.size()>0) {
                                    db.add_OWProduct_PriceList_Cust_sup_mapping(mapingLsit);
                                }

                            }
                        }
                    }
    }

    /**
     * For each order in response.result the order is inserted with addOrders, with no existence
     * check, followed by its product lines, sub-dealers, tracker rows and history, and then an
     * "insert_order" broadcast. The current visit id, time and type from SharedPreferences are
     * stamped on every order in the batch. A null message does nothing. A JSONException is caught
     * and ends the loop, keeping orders already written, while a NumberFormatException from the
     * price parsing is not caught and reaches the caller.
     */
    public static void addOrderfun(String message, SharedPreferences sharedPreferences, DatabaseHandler db, Context context) {
        if (message != null) {
            try {
                String in_time = "";
                String id = "";
                String type = "";
                // The visit values default to empty strings when no visit has been recorded, and
                // the same three values are used for every order in this message.
                if (sharedPreferences.getString("Visit_in_id", "") != null && sharedPreferences.getString("Visit_in_Time", "") != null) {
                    id = sharedPreferences.getString("Visit_in_id", "");
                    in_time = sharedPreferences.getString("Visit_in_Time", "");
                    type = sharedPreferences.getString("Visit_in_Type", "");
                }
                // The date pattern means month/day/two-digit year with 12-hour time and an AM/PM
                // marker. It applies only to Date fields that Gson fills in the models
                // deserialized below; the order row itself is written from raw strings.
                GsonBuilder gsonBuilder1 = new GsonBuilder();
                gsonBuilder1.setDateFormat("M/d/yy hh:mm a");
                Gson gson = gsonBuilder1.create();

                JSONObject response = new JSONObject(message);
                // getBoolean throws when success is missing or is not a boolean or "true"/"false"
                // text. The handler below catches that and nothing is written.
                boolean success = response.getBoolean("success");
                if (success) {


                    JSONObject jsObj = response.getJSONObject("response");
                    JSONArray responseValue = jsObj.getJSONArray("result");
                    Log.d("timer", "Response:" + responseValue.toString());

                    for (int i = 0; i < responseValue.length(); ++i) {
                        JSONObject order_JSONObject = responseValue.getJSONObject(i);
                        String orderType;
                        // cust_id decides the order type: 0 stores the order as "supplier", any
                        // other value as "customer". getInt throws when the key is missing, which
                        // ends the batch.
                        if (order_JSONObject.getInt("cust_id") != 0) {
                            orderType = "customer";
                        } else {
                            orderType = "supplier";
                        }
                        // These three getString calls need the keys to exist even when their
                        // values are empty, because a missing key throws before the discount
                        // branches below run.
                        String discountType = order_JSONObject.getString("discount_type");
                        String custSupDiscountType = order_JSONObject.getString("cust_sup_discount_type");
                        String schemeDiscountType = order_JSONObject.getString("scheme_discount_type");
                        // A "%" type (compared ignoring case) takes the percentage field, any
                        // other non-empty type takes the value field, and an empty type leaves "".
                        // For example, type "%" with discount_pecentage "10" gives discountValue
                        // "10". The key spelling discount_pecentage must match the server exactly.
                        String discountValue = "";
                        if (order_JSONObject.optString("discount_type") != null && !order_JSONObject.optString("discount_type").isEmpty() && !order_JSONObject.optString("discount_type").equalsIgnoreCase("")) {
                            if (order_JSONObject.optString("discount_type").equalsIgnoreCase("%")) {
                                discountValue = order_JSONObject.getString("discount_pecentage");
                            } else {
                                discountValue = order_JSONObject.getString("discount_value");
                            }
                        }
                        // Same rule for the customer/supplier discount: "%" reads
                        // cust_sup_discount_percentage, any other non-empty type reads
                        // cust_sup_discount_value, and the chosen key must exist or getString
                        // throws.
                        String custSupDiscountValue = "";
                        if (order_JSONObject.optString("cust_sup_discount_type") != null && !order_JSONObject.optString("cust_sup_discount_type").isEmpty() && !order_JSONObject.optString("cust_sup_discount_type").equalsIgnoreCase("")) {
                            if (order_JSONObject.optString("cust_sup_discount_type").equalsIgnoreCase("%")) {
                                custSupDiscountValue = order_JSONObject.getString("cust_sup_discount_percentage");
                            } else {
                                custSupDiscountValue = order_JSONObject.getString("cust_sup_discount_value");
                            }
                        }
                        // Same rule for the scheme discount. Note that the type and value are
                        // passed to addOrders as separate arguments, so both have to stay in the
                        // order the method expects.
                        String schemeDiscountValue = "";
                        if (order_JSONObject.optString("scheme_discount_type") != null && !order_JSONObject.optString("scheme_discount_type").isEmpty() && !order_JSONObject.optString("scheme_discount_type").equalsIgnoreCase("")) {
                            if (order_JSONObject.optString("scheme_discount_type").equalsIgnoreCase("%")) {
                                schemeDiscountValue = order_JSONObject.getString("scheme_discount_percentage");
                            } else {
                                schemeDiscountValue = order_JSONObject.getString("scheme_discount_value");
                            }
                        }

                        // total_price arrives as text: "1250.50" becomes 1250.5f. Large amounts
                        // lose digits in float precision. Non-numeric text throws
                        // NumberFormatException, which the JSONException handler does not catch.
                        float totalPrice = Float.parseFloat(order_JSONObject.getString("total_price"));
                        // getX calls mark required fields and optX calls optional ones, which
                        // default to 0 or "". A missing required key such as seller_name throws
                        // and ends the batch at this order. The null String, false and orderType
                        // are fixed by this method. add_dt is passed twice, once required and once
                        // through optString.
                        int orderResult = db.addOrders(order_JSONObject.getInt("ord_id"), order_JSONObject.optInt("comp_ord_id"), order_JSONObject.getString("cust_name"), order_JSONObject.getString("sup_name"), order_JSONObject.optString("status"), order_JSONObject.getString("add_dt"), order_JSONObject.getString("user_fname"), order_JSONObject.getInt("user_id"), order_JSONObject.getInt("cust_id"), order_JSONObject.getInt("sup_id"), order_JSONObject.getInt("seller_account_id"), order_JSONObject.getString("seller_name"), orderType, totalPrice, order_JSONObject.getInt("org_id"), order_JSONObject.getInt("add_by"), order_JSONObject.getString("add_by_name"), order_JSONObject.getInt("mdf_by"), order_JSONObject.getString("mdf_by_name"), order_JSONObject.getString("status_name"), order_JSONObject.getString("latitude"), order_JSONObject.getString("longitude"), order_JSONObject.getString("comments"), order_JSONObject.optString("other_comments"), order_JSONObject.getString("delivery_address"), order_JSONObject.optString("before_discount_amount"), order_JSONObject.getString("mdf_dt"), order_JSONObject.optInt("cust_type_id"), order_JSONObject.optInt("sup_type_id"), order_JSONObject.optInt("total_placed_qty"), order_JSONObject.getInt("total_qty"), false, order_JSONObject.optString("after_discount_amount"), order_JSONObject.optString("cust_sup_discount_percentage"), order_JSONObject.optString("discount_pecentage"), order_JSONObject.optString("handling_charge"), id, in_time, type, order_JSONObject.optString("add_dt"), (String) null, discountType, schemeDiscountType, schemeDiscountValue, custSupDiscountType, custSupDiscountValue, discountValue, order_JSONObject.optString("terms_conditions"), order_JSONObject.optInt("pricelist_id"), order_JSONObject.optString("transportation_by"),order_JSONObject.optString("handling_charge_type"), order_JSONObject.optInt("buyer_account_id"), order_JSONObject.optInt("buyer_type_id"),order_JSONObject.optString("buyer_name"),
                                order_JSONObject.optString("expected_delivery_date"));
                        // Product lines, sub-dealers, tracker rows and history are all skipped
                        // when addOrders returns -1, but the broadcast below is still sent.
                        if (orderResult != -1) {
                            JSONArray productsArray = order_JSONObject.getJSONArray("products");

                            for (int j = 0; j < productsArray.length(); ++j) {
                                JSONObject products = productsArray.getJSONObject(j);
                                // casesPerUnit stays 1 unless cases_per_unit is present, is not
                                // the literal text "null", is not empty and parses to a non-zero
                                // int. For example "12" gives 12, while 0, "" or non-numeric text
                                // such as "abc" (optInt gives 0) all keep 1, so a zero is never
                                // stored.
                                int casesPerUnit = 1;
                                if (!products.optString("cases_per_unit").equals("null") && !products.optString("cases_per_unit").isEmpty() && products.optInt("cases_per_unit") != 0) {
                                    casesPerUnit = products.optInt("cases_per_unit");
                                }

                                // prod_name, prod_image, qty, prod_price, supplied_qty and
                                // pending_qty are required here, and prod_price is parsed with
                                // Float.parseFloat. The MRP text slot is filled from "mrp",
                                // whereas addOrderListfub fills the same slot from "prod_mrp". The
                                // order's mdf_dt and add_dt are copied onto every line.
                                db.addOrderDetails(products.optInt("prod_id"), products.optString("sku"), products.getString("prod_name"), products.getString("prod_image"), products.getInt("qty"), products.optInt("prod_min_qty"), Float.parseFloat(products.getString("prod_price")), order_JSONObject.getInt("ord_id"), products.getInt("supplied_qty"), products.getInt("pending_qty"), products.optString("uom_qty"), products.optString("uom_name"), products.optString("prod_gst"), casesPerUnit, products.optInt("cases_qty"), products.optInt("unit"), products.optString("cgst"), products.optString("sgst"), products.optString("mrp"), products.optString("gst_type"), products.optString("product_igstprice"), products.optString("product_cgstprice"), products.optString("product_sgstprice"), products.optString("discounted_amount"),products.optInt("product_variant_id"), products.optInt("product_id"),products.optString("variant_attributes"),
                                        products.optInt("ord_metadata_id"),products.optDouble("prod_mrp"),products.optDouble("saved_in_percentage"),products.optDouble("saved_in_amount"),products.optString("weight"),products.optString("free_qty"), products.optString("free_cases"), products.optString("free_units"), products.optString("free_product_name"), order_JSONObject.getString("mdf_dt"), order_JSONObject.optString("add_dt"));
                            }
                        }

                        if (orderResult != -1) {
                            // Sub-dealer rows are stored only when sub_dealer_details is a
                            // non-empty JSONArray. They are deserialized with the date-formatted
                            // gson built above.
                            if (order_JSONObject.has("sub_dealer_details") && order_JSONObject.get("sub_dealer_details") instanceof JSONArray && order_JSONObject.getJSONArray("sub_dealer_details") != null && order_JSONObject.getJSONArray("sub_dealer_details").length() > 0) {
                                List<SubDealerModel> mapingLsit = new ArrayList<>(order_JSONObject.getJSONArray("sub_dealer_details").length());
                                mapingLsit = Arrays.asList(gson.fromJson(order_JSONObject.getJSONArray("sub_dealer_details").toString(), SubDealerModel[].class));

                                if (mapingLsit != null && mapingLsit.size()>0) {
                                    db.addOrderSubDealerDetails(mapingLsit);
                                }
                            }

                            // Unlike sub-dealers, an empty track_orders array is still
                            // deserialized and passed to addOrderTracker, so that method receives
                            // an empty list.
                            if (order_JSONObject.has("track_orders") && order_JSONObject.get("track_orders") instanceof JSONArray && order_JSONObject.getJSONArray("track_orders") != null) {
                                List<OrderTracker_Model> mapingLsit = new ArrayList<>(order_JSONObject.getJSONArray("track_orders").length());
                                mapingLsit = Arrays.asList(gson.fromJson(order_JSONObject.getJSONArray("track_orders").toString(), OrderTracker_Model[].class));

                                db.addOrderTracker(mapingLsit);
                            }
                        }

                        if (orderResult != -1) {
                            // order_history is required for every successfully inserted order.
                            // getJSONArray throws when it is missing, after the products are
                            // already stored. The array is saved as raw JSON text through
                            // updateHistory.
                            JSONArray orderHistory = order_JSONObject.getJSONArray("order_history");
                            db.updateHistory(order_JSONObject.getInt("ord_id"), orderHistory.toString());
                        }

                        // The broadcast is sent inside the loop, so receivers of "insert_order"
                        // are notified once per order, including orders whose insert returned -1.
                        Intent intent = new Intent("insert_order");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                }

            } catch (JSONException e) {
                // Orders handled before the failing record remain in the database. Orders after it
                // are not processed, and no broadcast is sent for them.
                e.printStackTrace();
            }
        }
    }
    /**
     * Stores order-based settings and their rights from response.order_settings. Always returns 0,
     * so the return value tells nothing about what was stored. There is no null check on message,
     * and a missing or non-boolean "status" throws JSONException to the caller before anything is
     * written.
     */
    public static int addOrderSetting(String message, SharedPreferences sharedPreferences, DatabaseHandler db, Context context) throws JSONException {
        GsonBuilder gsonBuilder1 = new GsonBuilder();
        gsonBuilder1.setDateFormat("M/d/yy hh:mm a");
        Gson gson = gsonBuilder1.create();
            JSONObject response = new JSONObject(message);
            boolean status = response.getBoolean("status");
            if (status) {

                // getJSONObject throws if order_settings exists but is not an object, and
                // getJSONArray throws if ow_order_based_settings is not an array. An empty array
                // means addOrderBasedSetting is not called at all.
                if (response.has("order_settings") && response.getJSONObject("order_settings").has("ow_order_based_settings")) {

                    List<OrderBasedSetting_Model> mapingLsit = new ArrayList<>();
                    mapingLsit = Arrays.asList(gson.fromJson(response.getJSONObject("order_settings").getJSONArray("ow_order_based_settings").toString(), OrderBasedSetting_Model[].class));

                    if (mapingLsit != null && mapingLsit.size()>0) {
                        db.addOrderBasedSetting(mapingLsit);
                    }
                }
                // The rights list is checked separately, so it is stored even when
                // ow_order_based_settings is absent. The same empty-list rule applies.
                if (response.has("order_settings") && response.getJSONObject("order_settings").has("ow_order_based_settings_rights")) {

                    List<OrderBasedSetting_Rights_Model> mapingLsit = new ArrayList<>();
                    mapingLsit = Arrays.asList(gson.fromJson(response.getJSONObject("order_settings").getJSONArray("ow_order_based_settings_rights").toString(), OrderBasedSetting_Rights_Model[].class));

                    if (mapingLsit != null && mapingLsit.size()>0) {
                        db.addOrderBasedSetting_Right(mapingLsit);
                    }
                }
            }

        return 0;
    }
    /**
     * Returns the server's totalRow, which is read before status is checked, so a response with
     * status false still returns that count and stores nothing. A null message returns 0. A
     * missing totalRow or status throws JSONException to the caller.
     */
    public static int addNotificationData(String message, SharedPreferences sharedPreferences, DatabaseHandler db, Context context) throws JSONException {
        int totalRow = 0;
        if (message != null) {
            GsonBuilder gsonBuilder1 = new GsonBuilder();
            gsonBuilder1.setDateFormat("M/d/yy hh:mm a");
            Gson gson = gsonBuilder1.create();

            JSONObject response = new JSONObject(message);
            boolean status = response.getBoolean("status");
            totalRow = response.getInt("totalRow");
            if (status) {

                // "result" must exist whenever status is true. An empty array skips
                // addNotification. Each element is deserialized with the date pattern above into a
                // Notification_Model.
                if (response.getJSONArray("result").length() > 0) {

                        List<Notification_Model> mapingLsit = new ArrayList<>(response.getJSONArray("result").length());
                        mapingLsit = Arrays.asList(gson.fromJson(response.getJSONArray("result").toString(), Notification_Model[].class));

                        db.addNotification(mapingLsit);

                }
            }

        }
        return totalRow;
    }

    /**
     * Upserts a page of orders keyed by ord_id and returns the number of records in the page, not
     * the number written. For example, 25 results return 25 even if some writes returned -1. It
     * returns 0 for a null message or success false. JSONExceptions go to the caller, and records
     * written before the failure stay stored.
     */
    public static int addOrderListfub(String message, SharedPreferences sharedPreferences, DatabaseHandler db, Context context) throws JSONException {
        if (message != null) {
            GsonBuilder gsonBuilder1 = new GsonBuilder();
            gsonBuilder1.setDateFormat("M/d/yy hh:mm a");
            Gson gson = gsonBuilder1.create();

            JSONObject response = new JSONObject(message);
            boolean success = response.getBoolean("success");
            if (success) {


                JSONObject jsObj = response.getJSONObject("response");
                JSONArray responseValue = jsObj.getJSONArray("result");
                int totalRows = responseValue.length();
                Log.d("timer", "Response:" + responseValue.toString());
                // mdf_dt_time is read before the loop, so a response without it fails before any
                // order is written.
                String mdf_dt_time = response.getString("mdf_dt_time");

                for (int i = 0; i < responseValue.length(); ++i) {
                    JSONObject responseObject = responseValue.getJSONObject(i);
                    // Only ord_info[0] supplies the order row and its product lines; an empty
                    // ord_info throws. The history, sub-dealer and tracker blocks below, however,
                    // walk every element of ord_info.
                    JSONArray custinfoArray = responseObject.getJSONArray("ord_info");
                    JSONObject custinfoobj = custinfoArray.getJSONObject(0);

                    // The existence check uses ord_id from ord_info[0]. Existing orders are
                    // updated and have their product lines replaced; new ones are inserted with
                    // the current visit stamp.
                    if (db.CheckIdAvailableOrder(custinfoobj.getInt("ord_id"))) {

                        // The discount type and value selection matches addOrderfun: "%" picks the
                        // percentage field, any other non-empty type picks the value field, and an
                        // empty type gives "".
                        String discountType = custinfoobj.getString("discount_type");
                        String custSupDiscountType = custinfoobj.getString("cust_sup_discount_type");
                        String schemeDiscountType = custinfoobj.getString("scheme_discount_type");
                        String discountValue = "";
                        if (custinfoobj.optString("discount_type") != null && !custinfoobj.optString("discount_type").isEmpty() && !custinfoobj.optString("discount_type").equalsIgnoreCase("")) {
                            if (custinfoobj.optString("discount_type").equalsIgnoreCase("%")) {
                                discountValue = custinfoobj.getString("discount_pecentage");
                            } else {
                                discountValue = custinfoobj.getString("discount_value");
                            }
                        }
                        String custSupDiscountValue = "";
                        if (custinfoobj.optString("cust_sup_discount_type") != null && !custinfoobj.optString("cust_sup_discount_type").isEmpty() && !custinfoobj.optString("cust_sup_discount_type").equalsIgnoreCase("")) {
                            if (custinfoobj.optString("cust_sup_discount_type").equalsIgnoreCase("%")) {
                                custSupDiscountValue = custinfoobj.getString("cust_sup_discount_percentage");
                            } else {
                                custSupDiscountValue = custinfoobj.getString("cust_sup_discount_value");
                            }
                        }
                        String schemeDiscountValue = "";
                        if (custinfoobj.optString("scheme_discount_type") != null && !custinfoobj.optString("scheme_discount_type").isEmpty() && !custinfoobj.optString("scheme_discount_type").equalsIgnoreCase("")) {
                            if (custinfoobj.optString("scheme_discount_type").equalsIgnoreCase("%")) {
                                schemeDiscountValue = custinfoobj.getString("scheme_discount_percentage");
                            } else {
                                schemeDiscountValue = custinfoobj.getString("scheme_discount_value");
                            }
                        }
                        // Same float parsing as in addOrderfun; non-numeric total_price throws
                        // NumberFormatException, which the caller receives.
                        float totalPrice = Float.parseFloat(custinfoobj.getString("total_price"));
                        // On update, status is passed as optInt, while the insert call below
                        // passes optString. The order type is always "account" here. No visit id,
                        // time or type is passed to updateOW_Orders. transportation_by and
                        // handling_charge_type are read only on the insert path.
                        int orderResult = db.updateOW_Orders(custinfoobj.getInt("ord_id"), custinfoobj.optInt("comp_ord_id"), custinfoobj.getString("cust_name"), custinfoobj.getString("sup_name"), custinfoobj.optInt("status"), custinfoobj.getString("add_dt"), custinfoobj.getString("user_fname"), custinfoobj.getInt("user_id"), custinfoobj.optInt("cust_id"), custinfoobj.optInt("sup_id"), custinfoobj.getInt("seller_account_id"), custinfoobj.getString("seller_name"), "account", totalPrice, custinfoobj.getInt("org_id"), custinfoobj.getInt("add_by"), custinfoobj.getString("add_by_name"), custinfoobj.getInt("mdf_by"), custinfoobj.getString("mdf_by_name"), custinfoobj.getString("status_name"), custinfoobj.getString("latitude"), custinfoobj.getString("longitude"), custinfoobj.getString("comments"), custinfoobj.optString("other_comments"), custinfoobj.getString("delivery_address"), custinfoobj.optString("before_discount_amount"), custinfoobj.getString("mdf_dt"), custinfoobj.optInt("cust_type_id"), custinfoobj.optInt("sup_type_id"), custinfoobj.optInt("total_placed_qty"), custinfoobj.getInt("total_qty"), false, custinfoobj.optString("after_discount_amount"), custinfoobj.optString("cust_sup_discount_percentage"), custinfoobj.optString("discount_pecentage"), custinfoobj.optString("handling_charge"), discountType, schemeDiscountType, schemeDiscountValue, custSupDiscountType, custSupDiscountValue, discountValue, "", custinfoobj.optString("terms_conditions"), "",
                                custinfoobj.optInt("pricelist_id"),custinfoobj.optDouble("total_amount_saved"),custinfoobj.optDouble("order_weight"),
                                custinfoobj.optInt("buyer_account_id"),custinfoobj.optInt("buyer_type_id"),custinfoobj.optString("buyer_name"),
                                custinfoobj.optString("expected_delivery_date"));

                        if (orderResult != -1) {
                            // products is read before deleteOrderDetails, so a missing products
                            // key throws before the existing lines are removed.
                            JSONArray productsArray = custinfoobj.getJSONArray("products");
                            // The product lines are replaced, not merged. If the server dropped a
                            // product from the order, its old line disappears. Lines are deleted
                            // only when the update did not return -1.
                            db.deleteOrderDetails(custinfoobj.getInt("ord_id"));
                            for (int j = 0; j < productsArray.length(); ++j) {
                                JSONObject products = productsArray.getJSONObject(j);
                                int casesPerUnit = 1;
                                if (!products.optString("cases_per_unit").equals("null") && !products.optString("cases_per_unit").isEmpty() && products.optInt("cases_per_unit") != 0) {
                                    casesPerUnit = products.optInt("cases_per_unit");
                                }

                                // Every product field is read with optX here. A missing prod_price
                                // becomes "" and Float.parseFloat throws NumberFormatException.
                                // The MRP text slot is filled from "prod_mrp".
                                db.addOrderDetails(products.optInt("prod_id"), products.optString("sku"), products.optString("prod_name"), products.optString("prod_image"), products.optInt("qty"), products.optInt("prod_min_qty"), Float.parseFloat(products.optString("prod_price")), custinfoobj.optInt("ord_id"), products.optInt("supplied_qty"), products.optInt("pending_qty"), products.optString("uom_qty"), products.optString("uom_name"), products.optString("prod_gst"), casesPerUnit, products.optInt("cases_qty"), products.optInt("unit"), products.optString("cgst"), products.optString("sgst"), products.optString("prod_mrp"), products.optString("gst_type"), products.optString("product_igstprice"), products.optString("product_cgstprice"), products.optString("product_sgstprice"), products.optString("discounted_amount"),products.optInt("product_variant_id"),products.optInt("product_id"), products.optString("variant_attributes"), products.optInt("ord_metadata_id"),products.optDouble("prod_mrp"),products.optDouble("saved_in_percentage"),products.optDouble("saved_in_amount"),products.optString("weight"),products.optString("free_qty"), products.optString("free_cases"), products.optString("free_units"), products.optString("free_product_name"), custinfoobj.getString("mdf_dt"), custinfoobj.getString("add_dt"));
                            }

                        }

                        if (orderResult != -1) {
                            // ord_info is read again from the outer record so that each element's
                            // history, sub-dealers and tracker rows are stored.
                            JSONArray ordInfoArray = responseObject.getJSONArray("ord_info");
                            for (int j = 0; j < ordInfoArray.length(); j++) {
                                JSONArray orderhistory = ordInfoArray.getJSONObject(j).getJSONArray("order_history");
                                // Each element's history is written under the ord_id of
                                // ord_info[0], so with several elements every call targets the
                                // same order. order_history is required on every element.
                                db.updateHistory(custinfoobj.getInt("ord_id"), orderhistory.toString());

                                // Sub-dealer rows are stored for each ord_info element that has a
                                // non-empty JSONArray under sub_dealer_details.
                                if (ordInfoArray.getJSONObject(j).has("sub_dealer_details") && ordInfoArray.getJSONObject(j).get("sub_dealer_details") instanceof JSONArray && ordInfoArray.getJSONObject(j).getJSONArray("sub_dealer_details") != null && ordInfoArray.getJSONObject(j).getJSONArray("sub_dealer_details").length() > 0) {
                                    List<SubDealerModel> mapingLsit = new ArrayList<>(ordInfoArray.getJSONObject(j).getJSONArray("sub_dealer_details").length());
                                    mapingLsit = Arrays.asList(gson.fromJson(ordInfoArray.getJSONObject(j).getJSONArray("sub_dealer_details").toString(), SubDealerModel[].class));

                                    if (mapingLsit != null && mapingLsit.size()>0) {
                                        db.addOrderSubDealerDetails(mapingLsit);
                                    }
                                }

                                // Tracker rows follow the same rule as in addOrderfun: any
                                // JSONArray, even an empty one, is passed to addOrderTracker.
                                if (ordInfoArray.getJSONObject(j).has("track_orders") && ordInfoArray.getJSONObject(j).get("track_orders") instanceof JSONArray && ordInfoArray.getJSONObject(j).getJSONArray("track_orders") != null) {
                                    List<OrderTracker_Model> mapingLsit = new ArrayList<>(ordInfoArray.getJSONObject(j).getJSONArray("track_orders").length());
                                    mapingLsit = Arrays.asList(gson.fromJson(ordInfoArray.getJSONObject(j).getJSONArray("track_orders").toString(), OrderTracker_Model[].class));

                                    db.addOrderTracker(mapingLsit);
                                }
                            }
                        }

                    } else {
                        // The insert path repeats the same discount selection; any change to one
                        // branch must be made in the other as well to keep the two paths
                        // consistent.
                        String discountType = custinfoobj.getString("discount_type");
                        String custSupDiscountType = custinfoobj.getString("cust_sup_discount_type");
                        String schemeDiscountType = custinfoobj.getString("scheme_discount_type");
                        String discountValue = "";
                        if (custinfoobj.optString("discount_type") != null && !custinfoobj.optString("discount_type").isEmpty() && !custinfoobj.optString("discount_type").equalsIgnoreCase("")) {
                            if (custinfoobj.optString("discount_type").equalsIgnoreCase("%")) {
                                discountValue = custinfoobj.getString("discount_pecentage");
                            } else {
                                discountValue = custinfoobj.getString("discount_value");
                            }
                        }
                        String custSupDiscountValue = "";
                        if (custinfoobj.optString("cust_sup_discount_type") != null && !custinfoobj.optString("cust_sup_discount_type").isEmpty() && !custinfoobj.optString("cust_sup_discount_type").equalsIgnoreCase("")) {
                            if (custinfoobj.optString("cust_sup_discount_type").equalsIgnoreCase("%")) {
                                custSupDiscountValue = custinfoobj.getString("cust_sup_discount_percentage");
                            } else {
                                custSupDiscountValue = custinfoobj.getString("cust_sup_discount_value");
                            }
                        }
                        String schemeDiscountValue = "";
                        if (custinfoobj.optString("scheme_discount_type") != null && !custinfoobj.optString("scheme_discount_type").isEmpty() && !custinfoobj.optString("scheme_discount_type").equalsIgnoreCase("")) {
                            if (custinfoobj.optString("scheme_discount_type").equalsIgnoreCase("%")) {
                                schemeDiscountValue = custinfoobj.getString("scheme_discount_percentage");
                            } else {
                                schemeDiscountValue = custinfoobj.getString("scheme_discount_value");
                            }
                        }
                        // total_price is parsed here exactly as on the update path.
                        float totalPrice = Float.parseFloat(custinfoobj.getString("total_price"));
                        // A new order is stamped with the visit id, time and type read directly
                        // from SharedPreferences. cust_id and sup_id are required here (getInt)
                        // but optional on the update path. handling_charge_type, the empty string
                        // and pricelist_id must stay in the positions addOWOrders expects.
                        int orderResult = db.addOWOrders(custinfoobj.getInt("ord_id"), custinfoobj.optInt("comp_ord_id"), custinfoobj.getString("cust_name"), custinfoobj.getString("sup_name"), custinfoobj.optString("status"), custinfoobj.getString("add_dt"), custinfoobj.getString("user_fname"), custinfoobj.getInt("user_id"), custinfoobj.getInt("cust_id"), custinfoobj.getInt("sup_id"), custinfoobj.getInt("seller_account_id"), custinfoobj.getString("seller_name"), "account", totalPrice, custinfoobj.getInt("org_id"), custinfoobj.getInt("add_by"), custinfoobj.getString("add_by_name"), custinfoobj.getInt("mdf_by"), custinfoobj.getString("mdf_by_name"), custinfoobj.getString("status_name"), custinfoobj.getString("latitude"), custinfoobj.getString("longitude"), custinfoobj.getString("comments"), custinfoobj.optString("other_comments"), custinfoobj.getString("delivery_address"), custinfoobj.optString("before_discount_amount"), custinfoobj.getString("mdf_dt"), custinfoobj.optInt("cust_type_id"), custinfoobj.optInt("sup_type_id"), custinfoobj.optInt("total_placed_qty"), custinfoobj.getInt("total_qty"), false, custinfoobj.optString("after_discount_amount"), custinfoobj.optString("cust_sup_discount_percentage"), custinfoobj.optString("discount_pecentage"), custinfoobj.optString("handling_charge"), sharedPreferences.getString("Visit_in_id", ""), sharedPreferences.getString("Visit_in_Time", ""), sharedPreferences.getString("Visit_in_Type", ""), custinfoobj.getString("add_dt"), (String) null, discountType, schemeDiscountType, schemeDiscountValue, custSupDiscountType, custSupDiscountValue, discountValue, custinfoobj.optString("handling_charge_type"), custinfoobj.optString("terms_conditions"), "",
                                custinfoobj.optInt("pricelist_id"),custinfoobj.optString("transportation_by"),custinfoobj.optDouble("total_amount_saved"),custinfoobj.optDouble("order_weight"),
                                custinfoobj.optInt("buyer_account_id"),custinfoobj.optInt("buyer_type_id"),custinfoobj.optString("buyer_name"),
                                custinfoobj.optString("expected_delivery_date"));
                        if (orderResult != -1) {
                            JSONArray productsArray = custinfoobj.getJSONArray("products");

                                // No delete comes before these adds because the order did not
                                // exist. The per-line rules (casesPerUnit, prod_price parsing,
                                // "mrp" for the text slot) match addOrderfun.
                                for (int j = 0; j < productsArray.length(); ++j) {
                                    JSONObject products = productsArray.getJSONObject(j);
                                    int casesPerUnit = 1;

                                    if (!products.optString("cases_per_unit").equals("null") && !products.optString("cases_per_unit").isEmpty() && products.optInt("cases_per_unit") != 0) {
                                        casesPerUnit = products.optInt("cases_per_unit");
                                    }

                                    db.addOrderDetails(products.optInt("prod_id"), products.optString("sku"), products.optString("prod_name"), products.optString("prod_image"), products.optInt("qty"), products.optInt("prod_min_qty"), Float.parseFloat(products.optString("prod_price")), custinfoobj.optInt("ord_id"), products.optInt("supplied_qty"), products.optInt("pending_qty"), products.optString("uom_qty"), products.optString("uom_name"), products.optString("prod_gst"), casesPerUnit, products.optInt("cases_qty"), products.optInt("unit"), products.optString("cgst"), products.optString("sgst"), products.optString("mrp"), products.optString("gst_type"), products.optString("product_igstprice"), products.optString("product_cgstprice"), products.optString("product_sgstprice"), products.optString("discounted_amount"),products.optInt("product_variant_id"),products.optInt("product_id"), products.optString("variant_attributes"), products.optInt("ord_metadata_id"),products.optDouble("prod_mrp"),products.optDouble("saved_in_percentage"),products.optDouble("saved_in_amount"),products.optString("weight"),products.optString("free_qty"), products.optString("free_cases"), products.optString("free_units"), products.optString("free_product_name"), custinfoobj.getString("mdf_dt"), custinfoobj.getString("add_dt"));
                                }
                            }

                        // Same handling of history, sub-dealers and tracker rows as on the update
                        // path, again keyed by the ord_id of ord_info[0].
                        if (orderResult != -1) {
                            JSONArray ordInfoArray = responseObject.getJSONArray("ord_info");
                            for (int j = 0; j < ordInfoArray.length(); j++) {
                                JSONArray orderhistory = ordInfoArray.getJSONObject(j).getJSONArray("order_history");
                                db.updateHistory(custinfoobj.getInt("ord_id"), orderhistory.toString());

                                if (ordInfoArray.getJSONObject(j).has("sub_dealer_details") && ordInfoArray.getJSONObject(j).get("sub_dealer_details") instanceof JSONArray && ordInfoArray.getJSONObject(j).getJSONArray("sub_dealer_details") != null && ordInfoArray.getJSONObject(j).getJSONArray("sub_dealer_details").length() > 0) {
                                    List<SubDealerModel> mapingLsit = new ArrayList<>(ordInfoArray.getJSONObject(j).getJSONArray("sub_dealer_details").length());
                                    mapingLsit = Arrays.asList(gson.fromJson(ordInfoArray.getJSONObject(j).getJSONArray("sub_dealer_details").toString(), SubDealerModel[].class));

                                    if (mapingLsit != null && mapingLsit.size()>0) {
                                        db.addOrderSubDealerDetails(mapingLsit);
                                    }
                                }

                                if (ordInfoArray.getJSONObject(j).has("track_orders") && ordInfoArray.getJSONObject(j).get("track_orders") instanceof JSONArray && ordInfoArray.getJSONObject(j).getJSONArray("track_orders") != null) {
                                    List<OrderTracker_Model> mapingLsit = new ArrayList<>(ordInfoArray.getJSONObject(j).getJSONArray("track_orders").length());
                                    mapingLsit = Arrays.asList(gson.fromJson(ordInfoArray.getJSONObject(j).getJSONArray("track_orders").toString(), OrderTracker_Model[].class));

                                    db.addOrderTracker(mapingLsit);
                                }
                            }
                        }
                    }
                }
                // The timestamp is saved only when success is true and every record was processed
                // without throwing. apply() writes it asynchronously.
                sharedPreferences.edit().putString("timestamp_order", mdf_dt_time).apply();

                return totalRows;
            }
        }
        return 0;
    }

    /**
     * Stores brochures from response.Brochures.data under the COMPANY_ID preference and returns
     * Brochures.last_page, or 0 when message is null, status is false or "total" is absent.
     * Presence is checked on "total" while the value is read from "last_page", so a response with
     * total but no last_page throws. For example, total present with last_page 4 returns 4.
     */
    public static int addBrochures(String message, SharedPreferences sharedPreferences, DatabaseHandler db, Context context) throws JSONException {
        if (message != null) {
            GsonBuilder gsonBuilder1 = new GsonBuilder();
            gsonBuilder1.setDateFormat("M/d/yy hh:mm a");
            Gson gson = gsonBuilder1.create();

            JSONObject response = new JSONObject(message);
            boolean status = response.getBoolean("status");
            if (status) {
                // Brochures is required once status is true; getJSONObject throws when it is
                // missing or not an object.
                JSONObject brochures = response.getJSONObject("Brochures");

                // data must be a JSONArray when present. An empty array skips addBrochureSyc, and
                // the page count is still returned.
                if (brochures.has("data")){
                    List<Brochure_Model_New> mapingLsit = new ArrayList<>();
                    mapingLsit = Arrays.asList(gson.fromJson(brochures.getJSONArray("data").toString(), Brochure_Model_New[].class));

                    if (mapingLsit != null && mapingLsit.size()>0) {
                        db.addBrochureSyc(mapingLsit, sharedPreferences.getString("COMPANY_ID",""));
                    }

                }

                if (brochures.has("total")){
                    int total = brochures.getInt("last_page");
                    return total;
                }
            }

        }
        return 0;
    }

    /**
     * Joins the image entries with newlines into one string. A null array gives "".
     * ["a.jpg","b.jpg"] gives "a.jpg\nb.jpg". getString turns non-string entries such as numbers
     * into text.
     */
    public static String getProfileImages(JSONArray JOBOBJECT) throws JSONException {
        String image = "";
        List<String> imgList = new ArrayList<>();
        if (JOBOBJECT != null) {
            for (int j = 0; j < JOBOBJECT.length(); j++) {
                imgList.add(JOBOBJECT.getString(j));
            }
        }
        image = TextUtils.join("\n", imgList);
        return image;
    }




    /**
     * Syncs suppliers from response.result. Each record has sup_id and list data at the top level
     * and the profile in sup_info[0]. Existing suppliers (per CheckIdAvailableinSupplier) are
     * updated and their org, supplier and salesman lists are replaced. New ones are inserted and
     * their lists appended. individual_account mappings are stored for every record. A
     * JSONException is caught, which ends the loop and keeps earlier suppliers. No broadcast is
     * sent from here.
     */
    public static void funAddSupplierList(String message, SharedPreferences sharedPreferences, DatabaseHandler db, Context mContext) {
        if (message != null) {
            try {
                JSONObject response = new JSONObject(message);
                boolean success = response.getBoolean("success");

                if (success) {


                    JSONObject jsObj = response.getJSONObject("response");
                    JSONArray responseValue = jsObj.getJSONArray("result");

                    for (int i = 0; i < responseValue.length(); i++) {
                        JSONObject JOBOBJECT = responseValue.getJSONObject(i);
                        // sup_info is required, and getJSONObject(0) throws on an empty array,
                        // ending the whole batch.
                        JSONArray JsonArray = JOBOBJECT.getJSONArray("sup_info");
                        JSONObject custinfoobj = JsonArray.getJSONObject(0);

                        if (custinfoobj != null) {

                            // getInt makes the outer sup_id required; a missing key throws before
                            // any write for this record.
                            if (db.CheckIdAvailableinSupplier(JOBOBJECT.getInt("sup_id"))) {

                                // On update, sup_status and status_name come from the outer
                                // record, while the insert path reads them from sup_info.
                                // sup_special_disc_per is passed as raw text, not parsed. The
                                // fixed 1, false, "" and the two empty strings are sent for every
                                // supplier.
                                int int_supupdated = db.updateSuppliersByAPI(JOBOBJECT.getInt("sup_id"), custinfoobj.optString("add_by"), JOBOBJECT.optString("add_dt"), JOBOBJECT.optString("sup_name"), getProfileImages(custinfoobj.optJSONArray("sup_pic_lst")),
                                        custinfoobj.optInt("sup_type_id"), custinfoobj.optString("sup_type_name"), JOBOBJECT.optInt("sup_status"), JOBOBJECT.optString("status_name"),
                                        custinfoobj.optString("sup_latitude"), custinfoobj.optString("sup_longitude"), custinfoobj.optString("sup_cont_name"), custinfoobj.optString("sup_cont_number"), custinfoobj.optString("sup_cont_email"), custinfoobj.optString("sup_alt_cont_name"),
                                        custinfoobj.optString("sup_alt_cont_number"), custinfoobj.optString("sup_alt_cont_email"), "", "", custinfoobj.optString("sup_normal_address"), custinfoobj.optString("sup_land_address"), custinfoobj.optString("sup_state_address"), custinfoobj.optString("sup_city_address"), custinfoobj.optString("sup_pincode_address"),
                                        custinfoobj.optString("sup_drug_lic_no"), custinfoobj.optString("sup_tin_no"), custinfoobj.optString("sup_estab_no"), custinfoobj.optString("sup_vat_no"), custinfoobj.optString("sup_remarks"), 1, custinfoobj.optString("sup_special_disc_applicable"),
                                        custinfoobj.optInt("hidden"), custinfoobj.optInt("visit_count"), custinfoobj.optInt("total_order_count"), custinfoobj.optInt("total_price"), custinfoobj.optInt("order_count"), custinfoobj.optInt("daily_visit_count"),
                                        custinfoobj.optInt("daily_order_count"), custinfoobj.optInt("daily_total_price"), custinfoobj.optInt("weekly_visit_count"), custinfoobj.optInt("weekly_order_count"),
                                        custinfoobj.optInt("weekly_total_price"), custinfoobj.optInt("monthly_visit_count"), custinfoobj.optInt("monthly_order_count"), custinfoobj.optInt("monthly_total_price"),
                                        custinfoobj.optInt("yearly_visit_count"), custinfoobj.optInt("yearly_order_count"), custinfoobj.optInt("yearly_total_price"), custinfoobj.optString("sup_special_disc_per"),
                                        custinfoobj.optInt("sup_user_type_user_applicable"), custinfoobj.optString("sup_user_name"), custinfoobj.optString("sup_user_number"), custinfoobj.optString("sup_user_email"),
                                        false, "", custinfoobj.optInt("is_company_supplier"));

                                if (int_supupdated != -1) {
                                    // orglst is optional, but deleteSupplierListOrg runs
                                    // regardless, so a record without orglst leaves the supplier
                                    // with no org rows. Each org row carries its own daily,
                                    // weekly, monthly and yearly counters.
                                    JSONArray orglstArray = custinfoobj.optJSONArray("orglst");
                                    db.deleteSupplierListOrg(JOBOBJECT.getInt("sup_id"));

                                    if (orglstArray != null && orglstArray.length() > 0) {
                                        for (int j = 0; j < orglstArray.length(); j++) {
                                            JSONObject orglstObj = orglstArray.getJSONObject(j);
                                            db.addSupplierOrgListWithCount(orglstObj.optInt("org_id"), JOBOBJECT.optInt("sup_id"),
                                                    orglstObj.optInt("daily_visit_count"), orglstObj.optInt("daily_order_count"),
                                                    orglstObj.optInt("daily_total_price"), orglstObj.optInt("weekly_visit_count"),
                                                    orglstObj.optInt("weekly_order_count"), orglstObj.optInt("weekly_total_price"),
                                                    orglstObj.optInt("monthly_visit_count"), orglstObj.optInt("monthly_order_count"),
                                                    orglstObj.optInt("monthly_total_price"), orglstObj.optInt("yearly_visit_count"),
                                                    orglstObj.optInt("yearly_order_count"), orglstObj.optInt("yearly_total_price"));
                                        }
                                    }

                                }

                                if (int_supupdated != -1) {
                                    // Same replace rule for the supplier list: the delete always
                                    // runs, and a missing or empty supplst leaves it empty. Each
                                    // entry is stored against this supplier's outer sup_id.
                                    JSONArray supplstArray = custinfoobj.optJSONArray("supplst");
                                    db.deleteAssignSupplier(JOBOBJECT.getInt("sup_id"));
                                    if (supplstArray != null && supplstArray.length() > 0) {
                                        for (int k = 0; k < supplstArray.length(); k++) {
                                            JSONObject supplstObj = supplstArray.getJSONObject(k);
                                            db.addAssignSupplierList(supplstObj.optInt("sup_id"), supplstObj.optString("sup_name"),
                                                    supplstObj.optString("sup_normal_address"), supplstObj.optString("sup_land_address"),
                                                    supplstObj.optString("sup_state_address"), supplstObj.optString("sup_city_address"), supplstObj.optString("sup_pincode_address"), JOBOBJECT.optInt("sup_id"));
                                        }
                                    }
                                }

                                if (int_supupdated != -1) {
                                    // Same replace rule for assigned salesmen, including the
                                    // org_id carried by each salesman entry.
                                    JSONArray assignsalesmanArray = custinfoobj.optJSONArray("assignsalesmanlst");
                                    db.deleteAssignSalesman(JOBOBJECT.getInt("sup_id"));
                                    if (assignsalesmanArray != null && assignsalesmanArray.length() > 0) {
                                        if (assignsalesmanArray.length() > 0) {
                                            for (int j = 0; j < assignsalesmanArray.length(); j++) {
                                                JSONObject assignsalesmanJSONObject = assignsalesmanArray.getJSONObject(j);
                                                db.addAssignSalesmanList(assignsalesmanJSONObject.optInt("user_id"), assignsalesmanJSONObject.optString("user_fname"), assignsalesmanJSONObject.optInt("org_id"), assignsalesmanJSONObject.optString("user_profile_pic"),
                                                        assignsalesmanJSONObject.optInt("route_count"), assignsalesmanJSONObject.optInt("customer_count"), JOBOBJECT.optInt("sup_id"));
                                            }
                                        }
                                    }

                                }


                                if (int_supupdated != -1){
                                    // On the update path this key is required (getJSONArray throws
                                    // when absent), while the insert path uses optJSONArray. The
                                    // supplier id passed is sup_id from sup_info, not the outer
                                    // record.
                                    JSONArray last_ord_sup_assign_details = JOBOBJECT.getJSONArray("last_ord_sup_assign_details");
                                    if (last_ord_sup_assign_details != null){
                                        for (int j = 0; j < last_ord_sup_assign_details.length(); j++) {
                                            JSONObject last_ord_sup_assign_details_JSONObject = last_ord_sup_assign_details.getJSONObject(j);
                                            db.updateSupplierLastOrderSupplier(custinfoobj.optInt("sup_id"),
                                                    last_ord_sup_assign_details_JSONObject.optInt("sup_id"),
                                                    last_ord_sup_assign_details_JSONObject.optString("sup_name"));
                                        }
                                    }

                                }

                            } else {


                                // The insert reads sup_id with optInt, so a missing key would be
                                // inserted as 0. This cannot happen here, because the getInt in
                                // the existence check above has already thrown for such a record.
                                int int_supinsert = db.addSuppliersByAPI(JOBOBJECT.optInt("sup_id"), custinfoobj.optString("add_by"), JOBOBJECT.optString("add_dt"), JOBOBJECT.optString("sup_name"), getProfileImages(custinfoobj.optJSONArray("sup_pic_lst")),
                                        custinfoobj.optInt("sup_type_id"), custinfoobj.optString("sup_type_name"), custinfoobj.optInt("sup_status"), custinfoobj.optString("status_name"),
                                        custinfoobj.optString("sup_latitude"), custinfoobj.optString("sup_longitude"), custinfoobj.optString("sup_cont_name"), custinfoobj.optString("sup_cont_number"), custinfoobj.optString("sup_cont_email"), custinfoobj.optString("sup_alt_cont_name"),
                                        custinfoobj.optString("sup_alt_cont_number"), custinfoobj.optString("sup_alt_cont_email"), "", "", custinfoobj.optString("sup_normal_address"), custinfoobj.optString("sup_land_address"), custinfoobj.optString("sup_state_address"), custinfoobj.optString("sup_city_address"), custinfoobj.optString("sup_pincode_address"),
                                        custinfoobj.optString("sup_drug_lic_no"), custinfoobj.optString("sup_tin_no"), custinfoobj.optString("sup_estab_no"), custinfoobj.optString("sup_vat_no"), custinfoobj.optString("sup_remarks"), 1, custinfoobj.optString("sup_special_disc_applicable"),
                                        custinfoobj.optInt("hidden"), custinfoobj.optInt("visit_count"), custinfoobj.optInt("total_order_count"), custinfoobj.optInt("total_price"), custinfoobj.optInt("order_count"), custinfoobj.optInt("daily_visit_count"),
                                        custinfoobj.optInt("daily_order_count"), custinfoobj.optInt("daily_total_price"), custinfoobj.optInt("weekly_visit_count"), custinfoobj.optInt("weekly_order_count"),
                                        custinfoobj.optInt("weekly_total_price"), custinfoobj.optInt("monthly_visit_count"), custinfoobj.optInt("monthly_order_count"), custinfoobj.optInt("monthly_total_price"),
                                        custinfoobj.optInt("yearly_visit_count"), custinfoobj.optInt("yearly_order_count"), custinfoobj.optInt("yearly_total_price"), custinfoobj.optString("sup_special_disc_per"),
                                        custinfoobj.optInt("sup_user_type_user_applicable"), custinfoobj.optString("sup_user_name"), custinfoobj.optString("sup_user_number"), custinfoobj.optString("sup_user_email"),
                                        false, "", custinfoobj.optInt("is_company_supplier"));


                                if (int_supinsert != -1) {
                                    // No delete comes before these adds on the insert path. A
                                    // missing or empty orglst simply adds nothing.
                                    JSONArray orglstArray = custinfoobj.optJSONArray("orglst");
                                    if (orglstArray != null && orglstArray.length() > 0) {
                                        for (int j = 0; j < orglstArray.length(); j++) {
                                            JSONObject orglstObj = orglstArray.getJSONObject(j);
                                            db.addSupplierOrgListWithCount(orglstObj.optInt("org_id"), JOBOBJECT.optInt("sup_id"),
                                                    orglstObj.optInt("daily_visit_count"), orglstObj.optInt("daily_order_count"),
                                                    orglstObj.optInt("daily_total_price"), orglstObj.optInt("weekly_visit_count"),
                                                    orglstObj.optInt("weekly_order_count"), orglstObj.optInt("weekly_total_price"),
                                                    orglstObj.optInt("monthly_visit_count"), orglstObj.optInt("monthly_order_count"),
                                                    orglstObj.optInt("monthly_total_price"), orglstObj.optInt("yearly_visit_count"),
                                                    orglstObj.optInt("yearly_order_count"), orglstObj.optInt("yearly_total_price"));

                                        }
                                    }
                                }

                                if (int_supinsert != -1) {
                                    // Supplier list entries are appended for the new supplier
                                    // under the outer sup_id.
                                    JSONArray supplstArray = custinfoobj.optJSONArray("supplst");
                                    if (supplstArray != null && supplstArray.length() > 0) {
                                        for (int k = 0; k < supplstArray.length(); k++) {
                                            JSONObject supplstObj = supplstArray.getJSONObject(k);
                                            db.addAssignSupplierList(supplstObj.optInt("sup_id"), supplstObj.optString("sup_name"),
                                                    supplstObj.optString("sup_normal_address"), supplstObj.optString("sup_land_address"),
                                                    supplstObj.optString("sup_state_address"), supplstObj.optString("sup_city_address"),
                                                    supplstObj.optString("sup_pincode_address"), JOBOBJECT.optInt("sup_id"));
                                        }
                                    }

                                }

                                if (int_supinsert != -1) {
                                    // Salesman entries are appended the same way. A missing list
                                    // adds nothing and does not throw.
                                    JSONArray assignsalesmanArray = custinfoobj.optJSONArray("assignsalesmanlst");
                                    if (assignsalesmanArray != null && assignsalesmanArray.length() > 0) {
                                        for (int j = 0; j < assignsalesmanArray.length(); j++) {
                                            JSONObject assignsalesmanJSONObject = assignsalesmanArray.getJSONObject(j);
                                            db.addAssignSalesmanList(assignsalesmanJSONObject.optInt("user_id"), assignsalesmanJSONObject.optString("user_fname"), assignsalesmanJSONObject.optInt("org_id"), assignsalesmanJSONObject.optString("user_profile_pic"),
                                                    assignsalesmanJSONObject.optInt("route_count"), assignsalesmanJSONObject.optInt("customer_count"), JOBOBJECT.optInt("sup_id"));
                                        }
                                    }

                                }

                                if (int_supinsert != -1){
                                    // Optional here. Each entry is applied against sup_id from
                                    // sup_info.
                                    JSONArray last_ord_sup_assign_details = JOBOBJECT.optJSONArray("last_ord_sup_assign_details");
                                    if (last_ord_sup_assign_details != null){
                                        for (int j = 0; j < last_ord_sup_assign_details.length(); j++) {
                                            JSONObject last_ord_sup_assign_details_JSONObject = last_ord_sup_assign_details.getJSONObject(j);
                                            db.updateSupplierLastOrderSupplier(custinfoobj.optInt("sup_id"),
                                                    last_ord_sup_assign_details_JSONObject.optInt("sup_id"),
                                                    last_ord_sup_assign_details_JSONObject.optString("sup_name"));
                                        }
                                    }

                                }
                            }
                        }

                        // individual_account is handled outside the sup_info check and after
                        // either path, so it is stored even when the supplier write returned -1.
                        if (JOBOBJECT.has("individual_account") && JOBOBJECT.get("individual_account") instanceof JSONArray) {

                            // A new Gson with the shared date pattern is built for each record
                            // that has mappings. Its date format only affects Date fields inside
                            // Model_OW_Cust_Sup_Mapping.
                            GsonBuilder gsonBuilder1 = new GsonBuilder();
                            gsonBuilder1.setDateFormat("M/d/yy hh:mm a");
                            Gson gson = gsonBuilder1.create();

                            List<Model_OW_Cust_Sup_Mapping> mapingLsit = new ArrayList<>();

                            mapingLsit = Arrays.asList(gson.fromJson(JOBOBJECT.getJSONArray("individual_account").toString(), Model_OW_Cust_Sup_Mapping[].class));

                            if (mapingLsit != null && mapingLsit.size()>0) {
                                db.add_OWProduct_PriceList_Cust_sup_mapping(mapingLsit);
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
     * Handles a flat supplier response, where each result element is the whole supplier and there
     * is no sup_info wrapper. Every record goes through addSuppliersByAPI without an existence
     * check, and its org, supplier and salesman lists are then replaced. An "insert_supplier"
     * broadcast is sent once after the loop, only when success is true and nothing threw. A
     * JSONException is caught and printed.
     */
    public static void funSupplierEditForm(String message, SharedPreferences sharedPreferences, DatabaseHandler db, Context mContext) {
        if (message != null) {
            try {
                JSONObject response = new JSONObject(message);
                boolean success = response.getBoolean("success");

                if (success) {

                    JSONObject jsObj = response.getJSONObject("response");
                    JSONArray responseValue = jsObj.getJSONArray("result");

                    for (int i = 0; i < responseValue.length(); i++) {
                        JSONObject JOBOBJECT = responseValue.getJSONObject(i);



                                // sup_id is required (getInt). Apart from being read from one flat
                                // object, the arguments follow the same layout as
                                // funAddSupplierList, with the same fixed values.
                                int int_supupdated = db.addSuppliersByAPI(JOBOBJECT.getInt("sup_id"), JOBOBJECT.optString("add_by"), JOBOBJECT.optString("add_dt"), JOBOBJECT.optString("sup_name"), getProfileImages(JOBOBJECT.optJSONArray("sup_pic_lst")),
                                        JOBOBJECT.optInt("sup_type_id"), JOBOBJECT.optString("sup_type_name"), JOBOBJECT.optInt("sup_status"), JOBOBJECT.optString("status_name"),
                                        JOBOBJECT.optString("sup_latitude"), JOBOBJECT.optString("sup_longitude"), JOBOBJECT.optString("sup_cont_name"), JOBOBJECT.optString("sup_cont_number"), JOBOBJECT.optString("sup_cont_email"), JOBOBJECT.optString("sup_alt_cont_name"),
                                        JOBOBJECT.optString("sup_alt_cont_number"), JOBOBJECT.optString("sup_alt_cont_email"), "", "", JOBOBJECT.optString("sup_normal_address"), JOBOBJECT.optString("sup_land_address"), JOBOBJECT.optString("sup_state_address"), JOBOBJECT.optString("sup_city_address"), JOBOBJECT.optString("sup_pincode_address"),
                                        JOBOBJECT.optString("sup_drug_lic_no"), JOBOBJECT.optString("sup_tin_no"), JOBOBJECT.optString("sup_estab_no"), JOBOBJECT.optString("sup_vat_no"), JOBOBJECT.optString("sup_remarks"), 1, JOBOBJECT.optString("sup_special_disc_applicable"),
                                        JOBOBJECT.optInt("hidden"), JOBOBJECT.optInt("visit_count"), JOBOBJECT.optInt("total_order_count"), JOBOBJECT.optInt("total_price"), JOBOBJECT.optInt("order_count"), JOBOBJECT.optInt("daily_visit_count"),
                                        JOBOBJECT.optInt("daily_order_count"), JOBOBJECT.optInt("daily_total_price"), JOBOBJECT.optInt("weekly_visit_count"), JOBOBJECT.optInt("weekly_order_count"),
                                        JOBOBJECT.optInt("weekly_total_price"), JOBOBJECT.optInt("monthly_visit_count"), JOBOBJECT.optInt("monthly_order_count"), JOBOBJECT.optInt("monthly_total_price"),
                                        JOBOBJECT.optInt("yearly_visit_count"), JOBOBJECT.optInt("yearly_order_count"), JOBOBJECT.optInt("yearly_total_price"), JOBOBJECT.optString("sup_special_disc_per"),
                                        JOBOBJECT.optInt("sup_user_type_user_applicable"), JOBOBJECT.optString("sup_user_name"), JOBOBJECT.optString("sup_user_number"), JOBOBJECT.optString("sup_user_email"),
                                        false, "", JOBOBJECT.optInt("is_company_supplier"));


                                if (int_supupdated != -1) {
                                    // orglst is required and is read before the delete, so a
                                    // missing key throws before the existing org rows are cleared.
                                    JSONArray orglst = JOBOBJECT.getJSONArray("orglst");

                                    db.deleteSupplierListOrg(JOBOBJECT.getInt("sup_id"));
                                    for (int k = 0; k < orglst.length(); k++) {
                                        JSONObject orglstObj = orglst.getJSONObject(k);
                                        db.addSupplierOrgListWithCount(orglstObj.optInt("org_id"), JOBOBJECT.optInt("sup_id"),
                                                orglstObj.optInt("daily_visit_count"), orglstObj.optInt("daily_order_count"),
                                                orglstObj.optInt("daily_total_price"), orglstObj.optInt("weekly_visit_count"),
                                                orglstObj.optInt("weekly_order_count"), orglstObj.optInt("weekly_total_price"),
                                                orglstObj.optInt("monthly_visit_count"), orglstObj.optInt("monthly_order_count"),
                                                orglstObj.optInt("monthly_total_price"), orglstObj.optInt("yearly_visit_count"),
                                                orglstObj.optInt("yearly_order_count"), orglstObj.optInt("yearly_total_price"));

                                    }

                                }

                                if (int_supupdated != -1) {
                                    // supplst is required in the same way, and is read before
                                    // deleteAssignSupplier.
                                    JSONArray supplstArray = JOBOBJECT.getJSONArray("supplst");
                                    db.deleteAssignSupplier(JOBOBJECT.getInt("sup_id"));
                                    for (int k = 0; k < supplstArray.length(); k++) {
                                        JSONObject supplstObj = supplstArray.getJSONObject(k);
                                        db.addAssignSupplierList(supplstObj.optInt("sup_id"), supplstObj.optString("sup_name"),
                                                supplstObj.optString("sup_normal_address"), supplstObj.optString("sup_land_address"),
                                                supplstObj.optString("sup_state_address"), supplstObj.optString("sup_city_address"), supplstObj.optString("sup_pincode_address"), JOBOBJECT.optInt("sup_id"));
                                    }
                                }

                                if (int_supupdated != -1) {
                                    // assignsalesmanlst is required in the same way and replaces
                                    // the supplier's salesman list.
                                    JSONArray assignsalesmanArray = JOBOBJECT.getJSONArray("assignsalesmanlst");
                                    db.deleteAssignSalesman(JOBOBJECT.getInt("sup_id"));
                                    for (int k = 0; k < assignsalesmanArray.length(); k++) {
                                        JSONObject assignsalesmanJSONObject = assignsalesmanArray.getJSONObject(k);
                                        db.addAssignSalesmanList(assignsalesmanJSONObject.optInt("user_id"), assignsalesmanJSONObject.optString("user_fname"), assignsalesmanJSONObject.optInt("org_id"), assignsalesmanJSONObject.optString("user_profile_pic"),
                                                assignsalesmanJSONObject.optInt("route_count"), assignsalesmanJSONObject.optInt("customer_count"), JOBOBJECT.optInt("sup_id"));
                                    }
                                }

                                if (int_supupdated != -1){
                                    // last_ord_sup_assign_details is required here, with no delete
                                    // beforehand. Each entry is applied against the outer sup_id.
                                    JSONArray last_ord_sup_assign_details = JOBOBJECT.getJSONArray("last_ord_sup_assign_details");
                                    for (int j = 0; j < last_ord_sup_assign_details.length(); j++) {
                                        JSONObject last_ord_sup_assign_details_JSONObject = last_ord_sup_assign_details.getJSONObject(j);
                                        db.updateSupplierLastOrderSupplier(JOBOBJECT.getInt("sup_id"),
                                                last_ord_sup_assign_details_JSONObject.optInt("sup_id"),
                                                last_ord_sup_assign_details_JSONObject.optString("sup_name"));
                                    }
                                }

                    }

                    // Sent once for the whole batch after the loop. It is skipped when the loop
                    // throws, because control then jumps to the catch.
                    Intent intent = new Intent("insert_supplier");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches inventory for one supplier, product and account asynchronously, stores it, then
     * refreshes the given views from the database. The progress dialog shown here is dismissed
     * in onResponse and onFailure. On Android, Retrofit's enqueue delivers callbacks on the main thread,
     * which the TextView updates depend on.
     */
    public static void updateInventory(SharedPreferences sharedPreferences, Context context, DatabaseHandler db, int sup_id , int product_id, Model_OW_Product_Variants vModel, TextView
            vari_tv_variant_sup_name, TextView vari_tv_stock_cases, TextView vari_tv_stock_units, String asign_sup_name,Model_OW_PRODUCT ow_model_product, Gson gson,int account_id) {
        // The dialog is dismissed in onResponse before parsing, or in onFailure, so parse errors
        // never leave it showing.
        Utils.showProgressDialog(context,"");
        // The token is read from preferences at call time. With no stored token the header is just
        // "Bearer ".
        String auth = "Bearer " + sharedPreferences.getString("TOKEN", "");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);

        String user_id = sharedPreferences.getString("USER_ID", "");
        String company_id = sharedPreferences.getString("COMPANY_ID", "");
        int org_id = sharedPreferences.getInt("ORGANISATION_ID", 0);

        // The request is keyed by supplier, company, user, product and account. The same supplier,
        // company and account are used when storing the result and when reading it back in
        // updategetIntentory.
        Call<ResponseBody> call = apiService.getInvertoryupdate(auth, sup_id, company_id, user_id,product_id,account_id);

        call.enqueue(new Callback<ResponseBody>() {


            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String url = call.request().url().toString();
                System.out.println("Details URL " + url);
                Log.d("url",url);
                // Only status 200 is parsed. Any other code, including other 2xx codes, takes the
                // else branch.
                if (response.code() == 200) {
                    try {
                        Utils.dismissProgressDialog();
                        JSONObject obj = null;
                        // response.body().string() consumes the body, so it can be read only once.
                        String body = response.body().string();

                        obj = new JSONObject(body);

                        boolean status = obj.getBoolean("status");

                        if (status) {
                            System.out.println("Responseinventory_product " + response.body().toString());
                            // A plain Gson is used here, without the date pattern the other
                            // methods use, for deserializing inventory rows.
                            Gson inventoryGson = new Gson();
                            // obj.get throws JSONException when inventory_product is missing. That
                            // is caught below, and the view refresh after the if/else still runs.
                            // A non-array value stores nothing.
                            if (obj.get("inventory_product") instanceof JSONArray) {
                                List<UpdateInventoryModel> updateInventoryModels = Arrays.asList(inventoryGson.fromJson(obj.getJSONArray("inventory_product").toString(), UpdateInventoryModel[].class));
                                // Rows are stored under the company id, supplier id and account id
                                // that updategetIntentory later queries.
                                db.updateInventory(updateInventoryModels,company_id,sup_id , account_id);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                else {

                    // Non-200 responses store nothing but still dismiss the dialog and fall
                    // through to the refresh below, which shows whatever inventory the database
                    // already held.
                    Utils.dismissProgressDialog();
                    try {
                        response.errorBody().string();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The refresh runs after both branches of the status check, so the views always
                // show database state: new rows after a successful fetch, earlier rows otherwise.
                updategetIntentory(sup_id,vModel,vari_tv_variant_sup_name,vari_tv_stock_cases,vari_tv_stock_units,asign_sup_name,db,company_id,ow_model_product,gson,account_id);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a transport failure the progress dialog is dismissed here, but the views
                // are not refreshed.
                Utils.dismissProgressDialog();
                t.printStackTrace();
            }
        });


    }

    /**
     * Reads the stored inventory for the company, supplier and account, and copies unit and case
     * counts onto each variant of ow_model_product by product_variant_id. Variants with no
     * matching row get 0. When vModel matches a row, it and the three TextViews are updated too.
     * companyID must be numeric text, or Integer.parseInt throws NumberFormatException.
     */
    private static void updategetIntentory(int supp_id, Model_OW_Product_Variants vModel, TextView vari_tv_variant_sup_name, TextView vari_tv_stock_cases, TextView vari_tv_stock_units, String asign_sup_name, DatabaseHandler db, String companyID, Model_OW_PRODUCT ow_model_product,Gson gson, int account_id) {

        // Only the supplier-name view is null-checked here. The two stock views are written later
        // without a check whenever vModel is non-null.
        if(vari_tv_variant_sup_name!=null) {
            vari_tv_variant_sup_name.setText("Supplier " + asign_sup_name);
        }

        List<Model_OW_Inventory.Model_OW_Inventory_Product> inventList = db.getow_InverntoryProduct(Integer.parseInt(companyID),supp_id, account_id);

        if(inventList!=null && inventList.size()>0) {
            Log.d("ArrayList ", gson.toJsonTree(inventList).getAsJsonArray().toString());
            Boolean foundflage = false ;
            // For example, with variants 101 and 102 and one inventory row for 101 holding 3 cases
            // and 5 units, variant 101 gets cases 3 and units 5 while 102 gets 0 and 0. The work
            // grows as the number of variants times the number of inventory rows.
            for (Model_OW_Product_Variants prodVariant : ow_model_product.getProd_variants()) {
                for (Model_OW_Inventory.Model_OW_Inventory_Product inventory_product : inventList) {
                    // vModel is compared inside the inner loop, before the break below, so it may
                    // be updated once for each outer variant that reaches its matching row, each
                    // time with the same values.
                    if(vModel!=null) {
                        if (vModel.getProduct_variant_id() == inventory_product.getProduct_variant_id()) {

                            vModel.setSup_units(inventory_product.getUnit());
                            vModel.setSup_cases(inventory_product.getCases_qty());

                            vari_tv_variant_sup_name.setText("Supplier " + asign_sup_name);
                            vari_tv_stock_cases.setText(inventory_product.getCases_qty() + " Cases ");
                            vari_tv_stock_units.setText(inventory_product.getUnit() + " Units");

                        }
                    }

                    // break keeps only the first inventory row for a variant id; any later rows
                    // with the same id are ignored for that variant.
                    if (prodVariant.getProduct_variant_id() == inventory_product.getProduct_variant_id()) {
                        foundflage = true;
                        prodVariant.setSup_units(inventory_product.getUnit());
                        prodVariant.setSup_cases(inventory_product.getCases_qty());
                        break;
                    }

                }
                // Unmatched variants are set to 0, replacing any stock values left from an earlier
                // supplier or account.
                if(!foundflage){
                    prodVariant.setSup_units(0);
                    prodVariant.setSup_cases(0);
                }
                // The flag is reset for each variant, so a match for one variant never marks the
                // next one as found.
                foundflage = false;
            }
        }
        else {
            // With no stored inventory, only vModel's views are set to zero. The variants of
            // ow_model_product are not touched and keep their previous stock values.
            if (vModel != null) {
                vari_tv_variant_sup_name.setText("Supplier " + asign_sup_name);
                vari_tv_stock_cases.setText("0 Cases ");
                vari_tv_stock_units.setText("0 Units");
            }
        }


    }


}
