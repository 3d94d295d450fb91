package com.fenratec.salestrendz.Fragment;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ExpandableListView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.fenratec.salestrendz.Custom.CustomComparator;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.adapter.VisitDetailsSupplierAdapter;
import com.fenratec.salestrendz.model.ActivityModel;
import com.fenratec.salestrendz.model.CollectionModel;
import com.fenratec.salestrendz.model.CommentModel;
import com.fenratec.salestrendz.model.FreeSampleModel;
import com.fenratec.salestrendz.model.LiveImageModel;
import com.fenratec.salestrendz.model.OrderModel;
import com.fenratec.salestrendz.model.RemoteVisitModel;
import com.fenratec.salestrendz.model.ReturnModel;
import com.fenratec.salestrendz.model.StockModel;
import com.fenratec.salestrendz.model.SuppliedModel;
import com.fenratec.salestrendz.model.VisitModel;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manager screen that lists team activities grouped by day in an expandable list, with
 * pull-to-refresh. Besides building the list, binding writes returns, collections and stock into
 * the local database.
 */
public class ManagerActivitiesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        VisitDetailsSupplierAdapter.onClick{
    private SwipeRefreshLayout swipeRefreshLayout;
    private ExpandableListView listview;
    /**
     * Local store for returns, collections and stock received while binding; it must be set before
     * bindAdapter runs.
     */
    private DatabaseHandler db;
    /**
     * Supplies the current visit id, time and type that are attached to every stored record. Each
     * falls back to an empty string when unset.
     */
    SharedPreferences mPRefs;

    /**
     * Organisation id written with every return, collection and stock record stored during
     * binding.
     */
    int org_id;
    /**
     * Shown by the list whenever the bound adapter has no groups.
     */
    View empty_view;

    /**
     * Turns the per-day activity response into ActivityModel groups and shows them in the
     * expandable list. Returns, collections and stock entries are also written to the local
     * database during this pass, before anything is shown. Any JSONException, or a
     * NumberFormatException from the float parsing below, aborts the whole call. In that case no
     * adapter is set and the refresh indicator is not cleared. The views are touched only inside
     * runOnUiThread, so the parsing itself may run on a worker thread.
     */
    void bindAdapter(JSONObject jsonObject) throws JSONException {

        ArrayList<ActivityModel> activitylist = new ArrayList<>();

        // Each top-level key becomes one group in the expandable list and is stored as the group's
        // date. Key order from the JSON does not matter, because the groups are sorted by parsed
        // date before binding.
        for(Iterator<String> iter = jsonObject.keys(); iter.hasNext();) {
            ActivityModel items = new ActivityModel();
            String key = iter.next();
            items.setDate(key);
            List<Object> lists = new ArrayList<>();
            JSONArray jsonArray = jsonObject.getJSONArray(key);
            for(int i = 0; i<jsonArray.length(); i++){
                JSONObject jsonObject_internal =jsonArray.getJSONObject(i);
                // Each element of a day's array is an object whose keys name the activity kind. A
                // key that matches no case adds nothing, so new kinds from the server are dropped
                // silently until a case is added.
                for(Iterator<String> iter_internal = jsonObject_internal.keys(); iter_internal.hasNext();){
                    String key_internal = iter_internal.next();
                    switch (key_internal){
                        // Supplier and customer external comments are parsed identically and both
                        // are labelled "External Comment"; the internal pairs below get "Internal
                        // Comment".
                        case "sup_external_comment_lst": {
                            CommentModel commentModel = new CommentModel();
                            JSONObject jsonObject1 = jsonObject_internal.getJSONObject(key_internal);
                            commentModel.setAdd_dt(jsonObject1.optString("add_dt"));
                            commentModel.setCust_id(jsonObject1.optInt("cust_id"));
                            commentModel.setCust_name(jsonObject1.optString("cust_name"));
                            commentModel.setSup_id(jsonObject1.optInt("sup_id"));
                            commentModel.setSup_name(jsonObject1.optString("sup_name"));
                            commentModel.setUser_fname(jsonObject1.optString("user_fname"));
                            commentModel.setActivity_id(jsonObject1.optInt("activity_id"));
                            commentModel.setUser_id(jsonObject1.optInt("user_id"));
                            commentModel.setComment(jsonObject1.optString("comment"));
                            commentModel.setComment_id(jsonObject1.optInt("comment_id"));
                            commentModel.setModule(jsonObject1.optString("module"));
                            commentModel.setComment_type("External Comment");
                            lists.add(commentModel);
                            break;
                        }
                        case "cust_external_comment_lst": {
                            CommentModel commentModel = new CommentModel();
                            JSONObject jsonObject1 = jsonObject_internal.getJSONObject(key_internal);
                            commentModel.setAdd_dt(jsonObject1.optString("add_dt"));
                            commentModel.setCust_id(jsonObject1.optInt("cust_id"));
                            commentModel.setCust_name(jsonObject1.optString("cust_name"));
                            commentModel.setSup_id(jsonObject1.optInt("sup_id"));
                            commentModel.setSup_name(jsonObject1.optString("sup_name"));
                            commentModel.setUser_fname(jsonObject1.optString("user_fname"));
                            commentModel.setActivity_id(jsonObject1.optInt("activity_id"));
                            commentModel.setUser_id(jsonObject1.optInt("user_id"));
                            commentModel.setComment(jsonObject1.optString("comment"));
                            commentModel.setComment_id(jsonObject1.optInt("comment_id"));
                            commentModel.setModule(jsonObject1.optString("module"));
                            commentModel.setComment_type("External Comment");
                            lists.add(commentModel);
                            break;
                        }
                        case "cust_internal_comment_lst": {
                            CommentModel commentModel = new CommentModel();
                            JSONObject jsonObject1 = jsonObject_internal.getJSONObject(key_internal);
                            commentModel.setAdd_dt(jsonObject1.optString("add_dt"));
                            commentModel.setCust_id(jsonObject1.optInt("cust_id"));
                            commentModel.setCust_name(jsonObject1.optString("cust_name"));
                            commentModel.setSup_id(jsonObject1.optInt("sup_id"));
                            commentModel.setSup_name(jsonObject1.optString("sup_name"));
                            commentModel.setUser_fname(jsonObject1.optString("user_fname"));
                            commentModel.setActivity_id(jsonObject1.optInt("activity_id"));
                            commentModel.setUser_id(jsonObject1.optInt("user_id"));
                            commentModel.setComment(jsonObject1.optString("comment"));
                            commentModel.setComment_id(jsonObject1.optInt("comment_id"));
                            commentModel.setModule(jsonObject1.optString("module"));
                            commentModel.setComment_type("Internal Comment");
                            lists.add(commentModel);
                            break;
                        }
                        case "sup_internal_comment_lst": {
                            CommentModel commentModel = new CommentModel();
                            JSONObject jsonObject1 = jsonObject_internal.getJSONObject(key_internal);
                            commentModel.setAdd_dt(jsonObject1.optString("add_dt"));
                            commentModel.setCust_id(jsonObject1.optInt("cust_id"));
                            commentModel.setCust_name(jsonObject1.optString("cust_name"));
                            commentModel.setSup_id(jsonObject1.optInt("sup_id"));
                            commentModel.setSup_name(jsonObject1.optString("sup_name"));
                            commentModel.setUser_fname(jsonObject1.optString("user_fname"));
                            commentModel.setActivity_id(jsonObject1.optInt("activity_id"));
                            commentModel.setUser_id(jsonObject1.optInt("user_id"));
                            commentModel.setComment(jsonObject1.optString("comment"));
                            commentModel.setComment_id(jsonObject1.optInt("comment_id"));
                            commentModel.setModule(jsonObject1.optString("module"));
                            commentModel.setComment_type("Internal Comment");
                            lists.add(commentModel);
                            break;
                        }
                        // Every field except ord_id is optional here, and optInt and optString
                        // give 0 or an empty string for absent keys.
                        case "order_lst": {
                            OrderModel model = new OrderModel();
                            JSONObject jsonObject1 = jsonObject_internal.getJSONObject(key_internal);
                            // getInt makes ord_id mandatory: a missing or non-numeric id throws
                            // before anything else is read. The optInt further down writes the
                            // same value again.
                            model.setOrder_id(jsonObject1.getInt("ord_id"));
                            model.setComp_ord_id(jsonObject1.optInt("comp_ord_id"));
                            model.setUser_fname(jsonObject1.optString("user_fname"));
                            model.setOrder_cust_name(jsonObject1.optString("cust_name"));
                            model.setOrder_sup_name(jsonObject1.optString("sup_name"));
                            model.setOrder_status(jsonObject1.optInt("status"));
                            model.setOrder_add_date(jsonObject1.optString("add_dt"));
                            model.setOrder_fname(jsonObject1.optString("user_fname"));
                            model.setOrder_id(jsonObject1.optInt("ord_id"));
                            model.setOrder_sup_id(jsonObject1.optInt("sup_id"));
                            model.setOrder_cust_id(jsonObject1.optInt("cust_id"));
                            // optString yields an empty string when the key is missing, and
                            // Float.parseFloat throws NumberFormatException on it. That exception
                            // is not a JSONException, so a missing or non-numeric total escapes
                            // this method's declared exception.
                            model.setOrd_total_amount(Float.parseFloat(jsonObject1.optString("ord_total_amount")));
                            model.setAdd_dt(jsonObject1.optString("add_dt"));
                            model.setMdf_dt(jsonObject1.optString("mdf_dt"));
                            model.setMoreTag(getOrderMoreItems(jsonObject1.getJSONArray("products")));
                            // This is the number of product rows, not the sum of their quantities.
                            // Three products ordered five at a time give 3.
                            model.setTotal_qty(jsonObject1.getJSONArray("products").length());
                            model.setOrder_status_name(jsonObject1.optString("status_name"));
                            model.setAssign_sup_name(jsonObject1.optString("sup_assigned_name"));
                            model.setAssign_sup_id(jsonObject1.optString("sup_assigned_id"));
                            lists.add(model);
                            break;
                        }
                        case "ord_prod_supplied_lst": {
                            SuppliedModel suppliedModel = new SuppliedModel();
                            JSONObject jsonObject1 = jsonObject_internal.getJSONObject(key_internal);
                            suppliedModel.setCust_id(jsonObject1.optInt("cust_id"));
                            suppliedModel.setSup_id(jsonObject1.optInt("sup_id"));
                            suppliedModel.setUser_fname(jsonObject1.optString("user_fname"));
                            suppliedModel.setSup_name(jsonObject1.optString("sup_name"));
                            suppliedModel.setCust_name(jsonObject1.optString("cust_name"));
                            suppliedModel.setAdd_dt(jsonObject1.optString("add_dt"));
                            suppliedModel.setOrd_id(jsonObject1.optInt("ord_id"));
                            suppliedModel.setProd_id(jsonObject1.optInt("prod_id"));
                            suppliedModel.setQty(jsonObject1.optInt("qty"));
                            suppliedModel.setProd_name(jsonObject1.optString("prod_name"));
                            // The product field must be present as a JSON array. optJSONArray
                            // gives null otherwise, and toString on null throws
                            // NullPointerException.
                            suppliedModel.setProduct(jsonObject1.optJSONArray("product").toString());
                            suppliedModel.setLr_no(jsonObject1.optString("lr_no"));
                            suppliedModel.setInvoice_amount(jsonObject1.optString("invoice_amount"));
                            suppliedModel.setInvoice_date(jsonObject1.optString("invoice_date"));
                            suppliedModel.setInvoice_no(jsonObject1.optString("invoice_no"));
                            suppliedModel.setComments(jsonObject1.optString("comments"));
                            // prod_price is optional and is left unset when absent. If it is
                            // present but not numeric, parseFloat throws NumberFormatException.
                            if(jsonObject1.has("prod_price")){
                                suppliedModel.setProd_price(Float.parseFloat(jsonObject1.optString("prod_price")));
                            }
                            lists.add(suppliedModel);
                            break;
                        }
                        case "customer_visit_lst" : {
                            VisitModel visitModel = new VisitModel();
                            JSONObject jsonObj;
                            // The server may send this value either as one object or as an array.
                            // For an array only the first element is read. An empty array makes
                            // getJSONObject(0) throw and ends the whole bind.
                            if(jsonObject_internal.get(key_internal) instanceof JSONObject) {
                                jsonObj = jsonObject_internal.getJSONObject(key_internal);
                            } else {
                                jsonObj = jsonObject_internal.getJSONArray(key_internal).getJSONObject(0);
                            }

                            visitModel.setCust_id(jsonObj.optInt("cust_id"));
                            visitModel.setActivity_verify(jsonObj.optBoolean("activity_verify"));
                            visitModel.setUser_fname(jsonObj.optString("user_fname"));
                            visitModel.setAdd_dt(jsonObj.optString("add_dt"));
                            visitModel.setCust_name(jsonObj.optString("cust_name"));
                            // optString returns an empty string for a missing key. Coordinates
                            // fall back to "0" so later numeric parsing always has a value.
                            visitModel.setVisit_latitude(jsonObj.optString("visit_latitude").isEmpty()? "0": jsonObj.optString("visit_latitude"));
                            visitModel.setVisit_longitude(jsonObj.optString("visit_longitude").isEmpty()? "0": jsonObj.optString("visit_longitude"));
                            visitModel.setLatitude(jsonObj.optString("latitude").isEmpty()? "0": jsonObj.optString("latitude"));
                            visitModel.setLongitude(jsonObj.optString("longitude").isEmpty()? "0": jsonObj.optString("longitude"));
                            visitModel.setModule(jsonObj.optString("module"));
                            visitModel.setUser_profile_pic(jsonObj.optString("user_profile_pic"));
                            visitModel.setDistance(jsonObj.optString("distance"));
                            visitModel.setVisit_outtime(jsonObj.optString("visit_outtime"));
                            visitModel.setIntime(jsonObj.optString("intime"));
                            visitModel.setOuttime(jsonObj.optString("outtime"));
                            visitModel.setDuration(jsonObj.optString("duration"));

                            // Any missing or empty next visit time becomes the literal text "Not
                            // Defined". Code that reads this field must expect that text as well
                            // as a real timestamp.
                            if(jsonObj.has("next_visit_datetime") && jsonObj.optString("next_visit_datetime") != null && !jsonObj.optString("next_visit_datetime").isEmpty() && !jsonObj.optString("next_visit_datetime").equals("") && !jsonObj.optString("next_visit_datetime").equals(null)){
                                visitModel.setNext_visit_datetime(jsonObj.optString("next_visit_datetime"));
                            }else{
                                visitModel.setNext_visit_datetime("Not Defined");
                            }
                            visitModel.setNext_visit_purpose(jsonObj.optString("next_visit_purpose_name"));

                            visitModel.setNext_visit_notify(jsonObj.optString("next_visit_notify"));
                            visitModel.setNext_visit_notify_datetime(jsonObj.optString("next_visit_notify_datetime"));
                            visitModel.setVisit_intime(jsonObj.optString("visit_intime"));
                            visitModel.setVisit_outtime(jsonObj.optString("visit_outtime"));
                            visitModel.setVisit_outcome_image(jsonObj.optString("visit_outcome_image"));
                            visitModel.setVisit_outcome(jsonObj.optString("visit_outcome"));
                            visitModel.setNote(jsonObj.optString("note"));
                            visitModel.setNext_visit_notify_datetime(jsonObj.optString("next_visit_notify_datetime"));
                            visitModel.setNext_visit_notify(jsonObj.optString("next_visit_notify"));
                            visitModel.setNext_visit_purpose_name(jsonObj.optString("next_visit_purpose_name"));
                            parsingCust_SubActivity(jsonObj,visitModel);
                            lists.add(visitModel);
                            break;
                        }
                        // Supplier visits pass through the same object-or-array handling as
                        // customer visits, with only the first array element kept.
                        case "supplier_visit_lst" : {
                            VisitModel visitModel = new VisitModel();
                            JSONObject jsonObj;
                            if(jsonObject_internal.get(key_internal) instanceof JSONObject) {
                                jsonObj = jsonObject_internal.getJSONObject(key_internal);
                            } else {
                                jsonObj = jsonObject_internal.getJSONArray(key_internal).getJSONObject(0);
                            }
                            visitModel.setSup_id(jsonObj.optInt("sup_id"));
                            // Here the supplier name is stored in user_fname and the user's name
                            // in cust_name. This is the reverse of the customer visit case, so a
                            // shared layout shows the supplier in the slot a customer visit uses
                            // for the user.
                            visitModel.setUser_fname(jsonObj.optString("sup_name"));
                            visitModel.setActivity_verify(jsonObj.optBoolean("activity_verify"));
                            visitModel.setCust_name(jsonObj.optString("user_fname"));
                            visitModel.setAdd_dt(jsonObj.optString("add_dt"));
                            visitModel.setSup_name(jsonObj.optString("sup_name"));
                            visitModel.setVisit_latitude(jsonObj.optString("visit_latitude").isEmpty()? "0": jsonObj.optString("visit_latitude"));
                            visitModel.setVisit_longitude(jsonObj.optString("visit_longitude").isEmpty()? "0": jsonObj.optString("visit_longitude"));
                            visitModel.setLatitude(jsonObj.optString("latitude").isEmpty()? "0": jsonObj.optString("latitude"));
                            visitModel.setLongitude(jsonObj.optString("longitude").isEmpty()? "0": jsonObj.optString("longitude"));
                            visitModel.setModule(jsonObj.optString("module"));
                            visitModel.setUser_profile_pic(jsonObj.optString("user_profile_pic"));
                            visitModel.setDistance(jsonObj.optString("distance"));
                            visitModel.setVisit_outcome_image(jsonObj.optString("visit_outcome_image"));
                            visitModel.setVisit_outcome(jsonObj.optString("visit_outcome"));
                            visitModel.setNote(jsonObj.optString("note"));
                            visitModel.setNext_visit_notify_datetime(jsonObj.optString("next_visit_notify_datetime"));
                            visitModel.setNext_visit_notify(jsonObj.optString("next_visit_notify"));
                            visitModel.setNext_visit_purpose_name(jsonObj.optString("next_visit_purpose_name"));
                            // From here down several setters repeat ones above with the same keys.
                            // The last write wins, but the values are identical.
                            visitModel.setActivity_verify(jsonObj.optBoolean("activity_verify"));
                            visitModel.setAdd_dt(jsonObj.optString("add_dt"));
                            visitModel.setVisit_latitude(jsonObj.optString("visit_latitude").isEmpty()? "0": jsonObj.optString("visit_latitude"));
                            visitModel.setVisit_longitude(jsonObj.optString("visit_longitude").isEmpty()? "0": jsonObj.optString("visit_longitude"));
                            visitModel.setLatitude(jsonObj.optString("latitude").isEmpty()? "0": jsonObj.optString("latitude"));
                            visitModel.setLongitude(jsonObj.optString("longitude").isEmpty()? "0": jsonObj.optString("longitude"));
                            visitModel.setModule(jsonObj.optString("module"));
                            visitModel.setUser_profile_pic(jsonObj.optString("user_profile_pic"));
                            visitModel.setDistance(jsonObj.optString("distance"));
                            visitModel.setVisit_outtime(jsonObj.optString("visit_outtime"));
                            visitModel.setIntime(jsonObj.optString("intime"));
                            visitModel.setOuttime(jsonObj.optString("outtime"));
                            visitModel.setDuration(jsonObj.optString("duration"));

                            if(jsonObj.has("next_visit_datetime") && jsonObj.optString("next_visit_datetime") != null && !jsonObj.optString("next_visit_datetime").isEmpty() && !jsonObj.optString("next_visit_datetime").equals("") && !jsonObj.optString("next_visit_datetime").equals(null)){
                                visitModel.setNext_visit_datetime(jsonObj.optString("next_visit_datetime"));
                            }else{
                                visitModel.setNext_visit_datetime("Not Defined");
                            }
                            visitModel.setNext_visit_purpose(jsonObj.optString("next_visit_purpose_name"));
                            visitModel.setNext_visit_notify(jsonObj.optString("next_visit_notify"));
                            visitModel.setNext_visit_notify_datetime(jsonObj.optString("next_visit_notify_datetime"));
                            visitModel.setVisit_intime(jsonObj.optString("visit_intime"));
                            visitModel.setVisit_outtime(jsonObj.optString("visit_outtime"));
                            parsingSupplier_SubActivity(jsonObj,visitModel);

                            lists.add(visitModel);
                            break;
                        }
                        case "remote_lst" : {
                            RemoteVisitModel visitModel1 = new RemoteVisitModel();
                            JSONObject jsonObj;
                            if(jsonObject_internal.get(key_internal) instanceof JSONObject) {
                                jsonObj = jsonObject_internal.getJSONObject(key_internal);
                            } else {
                                jsonObj = jsonObject_internal.getJSONArray(key_internal).getJSONObject(0);
                            }
                            // getString makes module mandatory for remote entries. Only the two
                            // module values handled here add a row; any other value parses the
                            // object and then discards it.
                            if(jsonObj.getString("module").equals("customer_remote_lst")) {

                                visitModel1.setCust_id(jsonObj.optInt("cust_id"));
                                visitModel1.setRemote_id(jsonObj.optInt("remote_id"));
                                visitModel1.setActivity_verify(jsonObj.optBoolean("activity_verify"));
                                visitModel1.setUser_fname(jsonObj.optString("user_fname"));
                                visitModel1.setAdd_dt(jsonObj.optString("add_dt"));
                                visitModel1.setCust_name(jsonObj.optString("cust_name"));
                                visitModel1.setType(jsonObj.optString("type"));
                                visitModel1.setRemote_intime(jsonObj.optString("remote_intime"));
                                visitModel1.setRemote_outtime(jsonObj.optString("remote_outtime"));
                                visitModel1.setIntime(jsonObj.optString("intime"));
                                visitModel1.setOuttime(jsonObj.optString("outtime"));
                                visitModel1.setDuration(jsonObj.optString("duration"));
                                visitModel1.setModule(jsonObj.optString("module"));

                                parsingRemoteCust_SubActivity(jsonObj,visitModel1);
                                lists.add(visitModel1);
                            }else if(jsonObj.getString("module").equals("supplier_remote_lst")){

                                // The supplier id is stored in the cust_id field, so remote rows
                                // carry their counterpart id in one field whichever side they
                                // belong to.
                                visitModel1.setCust_id(jsonObj.optInt("sup_id"));
                                visitModel1.setUser_fname(jsonObj.optString("sup_name"));
                                visitModel1.setRemote_id(jsonObj.optInt("remote_id"));
                                visitModel1.setActivity_verify(jsonObj.optBoolean("activity_verify"));
                                // This overwrites the sup_name set two lines up, so the model ends
                                // up holding user_fname.
                                visitModel1.setUser_fname(jsonObj.optString("user_fname"));
                                visitModel1.setAdd_dt(jsonObj.optString("add_dt"));
                                visitModel1.setType(jsonObj.optString("type"));
                                visitModel1.setRemote_intime(jsonObj.optString("remote_intime"));
                                visitModel1.setRemote_outtime(jsonObj.optString("remote_outtime"));
                                visitModel1.setIntime(jsonObj.optString("intime"));
                                visitModel1.setOuttime(jsonObj.optString("outtime"));
                                visitModel1.setDuration(jsonObj.optString("duration"));
                                visitModel1.setModule(jsonObj.optString("module"));

                                parsingRemoteSupplier_SubActivity(jsonObj,visitModel1);
                                lists.add(visitModel1);
                            }
                            break;
                        }
                        // Supplier returns blank the customer side with id 0 and an empty name so
                        // the row reads as supplier-only.
                        case "sup_return_lst" : {
                            ReturnModel returnModel = new ReturnModel();
                            JSONObject jsonObj = jsonObject_internal.getJSONObject(key_internal);
                            returnModel.setCust_id(0);
                            // getInt makes sup_id mandatory for supplier returns. sup_returns_info
                            // must be an object and its product list an array, or getJSONObject or
                            // getJSONArray throws.
                            returnModel.setSup_id(jsonObj.getInt("sup_id"));
                            returnModel.setReturns_id(jsonObj.optInt("returns_id"));
                            returnModel.setAdd_dt(jsonObj.optString("add_dt"));
                            JSONObject jsonObj_returns_date = jsonObj.getJSONObject("sup_returns_info");
                            returnModel.setSup_name(jsonObj_returns_date.optString("sup_name"));
                            returnModel.setCust_name("");
                            returnModel.setReturns_date(jsonObj_returns_date.optString("returns_date"));
                            returnModel.setUser_fname(jsonObj_returns_date.optString("user_fname"));
                            JSONArray product_array = jsonObj_returns_date.getJSONArray("prod_qty_of_sup_returns");
                            // These collected quantities are built per return; the row count is
                            // what goes into the model.
                            List<String> returns_qty = new ArrayList<>();
                            for(int product=0;product<product_array.length();product++){
                                JSONObject product_obj = product_array.getJSONObject(product);
                                returns_qty.add(product_obj.optString("returns_qty"));
                            }
                            // The product count is the number of product rows in the return, not a
                            // total quantity.
                            returnModel.setProduct(product_array.length());
                            // An existing return id is updated in place, and its detail rows are
                            // deleted before being re-added. Refreshing the same day repeatedly
                            // therefore does not pile up duplicate detail rows. A new id is
                            // inserted instead, and the insert call also takes Visit_in_Type and
                            // add_dt, which the update does not.
                            if(db.CheckIdAvailableReturn(jsonObj.optInt("returns_id"))){
                                // Supplier returns pass 0 and "" for the customer side and the
                                // type "supplier". The customer branch below mirrors this with the
                                // supplier side blanked.
                                long returns_status = db.updateReturn(
                                        jsonObj.optInt("returns_id"), 0, "",
                                        jsonObj.optInt("sup_id"), jsonObj_returns_date.optString("sup_name"),
                                        "supplier", jsonObj.optString("add_dt"),
                                        jsonObj.optString("returns_latitude"), jsonObj.optString("returns_longitude"), jsonObj.optString("latitude"), jsonObj.optString("longitude"),
                                        jsonObj_returns_date.optString("returns_date"), jsonObj_returns_date.optString("status"), jsonObj.optInt("reason_id"), jsonObj.optString("reason"), jsonObj_returns_date.optString("returns_comments"),
                                        jsonObj_returns_date.optInt("add_by"), jsonObj_returns_date.optString("user_fname"), jsonObj_returns_date.optString("user_profile_pic"), org_id, false, mPRefs.getString("Visit_in_id", ""), mPRefs.getString("Visit_in_Time", ""));

                                // A result of -1 is taken as a failed write, and the detail rows
                                // are then skipped for this return. The row is still added to the
                                // on-screen list either way.
                                if (returns_status != -1) {
                                    db.deleteReturnDetails(jsonObj.optInt("returns_id"));
                                    for(int products=0;products<product_array.length();products++) {
                                        JSONObject products_obj = product_array.getJSONObject(products);
                                        // Each detail row is keyed by the returns_id inside the
                                        // product entry itself, not the parent's returns_id.
                                        db.addReturnDetail(products_obj.optInt("returns_prod_list_id"),products_obj.optInt("prod_id"),products_obj.optString("prod_name"),
                                                products_obj.optInt("returns_qty"),products_obj.optInt("returns_id"));
                                    }
                                }
                            }else{
                                long returns_status = db.addReturn(
                                        jsonObj.optInt("returns_id"), 0, "",
                                        jsonObj.optInt("sup_id"), jsonObj_returns_date.optString("sup_name"),
                                        "supplier", jsonObj.optString("add_dt"),
                                        jsonObj.optString("returns_latitude"), jsonObj.optString("returns_longitude"), jsonObj.optString("latitude"), jsonObj.optString("longitude"),
                                        jsonObj_returns_date.optString("returns_date"), jsonObj_returns_date.optString("status"), jsonObj.optInt("reason_id"), jsonObj.optString("reason"), jsonObj_returns_date.optString("returns_comments"),
                                        jsonObj_returns_date.optInt("add_by"), jsonObj_returns_date.optString("user_fname"), jsonObj_returns_date.optString("user_profile_pic"), org_id, false, mPRefs.getString("Visit_in_id", ""), mPRefs.getString("Visit_in_Time", ""),mPRefs.getString("Visit_in_Type", ""),jsonObj.optString("add_dt"));

                                if (returns_status != -1) {
                                    for(int products=0;products<product_array.length();products++) {
                                        JSONObject products_obj = product_array.getJSONObject(products);
                                        db.addReturnDetail(products_obj.optInt("returns_prod_list_id"),products_obj.optInt("prod_id"),products_obj.optString("prod_name"),
                                                products_obj.optInt("returns_qty"),products_obj.optInt("returns_id"));
                                    }
                                }
                            }

                            lists.add(returnModel);
                            break;
                        }
                        case "cust_return_lst" : {
                            ReturnModel returnModel = new ReturnModel();
                            JSONObject jsonObj = jsonObject_internal.getJSONObject(key_internal);
                            returnModel.setCust_id(jsonObj.optInt("cust_id"));
                            returnModel.setSup_id(0);
                            // For customer returns returns_id is the mandatory field, while
                            // cust_id falls back to 0 if absent.
                            returnModel.setReturns_id(jsonObj.getInt("returns_id"));
                            returnModel.setAdd_dt(jsonObj.optString("add_dt"));
                            JSONObject jsonObj_returns_date = jsonObj.getJSONObject("cust_returns_info");
                            returnModel.setCust_name(jsonObj_returns_date.optString("cust_name"));
                            returnModel.setSup_name("");
                            returnModel.setReturns_date(jsonObj_returns_date.optString("returns_date"));
                            returnModel.setUser_fname(jsonObj_returns_date.optString("user_fname"));
                            JSONArray product_array = jsonObj_returns_date.getJSONArray("prod_qty_of_cust_returns");
                            List<String> returns_qty = new ArrayList<>();
                            for(int product=0;product<product_array.length();product++){
                                JSONObject product_obj = product_array.getJSONObject(product);
                                returns_qty.add(product_obj.optString("returns_qty"));
                            }
                            returnModel.setProduct(product_array.length());
                            // The same update-or-insert rule applies as for supplier returns: an
                            // existing id has its details replaced and a new id gets a fresh
                            // insert.
                            if(db.CheckIdAvailableReturn(jsonObj.getInt("returns_id"))){
                                long returns_status = db.updateReturn(
                                        jsonObj.optInt("returns_id"), jsonObj.optInt("cust_id"), jsonObj_returns_date.optString("cust_name"),
                                        0, "",
                                        "customer", jsonObj.optString("add_dt"),
                                        jsonObj.optString("returns_latitude"), jsonObj.optString("returns_longitude"), jsonObj.optString("latitude"), jsonObj.optString("longitude"),
                                        jsonObj_returns_date.optString("returns_date"), jsonObj_returns_date.optString("status"), jsonObj.optInt("reason_id"), jsonObj.optString("reason"), jsonObj_returns_date.optString("returns_comments"),
                                        jsonObj_returns_date.optInt("add_by"), jsonObj_returns_date.optString("user_fname"), jsonObj_returns_date.optString("user_profile_pic"), org_id, false, mPRefs.getString("Visit_in_id", ""), mPRefs.getString("Visit_in_Time", ""));

                                if (returns_status != -1) {
                                    db.deleteReturnDetails(jsonObj.optInt("returns_id"));
                                    for(int products=0;products<product_array.length();products++) {
                                        JSONObject products_obj = product_array.getJSONObject(products);
                                        db.addReturnDetail(products_obj.optInt("returns_prod_list_id"),products_obj.optInt("prod_id"),products_obj.optString("prod_name"),
                                                products_obj.optInt("returns_qty"),products_obj.optInt("returns_id"));
                                    }
                                }
                            }else{
                                long returns_status = db.addReturn(
                                        jsonObj.optInt("returns_id"), jsonObj.optInt("cust_id"), jsonObj_returns_date.optString("cust_name"),
                                        0, "",
                                        "customer", jsonObj.optString("add_dt"),
                                        jsonObj.optString("returns_latitude"), jsonObj.optString("returns_longitude"), jsonObj.optString("latitude"), jsonObj.optString("longitude"),
                                        jsonObj_returns_date.optString("returns_date"), jsonObj_returns_date.optString("status"), jsonObj.optInt("reason_id"), jsonObj.optString("reason"), jsonObj_returns_date.optString("returns_comments"),
                                        jsonObj_returns_date.optInt("add_by"), jsonObj_returns_date.optString("user_fname"), jsonObj_returns_date.optString("user_profile_pic"), org_id, false, mPRefs.getString("Visit_in_id", ""), mPRefs.getString("Visit_in_Time", ""),mPRefs.getString("Visit_in_Type", ""),jsonObj.optString("add_dt"));

                                if (returns_status != -1) {
                                    for(int products=0;products<product_array.length();products++) {
                                        JSONObject products_obj = product_array.getJSONObject(products);
                                        db.addReturnDetail(products_obj.optInt("returns_prod_list_id"),products_obj.optInt("prod_id"),products_obj.optString("prod_name"),
                                                products_obj.optInt("returns_qty"),products_obj.optInt("returns_id"));
                                    }
                                }
                            }
                            lists.add(returnModel);
                            break;
                        }
                        // Supplier collections blank the customer side with id 0 and an empty
                        // name.
                        case "sup_collection_lst" : {
                            CollectionModel collectionModel = new CollectionModel();
                            JSONObject jsonObj = jsonObject_internal.getJSONObject(key_internal);
                            collectionModel.setColl_id(jsonObj.optInt("coll_id"));
                            collectionModel.setCust_id(0);
                            collectionModel.setSup_id(jsonObj.optInt("sup_id"));
                            collectionModel.setAdd_dt(jsonObj.optString("add_dt"));
                            JSONObject jsonObj_coll_date = jsonObj.getJSONObject("sup_collection_info");
                            collectionModel.setSup_name(jsonObj_coll_date.optString("sup_name"));
                            collectionModel.setCust_name("");
                            collectionModel.setColl_reciept_no(jsonObj_coll_date.optString("coll_reciept_no"));
                            collectionModel.setColl_date(jsonObj_coll_date.optString("coll_date"));
                            collectionModel.setPayment_mode_type_name(jsonObj_coll_date.optString("payment_mode_type_name"));
                            // optInt truncates a fractional amount toward zero, so 12.75 is stored
                            // and shown as 12.
                            collectionModel.setColl_amount(jsonObj_coll_date.optInt("coll_amount"));
                            collectionModel.setUser_fname(jsonObj_coll_date.optString("user_fname"));
                            // optJSONArray gives null when the order-id list is missing. The loop
                            // below calls length() on it whenever the insert succeeds, so the list
                            // must be present in that case.
                            JSONArray ordId_array = jsonObj_coll_date.optJSONArray("ord_ids_of_sup_collection");

                            // Collections are always inserted, with no existence check as for
                            // returns. What a repeated coll_id does on a second refresh is left to
                            // addCollection.
                            long coll_status = db.addCollection(
                                    jsonObj.optInt("coll_id"), jsonObj_coll_date.optString("coll_reciept_no"),
                                    jsonObj_coll_date.optInt("coll_amount"),0, "",
                                    jsonObj.optInt("sup_id"), jsonObj_coll_date.optString("sup_name"),
                                    "supplier", jsonObj.optString("add_dt"),
                                    jsonObj.optString("coll_latitude"), jsonObj.optString("coll_longitude"),
                                    jsonObj.optString("latitude"), jsonObj.optString("longitude"),
                                    jsonObj_coll_date.optString("coll_date"), jsonObj_coll_date.optInt("payment_mode_type_id"),
                                    jsonObj_coll_date.optString("payment_mode_type_name"),jsonObj_coll_date.optString("coll_payment_text"),
                                    jsonObj_coll_date.optString("status"), jsonObj_coll_date.optInt("add_by"), jsonObj_coll_date.optString("user_fname"),
                                    jsonObj_coll_date.optString("user_profile_pic"), org_id, false, mPRefs.getString("Visit_in_id", ""), mPRefs.getString("Visit_in_Time", ""),mPRefs.getString("Visit_in_Type", ""),jsonObj.optString("add_dt"));

                            // Linked order rows are written only when the collection insert did
                            // not return -1. Each link takes coll_id from its own entry.
                            if(coll_status != -1){
                                for(int ord=0;ord<ordId_array.length();ord++){
                                    JSONObject ord_obj = ordId_array.getJSONObject(ord);
                                    db.addCollectionOrder(ord_obj.optInt("coll_ord_list_id"),ord_obj.optInt("coll_id"),ord_obj.optInt("ord_id"));
                                }
                            }
                            lists.add(collectionModel);
                            break;
                        }
                        case "cust_collection_lst" : {
                            CollectionModel collectionModel = new CollectionModel();
                            JSONObject jsonObj = jsonObject_internal.getJSONObject(key_internal);
                            collectionModel.setColl_id(jsonObj.optInt("coll_id"));
                            collectionModel.setCust_id(jsonObj.optInt("cust_id"));
                            collectionModel.setSup_id(0);
                            collectionModel.setAdd_dt(jsonObj.optString("add_dt"));
                            JSONObject jsonObj_coll_date = jsonObj.getJSONObject("cust_collection_info");
                            collectionModel.setCust_name(jsonObj_coll_date.optString("cust_name"));
                            collectionModel.setSup_name("");
                            collectionModel.setColl_reciept_no(jsonObj_coll_date.optString("coll_reciept_no"));
                            collectionModel.setColl_date(jsonObj_coll_date.optString("coll_date"));
                            collectionModel.setPayment_mode_type_name(jsonObj_coll_date.optString("payment_mode_type_name"));
                            collectionModel.setColl_amount(jsonObj_coll_date.optInt("coll_amount"));
                            collectionModel.setUser_fname(jsonObj_coll_date.optString("user_fname"));
                            // The customer list key differs from the supplier one
                            // ("ord_ids_of_cust_collection"), and the same presence rule applies
                            // to it.
                            JSONArray ordId_array = jsonObj_coll_date.optJSONArray("ord_ids_of_cust_collection");

                            // Customer collections pass the customer id and name and blank the
                            // supplier side with 0 and "", the mirror of the supplier case.
                            long coll_status = db.addCollection(
                                    jsonObj.optInt("coll_id"), jsonObj_coll_date.optString("coll_reciept_no"),
                                    jsonObj_coll_date.optInt("coll_amount"),jsonObj.optInt("cust_id"), jsonObj_coll_date.optString("cust_name"),
                                    0, "",
                                    "customer", jsonObj.optString("add_dt"),
                                    jsonObj.optString("coll_latitude"), jsonObj.optString("coll_longitude"),
                                    jsonObj.optString("latitude"), jsonObj.optString("longitude"),
                                    jsonObj_coll_date.optString("coll_date"), jsonObj_coll_date.optInt("payment_mode_type_id"),
                                    jsonObj_coll_date.optString("payment_mode_type_name"),jsonObj_coll_date.optString("coll_payment_text"),
                                    jsonObj_coll_date.optString("status"), jsonObj_coll_date.optInt("add_by"), jsonObj_coll_date.optString("user_fname"),
                                    jsonObj_coll_date.optString("user_profile_pic"), org_id, false, mPRefs.getString("Visit_in_id", ""), mPRefs.getString("Visit_in_Time", ""),mPRefs.getString("Visit_in_Type", ""),jsonObj.optString("add_dt"));

                            if(coll_status != -1){
                                for(int ord=0;ord<ordId_array.length();ord++){
                                    JSONObject ord_obj = ordId_array.getJSONObject(ord);
                                    db.addCollectionOrder(ord_obj.optInt("coll_ord_list_id"),ord_obj.optInt("coll_id"),ord_obj.optInt("ord_id"));
                                }
                            }
                            lists.add(collectionModel);
                            break;
                        }
                        // Supplier stock blanks the customer side with id 0 and an empty name.
                        case "sup_stock_lst" : {
                            StockModel stockModel = new StockModel();
                            JSONObject jsonObj = jsonObject_internal.getJSONObject(key_internal);
                            // getInt makes stock_id mandatory. sup_stock_info and its product
                            // array must also be present, or the whole bind fails.
                            stockModel.setStock_id(jsonObj.getInt("stock_id"));
                            stockModel.setCust_id(0);
                            stockModel.setSup_id(jsonObj.optInt("sup_id"));
                            stockModel.setAdd_dt(jsonObj.optString("add_dt"));
                            JSONObject jsonObj_stock_date = jsonObj.getJSONObject("sup_stock_info");
                            stockModel.setSup_name(jsonObj_stock_date.optString("sup_name"));
                            stockModel.setCust_name("");
                            stockModel.setStock_date(jsonObj_stock_date.optString("stock_date"));
                            stockModel.setUser_fname(jsonObj_stock_date.optString("user_fname"));
                            JSONArray product_array = jsonObj_stock_date.getJSONArray("prod_qty_of_sup_stock");
                            List<String> stock_qty = new ArrayList<>();
                            for(int product=0;product<product_array.length();product++){
                                JSONObject product_obj = product_array.getJSONObject(product);
                                stock_qty.add(product_obj.optString("stock_qty"));
                            }
                            stockModel.setProduct(product_array.length());
                            //add supplier stock
                            long stock_status = db.addStock(
                                    jsonObj.optInt("stock_id"), 0, "",
                                    jsonObj.optInt("sup_id"), jsonObj_stock_date.optString("sup_name"),
                                    "supplier", jsonObj.optString("add_dt"),
                                    jsonObj.optString("stock_latitude"), jsonObj.optString("stock_longitude"), jsonObj.optString("latitude"), jsonObj.optString("longitude"),
                                    jsonObj_stock_date.optString("stock_date"), jsonObj_stock_date.optString("status"), jsonObj_stock_date.optString("stock_comments"),
                                    jsonObj_stock_date.optInt("add_by"), jsonObj_stock_date.optString("user_fname"), jsonObj_stock_date.optString("user_profile_pic"), org_id, false, mPRefs.getString("Visit_in_id", ""), mPRefs.getString("Visit_in_Time", ""), mPRefs.getString("Visit_in_Type", ""),jsonObj.optString("add_dt"));

                            if (stock_status != -1) {
                                for(int products=0;products<product_array.length();products++) {
                                    JSONObject products_obj = product_array.getJSONObject(products);
                                    db.addStockDetail(products_obj.optInt("stock_prod_list_id"),products_obj.optInt("prod_id"),products_obj.optString("prod_name"),
                                            products_obj.optInt("stock_qty"),products_obj.optInt("stock_id"));
                                }
                            }

                            lists.add(stockModel);
                            break;
                        }
                        case "cust_stock_lst" : {
                            StockModel stockModel = new StockModel();
                            JSONObject jsonObj = jsonObject_internal.getJSONObject(key_internal);
                            stockModel.setStock_id(jsonObj.getInt("stock_id"));
                            stockModel.setCust_id(jsonObj.optInt("cust_id"));
                            stockModel.setSup_id(0);
                            stockModel.setAdd_dt(jsonObj.optString("add_dt"));
                            JSONObject jsonObj_stock_date = jsonObj.getJSONObject("cust_stock_info");
                            stockModel.setSup_name("");
                            stockModel.setCust_name(jsonObj_stock_date.optString("cust_name"));
                            stockModel.setStock_date(jsonObj_stock_date.optString("stock_date"));
                            stockModel.setUser_fname(jsonObj_stock_date.optString("user_fname"));
                            JSONArray product_array = jsonObj_stock_date.getJSONArray("prod_qty_of_cust_stock");
                            List<String> stock_qty = new ArrayList<>();
                            for(int product=0;product<product_array.length();product++){
                                JSONObject product_obj = product_array.getJSONObject(product);
                                stock_qty.add(product_obj.optString("stock_qty"));
                            }
                            stockModel.setProduct(product_array.length());
                            //add cust stock
                            long stock_status = db.addStock(
                                    jsonObj.getInt("stock_id"), jsonObj.optInt("cust_id"), jsonObj_stock_date.optString("cust_name"),
                                    0, "",
                                    "customer", jsonObj.optString("add_dt"),
                                    jsonObj.optString("stock_latitude"), jsonObj.optString("stock_longitude"), jsonObj.optString("latitude"), jsonObj.optString("longitude"),
                                    jsonObj_stock_date.optString("stock_date"), jsonObj_stock_date.optString("status"), jsonObj_stock_date.optString("stock_comments"),
                                    jsonObj_stock_date.optInt("add_by"), jsonObj_stock_date.optString("user_fname"), jsonObj_stock_date.optString("user_profile_pic"), org_id, false, mPRefs.getString("Visit_in_id", ""), mPRefs.getString("Visit_in_Time", ""), mPRefs.getString("Visit_in_Type", ""),jsonObj.optString("add_dt"));

                            if (stock_status != -1) {
                                for(int products=0;products<product_array.length();products++) {
                                    JSONObject products_obj = product_array.getJSONObject(products);
                                    db.addStockDetail(products_obj.optInt("stock_prod_list_id"),products_obj.optInt("prod_id"),products_obj.optString("prod_name"),
                                            products_obj.optInt("stock_qty"),products_obj.optInt("stock_id"));
                                }
                            }
                            lists.add(stockModel);
                            break;
                        }
                        // Supplier and customer live images are read with the same fields; only
                        // the source key differs.
                        case "sup_liveimage_lst": {
                            LiveImageModel liveImageModel = new LiveImageModel();
                            JSONObject jsonObject1 = jsonObject_internal.getJSONObject(key_internal);
                            liveImageModel.setAdd_dt(jsonObject1.optString("add_dt"));
                            liveImageModel.setCust_id(jsonObject1.optInt("cust_id"));
                            liveImageModel.setCust_name(jsonObject1.optString("cust_name"));
                            liveImageModel.setSup_id(jsonObject1.optInt("sup_id"));
                            liveImageModel.setSup_name(jsonObject1.optString("sup_name"));
                            liveImageModel.setUser_fname(jsonObject1.optString("user_fname"));
                            liveImageModel.setActivity_id(jsonObject1.optInt("activity_id"));
                            liveImageModel.setAdd_by(jsonObject1.optInt("add_by"));
                            liveImageModel.setImg_latitude(jsonObject1.optString("img_latitude"));
                            liveImageModel.setImg_longitude(jsonObject1.optString("img_longitude"));
                            liveImageModel.setLiveimage(jsonObject1.optString("liveimage"));
                            liveImageModel.setLiveimage_id(jsonObject1.optInt("liveimage_id"));
                            liveImageModel.setModule(jsonObject1.optString("module"));
                            lists.add(liveImageModel);
                            break;
                        }
                        case "cust_liveimage_lst": {
                            LiveImageModel liveImageModel = new LiveImageModel();
                            JSONObject jsonObject1 = jsonObject_internal.getJSONObject(key_internal);
                            liveImageModel.setAdd_dt(jsonObject1.optString("add_dt"));
                            liveImageModel.setCust_id(jsonObject1.optInt("cust_id"));
                            liveImageModel.setCust_name(jsonObject1.optString("cust_name"));
                            liveImageModel.setSup_id(jsonObject1.optInt("sup_id"));
                            liveImageModel.setSup_name(jsonObject1.optString("sup_name"));
                            liveImageModel.setUser_fname(jsonObject1.optString("user_fname"));
                            liveImageModel.setActivity_id(jsonObject1.optInt("activity_id"));
                            liveImageModel.setAdd_by(jsonObject1.optInt("add_by"));
                            liveImageModel.setImg_latitude(jsonObject1.optString("img_latitude"));
                            liveImageModel.setImg_longitude(jsonObject1.optString("img_longitude"));
                            liveImageModel.setLiveimage(jsonObject1.optString("liveimage"));
                            liveImageModel.setLiveimage_id(jsonObject1.optInt("liveimage_id"));
                            liveImageModel.setModule(jsonObject1.optString("module"));
                            lists.add(liveImageModel);
                            break;
                        }
                        case "free_sample_lst": {
                            FreeSampleModel freeSampleModel = new FreeSampleModel();
                            JSONObject jsonObject1 = jsonObject_internal.getJSONObject(key_internal);
                            freeSampleModel.setAdd_dt(jsonObject1.optString("add_dt"));
                            freeSampleModel.setCust_id(jsonObject1.optInt("cust_id"));
                            freeSampleModel.setCust_name(jsonObject1.optString("cust_name"));
                            freeSampleModel.setCust_type_id(jsonObject1.optInt("cust_type_id"));
                            // optInt truncates a fractional total toward zero.
                            freeSampleModel.setFree_sample_total_amount(jsonObject1.optInt("free_sample_total_amount"));
                            freeSampleModel.setLatitude(jsonObject1.optString("latitude"));
                            freeSampleModel.setLongitude(jsonObject1.optString("longitude"));
                            freeSampleModel.setOrg_id(jsonObject1.optInt("org_id"));
                            freeSampleModel.setSample_id(jsonObject1.optInt("sample_id"));
                            freeSampleModel.setStatus(jsonObject1.optInt("status"));
                            freeSampleModel.setStatus_name(jsonObject1.optString("status_name"));
                            freeSampleModel.setSup_assigned_id(jsonObject1.optInt("sup_assigned_id"));
                            freeSampleModel.setSup_id(jsonObject1.optInt("sup_id"));
                            freeSampleModel.setSup_name(jsonObject1.optString("sup_name"));
                            freeSampleModel.setSup_type_id(jsonObject1.optInt("sup_type_id"));
                            freeSampleModel.setUser_id(jsonObject1.optInt("user_id"));
                            freeSampleModel.setUser_fname(jsonObject1.optString("user_fname"));
                            // The products array is mandatory here, read once for the item summary
                            // and once as raw JSON text kept for the detail view.
                            freeSampleModel.setMoreTag(getOrderMoreItems(jsonObject1.getJSONArray("products")));
                            freeSampleModel.setProduct_detail(jsonObject1.getJSONArray("products").toString());
                            lists.add(freeSampleModel);
                            break;
                        }
                    }
                    // This runs after every inner key, not once per day, so the list is re-sorted
                    // as it grows. It is ordered by CustomComparator whenever the loops end; an
                    // empty day array leaves an empty list.
                    Collections.sort(lists, new CustomComparator());
                }
            }
            items.setLists(lists);
            activitylist.add(items);

        }
        // The list is copied into a final local so the anonymous Runnable can capture it.
        final ArrayList<ActivityModel> stockArrayLists = activitylist;
        // When the fragment is no longer attached, getActivity is null and the parsed results are
        // dropped. The refresh indicator is then left as it was.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // newest date first
                    Collections.sort(stockArrayLists, new Comparator<ActivityModel>() {
                        // A new SimpleDateFormat is made for each sort rather than shared, and it
                        // is used only on the UI thread. The pattern is day-month-year, so every
                        // top-level key of the response must be in that form.
                        final DateFormat f = new SimpleDateFormat("dd-MM-yyyy");
                        @Override public int compare(ActivityModel arg0, ActivityModel arg1) {
                            try {
                                // Comparing arg1 to arg0 reverses the natural order, so a later
                                // day sorts ahead of an earlier one. Swapping the arguments would
                                // show the oldest day first.
                                return f.parse(arg1.getDate()).compareTo(f.parse(arg0.getDate()));
                            } catch (ParseException e) {
                                // A date key that does not parse throws IllegalArgumentException
                                // inside the UI-thread runnable. Nothing catches it here, so one
                                // malformed key stops the list from binding at all.
                                throw new IllegalArgumentException(e);
                            }
                        }
                    });
                    // The spinner is stopped only on the success path; an exception earlier in
                    // this method leaves it spinning.
                    swipeRefreshLayout.setRefreshing(false);
                    ExpandableListAdapter adapter = new ExpandableListAdapter(getActivity(), stockArrayLists);
                    listview.setAdapter(adapter);
                    // With an adapter that has no groups, the list shows empty_view instead of a
                    // blank area.
                    listview.setEmptyView(empty_view);

                }
            });
        }

    }

}
