/*
 * Builds, on each call to init, a paged feed of one user's dashboard rows and a matching
 * network-state stream; both getters return null until init runs, and calling init again replaces
 * both, so observers must subscribe again.
 */
package com.fenratec.salestrendz.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.fenratec.salestrendz.Account.NetworkState;
import com.fenratec.salestrendz.dashBoard.datasource.DashBoardMySelfDetailsModel;
import com.fenratec.salestrendz.dashBoard.datasource.UserDashBoardMySelfFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Paged dashboard rows of one user over a date range, with the loading state of the current source.
 */
public class DashboardMySelfModel extends ViewModel {

    /**
     * Static, so every instance shares the same five fetch threads.
     */
    private static final Executor executor = Executors.newFixedThreadPool(5);
    private LiveData<PagedList<DashBoardMySelfDetailsModel.ListData>> articleLiveData;
    private LiveData<NetworkState> networkState;

    public void init(String date, String user_id, String custom_from, String custom_to) {
        UserDashBoardMySelfFactory feedDataFactory = new UserDashBoardMySelfFactory(date, user_id, custom_from, custom_to);
        // Follows whichever data source the factory currently publishes, so after an invalidation
        // the state comes from the new source, not the stale one.
        networkState = Transformations.switchMap(feedDataFactory.getMutableLiveData(),
                dataSource -> dataSource.getNetworkState());

        // Ten rows per page and ten in the first load, with no placeholders, so the list size
        // grows only as pages arrive.
        PagedList.Config pagedListConfig = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(10)
                .setPageSize(10).build();

        articleLiveData = new LivePagedListBuilder<Long, DashBoardMySelfDetailsModel.ListData>(feedDataFactory, pagedListConfig)
                .setFetchExecutor(executor)
                .build();
    }

    public LiveData<PagedList<DashBoardMySelfDetailsModel.ListData>> getArticleLiveData() {
        return articleLiveData;
    }

    public LiveData<NetworkState> getNetworkState() {
        return networkState;
    }
}
