/*
 * Shows the customers of the organisation whose id is saved in shared preferences as a
 * swipe-to-refresh list, and keeps the local database in step with the server. Each refresh
 * fetches customers changed since the last saved timestamp on a background thread. The response is
 * then parsed on the UI thread, and each customer is inserted or updated along with its supplier,
 * salesman and last-order-supplier rows. After that the list is reloaded from the database through
 * onResume. The host activity can also push a ready list straight into the adapter through
 * listUpdate, because onAttach registers the fragment with it.
 */
package com.fenratec.salestrendz.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenratec.salestrendz.CreateCustomerActivity;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.CustomerSubActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.OrganizationsSubAcitivty;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Reciever.CustomerListReciever;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.CustomerModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the host activity's customer list receiver, the swipe layout's refresh listener and the
 * add button's click listener. Network data never reaches the adapter directly; it goes through
 * the database first.
 */
public class OrganizationsCustomerFragment extends Fragment implements CustomerListReciever, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Header label showing the row count followed by the customer label, rewritten after every
     * reload.
     */
    private TextView tv_customer;
    /**
     * Created in init, so it is null until onCreateView has run; onResume and listUpdate depend on
     * that order.
     */
    private customAdapter adapter;
    /**
     * Default shared preferences, the source of the organisation id, user id, company id, token,
     * sync timestamp and feature flags.
     */
    private SharedPreferences mPRefs;
    private DatabaseHandler db;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Word shown after the count, read from the "lbl_Customer" preference with "Customer" as the
     * default. For example, 12 rows with the default give "12 Customer".
     */
    private String LABEL_Customer;
    /**
     * Registers the fragment in the host's CustomerFragmentUpdate field so the activity can call
     * listUpdate. The cast throws ClassCastException if the fragment is attached to any other
     * activity type.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((OrganizationsSubAcitivty)context).CustomerFragmentUpdate =this;

    }

    /**
     * Runs on every resume and also directly after each server sync, so the list always shows what
     * the database holds at that moment.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getApplication().trackScreenView(  "Organisation Customer List Fragment");
        // Falls back to organisation 1 when no ORGANISATION_ID has been saved.
        int org_id=mPRefs.getInt("ORGANISATION_ID",1);
        // The empty second argument is passed unchanged to the database query. addModels replaces
        // the whole list rather than appending to it.
        adapter.addModels(db.getCustomerLists(org_id,""));
        adapter.notifyDataSetChanged();
        // Counts the adapter after the replacement, so the label matches the rows now shown.
        tv_customer.setText(adapter.getCount()+" "+LABEL_Customer);
    }

    /**
     * Sets db, mPRefs and LABEL_Customer before init, because init may start getData, which reads
     * the preferences and writes to the database.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        db=DatabaseHandler.getInstance(getActivity());
        mPRefs= PreferenceManager.getDefaultSharedPreferences(getActivity());
        LABEL_Customer=mPRefs.getString("lbl_Customer","Customer");
        View view = inflater.inflate(R.layout.fragment_organizations_customer, container, false);
        init(view);
        return view;
    }

    /**
     * Wires the list, empty view, add button and refresh layout. It then decides once whether to
     * start a sync at startup.
     */
    void init(View view){
        TextView txt_add;
        ListView listview;
        txt_add=(TextView)view.findViewById(R.id.txt_add);
        tv_customer=(TextView)view.findViewById(R.id.tv_customer);
        listview=(ListView)view.findViewById(R.id.listview);
        adapter = new customAdapter(getActivity());
        listview.setAdapter(adapter);
        // While the adapter has zero rows, the list hides itself and shows the ll_empty view
        // instead.
        listview.setEmptyView(view.findViewById(R.id.ll_empty));
        txt_add.setOnClickListener(this);
        swipeRefreshLayout =  view.findViewById(R.id.swipe_refresh_layout);
        setColorScheme(R.color.theme_color);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Syncs at startup only when the device is online and the "customer_api" flag is true (it
        // defaults to true). Unlike onRefresh, being offline here shows no dialog.
        if (Utils.isOnline(getActivity())) {
            boolean is_required=mPRefs.getBoolean("customer_api",true);
            if(is_required){
                // Posting defers getData until the refresh layout has been attached and laid out.
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                });
            }else {
                // Turning the indicator on and then straight off leaves it off; the net effect is
                // that no spinner stays visible when syncing is disabled.
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.setRefreshing(false);
            }
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Opens the detail screen for the tapped row. It passes the customer's name as "title",
        // its type id and its customer id, all read from the adapter's current list at that
        // position.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parentAdapter, View view, int position, long idRow) {
                CustomerModel model = adapter.getItem(position);
                Intent i=new Intent(getActivity(),CustomerSubActivity.class);
                i.putExtra("title", model.getCust_name());
                i.putExtra("type_id", model.getCust_type_id());
                i.putExtra("id", model.getCust_id());
                startActivity(i);
            }
        });
    }

    /**
     * Called by the host activity. It replaces the adapter's rows with the given list without
     * touching the database, then refreshes the count label. custModel must not be null, because
     * its size is logged.
     */
    @Override
    public void listUpdate(List<CustomerModel> custModel) {
        Log.d("udaptes--------","da");
        Log.e("model size ",custModel.size()+"");
        adapter.addModels(custModel);
        tv_customer.setText(adapter.getCount()+" "+LABEL_Customer);
    }

    /**
     * Only the add button is handled; any other view id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_add:
                startActivity(new Intent(getActivity(), CreateCustomerActivity.class));
                break;
            default:
                break;
        }

    }
    /**
     * Same rules as the startup check in init: sync when online and "customer_api" is true. When
     * offline it also stops the indicator the user just pulled and shows the no-internet dialog.
     */
    @Override
    public void onRefresh() {
        if (Utils.isOnline(getActivity())) {
            boolean is_required=mPRefs.getBoolean("customer_api",true);
            if(is_required){
                getData();
            }else {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.setRefreshing(false);
            }
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Utils.noInternetDialog(getContext());
        }
    }
    /**
     * Runs the network request on a new thread and hands the response to the UI thread, where all
     * parsing and database writes happen. If the fragment has lost its activity by the time the
     * response arrives, the response is dropped and the indicator is not reset.
     */
    void getData() {

        Thread thread = new Thread(new Runnable() {
            public void run() {
                // An empty timestamp on the first sync asks for the full list; later syncs send
                // the server's last "mdf_dt_time" so only changed customers are returned.
                final String timestamp=mPRefs.getString("timestamp_customer","");
                // Query parameters are appended unencoded. A missing USER_ID or COMPANY_ID becomes
                // an empty value rather than omitting the parameter.
                String url = "customer/lists?logged_in_userid="+mPRefs.getString("USER_ID","")+"&comp_id="+mPRefs.getString("COMPANY_ID","")+"&mdf_dt_time="+timestamp;
                final String response = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));
                // Checked once on the background thread, before posting to the UI thread.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            // Every server response, including a null one, turns the refresh
                            // indicator off.
                            swipeRefreshLayout.setRefreshing(false);
                            if (response != null) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    // The "success" flag decides whether rows are written at all.
                                    // Either way, onResume still reloads from the database
                                    // afterwards.
                                    boolean new_login_token_required = object.getBoolean("success");
                                    if (new_login_token_required) {
                                        JSONObject jsonObject12 = object.getJSONObject("response");
                                        JSONArray jsonArray = jsonObject12.getJSONArray("result");
                                        // Read before the loop but saved only after every customer
                                        // has been written. If a JSONException interrupts the
                                        // loop, the old timestamp stays, so the next sync asks for
                                        // the same changes again.
                                        String mdf_dt_time=object.getString("mdf_dt_time");
                                        Log.e("timer", jsonArray.toString());
                                        for(int i=0;i<jsonArray.length();i++){
                                            double cust_rating = 0.0;
                                            // The rating is read from the response object, not
                                            // from each customer. Every customer in one batch
                                            // therefore gets the same value, or 0.0 when the key
                                            // is absent.
                                            if (jsonObject12.has("customer_rating"))
                                                cust_rating = jsonObject12.optDouble("customer_rating");
                                            JSONObject jsonObject1=jsonArray.getJSONObject(i);
                                            JSONArray jsonArray1=jsonObject1.getJSONArray("cust_info");
                                            // Only the first entry of "cust_info" is used as the
                                            // customer record; any further entries are ignored.
                                            JSONObject jsonObject2= jsonArray1.getJSONObject(0);
                                            // Chooses between update and insert by the numeric
                                            // customer id. Existing customers have their supplier
                                            // and salesman links rebuilt, while new ones only have
                                            // links added.
                                            if (db.CheckIdAvailableinCustomer(jsonObject2.getInt("cust_id"))) {
                                                // An absent, empty or non-numeric
                                                // "cust_special_disc_per" is stored as 0.
                                                int cust_id = db.updateCustomersByAPI(jsonObject2.getInt("cust_id"),
                                                        jsonObject2.getString("cust_name"),
                                                        getProfileImages(jsonObject2.optJSONArray("cust_pic_lst")),
                                                        jsonObject2.getInt("org_id"),
                                                        jsonObject2.getString("org_name"),
                                                        jsonObject2.optInt("cust_type_id"),
                                                        jsonObject2.getString("cust_type_name"),
                                                        jsonObject2.optInt("route_id"),
                                                        jsonObject2.getString("route_name"),
                                                        jsonObject2.optInt("cust_status"),
                                                        jsonObject2.getString("status_name"),
                                                        jsonObject1.getString("add_dt"),
                                                        jsonObject1.getString("user_fname"),
                                                        jsonObject2.getString("cust_latitude"),
                                                        jsonObject2.getString("cust_longitude"),
                                                        jsonObject2.getString("cust_cont_name"),
                                                        jsonObject2.getString("cust_cont_number"),
                                                        jsonObject2.getString("cust_cont_email"),
                                                        jsonObject2.getString("cust_alt_cont_name"),
                                                        jsonObject2.getString("cust_alt_cont_number"),
                                                        jsonObject2.getString("cust_alt_cont_email"), "", "",
                                                        jsonObject2.getString("cust_normal_address"),
                                                        jsonObject2.getString("cust_land_address"),
                                                        jsonObject2.getString("cust_state_address"),
                                                        jsonObject2.getString("cust_city_address"),
                                                        jsonObject2.getString("cust_pincode_address"),
                                                        jsonObject2.getString("cust_drug_lic_no"),
                                                        jsonObject2.getString("cust_tin_no"),
                                                        jsonObject2.getString("cust_estab_no"),
                                                        jsonObject2.getString("cust_vat_no"),
                                                        jsonObject2.getString("cust_remarks"),
                                                        "1",
                                                        jsonObject2.getString("cust_special_disc_applicable"),
                                                        (float) jsonObject2.optDouble("cust_special_disc_per", 0),
                                                        jsonObject2.getString("cust_user_name"),
                                                        jsonObject2.getString("cust_user_number"),
                                                        jsonObject2.getString("cust_user_email"),
                                                        jsonObject2.getInt("hidden"),
                                                        jsonObject2.getInt("visit_count"),
                                                        jsonObject2.getInt("total_order_count"),
                                                        jsonObject2.getInt("total_price"),
                                                        jsonObject2.getInt("order_count"),
                                                        jsonObject2.optInt("daily_visit_count"),
                                                        jsonObject2.optInt("daily_order_count"),
                                                        jsonObject2.optInt("daily_total_price"),
                                                        jsonObject2.optInt("weekly_visit_count"),
                                                        jsonObject2.optInt("weekly_order_count"),
                                                        jsonObject2.optInt("weekly_total_price"),
                                                        jsonObject2.optInt("monthly_visit_count"),
                                                        jsonObject2.optInt("monthly_order_count"),
                                                        jsonObject2.optInt("monthly_total_price"),
                                                        jsonObject2.optInt("yearly_visit_count"),
                                                        jsonObject2.optInt("yearly_order_count"),
                                                        jsonObject2.optInt("yearly_total_price"),
                                                        false, "", cust_rating);

                                                // A return of -1 from the update skips every child
                                                // write for this customer, and its old supplier and
                                                // salesman links are left in place.
                                                if (cust_id != -1) {
                                                    JSONArray jsonArray3 = jsonObject2.getJSONArray("supplst");
                                                    // Deleting before re-adding keeps the supplier links
                                                    // equal to the server's list. For example, a
                                                    // customer whose server list drops from 3 suppliers
                                                    // to 1 ends with 1 row, not 4. The id used here
                                                    // comes from the outer result object, not from
                                                    // cust_info.
                                                    db.deleteAssignSupplierCustomer(jsonObject1.getInt("cust_id"));
                                                    for (int i2 = 0; i2 < jsonArray3.length(); i2++) {
                                                        JSONObject jsonObject3 = jsonArray3.getJSONObject(i2);
                                                        // Supplier name and id are required. Missing address
                                                        // parts become empty strings through optString.
                                                        db.addAssignSupplierListCustomer(jsonObject3.getInt("sup_id"),
                                                                jsonObject3.getString("sup_name"),
                                                                jsonObject3.optString("sup_normal_address"),
                                                                jsonObject3.optString("sup_land_address"),
                                                                jsonObject3.optString("sup_state_address"),
                                                                jsonObject3.optString("sup_city_address"),
                                                                jsonObject3.optString("sup_pincode_address"),
                                                                jsonObject1.getInt("cust_id"));
                                                    }
                                                }
                                                if (cust_id != -1) {
                                                    JSONArray jsonArray4 = jsonObject2.getJSONArray("assignsalesmanlst");
                                                    // Same delete-then-add rule as the supplier links,
                                                    // applied to salesman assignments.
                                                    db.deleteAssignSalesmanCustomer(jsonObject1.getInt("cust_id"));
                                                    for (int i3 = 0; i3 < jsonArray4.length(); i3++) {
                                                        JSONObject jsonObject4 = jsonArray4.getJSONObject(i3);
                                                        // Every salesman field except the customer id is
                                                        // required here. One missing key throws and aborts
                                                        // the rest of the batch, including the timestamp
                                                        // save and the reload.
                                                        db.addAssignSalesmanListCustomer(jsonObject4.getInt("user_id"),
                                                                jsonObject4.getString("user_fname"),
                                                                jsonObject4.getString("user_profile_pic"),
                                                                jsonObject4.getInt("route_count"),
                                                                jsonObject4.getInt("customer_count"),
                                                                jsonObject1.getInt("cust_id"));
                                                    }

                                                }

                                                if (cust_id != -1) {
                                                    // Optional array. When it is absent nothing is
                                                    // written; when it holds several entries, each one
                                                    // is passed to updateCustomerLastOrderSupplier in
                                                    // order.
                                                    JSONArray last_ord_arr = jsonObject1.optJSONArray("last_ord_sup_assign_details");
                                                    if (last_ord_arr != null) {
                                                        for (int i4 = 0; i4 < last_ord_arr.length(); i4++) {
                                                            JSONObject last_ord = last_ord_arr.getJSONObject(i4);
                                                            // sup_id falls back to 0 when absent, but sup_name
                                                            // is required.
                                                            db.updateCustomerLastOrderSupplier(jsonObject2.getInt("cust_id"), last_ord.optInt("sup_id"), last_ord.getString("sup_name"));
                                                        }
                                                    }
                                                }
                                            }
                                            else {
                                                // Insert path. Unlike the update call, it also
                                                // stores the result object's closing_percentage,
                                                // number_of_vehicle and stage, as empty strings when
                                                // they are absent.
                                                int cust_id = db.addCustomersByAPI(jsonObject2.getInt("cust_id"),
                                                        jsonObject2.getString("cust_name"),
                                                        getProfileImages(jsonObject2.optJSONArray("cust_pic_lst")),
                                                        jsonObject2.getInt("org_id"),
                                                        jsonObject2.getString("org_name"),
                                                        jsonObject2.optInt("cust_type_id"),
                                                        jsonObject2.getString("cust_type_name"),
                                                        jsonObject2.optInt("route_id"),
                                                        jsonObject2.getString("route_name"),
                                                        jsonObject2.optInt("cust_status"),
                                                        jsonObject2.getString("status_name"),
                                                        jsonObject1.getString("add_dt"),
                                                        jsonObject1.getString("user_fname"),
                                                        jsonObject2.getString("cust_latitude"),
                                                        jsonObject2.getString("cust_longitude"),
                                                        jsonObject2.getString("cust_cont_name"),
                                                        jsonObject2.getString("cust_cont_number"),
                                                        jsonObject2.getString("cust_cont_email"),
                                                        jsonObject2.getString("cust_alt_cont_name"),
                                                        jsonObject2.getString("cust_alt_cont_number"),
                                                        jsonObject2.getString("cust_alt_cont_email"), "", "",
                                                        jsonObject2.getString("cust_normal_address"),
                                                        jsonObject2.getString("cust_land_address"),
                                                        jsonObject2.getString("cust_state_address"),
                                                        jsonObject2.getString("cust_city_address"),
                                                        jsonObject2.getString("cust_pincode_address"),
                                                        jsonObject2.getString("cust_drug_lic_no"),
                                                        jsonObject2.getString("cust_tin_no"),
                                                        jsonObject2.getString("cust_estab_no"),
                                                        jsonObject2.getString("cust_vat_no"),
                                                        jsonObject2.getString("cust_remarks"),
                                                        "1",
                                                        jsonObject2.getString("cust_special_disc_applicable"),
                                                        (float) jsonObject2.optDouble("cust_special_disc_per", 0),
                                                        jsonObject2.getString("cust_user_name"),
                                                        jsonObject2.getString("cust_user_number"),
                                                        jsonObject2.getString("cust_user_email"),
                                                        jsonObject2.getInt("hidden"),
                                                        jsonObject2.getInt("visit_count"),
                                                        jsonObject2.getInt("total_order_count"),
                                                        jsonObject2.getInt("total_price"),
                                                        jsonObject2.getInt("order_count"),
                                                        jsonObject2.optInt("daily_visit_count"),
                                                        jsonObject2.optInt("daily_order_count"),
                                                        jsonObject2.optInt("daily_total_price"),
                                                        jsonObject2.optInt("weekly_visit_count"),
                                                        jsonObject2.optInt("weekly_order_count"),
                                                        jsonObject2.optInt("weekly_total_price"),
                                                        jsonObject2.optInt("monthly_visit_count"),
                                                        jsonObject2.optInt("monthly_order_count"),
                                                        jsonObject2.optInt("monthly_total_price"),
                                                        jsonObject2.optInt("yearly_visit_count"),
                                                        jsonObject2.optInt("yearly_order_count"),
                                                        jsonObject2.optInt("yearly_total_price"),
                                                        false, "",
                                                        jsonObject1.optString("closing_percentage"),
                                                        jsonObject1.optString("number_of_vehicle"),
                                                        jsonObject1.optString("stage"),
                                                        cust_rating);
                                                // No delete is needed first because the customer is
                                                // new locally; links are only added.
                                                if (cust_id != -1) {
                                                    JSONArray jsonArray3 = jsonObject2.getJSONArray("supplst");
                                                    for (int i2 = 0; i2 < jsonArray3.length(); i2++) {
                                                        JSONObject jsonObject3 = jsonArray3.getJSONObject(i2);
                                                        db.addAssignSupplierListCustomer(jsonObject3.getInt("sup_id"),
                                                                jsonObject3.getString("sup_name"),
                                                                jsonObject3.optString("sup_normal_address"),
                                                                jsonObject3.optString("sup_land_address"),
                                                                jsonObject3.optString("sup_state_address"),
                                                                jsonObject3.optString("sup_city_address"),
                                                                jsonObject3.optString("sup_pincode_address"),
                                                                jsonObject1.getInt("cust_id"));
                                                    }
                                                }
                                                // Salesman links for a new customer, with the same
                                                // required fields as in the update path.
                                                if (cust_id != -1) {
                                                    JSONArray jsonArray4 = jsonObject2.getJSONArray("assignsalesmanlst");
                                                    for (int i3 = 0; i3 < jsonArray4.length(); i3++) {
                                                        JSONObject jsonObject4 = jsonArray4.getJSONObject(i3);

                                                        db.addAssignSalesmanListCustomer(jsonObject4.getInt("user_id"),
                                                                jsonObject4.getString("user_fname"),
                                                                jsonObject4.getString("user_profile_pic"),
                                                                jsonObject4.getInt("route_count"),
                                                                jsonObject4.getInt("customer_count"),
                                                                jsonObject1.getInt("cust_id"));

                                                    }

                                                }

                                                // Applies any last-order supplier entries to the
                                                // newly inserted customer, as in the update path.
                                                if (cust_id != -1) {
                                                    JSONArray last_ord_arr = jsonObject1.optJSONArray("last_ord_sup_assign_details");
                                                    if (last_ord_arr != null) {
                                                        for (int i4 = 0; i4 < last_ord_arr.length(); i4++) {
                                                            JSONObject last_ord = last_ord_arr.getJSONObject(i4);
                                                            db.updateCustomerLastOrderSupplier(jsonObject2.getInt("cust_id"), last_ord.optInt("sup_id"), last_ord.getString("sup_name"));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Saved with apply, so the write to disk happens
                                        // asynchronously. The next getData reads the new value
                                        // from the in-memory preferences.
                                        mPRefs.edit().putString("timestamp_customer", mdf_dt_time).apply();
                                    }
                                    // Calling the lifecycle method directly reloads the list,
                                    // count label and screen tracking from the database. It is
                                    // skipped when parsing throws, so the list keeps its previous
                                    // rows.
                                    onResume();
                                } catch (JSONException e) {
                                    // A parse failure is only logged. Rows already written earlier
                                    // in the loop stay in the database.
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        });
        thread.start();

    }
    /**
     * Applies the given colour resource to the refresh indicator. swipeRefreshLayout must already
     * be assigned, as it is in init.
     */
    public void setColorScheme(int colorRes)
    {
        swipeRefreshLayout.setColorScheme(colorRes);
    }
    /**
     * List adapter over CustomerModel rows. Its list is swapped wholesale by addModels and may be
     * reordered in place by mFilterbyName.
     */
    private class customAdapter extends BaseAdapter {
        public Context context;
        List<CustomerModel> models = new ArrayList<>();
        LayoutInflater inflater;



        public customAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            // Overwrites the field initialiser, so the adapter starts with an empty list and
            // getCount returns 0 until addModels is called.
            this.models = new ArrayList<>();

        }

        /**
         * Clears the previously held list and then keeps a reference to the caller's list instead
         * of copying it. Any list handed in earlier is emptied, and later sorting reorders the
         * caller's list. Passing null makes getCount throw.
         */
        void addModels(List<CustomerModel> models) {
            this.models.clear();
            this.models=models;
            // Goes through the fragment's adapter field, which by this point refers to this same
            // adapter instance.
            adapter.notifyDataSetChanged();
        }


        /**
         * Sorts by customer name, ignoring case. isAlpha true gives descending order and false
         * gives ascending. For example, "b", "A", "c" become c, b, A when true and A, b, c when
         * false. An empty list is neither sorted nor redrawn.
         */
        void mFilterbyName(final boolean isAlpha) {
            if (models.size() > 0) {
                Collections.sort(models, new Comparator<CustomerModel>() {
                    @Override
                    public int compare(CustomerModel lhs, CustomerModel rhs) {
                        return isAlpha ?
                                String.CASE_INSENSITIVE_ORDER.compare(rhs.getCust_name(), lhs.getCust_name()) :
                                String.CASE_INSENSITIVE_ORDER.compare(lhs.getCust_name(), rhs.getCust_name());
                    }

                });
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public CustomerModel getItem(int i) {
            return models.get(i);
        }

        /**
         * Uses the position as the id, so ids are not stable across reloads or sorts.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Recycles row views through a ViewHolder stored in the view's tag. The findViewById
         * lookups therefore run only when a new row is inflated.
         */
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            View rowView = convertView;
            ViewHolder holder;
            if (rowView == null) {
                holder = new ViewHolder();
                rowView = inflater.inflate(R.layout.row_more_customer, viewGroup, false);
                holder.iv_icon = (RoundedImageView) rowView.findViewById(R.id.iv_icon);
                holder.txt_status = (TextView) rowView.findViewById(R.id.txt_status);
                holder.txt_title = (TextView) rowView.findViewById(R.id.txt_title);
                holder.cust_address = (TextView) rowView.findViewById(R.id.cust_address);
                holder.tv_count = (TextView) rowView.findViewById(R.id.tv_count);
                holder.ic_order_cust_status = (TextView) rowView.findViewById(R.id.ic_order_cust_status);
                holder.txt_subtitle = (TextView) rowView.findViewById(R.id.txt_subtitle);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) rowView.getTag();
            }
            CustomerModel model = getItem(i);
            holder.txt_status.setText(model.getCust_type_name());
            holder.txt_title.setText(model.getCust_name());
            holder.cust_address.setText(model.getCust_route_name());

            // The status is an int and must be converted to a String. Passing the int to setText
            // would make Android treat it as a string resource id.
            holder.ic_order_cust_status.setText(String.valueOf(model.getCust_status()));
            holder.iv_icon.setOval(true);
            // Pictures are stored as one newline-joined string, as produced by getProfileImages.
            // Only the first URL is shown; for example, "u1\nu2" loads u1.
            if ((model.getCust_pic_lst() != null) && !model.getCust_pic_lst().isEmpty()) {
                List<String> items = Arrays.asList(model.getCust_pic_lst().split("\n"));
                Picasso.with(OrganizationsCustomerFragment.this.getContext()).load(items.get(0)).placeholder(R.drawable.img_fullsize).into(holder.iv_icon);
            } else {
                // Cancels any load still pending for this recycled image view, so an earlier row's
                // picture cannot arrive later and overwrite the default image.
                Picasso.with(OrganizationsCustomerFragment.this.getContext()).cancelRequest(holder.iv_icon);
                holder.iv_icon.setImageResource(R.drawable.img_fullsize);
            }
            // Builds a line such as "Today: 3 Visits", the dots string, "2 Orders", the dots
            // string again, and then the daily total formatted by Utils using the saved
            // preferences.
            holder.txt_subtitle.setText("Today: "+ model.getDaily_visit_count()+" Visits "+ getString(R.string.dots) +" " + model.getDaily_order_count() +" Orders "+ getString(R.string.dots) +" "
                    + Utils.getFormattedCurrencyString(mPRefs, model.getDaily_total_price())
            );
            return rowView;
        }
    }

    /**
     * Joins the picture URLs with newlines to match the split in getView. For example, ["a","b"]
     * gives "a\nb", and a null or empty array gives an empty string. A non-string entry that
     * cannot be read as one throws JSONException, which aborts the whole sync batch.
     */
    public  String getProfileImages(JSONArray images) throws JSONException {

        List<String> arrayList = new ArrayList<String>();
        if (images != null) {

            for (int i = 0; i < images.length(); i++) {
                arrayList.add(images.getString(i));
            }
        }
        String profile_image = TextUtils.join("\n", arrayList);
        return profile_image;
    }


    /**
     * Holds the views looked up for one row, so a recycled row does not have to call findViewById
     * again.
     */
    private class ViewHolder {
        RoundedImageView iv_icon;
        TextView txt_title, txt_subtitle, apkName;
        TextView txt_status, tv_count,ic_order_cust_status, cust_address;
        CheckBox ck1;
    }


}
