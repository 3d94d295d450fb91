/*
 * Feeds a paged lead list to the Paging library, fetching account rows from the lead-list endpoint
 * and reporting progress through two LiveData states and a swipe-refresh spinner. loadInitial asks
 * for page 1 and hands the server's current_page on as the next key. loadAfter then requests key +
 * 1, so pages advance 1, 2, 3 as the list scrolls. In schedule mode the first response supplies
 * only account and route ids, and the rows are read from the local database instead. Both loaders
 * pass their rows through checkList, which drops inactive accounts, and both strip quotes from the
 * shared stages and status filters before sending them.
 */
package com.fenratec.salestrendz.lead;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.Account.BaseConstants;
import com.fenratec.salestrendz.Account.NetworkState;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keys are server page numbers. loadInitial gives no previous key, so the list only grows forward.
 */
public class LeadDataSource extends PageKeyedDataSource<Long, Account_Model> implements BaseConstants {

    Context context;
    private String TAG = "StockDataSource";
    /**
     * networkState follows every load. initialLoading is set by loadInitial, and also by a
     * loadAfter response that arrives with code 200. Both receive NetworkState values: LOADING
     * when a request starts, then LOADED or FAILED with a message.
     */
    private MutableLiveData networkState, initialLoading;
    private MyApplication appController;
    SharedPreferences mPRefs;
    String comp_id, rating;
    /**
     * Sent with every request and also read as a mode flag. In schedule mode loadInitial
     * overwrites it with the joined account ids, so "1" can become "4, 9, 11", and that value is
     * what later requests and the loadAfter check see.
     */
    String user_id,account_record_type,scheduleAccountIdsString;
    Gson gson;

    int org_id;
    String token;
    int selectAccount_id;
    String keyword;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Filter values sent to the server. They are stripped of single quotes in place, so the
     * stripped form persists for later pages. Each must be non-null when a request is built,
     * because it is trimmed there without a check.
     */
    String stages, status;
    private DatabaseHandler db;

    /**
     * context must be an Activity, because every spinner update casts it to post onto the UI
     * thread. scheduleAccountIdsString chooses the mode: "1" builds the list from schedule ids,
     * and only null (the plain list) or "0" pages past the first page.
     */
    LeadDataSource(SharedPreferences mPRefs, String keyword, int selectAccount_id, SwipeRefreshLayout swipeRefreshLayout, Context context, String stages, String status, String rating,String account_record_type,String scheduleAccountIdsString) {
        networkState = new MutableLiveData();
        initialLoading = new MutableLiveData();
        appController = MyApplication.getApplication();
        this.context = context;
        this.rating=rating;
        this.account_record_type=account_record_type;
        this.scheduleAccountIdsString=scheduleAccountIdsString;
        this.mPRefs = mPRefs;
        this.stages = stages;
        this.status = status;
        this.selectAccount_id = selectAccount_id;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.keyword = keyword;
        // Session values are read once here, so a change of login needs a new data source. Missing
        // keys fall back to empty strings and organisation 0.
        comp_id = mPRefs.getString("COMPANY_ID", "");
        user_id = mPRefs.getString("USER_ID", "");
        org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        token = "Bearer " + mPRefs.getString("TOKEN", "");
        GsonBuilder builder = new GsonBuilder();
        // Date fields in the JSON rows must match this pattern when Gson parses Account_Model
        // arrays below.
        builder.setDateFormat("M/d/yy hh:mm a");
        gson = builder.create();
        // Local store used for two things: saving fetched rows, and resolving schedule ids into
        // rows.
        this.db = DatabaseHandler.getInstance(appController.getApplicationContext());
    }

    public MutableLiveData getNetworkState() {
        return networkState;
    }

    public MutableLiveData getInitialLoading() {
        return initialLoading;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Long> params, @NonNull LoadInitialCallback<Long, Account_Model> callback) {

        // Both states go to LOADING before the connectivity check. When offline, the load
        // therefore shows as starting and then ends as LOADED.
        initialLoading.postValue(NetworkState.LOADING);
        networkState.postValue(NetworkState.LOADING);
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);

            }
        });


        // Offline, no request is made and the callback is never called. The list stays empty while
        // both states report LOADED.
        if (Utils.isOnline(appController)) {

            ApiService api = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
            // Quotes are removed in place, so "'Open','Won'" becomes "Open,Won". The change
            // carries over to loadAfter.
            if (status != null)
                status = status.replace("'", "");
            if (stages != null)
                stages = stages.replace("'", "");
            // Page 1 is requested with the page size chosen by Paging, along with the trimmed
            // filters and the current mode flag.
            Call<ResponseBody> call = api.getAccountLeadList(token, comp_id, user_id, params.requestedLoadSize, "lead", org_id + "", "0", "json", 1L, stages.trim(), status.trim(), keyword,rating,account_record_type,scheduleAccountIdsString);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // Dismissed on any HTTP response, including error codes, but not in onFailure.
                    Utils.dismissProgressDialog();

                    try {
                        String d_request = call.request().toString();
                        Log.e(TAG, d_request);
                        Log.e(TAG, response.code() + "");

                        // Any code other than 200 is logged, and both states are set to FAILED.
                        if (response.code() == 200) {

                            // The body is read only for code 200. It is parsed with org.json
                            // first, and a false "status" flag is treated as a failure.
                            String data = response.body().string();
                            JSONObject obj = new JSONObject(data);
                            if (obj.getBoolean("status")) {
                                List<Account_Model> lead;
                                long current_page = 0;


                                // Schedule mode: the response carries ids instead of rows, and the
                                // rows come from the local database.
                                if (scheduleAccountIdsString != null && scheduleAccountIdsString.equalsIgnoreCase("1")) {

                                    List<Integer> allAccountList = new ArrayList<>();


                                    // org.json's getJSONArray throws when the key is absent rather
                                    // than returning null. A response missing either id array
                                    // therefore ends in the catch below, with both states left at
                                    // LOADING.
                                    if (obj.getJSONArray("schedules_account_ids") != null) {
                                        List<Integer> accountList = Arrays.asList(gson.fromJson(obj.getJSONArray("schedules_account_ids").toString(), Integer[].class));
                                        allAccountList.addAll(accountList);
                                    }

                                    if (obj.getJSONArray("schedules_routes_ids") != null) {

                                        List<Integer> routeList = Arrays.asList(gson.fromJson(obj.getJSONArray("schedules_routes_ids").toString(), Integer[].class));

                                        if (routeList != null && routeList.size() > 0) {
                                            // Route ids are joined with ", ", so routes [2, 5]
                                            // become "2, 5". The local database maps that string
                                            // to account ids.
                                            String route_id_string = TextUtils.join(", ", routeList);
                                           List<Integer> account_list= db.getAccountListFromRouteList(route_id_string);
                                            allAccountList.addAll(account_list);
                                        }
                                    }

                                    if (allAccountList.size() > 0) {
                                         // Response ids come first, then route accounts, and
                                         // duplicates are kept. For example, [4, 9] plus route
                                         // accounts [11] gives "4, 9, 11". That string replaces
                                         // the mode flag and is passed with "active" to the local
                                         // query.
                                         scheduleAccountIdsString = TextUtils.join(", ", allAccountList);
                                        System.out.println("schedule convert " + scheduleAccountIdsString);
                                        lead = db.getByAccountTypeAccount(org_id,"","active","",scheduleAccountIdsString,comp_id);
                                    } else {
                                        lead = new ArrayList<>();
                                    }


                                } else {
                                    // Plain mode: the page's raw rows are stored locally before
                                    // being parsed into models. The server's current_page becomes
                                    // the next key.
                                    db.addAcountListJSONVallue(obj.getJSONObject("result").getJSONArray("data"));

                                    JSONObject result = obj.getJSONObject("result");
                                    current_page = result.getLong("current_page");
                                    lead = Arrays.asList(gson.fromJson(obj.getJSONObject("result").getJSONArray("data").toString(), Account_Model[].class));
                                }

                                // An empty row list is reported as FAILED with the HTTP message
                                // and the callback is not called, so an empty first result shows
                                // as a failure rather than an empty list.
                                if (lead != null && lead.size() != 0) {

                                    // checkList runs after the emptiness test, so a page of only
                                    // inactive accounts still succeeds with an empty list. In
                                    // schedule mode the next key stays 0, but loadAfter returns
                                    // early there anyway.
                                    callback.onResult(checkList(lead), null, current_page);

                                    initialLoading.postValue(NetworkState.LOADED);
                                    networkState.postValue(NetworkState.LOADED);

                                } else {
                                    initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                                    networkState.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                                }
                            } else {
                                initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                                networkState.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                            }


                        } else {
                            Log.e(TAG, response.message().toString());
                            initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                            networkState.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                        }


                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);

                        }
                    });
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                            Toast.makeText(appController, "Somethings went wrong please try again", Toast.LENGTH_SHORT).show();

                        }
                    });

                    Log.e("error", String.valueOf(t.getMessage()));
                    initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, t.getMessage()));
                    networkState.postValue(new NetworkState(NetworkState.Status.FAILED, t.getMessage()));
                }
            });

        } else {
            long current_page = 1;
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });

            initialLoading.postValue(NetworkState.LOADED);
            networkState.postValue(NetworkState.LOADED);


        }


    }

    /**
     * loadInitial passes null as the previous key, so there is nothing to load before the first
     * page.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, Account_Model> callback) {
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, Account_Model> callback) {

        Log.i(TAG, "Loading Rang " + (params.key + 1) + " Count " + params.requestedLoadSize);
        Log.e("methodTrace", "loadAfter");

        // Only the plain (non-schedule) list is paged further
        if (scheduleAccountIdsString != null && !scheduleAccountIdsString.equalsIgnoreCase("0")) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);

                }
            });
            return;
        }

        // Only networkState goes to LOADING here. initialLoading keeps the first load's value
        // until a response arrives.
        networkState.postValue(NetworkState.LOADING);
        if (status != null)
            status = status.replace("'", "");
        if (stages != null)
            stages = stages.replace("'", "");

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);

            }
        });
        if (Utils.isOnline(appController)) {
            ApiService api = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
            // The page requested is key + 1, where the key is the previous response's
            // current_page. A key of 2 therefore requests page 3.
            Call<ResponseBody> call = api.getAccountLeadList(token, comp_id, user_id, params.requestedLoadSize, "lead", org_id + "", "0", "json", params.key + 1, stages.trim(), status.trim(), keyword,rating,account_record_type,scheduleAccountIdsString);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    Utils.dismissProgressDialog();

                    try {
                        String d_request = call.request().toString();
                        Log.e(TAG, d_request);
                        Log.e(TAG, response.code() + "");

                        if (response.code() == 200) {

                            String data = response.body().string();
                            JSONObject obj = new JSONObject(data);
                            if (obj.getBoolean("status")) {
                                List<Account_Model> lead;

                                long current_page = 0;



                                if (scheduleAccountIdsString != null && scheduleAccountIdsString.equalsIgnoreCase("1")) {

                                    List<Integer> allAccountList = new ArrayList<>();


                                    if (obj.getJSONArray("schedules_account_ids") != null) {
                                        List<Integer> accountList = Arrays.asList(gson.fromJson(obj.getJSONArray("schedules_account_ids").toString(), Integer[].class));
                                        allAccountList.addAll(accountList);
                                    }

                                    if (obj.getJSONArray("schedules_routes_ids") != null) {

                                        List<Integer> routeList = Arrays.asList(gson.fromJson(obj.getJSONArray("schedules_routes_ids").toString(), Integer[].class));

                                        if (routeList != null && routeList.size() > 0) {
                                            String route_id_string = TextUtils.join(", ", routeList);
                                            List<Integer> account_list= db.getAccountListFromRouteList(route_id_string);


                                            allAccountList.addAll(account_list);
                                        }
                                    }

                                    if (allAccountList.size() > 0) {
                                        scheduleAccountIdsString = TextUtils.join(", ", allAccountList);
                                        System.out.println("schedule convert " + scheduleAccountIdsString);
                                        lead = db.getByAccountTypeAccount(org_id,"","active","",scheduleAccountIdsString,comp_id);
                                    } else {
                                        lead = new ArrayList<>();
                                    }

                                } else {
                                    db.addAcountListJSONVallue(obj.getJSONObject("result").getJSONArray("data"));

                                    JSONObject result = obj.getJSONObject("result");
                                    current_page = result.getLong("current_page");
                                    lead = Arrays.asList(gson.fromJson(obj.getJSONObject("result").getJSONArray("data").toString(), Account_Model[].class));
                                }


                                // Unlike loadInitial, an empty page goes to the callback instead
                                // of being reported as a failure. current_page becomes the next
                                // key.
                                callback.onResult(checkList(lead), current_page);
                                // A later page that succeeds also sets initialLoading to LOADED.
                                initialLoading.postValue(NetworkState.LOADED);
                                networkState.postValue(NetworkState.LOADED);

                            } else {
                                initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                                networkState.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                            }
                        } else {
                            // For a later page, a non-200 code marks only networkState as FAILED.
                            Log.e(TAG, response.message().toString());
                            networkState.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                        }


                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);

                        }
                    });
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("error", String.valueOf(t.getMessage()));
                    // A failed later page marks only networkState as FAILED, then shows the same
                    // toast as a failed first load.
                    networkState.postValue(new NetworkState(NetworkState.Status.FAILED, t.getMessage()));
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                            Toast.makeText(appController, "Somethings went wrong please try again", Toast.LENGTH_SHORT).show();

                        }
                    });

                }
            });

        } else {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
            // Offline, the page is not requested and the callback is not called, while
            // networkState reports LOADED.
            networkState.postValue(NetworkState.LOADED);
        }
    }


    /**
     * Returns a new list holding every entry except those whose status equals "inactive" in any
     * letter case. Null entries and entries with no status pass through. For example, statuses
     * [active, INACTIVE, Inactive, null] keep the first and the last.
     */
    private List<Account_Model> checkList(List<Account_Model> accountList){
        List<Account_Model> list = new ArrayList<>();
        for(Account_Model am : accountList) {

            if(am != null && am.status != null && (am.status.equalsIgnoreCase("INACTIVE") || am.status.equalsIgnoreCase("inactive")))
                continue;

            list.add(am);
        }

        return list;
    }

}
