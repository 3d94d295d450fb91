/*
 * Shows the user's expenses in a paged list that a ViewModel fills from a data factory, with a
 * right-hand drawer of status, period and user-type filter chips. onCreate must run first: it
 * builds the ViewModel with an empty status filter, wires the drawer, and ends with setDataPaging,
 * which creates the paging adapter that every later reload submits to. Swipe refresh and the two
 * drawer apply buttons each clear that adapter and observe a freshly built paged list. A separate
 * path fetches all expenses in one Retrofit call into mdata, and AsycFillter filters and regroups
 * mdata by date into a plain ExpenseAdapter.
 */
package com.fenratec.salestrendz.Expense;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.fenratec.salestrendz.Expense.Adapter.ExpenseAdapter;
import com.fenratec.salestrendz.Expense.Adapter.ExpenseFilterAdapter;
import com.fenratec.salestrendz.Expense.Adapter.ExpensePageingAdapter;
import com.fenratec.salestrendz.Expense.Model.ExpenseFilterModel;
import com.fenratec.salestrendz.Expense.Model.ExpenseShow;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.NetworkState;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Expense extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, ExpenseAdapter.onJsonListener, SwipeRefreshLayout.OnRefreshListener {

    RecyclerView recyclerView,recyclerView1;
    TextView date;
    TextView textView,cancel;
    Button add;
    private SharedPreferences mPRefs;
    RecyclerView  recyview_status, recyview_period,recyview_usertype;
    private ArrayList<ExpenseShow> models = new ArrayList<>();
    NavigationView right_drawer;
    DrawerLayout drawer_layout;
    /**
     * Filter options shown as three-column grids in the drawer; each entry's isSelect flag is read
     * when a filter is applied.
     */
    List<ExpenseFilterModel> Statuslist = new ArrayList<ExpenseFilterModel>();
    List<ExpenseFilterModel> Listperiod = new ArrayList<ExpenseFilterModel>();
    List<ExpenseFilterModel> ListUsertype = new ArrayList<ExpenseFilterModel>();
    /**
     * Status name passed to the view model as the filter; empty means no status filter, and it
     * keeps its last value if no status chip is selected when filtering.
     */
    String statusType = "";

    ExpenseAdapter adapter;
    View emptyview1;

    private ExpenseActvityViewModel viewModel;

    /**
     * Day-grouped expenses parsed by showExpenseDetails; funCheckExpenseList iterates it, and it
     * stays null until that call has handled a response.
     */
    private List<ExpenseShow.ExpenseBean> mdata;
    /**
     * Created in setDataPaging; every refresh and filter reload submits its lists to this same
     * instance.
     */
    private ExpensePageingAdapter madapter;

    ImageButton back;

    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense1);

        ImageButton backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);


        // Default preferences hold the session values read on this screen: title, user id, token,
        // company and organisation ids, and user first name.
        mPRefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());

        textView = (TextView) findViewById(R.id.time);
        cancel = (TextView) findViewById(R.id.cancel);

        recyclerView1 = (RecyclerView) findViewById(R.id.recyclerview1);

        right_drawer = (NavigationView) findViewById(R.id.right_drawer);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        emptyview1 = findViewById(R.id.empty_set);

        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        back = findViewById(R.id.btn_back);

        TextView textView = findViewById(R.id.tv_title);
        // The title comes from the stored "Expense" label, falling back to the literal text when
        // that key is unset.
        textView.setText(mPRefs.getString("Expense","Expense"));

        viewModel = ViewModelProviders.of(this).get(ExpenseActvityViewModel.class);

        // Initial load uses no status filter and the range 0 to 1; the refresh layout is handed to
        // the data factory along with the preferences.
        viewModel.init(this, false, mPRefs, 0,1, statusType, swipeRefreshLayout);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        List<ExpenseShow.ExpenseBean> itemsList = new ArrayList<>();
        for (int i=0;i<itemsList.size();i++)
        {
            ExpenseShow.ExpenseBean expenseBean = new ExpenseShow.ExpenseBean();
            expenseBean.setDate(date.getText().toString());

        }



        add = findViewById(R.id.add);
        // With the button hidden, its AddExpense launch below cannot be triggered from this
        // screen.
        add.setVisibility(View.GONE);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addex = new Intent(getApplicationContext(), AddExpense.class);
                startActivity(addex);
            }
        });


        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        //Right drawer Title Layout Click
        findViewById(R.id.ll_right_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        // Toggles the right drawer; this registration replaces the empty listener set just above
        // on the same view.
        findViewById(R.id.ll_right_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (drawer_layout.isDrawerOpen(right_drawer)) {

                    drawer_layout.closeDrawers();

                } else {
                    drawer_layout.openDrawer(right_drawer);

                }

            }
        });


        recyview_status = (RecyclerView) drawer_layout.findViewById(R.id.recyview_status);
        recyview_period = (RecyclerView) drawer_layout.findViewById(R.id.recyview_period);
        recyview_usertype = (RecyclerView) drawer_layout.findViewById(R.id.recyview_usertype);

        //Adding status list
        Statuslist.add(new ExpenseFilterModel(0, "All", false));
        // Status names double as the filter value: the selected one becomes statusType, and id 0
        // ("All") makes funCheckExpenseList keep every item.
        Statuslist.add(new ExpenseFilterModel(1, "Approved", false));
        Statuslist.add(new ExpenseFilterModel(2, "Rejected", false));
        Statuslist.add(new ExpenseFilterModel(3, "Submitted", false));
        Statuslist.add(new ExpenseFilterModel(4, "Reimbursed", false));


        //Adding Period List
        Listperiod.add(new ExpenseFilterModel(0, "Today", false));
        Listperiod.add(new ExpenseFilterModel(1, "This week", false));
        Listperiod.add(new ExpenseFilterModel(2, "This month", false));
        Listperiod.add(new ExpenseFilterModel(3, "This year", false));
        Listperiod.add(new ExpenseFilterModel(4, "Custom period", false));


        //Adding to User Type List
        ListUsertype.add(new ExpenseFilterModel(0, "All", false));
        ListUsertype.add(new ExpenseFilterModel(1, "Myself", false));


        // Each of the three filter groups is laid out three chips per row.
        recyview_status.setLayoutManager(new GridLayoutManager(this, 3));
        recyview_period.setLayoutManager(new GridLayoutManager(this, 3));
        recyview_usertype.setLayoutManager(new GridLayoutManager(this, 3));

        ExpenseFilterAdapter drawerSetupAdaptorStatus = new ExpenseFilterAdapter(this, Statuslist);
        recyview_status.setAdapter(drawerSetupAdaptorStatus);

        ExpenseFilterAdapter drawerSetupAdaptorPeriod = new ExpenseFilterAdapter(this, Listperiod);
        recyview_period.setAdapter(drawerSetupAdaptorPeriod);

        ExpenseFilterAdapter drawerSetupAdaptorUsertype = new ExpenseFilterAdapter(this, ListUsertype);
        recyview_usertype.setAdapter(drawerSetupAdaptorUsertype);

        //Clears the status filter and reloads the list
        drawer_layout.findViewById(R.id.btn_filter_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, no reload happens and the refresh spinner is stopped; the drawer closes
                // in both cases.
                if (Utils.isOnline(Expense.this)){
                    // Clearing the adapter first removes the old rows before the new paged list
                    // arrives.
                    madapter.submitList(null);
                    madapter.notifyDataSetChanged();
                    statusType = "";

                    // The view model builds a new LiveData on each click, so this observer is
                    // attached to that new list rather than the one observed in setDataPaging.
                    viewModel.getonfilterArticleLiveData(statusType).observe(Expense.this, new Observer<PagedList<ExpenseShow.ExpenseBean>>() {
                        @Override
                        public void onChanged(@Nullable PagedList<ExpenseShow.ExpenseBean> brandBeans) {
                            // Each emitted paged list replaces the adapter's list; paging loads
                            // further pages itself.
                            madapter.submitList(brandBeans);
                        }

                    });


                }else {
                    swipeRefreshLayout.setRefreshing(false);
                    Utils.noInternetDialog(Expense.this);
                }

                drawer_layout.closeDrawers();
            }
        });

        //Selected filter data for Fill option status
        drawer_layout.findViewById(R.id.txt_fliter_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isOnline(Expense.this)){


                    madapter.submitList(null);
                    madapter.notifyDataSetChanged();

                    // Takes the first selected status in list order, e.g. with Rejected and
                    // Submitted both selected statusType becomes "Rejected"; with none selected
                    // the previous statusType is reused.
                    for (ExpenseFilterModel object : Statuslist) {
                        if(object.isSelect) {
                            statusType = object.cat_Name;
                            break;
                        }
                    }

                    viewModel.getonfilterArticleLiveData(statusType).observe(Expense.this, new Observer<PagedList<ExpenseShow.ExpenseBean>>() {
                        @Override
                        public void onChanged(@Nullable PagedList<ExpenseShow.ExpenseBean> brandBeans) {
                            madapter.submitList(brandBeans);
                        }

                    });
                }else {
                    swipeRefreshLayout.setRefreshing(false);
                    Utils.noInternetDialog(Expense.this);
                }


                // Closes the drawer if it is open, otherwise opens it, whereas the clear button
                // above always closes it.
                if (drawer_layout.isDrawerOpen(right_drawer)) {

                    drawer_layout.closeDrawers();

                } else {
                    drawer_layout.openDrawer(right_drawer);

                }
            }
        });


        setDataPaging();
    }


    /**
     * Builds the paging adapter and attaches it to the view model's initial list and network
     * state; it must run before any reload, since those call submitList on madapter. The spinner
     * is switched on here and this method never switches it off.
     */
    private void setDataPaging() {

        swipeRefreshLayout.setRefreshing(true);
        // mdata is passed as it stands, which is null unless showExpenseDetails has already filled
        // it.
        madapter = new ExpensePageingAdapter(mdata, this, mPRefs);

        // Offline, the initial list is not observed at all, so nothing shows until a refresh or
        // filter runs while online.
        if (Utils.isOnline(this)){

            viewModel.getArticleLiveData().observe(this, new Observer<PagedList<ExpenseShow.ExpenseBean>>() {
                @Override
                public void onChanged(@Nullable PagedList<ExpenseShow.ExpenseBean> brandBeans) {
                    madapter.submitList(brandBeans);
                }

            });
        }else {
            Utils.noInternetDialog(Expense.this);
        }

        // Network state is observed whether or not the device is online, so the adapter receives
        // every load state.
        viewModel.getNetworkState().observe(this, new Observer<NetworkState>() {
            @Override
            public void onChanged(@Nullable NetworkState state) {
                madapter.setNetworkState(state);
            }
        });

        recyclerView.setAdapter(madapter);
    }


    /**
     * Copies the day groups in mdata into expenseBeanList, keeping in each day only the expenses
     * that pass filter kind i for the chip object (1 is status, 3 is user type). Each kept day
     * becomes a new bean with the same date and record count, and it is appended only if none of
     * its expense ids already appear in the list.
     */
    private void funCheckExpenseList(ExpenseFilterModel object, List<ExpenseShow.ExpenseBean> expenseBeanList, int i) {

        for(ExpenseShow.ExpenseBean outerItem: mdata){
            ExpenseShow.ExpenseBean objectExpense = new ExpenseShow.ExpenseBean();
            List<ExpenseShow.ExpenseBean.ExpensesBean> innerSubList = new ArrayList<>();
            for (ExpenseShow.ExpenseBean.ExpensesBean innerItem: outerItem.getExpenses()) {
                // Status filter: id 0 keeps every item; otherwise the item's status must equal the
                // chip name ignoring case, e.g. chip "Approved" matches status "approved", and
                // items with a null category name are skipped.
                if (i == 1){
                    if (object.id == 0){
                        innerSubList.add(innerItem);
                    }else {
                        if (object.cat_Name == null  || innerItem.getExpense_category_name() == null){


                        }else{
                            if (object.cat_Name.equalsIgnoreCase(innerItem.getStatus())) {
                                innerSubList.add(innerItem);
                            }
                        }
                    }
                }else if (i ==2){

                }else if (i==3){
                    // User-type filter: id 0 keeps every item; otherwise only items whose last
                    // status user equals the stored USER_FNAME, ignoring case, are kept, and items
                    // with a null category name are skipped.
                    if (object.id == 0){
                        innerSubList.add(innerItem);
                    }else {
                        if (innerItem.getExpense_category_name() == null){


                        }else{
                            if (mPRefs.getString("USER_FNAME", "").equalsIgnoreCase(innerItem.getLast_status_user())) {
                                innerSubList.add(innerItem);
                            }
                        }
                    }
                }
            }

            // A day with no matching expenses adds nothing to the list.
            if(innerSubList.size() > 0){
                objectExpense.setDate(outerItem.getDate());
                objectExpense.setNo_of_record(outerItem.getNo_of_record());
                objectExpense.setExpenses(innerSubList);

                // An empty list holds no ids to clash with, so the duplicate check passes and the
                // day is added.
                if (expenseBeanList == null || expenseBeanList.size() <= 0){
                    if (checkExpsenSubData(expenseBeanList,objectExpense))
                        expenseBeanList.add(objectExpense);
                }else {
                    boolean isNew = false;
                    // A date match adds the day beside the existing one and stops; merging
                    // same-date groups happens later in AsycFillter. If the match follows a
                    // non-matching entry, isNew is already true, but the second duplicate check
                    // then finds the ids just added and skips the repeat.
                    for (int j = 0; j < expenseBeanList.size(); j++) {
                        if (expenseBeanList.get(j).getDate().equalsIgnoreCase(objectExpense.getDate())) {
                            if (checkExpsenSubData(expenseBeanList,objectExpense))
                                expenseBeanList.add(objectExpense);
                            break;
                        } else {
                            isNew = true;
                        }

                    }

                    if (isNew){
                        if (checkExpsenSubData(expenseBeanList,objectExpense))
                            expenseBeanList.add(objectExpense);
                    }

                }
            }
        }
    }

    /**
     * Returns false when any expense id in the candidate day equals any id anywhere in the list,
     * so one shared id rejects the whole day; e.g. list ids 5 and 7 with candidate ids 7 and 9
     * gives false. Every pair is compared, with no early exit.
     */
    private boolean checkExpsenSubData(List<ExpenseShow.ExpenseBean> originalExpenseBeanList, ExpenseShow.ExpenseBean expenseBean) {


        boolean isNew = true;
        for (ExpenseShow.ExpenseBean outerItem: originalExpenseBeanList) {
            for(ExpenseShow.ExpenseBean.ExpensesBean  ExpensesBean: outerItem.getExpenses()){
                for(ExpenseShow.ExpenseBean.ExpensesBean   expensesBean: expenseBean.getExpenses()){
                    //compare here
                    if (ExpensesBean.getExpense_id() == expensesBean.getExpense_id()){
                        isNew = false;
                    }

                }

            }
        }

        return isNew;
    }

    /**
     * Fetches all expenses for the stored user, company and organisation in one call, replaces
     * mdata with them, and shows them through a plain ExpenseAdapter, or shows the empty view when
     * the array is empty.
     */
    private void showExpenseDetails()  {


        swipeRefreshLayout.setRefreshing(true);

        ApiService apiService =
                RetrofitInstance.getRetrofitInstance().create(ApiService.class);

        String userId = mPRefs.getString("USER_ID", "");
        String token = mPRefs.getString("TOKEN", "");
        String company_logo = mPRefs.getString("COMPANY_ID","");
        // The organisation id is stored as an int and sent as text; when it is missing, "0" is
        // sent.
        int ORGANISATION_ID = mPRefs.getInt("ORGANISATION_ID",0);
        String ORG_ID = String.valueOf(ORGANISATION_ID);

        Call<ResponseBody> call = apiService.showExpenseDetailsMore("Bearer "+ token, company_logo, userId,ORG_ID);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // Only a 200 response is processed, and the spinner is stopped only on this path.
                if(response.code() == 200 )
                    try {
                        swipeRefreshLayout.setRefreshing(false);
                        // mdata is replaced rather than appended to, so each response fully
                        // defines the data AsycFillter later filters.
                        mdata = new ArrayList<>();
                        String res = null;
                        Log.d("ShowExpense", "" + response.body());
                        Gson gson = new Gson();
                        // A ResponseBody can be read only once, so its text is kept in res for
                        // logging and parsing.
                        res = response.body().string();
                        Log.d("response", res);

                        JSONObject jsonObject = new JSONObject(res);
                        Log.d("JsonObject",""+jsonObject);
                        // Each element of the "Expense" array is one day group, mapped by Gson
                        // onto ExpenseBean.
                        JSONArray jsonarray1 = jsonObject.getJSONArray("Expense");
                        for (int i = 0; i < jsonarray1.length(); i++){
                            JSONObject jsonObject1 = jsonarray1.getJSONObject(i);
                            Log.d("InsideFora",""+jsonObject1);

                            ExpenseShow.ExpenseBean expenseBean = gson.fromJson(jsonObject1.toString(), ExpenseShow.ExpenseBean.class);
                            mdata.add(expenseBean);
                        }
                        if (mdata.isEmpty())
                        {
                            emptyview1.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);

                        }
                        else
                        {
                            recyclerView.setVisibility(View.VISIBLE);

                            emptyview1.setVisibility(View.GONE);

                            List<ExpenseShow.ExpenseBean> ExpenseshowList = mdata;
                            // The adapter gets a new list holding the same beans, so adding to or
                            // removing from mdata later does not change its rows.
                            List<ExpenseShow.ExpenseBean>  mBrandsListNew = new ArrayList<>(ExpenseshowList);
                            adapter = new ExpenseAdapter(mBrandsListNew,Expense.this,mPRefs);

                            recyclerView.setAdapter(adapter);


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void addExpenseDetails1(JSONObject object) {

    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return false;
    }

    /**
     * Applies the drawer filters to mdata on a background thread and shows the result in a plain
     * ExpenseAdapter. It needs mdata filled by showExpenseDetails first, since funCheckExpenseList
     * iterates it.
     */
    class AsycFillter extends AsyncTask<String, String, List<ExpenseShow.ExpenseBean>> {
        @Override
        protected  List<ExpenseShow.ExpenseBean> doInBackground(String... params) {

            List<ExpenseShow.ExpenseBean> StatusList = new ArrayList<>();
            // Each selected status adds its matching days; once a selected "All" (id 0) is handled
            // the loop stops, since that pass already kept every item.
            for(ExpenseFilterModel object: Statuslist){
                if (object.isSelect) {
                    funCheckExpenseList(object,StatusList,1);
                    if (object.id == 0)
                        break;
                }
            }

            for(ExpenseFilterModel object: Listperiod){
                if (object.isSelect) {
                    funCheckExpenseList(object,StatusList,2);
                }
            }

            // The user-type pass appends to the same list, so status and user-type results are
            // combined, not intersected, and the id check drops days that repeat an id.
            for(ExpenseFilterModel object: ListUsertype){
                if (object.isSelect) {
                    funCheckExpenseList(object,StatusList,3);
                }
            }

            // Merges day groups that share a date, ignoring case: e.g. groups dated A, B, A become
            // A holding both expense lists, then B. The merge appends into the first group's
            // expenses list in place.
            List<ExpenseShow.ExpenseBean> mExpenseListNew = new ArrayList<ExpenseShow.ExpenseBean>();
            for(ExpenseShow.ExpenseBean objectExpense: StatusList){
                if(mExpenseListNew.size() > 0){

                    boolean isNew = false;
                    for(int j=0; j < mExpenseListNew.size(); j++) {
                        if (mExpenseListNew.get(j).getDate().equalsIgnoreCase(objectExpense.getDate())) {
                            Log.i("app", "Date1 is equal to Date2");
                            mExpenseListNew.get(j).getExpenses().addAll(objectExpense.getExpenses());
                            isNew = false;
                            break;
                        }else {
                            isNew = true;
                            Log.i("app", "Date1 is after Date2");
                        }
                    }

                    if (isNew){
                        mExpenseListNew.add(objectExpense);
                    }
                }
                else
                    mExpenseListNew.add(objectExpense);
            }
            return mExpenseListNew;
        }


        @Override
        protected void onPostExecute(List<ExpenseShow.ExpenseBean> aVoid) {
            super.onPostExecute(aVoid);
            // An empty or null result keeps the current adapter and only shows a toast; the drawer
            // closes in both cases.
            if (aVoid != null && aVoid.size() > 0) {
                recyclerView.removeAllViews();
                adapter = new ExpenseAdapter(aVoid,Expense.this,mPRefs);
                recyclerView.setAdapter(adapter);
            } else {
                Toast.makeText(Expense.this, "No Record found", Toast.LENGTH_LONG).show();
            }

            drawer_layout.closeDrawers();
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    @Override
    public void onRefresh() {

        if (Utils.isOnline(Expense.this)){

            swipeRefreshLayout.setRefreshing(true);
            madapter.submitList(null);
            madapter.notifyDataSetChanged();

            viewModel.getonRefeArticleLiveData().observe(Expense.this, new Observer<PagedList<ExpenseShow.ExpenseBean>>() {
                @Override
                public void onChanged(@Nullable PagedList<ExpenseShow.ExpenseBean> brandBeans) {
                    madapter.submitList(brandBeans);
                }

            });
        }else {
            swipeRefreshLayout.setRefreshing(false);
            Utils.noInternetDialog(Expense.this);
        }

    }
}
