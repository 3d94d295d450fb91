/*
 * Builds the paging data source for an activity list. Each create() call makes a fresh
 * ActivityDataSource from the arguments given to the constructor, and posts it to a LiveData so
 * observers can reach whichever source is current.
 */
package com.fenratec.salestrendz.Account.datasource;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;

public class ActivityDataFactory extends DataSource.Factory
{

    //creating the mutable live data
    private MutableLiveData<ActivityDataSource> mutableLiveData;

    /**
     * Holds the source made by the latest create() call and is replaced on every call, for example
     * when the paged list is invalidated and rebuilt.
     */
    private ActivityDataSource feedDataSource;
    SharedPreferences mPRefs;
    private MyApplication appController;
    int mselect_User_id, mSelect_User_Type_id;
    String cust_sup_type_name;
    int Activites_Type;
    DatabaseHandler db;

    public ActivityDataFactory(MyApplication appController, SharedPreferences mPRefs, int mselect_User_id, String cust_sup_type_name, DatabaseHandler db, int mSelect_User_Type_id, int Activites_Type) {
        this.appController = appController;
        this.mPRefs = mPRefs;
        this.mselect_User_id = mselect_User_id;
        this.Activites_Type = Activites_Type;
        this.mSelect_User_Type_id = mSelect_User_Type_id;
        this.db = db;
        this.cust_sup_type_name = cust_sup_type_name;
        mutableLiveData = new MutableLiveData<>();
    }

    @Override
    public DataSource create() {
        feedDataSource = new ActivityDataSource(appController,mPRefs,mselect_User_id,cust_sup_type_name,db,mSelect_User_Type_id,Activites_Type);
        // postValue hands the value to the main thread asynchronously, so observers may see the
        // new source only after create() has returned it.
        mutableLiveData.postValue(feedDataSource);
        return feedDataSource;
    }

    public MutableLiveData<ActivityDataSource> getMutableLiveData() {
        return mutableLiveData;
    }
}
