/*
 * Creates the paged dashboard data source for one user and date range, and stores each new source
 * in mutableLiveData so callers can reach its network-state LiveData. Every create() call, such as
 * after the source is invalidated, makes a fresh source with the same constructor arguments.
 */
package com.fenratec.salestrendz.dashBoard.datasource;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

public class UserDashBoardMySelfFactory extends DataSource.Factory {
    String date,user_id,custom_from,custom_to;
    private UserDashBoardDataMySelf feedDataSource;
    MutableLiveData<UserDashBoardDataMySelf> mutableLiveData;


    public UserDashBoardMySelfFactory(String date, String user_id, String custom_from, String custom_to) {
        this.date = date;
        this.user_id = user_id;
        this.custom_to = custom_to;
        this.custom_from = custom_from;
        mutableLiveData = new MutableLiveData<>();
    }

    @NonNull
    @Override
    public DataSource create() {

        feedDataSource = new UserDashBoardDataMySelf(date,user_id,custom_from,custom_to);
        // Uses postValue, so observers get the new source later on the main thread, not within
        // this call.
        mutableLiveData.postValue(feedDataSource);
        return feedDataSource;

    }

    public MutableLiveData<UserDashBoardDataMySelf> getMutableLiveData(){
        return mutableLiveData;
    }


}
