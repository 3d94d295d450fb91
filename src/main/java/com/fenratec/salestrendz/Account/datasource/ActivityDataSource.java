/*
 * Supplies pages of an account's activity feed to the Android Paging library. loadInitial and
 * loadAfter call getAccountActivityList when Utils.isOnline is true, or otherwise read a stored
 * JSON page from account_activity_mapping, and both paths pass the JSON to bindAdapterWWW. That
 * method uses bindAdapterNew to regroup the flat result.data list by added_at date and by parent
 * activity. It then builds date-keyed ActivityAccount_Model rows, hands them to the paging
 * callback and posts LOADED to networkState and initialLoading. A background thread then stores
 * the page and feeds each visit's sub_activities to insertLocalDbSubActivity, which writes stock
 * and return rows to DatabaseHandler and fetches orders not yet stored through updateOrders.
 */
package com.fenratec.salestrendz.Account.datasource;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.couchbase.lite.CouchbaseLiteException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jayway.jsonpath.Configuration;
import com.jayway.jsonpath.Criteria;
import com.jayway.jsonpath.Filter;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.Option;
import com.jayway.jsonpath.ReadContext;
import com.fenratec.salestrendz.Account.BaseConstants;
import com.fenratec.salestrendz.Account.NetworkState;
import com.fenratec.salestrendz.Account.model.Account_Activity_Mapping;
import com.fenratec.salestrendz.Account.model.ActivityAccount_Model;
import com.fenratec.salestrendz.Custom.CustomComparator;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Stock.model.ViewStockModel;
import com.fenratec.salestrendz.Utills.AddData;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.ActivityModel;
import com.fenratec.salestrendz.model.CollectionModel;
import com.fenratec.salestrendz.model.CommentModel;
import com.fenratec.salestrendz.model.CustomFormModel;
import com.fenratec.salestrendz.model.FreeSampleModel;
import com.fenratec.salestrendz.model.LiveImageModel;
import com.fenratec.salestrendz.model.Model_Brochure;
import com.fenratec.salestrendz.model.OrderModel;
import com.fenratec.salestrendz.model.RemoteVisitModel;
import com.fenratec.salestrendz.model.ReturnModel;
import com.fenratec.salestrendz.model.StockModel;
import com.fenratec.salestrendz.model.SuppliedModel;
import com.fenratec.salestrendz.model.VisitCollectionModel;
import com.fenratec.salestrendz.model.VisitGeoLocationModel;
import com.fenratec.salestrendz.model.VisitLiveImageModel;
import com.fenratec.salestrendz.model.VisitModel;
import com.fenratec.salestrendz.model.VisitSubActivititModel;
import com.fenratec.salestrendz.model.Visit_OrderModel;
import com.fenratec.salestrendz.survey.model.SurveyModelQuestion;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Page keys are Long page numbers and only forward paging is implemented. The key handed on after
 * each page is the server's current_page, which loadAfter increments for its next request.
 */
public class ActivityDataSource extends PageKeyedDataSource<Long, ActivityAccount_Model> implements BaseConstants {

    private static final String TAG = ActivityDataSource.class.getSimpleName();

    /**
     * Activites_Type is read only in the constructor, where it decides whether the caller's type
     * name or the fixed "user" is sent to the server.
     */
    int mSelect_User_Type_id, Activites_Type;
    /**
     * Sent as the last argument of every getAccountActivityList call; it is fixed once in the
     * constructor and never changes afterwards.
     */
    String cust_sup_type_name;
    /**
     * Source of the REST client, and the context passed to Utils.isOnline and to
     * AddData.addOrderfun.
     */
    private MyApplication appController;
    /**
     * Untyped LiveData holders for NetworkState values. loadInitial updates both, but
     * bindAdapterWWW and loadAfter also post to initialLoading, so its observers see later pages'
     * results too. postValue is used throughout, and it may be called from a worker thread as well
     * as from the main thread.
     */
    private MutableLiveData networkState, initialLoading;
    /**
     * Local store that insertLocalDbSubActivity writes to and that is also passed to
     * AddData.addOrderfun.
     */
    DatabaseHandler db;
    SharedPreferences mPRefs;
    /**
     * Session values are copied from mPRefs once, at construction. Token already carries the
     * "Bearer " prefix for the Retrofit calls, while updateOrders re-reads the raw TOKEN and the
     * ids from mPRefs on each call.
     */
    String Token, logined_user_id, compy_id;
    /**
     * mselect_User_id selects the account whose activities are requested and also keys
     * account_activity_mapping. org_id defaults to 0 when ORGANISATION_ID is absent and is written
     * into every stock and return row.
     */
    int mselect_User_id, org_id;
    /**
     * addDocument stores each fetched page under its page number, and getDocument returns stored
     * pages when the device is offline.
     */
    Account_Activity_Mapping account_activity_mapping;
    /**
     * bindAdapterNew sets its date pattern on this builder on every call.
     */
    GsonBuilder gsonBuilder = new GsonBuilder();
    /**
     * Default-configured Gson. Inside bindAdapterWWW's row loop, a local gson with a date pattern
     * shadows this field, so sub-activity parsing uses that local instance. The background thread
     * serializes VisitModel objects with this field instead.
     */
    public Gson gson = new GsonBuilder().create();

    /**
     * Observed by the paging UI to show the loading, loaded or failed state of whichever page was
     * requested last.
     */
    public MutableLiveData getNetworkState() {
        return networkState;
    }

    /**
     * Meant for the first page's state, though loadAfter and bindAdapterWWW also post to it for
     * later pages.
     */
    public MutableLiveData getInitialLoading() {
        return initialLoading;
    }

    /**
     * Resolves the type name sent to the server and caches session values from mPRefs. For
     * Activites_Type 6, 7 or 15, the given cust_sup_type_name is lowercased: "Customer" becomes
     * "customer" and null stays null. For any other type the argument is replaced by "user", so
     * Activites_Type 3 with "Customer" sends "user".
     */
    public ActivityDataSource(MyApplication appController, SharedPreferences mPRefs, int mselect_User_id, String cust_sup_type_name, DatabaseHandler db, int mSelect_User_Type_id, int Activites_Type) {
        this.appController = appController;
        this.networkState = new MutableLiveData();
        this.initialLoading = new MutableLiveData();
        this.mPRefs = mPRefs;
        this.mSelect_User_Type_id = mSelect_User_Type_id;
        this.Activites_Type = Activites_Type;
        this.db = db;
        this.mselect_User_id = mselect_User_id;
        if (Activites_Type == 7 || Activites_Type == 6 || Activites_Type == 15) {
            if (cust_sup_type_name != null) {
                cust_sup_type_name = cust_sup_type_name.toLowerCase();
            }
        } else {
            cust_sup_type_name = "user";
        }
        this.cust_sup_type_name = cust_sup_type_name;
        // Prefixed once here, so each getAccountActivityList call receives the bearer form of the
        // stored token.
        Token = "Bearer " + mPRefs.getString("TOKEN", "");
        compy_id = mPRefs.getString("COMPANY_ID", "");
        logined_user_id = mPRefs.getString("USER_ID", "");
        org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        // Built from the selected account id, so the pages it stores and returns belong to that
        // account for this data source's whole lifetime.
        account_activity_mapping = new Account_Activity_Mapping(mselect_User_id, appController);
    }


    /**
     * Loads the first page. Both state holders go to LOADING first. Online, the reply is parsed in
     * the Retrofit callback and bindAdapterWWW calls callback.onResult; offline, the stored page
     * is bound directly in this call. When the reply fails, onResult is never called, so the
     * failure shows only through the two LiveData values.
     */
    @Override
    public void loadInitial(LoadInitialParams<Long> params, LoadInitialCallback<Long, ActivityAccount_Model> callback) {
        initialLoading.postValue(NetworkState.LOADING);
        networkState.postValue(NetworkState.LOADING);
        // The source is chosen per call, so one list can mix server pages and stored pages if
        // connectivity changes between loads.
        if (Utils.isOnline(appController) == true) {
            // The page number is fixed at 1L, and the page size comes from the PagedList
            // configuration through params.requestedLoadSize.
            appController.getRestApi().getAccountActivityList(Token, compy_id, logined_user_id, params.requestedLoadSize, 1L, mselect_User_id, cust_sup_type_name).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> dataas) {
                    // Runs before any status check, so it happens for every HTTP reply but not in
                    // onFailure.
                    Utils.dismissProgressDialog();
                    Log.e("message", call.request().toString());
                    Log.e("methodvVIkas ", "loadInitial");
                    // Only a 200 reply is parsed. Any other code posts FAILED to both holders with
                    // Response.message(), the HTTP reason phrase.
                    if (dataas.code() == 200) {
                        try {
                            if (dataas.isSuccessful()) {
                                // body().string() consumes the whole body at once. An IOException
                                // while reading is only printed, and no NetworkState is posted for
                                // it.
                                String data = dataas.body().string();
                                JSONObject listt = null;
                                try {
                                    listt = new JSONObject(data);
                                    // A reply is used only when its JSON status is true and it has
                                    // a result. If result exists but is not an object, nothing is
                                    // bound and no state is posted, so both holders stay at
                                    // LOADING.
                                    if (listt.getBoolean("status") == true && listt.has("result")) {
                                        if (listt.get("result") instanceof JSONObject) {
                                            JSONObject jsonObject = listt.getJSONObject("result");
                                            // current_page from the reply becomes the key handed
                                            // on. Example: the first reply says current_page 1, so
                                            // loadAfter later asks for page 1 + 1 = 2; if that
                                            // reply says 2, the next request is for page 3.
                                            Long nextKey = jsonObject.getLong("current_page");
                                            bindAdapterWWW(listt, callback, nextKey);
                                        }
                                    } else {
                                        // The failure text is the HTTP reason phrase, not any
                                        // message from the JSON body.
                                        initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, dataas.message()));
                                        networkState.postValue(new NetworkState(NetworkState.Status.FAILED, dataas.message()));
                                    }
                                } catch (JSONException e) {
                                    // This handler also receives any JSONException thrown by
                                    // bindAdapterWWW, such as a visit without account_id, so one
                                    // malformed item fails the whole first page.
                                    e.printStackTrace();
                                    initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, dataas.message()));
                                    networkState.postValue(new NetworkState(NetworkState.Status.FAILED, dataas.message()));
                                }
                            } else {
                                initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, dataas.message()));
                                networkState.postValue(new NetworkState(NetworkState.Status.FAILED, dataas.message()));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Non-200 replies are logged with their reason phrase, and FAILED is
                        // posted to both holders.
                        Log.e(TAG, dataas.message().toString());
                        initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, dataas.message()));
                        networkState.postValue(new NetworkState(NetworkState.Status.FAILED, dataas.message()));
                    }
                }

                // A transport failure such as a timeout or a lost connection posts FAILED with the
                // throwable's message. Throwable.getMessage may be null, so String.valueOf is used
                // for the log line.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("error", String.valueOf(t.getMessage()));
                    initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, t.getMessage()));
                    networkState.postValue(new NetworkState(NetworkState.Status.FAILED, t.getMessage()));
                }
            });

        } else {
            // Offline, the stored document fetched with the key "2" is bound, and 1L is handed on
            // as the next key. If getDocument yields null, bindAdapterWWW returns without calling
            // onResult, but LOADED is still posted below.
            try {
                JSONObject jsonObject = account_activity_mapping.getDocument("2");
                bindAdapterWWW(jsonObject, callback, 1L);
                // A JSONException from bindAdapterWWW skips these two posts and leaves both
                // holders at LOADING.
                initialLoading.postValue(NetworkState.LOADED);
                networkState.postValue(NetworkState.LOADED);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * loadInitial passes null as the previous key, so the Paging library has no earlier page to
     * request and this method stays empty.
     */
    @Override
    public void loadBefore(LoadParams<Long> params, LoadCallback<Long, ActivityAccount_Model> callback) {

    }

    /**
     * Requests the page after params.key. Example: key 2 asks the server for page 3 with
     * params.requestedLoadSize items, and offline it reads the stored document "3". Only
     * networkState is set to LOADING here.
     */
    @Override
    public void loadAfter(LoadParams<Long> params, LoadCallback<Long, ActivityAccount_Model> callback) {
        Log.i(TAG, "Loading Rang " + (params.key + 1) + " Count " + params.requestedLoadSize);
        Log.e("methodvVIkas", "loadAfter");
        networkState.postValue(NetworkState.LOADING);
        if (Utils.isOnline(appController) == true) {
            // Same query as loadInitial except for the page argument, which is params.key + 1.
            appController.getRestApi().getAccountActivityList(Token, compy_id, logined_user_id, params.requestedLoadSize, (params.key + 1), mselect_User_id, cust_sup_type_name).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> dataas) {
                    Utils.dismissProgressDialog();
                    Log.e("message", call.request().toString());
                    if (dataas.code() == 200) {
                        try {
                            if (dataas.isSuccessful()) {
                                String data = dataas.body().string();
                                JSONObject listt = null;
                                try {
                                    listt = new JSONObject(data);
                                    if (listt.getBoolean("status") == true && listt.has("result")) {
                                        if (listt.get("result") instanceof JSONObject) {
                                            JSONObject jsonObject = listt.getJSONObject("result");
                                            Long nextKey = jsonObject.getLong("current_page");
                                            // bindAdapterWWW has already called callback.onResult
                                            // and posted LOADED, so the two posts after it repeat
                                            // that state.
                                            bindAdapterWWW(listt, callback, nextKey);

                                            initialLoading.postValue(NetworkState.LOADED);
                                            networkState.postValue(NetworkState.LOADED);
                                        }
                                    } else {
                                        // Failures of later pages are posted to initialLoading as
                                        // well as to networkState.
                                        initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, dataas.message()));
                                        networkState.postValue(new NetworkState(NetworkState.Status.FAILED, dataas.message()));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, dataas.message()));
                                    networkState.postValue(new NetworkState(NetworkState.Status.FAILED, dataas.message()));
                                }
                            } else {
                                initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, dataas.message()));
                                networkState.postValue(new NetworkState(NetworkState.Status.FAILED, dataas.message()));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // A non-200 reply for a later page is only logged: no FAILED state is
                        // posted and callback.onResult is not called.
                        Log.e(TAG, dataas.message().toString());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Guards the message lookup against a null throwable. Only networkState is
                    // updated on this path.
                    String error = t == null ? "unknown error" : t.getMessage();
                    networkState.postValue(new NetworkState(NetworkState.Status.FAILED, error));
                }

            });
        } else {
            // Offline, the stored page is looked up by the next page number in string form; key 3
            // gives "4", and 4 becomes the key handed on.
            try {
                JSONObject listt = account_activity_mapping.getDocument(((params.key + 1) + ""));
                bindAdapterWWW(listt, callback, (params.key + 1));
                initialLoading.postValue(NetworkState.LOADED);
                networkState.postValue(NetworkState.LOADED);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts one page's JSON into date rows and delivers them. callback is typed Object so the
     * same code serves loadInitial's LoadInitialCallback and loadAfter's LoadCallback, and nextKey
     * becomes the following page's key. It builds one ActivityAccount_Model per date key from
     * bindAdapterNew's output, sorts rows newest first, calls onResult, posts LOADED, then starts
     * a thread that stores the raw page and the local sub-activities.
     */
    List<ActivityAccount_Model> bindAdapterWWW(JSONObject listt, Object callback, Long nextKey) throws JSONException {
        JSONArray jsonArray;
        // A null page returns at once: onResult is not called and no state changes.
        if (listt != null) {
            final List<ActivityAccount_Model> list_model = new ArrayList();
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Each element of the regrouped array is a one-key object that maps a date to a list
            // of wrappers such as {"visit_lst":[...]}. A date that has both visits and comments
            // appears as two elements, so it yields two rows carrying the same date.
            jsonArray = bindAdapterNew(listt);
            // Re-created for each date key and completed after the wrapper loop. bindAdapterNew
            // never emits an element without a key, so the variable is set by the time setLists
            // runs.
            ActivityAccount_Model activityAccount_model_sub = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                // Collects the models of one element; since each element has one date key, this
                // list belongs to exactly one row.
                List<Object> subActivities = new ArrayList<>();
                JSONObject object = jsonArray.getJSONObject(i);
                // The local Gson built here reads Date fields with the pattern M/d/yy hh:mm a and
                // shadows the gson field for every fromJson call in this loop.
                gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                Gson gson = gsonBuilder.create();
                Iterator iterator = object.keys();
                while (iterator.hasNext()) {
                    activityAccount_model_sub = new ActivityAccount_Model();
                    String currentDynamicKey = (String) iterator.next();
                    // The raw date key is stored as the row's date and is later parsed with
                    // yyyy-MM-dd when the rows are sorted.
                    activityAccount_model_sub.setDate(currentDynamicKey);
                    JSONArray jsonSortedArray = object.getJSONArray(currentDynamicKey);
                    for (int j = 0; j < jsonSortedArray.length(); j++) {
                        JSONObject firstObject = jsonSortedArray.getJSONObject(j);
                        Iterator keys = firstObject.keys();
                        while (keys.hasNext()) {
                            String currentDynamicKey1 = (String) keys.next();
                            // Each wrapper holds a key naming the parent kind. Keys other than
                            // visit_lst, remote_lst and account_comment match no case and add
                            // nothing.
                            switch (currentDynamicKey1) {
                                case "visit_lst":
                                    JSONObject jsonObject;
                                    // The value may be a single object or an array. bindAdapterNew
                                    // produces an array, and only its first element is used.
                                    if (firstObject.get(currentDynamicKey1) instanceof JSONObject) {
                                        jsonObject = firstObject.getJSONObject(currentDynamicKey1);
                                    } else {
                                        JSONArray jsonArray_visit = firstObject.getJSONArray(currentDynamicKey1);
                                        jsonObject = jsonArray_visit.getJSONObject(0);
                                    }

                                    VisitModel visitModel = new VisitModel();
                                    visitModel.setCust_id(jsonObject.optInt("cust_id"));
                                    visitModel.setActivity_verify(jsonObject.optBoolean("activity_verify"));
                                    visitModel.setUser_fname(jsonObject.optString("user_name"));
                                    visitModel.setAdd_dt(jsonObject.optString("add_dt"));
                                    visitModel.setType(jsonObject.optString("type"));
                                    // setCust_name runs twice, and the second call, with
                                    // account_name, decides the stored value.
                                    visitModel.setCust_name(jsonObject.optString("cust_name"));
                                    visitModel.setCust_name(jsonObject.optString("account_name"));
                                    visitModel.setAccount_name(jsonObject.optString("account_name"));
                                    // account_id is the one required field here: getInt throws
                                    // JSONException when it is missing, and that aborts binding of
                                    // the whole page.
                                    visitModel.setAccount_id(jsonObject.getInt("account_id"));
                                    String visit_latitude;
                                    // Missing or empty coordinates are stored as "0"; for example,
                                    // "" becomes "0" while "28.61" is kept. The same rule applies
                                    // to the three coordinates after this one.
                                    if (jsonObject.optString("visit_latitude").isEmpty()) {
                                        visit_latitude = "0";
                                    } else {
                                        visit_latitude = jsonObject.optString("visit_latitude");
                                    }
                                    visitModel.setVisit_latitude(visit_latitude);
                                    String visit_longitude;
                                    if (jsonObject.optString("visit_longitude").isEmpty()) {
                                        visit_longitude = "0";
                                    } else {
                                        visit_longitude = jsonObject.optString("visit_longitude");
                                    }
                                    visitModel.setVisit_longitude(visit_longitude);
                                    String latitude;
                                    if (jsonObject.optString("latitude").isEmpty()) {
                                        latitude = "0";
                                    } else {
                                        latitude = jsonObject.optString("latitude");
                                    }
                                    visitModel.setLatitude(latitude);

                                    String longitude;
                                    if (jsonObject.optString("longitude").isEmpty()) {
                                        longitude = "0";
                                    } else {
                                        longitude = jsonObject.optString("longitude");
                                    }
                                    visitModel.setLongitude(longitude);
                                    visitModel.setModule(jsonObject.optString("module"));
                                    visitModel.setUser_profile_pic(jsonObject.optString("user_profile_pic"));
                                    visitModel.setDistance(jsonObject.optString("distance"));
                                    visitModel.setVisit_outtime(jsonObject.optString("visit_outtime"));
                                    visitModel.setIntime(jsonObject.optString("intime"));
                                    visitModel.setOuttime(jsonObject.optString("outtime"));
                                    visitModel.setDuration(jsonObject.optString("duration"));

                                    // A missing or empty next_visit_datetime is stored as the text
                                    // "Not Defined".
                                    if ((jsonObject.has("next_visit_datetime"))
                                            && jsonObject.optString("next_visit_datetime") != null
                                            && !jsonObject.optString("next_visit_datetime").isEmpty()
                                            && !jsonObject.optString("next_visit_datetime").equals("")
                                            && !jsonObject.optString("next_visit_datetime").equals(null)) {

                                        visitModel.setNext_visit_datetime(jsonObject.optString("next_visit_datetime"));
                                    } else {
                                        visitModel.setNext_visit_datetime("Not Defined");
                                    }
                                    // The purpose, notify and notify-time fields are set again
                                    // below. For the purpose, the later next_visit_purpose_name
                                    // value replaces the one set here.
                                    visitModel.setNext_visit_purpose(jsonObject.optString("next_visit_purpose"));
                                    visitModel.setNext_visit_notify(jsonObject.optString("next_visit_notify"));
                                    visitModel.setNext_visit_notify_datetime(jsonObject.optString("next_visit_notify_datetime"));
                                    visitModel.setVisit_intime(jsonObject.optString("visit_intime"));
                                    visitModel.setVisit_outtime(jsonObject.optString("visit_outtime"));
                                    visitModel.setVisit_outcome_image(jsonObject.optString("visit_outcome_image"));
                                    visitModel.setVisit_outcome(jsonObject.optString("visit_outcome"));
                                    visitModel.setNote(jsonObject.optString("note"));
                                    visitModel.setNext_visit_notify_datetime(jsonObject.optString("next_visit_notify_datetime"));
                                    visitModel.setNext_visit_notify(jsonObject.optString("next_visit_notify"));
                                    visitModel.setNext_visit_purpose(jsonObject.optString("next_visit_purpose_name"));
                                    // sub_activities is required. bindAdapterNew attaches it to
                                    // every visit, and a page that lacks it throws JSONException,
                                    // which fails the page.
                                    JSONArray jsonArray_sub_visit = jsonObject.getJSONArray("sub_activities");
                                    VisitSubActivititModel visitSubActivititModel = null;
                                    List<VisitSubActivititModel> subActivititModels_sub = new ArrayList<>();

                                    for (int s = 0; s < jsonArray_sub_visit.length(); s++) {
                                        JSONObject sub_jsonObect = jsonArray_sub_visit.getJSONObject(s);
                                        // module_type_name selects the target model for the whole
                                        // sub-activity object, which is deserialized with the
                                        // local Gson. getString throws if the field is absent, and
                                        // an unlisted name leaves the model null, so that item is
                                        // dropped.
                                        switch (sub_jsonObect.getString("module_type_name")) {

                                            case "order_place":
                                                visitSubActivititModel = new VisitSubActivititModel();
                                                visitSubActivititModel.setOrder_lst(gson.fromJson(sub_jsonObect.toString(), Visit_OrderModel.class));
                                                break;
                                            case "live_images":
                                                visitSubActivititModel = new VisitSubActivititModel();
                                                visitSubActivititModel.setCust_liveimage_lst(gson.fromJson(sub_jsonObect.toString(), VisitLiveImageModel.class));
                                                break;
                                            case "account_comment":
                                                visitSubActivititModel = new VisitSubActivititModel();
                                                visitSubActivititModel.setCommentModel(gson.fromJson(sub_jsonObect.toString(), CommentModel.class));
                                                break;
                                            case "collections":
                                                visitSubActivititModel = new VisitSubActivititModel();
                                                visitSubActivititModel.setCust_collection_lst(gson.fromJson(sub_jsonObect.toString(), VisitCollectionModel.class));
                                                break;
                                            case "stock_take":
                                                visitSubActivititModel = new VisitSubActivititModel();
                                                visitSubActivititModel.setStockModel(gson.fromJson(sub_jsonObect.toString(), ViewStockModel.class));
                                                break;
                                            case "geolocation":
                                                visitSubActivititModel = new VisitSubActivititModel();
                                                visitSubActivititModel.setCust_geolocation_lst(gson.fromJson(sub_jsonObect.toString(), VisitGeoLocationModel.class));
                                                break;
                                            case "add_brochure":
                                                visitSubActivititModel = new VisitSubActivititModel();
                                                visitSubActivititModel.setBrochure_lst(gson.fromJson(sub_jsonObect.toString(), Model_Brochure.class));
                                                break;
                                            case "survey":
                                                visitSubActivititModel = new VisitSubActivititModel();
                                                visitSubActivititModel.setSurvey_lst(gson.fromJson(sub_jsonObect.toString(), SurveyModelQuestion.Survey.class));
                                                break;
                                            case "custom_form":
                                                visitSubActivititModel = new VisitSubActivititModel();
                                                visitSubActivititModel.setCustom_form_lst(gson.fromJson(sub_jsonObect.toString(), CustomFormModel.CustomFormLstBean.class));
                                                break;
                                        }
                                        if (visitSubActivititModel != null) {
                                            subActivititModels_sub.add(visitSubActivititModel);
                                        }
                                        // Reset after each item so that an unlisted module type
                                        // cannot re-add the previous item's model.
                                        visitSubActivititModel = null;
                                    }
                                    Log.e("SubListInsert Size ", "" + subActivititModels_sub.size());

                                    // setSub_activities is called only when at least one
                                    // sub-activity was recognised.
                                    if (subActivititModels_sub.size() > 0) {
                                        visitModel.setSub_activities(subActivititModels_sub);
                                    }

                                    subActivities.add(visitModel);
                                    break;

                                // Remote activities are built as VisitModel as well. remote_intime
                                // and remote_outtime go into the visit in and out time fields, and
                                // no coordinates are read.
                                case "remote_lst":
                                    JSONObject jsonObject_remote_lst;
                                    if (firstObject.get(currentDynamicKey1) instanceof JSONObject) {
                                        jsonObject_remote_lst = firstObject.getJSONObject(currentDynamicKey1);
                                    } else {
                                        JSONArray jsonArray_remote = firstObject.getJSONArray(currentDynamicKey1);
                                        jsonObject_remote_lst = jsonArray_remote.getJSONObject(0);
                                    }
                                    VisitModel remoteModel = new VisitModel();
                                    remoteModel.setCust_id(jsonObject_remote_lst.optInt("cust_id"));
                                    remoteModel.setRemote_id(jsonObject_remote_lst.optInt("remote_id"));
                                    remoteModel.setActivity_verify(jsonObject_remote_lst.optBoolean("activity_verify"));
                                    remoteModel.setUser_fname(jsonObject_remote_lst.optString("user_name"));
                                    remoteModel.setAdd_dt(jsonObject_remote_lst.optString("add_dt"));
                                    remoteModel.setCust_name(jsonObject_remote_lst.optString("cust_name"));
                                    remoteModel.setAccount_name(jsonObject_remote_lst.optString("account_name"));
                                    remoteModel.setType(jsonObject_remote_lst.optString("type"));
                                    remoteModel.setVisit_intime(jsonObject_remote_lst.optString("remote_intime"));
                                    remoteModel.setVisit_outtime(jsonObject_remote_lst.optString("remote_outtime"));
                                    remoteModel.setIntime(jsonObject_remote_lst.optString("intime"));
                                    remoteModel.setOuttime(jsonObject_remote_lst.optString("outtime"));
                                    remoteModel.setDuration(jsonObject_remote_lst.optString("duration"));
                                    remoteModel.setModule(jsonObject_remote_lst.optString("module"));

                                    // Same dispatch as for visits, covering the same nine module
                                    // type names in a different order.
                                    JSONArray subActivityArray = jsonObject_remote_lst.getJSONArray("sub_activities");
                                    VisitSubActivititModel activityModel = null;
                                    List<VisitSubActivititModel> subActList = new ArrayList<>();
                                    for (int sub = 0; sub < subActivityArray.length(); sub++) {
                                        JSONObject subActjsonObect = subActivityArray.getJSONObject(sub);
                                        switch (subActjsonObect.getString("module_type_name")) {
                                            case "live_images":
                                                activityModel = new VisitSubActivititModel();
                                                activityModel.setCust_liveimage_lst(gson.fromJson(subActjsonObect.toString(), VisitLiveImageModel.class));
                                                break;
                                            case "add_brochure":
                                                activityModel = new VisitSubActivititModel();
                                                activityModel.setBrochure_lst(gson.fromJson(subActjsonObect.toString(), Model_Brochure.class));
                                                break;
                                            case "survey":
                                                activityModel = new VisitSubActivititModel();
                                                activityModel.setSurvey_lst(gson.fromJson(subActjsonObect.toString(), SurveyModelQuestion.Survey.class));
                                                break;
                                            case "custom_form":
                                                activityModel = new VisitSubActivititModel();
                                                activityModel.setCustom_form_lst(gson.fromJson(subActjsonObect.toString(), CustomFormModel.CustomFormLstBean.class));
                                                break;
                                            case "order_place":
                                                activityModel = new VisitSubActivititModel();
                                                activityModel.setOrder_lst(gson.fromJson(subActjsonObect.toString(), Visit_OrderModel.class));
                                                break;
                                            case "geolocation":
                                                activityModel = new VisitSubActivititModel();
                                                activityModel.setCust_geolocation_lst(gson.fromJson(subActjsonObect.toString(), VisitGeoLocationModel.class));
                                                break;
                                            case "account_comment":
                                                activityModel = new VisitSubActivititModel();
                                                activityModel.setCommentModel(gson.fromJson(subActjsonObect.toString(), CommentModel.class));
                                                break;
                                            case "stock_take":
                                                activityModel = new VisitSubActivititModel();
                                                activityModel.setStockModel(gson.fromJson(subActjsonObect.toString(), ViewStockModel.class));
                                                break;
                                            case "collections":
                                                activityModel = new VisitSubActivititModel();
                                                activityModel.setCust_collection_lst(gson.fromJson(subActjsonObect.toString(), VisitCollectionModel.class));
                                                break;
                                        }
                                        if (activityModel != null) {
                                            subActList.add(activityModel);
                                        }
                                        activityModel = null;
                                    }
                                    Log.e("SubListInsert Size ", "" + subActList.size());

                                    if (subActList.size() > 0) {
                                        remoteModel.setSub_activities(subActList);
                                    }

                                    subActivities.add(remoteModel);
                                    break;

                                // A comment becomes a CommentModel with only its own fields
                                // mapped. Unlike a visit, both cust_name and account_name are kept
                                // here, each through its own setter.
                                case "account_comment":
                                    JSONObject jsonObject_comment;
                                    if (firstObject.get(currentDynamicKey1) instanceof JSONObject) {
                                        jsonObject_comment = firstObject.getJSONObject(currentDynamicKey1);
                                    } else {
                                        JSONArray jsonArray_comment = firstObject.getJSONArray(currentDynamicKey1);
                                        jsonObject_comment = jsonArray_comment.getJSONObject(0);
                                    }
                                    CommentModel commentModels = new CommentModel();
                                    commentModels.setAdd_dt(jsonObject_comment.optString("add_dt"));
                                    commentModels.setCust_id(jsonObject_comment.optInt("cust_id"));
                                    commentModels.setCust_name(jsonObject_comment.optString("cust_name"));
                                    commentModels.setAccount_name(jsonObject_comment.optString("account_name"));
                                    commentModels.setSup_id(jsonObject_comment.optInt("sup_id"));
                                    commentModels.setSup_name(jsonObject_comment.optString("sup_name"));
                                    commentModels.setUser_fname(jsonObject_comment.optString("user_fname"));
                                    commentModels.setActivity_id(jsonObject_comment.optInt("activity_id"));
                                    commentModels.setUser_id(jsonObject_comment.optInt("user_id"));
                                    commentModels.setComment(jsonObject_comment.optString("comment"));
                                    commentModels.setComment_id(jsonObject_comment.optInt("comment_id"));
                                    commentModels.setModule(jsonObject_comment.optString("module"));

                                    subActivities.add(commentModels);
                                    break;
                            }
                            // Runs after every wrapper and re-sorts the growing list each time.
                            // The final order of a row's items comes from CustomComparator.
                            Collections.sort(subActivities, new CustomComparator());
                        }
                    }
                }
                // Assigned once all wrappers under the date key have been processed.
                activityAccount_model_sub.setLists(subActivities);
                list_model.add(activityAccount_model_sub);
            }
            // Orders rows newest date first. SimpleDateFormat.parse reads only the leading
            // yyyy-MM-dd part of each key, so any trailing time text is ignored. A key that does
            // not start with that pattern raises IllegalArgumentException, which the callers'
            // JSONException handlers do not catch. Collections.sort is stable, so two rows with
            // the same date keep bindAdapterNew's order.
            Collections.sort(list_model, new Comparator<ActivityAccount_Model>() {
                DateFormat f = new SimpleDateFormat("yyyy-MM-dd");

                @Override
                public int compare(ActivityAccount_Model o1, ActivityAccount_Model o2) {
                    try {
                        return f.parse(o2.getDate()).compareTo(f.parse(o1.getDate()));
                    } catch (ParseException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            });

            // loadInitial receives null as the previous key, which ends backward paging, while
            // loadAfter receives nextKey as the following page's key. An empty list_model is still
            // delivered.
            if (callback instanceof LoadInitialCallback) {
                ((LoadInitialCallback<Long, ActivityAccount_Model>) callback).onResult(list_model, null, nextKey);
            } else {
                ((LoadCallback<Long, ActivityAccount_Model>) callback).onResult(
                        list_model, nextKey);
            }
            // Posted right after delivery and before the storing thread starts, so LOADED does not
            // wait for any disk or database work.
            initialLoading.postValue(NetworkState.LOADED);
            networkState.postValue(NetworkState.LOADED);

            // store the page for offline use and save the sub activities locally
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Stores the raw page under nextKey, the server's current_page, which
                        // offline loadAfter later finds by page number. Example: a page saved
                        // under 3 is the one read when loadAfter runs offline with key 2.
                        JSONObject saveListt = listt;
                        account_activity_mapping.addDocument(saveListt, nextKey);
                    } catch (JSONException | CouchbaseLiteException e) {
                        e.printStackTrace();
                    }
                    // Visits and remote activities are both VisitModel instances, so both are
                    // serialized with the gson field and passed on; comments are skipped.
                    for (int i = 0; i < list_model.size(); i++) {
                        for (int j = 0; j < list_model.get(i).getLists().size(); j++) {
                            if (list_model.get(i).getLists().get(j) instanceof VisitModel) {
                                VisitModel visitModel = (VisitModel) list_model.get(i).getLists().get(j);
                                insertLocalDbSubActivity(gson.toJson(visitModel));
                            } else if (!(list_model.get(i).getLists().get(j) instanceof CommentModel)) {
                                RemoteVisitModel remoteVisitModel = (RemoteVisitModel) list_model.get(i).getLists().get(j);
                                insertLocalDbSubActivity(gson.toJson(remoteVisitModel));
                            }
                        }
                    }
                }
            }).start();
            // An empty page returns null here, even though onResult has already received the empty
            // list.
            if (list_model.size() > 0) {
                return list_model;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Regroups the flat result.data list into per-date parent activities with their children
     * nested. Each distinct added_at value yields up to three one-key objects, for remote, comment
     * and visit parents in that order. Each object maps the date to wrappers whose parent gains a
     * sub_activities array of the items sharing its id and date but with another module type.
     * Example: at date D, visit_id 7 with an order_place item gives
     * [{D:[{"visit_lst":[{…,"sub_activities":[order]}]}]}].
     */
    public JSONArray bindAdapterNew(JSONObject object) throws JSONException {

        // SUPPRESS_EXCEPTIONS makes JsonPath return null or an empty result for missing paths
        // instead of throwing.
        Configuration conf = Configuration.builder()
                .options(Option.SUPPRESS_EXCEPTIONS)
                .build();

        // Same pattern as bindAdapterWWW's local Gson; this method itself parses with JsonPath,
        // not Gson.
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");

        // The JSON is parsed once from its string form and queried many times below. Each query
        // rescans result.data, so the work grows with dates times parents times items.
        ReadContext ctx = JsonPath.using(conf).parse(object.toString());

        // Collects the added_at of every item. Children contribute their dates too, but only
        // parent kinds are emitted below.
        Object dataList = ctx.read("$.result.data[?(@)].added_at");

        List<String> userNames = (List<String>) dataList;
        // The HashSet removes repeated dates but has no defined order, so the array's date order
        // is arbitrary; bindAdapterWWW restores the order by sorting rows.
        Set<String> unique_list = new HashSet<>(userNames);
        JSONArray finalJsonArray = new JSONArray();

        for (Object flatName : unique_list) {

            JSONObject jsonObject1 = new JSONObject();

            JSONObject jsonObject2 = new JSONObject();

            JSONObject jsonObject3 = new JSONObject();

            // Parents of each kind for this date. Each query requires both the same added_at and
            // the given module_type_name.
            JSONArray arrayVisit = new JSONArray(ctx.read("$.result.data[?]", List.class, Filter.filter(Criteria.where("added_at").is((String) flatName).and("module_type_name").eq("visit_lst"))));

            JSONArray arrayAccount = new JSONArray(ctx.read("$.result.data[?]", List.class, Filter.filter(Criteria.where("added_at").is((String) flatName).and("module_type_name").eq("account_comment"))));

            JSONArray arrayRemote = new JSONArray(ctx.read("$.result.data[?]", List.class, Filter.filter(Criteria.where("added_at").is((String) flatName).and("module_type_name").eq("remote_lst"))));

            JSONArray visitSortedJsonArray = new JSONArray();
            JSONArray accountSortedJsonArray = new JSONArray();
            JSONArray remoteSortedJsonArray = new JSONArray();

            //Iterating JSONArray
            String comment_id = "";
            String account_date = "";
            // For each comment, the items with the same comment_id and date but a different module
            // type become its sub_activities. Children whose added_at differs from their parent's
            // are never attached.
            for (int i = 0; i < arrayAccount.length(); i++) {
                JSONObject jsonObject12 = new JSONObject();
                comment_id = arrayAccount.getJSONObject(i).getString("comment_id");
                account_date = arrayAccount.getJSONObject(i).getString("added_at");
                JSONArray arrayOne = new JSONArray(ctx.read("$.result.data[?]", List.class, Filter.filter(Criteria.where("added_at").is((String) flatName).and("comment_id").eq(comment_id).and("module_type_name").ne("account_comment"))));
                JSONArray arrayone = new JSONArray(ctx.read("$.result.data[?]", List.class, Filter.filter(Criteria.where("added_at").is((String) flatName).and("comment_id").eq(comment_id).and("module_type_name").eq("account_comment"))));
                // The children go onto the first parent matching the id, and the wrapper key names
                // the parent kind that bindAdapterWWW switches on.
                arrayone.getJSONObject(0).put("sub_activities", arrayOne);
                jsonObject12.put("account_comment", arrayone);
                accountSortedJsonArray.put(jsonObject12);
            }

            String visit_date = "";
            for (int i = 0; i < arrayVisit.length(); i++) {
                JSONObject jsonObject11 = new JSONObject();
                // Visits are matched to their children by visit_id, within the same date.
                String visit_id = arrayVisit.getJSONObject(i).getString("visit_id");
                visit_date = arrayVisit.getJSONObject(i).getString("added_at");
                JSONArray arrayTwo = new JSONArray(ctx.read("$.result.data[?]", List.class, Filter.filter(Criteria.where("added_at").is((String) flatName).and("visit_id").eq(visit_id).and("module_type_name").ne("visit_lst"))));
                JSONArray arrayOne = new JSONArray(ctx.read("$.result.data[?]", List.class, Filter.filter(Criteria.where("added_at").is((String) flatName).and("visit_id").eq(visit_id).and("module_type_name").eq("visit_lst"))));
                arrayOne.getJSONObject(0).put("sub_activities", arrayTwo);
                jsonObject11.put("visit_lst", arrayOne);
                visitSortedJsonArray.put(jsonObject11);
            }


            String remote_date = "";
            for (int i = 0; i < arrayRemote.length(); i++) {
                JSONObject jsonObject11 = new JSONObject();
                // Remote parents are matched to their children by remote_id; the local name
                // visit_id holds that remote id.
                String visit_id = arrayRemote.getJSONObject(i).getString("remote_id");
                remote_date = arrayRemote.getJSONObject(i).getString("added_at");
                JSONArray arrayOne = new JSONArray(ctx.read("$.result.data[?]", List.class, Filter.filter(Criteria.where("added_at").is((String) flatName).and("remote_id").eq(visit_id).and("module_type_name").ne("remote_lst"))));
                JSONArray arrayTwo = new JSONArray(ctx.read("$.result.data[?]", List.class, Filter.filter(Criteria.where("added_at").is((String) flatName).and("remote_id").eq(visit_id).and("module_type_name").eq("remote_lst"))));
                arrayTwo.getJSONObject(0).put("sub_activities", arrayOne);
                jsonObject11.put("remote_lst", arrayTwo);
                remoteSortedJsonArray.put(jsonObject11);
            }


            // Every parent here was filtered by flatName, so remote_date, account_date and
            // visit_date all equal the current date. Each kind still goes into its own object,
            // which gives up to three elements per date.
            if (remoteSortedJsonArray.length() > 0) {
                jsonObject3.put(remote_date, remoteSortedJsonArray);
                finalJsonArray.put(jsonObject3);
            }

            if (accountSortedJsonArray.length() > 0) {
                jsonObject2.put(account_date, accountSortedJsonArray);
                finalJsonArray.put(jsonObject2);
            }

            if (visitSortedJsonArray.length() > 0) {
                jsonObject1.put(visit_date, visitSortedJsonArray);
                finalJsonArray.put(jsonObject1);
            }
        }

        return finalJsonArray;
    }

    /**
     * Writes a visit's sub-activities into local tables. activity is a VisitModel serialized by
     * Gson. Each sub_activities entry without feedback_list is scanned key by key, and known list
     * keys map to a code s that selects the parser. New stock entries are inserted, return entries
     * are inserted or updated with their product lines replaced, and unknown orders are fetched
     * through updateOrders. Any JSONException, including a missing sub_activities key, ends the
     * method for the rest of this visit.
     */
    private void insertLocalDbSubActivity(String activity) {
        try {
            JSONObject object = new JSONObject(activity);
            JSONArray jsonArray = object.getJSONArray("sub_activities");
            ActivityModel activityModel = new ActivityModel();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObjectSub = jsonArray.getJSONObject(i);
                // Entries that carry feedback_list are skipped entirely, whatever other keys they
                // have.
                if (!jsonObjectSub.has("feedback_list")) {
                    Iterator keysSub = jsonObjectSub.keys();
                    while (keysSub.hasNext()) {
                        String currentDynamicSubKey = (String) keysSub.next();
                        // -1 is the value for keys not listed, which match no case below and are
                        // skipped. Example: order_lst gives 3 and runs the order branch, while a
                        // key such as note stays -1.
                        int s = -1;
                        switch (currentDynamicSubKey) {
                            case "cust_stock_lst":
                                s = 1;
                                break;
                            case "cust_liveimage_lst":
                                s = 6;
                                break;
                            case "cust_return_lst":
                                s = 2;
                                break;
                            case "cust_external_comment_lst":
                                s = 7;
                                break;
                            case "order_lst":
                                s = 3;
                                break;
                            case "ord_prod_supplied_lst":
                                s = 4;
                                break;
                            case "free_sample_lst":
                                s = 5;
                                break;
                            case "cust_collection_lst":
                                s = 0;
                                break;
                        }
                        switch (s) {
                            case 0:
                                JSONObject jsondataCollect = jsonObjectSub.getJSONObject(currentDynamicSubKey);
                                CollectionModel collectionModel = new CollectionModel();
                                collectionModel.setColl_id(jsondataCollect.optInt("coll_id"));
                                collectionModel.setAdd_dt(jsondataCollect.optString("add_dt"));
                                collectionModel.setActivity_verify(jsondataCollect.optBoolean("activity_verify"));
                                break;
                            case 1:

                                JSONObject jsondata = jsonObjectSub.getJSONObject(currentDynamicSubKey);

                                StockModel stockModel = new StockModel();
                                stockModel.setStock_id(jsondata.optInt("stock_id"));
                                stockModel.setCust_id(jsondata.optInt("cust_id"));
                                stockModel.setAdd_dt(jsondata.optString("add_dt"));
                                stockModel.setActivity_verify(jsondata.optBoolean("activity_verify"));

                                // cust_stock_info and its prod_qty_of_cust_stock array are
                                // required; without them, getJSONObject or getJSONArray throws and
                                // the rest of this visit's sub-activities are not processed.
                                JSONObject cust_stock_info = jsondata.getJSONObject("cust_stock_info");
                                stockModel.setStock_date(cust_stock_info.optString("stock_date"));
                                stockModel.setUser_fname(cust_stock_info.optString("user_name"));
                                stockModel.setCust_name(cust_stock_info.optString("cust_name"));
                                stockModel.setStock_latitude(cust_stock_info.optString("stock_latitude"));
                                stockModel.setStock_longitude(cust_stock_info.optString("stock_longitude"));
                                stockModel.setLatitude(cust_stock_info.optString("latitude"));
                                stockModel.setLongitude(cust_stock_info.optString("longitude"));
                                stockModel.setModule(jsondata.optString("module"));
                                stockModel.setUser_profile_pic(cust_stock_info.optString("user_profile_pic"));
                                stockModel.setDistance(cust_stock_info.optString("distance"));
                                JSONArray jsonArray2 = cust_stock_info.getJSONArray("prod_qty_of_cust_stock");
                                List<String> name = new ArrayList<String>();

                                for (int l = 0; l < jsonArray2.length(); l++) {
                                    JSONObject prod_qty_of_cust_stock = jsonArray2.getJSONObject(l);
                                    String stock_qty = prod_qty_of_cust_stock.optString("stock_qty");
                                    name.add(stock_qty);

                                }
                                // The product count stored is the number of stock lines, not a
                                // total quantity.
                                stockModel.setProduct(jsonArray2.length());


                                // Stays -1 when the stock id already exists locally, so product
                                // lines are added only together with a newly inserted stock row
                                // and never twice for a known stock.
                                long stock_id = -1;

                                if (!db.CheckIdAvailableStock(jsondata.getInt("stock_id"))) {
                                    // Coordinates come from the outer stock object, while names,
                                    // dates and comments come from cust_stock_info. The visit id,
                                    // time and type are read from mPRefs at the moment this thread
                                    // runs.
                                    stock_id = db.addStock(jsondata.optInt("stock_id"), jsondata.optInt("cust_id"), cust_stock_info.optString("cust_name"), 0,
                                            "", "customer", jsondata.optString("add_dt"),
                                            jsondata.optString("stock_latitude"), jsondata.optString("stock_longitude"),
                                            jsondata.optString("latitude"), jsondata.optString("longitude"),
                                            cust_stock_info.optString("stock_date"), cust_stock_info.optString("status"),
                                            cust_stock_info.optString("stock_comments"), cust_stock_info.optInt("add_by"),
                                            cust_stock_info.optString("user_fname"), cust_stock_info.optString("user_profile_pic"), org_id, false,
                                            mPRefs.getString("Visit_in_id", ""), mPRefs.getString("Visit_in_Time", ""), mPRefs.getString("Visit_in_Type", ""), jsondata.optString("add_dt"));

                                }

                                // A -1 result also skips the product lines.
                                if (stock_id != -1) {
                                    for (int j = 0; j < jsonArray2.length(); j++) {
                                        JSONObject jsonObject_child = jsonArray2.getJSONObject(j);
                                        db.addStockDetail(jsonObject_child.optInt("stock_prod_list_id"), jsonObject_child.optInt("prod_id"),
                                                jsonObject_child.optString("prod_name"), jsonObject_child.optInt("stock_qty"), jsonObject_child.optInt("stock_id"));
                                    }
                                }
                                break;
                            case 2:
                                JSONObject jsonDataOne = jsonObjectSub.getJSONObject(currentDynamicSubKey);
                                ReturnModel returnModel = new ReturnModel();
                                returnModel.setCust_id(jsonDataOne.optInt("cust_id"));
                                returnModel.setReturns_id(jsonDataOne.optInt("returns_id"));
                                returnModel.setAdd_dt(jsonDataOne.optString("add_dt"));
                                returnModel.setActivity_verify(jsonDataOne.optBoolean("activity_verify"));

                                JSONObject returns_one = jsonDataOne.getJSONObject("cust_returns_info");
                                returnModel.setSup_name(returns_one.optString("cust_name"));
                                returnModel.setReturns_date(returns_one.optString("returns_date"));
                                returnModel.setUser_fname(returns_one.optString("user_name"));
                                returnModel.setCust_name(returns_one.optString("cust_name"));
                                returnModel.setReturn_latitude(returns_one.optString("returns_latitude"));
                                returnModel.setReturn_longitude(returns_one.optString("returns_longitude"));
                                returnModel.setLatitude(returns_one.optString("latitude"));
                                returnModel.setLongitude(returns_one.optString("longitude"));
                                returnModel.setModule(jsonDataOne.optString("module"));
                                returnModel.setUser_profile_pic(returns_one.optString("user_profile_pic"));
                                returnModel.setDistance(returns_one.optString("distance"));

                                JSONArray returns_jsonArray_one = returns_one.getJSONArray("prod_qty_of_cust_returns");
                                returnModel.setProduct(returns_jsonArray_one.length());

                                // An existing return is updated, and its product lines are deleted
                                // and re-added, so repeated syncs replace the lines rather than
                                // duplicating them. A new return is inserted and its lines are
                                // then added.
                                if ((db.CheckIdAvailableReturn(jsonDataOne.optInt("returns_id")))) {
                                    long check_id = db.updateReturn(jsonDataOne.optInt("returns_id"), jsonDataOne.optInt("cust_id"), returns_one.optString("cust_name"), 0,
                                            "", "customer", jsonDataOne.optString("add_dt"), jsonDataOne.optString("returns_latitude"), jsonDataOne.optString("returns_longitude"),
                                            jsonDataOne.optString("latitude"), jsonDataOne.optString("longitude"), returns_one.optString("returns_date"),
                                            returns_one.optString("status"), jsonDataOne.optInt("reason_id"), jsonDataOne.optString("reason"),
                                            returns_one.optString("returns_comments"), returns_one.optInt("add_by"), returns_one.optString("user_fname"),
                                            returns_one.optString("user_profile_pic"), org_id, false, mPRefs.getString("Visit_in_id", ""), mPRefs.getString("Visit_in_Time", ""));
                                    // The detail lines are touched only when updateReturn does not
                                    // return -1.
                                    if (check_id != -1) {
                                        db.deleteReturnDetails(jsonDataOne.optInt("returns_id"));
                                        for (int j = 0; j < returns_jsonArray_one.length(); j++) {
                                            JSONObject jsonObject_child = returns_jsonArray_one.getJSONObject(j);
                                            db.addReturnDetail(jsonObject_child.optInt("returns_prod_list_id"),
                                                    jsonObject_child.optInt("prod_id"), jsonObject_child.optString("prod_name"),
                                                    jsonObject_child.optInt("returns_qty"), jsonObject_child.optInt("returns_id"));
                                        }
                                    }
                                } else {

                                    long returns_id = db.addReturn(jsonDataOne.optInt("returns_id"), jsonDataOne.optInt("cust_id"), returns_one.optString("cust_name"), 0,
                                            "", "customer", jsonDataOne.optString("add_dt"), jsonDataOne.optString("returns_latitude"), jsonDataOne.optString("returns_longitude"),
                                            jsonDataOne.optString("latitude"), jsonDataOne.optString("longitude"), returns_one.optString("returns_date"),
                                            returns_one.optString("status"), jsonDataOne.optInt("reason_id"), jsonDataOne.optString("reason"),
                                            returns_one.optString("returns_comments"), returns_one.optInt("add_by"), returns_one.optString("user_fname"),
                                            returns_one.optString("user_profile_pic"), org_id, false, mPRefs.getString("Visit_in_id", ""),
                                            mPRefs.getString("Visit_in_Time", ""), mPRefs.getString("Visit_in_Type", ""), jsonDataOne.optString("add_dt"));
                                    if (returns_id != -1) {
                                        for (int j = 0; j < returns_jsonArray_one.length(); j++) {
                                            JSONObject jsonObject_child = returns_jsonArray_one.getJSONObject(j);
                                            db.addReturnDetail(jsonObject_child.optInt("returns_prod_list_id"),
                                                    jsonObject_child.optInt("prod_id"), jsonObject_child.optString("prod_name"),
                                                    jsonObject_child.optInt("returns_qty"), jsonObject_child.optInt("returns_id"));
                                        }
                                    }
                                }
                                break;
                            case 3:
                                JSONObject jsonObject_json = jsonObjectSub.getJSONObject(currentDynamicSubKey);
                                OrderModel orderModel = new OrderModel();
                                orderModel.setOrder_id(jsonObject_json.optInt("ord_id"));
                                orderModel.setComp_ord_id(jsonObject_json.optInt("comp_ord_id"));
                                orderModel.setActivity_verify(jsonObject_json.optBoolean("activity_verify"));
                                // getInt makes ord_id required. An order id not yet in the local
                                // table triggers updateOrders, a network request made on this
                                // background thread before the rest of the model is filled.
                                if (!db.CheckIdAvailableOrder(jsonObject_json.getInt("ord_id"))) {
                                    updateOrders(jsonObject_json.optInt("ord_id"));
                                }
                                orderModel.setUser_fname(jsonObject_json.optString("user_name"));
                                orderModel.setOrder_cust_name(jsonObject_json.optString("cust_name"));
                                orderModel.setOrder_sup_name(jsonObject_json.optString("sup_name"));
                                orderModel.setOrder_status(jsonObject_json.optInt("status"));
                                orderModel.setOrder_add_date(jsonObject_json.optString("add_dt"));
                                orderModel.setOrder_fname(jsonObject_json.optString("user_fname"));
                                orderModel.setOrder_id(jsonObject_json.optInt("ord_id"));
                                orderModel.setOrder_sup_id(jsonObject_json.optInt("sup_assigned_id"));
                                // ord_total_amount must hold a number. Float.parseFloat throws
                                // NumberFormatException for empty or non-numeric text, and the
                                // JSONException handler does not catch that.
                                orderModel.setOrd_total_amount(Float.parseFloat(jsonObject_json.optString("ord_total_amount")));
                                orderModel.setAdd_dt(jsonObject_json.optString("add_dt"));
                                orderModel.setMdf_dt(jsonObject_json.optString("mdf_dt"));
                                // products must be an array. getOrderMoreItems turns it into one
                                // text line per product, and setTotal_qty gets the number of array
                                // entries, which is 1 for the nested [[...]] form.
                                orderModel.setMoreTag(getOrderMoreItems(jsonObject_json.getJSONArray("products")));
                                orderModel.setTotal_qty(jsonObject_json.getJSONArray("products").length());
                                orderModel.setAssign_sup_name(jsonObject_json.optString("sup_assigned_name"));
                                orderModel.setAssign_sup_id(jsonObject_json.optString("sup_assigned_id"));
                                orderModel.setOrder_status_name(jsonObject_json.optString("status_name"));
                                String ord_latitude;
                                if (jsonObject_json.optString("ord_latitude").isEmpty()) {
                                    ord_latitude = "0";
                                } else {
                                    ord_latitude = jsonObject_json.optString("ord_latitude");
                                }
                                orderModel.setOrder_latitude(ord_latitude);

                                String ord_longitude;
                                if (jsonObject_json.optString("ord_longitude").isEmpty()) {
                                    ord_longitude = "0";
                                } else {
                                    ord_longitude = jsonObject_json.optString("ord_longitude");
                                }
                                orderModel.setOrder_longitude(ord_longitude);
                                String latitude;
                                if (jsonObject_json.optString("latitude").isEmpty()) {
                                    latitude = "0";
                                } else {
                                    latitude = jsonObject_json.optString("latitude");
                                }
                                orderModel.setLatitude(latitude);

                                String longitude;
                                if (jsonObject_json.optString("longitude").isEmpty()) {
                                    longitude = "0";
                                } else {
                                    longitude = jsonObject_json.optString("longitude");
                                }
                                orderModel.setLongitude(longitude);
                                orderModel.setModule(jsonObject_json.optString("module"));
                                orderModel.setUser_profile_pic(jsonObject_json.optString("user_profile_pic"));
                                orderModel.setDistance(jsonObject_json.optString("distance"));
                                break;
                            case 4:
                                JSONObject jsonObject_text = jsonObjectSub.getJSONObject(currentDynamicSubKey);
                                SuppliedModel suppliedModel = new SuppliedModel();
                                suppliedModel.setCust_id(jsonObject_text.optInt("cust_id"));
                                suppliedModel.setUser_fname(jsonObject_text.optString("user_name"));
                                suppliedModel.setAdd_dt(jsonObject_text.optString("add_dt"));
                                suppliedModel.setActivity_verify(jsonObject_text.optBoolean("activity_verify"));
                                suppliedModel.setOrd_id(jsonObject_text.optInt("ord_id"));
                                suppliedModel.setProd_id(jsonObject_text.optInt("prod_id"));
                                suppliedModel.setQty(jsonObject_text.optInt("qty"));
                                suppliedModel.setProd_name(jsonObject_text.optString("prod_name"));
                                // product is expected to be a JSON array: optJSONArray gives null
                                // otherwise, and the toString call would then throw.
                                suppliedModel.setProduct(jsonObject_text.optJSONArray("product").toString());
                                suppliedModel.setLr_no(jsonObject_text.optString("lr_no"));
                                suppliedModel.setInvoice_amount(jsonObject_text.optString("invoice_amount"));
                                suppliedModel.setInvoice_date(jsonObject_text.optString("invoice_date"));
                                suppliedModel.setInvoice_no(jsonObject_text.optString("invoice_no"));
                                suppliedModel.setComments(jsonObject_text.optString("comments"));
                                suppliedModel.setCust_name(jsonObject_text.optString("cust_name"));
                                String ord_supplied_latitude;
                                if (jsonObject_text.optString("ord_supplied_latitude").isEmpty()) {
                                    ord_supplied_latitude = "0";
                                } else {
                                    ord_supplied_latitude = jsonObject_text.optString("ord_supplied_latitude");
                                }
                                suppliedModel.setSupplied_latitude(ord_supplied_latitude);

                                String ord_supplied_longitude;
                                if (jsonObject_text.optString("ord_supplied_longitude").isEmpty()) {
                                    ord_supplied_longitude = "0";
                                } else {
                                    ord_supplied_longitude = jsonObject_text.optString("ord_supplied_longitude");
                                }
                                suppliedModel.setSupplied_longitude(ord_supplied_longitude);

                                String latitude_child;
                                if (jsonObject_text.optString("latitude").isEmpty()) {
                                    latitude_child = "0";
                                } else {
                                    latitude_child = jsonObject_text.optString("latitude");
                                }
                                suppliedModel.setLatitude(latitude_child);

                                String longitude_child;
                                if (jsonObject_text.optString("longitude").isEmpty()) {
                                    longitude_child = "0";
                                } else {
                                    longitude_child = jsonObject_text.optString("longitude");
                                }
                                suppliedModel.setLongitude(longitude_child);
                                suppliedModel.setModule(jsonObject_text.optString("module"));
                                suppliedModel.setUser_profile_pic(jsonObject_text.optString("user_profile_pic"));
                                suppliedModel.setDistance(jsonObject_text.optString("distance"));
                                // prod_price is optional, but when present it must parse as a
                                // float.
                                if (jsonObject_text.has("prod_price")) {
                                    suppliedModel.setProd_price(Float.parseFloat(jsonObject_text.optString("prod_price")));
                                }

                                break;
                            case 5:
                                JSONObject jsonObject_sample = jsonObjectSub.getJSONObject(currentDynamicSubKey);
                                FreeSampleModel freeSampleModel = new FreeSampleModel();
                                freeSampleModel.setAdd_dt(jsonObject_sample.optString("add_dt"));
                                freeSampleModel.setCust_id(jsonObject_sample.optInt("cust_id"));
                                freeSampleModel.setCust_name(jsonObject_sample.optString("cust_name"));
                                freeSampleModel.setCust_type_id(jsonObject_sample.optInt("cust_type_id"));
                                freeSampleModel.setActivity_verify(jsonObject_sample.optBoolean("activity_verify"));
                                freeSampleModel.setFree_sample_total_amount(jsonObject_sample.optInt("free_sample_total_amount"));
                                freeSampleModel.setLatitude(jsonObject_sample.optString("latitude"));
                                freeSampleModel.setLongitude(jsonObject_sample.optString("longitude"));
                                freeSampleModel.setOrg_id(jsonObject_sample.optInt("org_id"));
                                freeSampleModel.setSample_id(jsonObject_sample.optInt("sample_id"));
                                freeSampleModel.setStatus(jsonObject_sample.optInt("status"));
                                freeSampleModel.setStatus_name(jsonObject_sample.optString("status_name"));
                                freeSampleModel.setSup_assigned_id(jsonObject_sample.optInt("sup_assigned_id"));
                                freeSampleModel.setSup_id(jsonObject_sample.optInt("sup_id"));
                                freeSampleModel.setSup_name(jsonObject_sample.optString("sup_name"));
                                freeSampleModel.setSup_type_id(jsonObject_sample.optInt("sup_type_id"));
                                freeSampleModel.setUser_id(jsonObject_sample.optInt("user_id"));
                                freeSampleModel.setUser_fname(jsonObject_sample.optString("user_name"));
                                JSONArray jsonArray_sample = jsonObject_sample.getJSONArray("products");
                                // The product text is built the same way as for orders, and the
                                // raw products array is also kept as a string.
                                freeSampleModel.setMoreTag(getOrderMoreItems(jsonArray_sample));
                                freeSampleModel.setProduct_detail(jsonObject_sample.getJSONArray("products").toString());
                                freeSampleModel.setCust_name(jsonObject_sample.optString("cust_name"));
                                String ord_supplied_latitude_sample;
                                if (jsonObject_sample.optString("freesample_latitude").isEmpty()) {
                                    ord_supplied_latitude_sample = "0";
                                } else {
                                    ord_supplied_latitude_sample = jsonObject_sample.optString("freesample_latitude");
                                }
                                freeSampleModel.setFree_sample_latitude(ord_supplied_latitude_sample);

                                String ord_supplied_longitude_sample;
                                if (jsonObject_sample.optString("freesample_longitude").isEmpty()) {
                                    ord_supplied_longitude_sample = "0";
                                } else {
                                    ord_supplied_longitude_sample = jsonObject_sample.optString("freesample_longitude");
                                }
                                freeSampleModel.setFree_sample_longitude(ord_supplied_longitude_sample);

                                String latitude_sample;
                                if (jsonObject_sample.optString("latitude").isEmpty()) {
                                    latitude_sample = "0";
                                } else {
                                    latitude_sample = jsonObject_sample.optString("latitude");
                                }
                                freeSampleModel.setLatitude(latitude_sample);

                                String longitude_sample;
                                if (jsonObject_sample.optString("longitude").isEmpty()) {
                                    longitude_sample = "0";
                                } else {
                                    longitude_sample = jsonObject_sample.optString("longitude");
                                }
                                freeSampleModel.setLongitude(longitude_sample);
                                freeSampleModel.setModule(jsonObject_sample.optString("module"));
                                freeSampleModel.setUser_profile_pic(jsonObject_sample.optString("user_profile_pic"));
                                freeSampleModel.setDistance(jsonObject_sample.optString("distance"));
                                break;
                            case 6:
                                JSONObject jsonObject_live = jsonObjectSub.getJSONObject(currentDynamicSubKey);
                                LiveImageModel liveImageModel = new LiveImageModel();
                                liveImageModel.setAdd_dt(jsonObject_live.optString("add_dt"));
                                liveImageModel.setCust_id(jsonObject_live.optInt("cust_id"));
                                liveImageModel.setActivity_verify(jsonObject_live.optBoolean("activity_verify"));
                                liveImageModel.setCust_name(jsonObject_live.optString("cust_name"));
                                liveImageModel.setSup_id(jsonObject_live.optInt("sup_id"));
                                liveImageModel.setSup_name(jsonObject_live.optString("sup_name"));
                                liveImageModel.setUser_fname(jsonObject_live.optString("user_name"));
                                liveImageModel.setActivity_id(jsonObject_live.optInt("activity_id"));
                                liveImageModel.setAdd_by(jsonObject_live.optInt("add_by"));
                                liveImageModel.setImg_latitude(jsonObject_live.optString("img_latitude"));
                                liveImageModel.setImg_longitude(jsonObject_live.optString("img_longitude"));
                                liveImageModel.setLiveimage(jsonObject_live.optString("liveimage"));
                                liveImageModel.setLiveimage_id(jsonObject_live.optInt("liveimage_id"));
                                liveImageModel.setModule(jsonObject_live.optString("module"));
                                liveImageModel.setCust_name(jsonObject_live.optString("cust_name"));
                                liveImageModel.setImg_latitude(jsonObject_live.optString("img_latitude"));
                                liveImageModel.setImg_longitude(jsonObject_live.optString("img_longitude"));
                                liveImageModel.setLatitude(jsonObject_live.optString("latitude"));
                                liveImageModel.setLongitude(jsonObject_live.optString("longitude"));
                                liveImageModel.setModule(jsonObject_live.optString("module"));
                                liveImageModel.setUser_profile_pic(jsonObject_live.optString("user_profile_pic"));
                                liveImageModel.setDistance(jsonObject_live.optString("distance"));
                                break;
                            case 7:
                                JSONObject jsonObject_cust = jsonObjectSub.getJSONObject(currentDynamicSubKey);
                                CommentModel commentModels_one = new CommentModel();
                                commentModels_one.setAdd_dt(jsonObject_cust.optString("add_dt"));
                                commentModels_one.setCust_id(jsonObject_cust.optInt("cust_id"));
                                commentModels_one.setCust_name(jsonObject_cust.optString("cust_name"));
                                commentModels_one.setSup_id(jsonObject_cust.optInt("sup_id"));
                                commentModels_one.setSup_name(jsonObject_cust.optString("sup_name"));
                                commentModels_one.setUser_fname(jsonObject_cust.optString("user_name"));
                                commentModels_one.setActivity_id(jsonObject_cust.optInt("activity_id"));
                                commentModels_one.setUser_id(jsonObject_cust.optInt("user_id"));
                                commentModels_one.setComment(jsonObject_cust.optString("comment"));
                                commentModels_one.setComment_id(jsonObject_cust.optInt("comment_id"));
                                commentModels_one.setModule(jsonObject_cust.optString("module"));
                                break;

                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one "prod_name - Qty qty" line per product and joins the lines with newlines.
     * products may be a flat array of objects or an array whose first element is itself an array;
     * in the nested case only that first inner array is read. Example:
     * [{"prod_name":"Soap","qty":2},{"prod_name":"Oil","qty":1}] gives "Soap - Qty 2\nOil - Qty
     * 1". Each product needs prod_name and an integer qty, or getString or getInt throws.
     */
    public String getOrderMoreItems(JSONArray jsonArray2) throws JSONException {
        List<String> name = new ArrayList<String>();
        JSONArray jsonArray_three = jsonArray2.optJSONArray(0);
        // The loop bound follows whichever array is read; an empty flat array gives no lines at
        // all.
        int j = jsonArray_three != null ? jsonArray_three.length() : jsonArray2.length();
        for (int i = 0; i < j; i++) {
            JSONObject jsonObject_product_one = null;
            if (jsonArray_three != null) {
                jsonObject_product_one = jsonArray_three.getJSONObject(i);
            } else {
                jsonObject_product_one = jsonArray2.getJSONObject(i);
            }
            String prod_name = jsonObject_product_one.getString("prod_name");
            int qty = jsonObject_product_one.getInt("qty");
            String item = prod_name + " - Qty " + qty;
            name.add(item);

        }
        // TextUtils.join places the separator only between lines, so the text does not end with a
        // newline.
        String joined = TextUtils.join("\n", name);
        return joined;
    }

    /**
     * Fetches the order's edit form and passes the reply to AddData.addOrderfun. The relative URL
     * uses COMPANY_ID and USER_ID re-read from mPRefs, and the raw TOKEN is passed without the
     * "Bearer " prefix used by the Retrofit calls. Example: company 5, user 9 and order 120 give
     * "order/edit/form?comp_id=5&logged_in_userid=9&ord_id=120". The reply arrives as a String
     * before AddData runs, on the caller's thread, which here is bindAdapterWWW's storing thread.
     */
    void updateOrders(int order_id) {
        String order_url = "order/edit/form?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&ord_id=" + order_id;
        String data = WebAccess.executeGetRequest(order_url, mPRefs.getString("TOKEN", ""));
        AddData.addOrderfun(data, mPRefs, db, appController);
    }
}
