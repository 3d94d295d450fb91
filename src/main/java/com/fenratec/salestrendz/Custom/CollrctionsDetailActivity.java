/*
 * Shows the collections for one user or account in a pull-to-refresh list and lets the user delete
 * an entry or open it. init reads the intent extras and shared preferences and wires up the views.
 * onResume and onRefresh then choose one of two Retrofit requests based on the type extra, and
 * both feed setData. setData fills collectionBeanList and hands it to a new CollectionListAdapter.
 * Delete and item taps come back through that adapter's callbacks and index into the same list.
 * When offline, onResume instead loads rows for the customer id from the local database into the
 * inner BaseAdapter.
 */
package com.fenratec.salestrendz.Custom;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.fenratec.salestrendz.Collections.CollectionListAdapter;
import com.fenratec.salestrendz.Collections.CollectionListModel;
import com.fenratec.salestrendz.Collections.CollectionUpdateActivity;
import com.fenratec.salestrendz.Collections.CollectionViewActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.CollectionModel;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for delete and item clicks from CollectionListAdapter, for
 * pull-to-refresh from SwipeRefreshLayout, and for view clicks.
 */
public class CollrctionsDetailActivity extends AppCompatActivity implements CollectionListAdapter.onClickCollection, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Intent extra keys: ARG_PARAM1 holds the numeric id shown in the title and sent to the
     * server, and ARG_PARAM2 holds the role string that picks the request.
     */
    private static final String ARG_PARAM1 = "type_id";
    private static String ARG_PARAM2 = "type";
    TextView txtPendingAmount, txtNoData;
    private DatabaseHandler db;
    private SharedPreferences mPRefs;
    private LinearLayout ll_add_collection;
    RecyclerView recyclerCollection;
    CollectionListAdapter collectionListAdapter;
    /**
     * Shared by reference with CollectionListAdapter. setData, deleteCollection and the click
     * callbacks all index into it, so its positions match the adapter's rows.
     */
    List<CollectionListModel.CollectionBean> collectionBeanList;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Adapter for the offline rows read from the local database.
     */
    private listCollectionAdapter adapter;
    private TextView txtTotalAmount;
    LinearLayout empty_view;
    String type;
    List<CollectionModel> collectionModels;
    String user_id, comp_id;
    /**
     * cust_id comes from the "id" extra and keys the offline lookup; type_id comes from the
     * "type_id" extra.
     */
    int cust_id, type_id;
    int org_id;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collrctions_detail);

        db = DatabaseHandler.getInstance(this);

        // Must run before onResume, which reads swipeRefreshLayout, adapter, mPRefs and type as
        // set there.
        init();


    }


    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getApplication().trackScreenView("Customer Collection Fragment");

        if (Utils.isOnline(this)) {

            // Posting to the view's queue defers the start until the layout is attached. The fetch
            // methods then switch the spinner off at once and show a progress dialog instead.
            swipeRefreshLayout.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            swipeRefreshLayout.setRefreshing(true);
                                            // "salesman" or "manager", in any letter case, uses
                                            // the role endpoint. Any other value, or a missing
                                            // type extra, uses the account endpoint.
                                            if (type != null && (type.equalsIgnoreCase("salesman") || type.equalsIgnoreCase("manager"))) {
                                                getCollectionSalesManandManager();
                                            } else
                                                getCollection();
                                        }
                                    }
            );
        } else {
            swipeRefreshLayout.setRefreshing(false);
            collectionModels = new ArrayList<>();
            // Replaces the empty list just created, using rows looked up by the customer id from
            // the "id" extra.
            collectionModels = db.getCollectionListsbyCustId(cust_id);
            // Puts later add_dt first (rhs against lhs), and the reverse below flips that to
            // oldest first. For example, T2 later than T1 sorts to [T2, T1], then reverses to [T1,
            // T2]. A date not in yyyy-MM-dd HH:mm:ss form throws IllegalArgumentException out of
            // the sort.
            Collections.sort(collectionModels, new Comparator<CollectionModel>() {
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                @Override
                public int compare(CollectionModel lhs, CollectionModel rhs) {
                    try {
                        return dateFormat.parse(rhs.getAdd_dt()).compareTo(dateFormat.parse(lhs.getAdd_dt()));
                    } catch (ParseException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            });
            Collections.reverse(collectionModels);
            // Swaps the inner adapter's list and refreshes it.
            adapter.addModels(collectionModels);
        }
    }


    /**
     * Loads collections for an account. It builds a bearer token from the stored TOKEN, reads the
     * ids from preferences on each call, and sends "account" with the account_id extra (0 when
     * absent). A 200 body goes to setData, other codes log the error body, and a network failure
     * shows a toast.
     */
    private void getCollection() {

        // For the length of the request, a modal progress dialog takes the place of the
        // pull-to-refresh spinner.
        swipeRefreshLayout.setRefreshing(false);

        Utils.showProgressDialog(this, "");

        final String token = "Bearer " + mPRefs.getString("TOKEN", "");

        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String userID = mPRefs.getString("USER_ID", "");
        String company_id = mPRefs.getString("COMPANY_ID", "");
        // This local org_id shadows the field but reads the same preference.
        int org_id = mPRefs.getInt("ORGANISATION_ID", 0);

        Call<ResponseBody> call = apiService.getCollectionData(token, company_id, String.valueOf(org_id), userID, String.valueOf(type_id), "account", getIntent().getIntExtra("account_id", 0));

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                String url = call.request().url().toString();
                System.out.println("Collection View else " + url);
                // Each branch dismisses the progress dialog itself. Dismissing first inside the
                // try keeps it closed even when parsing later throws.
                if (response.code() == 200) {
                    try {
                        Utils.dismissProgressDialog();
                        // string() consumes the body, so it can be read only once.
                        String striingResponse = response.body().string();
                        JSONObject jsonObject = new JSONObject(striingResponse);

                        System.out.println(response.body().toString());

                        // Parsing into a JSONObject first rejects a non-JSON body with
                        // JSONException before Gson maps the re-serialized text to the model.
                        CollectionListModel collectionListModel = new Gson().fromJson(jsonObject.toString(), CollectionListModel.class);
                        setData(collectionListModel);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.dismissProgressDialog();
                    try {
                        Log.d("err", response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utils.dismissProgressDialog();
                Toast.makeText(CollrctionsDetailActivity.this, "Failed to load collections", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Capitalizes each run of letters: the first letter goes to upper case and the rest to lower
     * case, while appendTail copies any other characters unchanged. For example, "SALES manager"
     * becomes "Sales Manager". CASE_INSENSITIVE lets [a-z] match capitals too.
     */
    private String capitalize(String line) {
        StringBuffer capitalizeTxt = new StringBuffer();
        Pattern pStr = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher mStr = pStr.matcher(line);

        while (mStr.find())
            mStr.appendReplacement(capitalizeTxt, mStr.group(1).toUpperCase() + mStr.group(2).toLowerCase());

        return mStr.appendTail(capitalizeTxt).toString();
    }

    /**
     * Follows the same flow as getCollection but calls the role endpoint with the capitalized
     * type. It is reached only after the caller has checked that type is non-null and is
     * "salesman" or "manager".
     */
    private void getCollectionSalesManandManager() {

        swipeRefreshLayout.setRefreshing(false);

        Utils.showProgressDialog(this, "");

        final String token = "Bearer " + mPRefs.getString("TOKEN", "");

        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String userID = mPRefs.getString("USER_ID", "");
        String company_id = mPRefs.getString("COMPANY_ID", "");
        int org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        // For example, "salesman" and "SALESMAN" both become "Salesman".
        String typeValue = capitalize(type);

        Call<ResponseBody> call = apiService.getCollectionDataSalesMan(token, company_id, String.valueOf(org_id), userID, String.valueOf(type_id), typeValue);

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                String url = call.request().url().toString();

                if (response.code() == 200) {
                    try {
                        System.out.println("Collection View " + url);
                        Utils.dismissProgressDialog();
                        String striingResponse = response.body().string();
                        JSONObject jsonObject = new JSONObject(striingResponse);

                        System.out.println(response.body().toString());
                        CollectionListModel collectionListModel = new Gson().fromJson(jsonObject.toString(), CollectionListModel.class);
                        setData(collectionListModel);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.dismissProgressDialog();
                    try {
                        Log.d("err", response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utils.dismissProgressDialog();
                Toast.makeText(CollrctionsDetailActivity.this, "Failed to load collections", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Deletes one collection on the server. On a 200 reply it shows the server's "message" and
     * drops the row at position from the shared list. Other codes only dismiss the dialog, and a
     * network failure shows a toast.
     */
    private void deleteCollection(String coll_id, final int position) {

        swipeRefreshLayout.setRefreshing(false);

        Utils.showProgressDialog(this, "");

        final String token = "Bearer " + mPRefs.getString("TOKEN", "");

        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String userID = mPRefs.getString("USER_ID", "");
        String company_id = mPRefs.getString("COMPANY_ID", "");
        int org_id = mPRefs.getInt("ORGANISATION_ID", 0);

        Call<ResponseBody> call = apiService.deleteCollection(token, company_id, String.valueOf(org_id), userID, coll_id);

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                call.request().url().toString();

                if (response.code() == 200) {
                    try {
                        Utils.dismissProgressDialog();
                        String striingResponse = response.body().string();
                        JSONObject jsonObject = new JSONObject(striingResponse);

                        // getString throws JSONException when "message" is absent, and in that
                        // case the row stays in the list.
                        String message = jsonObject.getString("message");

                        Toast.makeText(CollrctionsDetailActivity.this, "" + message, Toast.LENGTH_SHORT).show();

                        // position was captured when the delete was tapped. Because the adapter
                        // shares collectionBeanList, removing here also changes the adapter's data
                        // before the notify.
                        collectionBeanList.remove(position);
                        collectionListAdapter.notifyDataSetChanged();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.dismissProgressDialog();
                    try {
                        response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utils.dismissProgressDialog();
                Toast.makeText(CollrctionsDetailActivity.this, "Failed to delete collection", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Rebuilds the online list from the server model. It clears the shared list, toggles the
     * no-data label, sorts, attaches a new CollectionListAdapter and shows the pending total.
     */
    private void setData(CollectionListModel collectionListModel) {
        // Clearing in place keeps the same list object that deleteCollection and the click
        // callbacks read.
        collectionBeanList.clear();
        if (collectionListModel.getCollection().size() == 0)
            txtNoData.setVisibility(View.VISIBLE);
        else
            txtNoData.setVisibility(View.GONE);

        collectionBeanList.addAll(collectionListModel.getCollection());

        // Compares ids as text, not as numbers, and the reverse below turns that ascending text
        // order into descending. For example, ids 9, 100 and 12 sort to "100", "12", "9" and then
        // reverse to "9", "12", "100".
        Collections.sort(collectionBeanList, new Comparator<CollectionListModel.CollectionBean>() {
            @Override
            public int compare(CollectionListModel.CollectionBean lhs, CollectionListModel.CollectionBean rhs) {
                String lhs_order = String.valueOf(lhs.getCollection_id());
                String rhs_order = String.valueOf(rhs.getCollection_id());
                return lhs_order.compareTo(rhs_order);
            }
        });
        Collections.reverse(collectionBeanList);
        // A fresh adapter on each load binds the RecyclerView to this activity's list and
        // callbacks.
        collectionListAdapter = new CollectionListAdapter(this, this, collectionBeanList, mPRefs);
        recyclerCollection.setAdapter(collectionListAdapter);

        // The pending figure comes from the model's total, not from a sum of the rows, and is
        // formatted with the currency settings in preferences.
        txtPendingAmount.setText(Utils.getFormattedCurrencyString(mPRefs, collectionListModel.getTotal_pending_amount()));
    }

    /**
     * Wraps the context with ViewPump only on API levels above Q; lower levels get the plain
     * context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        } else
            super.attachBaseContext(newBase);
    }

    /**
     * BaseAdapter over CollectionModel rows from the local database. It uses the outer activity's
     * preferences, total label and refresh layout.
     */
    class listCollectionAdapter extends BaseAdapter {
        List<CollectionModel> collectionModels;
        Context context;
        private LayoutInflater inflater;

        public listCollectionAdapter(Context context) {
            this.context = context;
            collectionModels = new ArrayList<>();
        }

        /**
         * Clears the current list and then keeps rm by reference. notifyDataSetChanged goes
         * through the outer adapter field, which init sets to this same instance.
         */
        void addModels(List<CollectionModel> rm) {
            collectionModels.clear();
            collectionModels = rm;
            adapter.notifyDataSetChanged();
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
            // Returns the first index holding an item equal to the one at position, so it matches
            // position unless an equal item appears earlier.
            return collectionModels.indexOf(getItem(position));
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            ViewHolder holder;

            // Inflates and looks up the views only for a new row; a reused row brings its
            // ViewHolder in the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_collection, null);
                holder = new ViewHolder();
                holder.txtReceiptNo = (TextView) convertView.findViewById(R.id.txt_receipt_no);
                holder.txtReceiptAmount = (TextView) convertView.findViewById(R.id.txt_receipt_amount);
                holder.txtReceiptDate = (TextView) convertView.findViewById(R.id.txt_receipt_date);
                holder.txtReceiptName = (TextView) convertView.findViewById(R.id.txt_receipt_name);
                holder.llRowCollection = (LinearLayout) convertView.findViewById(R.id.ll_row_collection);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            CollectionModel model = (CollectionModel) getItem(position);

            holder.txtReceiptNo.setText("Receipt No:" + model.getColl_id());
            holder.txtReceiptAmount.setText(Utils.getFormattedCurrencyString(mPRefs, model.getColl_amount()));
            holder.txtReceiptDate.setText(Utils.getDate(model.getAdd_dt()));
            holder.txtReceiptName.setText("By: " + model.getUser_fname());


            // Recomputed over every row on each getView, so the label always shows the whole
            // list's total. For example, amounts 100 and 250 give "Total Payment(s): ₹350".
            int sum = 0;

            for (int i = 0; i < collectionModels.size(); i++) {
                sum = sum + collectionModels.get(i).getColl_amount();
            }
            txtTotalAmount.setText("Total Payment(s): \u20b9" + sum);

            return convertView;
        }

        /**
         * Passes the color through to the outer SwipeRefreshLayout.
         */
        public void setColorScheme(int i) {
            swipeRefreshLayout.setColorScheme(i);
        }

        private class ViewHolder {
            TextView txtReceiptNo, txtReceiptAmount, txtReceiptDate, txtReceiptName;
            LinearLayout llRowCollection;
        }
    }


    /**
     * Reads the intent extras and preferences and binds the views and listeners. onResume and
     * every request depend on the fields it sets.
     */
    void init() {
        type_id = getIntent().getIntExtra(ARG_PARAM1, 0);
        type = getIntent().getStringExtra(ARG_PARAM2);
        title = getIntent().getStringExtra("title");

        txtPendingAmount = findViewById(R.id.txtPendingAmount);
        txtNoData = findViewById(R.id.txtNoData);
        TextView txt_subtitle = findViewById(R.id.txt_subtitle);
        TextView txt_title = findViewById(R.id.txt_title);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        txt_subtitle.setText(R.string.collection);
        // Shows the type_id extra, which is 0 when absent.
        txt_title.setText("User id #" + type_id);

        collectionBeanList = new ArrayList<>();
        txtTotalAmount = findViewById(R.id.txt_collection_total_payment);
        empty_view = (LinearLayout) findViewById(R.id.ll_empty);
        ll_add_collection = (LinearLayout) findViewById(R.id.ll_add_collection);
        ll_add_collection.setOnClickListener(this);

        // Preferences are read once here to fill the fields; the request methods read them again
        // on each call.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(CollrctionsDetailActivity.this);
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        cust_id = getIntent().getIntExtra("id", 0);


        // Created here so that onResume's offline path can call addModels.
        adapter = new listCollectionAdapter(CollrctionsDetailActivity.this);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerCollection = (RecyclerView) findViewById(R.id.recyclerCollection);
        recyclerCollection.setLayoutManager(new LinearLayoutManager(this));


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Uses the same role branching as onResume. When offline, it stops the spinner and shows the
     * no-internet dialog instead of reading the database.
     */
    @Override
    public void onRefresh() {
        if (Utils.isOnline(this)) {
            swipeRefreshLayout.setRefreshing(true);
            if (type != null && (type.equalsIgnoreCase("salesman") || type.equalsIgnoreCase("manager"))) {
                getCollectionSalesManandManager();
            } else
                getCollection();
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Utils.noInternetDialog(this);
        }
    }

    /**
     * Delete callback from CollectionListAdapter. When online, it sends that row's collection_id
     * and position to deleteCollection.
     */
    @Override
    public void onClick(int position) {
        if (Utils.isOnline(this))
            deleteCollection(String.valueOf(collectionBeanList.get(position).getCollection_id()), position);
        else
            Utils.noInternetDialog(this);
    }

    @Override
    public void onItemClick(int position) {
        // A status of exactly "collected" opens CollectionUpdateActivity, and any other status
        // opens CollectionViewActivity. Both get the same extras, with type_id sent as a String.
        if (collectionBeanList.get(position).getCollection_status().equals("collected")) {
            Intent intent = new Intent(this, CollectionUpdateActivity.class);
            intent.putExtra("collectionId", collectionBeanList.get(position).getCollection_id());
            intent.putExtra("type_id", String.valueOf(type_id));
            intent.putExtra("type", type);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, CollectionViewActivity.class);
            intent.putExtra("collectionId", collectionBeanList.get(position).getCollection_id());
            intent.putExtra("type_id", String.valueOf(type_id));
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }
}
