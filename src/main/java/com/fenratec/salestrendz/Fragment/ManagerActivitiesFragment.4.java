package com.fenratec.salestrendz.Fragment;

import android.content.SharedPreferences;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.adapter.VisitDetailsSupplierAdapter;
import com.fenratec.salestrendz.model.CollectionModel;
import com.fenratec.salestrendz.model.CommentModel;
import com.fenratec.salestrendz.model.FreeSampleModel;
import com.fenratec.salestrendz.model.LiveImageModel;
import com.fenratec.salestrendz.model.OrderModel;
import com.fenratec.salestrendz.model.ReturnModel;
import com.fenratec.salestrendz.model.StockModel;
import com.fenratec.salestrendz.model.SuppliedModel;
import com.fenratec.salestrendz.model.VisitModel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// This file is one excerpt of a larger class. It holds the part that reads a JSON array of
// activity records and sorts each entry into a model by its key, saving stock, returns and
// supplier collections to the local database as it goes.
// Members used here but declared in other parts of the class:
//   private void parsingSupplier_SubActivity(JSONObject object, VisitModel model) throws JSONException
//   private void parsingCust_SubActivity(JSONObject object, VisitModel model) throws JSONException
//   public String getOrderMoreItems(JSONArray array) throws JSONException
public class ManagerActivitiesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, VisitDetailsSupplierAdapter.onClick {

    /**
     * Supplies Visit_in_id, Visit_in_Time and Visit_in_Type for every stored record. Each lookup
     * yields "" when the key was never saved.
     */
    SharedPreferences mPRefs;
    /**
     * Passed with every stored return, stock and collection row.
     */
    int org_id;
    /**
     * Used for the existence checks and all inserts, updates and deletes below.
     */
    private DatabaseHandler db;

    /**
     * Walks every entry of data and handles each key of each entry on its own, so one entry that
     * carries several keys yields several models. Keys not named in the switch are ignored. Any
     * get call that finds a missing or wrongly typed value throws JSONException and ends the whole
     * walk, but rows already written for earlier entries and keys stay in the database.
     */
    private void subActivityLocalDB(JSONArray data) throws JSONException {

        // Models are appended in the order entries and keys are read.
        List<Object> subActivitys = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject object = data.getJSONObject(i);
            // Each entry can carry any mix of the keys below, and each one is processed where it
            // appears.
            Iterator<String> itHomescreenData = object.keys();
            while (itHomescreenData.hasNext()) {
                String key = itHomescreenData.next();
                JSONObject subact;
                switch (key) {
                    case "cust_collection_lst":
                        // getJSONObject throws if this key's value is not an object.
                        subact = object.getJSONObject("cust_collection_lst");

                        CollectionModel collectionModel = new CollectionModel();
                        collectionModel.setColl_id(subact.optInt("coll_id"));
                        collectionModel.setCust_id(subact.optInt("cust_id"));
                        collectionModel.setSup_id(0);
                        // optString gives "" when add_dt is absent, so the model never holds null
                        // for it.
                        collectionModel.setAdd_dt(subact.optString("add_dt"));

                        break;
                    case "cust_return_lst":
                        subact = object.getJSONObject("cust_return_lst");

                        ReturnModel returnModel = new ReturnModel();
                        returnModel.setCust_id(subact.optInt("cust_id"));
                        returnModel.setSup_id(0);
                        returnModel.setReturns_id(subact.getInt("returns_id"));
                        returnModel.setAdd_dt(subact.optString("add_dt"));

                        // cust_returns_info is required; a customer return without it throws
                        // before the model is added.
                        JSONObject return_info = subact.getJSONObject("cust_returns_info");

                        returnModel.setCust_name(return_info.optString("cust_name"));
                        returnModel.setSup_name("");
                        returnModel.setReturns_date(return_info.optString("returns_date"));
                        returnModel.setUser_fname(return_info.optString("user_fname"));

                        // prod_qty_of_cust_returns is required; getJSONArray throws if it is
                        // absent or not an array. The same array feeds both the count and the
                        // detail rows.
                        JSONArray stockQty = return_info.getJSONArray("prod_qty_of_cust_returns");
                        // The quantities are collected as text from optString. A line without
                        // returns_qty contributes "".
                        List<String> values = new ArrayList<>();
                        for (int m = 0; m < stockQty.length(); m++) {
                            JSONObject jsonObject = stockQty.getJSONObject(m);
                             values.add(jsonObject.optString("returns_qty"));
                        }

                        // The product count is the number of product lines, not the total
                        // quantity. Lines with returns_qty 2, 5 and 1 give 3.
                        returnModel.setProduct(stockQty.length());

                        // Whether the return id is already stored decides between insert and
                        // update. Here getInt makes returns_id required, and a missing or
                        // non-numeric value throws before anything is written.
                        if (!db.CheckIdAvailableReturn(subact.getInt("returns_id"))) {

                            // Product lines are written only when this insert does not return -1.
                            long retn = db.addReturn(subact.optInt("returns_id"),
                                    subact.optInt("cust_id"),
                                    return_info.optString("cust_name"),
                                    0,
                                    "",
                                    "customer",
                                    subact.optString("add_dt"),
                                    subact.optString("returns_latitude"),
                                    subact.optString("returns_longitude"),
                                    subact.optString("latitude"),
                                    subact.optString("longitude"),
                                    return_info.optString("returns_date"),
                                    return_info.optString("status"),
                                    subact.optInt("reason_id"),
                                    subact.optString("reason"),
                                    return_info.optString("returns_comments"),
                                    return_info.optInt("add_by"),
                                    return_info.optString("user_fname"),
                                    return_info.optString("user_profile_pic"),
                                    org_id,
                                    false,
                                    mPRefs.getString("Visit_in_id", ""),
                                    mPRefs.getString("Visit_in_Time", ""),
                                    mPRefs.getString("Visit_in_Type", ""),
                                    subact.optString("add_dt"));

                            if (retn != -1) {
                                for (int l = 0; l < stockQty.length(); l++) {
                                    JSONObject jsonObject = stockQty.getJSONObject(l);
                                    // Each detail row is keyed by the returns_id inside the
                                    // product line itself, not by the parent's returns_id. A line
                                    // without that field is stored under id 0.
                                    db.addReturnDetail(jsonObject.optInt("returns_prod_list_id"),
                                            jsonObject.optInt("prod_id"),
                                            jsonObject.optString("prod_name"),
                                            jsonObject.optInt("returns_qty"),
                                            jsonObject.optInt("returns_id"));
                                }
                            }

                        } else {
                            // The update takes the same leading arguments as addReturn but ends at
                            // Visit_in_Time. No Visit_in_Type and no trailing add_dt are passed,
                            // so those columns are not refreshed here.
                            long updateCount = db.updateReturn(subact.optInt("returns_id"),
                                    subact.optInt("cust_id"),
                                    return_info.optString("cust_name"),
                                    0,
                                    "",
                                    "customer",
                                    subact.optString("add_dt"),
                                    subact.optString("returns_latitude"),
                                    subact.optString("returns_longitude"),
                                    subact.optString("latitude"),
                                    subact.optString("longitude"),
                                    return_info.optString("returns_date"),
                                    return_info.optString("status"),
                                    subact.optInt("reason_id"),
                                    subact.optString("reason"),
                                    return_info.optString("returns_comments"),
                                    return_info.optInt("add_by"),
                                    return_info.optString("user_fname"),
                                    return_info.optString("user_profile_pic"),
                                    org_id,
                                    false,
                                    mPRefs.getString("Visit_in_id", ""),
                                    mPRefs.getString("Visit_in_Time", ""));

                            // Detail rows are rewritten only when updateReturn did not return -1.
                            // If the update reports -1, the old product lines are kept unchanged.
                            if (updateCount != -1) {
                                // replace the stored product lines of an existing return
                                db.deleteReturnDetails(subact.optInt("returns_id"));
                                // The lines from the response are inserted after the delete. If
                                // prod_qty_of_cust_returns is an empty array, the stored return
                                // ends up with no detail rows at all.
                                for (int l = 0; l < stockQty.length(); l++) {
                                    JSONObject jsonObject = stockQty.getJSONObject(l);
                                    db.addReturnDetail(jsonObject.optInt("returns_prod_list_id"),
                                            jsonObject.optInt("prod_id"),
                                            jsonObject.optString("prod_name"),
                                            jsonObject.optInt("returns_qty"),
                                            jsonObject.optInt("returns_id"));
                                }
                            }
                        }

                        // The model is added whether the insert or update succeeded or returned
                        // -1.
                        subActivitys.add(returnModel);

                        break;
                    case "cust_stock_lst":
                        subact = object.getJSONObject("cust_stock_lst");

                        StockModel stockModel = new StockModel();
                        // stock_id is required, and a missing or non-numeric value throws before
                        // any write.
                        stockModel.setStock_id(subact.getInt("stock_id"));
                        stockModel.setCust_id(subact.optInt("cust_id"));
                        stockModel.setSup_id(0);
                        stockModel.setAdd_dt(subact.optString("add_dt"));

                        // cust_stock_info and its prod_qty_of_cust_stock array are both required;
                        // either one missing throws.
                        JSONObject stockInfo = subact.getJSONObject("cust_stock_info");

                        stockModel.setSup_name("");
                        stockModel.setCust_name(stockInfo.optString("cust_name"));
                        stockModel.setStock_date(stockInfo.optString("stock_date"));
                        stockModel.setUser_fname(stockInfo.optString("user_fname"));

                        JSONArray stockqty = stockInfo.getJSONArray("prod_qty_of_cust_stock");
                        List<String> stock = new ArrayList<>();
                        for (int j = 0; j < stockqty.length(); j++) {
                            JSONObject jsonObject = stockqty.getJSONObject(j);
                            stock.add(jsonObject.optString("stock_qty"));
                        }

                        // As with returns, the product figure counts lines: two lines of 7 and 3
                        // units give 2.
                        stockModel.setProduct(stockqty.length());

                        // stock already stored locally is left untouched
                        if (!db.CheckIdAvailableStock(subact.getInt("stock_id"))) {

                            // The customer type is stored with cust_id and an empty supplier name
                            // and 0 supplier id. Supplier records below pass the mirror image.
                            long stock_id = db.addStock(subact.getInt("stock_id"),
                                    subact.optInt("cust_id"),
                                    stockInfo.optString("cust_name"),
                                    0,
                                    "",
                                    "customer",
                                    subact.optString("add_dt"),
                                    subact.optString("stock_latitude"),
                                    subact.optString("stock_longitude"),
                                    subact.optString("latitude"),
                                    subact.optString("longitude"),
                                    stockInfo.optString("stock_date"),
                                    stockInfo.optString("status"),
                                    stockInfo.optString("stock_comments"),
                                    stockInfo.optInt("add_by"),
                                    stockInfo.optString("user_fname"),
                                    stockInfo.optString("user_profile_pic"),
                                    org_id,
                                    false,
                                    mPRefs.getString("Visit_in_id", ""),
                                    mPRefs.getString("Visit_in_Time", ""),
                                    mPRefs.getString("Visit_in_Type", ""),
                                    subact.optString("add_dt"));

                            if (stock_id != -1) {
                                for (int j = 0; j < stockqty.length(); j++) {
                                    JSONObject jsonObject = stockqty.getJSONObject(j);
                                    db.addStockDetail(jsonObject.optInt("stock_prod_list_id"),
                                            jsonObject.optInt("prod_id"),
                                            jsonObject.optString("prod_name"),
                                            jsonObject.optInt("stock_qty"),
                                            jsonObject.optInt("stock_id"));
                                }
                            }

                        }

                        // The model is added whether or not a row was written, including when the
                        // stock already existed.
                        subActivitys.add(stockModel);

                        break;

                    case "sup_collection_lst":
                        subact = object.getJSONObject("sup_collection_lst");

                        CollectionModel sup_collectionModel = new CollectionModel();
                        sup_collectionModel.setColl_id(subact.optInt("coll_id"));
                        sup_collectionModel.setCust_id(0);
                        sup_collectionModel.setSup_id(subact.optInt("sup_id"));
                        sup_collectionModel.setAdd_dt(subact.optString("add_dt"));

                        // sup_collection_info is optional. Without it, only the ids and add_dt are
                        // set on the model, nothing is written to the database, and the model is
                        // still added to the list.
                        if (subact.has("sup_collection_info")) {
                            JSONObject supinfo = subact.getJSONObject("sup_collection_info");

                            sup_collectionModel.setSup_name(supinfo.optString("sup_name"));
                            sup_collectionModel.setCust_name("");
                            sup_collectionModel.setColl_reciept_no(supinfo.optString("coll_reciept_no"));
                            sup_collectionModel.setColl_date(supinfo.optString("coll_date"));
                            sup_collectionModel.setPayment_mode_type_name(supinfo.optString("payment_mode_type_name"));
                            // optInt truncates a decimal amount toward zero, so 1250.75 is stored
                            // as 1250. The same value goes to both the model and addCollection.
                            sup_collectionModel.setColl_amount(supinfo.optInt("coll_amount"));
                            sup_collectionModel.setUser_fname(supinfo.optString("user_fname"));

                            JSONArray orderArray = supinfo.optJSONArray("ord_ids_of_sup_collection");
                            // There is no existence check before this insert, unlike the return
                            // and customer stock branches.
                            long supcollection = db.addCollection(subact.optInt("coll_id"),
                                    supinfo.optString("coll_reciept_no"),
                                    supinfo.optInt("coll_amount"),
                                    0,
                                    "",
                                    subact.optInt("sup_id"),
                                    supinfo.optString("sup_name"),
                                    "supplier",
                                    subact.optString("add_dt"),
                                    subact.optString("coll_latitude"),
                                    subact.optString("coll_longitude"),
                                    subact.optString("latitude"),
                                    subact.optString("longitude"),
                                    supinfo.optString("coll_date"),
                                    supinfo.optInt("payment_mode_type_id"),
                                    supinfo.optString("payment_mode_type_name"),
                                    supinfo.optString("coll_payment_text"),
                                    supinfo.optString("status"),
                                    supinfo.optInt("add_by"),
                                    supinfo.optString("user_fname"),
                                    supinfo.optString("user_profile_pic"),
                                    org_id,
                                    false,
                                    mPRefs.getString("Visit_in_id", ""),
                                    mPRefs.getString("Visit_in_Time", ""),
                                    mPRefs.getString("Visit_in_Type", ""),
                                    subact.optString("add_dt"));

                            // Order links for the collection are written only when addCollection
                            // did not return -1. Each link carries the coll_id from its own order
                            // object.
                            if (supcollection != -1) {
                                for (int j = 0; j < orderArray.length(); j++) {

                                    JSONObject orderObject;
                                    orderObject = orderArray.getJSONObject(j);
                                    db.addCollectionOrder(orderObject.optInt("coll_ord_list_id"),
                                            orderObject.optInt("coll_id"),
                                            orderObject.optInt("ord_id"));
                                }

                            }

                        }

                        // Added even when sup_collection_info was missing and the model carries
                        // only ids and date.
                        subActivitys.add(sup_collectionModel);
                        break;

                    case "sup_return_lst":
                        subact = object.getJSONObject("sup_return_lst");

                        ReturnModel sup_returnModel = new ReturnModel();
                        sup_returnModel.setCust_id(0);
                        // For a supplier return, sup_id is required (getInt) while returns_id is
                        // optional. This is the reverse of the customer return branch above.
                        sup_returnModel.setSup_id(subact.getInt("sup_id"));
                        sup_returnModel.setReturns_id(subact.optInt("returns_id"));
                        sup_returnModel.setAdd_dt(subact.optString("add_dt"));

                        // sup_returns_info and its prod_qty_of_sup_returns array are required, as
                        // for customer returns.
                        JSONObject sup_returninfo = subact.getJSONObject("sup_returns_info");

                        sup_returnModel.setSup_name(sup_returninfo.optString("sup_name"));
                        sup_returnModel.setCust_name("");
                        sup_returnModel.setReturns_date(sup_returninfo.optString("returns_date"));
                        sup_returnModel.setUser_fname(sup_returninfo.optString("user_fname"));

                        // Each returns_qty is taken as text, so a line without it contributes "".
                        JSONArray supStockQty = sup_returninfo.getJSONArray("prod_qty_of_sup_returns");
                        List<String> sup_values = new ArrayList<>();
                        for (int m = 0; m < supStockQty.length(); m++) {
                            JSONObject jsonObject = supStockQty.getJSONObject(m);
                            sup_values.add(jsonObject.optString("returns_qty"));
                        }

                        // Counts product lines, not units.
                        sup_returnModel.setProduct(supStockQty.length());

                        // The lookup uses optInt, so a supplier return with no returns_id is
                        // checked, and then inserted or updated, under id 0. The customer branch
                        // uses getInt instead, and the same gap throws there.
                        if (!db.CheckIdAvailableReturn(subact.optInt("returns_id"))) {

                            long sup_retn = db.addReturn(subact.optInt("returns_id"),
                                    0,
                                    "",
                                    subact.optInt("sup_id"),
                                    sup_returninfo.optString("sup_name"),
                                    "supplier",
                                    subact.optString("add_dt"),
                                    subact.optString("returns_latitude"),
                                    subact.optString("returns_longitude"),
                                    subact.optString("latitude"),
                                    subact.optString("longitude"),
                                    sup_returninfo.optString("returns_date"),
                                    sup_returninfo.optString("status"),
                                    subact.optInt("reason_id"),
                                    subact.optString("reason"),
                                    sup_returninfo.optString("returns_comments"),
                                    sup_returninfo.optInt("add_by"),
                                    sup_returninfo.optString("user_fname"),
                                    sup_returninfo.optString("user_profile_pic"),
                                    org_id,
                                    false,
                                    mPRefs.getString("Visit_in_id", ""),
                                    mPRefs.getString("Visit_in_Time", ""),
                                    mPRefs.getString("Visit_in_Type", ""),
                                    subact.optString("add_dt"));

                            if (sup_retn != -1) {
                                for (int l = 0; l < supStockQty.length(); l++) {
                                    JSONObject jsonObject = supStockQty.getJSONObject(l);
                                    db.addReturnDetail(jsonObject.optInt("returns_prod_list_id"),
                                            jsonObject.optInt("prod_id"),
                                            jsonObject.optString("prod_name"),
                                            jsonObject.optInt("returns_qty"),
                                            jsonObject.optInt("returns_id"));
                                }
                            }

                        } else {
                            long updateCount = db.updateReturn(subact.optInt("returns_id"),
                                    0,
                                    "",
                                    subact.optInt("sup_id"),
                                    sup_returninfo.optString("sup_name"),
                                    "supplier",
                                    subact.optString("add_dt"),
                                    subact.optString("returns_latitude"),
                                    subact.optString("returns_longitude"),
                                    subact.optString("latitude"),
                                    subact.optString("longitude"),
                                    sup_returninfo.optString("returns_date"),
                                    sup_returninfo.optString("status"),
                                    subact.optInt("reason_id"),
                                    subact.optString("reason"),
                                    sup_returninfo.optString("returns_comments"),
                                    sup_returninfo.optInt("add_by"),
                                    sup_returninfo.optString("user_fname"),
                                    sup_returninfo.optString("user_profile_pic"),
                                    org_id,
                                    false,
                                    mPRefs.getString("Visit_in_id", ""),
                                    mPRefs.getString("Visit_in_Time", ""));

                            // Same replace order as for customer returns: stored lines are deleted
                            // only after a successful update, then refilled from
                            // prod_qty_of_sup_returns.
                            if (updateCount != -1) {
                                db.deleteReturnDetails(subact.optInt("returns_id"));
                                for (int l = 0; l < supStockQty.length(); l++) {
                                    JSONObject jsonObject = supStockQty.getJSONObject(l);
                                    db.addReturnDetail(jsonObject.optInt("returns_prod_list_id"),
                                            jsonObject.optInt("prod_id"),
                                            jsonObject.optString("prod_name"),
                                            jsonObject.optInt("returns_qty"),
                                            jsonObject.optInt("returns_id"));
                                }
                            }
                        }

                        subActivitys.add(sup_returnModel);
                        break;

                    case "sup_stock_lst":
                        subact = object.getJSONObject("sup_stock_lst");

                        StockModel sup_stockModel = new StockModel();
                        // getInt makes stock_id required for supplier stock, even though addStock
                        // below reads it with optInt.
                        sup_stockModel.setStock_id(subact.getInt("stock_id"));
                        sup_stockModel.setCust_id(0);
                        sup_stockModel.setSup_id(subact.optInt("sup_id"));
                        sup_stockModel.setAdd_dt(subact.optString("add_dt"));

                        // sup_stock_info and prod_qty_of_sup_stock are both required; getJSON
                        // calls throw when either is missing.
                        JSONObject sup_stockInfo = subact.getJSONObject("sup_stock_info");

                        sup_stockModel.setSup_name(sup_stockInfo.optString("sup_name"));
                        sup_stockModel.setCust_name("");
                        sup_stockModel.setStock_date(sup_stockInfo.optString("stock_date"));
                        sup_stockModel.setUser_fname(sup_stockInfo.optString("user_fname"));

                        JSONArray sup_stockqty = sup_stockInfo.getJSONArray("prod_qty_of_sup_stock");
                        List<String> sup_stock = new ArrayList<>();
                        for (int j = 0; j < sup_stockqty.length(); j++) {
                            JSONObject jsonObject = sup_stockqty.getJSONObject(j);
                            sup_stock.add(jsonObject.optString("stock_qty"));
                        }

                        sup_stockModel.setProduct(sup_stockqty.length());

                        // Every supplier stock entry goes straight to addStock without a stock_id
                        // lookup first. The stock_id was already required by getInt when the model
                        // was built, but optInt is what gets stored.
                        long sup_stock_id = db.addStock(subact.optInt("stock_id"),
                                0,
                                "",
                                subact.optInt("sup_id"),
                                sup_stockInfo.optString("sup_name"),
                                "supplier",
                                subact.optString("add_dt"),
                                subact.optString("stock_latitude"),
                                subact.optString("stock_longitude"),
                                subact.optString("latitude"),
                                subact.optString("longitude"),
                                sup_stockInfo.optString("stock_date"),
                                sup_stockInfo.optString("status"),
                                sup_stockInfo.optString("stock_comments"),
                                sup_stockInfo.optInt("add_by"),
                                sup_stockInfo.optString("user_fname"),
                                sup_stockInfo.optString("user_profile_pic"),
                                org_id,
                                false,
                                mPRefs.getString("Visit_in_id", ""),
                                mPRefs.getString("Visit_in_Time", ""),
                                mPRefs.getString("Visit_in_Type", ""),
                                subact.optString("add_dt"));

                        // Stock detail rows are added only when addStock did not return -1. Each
                        // row uses the stock_id from its own product line.
                        if (sup_stock_id != -1) {
                            for (int j = 0; j < sup_stockqty.length(); j++) {
                                JSONObject jsonObject = sup_stockqty.getJSONObject(j);
                                db.addStockDetail(jsonObject.optInt("stock_prod_list_id"),
                                        jsonObject.optInt("prod_id"),
                                        jsonObject.optString("prod_name"),
                                        jsonObject.optInt("stock_qty"),
                                        jsonObject.optInt("stock_id"));
                            }
                        }

                        // Added regardless of the addStock result.
                        subActivitys.add(sup_stockModel);

                        break;

                    case "cust_liveimage_lst":
                        // Live image entries are turned into models only and are never written to
                        // the local database.
                        subact = object.getJSONObject("cust_liveimage_lst");

                        LiveImageModel cust_liveImageModel = new LiveImageModel();
                        cust_liveImageModel.setAdd_dt(subact.optString("add_dt"));
                        cust_liveImageModel.setCust_id(subact.optInt("cust_id"));
                        cust_liveImageModel.setCust_name(subact.optString("cust_name"));
                        cust_liveImageModel.setSup_id(subact.optInt("sup_id"));
                        cust_liveImageModel.setSup_name(subact.optString("sup_name"));
                        cust_liveImageModel.setUser_fname(subact.optString("user_fname"));
                        cust_liveImageModel.setActivity_id(subact.optInt("activity_id"));
                        cust_liveImageModel.setAdd_by(subact.optInt("add_by"));
                        cust_liveImageModel.setImg_latitude(subact.optString("img_latitude"));
                        cust_liveImageModel.setImg_longitude(subact.optString("img_longitude"));
                        cust_liveImageModel.setLiveimage(subact.optString("liveimage"));
                        cust_liveImageModel.setLiveimage_id(subact.optInt("liveimage_id"));
                        cust_liveImageModel.setModule(subact.optString("module"));
                        subActivitys.add(cust_liveImageModel);

                        break;

                    case "sup_liveimage_lst":
                        subact = object.getJSONObject("sup_liveimage_lst");

                        LiveImageModel sup_liveImageModel = new LiveImageModel();
                        sup_liveImageModel.setAdd_dt(subact.optString("add_dt"));
                        sup_liveImageModel.setCust_id(subact.optInt("cust_id"));
                        sup_liveImageModel.setCust_name(subact.optString("cust_name"));
                        sup_liveImageModel.setSup_id(subact.optInt("sup_id"));
                        sup_liveImageModel.setSup_name(subact.optString("sup_name"));
                        sup_liveImageModel.setUser_fname(subact.optString("user_fname"));
                        sup_liveImageModel.setActivity_id(subact.optInt("activity_id"));
                        sup_liveImageModel.setAdd_by(subact.optInt("add_by"));
                        sup_liveImageModel.setImg_latitude(subact.optString("img_latitude"));
                        sup_liveImageModel.setImg_longitude(subact.optString("img_longitude"));
                        sup_liveImageModel.setLiveimage(subact.optString("liveimage"));
                        sup_liveImageModel.setLiveimage_id(subact.optInt("liveimage_id"));
                        sup_liveImageModel.setModule(subact.optString("module"));

                        subActivitys.add(sup_liveImageModel);

                        break;

                    case "ord_prod_supplied_lst":
                        subact = object.getJSONObject("ord_prod_supplied_lst");

                        SuppliedModel productSupply = new SuppliedModel();
                        productSupply.setCust_id(subact.optInt("cust_id"));
                        productSupply.setSup_id(subact.optInt("sup_id"));
                        productSupply.setUser_fname(subact.optString("user_fname"));
                        productSupply.setSup_name(subact.optString("sup_name"));
                        productSupply.setCust_name(subact.optString("cust_name"));
                        productSupply.setAdd_dt(subact.optString("add_dt"));

                        productSupply.setOrd_id(subact.optInt("ord_id"));
                        productSupply.setProd_id(subact.optInt("prod_id"));
                        productSupply.setQty(subact.optInt("qty"));

                        productSupply.setProd_name(subact.optString("prod_name"));

                        // The product array is kept as its JSON text rather than being parsed into
                        // fields.
                        JSONArray array = subact.optJSONArray("product");
                        productSupply.setProduct(array.toString());

                        productSupply.setLr_no(subact.optString("lr_no"));
                        productSupply.setInvoice_amount(subact.optString("invoice_amount"));
                        productSupply.setInvoice_date(subact.optString("invoice_date"));
                        productSupply.setInvoice_no(subact.optString("invoice_no"));
                        productSupply.setComments(subact.optString("comments"));
                        // prod_price is parsed only when the key exists. Text that is not a number
                        // (for example "" or "abc") makes Float.parseFloat throw
                        // NumberFormatException. That is unchecked and not a JSONException, so it
                        // is not covered by the method's throws clause.
                        if (subact.has("prod_price")) {
                            productSupply.setProd_price(Float.parseFloat(subact.optString("prod_price")));

                        }

                        // Product supply entries are kept as models only; nothing is written to
                        // the database for them.
                        subActivitys.add(productSupply);

                        break;

                    case "supplier_visit_lst":
                        // The value under this key may be a single object or an array. For an
                        // array only the first element is used, and an empty array throws
                        // JSONException.
                        if (object.get("supplier_visit_lst") instanceof JSONObject) {
                            subact = object.getJSONObject("supplier_visit_lst");
                        } else {
                            subact = (object.getJSONArray("supplier_visit_lst")).getJSONObject(0);
                        }

                        // A supplier visit from this key gets cust_id 0 and an empty customer
                        // name. Only the supplier fields come from the response.
                        VisitModel supplierVisitModel = new VisitModel();

                        supplierVisitModel.setCust_id(0);
                        supplierVisitModel.setSup_id(subact.optInt("sup_id"));
                        supplierVisitModel.setSup_name(subact.optString("sup_name"));
                        supplierVisitModel.setUser_fname(subact.optString("user_fname"));
                        supplierVisitModel.setCust_name("");
                        supplierVisitModel.setAdd_dt(subact.optString("add_dt"));


                        subActivitys.add(supplierVisitModel);

                        break;

                    case "customer_visit_lst":
                        // Same object-or-array handling as for supplier visits: only element 0 of
                        // an array is read.
                        if (object.get("customer_visit_lst") instanceof JSONObject) {
                            subact = object.getJSONObject("customer_visit_lst");
                        } else {
                            subact = (object.getJSONArray("customer_visit_lst")).getJSONObject(0);
                        }

                        // A customer visit from this key gets sup_id 0 and an empty supplier name.
                        VisitModel customerVisitModel = new VisitModel();

                        customerVisitModel.setCust_id(subact.optInt("cust_id"));
                        customerVisitModel.setUser_fname(subact.optString("user_fname"));
                        customerVisitModel.setCust_name(subact.optString("cust_name"));
                        customerVisitModel.setSup_id(0);
                        customerVisitModel.setSup_name("");
                        customerVisitModel.setAdd_dt(subact.optString("add_dt"));

                        subActivitys.add(customerVisitModel);

                        break;

                    case "order_lst":
                        subact = object.getJSONObject("order_lst");

                        OrderModel orderModel = new OrderModel();
                        // getInt makes ord_id required, so a missing ord_id throws here. The
                        // optInt call below sets the same field again with the same value.
                        orderModel.setOrder_id(subact.getInt("ord_id"));
                        orderModel.setComp_ord_id(subact.optInt("comp_ord_id"));
                        orderModel.setUser_fname(subact.optString("user_fname"));
                        orderModel.setOrder_cust_name(subact.optString("cust_name"));
                        orderModel.setOrder_sup_name(subact.optString("sup_name"));
                        orderModel.setOrder_status(subact.optInt("status"));
                        orderModel.setOrder_add_date(subact.optString("add_dt"));

                        orderModel.setOrder_fname(subact.optString("user_fname"));
                        orderModel.setOrder_id(subact.optInt("ord_id"));
                        orderModel.setOrder_sup_id(subact.optInt("sup_id"));
                        orderModel.setOrder_cust_id(subact.optInt("cust_id"));

                        // ord_total_amount is read as text and parsed, so "1250.50" becomes
                        // 1250.5f. A missing key gives "" from optString, and parseFloat then
                        // throws NumberFormatException.
                        orderModel.setOrd_total_amount(Float.parseFloat(subact.optString("ord_total_amount")));
                        orderModel.setAdd_dt(subact.optString("add_dt"));
                        orderModel.setMdf_dt(subact.optString("mdf_dt"));

                        // products is required; getJSONArray throws if it is missing or not an
                        // array. The array is read twice, once for the summary text and once for
                        // its length.
                        orderModel.setMoreTag(getOrderMoreItems(subact.getJSONArray("products")));
                        // Total_qty is the number of product lines, not the sum of their
                        // quantities. Three lines of 4, 2 and 10 units give 3.
                        orderModel.setTotal_qty(subact.getJSONArray("products").length());

                        orderModel.setOrder_status_name(subact.optString("status_name"));
                        orderModel.setAssign_sup_name(subact.optString("sup_assigned_name"));
                        orderModel.setAssign_sup_id(subact.optString("sup_assigned_id"));

                        // Orders are not stored locally by this method; only the model is built.
                        subActivitys.add(orderModel);

                        break;

                    case "visit_lst":
                        // visit_lst may also arrive as an object or as an array. Only the first
                        // element of an array is used.
                        if (object.get("visit_lst") instanceof JSONObject) {
                            subact = object.getJSONObject("visit_lst");
                        } else {
                            subact = (object.getJSONArray("visit_lst")).getJSONObject(0);
                        }

                        // module is required here (getString throws when it is absent). A module
                        // other than customer_visit_lst or supplier_visit_lst adds no model for
                        // this key.
                        if (subact.getString("module").equals("customer_visit_lst")) {
                            VisitModel cust_visitModel = new VisitModel();

                            cust_visitModel.setCust_id(subact.optInt("cust_id"));
                            cust_visitModel.setActivity_verify(subact.optBoolean("activity_verify"));
                            cust_visitModel.setUser_fname(subact.optString("user_fname"));
                            cust_visitModel.setAdd_dt(subact.optString("add_dt"));
                            cust_visitModel.setCust_name(subact.optString("cust_name"));
                            // An absent or empty coordinate, which optString returns as "", is
                            // stored as "0" rather than an empty string. The same applies to the
                            // other three coordinates.
                            cust_visitModel.setVisit_latitude(subact.optString("visit_latitude").isEmpty() ? "0" : subact.optString("visit_latitude"));
                            cust_visitModel.setVisit_longitude(subact.optString("visit_longitude").isEmpty() ? "0" : subact.optString("visit_longitude"));
                            cust_visitModel.setLatitude(subact.optString("latitude").isEmpty() ? "0" : subact.optString("latitude"));
                            cust_visitModel.setLongitude(subact.optString("longitude").isEmpty() ? "0" : subact.optString("longitude"));
                            cust_visitModel.setModule(subact.optString("module"));
                            cust_visitModel.setUser_profile_pic(subact.optString("user_profile_pic"));
                            cust_visitModel.setDistance(subact.optString("distance"));

                            cust_visitModel.setVisit_outtime(subact.optString("visit_outtime"));
                            cust_visitModel.setIntime(subact.optString("intime"));
                            cust_visitModel.setOuttime(subact.optString("outtime"));
                            cust_visitModel.setDuration(subact.optString("duration"));

                            // A next visit time that is absent or empty is stored as the text "Not
                            // Defined", so the field never holds an empty string.
                            if (subact.has("next_visit_datetime")) {
                                if (subact.optString("next_visit_datetime") == null || subact.optString("next_visit_datetime").isEmpty() || subact.optString("next_visit_datetime").equals("") || subact.optString("next_visit_datetime").equals(null))
                                    cust_visitModel.setNext_visit_datetime("Not Defined");
                                else
                                    cust_visitModel.setNext_visit_datetime(subact.optString("next_visit_datetime"));
                            } else {
                                cust_visitModel.setNext_visit_datetime("Not Defined");
                            }
                            cust_visitModel.setNext_visit_purpose(subact.optString("next_visit_purpose"));
                            cust_visitModel.setNext_visit_notify(subact.optString("next_visit_notify"));
                            cust_visitModel.setNext_visit_notify_datetime(subact.optString("next_visit_notify_datetime"));

                            cust_visitModel.setVisit_intime(subact.optString("visit_intime"));
                            cust_visitModel.setVisit_outtime(subact.optString("visit_outtime"));
                            cust_visitModel.setVisit_outcome_image(subact.optString("visit_outcome_image"));
                            cust_visitModel.setVisit_outcome(subact.optString("visit_outcome"));

                            cust_visitModel.setNote(subact.optString("note"));
                            cust_visitModel.setNext_visit_notify_datetime(subact.optString("next_visit_notify_datetime"));
                            cust_visitModel.setNext_visit_notify(subact.optString("next_visit_notify"));
                            cust_visitModel.setNext_visit_purpose_name(subact.optString("next_visit_purpose_name"));

                            // This runs after every direct field has been set, so any field it
                            // also fills keeps the value it sets.
                            parsingCust_SubActivity(subact, cust_visitModel);

                            subActivitys.add(cust_visitModel);

                        } else if (subact.getString("module").equals("supplier_visit_lst")) {

                            VisitModel sup_visitModel = new VisitModel();

                            sup_visitModel.setSup_id(subact.optInt("sup_id"));
                            sup_visitModel.setSup_name(subact.optString("sup_name"));

                            sup_visitModel.setActivity_verify(subact.optBoolean("activity_verify"));
                            sup_visitModel.setUser_fname(subact.optString("user_fname"));
                            sup_visitModel.setAdd_dt(subact.optString("add_dt"));
                            sup_visitModel.setSup_name(subact.optString("sup_name"));
                            sup_visitModel.setVisit_latitude(subact.optString("visit_latitude").isEmpty() ? "0" : subact.optString("visit_latitude"));
                            sup_visitModel.setVisit_longitude(subact.optString("visit_longitude").isEmpty() ? "0" : subact.optString("visit_longitude"));
                            sup_visitModel.setLatitude(subact.optString("latitude").isEmpty() ? "0" : subact.optString("latitude"));
                            sup_visitModel.setLongitude(subact.optString("longitude").isEmpty() ? "0" : subact.optString("longitude"));
                            sup_visitModel.setModule(subact.optString("module"));
                            sup_visitModel.setUser_profile_pic(subact.optString("user_profile_pic"));
                            sup_visitModel.setDistance(subact.optString("distance"));

                            sup_visitModel.setVisit_outcome_image(subact.optString("visit_outcome_image"));
                            sup_visitModel.setVisit_outcome(subact.optString("visit_outcome"));
                            sup_visitModel.setNote(subact.optString("note"));
                            sup_visitModel.setNext_visit_notify_datetime(subact.optString("next_visit_notify_datetime"));
                            sup_visitModel.setNext_visit_notify(subact.optString("next_visit_notify"));
                            sup_visitModel.setNext_visit_purpose(subact.optString("next_visit_purpose_name"));


                            // These setters repeat values already set above from the same keys, so
                            // the result is unchanged.
                            sup_visitModel.setActivity_verify(subact.optBoolean("activity_verify"));
                            sup_visitModel.setAdd_dt(subact.optString("add_dt"));
                            sup_visitModel.setVisit_latitude(subact.optString("visit_latitude").isEmpty() ? "0" : subact.optString("visit_latitude"));
                            sup_visitModel.setVisit_longitude(subact.optString("visit_longitude").isEmpty() ? "0" : subact.optString("visit_longitude"));
                            sup_visitModel.setLatitude(subact.optString("latitude").isEmpty() ? "0" : subact.optString("latitude"));
                            sup_visitModel.setLongitude(subact.optString("longitude").isEmpty() ? "0" : subact.optString("longitude"));
                            sup_visitModel.setModule(subact.optString("module"));
                            sup_visitModel.setUser_profile_pic(subact.optString("user_profile_pic"));
                            sup_visitModel.setDistance(subact.optString("distance"));

                            sup_visitModel.setVisit_outtime(subact.optString("visit_outtime"));
                            sup_visitModel.setIntime(subact.optString("intime"));
                            sup_visitModel.setOuttime(subact.optString("outtime"));
                            sup_visitModel.setDuration(subact.optString("duration"));

                            if (subact.has("next_visit_datetime")) {
                                if (subact.optString("next_visit_datetime") == null || subact.optString("next_visit_datetime").isEmpty() || subact.optString("next_visit_datetime").equals("") || subact.optString("next_visit_datetime").equals(null))
                                    sup_visitModel.setNext_visit_datetime("Not Defined");
                                else
                                    sup_visitModel.setNext_visit_datetime(subact.optString("next_visit_datetime"));
                            } else {
                                sup_visitModel.setNext_visit_datetime("Not Defined");
                            }
                            // This replaces the purpose set earlier from next_visit_purpose_name,
                            // so the stored purpose comes from next_visit_purpose.
                            sup_visitModel.setNext_visit_purpose(subact.optString("next_visit_purpose"));
                            sup_visitModel.setNext_visit_notify(subact.optString("next_visit_notify"));
                            sup_visitModel.setNext_visit_notify_datetime(subact.optString("next_visit_notify_datetime"));
                            sup_visitModel.setVisit_intime(subact.optString("visit_intime"));
                            sup_visitModel.setVisit_outtime(subact.optString("visit_outtime"));

                            // Called last for the same reason as the customer branch: what it sets
                            // is not overwritten afterwards.
                            parsingSupplier_SubActivity(subact, sup_visitModel);


                            subActivitys.add(sup_visitModel);
                        }
                        break;

                    case "cust_internal_comment_lst":
                        subact = object.getJSONObject("cust_internal_comment_lst");

                        CommentModel cust_internal_commentModel = new CommentModel();
                        cust_internal_commentModel.setAdd_dt(subact.optString("add_dt"));
                        cust_internal_commentModel.setCust_id(subact.optInt("cust_id"));
                        cust_internal_commentModel.setCust_name(subact.optString("cust_name"));
                        cust_internal_commentModel.setSup_id(subact.optInt("sup_id"));
                        cust_internal_commentModel.setSup_name(subact.optString("sup_name"));
                        cust_internal_commentModel.setUser_fname(subact.optString("user_fname"));
                        cust_internal_commentModel.setActivity_id(subact.optInt("activity_id"));
                        cust_internal_commentModel.setUser_id(subact.optInt("user_id"));
                        cust_internal_commentModel.setComment(subact.optString("comment"));
                        cust_internal_commentModel.setComment_id(subact.optInt("comment_id"));
                        cust_internal_commentModel.setModule(subact.optString("module"));


                        // The comment type is a fixed label chosen by the key, not a value read
                        // from the response. The other three comment keys work the same way.
                        cust_internal_commentModel.setComment_type("Internal Comment");

                        subActivitys.add(cust_internal_commentModel);

                        break;

                    case "cust_external_comment_lst":
                        subact = object.getJSONObject("cust_external_comment_lst");

                        CommentModel cust_external_commentModel = new CommentModel();
                        cust_external_commentModel.setAdd_dt(subact.optString("add_dt"));
                        cust_external_commentModel.setCust_id(subact.optInt("cust_id"));
                        cust_external_commentModel.setCust_name(subact.optString("cust_name"));
                        cust_external_commentModel.setSup_id(subact.optInt("sup_id"));
                        cust_external_commentModel.setSup_name(subact.optString("sup_name"));
                        cust_external_commentModel.setUser_fname(subact.optString("user_fname"));
                        cust_external_commentModel.setActivity_id(subact.optInt("activity_id"));
                        cust_external_commentModel.setUser_id(subact.optInt("user_id"));
                        cust_external_commentModel.setComment(subact.optString("comment"));
                        cust_external_commentModel.setComment_id(subact.optInt("comment_id"));
                        cust_external_commentModel.setModule(subact.optString("module"));

                        // Customer external comments share CommentModel with the internal ones and
                        // differ only by this label.
                        cust_external_commentModel.setComment_type("External Comment");
                        subActivitys.add(cust_external_commentModel);

                        break;

                    case "sup_internal_comment_lst":
                        subact = object.getJSONObject("sup_internal_comment_lst");

                        CommentModel sup_internal_commentModel = new CommentModel();
                        sup_internal_commentModel.setAdd_dt(subact.optString("add_dt"));
                        sup_internal_commentModel.setCust_id(subact.optInt("cust_id"));
                        sup_internal_commentModel.setCust_name(subact.optString("cust_name"));
                        sup_internal_commentModel.setSup_id(subact.optInt("sup_id"));
                        sup_internal_commentModel.setSup_name(subact.optString("sup_name"));
                        sup_internal_commentModel.setUser_fname(subact.optString("user_fname"));
                        sup_internal_commentModel.setActivity_id(subact.optInt("activity_id"));
                        sup_internal_commentModel.setUser_id(subact.optInt("user_id"));
                        sup_internal_commentModel.setComment(subact.optString("comment"));
                        sup_internal_commentModel.setComment_id(subact.optInt("comment_id"));
                        sup_internal_commentModel.setModule(subact.optString("module"));
                        // Supplier comments fill the same fields as customer ones, including
                        // cust_id and cust_name, which default to 0 and "" when absent.
                        sup_internal_commentModel.setComment_type("Internal Comment");

                        subActivitys.add(sup_internal_commentModel);

                        break;

                    case "sup_external_comment_lst":
                        subact = object.getJSONObject("sup_external_comment_lst");

                        CommentModel sup_external_commentModel = new CommentModel();
                        sup_external_commentModel.setAdd_dt(subact.optString("add_dt"));
                        sup_external_commentModel.setCust_id(subact.optInt("cust_id"));
                        sup_external_commentModel.setCust_name(subact.optString("cust_name"));
                        sup_external_commentModel.setSup_id(subact.optInt("sup_id"));
                        sup_external_commentModel.setSup_name(subact.optString("sup_name"));
                        sup_external_commentModel.setUser_fname(subact.optString("user_fname"));
                        sup_external_commentModel.setActivity_id(subact.optInt("activity_id"));
                        sup_external_commentModel.setUser_id(subact.optInt("user_id"));
                        sup_external_commentModel.setComment(subact.optString("comment"));
                        sup_external_commentModel.setComment_id(subact.optInt("comment_id"));
                        sup_external_commentModel.setModule(subact.optString("module"));

                        sup_external_commentModel.setComment_type("External Comment");
                        subActivitys.add(sup_external_commentModel);

                        break;

                    case "free_sample_lst":
                        JSONObject freeSmpobject = object.getJSONObject("free_sample_lst");

                        FreeSampleModel freeSampleModel = new FreeSampleModel();

                        freeSampleModel.setAdd_dt(freeSmpobject.optString("add_dt"));
                        freeSampleModel.setCust_id(freeSmpobject.optInt("cust_id"));
                        freeSampleModel.setCust_name(freeSmpobject.optString("cust_name"));
                        freeSampleModel.setCust_type_id(freeSmpobject.optInt("cust_type_id"));
                        // optInt truncates a decimal total, so 99.9 is stored as 99.
                        freeSampleModel.setFree_sample_total_amount(freeSmpobject.optInt("free_sample_total_amount"));
                        freeSampleModel.setLatitude(freeSmpobject.optString("latitude"));
                        freeSampleModel.setLongitude(freeSmpobject.optString("longitude"));
                        // org_id here is read from the response, not taken from the org_id field
                        // used for the database writes.
                        freeSampleModel.setOrg_id(freeSmpobject.optInt("org_id"));
                        freeSampleModel.setSample_id(freeSmpobject.optInt("sample_id"));
                        freeSampleModel.setStatus(freeSmpobject.optInt("status"));

                        freeSampleModel.setStatus_name(freeSmpobject.optString("status_name"));
                        freeSampleModel.setSup_assigned_id(freeSmpobject.optInt("sup_assigned_id"));
                        freeSampleModel.setSup_id(freeSmpobject.optInt("sup_id"));
                        freeSampleModel.setSup_name(freeSmpobject.optString("sup_name"));
                        freeSampleModel.setSup_type_id(freeSmpobject.optInt("sup_type_id"));
                        freeSampleModel.setUser_id(freeSmpobject.optInt("user_id"));
                        freeSampleModel.setUser_fname(freeSmpobject.optString("user_fname"));

                        // products is required for a free sample. Both the summary text and the
                        // stored product detail come from the same array.
                        freeSampleModel.setMoreTag(getOrderMoreItems(freeSmpobject.getJSONArray("products")));
                        // Product details are kept as the array's JSON text.
                        freeSampleModel.setProduct_detail(freeSmpobject.getJSONArray("products").toString());

                        // Free samples are also kept only as models.
                        subActivitys.add(freeSampleModel);
                        break;

                }
            }
        }

    }

}
