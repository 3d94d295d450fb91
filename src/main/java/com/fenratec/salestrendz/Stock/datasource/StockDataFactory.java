/*
 * Creates StockDataSource instances for the paging library and publishes each one through a
 * LiveData so view models can follow its network state. Each create() call builds a fresh source
 * from the stored preferences, account id, count view, lead model and current keyword, and
 * remembers it for sendData.
 */
package com.fenratec.salestrendz.Stock.datasource;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.google.gson.JsonObject;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.databinding.ActivityStockAddBinding;

public class StockDataFactory extends DataSource.Factory {
    StockDataSource feedDataSource;
    private MyApplication appController = MyApplication.getApplication();

    private MutableLiveData<StockDataSource> mutableLiveData;
    SharedPreferences mPRefs;

    TextView txtProductCnt;
    int selectAccount_id;
    Account_Model LeadAccountModel;

    String keyword;

    @Override
    public DataSource create() {
        feedDataSource = new StockDataSource(this.mPRefs, keyword, selectAccount_id, txtProductCnt, LeadAccountModel);
        // postValue is used instead of setValue because the paging library may call create() off
        // the main thread.
        mutableLiveData.postValue(feedDataSource);
        return feedDataSource;
    }

    public StockDataFactory(SharedPreferences mPRefs, String key, int selectAccount_id, TextView txtProductCnt, Account_Model leadAccountModel) {
        mutableLiveData = new MutableLiveData<StockDataSource>();
        this.mPRefs = mPRefs;
        this.selectAccount_id = selectAccount_id;
        this.txtProductCnt = txtProductCnt;
        LeadAccountModel = leadAccountModel;
        this.keyword = key;
    }

    public MutableLiveData<StockDataSource> getMutableLiveData() {
        return mutableLiveData;
    }

    public MutableLiveData<StockDataSource> getMutableSearchLiveData(String search) {

        return mutableLiveData;
    }

    /**
     * Forwards to the most recently created source; before the first create() there is no source
     * to call.
     */
    public void sendData(JsonObject jsonLoginPost, Context context, ActivityStockAddBinding binding) {
        feedDataSource.sendToServer(jsonLoginPost, context, binding);
    }

    /**
     * Affects only sources created afterwards; the current list keeps its keyword until a new
     * builder or an invalidation creates another source.
     */
    public void sendSearch(String key) {
        this.keyword = key;
    }
}
