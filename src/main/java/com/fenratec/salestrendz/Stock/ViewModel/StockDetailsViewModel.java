/*
 * Exposes a paged, read-only list of stock entries for one account and visit, along with the
 * loading state of its current data source. Setup is done by the void method StockDetailsViewModel
 * rather than a constructor, so it must be called before either getter, which return null until
 * then. That method builds a StockViewDetailsDataFactory, a five-thread fetch executor, a 10-row
 * page config and the LivePagedListBuilder whose list getArticleLiveData returns.
 */
package com.fenratec.salestrendz.Stock.ViewModel;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.fenratec.salestrendz.Account.NetworkState;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Stock.datasource.StockViewDataSource;
import com.fenratec.salestrendz.Stock.datasource.StockViewDetailsDataFactory;
import com.fenratec.salestrendz.Stock.model.ViewStockDetailsModel;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class StockDetailsViewModel extends ViewModel {

    private LiveData<PagedList<ViewStockDetailsModel.StockTakeList.Data>> articleLiveData;

    private LiveData<PagedList<ViewStockDetailsModel.StockTakeList.Data>> SearchLiveData;
    PagedList.Config pagedListConfig;

    private LiveData<NetworkState> networkState;
    Executor executor;
    Context context;
    SharedPreferences mPRefs;
    StockViewDetailsDataFactory feedDataFactory;
    public MutableLiveData<Boolean> isProductList;
    private String comp_id;
    private String user_id;
    DatabaseHandler db;
    String keyWord;
    private String account_id;
    private String visit_id;

    /**
     * Calling this again replaces the factory, executor and list, so observers of the earlier
     * LiveData keep the old list.
     */
    public void StockDetailsViewModel(Context context, SharedPreferences pRef, DatabaseHandler db, String account_id, String visit_id) {
        this.context = context;
        mPRefs = pRef;
        this.db = db;
        this.account_id = account_id;
        this.visit_id = visit_id;
        isProductList = new MutableLiveData<>();
        comp_id = mPRefs.getString("COMPANY_ID", "");
        user_id = mPRefs.getString("USER_ID", "");

        executor = Executors.newFixedThreadPool(5);
        feedDataFactory = new StockViewDetailsDataFactory(mPRefs, account_id, visit_id);
        // switchMap tracks the latest StockViewDataSource the factory posts, so the state follows
        // a rebuilt source.
        networkState = Transformations.switchMap(feedDataFactory.getMutableLiveData(),
                (Function<StockViewDataSource, LiveData<NetworkState>>) dataSource -> dataSource.getNetworkState());
        // Without placeholders the list holds only loaded rows, fetched 10 at a time.
        pagedListConfig = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(10)
                .setPageSize(10).build();
        articleLiveData = (new LivePagedListBuilder(feedDataFactory, pagedListConfig))
                .setFetchExecutor(executor)
                .build();
    }

    public LiveData<NetworkState> getNetworkState() {
        return networkState;
    }

    public LiveData<PagedList<ViewStockDetailsModel.StockTakeList.Data>> getArticleLiveData() {
        return articleLiveData;
    }

}
