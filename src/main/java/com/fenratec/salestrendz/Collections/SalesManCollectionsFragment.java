/*
 * Shows a paged, swipe-to-refresh list of collection records for the id passed to newInstance, and
 * lets the user delete a record or open it. initView wires the views, builds a
 * CollectionDataFactory from preferences, the swipe layout, the pending-amount view and the id,
 * and works out the user type. It then calls setDataPaging, which creates the adapter and observes
 * the paged list and the network state. Adapter callbacks come back to this fragment: onClick
 * deletes a record through the API and onItemClick starts an update or view screen. A pull to
 * refresh clears the adapter and runs setDataPaging again, and onDestroy shuts the fetch pool
 * down.
 */
package com.fenratec.salestrendz.Collections;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenratec.salestrendz.Collections.DataFactory.CollectionDataFactory;
import com.fenratec.salestrendz.Collections.adapter.CollectionPaginationAdapter;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.NetworkState;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesManCollectionsFragment extends Fragment implements CollectionPaginationAdapter.onClickCollection, CollectionPaginationAdapter.onClickViewCollection, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The Bundle key under which newInstance stores the id and initView reads it back.
     */
    private static final String ARG_PARAM2 = "Id";
    SwipeRefreshLayout swipe_refresh_layout;
    SharedPreferences mPRefs;
    LinearLayout ll_empty;
    List<CollectionSalesManModel.CollectionBean> collectionBeans;
    RecyclerView recyclerCollection;
    TextView txtPendingAmount;
    String id;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_collection, container, false);
        initView(view);
        return view;
    }

    /**
     * The fragment must be created through this method. initView reads the id from getArguments(),
     * which is null for a fragment built with the bare constructor, and that read then throws
     * NullPointerException.
     */
    public static SalesManCollectionsFragment newInstance(String id) {
        SalesManCollectionsFragment fragment = new SalesManCollectionsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM2, id);
        fragment.setArguments(args);
        return fragment;
    }

    void initView(View view) {
        ll_empty = view.findViewById(R.id.ll_empty);
        swipe_refresh_layout = view.findViewById(R.id.swipe_refresh_layout);
        txtPendingAmount = view.findViewById(R.id.txtPendingAmount);
        collectionBeans = new ArrayList<>();
        recyclerCollection = view.findViewById(R.id.recyclerCollection);
        RelativeLayout rlAmount = view.findViewById(R.id.rlAmount);
        recyclerCollection.setLayoutManager(new LinearLayoutManager(getContext()));
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        id = getArguments().getString(ARG_PARAM2);
        // Five threads serve page fetches. The pool is created once and shut down when the
        // fragment is destroyed.
        if (executor == null) executor = Executors.newFixedThreadPool(5);
        feedDataFactory = new CollectionDataFactory(mPRefs, swipe_refresh_layout, getContext(), id, txtPendingAmount, "Saleman");
        // An intent extra of 0 counts as absent, and the value then comes from the USER_TYPE_ID
        // preference, which defaults to 1. For example, with no extra and no stored preference,
        // USER_TYPE is 1 and usertypeName becomes "superadmin".
        if (getActivity().getIntent().getIntExtra("user_type_id", 0) != 0) {
            USER_TYPE = getActivity().getIntent().getIntExtra("user_type_id", 0);

        } else {

            USER_TYPE = mPRefs.getInt("USER_TYPE_ID", 1);
        }
        // Starts as "salesman", so any type outside 1, 2, 3, 4 and 8 keeps that name; for example,
        // type 5 ends as "salesman".
        usertypeName = "salesman";
        if (USER_TYPE == 4) {
            usertypeName = "salesman";

        } else if (USER_TYPE == 3) {
            usertypeName = "manager";
        } else if (USER_TYPE == 2) {
            usertypeName = "admin";
        } else if (USER_TYPE == 1) {
            usertypeName = "superadmin";
        } else if (USER_TYPE == 8) {
            usertypeName = "submanager";
        }


        swipe_refresh_layout.setOnRefreshListener(this);
        // When offline, the dialog is shown but setup carries on, so the live data and the adapter
        // are still built.
        if (Utils.isOnline(getActivity())) {
            swipe_refresh_layout.setRefreshing(true);
        } else {


            Utils.noInternetDialog(getContext());
        }

        // switchMap follows whichever data source the factory last published, so the network state
        // moves to each new source as the factory creates it.
        networkState = Transformations.switchMap(feedDataFactory.getMutableLiveData(),
                dataSource -> dataSource.getNetworkState());

        // With placeholders off, the list grows only as pages arrive. The first load asks for 10
        // items and each later page adds up to 10 more, so after two loads the adapter holds at
        // most 20.
        pagedListConfig = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(10)
                .setPageSize(10).build();

        // This LiveData is replaced as soon as setDataPaging calls getArticleLiveData, which
        // builds another one from the same factory and config.
        articleLiveData = (new LivePagedListBuilder(feedDataFactory, pagedListConfig))
                .setFetchExecutor(executor)
                .build();
        //Setting the article paged list to the UI

        setDataPaging();


    }

    PagedList.Config pagedListConfig;


    CollectionPaginationAdapter madapter;

    private LiveData<PagedList<CollectionSalesManModel.CollectionBean>> articleLiveData;
    private Executor executor;
    CollectionDataFactory feedDataFactory;
    private LiveData<NetworkState> networkState;

    private void setDataPaging() {
        swipe_refresh_layout.setRefreshing(true);
        // A new adapter is made on each call, with this fragment's onClick and onItemClick as its
        // delete and open callbacks. It is attached to the RecyclerView only at the end of this
        // method.
        madapter = new CollectionPaginationAdapter(this::onClick, this::onItemClick, mPRefs, getContext());
        if (Utils.isOnline(getContext())) {
            // Uses the fragment as the lifecycle owner, so emissions stop once the fragment is
            // destroyed. Each emitted PagedList is handed to submitList.
            getArticleLiveData().observe(this, list -> {
                PagedList<CollectionSalesManModel.CollectionBean> newlist = madapter.getCurrentList();
                if (list != null) {
                    if (newlist != null) {
                        madapter.submitList(list);
                    } else {
                        madapter.submitList(list);
                    }
                } else {
                    madapter.submitList(list);
                }
            });
        } else {
            Utils.noInternetDialog(getContext());
        }

        // Registered even when offline, so the adapter receives network state whenever the current
        // data source reports it.
        getNetworkState().observe(this, networkState -> {
            madapter.setNetworkState(networkState);
        });
        recyclerCollection.setAdapter(madapter);
    }

    public LiveData<NetworkState> getNetworkState() {
        return networkState;
    }

    /**
     * Each call builds a new paged-list LiveData and stores it in articleLiveData, so every
     * refresh through setDataPaging starts a fresh first load of 10 items.
     */
    public LiveData<PagedList<CollectionSalesManModel.CollectionBean>> getArticleLiveData() {

        articleLiveData = (new LivePagedListBuilder(feedDataFactory, pagedListConfig))
                .setFetchExecutor(executor)
                .build();
        return articleLiveData;
    }

    private int USER_TYPE;
    String usertypeName;

    @Override
    public void onClick(CollectionSalesManModel.CollectionBean collectionBean, int position) {
        Context mcon = getContext();
        // Throws NullPointerException when the fragment has no context, before any network check
        // is made.
        Objects.requireNonNull(mcon);
        if (Utils.isOnline(mcon)) {

            // The numeric id is sent as text; for example, collection 42 becomes "42".
            deleteCollection(String.valueOf(collectionBean.getCollection_id()), position);

        } else {

            Utils.noInternetDialog(getContext());

        }
    }

    @Override
    public void onItemClick(CollectionSalesManModel.CollectionBean collectionBean) {
        // Only the status "collected" opens the update screen. Any other status opens the view
        // screen. The update screen reads type_id as text, the view screen as a number.
        if (collectionBean.getCollection_status().equals("collected")) {
            Intent intent = new Intent(getActivity(), CollectionUpdateActivity.class);
            intent.putExtra("collectionId", collectionBean.getCollection_id());
            intent.putExtra("type_id", String.valueOf(collectionBean.getAccount_id()));
            intent.putExtra("type", collectionBean.getAccount_name_type());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), CollectionViewActivity.class);
            intent.putExtra("collectionId", collectionBean.getCollection_id());
            intent.putExtra("type_id", collectionBean.getAccount_id());
            intent.putExtra("type", collectionBean.getAccount_name_type());
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        if (Utils.isOnline(getActivity())) {
            swipe_refresh_layout.setRefreshing(true);
            if (madapter != null) {
                // submitList(null) empties the current adapter before setDataPaging swaps in a new
                // one, so old rows disappear at once.
                madapter.submitList(null);
                madapter.notifyDataSetChanged();
            }
            setDataPaging();
        } else {
            Utils.noInternetDialog(getContext());
        }

    }

    private void deleteCollection(String id, int position) {
        // Hides the swipe spinner so that only the progress dialog shows while the delete runs.
        swipe_refresh_layout.setRefreshing(false);
        Utils.showProgressDialog(getContext(), "");
        String baseurl = "Bearer " + mPRefs.getString("TOKEN", "");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);

        String userId = mPRefs.getString("USER_ID", "");
        // Arguments in order: the bearer header, the company id as stored text, the organisation
        // id (stored as an int, turned into text, 0 when unset), the user id and the collection
        // id. enqueue runs the request asynchronously, and Retrofit on Android delivers the
        // callbacks on the main thread.
        apiService.deleteCollection(baseurl, mPRefs.getString("COMPANY_ID",
                ""), String.valueOf(mPRefs.getInt("ORGANISATION_ID", 0)
        ), userId, id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("url", call.request().url().toString());
                if (response.code() == 200) {
                    try {

                        // The dialog is dismissed before parsing, so a JSONException or
                        // IOException below still leaves no dialog open.
                        Utils.dismissProgressDialog();
                        // string() reads and consumes the body, so it can be read only once.
                        String responseBodyString = response.body().string();
                        JSONObject jsonObject = new JSONObject(responseBodyString);
                        // getString throws JSONException when "message" is missing, and then no
                        // toast appears.
                        String message = jsonObject.getString("message");

                        Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-200 reply closes the dialog and shows no toast.
                    Utils.dismissProgressDialog();
                    try {
                        String responseBodyString = response.errorBody().string();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only closes the dialog and shows no message.
                Utils.dismissProgressDialog();
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is declared as Executor, so the instanceof check guards the cast. shutdown
        // lets queued page loads finish but accepts no new tasks.
        if (executor instanceof ExecutorService) ((ExecutorService) executor).shutdown();
    }
}
