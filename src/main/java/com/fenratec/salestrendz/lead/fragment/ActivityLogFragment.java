/*
 * Shows the account's activity log as a paged list that refreshes on swipe. onCreateView wires a
 * RecyclerView to ActivityLogAdapter and builds ActivityLogDataFactory from the host activity's
 * account id. It pages through the factory ten items at a time on a five-thread pool. callList
 * observes a newly built paged list and the network state of the factory's current data source,
 * and feeds both to the adapter; onRefresh repeats this when online. The pool is shut down in
 * onDestroy.
 */
package com.fenratec.salestrendz.lead.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.arch.core.util.Function;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenratec.salestrendz.Account.NetworkState;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.databinding.FragmentActvityLogBinding;
import com.fenratec.salestrendz.lead.ActivityLogDataFactory;
import com.fenratec.salestrendz.lead.ActivityLogDataSource;
import com.fenratec.salestrendz.lead.activity.LeadSubActivity;
import com.fenratec.salestrendz.lead.adapter.ActivityLogAdapter;
import com.fenratec.salestrendz.lead.model.ActivityLogModel;
import com.fenratec.salestrendz.lead.viewmodel.LeadSubViewModel;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ActivityLogFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    SharedPreferences mPRefs;
    ActivityLogAdapter madapter;
    DatabaseHandler db;
    FragmentActvityLogBinding binding;

    ActivityLogDataFactory feedDataFactory;

    public LeadSubViewModel viewModel;

    PagedList.Config pagedListConfig;

    private LiveData<PagedList<ActivityLogModel>> articleLiveData;

    private LiveData<NetworkState> networkState;

    private Executor executor;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    public ActivityLogFragment() {
        // Required empty public constructor
    }

    public static ActivityLogFragment newInstance(String param1, String param2) {
        ActivityLogFragment fragment = new ActivityLogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding= DataBindingUtil.inflate(inflater,R.layout.fragment_actvity_log,container,false);
        // The host activity must be a LeadSubActivity, or this cast throws; its viewModel supplies
        // the account id passed to the factory below.
        viewModel=((LeadSubActivity)getActivity()).viewModel;
        // The adapter also receives the swipe layout, as does the data factory below.
        madapter=new ActivityLogAdapter(getContext(),binding.swipeRefreshLayout);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        db=DatabaseHandler.getInstance(getContext());
        binding.swipeRefreshLayout.setRefreshing(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(madapter);
        // Pages are fetched on these five threads, off the main thread. The pool is created once
        // and shut down when the fragment is destroyed.
        if (executor == null) executor = Executors.newFixedThreadPool(5);
        feedDataFactory = new ActivityLogDataFactory(mPRefs,viewModel.account_model.account_id,binding.swipeRefreshLayout,getContext());
        // switchMap follows the newest data source the factory publishes, so the observed state
        // comes from the most recently published source.
        networkState = Transformations.switchMap(feedDataFactory.getMutableLiveData(),
                (Function<ActivityLogDataSource, LiveData<NetworkState>>) dataSource->dataSource.getNetworkState());

        // Placeholders are off, so the list holds only loaded rows. The first load and each later
        // page both ask for 10 items, for example rows 0 to 9, then 10 to 19.
        pagedListConfig = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(10)
                .setPageSize(10)
                .build();

        // This first list is replaced when callList runs getArticleLiveData, which builds a new
        // one on the same factory and config.
        articleLiveData = new LivePagedListBuilder<>(feedDataFactory, pagedListConfig)
                .setFetchExecutor(executor)
                .build();


        callList();


        return binding.getRoot();
    }
    public LiveData<NetworkState> getNetworkState() {
        return networkState;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The instanceof check skips shutdown when no pool was created. shutdown lets queued page
        // loads finish but accepts no new ones.
        if (executor instanceof ExecutorService) ((ExecutorService) executor).shutdown();
    }

    /**
     * Each call builds a new LiveData over the same factory and config and stores it in
     * articleLiveData, so each caller gets a fresh paged list that loads from the start.
     */
    public LiveData<PagedList<ActivityLogModel>> getArticleLiveData() {
        articleLiveData = new LivePagedListBuilder<>(feedDataFactory, pagedListConfig)
                .setFetchExecutor(executor)
                .build();
        return articleLiveData;
    }
    @Override
    public void onRefresh() {
        // When offline, the spinner is turned off and a dialog is shown instead of loading.
        if(Utils.isOnline(getActivity())){
            binding.swipeRefreshLayout.setRefreshing(true);
            callList();
        }else {
            binding.swipeRefreshLayout.setRefreshing(false);
            Utils.noInternetDialog(getActivity());
        }
    }
    private void callList() {
        // callList turns the spinner on itself; nothing in this class turns it off after a load.
        binding.swipeRefreshLayout.setRefreshing(true);
        // Both observers are tied to this fragment's lifecycle. Each call adds a new pair: one on
        // the newly built paged list and one on the network state.
        getArticleLiveData().observe(this, (Observer<PagedList<ActivityLogModel>>) pagedList -> {
            // The arriving list is submitted as is, including null.
            PagedList<ActivityLogModel> models = madapter.getCurrentList();
            if (pagedList != null) {
                if (models != null) {
                    madapter.submitList(pagedList);
                } else {
                    madapter.submitList(pagedList);
                }
            } else {
                madapter.submitList(pagedList);
            }
        });
        getNetworkState().observe(this, networkState1 -> madapter.setNetworkState(networkState1));

    }

}
