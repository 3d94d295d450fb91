/*
 * Holds the paged expense list for the Expense screen, built from an ExpensesDataFactory in pages
 * of ten that are fetched on a shared thread pool. init must be called first, since every getter
 * and rebuild uses the factory, config and executor it creates. Refresh and filter rebuild the
 * paged list from that same factory and replace articleLiveData, while the network-state LiveData
 * set up in init keeps following the factory.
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

public class ExpenseActvityViewModel extends ViewModel{

    /**
     * Created on the first init and shut down in onCleared.
     */
    private Executor executor;
    private LiveData<NetworkState> networkState;
    private LiveData<PagedList<ExpenseShow.ExpenseBean>> articleLiveData;

    ExpensesDataFactory feedDataFactory;
    PagedList.Config pagedListConfig;
    String fillterType ="";



    public void init(Context context,boolean isCheckin, SharedPreferences preferences, int from, int to, String fillterType, SwipeRefreshLayout swipeRefreshLayout) {

        this.fillterType =fillterType;

        // The first init call creates a five-thread pool that fetches pages; later calls reuse it.
        if (executor == null) {
            executor = Executors.newFixedThreadPool(5);
        }
        feedDataFactory = new ExpensesDataFactory(preferences,isCheckin, from,to, this.fillterType,swipeRefreshLayout,context);
        // Network state follows whichever data source the factory's LiveData last emitted, so it
        // stays the same object across rebuilt lists.
        networkState = Transformations.switchMap(feedDataFactory.getMutableLiveData(),
                input -> input.getNetworkState());


        // Ten items load first and ten per page after that, with no placeholder rows.
        pagedListConfig =
                (new PagedList.Config.Builder())
                        .setEnablePlaceholders(false)
                        .setInitialLoadSizeHint(10)
                        .setPageSize(10)
                        .build();

        articleLiveData = (new LivePagedListBuilder(feedDataFactory, pagedListConfig)).setFetchExecutor(executor).build();

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
    }

    public LiveData<NetworkState> getNetworkState() {
        return networkState;
    }

    public LiveData<PagedList<ExpenseShow.ExpenseBean>> getArticleLiveData() {
        return articleLiveData;
    }

    public LiveData<PagedList<ExpenseShow.ExpenseBean>> getonRefeArticleLiveData() {
        // Rebuilds from the same factory and config, so the current filter is kept; later
        // getArticleLiveData calls return this new list.
        articleLiveData = (new LivePagedListBuilder(feedDataFactory , pagedListConfig)).setFetchExecutor(executor).build();
        return articleLiveData;
    }

    public LiveData<PagedList<ExpenseShow.ExpenseBean>> getonfilterArticleLiveData(String fillterType) {
        this.fillterType =fillterType;
        System.out.println("Filter Type "+ this.fillterType);
        // The factory's filter field is updated before the new list is built from it.
        feedDataFactory.fillterType = this.fillterType;
        articleLiveData = (new LivePagedListBuilder(feedDataFactory , pagedListConfig)).setFetchExecutor(executor).build();
        return articleLiveData;
    }
}
