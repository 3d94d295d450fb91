/*
 * Builds a new CollectionDataSource each time the paging library asks for one, passing on the
 * preferences, refresh widget, context, selected user, pending-amount label and call type given to
 * the constructor. Each new source is also posted to a LiveData, so observers can reach the
 * current source, for example to watch its loading state after a refresh replaces it.
 */
package com.fenratec.salestrendz.Collections.DataFactory;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenratec.salestrendz.Collections.DataSource.CollectionDataSource;

public class CollectionDataFactory  extends DataSource.Factory {

    /**
     * Holds the most recently created data source; it is replaced on every create() call.
     */
    private MutableLiveData<CollectionDataSource> mutableLiveData;

    CollectionDataSource feedDataSource;

    SharedPreferences mPRefs;

    String selectUserId,type;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView txtPendingAmount;
    Context context;
    String token;

    public CollectionDataFactory(SharedPreferences mPRefs, SwipeRefreshLayout swipeRefreshLayout, Context context, String selectUserId, TextView txtPendingAmount, String type) {
        mutableLiveData = new MutableLiveData<CollectionDataSource>();
        this.mPRefs = mPRefs;
        this.selectUserId = selectUserId;
        this.txtPendingAmount = txtPendingAmount;
        this.type = type;
        this.context = context;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.token = "Bearer " + mPRefs.getString("TOKEN","");

    }

    @Override
    public CollectionDataSource create() {
        feedDataSource = new CollectionDataSource(mPRefs, swipeRefreshLayout, context,  selectUserId, txtPendingAmount,type);
        // postValue can be called from any thread, so the source is handed to observers even when
        // create() runs off the main thread; they receive it after create() returns.
        mutableLiveData.postValue(feedDataSource);
        return feedDataSource;
    }

    public MutableLiveData<CollectionDataSource> getMutableLiveData() {
        return mutableLiveData;
    }

    public MutableLiveData<CollectionDataSource> getMutableSearchLiveData(String keyword) {
        return mutableLiveData;
    }
}
