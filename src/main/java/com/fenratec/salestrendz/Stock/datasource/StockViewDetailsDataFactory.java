/*
 * Builds StockViewDataSource objects for one account and visit, and publishes each new one through
 * a LiveData so callers can observe its loading states.
 */
package com.fenratec.salestrendz.Stock.datasource;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.fenratec.salestrendz.Custom.MyApplication;

public class StockViewDetailsDataFactory extends DataSource.Factory {
    StockViewDataSource feedDataSource;
    private MyApplication appController;
    private MutableLiveData networkState,initialLoading;
    private MutableLiveData<StockViewDataSource> mutableLiveData;
    SharedPreferences mPRefs;
    String account_id,visit_id;

    public StockViewDetailsDataFactory(SharedPreferences mPRefs,String account_id,String visit_id) {
        this.appController = MyApplication.getApplication();
        this.mutableLiveData = new MutableLiveData<>();
        this.mPRefs=mPRefs;
        this.account_id=account_id;
        this. visit_id=visit_id;
    }

    public MutableLiveData<StockViewDataSource> getMutableLiveData() {
        return mutableLiveData;
    }

    /**
     * The paging library calls this for each new list, including after invalidation, so a fresh
     * source is built each time; postValue allows calls off the main thread.
     */
    @Override
    public DataSource create() {
        feedDataSource = new StockViewDataSource(mPRefs,account_id,visit_id);
        mutableLiveData.postValue(feedDataSource);
        return feedDataSource;
    }
}
