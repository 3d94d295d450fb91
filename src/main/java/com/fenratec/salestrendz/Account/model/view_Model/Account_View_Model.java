/*
 * Builds the paged account-activity list for a screen. The constructor stores the user, type and
 * database context, then init() wires an ActivityDataFactory into a LivePagedListBuilder that
 * loads pages of 50 items on a shared thread pool. Network status is exposed separately by
 * following whichever ActivityDataSource the factory currently publishes. Callers only observe the
 * two LiveData getters, and both are ready once the constructor returns.
 */
package com.fenratec.salestrendz.Account.model.view_Model;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.fenratec.salestrendz.Account.NetworkState;
import com.fenratec.salestrendz.Account.datasource.ActivityDataFactory;
import com.fenratec.salestrendz.Account.datasource.ActivityDataSource;
import com.fenratec.salestrendz.Account.model.ActivityAccount_Model;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Account_View_Model {
    private MyApplication appController;
    private LiveData<PagedList<ActivityAccount_Model>> articleLiveData;
    private LiveData<NetworkState> networkState;
    private Executor executor;
    /**
     * Static, so one pool of five threads is shared by every Account_View_Model instance instead
     * of one pool per screen.
     */
    private static final Executor FETCH_EXECUTOR = Executors.newFixedThreadPool(5);

    SharedPreferences mPRefs;
    int mselect_User_id;
    DatabaseHandler db;
    String cust_sup_type_name;
    int mSelect_User_Type_id;
    int Activites_Type;

    public Account_View_Model(MyApplication appController, SharedPreferences mPRefs, int
            mselect_User_id, String cust_sup_type_name, DatabaseHandler db, int mSelect_User_Type_id, int Activites_Type) {
        this.appController = appController;
        this.mPRefs = mPRefs;
        this.mselect_User_id = mselect_User_id;
        this.db = db;
        this.cust_sup_type_name = cust_sup_type_name;
        this.mSelect_User_Type_id = mSelect_User_Type_id;
        this.Activites_Type = Activites_Type;
        // init() must run after all fields are set, because it passes them straight into the data
        // factory.
        init();
    }

    private void init() {
        executor = FETCH_EXECUTOR;

        ActivityDataFactory factory = new ActivityDataFactory(appController, mPRefs, mselect_User_id,
                cust_sup_type_name, db, mSelect_User_Type_id, Activites_Type);
        // switchMap re-subscribes whenever the factory posts a new data source, so after an
        // invalidation the state follows the current source and not a stale one.
        networkState = Transformations.switchMap(factory.getMutableLiveData(), ActivityDataSource::getNetworkState);

        // Placeholders are off, and both the first load and later pages ask for 50 items, so the
        // list grows by 50 as the user scrolls.
        PagedList.Config config = (new PagedList.Config.Builder())
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(50)
                .setPageSize(50).build();

        // Page loads run on the shared 5-thread pool declared above rather than on the builder's default
        // fetch executor.
        articleLiveData = (new LivePagedListBuilder<>(factory, config)).setFetchExecutor(executor).build();
    }

    public LiveData<NetworkState> getNetworkState() {
        return networkState;
    }

    public LiveData<PagedList<ActivityAccount_Model>> getArticleLiveData() {
        return articleLiveData;
    }
}
