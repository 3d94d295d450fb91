/*
 * Loads collection records page by page from one of two server endpoints, chosen by callType, and
 * feeds them to the Android paging library. loadInitial requests page 1 and loadAfter requests the
 * page after its key; each parses the "Collection" object, passes its "data" array to the paging
 * callback with "current_page" as the next key, and writes the formatted "Total_pending_amount"
 * into the supplied TextView. Two LiveData fields report the LOADING, LOADED or FAILED state, and
 * the swipe-refresh spinner is switched on and off on the UI thread around each request.
 * loadBefore does nothing, so the list only grows forward.
 */
package com.fenratec.salestrendz.Collections.DataSource;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.Account.BaseConstants;
import com.fenratec.salestrendz.Collections.CollectionSalesManModel;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.NetworkState;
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

public class CollectionDataSource extends PageKeyedDataSource<Long, CollectionSalesManModel.CollectionBean> implements BaseConstants {

    /**
     * Both carry NetworkState values: initialLoading tracks the first page, while networkState is
     * updated for every page load.
     */
    private MutableLiveData networkState, initialLoading;
    private String TAG = "StockDataSource";
    Gson gson;
    private DatabaseHandler db;
    private MyApplication appController;
    SwipeRefreshLayout swipeRefreshLayout;
    SharedPreferences mPRefs;
    /**
     * Company, user and token values are read from SharedPreferences once here, so a change to
     * those preferences only takes effect in a newly created source.
     */
    String comp_id, user_id, token, callType, selectUserId;
    int org_id;
    Context context;
    TextView txtPendingAmount;

    public CollectionDataSource(SharedPreferences mPRefs, SwipeRefreshLayout swipeRefreshLayout, Context context, String selectUserId, TextView txtPendingAmount, String callType) {
        networkState = new MutableLiveData();
        initialLoading = new MutableLiveData();
        appController = MyApplication.getApplication();
        this.context = context;
        this.callType = callType;
        this.selectUserId = selectUserId;
        this.txtPendingAmount = txtPendingAmount;
        this.mPRefs = mPRefs;
        this.swipeRefreshLayout = swipeRefreshLayout;
        comp_id = mPRefs.getString("COMPANY_ID", "");
        user_id = mPRefs.getString("USER_ID", "");
        org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        token = "Bearer " + mPRefs.getString("TOKEN", "");
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Any date fields in the parsed records must follow this pattern, with a 12-hour clock and
        // AM/PM marker, or Gson cannot parse them.
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        gson = gsonBuilder.create();
        db = DatabaseHandler.getInstance(appController.getApplicationContext());

    }

    public MutableLiveData getNetworkState() {
        return networkState;
    }

    public MutableLiveData getInitialLoading() {
        return initialLoading;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Long> params, @NonNull final LoadInitialCallback<Long, CollectionSalesManModel.CollectionBean> callback) {
        // LOADING is posted before the request so observers can show progress; context is cast to
        // Activity for the UI-thread calls, so it must be an Activity.
        initialLoading.postValue(NetworkState.LOADING);
        networkState.postValue(NetworkState.LOADING);
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        // When offline, no request is made and an empty first page is returned instead.
        if (Utils.isOnline(appController)) {
            Call<ResponseBody> call;
            ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
            // Any callType other than "Account" (compared ignoring case) uses the salesman
            // endpoint; callType must be non-null or this call throws.
            if (!callType.equalsIgnoreCase("Account")) {
                // The first request always asks for page 1, with the page size the paging library
                // requested.
                call = apiService.getCollectionLoginId(token, comp_id, org_id, "salesman", selectUserId, user_id, params.requestedLoadSize, 1L, "account_app");
            } else {
                call = apiService.getCollectionShowApp(token, comp_id, org_id, selectUserId, "account", "0", user_id, params.requestedLoadSize, 1L, "account_app");
            }
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Utils.dismissProgressDialog();
                    try {
                        String nameUrl = call.request().toString();
                        Log.e(TAG, nameUrl);
                        Log.e(TAG, String.valueOf(response.code()));
                        // Only status 200 counts as success; every other code goes to the FAILED
                        // branch with the HTTP status message.
                        if (response.code() == 200) {
                            // The response body stream can be read only once, so it is turned into
                            // a string here and parsed from that string.
                            String jsonData = response.body().string();
                            JSONObject jsonObject = new JSONObject(jsonData);
                            List<CollectionSalesManModel.CollectionBean> collectionBeans = new ArrayList<>();
                            // The "data" array inside "Collection" is turned back into a JSON
                            // string so Gson can map it to CollectionBean objects.
                            CollectionSalesManModel.CollectionBean[] salesManModel = gson.fromJson(jsonObject.getJSONObject("Collection").getJSONArray("data").toString(), CollectionSalesManModel.CollectionBean[].class);
                            collectionBeans = Arrays.asList(salesManModel);
                            // The server's current page becomes the next key. For example, page 1
                            // returns current_page 1, so loadAfter receives key 1 and requests
                            // page 1 + 1 = 2.
                            Long next_page = jsonObject.getJSONObject("Collection").getLong("current_page");
                            if (collectionBeans != null && collectionBeans.size() != 0) {
                                txtPendingAmount.setText(Utils.getFormattedCurrencyString(mPRefs, jsonObject.getDouble("Total_pending_amount")));
                                // The previous key is null, so the paging library never calls
                                // loadBefore.
                                callback.onResult(collectionBeans, null, next_page);
                                initialLoading.postValue(NetworkState.LOADED);
                                networkState.postValue(NetworkState.LOADED);
                            } else {
                                // An empty first page gets a null next key, which tells the paging
                                // library there is nothing more to load after it.
                                callback.onResult(collectionBeans, null, null);
                                initialLoading.postValue(NetworkState.LOADED);
                                networkState.postValue(NetworkState.LOADED);
                            }
                        } else {
                            // On a non-200 reply both LiveData fields report FAILED and the
                            // callback is not called.
                            initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                            networkState.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                            Log.e(TAG, response.message().toString());
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The spinner is stopped after every onResponse path, including the
                            // exception path.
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
                    // A transport failure marks both the initial and the general state as FAILED,
                    // after the spinner is stopped and a toast is shown.
                    initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, t.getMessage()));
                    networkState.postValue(new NetworkState(NetworkState.Status.FAILED, t.getMessage()));
                }
            });
        } else {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
            // Offline, the paging library gets an empty list with no keys, so it neither prepends
            // nor appends pages.
            callback.onResult(new ArrayList<CollectionSalesManModel.CollectionBean>(), null, null);
            initialLoading.postValue(NetworkState.LOADED);
            networkState.postValue(NetworkState.LOADED);
        }

    }

    /**
     * Left empty because pages are only appended; loadInitial already sets the previous key to
     * null.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, CollectionSalesManModel.CollectionBean> callback) {
    }

    @Override
    public void loadAfter(@NonNull final LoadParams<Long> params, @NonNull final LoadCallback<Long, CollectionSalesManModel.CollectionBean> callback) {
        // The logged range is the page number that is about to be requested, key + 1.
        Log.i(TAG, "Loading Rang " + (params.key + 1) + " Count " + params.requestedLoadSize);
        Log.e("methodvVIkas", "loadAfter");
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        // Offline, the request is skipped and the callback is not called.
        if (Utils.isOnline(appController)) {
            Call<ResponseBody> call;
            ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
            if (!callType.equalsIgnoreCase("Account")) {
                // The requested page is the previous page's current_page plus one. For example,
                // key 2 leads to a request for page 3.
                call = apiService.getCollectionLoginId(token, comp_id, org_id, "salesman", selectUserId, user_id, params.requestedLoadSize, params.key + 1, "account_app");
            } else {
                call = apiService.getCollectionShowApp(token, comp_id, org_id, selectUserId, "account", "0", user_id, params.requestedLoadSize, params.key + 1, "account_app");

            }

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Utils.dismissProgressDialog();
                    try {
                        String nameUrl = call.request().toString();
                        Log.e(TAG, nameUrl);
                        Log.e(TAG, String.valueOf(response.code()));
                        if (response.code() == 200) {
                            String jsonData = response.body().string();
                            JSONObject jsonObject = new JSONObject(jsonData);
                            List<CollectionSalesManModel.CollectionBean> collectionBeans = new ArrayList<>();
                            CollectionSalesManModel.CollectionBean[] salesManModel = gson.fromJson(jsonObject.getJSONObject("Collection").getJSONArray("data").toString(), CollectionSalesManModel.CollectionBean[].class);
                            collectionBeans = Arrays.asList(salesManModel);
                            Long next_page = jsonObject.getJSONObject("Collection").getLong("current_page");
                            if (collectionBeans != null && collectionBeans.size() != 0) {
                                // The pending total is refreshed from each page's response, so the
                                // label shows the value from the most recently loaded page.
                                txtPendingAmount.setText(Utils.getFormattedCurrencyString(mPRefs, jsonObject.getDouble("Total_pending_amount")));
                                // The returned current_page becomes the key for the next loadAfter
                                // call.
                                callback.onResult(collectionBeans, next_page);
                                // initialLoading is also set to LOADED here, as in loadInitial.
                                initialLoading.postValue(NetworkState.LOADED);
                                networkState.postValue(NetworkState.LOADED);
                            }
                        } else {
                            // As in loadInitial, a non-200 reply marks both fields FAILED and does
                            // not call the callback.
                            initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                            networkState.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                            Log.e(TAG, response.message().toString());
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
                    // A transport failure on a later page updates only networkState;
                    // initialLoading keeps its last value.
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
            // Offline, the spinner is stopped and the state is set to LOADED, but the callback is
            // not called.
            networkState.postValue(NetworkState.LOADED);
        }
    }
}
