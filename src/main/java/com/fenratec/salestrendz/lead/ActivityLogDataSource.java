/*
 * Loads one account's activity log from the server a page at a time for the Paging library. The
 * constructor reads company, user and token from shared preferences. loadInitial asks for page 1
 * and each loadAfter asks for the page after its key, both parsing a JSON body whose result holds
 * current_page and a data array of ActivityLogModel. Progress is reported on two LiveData objects
 * holding NetworkState values and on the swipe-refresh spinner. The spinner is switched on the UI
 * thread through the context, so that context must be an Activity.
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
import com.fenratec.salestrendz.lead.model.ActivityLogModel;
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

public class ActivityLogDataSource extends PageKeyedDataSource<Long, ActivityLogModel> implements BaseConstants {
    private  String TAG = "StockDataSource";

    int  selectAccount_id;
    SharedPreferences mPRefs;

    /**
     * Receives LOADING, LOADED or FAILED for every load, initial or appended.
     */
    private  MutableLiveData networkState;

    /**
     * Set by loadInitial, and also by loadAfter when that gets a 200 response.
     */
    private  MutableLiveData initialLoading;

    private MyApplication appController;
    String token;
    Context context;
    String user_id;
   int org_id;
    String comp_id;

    Gson gson;
    String status;

    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Nothing in this class assigns these filter values, and none of them goes into a request.
     */
    String keyword,rating,stages;

    ActivityLogDataSource(
            SharedPreferences mPRefs,
            int  selectAccount_id, SwipeRefreshLayout swipeRefreshLayout, Context context) {
        networkState = new MutableLiveData();
        initialLoading =  new MutableLiveData();
        this.appController = MyApplication.getApplication();
        this.mPRefs = mPRefs;
        this.context = context;
        this.selectAccount_id = selectAccount_id;
        this.swipeRefreshLayout = swipeRefreshLayout;

        // Missing preference keys fall back to an empty string or 0 rather than failing, so a
        // request can go out without a valid company, user or token.
        comp_id = mPRefs.getString("COMPANY_ID","");
        user_id = mPRefs.getString("USER_ID", "");
        org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        token = "Bearer " + mPRefs.getString("TOKEN", "");
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Date pattern Gson uses when it maps date-typed fields of ActivityLogModel: month and day
        // without padding, a two-digit year and a 12-hour clock with an AM/PM marker.
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        gson = gsonBuilder.create();
    }

    public MutableLiveData getNetworkState() {
        return networkState;
    }

    public MutableLiveData getInitialLoading() {
        return initialLoading;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Long> params, @NonNull LoadInitialCallback<Long, ActivityLogModel> callback) {

        // Both states go to LOADING before the request so observers can show progress at once.
        initialLoading.postValue(NetworkState.LOADING);
        networkState.postValue(NetworkState.LOADING);

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        if (Utils.isOnline(appController)) {

            // Page size comes from the Paging library's requested load size, and the page number
            // is fixed at 1.
            RetrofitInstance.getRetrofitInstance().create(ApiService.class)
                    .getActivityLog(token, comp_id,
                            user_id, params.requestedLoadSize,
                            selectAccount_id,1L).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Utils.dismissProgressDialog();

                    try {

                        String request = call.request().toString();
                        Log.e(TAG, request);
                        Log.e(TAG, "" + response.code());

                        // Only HTTP 200 is parsed. Any other code sets both states to FAILED.
                        if (response.code() == 200) {
                            // string() reads and closes the body, so it can be read only once per
                            // response.
                            String  json = response.body().string();

                            final JSONObject jsonObject = new JSONObject(json);
                            // A missing status, result, current_page or data key throws
                            // JSONException; the catch below only prints it, leaving both states
                            // at LOADING while the spinner is still stopped.
                            boolean result = jsonObject.getBoolean("status");
                            if (result) {
                                JSONObject jsonObjectPage = jsonObject.getJSONObject("result");
                                final Long currentPage = jsonObjectPage.getLong("current_page");
                                final ActivityLogModel[] arrayLeadListModelsWithPage = gson.fromJson(jsonObjectPage.getJSONArray("data").toString(), ActivityLogModel[].class);
                                List listStocks = Arrays.asList(arrayLeadListModelsWithPage);
                                // No previous key is given, so loadBefore is never asked for. The
                                // next key is current_page, which loadAfter turns into
                                // current_page plus 1; for example, a first response with
                                // current_page 1 makes the next request ask for page 2.
                                callback.onResult(listStocks, null ,currentPage);
                                initialLoading.postValue(NetworkState.LOADED);
                                networkState.postValue(NetworkState.LOADED);

                            } else {
                                // A false status in a 200 body is reported with the HTTP status
                                // message, not with a message taken from the JSON.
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
        }
        else
        {
            // Offline, no request is made: the spinner is stopped and both states are posted as
            // LOADED, not FAILED.
            Long key = 1L;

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
    public void loadBefore(@NonNull LoadParams<Long> loadParams, @NonNull LoadCallback<Long, ActivityLogModel> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, ActivityLogModel> callback) {
        // params.key is the current_page of the last loaded page, so the log and the request both
        // use key plus 1.
        Log.i(TAG, "Loading Rang " + (params.key + 1) + " Count " + params.requestedLoadSize);
        Log.e("methodvVIkas", "loadAfter");
        networkState.postValue(NetworkState.LOADING);

        // Only single quotes are removed, and status and stages are not used in the request below.
        if(this.status!=null) {
            this.status = status.replace("'", "");
        }
        if(this.stages!=null) {
            this.stages = stages.replace("'", "");
        }

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        if (Utils.isOnline(appController)) {
            RetrofitInstance.getRetrofitInstance().create(ApiService.class)
                    .getActivityLog(token, comp_id,
                            user_id, params.requestedLoadSize,
                            selectAccount_id,
                            params.key + 1).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Utils.dismissProgressDialog();

                    try {

                        String request = call.request().toString();
                        Log.e(TAG, request);
                        Log.e(TAG, "" + response.code());

                        if (response.code() == 200) {
                            String  json = response.body().string();
                            final JSONObject jsonObject = new JSONObject(json);
                            boolean status = jsonObject.getBoolean("status");
                            if (status) {
                                JSONObject jsonObjectPage = jsonObject.getJSONObject("result");
                                final Long currentPage = jsonObjectPage.getLong("current_page");

                                final ActivityLogModel[] arrayLeadListModelsWithPage = gson.fromJson(jsonObjectPage.getJSONArray("data").toString(), ActivityLogModel[].class);
                                List listStocks = Arrays.asList(arrayLeadListModelsWithPage);

                                // The returned current_page becomes the next key; for example, a
                                // response with current_page 4 makes the next call request page 5.
                                callback.onResult(listStocks, currentPage);
                                initialLoading.postValue(NetworkState.LOADED);
                                networkState.postValue(NetworkState.LOADED);


                            } else {
                                initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                                networkState.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));

                            }

                        } else {
                            // Unlike loadInitial, a non-200 code here updates only networkState
                            // and leaves initialLoading as it was.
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
                    // Transport failures mark only networkState as FAILED and show the same toast
                    // as the initial load.
                    Log.e("error", String.valueOf(t.getMessage()));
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
            // Offline, the spinner stops and networkState is posted as LOADED without any request.
            networkState.postValue(NetworkState.LOADED);
        }

    }
}
