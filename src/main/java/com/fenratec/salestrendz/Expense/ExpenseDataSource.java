/*
 * Supplies expense entries page by page to the Android paging library by calling a remote API
 * through Retrofit. loadInitial asks for page 1 and loadAfter asks for the page after the key it
 * is given, so the list only grows forward; loadBefore does nothing. Each request picks one of
 * three endpoints, based on type and ismyself. Both the API calls and the result states use the
 * values given to the constructor and the shared preferences. Progress goes out on two LiveData
 * fields, and the swipe-refresh spinner is switched on the UI thread by casting the stored context
 * to an Activity.
 */
package com.fenratec.salestrendz.Expense;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Expense.Model.ExpenseShow;
import com.fenratec.salestrendz.Utills.NetworkState;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpenseDataSource extends PageKeyedDataSource<Long, ExpenseShow.ExpenseBean> {
    private MyApplication appController;
    private String TAG = "StockDataSource";
    long nextPage = 0;
    /**
     * Carries NetworkState values for every load, first page and later pages alike; initialLoading
     * below carries the same values, but later-page failures do not reach it.
     */
    private MutableLiveData networkState;
    private MutableLiveData initialLoading;
    SharedPreferences mPRefs;
    SwipeRefreshLayout swipeRefreshLayout;
    String fillterType;
    boolean ismyself;
    Context mcontext;
    int type;
    int selectUserId;
    /**
     * Read once at construction, so a token saved to preferences later is only picked up by a data
     * source the factory creates afterwards.
     */
    private final String token;

    public ExpenseDataSource(SharedPreferences mPRefs, boolean ismyself, int selectUserId, int type, String fillterType, SwipeRefreshLayout swipeRefreshLayout, Context mcontext) {
        networkState = new MutableLiveData();
        initialLoading = new MutableLiveData();
        this.ismyself = ismyself;
        this.mPRefs = mPRefs;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.fillterType = fillterType;
        this.type = type;
        this.mcontext = mcontext;
        this.selectUserId = selectUserId;
        token = "Bearer " + mPRefs.getString("TOKEN", "");
    }

    public MutableLiveData getNetworkState() {
        return networkState;
    }

    public MutableLiveData getInitialLoading() {
        return initialLoading;
    }

    /**
     * Runs on a paging fetch thread, so the spinner change is posted to the UI thread; mcontext
     * must be an Activity or the cast throws.
     */
    @Override
    public void loadInitial(@NonNull LoadInitialParams<Long> params, @NonNull LoadInitialCallback<Long, ExpenseShow.ExpenseBean> callback) {
        ((Activity) mcontext).runOnUiThread(() -> swipeRefreshLayout.setRefreshing(true));

        System.out.println("Values SetVikas ");
        // postValue rather than setValue, because this runs off the main thread.
        initialLoading.postValue(NetworkState.LOADING);
        networkState.postValue(NetworkState.LOADING);
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        Call<ExpenseShow> call = null;
        // type 1 wins over ismyself. The third endpoint takes the organisation and user ids as
        // strings and the load size before the page number, unlike the other two.
        if (type == 1) {
            call = apiService.showExpenseDetailsMoreee(token, mPRefs.getString("COMPANY_ID", ""), mPRefs.getString("USER_ID", ""), mPRefs.getInt("ORGANISATION_ID", 0), 1L, params.requestedLoadSize, fillterType);
        } else if (ismyself) {
            call = apiService.showExpenseDetails_Myselff(token, mPRefs.getString("COMPANY_ID", ""), mPRefs.getString("USER_ID", ""), mPRefs.getInt("ORGANISATION_ID", 0), 1L, params.requestedLoadSize);
        } else {
            call = apiService.showExpenseDetailss(token, mPRefs.getString("COMPANY_ID", ""), mPRefs.getString("USER_ID", ""), mPRefs.getInt("ORGANISATION_ID", 0) + "", selectUserId + "", params.requestedLoadSize, 1L);
        }
        // request() builds the HTTP request for logging without sending it; enqueue below sends it
        // asynchronously.
        Log.e(TAG, call.request().url().toString());
        call.enqueue(new Callback<ExpenseShow>() {
            @Override
            public void onResponse(Call<ExpenseShow> call, Response<ExpenseShow> response) {
                Utils.dismissProgressDialog();
                ((Activity) mcontext).runOnUiThread(() -> swipeRefreshLayout.setRefreshing(false));

                String tempResponse = call.request().toString();
                Log.e(TAG, tempResponse);
                Log.e(TAG, "" + response.code());
                if (response.code() == 200) {
                    ExpenseShow serviceResponse = response.body();

                    // A null previous key stops backward paging, and next key 1 marks page 1 as
                    // loaded, so the first loadAfter asks for 1 + 1 = page 2.
                    callback.onResult(serviceResponse.getExpense(), null, 1L);

                    initialLoading.postValue(NetworkState.LOADED);
                    networkState.postValue(NetworkState.LOADED);
                } else {
                    Log.e(TAG, response.message().toString());
                    initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                    networkState.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                }
            }

            @Override
            public void onFailure(Call<ExpenseShow> call, Throwable t) {
                Log.e("error", String.valueOf(t.getMessage()));
                initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED, t.getMessage()));
                networkState.postValue(new NetworkState(NetworkState.Status.FAILED, t.getMessage()));
                ((Activity) mcontext).runOnUiThread(() -> swipeRefreshLayout.setRefreshing(false));
            }
        });


    }

    /**
     * Left empty because loadInitial passes no previous key, so paging never asks for earlier
     * pages.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, ExpenseShow.ExpenseBean> callback) {

    }

    /**
     * params.key is the last page delivered. For example, key 1 requests page 2 and passes 2 on,
     * so the next call requests page 3. Unlike loadInitial, this does not touch the refresh
     * spinner.
     */
    @Override
    public void loadAfter(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, ExpenseShow.ExpenseBean> callback) {
        initialLoading.postValue(NetworkState.LOADING);
        networkState.postValue(NetworkState.LOADING);
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        Call<ExpenseShow> call = null;
        if (type == 1) {
            call = apiService.showExpenseDetailsMoreee(token, mPRefs.getString("COMPANY_ID", ""), mPRefs.getString("USER_ID", ""), mPRefs.getInt("ORGANISATION_ID", 0), params.key + 1L, params.requestedLoadSize, fillterType);
        } else if (ismyself) {
            call = apiService.showExpenseDetails_Myselff(token, mPRefs.getString("COMPANY_ID", ""), mPRefs.getString("USER_ID", ""), mPRefs.getInt("ORGANISATION_ID", 0), params.key + 1L, params.requestedLoadSize);
        } else {
            call = apiService.showExpenseDetailss(token, mPRefs.getString("COMPANY_ID", ""), mPRefs.getString("USER_ID", ""), mPRefs.getInt("ORGANISATION_ID", 0) + "", selectUserId + "", params.requestedLoadSize, params.key + 1L);
        }

        Log.e(TAG, call.request().url().toString());
        call.enqueue(new Callback<ExpenseShow>() {
            @Override
            public void onResponse(Call<ExpenseShow> call, Response<ExpenseShow> response) {
                Utils.dismissProgressDialog();

                String tempResponse = call.request().toString();
                Log.e(TAG, tempResponse);
                Log.e(TAG, "" + response.code());
                if (response.code() == 200) {
                    ExpenseShow serviceResponse = response.body();
                    // The requested page number becomes the next key, keeping the sequence in step
                    // with the server pages.
                    callback.onResult(serviceResponse.getExpense(), params.key + 1L);
                    initialLoading.postValue(NetworkState.LOADED);
                    networkState.postValue(NetworkState.LOADED);
                } else {
                    Log.e(TAG, response.message().toString());
                    // Only networkState is marked FAILED here; initialLoading keeps the LOADING
                    // value posted at the start of this call.
                    networkState.postValue(new NetworkState(NetworkState.Status.FAILED, response.message()));
                }
            }

            @Override
            public void onFailure(Call<ExpenseShow> call, Throwable t) {
                Log.e("error", String.valueOf(t.getMessage()));
                networkState.postValue(new NetworkState(NetworkState.Status.FAILED, t.getMessage()));
            }
        });

    }
}
