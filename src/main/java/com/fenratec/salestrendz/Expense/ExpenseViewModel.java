/*
 * Holds the paged expense list for a screen. It wires ExpensesDataFactory into a LivePagedList
 * that fetches 10 items at a time on a pool of five threads. Its network state follows whichever
 * data source the factory created most recently. init must run before any getter, or the getters
 * return null.
 */
package com.fenratec.salestrendz.Expense;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenratec.salestrendz.Expense.Model.ExpenseShow;
import com.fenratec.salestrendz.Utills.NetworkState;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExpenseViewModel extends ViewModel {

    ExpensesDataFactory feedDataFactory;
    private LiveData<NetworkState> networkState;
    private LiveData<PagedList<ExpenseShow.ExpenseBean>> articleLiveData;
    private Executor executor;
    PagedList.Config pagedListConfig;

    public void init(Context mcontext, boolean myself, SharedPreferences mPRefs, int selectUserId, SwipeRefreshLayout swipeRefreshLayout) {

        // The pool is kept across repeated init calls and shut down only in onCleared.
        if (executor == null) {
            executor = Executors.newFixedThreadPool(5);
        }
        // type 0 and an empty filter mean the data source never takes its type 1 endpoint; it
        // chooses between the own-expense and selected-user endpoints.
        feedDataFactory = new ExpensesDataFactory(mPRefs, myself, selectUserId, 0, "", swipeRefreshLayout, mcontext);
        // Whenever the factory posts a new data source, switchMap drops the old source's state and
        // follows the new one.
        networkState = Transformations.switchMap(feedDataFactory.getMutableLiveData(), dataSource -> dataSource.getNetworkState());
        // With placeholders off and both sizes 10, loadInitial and loadAfter each receive a
        // requestedLoadSize of 10.
        pagedListConfig = (new PagedList.Config.Builder()).setEnablePlaceholders(false)
                .setInitialLoadSizeHint(10).setPageSize(10).build();
        articleLiveData = (new LivePagedListBuilder(feedDataFactory, pagedListConfig))
                .setFetchExecutor(executor)
                .build();
    }

    public LiveData<NetworkState> getNetworkState() {
        return networkState;
    }

    public LiveData<PagedList<ExpenseShow.ExpenseBean>> getArticleLiveData() {
        return articleLiveData;
    }

    /**
     * A new builder makes the factory create a fresh data source, so loading restarts at page 1.
     * Callers must observe the returned LiveData, because a LiveData from an earlier call keeps
     * the old list.
     */
    public LiveData<PagedList<ExpenseShow.ExpenseBean>> getonRefeArticleLiveData() {
        articleLiveData = (new LivePagedListBuilder(feedDataFactory, pagedListConfig))
                .setFetchExecutor(executor)
                .build();
        return articleLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // shutdown lets fetches already running finish but rejects new ones.
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
    }
}
