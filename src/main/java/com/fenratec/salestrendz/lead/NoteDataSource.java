/*
 * Feeds paged notes or activity-log entries for one account to the Paging library, choosing the
 * endpoint by the type passed in. loadInitial requests page 1 and stores the server's current_page
 * as the next key. loadAfter requests key + 1, so current_page 3 leads to a request for page 4.
 * Each response is read with org.json for the status flag and page number, and with Gson for the
 * AccountNotesModel rows, which reach the callback unfiltered. Two LiveData states and a
 * swipe-refresh spinner, switched through the Activity's UI thread, report progress for each load.
 */
package com.fenratec.salestrendz.lead;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.lead.model.AccountNotesModel;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pages are keyed by server page number. loadBefore is empty because loadInitial gives no previous
 * key.
 */
public class NoteDataSource extends PageKeyedDataSource<Long, AccountNotesModel> implements BaseConstants {

    Context context;
    private String TAG = "StockDataSource";
    /**
     * networkState follows every load. initialLoading is set by loadInitial, and also by a
     * loadAfter response that arrives with code 200.
     */
    private MutableLiveData networkState, initialLoading;
    private MyApplication appController;
    SharedPreferences mPRefs;
    String comp_id;
    String user_id;
    Gson gson;

    int org_id;
    String token;
    int selectAccount_id;
    String keyword;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Picks the endpoint for both loaders: 4 loads notes, and any other value loads the activity
     * log.
     */
    int  Activites_Type;
    String stages, status, rating;


    /**
     * context must be an Activity, because every spinner update casts it. selectAccount_id is the
     * account whose notes or log are fetched.
     */
    NoteDataSource(SharedPreferences mPRefs, int selectAccount_id, SwipeRefreshLayout swipeRefreshLayout, Context context, int Type) {
        networkState = new MutableLiveData();
        initialLoading = new MutableLiveData();
        appController = MyApplication.getApplication();
        this.mPRefs = mPRefs;
        this.Activites_Type = Type;
        this.context = context;
        this.selectAccount_id = selectAccount_id;
        this.swipeRefreshLayout = swipeRefreshLayout;
        comp_id = mPRefs.getString("COMPANY_ID", "");
        user_id = mPRefs.getString("USER_ID", "");
        // Session values are read once here. Missing keys fall back to empty strings and
        // organisation 0.
        org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        token = "Bearer " + mPRefs.getString("TOKEN", "");
        GsonBuilder builder = new GsonBuilder();
        // Date fields in AccountNotesModel rows must match this pattern when Gson parses them.
        builder.setDateFormat("M/d/yy hh:mm a");
        gson = builder.create();
    }

    public MutableLiveData getNetworkState() {
        return networkState;
    }

    public MutableLiveData getInitialLoading() {
        return initialLoading;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Long> params, @NonNull LoadInitialCallback<Long, AccountNotesModel> callback) {

        // Both states go to LOADING before the connectivity check. An offline load therefore
        // starts and then ends as LOADED.
        initialLoading.postValue(NetworkState.LOADING);
        networkState.postValue(NetworkState.LOADING);
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);

            }
        });
        // Offline, no request is made and the callback is never called, while both states report
        // LOADED.
        if (Utils.isOnline(appController)) {
            ApiService api = RetrofitInstance.getRetrofitInstance().create(ApiService.class);

            Call<ResponseBody> call;


            // Type 4 loads the account notes, any other type the activity log
            if (Activites_Type == 4){
                // Page 1 with the page size chosen by Paging. Both endpoints take the same
                // arguments in the same order.
                call = api.getUserNote(token, comp_id, user_id, params.requestedLoadSize, selectAccount_id, 1L, "json");
            }else {
                call = api.getActivityLog(token, comp_id, user_id, params.requestedLoadSize, selectAccount_id, 1L, "json");
            }

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // Dismissed on any HTTP response, but not in onFailure.
                    Utils.dismissProgressDialog();

                    try {
                        String d_request = call.request().toString();
                        Log.e(TAG, d_request);
                        Log.e(TAG, response.code() + "");

                        // Codes other than 200 set both states to FAILED.
                        if (response.code() == 200) {

                            String data = response.body().string();
                            JSONObject obj = new JSONObject(data);
                            // A false "status" flag sets both states to FAILED with the HTTP
                            // message, and the callback is not called.
                            if (obj.getBoolean("status")) {
                                JSONObject result = obj.getJSONObject("result");
                                long current_page = result.getLong("current_page");

                                // Rows come from result.data. An empty array is still delivered as
                                // a successful page.
                                List<AccountNotesModel> lead = Arrays.asList(gson.fromJson(obj.getJSONObject("result").getJSONArray("data").toString(), AccountNotesModel[ ].class));
                                // current_page becomes the next key, and the previous key is null.
                                callback.onResult(lead, null, current_page);
                                initialLoading.postValue(NetworkState.LOADED);
                                networkState.postValue(NetworkState.LOADED);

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

    @Override
    public void loadBefore(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, AccountNotesModel> callback) {
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, AccountNotesModel> callback) {

        Log.i(TAG, "Loading Rang " + (params.key + 1) + " Count " + params.requestedLoadSize);
        Log.e("methodTrace", "loadAfter");
        // Only networkState goes to LOADING for a later page.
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
            Call<ResponseBody> call;

            if (Activites_Type == 4){
                // After a first response with current_page 1, the key is 1, so this request asks
                // for page 2.
                call = api.getUserNote(token, comp_id, user_id, params.requestedLoadSize, selectAccount_id, params.key + 1, "json");
            }else {
                call = api.getActivityLog(token, comp_id, user_id, params.requestedLoadSize, selectAccount_id, params.key + 1, "json");
            }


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
                                JSONObject result = obj.getJSONObject("result");
                                long current_page = result.getLong("current_page");
                                List<AccountNotesModel> lead = Arrays.asList(gson.fromJson(obj.getJSONObject("result").getJSONArray("data").toString(), AccountNotesModel[ ].class));
                                // current_page becomes the next key. A successful later page also
                                // sets initialLoading to LOADED.
                                callback.onResult(lead, current_page);
                                initialLoading.postValue(NetworkState.LOADED);
                                networkState.postValue(NetworkState.LOADED);

                            } else {
                                initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                                networkState.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                            }
                        } else {
                            Log.e(TAG, response.message().toString());
                            // For a later page, a non-200 code marks only networkState as FAILED.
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

}
