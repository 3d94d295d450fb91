/*
 * Paging factory for the lead list that keeps the current search and filter values and passes them
 * to a new LeadDataSource each time the Paging library calls create. sendSearch only stores new
 * values. They reach the data source once the current source is invalidated and create runs again.
 * Each new source is posted to a LiveData so screens can observe the active source.
 */
package com.fenratec.salestrendz.lead;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.lead.model.StageList;

import java.util.List;

public class LeadDataFactory extends DataSource.Factory{
    LeadDataSource feedDataSource;
    /**
     * Filter values other than keyword stay null until sendSearch sets them; keyword starts from
     * the constructor argument.
     */
    String keyword, status, rating, stages, account_record_type,scheduleAccountIdsString;
    int  selectAccount_id;
    private MutableLiveData<LeadDataSource> mutableLiveData;

    private MyApplication appController;
    SharedPreferences mPRefs;
    SwipeRefreshLayout swipeRefreshLayout;
    String  comp_id,user_id,token;
    int org_id;
    Context context;

    public LeadDataFactory(SharedPreferences mPRefs, String keyword,
                           int  selectAccount_id, SwipeRefreshLayout swipeRefreshLayout,
                           Context context) {
        appController = MyApplication.getApplication();
        mutableLiveData = new MutableLiveData<>();
        this.mPRefs = mPRefs;
        this.context = context;
        this.selectAccount_id = selectAccount_id;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.keyword = keyword;
        token = "Bearer " + mPRefs.getString("TOKEN", "");

    }

    @Override
    public DataSource create() {
        feedDataSource = new LeadDataSource(mPRefs, keyword,
                 selectAccount_id, swipeRefreshLayout, context, stages, status, rating, account_record_type,scheduleAccountIdsString);
        mutableLiveData.postValue(feedDataSource);
        return feedDataSource;
    }

    public MutableLiveData<LeadDataSource> getMutableLiveData() {
        return mutableLiveData;
    }


    /**
     * searchText is not used; this returns the same LiveData as getMutableLiveData.
     */
    public MutableLiveData<LeadDataSource> getMutableSearchLiveData(String searchText) {
        return mutableLiveData;
    }

    /**
     * Only updates the stored filters and does not invalidate the current source, so the caller
     * must do that for a new source to be created with these values.
     */
    public void sendSearch(String keyword, String stages, String status, String rating, String account_record_type,String scheduleAccountIdsString) {
        this.keyword = keyword;
        this.rating = rating;
        this.scheduleAccountIdsString=scheduleAccountIdsString;
        this.account_record_type = account_record_type;
        this.stages = stages;
        this.status = status;
    }

    public void getLeadType(List<StageList.Stage> leadStages, MutableLiveData<Boolean> isLeadTypeSelected) {

    }
}
