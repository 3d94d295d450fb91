package com.fenratec.salestrendz.Fragment;
import android.content.SharedPreferences;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.adapter.VisitDetailsSupplierAdapter;
import com.fenratec.salestrendz.model.ActivityModel;
import com.fenratec.salestrendz.model.CollectionModel;
import com.fenratec.salestrendz.model.CommentModel;
import com.fenratec.salestrendz.model.FreeSampleModel;
import com.fenratec.salestrendz.model.LiveImageModel;
import com.fenratec.salestrendz.model.OrderModel;
import com.fenratec.salestrendz.model.ReturnModel;
import com.fenratec.salestrendz.model.StockModel;
import com.fenratec.salestrendz.model.SuppliedModel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that lists manager activities. It refreshes on swipe and reacts to clicks from the
 * supplier visit adapter. Incoming activities are mirrored into the local database through db.
 */
public class ManagerActivitiesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, VisitDetailsSupplierAdapter.onClick {
    /**
     * Holds the current visit-in id, time and type, which are copied onto every locally stored
     * activity row.
     */
    SharedPreferences mPRefs;
    private DatabaseHandler db;
    /**
     * Organisation id written into each stored collection, return and stock row.
     */
    int org_id;


    /**
     * Walks the activity array from the server and stores collections, returns and stock counts
     * locally, with their child rows. Orders are handed to updateOrders when they are unknown. The
     * remaining kinds are only read into models. An empty array does nothing.
     */
    private void insertLocalDbSubActivity(JSONArray subDetailsData) {


        try {
            ActivityModel activityModel = new ActivityModel();


            // Entries holding a feedback list are skipped; every other key names one kind of activity.
            for (int x = 0; x < subDetailsData.length(); x++) {
                JSONObject activity = subDetailsData.getJSONObject(x);
                if (!activity.has("feedback_list")) {
                    // An entry may hold more than one activity key, and each is handled in turn.
                    // Keys not named in the switch are ignored.
                    Iterator<String> iter = activity.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        JSONObject activity_details;
                        switch (key) {
                            case "cust_collection_lst":

                                // Each activity key must map to an object. If it does not,
                                // getJSONObject throws and processing stops at this entry.
                                activity_details = activity.getJSONObject(key);
                                CollectionModel collectionModel = new CollectionModel();
                                collectionModel.setColl_id(activity_details.optInt("coll_id"));
                                collectionModel.setAdd_dt(activity_details.optString("add_dt"));

                                collectionModel.setActivity_verify(activity_details.optBoolean("activity_verify"));
                                // cust_collection_info must be present as an object. If it is not,
                                // getJSONObject throws and every remaining entry is skipped.
                                JSONObject collection_info = activity_details.getJSONObject("cust_collection_info");

                                collectionModel.setCust_name(collection_info.optString("cust_name"));
                                collectionModel.setColl_reciept_no(collection_info.optString("coll_reciept_no"));
                                collectionModel.setColl_date(collection_info.optString("coll_date"));
                                collectionModel.setPayment_mode_type_name(collection_info.optString("payment_mode_type_name"));
                                // optInt drops any fractional part. A coll_amount of 1250.75 is
                                // stored as 1250, both here and in the addCollection call below.
                                collectionModel.setColl_amount(collection_info.optInt("coll_amount"));
                                collectionModel.setUser_fname(collection_info.optString("user_fname"));

                                collectionModel.setColl_latitude(collection_info.optString("coll_latitude"));
                                collectionModel.setColl_longitude(collection_info.optString("coll_longitude"));
                                collectionModel.setLatitude(collection_info.optString("latitude"));
                                collectionModel.setLongitude(collection_info.optString("longitude"));

                                collectionModel.setModule(activity_details.optString("module"));
                                collectionModel.setUser_profile_pic(collection_info.optString("user_profile_pic"));
                                collectionModel.setDistance(collection_info.optString("distance"));


                                // The linked order ids are read only after the collection row is
                                // written. They are only iterated when that write succeeds.
                                JSONArray ord_list_of_coll = collection_info.optJSONArray("ord_ids_of_cust_collection");

                                // Several arguments are fixed for every row written by this
                                // method: 0 and "" in the supplier slots, "customer" as the type,
                                // and false as the final flag before the visit values. org_id
                                // comes from the fragment. The visit-in id, time and type come
                                // from preferences and fall back to "" when unset. add_dt is
                                // passed twice, once as the activity date and once at the end.
                                long res = db.addCollection(activity_details.optInt("coll_id"), collection_info.optString("coll_reciept_no"), collection_info.optInt("coll_amount"),
                                        activity_details.optInt("cust_id"), collection_info.optString("cust_name"), 0, "",
                                        "customer", activity_details.optString("add_dt"), activity_details.optString("coll_latitude"),
                                        activity_details.optString("coll_longitude"), activity_details.optString("latitude")
                                        , activity_details.optString("longitude"), collection_info.optString("coll_date"), collection_info.optInt("payment_mode_type_id"),
                                        collection_info.optString("payment_mode_type_name"), collection_info.optString("coll_payment_text"),
                                        collection_info.optString("status"), collection_info.optInt("add_by"), collection_info.optString("user_fname"),
                                        collection_info.optString("user_profile_pic"), org_id, false, mPRefs.getString("Visit_in_id", ""),
                                        mPRefs.getString("Visit_in_Time", ""),mPRefs.getString("Visit_in_Type", ""),activity_details.optString("add_dt"));
                                // A result of -1 is treated as a failed insert. In that case the
                                // collection's linked orders are not stored, so no order rows
                                // exist without a parent collection.
                                if (res != -1) {
                                    // One link row is written per order id attached to the
                                    // collection.
                                    for (int i = 0; i < ord_list_of_coll.length(); i++) {
                                        JSONObject object1 = ord_list_of_coll.getJSONObject(i);
                                        // Each link takes coll_id from its own object, not from
                                        // the outer collection entry, so the two values must agree
                                        // in the response.
                                        db.addCollectionOrder(object1.optInt("coll_ord_list_id"), object1.optInt("coll_id"), object1.optInt("ord_id"));
                                    }
                                }


                                break;

                            case "cust_return_lst":
                                activity_details = activity.getJSONObject(key);
                                ReturnModel returnModel = new ReturnModel();
                                returnModel.setCust_id(activity_details.optInt("cust_id"));
                                returnModel.setReturns_id(activity_details.optInt("returns_id"));
                                returnModel.setAdd_dt(activity_details.optString("add_dt"));
                                returnModel.setActivity_verify(activity_details.optBoolean("activity_verify"));
                                JSONObject returns_info = activity_details.getJSONObject("cust_returns_info");
                                returnModel.setSup_name(returns_info.optString("cust_name"));
                                returnModel.setReturns_date(returns_info.optString("returns_date"));
                                returnModel.setUser_fname(returns_info.optString("user_fname"));
                                returnModel.setCust_name(returns_info.optString("cust_name"));
                                returnModel.setReturn_latitude(returns_info.optString("returns_latitude"));
                                returnModel.setReturn_longitude(returns_info.optString("returns_longitude"));
                                returnModel.setLatitude(returns_info.optString("latitude"));
                                returnModel.setLongitude(returns_info.optString("longitude"));

                                returnModel.setModule(activity_details.optString("module"));
                                returnModel.setUser_profile_pic(returns_info.optString("user_profile_pic"));
                                returnModel.setDistance(returns_info.optString("distance"));
                                // prod_qty_of_cust_returns is required: if it is absent,
                                // getJSONArray throws before anything for this return is written.
                                JSONArray prod_qty_of_cust_returns = returns_info.getJSONArray("prod_qty_of_cust_returns");
                                // The product count is the number of lines, not the summed
                                // quantity. Three lines of 10 units each give 3.
                                returnModel.setProduct(prod_qty_of_cust_returns.length());


                                // A return that already exists locally is updated and its product
                                // lines are rebuilt. The old lines are deleted first, so the
                                // inserts below replace the list and do not add to it. Swapping
                                // these two steps would leave each line stored twice.
                                if (db.CheckIdAvailableReturn(activity_details.optInt("returns_id"))) {
                                    // The coordinates passed to the database come from the outer
                                    // activity object. The model above reads them from
                                    // cust_returns_info instead.
                                    long res1 = db.updateReturn(activity_details.optInt("returns_id"), activity_details.optInt("cust_id"),
                                            returns_info.optString("cust_name"), 0, "", "customer", activity_details.optString("add_dt"),
                                            activity_details.optString("returns_latitude"), activity_details.optString("returns_longitude"),
                                            activity_details.optString("latitude"), activity_details.optString("longitude"), returns_info.optString("returns_date"),
                                            returns_info.optString("status"), activity_details.optInt("reason_id"), activity_details.optString("reason"),
                                            returns_info.optString("returns_comments"), returns_info.optInt("add_by"), returns_info.optString("user_fname"),
                                            returns_info.optString("user_profile_pic"), org_id, false, mPRefs.getString("Visit_in_id", ""),
                                            mPRefs.getString("Visit_in_Time", ""));

                                    if (res1 != -1) {
                                        // The product lines are cleared only when the update
                                        // result is not -1. If the update yields -1, the stored
                                        // lines are left exactly as they were.
                                        db.deleteReturnDetails(activity_details.optInt("returns_id"));

                                        // Every product line is re-inserted from the server copy,
                                        // in the order it arrives.
                                        for (int i = 0; i < prod_qty_of_cust_returns.length(); i++) {

                                            JSONObject object1 = prod_qty_of_cust_returns.getJSONObject(i);

                                            db.addReturnDetail(object1.optInt("returns_prod_list_id"), object1.optInt("prod_id"), object1.optString("prod_name"),
                                                    object1.optInt("returns_qty"), object1.optInt("returns_id"));
                                        }
                                    }

                                } else {
                                    // addReturn takes the visit-in type and add_dt beyond what
                                    // updateReturn takes. A return that is first inserted here
                                    // records them, while a later update does not pass them.
                                    long res1 = db.addReturn(activity_details.optInt("returns_id"), activity_details.optInt("cust_id"),
                                            returns_info.optString("cust_name"), 0, "", "customer", activity_details.optString("add_dt"),
                                            activity_details.optString("returns_latitude"), activity_details.optString("returns_longitude"),
                                            activity_details.optString("latitude"), activity_details.optString("longitude"), returns_info.optString("returns_date"),
                                            returns_info.optString("status"), activity_details.optInt("reason_id"), activity_details.optString("reason"),
                                            returns_info.optString("returns_comments"), returns_info.optInt("add_by"), returns_info.optString("user_fname"),
                                            returns_info.optString("user_profile_pic"), org_id, false, mPRefs.getString("Visit_in_id", ""),
                                            mPRefs.getString("Visit_in_Time", ""),mPRefs.getString("Visit_in_Type", ""),activity_details.optString("add_dt"));
                                    if (res1 != -1) {
                                        // A new return gets its product lines only after the
                                        // parent row is written.
                                        for (int i = 0; i < prod_qty_of_cust_returns.length(); i++) {
                                            JSONObject object1 = prod_qty_of_cust_returns.getJSONObject(i);
                                            db.addReturnDetail(object1.optInt("returns_prod_list_id"), object1.optInt("prod_id"), object1.optString("prod_name"),
                                                    object1.optInt("returns_qty"), object1.optInt("returns_id"));
                                        }
                                    }
                                }
                                break;
                            case "order_lst":
                                activity_details = activity.getJSONObject(key);
                                OrderModel orderModel = new OrderModel();
                                orderModel.setOrder_id(activity_details.optInt("ord_id"));
                                orderModel.setComp_ord_id(activity_details.optInt("comp_ord_id"));
                                orderModel.setActivity_verify(activity_details.optBoolean("activity_verify"));
                                // getInt is used here instead of optInt, so a missing or
                                // non-numeric ord_id throws and ends the loop. updateOrders runs
                                // only for orders not yet held locally.
                                if (!db.CheckIdAvailableOrder(activity_details.getInt("ord_id")))
                                    updateOrders(activity_details.optInt("ord_id"));
                                orderModel.setUser_fname(activity_details.optString("user_fname"));
                                orderModel.setOrder_cust_name(activity_details.optString("cust_name"));
                                orderModel.setOrder_sup_name(activity_details.optString("sup_name"));
                                orderModel.setOrder_status(activity_details.optInt("status"));
                                orderModel.setOrder_add_date(activity_details.optString("add_dt"));
                                orderModel.setOrder_fname(activity_details.optString("user_fname"));
                                orderModel.setOrder_id(activity_details.optInt("ord_id"));
                                orderModel.setOrder_sup_id(activity_details.optInt("sup_assigned_id"));
                                // ord_total_amount is read as a string and parsed. A missing or
                                // empty value makes parseFloat throw NumberFormatException, which
                                // the JSONException catch below does not handle, so it leaves this
                                // method. A value such as "1499.50" becomes 1499.5f.
                                orderModel.setOrd_total_amount(Float.parseFloat(activity_details.optString("ord_total_amount")));
                                orderModel.setAdd_dt(activity_details.optString("add_dt"));
                                orderModel.setMdf_dt(activity_details.optString("mdf_dt"));
                                String product = getOrderMoreItems(activity_details.getJSONArray("products"));
                                orderModel.setMoreTag(product);
                                // total_qty here is the number of product lines, not a quantity
                                // sum. Two products ordered at 5 each give 2.
                                orderModel.setTotal_qty(activity_details.getJSONArray("products").length());
                                orderModel.setAssign_sup_name(activity_details.optString("sup_assigned_name"));
                                orderModel.setAssign_sup_id(activity_details.optString("sup_assigned_id"));
                                orderModel.setOrder_status_name(activity_details.optString("status_name"));
                                // Empty coordinates fall back to "0" so that later numeric
                                // handling always receives a value. The same rule applies to the
                                // next three lines.
                                orderModel.setOrder_latitude(!activity_details.optString("ord_latitude").isEmpty() ? activity_details.optString("ord_latitude") : "0");
                                orderModel.setOrder_longitude(!activity_details.optString("ord_longitude").isEmpty() ? activity_details.optString("ord_longitude") : "0");
                                orderModel.setLatitude(!activity_details.optString("latitude").isEmpty() ? activity_details.optString("latitude") : "0");
                                orderModel.setLongitude(!activity_details.optString("longitude").isEmpty() ? activity_details.optString("longitude") : "0");
                                orderModel.setModule(activity_details.optString("module"));
                                orderModel.setUser_profile_pic(activity_details.optString("user_profile_pic"));
                                orderModel.setDistance(activity_details.optString("distance"));

                                break;
                            case "ord_prod_supplied_lst":
                                activity_details = activity.getJSONObject(key);
                                SuppliedModel suppliedModel = new SuppliedModel();
                                suppliedModel.setCust_id(activity_details.optInt("cust_id"));
                                suppliedModel.setUser_fname(activity_details.optString("user_fname"));
                                suppliedModel.setAdd_dt(activity_details.optString("add_dt"));
                                suppliedModel.setActivity_verify(activity_details.optBoolean("activity_verify"));
                                suppliedModel.setOrd_id(activity_details.optInt("ord_id"));
                                suppliedModel.setProd_id(activity_details.optInt("prod_id"));
                                suppliedModel.setQty(activity_details.optInt("qty"));
                                suppliedModel.setProd_name(activity_details.optString("prod_name"));
                                // The product field must be present as an array. It is kept as its
                                // JSON text, not as parsed objects.
                                suppliedModel.setProduct(activity_details.optJSONArray("product").toString());
                                suppliedModel.setLr_no(activity_details.optString("lr_no"));
                                suppliedModel.setInvoice_amount(activity_details.optString("invoice_amount"));
                                suppliedModel.setInvoice_date(activity_details.optString("invoice_date"));
                                suppliedModel.setInvoice_no(activity_details.optString("invoice_no"));
                                suppliedModel.setComments(activity_details.optString("comments"));
                                suppliedModel.setCust_name(activity_details.optString("cust_name"));
                                // The emptiness test is inverted relative to the order case, but
                                // the result is the same: an empty value becomes "0".
                                suppliedModel.setSupplied_latitude(activity_details.optString("ord_supplied_latitude").isEmpty() ? "0" : activity_details.optString("ord_supplied_latitude"));
                                suppliedModel.setSupplied_longitude(activity_details.optString("ord_supplied_longitude").isEmpty() ? "0" : activity_details.optString("ord_supplied_longitude"));
                                suppliedModel.setLatitude(!activity_details.optString("latitude").isEmpty() ? activity_details.optString("latitude") : "0");
                                suppliedModel.setLongitude(!activity_details.optString("longitude").isEmpty() ? activity_details.optString("longitude") : "0");
                                suppliedModel.setModule(activity_details.optString("module"));
                                suppliedModel.setUser_profile_pic(activity_details.optString("user_profile_pic"));
                                suppliedModel.setDistance(activity_details.optString("distance"));
                                // The price is only parsed when the key is present. Otherwise the
                                // model keeps its default, and a present but empty value throws
                                // NumberFormatException.
                                if (activity_details.has("prod_price")) {
                                    suppliedModel.setProd_price(Float.parseFloat(activity_details.optString("prod_price")));

                                }
                                break;
                            // Unlike the other kinds, comments read no activity_verify flag and no
                            // coordinates.
                            case "cust_external_comment_lst":

                                activity_details = activity.getJSONObject(key);
                                CommentModel commentModel = new CommentModel();
                                commentModel.setAdd_dt(activity_details.optString("add_dt"));
                                commentModel.setCust_id(activity_details.optInt("cust_id"));
                                commentModel.setCust_name(activity_details.optString("cust_name"));
                                commentModel.setSup_id(activity_details.optInt("sup_id"));
                                commentModel.setSup_name(activity_details.optString("sup_name"));
                                commentModel.setUser_fname(activity_details.optString("user_fname"));
                                commentModel.setActivity_id(activity_details.optInt("activity_id"));
                                commentModel.setUser_id(activity_details.optInt("user_id"));
                                commentModel.setComment(activity_details.optString("comment"));
                                commentModel.setComment_id(activity_details.optInt("comment_id"));
                                commentModel.setModule(activity_details.optString("module"));

                                break;
                            case "cust_liveimage_lst":

                                activity_details = activity.getJSONObject(key);
                                LiveImageModel liveImageModel = new LiveImageModel();
                                liveImageModel.setAdd_dt(activity_details.optString("add_dt"));
                                liveImageModel.setCust_id(activity_details.optInt("cust_id"));
                                liveImageModel.setActivity_verify(activity_details.optBoolean("activity_verify"));
                                liveImageModel.setCust_name(activity_details.optString("cust_name"));
                                liveImageModel.setSup_id(activity_details.optInt("sup_id"));
                                liveImageModel.setSup_name(activity_details.optString("sup_name"));
                                liveImageModel.setUser_fname(activity_details.optString("user_fname"));
                                liveImageModel.setActivity_id(activity_details.optInt("activity_id"));
                                liveImageModel.setAdd_by(activity_details.optInt("add_by"));
                                liveImageModel.setImg_latitude(activity_details.optString("img_latitude"));
                                liveImageModel.setImg_longitude(activity_details.optString("img_longitude"));
                                liveImageModel.setLiveimage(activity_details.optString("liveimage"));
                                liveImageModel.setLiveimage_id(activity_details.optInt("liveimage_id"));
                                liveImageModel.setModule(activity_details.optString("module"));
                                liveImageModel.setCust_name(activity_details.optString("cust_name"));

                                liveImageModel.setImg_latitude(activity_details.optString("img_latitude"));
                                liveImageModel.setImg_longitude(activity_details.optString("img_longitude"));

                                liveImageModel.setLatitude(activity_details.optString("latitude"));
                                liveImageModel.setLongitude(activity_details.optString("longitude"));

                                liveImageModel.setModule(activity_details.optString("module"));
                                liveImageModel.setUser_profile_pic(activity_details.optString("user_profile_pic"));
                                liveImageModel.setDistance(activity_details.optString("distance"));


                                break;
                            case "free_sample_lst":
                                activity_details = activity.getJSONObject(key);
                                FreeSampleModel freeSampleModel = new FreeSampleModel();
                                freeSampleModel.setAdd_dt(activity_details.optString("add_dt"));
                                freeSampleModel.setCust_id(activity_details.optInt("cust_id"));
                                freeSampleModel.setCust_name(activity_details.optString("cust_name"));
                                freeSampleModel.setCust_type_id(activity_details.optInt("cust_type_id"));
                                freeSampleModel.setActivity_verify(activity_details.optBoolean("activity_verify"));
                                // optInt truncates here as well: a free sample total of 99.90
                                // becomes 99.
                                freeSampleModel.setFree_sample_total_amount(activity_details.optInt("free_sample_total_amount"));
                                freeSampleModel.setLatitude(activity_details.optString("latitude"));
                                freeSampleModel.setLongitude(activity_details.optString("longitude"));

                                freeSampleModel.setOrg_id(activity_details.optInt("org_id"));
                                freeSampleModel.setSample_id(activity_details.optInt("sample_id"));
                                freeSampleModel.setStatus(activity_details.optInt("status"));
                                freeSampleModel.setStatus_name(activity_details.optString("status_name"));
                                freeSampleModel.setSup_assigned_id(activity_details.optInt("sup_assigned_id"));
                                freeSampleModel.setSup_id(activity_details.optInt("sup_id"));
                                freeSampleModel.setSup_name(activity_details.optString("sup_name"));
                                freeSampleModel.setSup_type_id(activity_details.optInt("sup_type_id"));
                                freeSampleModel.setUser_id(activity_details.optInt("user_id"));
                                freeSampleModel.setUser_fname(activity_details.optString("user_fname"));
                                // products is read twice, once for the summary tag and once as raw
                                // JSON text. It must be an array, or this entry throws.
                                String moreitem = getOrderMoreItems(activity_details.getJSONArray("products"));
                                freeSampleModel.setMoreTag(moreitem);
                                freeSampleModel.setProduct_detail(activity_details.getJSONArray("products").toString());
                                freeSampleModel.setCust_name(activity_details.optString("cust_name"));
                                // An empty free sample coordinate is stored as "0", the same rule
                                // as for orders.
                                freeSampleModel.setFree_sample_latitude(activity_details.optString("freesample_latitude").isEmpty() ? "0" : activity_details.optString("freesample_latitude"));
                                freeSampleModel.setFree_sample_longitude(activity_details.optString("freesample_longitude").isEmpty() ? "0" : activity_details.optString("freesample_longitude"));
                                freeSampleModel.setLatitude(!activity_details.optString("latitude").isEmpty() ? activity_details.optString("latitude") : "0");
                                freeSampleModel.setLongitude(!activity_details.optString("longitude").isEmpty() ? activity_details.optString("longitude") : "0");
                                freeSampleModel.setModule(activity_details.optString("module"));
                                freeSampleModel.setUser_profile_pic(activity_details.optString("user_profile_pic"));
                                freeSampleModel.setDistance(activity_details.optString("distance"));


                                break;
                            case "cust_stock_lst":

                                activity_details = activity.getJSONObject(key);
                                StockModel stockModel = new StockModel();
                                stockModel.setStock_id(activity_details.optInt("stock_id"));
                                stockModel.setCust_id(activity_details.optInt("cust_id"));
                                stockModel.setAdd_dt(activity_details.optString("add_dt"));
                                stockModel.setActivity_verify(activity_details.optBoolean("activity_verify"));
                                // cust_stock_info and its prod_qty_of_cust_stock array are both
                                // required. A missing one throws before any stock row is written.
                                JSONObject stock_info = activity_details.getJSONObject("cust_stock_info");
                                stockModel.setStock_date(stock_info.optString("stock_date"));
                                stockModel.setUser_fname(stock_info.optString("user_fname"));
                                stockModel.setCust_name(stock_info.optString("cust_name"));
                                stockModel.setStock_latitude(stock_info.optString("stock_latitude"));
                                stockModel.setStock_longitude(stock_info.optString("stock_longitude"));
                                stockModel.setLatitude(stock_info.optString("latitude"));
                                stockModel.setLongitude(stock_info.optString("longitude"));

                                stockModel.setModule(activity_details.optString("module"));
                                stockModel.setUser_profile_pic(stock_info.optString("user_profile_pic"));
                                stockModel.setDistance(stock_info.optString("distance"));

                                JSONArray prod_qty_of_cust_visit_stock = stock_info.getJSONArray("prod_qty_of_cust_stock");
                                List<String> arr_stock_qty = new ArrayList<>();

                                for (int i = 0; i < prod_qty_of_cust_visit_stock.length(); i++) {
                                    JSONObject object1 = prod_qty_of_cust_visit_stock.getJSONObject(i);
                                    arr_stock_qty.add(object1.optString("stock_qty"));
                                }
                                // As with returns, the count is the number of product lines. A
                                // stock with four lines gives 4.
                                stockModel.setProduct(prod_qty_of_cust_visit_stock.length());
                                long res1;
                                // Stock behaves differently from returns: an id already stored
                                // locally is neither updated nor given new product lines. Setting
                                // res1 to -1 in that case skips the detail loop below.
                                if (!db.CheckIdAvailableStock(activity_details.getInt("stock_id")))
                                    res1 = db.addStock(activity_details.optInt("stock_id"),
                                            activity_details.optInt("cust_id"), stock_info.optString("cust_name"),
                                            0, "", "customer", activity_details.optString("add_dt"), activity_details.optString("stock_latitude"), activity_details.optString("stock_longitude")
                                            , activity_details.optString("latitude"), activity_details.optString("longitude"), stock_info.optString("stock_date"),
                                            stock_info.optString("status"), stock_info.optString("stock_comments"), stock_info.optInt("add_by"),
                                            stock_info.optString("user_fname"), stock_info.optString("user_profile_pic"), org_id, false,
                                            mPRefs.getString("Visit_in_id", ""), mPRefs.getString("Visit_in_Time", ""),mPRefs.getString("Visit_in_Type", ""),activity_details.optString("add_dt"));
                                else res1 = -1;
                                if (res1 != -1) {
                                    for (int i = 0; i < prod_qty_of_cust_visit_stock.length(); i++) {
                                        JSONObject object1 = prod_qty_of_cust_visit_stock.getJSONObject(i);
                                        // stock_qty is read here with optInt, so a value like
                                        // "12.5" is stored as 12. Each line also carries its own
                                        // stock_id instead of the outer one.
                                        db.addStockDetail(object1.optInt("stock_prod_list_id"), object1.optInt("prod_id"), object1.optString("prod_name"),
                                                object1.optInt("stock_qty"), object1.optInt("stock_id"));
                                    }
                                }


                                break;
                        }
                    }

                }
            }

        } catch (final JSONException e) {
            // A JSONException from any entry ends the whole loop, so later entries are not
            // processed. Rows already written by earlier entries stay in the database; nothing
            // here rolls them back.
            e.printStackTrace();

        }
    }


}
