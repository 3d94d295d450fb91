/*
 * Shows a paged, swipe-refreshable list of one account's notes and opens a screen to add a new
 * note. onCreateView reads the account and activity type from the arguments, then builds the
 * adapter, a NotesDataFactory and a paged-list config before the first load. onResume and
 * pull-to-refresh load again through callList. Each load clears the adapter and builds a fresh
 * LiveData of pages from the factory, fetched on a shared thread pool. Emitted pages and the
 * current data source's network state both go to the adapter, and onDestroy shuts the pool down.
 */
package com.fenratec.salestrendz.lead.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenratec.salestrendz.Account.NetworkState;
import com.fenratec.salestrendz.AddCommentActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.databinding.FragmentNotesLeadBinding;
import com.fenratec.salestrendz.lead.NotesDataFactory;
import com.fenratec.salestrendz.lead.adapter.NoteAdapter;
import com.fenratec.salestrendz.lead.model.AccountNotesModel;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NotesLeadFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Keys written by newInstance and read back in onCreate into mParam1 and mParam2; the notes
     * list itself reads other argument keys in onCreateView.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    FragmentNotesLeadBinding binding;
    NoteAdapter madapter;
    DatabaseHandler db;
    private String mParam1;
    private String mParam2;
    /**
     * account_id and Activites_Type are filled in onCreateView and passed to the adapter, the data
     * factory and the add-note screen; a missing argument key reads as 0.
     */
    int UserType_Id, Account_id, User_id, account_id, Activites_Type;
    String User_Type, title;
    SharedPreferences mPRefs;
    NotesDataFactory feedDataFactory;
    private LiveData<PagedList<AccountNotesModel>> articleLiveData;
    private LiveData<NetworkState> networkState;
    private Executor executor;
    PagedList.Config pagedListConfig;


    public NotesLeadFragment() {
        // Required empty public constructor
    }

    public static NotesLeadFragment newInstance(String param1, String param2) {
        NotesLeadFragment fragment = new NotesLeadFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        callList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notes_lead, container, false);
        if (getArguments() != null) {
            // The listed account comes from the "User_id" argument, not from a key named after the
            // account.
            account_id = getArguments().getInt("User_id");
            Activites_Type = getArguments().getInt("Activites_Type");
            UserType_Id = getArguments().getInt("UserType_Id");
            User_Type = getArguments().getString("User_Type");
            title = getArguments().getString("title");


        }

        // The adapter must exist before callList runs, since callList clears and fills it.
        madapter = new NoteAdapter(getContext(), binding.swipeRefreshLayout, Activites_Type);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        db = DatabaseHandler.getInstance(getContext());
        binding.swipeRefreshLayout.setRefreshing(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-comment screen in note mode for this account; when the user
                // returns, onResume reloads the list.
                Intent intent= new Intent(getContext(), AddCommentActivity.class);
                intent.putExtra("account_id",account_id);
                intent.putExtra("cust_sup_name",title);
                intent.putExtra("type","note");
                intent.putExtra("Activites_Type",Activites_Type);

                startActivity(intent);
            }
        });
        binding.recyclerView.setNestedScrollingEnabled(false);

        binding.recyclerView.setAdapter(madapter);

        // Page fetches run on this five-thread pool. The pool is made once and shut down when
        // the fragment is destroyed.
        if (executor == null) executor = Executors.newFixedThreadPool(5);
        // The factory receives the preferences, account, refresh layout, context and type that its
        // data sources need to load notes.
        feedDataFactory = new NotesDataFactory(mPRefs, account_id, binding.swipeRefreshLayout, getContext(), Activites_Type);
        // switchMap follows whichever data source the factory last posted, so after a reload the
        // adapter gets the new source's network state, not the old one's.
        networkState = Transformations.switchMap(feedDataFactory.getMutableLiveData(),
                dataSource -> {
                    return dataSource.getNetworkState();
                });

        // Pages hold 10 notes and the first load also asks for 10. Without placeholders, the list
        // only grows as pages arrive: 10 items after the first full page, 20 after the next.
        pagedListConfig = (new PagedList.Config.Builder()).setEnablePlaceholders(false)
                .setInitialLoadSizeHint(10)
                .setPageSize(10).build();


        articleLiveData = (new LivePagedListBuilder<>(feedDataFactory, pagedListConfig))
                .setFetchExecutor(executor)
                .build();
        callList();
        return binding.getRoot();
    }

    public LiveData<NetworkState> getNetworkState() {
        return networkState;
    }

    /**
     * Builds a new paged LiveData from the same factory and config on each call, so every observed
     * call starts again from the first page with a new data source.
     */
    public LiveData<PagedList<AccountNotesModel>> getMutableLiveDataNotes() {

        articleLiveData = (new LivePagedListBuilder<>(feedDataFactory, pagedListConfig))
                .setFetchExecutor(executor)
                .build();

        return articleLiveData;
    }


    @Override
    public void onRefresh() {

        // Reloading needs the network; when offline, the spinner is stopped and a no-internet
        // dialog is shown instead.
        if (Utils.isOnline(getActivity())) {
            //below code is called when user click refresh button
            binding.swipeRefreshLayout.setRefreshing(true);
            callList();
        } else {
            binding.swipeRefreshLayout.setRefreshing(false);
            Utils.noInternetDialog(getActivity());
        }
    }

    /**
     * Runs from onCreateView, onResume and onRefresh; each run restarts paging from the first
     * page.
     */
    private void callList() {
        // Clears the old notes before reloading.
        madapter.submitList(null);
        madapter.notifyDataSetChanged();

        //below code is for while load fragment at that time show refreshing
        binding.swipeRefreshLayout.setRefreshing(true);

        // Observers are tied to this fragment's lifecycle. Each emitted paged list replaces the
        // adapter's list; paging loads further pages itself.
        getMutableLiveDataNotes().observe(this, pagedList -> madapter.submitList(pagedList));

        getNetworkState().observe(this, networkState ->
                madapter.setNetworkState(networkState));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Executors.newFixedThreadPool returns an ExecutorService; shutdown lets running page
        // fetches finish but accepts no new ones.
        if (executor instanceof ExecutorService) ((ExecutorService) executor).shutdown();
    }
}
