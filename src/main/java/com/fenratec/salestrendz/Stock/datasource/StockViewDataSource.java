/*
 * Pages through the stock-take entries recorded for one account and visit, feeding them to an
 * Android Paging list. Company, user and token are read from preferences once in the constructor
 * and sent with every request, together with the account id, visit id, page size and page number.
 * loadInitial asks for page 1 and loadAfter for the page after the last key. Each reports progress
 * through two LiveData values exposed by getters. StockViewDetailsDataFactory builds a new
 * instance for each list it creates.
 */
package com.fenratec.salestrendz.Stock.datasource;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.fenratec.salestrendz.Account.BaseConstants;
import com.fenratec.salestrendz.Account.NetworkState;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Stock.model.ViewStockDetailsModel;
import com.fenratec.salestrendz.Utills.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StockViewDataSource extends PageKeyedDataSource<Long, ViewStockDetailsModel.StockTakeList.Data> implements BaseConstants {
    /**
     * Same tag string as StockDataSource, so log lines from both classes appear under one tag.
     */
    private String TAG="StockDataSource";
    private MutableLiveData networkState ;
    private MutableLiveData initialLoading;
    private MyApplication appController;
    SharedPreferences mPRefs;
    String user_id,comp_id,token,account_id,visit_id;
    public MutableLiveData getNetworkState() {
        return networkState;
    }

    public MutableLiveData getInitialLoading() {
        return initialLoading;
    }
    /**
     * Preference keys that are missing fall back to empty strings, and the token always gets the
     * "Bearer " prefix; values are fixed for the life of the instance.
     */
    public StockViewDataSource(SharedPreferences mPRefs,String account_id,String visit_id) {
        networkState = new MutableLiveData();
        initialLoading = new MutableLiveData();
        this.appController = MyApplication.getApplication();
        this. mPRefs=mPRefs;
        this. account_id=account_id;
        this. visit_id=visit_id;
        comp_id=mPRefs.getString("COMPANY_ID","");
        user_id=mPRefs.getString("USER_ID","");
        token="Bearer "+mPRefs.getString("TOKEN","");
    }
    @Override
    public void loadInitial(@NonNull LoadInitialParams<Long> params, @NonNull LoadInitialCallback<Long, ViewStockDetailsModel.StockTakeList.Data> callback) {
        // postValue allows these updates from the paging library's background thread.
        initialLoading.postValue(NetworkState.LOADING);
        networkState.postValue(NetworkState.LOADING);
        if (Utils.isOnline(appController)) {
            // Page 1 is requested as 1L with the initial load size, and an empty string is passed
            // as the last argument.
            appController.getRestApi().getStockTakeActivityList(""+token,comp_id,user_id,account_id,visit_id,params.requestedLoadSize,1L,"").enqueue(new Callback<ViewStockDetailsModel>() {
                @Override
                public void onResponse(Call<ViewStockDetailsModel> call, Response<ViewStockDetailsModel> response) {
                    Utils.dismissProgressDialog();
                    String request = call.request().toString();
                    Log.e(TAG, request);
                    Log.e(TAG, response.code() + "");
                    if (response.code() == 200) {

                        ViewStockDetailsModel stockModel = response.body();
                        // A 200 reply with status false is reported as FAILED using the HTTP
                        // message.
                        if(stockModel.status){
                        Long current_page = stockModel.stocktake_list.current_page;
                        // Items are passed on unchanged with a null previous key and current_page
                        // as the next key; for example, page 1 gives key 1, so loadAfter asks for
                        // page 2.
                        callback.onResult(stockModel.stocktake_list.data, null,current_page);                            initialLoading.postValue(NetworkState.LOADED);
                            networkState.postValue(NetworkState.LOADED);


                        }else{
                            initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED,response.message()));
                            networkState.postValue(new NetworkState(NetworkState.Status.FAILED,response.message()));

                        }
                    } else {
                        // Any code other than 200 marks both states FAILED with the HTTP message.
                        Log.e(TAG, response.message().toString());
                        initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED,response.message()));
                        networkState.postValue(new NetworkState(NetworkState.Status.FAILED,response.message()));
                    }
                }

                @Override
                public void onFailure(Call<ViewStockDetailsModel> call, Throwable t) {
                    Log.e("error", String.valueOf(t.getMessage()));
                    initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED,t.getMessage()));
                    networkState.postValue(new NetworkState(NetworkState.Status.FAILED,t.getMessage()));
                }
            });
        }else{
            // Offline, no request is made; both states become LOADED and the callback is not
            // called.
            initialLoading.postValue(NetworkState.LOADED);
            networkState.postValue(NetworkState.LOADED);

        }
    }

    /**
     * Empty, since no previous key is ever supplied.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, ViewStockDetailsModel.StockTakeList.Data> callback) {
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, ViewStockDetailsModel.StockTakeList.Data> callback) {
        Log.i(TAG, "Loading Rang " + (params.key + 1) + " Count " + params.requestedLoadSize);
        Log.e("methodJordan","loadAfter");
        {
            // Only networkState signals later-page progress.
            networkState.postValue(NetworkState.LOADING);
            if (Utils.isOnline(appController)) {
                // params.key is the previous reply's current_page, so key 3 requests page 4.
                appController.getRestApi().getStockTakeActivityList(""+token,comp_id,user_id,account_id,visit_id,params.requestedLoadSize,params.key+1,"").enqueue(new Callback<ViewStockDetailsModel>() {
                    @Override
                    public void onResponse(Call<ViewStockDetailsModel> call, Response<ViewStockDetailsModel> response) {
                        Utils.dismissProgressDialog();
                        String request = call.request().toString();
                        Log.e(TAG, request);
                        Log.e(TAG, response.code() + "");
                        if (response.code() == 200) {
                            ViewStockDetailsModel stockModel_ = response.body();
                            if(stockModel_.status){
                                Long current_page = stockModel_.stocktake_list.current_page;
                                callback.onResult(stockModel_.stocktake_list.data, current_page);                            initialLoading.postValue(NetworkState.LOADED);
                                networkState.postValue(NetworkState.LOADED);

                            }else{
                                initialLoading.postValue(new NetworkState(NetworkState.Status.FAILED,response.message()));
                                networkState.postValue(new NetworkState(NetworkState.Status.FAILED,response.message()));

                            }
                        } else {
                            Log.e(TAG, response.message().toString());
                            // A non-200 reply for a later page updates only networkState, leaving
                            // the first-page state as it was.
                            networkState.postValue(new NetworkState(NetworkState.Status.FAILED,response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ViewStockDetailsModel> call, Throwable t) {
                        Log.e("error", String.valueOf(t.getMessage()));
                        // A transport failure on a later page is likewise reported only through
                        // networkState.
                        networkState.postValue(new NetworkState(NetworkState.Status.FAILED,t.getMessage()));
                    }
                });
            }else{
                networkState.postValue(NetworkState.LOADED);
            }

        }
    }
}
