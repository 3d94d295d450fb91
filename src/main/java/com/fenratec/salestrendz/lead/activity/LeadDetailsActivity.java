/*
 * Shows a lead's activity timeline (orders, free samples, supplied items, stock, returns,
 * collections, comments, live images, visits and remote or customer activities) as one expandable
 * list. The list is fetched from the server and cached as JSON text in a Couchbase Lite document
 * keyed by the lead id. onCreate reads the lead from the intent, opens the database and calls
 * getData. Online, getData clears the cached copy and downloads a fresh one on a worker thread
 * through get_User_Activity; offline, it rebinds from the cached text. bindAdapter turns each
 * activity entry into a model, writes stock, returns, collections and visit sub-activities to the
 * local database through DatabaseHandler, and posts the result to the UI thread. The inner
 * ExpandableListAdapter picks a row layout per model class and opens detail, map or brochure
 * screens on taps, with brochures downloaded by DownloadTask.
 */
package com.fenratec.salestrendz.lead.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.DatabaseOptions;
import com.couchbase.lite.Document;
import com.couchbase.lite.Manager;
import com.couchbase.lite.android.AndroidContext;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.fenratec.salestrendz.ActivityOnMapActivity;
import com.fenratec.salestrendz.Brocher.BrocherDetailModel;
import com.fenratec.salestrendz.CollectionDetailActivity;
import com.fenratec.salestrendz.Custom.CollrctionsDetailActivity;
import com.fenratec.salestrendz.Custom.CustomComparator;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Exit_CheckOutActivity;
import com.fenratec.salestrendz.FreeSamplePlacedDetailActivity;
import com.fenratec.salestrendz.NewOrderHistoryActivity;
import com.fenratec.salestrendz.OrderSuppliedItemHistoryActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.ReturnDetailActivity;
import com.fenratec.salestrendz.Service.LocationTracker;
import com.fenratec.salestrendz.StockDetailActivity;
import com.fenratec.salestrendz.Utills.AddData;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.adapter.VisitActivityViewActivity;
import com.fenratec.salestrendz.adapter.VisitDetailsCustomerAdapter;
import com.fenratec.salestrendz.forms.ViewFormActivity;
import com.fenratec.salestrendz.lead.model.LeadList;
import com.fenratec.salestrendz.model.ActivityModel;
import com.fenratec.salestrendz.model.CollectionModel;
import com.fenratec.salestrendz.model.CommentModel;
import com.fenratec.salestrendz.model.CustomFormModel;
import com.fenratec.salestrendz.model.FeedBackModel;
import com.fenratec.salestrendz.model.FreeSampleModel;
import com.fenratec.salestrendz.model.LiveImageModel;
import com.fenratec.salestrendz.model.OrderModel;
import com.fenratec.salestrendz.model.RemoteVisitModel;
import com.fenratec.salestrendz.model.ReturnModel;
import com.fenratec.salestrendz.model.StockModel;
import com.fenratec.salestrendz.model.SuppliedModel;
import com.fenratec.salestrendz.model.VisitModel;
import com.fenratec.salestrendz.model.VisitSubActivititModel;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so the pull-down gesture on swipe_refresh_layout calls onRefresh,
 * which reloads through getData when the device is online.
 */
public class LeadDetailsActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Name of the Couchbase Lite database opened in onCreate. Inside it, each lead's last
     * downloaded details sit in a document whose id is the lead id as text.
     */
    public static final String DATABASE_NAME = "cb-database";
    /**
     * Static, so the Manager is held at class level and replaced each time an instance runs
     * onCreate; the database field below belongs to the instance.
     */
    protected static Manager manager;
    /**
     * Default shared preferences. They supply ORGANISATION_ID, USER_ID, COMPANY_ID, TOKEN, the
     * supplier_api switch, the current Visit_in_id/Visit_in_Time/Visit_in_Type values and the
     * currency settings read by Utils when rows are drawn.
     */
    SharedPreferences mPRefs;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * lead_id comes from the intent's int extra and is both the cache document id and the lead_id
     * query parameter; org_id comes from preferences and is sent with every request and stored
     * with every local record.
     */
    int lead_id, org_id;
    String user_id, compy_id;
    /**
     * Lead name from the leadData bundle. It is shown in the header, passed to the collections
     * screen and used as the place name on the map screen for supplied items.
     */
    String title;

    /**
     * cust_id is filled from the bundle's lead_id and is what the visit menu, return details,
     * visit detail lists, collections screen and brochure request receive as the customer id.
     */
    int cust_id, cust_type_id;
    private Database database;
    private ExpandableListView listview;
    private BottomSheetLayout bottomSheetLayout;
    View empty_view;
    /**
     * Rebuilt on every successful bind, so a refresh replaces the rows instead of merging them.
     */
    private ExpandableListAdapter listAdapter;
    /**
     * Serialized lead taken from the leadData bundle. It stays null when no bundle was passed, and
     * then setBottomView is never called.
     */
    LeadList.Lead mModel;
    private String cust_sup_type;
    /**
     * Recreated in every onResume; only its latest reading reaches latitude and longitude.
     */
    private LocationTracker tracker;
    /**
     * Device position as text, written in onResume and sent with each brochure request. They stay
     * null until onResume gets past both settings checks.
     */
    String latitude, longitude;

    /**
     * Shared DatabaseHandler instance used to check for and store orders, stock, returns and
     * collections parsed from the server response.
     */
    private DatabaseHandler db;
    /**
     * Progress dialog owned by DownloadTask: created in onPreExecute, switched to percentages in
     * onProgressUpdate and dismissed in onPostExecute.
     */
    ProgressDialog mProgressDialog;

    /**
     * Reads the device position each time the screen comes to the front, so a brochure request
     * made later carries a fresh location. If location is switched off, the system settings prompt
     * is shown. If the app lacks permission, the app settings prompt is shown. Otherwise the
     * coordinates are copied into the string fields.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The tracker takes both a context and the activity, which it needs to show the settings
        // dialogs below.
        tracker = new LocationTracker(this, LeadDetailsActivity.this);
        if (tracker.canGetLocation() == false) {
            tracker.showSettingsAlert();
        } else if (!tracker.canAppGetLocation()) {
            tracker.showAppSettingsAlert();
        } else {
            // Doubles are turned into text with String.valueOf; a zero reading becomes "0.0",
            // which is the case tested just below.
            double latitude1 = tracker.getLatitude();
            double longitude1 = tracker.getLongitude();

            latitude = String.valueOf(latitude1);
            longitude = String.valueOf(longitude1);

            // A 0.0, 0.0 pair is taken as no fix yet, so the tracker is asked once more and
            // whatever it returns is kept, zero or not.
            if (longitude.equalsIgnoreCase("0.0") && latitude.equalsIgnoreCase("0.0")) {
                double lati = tracker.getLatitude();
                double longi = tracker.getLongitude();
                latitude = String.valueOf(lati);
                longitude = String.valueOf(longi);
            }

            if (longitude.equalsIgnoreCase("0") && latitude.equalsIgnoreCase("0")) {
                double lati = tracker.getLatitude();
                double longi = tracker.getLongitude();
                latitude = String.valueOf(lati);
                longitude = String.valueOf(longi);
            }
        }
    }

    /**
     * Wires the bottom visit button to VisitInMenuActivity for this lead. The click reads mModel
     * and cust_id, so onCreate calls this only after both have been read from the leadData bundle.
     */
    private void setBottomView() {

        findViewById(R.id.ll2).setOnClickListener(view -> {
            // Request code 100. The visit menu gets the type "Lead", the serialized lead, the lead
            // type id converted to a string, the lead id as customerId and "visit" as the visit-in
            // type.
            startActivityForResult(new Intent(LeadDetailsActivity.this, VisitInMenuActivity.class)
                            .putExtra("cust_sup_type", "Lead")
                            .putExtra("model", mModel)
                            .putExtra("cust_type_id", String.valueOf(mModel.getLead_type_id()))
                            .putExtra("customerId", cust_id)
                            .putExtra("Visit_in_Type", "visit")
                    , 100);
        });

    }

    /**
     * Builds the screen and starts the first load. The order matters: preferences and intent
     * values are read first, Couchbase Lite is opened next, and only then does getData run, since
     * getData's first step reads the cached document from database.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_details);
        // Application context is used so the preferences and the DatabaseHandler singleton are not
        // tied to this activity's lifetime.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        db = DatabaseHandler.getInstance(getApplicationContext());

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        empty_view = findViewById(R.id.ll_empty);
        bottomSheetLayout = (BottomSheetLayout) findViewById(R.id.bottomsheet);
        listview = (ExpandableListView) findViewById(R.id.lvExp);
        // Defaults to 0 when the caller passes no lead_id; that 0 is then used as the cache key
        // and as the lead_id sent to the server.
        lead_id = getIntent().getIntExtra("lead_id", 0);

        // Organisation falls back to 1, and the user and company ids fall back to "0", when they
        // are missing from preferences.
        org_id = mPRefs.getInt("ORGANISATION_ID", 1);
        user_id = mPRefs.getString("USER_ID", "0");
        compy_id = mPRefs.getString("COMPANY_ID", "0");
        // A lead's collection screens take the type "Account", as the visit menu sends it for leads.
        cust_sup_type = "Account";

        // The bundle carries only display data: name, id and the serialized lead. Without it the
        // title stays blank, cust_id stays 0 and the visit button is left unwired.
        Bundle bundle = getIntent().getBundleExtra("leadData");
        if (bundle != null) {
            title = bundle.getString("leadName");
            cust_id = bundle.getInt("lead_id");
            ((TextView) findViewById(R.id.txt_title)).setText(title);
            ((TextView) findViewById(R.id.txt_title)).setSelected(true);
            mModel = (LeadList.Lead) bundle.getSerializable("model");
            setBottomView();
        }

        // The back button behaves like the system back key.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);

        // If creating the Manager or opening the database fails, the exception is only printed and
        // database keeps its null default.
        try {
            // Set up Couchbase Lite
            manager = new Manager(new AndroidContext(this), Manager.DEFAULT_OPTIONS);
            // Create a Database instance
            DatabaseOptions options = new DatabaseOptions();
            // setCreate(true) makes openDatabase create the database on first use instead of
            // failing when it does not exist yet.
            options.setCreate(true);
            database = manager.openDatabase(DATABASE_NAME, options);
        } catch (IOException | CouchbaseLiteException e) {
            e.printStackTrace();
        }

        // First load. getData chooses between a network fetch and the cached copy.
        getData(String.valueOf(lead_id), user_id, compy_id);
    }

    /**
     * Swipe handler. When offline it stops the spinner and shows the no-internet dialog, leaving
     * the cache and the current list untouched.
     */
    @Override
    public void onRefresh() {
        if (Utils.isOnline(LeadDetailsActivity.this)) {
            // supplier_api defaults to true. When it is false, no request is made and the
            // setRefreshing(true)/setRefreshing(false) pair only ends the spinner the gesture
            // started.
            if (mPRefs.getBoolean("supplier_api", true)) {
                getData(String.valueOf(lead_id), user_id, compy_id);
            } else {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.setRefreshing(false);
            }
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Utils.noInternetDialog(LeadDetailsActivity.this);
        }

    }

    /**
     * Loads lead details from the network or from the cache. The parameter named lead_type_id
     * actually holds the lead id as text and doubles as the Couchbase document id. Online, any
     * cached document is deleted and a background fetch begins, so the cache only holds the latest
     * successful response. Offline, the stored JSON is parsed and bound right away on the calling
     * thread.
     */
    private void getData(String lead_type_id, String user_id, String comp_id) {

        // getExistingDocument returns null when nothing has been cached for this id, unlike
        // getDocument, which would create an empty document.
        Document document = database.getExistingDocument(lead_type_id);
        // The spinner starts before branching; each branch below, or the worker thread started by
        // get_User_Activity, turns it off again.
        swipeRefreshLayout.setRefreshing(true);
        if (Utils.isOnline(LeadDetailsActivity.this)) {

            if (document != null){
                try {
                    // The cached copy is dropped before the download starts, so if the request
                    // then fails the lead has no cached details until a later fetch succeeds.
                    document.delete();
                } catch (CouchbaseLiteException e) {
                    e.printStackTrace();
                }
            }

            // Returns at once; the worker thread it starts writes the cache and rebinds the list
            // when the server answers.
            get_User_Activity(lead_type_id, user_id, comp_id);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            // Offline with nothing cached: only a toast, and the list keeps whatever it showed
            // before.
            if (document == null) {
                Toast.makeText(LeadDetailsActivity.this, "No internet connection !", Toast.LENGTH_SHORT).show();
            } else {
                // The document holds the server's lead_details object as a JSON string under the
                // key "lead_details". A document without that key gets the same no-internet toast
                // as a missing one.
                Map<String, Object> rest_maps = document.getProperties();
                if (rest_maps.containsKey("lead_details")) {
                    String data = rest_maps.get("lead_details").toString();
                    try {
                        JSONObject object = new JSONObject(data);
                        // Cached data goes through the same parsing as fresh data, including its
                        // local database writes and any updateOrders requests.
                        bindAdapter(object);
                    } catch (JSONException e) {
                        // Unparseable cached text is only printed; the list is not rebuilt and the
                        // spinner is already off.
                        e.printStackTrace();
                    }


                } else {
                    Toast.makeText(LeadDetailsActivity.this, "No internet connection !", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Turns one lead_details object into a single date group of child models and shows it. Each
     * element of the activity array is an object whose key names the kind of record, and the
     * matching case builds a model. For orders, stock, returns, collections and visit
     * sub-activities, the case also reads or writes the local database. It can run on the worker
     * thread (online) or the calling thread (offline), so view updates are posted with
     * runOnUiThread. A JSONException is passed to the caller.
     */
    void bindAdapter(JSONObject object) throws JSONException {
        // This Gson instance parses the sub_activities arrays below. The pattern "M/d/yy hh:mm a"
        // is what Gson uses when a target field is a Date.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        Gson gson = gsonBuilder.create();
        // Groups handed to the adapter; this method adds exactly one.
        final ArrayList<ActivityModel> models = new ArrayList<>();
        System.out.println("Values @@@@ " + object);
        // The single group. Its header is the lead's updated_at, converted by
        // Utils.getConvertDateUTCLeadView; updated_at is required and getString throws when it is
        // absent.
        ActivityModel model = new ActivityModel();
        object.keys();
        // Raw list shared by every case. It mixes OrderModel, StockModel, VisitModel and the other
        // model classes, and the adapter tells them apart with instanceof.
        List list = new ArrayList<>();
        model.setDate(Utils.getConvertDateUTCLeadView(object.getString("updated_at")));
        // activity is required: getJSONArray throws when it is missing, and the whole bind stops
        // before anything is shown.
        JSONArray jsonArray = object.getJSONArray("activity");
        for (int l = 0; l < jsonArray.length(); l++) {
            JSONObject object1 = jsonArray.getJSONObject(l);
            Iterator keys = object1.keys();
            System.out.println("Key " + object);
            System.out.println("inneriter " + keys);
            // Only the first key of each activity entry is read
            String innerkey = (String) keys.next();
            System.out.println("innerkey " + innerkey);
            // Keys not listed here fall to default and add nothing, so an unknown kind of record
            // is skipped silently.
            switch (innerkey) {
                case "order_lst": {

                    JSONObject objectgetOrder = object1.getJSONObject(innerkey);
                    OrderModel orderModel = new OrderModel();

                    orderModel.setOrder_id(objectgetOrder.optInt("ord_id"));
                    orderModel.setComp_ord_id(objectgetOrder.optInt("comp_ord_id"));
                    orderModel.setActivity_verify(objectgetOrder.optBoolean("activity_verify"));
                    // If the order id is not in the local database yet, updateOrders makes a
                    // blocking request that stores the full order before the row is built. getInt
                    // throws when ord_id is absent.
                    if (!db.CheckIdAvailableOrder(objectgetOrder.getInt("ord_id"))) {
                        updateOrders(objectgetOrder.optInt("ord_id"));
                    }

                    orderModel.setUser_fname(objectgetOrder.optString("user_fname"));
                    orderModel.setOrder_cust_name(objectgetOrder.optString("cust_name"));
                    orderModel.setOrder_sup_name(objectgetOrder.optString("sup_name"));
                    orderModel.setOrder_status(objectgetOrder.optInt("status"));
                    orderModel.setOrder_add_date(objectgetOrder.optString("add_dt"));
                    orderModel.setOrder_fname(objectgetOrder.optString("user_fname"));
                    orderModel.setOrder_id(objectgetOrder.optInt("ord_id"));
                    orderModel.setOrder_sup_id(objectgetOrder.optInt("sup_assigned_id"));
                    // ord_total_amount must be numeric text. optString returns "" when it is
                    // absent, Float.parseFloat then throws NumberFormatException, and that
                    // exception is not a JSONException, so it passes out of bindAdapter.
                    orderModel.setOrd_total_amount(Float.parseFloat(objectgetOrder.optString("ord_total_amount")));
                    orderModel.setAdd_dt(objectgetOrder.optString("add_dt"));
                    orderModel.setMdf_dt(objectgetOrder.optString("mdf_dt"));
                    // total_qty is the number of product lines, not the sum of their quantities:
                    // two products with qty 3 and 4 give 2.
                    orderModel.setTotal_qty(objectgetOrder.getJSONArray("products").length());
                    orderModel.setAssign_sup_name(objectgetOrder.optString("sup_assigned_name"));
                    orderModel.setAssign_sup_id(objectgetOrder.optString("sup_assigned_id"));
                    orderModel.setOrder_status_name(objectgetOrder.optString("status_name"));
                    // Blank coordinates become "0". The adapter shows the grey error icon for "0"
                    // or "0.0", so an order saved without a position reads as not located.
                    orderModel.setOrder_latitude(!objectgetOrder.optString("ord_latitude").isEmpty() ? objectgetOrder.optString("ord_latitude") : "0");
                    orderModel.setOrder_longitude(!objectgetOrder.optString("ord_longitude").isEmpty() ? objectgetOrder.optString("ord_longitude") : "0");
                    orderModel.setLatitude(objectgetOrder.optString("latitude").isEmpty() ? "0" : objectgetOrder.optString("latitude"));
                    orderModel.setLongitude(objectgetOrder.optString("longitude").isEmpty() ? "0" : objectgetOrder.optString("longitude"));
                    orderModel.setModule(objectgetOrder.optString("module"));
                    orderModel.setUser_profile_pic(objectgetOrder.optString("user_profile_pic"));
                    orderModel.setDistance(objectgetOrder.optString("distance"));

                    list.add(orderModel);
                }
                break;
                case "free_sample_lst": {
                    JSONObject objectgetFreeSample = object1.getJSONObject(innerkey);
                    FreeSampleModel freeSampleModel = new FreeSampleModel();
                    freeSampleModel.setAdd_dt(objectgetFreeSample.optString("add_dt"));
                    freeSampleModel.setCust_id(objectgetFreeSample.optInt("cust_id"));
                    freeSampleModel.setCust_name(objectgetFreeSample.optString("cust_name"));
                    freeSampleModel.setCust_type_id(objectgetFreeSample.optInt("cust_type_id"));
                    freeSampleModel.setActivity_verify(objectgetFreeSample.optBoolean("activity_verify"));
                    // optInt drops the fraction of a decimal amount, for example 12.75 becomes 12.
                    freeSampleModel.setFree_sample_total_amount(objectgetFreeSample.optInt("free_sample_total_amount"));
                    freeSampleModel.setLatitude(objectgetFreeSample.optString("latitude"));
                    freeSampleModel.setLongitude(objectgetFreeSample.optString("longitude"));
                    freeSampleModel.setOrg_id(objectgetFreeSample.optInt("org_id"));
                    freeSampleModel.setSample_id(objectgetFreeSample.optInt("sample_id"));
                    freeSampleModel.setStatus(objectgetFreeSample.optInt("status"));
                    freeSampleModel.setStatus_name(objectgetFreeSample.optString("status_name"));
                    freeSampleModel.setSup_assigned_id(objectgetFreeSample.optInt("sup_assigned_id"));
                    freeSampleModel.setSup_id(objectgetFreeSample.optInt("sup_id"));
                    freeSampleModel.setSup_name(objectgetFreeSample.optString("sup_name"));
                    freeSampleModel.setSup_type_id(objectgetFreeSample.optInt("sup_type_id"));
                    freeSampleModel.setUser_id(objectgetFreeSample.optInt("user_id"));
                    freeSampleModel.setUser_fname(objectgetFreeSample.optString("user_fname"));
                    // moreTag is the newline-joined "name - Qty n" text from getOrderMoreItems,
                    // while product_detail keeps the raw products JSON for
                    // FreeSamplePlacedDetailActivity. products is required by both calls.
                    freeSampleModel.setMoreTag(getOrderMoreItems(objectgetFreeSample.getJSONArray("products")));
                    freeSampleModel.setProduct_detail(objectgetFreeSample.getJSONArray("products").toString());
                    freeSampleModel.setCust_name(objectgetFreeSample.optString("cust_name"));
                    freeSampleModel.setFree_sample_latitude(objectgetFreeSample.optString("freesample_latitude").isEmpty() ? "0" : objectgetFreeSample.optString("freesample_latitude"));
                    freeSampleModel.setFree_sample_longitude(objectgetFreeSample.optString("freesample_longitude").isEmpty() ? "0" : objectgetFreeSample.optString("freesample_longitude"));
                    freeSampleModel.setLatitude(objectgetFreeSample.optString("latitude").isEmpty() ? "0" : objectgetFreeSample.optString("latitude"));
                    freeSampleModel.setLongitude(objectgetFreeSample.optString("longitude").isEmpty() ? "0" : objectgetFreeSample.optString("longitude"));
                    freeSampleModel.setModule(objectgetFreeSample.optString("module"));
                    freeSampleModel.setUser_profile_pic(objectgetFreeSample.optString("user_profile_pic"));
                    freeSampleModel.setDistance(objectgetFreeSample.optString("distance"));
                    list.add(freeSampleModel);
                }
                break;
                case "ord_prod_supplied_lst": {

                    JSONObject objectsupplyItem = object1.getJSONObject(innerkey);
                    SuppliedModel suppliedModel = new SuppliedModel();
                    suppliedModel.setCust_id(objectsupplyItem.optInt("cust_id"));
                    suppliedModel.setUser_fname(objectsupplyItem.optString("user_fname"));
                    suppliedModel.setAdd_dt(objectsupplyItem.optString("add_dt"));
                    suppliedModel.setActivity_verify(objectsupplyItem.optBoolean("activity_verify"));
                    suppliedModel.setOrd_id(objectsupplyItem.optInt("ord_id"));
                    suppliedModel.setProd_id(objectsupplyItem.optInt("prod_id"));
                    suppliedModel.setQty(objectsupplyItem.optInt("qty"));
                    suppliedModel.setProd_name(objectsupplyItem.optString("prod_name"));
                    // product must be a JSON array here: optJSONArray returns null otherwise, and
                    // the toString call then throws NullPointerException.
                    suppliedModel.setProduct(objectsupplyItem.optJSONArray("product").toString());
                    suppliedModel.setLr_no(objectsupplyItem.optString("lr_no"));
                    suppliedModel.setInvoice_amount(objectsupplyItem.optString("invoice_amount"));
                    suppliedModel.setInvoice_date(objectsupplyItem.optString("invoice_date"));
                    suppliedModel.setInvoice_no(objectsupplyItem.optString("invoice_no"));
                    suppliedModel.setComments(objectsupplyItem.optString("comments"));
                    suppliedModel.setCust_name(objectsupplyItem.optString("cust_name"));
                    suppliedModel.setSupplied_latitude(objectsupplyItem.optString("ord_supplied_latitude").isEmpty() ? "0" : objectsupplyItem.optString("ord_supplied_latitude"));
                    suppliedModel.setSupplied_longitude(objectsupplyItem.optString("ord_supplied_longitude").isEmpty() ? "0" : objectsupplyItem.optString("ord_supplied_longitude"));
                    suppliedModel.setLatitude(objectsupplyItem.optString("latitude").isEmpty() ? "0" : objectsupplyItem.optString("latitude"));
                    suppliedModel.setLongitude(objectsupplyItem.optString("longitude").isEmpty() ? "0" : objectsupplyItem.optString("longitude"));

                    suppliedModel.setModule(objectsupplyItem.optString("module"));
                    suppliedModel.setUser_profile_pic(objectsupplyItem.optString("user_profile_pic"));
                    suppliedModel.setDistance(objectsupplyItem.optString("distance"));
                    // prod_price is parsed only when the key exists, so an absent price leaves the
                    // model's own default; a present but non-numeric price throws
                    // NumberFormatException.
                    if (objectsupplyItem.has("prod_price")) {
                        suppliedModel.setProd_price(Float.parseFloat(objectsupplyItem.optString("prod_price")));
                    }
                    list.add(suppliedModel);
                }
                break;
                // Stock entries keep the id, add date, verification flag and module on the outer
                // object; the names, dates, coordinates and product lines come from the nested
                // cust_stock_info object, which is required.
                case "cust_stock_lst":
                    JSONObject objectgetStock = object1.getJSONObject(innerkey);
                    StockModel model1 = new StockModel();

                    model1.setStock_id(objectgetStock.optInt("stock_id"));
                    model1.setCust_id(objectgetStock.optInt("cust_id"));
                    model1.setAdd_dt(objectgetStock.optString("add_dt"));
                    model1.setActivity_verify(objectgetStock.optBoolean("activity_verify"));

                    JSONObject jsonObjectStock = objectgetStock.getJSONObject("cust_stock_info");
                    model1.setStock_date(jsonObjectStock.optString("stock_date"));
                    model1.setUser_fname(jsonObjectStock.optString("user_fname"));
                    model1.setCust_name(jsonObjectStock.optString("cust_name"));
                    model1.setStock_latitude(jsonObjectStock.optString("stock_latitude"));
                    model1.setStock_longitude(jsonObjectStock.optString("stock_longitude"));
                    model1.setLatitude(jsonObjectStock.optString("latitude"));
                    model1.setLongitude(jsonObjectStock.optString("longitude"));
                    model1.setModule(objectgetStock.optString("module"));
                    model1.setUser_profile_pic(jsonObjectStock.optString("user_profile_pic"));
                    model1.setDistance(jsonObjectStock.optString("distance"));

                    // prod_qty_of_cust_stock is required; its length becomes the product count
                    // shown for the stock entry.
                    JSONArray prodQtyArray = jsonObjectStock.getJSONArray("prod_qty_of_cust_stock");
                    List<String> product_qty = new ArrayList<>();
                    for (int j = 0; j < prodQtyArray.length(); j++) {
                        JSONObject JSONObject = prodQtyArray.getJSONObject(j);
                        product_qty.add(JSONObject.optString("stock_qty"));
                    }
                    model1.setProduct(prodQtyArray.length());

                    // Stock is inserted only when its id is not stored yet. An existing id yields
                    // -1 without calling addStock, so stock already on the device is never
                    // overwritten from here. New rows are tagged "customer" and carry the current
                    // Visit_in_id, Visit_in_Time and Visit_in_Type from preferences.
                    long l1 = !db.CheckIdAvailableStock(objectgetStock.getInt("stock_id")) ? db.addStock(
                            objectgetStock.optInt("stock_id"),
                            objectgetStock.optInt("cust_id"),
                            jsonObjectStock.optString("cust_name"),
                            0,
                            "",
                            "customer",
                            objectgetStock.optString("add_dt"),
                            objectgetStock.optString("stock_latitude"),
                            objectgetStock.optString("stock_longitude"),
                            objectgetStock.optString("latitude"),
                            objectgetStock.optString("longitude"),
                            jsonObjectStock.optString("stock_date"),
                            jsonObjectStock.optString("status"),
                            jsonObjectStock.optString("stock_comments"),
                            jsonObjectStock.optInt("add_by"),
                            jsonObjectStock.optString("user_fname"),
                            jsonObjectStock.optString("user_profile_pic"),
                            org_id,
                            false,
                            mPRefs.getString("Visit_in_id", ""),
                            mPRefs.getString("Visit_in_Time", ""),
                            mPRefs.getString("Visit_in_Type", ""),
                            objectgetStock.optString("add_dt")) : -1;

                    // Product lines are written only when the header row was inserted in this
                    // call, so repeated refreshes of the same stock do not add its lines again.
                    if (l1 != -1) {
                        for (int k = 0; k < prodQtyArray.length(); k++) {
                            JSONObject subobject = prodQtyArray.getJSONObject(k);
                            db.addStockDetail(subobject.optInt("stock_prod_list_id"),
                                    subobject.optInt("prod_id"),
                                    subobject.optString("prod_name"),
                                    subobject.optInt("stock_qty"),
                                    subobject.optInt("stock_id")
                            );
                        }
                    }

                    list.add(model1);
                    break;
                case "cust_return_lst":
                    JSONObject objectgetReturn = object1.getJSONObject(innerkey);
                    ReturnModel returnModel = new ReturnModel();

                    returnModel.setCust_id(objectgetReturn.optInt("cust_id"));
                    returnModel.setReturns_id(objectgetReturn.optInt("returns_id"));
                    returnModel.setAdd_dt(objectgetReturn.optString("add_dt"));
                    returnModel.setActivity_verify(objectgetReturn.optBoolean("activity_verify"));

                    JSONObject object_return_info = objectgetReturn.getJSONObject("cust_returns_info");
                    // The sup_name field receives the customer name from cust_returns_info, the
                    // same value as cust_name.
                    returnModel.setSup_name(object_return_info.optString("cust_name"));
                    returnModel.setReturns_date(object_return_info.optString("returns_date"));
                    returnModel.setUser_fname(object_return_info.optString("user_fname"));
                    returnModel.setCust_name(object_return_info.optString("cust_name"));
                    returnModel.setReturn_latitude(object_return_info.optString("returns_latitude"));
                    returnModel.setReturn_longitude(object_return_info.optString("returns_longitude"));
                    returnModel.setLatitude(object_return_info.optString("latitude"));
                    returnModel.setLongitude(object_return_info.optString("longitude"));
                    returnModel.setModule(objectgetReturn.optString("module"));
                    returnModel.setUser_profile_pic(object_return_info.optString("user_profile_pic"));
                    returnModel.setDistance(object_return_info.optString("distance"));

                    // prod_qty_of_cust_returns is required; the number of return lines becomes the
                    // product count on the model.
                    JSONArray prodReturnQtyArray = object_return_info.getJSONArray("prod_qty_of_cust_returns");
                    returnModel.setProduct(prodReturnQtyArray.length());
                    // A returns_id already stored is updated in place. Its detail lines are then
                    // deleted and written again, so the stored lines always match the latest
                    // response rather than piling up.
                    if (db.CheckIdAvailableReturn(objectgetReturn.optInt("returns_id"))) {
                        long update = db.updateReturn(
                                objectgetReturn.optInt("returns_id"),
                                objectgetReturn.optInt("cust_id"),
                                object_return_info.optString("cust_name"),
                                0,
                                "",
                                "customer",
                                objectgetReturn.optString("add_dt"),
                                objectgetReturn.optString("returns_latitude"),
                                objectgetReturn.optString("returns_longitude"),
                                objectgetReturn.optString("latitude"),
                                objectgetReturn.optString("longitude"),
                                object_return_info.optString("returns_date"),
                                object_return_info.optString("status"),
                                objectgetReturn.optInt("reason_id"),
                                objectgetReturn.optString("reason"),
                                object_return_info.optString("returns_comments"),
                                object_return_info.optInt("add_by"),
                                object_return_info.optString("user_fname"),
                                object_return_info.optString("user_profile_pic"),
                                org_id,
                                false,
                                mPRefs.getString("Visit_in_id", ""),
                                mPRefs.getString("Visit_in_Time", ""));

                        // Lines are replaced only when updateReturn did not report -1; on -1 the
                        // old lines stay as they were.
                        if (update != -1) {
                            db.deleteReturnDetails(objectgetReturn.optInt("returns_id"));
                            for (int k = 0; k < prodReturnQtyArray.length(); k++) {
                                JSONObject subobject = prodReturnQtyArray.getJSONObject(k);
                                db.addReturnDetail(subobject.optInt("returns_prod_list_id"),
                                        subobject.optInt("prod_id"),
                                        subobject.optString("prod_name"),
                                        subobject.optInt("returns_qty"),
                                        subobject.optInt("returns_id")
                                );

                            }
                        }
                    } else {

                        // New returns are inserted with the visit context from preferences. Unlike
                        // updateReturn, addReturn also receives Visit_in_Type and the add date.
                        long addreturn = db.addReturn(
                                objectgetReturn.optInt("returns_id"),
                                objectgetReturn.optInt("cust_id"),
                                object_return_info.optString("cust_name"),
                                0,
                                "",
                                "customer",
                                objectgetReturn.optString("add_dt"),
                                objectgetReturn.optString("returns_latitude"),
                                objectgetReturn.optString("returns_longitude"),
                                objectgetReturn.optString("latitude"),
                                objectgetReturn.optString("longitude"),
                                object_return_info.optString("returns_date"),
                                object_return_info.optString("status"),
                                objectgetReturn.optInt("reason_id"),
                                objectgetReturn.optString("reason"),
                                object_return_info.optString("returns_comments"),
                                object_return_info.optInt("add_by"),
                                object_return_info.optString("user_fname"),
                                object_return_info.optString("user_profile_pic"),
                                org_id,
                                false,
                                mPRefs.getString("Visit_in_id", ""),
                                mPRefs.getString("Visit_in_Time", ""),
                                mPRefs.getString("Visit_in_Type", ""),
                                objectgetReturn.optString("add_dt"));

                        // Lines are added only after a successful insert, keyed by each line's own
                        // returns_id.
                        if (addreturn != -1) {
                            for (int k = 0; k < prodReturnQtyArray.length(); k++) {
                                JSONObject subobject = prodReturnQtyArray.getJSONObject(k);
                                db.addReturnDetail(subobject.optInt("returns_prod_list_id"),
                                        subobject.optInt("prod_id"),
                                        subobject.optString("prod_name"),
                                        subobject.optInt("returns_qty"),
                                        subobject.optInt("returns_id")
                                );

                            }
                        }

                    }
                    list.add(returnModel);
                    break;
                case "cust_collection_lst":

                    // Collections keep coll_id, add date, verification and module on the outer
                    // object and the receipt, amount, payment mode, names and coordinates in the
                    // nested cust_collection_info, which is required.
                    JSONObject objectgetCollection = object1.getJSONObject(innerkey);
                    CollectionModel collectionModel = new CollectionModel();
                    collectionModel.setColl_id(objectgetCollection.optInt("coll_id"));
                    collectionModel.setAdd_dt(objectgetCollection.optString("add_dt"));
                    collectionModel.setActivity_verify(objectgetCollection.optBoolean("activity_verify"));

                    JSONObject jsonObjectColl = objectgetCollection.getJSONObject("cust_collection_info");
                    collectionModel.setCust_name(jsonObjectColl.optString("cust_name"));
                    collectionModel.setColl_reciept_no(jsonObjectColl.optString("coll_reciept_no"));
                    collectionModel.setColl_date(jsonObjectColl.optString("coll_date"));
                    collectionModel.setPayment_mode_type_name(jsonObjectColl.optString("payment_mode_type_name"));
                    // optInt drops the fraction of a decimal coll_amount, for example 250.5
                    // becomes 250, both on the model and in the stored row.
                    collectionModel.setColl_amount(jsonObjectColl.optInt("coll_amount"));
                    collectionModel.setUser_fname(jsonObjectColl.optString("user_fname"));
                    collectionModel.setColl_latitude(jsonObjectColl.optString("coll_latitude"));
                    collectionModel.setColl_longitude(jsonObjectColl.optString("coll_longitude"));
                    collectionModel.setLatitude(jsonObjectColl.optString("latitude"));
                    collectionModel.setLongitude(jsonObjectColl.optString("longitude"));
                    collectionModel.setModule(objectgetCollection.optString("module"));
                    collectionModel.setUser_profile_pic(jsonObjectColl.optString("user_profile_pic"));
                    collectionModel.setDistance(jsonObjectColl.optString("distance"));

                    // ord_ids_of_cust_collection lists the orders that this collection pays;
                    // optJSONArray returns null if the key is missing or not an array.
                    JSONArray orderIds = jsonObjectColl.optJSONArray("ord_ids_of_cust_collection");

                    // Unlike stock and returns, collections go to addCollection without an
                    // existence check; its result alone decides whether the order links below are
                    // written.
                    long addcollection = db.addCollection(objectgetCollection.optInt("coll_id"),
                            jsonObjectColl.optString("coll_reciept_no"),
                            jsonObjectColl.optInt("coll_amount"),
                            objectgetCollection.optInt("cust_id"),
                            jsonObjectColl.optString("cust_name"),
                            0,
                            "",

                            "customer",
                            objectgetCollection.optString("add_dt"),
                            objectgetCollection.optString("coll_latitude"),
                            objectgetCollection.optString("coll_longitude"),
                            objectgetCollection.optString("latitude"),
                            objectgetCollection.optString("longitude"),

                            jsonObjectColl.optString("coll_date"),
                            jsonObjectColl.optInt("payment_mode_type_id"),
                            jsonObjectColl.optString("payment_mode_type_name"),
                            jsonObjectColl.optString("coll_payment_text"),
                            jsonObjectColl.optString("status"),
                            jsonObjectColl.optInt("add_by"),
                            jsonObjectColl.optString("user_fname"),
                            jsonObjectColl.optString("user_profile_pic"),
                            org_id,
                            false,
                            mPRefs.getString("Visit_in_id", ""),
                            mPRefs.getString("Visit_in_Time", ""),
                            mPRefs.getString("Visit_in_Type", ""),
                            objectgetCollection.optString("add_dt"));

                    // Order links are written only after a successful insert, and the loop then
                    // needs ord_ids_of_cust_collection to be an array.
                    if (addcollection != -1) {
                        for (int k = 0; k < orderIds.length(); k++) {
                            JSONObject subobject = orderIds.getJSONObject(k);
                            db.addCollectionOrder(subobject.optInt("coll_ord_list_id"),
                                    subobject.optInt("coll_id"),
                                    subobject.optInt("ord_id")
                            );

                        }
                    }
                    list.add(collectionModel);
                    break;
                // Comments are only mapped for display; nothing in this case touches the local
                // database.
                case "cust_external_comment_lst":
                    JSONObject jsonObject = object1.getJSONObject(innerkey);
                    CommentModel commentModel = new CommentModel();

                    commentModel.setAdd_dt(jsonObject.optString("add_dt"));
                    commentModel.setCust_id(jsonObject.optInt("cust_id"));
                    commentModel.setCust_name(jsonObject.optString("cust_name"));
                    commentModel.setSup_id(jsonObject.optInt("sup_id"));
                    commentModel.setSup_name(jsonObject.optString("sup_name"));
                    commentModel.setUser_fname(jsonObject.optString("user_fname"));
                    commentModel.setActivity_id(jsonObject.optInt("activity_id"));
                    commentModel.setUser_id(jsonObject.optInt("user_id"));
                    commentModel.setComment(jsonObject.optString("comment"));
                    commentModel.setComment_id(jsonObject.optInt("comment_id"));
                    commentModel.setModule(jsonObject.optString("module"));

                    list.add(commentModel);
                    break;
                // Live images are only mapped for display; the liveimage URL is loaded by Picasso
                // when the row is drawn.
                case "cust_liveimage_lst":
                    JSONObject jsonObjectlive = object1.getJSONObject(innerkey);
                    LiveImageModel liveImageModel = new LiveImageModel();

                    liveImageModel.setAdd_dt(jsonObjectlive.optString("add_dt"));
                    liveImageModel.setCust_id(jsonObjectlive.optInt("cust_id"));
                    liveImageModel.setActivity_verify(jsonObjectlive.optBoolean("activity_verify"));

                    liveImageModel.setCust_name(jsonObjectlive.optString("cust_name"));
                    liveImageModel.setSup_id(jsonObjectlive.optInt("sup_id"));
                    liveImageModel.setSup_name(jsonObjectlive.optString("sup_name"));
                    liveImageModel.setUser_fname(jsonObjectlive.optString("user_fname"));
                    liveImageModel.setActivity_id(jsonObjectlive.optInt("activity_id"));
                    liveImageModel.setAdd_by(jsonObjectlive.optInt("add_by"));
                    liveImageModel.setImg_latitude(jsonObjectlive.optString("img_latitude"));
                    liveImageModel.setImg_longitude(jsonObjectlive.optString("img_longitude"));
                    liveImageModel.setLiveimage(jsonObjectlive.optString("liveimage"));
                    liveImageModel.setLiveimage_id(jsonObjectlive.optInt("liveimage_id"));
                    liveImageModel.setModule(jsonObjectlive.optString("module"));
                    liveImageModel.setCust_name(jsonObjectlive.optString("cust_name"));
                    liveImageModel.setImg_latitude(jsonObjectlive.optString("img_latitude"));
                    liveImageModel.setImg_longitude(jsonObjectlive.optString("img_longitude"));
                    liveImageModel.setLatitude(jsonObjectlive.optString("latitude"));
                    liveImageModel.setLongitude(jsonObjectlive.optString("longitude"));
                    liveImageModel.setModule(jsonObjectlive.optString("module"));
                    liveImageModel.setUser_profile_pic(jsonObjectlive.optString("user_profile_pic"));
                    liveImageModel.setDistance(jsonObjectlive.optString("distance"));

                    list.add(liveImageModel);
                    break;
                case "cust_activity_lst":
                    // The value may be a single object or an array; for an array only the first
                    // element is used, and an empty array throws JSONException.
                    JSONObject jsonObjectcust_activity_lst = (object1.get(innerkey) instanceof JSONObject) ?
                            object1.getJSONObject(innerkey) : object1.getJSONArray(innerkey).getJSONObject(0);
                    RemoteVisitModel remoteVisitModel = new RemoteVisitModel();
                    remoteVisitModel.setCust_id(jsonObjectcust_activity_lst.optInt("cust_id"));
                    remoteVisitModel.setRemote_id(jsonObjectcust_activity_lst.optInt("remote_id"));
                    remoteVisitModel.setActivity_verify(jsonObjectcust_activity_lst.optBoolean("activity_verify"));
                    remoteVisitModel.setUser_fname(jsonObjectcust_activity_lst.optString("user_fname"));
                    remoteVisitModel.setAdd_dt(jsonObjectcust_activity_lst.optString("add_dt"));
                    remoteVisitModel.setCust_name(jsonObjectcust_activity_lst.optString("cust_name"));
                    remoteVisitModel.setType(jsonObjectcust_activity_lst.optString("type"));
                    remoteVisitModel.setModule(jsonObjectcust_activity_lst.optString("module"));
                    // True only when sub_activities exists, is a JSON array and has at least one
                    // element.
                    boolean activitysub1 = jsonObjectcust_activity_lst.has("sub_activities") && jsonObjectcust_activity_lst.get("sub_activities") instanceof JSONArray && jsonObjectcust_activity_lst.getJSONArray("sub_activities").length() != 0;
                    if ((activitysub1)) {
                        boolean boo = (jsonObjectcust_activity_lst.getJSONArray("sub_activities").get(0) instanceof JSONArray);
                        // When the first element is itself an array (a nested list), the entry is
                        // used only if that inner array is not empty; a plain array of objects
                        // passes straight through.
                        if (!boo || jsonObjectcust_activity_lst.getJSONArray("sub_activities").getJSONArray(0).length() != 0) {
                            List<VisitSubActivititModel> activitiesList1 = new ArrayList<>();
                            // Gson maps the whole sub_activities array onto VisitSubActivititModel
                            // objects, and the same JSON goes to insertLocalDbSubActivity so the
                            // records it names are stored locally.
                            VisitSubActivititModel[] themes1 = gson.fromJson(jsonObjectcust_activity_lst.getJSONArray("sub_activities").toString(), VisitSubActivititModel[].class);
                            activitiesList1 = Arrays.asList(themes1);
                            remoteVisitModel.setSub_activities(activitiesList1);
                            insertLocalDbSubActivity(jsonObjectcust_activity_lst.getJSONArray("sub_activities"));
                            System.out.println("SubActivity Size###  " + activitiesList1.size());
                        }
                    } else if (jsonObjectcust_activity_lst.has("sub_activities") && (jsonObjectcust_activity_lst.get("sub_activities") instanceof JSONObject)) {
                        if (!jsonObjectcust_activity_lst.getJSONObject("sub_activities").has("activity_id")) {
                            List<VisitSubActivititModel> activitiesList = new ArrayList<>();
                            VisitSubActivititModel themes = gson.fromJson(jsonObjectcust_activity_lst.getJSONObject("sub_activities").toString(), VisitSubActivititModel.class);
                            activitiesList.add(themes);
                            remoteVisitModel.setSub_activities(activitiesList);

                            // The lone object is wrapped in a one-element array because
                            // insertLocalDbSubActivity takes an array.
                            JSONArray jsonArray3 = new JSONArray();
                            jsonArray3.put(jsonObjectcust_activity_lst.getJSONObject("sub_activities"));
                            insertLocalDbSubActivity(jsonArray3);
                            System.out.println("SubActivity Size###  " + activitiesList.size());
                        }
                    }

                    list.add(remoteVisitModel);
                    break;
                case "remote_lst":
                    // Same object-or-array rule as cust_activity_lst; remote entries also carry
                    // in/out times and a duration for the row.
                    JSONObject jsonObjectRemote_lst = (object1.get(innerkey) instanceof JSONObject) ?
                            object1.getJSONObject(innerkey) : object1.getJSONArray(innerkey).getJSONObject(0);
                    RemoteVisitModel remoteVisitModel1 = new RemoteVisitModel();
                    remoteVisitModel1.setCust_id(jsonObjectRemote_lst.optInt("cust_id"));
                    remoteVisitModel1.setRemote_id(jsonObjectRemote_lst.optInt("remote_id"));
                    remoteVisitModel1.setActivity_verify(jsonObjectRemote_lst.optBoolean("activity_verify"));

                    remoteVisitModel1.setUser_fname(jsonObjectRemote_lst.optString("user_fname"));
                    remoteVisitModel1.setAdd_dt(jsonObjectRemote_lst.optString("add_dt"));
                    remoteVisitModel1.setCust_name(jsonObjectRemote_lst.optString("cust_name"));
                    remoteVisitModel1.setType(jsonObjectRemote_lst.optString("type"));
                    remoteVisitModel1.setRemote_intime(jsonObjectRemote_lst.optString("remote_intime"));
                    remoteVisitModel1.setRemote_outtime(jsonObjectRemote_lst.optString("remote_outtime"));
                    remoteVisitModel1.setIntime(jsonObjectRemote_lst.optString("intime"));
                    remoteVisitModel1.setOuttime(jsonObjectRemote_lst.optString("outtime"));
                    remoteVisitModel1.setDuration(jsonObjectRemote_lst.optString("duration"));
                    remoteVisitModel1.setModule(jsonObjectRemote_lst.optString("module"));

                    // Same sub_activities rules as cust_activity_lst: a non-empty array, an object
                    // without activity_id, or nothing.
                    boolean activitysub = jsonObjectRemote_lst.has("sub_activities") && jsonObjectRemote_lst.get("sub_activities") instanceof JSONArray && jsonObjectRemote_lst.getJSONArray("sub_activities").length() != 0;
                    if ((activitysub)) {
                        boolean boo = (jsonObjectRemote_lst.getJSONArray("sub_activities").get(0) instanceof JSONArray);
                        if (!boo || jsonObjectRemote_lst.getJSONArray("sub_activities").getJSONArray(0).length() != 0) {
                            Log.d("sub", "soooooooooooooooooooooooooooooooooooooooooooooo");
                            List<VisitSubActivititModel> activitiesList1 = new ArrayList<>();
                            VisitSubActivititModel[] themes1 = gson.fromJson(jsonObjectRemote_lst.getJSONArray("sub_activities").toString(), VisitSubActivititModel[].class);
                            activitiesList1 = Arrays.asList(themes1);
                            remoteVisitModel1.setSub_activities(activitiesList1);
                            insertLocalDbSubActivity(jsonObjectRemote_lst.getJSONArray("sub_activities"));
                            System.out.println("SubActivity Size###  " + activitiesList1.size());
                        } else {
                            Log.d("sub", "suuuunnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnn");
                        }
                    } else if (jsonObjectRemote_lst.has("sub_activities") && (jsonObjectRemote_lst.get("sub_activities") instanceof JSONObject)) {
                        if (!jsonObjectRemote_lst.getJSONObject("sub_activities").has("activity_id")) {
                            List<VisitSubActivititModel> activitiesList = new ArrayList<>();
                            VisitSubActivititModel themes = gson.fromJson(jsonObjectRemote_lst.getJSONObject("sub_activities").toString(), VisitSubActivititModel.class);
                            activitiesList.add(themes);
                            remoteVisitModel1.setSub_activities(activitiesList);

                            JSONArray jsonArray3 = new JSONArray();
                            jsonArray3.put(jsonObjectRemote_lst.getJSONObject("sub_activities"));
                            insertLocalDbSubActivity(jsonArray3);
                            System.out.println("SubActivity Size###  " + activitiesList.size());
                        }

                    }

                    list.add(remoteVisitModel1);
                    break;
                case "visit_lst":
                    // Visits follow the same object-or-array rule; the first element of an array
                    // is the visit shown.
                    JSONObject jsonObjectvisit_lst = (object1.get(innerkey) instanceof JSONObject) ?
                            object1.getJSONObject(innerkey) : object1.getJSONArray(innerkey).getJSONObject(0);
                    VisitModel model3 = new VisitModel();
                    model3.setCust_id(jsonObjectvisit_lst.optInt("cust_id"));
                    model3.setActivity_verify(jsonObjectvisit_lst.optBoolean("activity_verify"));
                    model3.setUser_fname(jsonObjectvisit_lst.optString("user_fname"));
                    model3.setAdd_dt(jsonObjectvisit_lst.optString("add_dt"));
                    model3.setCust_name(jsonObjectvisit_lst.optString("cust_name"));
                    // Blank visit and user coordinates become "0", the value the adapter's
                    // location checks look for.
                    model3.setVisit_latitude(jsonObjectvisit_lst.optString("visit_latitude").isEmpty() ? "0" : jsonObjectvisit_lst.optString("visit_latitude")); //latitude
                    model3.setVisit_longitude(jsonObjectvisit_lst.optString("visit_longitude").isEmpty() ? "0" : jsonObjectvisit_lst.optString("visit_longitude")); //longitude
                    model3.setLatitude(jsonObjectvisit_lst.optString("latitude").isEmpty() ? "0" : jsonObjectvisit_lst.optString("latitude")); //user latitude
                    model3.setLongitude(jsonObjectvisit_lst.optString("longitude").isEmpty() ? "0" : jsonObjectvisit_lst.optString("longitude")); //user longitude
                    model3.setModule(jsonObjectvisit_lst.optString("module"));
                    model3.setUser_profile_pic(jsonObjectvisit_lst.optString("user_profile_pic"));
                    model3.setDistance(jsonObjectvisit_lst.optString("distance"));

                    model3.setVisit_outtime(jsonObjectvisit_lst.optString("visit_outtime"));
                    model3.setIntime(jsonObjectvisit_lst.optString("intime"));
                    model3.setOuttime(jsonObjectvisit_lst.optString("outtime"));
                    model3.setDuration(jsonObjectvisit_lst.optString("duration"));

                    // Any non-empty next_visit_datetime is kept. Otherwise "Not Defined" is
                    // stored, which is non-empty, so the adapter still shows the next-visit card
                    // carrying that text.
                    if (jsonObjectvisit_lst.has("next_visit_datetime") && jsonObjectvisit_lst.optString("next_visit_datetime") != null && !jsonObjectvisit_lst.optString("next_visit_datetime").isEmpty() && !jsonObjectvisit_lst.optString("next_visit_datetime").equals("") && !jsonObjectvisit_lst.optString("next_visit_datetime").equals(null)) {
                        model3.setNext_visit_datetime(jsonObjectvisit_lst.optString("next_visit_datetime"));
                    } else {
                        model3.setNext_visit_datetime("Not Defined");
                    }

                    // next_visit_purpose is set here and again below from next_visit_purpose_name;
                    // the later call is the value the model keeps.
                    model3.setNext_visit_purpose(jsonObjectvisit_lst.optString("next_visit_purpose"));
                    model3.setNext_visit_notify(jsonObjectvisit_lst.optString("next_visit_notify"));
                    model3.setNext_visit_notify_datetime(jsonObjectvisit_lst.optString("next_visit_notify_datetime"));

                    model3.setVisit_intime(jsonObjectvisit_lst.optString("visit_intime"));
                    model3.setVisit_outtime(jsonObjectvisit_lst.optString("visit_outtime"));
                    model3.setVisit_outcome_image(jsonObjectvisit_lst.optString("visit_outcome_image"));
                    model3.setVisit_outcome(jsonObjectvisit_lst.optString("visit_outcome"));
                    model3.setNote(jsonObjectvisit_lst.optString("note"));
                    model3.setNext_visit_notify_datetime(jsonObjectvisit_lst.optString("next_visit_notify_datetime"));
                    model3.setNext_visit_notify(jsonObjectvisit_lst.optString("next_visit_notify"));
                    model3.setNext_visit_purpose(jsonObjectvisit_lst.optString("next_visit_purpose_name"));

                    // Same sub_activities rules as the remote cases, except that a Gson parse
                    // failure is caught here: the visit then gets an empty list, while the raw
                    // JSON is still stored locally.
                    if (jsonObjectvisit_lst.has("sub_activities") && jsonObjectvisit_lst.get("sub_activities") instanceof JSONArray && jsonObjectvisit_lst.getJSONArray("sub_activities").length() != 0) {
                        boolean boo = (jsonObjectvisit_lst.getJSONArray("sub_activities").get(0) instanceof JSONArray);
                        if (!boo || jsonObjectvisit_lst.getJSONArray("sub_activities").getJSONArray(0).length() != 0) {
                            List<VisitSubActivititModel> activitiesList1 = new ArrayList<>();
                            try {
                                VisitSubActivititModel[] themes1 = gson.fromJson(jsonObjectvisit_lst.getJSONArray("sub_activities").toString(), VisitSubActivititModel[].class);
                                activitiesList1 = Arrays.asList(themes1);
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                            }
                            model3.setSub_activities(activitiesList1);
                            insertLocalDbSubActivity(jsonObjectvisit_lst.getJSONArray("sub_activities"));
                            System.out.println("SubActivity Size###  " + activitiesList1.size());
                        }
                    } else if (jsonObjectvisit_lst.has("sub_activities") && (jsonObjectvisit_lst.get("sub_activities") instanceof JSONObject)) {
                        if (!jsonObjectvisit_lst.getJSONObject("sub_activities").has("activity_id")) {
                            List<VisitSubActivititModel> activitiesList = new ArrayList<>();
                            VisitSubActivititModel themes = gson.fromJson(jsonObjectvisit_lst.getJSONObject("sub_activities").toString(), VisitSubActivititModel.class);
                            activitiesList.add(themes);
                            model3.setSub_activities(activitiesList);

                            JSONArray jsonArray3 = new JSONArray();
                            jsonArray3.put(jsonObjectvisit_lst.getJSONObject("sub_activities"));
                            insertLocalDbSubActivity(jsonArray3);
                            System.out.println("SubActivity Size###  " + activitiesList.size());
                        }

                    } else {
                        if (jsonObjectvisit_lst.has("sub_activities")) {
                            boolean boolsub = (jsonObjectvisit_lst.get("sub_activities") instanceof JSONArray);
                        }
                    }

                    list.add(model3);
                    break;
                default:
                    break;
            }

            // CustomComparator orders the mixed list. The sort runs after every entry, and the
            // order left by the last entry is what the adapter shows.
            Collections.sort(list, new CustomComparator());

        }

        System.out.println("Parsing List Size@@@ " + list.size());

        // The group owns the mixed list; the adapter reads children straight from it by position.
        model.setLists(list);

        models.add(model);

        // View work is posted to the UI thread because bindAdapter is also reached from the worker
        // thread in get_User_Activity.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Orders groups newest first by parsing their headers as dd-MM-yyyy; a header in
                // any other form makes the comparator throw IllegalArgumentException.
                Collections.sort(models, new Comparator<ActivityModel>() {
                    DateFormat f = new SimpleDateFormat("dd-MM-yyyy");

                    @Override
                    public int compare(ActivityModel o1, ActivityModel o2) {
                        try {
                            return f.parse(o2.getDate()).compareTo(f.parse(o1.getDate()));
                        } catch (ParseException e) {
                            throw new IllegalArgumentException(e);
                        }
                    }
                });
                swipeRefreshLayout.setRefreshing(false);
                // The empty view is hidden when groups exist; setEmptyView then hands its
                // visibility to the list for later changes.
                if (models != null && models.size() > 0) {
                    listview.setVisibility(View.VISIBLE);
                    empty_view.setVisibility(View.GONE);
                    listAdapter = new ExpandableListAdapter(LeadDetailsActivity.this, models);
                    listview.setAdapter(listAdapter);
                    listview.setEmptyView(empty_view);
                } else {
                    listview.setVisibility(View.GONE);
                    empty_view.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Downloads lead details on a new thread. The request carries org_id, the user and company ids
     * and the lead_id field, and is authorised with the stored TOKEN. On a true status with an
     * object in lead_details, the object is cached as text under docid and then bound; every other
     * outcome only stops the spinner and leaves the current list as it is.
     */
    void get_User_Activity(String docid, String logged_in_userid, String comp_id) {
        swipeRefreshLayout.setRefreshing(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // executeGetRequest runs synchronously on this worker thread; a null result is
                // handled by the final else.
                String response = WebAccess.executeGetRequest("lead/details?" +
                        "org_id=" + org_id + "" +
                        "&logged_in_userid=" + logged_in_userid + "" +
                        "&comp_id=" + comp_id + "" +
                        "&lead_id=" + lead_id, mPRefs.getString("TOKEN",""));

                // Same query as the request, rebuilt only so it can be printed.
                String url = "lead/details?" +
                        "org_id=" + org_id + "" +
                        "&logged_in_userid=" + logged_in_userid + "" +
                        "&comp_id=" + comp_id + "" +
                        "&lead_id=" + lead_id;
                System.out.println(url);

                if (response != null) {
                    try {
                        System.out.println("Reponse From the Server## " + response);

                        JSONObject jsonObject = new JSONObject(response);
                        // status is required; getBoolean throws JSONException when it is missing,
                        // which the catch below handles.
                        if (jsonObject.getBoolean("status")) {
                            if (jsonObject.get("lead_details") instanceof JSONObject) {

                                JSONObject jsonObject_status = jsonObject.getJSONObject("lead_details");

                                // getDocument returns the document for docid, creating it if
                                // needed, and putProperties stores the lead_details text that the
                                // offline branch of getData reads back.
                                Document document = database.getDocument(docid);
                                Map<String, Object> status_maps = new HashMap<String, Object>();
                                status_maps.put("lead_details", jsonObject_status.toString());
                                // If saving fails, CouchbaseLiteException skips the bind below and
                                // nothing new is shown.
                                document.putProperties(status_maps);
                                // Binding runs on this worker thread; bindAdapter posts its own
                                // view updates and may block here on updateOrders requests.
                                bindAdapter(jsonObject_status);
                                if (LeadDetailsActivity.this != null) {
                                    LeadDetailsActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            swipeRefreshLayout.setRefreshing(false);
                                            listview.setEmptyView(empty_view);
                                        }
                                    });
                                }
                            } else {
                                if (LeadDetailsActivity.this != null) {
                                    LeadDetailsActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            swipeRefreshLayout.setRefreshing(false);
                                            listview.setEmptyView(empty_view);
                                        }
                                    });
                                }
                            }
                        } else {
                            // A false status stops the spinner without touching the list or the
                            // cache.
                            LeadDetailsActivity.this.runOnUiThread(() -> swipeRefreshLayout.setRefreshing(false));
                        }
                    } catch (JSONException | CouchbaseLiteException e) {
                        // JSON or cache errors are printed after the spinner is stopped; the list
                        // keeps its previous rows.
                        LeadDetailsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });
                        e.printStackTrace();
                    }
                } else {
                    LeadDetailsActivity.this.runOnUiThread(() -> swipeRefreshLayout.setRefreshing(false));
                }
            }
        }).start();
    }

    /**
     * Fetches the edit form of one order and hands the raw response to AddData.addOrderfun, which
     * stores it through db. The GET is synchronous and blocks whichever thread called bindAdapter
     * or insertLocalDbSubActivity until the server answers.
     */
    void updateOrders(int order_id) {
        AddData.addOrderfun(
                WebAccess.executeGetRequest("order/edit/form?comp_id=" + mPRefs.getString("COMPANY_ID", "") +
                                "&logged_in_userid=" + mPRefs.getString("USER_ID", "") +
                                "&ord_id=" + order_id,
                        mPRefs.getString("TOKEN","")),
                mPRefs, db, LeadDetailsActivity.this);

    }

    /**
     * Builds a newline-joined product summary. For
     * [{"prod_name":"Pen","qty":2},{"prod_name":"Ink","qty":5}] the result is "Pen - Qty 2" and
     * "Ink - Qty 5" on two lines, and the nested form [[...]] gives the same text.
     */
    public String getOrderMoreItems(JSONArray jsonArray) throws JSONException {
        List<String> moreModelList = new ArrayList<>();
        // optJSONArray(0) is non-null only when the first element is itself an array, which
        // selects the nested shape; an empty input gives length 0 and the result is an empty
        // string.
        JSONArray jsonArray2 = jsonArray.optJSONArray(0);
        for (int j = 0; j < (jsonArray2 != null ? jsonArray2.length() : jsonArray.length()); j++) {
            JSONObject jsonObject3 = jsonArray2 != null ? jsonArray2.getJSONObject(j) : jsonArray.getJSONObject(j);
            // Each line needs prod_name and an integer qty; getString and getInt throw
            // JSONException when either is missing.
            moreModelList.add(jsonObject3.getString("prod_name") + " - Qty " + jsonObject3.getInt("qty"));

        }
        return TextUtils.join("\n", moreModelList);
    }

    /**
     * Stores the records named by a visit's sub-activities. Each array element is scanned key by
     * key. Elements carrying feedback_list are skipped; every other key is mapped to an adapter
     * TYPE_ constant. Orders missing locally are fetched with updateOrders, stock is inserted when
     * new, returns are updated or inserted with their lines rewritten, and collections are
     * inserted with their order links. A JSONException ends the rest of the array and is only
     * printed.
     */
    private void insertLocalDbSubActivity(JSONArray array) {
        try {
            ActivityModel model = new ActivityModel();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                if (jsonObject.has("feedback_list")) {

                } else {
                    // Unlike bindAdapter, every key of the element is visited, so one element
                    // holding several lists is handled in full.
                    for (Iterator<String> iter = jsonObject.keys(); iter.hasNext(); ) {
                        String innerkey = iter.next();
                        // -1 marks keys with no handling; the second switch has no case for it, so
                        // such keys are skipped.
                        int key = -1;
                        switch (innerkey) {
                            case "cust_collection_lst":
                                key = ExpandableListAdapter.TYPE_COLLECTION_ITEM;
                                break;
                            case "cust_stock_lst":
                                key = ExpandableListAdapter.TYPE_STOCK_ITEM;
                                break;
                            case "cust_return_lst":
                                key = ExpandableListAdapter.TYPE_RETURN_ITEM;
                                break;
                            case "order_lst":
                                key = ExpandableListAdapter.TYPE_ORDER_ITEM;
                                break;
                            case "free_sample_lst":
                                key = ExpandableListAdapter.TYPE_FREESAMPLE_ITEM;
                                break;
                            case "ord_prod_supplied_lst":
                                key = ExpandableListAdapter.TYPE_SUPPLIED_ITEM;
                                break;
                            case "cust_external_comment_lst":
                                key = ExpandableListAdapter.TYPE_COMMENT_ITEM;
                                break;
                            case "cust_liveimage_lst":
                                key = ExpandableListAdapter.TYPE_LIVE_IMAGE_ITEM;
                                break;
                        }

                        switch (key) {

                            case ExpandableListAdapter.TYPE_ORDER_ITEM: {

                                JSONObject objectgetOrder = jsonObject.getJSONObject(innerkey);
                                OrderModel orderModel1 = new OrderModel();

                                orderModel1.setOrder_id(objectgetOrder.optInt("ord_id"));
                                orderModel1.setComp_ord_id(objectgetOrder.optInt("comp_ord_id"));
                                orderModel1.setActivity_verify(objectgetOrder.optBoolean("activity_verify"));
                                // Same blocking fetch as in bindAdapter: an order not stored yet
                                // is pulled from the server before the element goes on.
                                if (!db.CheckIdAvailableOrder(objectgetOrder.getInt("ord_id"))) {
                                    updateOrders(objectgetOrder.optInt("ord_id"));
                                }

                                orderModel1.setUser_fname(objectgetOrder.optString("user_fname"));
                                orderModel1.setOrder_cust_name(objectgetOrder.optString("cust_name"));
                                orderModel1.setOrder_sup_name(objectgetOrder.optString("sup_name"));
                                orderModel1.setOrder_status(objectgetOrder.optInt("status"));
                                orderModel1.setOrder_add_date(objectgetOrder.optString("add_dt"));
                                orderModel1.setOrder_fname(objectgetOrder.optString("user_fname"));
                                orderModel1.setOrder_id(objectgetOrder.optInt("ord_id"));
                                orderModel1.setOrder_sup_id(objectgetOrder.optInt("sup_assigned_id"));
                                // Same numeric-text rule for ord_total_amount as in bindAdapter: a
                                // blank or non-numeric value throws NumberFormatException, which
                                // the JSONException catch below does not handle.
                                orderModel1.setOrd_total_amount(Float.parseFloat(objectgetOrder.optString("ord_total_amount")));
                                orderModel1.setAdd_dt(objectgetOrder.optString("add_dt"));
                                orderModel1.setMdf_dt(objectgetOrder.optString("mdf_dt"));
                                // products is required here; getOrderMoreItems also needs
                                // prod_name and qty on each product.
                                orderModel1.setMoreTag(getOrderMoreItems(objectgetOrder.getJSONArray("products")));
                                orderModel1.setTotal_qty(objectgetOrder.getJSONArray("products").length());
                                orderModel1.setAssign_sup_name(objectgetOrder.optString("sup_assigned_name"));
                                orderModel1.setAssign_sup_id(objectgetOrder.optString("sup_assigned_id"));
                                orderModel1.setOrder_status_name(objectgetOrder.optString("status_name"));
                                orderModel1.setOrder_latitude(!objectgetOrder.optString("ord_latitude").isEmpty() ? objectgetOrder.optString("ord_latitude") : "0");
                                orderModel1.setOrder_longitude(!objectgetOrder.optString("ord_longitude").isEmpty() ? objectgetOrder.optString("ord_longitude") : "0");
                                orderModel1.setLatitude(objectgetOrder.optString("latitude").isEmpty() ? "0" : objectgetOrder.optString("latitude"));
                                orderModel1.setLongitude(objectgetOrder.optString("longitude").isEmpty() ? "0" : objectgetOrder.optString("longitude"));
                                orderModel1.setModule(objectgetOrder.optString("module"));
                                orderModel1.setUser_profile_pic(objectgetOrder.optString("user_profile_pic"));
                                orderModel1.setDistance(objectgetOrder.optString("distance"));
                                break;
                            }
                            case ExpandableListAdapter.TYPE_FREESAMPLE_ITEM: {
                                // Free samples, supplied items, live images and comments are only
                                // mapped in this method; none of these cases writes to the local
                                // database.
                                JSONObject objectgetFreeSample = jsonObject.getJSONObject(innerkey);
                                FreeSampleModel freeSampleModel = new FreeSampleModel();
                                freeSampleModel.setAdd_dt(objectgetFreeSample.optString("add_dt"));
                                freeSampleModel.setCust_id(objectgetFreeSample.optInt("cust_id"));
                                freeSampleModel.setCust_name(objectgetFreeSample.optString("cust_name"));
                                freeSampleModel.setCust_type_id(objectgetFreeSample.optInt("cust_type_id"));
                                freeSampleModel.setActivity_verify(objectgetFreeSample.optBoolean("activity_verify"));
                                freeSampleModel.setFree_sample_total_amount(objectgetFreeSample.optInt("free_sample_total_amount"));
                                freeSampleModel.setLatitude(objectgetFreeSample.optString("latitude"));
                                freeSampleModel.setLongitude(objectgetFreeSample.optString("longitude"));
                                freeSampleModel.setOrg_id(objectgetFreeSample.optInt("org_id"));
                                freeSampleModel.setSample_id(objectgetFreeSample.optInt("sample_id"));
                                freeSampleModel.setStatus(objectgetFreeSample.optInt("status"));
                                freeSampleModel.setStatus_name(objectgetFreeSample.optString("status_name"));
                                freeSampleModel.setSup_assigned_id(objectgetFreeSample.optInt("sup_assigned_id"));
                                freeSampleModel.setSup_id(objectgetFreeSample.optInt("sup_id"));
                                freeSampleModel.setSup_name(objectgetFreeSample.optString("sup_name"));
                                freeSampleModel.setSup_type_id(objectgetFreeSample.optInt("sup_type_id"));
                                freeSampleModel.setUser_id(objectgetFreeSample.optInt("user_id"));
                                freeSampleModel.setUser_fname(objectgetFreeSample.optString("user_fname"));
                                freeSampleModel.setMoreTag(getOrderMoreItems(objectgetFreeSample.getJSONArray("products")));
                                freeSampleModel.setProduct_detail(objectgetFreeSample.getJSONArray("products").toString());
                                freeSampleModel.setCust_name(objectgetFreeSample.optString("cust_name"));
                                freeSampleModel.setFree_sample_latitude(objectgetFreeSample.optString("freesample_latitude").isEmpty() ? "0" : objectgetFreeSample.optString("freesample_latitude"));
                                freeSampleModel.setFree_sample_longitude(objectgetFreeSample.optString("freesample_longitude").isEmpty() ? "0" : objectgetFreeSample.optString("freesample_longitude"));
                                freeSampleModel.setLatitude(objectgetFreeSample.optString("latitude").isEmpty() ? "0" : objectgetFreeSample.optString("latitude"));
                                freeSampleModel.setLongitude(objectgetFreeSample.optString("longitude").isEmpty() ? "0" : objectgetFreeSample.optString("longitude"));
                                freeSampleModel.setModule(objectgetFreeSample.optString("module"));
                                freeSampleModel.setUser_profile_pic(objectgetFreeSample.optString("user_profile_pic"));
                                freeSampleModel.setDistance(objectgetFreeSample.optString("distance"));

                            }
                            break;
                            case ExpandableListAdapter.TYPE_SUPPLIED_ITEM: {

                                JSONObject objectsupplyItem1 = jsonObject.getJSONObject(innerkey);
                                SuppliedModel suppliedModel = new SuppliedModel();
                                suppliedModel.setCust_id(objectsupplyItem1.optInt("cust_id"));
                                suppliedModel.setUser_fname(objectsupplyItem1.optString("user_fname"));
                                suppliedModel.setAdd_dt(objectsupplyItem1.optString("add_dt"));
                                suppliedModel.setActivity_verify(objectsupplyItem1.optBoolean("activity_verify"));
                                suppliedModel.setOrd_id(objectsupplyItem1.optInt("ord_id"));
                                suppliedModel.setProd_id(objectsupplyItem1.optInt("prod_id"));
                                suppliedModel.setQty(objectsupplyItem1.optInt("qty"));
                                suppliedModel.setProd_name(objectsupplyItem1.optString("prod_name"));
                                // The same rule as in bindAdapter applies: product must be a JSON
                                // array or toString throws NullPointerException.
                                suppliedModel.setProduct(objectsupplyItem1.optJSONArray("product").toString());
                                suppliedModel.setLr_no(objectsupplyItem1.optString("lr_no"));
                                suppliedModel.setInvoice_amount(objectsupplyItem1.optString("invoice_amount"));
                                suppliedModel.setInvoice_date(objectsupplyItem1.optString("invoice_date"));
                                suppliedModel.setInvoice_no(objectsupplyItem1.optString("invoice_no"));
                                suppliedModel.setComments(objectsupplyItem1.optString("comments"));
                                suppliedModel.setCust_name(objectsupplyItem1.optString("cust_name"));
                                suppliedModel.setSupplied_latitude(objectsupplyItem1.optString("ord_supplied_latitude").isEmpty() ? "0" : objectsupplyItem1.optString("ord_supplied_latitude"));
                                suppliedModel.setSupplied_longitude(objectsupplyItem1.optString("ord_supplied_longitude").isEmpty() ? "0" : objectsupplyItem1.optString("ord_supplied_longitude"));
                                suppliedModel.setLatitude(objectsupplyItem1.optString("latitude").isEmpty() ? "0" : objectsupplyItem1.optString("latitude"));
                                suppliedModel.setLongitude(objectsupplyItem1.optString("longitude").isEmpty() ? "0" : objectsupplyItem1.optString("longitude"));

                                suppliedModel.setModule(objectsupplyItem1.optString("module"));
                                suppliedModel.setUser_profile_pic(objectsupplyItem1.optString("user_profile_pic"));
                                suppliedModel.setDistance(objectsupplyItem1.optString("distance"));
                                if (objectsupplyItem1.has("prod_price")) {
                                    suppliedModel.setProd_price(Float.parseFloat(objectsupplyItem1.optString("prod_price")));
                                }

                            }
                            break;
                            case ExpandableListAdapter.TYPE_STOCK_ITEM: {

                                JSONObject objectgetStockA = jsonObject.getJSONObject(innerkey);
                                StockModel model1 = new StockModel();

                                model1.setStock_id(objectgetStockA.optInt("stock_id"));
                                model1.setCust_id(objectgetStockA.optInt("cust_id"));
                                model1.setAdd_dt(objectgetStockA.optString("add_dt"));
                                model1.setActivity_verify(objectgetStockA.optBoolean("activity_verify"));

                                JSONObject jsonObjectStock = objectgetStockA.getJSONObject("cust_stock_info");
                                model1.setStock_date(jsonObjectStock.optString("stock_date"));
                                model1.setUser_fname(jsonObjectStock.optString("user_fname"));
                                model1.setCust_name(jsonObjectStock.optString("cust_name"));
                                model1.setStock_latitude(jsonObjectStock.optString("stock_latitude"));
                                model1.setStock_longitude(jsonObjectStock.optString("stock_longitude"));
                                model1.setLatitude(jsonObjectStock.optString("latitude"));
                                model1.setLongitude(jsonObjectStock.optString("longitude"));
                                model1.setModule(objectgetStockA.optString("module"));
                                model1.setUser_profile_pic(jsonObjectStock.optString("user_profile_pic"));
                                model1.setDistance(jsonObjectStock.optString("distance"));

                                JSONArray prodQtyArray = jsonObjectStock.getJSONArray("prod_qty_of_cust_stock");
                                List<String> product_qty = new ArrayList<>();
                                for (int j = 0; j < prodQtyArray.length(); j++) {
                                    JSONObject JSONObject = prodQtyArray.getJSONObject(j);
                                    product_qty.add(JSONObject.optString("stock_qty"));
                                }
                                model1.setProduct(prodQtyArray.length());

                                // Same insert-only-if-new rule as in bindAdapter; the -1 value
                                // keeps existing stock and its lines untouched.
                                long l = !db.CheckIdAvailableStock(objectgetStockA.getInt("stock_id")) ? db.addStock(
                                        objectgetStockA.optInt("stock_id"),
                                        objectgetStockA.optInt("cust_id"),
                                        jsonObjectStock.optString("cust_name"),
                                        0,
                                        "",
                                        "customer",
                                        objectgetStockA.optString("add_dt"),
                                        objectgetStockA.optString("stock_latitude"),
                                        objectgetStockA.optString("stock_longitude"),
                                        objectgetStockA.optString("latitude"),
                                        objectgetStockA.optString("longitude"),
                                        jsonObjectStock.optString("stock_date"),
                                        jsonObjectStock.optString("status"),
                                        jsonObjectStock.optString("stock_comments"),
                                        jsonObjectStock.optInt("add_by"),
                                        jsonObjectStock.optString("user_fname"),
                                        jsonObjectStock.optString("user_profile_pic"),
                                        org_id,
                                        false,
                                        mPRefs.getString("Visit_in_id", ""),
                                        mPRefs.getString("Visit_in_Time", ""),
                                        mPRefs.getString("Visit_in_Type", ""),
                                        objectgetStockA.optString("add_dt")) : -1;

                                // Lines are added only when this call inserted the header row.
                                if (l != -1) {
                                    for (int k = 0; k < prodQtyArray.length(); k++) {
                                        JSONObject subobject = prodQtyArray.getJSONObject(k);
                                        db.addStockDetail(subobject.optInt("stock_prod_list_id"),
                                                subobject.optInt("prod_id"),
                                                subobject.optString("prod_name"),
                                                subobject.optInt("stock_qty"),
                                                subobject.optInt("stock_id")
                                        );
                                    }
                                }


                            }
                            break;
                            case ExpandableListAdapter.TYPE_RETURN_ITEM: {

                                JSONObject objectgetReturn = jsonObject.getJSONObject(innerkey);
                                ReturnModel returnModel = new ReturnModel();

                                returnModel.setCust_id(objectgetReturn.optInt("cust_id"));
                                returnModel.setReturns_id(objectgetReturn.optInt("returns_id"));
                                returnModel.setAdd_dt(objectgetReturn.optString("add_dt"));
                                returnModel.setActivity_verify(objectgetReturn.optBoolean("activity_verify"));

                                JSONObject object_return_info = objectgetReturn.getJSONObject("cust_returns_info");
                                returnModel.setSup_name(object_return_info.optString("cust_name"));
                                returnModel.setReturns_date(object_return_info.optString("returns_date"));
                                returnModel.setUser_fname(object_return_info.optString("user_fname"));
                                returnModel.setCust_name(object_return_info.optString("cust_name"));
                                returnModel.setReturn_latitude(object_return_info.optString("returns_latitude"));
                                returnModel.setReturn_longitude(object_return_info.optString("returns_longitude"));
                                returnModel.setLatitude(object_return_info.optString("latitude"));
                                returnModel.setLongitude(object_return_info.optString("longitude"));
                                returnModel.setModule(objectgetReturn.optString("module"));
                                returnModel.setUser_profile_pic(object_return_info.optString("user_profile_pic"));
                                returnModel.setDistance(object_return_info.optString("distance"));

                                JSONArray prodReturnQtyArray = object_return_info.getJSONArray("prod_qty_of_cust_returns");
                                returnModel.setProduct(prodReturnQtyArray.length());
                                // Same update-or-insert rule for returns as in bindAdapter: a
                                // known id has its lines deleted and rewritten, and a new id is
                                // inserted with its lines.
                                if (db.CheckIdAvailableReturn(objectgetReturn.optInt("returns_id"))) {
                                    long update = db.updateReturn(
                                            objectgetReturn.optInt("returns_id"),
                                            objectgetReturn.optInt("cust_id"),
                                            object_return_info.optString("cust_name"),
                                            0,
                                            "",
                                            "customer",
                                            objectgetReturn.optString("add_dt"),
                                            objectgetReturn.optString("returns_latitude"),
                                            objectgetReturn.optString("returns_longitude"),
                                            objectgetReturn.optString("latitude"),
                                            objectgetReturn.optString("longitude"),
                                            object_return_info.optString("returns_date"),
                                            object_return_info.optString("status"),
                                            objectgetReturn.optInt("reason_id"),
                                            objectgetReturn.optString("reason"),
                                            object_return_info.optString("returns_comments"),
                                            object_return_info.optInt("add_by"),
                                            object_return_info.optString("user_fname"),
                                            object_return_info.optString("user_profile_pic"),
                                            org_id,
                                            false,
                                            mPRefs.getString("Visit_in_id", ""),
                                            mPRefs.getString("Visit_in_Time", ""));

                                    if (update != -1) {
                                        db.deleteReturnDetails(objectgetReturn.optInt("returns_id"));
                                        for (int k = 0; k < prodReturnQtyArray.length(); k++) {
                                            JSONObject subobject = prodReturnQtyArray.getJSONObject(k);
                                            db.addReturnDetail(subobject.optInt("returns_prod_list_id"),
                                                    subobject.optInt("prod_id"),
                                                    subobject.optString("prod_name"),
                                                    subobject.optInt("returns_qty"),
                                                    subobject.optInt("returns_id")
                                            );

                                        }
                                    }
                                } else {

                                    long addreturn = db.addReturn(
                                            objectgetReturn.optInt("returns_id"),
                                            objectgetReturn.optInt("cust_id"),
                                            object_return_info.optString("cust_name"),
                                            0,
                                            "",
                                            "customer",
                                            objectgetReturn.optString("add_dt"),
                                            objectgetReturn.optString("returns_latitude"),
                                            objectgetReturn.optString("returns_longitude"),
                                            objectgetReturn.optString("latitude"),
                                            objectgetReturn.optString("longitude"),
                                            object_return_info.optString("returns_date"),
                                            object_return_info.optString("status"),
                                            objectgetReturn.optInt("reason_id"),
                                            objectgetReturn.optString("reason"),
                                            object_return_info.optString("returns_comments"),
                                            object_return_info.optInt("add_by"),
                                            object_return_info.optString("user_fname"),
                                            object_return_info.optString("user_profile_pic"),
                                            org_id,
                                            false,
                                            mPRefs.getString("Visit_in_id", ""),
                                            mPRefs.getString("Visit_in_Time", ""),
                                            mPRefs.getString("Visit_in_Type", ""),
                                            objectgetReturn.optString("add_dt"));

                                    if (addreturn != -1) {
                                        for (int k = 0; k < prodReturnQtyArray.length(); k++) {
                                            JSONObject subobject = prodReturnQtyArray.getJSONObject(k);
                                            db.addReturnDetail(subobject.optInt("returns_prod_list_id"),
                                                    subobject.optInt("prod_id"),
                                                    subobject.optString("prod_name"),
                                                    subobject.optInt("returns_qty"),
                                                    subobject.optInt("returns_id")
                                            );

                                        }
                                    }

                                }

                            }
                            break;
                            case ExpandableListAdapter.TYPE_COLLECTION_ITEM: {

                                JSONObject objectgetCollection1 = jsonObject.getJSONObject(innerkey);
                                CollectionModel model1 = new CollectionModel();
                                model1.setColl_id(objectgetCollection1.optInt("coll_id"));
                                model1.setAdd_dt(objectgetCollection1.optString("add_dt"));
                                model1.setActivity_verify(objectgetCollection1.optBoolean("activity_verify"));
                                JSONObject jsonObjectColl = objectgetCollection1.getJSONObject("cust_collection_info");
                                model1.setCust_name(jsonObjectColl.optString("cust_name"));
                                model1.setColl_reciept_no(jsonObjectColl.optString("coll_reciept_no"));
                                model1.setColl_date(jsonObjectColl.optString("coll_date"));
                                model1.setPayment_mode_type_name(jsonObjectColl.optString("payment_mode_type_name"));
                                model1.setColl_amount(jsonObjectColl.optInt("coll_amount"));
                                model1.setUser_fname(jsonObjectColl.optString("user_fname"));
                                model1.setColl_latitude(jsonObjectColl.optString("coll_latitude"));
                                model1.setColl_longitude(jsonObjectColl.optString("coll_longitude"));
                                model1.setLatitude(jsonObjectColl.optString("latitude"));
                                model1.setLongitude(jsonObjectColl.optString("longitude"));
                                model1.setModule(objectgetCollection1.optString("module"));
                                model1.setUser_profile_pic(jsonObjectColl.optString("user_profile_pic"));
                                model1.setDistance(jsonObjectColl.optString("distance"));

                                JSONArray orderIds = jsonObjectColl.optJSONArray("ord_ids_of_cust_collection");

                                // Same unconditional insert as in bindAdapter; a -1 result skips
                                // the order links.
                                long addcollection1 = db.addCollection(objectgetCollection1.optInt("coll_id"),
                                        jsonObjectColl.optString("coll_reciept_no"),
                                        jsonObjectColl.optInt("coll_amount"),
                                        objectgetCollection1.optInt("cust_id"),
                                        jsonObjectColl.optString("cust_name"),
                                        0,
                                        "",

                                        "customer",
                                        objectgetCollection1.optString("add_dt"),
                                        objectgetCollection1.optString("coll_latitude"),
                                        objectgetCollection1.optString("coll_longitude"),
                                        objectgetCollection1.optString("latitude"),
                                        objectgetCollection1.optString("longitude"),

                                        jsonObjectColl.optString("coll_date"),
                                        jsonObjectColl.optInt("payment_mode_type_id"),
                                        jsonObjectColl.optString("payment_mode_type_name"),
                                        jsonObjectColl.optString("coll_payment_text"),
                                        jsonObjectColl.optString("status"),
                                        jsonObjectColl.optInt("add_by"),
                                        jsonObjectColl.optString("user_fname"),
                                        jsonObjectColl.optString("user_profile_pic"),
                                        org_id,
                                        false,
                                        mPRefs.getString("Visit_in_id", ""),
                                        mPRefs.getString("Visit_in_Time", ""),
                                        mPRefs.getString("Visit_in_Type", ""),
                                        objectgetCollection1.optString("add_dt"));

                                if (addcollection1 != -1) {
                                    // The loop needs ord_ids_of_cust_collection to be an array
                                    // whenever the insert succeeded.
                                    for (int k = 0; k < orderIds.length(); k++) {
                                        JSONObject subobject = orderIds.getJSONObject(k);
                                        db.addCollectionOrder(subobject.optInt("coll_ord_list_id"),
                                                subobject.optInt("coll_id"),
                                                subobject.optInt("ord_id")
                                        );

                                    }
                                }

                            }
                            break;
                            case ExpandableListAdapter.TYPE_LIVE_IMAGE_ITEM: {

                                JSONObject jsonObjectlivee = jsonObject.getJSONObject(innerkey);
                                LiveImageModel liveImageModel = new LiveImageModel();

                                liveImageModel.setAdd_dt(jsonObjectlivee.optString("add_dt"));
                                liveImageModel.setCust_id(jsonObjectlivee.optInt("cust_id"));
                                liveImageModel.setActivity_verify(jsonObjectlivee.optBoolean("activity_verify"));

                                liveImageModel.setCust_name(jsonObjectlivee.optString("cust_name"));
                                liveImageModel.setSup_id(jsonObjectlivee.optInt("sup_id"));
                                liveImageModel.setSup_name(jsonObjectlivee.optString("sup_name"));
                                liveImageModel.setUser_fname(jsonObjectlivee.optString("user_fname"));
                                liveImageModel.setActivity_id(jsonObjectlivee.optInt("activity_id"));
                                liveImageModel.setAdd_by(jsonObjectlivee.optInt("add_by"));
                                liveImageModel.setImg_latitude(jsonObjectlivee.optString("img_latitude"));
                                liveImageModel.setImg_longitude(jsonObjectlivee.optString("img_longitude"));
                                liveImageModel.setLiveimage(jsonObjectlivee.optString("liveimage"));
                                liveImageModel.setLiveimage_id(jsonObjectlivee.optInt("liveimage_id"));
                                liveImageModel.setModule(jsonObjectlivee.optString("module"));
                                liveImageModel.setCust_name(jsonObjectlivee.optString("cust_name"));
                                liveImageModel.setImg_latitude(jsonObjectlivee.optString("img_latitude"));
                                liveImageModel.setImg_longitude(jsonObjectlivee.optString("img_longitude"));
                                liveImageModel.setLatitude(jsonObjectlivee.optString("latitude"));
                                liveImageModel.setLongitude(jsonObjectlivee.optString("longitude"));
                                liveImageModel.setModule(jsonObjectlivee.optString("module"));
                                liveImageModel.setUser_profile_pic(jsonObjectlivee.optString("user_profile_pic"));
                                liveImageModel.setDistance(jsonObjectlivee.optString("distance"));

                            }
                            break;
                            case ExpandableListAdapter.TYPE_COMMENT_ITEM: {

                                JSONObject jsonObjecta = jsonObject.getJSONObject(innerkey);
                                CommentModel commentModel = new CommentModel();

                                commentModel.setAdd_dt(jsonObjecta.optString("add_dt"));
                                commentModel.setCust_id(jsonObjecta.optInt("cust_id"));
                                commentModel.setCust_name(jsonObjecta.optString("cust_name"));
                                commentModel.setSup_id(jsonObjecta.optInt("sup_id"));
                                commentModel.setSup_name(jsonObjecta.optString("sup_name"));
                                commentModel.setUser_fname(jsonObjecta.optString("user_fname"));
                                commentModel.setActivity_id(jsonObjecta.optInt("activity_id"));
                                commentModel.setUser_id(jsonObjecta.optInt("user_id"));
                                commentModel.setComment(jsonObjecta.optString("comment"));
                                commentModel.setComment_id(jsonObjecta.optInt("comment_id"));
                                commentModel.setModule(jsonObjecta.optString("module"));

                            }
                            break;
                        }

                    }
                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter over the groups built by bindAdapter. Each group is one date header, and each child
     * is a model object whose class picks the row layout and bind code. It also implements
     * VisitDetailsCustomerAdapter.onClick, taking brochure, custom-form and collection taps from
     * the visit detail lists it creates.
     */
    private class ExpandableListAdapter extends BaseExpandableListAdapter implements VisitDetailsCustomerAdapter.onClick {

        private LayoutInflater infalInflater;
        private ArrayList<ActivityModel> models;
        /**
         * Row type ids 0 to 11. They serve as view-type ids for recycling and also as switch keys
         * in insertLocalDbSubActivity, so each value must stay below getChildTypeCount.
         */
        private static final int TYPE_ORDER_ITEM = 0;
        private static final int TYPE_STOCK_ITEM = 1;
        private static final int TYPE_VISIT_ITEM = 2;
        private static final int TYPE_RETURN_ITEM = 3;
        private static final int TYPE_COLLECTION_ITEM = 4;
        private static final int TYPE_SUPPLIED_ITEM = 5;
        private static final int TYPE_FEEDBACK_ITEM = 6;
        private static final int TYPE_FREESAMPLE_ITEM = 7;
        private static final int TYPE_LIVE_IMAGE_ITEM = 8;
        private static final int TYPE_COMMENT_ITEM = 9;
        private static final int TYPE_ACTIVITY = 10;
        private static final int TYPE_REMOTE_ITEM = 11;

        /**
         * Keeps the caller's list reference rather than a copy.
         */
        public ExpandableListAdapter(Context context, ArrayList<ActivityModel> models) {
            this.models = models;
            infalInflater = LayoutInflater.from(context);
        }

        @Override
        public int getGroupCount() {
            return models.size();
        }

        @Override
        public int getChildrenCount(int i) {
            // Child count is the size of the group's mixed list, which bindAdapter always sets.
            return models.get(i).getLists().size();
        }

        @Override
        public String getGroup(int i) {
            // The header text is the date string bindAdapter stored on the group.
            return models.get(i).getDate();
        }

        @Override
        public Object getChild(int i, int i2) {
            return models.get(i).getLists().get(i2);
        }

        @Override
        public long getGroupId(int i) {
            return i;
        }

        @Override
        public long getChildId(int i, int i2) {
            return i2;
        }

        /**
         * 12 covers TYPE_ORDER_ITEM through TYPE_REMOTE_ITEM; ExpandableListView passes a recycled
         * convertView only to a row of the same child type.
         */
        @Override
        public int getChildTypeCount() {
            return 12;
        }

        /**
         * Maps each model class to its row type with instanceof. Any class not matched,
         * ReturnModel among them, falls through to TYPE_RETURN_ITEM.
         */
        @Override
        public int getChildType(int groupPosition, int childPosition) {
            if (getChild(groupPosition, childPosition) instanceof OrderModel) {
                return TYPE_ORDER_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof VisitModel) {
                return TYPE_VISIT_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof RemoteVisitModel) {
                return TYPE_REMOTE_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof StockModel) {
                return TYPE_STOCK_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof CollectionModel) {
                return TYPE_COLLECTION_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof SuppliedModel) {
                return TYPE_SUPPLIED_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof FeedBackModel) {
                return TYPE_FEEDBACK_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof FreeSampleModel) {
                return TYPE_FREESAMPLE_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof LiveImageModel) {
                return TYPE_LIVE_IMAGE_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof CommentModel) {
                return TYPE_COMMENT_ITEM;
            } else {
                return TYPE_RETURN_ITEM;
            }
        }

        @Override
        public boolean hasStableIds() {
            // Ids are plain positions, which change when the list is rebuilt, so they are reported
            // as unstable.
            return false;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            return true;
        }

        /**
         * Builds the date header. On first inflation every group is expanded so the lists open
         * without a tap. setOnClickListener(null) still marks the view clickable, so the header
         * takes taps for itself and the list never collapses the group.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            String headerTitle = getGroup(groupPosition);
            if (convertView == null) {
                convertView = infalInflater.inflate(R.layout.listivew_header_row, parent, false);
                ExpandableListView mExpandableListView = (ExpandableListView) parent;
                for (int i = 0; i < models.size(); i++) {
                    mExpandableListView.expandGroup(i);
                }
            }

            final TextView text1 = (TextView) convertView.findViewById(R.id.text1);
            text1.setText(headerTitle);

            convertView.setOnClickListener(null);
            return convertView;
        }

        /**
         * Inflates and caches views for the child's type on first use, then binds the model. Each
         * type fills only the holder fields its layout needs; the rest stay null. Binding sits
         * inside try blocks that print NullPointerException and ArrayIndexOutOfBoundsException, so
         * a model with a missing field leaves the row partly bound instead of stopping the list.
         */
        @Override
        public View getChildView(int groupPosition, final int childPosition, final boolean isLastChild, final View convertView, ViewGroup paren) {
            // The model and its type are read once and used by both the inflate and bind steps.
            final Object childObject = getChild(groupPosition, childPosition);
            int type = getChildType(groupPosition, childPosition);

            View row = convertView;
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                switch (type) {
                    case TYPE_ACTIVITY: {
                        row = infalInflater.inflate(R.layout.rowviewactivity, paren, false);
                        row.setTag(holder);
                    }
                    break;
                    case TYPE_REMOTE_ITEM: {
                        // Remote rows reuse the visit layout with customer name, title row,
                        // question mark and description hidden; the "Remote Activity" subtitle is
                        // replaced later for customer activities.
                        row = infalInflater.inflate(R.layout.rowviewactivity, paren, false);
                        holder.txt_subtitle = (TextView) row.findViewById(R.id.txt_subtitle);
                        holder.txt_subtitle.setText("Remote Activity");
                        holder.txt_custname = (TextView) row.findViewById(R.id.txt_custname);
                        row.findViewById(R.id.tv_dtitle).setVisibility(View.GONE);

                        holder.txt_custname.setVisibility(View.GONE);
                        holder.img_questionmark = (ImageView) row.findViewById(R.id.img_questionmark);
                        holder.img_questionmark.setVisibility(View.GONE);

                        holder.txt_date = (TextView) row.findViewById(R.id.txt_date);
                        holder.txt_for = (TextView) row.findViewById(R.id.txt_for);
                        holder.ll_visit = (LinearLayout) row.findViewById(R.id.ll_visit);
                        holder.visit_recycleview_display = (RecyclerView) row.findViewById(R.id.recycleview_display);
                        holder.recycler_visitDetails = (RecyclerView) row.findViewById(R.id.recycler_visitDetails);
                        holder.iv_verify = (ImageButton) row.findViewById(R.id.iv_verify);
                        holder.visit_tv_durationtime = (TextView) row.findViewById(R.id.tv_durationtime);
                        holder.frameDurationdiffernt = (FrameLayout) row.findViewById(R.id.frameDurationdiffernt);
                        holder.cardnextvisittime = (CardView) row.findViewById(R.id.cardnextvisittime);

                        holder.tv_durationtime = (TextView) row.findViewById(R.id.tv_durationtime);
                        holder.tv_durationtimediffent = (TextView) row.findViewById(R.id.tv_durationtimediffent);
                        holder.tv_nextvisitTime = (TextView) row.findViewById(R.id.tv_nextvisitTime);
                        holder.img_close = (ImageView) row.findViewById(R.id.img_close);
                        holder.img_open = (ImageView) row.findViewById(R.id.img_open);
                        holder.text_description = (TextView) row.findViewById(R.id.text_description);
                        holder.tv_readmore = (TextView) row.findViewById(R.id.tv_readmore);
                        holder.linear_description = (RelativeLayout) row.findViewById(R.id.linear_description);
                        holder.text_description.setVisibility(View.GONE);
                        holder.linear_description.setVisibility(View.GONE);
                        holder.tv_readmore.setVisibility(View.GONE);
                        holder.rl = (RelativeLayout) row.findViewById(R.id.rl);
                        row.setTag(holder);

                    }
                    break;
                    case TYPE_ORDER_ITEM: {
                        // Order rows use their own layout with name, placer, status, quantity and
                        // supplier fields and the ll_order tap area.
                        row = infalInflater.inflate(R.layout.new_order_ui_rowview, paren, false);
                        holder.txt_date = (TextView) row.findViewById(R.id.txt_date);
                        holder.txt_order_name = (TextView) row.findViewById(R.id.txt_order_name);
                        holder.txt_orderby = (TextView) row.findViewById(R.id.txt_orderby);
                        holder.txt_order_status = (TextView) row.findViewById(R.id.txt_order_status);
                        holder.txt_for = (TextView) row.findViewById(R.id.txt_for);
                        holder.txt_order_qty = (TextView) row.findViewById(R.id.txt_order_qty);
                        holder.txt_assign_supplier = (TextView) row.findViewById(R.id.txt_assign_supplier);
                        holder.iv_more = (ImageView) row.findViewById(R.id.iv_more);
                        holder.txt_line = (TextView) row.findViewById(R.id.txt_line);
                        holder.ll_order = (LinearLayout) row.findViewById(R.id.ll_order);
                        holder.iv_verify = (ImageButton) row.findViewById(R.id.iv_verify);
                        holder.rl = (RelativeLayout) row.findViewById(R.id.rl);
                        row.setTag(holder);

                    }
                    break;
                    case TYPE_RETURN_ITEM: {

                        row = infalInflater.inflate(R.layout.row_view_return, paren, false);
                        holder.txt_subtitle = (TextView) row.findViewById(R.id.txt_subtitle);
                        holder.txt_date = (TextView) row.findViewById(R.id.txt_date);
                        holder.txt_for = (TextView) row.findViewById(R.id.txt_for);
                        holder.ll_row_stock = (LinearLayout) row.findViewById(R.id.ll_row_stock);

                        holder.iv_verify = (ImageButton) row.findViewById(R.id.iv_verify);
                        holder.rl = (RelativeLayout) row.findViewById(R.id.rl);
                        row.setTag(holder);

                    }
                    break;
                    case TYPE_VISIT_ITEM: {
                        // Visit rows hold both the summary grid (recycleview_display) and the
                        // detail list (recycler_visitDetails), plus the duration, next-visit and
                        // description views that the bind step toggles.
                        row = infalInflater.inflate(R.layout.rowviewactivity, paren, false);
                        holder.txt_subtitle = (TextView) row.findViewById(R.id.txt_subtitle);
                        holder.txt_date = (TextView) row.findViewById(R.id.txt_date);
                        holder.txt_for = (TextView) row.findViewById(R.id.txt_for);
                        holder.txt_custname = (TextView) row.findViewById(R.id.txt_custname);
                        holder.txt_custname.setVisibility(View.GONE);
                        holder.ll_visit = (LinearLayout) row.findViewById(R.id.ll_visit);
                        holder.visit_recycleview_display = (RecyclerView) row.findViewById(R.id.recycleview_display);
                        holder.text_description = (TextView) row.findViewById(R.id.text_description);
                        holder.tv_readmore = (TextView) row.findViewById(R.id.tv_readmore);
                        holder.linear_description = (RelativeLayout) row.findViewById(R.id.linear_description);
                        holder.recycler_visitDetails = (RecyclerView) row.findViewById(R.id.recycler_visitDetails);
                        holder.iv_verify = (ImageButton) row.findViewById(R.id.iv_verify);
                        holder.visit_tv_durationtime = (TextView) row.findViewById(R.id.tv_durationtime);

                        holder.frameDurationdiffernt = (FrameLayout) row.findViewById(R.id.frameDurationdiffernt);
                        holder.cardnextvisittime = (CardView) row.findViewById(R.id.cardnextvisittime);

                        holder.tv_durationtime = (TextView) row.findViewById(R.id.tv_durationtime);
                        holder.tv_durationtimediffent = (TextView) row.findViewById(R.id.tv_durationtimediffent);
                        holder.tv_nextvisitTime = (TextView) row.findViewById(R.id.tv_nextvisitTime);
                        holder.img_close = (ImageView) row.findViewById(R.id.img_close);
                        holder.img_questionmark = (ImageView) row.findViewById(R.id.img_questionmark);

                        holder.img_open = (ImageView) row.findViewById(R.id.img_open);
                        holder.rl = (RelativeLayout) row.findViewById(R.id.rl);
                        row.setTag(holder);

                    }
                    break;
                    case TYPE_FREESAMPLE_ITEM: {
                        row = infalInflater.inflate(R.layout.row_view_free_sample, paren, false);
                        holder.txt_subtitle = (TextView) row.findViewById(R.id.txt_subtitle);
                        holder.txt_date = (TextView) row.findViewById(R.id.txt_date);
                        holder.txt_for = (TextView) row.findViewById(R.id.txt_for);
                        // Free-sample rows put their tap area (ll_freesample) into the holder's
                        // ll_visit field.
                        holder.ll_visit = (LinearLayout) row.findViewById(R.id.ll_freesample);
                        holder.iv_verify = (ImageButton) row.findViewById(R.id.iv_verify);
                        holder.rl = (RelativeLayout) row.findViewById(R.id.rl);
                        row.setTag(holder);
                    }
                    break;
                    case TYPE_FEEDBACK_ITEM: {
                        // Feedback rows map txt_for to txt_feedback_for and ll_visit to
                        // ll_feedback.
                        row = infalInflater.inflate(R.layout.row_view_feedback, paren, false);
                        holder.txt_subtitle = (TextView) row.findViewById(R.id.txt_subtitle);
                        holder.txt_date = (TextView) row.findViewById(R.id.txt_date);
                        holder.txt_for = (TextView) row.findViewById(R.id.txt_feedback_for);
                        holder.ll_visit = (LinearLayout) row.findViewById(R.id.ll_feedback);
                        holder.iv_verify = (ImageButton) row.findViewById(R.id.iv_verify);
                        holder.rl = (RelativeLayout) row.findViewById(R.id.rl);
                        row.setTag(holder);
                    }
                    break;
                    case TYPE_SUPPLIED_ITEM: {
                        // Supplied rows use ll_visit as the tap target that opens the supply
                        // history.
                        row = infalInflater.inflate(R.layout.row_view_supplied, paren, false);
                        holder.txt_subtitle = (TextView) row.findViewById(R.id.txt_subtitle);
                        holder.txt_date = (TextView) row.findViewById(R.id.txt_date);
                        holder.txt_for = (TextView) row.findViewById(R.id.txt_for);
                        holder.ll_visit = (LinearLayout) row.findViewById(R.id.ll_visit);
                        holder.iv_verify = (ImageButton) row.findViewById(R.id.iv_verify);
                        holder.rl = (RelativeLayout) row.findViewById(R.id.rl);
                        row.setTag(holder);
                    }
                    break;
                    case TYPE_COLLECTION_ITEM: {

                        // Collection rows keep their tap area in llRowCollection rather than
                        // ll_visit.
                        row = infalInflater.inflate(R.layout.row_view_collection, paren, false);
                        holder.txt_subtitle = (TextView) row.findViewById(R.id.txt_subtitle);
                        holder.txt_date = (TextView) row.findViewById(R.id.txt_date);

                        holder.txt_for = (TextView) row.findViewById(R.id.txt_for);
                        holder.llRowCollection = (LinearLayout) row.findViewById(R.id.ll_row_collection);
                        holder.iv_verify = (ImageButton) row.findViewById(R.id.iv_verify);
                        holder.rl = (RelativeLayout) row.findViewById(R.id.rl);
                        row.setTag(holder);

                    }
                    break;
                    case TYPE_STOCK_ITEM: {

                        // Stock rows share ll_row_stock as the holder field with return rows.
                        row = infalInflater.inflate(R.layout.rowview_stock, paren, false);
                        holder.txt_subtitle = (TextView) row.findViewById(R.id.txt_subtitle);
                        holder.txt_date = (TextView) row.findViewById(R.id.txt_date);
                        holder.txt_for = (TextView) row.findViewById(R.id.txt_for);
                        holder.ll_row_stock = (LinearLayout) row.findViewById(R.id.ll_row_stock);
                        holder.iv_verify = (ImageButton) row.findViewById(R.id.iv_verify);
                        holder.rl = (RelativeLayout) row.findViewById(R.id.rl);
                        row.setTag(holder);

                    }
                    break;
                    case TYPE_LIVE_IMAGE_ITEM: {
                        // Live-image rows also keep iv_live_image, the target for Picasso.
                        row = infalInflater.inflate(R.layout.row_view_live_image, paren, false);
                        holder.txt_subtitle = (TextView) row.findViewById(R.id.txt_subtitle);
                        holder.txt_date = (TextView) row.findViewById(R.id.txt_date);
                        holder.txt_for = (TextView) row.findViewById(R.id.txt_for);
                        holder.ll_visit = (LinearLayout) row.findViewById(R.id.ll_live_image);
                        holder.iv_live_image = (ImageView) row.findViewById(R.id.iv_live_image);
                        holder.iv_verify = (ImageButton) row.findViewById(R.id.iv_verify);
                        holder.rl = (RelativeLayout) row.findViewById(R.id.rl);
                        row.setTag(holder);

                    }
                    break;
                    case TYPE_COMMENT_ITEM: {

                        // Comment rows keep no iv_verify or rl, so the comment bind step uses only
                        // the text views set up here.
                        row = infalInflater.inflate(R.layout.row_view_comment, paren, false);
                        holder.txt_subtitle = (TextView) row.findViewById(R.id.txt_subtitle);
                        holder.txt_date = (TextView) row.findViewById(R.id.txt_date);
                        holder.txt_for = (TextView) row.findViewById(R.id.txt_for);
                        holder.txt_readMore = (ReadMoreTextView) row.findViewById(R.id.txt_readMore);
                        holder.txt_comment = (TextView) row.findViewById(R.id.txt_comment);
                        holder.txt_type = (TextView) row.findViewById(R.id.txt_type);
                        holder.tv_durationtime = (TextView) row.findViewById(R.id.tv_durationtime);
                        row.setTag(holder);

                    }
                    break;
                }
            } else {
                // A recycled row brings back the holder stored in its tag, already pointing at
                // that layout's views.
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                if (type == TYPE_ORDER_ITEM) {
                    try {
                        OrderModel orderSupplyItems = (OrderModel) childObject;
                        holder.txt_for.setVisibility(View.GONE);
                        holder.txt_date.setText(Utils.getDate(orderSupplyItems.getOrder_add_date()));
                        // Shows the company order number, or the internal order id when the
                        // company number is 0: comp_ord_id 0 with ord_id 57 gives "Order # 57".
                        // MessageFormat groups digits, so 1234 shows as "1,234" in locales that
                        // group with commas.
                        holder.txt_order_name.setText(MessageFormat.format("Order # {0}", orderSupplyItems.getComp_ord_id() == 0 ? orderSupplyItems.getOrder_id() : orderSupplyItems.getComp_ord_id()));
                        holder.txt_order_status.setText(orderSupplyItems.getOrder_status_name());
                        holder.txt_orderby.setText(Utils.fromHtml("<u><font color=#757575>Order placed by</font></u>" + " " + orderSupplyItems.getOrder_fname()));
                        holder.txt_assign_supplier.setText(orderSupplyItems.getAssign_sup_name());
                        // The item count and the formatted total are joined with no separator:
                        // three product lines give " items 3" followed directly by
                        // Utils.getFormattedCurrencyString's text for the amount.
                        holder.txt_order_qty.setText(" items " + orderSupplyItems.getTotal_qty() + Utils.getFormattedCurrencyString(mPRefs, orderSupplyItems.getOrd_total_amount()));
                        holder.iv_more.setVisibility(View.GONE);

                        // Tapping the order body opens its history by internal order id.
                        holder.ll_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i_inwork = new Intent(LeadDetailsActivity.this, NewOrderHistoryActivity.class);
                                i_inwork.putExtra("order_id", orderSupplyItems.getOrder_id());
                                startActivity(i_inwork);
                            }
                        });

                        holder.iv_verify.setVisibility(View.VISIBLE);


                        // The verify icon has three states: grey error when the order has no
                        // stored position ("0" or "0.0"), icon_order_placed when the server marked
                        // it verified, and ic_error otherwise.
                        if (orderSupplyItems.getOrder_latitude().equals("0.0") || orderSupplyItems.getOrder_latitude().equals("0")) {
                            holder.iv_verify.setImageDrawable(getResources().getDrawable(R.drawable.ic_error_gray));
                        } else {
                            if (orderSupplyItems.isActivity_verify()) {
                                holder.iv_verify.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_placed));
                            } else {
                                holder.iv_verify.setImageDrawable(getResources().getDrawable(R.drawable.ic_error));
                            }
                        }


                        // Tapping the header area opens the map with the order's position, the
                        // user's position, the verified label and distance.
                        holder.rl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent next = new Intent(LeadDetailsActivity.this, ActivityOnMapActivity.class);
                                next.putExtra("module_name", orderSupplyItems.getModule());
                                next.putExtra("user_name", orderSupplyItems.getOrder_fname());
                                next.putExtra("user_latitude", orderSupplyItems.getOrder_latitude());
                                next.putExtra("user_longitude", orderSupplyItems.getOrder_longitude());
                                next.putExtra("cust_sup_name", orderSupplyItems.getOrder_cust_name());
                                next.putExtra("cust_sup_type_name", orderSupplyItems.getCust_type_name());
                                next.putExtra("latitude", orderSupplyItems.getLatitude());
                                next.putExtra("longitude", orderSupplyItems.getLongitude());
                                next.putExtra("activity_verified", orderSupplyItems.isActivity_verify() ? "Verified" : "Not Verified");
                                next.putExtra("user_profile_pic", orderSupplyItems.getUser_profile_pic());
                                next.putExtra("distance", orderSupplyItems.getDistance());
                                startActivity(next);
                            }
                        });
                    } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                } else if (type == TYPE_STOCK_ITEM) {
                    try {
                        // Stock rows show the recording user and the add date; the body opens
                        // StockDetailActivity by stock id.
                        StockModel stockModel1 = (StockModel) childObject;

                        holder.txt_subtitle.setText(stockModel1.getUser_fname());
                        holder.txt_date.setText(Utils.getDate(stockModel1.getAdd_dt()));
                        holder.txt_for.setVisibility(View.GONE);

                        holder.ll_row_stock.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i_inwork = new Intent(LeadDetailsActivity.this, StockDetailActivity.class);
                                i_inwork.putExtra("stock_id", stockModel1.getStock_id());
                                startActivity(i_inwork);
                            }
                        });

                        holder.iv_verify.setVisibility(View.VISIBLE);
                        // Same three-state verify icon, keyed on the stock position.
                        if (stockModel1.getStock_latitude().equals("0.0") || stockModel1.getStock_latitude().equals("0")) {
                            holder.iv_verify.setImageDrawable(getResources().getDrawable(R.drawable.ic_error_gray));
                        } else {
                            if (stockModel1.isActivity_verify()) {
                                holder.iv_verify.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_placed));
                            } else {
                                holder.iv_verify.setImageDrawable(getResources().getDrawable(R.drawable.ic_error));
                            }
                        }

                        holder.rl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent next = new Intent(LeadDetailsActivity.this, ActivityOnMapActivity.class);
                                next.putExtra("module_name", stockModel1.getModule());
                                next.putExtra("user_name", stockModel1.getUser_fname());
                                next.putExtra("user_latitude", stockModel1.getStock_latitude());
                                next.putExtra("user_longitude", stockModel1.getStock_longitude());
                                next.putExtra("cust_sup_name", stockModel1.getCust_name());
                                next.putExtra("cust_sup_type_name", stockModel1.getCust_type_name());
                                next.putExtra("latitude", stockModel1.getLatitude());
                                next.putExtra("longitude", stockModel1.getLongitude());
                                next.putExtra("activity_verified", stockModel1.isActivity_verify() ? "Verified" : "Not Verified");
                                next.putExtra("user_profile_pic", stockModel1.getUser_profile_pic());
                                next.putExtra("distance", stockModel1.getDistance());
                                startActivity(next);
                            }
                        });
                    } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                } else if (type == TYPE_VISIT_ITEM) {
                    try {
                        // Visit rows show the salesperson's name where other rows hide txt_for.
                        VisitModel model3 = (VisitModel) childObject;
                        holder.txt_for.setText(model3.getUser_fname());

                        // The row date is taken from the visit's in-time.
                        holder.txt_date.setText(Utils.getDate(model3.getVisit_intime()));
                        holder.linear_description.setVisibility(View.GONE);
                        // The description block appears only for a note that is non-empty and not
                        // the text "null".
                        if (model3.getNote() != null && !model3.getNote().isEmpty() && !model3.getNote().equals("") && !model3.getNote().equals("null")) {
                            setDescrption(model3.getNote(), holder.tv_readmore, holder.text_description);
                            holder.linear_description.setVisibility(View.VISIBLE);
                        } else {
                            holder.linear_description.setVisibility(View.GONE);
                        }

                        System.out.println("ValuesGetDateIN" + model3.getVisit_intime() + "out dateout  " + model3.getVisit_outtime());
                        // Both ends are formatted by Utils.getvisitTime and shown as "Duration: in
                        // - out".
                        String Visit_intime = Utils.getvisitTime(model3.getVisit_intime());
                        String Visit_outtime = Utils.getvisitTime(model3.getVisit_outtime());
                        holder.tv_durationtime.setText("Duration: " + Visit_intime + " - " + Visit_outtime);
                        System.out.println("ValuesGetDate " + Visit_intime + "out date " + Visit_outtime);

                        // The next-visit card shows for any non-empty value, including the "Not
                        // Defined" text bindAdapter stores as a fallback.
                        if (model3.getNext_visit_datetime() != null && !model3.getNext_visit_datetime().equals("") && !model3.getNext_visit_datetime().isEmpty()) {
                            holder.cardnextvisittime.setVisibility(View.VISIBLE);
                            holder.tv_nextvisitTime.setText(model3.getNext_visit_datetime());
                        } else {
                            holder.cardnextvisittime.setVisibility(View.GONE);
                        }
                        // The duration frame is made visible only when a duration is present; this
                        // branch has no line that hides it.
                        if (model3.getDuration() != null && !model3.getDuration().isEmpty() && !model3.getDuration().equals("")) {
                            holder.frameDurationdiffernt.setVisibility(View.VISIBLE);
                            holder.tv_durationtimediffent.setText(model3.getDuration());
                        }

                        holder.recycler_visitDetails.setVisibility(View.GONE);
                        holder.visit_recycleview_display.setVisibility(View.VISIBLE);
                        holder.img_close.setVisibility(View.GONE);
                        // A one-element array lets both anonymous listeners read and flip the same
                        // flag. It is created on every bind, so each rebind starts in the summary
                        // state.
                        Boolean[] mClickCheck = {false};
                        // The first tap swaps the label grid for the detail list and binds it; the
                        // next tap swaps back. The description is then set again from the note, so
                        // it shows whenever the note has text, whichever view is open.
                        holder.img_open.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!mClickCheck[0]) {
                                    mClickCheck[0] = true;

                                    holder.recycler_visitDetails.setVisibility(View.VISIBLE);
                                    holder.visit_recycleview_display.setVisibility(View.GONE);
                                    holder.linear_description.setVisibility(View.GONE);
                                    setRecyviewDetails(holder.recycler_visitDetails, model3);
                                } else {
                                    mClickCheck[0] = false;
                                    holder.recycler_visitDetails.setVisibility(View.GONE);
                                    holder.visit_recycleview_display.setVisibility(View.VISIBLE);
                                    holder.linear_description.setVisibility(View.VISIBLE);
                                }
                                if (model3.getNote() != null && !model3.getNote().isEmpty() && !model3.getNote().equals("") && !model3.getNote().equals("null") && !model3.getNote().equalsIgnoreCase(null)) {
                                    setDescrption(model3.getNote(), holder.tv_readmore, holder.text_description);
                                    holder.linear_description.setVisibility(View.VISIBLE);
                                } else {
                                    holder.linear_description.setVisibility(View.GONE);
                                }
                            }

                        });

                        // img_close starts hidden and mirrors img_open with the visibilities
                        // reversed; both listeners share mClickCheck.
                        holder.img_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!mClickCheck[0]) {
                                    mClickCheck[0] = true;
                                    holder.recycler_visitDetails.setVisibility(View.GONE);
                                    holder.visit_recycleview_display.setVisibility(View.VISIBLE);
                                    holder.linear_description.setVisibility(View.VISIBLE);
                                    setRecyviewDetails(holder.recycler_visitDetails, model3);
                                } else {
                                    mClickCheck[0] = false;
                                    holder.recycler_visitDetails.setVisibility(View.VISIBLE);
                                    holder.visit_recycleview_display.setVisibility(View.GONE);
                                    holder.linear_description.setVisibility(View.GONE);
                                }
                                if (model3.getNote() != null && !model3.getNote().isEmpty() && !model3.getNote().equals("") && !model3.equals("null")) {
                                    setDescrption(model3.getNote(), holder.tv_readmore, holder.text_description);
                                    holder.linear_description.setVisibility(View.VISIBLE);
                                } else {
                                    holder.linear_description.setVisibility(View.GONE);
                                }

                            }
                        });
                        // The question mark opens the checkout summary with outcome, out-time,
                        // duration, salesperson, note and next-visit details.
                        holder.img_questionmark.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(LeadDetailsActivity.this, Exit_CheckOutActivity.class)
                                        .putExtra("CustName", model3.getCust_name())
                                        .putExtra("Visit outCome", model3.getVisit_outcome())
                                        .putExtra("visit_out_date_time", Utils.getDate(model3.getVisit_outtime()))
                                        .putExtra("Duration", model3.getDuration())
                                        .putExtra("SaleManName", model3.getUser_fname())
                                        .putExtra("Note", model3.getNote())
                                        .putExtra("nextvisitdate", model3.getNext_visit_datetime())
                                        .putExtra("nextvisitpurpose", model3.getNext_visit_purpose()));
                            }
                        });

                        // The label grid is bound on every bind, separately from the toggle.
                        setDisplayRecyview(holder.visit_recycleview_display, model3);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                } else if (type == TYPE_REMOTE_ITEM) {
                    try {
                        RemoteVisitModel model3 = (RemoteVisitModel) childObject;
                        holder.txt_for.setText(model3.getUser_fname());

                        // Remote rows date themselves from the remote in-time, and the next-visit
                        // card never shows for them.
                        holder.txt_date.setText(Utils.getDate(model3.getRemote_intime()));
                        holder.cardnextvisittime.setVisibility(View.GONE);
                        // Entries whose module is customer_activity_lst are labelled "Customer
                        // Activity" and show only the time of their add date, with the duration
                        // frame hidden.
                        if (model3 != null && model3.getModule() != null && !model3.getModule().isEmpty() && !model3.getModule().equalsIgnoreCase("") && model3.getModule().equalsIgnoreCase("customer_activity_lst")) {

                            holder.txt_subtitle.setText("Customer Activity");
                            holder.tv_durationtime.setVisibility(View.VISIBLE);
                            holder.frameDurationdiffernt.setVisibility(View.GONE);

                            if (model3.getAdd_dt() != null && !model3.getAdd_dt().isEmpty() && !model3.getAdd_dt().equalsIgnoreCase("")) {
                                // The split length test screens out very short add_dt values
                                // before they are formatted.
                                String[] contentSplit = model3.getAdd_dt().split("");
                                if (contentSplit != null && contentSplit.length > 2) {
                                    String Remote_intime = Utils.getvisitTime(model3.getAdd_dt());
                                    holder.tv_durationtime.setText("Duration: " + Remote_intime);
                                } else {
                                    holder.tv_durationtime.setText("Duration: ");
                                }
                            } else {
                                holder.tv_durationtime.setText("Duration: ");
                            }
                        } else {
                            System.out.println("Remote ValuesGetDateIN" + model3.getRemote_intime() + "out dateout  " + model3.getRemote_outtime());
                            // Other remote entries show "Duration: in - out" from the remote
                            // in/out times.
                            String Remote_intime = Utils.getvisitTime(model3.getRemote_intime());
                            String Remote_outtime = Utils.getvisitTime(model3.getRemote_outtime());
                            holder.tv_durationtime.setText("Duration: " + Remote_intime + " - " + Remote_outtime);

                            if (model3.getDuration() != null && !model3.getDuration().isEmpty() && !model3.getDuration().equals("")) {
                                holder.frameDurationdiffernt.setVisibility(View.VISIBLE);
                                holder.tv_durationtimediffent.setText(model3.getDuration());
                            }
                        }

                        holder.recycler_visitDetails.setVisibility(View.GONE);
                        holder.visit_recycleview_display.setVisibility(View.VISIBLE);
                        holder.img_close.setVisibility(View.GONE);
                        // Same shared toggle flag as the visit row, recreated on each bind.
                        Boolean[] mClickCheck = {false};
                        // Toggles between the label grid and the detail list built by
                        // setRemoteRecyviewDetails; remote rows keep no description.
                        holder.img_open.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!mClickCheck[0]) {
                                    mClickCheck[0] = true;

                                    holder.recycler_visitDetails.setVisibility(View.VISIBLE);
                                    holder.visit_recycleview_display.setVisibility(View.GONE);

                                    setRemoteRecyviewDetails(holder.recycler_visitDetails, model3);
                                } else {
                                    mClickCheck[0] = false;
                                    holder.recycler_visitDetails.setVisibility(View.GONE);
                                    holder.visit_recycleview_display.setVisibility(View.VISIBLE);
                                }

                            }

                        });

                        holder.img_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!mClickCheck[0]) {
                                    mClickCheck[0] = true;
                                    holder.recycler_visitDetails.setVisibility(View.GONE);
                                    holder.visit_recycleview_display.setVisibility(View.VISIBLE);

                                    setRemoteRecyviewDetails(holder.recycler_visitDetails, model3);
                                } else {
                                    mClickCheck[0] = false;
                                    holder.recycler_visitDetails.setVisibility(View.VISIBLE);
                                    holder.visit_recycleview_display.setVisibility(View.GONE);
                                }

                            }
                        });

                        // The label grid for the remote entry is built on every bind.
                        setRemoteDisplayRecyview(holder.visit_recycleview_display, model3);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                } else if (type == TYPE_RETURN_ITEM) {

                    try {
                        // Return rows show the recording user and add date; the body opens
                        // ReturnDetailActivity with the lead id, return id, user and return date.
                        ReturnModel returnModel1 = (ReturnModel) childObject;

                        holder.txt_subtitle.setText(returnModel1.getUser_fname());

                        holder.txt_date.setText(Utils.getDate(returnModel1.getAdd_dt()));
                        holder.txt_for.setVisibility(View.GONE);
                        holder.ll_row_stock.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i_inwork = new Intent(LeadDetailsActivity.this, ReturnDetailActivity.class);
                                i_inwork.putExtra("selected_cust_id", cust_id);
                                i_inwork.putExtra("returns_id", returnModel1.getReturns_id());
                                i_inwork.putExtra("return_name", returnModel1.getUser_fname());
                                i_inwork.putExtra("return_date", returnModel1.getReturns_date());
                                startActivity(i_inwork);
                            }
                        });

                        holder.iv_verify.setVisibility(View.VISIBLE);
                        // Same three-state verify icon, keyed on the return position.
                        if (returnModel1.getReturn_latitude().equals("0.0") || returnModel1.getReturn_latitude().equals("0")) {
                            holder.iv_verify.setImageDrawable(getResources().getDrawable(R.drawable.ic_error_gray));
                        } else {
                            if (returnModel1.isActivity_verify()) {
                                holder.iv_verify.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_placed));
                            } else {
                                holder.iv_verify.setImageDrawable(getResources().getDrawable(R.drawable.ic_error));
                            }
                        }

                        holder.rl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent next = new Intent(LeadDetailsActivity.this, ActivityOnMapActivity.class);
                                next.putExtra("module_name", returnModel1.getModule());
                                next.putExtra("user_name", returnModel1.getUser_fname());
                                next.putExtra("user_latitude", returnModel1.getReturn_latitude());
                                next.putExtra("user_longitude", returnModel1.getReturn_longitude());
                                next.putExtra("cust_sup_name", returnModel1.getCust_name());
                                next.putExtra("cust_sup_type_name", returnModel1.getCust_type_name());
                                next.putExtra("latitude", returnModel1.getLatitude());
                                next.putExtra("longitude", returnModel1.getLongitude());
                                next.putExtra("activity_verified", returnModel1.isActivity_verify() ? "Verified" : "Not Verified");
                                next.putExtra("user_profile_pic", returnModel1.getUser_profile_pic());
                                next.putExtra("distance", returnModel1.getDistance());
                                startActivity(next);
                            }
                        });

                    } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                } else if (type == TYPE_COLLECTION_ITEM) {

                    // The collection branch has no inner try; a null field reaches the outer catch
                    // and leaves the row partly bound.
                    CollectionModel collectionModel1 = (CollectionModel) childObject;

                    holder.txt_subtitle.setText("" + collectionModel1.getUser_fname());

                    holder.txt_date.setText(Utils.getDate(collectionModel1.getAdd_dt()));
                    holder.txt_for.setVisibility(View.GONE);


                    // Tapping the collection body opens its details by coll_id.
                    holder.llRowCollection.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i_inwork = new Intent(LeadDetailsActivity.this, CollectionDetailActivity.class);
                            i_inwork.putExtra("coll_id", collectionModel1.getColl_id());
                            startActivity(i_inwork);
                        }
                    });

                    holder.iv_verify.setVisibility(View.VISIBLE);
                    // Same three-state verify icon, keyed on the collection position.
                    if (collectionModel1.getColl_latitude().equals("0.0") || collectionModel1.getColl_latitude().equals("0")) {
                        holder.iv_verify.setImageDrawable(getResources().getDrawable(R.drawable.ic_error_gray));
                    } else {
                        if (collectionModel1.isActivity_verify()) {
                            holder.iv_verify.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_placed));
                        } else {
                            holder.iv_verify.setImageDrawable(getResources().getDrawable(R.drawable.ic_error));
                        }
                    }


                    holder.rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent next = new Intent(LeadDetailsActivity.this, ActivityOnMapActivity.class);
                            next.putExtra("module_name", collectionModel1.getModule());
                            next.putExtra("user_name", collectionModel1.getUser_fname());
                            next.putExtra("user_latitude", collectionModel1.getColl_latitude());
                            next.putExtra("user_longitude", collectionModel1.getColl_longitude());
                            next.putExtra("cust_sup_name", collectionModel1.getCust_name());
                            next.putExtra("cust_sup_type_name", collectionModel1.getCust_type_name());
                            next.putExtra("latitude", collectionModel1.getLatitude());
                            next.putExtra("longitude", collectionModel1.getLongitude());
                            next.putExtra("activity_verified", collectionModel1.isActivity_verify() ? "Verified" : "Not Verified");
                            next.putExtra("user_profile_pic", collectionModel1.getUser_profile_pic());
                            next.putExtra("distance", collectionModel1.getDistance());
                            startActivity(next);
                        }
                    });
                } else if (type == TYPE_SUPPLIED_ITEM) {
                    try {
                        // Supplied rows open the supply history with the raw product JSON and
                        // invoice data taken from the model.
                        SuppliedModel suppliedModel1 = (SuppliedModel) childObject;
                        holder.txt_subtitle.setText(suppliedModel1.getUser_fname());
                        holder.txt_date.setText(Utils.getDate(suppliedModel1.getAdd_dt()));
                        holder.txt_for.setVisibility(View.GONE);
                        holder.ll_visit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent orderSupplyHistoryIntent2 = new Intent(LeadDetailsActivity.this, OrderSuppliedItemHistoryActivity.class);
                                orderSupplyHistoryIntent2.putExtra("order_id", suppliedModel1.getOrd_id());
                                orderSupplyHistoryIntent2.putExtra("order_supplied_by", suppliedModel1.getUser_fname());
                                orderSupplyHistoryIntent2.putExtra("mdf_dt", suppliedModel1.getAdd_dt());
                                orderSupplyHistoryIntent2.putExtra("product", suppliedModel1.getProduct());
                                orderSupplyHistoryIntent2.putExtra("invoice_no", suppliedModel1.getInvoice_no());
                                orderSupplyHistoryIntent2.putExtra("invoice_date", suppliedModel1.getInvoice_date());
                                orderSupplyHistoryIntent2.putExtra("comments", suppliedModel1.getComments());
                                orderSupplyHistoryIntent2.putExtra("lr_no", suppliedModel1.getLr_no());
                                orderSupplyHistoryIntent2.putExtra("invoice_amount", suppliedModel1.getInvoice_amount());
                                startActivity(orderSupplyHistoryIntent2);
                            }
                        });

                        holder.iv_verify.setVisibility(View.VISIBLE);

                        // Same three-state verify icon, keyed on the supplied position.
                        if (suppliedModel1.getSupplied_latitude().equals("0.0") || suppliedModel1.getSupplied_latitude().equals("0")) {
                            holder.iv_verify.setImageDrawable(getResources().getDrawable(R.drawable.ic_error_gray));
                        } else {
                            if (suppliedModel1.isActivity_verify()) {
                                holder.iv_verify.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_placed));
                            } else {
                                holder.iv_verify.setImageDrawable(getResources().getDrawable(R.drawable.ic_error));
                            }
                        }


                        holder.rl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent next = new Intent(LeadDetailsActivity.this, ActivityOnMapActivity.class);
                                next.putExtra("module_name", suppliedModel1.getModule());
                                next.putExtra("user_name", suppliedModel1.getUser_fname());
                                next.putExtra("user_latitude", suppliedModel1.getSupplied_latitude());
                                next.putExtra("user_longitude", suppliedModel1.getSupplied_longitude());
                                // The map screen gets the lead title here instead of the model's
                                // customer name.
                                next.putExtra("cust_sup_name", title);
                                next.putExtra("cust_sup_type_name", suppliedModel1.getCust_type_name());
                                next.putExtra("latitude", suppliedModel1.getLatitude());
                                next.putExtra("longitude", suppliedModel1.getLongitude());
                                next.putExtra("activity_verified", suppliedModel1.isActivity_verify() ? "Verified" : "Not Verified");
                                next.putExtra("user_profile_pic", suppliedModel1.getUser_profile_pic());
                                next.putExtra("distance", suppliedModel1.getDistance());
                                startActivity(next);
                            }
                        });
                    } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                } else if (type == TYPE_FREESAMPLE_ITEM) {
                    try {
                        // Free-sample rows open FreeSamplePlacedDetailActivity with the sample id
                        // and the raw product JSON kept by bindAdapter.
                        FreeSampleModel freeSampleModel1 = (FreeSampleModel) childObject;
                        holder.txt_subtitle.setText(freeSampleModel1.getUser_fname());

                        holder.txt_date.setText(Utils.getDate(freeSampleModel1.getAdd_dt()));
                        holder.txt_for.setVisibility(View.GONE);
                        holder.ll_visit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(LeadDetailsActivity.this, FreeSamplePlacedDetailActivity.class);
                                intent.putExtra("free_sample_id", freeSampleModel1.getSample_id());
                                intent.putExtra("user_fname", freeSampleModel1.getUser_fname());
                                intent.putExtra("add_dt", freeSampleModel1.getAdd_dt());
                                intent.putExtra("product_detail", freeSampleModel1.getProduct_detail());
                                startActivity(intent);
                            }
                        });

                        holder.iv_verify.setVisibility(View.VISIBLE);

                        // Same three-state verify icon, keyed on the free-sample position.
                        if (freeSampleModel1.getFree_sample_latitude().equals("0.0") || freeSampleModel1.getFree_sample_latitude().equals("0")) {
                            holder.iv_verify.setImageDrawable(getResources().getDrawable(R.drawable.ic_error_gray));
                        } else {
                            if (freeSampleModel1.isActivity_verify()) {
                                holder.iv_verify.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_placed));
                            } else {
                                holder.iv_verify.setImageDrawable(getResources().getDrawable(R.drawable.ic_error));
                            }
                        }


                        holder.rl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent next = new Intent(LeadDetailsActivity.this, ActivityOnMapActivity.class);
                                next.putExtra("module_name", freeSampleModel1.getModule());
                                next.putExtra("user_name", freeSampleModel1.getUser_fname());
                                next.putExtra("user_latitude", freeSampleModel1.getFree_sample_latitude());
                                next.putExtra("user_longitude", freeSampleModel1.getFree_sample_longitude());
                                next.putExtra("cust_sup_name", freeSampleModel1.getCust_name());
                                next.putExtra("cust_sup_type_name", freeSampleModel1.getCust_type_name());
                                next.putExtra("latitude", freeSampleModel1.getLatitude());
                                next.putExtra("longitude", freeSampleModel1.getLongitude());
                                next.putExtra("activity_verified", freeSampleModel1.isActivity_verify() ? "Verified" : "Not Verified");
                                next.putExtra("user_profile_pic", freeSampleModel1.getUser_profile_pic());
                                next.putExtra("distance", freeSampleModel1.getDistance());
                                startActivity(next);
                            }
                        });
                    } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                } else if (type == TYPE_LIVE_IMAGE_ITEM) {
                    try {
                        LiveImageModel liveImageModel1 = (LiveImageModel) childObject;
                        holder.txt_subtitle.setText(liveImageModel1.getUser_fname());
                        holder.txt_date.setText(Utils.getDate(liveImageModel1.getAdd_dt()));
                        holder.txt_for.setVisibility(View.GONE);

                        // The image is loaded only for a non-empty URL, with img_fullsize as
                        // placeholder; a recycled row with no URL keeps whatever image it held.
                        if (liveImageModel1.getLiveimage() != null && !liveImageModel1.getLiveimage().isEmpty()) {
                            Picasso.with(LeadDetailsActivity.this).load(liveImageModel1.getLiveimage()).placeholder(R.drawable.img_fullsize).into(holder.iv_live_image);
                        }
                        holder.iv_verify.setVisibility(View.VISIBLE);

                        // Same three-state verify icon, keyed on the image position.
                        if (liveImageModel1.getImg_latitude().equals("0.0") || liveImageModel1.getImg_latitude().equals("0")) {
                            holder.iv_verify.setImageDrawable(getResources().getDrawable(R.drawable.ic_error_gray));
                        } else {
                            if (liveImageModel1.isActivity_verify()) {
                                holder.iv_verify.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_placed));
                            } else {
                                holder.iv_verify.setImageDrawable(getResources().getDrawable(R.drawable.ic_error));
                            }
                        }


                        holder.rl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent next = new Intent(LeadDetailsActivity.this, ActivityOnMapActivity.class);
                                next.putExtra("module_name", liveImageModel1.getModule());
                                next.putExtra("user_name", liveImageModel1.getUser_fname());
                                next.putExtra("user_latitude", liveImageModel1.getImg_latitude());
                                next.putExtra("user_longitude", liveImageModel1.getImg_longitude());
                                next.putExtra("cust_sup_name", liveImageModel1.getCust_name());
                                next.putExtra("cust_sup_type_name", liveImageModel1.getCust_type_name());
                                next.putExtra("latitude", liveImageModel1.getLatitude());
                                next.putExtra("longitude", liveImageModel1.getLongitude());
                                next.putExtra("activity_verified", liveImageModel1.isActivity_verify() ? "Verified" : "Not Verified");
                                next.putExtra("user_profile_pic", liveImageModel1.getUser_profile_pic());
                                next.putExtra("distance", liveImageModel1.getDistance());
                                startActivity(next);
                            }
                        });
                    } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                } else if (type == TYPE_COMMENT_ITEM) {
                    CommentModel externalCommentModel = (CommentModel) childObject;
                    holder.txt_subtitle.setText(externalCommentModel.getUser_fname());

                    // Comment rows show the time of their add date under a "Duration:" label, with
                    // the same short-value guard as customer activities.
                    if (externalCommentModel.getAdd_dt() != null && !externalCommentModel.getAdd_dt().isEmpty() && !externalCommentModel.getAdd_dt().equalsIgnoreCase("")) {
                        String[] contentSplit = externalCommentModel.getAdd_dt().split("");
                        if (contentSplit != null && contentSplit.length > 2) {
                            String Remote_intime = Utils.getvisitTime(externalCommentModel.getAdd_dt());
                            holder.tv_durationtime.setText("Duration: " + Remote_intime);
                        } else {
                            holder.tv_durationtime.setText("Duration: ");
                        }
                    } else {
                        holder.tv_durationtime.setText("Duration: ");
                    }
                    holder.txt_type.setText("Comment");
                    // Comments under 50 characters use the plain TextView and longer ones the
                    // expandable text view. A null comment throws here, and the outer catch leaves
                    // the row partly bound.
                    if (externalCommentModel.getComment().length() < 50) {
                        holder.txt_readMore.setVisibility(View.GONE);
                        holder.txt_comment.setVisibility(View.VISIBLE);
                        holder.txt_comment.setText(externalCommentModel.getComment());
                    } else {
                        try {
                            holder.txt_readMore.setVisibility(View.VISIBLE);
                            holder.txt_comment.setVisibility(View.GONE);
                            if (externalCommentModel.getComment() != null && !externalCommentModel.getComment().isEmpty() && !externalCommentModel.getComment().equals("")) {
                                holder.txt_readMore.setText(externalCommentModel.getComment());
                            }
                        } catch (StringIndexOutOfBoundsException stringIndexOutOfBoundsException) {
                            stringIndexOutOfBoundsException.printStackTrace();

                        }
                    }


                }
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (NullPointerException nullPointerException) {
                nullPointerException.printStackTrace();
            }

            // The returned row is the new one or the recycled convertView, now bound to this
            // child.
            return row;
        }

        /**
         * Notes over 70 characters are cut to their first 69 (substring(0, 69)) and get a
         * read-more toggle, so a 100-character note shows characters 0 to 68 until tapped. Shorter
         * notes show in full, and the toggle is INVISIBLE, keeping its space in the layout.
         */
        private void setDescrption(final String description, final TextView tv_Readmore, final TextView text_description) {
            //If Length of the Description is greater than 70 then show ReadMore
            if (description != null && description.length() > 70) {
                tv_Readmore.setVisibility(View.VISIBLE);
                text_description.setText(description.substring(0, 69));
            } else {
                tv_Readmore.setVisibility(View.INVISIBLE);

                text_description.setText(description);
            }
            // One-element array so the click listener can flip the expanded state; each call
            // starts collapsed.
            boolean[] read_cal = {false};
            tv_Readmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Collapsing cuts the text back to 69 characters and expanding restores the
                    // full note, switching the label between "read less" and "read more".
                    if (read_cal[0]) {
                        read_cal[0] = false;
                        text_description.setText(description.substring(0, 69));

                        tv_Readmore.setText("read more");
                    } else {
                        read_cal[0] = true;
                        text_description.setText(description);

                        tv_Readmore.setText("read less");
                    }
                }
            });
        }

        /**
         * Builds one label per sub-activity for the remote row's grid. The first non-null list in
         * the fixed order decides the label; a sub-activity with no list adds nothing. A null
         * sub_activities list makes the loop throw NullPointerException, which getChildView
         * catches.
         */
        private void setRemoteDisplayRecyview(RecyclerView recyclerView, RemoteVisitModel visitModel) throws ArrayIndexOutOfBoundsException {
            List<String> displayList = new ArrayList<>();
            for (VisitSubActivititModel subActivity : visitModel.getSub_activities()) {

                if (subActivity.getCust_stock_lst() != null) {
                    displayList.add("Stock");
                } else if (subActivity.getOrder_lst() != null) {
                    displayList.add("Order");
                } else if (subActivity.getFree_sample_lst() != null) {
                    displayList.add("Free Sample");
                } else if (subActivity.getCust_collection_lst() != null) {
                    displayList.add("Collection");
                } else if (subActivity.getFeedback_list() != null) {
                    displayList.add("Feedback");
                } else if (subActivity.getCust_liveimage_lst() != null) {
                    displayList.add("Live Image");
                } else if (subActivity.getLead_liveimage_lst() != null) {
                    displayList.add("Live Image");
                } else if (subActivity.getCust_return_lst() != null) {
                    displayList.add("Order Return");
                } else if (subActivity.getCust_geolocation_lst() != null) {
                    displayList.add("Geo Location");
                } else if (subActivity.getLead_geolocation_lst() != null) {
                    displayList.add("Geo Location");
                } else if (subActivity.getOrd_prod_supplied_lst() != null) {
                    displayList.add("Order Supplied");
                } else if (subActivity.getSurvey_lst() != null) {
                    displayList.add("Survey");
                } else if (subActivity.getBrochure_lst() != null) {
                    displayList.add("Brochures");
                }
            }
            // The labels are stored on the model, and the grid adapter reads them back from there.
            visitModel.setTrackVisitName(displayList);

            recyclerView.setHasFixedSize(false);
            recyclerView.setNestedScrollingEnabled(false);
            // A three-column grid with nested scrolling off, so the outer list does the scrolling.
            recyclerView.setLayoutManager(new GridLayoutManager(LeadDetailsActivity.this, 3));
            recyclerView.setAdapter(new VisitActivityViewActivity(visitModel.getTrackVisitName(), LeadDetailsActivity.this));

        }

        /**
         * Builds the vertical detail list for a remote entry. Coordinates, picture, next-visit and
         * outcome fields the remote model lacks are passed as empty strings, and the flag before
         * the duration is false, unlike the visit version.
         */
        private void setRemoteRecyviewDetails(RecyclerView recyclerView, RemoteVisitModel visitModel) throws ArrayIndexOutOfBoundsException {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LeadDetailsActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            if (visitModel.getSub_activities() != null) {
                // An empty list is swapped for one placeholder carrying "No Activity", so the
                // detail list shows a line instead of nothing; the swap is stored back on the
                // model.
                if ((visitModel.getSub_activities().size() == 0)) {
                    System.out.println("Sub Activity List Size " + visitModel.getSub_activities().size());
                    List<VisitSubActivititModel> visitSubActivititModels = new ArrayList<>();
                    VisitSubActivititModel visitSubActivititModel = new VisitSubActivititModel();
                    visitSubActivititModel.setNoActivity("No Activity");
                    visitSubActivititModels.add(visitSubActivititModel);
                    visitModel.setSub_activities(visitSubActivititModels);

                }

            }
            if (visitModel.getSub_activities() != null) {
                System.out.println("Sub Activity List Size " + visitModel.getSub_activities().size());
            }

            // The adapter takes this inner adapter as its click handler, so brochure, form and
            // collection taps return to onclickPos, onClickForm and onClickCollection.
            recyclerView.setAdapter(
                    new VisitDetailsCustomerAdapter("", "", "", visitModel.getUser_fname(), visitModel.getSub_activities(), LeadDetailsActivity.this, visitModel.getRemote_intime(), visitModel.getRemote_outtime(), visitModel.getActivity_verify(), visitModel.getCust_name(), "", "", false, visitModel.getDuration(), "", "", "", "", "", cust_id, mPRefs, this));
        }

        /**
         * Same labelling as setRemoteDisplayRecyview, with one more check for custom forms before
         * brochures.
         */
        private void setDisplayRecyview(RecyclerView recyclerView, VisitModel visitModel) throws ArrayIndexOutOfBoundsException {
            List<String> displayList = new ArrayList<>();
            for (VisitSubActivititModel subActivity : visitModel.getSub_activities()) {

                if (subActivity.getCust_stock_lst() != null) {
                    displayList.add("Stock");
                } else if (subActivity.getOrder_lst() != null) {
                    displayList.add("Order");
                } else if (subActivity.getFree_sample_lst() != null) {
                    displayList.add("Free Sample");
                } else if (subActivity.getCust_collection_lst() != null) {
                    displayList.add("Collection");
                } else if (subActivity.getFeedback_list() != null) {
                    displayList.add("Feedback");
                } else if (subActivity.getCust_liveimage_lst() != null) {
                    displayList.add("Live Image");
                } else if (subActivity.getLead_liveimage_lst() != null) {
                    displayList.add("Live Image");
                } else if (subActivity.getCust_return_lst() != null) {
                    displayList.add("Order Return");
                } else if (subActivity.getCust_geolocation_lst() != null) {
                    displayList.add("Geo Location");
                } else if (subActivity.getLead_geolocation_lst() != null) {
                    displayList.add("Geo Location");
                } else if (subActivity.getOrd_prod_supplied_lst() != null) {
                    displayList.add("Order Supplied");
                } else if (subActivity.getSurvey_lst() != null) {
                    displayList.add("Survey");
                } else if (subActivity.getCustom_form_lst() != null) {
                    displayList.add("Custom Form");
                } else if (subActivity.getBrochure_lst() != null) {
                    displayList.add("Brochures");
                }
            }
            visitModel.setTrackVisitName(displayList);

            recyclerView.setHasFixedSize(false);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new GridLayoutManager(LeadDetailsActivity.this, 3));
            recyclerView.setAdapter(new VisitActivityViewActivity(visitModel.getTrackVisitName(), LeadDetailsActivity.this));

        }

        /**
         * Builds the vertical detail list for a visit, passing every visit field the detail
         * adapter shows, the flag set to true, the lead id and the preferences.
         */
        private void setRecyviewDetails(RecyclerView recyclerView, VisitModel visitModel) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LeadDetailsActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            if (visitModel.getSub_activities() != null) {
                // Same "No Activity" placeholder rule as for remote entries.
                if ((visitModel.getSub_activities().size() == 0)) {
                    System.out.println("Sub Activity List Size " + visitModel.getSub_activities().size());
                    List<VisitSubActivititModel> visitSubActivititModels = new ArrayList<>();
                    VisitSubActivititModel visitSubActivititModel = new VisitSubActivititModel();
                    visitSubActivititModel.setNoActivity("No Activity");
                    visitSubActivititModels.add(visitSubActivititModel);
                    visitModel.setSub_activities(visitSubActivititModels);

                }

            }

            recyclerView.setAdapter(
                    new VisitDetailsCustomerAdapter(visitModel.getUser_profile_pic(), visitModel.getVisit_latitude(), visitModel.getVisit_longitude(), visitModel.getUser_fname(), visitModel.getSub_activities(), LeadDetailsActivity.this, visitModel.getVisit_intime(), visitModel.getVisit_outtime(), visitModel.isActivity_verify(), visitModel.getCust_name(), visitModel.getLatitude(), visitModel.getLongitude(), true, visitModel.getDuration(), visitModel.getNext_visit_datetime(), visitModel.getNext_visit_purpose(), visitModel.getVisit_outcome_image(), visitModel.getNote(), visitModel.getVisit_outcome(), cust_id, mPRefs, this));
        }

        /**
         * Brochure tap from a detail list: online it requests the brochure's file details, offline
         * it shows the no-internet dialog. model's getBrochure_lst must be non-null.
         */
        @Override
        public void onclickPos(VisitSubActivititModel model, VisitModel model3) {
            int org_id_brochure = mPRefs.getInt("ORGANISATION_ID", 0);
            String logged_in_userid = mPRefs.getString("USER_ID", "");
            String comp_id = mPRefs.getString("COMPANY_ID", "");
            String token = mPRefs.getString("TOKEN", "");

            if (Utils.isOnline(LeadDetailsActivity.this)) {
                getBrochureDetail(token, comp_id, model.getBrochure_lst().getBrochure_id(), logged_in_userid);
            } else {
                Utils.noInternetDialog(LeadDetailsActivity.this);
            }

        }

        /**
         * Opens the filled form with its name and values, passed as a parcelable list.
         */
        @Override
        public void onClickForm(CustomFormModel.CustomFormLstBean modal) {
            startActivity(new Intent(LeadDetailsActivity.this, ViewFormActivity.class).putExtra("formname", modal.getForm_name()).putParcelableArrayListExtra("formList", (ArrayList) modal.getCustom_form_values()));

        }

        /**
         * Opens the collections list for this lead with the activity's cust_id, cust_sup_type
         * ("Account") and title.
         */
        @Override
        public void onClickCollection(int custId, int custAmmount) {
            Intent i_inwork = new Intent(LeadDetailsActivity.this, CollrctionsDetailActivity.class);
            i_inwork.putExtra("type_id", cust_id);
            i_inwork.putExtra("type", cust_sup_type);
            i_inwork.putExtra("title", title);
            startActivity(i_inwork);
        }


    }

    /**
     * Holds the views of one child row. Each row type fills only the fields its layout has, so a
     * field may be null for other types.
     */
    private class ViewHolder {
        TextView txt_custname;

        TextView txt_type;

        TextView txt_comment;
        ReadMoreTextView txt_readMore;
        TextView txt_subtitle;
        TextView txt_order_name;
        TextView txt_orderby;
        TextView txt_order_status;
        TextView txt_date;
        TextView txt_order_qty;
        TextView txt_assign_supplier;
        ImageView iv_more;
        ImageView iv_live_image;
        TextView txt_line;
        LinearLayout ll_order;
        LinearLayout ll_visit;
        TextView txt_for;
        CheckBox ck1;
        LinearLayout colapseView;

        //visit
        TextView tv_durationtime, visit_tv_durationtime;
        CardView cardnextvisittime;
        FrameLayout frameDurationdiffernt;
        TextView tv_nextvisitTime;
        TextView tv_durationtimediffent;

        RecyclerView visit_recycleview_display;
        RecyclerView recycler_visitDetails;
        ImageView img_open, img_close;
        TextView text_description, tv_readmore;

        ImageButton iv_verify;
        LinearLayout ll_row_stock;
        LinearLayout llRowCollection;
        ImageView img_questionmark;
        RelativeLayout rl;
        RelativeLayout linear_description;


    }

    /**
     * Downloads one brochure to the SalesTrendz folder on external storage behind a progress
     * dialog, holding a partial wake lock while it runs. doInBackground returns null on success or
     * an error text; onPostExecute shows the matching toast and, for PDFs, asks another app to
     * open the file.
     */
    class DownloadTask extends AsyncTask<String, Integer, String> {

        private Context context;
        private PowerManager.WakeLock mWakeLock;
        private String filename;
        private String brochure_name;

        /**
         * filename is the name the file is saved under and that checkDuplicate looks for later;
         * brochure_name is only the dialog message.
         */
        DownloadTask(Context context, String filename, String brochure_name) {
            this.context = context;
            this.filename = filename;
            this.brochure_name = brochure_name;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            File target = null;
            try {
                // The single argument is the file URL passed to execute.
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                // Every brochure shares one folder, named the same way in checkDuplicate and
                // onPostExecute.
                File baseDir = new File(Environment.getExternalStorageDirectory(), "SalesTrendz/");
                File rootPath = baseDir;

                // The folder is created if missing. If mkdir fails, rootPath is still the folder
                // itself, opening it for writing throws, and the catch turns that into the
                // returned error text.
                if (!rootPath.exists()) {
                    if (rootPath.mkdir())
                        rootPath = resolveInBase(baseDir, filename);

                } else {
                    rootPath = resolveInBase(baseDir, filename);
                }

                // The file is created or truncated at the resolved path, and target is set so a
                // failure can remove the partial file.
                output = new FileOutputStream(rootPath);
                target = rootPath;
                // Data is copied in 4096-byte chunks until read returns -1.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling with back button
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }

                    // Progress is a whole percentage: 2048 of 8192 bytes gives 2048 * 100 / 8192 =
                    // 25. total is a long, so the multiplication does not overflow for large
                    // files.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);

                }
            } catch (Exception e) {
                // A partly written file is deleted so a later checkDuplicate cannot mistake it for
                // a finished download.
                if (target != null)
                    target.delete();
                return e.toString();

            } finally {
                // Streams are closed in the finally block on every path; close errors are ignored.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            // null means success to onPostExecute.
            return null;
        }

        /**
         * Joins name onto base and rejects any name whose canonical path lies outside base, so
         * "../x.pdf" throws IOException instead of writing beside the folder.
         */
        private File resolveInBase(File base, String name) throws IOException {
            File target = new File(base, name);
            String basePath = base.getCanonicalPath() + File.separator;
            if (!target.getCanonicalPath().startsWith(basePath)) {
                throw new IOException("Invalid file name: " + name);
            }
            return target;
        }

        /**
         * Runs on the UI thread before the download: takes the wake lock and shows a cancelable
         * dialog titled with the brochure name.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            // 10 * 60 * 1000 = 600000 ms; a lock acquired with a timeout is released by the system
            // once it expires, even if release is never called.
            mWakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);

            mProgressDialog = new ProgressDialog(LeadDetailsActivity.this);
            mProgressDialog.setMessage(brochure_name);
            mProgressDialog.setIndeterminate(true);
            // Horizontal style, but it stays indeterminate until the first progress value arrives.
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(true);

            mProgressDialog.show();
        }

        /**
         * The first update switches the bar to a 0 to 100 scale.
         */
        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }

        /**
         * Runs on the UI thread after doInBackground: releases the lock, closes the dialog and
         * reports the result.
         */
        @Override
        protected void onPostExecute(String result) {
            mWakeLock.release();
            mProgressDialog.dismiss();
            if (result != null) {
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
                return;
            } else
                Toast.makeText(context, "File downloaded", Toast.LENGTH_SHORT).show();

            // Only PDFs are opened automatically; other downloaded types end with the toast.
            if (filename.contains(".pdf")) {
                Uri path = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "SalesTrendz/" + filename));
                Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                // The view intent uses the same file path that DownloadTask wrote to.
                pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                pdfIntent.setDataAndType(path, "application/pdf");
                // If no app can show PDFs, ActivityNotFoundException is swallowed and the user
                // only sees the toast.
                try {
                    startActivity(pdfIntent);
                } catch (ActivityNotFoundException e) {

                }
            }
        }
    }

    /**
     * Asks the server for a brochure's file details on a new thread, sending the brochure, user,
     * organisation, lead, the current visit values from preferences and the last device position.
     * Each brochure in the reply goes to checkDuplicate, which opens a stored copy or starts a
     * download.
     */
    void getBrochureDetail(String token, String comp_id, String BrochureId, String userId) {
        // The progress dialog is shown on the calling thread and dismissed once the response is
        // back, before it is parsed.
        Utils.showProgressDialog(LeadDetailsActivity.this, "");
        new Thread(() -> {
            String user_type = "";
            if ((getIntent().getStringExtra("user_type") != null)) {
                user_type = getIntent().getStringExtra("user_type");
                user_type.equals("customer");
            }

            // The request sets sup_id=0 and downloadonly=true, and its latitude and longitude are
            // the strings onResume last stored.
            String Respome = WebAccess.executeGetRequestBrochure("brochure/info/app?comp_id=" + comp_id +
                    "&brochure_id=" + BrochureId +
                    "&logged_in_userid=" + userId +
                    "&org_id=" + org_id +
                    "&cust_id=" + cust_id +
                    "&sup_id=0" + "&downloadonly=true" +
                    "&cust_sup_type_id=" + cust_type_id +
                    "&visit_id=" + mPRefs.getString("Visit_in_id", "") +
                    "&visit_intime=" + mPRefs.getString("Visit_in_Time", "") +
                    "&type=" + mPRefs.getString("Visit_in_Type", "") +
                    "&latitude=" + latitude +
                    "&longitude=" + longitude, token);

            System.out.println("Respome " + Respome);
            Utils.dismissProgressDialog();
            // A null response ends the thread with nothing shown beyond the closed dialog.
            if (Respome != null) {

                try {
                    JSONObject jsonObject = new JSONObject(Respome);
                    // Brochure is required; a missing array throws JSONException, which is only
                    // printed.
                    JSONArray jsonArray = jsonObject.getJSONArray("Brochure");
                    for (int k = 0; k < jsonArray.length(); k++) {

                        JSONObject model = jsonArray.getJSONObject(k);
                        Gson gson = new Gson();
                        // Each entry is mapped onto BrochureBean with a plain Gson instance.
                        BrocherDetailModel.BrochureBean detailList = gson.fromJson(model.toString(), BrocherDetailModel.BrochureBean.class);
                        // checkDuplicate hops to the UI thread itself, so calling it from this
                        // worker thread is fine.
                        checkDuplicate(detailList);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Opens a brochure already in the SalesTrendz folder, or downloads it when no file there
     * matches. The work is posted to the UI thread, since it may show dialogs, start activities or
     * execute a DownloadTask.
     */
    private void checkDuplicate(BrocherDetailModel.BrochureBean BrochureDrtail) {
        runOnUiThread(() -> {

            String targetPath = Environment.getExternalStorageDirectory().toString() + "/SalesTrendz";
            Log.d("Files", "Path: " + targetPath);
            File root = new File(targetPath);
            Log.d("Path", root.getName());

            // listFiles returns null when the folder does not exist or cannot be read, which is
            // handled as nothing downloaded yet.
            File[] files = root.listFiles();
            boolean isdownload = false;
            if (files == null) {

                if (Utils.isOnline(LeadDetailsActivity.this)) {
                    new DownloadTask(LeadDetailsActivity.this, BrochureDrtail.getNew_name(), BrochureDrtail.getBrochure_name()).execute(BrochureDrtail.getUpload_path());
                } else {
                    Utils.noInternetDialog(LeadDetailsActivity.this);
                }
            } else {
                for (File file : files) {
                    Log.d("Files", "FileName:" + file.getName());

                    Log.d("BrochureName:", BrochureDrtail.getNew_name());
                    // A file matches when its name contains new_name, so "a.pdf" also matches a
                    // stored "copy_a.pdf".
                    if (file.getName().contains(BrochureDrtail.getNew_name())) {
                        isdownload = true;
                        break;


                    }
                }
                if (isdownload) {
                    // Already downloaded: open it with a viewer app
                    if (BrochureDrtail.getNew_name().contains(".pdf")) {
                        Uri path = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "SalesTrendz/" + BrochureDrtail.getNew_name()));
                        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        pdfIntent.setDataAndType(path, "application/pdf");
                        try {
                            startActivity(pdfIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else if (BrochureDrtail.getNew_name().contains(".jpg") ||
                            BrochureDrtail.getNew_name().contains(".png") ||
                            BrochureDrtail.getNew_name().contains(".jpeg")) {
                        Uri path = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "SalesTrendz/" + BrochureDrtail.getNew_name()));
                        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        pdfIntent.setDataAndType(path, "image/*");
                        try {
                            startActivity(pdfIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    // With no match, the file is downloaded under new_name, with the brochure name
                    // as dialog text.
                    if (Utils.isOnline(LeadDetailsActivity.this)) {
                        new DownloadTask(LeadDetailsActivity.this, BrochureDrtail.getNew_name(), BrochureDrtail.getBrochure_name()).execute(BrochureDrtail.getUpload_path());
                    } else {
                        Utils.noInternetDialog(LeadDetailsActivity.this);
                    }
                }
            }
        });
    }

}
