/*
 * Shows a pull-to-refresh, paged list of expenses for either the signed-in user or a selected
 * user. newInstance puts the user id in a static field, and onCreateView passes it to
 * ExpenseViewModel.init together with the preferences, the refresh layout and whether the host
 * activity's intent carries a "myself" extra. Paged lists emitted by the view model go to
 * ExpensePageingAdapter, and its network-state LiveData drives the adapter's loading state.
 * onRefresh and onResume clear the adapter and observe the view model's refresh LiveData.
 * showExpenseDetails is a non-paged path: it fetches every expense with one Retrofit call and
 * binds them with ExpenseAdapter2.
 */
package com.fenratec.salestrendz.Fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Expense.Adapter.ExpensePageingAdapter;
import com.fenratec.salestrendz.Expense.AddExpense;
import com.fenratec.salestrendz.Expense.ExpenseViewModel;
import com.fenratec.salestrendz.Expense.ExpensesDataFactory;
import com.fenratec.salestrendz.Expense.Model.ExpenseShow;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.NetworkState;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpenseFragment extends Fragment implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {


    View v;
    ListView listView;

    ArrayAdapter<String> adapter;
    Button add;
    SearchView searchView;
    CardView cardView1;
    View emptyview1;
    Calendar c;
    RecyclerView recyclerView;
    int selectAccount_id;
    DatePickerDialog dpd;
    FloatingActionButton actionButton;
    ArrayList<String> list;
    private static final String ARG_PARAM1 = "ARG_PARAM1";
    /**
     * Static, so it is shared by every instance; the most recent newInstance call decides the user
     * for all of them.
     */
    static int selectUserId;
    private List<ExpenseShow.ExpenseBean> mdata;

    private SharedPreferences mPRefs;
    private LiveData<PagedList<ExpenseShow.ExpenseBean>> articleLiveData;
    private LiveData<NetworkState> networkState;
    String selected;
    /**
     * A null or empty argument selects 0. A numeric string such as "42" selects 42, and a
     * non-numeric string throws NumberFormatException.
     */
    public static Fragment newInstance(String param1) {
        ExpenseFragment expenseFragment = new ExpenseFragment();
        if (param1 == null || param1.isEmpty()) {
            selectUserId = 0;
        } else {
            selectUserId = Integer.parseInt(param1);
        }
        return expenseFragment;
    }

    ExpenseViewModel viewModel;
    ExpensesDataFactory feedDataFactory;
    PagedList.Config pagedListConfig;
    private Executor executor;

    RecyclerView recyclerView1;

    ExpensePageingAdapter madapter;
    TextView cancel, apply;
    EditText date,desc1,amt,amount_limit;
    String[] userType = {"Alex", "Jordan Lee", "Sam Carter", "Robin", "Casey moore", "taylor grant", "Morgan Hale"};
    private SwipeRefreshLayout swipeRefreshLayout;
    Context context;
    String keyWord;
    ImageView img1,img2;
    /**
     * The preferences are loaded here because onCreate runs before onCreateView, which hands them
     * to the view model and the adapter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        v = inflater.inflate(R.layout.fragment_expense, container, false);
        add = (Button) v.findViewById(R.id.add);
        swipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        emptyview1 = v.findViewById(R.id.empty_set);
        // Passes the current static user id so that AddExpense knows whose expense to create.
        add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i=new Intent(getContext(), AddExpense.class);
                i.putExtra("select_user",selectUserId);
                startActivity(i);
            }
        });
        // The paging adapter receives this empty list at construction; paged rows arrive later
        // through submitList.
        mdata = new ArrayList<>();

        recyclerView = v.findViewById(R.id.recyclerview);
        recyclerView1 = v.findViewById(R.id.recyclerview1);
        // Starts with the list shown and the empty view hidden; only showExpenseDetails switches
        // them.
        recyclerView.setVisibility(View.VISIBLE);
        emptyview1.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

//        get instance of default viewmodel
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(MyApplication.getApplication())).get(ExpenseViewModel.class);
        // The view model is scoped to this fragment, so init runs on every onCreateView with the
        // current "myself" flag and user id.
        viewModel.init(getContext(), getActivity().getIntent().hasExtra("myself"), mPRefs, selectUserId, swipeRefreshLayout);
        madapter = new ExpensePageingAdapter(mdata, getContext(), mPRefs);
        // Offline, no observer for the initial paged data is registered and only the dialog
        // appears, though onResume still observes the refresh LiveData.
        if (Utils.isOnline(getContext())) {
            viewModel.getArticleLiveData().observe(this,
//observe data changes using article livedata object defined in viewmodel
                    list -> {
                        // Each emitted paged list replaces the adapter's list; paging loads
                        // further pages itself.
                        madapter.submitList(list);

                    });

        } else {
//if internet not avaiable show custom dialog
            Utils.noInternetDialog(getContext());
        }
        // Registered regardless of connectivity, so the adapter's loading row follows the view
        // model's state either way.
        viewModel.getNetworkState().observe(this,
//observe loader state
                state -> {
                    madapter.setNetworkState(state);
                });
        recyclerView.setAdapter(madapter);


        return v;
    }

    /**
     * Reads the stored credentials: a missing string defaults to "" and a missing organisation id
     * to 0. It then picks the "myself" endpoint or the selected-user endpoint; the latter takes
     * the organisation id and user id as strings.
     */
    private void showExpenseDetails() {
        swipeRefreshLayout.setRefreshing(true);
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);

        String user_id = mPRefs.getString("USER_ID", "");
        String token = mPRefs.getString("TOKEN", "");
        String company_id = mPRefs.getString("COMPANY_ID", "");
        int organisation_id = mPRefs.getInt("ORGANISATION_ID", 0);
        // The stored token is sent in Bearer scheme form.
        token = "Bearer " + token;
        Call<ResponseBody> call;
        if (getActivity().getIntent().hasExtra("myself")) {
            call = apiService.showExpenseDetails_Myself(token, company_id, user_id, organisation_id);
        } else {
            call = apiService.showExpenseDetails(token, company_id, user_id, String.valueOf(organisation_id), String.valueOf(selectUserId));
        }
        Log.d("sent Server", "" + call.request());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only HTTP 200 is parsed; any other code leaves the list and the refresh
                // indicator unchanged.
                if (response.code() == 200) {
                    try {
                        swipeRefreshLayout.setRefreshing(false);
                        // A new list replaces the field, so the paging adapter built earlier keeps
                        // its own, separate list.
                        mdata = new ArrayList<>();
                        Log.d("ShowExpense", "" + response.body());
                        Gson gson = new Gson();
                        // The body can be read only once, so it is kept in this string for
                        // parsing.
                        String responseInfo = response.body().string();
                        Log.d("response", responseInfo);
                        JSONObject temp = new JSONObject(responseInfo);
                        Log.d("dw", "" + temp);
                        // Expects a top-level "Expense" array and maps each element to ExpenseBean
                        // with Gson; a missing key throws JSONException, which the catch below
                        // handles.
                        JSONArray jsonArray = temp.getJSONArray("Expense");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject userObject = jsonArray.getJSONObject(i);
                            Log.d("InsideFora", "" + userObject);
                            ExpenseShow.ExpenseBean expenseShow = gson.fromJson(userObject.toString(), ExpenseShow.ExpenseBean.class);
                            mdata.add(expenseShow);
                        }
                        if (mdata.isEmpty()) {
                            emptyview1.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyview1.setVisibility(View.GONE);
                            // Replaces the paging adapter on this RecyclerView with a plain
                            // adapter over the full list.
                            ExpenseAdapter2 adapter = new ExpenseAdapter2(mdata, getContext(), mPRefs);
                            recyclerView.setAdapter(adapter);
                        }

                    } catch (Exception e) {
                        swipeRefreshLayout.setRefreshing(false);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure is only logged; the list and the spinner are left as they
                // were.
                t.printStackTrace();
            }
        });

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Returning false marks the menu item as not handled.
        return false;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Each call observes whatever LiveData getonRefeArticleLiveData returns with this fragment as
     * owner, and each emission stops the spinner.
     */
    @Override
    public void onRefresh() {

        if (Utils.isOnline(getActivity())) {
            swipeRefreshLayout.setRefreshing(true);
            // Submitting null empties the rows at once, so stale entries are not shown while the
            // new pages load.
            madapter.submitList(null);
            madapter.notifyDataSetChanged();
            viewModel.getonRefeArticleLiveData().observe(this,
                    list -> {

                        PagedList<ExpenseShow.ExpenseBean> currentList = madapter.getCurrentList();
                        swipeRefreshLayout.setRefreshing(false);
                        // Both branches submit the same list, so the outcome does not depend on
                        // currentList.
                        if (list != null && currentList != null) {
                            madapter.submitList(list);
                        } else {
                            madapter.submitList(list);
                        }

                    });

        } else {
            // Offline: stop the spinner that the swipe started and show the dialog instead of
            // reloading.
            swipeRefreshLayout.setRefreshing(false);
            Utils.noInternetDialog(getContext());
        }

    }


    /**
     * Runs each time the fragment returns to the foreground, including after AddExpense,
     * EditExpense or MyExpense close. It clears and reloads the list without a connectivity check
     * and without touching the spinner.
     */
    @Override
    public void onResume() {
        super.onResume();
        madapter.submitList(null);
        madapter.notifyDataSetChanged();
        viewModel.getonRefeArticleLiveData().observe(this,
                list -> {

                    PagedList<ExpenseShow.ExpenseBean> currentList = madapter.getCurrentList();

                    // If the adapter still holds a list here, the incoming list replaces it.
                    if (list != null && currentList != null) {
                        madapter.submitList(list);
                    } else {
                        madapter.submitList(list);
                    }

                });
    }
}
