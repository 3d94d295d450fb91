/*
 * Creates a fresh ExpenseDataSource each time the paging library asks for one, passing it the
 * settings stored at construction. Each new source is also published through LiveData so the view
 * model can follow that source's network state.
 */
package com.fenratec.salestrendz.Expense;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenratec.salestrendz.Custom.MyApplication;

public class ExpensesDataFactory extends DataSource.Factory {

    private MyApplication appController;
    private ExpenseDataSource feedDataSource;
    private MutableLiveData<ExpenseDataSource> mutableLiveData;
    SharedPreferences mPRefs;
    boolean myself;
    String keyword;
    Context mcontext;
    int type;
    SwipeRefreshLayout swipeRefreshLayout;
    String fillterType;
    int selectUserId;

    public ExpensesDataFactory(SharedPreferences mPRefs, boolean myself, int selectUserId, int type, String fillterType, SwipeRefreshLayout swipeRefreshLayout, Context mcontext) {
        appController = MyApplication.getApplication();
        mutableLiveData = new MutableLiveData<ExpenseDataSource>();
        this.mPRefs = mPRefs;
        this.myself = myself;
        this.mcontext = mcontext;
        this.type = type;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.fillterType = fillterType;
        this.selectUserId = selectUserId;
    }

    @Override
    public DataSource create() {
        feedDataSource = new ExpenseDataSource(mPRefs, myself, selectUserId, type, fillterType, swipeRefreshLayout, mcontext);
        // postValue delivers on the main thread later, so observers may see the new source after
        // it has already begun loading.
        mutableLiveData.postValue(feedDataSource);
        feedDataSource.fillterType = fillterType;
        return feedDataSource;
    }

    public MutableLiveData<ExpenseDataSource> getMutableLiveData() {
        return mutableLiveData;
    }
}
