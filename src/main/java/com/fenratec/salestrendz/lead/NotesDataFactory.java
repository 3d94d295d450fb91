/*
 * Builds the paged note data source on demand and publishes each new source through LiveData. The
 * constructor only stores preferences, account id, refresh layout, context and activity type, and
 * create passes them unchanged into a fresh NoteDataSource. Observers of the LiveData can then
 * reach whichever source paging created last.
 */
package com.fenratec.salestrendz.lead;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenratec.salestrendz.Custom.MyApplication;

public class NotesDataFactory extends DataSource.Factory {
    private MyApplication appController = MyApplication.getApplication();
    private MutableLiveData<ActivityLogDataSource> mutableNotesLiveData;
    Context context;
    int selectAccount_id;
    SwipeRefreshLayout swipeRefreshLayout;
    SharedPreferences mPRefs;
    int Activites_Type = 0;
    NoteDataSource feedDataSource;
    private MutableLiveData<NoteDataSource> mutableLiveData;
    public NotesDataFactory(SharedPreferences mPRefs,int uplineUserid,SwipeRefreshLayout swipeRefreshLayout,Context context,int Activites_Type) {
        {
            // Created here so getMutableLiveData never returns null, even before create has run.
            this.mutableLiveData = new MutableLiveData<NoteDataSource>();
            this.mPRefs = mPRefs;
            this.context = context;
            this.Activites_Type = Activites_Type;
            this.swipeRefreshLayout = swipeRefreshLayout;
            this.selectAccount_id = uplineUserid;
        }
    }


    /**
     * postValue delivers on the main thread later, so observers may see the new source after
     * paging already uses it.
     */
    @Override
    public DataSource create() {
        //getting our data source object
        feedDataSource = new NoteDataSource(mPRefs, selectAccount_id,swipeRefreshLayout,context,Activites_Type);
        //posting the datasource to get the values
        mutableLiveData.postValue(feedDataSource);
        //returning the datasource
        return feedDataSource;
    }


    //getter for the note data source live data
    public MutableLiveData<NoteDataSource> getMutableLiveData() {
        return mutableLiveData;
    }

    /**
     * Returns the same LiveData as getMutableLiveData, whatever text is passed.
     */
    public MutableLiveData<NoteDataSource> getMutableSearchLiveData(String strtext) {
        return mutableLiveData;
    }
}
