/*
 * Paging factory that builds a new activity-log data source for one account each time the Paging
 * library asks for one, such as after the previous source is invalidated. The preferences, account
 * id, refresh view and context given to the constructor are reused for every source it creates.
 * Each new source is also posted to a LiveData so screens can reach the current source, for
 * example to observe its loading state.
 */
package com.fenratec.salestrendz.lead;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenratec.salestrendz.Custom.MyApplication;

public class ActivityLogDataFactory extends DataSource.Factory{
    ActivityLogDataSource feedDataSource;
    int  selectAccount_id;
    private MutableLiveData<ActivityLogDataSource> mutableLiveData;

    private MutableLiveData<NotesDataFactory> mutableNotesLiveData;

    private MyApplication appController;
    SharedPreferences mPRefs;
    SwipeRefreshLayout swipeRefreshLayout;
    Context context;

    public ActivityLogDataFactory(SharedPreferences mPRefs,
                                  int selectAccount_id, SwipeRefreshLayout swipeRefreshLayout,
                                  Context context) {
        appController = MyApplication.getApplication();
        mutableLiveData = new MutableLiveData<>();
        this.mPRefs = mPRefs;
        this.context = context;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.selectAccount_id = selectAccount_id;


    }

    @Override
    public DataSource create() {
        feedDataSource = new ActivityLogDataSource(mPRefs,
                selectAccount_id, swipeRefreshLayout, context);
        // postValue rather than setValue because create may run off the main thread; observers see
        // the new source on a later main-thread pass.
        mutableLiveData.postValue(feedDataSource);
        return feedDataSource;
    }

    public MutableLiveData<ActivityLogDataSource> getMutableLiveData() {
        return mutableLiveData;
    }

    public MutableLiveData<NotesDataFactory> getMutableLiveDataNotes() {
        return mutableNotesLiveData;
    }
    public MutableLiveData<ActivityLogDataSource> getMutableSearchLiveData(String searchText) {
        return mutableLiveData;
    }


}
