/*
 * Runs a background job service that pulls sales data from a REST backend page by page and writes
 * it into the local database through DatabaseHandler. Each account or mapping chain runs one page
 * on a fresh thread and enqueues a Retrofit call. Its callback stores the rows, then either starts
 * the same chain again for the next page or marks it done. All chains except the price-list
 * mapping chain keep their next page and done flag in shared preferences, so they resume where
 * they stopped; the price-list mapping chain pages in memory only. Product data has two chains
 * steered by Activitycontext_new_ProductList and the static isrun12 and isrun_syc_product flags: a
 * date-wise Volley fetch for a selected account, which hands over to a company-wide Retrofit fetch
 * when it finishes. Counters and cursors are static, so they carry over between jobs in the same
 * process until stopService resets them, and progress is announced through local broadcasts.
 */
package com.fenratec.salestrendz.Utills;

import com.fenratec.salestrendz.Web.WebAccess;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.fenratec.salestrendz.Account.model.AccountCompanySettingtModel;
import com.fenratec.salestrendz.Account.model.AccountContactPersonModel;
import com.fenratec.salestrendz.Account.model.AccountOrgModel;
import com.fenratec.salestrendz.Account.model.AccountRouteModel;
import com.fenratec.salestrendz.Account.model.AccountUserMappingModel;
import com.fenratec.salestrendz.Account.model.DefaultMappingModel;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.fenratec.salestrendz.orderbooking.model.CompanyModel;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Attributes;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Cust_Sup_Mapping;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Inventory;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Org_PriceList;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PRODUCT;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PriceLIst_Slabs;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Pricelist_Cust_Sup_Type;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Attributes;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Categories;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList_Master;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Variants;
import com.fenratec.salestrendz.orderbooking.model.Model_Ow_Scheme_Account;
import com.fenratec.salestrendz.orderbooking.model.Model_Ow_Scheme_Account_Type;
import com.fenratec.salestrendz.orderbooking.model.Model_Ow_Scheme_Org;
import com.fenratec.salestrendz.orderbooking.model.Model_Ow_Scheme_PriceList;
import com.fenratec.salestrendz.orderbooking.model.Model_Ow_Scheme_Product;
import com.fenratec.salestrendz.orderbooking.model.Model_Ow_Scheme_Type;
import com.fenratec.salestrendz.orderbooking.model.Model_Ow_Schemes;
import com.fenratec.salestrendz.orderbooking.model.PriceListDelete_product_Model;
import com.fenratec.salestrendz.visit_in_out_salesmanside.VisitOutScreen.ModelVisitOutCome;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.ModelVisitPurpose;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

public class Service_Syc extends JobIntentService {
    /**
     * Handler bound to the looper of the thread that constructs the service, which is the main
     * thread for an Android service; showToast posts through it so a toast can be requested from
     * the job's worker thread.
     */
    final android.os.Handler mHandler = new android.os.Handler();
    /**
     * JobIntentService groups queued work for one class under one job id, so every enqueueWork
     * call for this class passes this same value.
     */
    private static final int JOB_ID = 2;
    /**
     * Retrofit API used by every account chain and by the company-wide product fetch. It is
     * assigned only in onCreate, so those chains need this service to have been created in the
     * current process before they are started.
     */
    static ApiService dataService;
    /**
     * Last-sync timestamps for the user and route mapping chains. A non-empty value lets those
     * chains run even after their done flag is set, and the same value is sent with every page of
     * that run.
     */
    static String userMappinglasttimeStamp,routeMappinglasttimeStamp;
    /**
     * Timestamp for the default mapping chain, with the same role as the two above: a non-empty
     * value reopens the chain and is sent with each page.
     */
    static String DefaultMapping_last_sync_timestamp;
    /**
     * Shared database handle. The product paths reassign it from the application context before
     * use; the account chains rely on the value set in onCreate.
     */
    private static DatabaseHandler db;
    /**
     * isrun12 marks a company-wide or date-wise product page as in flight, and isrun_syc_product
     * marks the date-wise chain as active. setProductSyc reads both to decide whether to start the
     * date-wise request, the company-wide request or nothing.
     */
    static boolean isrun12,isrun_syc_product;
    /**
     * In-memory page cursors, one per chain. Each chain first reads its page from preferences and
     * only falls back to its cursor, then writes the next page back to both places after a
     * response.
     */
    static  int mCurrentAccountPage = 1;
    static  int mCurrentLeadAccountPage = 1;
    static  int mCurrentSupplierAccountPage = 1;
    static  int mCurrentAccountORGMappingPage = 1;
    static  int mCurrentAccountContactMappingPage = 1;
    static  int mCurrentAccountRouteMappingPage = 1;
    static  int mCurrentAccountUserMappingPage = 1;
    /**
     * Has no initializer, so it starts at 0 while the other cursors start at 1; stopService also
     * sets it back to 0.
     */
    static  int mCurrentDefaultPage;
    static  int mCurrentProductMappingPage = 1;
    /**
     * Page sizes sent as the limit of each request. The customer, lead and supplier chains all use
     * mLimitAccountPage, and the price-list mapping chain uses mLimitproductMapping.
     */
    static  int mLimitDefault = 50;
    static  int mLimitAccountPage = 100;
    static  int mLimitproductMapping = 100;
    static  int mLimitORG = 50;
    static  int mLimitContact = 50;
    static  int mLimitRoute = 50;
    static  int mLimitUser = 50;
    /**
     * Per-chain response counters, each raised by one for every page that leads to a next page.
     * The customer, contact, organisation, lead and supplier chains compare them with last_page to
     * decide when to stop; only stopService sets them back to 0, so they carry over between runs
     * in one process.
     */
    static  int accountCount = 0;
    static  int accountLeadCount = 0;
    static  int accountUserMappingCount = 0;
    static  int accountORGCount = 0;
    static  int accountContactCount = 0;
    static  int accountRouteCount = 0;
    static  int accountdefaultCount = 0;
    /**
     * Largest page total seen in the price-list mapping responses; the mapping chain keeps
     * requesting while its next page is at most this value.
     */
    static  int count_ow_cust_sup_mapping = 0;
    static  int accountSupplierCount = 0;
    /**
     * Built in onCreate with the date format "M/d/yy hh:mm a". The account chains and
     * parsingResponsefromVolley use this instance, while parsingProductByCompany builds a local
     * one with the same format.
     */
    static  Gson gson;
    /**
     * Holds the bearer token, company, user and organisation ids, each chain's next page and done
     * flag, and the product sync timestamps. The static runnables read it without receiving a
     * context.
     */
    private static SharedPreferences mPRefs;
    /**
     * latest_variant_updated_at taken from the latest company-wide product page. When the
     * company-wide chain finishes it is saved as timestamp_ow_product and
     * latest_variant_updated_at, and timestamp_ow_product is what the date-wise request sends as
     * lastUpdatedDate.
     */
    static String time_stamp_OW_PRODUCTLIST;
    /**
     * Page index of the company-wide product request in flight. ProdutcByCompanyRat_API loads it
     * from START_OW_PRODUCT before each request, and Activitycontext_new_ProductList compares it
     * with count_ow_product to decide whether to stop.
     */
    public static  int start_ow_product = 0;
    private final static String TAG = "Service_Syc";
    /**
     * Largest page total across the sections listed under total_pages in the company-wide
     * responses. parsingProductByCompany only raises it, and it is set back to 0 when the
     * company-wide chain finishes.
     */
    static  int count_ow_product = 0;
    /**
     * Rows per page for both product chains, sent as the limit parameter.
     */
    static  int Productlimit = 50;
    /**
     * Page sent by the date-wise request. It is incremented before each request and set back to 0
     * when a date-wise run starts, so each run asks for page 1 first.
     */
    public  static int start_ow_product_date_wise = 0;
    /**
     * Volley queue for the date-wise product requests. It is created on the first date-wise page
     * and then reused for every later page.
     */
    private static RequestQueue requesQueue;
    public int start_salesman, start_customer, start_supplier, start_route, start_order;

    /**
     * Static entry point: queues the intent for this service, and JobIntentService later hands it
     * to onHandleWork on its worker thread.
     */
    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, Service_Syc.class, JOB_ID, intent);
        Log.e(TAG, "enqueueWork");
    }



    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Resets the in-memory cursors and counters unless the intent carries stop=false.
     * The product counters are not reset here.
     */
    @Override
    public boolean stopService(Intent name) {
        Log.e("Stop the Ravi ", " Ravi ");

        // The default here is true, so an intent with no stop extra also resets the counters;
        // onHandleWork only calls this when the extra is explicitly true.
        if (name.getBooleanExtra("stop", true)) {
            mCurrentAccountPage = 1;
            accountCount = 0;
            accountdefaultCount = 0;
            mCurrentDefaultPage = 0;
            accountLeadCount = 0;
            accountSupplierCount = 0;
            accountORGCount = 0;
            accountContactCount = 0;
            accountRouteCount = 0;
            accountUserMappingCount = 0;
            mCurrentProductMappingPage = 1;
            mCurrentSupplierAccountPage= 1;
            mCurrentLeadAccountPage= 1;
            mCurrentAccountORGMappingPage= 1;
            mCurrentAccountContactMappingPage= 1;
            mCurrentAccountRouteMappingPage= 1;
            mCurrentAccountUserMappingPage= 1;

        }
        return super.stopService(name);
    }

    @Override
    public boolean isStopped() {
        return super.isStopped();
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // Crash reporting collection is switched on each time the service is created.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        // These static fields are shared with the static runnables. The product paths reassign
        // mPRefs and db from the application context, but gson and dataService are assigned only
        // here.
        db = DatabaseHandler.getInstance(getApplicationContext());
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("M/d/yy hh:mm a");
        gson = builder.create();
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        dataService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        Log.e(TAG, "onCreate");
    }

    /**
     * The intent's extras choose one of three actions: stop resets the counters, checkSetting
     * fetches only the company label settings, and anything else starts a product sync. That sync
     * is either the one requested with Product_SycService or, when online and a full product load
     * is due, the company-wide fetch.
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if (intent.getBooleanExtra("stop", false)) {
            System.out.println("Stop Serivce Ravi ");
            // through the service's own stopService, which puts the page counters back
            stopService(intent);
        } else if (intent.getBooleanExtra("checkSetting", false)){
            getCompanyLabelSetting();
        } else {
            onLowMemory();

            // With a companywise extra the company-wide chain starts directly. Without it the
            // date-wise chain is tried first; setProductSyc falls back to the company-wide chain
            // when any of the selected_user_id, selected_cust_type_id or selected_user_type extras
            // is missing.
            if (intent.getBooleanExtra("Product_SycService", false)) {
                System.out.println("in Product_SycService ");
                Log.e(TAG, "Product_SycService");
                if (intent.getStringExtra("companywise") != null) {
                    // Both flags are cleared so setProductSyc skips the date-wise branch, and its
                    // isrun12 guard lets the company-wide fetch start even if an earlier run left
                    // the flag set.
                    isrun_syc_product = false;
                    isrun12 = false;
                    setProductSyc(0, null);
                } else {
                    System.out.println("in Product_SycService NOT ");
                    Log.e(TAG, "Product_SycService NOT ");
                    // isrun_syc_product must be true before setProductSyc, or the date-wise branch
                    // is never taken even when the intent carries all three extras.
                    isrun_syc_product = true;
                    isrun12 = false;
                    start_ow_product_date_wise = 0;
                    setProductSyc(0, intent);
                }
            } else {
                MyApplication.sync_data(intent);
                if (Utils.isOnline(this)) {
                    // A company-wide product fetch runs when First_TIME is missing or true, when
                    // the intent sets AllSyc to false, or when ow_product_list is false.
                    // ow_product_list is set to true by Activitycontext_new_ProductList when the
                    // company-wide chain finishes.
                    if (mPRefs.getBoolean("First_TIME", true) || !intent.getBooleanExtra("AllSyc", true) || !mPRefs.getBoolean("ow_product_list", true)) {
                        // The price-list mapping rows for the current company are deleted before
                        // the fetch reloads them. COMPANY_ID is stored as a string, so a
                        // non-numeric value would make Integer.parseInt throw
                        // NumberFormatException here.
                        db.delete_OW_PriceListMapping(Integer.parseInt(mPRefs.getString("COMPANY_ID", "0")));

                        // syncType 0 with no intent clears isrun12, so the company-wide chain
                        // starts even if an earlier run stopped without clearing it. The page it
                        // asks for still comes from START_OW_PRODUCT.
                        setProductSyc(0, null);
                    }
                }

                Log.e(TAG, "onHandleWork");
            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
    }

    /**
     * Stores the timestamp in the static field read by ROUTE_MAPPING_API and runs the runnable on
     * a new thread. The runnable calls this method again with the same timestamp for each next
     * page.
     */
    public static void getAccountRouteMappingList(String lasttimeStamp) {
        routeMappinglasttimeStamp = lasttimeStamp;
        Thread td = new Thread(ROUTE_MAPPING_API);
        td.start();
    }

    /**
     * Same pattern for the user mapping chain: userMappinglasttimeStamp is carried unchanged to
     * every page of the run.
     */
    public static void getAccountUserMappingList(String lasttimeStamp) {
        userMappinglasttimeStamp = lasttimeStamp;
        Thread td = new Thread(USER_MAPPING_API);
        td.start();
    }

    /**
     * Starts one page of the contact chain on a new thread; the chain calls this again from its
     * callback for each next page.
     */
    public static void getAccountContactList() {

        Thread td = new Thread(ACCOUNT_CONTACT_MAPPING_LIST_API);
        td.start();
    }

    /**
     * Instance method used by onHandleWork for the checkSetting extra. The request runs on its own
     * thread, and its callback writes the four restrict flags to preferences.
     */
    public void getCompanyLabelSetting() {

        Thread td = new Thread(COMPANY_LABEL_SETTING_API);
        td.start();
    }

    /**
     * Starts one page of the organisation mapping chain; the chain calls this again from its
     * callback until its done flag is set.
     */
    public static void getAccountOrganationMappingList() {
        Thread td = new Thread(ORGNATION_MAPPING_API);
        td.start();
    }

    /**
     * Runs one page of the customer chain on a fresh thread. ACCOUNT_MAPPING_API calls this again
     * from its response callback until account_api is set to true.
     */
    public static void getAccountList() {
        Thread td = new Thread(ACCOUNT_MAPPING_API);
        td.start();
    }



    /**
     * Runs one page of the supplier chain; ACCOUNT_SUPPLIER_API calls this again until
     * Supplier_account_api is set to true.
     */
    public static void getAccountListsupplier() {
        Thread td = new Thread(ACCOUNT_SUPPLIER_API);
        td.start();
    }

    /**
     * Stores the timestamp read by ACCOUNT_DEFAULT_MAPPING_API and runs it on a new thread; each
     * next page is requested through this method with the same timestamp.
     */
    public static void getAccountDefaultMapping(String lasttimeStamp) {
        DefaultMapping_last_sync_timestamp = lasttimeStamp;
        Thread td = new Thread(ACCOUNT_DEFAULT_MAPPING_API);
        td.start();
    }

    /**
     * The price-list mapping chain has no done flag or stored page, so each call requests
     * mCurrentProductMappingPage as it stands in memory.
     */
    public static void getProductCustSupOrgMappingList() {
        Thread td = new Thread(PRODUCT_CUSTSUP_ORG_MAPPING_API);
        td.start();
    }

    /**
     * Runs one page of the lead chain; ACCOUNT_LEAD_LIST_API calls this again until
     * LEAD_account_api is set to true.
     */
    public static void getAccountListLead() {
        Thread td = new Thread(ACCOUNT_LEAD_LIST_API);
        td.start();
    }

    /**
     * Fetches the company setting list in a single request; there is no paging and nothing is
     * stored in preferences.
     */
    public void getAccountCompanySetting() {
        Thread td = new Thread(ACCOUNT_COMPANY_SETTING_API);
        td.start();
    }


    /*-----------------All Thread Based Function---------------------*/
    public static Runnable ACCOUNT_DEFAULT_MAPPING_API = new Runnable() {
        // Fetches one page of default account mappings, stores it, and either saves the next page
        // and starts itself again or sets Account_Default_mapping to true with the stored page
        // back at 0.
        @Override
        public void run() {
            // && binds tighter than ||, so this runs when the done flag is false, or whenever a
            // non-null, non-empty timestamp was passed. With the flag true and a null or empty
            // timestamp, nothing is sent; with any other timestamp, all pages are fetched again.
            if (!mPRefs.getBoolean("Account_Default_mapping", false) || DefaultMapping_last_sync_timestamp != null && !DefaultMapping_last_sync_timestamp.isEmpty()) {
                // When offline nothing is sent and no page is stored, so the chain stops until it
                // is started again.
                if (Utils.isOnline(MyApplication.getApplicatonctx())) {

                    // Resumes from the page stored by the previous response. After a finished run
                    // the stored page is 0; with nothing stored it falls back to the in-memory
                    // page, which starts at 0 for this chain.
                    mCurrentDefaultPage = mPRefs.getInt("START_ACCOUNT_DEFAULT_MAPPING_ACCOUNT", mCurrentDefaultPage);

                    retrofit2.Call<ResponseBody> call = dataService.getAccountDefaultMapping("Bearer " + mPRefs.getString("TOKEN", "")
                            , mPRefs.getString("COMPANY_ID", "")
                            , mPRefs.getString("USER_ID", "")
                            , "json"
                            , 0
                            , 1
                            , "android"
                            , mLimitDefault
                            , mCurrentDefaultPage
                            , DefaultMapping_last_sync_timestamp, 1);

                    call.enqueue(new Callback<ResponseBody>() {

                        @Override
                        public void onResponse(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                            Utils.dismissProgressDialog();
                            String message = call.request().toString();
                            Log.e("ACCOUNT_DEFAULT_MAPPING_API_COUNT", accountdefaultCount + "");
                            switch (response.code()) {
                                case 200: {

                                    String responseToString = null;
                                    try {
                                        responseToString = response.body().string();
                                        if (!TextUtils.isEmpty(responseToString)) {
                                            JSONObject object = new JSONObject(responseToString);

                                            // data must be a JSON array. A missing or non-array
                                            // value throws JSONException, which the catch below
                                            // logs, so nothing is stored and no next page is
                                            // requested.
                                            List<DefaultMappingModel> list = Arrays.asList(gson.fromJson(object.getJSONArray("data").toString(), DefaultMappingModel[].class));

                                            if (list != null) {

                                                // Rows are stored before the next page is chosen, so
                                                // the rows of every page already received are kept
                                                // even if a later page fails.
                                                db.addAcountDefaultMapping(list);

                                                // Pages on from current_page up to last_page; the
                                                // last page (or an empty one past it) marks the
                                                // mapping done.
                                                if (object.getInt("last_page") > object.getInt("current_page")) {

                                                    accountdefaultCount = accountdefaultCount + 1;
                                                    // The next page comes from the server's
                                                    // current_page, not the local cursor: with
                                                    // current_page 2 and last_page 5 the next request
                                                    // asks for page 3.
                                                    mCurrentDefaultPage = object.getInt("current_page");
                                                    mCurrentDefaultPage = mCurrentDefaultPage + 1;


                                                    /*Remember the next page to load*/
                                                    mPRefs.edit().putBoolean("Account_Default_mapping", false)
                                                            .putInt("START_ACCOUNT_DEFAULT_MAPPING_ACCOUNT", mCurrentDefaultPage)
                                                            .apply();
                                                    // Each next page goes through a new thread and a
                                                    // newly enqueued call, so a page is requested only
                                                    // after the previous response has been stored.
                                                    getAccountDefaultMapping(DefaultMapping_last_sync_timestamp);

                                                } else {

                                                    /*All pages loaded*/
                                                    mPRefs.edit().putBoolean("Account_Default_mapping", true)
                                                            .putInt("START_ACCOUNT_DEFAULT_MAPPING_ACCOUNT", 0)
                                                            .apply();
                                                }
                                            }
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                                break;
                                // Non-200 replies are only logged. No page is stored and no next
                                // request is made, so the chain stops and a later start resumes
                                // from the last stored page.
                                default:
                                    Log.e(TAG, response.message().toString());

                                    break;
                            }
                        }

                        @Override
                        public void onFailure(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Throwable t) {
                            // A network failure also ends the chain without touching the stored
                            // page, so the next start repeats the same page.
                            Log.e("error", String.valueOf(t.getMessage()));
                        }
                    });
                }
            }

        }
    };


    /**
     * Customer account chain: reads its page from START_ACCOUNT, requests mLimitAccountPage rows
     * of type customer, and hands the raw JSON rows to the database. It then either saves the next
     * page and calls getAccountList again or sets account_api to true.
     */
    public static Runnable ACCOUNT_MAPPING_API = new Runnable() {
        @Override
        public void run() {
            // Once account_api is true, only a log line is written. Unlike the mapping chains, no
            // timestamp can reopen this chain.
            if (!mPRefs.getBoolean("account_api", false)) {

                // After a finished run START_ACCOUNT is 0, so a run started once account_api is
                // false again begins at page 0.
                mCurrentAccountPage = mPRefs.getInt("START_ACCOUNT", mCurrentAccountPage);

                retrofit2.Call<ResponseBody> call = dataService.getAccountList("Bearer " + mPRefs.getString("TOKEN", "")
                        , mPRefs.getString("COMPANY_ID", "")
                        , mPRefs.getString("USER_ID", "")
                        , mLimitAccountPage
                        , "customer"
                        , mCurrentAccountPage, "");

                Log.e(TAG, "ACCOUNT_MAPPING_API_COUNT " + accountCount);
                call.enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        Utils.dismissProgressDialog();
                        String message = call.request().toString();
                        switch (response.code()) {
                            case 200: {

                                String responseToString = null;
                                try {
                                    responseToString = response.body().string();
                                    if (!TextUtils.isEmpty(responseToString)) {
                                        JSONObject object = new JSONObject(responseToString);

                                        // The rows sit under result.data, and
                                        // addAcountListJSONVallue receives the JSONArray itself
                                        // rather than Gson models. A missing result or data key
                                        // throws JSONException, which ends the chain for this run.
                                        JSONArray data = object.getJSONObject("result").getJSONArray("data");
                                        if (data != null) {
                                            db.addAcountListJSONVallue(data);


                                            // Done only once past the last page and no more data is returned
                                            if (object.getJSONObject("result").getInt("last_page") < accountCount && data.length() <= 0) {

                                                mPRefs.edit().putBoolean("account_api", true)
                                                        .putInt("START_ACCOUNT", 0)
                                                        .apply();

                                            } else {

                                                // Worked trace: with last_page 3 and accountCount
                                                // starting at 0, responses one to four each request
                                                // a next page, raising the counter to 4. Only from
                                                // the fifth response on, with the counter past
                                                // last_page, can an empty data array set the done
                                                // flag; a non-empty page keeps the chain going.
                                                accountCount = accountCount + 1;
                                                // As in the other chains, the next page is the
                                                // server's current_page plus one.
                                                mCurrentAccountPage = object.getJSONObject("result").getInt("current_page");
                                                mCurrentAccountPage = mCurrentAccountPage + 1;


                                                mPRefs.edit().putBoolean("account_api", false)
                                                        .putInt("START_ACCOUNT", mCurrentAccountPage)
                                                        .apply();
                                                getAccountList();
                                            }

                                        } else {


                                            mPRefs.edit().putBoolean("account_api", true)
                                                    .putInt("START_ACCOUNT", 0)
                                                    .apply();
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            break;
                            default:
                                Log.e(TAG, response.message().toString());

                                break;
                        }

                        // The insert_account broadcast goes out after every response, whatever its
                        // status code, but not after onFailure, so listeners are told once per
                        // page.
                        Intent intent = new Intent("insert_account");

                        LocalBroadcastManager.getInstance(MyApplication.getApplication()).sendBroadcast(intent);
                    }

                    @Override
                    public void onFailure(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Throwable t) {
                        Log.e("error", String.valueOf(t.getMessage()));
                    }
                });
            } else {
                Log.e(TAG, " getAccountList customer done");
            }

        }
    };
    /**
     * User mapping chain: same paging as the default mapping chain, using last_page against
     * current_page, with USER_MAPPING_API's page stored under START_USER_MAPPING and its done flag
     * under User_mapping_api.
     */
    public static Runnable USER_MAPPING_API = new Runnable() {
        @Override
        public void run() {
            // As in the default mapping chain, a non-empty userMappinglasttimeStamp runs the chain
            // again even after User_mapping_api is true.
            if (!mPRefs.getBoolean("User_mapping_api", false) || userMappinglasttimeStamp != null && !userMappinglasttimeStamp.isEmpty()) {

                // Falls back to the in-memory cursor, which starts at 1, only when no page has
                // been stored yet.
                mCurrentAccountUserMappingPage = mPRefs.getInt("START_USER_MAPPING", mCurrentAccountUserMappingPage);

                retrofit2.Call<ResponseBody> call = dataService.getAccountUserMappingList("Bearer " + mPRefs.getString("TOKEN", "")
                        , mPRefs.getString("COMPANY_ID", "")
                        , mPRefs.getString("USER_ID", "")
                        , mLimitUser
                        , "android"
                        , "json"
                        , 1
                        , 0
                        , mCurrentAccountUserMappingPage
                        , userMappinglasttimeStamp
                        , "user");
                Log.e("USER_MAPPING_API_COUNT", accountUserMappingCount + "");
                call.enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        Utils.dismissProgressDialog();
                        String message = call.request().toString();
                        switch (response.code()) {
                            case 200: {

                                String responseToString = null;
                                try {
                                    responseToString = response.body().string();
                                    if (!TextUtils.isEmpty(responseToString)) {
                                        JSONObject object = new JSONObject(responseToString);


                                        // The mapping rows are at the top-level data key here, not
                                        // under result as in the account lists.
                                        List<AccountUserMappingModel> list = Arrays.asList(gson.fromJson(object.getJSONArray("data").toString(), AccountUserMappingModel[].class));
                                        if (list != null) {
                                            db.addAccountUsermapping(list);

                                            // Pages on from current_page up to last_page; the
                                            // last page marks the sync done.
                                            if (object.getInt("last_page") > object.getInt("current_page")) {

                                                // With current_page 4 and last_page 6 the next
                                                // request asks for page 5; the response for page 6
                                                // sets the done flag.
                                                accountUserMappingCount = accountUserMappingCount + 1;
                                                mCurrentAccountUserMappingPage = object.getInt("current_page");
                                                mCurrentAccountUserMappingPage = mCurrentAccountUserMappingPage + 1;


                                                /*Remember the next page to load*/
                                                mPRefs.edit().putBoolean("User_mapping_api", false)
                                                        .putInt("START_USER_MAPPING", mCurrentAccountUserMappingPage)
                                                        .apply();
                                                // The same timestamp is passed on so every page of
                                                // an incremental run uses it.
                                                getAccountUserMappingList(userMappinglasttimeStamp);

                                            } else {

                                                /*All pages loaded*/
                                                mPRefs.edit().putBoolean("User_mapping_api", true)
                                                        .putInt("START_USER_MAPPING", 0)
                                                        .apply();
                                            }
                                        }


                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            break;
                            default:
                                Log.e(TAG, response.message().toString());

                                break;
                        }
                    }

                    @Override
                    public void onFailure(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Throwable t) {
                        Log.e("error", String.valueOf(t.getMessage()));
                    }
                });
            }
        }
    };

    /**
     * Contact person chain: pages through contacts by comparing last_page with
     * accountContactCount, keeping its next page in START_CONTACTLIST_ACCOUNT and its done flag in
     * ContactList_account_api.
     */
    public static Runnable ACCOUNT_CONTACT_MAPPING_LIST_API = new Runnable() {
        @Override
        public void run() {

            // No timestamp is involved, so once ContactList_account_api is true the chain does not
            // run until that flag is set back to false.
            if (!mPRefs.getBoolean("ContactList_account_api", false)) {

                mCurrentAccountContactMappingPage = mPRefs.getInt("START_CONTACTLIST_ACCOUNT", mCurrentAccountContactMappingPage);
                retrofit2.Call<ResponseBody> call = dataService.getAccountContactList("Bearer " + mPRefs.getString("TOKEN", "")
                        , mPRefs.getString("COMPANY_ID", "")
                        , mPRefs.getString("USER_ID", "")
                        , mLimitContact
                        , "android"
                        , "json"
                        , 1
                        , mCurrentAccountContactMappingPage
                        , "android"
                        , 0);
                call.enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        Utils.dismissProgressDialog();
                        String message = call.request().toString();
                        Log.e("ACCOUNT_CONTACT_MAPPING_LIST_API_COUNT", accountContactCount + "");
                        switch (response.code()) {
                            case 200: {

                                String responseToString = null;
                                try {
                                    responseToString = response.body().string();
                                    if (!TextUtils.isEmpty(responseToString)) {
                                        JSONObject object = new JSONObject(responseToString);

                                        // A missing or non-array data key throws JSONException,
                                        // caught below, which leaves both the stored page and the
                                        // done flag as they were.
                                        List<AccountContactPersonModel> list = Arrays.asList(gson.fromJson(object.getJSONArray("data").toString(), AccountContactPersonModel[].class));

                                        if (list != null) {

                                            db.addAccountContactPerson(list);
                                            // The counter is compared, not the page: with
                                            // last_page 2 and the counter at 0, the responses at
                                            // counter 0, 1 and 2 each request a next page, and the
                                            // fourth response, at counter 3, sets the done flag. A
                                            // later run in the same process without stopService
                                            // starts with the old counter and can stop after its
                                            // first page.
                                            if (object.getInt("last_page") >= accountContactCount) {

                                                accountContactCount = accountContactCount + 1;
                                                mCurrentAccountContactMappingPage = object.getInt("current_page");
                                                mCurrentAccountContactMappingPage = mCurrentAccountContactMappingPage + 1;


                                                /*Remember the next page to load*/
                                                mPRefs.edit().putBoolean("ContactList_account_api", false)
                                                        .putInt("START_CONTACTLIST_ACCOUNT", mCurrentAccountContactMappingPage)
                                                        .apply();
                                                getAccountContactList();

                                            } else {

                                                /*All pages loaded*/
                                                mPRefs.edit().putBoolean("ContactList_account_api", true)
                                                        .putInt("START_CONTACTLIST_ACCOUNT", 0)
                                                        .apply();
                                            }
                                        }


                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            break;
                            default:
                                Log.e(TAG, response.message().toString());

                                break;
                        }
                    }

                    @Override
                    public void onFailure(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Throwable t) {
                        Log.e("error", String.valueOf(t.getMessage()));
                    }
                });
            }
        }
    };

    /**
     * Route mapping chain: uses the shared mapping endpoint with entity type routes and pages by
     * last_page against current_page, storing its next page in START_ROUTE_MAPPING.
     */
    public static Runnable ROUTE_MAPPING_API = new Runnable() {
        @Override
        public void run() {
            // A non-empty routeMappinglasttimeStamp runs the chain again even when
            // route_mapping_api is true.
            if (!mPRefs.getBoolean("route_mapping_api", false) || routeMappinglasttimeStamp != null && !routeMappinglasttimeStamp.isEmpty()) {
                mCurrentAccountRouteMappingPage = mPRefs.getInt("START_ROUTE_MAPPING", mCurrentAccountRouteMappingPage);

                // ORGNATION_MAPPING_API calls the same endpoint with organisations in place of
                // routes and with no timestamp.
                retrofit2.Call<ResponseBody> call = dataService.getAccountMappingList("Bearer " + mPRefs.getString("TOKEN", "")
                        , mPRefs.getString("COMPANY_ID", "")
                        , mPRefs.getString("USER_ID", "")
                        , "routes"
                        , 0
                        , mLimitRoute
                        , "json"
                        , mCurrentAccountRouteMappingPage
                        , routeMappinglasttimeStamp);
                Log.e("ROUTE_MAPPING_API_COUNT", accountRouteCount + "");
                call.enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        Utils.dismissProgressDialog();
                        String message = call.request().toString();
                        Log.e("message", message);
                        switch (response.code()) {
                            case 200: {

                                String responseToString = null;
                                try {
                                    responseToString = response.body().string();
                                    if (!TextUtils.isEmpty(responseToString)) {
                                        JSONObject object = new JSONObject(responseToString);
                                        // getJSONArray throws JSONException when data is missing
                                        // or not an array, so the page is then skipped and the
                                        // chain stops for this run.
                                        JSONArray data = object.getJSONArray("data");
                                        List<AccountRouteModel> arrayList = new ArrayList<>(data.length());


                                        if (data != null) {
                                            List<AccountRouteModel> list = Arrays.asList(gson.fromJson(object.getJSONArray("data").toString(), AccountRouteModel[].class));
                                            if (list != null) {
                                                db.addnewRouteSupplier(list);

                                                // With current_page 1 and last_page 1 the chain is
                                                // marked done after its first page, and
                                                // START_ROUTE_MAPPING goes back to 0.
                                                if (object.getInt("last_page") > object.getInt("current_page")) {

                                                    accountRouteCount = accountRouteCount + 1;
                                                    mCurrentAccountRouteMappingPage = object.getInt("current_page");
                                                    mCurrentAccountRouteMappingPage = mCurrentAccountRouteMappingPage + 1;


                                                    /*Remember the next page to load*/
                                                    mPRefs.edit().putBoolean("route_mapping_api", false)
                                                            .putInt("START_ROUTE_MAPPING", mCurrentAccountRouteMappingPage)
                                                            .apply();
                                                    getAccountRouteMappingList(routeMappinglasttimeStamp);

                                                } else {

                                                    /*All pages loaded*/
                                                    mPRefs.edit().putBoolean("route_mapping_api", true)
                                                            .putInt("START_ROUTE_MAPPING", 0)
                                                            .apply();
                                                }
                                            }


                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            break;
                            default:
                                Log.e(TAG, response.message().toString());

                                break;
                        }
                    }

                    @Override
                    public void onFailure(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Throwable t) {
                        Log.e("error", String.valueOf(t.getMessage()));
                    }
                });
            }
        }
    };

    /**
     * Organisation mapping chain: stores each page's rows and, like the contact chain, stops when
     * accountORGCount passes last_page, keeping its next page in START_ORGANATION_ACCOUNT.
     */
    public static Runnable ORGNATION_MAPPING_API = new Runnable() {
        @Override
        public void run() {
            // No timestamp is sent for this chain, so only the Orgnation_mapping flag decides
            // whether it runs.
            if (!mPRefs.getBoolean("Orgnation_mapping", false)) {

                mCurrentAccountORGMappingPage = mPRefs.getInt("START_ORGANATION_ACCOUNT", mCurrentAccountORGMappingPage);
                retrofit2.Call<ResponseBody> call = dataService.getAccountMappingList("Bearer " + mPRefs.getString("TOKEN", "")
                        , mPRefs.getString("COMPANY_ID", "")
                        , mPRefs.getString("USER_ID", "")
                        , "organisations"
                        , 0
                        , mLimitORG
                        , "json"
                        , mCurrentAccountORGMappingPage
                        , "");
                call.enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        Utils.dismissProgressDialog();
                        String message = call.request().toString();
                        Log.e("ORGNATION_MAPPING_API_COUNT", accountORGCount + "");
                        switch (response.code()) {
                            case 200: {

                                String responseToString = null;
                                try {
                                    responseToString = response.body().string();
                                    if (!TextUtils.isEmpty(responseToString)) {
                                        JSONObject object = new JSONObject(responseToString);
                                        JSONArray data = object.getJSONArray("data");
                                        List<AccountOrgModel> arrayList = new ArrayList<>(data.length());


                                        if (data != null) {


                                            List<AccountOrgModel> list = Arrays.asList(gson.fromJson(object.getJSONArray("data").toString(), AccountOrgModel[].class));

                                            if (list != null) {
                                                db.addSupplierOrgListw_Account(list);
                                                // Same counter rule as the contact chain: with
                                                // last_page 3 and the counter at 0, four responses
                                                // request a next page and the fifth sets the done
                                                // flag.
                                                if (object.getInt("last_page") >= accountORGCount) {

                                                    accountORGCount = accountORGCount + 1;
                                                    mCurrentAccountORGMappingPage = object.getInt("current_page");
                                                    mCurrentAccountORGMappingPage = mCurrentAccountORGMappingPage + 1;


                                                    /*Remember the next page to load*/
                                                    mPRefs.edit().putBoolean("Orgnation_mapping", false)
                                                            .putInt("START_ORGANATION_ACCOUNT", mCurrentAccountORGMappingPage)
                                                            .apply();
                                                    getAccountOrganationMappingList();

                                                } else {

                                                    /*All pages loaded*/
                                                    mPRefs.edit().putBoolean("Orgnation_mapping", true)
                                                            .putInt("START_ORGANATION_ACCOUNT", 0)
                                                            .apply();
                                                }
                                            }


                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            break;
                            default:
                                Log.e(TAG, response.message().toString());

                                break;
                        }
                    }

                    @Override
                    public void onFailure(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Throwable t) {
                        Log.e("error", String.valueOf(t.getMessage()));
                    }
                });
            }
        }
    };

    /**
     * Price-list mapping chain: each page stores the customer and supplier price-list mappings,
     * the price lists per customer and supplier type, and the organisation price lists. It then
     * advances mCurrentProductMappingPage and calls itself while that page is within the largest
     * total seen.
     */
    public static Runnable PRODUCT_CUSTSUP_ORG_MAPPING_API = new Runnable() {
        @Override
        public void run() {
            retrofit2.Call<ResponseBody> call = dataService.getProductCustOrgMappingList("Bearer " + mPRefs.getString("TOKEN", "")
                    , mPRefs.getString("COMPANY_ID", "")
                    , mPRefs.getString("USER_ID", "")
                    , mLimitproductMapping
                    , 0
                    , "accounts_build"
                    , mCurrentProductMappingPage);
            Log.e("PRODUCT_CUSTSUP_ORG_MAPPING_API_COUNT", count_ow_cust_sup_mapping + "");
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    Utils.dismissProgressDialog();
                    String message = call.request().toString();
                    Log.e(TAG, message);
                    switch (response.code()) {
                        case 200: {

                            String responseToString = null;
                            try {
                                responseToString = response.body().string();
                                if (!TextUtils.isEmpty(responseToString)) {


                                    JSONObject object = new JSONObject(responseToString);
                                    // A status of false skips the three inserts and the
                                    // pricelist_custsup total, but the other two totals are still
                                    // read below and the page still advances.
                                    if (object.getBoolean("status")) {

                                        // If pricelist_cust_sup_mapping is absent, this
                                        // getJSONArray throws JSONException before the has check
                                        // on the next line. The catch then skips the rest of this
                                        // page, including the page advance, so the chain stops for
                                        // this run.
                                        JSONArray data = object.getJSONObject("company_details").getJSONArray("pricelist_cust_sup_mapping");
                                        if (data != null && object.getJSONObject("company_details").has("pricelist_cust_sup_mapping") && object.getJSONObject("company_details").get("pricelist_cust_sup_mapping") instanceof JSONArray) {

                                            List<Model_OW_Cust_Sup_Mapping> list = Arrays.asList(gson.fromJson(object.getJSONObject("company_details").getJSONArray("pricelist_cust_sup_mapping").toString(), Model_OW_Cust_Sup_Mapping[].class));
                                            if (list != null)
                                                db.add_OWProduct_PriceList_Cust_sup_mapping(list);
                                        }

                                        //pricelist_cust_sup_type
                                        if (object.getJSONObject("company_details").has("pricelist_cust_sup_type") && object.getJSONObject("company_details").get("pricelist_cust_sup_type") instanceof JSONArray) {
                                            // The same DatabaseHandler methods store these three
                                            // sections again when they appear in the company-wide
                                            // product responses.
                                            List<Model_OW_Pricelist_Cust_Sup_Type> list = Arrays.asList(gson.fromJson(object.getJSONObject("company_details").getJSONArray("pricelist_cust_sup_type").toString(), Model_OW_Pricelist_Cust_Sup_Type[].class));
                                            if (list != null)
                                                db.add_OW_pricelist_cust_sup_type(list);
                                        }


                                        //org_pricelist
                                        if (object.getJSONObject("company_details").has("org_pricelist") && object.getJSONObject("company_details").get("org_pricelist") instanceof JSONArray) {
                                            List<Model_OW_Org_PriceList> list = Arrays.asList(gson.fromJson(object.getJSONObject("company_details").getJSONArray("org_pricelist").toString(), Model_OW_Org_PriceList[].class));
                                            if (list != null)
                                                db.add_OW_org_pricelist(list);
                                        }


                                        // A total replaces the counter only when it is at least
                                        // the current value, so the counter only rises: totals 4,
                                        // 6 and 2 starting from 0 leave it at 6, while a counter
                                        // already at 9 stays 9.
                                        if (object.getJSONObject("total_pages").getInt("pricelist_custsup") >= count_ow_cust_sup_mapping) {
                                            count_ow_cust_sup_mapping = object.getJSONObject("total_pages").getInt("pricelist_custsup");
                                        }
                                    }

                                    // This and the next total are read whatever the status was; a
                                    // missing total_pages object or key throws JSONException and
                                    // stops the chain without advancing.
                                    if (object.getJSONObject("total_pages").getInt("pricelist_custsuptype") >= count_ow_cust_sup_mapping) {
                                        count_ow_cust_sup_mapping = object.getJSONObject("total_pages").getInt("pricelist_custsuptype");
                                    }

                                    if (object.getJSONObject("total_pages").getInt("pricelist_organization") >= count_ow_cust_sup_mapping) {
                                        count_ow_cust_sup_mapping = object.getJSONObject("total_pages").getInt("pricelist_organization");
                                    }


                                    mCurrentProductMappingPage = mCurrentProductMappingPage + 1;

                                    // The chain continues while the next page is at most the
                                    // largest total. With a total of 7 and page 7 just handled, it
                                    // stops at page 8 and goes back to page 1 for the next run.
                                    if (mCurrentProductMappingPage <= count_ow_cust_sup_mapping) {
                                        getProductCustSupOrgMappingList();

                                    } else {
                                        // Back to page 1, so the next time the chain is started it
                                        // begins from the first page.
                                        mCurrentProductMappingPage = 1;
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        break;
                        default:
                            Log.e(TAG, response.message().toString());

                            break;
                    }
                }

                @Override
                public void onFailure(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Throwable t) {
                    Log.e("error", String.valueOf(t.getMessage()));
                }
            });
        }
    };

    /**
     * Lead account chain: same shape as the customer chain with the account type Lead, keeping its
     * next page in START_LEAD_ACCOUNT and its done flag in LEAD_account_api.
     */
    public static Runnable ACCOUNT_LEAD_LIST_API = new Runnable() {
        @Override
        public void run() {

            if (!mPRefs.getBoolean("LEAD_account_api", false)) {

                // After a finished run the stored page is 0, so a restarted chain asks for page 0
                // first.
                mCurrentLeadAccountPage = mPRefs.getInt("START_LEAD_ACCOUNT", mCurrentLeadAccountPage);

                retrofit2.Call<ResponseBody> call = dataService.getAccountList("Bearer " + mPRefs.getString("TOKEN", "")
                        , mPRefs.getString("COMPANY_ID", "")
                        , mPRefs.getString("USER_ID", "")
                        , mLimitAccountPage
                        , "Lead"
                        , mCurrentLeadAccountPage, "");

                Log.e("ACCOUNT_LEAD_LIST_API_COUNT", mCurrentLeadAccountPage + "");
                call.enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        Utils.dismissProgressDialog();
                        String message = call.request().toString();
                        switch (response.code()) {
                            case 200: {

                                String responseToString = null;
                                try {
                                    responseToString = response.body().string();
                                    if (!TextUtils.isEmpty(responseToString)) {
                                        JSONObject object = new JSONObject(responseToString);

                                        JSONArray data = object.getJSONObject("result").getJSONArray("data");
                                        if (data != null) {
                                            db.addAcountListJSONVallue(data);


                                            // Same counter rule as the contact chain: with
                                            // last_page 2 and the counter at 0, four responses are
                                            // received before the done flag is set.
                                            if (object.getJSONObject("result").getInt("last_page") >= accountLeadCount) {

                                                accountLeadCount = accountLeadCount + 1;
                                                mCurrentLeadAccountPage = object.getJSONObject("result").getInt("current_page");
                                                mCurrentLeadAccountPage = mCurrentLeadAccountPage + 1;


                                                mPRefs.edit().putBoolean("LEAD_account_api", false)
                                                        .putInt("START_LEAD_ACCOUNT", mCurrentLeadAccountPage)
                                                        .apply();
                                                getAccountListLead();

                                            } else {

                                                mPRefs.edit().putBoolean("LEAD_account_api", true)
                                                        .putInt("START_LEAD_ACCOUNT", 0)
                                                        .apply();
                                            }

                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            break;
                            default:
                                Log.e(TAG, response.message().toString());

                                break;
                        }

                        // Sent after every response of this chain, whatever its status code, so
                        // listeners can reload lead accounts once per page.
                        Intent intent = new Intent("insert_lead_account");
                        LocalBroadcastManager.getInstance(MyApplication.getApplication()).sendBroadcast(intent);
                    }

                    @Override
                    public void onFailure(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Throwable t) {
                        Log.e("error", String.valueOf(t.getMessage()));
                    }
                });
            } else {
                Log.e(TAG, " Lead api done");
            }
        }
    };

    /**
     * Supplier account chain: same endpoint as the customer chain with type supplier; it ends on
     * an empty data array or once accountSupplierCount passes last_page.
     */
    public static Runnable ACCOUNT_SUPPLIER_API = new Runnable() {
        @Override
        public void run() {

            if (!mPRefs.getBoolean("Supplier_account_api", false)) {

                mCurrentSupplierAccountPage = mPRefs.getInt("START_SUPPLIER_ACCOUNT", mCurrentSupplierAccountPage);

                retrofit2.Call<ResponseBody> call = dataService.getAccountList("Bearer " + mPRefs.getString("TOKEN", "")
                        , mPRefs.getString("COMPANY_ID", "")
                        , mPRefs.getString("USER_ID", "")
                        , mLimitAccountPage
                        , "supplier"
                        , mCurrentSupplierAccountPage, "");

                Log.e("ACCOUNT_SUPPLIER_API_COUNT", accountSupplierCount + "");
                call.enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        Utils.dismissProgressDialog();
                        String message = call.request().toString();

                        Log.e("Supplier API ", message);
                        switch (response.code()) {
                            case 200: {

                                String responseToString = null;
                                try {
                                    responseToString = response.body().string();
                                    if (!TextUtils.isEmpty(responseToString)) {
                                        JSONObject object = new JSONObject(responseToString);

                                        // An empty data array sets the done flag at once. A
                                        // missing result or data key throws JSONException instead
                                        // and leaves the flag unchanged.
                                        if (object.getJSONObject("result").getJSONArray("data") != null && object.getJSONObject("result").getJSONArray("data").length() > 0) {
                                            db.addAcountListJSONVallue(object.getJSONObject("result").getJSONArray("data"));


                                            // With last_page 2 and the counter at 0, non-empty
                                            // pages keep the chain going for three responses, and
                                            // the fourth sets the done flag.
                                            if (object.getJSONObject("result").getInt("last_page") >= accountSupplierCount) {

                                                accountSupplierCount = accountSupplierCount + 1;
                                                mCurrentSupplierAccountPage = object.getJSONObject("result").getInt("current_page");
                                                mCurrentSupplierAccountPage = mCurrentSupplierAccountPage + 1;


                                                mPRefs.edit().putBoolean("Supplier_account_api", false)
                                                        .putInt("START_SUPPLIER_ACCOUNT", mCurrentSupplierAccountPage)
                                                        .apply();
                                                getAccountListsupplier();

                                            } else {

                                                mPRefs.edit().putBoolean("Supplier_account_api", true)
                                                        .putInt("START_SUPPLIER_ACCOUNT", 0)
                                                        .apply();
                                            }

                                        } else {


                                            mPRefs.edit().putBoolean("Supplier_account_api", true)
                                                    .putInt("START_SUPPLIER_ACCOUNT", 0)
                                                    .apply();
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            break;
                            default:
                                Log.e(TAG, response.message().toString());

                                break;
                        }

                        // Sent after every response of this chain, including non-200 replies, but
                        // not after onFailure.
                        Intent intent = new Intent("insert_supplier_account");
                        LocalBroadcastManager.getInstance(MyApplication.getApplication()).sendBroadcast(intent);
                    }

                    @Override
                    public void onFailure(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Throwable t) {
                        Log.e("error", String.valueOf(t.getMessage()));
                    }
                });
            } else {
                Log.e(TAG, " getAccountList supplier done");
            }
        }
    };


    /**
     * Fetches the company settings once and stores the raw_settings rows. There is no paging, done
     * flag or broadcast.
     */
    public static Runnable ACCOUNT_COMPANY_SETTING_API = new Runnable() {
        @Override
        public void run() {
            retrofit2.Call<ResponseBody> call = dataService.getAccountCompanySettingList("Bearer " + mPRefs.getString("TOKEN", "")
                    , mPRefs.getString("COMPANY_ID", "")
                    , mPRefs.getString("USER_ID", "")
                    , 100
                    , 0);
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    Utils.dismissProgressDialog();
                    String message = call.request().toString();
                    Log.e("message", message);
                    switch (response.code()) {
                        case 200: {

                            String responseToString = null;
                            try {
                                responseToString = response.body().string();
                                if (!TextUtils.isEmpty(responseToString)) {
                                    JSONObject object = new JSONObject(responseToString);

                                    // raw_settings must be a JSON array; a missing key throws
                                    // JSONException, caught below, and nothing is stored.
                                    List<AccountCompanySettingtModel> list = Arrays.asList(gson.fromJson(object.getJSONArray("raw_settings").toString(), AccountCompanySettingtModel[].class));
                                    // An empty array stores nothing, so the settings already in
                                    // the database stay as they were.
                                    if (list != null && list.size() > 0) {
                                        db.addCompanySetting(list);
                                    }


                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        break;
                        default:
                            Log.e(TAG, response.message().toString());

                            break;
                    }
                }

                @Override
                public void onFailure(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Throwable t) {
                    Log.e("error", String.valueOf(t.getMessage()));
                }
            });

        }
    };


    /**
     * Reads the company label settings and saves the four create-restrict flags as ints in
     * preferences.
     */
    public static Runnable COMPANY_LABEL_SETTING_API = new Runnable() {
        @Override
        public void run() {
            retrofit2.Call<ResponseBody> call = dataService.getCompanyLabelSetting("Bearer " + mPRefs.getString("TOKEN", "")
                    , mPRefs.getString("COMPANY_ID", "")
                    , mPRefs.getString("USER_ID", "")
            );
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    Utils.dismissProgressDialog();
                    String message = call.request().toString();
                    switch (response.code()) {
                        case 200: {

                            String responseToString = null;
                            try {
                                responseToString = response.body().string();
                                if (!TextUtils.isEmpty(responseToString)) {
                                    JSONObject object = new JSONObject(responseToString);
                                    // When status is false, the stored flags keep their earlier
                                    // values.
                                    if (object.getBoolean("status")) {

                                        // All four values are read before apply runs, so a missing
                                        // key throws JSONException before apply and none of the
                                        // four is written.
                                        mPRefs.edit().putInt("is_customer_create_restrict",object.getJSONObject("result").getInt("is_customer_create_restrict"))
                                                .putInt("is_route_create_restrict",object.getJSONObject("result").getInt("is_route_create_restrict"))

                                                .putInt("is_organization_create_restrict",object.getJSONObject("result").getInt("is_organization_create_restrict"))
                                                .putInt("is_supplier_create_restrict",object.getJSONObject("result").getInt("is_supplier_create_restrict"))
                                                .apply();
                                    }


                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        break;
                        default:
                            Log.e(TAG, response.message().toString());

                            break;
                    }
                }

                @Override
                public void onFailure(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Throwable t) {
                    Log.e("error", String.valueOf(t.getMessage()));
                }
            });
        }
    };

    /**
     * Chooses the next product request: the date-wise request when isrun_syc_product is set and
     * the intent carries the three selection extras, otherwise the company-wide request if isrun12
     * is clear. syncType 0 marks a fresh start and clears isrun12 first;
     * Activitycontext_new_ProductList calls this with syncType 1 to continue a chain.
     */
    public static void setProductSyc(int syncType, Intent intent) {
        // Reassigned from the application context so this also works when called from static paths
        // rather than from the service's own onCreate.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication());
        db = DatabaseHandler.getInstance(MyApplication.getApplication());


        if (isrun_syc_product && intent != null && (intent.getStringExtra("selected_user_id") != null && intent.getStringExtra("selected_cust_type_id") != null && intent.getStringExtra("selected_user_type") != null)) {
            isrun12 = false;
            isrun_syc_product = true;
            // getProdutcByCustSupTypeByDate sets isrun12 to true, so the synchronized block below
            // does not also start the company-wide fetch.
            getProdutcByCustSupTypeByDate(intent.getStringExtra("selected_user_id"), intent.getStringExtra("selected_cust_type_id"), intent.getStringExtra("selected_user_type"), intent);
        } else {
            // A fresh start clears isrun12 and start_ow_product. The company-wide request then
            // takes its page from START_OW_PRODUCT, so the stored value decides the first page.
            if (syncType == 0) {
                isrun12 = false;
                synchronized (MyApplication.getApplication()) {
                    start_ow_product = 0;
                }
            }

        }


        // The check and set run under the application object's lock, which keeps callers of this
        // block from interleaving between reading isrun12 and setting it.
        synchronized (MyApplication.getApplication()) {
            if (!isrun12) {
                isrun12 = true;
                getProdutcByCompanyRat();
            }
        }

    }

    /**
     * Decides what follows a product page. syncType 1 handles the company-wide chain and any other
     * value handles the date-wise chain, which passes the server's total_pages in totalPages. When
     * offline, nothing is sent and no page is advanced, so the chain stops until it is started
     * again.
     */
    static void Activitycontext_new_ProductList(int syncType, Intent intent, int totalPages) {
        if (Utils.isOnline(MyApplication.getApplicatonctx())) {

            if (syncType == 1) {

                // start_ow_product is the page just handled. With count_ow_product 3, pages 0 to 3
                // each request a next page, and the reply to page 4 finishes the chain: five
                // requests in all.
                if (start_ow_product > count_ow_product) {

                    isrun12 = false;
                    count_ow_product = 0;
                    // Finishing stores ow_product_list as true, saves the latest variant timestamp
                    // under both keys for the next incremental request, and sets START_OW_PRODUCT
                    // back to 0 for the next full run.
                    mPRefs.edit().putBoolean("ow_product_list", true).putString("timestamp_ow_product", time_stamp_OW_PRODUCTLIST).putString("latest_variant_updated_at", time_stamp_OW_PRODUCTLIST).putInt("START_OW_PRODUCT", 0).apply();
                    Intent intent1 = new Intent("insert_ow_product");
                    LocalBroadcastManager.getInstance(MyApplication.getApplicatonctx()).sendBroadcast(intent1);
                    Log.e("timer Product ", "complete_OW_PRODUCTLIST");


                } else {
                    // Both flags are cleared so the setProductSyc call below passes the isrun12
                    // guard and does not take the date-wise branch.
                    isrun12 = false;
                    isrun_syc_product = false;
                    Intent intent1 = new Intent("insert_ow_product");
                    // Progress broadcasts carry the page just handled as a string; the final
                    // broadcast has no productInserting extra.
                    intent1.putExtra("productInserting", String.valueOf(start_ow_product));
                    LocalBroadcastManager.getInstance(MyApplication.getApplicatonctx()).sendBroadcast(intent1);
                    int productCount = mPRefs.getInt("START_OW_PRODUCT", 0);
                    productCount = productCount + 1;
                    Log.e("timer Product ", "Product Count " + productCount);
                    // ProdutcByCompanyRat_API reads this stored value as the next page to request.
                    mPRefs.edit().putInt("START_OW_PRODUCT", productCount).apply();

                    // When ISLOGIN is false or missing, the chain stops here with START_OW_PRODUCT
                    // already advanced, so a later run resumes from that page.
                    if (mPRefs.getBoolean("ISLOGIN", false)) {
                        setProductSyc(1, null);
                    }
                }
            } else {

                // totalPages is 0 after an error, a status of false or a missing products array.
                // The page counter is at least 1 once a request has been made, so those cases end
                // the date-wise run.
                if (start_ow_product_date_wise > totalPages) {
                    isrun12 = false;
                    isrun_syc_product = false;
                    Intent intent1 = new Intent("insert_ow_product");
                    LocalBroadcastManager.getInstance(MyApplication.getApplicatonctx()).sendBroadcast(intent1);
                    // With both flags cleared and no intent, this starts the company-wide fetch
                    // once the date-wise pages are done, from its first start: the date-wise pages
                    // raised START_OW_PRODUCT.
                    mPRefs.edit().putInt("START_OW_PRODUCT", 0).apply();
                    setProductSyc(1, null);
                    Log.e("timer Product ", "complete_OW_PRODUCTLIST");

                } else {
                    // Worked trace: with total_pages 3, the date-wise pages 1, 2, 3 and 4 are
                    // requested, and the reply for page 4 makes the counter exceed the total and
                    // ends the run.
                    isrun_syc_product = true;
                    // Both flags are set so setProductSyc takes the date-wise branch again with
                    // the same intent, whose extras select the account, and skips the company-wide
                    // start.
                    isrun12 = true;
                    Intent intent1 = new Intent("insert_ow_product");
                    intent1.putExtra("productInserting", String.valueOf(start_ow_product_date_wise));
                    LocalBroadcastManager.getInstance(MyApplication.getApplicatonctx()).sendBroadcast(intent1);
                    int productCount = mPRefs.getInt("START_OW_PRODUCT", 0);
                    productCount = productCount + 1;
                    Log.e("timer Product ", "Product Count " + productCount);
                    // START_OW_PRODUCT also advances for each date-wise page; the finish branch
                    // above sets it back to 0 before the company-wide chain starts.
                    mPRefs.edit().putInt("START_OW_PRODUCT", productCount).apply();

                    setProductSyc(1, intent);

                }

            }
        }
    }

    /**
     * Parses one company-wide product response on its own thread. It raises count_ow_product from
     * the per-section totals and stores every known section present in company_details. It then
     * always calls Activitycontext_new_ProductList to decide the next page.
     */
    public static void parsingProductByCompany(String strRes) {


        Thread td = new Thread(new Runnable() {
            @Override
            public void run() {
                if (strRes !=null) {
                    try {
                        JSONObject object=new JSONObject(strRes);
                        String response = strRes;
                        // A status of false stores nothing and only logs, but the next-page call
                        // at the end still runs.
                        if (response != null && !response.equals("") && object.getBoolean("status")) {
                            GsonBuilder builder = new GsonBuilder();
                            builder.setDateFormat("M/d/yy hh:mm a");
                            Gson gson = builder.create();


                            String timestamp = mPRefs.getString("latest_variant_updated_at", "");
                            // company_details and latest_variant_updated_at are required: if
                            // either is missing, JSONException skips every section of this page.
                            time_stamp_OW_PRODUCTLIST = object.getJSONObject("company_details").getString("latest_variant_updated_at");

                            // The counter ends as the largest of the totals and its earlier value:
                            // with product 2, variant 5, pricelist 3 and the rest 1, a counter at
                            // 0 becomes 5. The totals from product through inventory_product must
                            // all be present, or JSONException skips the page's rows.
                            if (object.has("total_pages")) {
                                if (object.getJSONObject("total_pages").getInt("product") >= count_ow_product) {
                                    count_ow_product = object.getJSONObject("total_pages").getInt("product");
                                }

                                if (object.getJSONObject("total_pages").getInt("variant") >= count_ow_product) {
                                    count_ow_product = object.getJSONObject("total_pages").getInt("variant");
                                }


                                if (object.getJSONObject("total_pages").getInt("pricelist") >= count_ow_product) {
                                    count_ow_product = object.getJSONObject("total_pages").getInt("pricelist");
                                }


                                if (object.getJSONObject("total_pages").getInt("slabs") >= count_ow_product) {
                                    count_ow_product = object.getJSONObject("total_pages").getInt("slabs");
                                }


                                if (object.getJSONObject("total_pages").getInt("pricelist_products") >= count_ow_product) {
                                    count_ow_product = object.getJSONObject("total_pages").getInt("pricelist_products");
                                }


                                if (object.getJSONObject("total_pages").getInt("products_attributes") >= count_ow_product) {
                                    count_ow_product = object.getJSONObject("total_pages").getInt("products_attributes");
                                }


                                if (object.getJSONObject("total_pages").getInt("categories") >= count_ow_product) {
                                    count_ow_product = object.getJSONObject("total_pages").getInt("categories");
                                }


                                if (object.getJSONObject("total_pages").getInt("attributes") >= count_ow_product) {
                                    count_ow_product = object.getJSONObject("total_pages").getInt("attributes");
                                }


                                if (object.getJSONObject("total_pages").getInt("companies") >= count_ow_product) {
                                    count_ow_product = object.getJSONObject("total_pages").getInt("companies");
                                }


                                if (object.getJSONObject("total_pages").getInt("inventory") >= count_ow_product) {
                                    count_ow_product = object.getJSONObject("total_pages").getInt("inventory");
                                }


                                if (object.getJSONObject("total_pages").getInt("inventory_product") >= count_ow_product) {
                                    count_ow_product = object.getJSONObject("total_pages").getInt("inventory_product");
                                }


                                // The scheme totals are checked with has, so a response without
                                // them still parses and simply does not raise the counter.
                                if (object.getJSONObject("total_pages").has("schemes") && object.getJSONObject("total_pages").getInt("schemes") >= count_ow_product) {
                                    count_ow_product = object.getJSONObject("total_pages").getInt("schemes");
                                }


                                if (object.getJSONObject("total_pages").has("schemes_accounts") && object.getJSONObject("total_pages").getInt("schemes_accounts") >= count_ow_product) {
                                    count_ow_product = object.getJSONObject("total_pages").getInt("schemes_accounts");
                                }


                                if (object.getJSONObject("total_pages").has("schemes_org") && object.getJSONObject("total_pages").getInt("schemes_org") >= count_ow_product) {
                                    count_ow_product = object.getJSONObject("total_pages").getInt("schemes_org");
                                }


                                if (object.getJSONObject("total_pages").has("schemes_acctypes") && object.getJSONObject("total_pages").getInt("schemes_acctypes") >= count_ow_product) {
                                    count_ow_product = object.getJSONObject("total_pages").getInt("schemes_acctypes");
                                }


                                if (object.getJSONObject("total_pages").has("schemes_products") && object.getJSONObject("total_pages").getInt("schemes_products") >= count_ow_product) {
                                    count_ow_product = object.getJSONObject("total_pages").getInt("schemes_products");
                                }


                                if (object.getJSONObject("total_pages").has("schemes_pricelist") && object.getJSONObject("total_pages").getInt("schemes_pricelist") >= count_ow_product) {
                                    count_ow_product = object.getJSONObject("total_pages").getInt("schemes_pricelist");
                                }


                                if (object.getJSONObject("total_pages").has("schemes_types") && object.getJSONObject("total_pages").getInt("schemes_types") >= count_ow_product) {
                                    count_ow_product = object.getJSONObject("total_pages").getInt("schemes_types");
                                }


                            }


                            // Each section follows the same rule: it is stored only when the key
                            // is present, holds an array and the array is non-empty. An absent or
                            // non-array value is skipped without error.
                            if (object.getJSONObject("company_details").has("categories") && object.getJSONObject("company_details").get("categories") instanceof JSONArray) {
                                JSONArray data = object.getJSONObject("company_details").getJSONArray("categories");
                                List<Model_OW_Product_Categories> arrayList = new ArrayList<>(data.length());
                                List<Model_OW_Product_Categories> list = Arrays.asList(gson.fromJson(object.getJSONObject("company_details").getJSONArray("categories").toString(), Model_OW_Product_Categories[].class));
                                if (list != null && list.size() > 0) {

                                    db.add_OWProduct_Cat(list);
                                }
                            }


                            // Products and their variants are stored in separate calls, with no
                            // link checked here between the two arrays.
                            if (object.getJSONObject("company_details").has("products") && object.getJSONObject("company_details").get("products") instanceof JSONArray) {
                                JSONArray data = object.getJSONObject("company_details").getJSONArray("products");
                                List<Model_OW_PRODUCT> arrayList = new ArrayList<>(data.length());
                                List<Model_OW_PRODUCT> list = Arrays.asList(gson.fromJson(object.getJSONObject("company_details").getJSONArray("products").toString(), Model_OW_PRODUCT[].class));
                                if (list != null && list.size() > 0) {

                                    db.add_OWProduct(list);
                                }
                            }


                            if (object.getJSONObject("company_details").has("product_variants") && object.getJSONObject("company_details").get("product_variants") instanceof JSONArray) {
                                JSONArray data = object.getJSONObject("company_details").getJSONArray("product_variants");
                                List<Model_OW_Product_Variants> arrayList = new ArrayList<>(data.length());
                                List<Model_OW_Product_Variants> list = Arrays.asList(gson.fromJson(object.getJSONObject("company_details").getJSONArray("product_variants").toString(), Model_OW_Product_Variants[].class));
                                if (list != null && list.size() > 0) {

                                    db.add_OWProduct_Variant(list);
                                }
                            }


                            // These price-list link sections are also stored by the price-list
                            // mapping chain through the same DatabaseHandler methods.
                            if (object.getJSONObject("company_details").has("pricelist_cust_sup_type") && object.getJSONObject("company_details").get("pricelist_cust_sup_type") instanceof JSONArray) {
                                JSONArray data = object.getJSONObject("company_details").getJSONArray("pricelist_cust_sup_type");
                                List<Model_OW_Pricelist_Cust_Sup_Type> arrayList = new ArrayList<>(data.length());
                                List<Model_OW_Pricelist_Cust_Sup_Type> list = Arrays.asList(gson.fromJson(object.getJSONObject("company_details").getJSONArray("pricelist_cust_sup_type").toString(), Model_OW_Pricelist_Cust_Sup_Type[].class));
                                if (list != null && list.size() > 0) {

                                    db.add_OW_pricelist_cust_sup_type(list);
                                }
                            }


                            if (object.getJSONObject("company_details").has("org_pricelist") && object.getJSONObject("company_details").get("org_pricelist") instanceof JSONArray) {
                                JSONArray data = object.getJSONObject("company_details").getJSONArray("org_pricelist");
                                List<Model_OW_Org_PriceList> arrayList = new ArrayList<>(data.length());
                                List<Model_OW_Org_PriceList> list = Arrays.asList(gson.fromJson(object.getJSONObject("company_details").getJSONArray("org_pricelist").toString(), Model_OW_Org_PriceList[].class));
                                if (list != null && list.size() > 0) {

                                    db.add_OW_org_pricelist(list);
                                }
                            }


                            if (object.getJSONObject("company_details").has("attributes") && object.getJSONObject("company_details").get("attributes") instanceof JSONArray) {
                                JSONArray data = object.getJSONObject("company_details").getJSONArray("attributes");
                                List<Model_OW_Attributes> arrayList = new ArrayList<>(data.length());
                                List<Model_OW_Attributes> list = Arrays.asList(gson.fromJson(object.getJSONObject("company_details").getJSONArray("attributes").toString(), Model_OW_Attributes[].class));
                                if (list != null && list.size() > 0) {

                                    db.add_OWProduct_Attributes_Master(list);
                                }
                            }


                            if (object.getJSONObject("company_details").has("product_attributes") && object.getJSONObject("company_details").get("product_attributes") instanceof JSONArray) {
                                JSONArray data = object.getJSONObject("company_details").getJSONArray("product_attributes");
                                List<Model_OW_Product_Attributes> arrayList = new ArrayList<>(data.length());
                                List<Model_OW_Product_Attributes> list = Arrays.asList(gson.fromJson(object.getJSONObject("company_details").getJSONArray("product_attributes").toString(), Model_OW_Product_Attributes[].class));
                                if (list != null && list.size() > 0) {

                                    db.add_OWProduct_Attributes_Product(list);
                                }
                            }


                            if (object.getJSONObject("company_details").has("pricelist_master") && object.getJSONObject("company_details").get("pricelist_master") instanceof JSONArray) {
                                JSONArray data = object.getJSONObject("company_details").getJSONArray("pricelist_master");
                                List<Model_OW_Product_PriceList_Master> arrayList = new ArrayList<>(data.length());
                                List<Model_OW_Product_PriceList_Master> list = Arrays.asList(gson.fromJson(object.getJSONObject("company_details").getJSONArray("pricelist_master").toString(), Model_OW_Product_PriceList_Master[].class));
                                if (list != null && list.size() > 0) {

                                    db.add_OWProduct_PriceListMaster(list);
                                }
                            }


                            if (object.getJSONObject("company_details").has("pricelist_products") && object.getJSONObject("company_details").get("pricelist_products") instanceof JSONArray) {
                                JSONArray data = object.getJSONObject("company_details").getJSONArray("pricelist_products");
                                List<Model_OW_Product_PriceList> arrayList = new ArrayList<>(data.length());
                                List<Model_OW_Product_PriceList> list = Arrays.asList(gson.fromJson(object.getJSONObject("company_details").getJSONArray("pricelist_products").toString(), Model_OW_Product_PriceList[].class));
                                if (list != null && list.size() > 0) {

                                    db.add_OWProduct_PriceList(list);
                                }
                            }


                            if (object.getJSONObject("company_details").has("pricelist_cust_sup_mapping") && object.getJSONObject("company_details").get("pricelist_cust_sup_mapping") instanceof JSONArray) {
                                JSONArray data = object.getJSONObject("company_details").getJSONArray("pricelist_cust_sup_mapping");
                                List<Model_OW_Cust_Sup_Mapping> arrayList = new ArrayList<>(data.length());
                                List<Model_OW_Cust_Sup_Mapping> list = Arrays.asList(gson.fromJson(object.getJSONObject("company_details").getJSONArray("pricelist_cust_sup_mapping").toString(), Model_OW_Cust_Sup_Mapping[].class));
                                if (list != null && list.size() > 0) {

                                    db.add_OWProduct_PriceList_Cust_sup_mapping(list);
                                }
                            }


                            if (object.getJSONObject("company_details").has("slabs") && object.getJSONObject("company_details").get("slabs") instanceof JSONArray) {
                                JSONArray data = object.getJSONObject("company_details").getJSONArray("slabs");
                                List<Model_OW_PriceLIst_Slabs> arrayList = new ArrayList<>(data.length());
                                List<Model_OW_PriceLIst_Slabs> list = Arrays.asList(gson.fromJson(object.getJSONObject("company_details").getJSONArray("slabs").toString(), Model_OW_PriceLIst_Slabs[].class));
                                if (list != null && list.size() > 0) {

                                    db.add_OW_PriceList_Slabs(list);
                                }
                            }


                            if (object.getJSONObject("company_details").has("all_companies") && object.getJSONObject("company_details").get("all_companies") instanceof JSONArray) {
                                JSONArray data = object.getJSONObject("company_details").getJSONArray("all_companies");
                                List<CompanyModel> arrayList = new ArrayList<>(data.length());
                                List<CompanyModel> list = Arrays.asList(gson.fromJson(object.getJSONObject("company_details").getJSONArray("all_companies").toString(), CompanyModel[].class));
                                if (list != null && list.size() > 0) {

                                    db.add_OW_CompanyDetails(list);
                                }
                            }


                            if (object.getJSONObject("company_details").has("inventory") && object.getJSONObject("company_details").get("inventory") instanceof JSONArray) {
                                JSONArray data = object.getJSONObject("company_details").getJSONArray("inventory");
                                List<Model_OW_Inventory> arrayList = new ArrayList<>(data.length());
                                List<Model_OW_Inventory> list = Arrays.asList(gson.fromJson(object.getJSONObject("company_details").getJSONArray("inventory").toString(), Model_OW_Inventory[].class));
                                if (list != null && list.size() > 0) {

                                    db.add_OW_Inventory(list);
                                }
                            }


                            if (object.getJSONObject("company_details").has("inventory_product") && object.getJSONObject("company_details").get("inventory_product") instanceof JSONArray) {
                                Log.d("Invertonrty ", "yes");
                                JSONArray data = object.getJSONObject("company_details").getJSONArray("inventory_product");
                                List<Model_OW_Inventory.Model_OW_Inventory_Product> arrayList = new ArrayList<>(data.length());
                                // Inventory product rows use a nested model class of the inventory
                                // model.
                                List<Model_OW_Inventory.Model_OW_Inventory_Product> list = Arrays.asList(gson.fromJson(object.getJSONObject("company_details").getJSONArray("inventory_product").toString(), Model_OW_Inventory.Model_OW_Inventory_Product[].class));
                                if (list != null && list.size() > 0) {
                                    Log.d("inverntoryincondistionSIZE ", "" + list.size());
                                    db.add_OW_Inventory_Product(list);
                                }
                            }
                            Log.e("Value Ravi  ", "");


                            // The scheme sections are optional and are stored only when present as
                            // arrays, as with their optional totals above.
                            if (object.getJSONObject("company_details").has("schemes") && object.getJSONObject("company_details").get("schemes") instanceof JSONArray) {
                                JSONArray data = object.getJSONObject("company_details").getJSONArray("schemes");
                                List<Model_Ow_Schemes> arrayList = new ArrayList<>(data.length());
                                List<Model_Ow_Schemes> list = Arrays.asList(gson.fromJson(object.getJSONObject("company_details").getJSONArray("schemes").toString(), Model_Ow_Schemes[].class));
                                if (list != null && list.size() > 0) {
                                    db.add_OW_Scheme(list);
                                }
                            }

                            if (object.getJSONObject("company_details").has("schemes_accounts") && object.getJSONObject("company_details").get("schemes_accounts") instanceof JSONArray) {
                                JSONArray data = object.getJSONObject("company_details").getJSONArray("schemes_accounts");
                                List<Model_Ow_Scheme_Account> arrayList = new ArrayList<>(data.length());
                                List<Model_Ow_Scheme_Account> list = Arrays.asList(gson.fromJson(object.getJSONObject("company_details").getJSONArray("schemes_accounts").toString(), Model_Ow_Scheme_Account[].class));
                                if (list != null && list.size() > 0) {
                                    db.add_OW_Scheme_Account(list);
                                }
                            }

                            if (object.getJSONObject("company_details").has("schemes_org") && object.getJSONObject("company_details").get("schemes_org") instanceof JSONArray) {
                                JSONArray data = object.getJSONObject("company_details").getJSONArray("schemes_org");
                                List<Model_Ow_Scheme_Org> arrayList = new ArrayList<>(data.length());
                                List<Model_Ow_Scheme_Org> list = Arrays.asList(gson.fromJson(object.getJSONObject("company_details").getJSONArray("schemes_org").toString(), Model_Ow_Scheme_Org[].class));
                                if (list != null && list.size() > 0) {
                                    db.add_OW_Scheme_Org(list);
                                }
                            }


                            if (object.getJSONObject("company_details").has("schemes_acctypes") && object.getJSONObject("company_details").get("schemes_acctypes") instanceof JSONArray) {
                                JSONArray data = object.getJSONObject("company_details").getJSONArray("schemes_acctypes");
                                List<Model_Ow_Scheme_Account_Type> arrayList = new ArrayList<>(data.length());
                                List<Model_Ow_Scheme_Account_Type> list = Arrays.asList(gson.fromJson(object.getJSONObject("company_details").getJSONArray("schemes_acctypes").toString(), Model_Ow_Scheme_Account_Type[].class));
                                if (list != null && list.size() > 0) {
                                    db.add_OW_Scheme_Account_Type(list);
                                }
                            }

                            if (object.getJSONObject("company_details").has("schemes_products") && object.getJSONObject("company_details").get("schemes_products") instanceof JSONArray) {
                                JSONArray data = object.getJSONObject("company_details").getJSONArray("schemes_products");
                                List<Model_Ow_Scheme_Product> arrayList = new ArrayList<>(data.length());
                                List<Model_Ow_Scheme_Product> list = Arrays.asList(gson.fromJson(object.getJSONObject("company_details").getJSONArray("schemes_products").toString(), Model_Ow_Scheme_Product[].class));
                                if (list != null && list.size() > 0) {
                                    db.add_OW_Scheme_Products(list);
                                }
                            }

                            if (object.getJSONObject("company_details").has("schemes_pricelist") && object.getJSONObject("company_details").get("schemes_pricelist") instanceof JSONArray) {
                                JSONArray data = object.getJSONObject("company_details").getJSONArray("schemes_pricelist");
                                List<Model_Ow_Scheme_PriceList> arrayList = new ArrayList<>(data.length());
                                List<Model_Ow_Scheme_PriceList> list = Arrays.asList(gson.fromJson(object.getJSONObject("company_details").getJSONArray("schemes_pricelist").toString(), Model_Ow_Scheme_PriceList[].class));
                                if (list != null && list.size() > 0) {
                                    db.add_OW_Scheme_PriceList(list);
                                }
                            }

                            if (object.getJSONObject("company_details").has("schemes_types") && object.getJSONObject("company_details").get("schemes_types") instanceof JSONArray) {
                                JSONArray data = object.getJSONObject("company_details").getJSONArray("schemes_types");
                                List<Model_Ow_Scheme_Type> arrayList = new ArrayList<>(data.length());
                                List<Model_Ow_Scheme_Type> list = Arrays.asList(gson.fromJson(object.getJSONObject("company_details").getJSONArray("schemes_types").toString(), Model_Ow_Scheme_Type[].class));
                                if (list != null && list.size() > 0) {
                                    db.add_OW_Scheme_Type(list);
                                }
                            }


                            //pricelist_products_deleted


                            if (object.has("pricelist_products_deleted")) {


                                // This key sits at the top level of the response, not under
                                // company_details. A non-array value throws JSONException and
                                // skips the rest of this page's handling.
                                JSONArray data = object.getJSONArray("pricelist_products_deleted");
                                List<PriceListDelete_product_Model> arrayList = new ArrayList<>(data.length());
                                List<PriceListDelete_product_Model> list = Arrays.asList(gson.fromJson(object.getJSONArray("pricelist_products_deleted").toString(), PriceListDelete_product_Model[].class));
                                if (list != null && list.size() > 0) {
                                    // The deleted price-list product rows go to
                                    // changesProductDeteleByAPIStatus instead of being inserted.
                                    db.changesProductDeteleByAPIStatus(list);
                                }
                            }
                        } else {

                            Log.d("timer 12 productList ", "Error");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // This is outside the try and the null check, so every page counts as handled even
                // when strRes is null or parsing failed. A bad page is then passed over rather
                // than requested again.
                Service_Syc.Activitycontext_new_ProductList(1, null,0);
            }
        });

        // The body runs on its own thread, not on the Retrofit callback (main) thread. Parsing,
        // database writes and the next-page decision finish there after onResponse returns.
        td.start();
    }
    /**
     * Runs ProdutcByCompanyRat_API on a new thread; setProductSyc calls this after setting
     * isrun12.
     */
    public static void getProdutcByCompanyRat() {


        Thread td = new Thread(ProdutcByCompanyRat_API);
        td.start();
    }


    /**
     * Requests one page of company-wide product data, using START_OW_PRODUCT as the page and
     * Productlimit as the size, and passes a non-empty 200 reply to parsingProductByCompany.
     */
    public static Runnable ProdutcByCompanyRat_API = new Runnable() {
        @Override
        public void run() {
            mPRefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication());
            db = DatabaseHandler.getInstance(MyApplication.getApplication());
            // Marks a page as in flight; Activitycontext_new_ProductList clears it after the page
            // is handled.
            isrun12 = true;

            // 0 on a first run or after a finished chain, otherwise the page saved after the
            // previous response.
            start_ow_product = mPRefs.getInt("START_OW_PRODUCT", 0);

            // ORGANISATION_ID is stored as an int, defaults to 1 and is sent as a string.
            retrofit2.Call<ResponseBody> call = dataService.getProductByCompanyMappingList("Bearer " + mPRefs.getString("TOKEN", "")
                    , mPRefs.getString("COMPANY_ID", "")
                    , mPRefs.getString("USER_ID", "")
                    , mPRefs.getInt("ORGANISATION_ID", 1) + ""
                    , start_ow_product
                    , "accounts_build"
                    , Productlimit);


            Log.e("ProdutcByCompanyRat_API_COUNT ", count_ow_product + "");
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    Utils.dismissProgressDialog();
                    String message = call.request().toString();

                    // Only 200 is handled. Other codes and an empty body skip parsing, so
                    // Activitycontext_new_ProductList is not called, isrun12 stays true and
                    // setProductSyc(1, null) will not start the chain again; a syncType 0 call
                    // clears the flag.
                    switch (response.code()) {
                        case 200: {

                            String responseToString = null;
                            try {
                                responseToString = response.body().string();
                                if (!TextUtils.isEmpty(responseToString)) {
                                    Log.e(TAG, responseToString.toString());
                                    // Parsing and database writes move to a new thread, so this
                                    // callback returns at once.
                                    parsingProductByCompany(responseToString);
                                } else {
                                    Log.e(TAG, response.message().toString());

                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }

                @Override
                public void onFailure(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Throwable t) {
                    // A network failure leaves START_OW_PRODUCT and isrun12 unchanged, so the
                    // chain stops until a fresh start clears the flag and the same page is
                    // requested again.
                    Log.e("error", String.valueOf(t.getMessage()));
                }
            });
        }

    };


    /**
     * Parses one date-wise product response, storing products with their variants, price lists,
     * slabs and attributes, plus the price-list master and mapping sections. It then passes the
     * server's total_pages to Activitycontext_new_ProductList. Called from Volley's
     * parseNetworkResponse, so it runs on a Volley worker thread.
     */
    private static void parsingResponsefromVolley( String responseFinal,Intent intent) {

        // A null response does nothing at all, so no next page is chosen and the date-wise chain
        // ends with both flags unchanged.
        if (responseFinal != null) {
            int total_pages_byServer = 0;
            try {
                JSONObject object = new JSONObject(responseFinal);
                String response = responseFinal;
                if (response != null && !response.equals("") && object.getBoolean("status")) {
                    ModelVisitOutCome outCome = new ModelVisitOutCome();
                    ModelVisitPurpose visitPurpose = new ModelVisitPurpose();


                    String timestamp = mPRefs.getString("latest_variant_updated_at", "");


                    // An empty products array stores nothing but still reads total_pages below, so
                    // paging continues.
                    if (object.getJSONArray("products") != null && object.getJSONArray("products").length() > 0) {
                        List<Model_OW_PRODUCT> listProduct = new ArrayList<>();
                        List<Model_OW_Product_Variants> varaints;
                        List<Model_OW_Product_PriceList_Master> pricelistmaster = new ArrayList<>();

                        // For each product: the product row is kept for one batch insert after the
                        // loop, its variants are inserted per product, and each variant's price
                        // list is collected per product.
                        for (int i = 0; i < object.getJSONArray("products").length(); i++) {
                            JSONObject mainproduct = object.getJSONArray("products").getJSONObject(i);

                            Model_OW_PRODUCT product = gson.fromJson(mainproduct.toString(), Model_OW_PRODUCT.class);
                            if (product != null) {
                                listProduct.add(product);
                            }

                            // Reset for each product, so a product without product_variants adds
                            // no variant rows.
                            varaints = new ArrayList<>();
                            if (mainproduct.has("product_variants")) {
                                varaints = Arrays.asList(gson.fromJson(mainproduct.getJSONArray("product_variants").toString(), Model_OW_Product_Variants[].class));

                                List<Model_OW_Product_PriceList> pricelist = new ArrayList<>();

                                for (int v = 0; v < mainproduct.getJSONArray("product_variants").length(); v++) {
                                    JSONObject jsonObject = mainproduct.getJSONArray("product_variants").getJSONObject(v);
                                    // Only variants whose product_pricelist is a JSON object add a
                                    // price-list row; their slabs and attributes are read only
                                    // inside this branch.
                                    if (jsonObject.has("product_pricelist") && jsonObject.get("product_pricelist") != null && jsonObject.get("product_pricelist") instanceof JSONObject) {
                                        Model_OW_Product_PriceList list = gson.fromJson(jsonObject.get("product_pricelist").toString(), Model_OW_Product_PriceList.class);
                                        if (list != null) {
                                            pricelist.add(list);
                                        }

                                        // Slabs are stored at once for each variant, while
                                        // price-list rows are inserted per product after the
                                        // variant loop and products once after the product loop.
                                        if (jsonObject.getJSONObject("product_pricelist").has("pricelist_slabs") && jsonObject.getJSONObject("product_pricelist").get("pricelist_slabs") != null && jsonObject.getJSONObject("product_pricelist").getJSONArray("pricelist_slabs") != null && jsonObject.getJSONObject("product_pricelist").getJSONArray("pricelist_slabs").length() > 0) {
                                            List<Model_OW_PriceLIst_Slabs> slab = Arrays.asList(gson.fromJson(jsonObject.getJSONObject("product_pricelist").get("pricelist_slabs").toString(), Model_OW_PriceLIst_Slabs[].class));
                                            if (slab != null) {
                                                db.add_OW_PriceList_Slabs(slab);
                                            }

                                        }
                                        if (jsonObject.has("product_attribute")) {
                                            List<Model_OW_Product_Attributes> productAttributes = Arrays.asList(gson.fromJson(jsonObject.get("product_attribute").toString(), Model_OW_Product_Attributes[].class));
                                            if (productAttributes != null) {
                                                db.add_OWProduct_Attributes_Product(productAttributes);
                                            }


                                        }
                                        // pricelist_products_deleted is a top-level key read
                                        // inside the per-variant loop, so it is applied once for
                                        // every variant that has a price list: three such variants
                                        // apply the same list three times.
                                        if (object.has("pricelist_products_deleted")) {
                                            List<PriceListDelete_product_Model> list1 = Arrays.asList(gson.fromJson(object.getJSONArray("pricelist_products_deleted").toString(), PriceListDelete_product_Model[].class));
                                            if (list1 != null && list1.size() > 0) {
                                                db.changesProductDeteleByAPIStatus(list1);
                                            }
                                        }
                                    }
                                }
                                if (pricelist.size() > 0)
                                    db.add_OWProduct_PriceList(pricelist);
                            }
                            if (varaints != null && varaints.size() > 0) {


                                db.add_OWProduct_Variant(varaints);

                            }

                        }

                        if (listProduct.size() > 0) {
                            db.add_OWProduct(listProduct);
                        }

                        ///Price List Master

                        if (object.has("pricelist_master")) {
                            // pricelist_master is a single object here and is wrapped in a
                            // one-element list for the insert.
                            Model_OW_Product_PriceList_Master master = gson.fromJson(object.get("pricelist_master").toString(), Model_OW_Product_PriceList_Master.class);
                            if (master != null) {
                                pricelistmaster.add(master);
                                db.add_OWProduct_PriceListMaster(pricelistmaster);
                            }


                        }
                        // Attribute

                        if (object.has("attributes")) {
                            List<Model_OW_Attributes> ow_attributes = Arrays.asList(gson.fromJson(object.get("attributes").toString(), Model_OW_Attributes[].class));
                            if (ow_attributes != null) {
                                db.add_OWProduct_Attributes_Master(ow_attributes);
                            }

                        }

                        //Individual_account


                        if (object.has("pricelist_mapping") && object.getJSONObject("pricelist_mapping").has("individual_account")) {

                            // Each of the three mapping sections is stored only when this page
                            // yielded at least one product row.
                            List<Model_OW_Cust_Sup_Mapping> cust_sup_mappings = Arrays.asList(gson.fromJson(object.getJSONObject("pricelist_mapping").getJSONArray("individual_account").toString(), Model_OW_Cust_Sup_Mapping[].class));
                            if (listProduct.size() > 0) {
                                db.add_OWProduct_PriceList_Cust_sup_mapping(cust_sup_mappings);
                            }


                        }

                        //cust_sup_type_price_link
                        if (object.has("pricelist_mapping") && object.getJSONObject("pricelist_mapping").has("cust_sup_type_price_link")) {

                            List<Model_OW_Pricelist_Cust_Sup_Type> cust_sup_types = Arrays.asList(gson.fromJson(object.getJSONObject("pricelist_mapping").getJSONArray("cust_sup_type_price_link").toString(), Model_OW_Pricelist_Cust_Sup_Type[].class));
                            if (listProduct.size() > 0) {
                                db.add_OW_pricelist_cust_sup_type(cust_sup_types);
                            }


                        }

                        //org_pricelist
                        if (object.has("pricelist_mapping") && object.getJSONObject("pricelist_mapping").has("org_pricelist")) {

                            List<Model_OW_Org_PriceList> orgs = Arrays.asList(gson.fromJson(object.getJSONObject("pricelist_mapping").getJSONArray("org_pricelist").toString(), Model_OW_Org_PriceList[].class));
                            if (listProduct.size() > 0) {
                                db.add_OW_org_pricelist(orgs);
                            }


                        }

                    }


                    // Here total_pages is a plain int, unlike the company-wide response, where it
                    // is an object of per-section totals; without it the total stays 0 and the run
                    // ends.
                    if (object.has("total_pages")) {
                        total_pages_byServer = object.getInt("total_pages");
                    }

                } else {

                    total_pages_byServer = 0;
                    Log.d("timer 12", "Error");
                }

            } catch (JSONException e) {
                total_pages_byServer = 0;
                e.printStackTrace();
            }

            // Reached for every non-null input, including a status of false or a parse error, both
            // of which pass 0 and so end the date-wise run.
            Activitycontext_new_ProductList(2,intent, total_pages_byServer);

        }
    }

    /**
     * Requests the next date-wise product page for the account in the intent's account_id extra
     * through Volley. The response is parsed inside parseNetworkResponse, which then decides the
     * next page.
     */
    private static void getProdutcByCustSupTypeByDate(String selectedCustId, String selectedCust_type_id, String selected_user_Type, Intent intent) {
        mPRefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication());
        db = DatabaseHandler.getInstance(MyApplication.getApplication());
        isrun12 = true;
        isrun_syc_product = true;
        // Incremented on the calling thread before the request is built; a run that starts from 0
        // asks for page 1.
        start_ow_product_date_wise = start_ow_product_date_wise + 1;

        Thread td = new Thread(new Runnable() {
            public void run() {


                Map<String, String> params = new HashMap<>();

                // The query carries the company, the intent's account_id (default 0), the selected
                // customer type id as account_type, the page, the user, Productlimit, the
                // organisation id (default 1) and timestamp_ow_product as lastUpdatedDate. That
                // timestamp is saved when the company-wide chain finishes.
                StringRequest stringRequest = new StringRequest(Request.Method.GET, WebAccess.BASE_URL + "api/categories/getCustSupSynchProductData?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&cust_id=" + 0 + "&cust_type=account&account_id=" + intent.getIntExtra("account_id",0) + "&account_type=" + selectedCust_type_id + "&page=" + start_ow_product_date_wise + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&limit=" + Productlimit + "&org_id=" + mPRefs.getInt("ORGANISATION_ID", 1) + "&lastUpdatedDate=" + mPRefs.getString("timestamp_ow_product", ""), new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // Parsing is done in parseNetworkResponse
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        volleyError.printStackTrace();
                        // Also reached when parseNetworkResponse returns an error. Passing null
                        // makes parsingResponsefromVolley do nothing, so no next page is requested
                        // and both product flags stay true.
                        parsingResponsefromVolley(null,null);

                    }
                }) {

                    @Override
                    protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                        super.parseNetworkResponse(response);
                        String parsed;
                        try {
                            // The charset comes from the Content-Type header, and Volley's
                            // HttpHeaderParser falls back to ISO-8859-1 when none is given.
                            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                            Log.e("Volley  Service Response Cust ", parsed);
                            Utils.dismissProgressDialog();


                            // Parsing happens before success is returned. A JsonSyntaxException
                            // thrown by Gson inside it lands in the catch below, after any rows
                            // stored before the throw, and turns the response into an error for
                            // the error listener.
                            parsingResponsefromVolley(parsed,intent);
                        } catch (UnsupportedEncodingException e) {
                            return com.android.volley.Response.error(new ParseError(e));
                        } catch (JsonSyntaxException e) {
                            return com.android.volley.Response.error(new ParseError(e));
                        }

                        return com.android.volley.Response.success(parsed,
                                HttpHeaderParser.parseCacheHeaders(response));
                    }

                    @Override
                    protected void finalize() throws Throwable {
                        super.finalize();
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        // The token is read when Volley builds the request, so a token updated
                        // between pages is picked up.
                        headers.put("Authorization", "Bearer " + mPRefs.getString("TOKEN", ""));
                        return headers;
                    }

                    @Override
                    protected VolleyError parseNetworkError(VolleyError volleyError) {
                        return super.parseNetworkError(volleyError);

                    }


                    @Override
                    public String getUrl() {
                        return super.getUrl();
                    }


                    @Override
                    protected Map<String, String> getParams() {
                        return params;
                    }
                };

                // 30-second timeout, zero retries and a backoff multiplier of 1, so a timeout goes
                // straight to the error listener.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));

                try {
                    // One queue is created for the first page and reused by the later ones. If
                    // creating it throws OutOfMemoryError, no request is sent and the chain ends
                    // without a callback.
                    if (requesQueue == null) {
                        // Volley.newRequestQueue also starts the queue's dispatcher threads; the
                        // static field keeps one queue for the whole process.
                        requesQueue = Volley.newRequestQueue(MyApplication.getApplication());
                    }
                    requesQueue.add(stringRequest);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }

            }
        });
        td.start();
    }

    /**
     * Posts the toast through mHandler so Toast is created on the main thread whichever thread
     * calls this.
     */
    void showToast(final CharSequence text) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Service_Syc.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }



}
