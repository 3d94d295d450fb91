/*
 * Shows a customer's or account's collection records and lets the user add, open or delete them.
 * Online, a paged list is fed by a data factory through a five-thread fetch executor into a
 * pagination adapter, with a network-state stream forwarded to that adapter. Offline, and after a
 * pull-to-refresh, collections come from the local database instead. A refresh first downloads
 * them on a background thread and stores them, then reloads them newest first on the UI thread.
 * Row clicks come back through adapter callbacks to delete a record over Retrofit or open an
 * update or view screen. init must run before onResume, because both paths use the views,
 * preferences and factory it sets up.
 */
package com.fenratec.salestrendz.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.fenratec.salestrendz.CollectionAddActivity;
import com.fenratec.salestrendz.Collections.CollectionListAdapter;
import com.fenratec.salestrendz.Collections.CollectionListModel;
import com.fenratec.salestrendz.Collections.CollectionSalesManModel;
import com.fenratec.salestrendz.Collections.CollectionUpdateActivity;
import com.fenratec.salestrendz.Collections.CollectionViewActivity;
import com.fenratec.salestrendz.Collections.DataFactory.CollectionDataFactory;
import com.fenratec.salestrendz.Collections.adapter.CollectionPaginationAdapter;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.NetworkState;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.CollectionModel;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both adapter callback interfaces so the pagination adapter can call back into this
 * fragment: onClick(bean, position) deletes and onItemClick opens a record. It also handles the
 * refresh gesture and the add-button click.
 */
public class CustomerCollectionFragment extends Fragment implements CollectionPaginationAdapter.onClickCollection, CollectionPaginationAdapter.onClickViewCollection, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {


    /**
     * Argument key for the integer type id, which init reads back and turns into a string.
     */
    private static final String ARG_PARAM1 = "type_id";
    /**
     * Not final; init reads the second argument by the literal key "type", so the two match only
     * while this field still holds "type".
     */
    private static String ARG_PARAM2 = "type";
    RecyclerView recyclerCollection;
    CollectionListAdapter collectionListAdapter;
    LinearLayout empty_view;
    TextView txtNoData;
    private SwipeRefreshLayout swipeRefreshLayout;
    String type_id, type;
    String user_id, comp_id;
    /**
     * org_id comes from preferences with a default of 0; cust_id comes from the host activity's
     * "id" extra and keys every local database query and the add screen.
     */
    int org_id, cust_id;
    private LinearLayout ll_add_collection;
    private SharedPreferences mPRefs;
    private DatabaseHandler db;
    /**
     * Filled from the local database and sorted newest first by the offline and refresh paths.
     */
    List<CollectionModel> collectionModels;

    /**
     * Refilled by setData from the Retrofit response; init creates it before any response can
     * arrive.
     */
    List<CollectionListModel.CollectionBean> collectionBeanList;


    /**
     * Fetch executor handed to every LivePagedListBuilder built here.
     */
    private Executor executor;
    /**
     * Built once in init: pages of 10, an initial load hint of 10, and no placeholders.
     */
    PagedList.Config pagedListConfig;
    /**
     * Follows the network state of whichever event the data factory last published, through
     * switchMap in init.
     */
    private LiveData<NetworkState> networkState;
    private LiveData<PagedList<CollectionSalesManModel.CollectionBean>> articleLiveData;
    CollectionPaginationAdapter madapter;
    CollectionDataFactory feedDataFactory;
    private TextView txtTotalAmount;
    TextView txtPendingAmount;

    public CustomerCollectionFragment() {
        // Required empty public constructor
    }

    /**
     * type_id is stored as an int; for example 3 becomes "3" in init, and onItemClick parses it
     * back to 3 for the view screen.
     */
    public static CustomerCollectionFragment newInstance(int type_id, String param2) {
        CustomerCollectionFragment fragment = new CustomerCollectionFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type_id);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_customer_collection, container, false);
        // The database handle is set before init so that onResume and the click handlers, which
        // all read db, find it ready.
        db = DatabaseHandler.getInstance(getActivity());
        // Reads arguments and preferences, binds views, builds the paging pipeline and starts the
        // first paged load.
        init(view);
        return view;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Records a screen view each time the fragment comes to the front.
        MyApplication.getApplication().trackScreenView("Customer Collection Fragment");
        // Chooses the source: the server-backed paged list when online, the local database
        // otherwise.
        if (Utils.isOnline(getActivity())) {
            // Queues the work on the view's UI message queue, so the refresh indicator is turned
            // on after the current layout pass, not during it.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    // Builds a new adapter and a new paged LiveData on each resume, on top of the
                    // ones init already created.
                    setDataPaging();

                }
            });

        } else {
            swipeRefreshLayout.setRefreshing(false);
            collectionModels = new ArrayList<>();
            // The empty list made just above is replaced at once by the database result for this
            // customer.
            collectionModels = db.getCollectionListsbyCustId(cust_id);

            // The comparator compares rhs to lhs, so later add_dt values sort first. An add_dt
            // that does not match the pattern makes the sort throw IllegalArgumentException.
            Collections.sort(collectionModels, new Comparator<CollectionModel>() {

                // Each comparator instance has its own SimpleDateFormat, so no formatter is shared
                // between sorts.
                DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                @Override
                public int compare(CollectionModel lhs, CollectionModel rhs) {
                    try {
                        return f.parse(rhs.getAdd_dt()).compareTo(f.parse(lhs.getAdd_dt()));
                    } catch (ParseException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the adapter and its observers from scratch, which is why onResume can call it again
     * after init.
     */
    private void setDataPaging() {

        swipeRefreshLayout.setRefreshing(true);
        // The adapter gets this fragment's delete and open callbacks, plus the preferences and
        // context it needs for display.
        madapter = new CollectionPaginationAdapter(this::onClick, this::onItemClick, mPRefs, getContext());

        if (Utils.isOnline(getContext())) {
            // A new adapter is built on every call, so on its first emission getCurrentList() is
            // null and readings are submitted as they are. Later emissions from the same LiveData
            // replace the list already shown.
            getArticleLiveData().observe(this, readings -> {
                PagedList list = madapter.getCurrentList();
                if (readings != null && list != null) {
                    madapter.submitList(readings);
                } else {
                    madapter.submitList(readings);
                }
            });
        } else {
            // Offline here only shows the dialog, but the new adapter is still attached below,
            // without a list submitted.
            Utils.noInternetDialog(getContext());
        }

        // Each network state emitted by the switchMap chain is passed to the newly built adapter,
        // bound to this fragment's lifecycle.
        getNetworkState().observe(this, networkState -> madapter.setNetworkState(networkState));
        // The adapter is attached only after its observers are registered.
        recyclerCollection.setAdapter(madapter);

    }

    public LiveData<NetworkState> getNetworkState() {
        return networkState;
    }

    /**
     * Each call builds a fresh paged LiveData from the same factory and config and overwrites the
     * field, so every setDataPaging observes its own stream.
     */
    public LiveData<PagedList<CollectionSalesManModel.CollectionBean>> getArticleLiveData() {

        articleLiveData = new LivePagedListBuilder<>(feedDataFactory, pagedListConfig).setFetchExecutor(executor).build();
        return articleLiveData;

    }

    /**
     * Fetches the account's collections in one unpaged Retrofit call and hands the parsed model to
     * setData.
     */
    private void getCollection() {
        swipeRefreshLayout.setRefreshing(false);
        Utils.showProgressDialog(getContext(), "");
        // The token goes into a Bearer header; a missing token gives the header "Bearer " with
        // nothing after it.
        String auth = "Bearer " + mPRefs.getString("TOKEN", "");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String userId = mPRefs.getString("USER_ID", "");
        // The account id comes from the host activity's "account_id" extra, default 0, with the
        // fixed type "account".
        Call<ResponseBody> call = apiService.getCollectionData(auth, mPRefs.getString("COMPANY_ID", ""), "" + mPRefs.getInt("ORGANISATION_ID", 0), userId, type_id, "account", getActivity().getIntent().getIntExtra("account_id", 0));

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String url = call.request().url().toString();
                System.out.println("CollectionFragment " + url);
                // Only HTTP 200 is parsed; any other code just logs the error body after
                // dismissing the dialog.
                if (response.code() == 200) {
                    try {
                        Utils.dismissProgressDialog();
                        // The body stream can be read only once, so its text is kept in a string
                        // for parsing.
                        String string = response.body().string();
                        JSONObject obj = new JSONObject(string);
                        System.out.println(response.body().toString());
                        // The JSONObject step checks that the text is a JSON object before Gson
                        // maps it; if it is not, JSONException is caught and nothing is shown.
                        CollectionListModel model = new Gson().fromJson(obj.toString(), CollectionListModel.class);
                        if (model != null) {
                            setData(model);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.dismissProgressDialog();
                    try {
                        Log.d("res", "" + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the dialog is closed and the list is left as it was.
                Utils.dismissProgressDialog();
            }
        });
    }

    /**
     * Deletes one collection on the server by id, then invalidates the current paged data source
     * so the factory loads fresh pages.
     */
    private void deleteCollection(String collection_id, int position) {
        swipeRefreshLayout.setRefreshing(false);
        Utils.showProgressDialog(getContext(), "");
        String auth = "Bearer " + mPRefs.getString("TOKEN", "");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String userId = mPRefs.getString("USER_ID", "");

        // The same preference-based credentials as getCollection, plus the collection id as a
        // string.
        Call<ResponseBody> call = apiService.deleteCollection(auth, mPRefs.getString("COMPANY_ID", ""), "" + mPRefs.getInt("ORGANISATION_ID", 0), userId, collection_id);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                Log.d("url", "" + call.request().url().toString());
                if (response.code() == 200) {
                    try {

                        Utils.dismissProgressDialog();
                        String string = response.body().string();
                        JSONObject obj = new JSONObject(string);
                        // A 200 body without a "message" field throws JSONException here, so no
                        // toast is shown and the list is not reloaded.
                        String message = obj.getString("message");
                        Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                        // position is the row index passed in by the adapter's delete click. The
                        // list is reloaded only after the server returns 200 with a readable
                        // message.
                        madapter.getCurrentList().getDataSource().invalidate();
                        // Redraws the rows already bound while the invalidated source reloads.
                        madapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.dismissProgressDialog();
                    try {
                        // The error body is read and dropped; the user gets no message for a
                        // non-200 delete.
                        response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utils.dismissProgressDialog();
            }
        });
    }

    /**
     * Replaces the bean list with the response's collections. The no-data text shows only when the
     * list is present and empty; a null list keeps it hidden.
     */
    private void setData(CollectionListModel data) {
        collectionBeanList.clear();
        if (data.getCollection() != null && data.getCollection().size() == 0) {
            txtNoData.setVisibility(View.VISIBLE);
        } else {
            txtNoData.setVisibility(View.GONE);
        }
        if (data.getCollection() != null) {
            collectionBeanList.addAll(data.getCollection());
        }
        // Sorts ids as strings, not numbers. For ids 9 and 10, "10" sorts before "9", so after the
        // reverse below 9 comes first.
        Collections.sort(collectionBeanList, new Comparator<CollectionListModel.CollectionBean>() {
            @Override
            public int compare(CollectionListModel.CollectionBean o, CollectionListModel.CollectionBean t1) {
                return String.valueOf(o.getCollection_id()).compareTo(String.valueOf(t1.getCollection_id()));
            }
        });
        if (collectionBeanList != null) {
            // Reverses the ascending string order into descending order.
            Collections.reverse(collectionBeanList);
        }
        recyclerCollection.setAdapter(collectionListAdapter);
        // Shows the server's total pending amount, formatted with the currency settings in
        // preferences.
        txtPendingAmount.setText(Utils.getFormattedCurrencyString(mPRefs, data.getTotal_pending_amount()));
    }

    /**
     * Must run from onCreateView before any other method, because all of them read the fields set
     * here.
     */
    void init(View view) {
        txtPendingAmount = view.findViewById(R.id.txtPendingAmount);
        txtNoData = view.findViewById(R.id.txtNoData);
        // A missing argument gives getInt's default of 0, so type_id becomes "0".
        type_id = String.valueOf(getArguments().getInt(ARG_PARAM1));
        type = String.valueOf(getArguments().getString(ARG_PARAM2));
        collectionBeanList = new ArrayList<>();
        txtTotalAmount = view.findViewById(R.id.txt_collection_total_payment);
        empty_view = view.findViewById(R.id.ll_empty);
        ll_add_collection = view.findViewById(R.id.ll_add_collection);
        ll_add_collection.setOnClickListener(this);
        // Preferences are loaded before the ids and the data factory read them.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        // A missing "id" extra gives 0, and the database queries then look up customer 0.
        cust_id = getActivity().getIntent().getIntExtra("id", 0);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // The refresh layout must be found before its colour and listener are set.
        setColorScheme(R.color.theme_color);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerCollection = view.findViewById(R.id.recyclerCollection);
        recyclerCollection.setLayoutManager(new LinearLayoutManager(getContext()));

        // This is the fetch pool for the paged list; up to five page loads can run at once. It
        // is made once and shut down when the fragment is destroyed.
        if (executor == null) executor = Executors.newFixedThreadPool(5);
        // The factory receives the refresh layout and the pending-amount view so that loads can
        // update them directly, and the account id as a string.
        feedDataFactory = new CollectionDataFactory(mPRefs, swipeRefreshLayout, getContext(), getActivity().getIntent().getIntExtra("account_id", 0) + "", txtPendingAmount, "Account");
        type_id = String.valueOf(getArguments().getInt(ARG_PARAM1));
        // Overwrites the value from above: getString returns null when the "type" key is missing,
        // while the earlier String.valueOf gave "null".
        type = getArguments().getString("type");
        // switchMap moves to the network state of each new event the factory publishes, so the
        // stream keeps working after a data source is invalidated.
        networkState = Transformations.switchMap(feedDataFactory.getMutableLiveData(), event -> event.getNetworkState());

        pagedListConfig = (new PagedList.Config.Builder()).setEnablePlaceholders(false).setInitialLoadSizeHint(10).setPageSize(10).build();

        articleLiveData = (new LivePagedListBuilder<>(feedDataFactory, pagedListConfig)).setFetchExecutor(executor).build();
        // Starts the first paged load as soon as the view is built.
        setDataPaging();
    }


    /**
     * Downloads the customer's collections on a new thread, stores each entry and its linked
     * orders in the local database, then reloads the list on the UI thread.
     */
    void loadCustomerCollectionList() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Relative path; the query carries the customer, user, company and organisation
                // ids from the fields set in init.
                String url = "customer/collection/lists?cust_id=" + cust_id + "&logged_in_userid=" + user_id + "&comp_id=" + comp_id + "&org_id=" + org_id;
                String result = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));
                // A null result skips both parsing and the UI update.
                if (result != null) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // Rows are stored only when success is true; the UI reload below runs in
                        // either case once the JSON parses.
                        if (object.getBoolean("success")) {
                            // Each result entry holds the parent fields (coll_id, cust_id, add_dt,
                            // coordinates) and a cust_collection_info array of detail entries.
                            JSONArray result_parent_arr = object.getJSONObject("response").getJSONArray("result");
                            for (int i = 0; i < result_parent_arr.length(); i++) {
                                JSONObject pdt_obj = result_parent_arr.getJSONObject(i);
                                JSONArray child_arr = pdt_obj.getJSONArray("cust_collection_info");
                                for (int j = 0; j < child_arr.length(); j++) {
                                    JSONObject child_json = child_arr.getJSONObject(j);
                                    JSONArray child_arr_2 = child_json.optJSONArray("ord_ids_of_cust_collection");
                                    // Merges parent and detail fields into one row, with fixed
                                    // values for the fields this list does not use and the current
                                    // visit details from preferences. A return of -1 is treated as
                                    // a failed insert.
                                    long id = db.addCollection(
                                            pdt_obj.getInt("coll_id"),
                                            child_json.getString("coll_reciept_no"),
                                            child_json.getInt("coll_amount"),
                                            pdt_obj.getInt("cust_id"),
                                            child_json.getString("cust_name"),
                                            0,
                                            "",
                                            "customer",
                                            pdt_obj.getString("add_dt"),
                                            pdt_obj.getString("coll_latitude"),
                                            pdt_obj.getString("coll_longitude"),
                                            pdt_obj.optString("latitude"),
                                            pdt_obj.optString("longitude"),
                                            child_json.getString("coll_date"),
                                            child_json.getInt("payment_mode_type_id"),
                                            child_json.getString("payment_mode_type_name"),
                                            child_json.getString("coll_payment_text"),
                                            child_json.optString("status"),
                                            child_json.getInt("add_by"),
                                            child_json.getString("user_fname"),
                                            child_json.getString("user_profile_pic"),
                                            org_id,
                                            false,
                                            mPRefs.getString("Visit_in_id", ""),
                                            mPRefs.getString("Visit_in_Time", ""),
                                            mPRefs.getString("Visit_in_Type", ""),
                                            child_json.optString("act_time")
                                    );

                                    // the order list is optional in the response
                                    if (id != -1 && child_arr_2 != null) {
                                        // Each linked order is stored as its link id, collection
                                        // id and order id.
                                        for (int k = 0; k < child_arr_2.length(); k++) {
                                            JSONObject child_id_json = child_arr_2.getJSONObject(k);
                                            // A linked-order entry missing one of these three keys
                                            // throws JSONException, and the remaining entries are
                                            // not stored.
                                            db.addCollectionOrder(child_id_json.getInt("coll_ord_list_id"),
                                                    child_id_json.getInt("coll_id"),
                                                    child_id_json.getInt("ord_id"));
                                        }
                                    }
                                }

                            }
                        }
                        // The fragment may have been detached while the thread ran; then nothing
                        // is updated.
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs on the UI thread so the refresh indicator can be
                                    // cleared and the list re-read from the database just written.
                                    swipeRefreshLayout.setRefreshing(false);
                                    collectionModels = new ArrayList<>();
                                    collectionModels = db.getCollectionListsbyCustId(cust_id);
                                    // Same newest-first add_dt ordering as the offline path in
                                    // onResume.
                                    Collections.sort(collectionModels, new Comparator<CollectionModel>() {

                                        DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                        @Override
                                        public int compare(CollectionModel lhs, CollectionModel rhs) {
                                            try {
                                                return f.parse(rhs.getAdd_dt()).compareTo(f.parse(lhs.getAdd_dt()));
                                            } catch (ParseException e) {
                                                throw new IllegalArgumentException(e);
                                            }
                                        }
                                    });
                                }
                            });

                    } catch (JSONException e) {
                        // A missing required field stops parsing here. Rows already inserted stay
                        // in the database, and the UI reload does not run.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Handles only the add button; clicks on other views are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_add_collection) {
            // A customer still marked offline in the local database has to be synced before a
            // collection can be added for it.
            if (db.getCustomerDetails(cust_id).is_offline()) {
                Toast.makeText(getActivity(), "Please sync Customer first..!", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(getActivity(), CollectionAddActivity.class);
                // The add screen receives the customer id under "selected_cust_id".
                intent.putExtra("selected_cust_id", cust_id);
                startActivity(intent);
            }

        }
    }

    /**
     * Pull-to-refresh goes through the database download path, not the paged list.
     */
    @Override
    public void onRefresh() {

        // requireNonNull throws if the fragment is no longer attached to an activity.
        if (Utils.isOnline(Objects.requireNonNull(getActivity()))) {
            swipeRefreshLayout.setRefreshing(true);
            loadCustomerCollectionList();
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Utils.noInternetDialog(getContext());
        }
    }

    /**
     * Delete callback from the pagination adapter; the position is passed along to
     * deleteCollection.
     */
    @Override
    public void onClick(CollectionSalesManModel.CollectionBean collectionBean, int position) {
        if (Utils.isOnline(Objects.requireNonNull(getContext()))) {
            deleteCollection(String.valueOf(collectionBean.getCollection_id()), position);
        } else {
            Utils.noInternetDialog(getContext());
        }

    }

    /**
     * "collected" records open the update screen with type_id as a string; every other status
     * opens the view screen with type_id as an int.
     */
    @Override
    public void onItemClick(CollectionSalesManModel.CollectionBean result) {
        // A null status throws NullPointerException here.
        if (result.getCollection_status().equals("collected")) {
            Intent intent = new Intent(getActivity(), CollectionUpdateActivity.class);
            intent.putExtra("collectionId", result.getCollection_id());
            intent.putExtra("type_id", type_id);
            intent.putExtra("type", type);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), CollectionViewActivity.class);
            intent.putExtra("collectionId", result.getCollection_id());
            // type_id always comes from getInt, so it is numeric; for example "0" parses to 0.
            intent.putExtra("type_id", Integer.parseInt(type_id));
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    /**
     * Passes the colour resource straight to the refresh layout's spinner.
     */
    public void setColorScheme(int colorRes) {
        swipeRefreshLayout.setColorScheme(colorRes);
    }

    /**
     * List adapter over local CollectionModel rows. Each row it draws also writes the total of all
     * amounts into txtTotalAmount.
     */
    class listCollectionAdapter extends BaseAdapter {
        Context context;
        List<CollectionModel> collectionModels;
        private LayoutInflater inflater;

        public listCollectionAdapter(Context context) {
            this.context = context;
            collectionModels = new ArrayList<>();
        }

        /**
         * Clears the old list, then keeps a reference to the caller's list itself, so later
         * changes to that list show up here.
         */
        void addModels(List<CollectionModel> models) {
            this.collectionModels.clear();
            this.collectionModels = models;
        }

        @Override
        public int getCount() {
            return collectionModels.size();
        }

        @Override
        public Object getItem(int position) {
            return collectionModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // indexOf returns the first equal element, so rows that are equal share the id of the
            // first one.
            return collectionModels.indexOf(getItem(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = null;
            ViewHolder holder = null;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Recycled rows reuse their holder, so findViewById runs only for newly inflated rows.
            if (convertView == null) {
                rowView = inflater.inflate(R.layout.row_collection, null);
                holder = new ViewHolder();
                holder.txtReceiptNo = (TextView) rowView.findViewById(R.id.txt_receipt_no);
                holder.txtReceiptAmount = (TextView) rowView.findViewById(R.id.txt_receipt_amount);
                holder.txtReceiptDate = (TextView) rowView.findViewById(R.id.txt_receipt_date);
                holder.txtReceiptName = (TextView) rowView.findViewById(R.id.txt_receipt_name);
                holder.llRowCollection = (LinearLayout) rowView.findViewById(R.id.ll_row_collection);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                rowView = convertView;
            }


            CollectionModel model = (CollectionModel) getItem(position);
            // The label shows coll_id, not the receipt number field.
            holder.txtReceiptNo.setText("Receipt No:" + model.getColl_id());
            holder.txtReceiptAmount.setText(Utils.getFormattedCurrencyString(mPRefs, model.getColl_amount()));
            holder.txtReceiptDate.setText(Utils.getDate(model.getAdd_dt()));
            holder.txtReceiptName.setText("By: " + model.getUser_fname());

            // The whole list is summed again for every row drawn; for example, amounts 100 and 250
            // give 350.
            int sum = 0;
            for (int i = 0; i < collectionModels.size(); i++) {

                sum = sum + (collectionModels.get(i)).getColl_amount();
            }

            // The total is shown with the rupee sign, not the currency format used for the
            // amounts.
            txtTotalAmount.setText("Total Payment(s): " + "\u20B9" + sum);

            return rowView;
        }

        private class ViewHolder {
            LinearLayout llRowCollection;
            TextView txtReceiptNo, txtReceiptAmount, txtReceiptDate, txtReceiptName;
        }
    }

    /**
     * Shuts the fetch pool down with the fragment: loads already running finish, but no new ones
     * are accepted.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is typed Executor, so the cast is done only after checking that the object is
        // an ExecutorService.
        if (executor instanceof ExecutorService) ((ExecutorService) executor).shutdown();
    }
}
