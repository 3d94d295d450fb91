/*
 * Shows the organizations kept in the local database as a list, highest id first, and each row
 * counts the customers, suppliers, routes and sales reps the database links to that organization.
 * Typing in the search box runs a new database query with the text and swaps the adapter's rows.
 * Tapping a row saves that organization's id and name to shared preferences and opens the sub
 * screen. A pull starts five syncs at once: each fetches one server list on its own worker thread
 * and handles the reply on the UI thread, where four of them parse it, insert or update local rows
 * and can redraw through setData, while the supplier sync hands the reply to a helper. Shared
 * preferences hold what all these paths read or write: the user and company ids, the auth token,
 * display labels and one sync timestamp per list.
 */
package com.fenratec.salestrendz;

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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.AddData;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.OrganizationModel;
import com.fenratec.salestrendz.model.UserModel;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 *  Lists the organizations stored in the local database.
 *  Swipe to refresh pulls organizations, salesmen, routes, suppliers and customers from the server.
 * */

public class OrganizationsAcitivty extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {
    /**
     * Shows the row count followed by the organization label; setData rewrites it after every
     * rebuild, so it follows the database and not the search results.
     */
    private TextView txt_nooforganization;
    private ListView listView;
    /**
     * Replaced by a new instance on every setData call, and null until the first onResume runs
     * setData; the search listener guards against that null.
     */
    private customAdapter adapter;
    private DatabaseHandler db;
    /**
     * Default shared preferences; this screen reads the session ids, token, labels and sync
     * timestamps from them and writes the selected organization and the sync timestamps back.
     */
    private SharedPreferences mPRefs;
    /**
     * Logged-in user id, read once in init and sent as logged_in_userid by every sync request; it
     * stays empty if USER_ID is not stored.
     */
    private String user_id = "";
    /**
     * Company id, read once in init and sent as comp_id by every sync request; inside the salesman
     * loop a local int of the same name hides it.
     */
    private String comp_id = "";
    private SearchView searchView;
    /**
     * Pull-to-refresh container; this activity is its refresh listener, and the sync reply
     * handlers turn its spinner off under their own conditions.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Sets the layout and gets the database handler before init, because init looks up views in
     * that layout and the listeners it registers, along with setData, query the handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_organizations_acitivty);
        db = DatabaseHandler.getInstance(getApplicationContext());
        init();
    }

    /**
     * Binds views, reads the session values from preferences and registers the listeners. It has
     * to run after setContentView, because every findViewById here resolves against that layout,
     * and before onResume, because setData uses listView, searchView and txt_nooforganization,
     * which are assigned only here.
     */
    void init() {
        TextView iv_icon = findViewById(R.id.iv_icon);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        mPRefs.getInt("USER_TYPE_ID", 1);
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        listView = findViewById(R.id.listview);
        ImageButton btn_back = findViewById(R.id.btn_back);
        txt_nooforganization = findViewById(R.id.txt_nooforganization);
        TextView txt_title_text = findViewById(R.id.txt_title);
        TextView txt_subtitle_below_tile = findViewById(R.id.txt_subtitle);
        TextView txt_sub_title = findViewById(R.id.txt_sub_title);
        // The subtitle reads "Active in " followed by the stored first name, or just "Active in "
        // when USER_FNAME is missing.
        txt_sub_title.setText("Active" + " in " + mPRefs.getString("USER_FNAME", ""));
        TextView txt_add = findViewById(R.id.txt_add);
        searchView = findViewById(R.id.searchView);
        searchView.setQueryHint(this.getResources().getString(R.string.txt_lbl_search_for_updates));
        // The heading below the title is whatever is stored under lbl_Organisation, with
        // "Organisation" when nothing is stored; the row count in setData uses the same key and
        // default.
        txt_subtitle_below_tile.setText(mPRefs.getString("lbl_Organisation", "Organisation"));
        // The title falls back to "SUPERADMIN" when no first name is stored, while the subtitle
        // above falls back to an empty name.
        txt_title_text.setText(mPRefs.getString("USER_FNAME", "SUPERADMIN"));

        // INVISIBLE rather than GONE hides the icon but keeps its space, so the header layout
        // around it does not shift.
        iv_icon.setVisibility(View.INVISIBLE);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // Passes a color resource id, not a color value; the spinner uses that one color.
        setColorScheme(R.color.theme_color);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Row taps open the sub screen for the tapped organization.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Position i indexes the adapter's current list, which after a search is the
                // filtered result, so the model comes from the adapter rather than from a fresh
                // query.
                OrganizationModel model = adapter.getItem(i);
                Intent intent = new Intent(getApplicationContext(), OrganizationsSubAcitivty.class);
                // The selection reaches the next screen only through these two preference keys,
                // since the intent carries no extras; apply updates the in-memory preferences at
                // once and writes to disk later, so reads made after this point see the new
                // values.
                mPRefs.edit().putInt("ORGANISATION_ID", model.getOrg_id())
                        .putString("ORGANISATION_NAME",model.getOrg_name()).apply();

                startActivity(intent);

            }
        });

        // This activity's onClick dispatches on view id for the back button, the add label and the
        // search view.
        btn_back.setOnClickListener(this);
        txt_add.setOnClickListener(this);
        searchView.setOnClickListener(this);

        // Filtering is driven by text changes; submit does nothing extra.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to SearchView's default handling, since the
                // list is already filtered on every change.
                return false;
            }

            // Runs on every edit of the query, including when setData clears a non-empty query.
            @Override
            public boolean onQueryTextChange(String newText) {
                List<OrganizationModel> filterModelList = new ArrayList<>();
                // Each edit runs a new database query with the full current text; setData passes
                // an empty string to the same method for its unfiltered load.
                List<OrganizationModel> models = db.getAllOrganizations(newText);

                // Sorts by org_id in descending order, the same order setData uses, so filtering
                // keeps the rows in their relative order.
                Collections.sort(models, new Comparator<OrganizationModel>() {
                    @Override
                    public int compare(final OrganizationModel object1, final OrganizationModel object2) {
                        // Positive when object2 has the larger id, which places larger ids first;
                        // ids 3, 7 and 5 come out as 7, 5, 3.
                        return object2.getOrg_id() - object1.getOrg_id();
                    }
                });

                // adapter is assigned only in setData, which first runs from onResume after this
                // listener is registered; an edit before then would dereference null, and the
                // catch prints the trace and leaves the list as it is.
                try {
                    adapter.addModels(models);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                // false leaves SearchView's default suggestion handling in place.
                return false;
            }
        });
        // Set up the user interface
        Utils.setupUI(findViewById(R.id.activity_main),this);
    }

    /**
     * Calls setData every time this screen comes back to the front, so rows written while it was
     * hidden appear without a pull-to-refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setData();
    }

    /**
     * Rebuilds the whole list from the database: loads the organizations, sorts them by id
     * descending, builds a new adapter, attaches it and updates the count. Besides onResume, the
     * sync reply handlers call it after writing, and those run inside runOnUiThread, so it always
     * runs on the UI thread.
     */
    void setData() {
        final int org_id = mPRefs.getInt("ORGANISATION_ID", -1);
        List<OrganizationModel> models = new ArrayList<>();
        // The empty filter string is the same call the search listener makes when the query box is
        // empty.
        models = db.getAllOrganizations("");
        // Same descending org_id order as the search listener, for example ids 3, 7 and 5 give 7,
        // 5, 3.
        Collections.sort(models, new Comparator<OrganizationModel>() {
            @Override
            public int compare(final OrganizationModel object1, final OrganizationModel object2) {
                return object2.getOrg_id() - object1.getOrg_id();
            }
        });
        // A new adapter each time means its label fields are read again from preferences; it
        // inflates rows with the application context.
        adapter = new customAdapter(getApplicationContext());

        // addModels notifies through the adapter field, which is why the field is assigned on the
        // line above before this call.
        adapter.addModels(models);
        // Attaching a new adapter resets the list to its first row.
        listView.setAdapter(adapter);
        // ll_empty is shown in place of the list whenever the adapter reports no rows.
        listView.setEmptyView(findViewById(R.id.ll_empty));
        // Clears any leftover query without submitting it; if the box held text, this fires
        // onQueryTextChange with an empty string, which reloads the same unfiltered list into the
        // new adapter.
        searchView.setQuery("", false);
        // For example, four stored organizations and no custom label give "4 Organisation".
        txt_nooforganization.setText(adapter.getCount() + " " + mPRefs.getString("lbl_Organisation", "Organisation"));
    }


    /**
     * Dispatches on view id for the three views registered in init; other ids fall through and do
     * nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_add:
                Intent intent = new Intent(getApplicationContext(), CreateOrganizationsActivity.class);
                startActivity(intent);
                // finish removes this screen from the back stack, so backing out of the create
                // screen does not return to this instance; coming back later creates a new one,
                // and onResume rebuilds the list.
                this.finish();
                break;


            case R.id.btn_back:
                // Takes the same path as the system back button.
                onBackPressed();
                break;

            case R.id.searchView:
                // Expands the search box and focuses its text field when the collapsed view itself
                // is tapped.
                searchView.setIconified(false);

                break;

        }
    }

    /**
     * Holds one row's text views and is stored as the row's tag, so a recycled row skips the
     * findViewById lookups.
     */
    private class ViewHolder {
        TextView txt_title, txt_customer, txt_supplier, txt_route, txt_salesman, tv_count, txt_date;
    }

    /**
     * Starts all five syncs only when Utils.isOnline returns true; otherwise it stops the spinner
     * and shows the no-internet dialog.
     */
    @Override
    public void onRefresh() {
          if(Utils.isOnline(OrganizationsAcitivty.this)){
              // Each call starts its own thread and returns at once, so the five requests run in
              // parallel and their replies are handled on the UI thread in whatever order they
              // arrive; each handler that calls setData rebuilds the list from whatever the
              // database holds at that moment.
              getData();
              getSalesmanData();
              getRouteData();
              getSupplierData();
              getCustomerData();
          } else{
              // The pull gesture has already turned the spinner on before calling this listener,
              // so it has to be cleared here or it would keep spinning.
              swipeRefreshLayout.setRefreshing(false);
              Utils.noInternetDialog(OrganizationsAcitivty.this);
          }
    }

    /**
     * List adapter over OrganizationModel rows; besides the model's own name and date, it reads
     * four counts per row straight from the database while binding.
     */
    class customAdapter extends BaseAdapter {

        /**
         * Kept from the constructor but not used by the binding code below, which works only
         * through the inflater and the outer db.
         */
        public Context context;
        LayoutInflater inflater;

        /**
         * After addModels this field is the caller's list object itself, not a copy.
         */
        List<OrganizationModel> models = new ArrayList<>();
        /**
         * Labels are read once, when the adapter is built; because setData builds a new adapter
         * each time, a label changed in preferences reaches the rows on the next rebuild.
         */
        private String LABEL_Customer, LABEL_Supplier, LABEL_Route, LABEL_Salesman;
        public customAdapter(Context context) {

            inflater = LayoutInflater.from(context);
            this.context = context;
            models = new ArrayList<>();
            LABEL_Customer = mPRefs.getString("lbl_Customer", "Customer");
            LABEL_Supplier = mPRefs.getString("lbl_Supplier", "Supplier");
            LABEL_Route = mPRefs.getString("lbl_Route", "Route");
            // The sales rep label falls back to "Sales Rep." when lbl_Salesman is not stored; the
            // other three fall back to their own names.
            LABEL_Salesman = mPRefs.getString("lbl_Salesman", "Sales Rep.");
        }

        /**
         * Replaces the rows and redraws. It empties the current list, then keeps a reference to
         * models_, so the next call's clear empties the list object this call stored. It notifies
         * through the outer adapter field, which has to point at this instance already, as setData
         * arranges by assigning it first.
         */
        void addModels(List<OrganizationModel> models_) {
            models.clear();
            models = models_;
            adapter.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Reads the size of whichever list addModels stored most recently.
            return models.size();
        }

        @Override
        public OrganizationModel getItem(int i) {
            // Positions index the stored list directly; a position past its end throws
            // IndexOutOfBoundsException.
            return models.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is just the position, so ids are not stable across reloads.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // Standard view-holder reuse: inflate and look up views once per row view, then only
            // rebind.
            ViewHolder holder;
            // A null view means no recycled row is available, so one is inflated and its holder is
            // stored as the tag; a recycled row brings its holder back through getTag.
            if (view == null) {
                holder = new ViewHolder();
                // Passing the parent with attachToRoot false gives the row the list's layout
                // params without adding it to the parent here; the ListView adds it itself.
                view = inflater.inflate(R.layout.row_moreoraganization, viewGroup, false);
                holder.txt_title = view.findViewById(R.id.txt_title);
                holder.txt_customer = view.findViewById(R.id.txt_customer);
                holder.txt_supplier = view.findViewById(R.id.txt_supplier);
                holder.txt_route = view.findViewById(R.id.txt_route);
                holder.txt_salesman = view.findViewById(R.id.txt_salesman);
                holder.tv_count = view.findViewById(R.id.tv_count);
                holder.txt_date = view.findViewById(R.id.txt_add_date);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            OrganizationModel model = getItem(i);
            holder.txt_title.setText(model.getOrg_name());
            // The count badge is hidden on every row, including recycled rows that may have had it
            // visible.
            holder.tv_count.setVisibility(View.GONE);
            // MessageFormat puts add_dt in place of {0}, giving "Assigned on " followed by the
            // stored date text.
            holder.txt_date.setText(MessageFormat.format("Assigned on {0}", model.getAdd_dt()));
            // Four database counts run for every row bound, including each time a recycled row is
            // rebound while scrolling; all four take the row's org id.
            int cCount = db.getNoOfCusromers(model.getOrg_id());
            int sCount = db.getNoOfSupplier(model.getOrg_id());
            int rCount = db.getNoOfRoute(model.getOrg_id());
            int sMCount = db.getNoOfSalesman(model.getOrg_id());
            // Each line is the count, a space and the label, for example 12 customers with the
            // default label give "12 Customer".
            holder.txt_customer.setText(cCount + " " + LABEL_Customer);
            holder.txt_supplier.setText(sCount + " " + LABEL_Supplier);
            holder.txt_route.setText(rCount + " " + LABEL_Route);
            holder.txt_salesman.setText(sMCount + " " + LABEL_Salesman);

            return view;
        }
    }

    /**
     * Takes color resource ids, not color values; init passes R.color.theme_color.
     */
    public void setColorScheme(int colors) {
        swipeRefreshLayout.setColorScheme(colors);
    }

    /**
     * Syncs organizations: fetches those changed since the stored organization timestamp, then on
     * the UI thread updates known ids, inserts new ones with their customer and supplier type
     * links, saves the server's new timestamp and rebuilds the list.
     */
    void getData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Read on the worker thread; when no timestamp is stored, the request sends an
                // empty mdf_dt_time.
                final String timestamp = mPRefs.getString("timestamp_organiation", "");
                Log.d("timer","start api 1");
                // A blocking network call, which is why it runs on this thread; the reply is kept
                // as a final string so the UI-thread runnable can read it.
                final String strRes = WebAccess.executeGetRequest( "organisation/lists?comp_id=" + comp_id + "&logged_in_userid=" + user_id + "&mdf_dt_time=" + timestamp, mPRefs.getString("TOKEN", ""));

                // Parsing and every database write happen on the UI thread, which also keeps
                // setData and the spinner calls there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null reply skips everything, leaving the spinner and the list
                        // untouched.
                        if (strRes != null) {
                            try {
                                JSONObject jObj = new JSONObject(strRes);
                                boolean success = jObj.getBoolean("success");
                                // Read before success is checked, so a reply without mdf_dt_time
                                // throws JSONException and nothing in it is written.
                                String mdf_dt_time= jObj.getString("mdf_dt_time");
                                // With success false, nothing is written and the spinner is not
                                // touched, but setData below still runs.
                                if (success) {
                                    JSONObject jObj1 = jObj.getJSONObject("response");
                                    JSONArray jResponseArr = jObj1.getJSONArray("result");

                                    Log.d("Organisation timer","Response:" + jResponseArr.toString());

                                    // Rows before a failing item stay written, since each item is
                                    // stored as it is parsed.
                                    for (int i = 0; i < jResponseArr.length(); i++) {
                                        JSONObject jsonObject = jResponseArr.getJSONObject(i);
                                        System.out.println("Organisation timerResponse:"+jResponseArr.getJSONObject(i).toString());
                                        // Known ids have their fields updated and their type links
                                        // left as they are; unknown ids are inserted and then get
                                        // their type links.
                                        if (db.CheckIdAvailableinOrgnisation(jsonObject.getInt("org_id"))) {

                                            db.updateOrganization(jsonObject.getString("org_id"), jsonObject.getString("org_name"),
                                                    jsonObject.getString("user_fname"),
                                                    jsonObject.getString("org_status"),
                                                    jsonObject.getString("status_name"),
                                                    jsonObject.getString("add_dt"));
                                        } else {
                                            long ans = db.addOrganization(jsonObject.getString("org_id"), jsonObject.getString("org_name"),
                                                    jsonObject.getString("user_fname"),
                                                    jsonObject.getString("org_status"),
                                                    jsonObject.getString("status_name"),
                                                    jsonObject.getString("add_dt"));
                                            // When addOrganization returns -1, the customer and
                                            // supplier type links for that organization are not
                                            // added.
                                            if (ans != -1) {

                                                // getJSONArray throws when cust_type_lists is
                                                // missing, which ends the whole batch through the
                                                // catch below, so the timestamp is not saved and
                                                // setData is not called.
                                                JSONArray jCustTypeArr = jsonObject.getJSONArray("cust_type_lists");

                                                for (int j = 0; j < jCustTypeArr.length(); j++) {

                                                    JSONObject jcustomer = jCustTypeArr.getJSONObject(j);
                                                    // Adds one link row per entry, pairing the
                                                    // organization id with the entry's id; only the id
                                                    // field of each entry is read.
                                                    db.addOrganization_customertype(
                                                            jsonObject.getString("org_id"),
                                                            jcustomer.getString("id"));

                                                }

                                                // sup_type_lists is required the same way as
                                                // cust_type_lists; a missing array ends the batch
                                                // after the customer type links are already written.
                                                JSONArray jSupTypeArr = jsonObject.getJSONArray("sup_type_lists");

                                                for (int j = 0; j < jSupTypeArr.length(); j++) {

                                                    JSONObject jsuppleir = jSupTypeArr.getJSONObject(j);
                                                    db.addOrganization_suppliertype(
                                                            jsonObject.getString("org_id"),
                                                            jsuppleir.getString("id"));

                                                }

                                            }
                                        }
                                    }
                                    // Saved only after the whole batch is processed, so an
                                    // exception part-way leaves the old timestamp and the next
                                    // pull asks again from that point; the same write sets
                                    // organization_api_api to true.
                                    mPRefs.edit().putBoolean("organization_api_api",true)
                                            .putString("timestamp_organiation",mdf_dt_time).apply();
                                    // The spinner is cleared here only on a successful reply.
                                    swipeRefreshLayout.setRefreshing(false);

                                }
                                // Runs for any reply that parsed, successful or not, and rebuilds
                                // the list from the database.
                                setData();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Syncs customers changed since the stored customer timestamp. For each result it takes the
     * first cust_info entry, updates or inserts the customer, then refills its supplier and sales
     * rep assignment lists and applies any last-order supplier entries.
     */
    void getCustomerData() {
        // Set before the thread starts; this sync clears it again only after a successful reply.
        swipeRefreshLayout.setRefreshing(true);

        new Thread(new Runnable() {
            @Override
            public void run() {
                final String timestamp = mPRefs.getString("timestamp_customer", "");
                // The token comes from TOKEN in preferences and is an empty string if none is
                // stored.
                final String strRes = WebAccess.executeGetRequest("customer/lists?logged_in_userid=" + user_id + "&comp_id=" + comp_id + "&mdf_dt_time=" + timestamp, mPRefs.getString("TOKEN", ""));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (strRes != null) {

                            try {
                                JSONObject jObj = new JSONObject(strRes);
                                boolean success = jObj.getBoolean("success");
                                if (success) {
                                    JSONObject jObj1 = jObj.getJSONObject("response");
                                    JSONArray jResponseArr = jObj1.getJSONArray("result");
                                    // Unlike the organization sync, the new timestamp is read only
                                    // after success is confirmed, so a failed reply does not need
                                    // this key.
                                    String mdf_dt_time= jObj.getString("mdf_dt_time");
                                    Log.e("timer",jResponseArr.toString());


                                    for (int i = 0; i < jResponseArr.length(); i++) {

                                        JSONObject jsonObject = jResponseArr.getJSONObject(i);
                                        // Reset to 0 for each item, then read from the response
                                        // object jObj1 rather than from the item, so when the key
                                        // is present every customer in the batch gets the same
                                        // value.
                                        double customer_rating = 0;
                                        if (jObj1.has("customer_rating")) {
                                            customer_rating = jObj1.optDouble("customer_rating");
                                        }

                                        // Only the first cust_info entry is used; an empty array
                                        // makes getJSONObject(0) throw, which ends the batch,
                                        // skips the timestamp save and skips setData.
                                        JSONArray jArr = jsonObject.getJSONArray("cust_info");
                                        JSONObject jCust = jArr.getJSONObject(0);

                                        // Known customer ids take the update path, with the old
                                        // assignment lists deleted before refilling; unknown ids
                                        // take the insert path, with the lists added directly.
                                        if (db.CheckIdAvailableinCustomer(jCust.getInt("cust_id"))) {

                                            // Arguments are positional in updateCustomersByAPI's
                                            // parameter order, with fixed values in some slots and
                                            // the rating last. The optInt fields default to 0 and
                                            // cust_special_disc_per to 0 when absent; every
                                            // getString and getInt field has to be present or the
                                            // batch stops.
                                            long ans = db.updateCustomersByAPI(
                                                    jCust.getInt("cust_id"),
                                                    jCust.getString("cust_name"),
                                                    getProfileImages(jCust.optJSONArray("cust_pic_lst")),
                                                    jCust.getInt("org_id"),
                                                    jCust.getString("org_name"),
                                                    jCust.optInt("cust_type_id"),
                                                    jCust.getString("cust_type_name"),
                                                    jCust.optInt("route_id"),
                                                    jCust.getString("route_name"),
                                                    jCust.optInt("cust_status"),
                                                    jCust.getString("status_name"),
                                                    jsonObject.getString("add_dt"),
                                                    jsonObject.getString("user_fname"),
                                                    jCust.getString("cust_latitude"),
                                                    jCust.getString("cust_longitude"),
                                                    jCust.getString("cust_cont_name"),
                                                    jCust.getString("cust_cont_number"),
                                                    jCust.getString("cust_cont_email"),
                                                    jCust.getString("cust_alt_cont_name"),
                                                    jCust.getString("cust_alt_cont_number"),
                                                    jCust.getString("cust_alt_cont_email"),
                                                    "", "",
                                                    jCust.getString("cust_normal_address"),
                                                    jCust.getString("cust_land_address"),
                                                    jCust.getString("cust_state_address"),
                                                    jCust.getString("cust_city_address"),
                                                    jCust.getString("cust_pincode_address"),
                                                    jCust.getString("cust_drug_lic_no"),
                                                    jCust.getString("cust_tin_no"),
                                                    jCust.getString("cust_estab_no"),
                                                    jCust.getString("cust_vat_no"),
                                                    jCust.getString("cust_remarks"),
                                                    "1",
                                                    jCust.getString("cust_special_disc_applicable"),
                                                    (float) jCust.optDouble("cust_special_disc_per", 0),
                                                    jCust.getString("cust_user_name"),
                                                    jCust.getString("cust_user_number"),
                                                    jCust.getString("cust_user_email"),
                                                    jCust.getInt("hidden"),
                                                    jCust.getInt("visit_count"),
                                                    jCust.getInt("total_order_count"),
                                                    jCust.getInt("total_price"),
                                                    jCust.getInt("order_count"),
                                                    jCust.optInt("daily_visit_count"),
                                                    jCust.optInt("daily_order_count"),
                                                    jCust.optInt("daily_total_price"),
                                                    jCust.optInt("weekly_visit_count"),
                                                    jCust.optInt("weekly_order_count"),
                                                    jCust.optInt("weekly_total_price"),
                                                    jCust.optInt("monthly_visit_count"),
                                                    jCust.optInt("monthly_order_count"),
                                                    jCust.optInt("monthly_total_price"),
                                                    jCust.optInt("yearly_visit_count"),
                                                    jCust.optInt("yearly_order_count"),
                                                    jCust.optInt("yearly_total_price"),
                                                    false, "", customer_rating);
                                            // The assignment lists are rebuilt only when the
                                            // update returned something other than -1.
                                            if (ans != -1) {

                                                // get Supplier details
                                                JSONArray jSupplierArr = jCust.getJSONArray("supplst");
                                                // Deletes the customer's current supplier
                                                // assignments before adding the reply's, so the
                                                // stored list matches the reply rather than growing
                                                // on every sync; this and the adds below read
                                                // cust_id from the outer item, so the reply has to
                                                // carry it there as well as in cust_info.
                                                db.deleteAssignSupplierCustomer(jsonObject.getInt("cust_id"));
                                                for (int sc = 0; sc < jSupplierArr.length(); sc++) {

                                                    JSONObject jsonSupllier = jSupplierArr.getJSONObject(sc);

                                                    // The address fields use optString and become empty
                                                    // strings when absent; sup_id and sup_name are
                                                    // required.
                                                    db.addAssignSupplierListCustomer(jsonSupllier.getInt("sup_id"),
                                                            jsonSupllier.getString("sup_name"),
                                                            jsonSupllier.optString("sup_normal_address"),
                                                            jsonSupllier.optString("sup_land_address"),
                                                            jsonSupllier.optString("sup_state_address"),
                                                            jsonSupllier.optString("sup_city_address"),
                                                            jsonSupllier.optString("sup_pincode_address"),
                                                            jsonObject.getInt("cust_id"));
                                                }

                                            }


                                            // get Salesman List details
                                            if (ans != -1) {
                                                // assignsalesmanlst is required; a missing array
                                                // throws and ends the batch after the supplier list
                                                // above is already written.
                                                JSONArray jSManArr = jCust.getJSONArray("assignsalesmanlst");
                                                // Same delete-then-add pattern as the supplier list,
                                                // keyed by the outer item's cust_id.
                                                db.deleteAssignSalesmanCustomer(jsonObject.getInt("cust_id"));
                                                for (int m = 0; m < jSManArr.length(); m++) {

                                                    JSONObject jsonsM = jSManArr.getJSONObject(m);

                                                    // All five fields are required per entry;
                                                    // user_profile_pic is stored as given.
                                                    db.addAssignSalesmanListCustomer(jsonsM.getInt("user_id"),
                                                            jsonsM.getString("user_fname"),
                                                            jsonsM.getString("user_profile_pic"),
                                                            jsonsM.getInt("route_count"),
                                                            jsonsM.getInt("customer_count"),
                                                            jsonObject.getInt("cust_id"));
                                                }

                                            }


                                            if (ans != -1) {
                                                // Optional: optJSONArray gives null when the key is
                                                // missing, and then no last-order supplier is
                                                // written.
                                                JSONArray jLastOrderSupplier = jsonObject.optJSONArray("last_ord_sup_assign_details");
                                                if (jLastOrderSupplier != null) {
                                                    for (int osI = 0; osI < jLastOrderSupplier.length(); osI++) {
                                                        JSONObject jOrderSupplier = jLastOrderSupplier.getJSONObject(osI);
                                                        // Every entry is applied in array order to this one
                                                        // customer; on this path a missing sup_name becomes
                                                        // an empty string.
                                                        db.updateCustomerLastOrderSupplier(jCust.getInt("cust_id"), jOrderSupplier.optInt("sup_id"), jOrderSupplier.optString("sup_name"));
                                                    }
                                                }
                                            }

                                        } else {
                                            // Insert path: the same arguments as the update call,
                                            // plus closing_percentage, number_of_vehicle and stage
                                            // from the outer item, read with optString so they
                                            // default to empty strings.
                                            long ans = db.addCustomersByAPI(
                                                    jCust.getInt("cust_id"),
                                                    jCust.getString("cust_name"),
                                                    getProfileImages(jCust.optJSONArray("cust_pic_lst")),
                                                    jCust.getInt("org_id"),
                                                    jCust.getString("org_name"),
                                                    jCust.optInt("cust_type_id"),
                                                    jCust.getString("cust_type_name"),
                                                    jCust.optInt("route_id"),
                                                    jCust.getString("route_name"),
                                                    jCust.optInt("cust_status"),
                                                    jCust.getString("status_name"),
                                                    jsonObject.getString("add_dt"),
                                                    jsonObject.getString("user_fname"),
                                                    jCust.getString("cust_latitude"),
                                                    jCust.getString("cust_longitude"),
                                                    jCust.getString("cust_cont_name"),
                                                    jCust.getString("cust_cont_number"),
                                                    jCust.getString("cust_cont_email"),
                                                    jCust.getString("cust_alt_cont_name"),
                                                    jCust.getString("cust_alt_cont_number"),
                                                    jCust.getString("cust_alt_cont_email"),
                                                    "", "",
                                                    jCust.getString("cust_normal_address"),
                                                    jCust.getString("cust_land_address"),
                                                    jCust.getString("cust_state_address"),
                                                    jCust.getString("cust_city_address"),
                                                    jCust.getString("cust_pincode_address"),
                                                    jCust.getString("cust_drug_lic_no"),
                                                    jCust.getString("cust_tin_no"),
                                                    jCust.getString("cust_estab_no"),
                                                    jCust.getString("cust_vat_no"),
                                                    jCust.getString("cust_remarks"),
                                                    "1",
                                                    jCust.getString("cust_special_disc_applicable"),
                                                    (float) jCust.optDouble("cust_special_disc_per", 0),
                                                    jCust.getString("cust_user_name"),
                                                    jCust.getString("cust_user_number"),
                                                    jCust.getString("cust_user_email"),
                                                    jCust.getInt("hidden"),
                                                    jCust.getInt("visit_count"),
                                                    jCust.getInt("total_order_count"),
                                                    jCust.getInt("total_price"),
                                                    jCust.getInt("order_count"),
                                                    jCust.optInt("daily_visit_count"),
                                                    jCust.optInt("daily_order_count"),
                                                    jCust.optInt("daily_total_price"),
                                                    jCust.optInt("weekly_visit_count"),
                                                    jCust.optInt("weekly_order_count"),
                                                    jCust.optInt("weekly_total_price"),
                                                    jCust.optInt("monthly_visit_count"),
                                                    jCust.optInt("monthly_order_count"),
                                                    jCust.optInt("monthly_total_price"),
                                                    jCust.optInt("yearly_visit_count"),
                                                    jCust.optInt("yearly_order_count"),
                                                    jCust.optInt("yearly_total_price"),
                                                    false, "",
                                                    jsonObject.optString("closing_percentage"),
                                                    jsonObject.optString("number_of_vehicle"),
                                                    jsonObject.optString("stage"), customer_rating);
                                            // A new customer has no stored assignments yet, so the
                                            // lists are added without a delete first.
                                            if (ans != -1) {

                                                // get Supplier details
                                                JSONArray jSupplierArr = jCust.getJSONArray("supplst");
                                                for (int sc = 0; sc < jSupplierArr.length(); sc++) {

                                                    JSONObject jsonSupllier = jSupplierArr.getJSONObject(sc);

                                                    db.addAssignSupplierListCustomer(jsonSupllier.getInt("sup_id"),
                                                            jsonSupllier.getString("sup_name"),
                                                            jsonSupllier.optString("sup_normal_address"),
                                                            jsonSupllier.optString("sup_land_address"),
                                                            jsonSupllier.optString("sup_state_address"),
                                                            jsonSupllier.optString("sup_city_address"),
                                                            jsonSupllier.optString("sup_pincode_address"),
                                                            jsonObject.getInt("cust_id"));
                                                }

                                            }


                                            // get Salesman List details
                                            if (ans != -1) {
                                                // Same sales rep entries as the update path, added
                                                // without a delete first.
                                                JSONArray jSManArr = jCust.getJSONArray("assignsalesmanlst");
                                                for (int m = 0; m < jSManArr.length(); m++) {

                                                    JSONObject jsonsM = jSManArr.getJSONObject(m);

                                                    db.addAssignSalesmanListCustomer(jsonsM.getInt("user_id"),
                                                            jsonsM.getString("user_fname"),
                                                            jsonsM.getString("user_profile_pic"),
                                                            jsonsM.getInt("route_count"),
                                                            jsonsM.getInt("customer_count"),
                                                            jsonObject.getInt("cust_id"));
                                                }

                                            }

                                            if (ans != -1) {
                                                JSONArray jLastOrderSupplier = jsonObject.optJSONArray("last_ord_sup_assign_details");
                                                if (jLastOrderSupplier != null) {
                                                    for (int osI = 0; osI < jLastOrderSupplier.length(); osI++) {
                                                        JSONObject jOrderSupplier = jLastOrderSupplier.getJSONObject(osI);
                                                        // Here sup_name is read with getString and must be
                                                        // present, while the update path reads it with
                                                        // optString.
                                                        db.updateCustomerLastOrderSupplier(jCust.getInt("cust_id"), jOrderSupplier.optInt("sup_id"), jOrderSupplier.getString("sup_name"));
                                                    }
                                                }
                                            }
                                        }

                                    }
                                    // Saved after the full batch; an exception part-way leaves the
                                    // older timestamp, so the next pull asks for those customers
                                    // again.
                                    mPRefs.edit().putString("timestamp_customer",mdf_dt_time).apply();

                                    // The spinner is cleared only on a successful reply.
                                    swipeRefreshLayout.setRefreshing(false);

                                }
                                // Runs for any reply that parsed, successful or not.
                                setData();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }
                });
            }
        }).start();

    }

    /**
     * Syncs routes changed since the stored route timestamp. Each result item carries a route_info
     * array; each route in it is updated or inserted, and its assigned sales reps and customers
     * are stored against the route and organization ids.
     */
    void getRouteData() {
        swipeRefreshLayout.setRefreshing(true);

        new Thread(new Runnable() {
            @Override
            public void run() {
                final String timestamp = mPRefs.getString("timestamp_route", "");
                // Same query shape as the organization request, with the stored route timestamp as
                // mdf_dt_time.
                final String strRes = WebAccess.executeGetRequest("route/lists?comp_id=" + comp_id + "&logged_in_userid=" + user_id + "&mdf_dt_time=" + "" + timestamp, mPRefs.getString("TOKEN", ""));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (strRes != null) {
                            try {
                                JSONObject jObj = new JSONObject(strRes);
                                boolean success = jObj.getBoolean("success");

                                if (success) {
                                    JSONObject jObj1 = jObj.getJSONObject("response");
                                    JSONArray jResponseArr = jObj1.getJSONArray("result");

                                    // Items and their route_info arrays are walked in order, and
                                    // rows are written as they are parsed, so an exception keeps
                                    // what came before it.
                                    for (int i = 0; i < jResponseArr.length(); i++) {
                                        JSONObject jsonObject = jResponseArr.getJSONObject(i);

                                        // route_info is required on every item; a missing array
                                        // ends the batch.
                                        JSONArray jRouteArr = jsonObject.getJSONArray("route_info");
                                        for (int rt = 0; rt < jRouteArr.length(); rt++) {

                                            JSONObject jRoute = jRouteArr.getJSONObject(rt);

                                            // Known route ids are updated and have their sales rep
                                            // and customer lists cleared and refilled; unknown ids
                                            // are inserted and get the lists added directly.
                                            if (db.CheckIdAvailableRoute(jRoute.getInt("route_id"))) {

                                                // route_status and the count and total fields use
                                                // opt getters and default to an empty string and 0;
                                                // the other fields are required.
                                                long ansRoute = db.updateRouteByAPI(jRoute.getString("route_id"), jRoute.getString("route_name"), jRoute.getString("org_id"),
                                                        jRoute.getString("org_name"), jRoute.optString("route_status"),
                                                        jRoute.getString("status_name"), jRoute.getString("add_dt"),
                                                        jRoute.getString("route_notes"),
                                                        jRoute.optInt("total_order_count"),
                                                        jRoute.optInt("total_order_amnt"),
                                                        jRoute.optInt("total_visit_count"),
                                                        jRoute.optInt("daily_visit_count"),
                                                        jRoute.optInt("daily_order_count"),
                                                        jRoute.optInt("daily_total_price"),
                                                        jRoute.optInt("weekly_visit_count"),
                                                        jRoute.optInt("weekly_order_count"),
                                                        jRoute.optInt("weekly_total_price"),
                                                        jRoute.optInt("monthly_visit_count"),
                                                        jRoute.optInt("monthly_order_count"),
                                                        jRoute.optInt("monthly_total_price"),
                                                        jRoute.optInt("yearly_visit_count"),
                                                        jRoute.optInt("yearly_order_count"),
                                                        jRoute.optInt("yearly_total_price"));
                                                if (ansRoute != -1) {
                                                    // Route Salesman List
                                                    JSONArray jRSManArr = jRouteArr.getJSONObject(rt).getJSONArray("assignsalesreplst");
                                                    // Clearing first keeps the stored reps equal to the
                                                    // reply's list instead of adding duplicates on every
                                                    // sync.
                                                    db.deleteRouteSalesmanList(jRoute.getInt("route_id"));
                                                    for (int m = 0; m < jRSManArr.length(); m++) {
                                                        JSONObject jsonsM = jRSManArr.getJSONObject(m);

                                                        // Each link row pairs the rep's id and first name
                                                        // with the route and organization ids taken from the
                                                        // route object.
                                                        db.addRouteSalesmanList(jsonsM.getInt("user_id"),
                                                                jsonsM.getString("user_fname"),
                                                                jRoute.getInt("route_id"),
                                                                jRoute.getInt("org_id"));
                                                    }
                                                }

                                                if (ansRoute != -1) {
                                                    // Route Customer List
                                                    JSONArray jRCusArr = jRouteArr.getJSONObject(rt).getJSONArray("customerlst");
                                                    // Same clear-then-refill pattern for the route's
                                                    // customers.
                                                    db.deleteRouteCustomerList(jRoute.getInt("route_id"));
                                                    for (int m = 0; m < jRCusArr.length(); m++) {
                                                        JSONObject jsonC = jRCusArr.getJSONObject(m);

                                                        // Each customer link needs cust_id and cust_name;
                                                        // the route and organization ids again come from the
                                                        // route object.
                                                        db.addRouteCustomerList(jsonC.getInt("cust_id"),
                                                                jsonC.getString("cust_name"),
                                                                jRoute.getInt("route_id"),
                                                                jRoute.getInt("org_id"));
                                                    }
                                                }

                                            } else {
                                                // Same arguments as the update call, in
                                                // addRouteByAPI's parameter order.
                                                long ansRoute = db.addRouteByAPI(jRoute.getString("route_id"), jRoute.getString("route_name"), jRoute.getString("org_id"),
                                                        jRoute.getString("org_name"), jRoute.optString("route_status"),
                                                        jRoute.getString("status_name"), jRoute.getString("add_dt"),
                                                        jRoute.getString("route_notes"),
                                                        jRoute.optInt("total_order_count"),
                                                        jRoute.optInt("total_order_amnt"),
                                                        jRoute.optInt("total_visit_count"),
                                                        jRoute.optInt("daily_visit_count"),
                                                        jRoute.optInt("daily_order_count"),
                                                        jRoute.optInt("daily_total_price"),
                                                        jRoute.optInt("weekly_visit_count"),
                                                        jRoute.optInt("weekly_order_count"),
                                                        jRoute.optInt("weekly_total_price"),
                                                        jRoute.optInt("monthly_visit_count"),
                                                        jRoute.optInt("monthly_order_count"),
                                                        jRoute.optInt("monthly_total_price"),
                                                        jRoute.optInt("yearly_visit_count"),
                                                        jRoute.optInt("yearly_order_count"),
                                                        jRoute.optInt("yearly_total_price"));
                                                // A new route has no stored reps, so they are added
                                                // without a delete first.
                                                if (ansRoute != -1) {
                                                    // Route Salesman List
                                                    JSONArray jRSManArr = jRouteArr.getJSONObject(rt).getJSONArray("assignsalesreplst");
                                                    for (int m = 0; m < jRSManArr.length(); m++) {
                                                        JSONObject jsonsM = jRSManArr.getJSONObject(m);

                                                        db.addRouteSalesmanList(jsonsM.getInt("user_id"),
                                                                jsonsM.getString("user_fname"),
                                                                jRoute.getInt("route_id"),
                                                                jRoute.getInt("org_id"));
                                                    }
                                                }

                                                // Likewise for the new route's customers.
                                                if (ansRoute != -1) {
                                                    // Route Customer List
                                                    JSONArray jRCusArr = jRouteArr.getJSONObject(rt).getJSONArray("customerlst");
                                                    for (int m = 0; m < jRCusArr.length(); m++) {
                                                        JSONObject jsonC = jRCusArr.getJSONObject(m);

                                                        db.addRouteCustomerList(jsonC.getInt("cust_id"),
                                                                jsonC.getString("cust_name"),
                                                                jRoute.getInt("route_id"),
                                                                jRoute.getInt("org_id"));
                                                    }
                                                }

                                            }

                                        }

                                    }

                                    // The spinner and the rebuild happen only on success; a failed
                                    // or unparsable reply leaves both as they are.
                                    swipeRefreshLayout.setRefreshing(false);

                                    setData();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * Syncs sales reps: requests users of type id 4 changed since the stored salesman timestamp,
     * builds a UserModel from each item and its user_info entries, then updates, removes or
     * inserts the local salesman row and its organization links.
     */
    void getSalesmanData() {

        swipeRefreshLayout.setRefreshing(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String timestamp = mPRefs.getString("timestamp_salesman", "");
                // user_type_id is fixed to 4 in the request URL.
                final String strRes = WebAccess.executeGetRequest("user/lists?comp_id=" + comp_id + "&logged_in_userid=" + user_id + "&mdf_dt_time=" + "" + timestamp + "&user_type_id=" + "4", mPRefs.getString("TOKEN", ""));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (strRes != null) {
                            try {
                                JSONObject jObj = new JSONObject(strRes);
                                boolean success = jObj.getBoolean("success");

                                if (success) {
                                    JSONObject jObj1 = jObj.getJSONObject("response");
                                    JSONArray jResponseArr = jObj1.getJSONArray("result");

                                    for (int i = 0; i < jResponseArr.length(); i++) {

                                        JSONObject jsonObject = jResponseArr.getJSONObject(i);


                                        int user_type_id = jsonObject.getInt("user_type_id");
                                        // These locals named user_id and comp_id hide the activity
                                        // fields of the same names for the rest of the loop body
                                        // and hold the item's values as ints.
                                        int user_id = jsonObject.getInt("user_id");
                                        // The optString fields here become empty strings when
                                        // absent; user_type_id, user_id and comp_id are required.
                                        String first_letter = jsonObject.optString("first_letter");
                                        String user_fname = jsonObject.optString("user_fname");
                                        int status = jsonObject.optInt("status");
                                        int comp_id = jsonObject.getInt("comp_id");
                                        // user_profile_pic is required, unlike the other text
                                        // fields read around it.
                                        String user_profile_pic = jsonObject.getString("user_profile_pic");
                                        String comp_name = jsonObject.optString("comp_name");
                                        String user_email = jsonObject.optString("user_email");
                                        String user_number = jsonObject.optString("user_number");
                                        String user_type_name = jsonObject.optString("user_type_name");
                                        String add_dt = jsonObject.optString("add_dt");
                                        String status_name = jsonObject.optString("status_name");
                                        int total_visit_count, total_or_cnt, total_price;

                                        UserModel userModel = new UserModel();
                                        userModel.setUser_type_id(user_type_id);
                                        userModel.setUser_id(user_id);
                                        userModel.setFirst_letter(first_letter);
                                        userModel.setUser_fname(user_fname);
                                        userModel.setStatus(status);
                                        userModel.setComp_id(comp_id);
                                        userModel.setUser_profile_pic(user_profile_pic);
                                        userModel.setComp_name(comp_name);
                                        userModel.setUser_email(user_email);
                                        userModel.setUser_number(user_number);
                                        userModel.setUser_type_name(user_type_name);
                                        userModel.setAdd_dt(add_dt);
                                        userModel.setStatus_name(status_name);
                                        userModel.setCheckin_status(jsonObject.optString("checkin_status"));
                                        userModel.setCheck_inTime(jsonObject.optString("checkin_time"));
                                        userModel.setCheck_outTime(jsonObject.optString("checkout_time"));
                                        // user_info is required; the model's totals and period
                                        // counts come from its entries.
                                        JSONArray jArr = jsonObject.getJSONArray("user_info");
                                        userModel.setCheckin_selfi_image(jsonObject.optString("checkin_selfi_image"));
                                        // optDouble gives NaN for a missing coordinate, and that
                                        // value goes into the model as is.
                                        userModel.setCheckin_latitude(jsonObject.optDouble("checkin_latitude"));
                                        userModel.setCheckin_longitude(jsonObject.optDouble("checkin_longitude"));
                                        userModel.setCheckout_latitude(jsonObject.optDouble("checkout_latitude"));
                                        userModel.setCheckout_longitude(jsonObject.optDouble("checkout_longitude"));

                                        // total_marks comes from the first user_info entry; an
                                        // empty array throws here and ends the batch.
                                        userModel.setTotal_marks(jArr.getJSONObject(0).optString("total_marks"));
                                        // Every entry writes the same model fields, so after the
                                        // loop the model holds the last entry's values; with a
                                        // single entry those are simply its values.
                                        for (int sm = 0; sm < jArr.length(); sm++) {
                                            JSONObject jsonData = jArr.getJSONObject(sm);
                                            total_visit_count = jsonData.optInt("visit_count");
                                            total_or_cnt = jsonData.optInt("order_count");
                                            total_price = jsonData.optInt("total_price");
                                            userModel.setVisit(total_visit_count);
                                            userModel.setOrder(total_or_cnt);
                                            userModel.setAmount(total_price);

                                            userModel.setDaily_visit_count(jsonData.optInt("daily_visit_count"));
                                            userModel.setDaily_order_count(jsonData.optInt("daily_order_count"));
                                            userModel.setDaily_total_price(jsonData.optInt("daily_total_price"));

                                            userModel.setWeekly_visit_count(jsonData.optInt("weekly_visit_count"));
                                            userModel.setWeekly_order_count(jsonData.optInt("weekly_order_count"));
                                            userModel.setWeekly_total_price(jsonData.optInt("weekly_total_price"));

                                            userModel.setMonthly_visit_count(jsonData.optInt("monthly_visit_count"));
                                            userModel.setMonthly_order_count(jsonData.optInt("monthly_order_count"));
                                            userModel.setMonthly_total_price(jsonData.optInt("monthly_total_price"));

                                            userModel.setYearly_visit_count(jsonData.optInt("yearly_visit_count"));
                                            userModel.setYearly_order_count(jsonData.optInt("yearly_order_count"));
                                            userModel.setYearly_total_price(jsonData.optInt("yearly_total_price"));
                                        }

                                        // Three cases: a known id with type 4 is updated, a known
                                        // id with any other type is removed with its organization
                                        // links, and an unknown id is inserted without checking
                                        // the type.
                                        if (db.CheckIdAvailableSalesman(userModel.getUser_id())) {

                                            if (userModel.getUser_type_id() == 4) {
                                                // Arguments are positional in updateSalesMan's
                                                // parameter order, with getDaily_visit_count
                                                // supplied to two consecutive parameters; reordering
                                                // them would shift every later value.
                                                long ansSArrLst = db.updateSalesMan(userModel.getUser_id(),
                                                        userModel.getUser_fname(), userModel.getUser_email(),
                                                        userModel.getUser_number(), userModel.getStatus(),
                                                        userModel.getUser_profile_pic(), userModel.getAdd_dt(),
                                                        userModel.getVisit(), userModel.getOrder(),
                                                        userModel.getTotal_marks(), userModel.getAmount(),
                                                        userModel.getDaily_visit_count(),userModel.getDaily_visit_count(),
                                                        userModel.getDaily_order_count(),userModel.getDaily_total_price(),
                                                        userModel.getWeekly_visit_count(),userModel.getWeekly_order_count(),
                                                        userModel.getWeekly_total_price(),userModel.getMonthly_visit_count(),
                                                        userModel.getMonthly_order_count(),userModel.getMonthly_total_price(),
                                                        userModel.getYearly_visit_count(),userModel.getYearly_order_count(),
                                                        userModel.getYearly_total_price(),userModel.getStatus_name(),
                                                        userModel.getCheckin_status(),
                                                        userModel.getCheck_inTime(),userModel.getCheck_outTime(),
                                                        userModel.getCheckin_selfi_image(),userModel.getCheckin_latitude(),
                                                        userModel.getCheckin_longitude(),userModel.getCheckout_latitude(),
                                                        userModel.getCheckout_longitude());

                                                // Organization links are refilled only when the
                                                // update returned something other than -1.
                                                if (ansSArrLst != -1) {
                                                    for (int j = 0; j < jArr.length(); j++) {

                                                        JSONArray jSOrgArr = jArr.getJSONObject(j).getJSONArray("orglst");
                                                        // The delete runs once per user_info entry, before
                                                        // that entry's orglst is added, so with several
                                                        // entries only the last entry's organizations stay.
                                                        db.deleteSalesmanOrgList(userModel.getUser_id());

                                                        for (int k = 0; k < jSOrgArr.length(); k++) {

                                                            JSONObject jOrg = jSOrgArr.getJSONObject(k);

                                                            // One link row per org_id in the entry's orglst,
                                                            // tied to the rep's id.
                                                            db.addSalesmanOrgList(jOrg.getInt("org_id"), userModel.getUser_id());

                                                        }
                                                    }
                                                }
                                            } else {
                                                // A stored user whose reply carries a type other
                                                // than 4 is removed here, together with its
                                                // organization links.
                                                db.deleteSalesman(userModel.getUser_id());
                                                db.deleteSalesmanOrgList(userModel.getUser_id());
                                            }

                                        } else {
                                            // Same positional arguments as the update call, in
                                            // addSalesMan's order.
                                            long ansSArrLst = db.addSalesMan(userModel.getUser_id(),
                                                    userModel.getUser_fname(), userModel.getUser_email(),
                                                    userModel.getUser_number(), userModel.getStatus(),
                                                    userModel.getUser_profile_pic(), userModel.getAdd_dt(),
                                                    userModel.getVisit(), userModel.getOrder(),
                                                    userModel.getTotal_marks(), userModel.getAmount(),
                                                    userModel.getDaily_visit_count(),userModel.getDaily_visit_count(),
                                                    userModel.getDaily_order_count(),userModel.getDaily_total_price(),
                                                    userModel.getWeekly_visit_count(),userModel.getWeekly_order_count(),
                                                    userModel.getWeekly_total_price(),userModel.getMonthly_visit_count(),
                                                    userModel.getMonthly_order_count(),userModel.getMonthly_total_price(),
                                                    userModel.getYearly_visit_count(),userModel.getYearly_order_count(),
                                                    userModel.getYearly_total_price(),userModel.getStatus_name(),
                                                    userModel.getCheckin_status(),
                                                    userModel.getCheck_inTime(),userModel.getCheck_outTime(),
                                                    userModel.getCheckin_selfi_image(),userModel.getCheckin_latitude(),
                                                    userModel.getCheckin_longitude(),userModel.getCheckout_latitude(),
                                                    userModel.getCheckout_longitude());

                                            // A new rep gets organization links from every
                                            // user_info entry, with no delete first.
                                            if (ansSArrLst != -1) {
                                                for (int j = 0; j < jArr.length(); j++) {

                                                    JSONArray jSOrgArr = jArr.getJSONObject(j).getJSONArray("orglst");
                                                    for (int k = 0; k < jSOrgArr.length(); k++) {

                                                        JSONObject jOrg = jSOrgArr.getJSONObject(k);

                                                        db.addSalesmanOrgList(jOrg.getInt("org_id"),
                                                                userModel.getUser_id());

                                                    }
                                                }
                                            }


                                        }

                                    }
                                }
                                // Runs after any reply that parsed, successful or not, unlike the
                                // route sync.
                                swipeRefreshLayout.setRefreshing(false);
                                // Rebuilds the list so the row counts pick up the new salesman
                                // links.
                                setData();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Syncs suppliers changed since the stored supplier timestamp; parsing and storing are done by
     * AddData.funAddSupplierList on the UI thread, which receives the raw reply, the preferences,
     * the database and the application context.
     */
    void getSupplierData() {
        swipeRefreshLayout.setRefreshing(true);

        new Thread(new Runnable() {
            @Override
            public void run() {
                final String timestamp = mPRefs.getString("timestamp_supplier", "");
                // Same query shape as the other list requests, with the supplier timestamp as
                // mdf_dt_time.
                final String strRes = WebAccess.executeGetRequest("supplier/lists?comp_id=" + comp_id + "&logged_in_userid=" + user_id + "&mdf_dt_time=" + timestamp, mPRefs.getString("TOKEN", ""));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // No null check, spinner change or setData call happens in this method;
                        // any such handling is left to the helper.
                        AddData.funAddSupplierList(strRes, mPRefs, db, getApplicationContext());
                        AddData.funAddSupplierList(strRes, mPRefs, db, getApplicationContext());

                    }
                });
            }
        }).start();

    }

    /**
     * Joins the optional cust_pic_lst array into one string with one entry per line. A null or
     * empty array gives an empty string, and ["a.jpg", "b.jpg"] gives "a.jpg\nb.jpg".
     */
    public String getProfileImages(JSONArray jProfileImageArr) throws JSONException {

        List<String> profileImagesUrls = new ArrayList<>();
        if (jProfileImageArr != null) {
            for (int j = 0; j < jProfileImageArr.length(); j++) {
                profileImagesUrls.add(jProfileImageArr.getString(j));
            }
        }

        // The separator goes only between entries, so a single entry comes back as is.
        return TextUtils.join("\n", profileImagesUrls);
    }

}
