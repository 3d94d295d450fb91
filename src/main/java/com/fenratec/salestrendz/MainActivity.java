package com.fenratec.salestrendz;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTabHost;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Container.BaseContainerFragment;
import com.fenratec.salestrendz.Container.CustomerContainerFragment;
import com.fenratec.salestrendz.Container.MoreContainerFragment;
import com.fenratec.salestrendz.Container.OverviewContainerFragment;
import com.fenratec.salestrendz.Container.RouteContainerFragment;
import com.fenratec.salestrendz.Container.SalesManContainerFragment;
import com.fenratec.salestrendz.Custom.ForceUpdateAsync;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Firebase.NotificationUtils;
import com.fenratec.salestrendz.Fragment.DashBoardFragment;
import com.fenratec.salestrendz.Fragment.SupplierAccountFragment;
import com.fenratec.salestrendz.Utills.AddData;
import com.fenratec.salestrendz.Utills.Offline_Syc;
import com.fenratec.salestrendz.Utills.StaticData;
import com.fenratec.salestrendz.Utills.StatusCheckService;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.Model_VisitBackup;
import com.fenratec.salestrendz.model.SupplierModel;
import com.fenratec.salestrendz.model.UserModel;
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
import com.fenratec.salestrendz.service.gps.GPSLoggerServiceConnection;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * Each tag names a tab spec. FragmentTabHost also uses a tab's tag as the tag of the fragment
     * it adds for that tab, so onBackPressed finds the container for the current tab with
     * findFragmentByTag on the same string.
     */
    private static final String TAB_1_TAG = "tab_1";
    private static final String TAB_2_TAG = "tab_2";
    private static final String TAB_3_TAG = "tab_3";
    private static final String TAB_4_TAG = "tab_4";
    private static final String TAB_5_TAG = "tab_5";
    private static final String TAB_6_TAG = "tab_6";
    private static final String TAB_DASHBOARD_TAG = "tab_dashboard";
    /**
     * The FRAGMENT_ constants have two roles. In init they index fragment_titles and
     * fragmentIcons. In onResume they are passed to setCurrentTab as positions. Positions count
     * only the tabs that were added, so when init skips an index, every later tab moves down one
     * place. For user type 4 the More tab (index 5) ends up at position 4.
     */
    private static final int FRAGMENT_CHAT = 1;
    private static final int FRAGMENT_SALES_MAN = 2;
    private static final int FRAGMENT_ROUTES = 3;
    private static final int FRAGMENT_OVERVIEW = 4;
    private static final int FRAGMENT_MORE = 5;
    private static final int FRAGMENT_DASHBOARD = 0;
    /**
     * This field is static and public, so all instances of the activity share one reference. Each
     * onCreate reassigns it through init. doAction, onResume and onBackPressed all read it.
     */
    public static FragmentTabHost mFragmentTabHost;
    /**
     * Default shared preferences. They hold the login state, the ids, the tab labels, the API
     * token and the per-list page numbers and timestamps that the sync Runnables read and write.
     */
    private SharedPreferences mPRefs;
    /**
     * Read once in onCreate from USER_TYPE_ID, with a default of 1. It picks which tab set init
     * builds and changes where onResume sends tab_id 6.
     */
    private int USER_TYPE;
    /**
     * Set to true for three seconds after the first back press that no container handles. If a
     * second unhandled press comes while it is true, the user is sent to the home screen.
     */
    private boolean exit = false;
    /**
     * Ids are kept as the strings stored in preferences; runnable12 concatenates user_id and
     * comp_id into its URL. The LABEL_ fields hold preference labels with English fallbacks.
     */
    private String user_id, comp_id, LABEL_Route, LABEL_Salesman, LABEL_Overview, LABEL_Customer, LABEL_Supplier;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Read in onCreate with a default of 1. It is only used in runnable12's catalog URL.
     */
    int org_id;
    private static Intent gpsLoggerServiceIntent;
    private ServiceConnection gpsLoggerConnection = new GPSLoggerServiceConnection(MyApplication.getApplication());
    /**
     * Set in onCreate before init and before any sync Runnable can run. Every local insert, update
     * and delete in this class goes through it.
     */
    private DatabaseHandler db;
    /**
     * Static hand-off between each sync Runnable and its Activitycontext method. The Runnable
     * records how many rows the page had and the server's mdf_dt_time. The Activitycontext method
     * then compares the count with limit and saves the timestamp when paging ends. Because these
     * are static, every instance of the activity shares them.
     */
    static int count_customer, count_route, count_salesman, count_order;
    static String time_stamp_obj_customer, time_stamp_obj_route, time_stamp_obj_salesman, time_stamp_obj_order;
    /**
     * Page size sent to every paged list endpoint. It is also the threshold for the last page: a
     * page with fewer than 10 rows ends that list's paging loop in the Activitycontext methods.
     */
    static int limit = 10;
    private PowerManager pm;
    /**
     * Request code passed with the battery-optimization exemption intent in
     * requestChangeBatteryOptimizations.
     */
    int MY_IGNORE_OPTIMIZATION_REQUEST = 401;
    /**
     * Same hand-off role as the fields above, for the supplier list handled by runnable7 and
     * Activitycontext2.
     */
    static String time_stamp_obj_supplier;
    static int count_supplier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.init(this);
        setContentView(R.layout.activity_main);
        // db and mPRefs must be set before init and before any sync Runnable runs, because both
        // read them.
        db = DatabaseHandler.getInstance(getApplicationContext());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // USER_TYPE has to be read before init(), which picks tabs from it. A missing key gives 1,
        // which falls into init's default branch.
        USER_TYPE = mPRefs.getInt("USER_TYPE_ID", 1);

        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        org_id = mPRefs.getInt("ORGANISATION_ID", 1);

        // These labels are read before init because init uses them as tab titles. onResume reads
        // them again but does not rebuild the tab indicators.
        LABEL_Route = mPRefs.getString("lbl_Route", "Route");
        LABEL_Salesman = mPRefs.getString("lbl_Salesman", "Sales Rep.");
        LABEL_Overview = mPRefs.getString("lbl_Overview", "Overview");
        LABEL_Customer = mPRefs.getString("lbl_Customer", "Customer");
        LABEL_Supplier = mPRefs.getString("lbl_Supplier", "Supplier");


        Utils.startSerivce(this, mPRefs);

        // init assigns mFragmentTabHost, so it must run before setCurrentTab. The "pos" extra is a
        // tab position. When it is missing the value is 0, the dashboard, which every user type
        // adds first.
        init();
        mFragmentTabHost.setCurrentTab(getIntent().getIntExtra("pos", 0));
        
        // Background work starts only when Utils.isOnline reports a connection and ISLOGIN is
        // true. StatusCheckService is enqueued only when Utils.isMyServiceRunning says it is not
        // already running, so repeated onCreate calls do not queue it again.
        if (Utils.isOnline(this)) {
            System.out.println("Values Is Syc API_OW_PRODUCT_LIST Values Return@@@@  " + mPRefs.getBoolean("ISLOGIN", false));
            if (mPRefs.getBoolean("ISLOGIN", false)) {
                if (!Utils.isMyServiceRunning(this, StatusCheckService.class)) {
                    StatusCheckService.enqueueWork(this, new Intent(this, StatusCheckService.class));
                }
                // rows saved while offline wait to be sent
                Offline_Syc.start(this);
            }
        }

        // The receiver is built here and registered in onResume for the "pushNotification" action.
        // For a matching intent it reads the "message" extra.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    String message = intent.getStringExtra("message");
                }
            }
        };

        // The version check, the battery prompt and the GPS dialog are started one after another.
        // Each one may open a dialog or a system screen on top of this activity.
        forceUpdate();

        callBatteryOptimizationPrompt();

        showGPSDisabledAlertToUser();

        // From Android 10 (Q), ACTIVITY_RECOGNITION is a runtime permission, so the background
        // location start waits on it. When the permission is not yet granted, only the request
        // (code 4578) is made here. Before Q the start is called straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, 4578);
            } else {
                Utils.setBackGroundLocationstartSerivce();
            }
        } else {

            Utils.setBackGroundLocationstartSerivce();
        }
    }

    /**
     * The lookup is chosen by the type string, compared without regard to case. "Customer" reads a
     * customer by account id, and "Lead" returns a new, empty Account_Model. Any other value,
     * including an unknown one, reads a supplier by account id. A null type string throws
     * NullPointerException at equalsIgnoreCase; checkVisitBackUpTable catches that.
     */
    public Object funCust_sup_from_id(int cust_sup_id, String cust_sup_type_id, int acc_id) {
        if (cust_sup_type_id.equalsIgnoreCase("Customer")) {
            return db.getCustomerDetailsByAccount_id(acc_id);
        } else if (cust_sup_type_id.equalsIgnoreCase("Lead")) {
            return new Account_Model();
        } else {
            return db.getSupplierDetailsByAccount_id(acc_id);
        }
    }

    /**
     * Looks up the visit backup row for the stored user and company. If the row has a non-empty
     * visit id, the method rebuilds the account model and launches VisitInMenuActivity with the
     * backup attached and isBackType "1". onResume calls it every time, so the visit screen opens
     * again on each return to the foreground while such a row exists.
     */
    public void checkVisitBackUpTable() {
        try {
            // USER_ID and COMPANY_ID are stored as strings and parsed here with Integer.valueOf. A
            // missing key gives "0", so the lookup uses id 0.
            Model_VisitBackup model_visitBackup = db.getVisitBackupData(Integer.valueOf(mPRefs.getString("USER_ID", "0")),
                    Integer.valueOf(mPRefs.getString("COMPANY_ID", "0")));

            if (model_visitBackup != null && model_visitBackup.getVisit_id() != null && !model_visitBackup.getVisit_id().isEmpty() &&
                    !model_visitBackup.getVisit_id().equals("")) {
                // The branches below depend on the runtime type of the result. A CustomerModel
                // gets customer extras. An Account_Model, which comes only from "Lead", gets lead
                // extras. Anything else is cast to SupplierModel. A null result also lands in the
                // supplier branch, where getSup_type_id throws NullPointerException; the catch at
                // the end swallows it and no activity starts.
                Object cust_sup = funCust_sup_from_id(model_visitBackup.getCust_sup_id(), model_visitBackup.getCust_sup_type(),
                        model_visitBackup.getAccount_id());
                Intent visitInIntent = new Intent(this, VisitInMenuActivity.class);

                if (cust_sup instanceof CustomerModel) {
                    visitInIntent.putExtra("model", (CustomerModel) cust_sup);
                    // For customers, customerId and cust_type_id come from the loaded model. The
                    // lead and supplier branches take them from the backup row instead.
                    visitInIntent.putExtra("customerId", String.valueOf(((CustomerModel) cust_sup).getCust_id()));
                    visitInIntent.putExtra("cust_type_id", String.valueOf(((CustomerModel) cust_sup).getCust_type_id()));
                    visitInIntent.putExtra("cust_sup_type", "Customer");
                } else if (cust_sup instanceof Account_Model) {
                    ((Account_Model) cust_sup).account_id = model_visitBackup.getCust_sup_id();
                    ((Account_Model) cust_sup).name = "";
                    // funCust_sup_from_id returns a blank model for leads, so the two lines above
                    // set its account_id from cust_sup_id and clear its name before the model is
                    // attached.
                    visitInIntent.putExtra("model", (Account_Model) cust_sup);
                    visitInIntent.putExtra("account_id", String.valueOf(model_visitBackup.getAccount_id()));
                    visitInIntent.putExtra("customerId", String.valueOf(model_visitBackup.getCust_sup_id()));
                    visitInIntent.putExtra("cust_type_id", String.valueOf(model_visitBackup.getCust_sup_type_id()));
                    visitInIntent.putExtra("cust_sup_type", "Lead");
                } else {
                    // A supplier gets no customerId extra. Its account_id comes from the backup
                    // row and its cust_type_id from the supplier's own type id.
                    visitInIntent.putExtra("model", (SupplierModel) cust_sup);
                    visitInIntent.putExtra("account_id", String.valueOf(model_visitBackup.getAccount_id()));
                    visitInIntent.putExtra("cust_type_id", String.valueOf(((SupplierModel) cust_sup).getSup_type_id()));
                    visitInIntent.putExtra("cust_sup_type", "Supplier");
                }
                // These extras are added for every branch, so the visit screen receives the whole
                // backup row and the visit user type whatever the account kind is.
                visitInIntent.putExtra("visitBackup", model_visitBackup);
                visitInIntent.putExtra("Visit_in_Type", model_visitBackup.getVisit_user_type());
                visitInIntent.putExtra("isBackType", "1");
                startActivity(visitInIntent);

            } else {
                // A toast appears only when a backup row exists but its visit id is null or empty.
                // When there is no row at all, nothing is shown.
                if (model_visitBackup != null) {
                    if (model_visitBackup.getVisit_id() == null) {
                        Toast.makeText(this, "Something went wrong with visit ! ", Toast.LENGTH_SHORT).show();

                    } else if (model_visitBackup.getVisit_id().isEmpty()) {
                        Toast.makeText(this, "Something went wrong with visit ! ", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * The dialog is built only when the GPS provider is reported as disabled. The positive button
     * opens the system location settings screen, and Cancel just dismisses the dialog.
     */
    private void showGPSDisabledAlertToUser() {
        final LocationManager manager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            // setCancelable(false) means Back and taps outside the dialog do not close it. Only
            // the two buttons do.
            alertDialogBuilder.setMessage("GPS is disabled in your device. Would you like to enable it?")
                    .setCancelable(false)
                    .setPositiveButton("Goto Settings Page To Enable GPS",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent callGPSSettingIntent = new Intent(
                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(callGPSSettingIntent);
                                }
                            });
            alertDialogBuilder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = alertDialogBuilder.create();
            alert.show();
        }
    }

    /**
     * Runs only on API 23 (M) and later, where PowerManager.isIgnoringBatteryOptimizations and the
     * related settings actions exist. When this package is not yet exempt, it opens the system
     * screen for the package: URI with request code 401. If no activity on the device handles that
     * intent, ActivityNotFoundException is caught and printed, and the activity carries on.
     */
    private void requestChangeBatteryOptimizations() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent();
                String packageName = getPackageName();
                // The PowerManager is kept in the pm field, but this method only uses it for the
                // exemption check.
                pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                boolean isIgnoringOptimizations = pm.isIgnoringBatteryOptimizations(getPackageName());
                if (!isIgnoringOptimizations) {
                    if (pm.isIgnoringBatteryOptimizations(packageName))
                        intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                    else
                        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, MY_IGNORE_OPTIMIZATION_REQUEST);
                }
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * A pass-through, so onCreate's startup sequence names the prompt step.
     */
    private void callBatteryOptimizationPrompt() {
        requestChangeBatteryOptimizations();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The labels are refreshed on every resume, so later code in this class sees preference
        // changes made on other screens. The tab titles already drawn keep the text init gave
        // them.
        LABEL_Route = mPRefs.getString("lbl_Route", "Route");
        LABEL_Salesman = mPRefs.getString("lbl_Salesman", "Sales Rep.");
        LABEL_Overview = mPRefs.getString("lbl_Overview", "Overview");
        LABEL_Customer = mPRefs.getString("lbl_Customer", "Customer");
        LABEL_Supplier = mPRefs.getString("lbl_Supplier", "Supplier");
        // View.setLabelFor exists from API 17 (JELLY_BEAN_MR1), so the calls are guarded by that
        // version check.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mFragmentTabHost.setLabelFor(2);
            mFragmentTabHost.setLabelFor(1);
            mFragmentTabHost.setLabelFor(3);
            mFragmentTabHost.setLabelFor(0);
        }
        // Maps the "order_type_user" code to a tab position. 8 goes to 4, 9 and 4 go to 1, 10 goes
        // to 2, 7 goes to 0 and 111 goes to 3. 6 goes to 1 for user type 4 and to 4 otherwise. Any
        // other code leaves the current tab alone. For example, tab_id 6 with USER_TYPE 2 selects
        // position 4.
        if (getIntent().hasExtra("order_type_user")) {

            int tab_id = getIntent().getIntExtra("order_type_user", 0);
            Log.e("type of order", String.valueOf(tab_id));
            if (tab_id == 8) {
                mFragmentTabHost.setCurrentTab(FRAGMENT_OVERVIEW);

            } else if (tab_id == 9) {
                mFragmentTabHost.setCurrentTab(FRAGMENT_CHAT);

            } else if (tab_id == 10) {
                mFragmentTabHost.setCurrentTab(FRAGMENT_SALES_MAN);

            } else if (tab_id == 7) {
                mFragmentTabHost.setCurrentTab(FRAGMENT_DASHBOARD);

            } else if (tab_id == 4) {//customer
                mFragmentTabHost.setCurrentTab(FRAGMENT_CHAT);
            } else if (tab_id == 6) {//order
                // For user type 4, init adds no FRAGMENT_OVERVIEW tab, so order requests go to
                // position 1, the customer container, instead.
                if (USER_TYPE == 4) {
                    mFragmentTabHost.setCurrentTab(FRAGMENT_CHAT);
                } else {
                    mFragmentTabHost.setCurrentTab(FRAGMENT_OVERVIEW);
                }
            } else if (tab_id == 111) {//route
                if (USER_TYPE == 4) {
                    mFragmentTabHost.setCurrentTab(FRAGMENT_ROUTES);
                } else {
                    mFragmentTabHost.setCurrentTab(FRAGMENT_ROUTES);
                }

            }
            // Clearing the extras, action, data and flags on the held intent stops the same
            // redirect from running again on later resumes. getIntent keeps returning this same
            // object until setIntent replaces it, so the changes persist.
            final Intent intent = getIntent();
            intent.replaceExtras(new Bundle());
            intent.setAction("");
            intent.setData(null);
            intent.setFlags(0);
        }

        // The receiver is registered on each resume, matching only the "pushNotification" action
        // through LocalBroadcastManager.
        LocalBroadcastManager.getInstance(this).
                registerReceiver(mRegistrationBroadcastReceiver,
                        new IntentFilter("pushNotification"));

        // clear the notification area
        // when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());

        // Runs last, after the tab selection and the receiver registration. If a saved visit
        // exists, the visit screen opens on top of this activity.
        checkVisitBackUpTable();

    }


    /**
     * Builds the tab host. It sets up the host with the fragment manager and the realtabcontent
     * container, adds one tab per title index allowed for the current USER_TYPE, and wires the
     * colour update for the selected tab. It needs USER_TYPE and the LABEL_ fields to be set
     * already.
     */
    private void init() {

        String[] fragmentTitles;
        int[] fragmentIcons;

        // Titles and icons are indexed by the same i. The loop runs over the title count, so
        // fragment_titles can hold at most six entries; otherwise fragmentIcons[i] throws
        // ArrayIndexOutOfBoundsException.
        fragmentTitles = getResources().getStringArray(R.array.fragment_titles);
        fragmentIcons = new int[]{
                R.drawable.tab4_selector,
                R.drawable.tabselector,
                R.drawable.tab2_selector,
                R.drawable.tab3_selector,
                R.drawable.tab_supplier,
                R.drawable.tab5_selector
        };
        // setBorderOnHost needs the host reference assigned here. setup must come before any
        // addTab, because FragmentTabHost needs the fragment manager and container id before it
        // can attach tab fragments.
        mFragmentTabHost = (FragmentTabHost) findViewById(R.id.tabhost);
        setBorderOnHost();
        mFragmentTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        // For each index, the switch on USER_TYPE picks which tab to add, if any. An index with no
        // case adds nothing. Type 4 gets dashboard, customer, supplier-labelled sales container,
        // route and More, with index 4 skipped. Types 6 and 8 get all six, including Orders. Every
        // other type gets dashboard, customer, sales rep, supplier account and More, with routes
        // skipped.
        for (int i = 0; i < fragmentTitles.length; i++) {
            switch (USER_TYPE) {
                case 4:

                    switch (i) {
                        case FRAGMENT_DASHBOARD:
                            mFragmentTabHost.addTab(mFragmentTabHost.newTabSpec(TAB_DASHBOARD_TAG)
                                            .setIndicator(createTabIndicator(LayoutInflater.from(getApplicationContext()),
                                                    mFragmentTabHost, fragmentTitles[i], fragmentIcons[i])),
                                    DashBoardFragment.class, null);
                            break;
                        case FRAGMENT_CHAT:
                            mFragmentTabHost.addTab(mFragmentTabHost.newTabSpec(TAB_1_TAG)
                                            .setIndicator(createTabIndicator(LayoutInflater.from(getApplicationContext()), mFragmentTabHost,
                                                    LABEL_Customer, fragmentIcons[i])),
                                    CustomerContainerFragment.class, null);
                            break;
                        case FRAGMENT_SALES_MAN:
                            // Inside this branch USER_TYPE is always 4, so the ternary always
                            // gives LABEL_Supplier.
                            mFragmentTabHost.addTab(mFragmentTabHost.newTabSpec(TAB_2_TAG).setIndicator(createTabIndicator(LayoutInflater.from(getApplicationContext()),
                                    mFragmentTabHost, USER_TYPE == 4 ? LABEL_Supplier : LABEL_Salesman, fragmentIcons[i])),
                                    SalesManContainerFragment.class, null);
                            break;
                        case FRAGMENT_ROUTES:
                            mFragmentTabHost.addTab(mFragmentTabHost.newTabSpec(TAB_3_TAG).setIndicator(createTabIndicator(LayoutInflater.from(getApplicationContext()), mFragmentTabHost,
                                    LABEL_Route, fragmentIcons[i])), RouteContainerFragment.class, null);
                            break;
                        case FRAGMENT_MORE:
                            mFragmentTabHost.addTab(mFragmentTabHost.newTabSpec(TAB_5_TAG)
                                            .setIndicator(createTabIndicator(LayoutInflater.from(getApplicationContext()),
                                                    mFragmentTabHost, fragmentTitles[i], fragmentIcons[i])),
                                    MoreContainerFragment.class, null);
                            break;
                    }
                    break;
                case 6:
                case 8:

                    switch (i) {
                        case FRAGMENT_DASHBOARD:
                            mFragmentTabHost.addTab(mFragmentTabHost.newTabSpec(TAB_DASHBOARD_TAG)
                                            .setIndicator(createTabIndicator(LayoutInflater.from(getApplicationContext()),
                                                    mFragmentTabHost, fragmentTitles[i], fragmentIcons[i])),
                                    DashBoardFragment.class, null);
                            break;
                        case FRAGMENT_CHAT:
                            mFragmentTabHost.addTab(mFragmentTabHost.newTabSpec(TAB_1_TAG)
                                            .setIndicator(createTabIndicator(LayoutInflater.from(getApplicationContext()), mFragmentTabHost,
                                                    LABEL_Customer, fragmentIcons[i])),
                                    CustomerContainerFragment.class, null);
                            break;
                        case FRAGMENT_SALES_MAN:
                            // Inside this branch USER_TYPE is 6 or 8, so the ternary always gives
                            // LABEL_Salesman.
                            mFragmentTabHost.addTab(mFragmentTabHost.newTabSpec(TAB_2_TAG).setIndicator(createTabIndicator(LayoutInflater.from(getApplicationContext()),
                                    mFragmentTabHost, USER_TYPE == 4 ? LABEL_Supplier : LABEL_Salesman, fragmentIcons[i])),
                                    SalesManContainerFragment.class, null);
                            break;
                        case FRAGMENT_ROUTES:
                            mFragmentTabHost.addTab(mFragmentTabHost.newTabSpec(TAB_3_TAG).setIndicator(createTabIndicator(LayoutInflater.from(getApplicationContext()), mFragmentTabHost,
                                    LABEL_Route, fragmentIcons[i])), RouteContainerFragment.class, null);
                            break;
                        case FRAGMENT_OVERVIEW:
                            // The title here is the fixed text "Orders", not a preference label or
                            // an entry from fragment_titles.
                            mFragmentTabHost.addTab(mFragmentTabHost.newTabSpec(TAB_4_TAG).setIndicator(createTabIndicator(LayoutInflater.from(getApplicationContext()), mFragmentTabHost,
                                    "Orders", fragmentIcons[i])), OverviewContainerFragment.class, null);
                            break;
                        case FRAGMENT_MORE:
                            mFragmentTabHost.addTab(mFragmentTabHost.newTabSpec(TAB_5_TAG)
                                            .setIndicator(createTabIndicator(LayoutInflater.from(getApplicationContext()),
                                                    mFragmentTabHost, fragmentTitles[i], fragmentIcons[i])),
                                    MoreContainerFragment.class, null);
                            break;
                    }
                    break;
                default:

                    switch (i) {
                        case FRAGMENT_DASHBOARD:
                            mFragmentTabHost.addTab(mFragmentTabHost.newTabSpec(TAB_DASHBOARD_TAG)
                                            .setIndicator(createTabIndicator(LayoutInflater.from(getApplicationContext()),
                                                    mFragmentTabHost, fragmentTitles[i], fragmentIcons[i])),
                                    DashBoardFragment.class, null);
                            break;
                        case FRAGMENT_CHAT:
                            // In the default branch the customer tab is tagged TAB_2_TAG and the
                            // sales rep tab TAB_3_TAG. The other branches tag them TAB_1_TAG and
                            // TAB_2_TAG. onBackPressed switches on these tags, so the tag decides
                            // which back handling a tab gets.
                            mFragmentTabHost.addTab(mFragmentTabHost.newTabSpec(TAB_2_TAG)
                                            .setIndicator(createTabIndicator(LayoutInflater.from(getApplicationContext()), mFragmentTabHost,
                                                    LABEL_Customer, fragmentIcons[i])),
                                    CustomerContainerFragment.class, null);
                            break;
                        case FRAGMENT_SALES_MAN:
                            mFragmentTabHost.addTab(mFragmentTabHost.newTabSpec(TAB_3_TAG)
                                            .setIndicator(createTabIndicator(LayoutInflater.from(getApplicationContext()),
                                                    mFragmentTabHost, USER_TYPE == 4 ? LABEL_Supplier : LABEL_Salesman, fragmentIcons[i])),
                                    SalesManContainerFragment.class, null);
                            break;
                        case FRAGMENT_OVERVIEW:
                            // This branch puts SupplierAccountFragment under TAB_4_TAG, with
                            // LABEL_Supplier as its title. onBackPressed checks instanceof
                            // BaseContainerFragment before casting the TAB_4_TAG fragment, so when
                            // this tab is current the back press goes straight to the exit logic.
                            mFragmentTabHost.addTab(mFragmentTabHost.newTabSpec(TAB_4_TAG)
                                            .setIndicator(createTabIndicator(LayoutInflater.from(getApplicationContext()),
                                                    mFragmentTabHost, LABEL_Supplier, fragmentIcons[i])),
                                    SupplierAccountFragment.class, null);
                            break;
                        case FRAGMENT_MORE:
                            mFragmentTabHost.addTab(mFragmentTabHost.newTabSpec(TAB_5_TAG)
                                            .setIndicator(createTabIndicator(LayoutInflater.from(getApplicationContext()),
                                                    mFragmentTabHost, fragmentTitles[i], fragmentIcons[i])),
                                    MoreContainerFragment.class, null);
                            break;
                    }
                    break;
            }

        }

        // Removing the divider drawable leaves only the indicator views between tabs. doAction
        // colours the starting tab now, and the listener colours the tabs again on every tab
        // change.
        final TabWidget tabWidget = mFragmentTabHost.getTabWidget();
        tabWidget.setDividerDrawable(null);
        doAction(tabWidget);
        mFragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                doAction(tabWidget);
            }
        });
    }

    /**
     * Inflates tab_indicator with attachToRoot false, so addTab attaches it to the host itself.
     * The count badge is shown only when the label equals "Chats" exactly, case included.
     * Otherwise it keeps the visibility the layout gives it.
     */
    public View createTabIndicator(LayoutInflater layoutInflater, TabHost mTabs, String label, int imageID) {
        View tabIndicator = layoutInflater.inflate(R.layout.tab_indicator, mTabs.getTabWidget(), false);
        TextView title = (TextView) tabIndicator.findViewById(R.id.title);
        TextView view = tabIndicator.findViewById(R.id.tv_count);
        if (label.equals("Chats")) {
            view.setVisibility(View.VISIBLE);
        }
        title.setText(label);
        ImageView icon = (ImageView) tabIndicator.findViewById(R.id.iv_icon);
        icon.setImageResource(imageID);
        return tabIndicator;
    }

    /**
     * Paints every tab's title and underline in dark_color, then repaints the current tab in
     * theme_color. Resetting first means only one tab stays highlighted after a change. Each tab
     * view must contain both a title TextView and a line view, or the findViewById result is null
     * and setTextColor throws.
     */
    void doAction(TabWidget tabWidget) {
        int tabUnselectedColor = ContextCompat.getColor(getApplicationContext(), R.color.dark_color);
        int tabSelectedColor = ContextCompat.getColor(getApplicationContext(), R.color.theme_color);

        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            TextView tv = (TextView) tabWidget.getChildTabViewAt(i).findViewById(R.id.title);
            View view = tabWidget.getChildTabViewAt(i).findViewById(R.id.line);
            tv.setTextColor(tabUnselectedColor);
            view.setBackgroundColor(tabUnselectedColor);
        }
        TextView tv = (TextView) mFragmentTabHost.getCurrentTabView().findViewById(R.id.title);
        View view = mFragmentTabHost.getCurrentTabView().findViewById(R.id.line);
        tv.setTextColor(tabSelectedColor);
        view.setBackgroundColor(tabSelectedColor);

    }

    /**
     * Sets a GradientDrawable as the host background with only a stroke: its width comes from the
     * tabhost_top_line integer resource and its colour from colorAccent. It must run after
     * mFragmentTabHost is assigned.
     */
    @Deprecated
    void setBorderOnHost() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(getResources().getInteger(R.integer.tabhost_top_line),
                ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
        mFragmentTabHost.setBackground(gradientDrawable);
    }

    @Override
    public void onBackPressed() {
        boolean isHandled = false;

        // Let the current tab's container pop its own back stack; if nothing was popped,
        // a second back press within 3 seconds sends the user to the home screen.

        String currentTabTag = mFragmentTabHost.getCurrentTabTag();
        // Any tag without a case, including TAB_1_TAG, leaves isHandled false and goes straight to
        // the double-press logic. The casts in the cases assume the fragment for that tag exists
        // and is a BaseContainerFragment. popFragment returning true counts as handled.
        if (currentTabTag != null && getSupportFragmentManager() != null) {
            switch (currentTabTag) {
                case TAB_2_TAG:
                    isHandled = ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_2_TAG)).popFragment();
                    break;

                case TAB_3_TAG:
                    isHandled = ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_3_TAG)).popFragment();
                    break;

                case TAB_4_TAG:
                    if (getSupportFragmentManager().findFragmentByTag(TAB_4_TAG) instanceof BaseContainerFragment) {
                        isHandled = ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_4_TAG)).popFragment();
                    }
                    break;

                // The dashboard pops the activity-level back stack instead of a container's stack.
                // It returns at once when an entry was popped, so the exit toast is skipped.
                case TAB_DASHBOARD_TAG:
                    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getSupportFragmentManager().popBackStack();
                        return;
                    }
                    break;

                case TAB_5_TAG:
                    isHandled = ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_5_TAG)).popFragment();
                    break;

                case TAB_6_TAG:
                    isHandled = ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_6_TAG)).popFragment();
                    break;
            }
        }

        if (!isHandled) {
            if (exit) {
                // Starting the launcher with ACTION_MAIN, CATEGORY_HOME and FLAG_ACTIVITY_NEW_TASK
                // brings the home screen forward without finishing this activity, so it stays in
                // its task.
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            } else {
                Toast.makeText(this, "Press Back again to Exit.",
                        Toast.LENGTH_SHORT).show();
                exit = true;
                // new Handler() binds to the looper of the calling thread, which is the main
                // thread here. After 3 × 1000 = 3000 ms the flag resets, so a second press has to
                // come within that window.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        exit = false;
                    }
                }, 3 * 1000);

            }
        }
    }

    /**
     * Fetches one page of customers and writes each row to the local tables, then hands control to
     * Activitycontext, which decides whether to fetch the next page. It makes a blocking network
     * call through WebAccess.executeGetRequest and starts itself again via Activitycontext.
     */
    public Runnable runnable5 = new Runnable() {
        @Override
        public void run() {
            // ISLOGIN is checked here and again before the next page is started, so logging out
            // stops the paging loop at the next page.
            boolean islogin = mPRefs.getBoolean("ISLOGIN", false);
            if (islogin) {
                Log.d("timer", "start api 5");
                // On the first run timestamp_customer is empty, so the URL sends an empty
                // mdf_dt_time. The page number comes from START_CUSTOMER, with a default of 1, and
                // limit is 10. With START_CUSTOMER 3 the query ends "&page=3&limit=10". The values
                // are concatenated into the URL without encoding.
                String timestamp = mPRefs.getString("timestamp_customer", "");
                String url = "customer/lists?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") +
                        "&mdf_dt_time=" + timestamp + "&page=" + mPRefs.getInt("START_CUSTOMER", 1) + "&limit=" + limit;
                String strjsonCustomer = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));
                // A null response skips parsing entirely. Activitycontext is still called below,
                // and it decides using whatever count_customer already holds.
                if (strjsonCustomer != null) {
                    try {
                        JSONObject mainObject = new JSONObject(strjsonCustomer);
                        boolean success = mainObject.getBoolean("success");
                        if (success) {
                            JSONObject jsonObject = mainObject.getJSONObject("response");
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            Log.d("timer", "Response:" + jsonArray.toString());
                            // The server timestamp is only kept in the static field here.
                            // Activitycontext writes it to timestamp_customer once a short page
                            // ends the paging loop.
                            time_stamp_obj_customer = mainObject.getString("mdf_dt_time");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonobject = jsonArray.getJSONObject(i);
                                try {
                                // Each result row nests the customer fields in the first element
                                // of cust_info. add_dt, user_fname, the rating and
                                // last_ord_sup_assign_details are read from the outer row instead.
                                // The rating stays 0 when customer_rating is absent.
                                JSONArray jsonArrayCustInfo = jsonobject.optJSONArray("cust_info");
                                JSONObject jsonObj = jsonArrayCustInfo.optJSONObject(0);

                                double rating = 0;
                                if (jsonobject.has("customer_rating")) {
                                    rating = jsonobject.optDouble("customer_rating");
                                }

                                // A row whose first cust_info element is missing or has no cust_id
                                // is skipped without touching the database.
                                if (jsonObj != null && jsonObj.has("cust_id")) {

                                    // CheckIdAvailableinCustomer chooses between updating the
                                    // existing local row and inserting a new one for this cust_id.
                                    if (db.CheckIdAvailableinCustomer(jsonObj.optInt("cust_id"))) {

                                        // cust_special_disc_per goes through Float.parseFloat. A
                                        // missing value gives "" from optString, and any
                                        // non-numeric text throws NumberFormatException. The catch
                                        // below then skips the rest of this customer's row.
                                        int updateCustomer = db.updateCustomersByAPI(jsonObj.optInt("cust_id"),
                                                jsonObj.optString("cust_name"),
                                                getProfileImages(jsonObj.optJSONArray("cust_pic_lst")),
                                                jsonObj.optInt("org_id"),
                                                jsonObj.optString("org_name"),
                                                jsonObj.optInt("cust_type_id"),
                                                jsonObj.optString("cust_type_name"),
                                                jsonObj.optInt("route_id"),
                                                jsonObj.optString("route_name"),
                                                jsonObj.optInt("cust_status"),
                                                jsonObj.optString("status_name"),
                                                jsonobject.optString("add_dt"),
                                                jsonobject.optString("user_fname"),
                                                jsonObj.optString("cust_latitude"),
                                                jsonObj.optString("cust_longitude"),
                                                jsonObj.optString("cust_cont_name"),
                                                jsonObj.optString("cust_cont_number"),
                                                jsonObj.optString("cust_cont_email"),
                                                jsonObj.optString("cust_alt_cont_name"),
                                                jsonObj.optString("cust_alt_cont_number"),
                                                jsonObj.optString("cust_alt_cont_email"),
                                                "",
                                                "",
                                                jsonObj.optString("cust_normal_address"),
                                                jsonObj.optString("cust_land_address"),
                                                jsonObj.optString("cust_state_address"),
                                                jsonObj.optString("cust_city_address"),
                                                jsonObj.optString("cust_pincode_address"),
                                                jsonObj.optString("cust_drug_lic_no"),
                                                jsonObj.optString("cust_tin_no"),
                                                jsonObj.optString("cust_estab_no"),
                                                jsonObj.optString("cust_vat_no"),
                                                jsonObj.optString("cust_remarks"),
                                                "1",
                                                jsonObj.optString("cust_special_disc_applicable"),
                                                Float.parseFloat(jsonObj.optString("cust_special_disc_per")),
                                                jsonObj.optString("cust_user_name"),
                                                jsonObj.optString("cust_user_number"),
                                                jsonObj.optString("cust_user_email"),
                                                jsonObj.optInt("hidden"),
                                                jsonObj.optInt("visit_count"),
                                                jsonObj.optInt("total_order_count"),
                                                jsonObj.optInt("total_price"),
                                                jsonObj.optInt("order_count"),
                                                jsonObj.optInt("daily_visit_count"),
                                                jsonObj.optInt("daily_order_count"),
                                                jsonObj.optInt("daily_total_price"),
                                                jsonObj.optInt("weekly_visit_count"),
                                                jsonObj.optInt("weekly_order_count"),
                                                jsonObj.optInt("weekly_total_price"),
                                                jsonObj.optInt("monthly_visit_count"),
                                                jsonObj.optInt("monthly_order_count"),
                                                jsonObj.optInt("monthly_total_price"),
                                                jsonObj.optInt("yearly_visit_count"),
                                                jsonObj.optInt("yearly_order_count"),
                                                jsonObj.optInt("yearly_total_price"),
                                                false,
                                                "",
                                                rating);
                                        if (updateCustomer != -1) {
                                            // supplst and assignsalesmanlst are read with
                                            // getJSONArray. If either is missing, a JSONException
                                            // ends this row after the customer row itself is
                                            // already saved.
                                            JSONArray jsonArraySuppliers = jsonObj.getJSONArray("supplst");
                                            // Deleting the customer's supplier links before adding
                                            // the server's list replaces the set. A supplier that
                                            // the server no longer lists for this customer
                                            // disappears locally, and one listed twice is added
                                            // twice.
                                            db.deleteAssignSupplierCustomer(jsonObj.optInt("cust_id"));
                                            for (int j = 0; j < jsonArraySuppliers.length(); j++) {
                                                JSONObject customerJSONObject = jsonArraySuppliers.getJSONObject(j);
                                                db.addAssignSupplierListCustomer(customerJSONObject.optInt("sup_id"),
                                                        customerJSONObject.optString("sup_name"),
                                                        customerJSONObject.optString("sup_normal_address"),
                                                        customerJSONObject.optString("sup_land_address"),
                                                        customerJSONObject.optString("sup_state_address"),
                                                        customerJSONObject.optString("sup_city_address"),
                                                        customerJSONObject.optString("sup_pincode_address"),
                                                        jsonObj.optInt("cust_id"));

                                            }
                                        }

                                        if (updateCustomer != -1) {
                                            JSONArray jsonArrayAssignSuppliers = jsonObj.getJSONArray("assignsalesmanlst");
                                            // Deleting before adding replaces the assigned sales
                                            // reps in the same way. The server's assignsalesmanlst
                                            // becomes the whole local set for this customer.
                                            db.deleteAssignSalesmanCustomer(jsonObj.optInt("cust_id"));
                                            for (int j = 0; j < jsonArrayAssignSuppliers.length(); j++) {
                                                JSONObject salesmanJSONObject = jsonArrayAssignSuppliers.getJSONObject(j);
                                                db.addAssignSalesmanListCustomer(salesmanJSONObject.optInt("user_id"),
                                                        salesmanJSONObject.optString("user_fname"),
                                                        salesmanJSONObject.optString("user_profile_pic"),
                                                        salesmanJSONObject.optInt("route_count"),
                                                        salesmanJSONObject.optInt("customer_count"),
                                                        jsonObj.optInt("cust_id"));
                                            }
                                        }

                                        if (updateCustomer != -1) {
                                            // last_ord_sup_assign_details is optional and read
                                            // from the outer row. When it is absent, optJSONArray
                                            // gives null and no last-order supplier update is
                                            // made.
                                            JSONArray jsonArrayLastOrdSup = jsonobject.optJSONArray("last_ord_sup_assign_details");
                                            if (jsonArrayLastOrdSup != null) {
                                                for (int j = 0; j < jsonArrayLastOrdSup.length(); j++) {
                                                    JSONObject lastOrdsup = jsonArrayLastOrdSup.getJSONObject(j);
                                                    db.updateCustomerLastOrderSupplier(jsonObj.optInt("cust_id"),
                                                            lastOrdsup.optInt("sup_id"),
                                                            lastOrdsup.optString("sup_name"));
                                                }
                                            }

                                        }

                                    } else {
                                        // The insert path also passes closing_percentage,
                                        // number_of_vehicle and stage from the outer row, which
                                        // the update call does not take. The existing comments
                                        // about cust_special_disc_per and the getJSONArray reads
                                        // apply to this path as well.
                                        int added = db.addCustomersByAPI(jsonObj.optInt("cust_id"),
                                                jsonObj.optString("cust_name"),
                                                getProfileImages(jsonObj.optJSONArray("cust_pic_lst")),
                                                jsonObj.optInt("org_id"),
                                                jsonObj.optString("org_name"),
                                                jsonObj.optInt("cust_type_id"),
                                                jsonObj.optString("cust_type_name"),
                                                jsonObj.optInt("route_id"),
                                                jsonObj.optString("route_name"),
                                                jsonObj.optInt("cust_status"),
                                                jsonObj.optString("status_name"),
                                                jsonobject.optString("add_dt"),
                                                jsonobject.optString("user_fname"),
                                                jsonObj.optString("cust_latitude"),
                                                jsonObj.optString("cust_longitude"),
                                                jsonObj.optString("cust_cont_name"),
                                                jsonObj.optString("cust_cont_number"),
                                                jsonObj.optString("cust_cont_email"),
                                                jsonObj.optString("cust_alt_cont_name"),
                                                jsonObj.optString("cust_alt_cont_number"),
                                                jsonObj.optString("cust_alt_cont_email"),
                                                "",
                                                "",
                                                jsonObj.optString("cust_normal_address"),
                                                jsonObj.optString("cust_land_address"),
                                                jsonObj.optString("cust_state_address"),
                                                jsonObj.optString("cust_city_address"),
                                                jsonObj.optString("cust_pincode_address"),
                                                jsonObj.optString("cust_drug_lic_no"),
                                                jsonObj.optString("cust_tin_no"),
                                                jsonObj.optString("cust_estab_no"),
                                                jsonObj.optString("cust_vat_no"),
                                                jsonObj.optString("cust_remarks"),
                                                "1",
                                                jsonObj.optString("cust_special_disc_applicable"),
                                                Float.parseFloat(jsonObj.optString("cust_special_disc_per")),
                                                jsonObj.optString("cust_user_name"),
                                                jsonObj.optString("cust_user_number"),
                                                jsonObj.optString("cust_user_email"),
                                                jsonObj.optInt("hidden"),
                                                jsonObj.optInt("visit_count"),
                                                jsonObj.optInt("total_order_count"),
                                                jsonObj.optInt("total_price"),
                                                jsonObj.optInt("order_count"),
                                                jsonObj.optInt("daily_visit_count"),
                                                jsonObj.optInt("daily_order_count"),
                                                jsonObj.optInt("daily_total_price"),
                                                jsonObj.optInt("weekly_visit_count"),
                                                jsonObj.optInt("weekly_order_count"),
                                                jsonObj.optInt("weekly_total_price"),
                                                jsonObj.optInt("monthly_visit_count"),
                                                jsonObj.optInt("monthly_order_count"),
                                                jsonObj.optInt("monthly_total_price"),
                                                jsonObj.optInt("yearly_visit_count"),
                                                jsonObj.optInt("yearly_order_count"),
                                                jsonObj.optInt("yearly_total_price"),
                                                false,
                                                "",
                                                jsonobject.optString("closing_percentage"),
                                                jsonobject.optString("number_of_vehicle"),
                                                jsonobject.optString("stage"),
                                                rating);

                                        // There are no deletes before adding on this path, because
                                        // the customer was not in the local table. Its links are
                                        // written straight from supplst and assignsalesmanlst.
                                        if (added != -1) {
                                            JSONArray jsonArraySuppliers = jsonObj.getJSONArray("supplst");
                                            for (int j = 0; j < jsonArraySuppliers.length(); j++) {
                                                JSONObject customerJSONObject = jsonArraySuppliers.getJSONObject(j);
                                                db.addAssignSupplierListCustomer(customerJSONObject.optInt("sup_id"),
                                                        customerJSONObject.optString("sup_name"),
                                                        customerJSONObject.optString("sup_normal_address"),
                                                        customerJSONObject.optString("sup_land_address"),
                                                        customerJSONObject.optString("sup_state_address"),
                                                        customerJSONObject.optString("sup_city_address"),
                                                        customerJSONObject.optString("sup_pincode_address"),
                                                        jsonObj.optInt("cust_id"));

                                            }
                                        }

                                        if (added != -1) {
                                            JSONArray jsonArrayAssignSuppliers = jsonObj.getJSONArray("assignsalesmanlst");
                                            for (int j = 0; j < jsonArrayAssignSuppliers.length(); j++) {
                                                JSONObject salesmanJSONObject = jsonArrayAssignSuppliers.getJSONObject(j);
                                                db.addAssignSalesmanListCustomer(salesmanJSONObject.optInt("user_id"),
                                                        salesmanJSONObject.optString("user_fname"),
                                                        salesmanJSONObject.optString("user_profile_pic"),
                                                        salesmanJSONObject.optInt("route_count"),
                                                        salesmanJSONObject.optInt("customer_count"),
                                                        jsonObj.optInt("cust_id"));
                                            }
                                        }

                                        if (added != -1) {
                                            JSONArray jsonArrayLastOrdSup = jsonobject.optJSONArray("last_ord_sup_assign_details");
                                            if (jsonArrayLastOrdSup != null) {
                                                for (int j = 0; j < jsonArrayLastOrdSup.length(); j++) {
                                                    JSONObject lastOrdsup = jsonArrayLastOrdSup.getJSONObject(j);
                                                    db.updateCustomerLastOrderSupplier(jsonObj.optInt("cust_id"),
                                                            lastOrdsup.optInt("sup_id"),
                                                            lastOrdsup.optString("sup_name"));
                                                }
                                            }
                                        }
                                    }
                                }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // count_customer is the size of the page as returned, including rows
                            // skipped by the per-row catch. A page of 10 rows with a bad row still
                            // counts as full and paging continues.
                            count_customer = jsonArray.length();
                            // Set only after every row in the page is processed. A row that
                            // fails to parse is skipped on its own.
                            mPRefs.edit().putBoolean("thread_customer", true).apply();
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Called whether or not the page was parsed, so the paging decision and the next
                // fetch happen on the same background thread that ran this Runnable.
                Activitycontext();
            }

        }
    };

    /**
     * Route counterpart of runnable5. It fetches a page of routes, updates or inserts each route,
     * replaces its assigned sales reps and customers, and then calls Activitycontext1 to decide on
     * the next page.
     */
    public Runnable runnable4 = new Runnable() {
        @Override
        public void run() {
            boolean islogin = mPRefs.getBoolean("ISLOGIN", false);
            if (islogin) {
                Log.d("timer", "start api 4");
                String timestamp = mPRefs.getString("timestamp_route", "");
                // Built like the customer URL. It uses timestamp_route and START_ROUTE, again with
                // a page default of 1 and limit 10.
                String url = "route/lists?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") +
                        "&mdf_dt_time=" + timestamp + "&page=" + mPRefs.getInt("START_ROUTE", 1) + "&limit=" + limit;
                String strjsonRoute = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));

                if (strjsonRoute != null) {
                    try {
                        JSONObject obj = new JSONObject(strjsonRoute);
                        JSONArray array = null;
                        boolean success = obj.getBoolean("success");
                        // mdf_dt_time is read before success is checked. A response without that
                        // key throws JSONException here and the whole page is skipped, with
                        // count_route left as it was.
                        time_stamp_obj_route = obj.getString("mdf_dt_time");
                        if (success) {
                            JSONObject response = obj.getJSONObject("response");
                            array = response.getJSONArray("result");
                            Log.d("timer", "Response:" + array.toString());
                            // Most fields are read with strict getters, and the catch sits outside
                            // these loops. One missing key therefore abandons the rest of the
                            // page, unlike the per-row catch in runnable5. One result row may hold
                            // several route_info entries.
                            for (int i = 0; i < array.length(); i++) {
                                final JSONObject jsonObject = array.getJSONObject(i);
                                final JSONArray jsonArrayRoutes = jsonObject.getJSONArray("route_info");
                                for (int j = 0; j < jsonArrayRoutes.length(); j++) {
                                    JSONObject jsonObject1 = jsonArrayRoutes.getJSONObject(j);
                                    if (jsonObject1 != null) {
                                        // The choice between update and insert depends on whether
                                        // route_id already exists locally. route_id and org_id are
                                        // read as strings for the row and as ints for the link
                                        // tables.
                                        if (db.CheckIdAvailableRoute(jsonObject1.getInt("route_id"))) {
                                            int updateRoute = db.updateRouteByAPI(jsonObject1.getString("route_id"),
                                                    jsonObject1.getString("route_name"),
                                                    jsonObject1.getString("org_id"),
                                                    jsonObject1.getString("org_name"),
                                                    jsonObject1.optString("route_status"),
                                                    jsonObject1.getString("status_name"),
                                                    jsonObject1.getString("add_dt"),
                                                    jsonObject1.getString("route_notes"),
                                                    jsonObject1.optInt("total_order_count"),
                                                    jsonObject1.optInt("total_order_amnt"),
                                                    jsonObject1.optInt("total_visit_count"),
                                                    jsonObject1.optInt("daily_visit_count"),
                                                    jsonObject1.optInt("daily_order_count"),
                                                    jsonObject1.optInt("daily_total_price"),
                                                    jsonObject1.optInt("weekly_visit_count"),
                                                    jsonObject1.optInt("weekly_order_count"),
                                                    jsonObject1.optInt("weekly_total_price"),
                                                    jsonObject1.optInt("monthly_visit_count"),
                                                    jsonObject1.optInt("monthly_order_count"),
                                                    jsonObject1.optInt("monthly_total_price"),
                                                    jsonObject1.optInt("yearly_visit_count"),
                                                    jsonObject1.optInt("yearly_order_count"),
                                                    jsonObject1.optInt("yearly_total_price"));
                                            //update
                                            if (updateRoute != -1) {
                                                // jsonArrayRoutes.getJSONObject(j) is the same
                                                // object as jsonObject1. assignsalesreplst is read
                                                // from that route entry, and the route's existing
                                                // sales rep links are deleted before the new ones
                                                // are added.
                                                JSONObject jsonObjectAssignSalesReps = jsonArrayRoutes.getJSONObject(j);
                                                JSONArray jsonArrayAssignSalesReps = jsonObjectAssignSalesReps.getJSONArray("assignsalesreplst");
                                                db.deleteRouteSalesmanList(jsonObject1.getInt("route_id"));
                                                for (int k = 0; k < jsonArrayAssignSalesReps.length(); k++) {
                                                    JSONObject object = jsonArrayAssignSalesReps.getJSONObject(k);
                                                    db.addRouteSalesmanList(object.getInt("user_id"), object.getString("user_fname"), jsonObject1.getInt("route_id"), jsonObject1.getInt("org_id"));
                                                }
                                            }

                                            if (updateRoute != -1) {
                                                // customerlst replaces the route's customer links in
                                                // the same way: delete by route_id, then add one row
                                                // per listed customer with the route's org_id.
                                                JSONObject jsonObjectCustomerList = jsonArrayRoutes.getJSONObject(j);
                                                JSONArray jsonArrayCustomerList = jsonObjectCustomerList.getJSONArray("customerlst");
                                                db.deleteRouteCustomerList(jsonObject1.getInt("route_id"));
                                                for (int k = 0; k < jsonArrayCustomerList.length(); k++) {
                                                    JSONObject object = jsonArrayCustomerList.getJSONObject(k);
                                                    db.addRouteCustomerList(object.getInt("cust_id"), object.getString("cust_name"), jsonObject1.getInt("route_id"), jsonObject1.getInt("org_id"));
                                                }
                                            }

                                        } else {
                                            //add
                                            int addeded = db.addRouteByAPI(jsonObject1.getString("route_id"),
                                                    jsonObject1.getString("route_name"),
                                                    jsonObject1.getString("org_id"),
                                                    jsonObject1.getString("org_name"),
                                                    jsonObject1.optString("route_status"),
                                                    jsonObject1.getString("status_name"),
                                                    jsonObject1.getString("add_dt"),
                                                    jsonObject1.getString("route_notes"),
                                                    jsonObject1.optInt("total_order_count"),
                                                    jsonObject1.optInt("total_order_amnt"),
                                                    jsonObject1.optInt("total_visit_count"),
                                                    jsonObject1.optInt("daily_visit_count"),
                                                    jsonObject1.optInt("daily_order_count"),
                                                    jsonObject1.optInt("daily_total_price"),
                                                    jsonObject1.optInt("weekly_visit_count"),
                                                    jsonObject1.optInt("weekly_order_count"),
                                                    jsonObject1.optInt("weekly_total_price"),
                                                    jsonObject1.optInt("monthly_visit_count"),
                                                    jsonObject1.optInt("monthly_order_count"),
                                                    jsonObject1.optInt("monthly_total_price"),
                                                    jsonObject1.optInt("yearly_visit_count"),
                                                    jsonObject1.optInt("yearly_order_count"),
                                                    jsonObject1.optInt("yearly_total_price"));

                                            // A new route gets its sales rep and customer links
                                            // added directly, with no deletes, when the insert did
                                            // not return -1.
                                            if (addeded != -1) {
                                                JSONObject jsonObjectAssignSalesReps = jsonArrayRoutes.getJSONObject(j);
                                                JSONArray jsonArrayAssignSalesReps = jsonObjectAssignSalesReps.getJSONArray("assignsalesreplst");
                                                for (int k = 0; k < jsonArrayAssignSalesReps.length(); k++) {
                                                    JSONObject object = jsonArrayAssignSalesReps.getJSONObject(k);
                                                    db.addRouteSalesmanList(object.getInt("user_id"), object.getString("user_fname"), jsonObject1.getInt("route_id"), jsonObject1.getInt("org_id"));
                                                }
                                            }

                                            if (addeded != -1) {
                                                JSONObject jsonObjectCustomerList = jsonArrayRoutes.getJSONObject(j);
                                                JSONArray jsonArrayCustomerList = jsonObjectCustomerList.getJSONArray("customerlst");
                                                for (int k = 0; k < jsonArrayCustomerList.length(); k++) {
                                                    JSONObject object = jsonArrayCustomerList.getJSONObject(k);
                                                    db.addRouteCustomerList(object.getInt("cust_id"), object.getString("cust_name"), jsonObject1.getInt("route_id"), jsonObject1.getInt("org_id"));
                                                }

                                            }
                                        }

                                    }

                                }

                            }
                            // count_route is the number of result rows, not the number of
                            // route_info entries inside them. Activitycontext1 compares that
                            // number with limit.
                            count_route = array.length();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs even after a null response or a parse failure, so the paging decision
                // reuses whatever count_route held.
                Activitycontext1();

            }
        }
    };


    /**
     * Supplier counterpart of the other list Runnables. Here it only checks success, records the
     * page size and timestamp, and hands the raw response string to AddData.funAddSupplierList for
     * storage.
     */
    public Runnable runnable7 = new Runnable() {
        @Override
        public void run() {
            boolean islogin = mPRefs.getBoolean("ISLOGIN", false);
            if (islogin) {
                Log.d("timer", "start api 7");
                String timestamp = mPRefs.getString("timestamp_supplier", "");
                // Uses timestamp_supplier and START_SUPPLIER, with a page default of 1 and limit
                // 10, like the customer and route URLs.
                String url = "supplier/lists?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" +
                        mPRefs.getString("USER_ID", "") + "&mdf_dt_time=" + timestamp + "&page=" +
                        mPRefs.getInt("START_SUPPLIER", 1) + "&limit=" + limit;
                String strjsonSupplier = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));
                if (strjsonSupplier != null) {
                    try {
                        JSONObject mainObject = new JSONObject(strjsonSupplier);
                        boolean success = mainObject.getBoolean("success");
                        if (success) {
                            JSONObject jsonObject = mainObject.getJSONObject("response");
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            Log.d("timer", "Response:" + jsonArray.toString());
                            time_stamp_obj_supplier = mainObject.getString("mdf_dt_time");
                            // The whole response string is parsed again inside AddData rather than
                            // passing jsonArray, so storage follows AddData's rules for this list.
                            AddData.funAddSupplierList(strjsonSupplier, mPRefs, db, MainActivity.this);
                            count_supplier = jsonArray.length();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Activitycontext2();
            }

        }
    };


    /**
     * Fetches a page of users and stores them as sales reps with their organisation links, then
     * calls Activitycontext3 for the paging decision.
     */
    public Runnable runnable11 = new Runnable() {
        @Override
        public void run() {
            boolean islogin = mPRefs.getBoolean("ISLOGIN", false);
            if (islogin) {
                Log.d("timer", "start api 11");
                String timestamp = mPRefs.getString("timestamp_salesman", "");
                // Same paging parameters as the other lists, using timestamp_salesman and
                // START_SALESMAN, plus a fixed user_type_id=4 filter in the query.
                String url = "user/lists?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" +
                        mPRefs.getString("USER_ID", "") + "&mdf_dt_time=" + timestamp + "&page=" +
                        mPRefs.getInt("START_SALESMAN", 1) + "&limit=" + limit + "&user_type_id=4";
                String strjsonsalesman = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));
                if (strjsonsalesman != null) {
                    try {

                        JSONObject mainObject = null;
                        mainObject = new JSONObject(strjsonsalesman);
                        boolean success = mainObject.getBoolean("success");
                        if (success) {

                            JSONObject jsonObject = mainObject.getJSONObject("response");
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            Log.d("timer", "Response:" + jsonArray.toString());
                            time_stamp_obj_salesman = mainObject.getString("mdf_dt_time");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                UserModel userModel = new UserModel();
                                // Fields read with get* are required. A missing key throws
                                // JSONException, and the catch outside the loop abandons the rest
                                // of the page. The opt* reads fall back to empty or zero values.
                                userModel.setUser_type_id(jsonObject1.getInt("user_type_id"));
                                userModel.setUser_id(jsonObject1.getInt("user_id"));
                                userModel.setFirst_letter(jsonObject1.optString("first_letter"));
                                userModel.setUser_fname(jsonObject1.getString("user_fname"));
                                userModel.setStatus(jsonObject1.optInt("status"));
                                userModel.setComp_id(jsonObject1.getInt("comp_id"));
                                userModel.setUser_profile_pic(jsonObject1.getString("user_profile_pic"));
                                userModel.setComp_name(jsonObject1.getString("comp_name"));
                                userModel.setUser_email(jsonObject1.getString("user_email"));
                                userModel.setUser_number(jsonObject1.getString("user_number"));
                                userModel.setUser_type_name(jsonObject1.getString("user_type_name"));
                                userModel.setAdd_dt(jsonObject1.getString("add_dt"));
                                userModel.setStatus_name(jsonObject1.getString("status_name"));
                                userModel.setCheckin_status(jsonObject1.optString("checkin_status"));
                                userModel.setCheck_inTime(jsonObject1.optString("checkin_time"));
                                userModel.setCheck_outTime(jsonObject1.optString("checkout_time"));
                                JSONArray usetinfo = jsonObject1.getJSONArray("user_info");
                                // total_marks comes from the first user_info entry. An empty
                                // user_info array throws JSONException at getJSONObject(0) and
                                // ends the page.
                                JSONObject firstUserInfo = usetinfo.getJSONObject(0);
                                userModel.setTotal_marks(firstUserInfo.getString("total_marks"));

                                // Each pass overwrites the same count fields, so when user_info
                                // holds several entries the last entry's counts stay in the model.
                                // The check-in values come from the user object itself and are set
                                // again on each pass with the same values.
                                for (int j = 0; j < usetinfo.length(); j++) {
                                    JSONObject array = usetinfo.getJSONObject(j);
                                    userModel.setVisit(array.optInt("visit_count"));
                                    userModel.setOrder(array.optInt("order_count"));
                                    userModel.setAmount(array.optInt("total_price"));
                                    userModel.setDaily_visit_count(array.optInt("daily_visit_count"));
                                    userModel.setDaily_order_count(array.optInt("daily_order_count"));
                                    userModel.setDaily_total_price(array.optInt("daily_total_price"));
                                    userModel.setWeekly_visit_count(array.optInt("weekly_visit_count"));
                                    userModel.setWeekly_order_count(array.optInt("weekly_order_count"));
                                    userModel.setWeekly_total_price(array.optInt("weekly_total_price"));
                                    userModel.setMonthly_visit_count(array.optInt("monthly_visit_count"));
                                    userModel.setMonthly_order_count(array.optInt("monthly_order_count"));
                                    userModel.setMonthly_total_price(array.optInt("monthly_total_price"));
                                    userModel.setYearly_visit_count(array.optInt("yearly_visit_count"));
                                    userModel.setYearly_order_count(array.optInt("yearly_order_count"));
                                    userModel.setYearly_total_price(array.optInt("yearly_total_price"));

                                    userModel.setCheckin_selfi_image(jsonObject1.optString("checkin_selfi_image"));
                                    userModel.setCheckin_latitude(jsonObject1.optDouble("checkin_latitude"));
                                    userModel.setCheckin_longitude(jsonObject1.optDouble("checkin_longitude"));
                                    userModel.setCheckout_latitude(jsonObject1.optDouble("checkout_latitude"));
                                    userModel.setCheckout_longitude(jsonObject1.optDouble("checkout_longitude"));

                                }

                                // For a user already stored locally, type 4 updates the row and
                                // replaces its organisation links. Any other returned type removes
                                // the user and its organisation links. For example, a stored user
                                // now returned with user_type_id 3 is deleted locally.
                                if (db.CheckIdAvailableSalesman(userModel.getUser_id())) {
                                    if (userModel.getUser_type_id() == 4) {
                                        int salesmanupdated = db.updateSalesMan(userModel.getUser_id(), userModel.getUser_fname(), userModel.getUser_email(),
                                                userModel.getUser_number(), userModel.getStatus(), userModel.getUser_profile_pic(), userModel.getAdd_dt(),
                                                userModel.getVisit(), userModel.getOrder(), userModel.getTotal_marks(), userModel.getAmount(),
                                                userModel.getDaily_visit_count(), userModel.getDaily_visit_count(), userModel.getDaily_order_count(),
                                                userModel.getDaily_total_price(), userModel.getWeekly_visit_count(), userModel.getWeekly_order_count(),
                                                userModel.getWeekly_total_price(), userModel.getMonthly_visit_count(), userModel.getMonthly_order_count(),
                                                userModel.getMonthly_total_price(), userModel.getYearly_visit_count(), userModel.getYearly_order_count(),
                                                userModel.getYearly_total_price(), userModel.getStatus_name(),
                                                userModel.getCheckin_status(), userModel.getCheck_inTime(),
                                                userModel.getCheck_outTime(),
                                                userModel.getCheckin_selfi_image(),
                                                userModel.getCheckin_latitude(),
                                                userModel.getCheckin_longitude(),
                                                userModel.getCheckout_latitude(),
                                                userModel.getCheckout_longitude());
                                        if (salesmanupdated != -1) {

                                            for (int j = 0; j < usetinfo.length(); j++) {
                                                JSONArray orglst = usetinfo.getJSONObject(j).getJSONArray("orglst");
                                                db.deleteSalesmanOrgList(userModel.getUser_id());
                                                for (int k = 0; k < orglst.length(); k++) {
                                                    JSONObject object = orglst.getJSONObject(k);
                                                    db.addSalesmanOrgList(object.getInt("org_id"), userModel.getUser_id());
                                                }
                                            }
                                        }
                                    } else {
                                        db.deleteSalesman(userModel.getUser_id());
                                        db.deleteSalesmanOrgList(userModel.getUser_id());
                                    }

                                } else {
                                    // A new user is added, and its organisation links are written
                                    // from every user_info entry's orglst when addSalesMan does
                                    // not return -1.
                                    if (db.addSalesMan(userModel.getUser_id(), userModel.getUser_fname(), userModel.getUser_email(),
                                            userModel.getUser_number(), userModel.getStatus(), userModel.getUser_profile_pic(), userModel.getAdd_dt(),
                                            userModel.getVisit(), userModel.getOrder(), userModel.getTotal_marks(), userModel.getAmount(),
                                            userModel.getDaily_visit_count(), userModel.getDaily_visit_count(), userModel.getDaily_order_count(),
                                            userModel.getDaily_total_price(), userModel.getWeekly_visit_count(), userModel.getWeekly_order_count(),
                                            userModel.getWeekly_total_price(), userModel.getMonthly_visit_count(), userModel.getMonthly_order_count(),
                                            userModel.getMonthly_total_price(), userModel.getYearly_visit_count(), userModel.getYearly_order_count(),
                                            userModel.getYearly_total_price(), userModel.getStatus_name(),
                                            userModel.getCheckin_status()
                                            , userModel.getCheck_inTime(),
                                            userModel.getCheck_outTime(),
                                            userModel.getCheckin_selfi_image(),
                                            userModel.getCheckin_latitude(),
                                            userModel.getCheckin_longitude(),
                                            userModel.getCheckout_latitude(),
                                            userModel.getCheckout_longitude()) != -1) {
                                        for (int j = 0; j < usetinfo.length(); j++) {
                                            JSONArray orglst = usetinfo.getJSONObject(j).getJSONArray("orglst");
                                            for (int k = 0; k < orglst.length(); k++) {
                                                JSONObject object = orglst.getJSONObject(k);
                                                db.addSalesmanOrgList(object.getInt("org_id"), userModel.getUser_id());
                                            }
                                        }
                                    }
                                }

                            }
                            // count_salesman is the returned row count. Activitycontext3 uses it
                            // to decide whether another page is needed.
                            count_salesman = jsonArray.length();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Activitycontext3();
            }
        }
    };


    /**
     * Order counterpart. It fetches one page of orders and leaves parsing and storage to
     * AddData.addOrderListfub, then calls Activitycontext4.
     */
    public Runnable runnable10 = new Runnable() {
        @Override
        public void run() {
            boolean islogin = mPRefs.getBoolean("ISLOGIN", false);
            if (islogin) {
                Log.d("timer", "start api 10");
                String timestamp = mPRefs.getString("timestamp_order", "");
                // This URL sends mdf_dt_time empty on every call, so each request asks for page
                // START_ORDER with no modified-since filter.
                String url = "order/lists?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" +
                        mPRefs.getString("USER_ID", "") + "&mdf_dt_time=&page=" + mPRefs.getInt("START_ORDER", 1) + "&limit=" + limit;

                String strjsonOrder = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));

                try {
                    // addOrderListfub returns the number of orders in the page, which feeds the
                    // limit check. If it throws JSONException, count_order keeps its previous
                    // value.
                    count_order = AddData.addOrderListfub(strjsonOrder, mPRefs, db, MainActivity.this);
                    // The timestamp is read back from the timestamp_order preference after the
                    // AddData call. Activitycontext4 then writes back whatever that preference
                    // holds at this moment.
                    time_stamp_obj_order = mPRefs.getString("timestamp_order", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Activitycontext4();
            }

        }
    };


    /**
     * Downloads the company's product, pricing, inventory and company lists in one request and
     * writes each section to local tables, unless the server's latest_variant_updated_at matches
     * the stored one. There is no ISLOGIN check here, and comp_id, user_id and org_id are the
     * values read in onCreate.
     */
    public Runnable runnable12 = new Runnable() {
        @Override
        public void run() {
            Log.d("timer", "start api 12 Product List");
            String url = "categories/getCompanysynchronizationData?comp_id=" + comp_id + "&logged_in_userid=" + user_id +
                    "&org_id=" + org_id;
            String strjsonProduct = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));
            System.out.println("Send Values EEE " + url);
            System.out.println("New Product List syc  " + strjsonProduct);
            if (strjsonProduct != null) {
                try {
                    JSONObject mainObject = new JSONObject(strjsonProduct);
                    // This endpoint reports success through a "status" key, not the "success" key
                    // the list endpoints use. A false status only logs an error.
                    if (strjsonProduct != null && !strjsonProduct.equals("") && mainObject.getBoolean("status")) {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        // The date format applies to any Date fields Gson fills in the model
                        // classes. Strings in another format would fail to parse as dates.
                        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                        Gson gson = gsonBuilder.create();
                        String savedVariantUpdatedAt = mPRefs.getString("latest_variant_updated_at", "");
                        JSONObject companyDetails = mainObject.getJSONObject("company_details");
                        // When the stored and server timestamps are equal, every section is
                        // skipped. For example, a stored value equal to the server's value prints
                        // the "already updated" line and writes nothing. An empty stored value,
                        // the default, never equals a real server timestamp, so the first run
                        // always imports.
                        if (savedVariantUpdatedAt != null && savedVariantUpdatedAt.equalsIgnoreCase(companyDetails.getString("latest_variant_updated_at"))) {
                            System.out.println("ProductList Alredy Updated   ");
                        } else {
                            String latestVariantUpdatedAt = companyDetails.getString("latest_variant_updated_at");

                            // Each section is written only when its key exists, holds a JSONArray,
                            // and the array is not empty. A missing or non-array key, or an empty
                            // array, leaves that table as it is.
                            if (companyDetails.has("categories") && companyDetails.get("categories") instanceof JSONArray) {
                                List<Model_OW_Product_Categories> categories = Arrays.asList(gson.fromJson(
                                        companyDetails.getJSONArray("categories").toString(), Model_OW_Product_Categories[].class));
                                if (categories != null && categories.size() > 0) {
                                    db.add_OWProduct_Cat(categories);
                                }
                            }

                            if (companyDetails.has("products") && companyDetails.get("products") instanceof JSONArray) {
                                List<Model_OW_PRODUCT> products = Arrays.asList(gson.fromJson(
                                        companyDetails.getJSONArray("products").toString(), Model_OW_PRODUCT[].class));
                                if (products != null && products.size() > 0) {
                                    db.add_OWProduct(products);
                                }
                            }

                            if (companyDetails.has("product_variants") && companyDetails.get("product_variants") instanceof JSONArray) {
                                List<Model_OW_Product_Variants> variants = Arrays.asList(gson.fromJson(
                                        companyDetails.getJSONArray("product_variants").toString(), Model_OW_Product_Variants[].class));
                                if (variants != null && variants.size() > 0) {
                                    db.add_OWProduct_Variant(variants);
                                }
                            }

                            if (companyDetails.has("pricelist_cust_sup_type") && companyDetails.get("pricelist_cust_sup_type") instanceof JSONArray) {
                                List<Model_OW_Pricelist_Cust_Sup_Type> custSupTypes = Arrays.asList(gson.fromJson(
                                        companyDetails.getJSONArray("pricelist_cust_sup_type").toString(), Model_OW_Pricelist_Cust_Sup_Type[].class));
                                if (custSupTypes != null && custSupTypes.size() > 0) {
                                    db.add_OW_pricelist_cust_sup_type(custSupTypes);
                                }
                            }

                            if (companyDetails.has("org_pricelist") && companyDetails.get("org_pricelist") instanceof JSONArray) {
                                List<Model_OW_Org_PriceList> orgPriceLists = Arrays.asList(gson.fromJson(
                                        companyDetails.getJSONArray("org_pricelist").toString(), Model_OW_Org_PriceList[].class));
                                if (orgPriceLists != null && orgPriceLists.size() > 0) {
                                    db.add_OW_org_pricelist(orgPriceLists);
                                }
                            }

                            if (companyDetails.has("attributes") && companyDetails.get("attributes") instanceof JSONArray) {
                                List<Model_OW_Attributes> attributes = Arrays.asList(gson.fromJson(
                                        companyDetails.getJSONArray("attributes").toString(), Model_OW_Attributes[].class));
                                if (attributes != null && attributes.size() > 0) {
                                    db.add_OWProduct_Attributes_Master(attributes);
                                }
                            }

                            if (companyDetails.has("product_attributes") && companyDetails.get("product_attributes") instanceof JSONArray) {
                                List<Model_OW_Product_Attributes> productAttributes = Arrays.asList(gson.fromJson(
                                        companyDetails.getJSONArray("product_attributes").toString(), Model_OW_Product_Attributes[].class));
                                if (productAttributes != null && productAttributes.size() > 0) {
                                    db.add_OWProduct_Attributes_Product(productAttributes);
                                }
                            }

                            if (companyDetails.has("pricelist_master") && companyDetails.get("pricelist_master") instanceof JSONArray) {
                                List<Model_OW_Product_PriceList_Master> priceListMasters = Arrays.asList(gson.fromJson(
                                        companyDetails.getJSONArray("pricelist_master").toString(), Model_OW_Product_PriceList_Master[].class));
                                if (priceListMasters != null && priceListMasters.size() > 0) {
                                    db.add_OWProduct_PriceListMaster(priceListMasters);
                                }
                            }

                            if (companyDetails.has("pricelist_products") && companyDetails.get("pricelist_products") instanceof JSONArray) {
                                List<Model_OW_Product_PriceList> priceListProducts = Arrays.asList(gson.fromJson(
                                        companyDetails.getJSONArray("pricelist_products").toString(), Model_OW_Product_PriceList[].class));
                                if (priceListProducts != null && priceListProducts.size() > 0) {
                                    db.add_OWProduct_PriceList(priceListProducts);
                                }
                            }

                            if (companyDetails.has("individual_account") && companyDetails.get("individual_account") instanceof JSONArray) {
                                List<Model_OW_Cust_Sup_Mapping> mappings = Arrays.asList(gson.fromJson(
                                        companyDetails.getJSONArray("individual_account").toString(), Model_OW_Cust_Sup_Mapping[].class));
                                if (mappings != null && mappings.size() > 0) {
                                    db.add_OWProduct_PriceList_Cust_sup_mapping(mappings);
                                }
                            }

                            if (companyDetails.has("slabs") && companyDetails.get("slabs") instanceof JSONArray) {
                                List<Model_OW_PriceLIst_Slabs> slabs = Arrays.asList(gson.fromJson(
                                        companyDetails.getJSONArray("slabs").toString(), Model_OW_PriceLIst_Slabs[].class));
                                if (slabs != null && slabs.size() > 0) {
                                    db.add_OW_PriceList_Slabs(slabs);
                                }
                            }

                            if (companyDetails.has("all_companies") && companyDetails.get("all_companies") instanceof JSONArray) {
                                List<CompanyModel> companies = Arrays.asList(gson.fromJson(
                                        companyDetails.getJSONArray("all_companies").toString(), CompanyModel[].class));
                                if (companies != null && companies.size() > 0) {
                                    db.add_OW_CompanyDetails(companies);
                                }
                            }

                            if (companyDetails.has("inventory") && companyDetails.get("inventory") instanceof JSONArray) {
                                List<Model_OW_Inventory> inventories = Arrays.asList(gson.fromJson(
                                        companyDetails.getJSONArray("inventory").toString(), Model_OW_Inventory[].class));
                                if (inventories != null && inventories.size() > 0) {
                                    db.add_OW_Inventory(inventories);
                                }
                            }

                            if (companyDetails.has("inventory_product") && companyDetails.get("inventory_product") instanceof JSONArray) {
                                // Inventory products come from a nested type inside
                                // Model_OW_Inventory and are written after the inventory list
                                // itself.
                                List<Model_OW_Inventory.Model_OW_Inventory_Product> inventoryProducts = Arrays.asList(gson.fromJson(
                                        companyDetails.getJSONArray("inventory_product").toString(), Model_OW_Inventory.Model_OW_Inventory_Product[].class));
                                if (inventoryProducts != null && inventoryProducts.size() > 0) {
                                    db.add_OW_Inventory_Product(inventoryProducts);
                                }
                            }

                            // The new timestamp is saved only after every section has been
                            // written. If a JSONException stops the import partway, the stored
                            // value stays the same, and the next run processes the whole catalog
                            // again. ow_product_list is set to false at the same time.
                            mPRefs.edit().putBoolean("ow_product_list", false)
                                    .putString("latest_variant_updated_at", latestVariantUpdatedAt).apply();
                        }
                    } else {
                        Log.d("timer 12", "Error");
                    }
                } catch (JSONException e) {
                    System.out.println("Error Get Company Prodcut ");
                    e.printStackTrace();
                }
                // Logs the current PREF_SYNC_COUNT preference, or -1 when it is not set, after
                // every run that got a non-null response.
                Log.d("OW_Product List && ", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT", -1)));
            }
        }
    };


    /**
     * Paging step for customers, acting only while Utils.isOnline is true. A short page
     * (count_customer < 10) ends the loop: it broadcasts "insert_customer", marks customer_api
     * done, saves the timestamp and resets START_CUSTOMER to 0. A full page broadcasts too,
     * increments START_CUSTOMER, and runs runnable5 on a new thread. Offline, nothing is saved or
     * reset.
     */
    void Activitycontext() {
        if (Utils.isOnline(MainActivity.this)) {
            if (count_customer < limit) {
                Intent intent_customer = new Intent("insert_customer");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent_customer);
                // Once the loop ends, the saved timestamp lets the next run ask only for rows
                // modified since then, starting again from the page number reset here.
                mPRefs.edit().putBoolean("customer_api", true).putString("timestamp_customer", time_stamp_obj_customer).putInt("START_CUSTOMER", 0).apply();
                Log.e("timer", "complete_customer");

            } else {
                Intent intent_customer = new Intent("insert_customer");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent_customer);
                // The default here is 0, while runnable5 reads the same key with a default of 1.
                // For example, a stored 2 becomes 3, and the next request asks for page 3.
                int i = mPRefs.getInt("START_CUSTOMER", 0);
                i += 1;
                mPRefs.edit().putInt("START_CUSTOMER", i).apply();
                // Below API 21 (LOLLIPOP) the calling thread sleeps one second before the next
                // page request. On newer versions the next page starts at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                boolean islogin = mPRefs.getBoolean("ISLOGIN", false);
                // Each page runs on a fresh thread, so the loop continues until a page returns
                // fewer than limit rows, the device goes offline, or ISLOGIN turns false.
                if (islogin)
                    new Thread(runnable5).start();
            }
        }
    }


    /**
     * Same paging step for routes, driven by count_route, START_ROUTE, timestamp_route and the
     * "insert_route" broadcast. It restarts runnable4 on a full page.
     */
    void Activitycontext1() {
        if (Utils.isOnline(MainActivity.this)) {
            if (count_route < limit) {
                Intent intent_route = new Intent("insert_route");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent_route);
                mPRefs.edit().putBoolean("route_api", true).putString("timestamp_route", time_stamp_obj_route).putInt("START_ROUTE", 0).apply();
                Log.e("timer", "complete_route");
            } else {
                Intent intent_route = new Intent("insert_route");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent_route);
                int i = mPRefs.getInt("START_ROUTE", 0);
                i += 1;
                mPRefs.edit().putInt("START_ROUTE", i).apply();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                boolean islogin = mPRefs.getBoolean("ISLOGIN", false);
                if (islogin)
                    new Thread(runnable4).start();
                Log.e("timerElse", "complete_route");
            }
        }
    }


    /**
     * Same paging step for suppliers, driven by count_supplier, START_SUPPLIER, timestamp_supplier
     * and the "insert_supplier" broadcast. It restarts runnable7 on a full page.
     */
    void Activitycontext2() {
        if (Utils.isOnline(MainActivity.this)) {
            if (count_supplier < limit) {
                Intent intent_supplier = new Intent("insert_supplier");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent_supplier);
                mPRefs.edit().putBoolean("supplier_api", true)
                        .putString("timestamp_supplier", time_stamp_obj_supplier).putInt("START_SUPPLIER", 0).apply();
                Log.e("timer", "complete_supplier");

            } else {
                Intent intent_supplier = new Intent("insert_supplier");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent_supplier);
                int i = mPRefs.getInt("START_SUPPLIER", 0);
                i += 1;
                mPRefs.edit().putInt("START_SUPPLIER", i).apply();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                boolean islogin = mPRefs.getBoolean("ISLOGIN", false);
                if (islogin)
                    new Thread(runnable7).start();
            }
        }
    }


    /**
     * Same paging step for sales reps, driven by count_salesman and START_SALESMAN. It sends no
     * broadcast in either case, only saving salesman_api and the timestamp when paging ends.
     */
    void Activitycontext3() {
        if (Utils.isOnline(MainActivity.this)) {
            if (count_salesman < limit) {
                mPRefs.edit().putBoolean("salesman_api", true).putString("timestamp_salesman", time_stamp_obj_salesman).putInt("START_SALESMAN", 0).apply();
                Log.e("timer", "complete_salesman");
            } else {
                int i = mPRefs.getInt("START_SALESMAN", 0);
                i += 1;
                mPRefs.edit().putInt("START_SALESMAN", i).apply();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                boolean islogin = mPRefs.getBoolean("ISLOGIN", false);
                if (islogin)
                    new Thread(runnable11).start();
            }
        }
    }


    /**
     * Same paging step for orders, driven by count_order and START_ORDER. It restarts runnable10
     * on a full page.
     */
    void Activitycontext4() {
        if (Utils.isOnline(MainActivity.this)) {

            if (count_order < limit) {
                Intent intent_salesman = new Intent("insert_order");
                mPRefs.edit().putBoolean("order_api", true).putString("timestamp_order", time_stamp_obj_order).putInt("START_ORDER", 0).apply();
                Log.e("timer", "complete_order");
            } else {
                Intent intent_order = new Intent("insert_order");
                int i = mPRefs.getInt("START_ORDER", 0);
                i += 1;
                mPRefs.edit().putInt("START_ORDER", i).apply();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                boolean islogin = mPRefs.getBoolean("ISLOGIN", false);
                if (islogin)
                    new Thread(runnable10).start();
            }
            // Called after every order page while online, whether paging ended or continues.
            Utils.hideProgressDialogNew();
        }
    }

    /**
     * Joins the picture entries into one newline-separated string. For example, ["a.jpg","b.jpg"]
     * becomes "a.jpg\nb.jpg". A null array gives an empty string. getString throws JSONException
     * for a null element; in runnable5 the per-row catch then skips that customer.
     */
    public String getProfileImages(JSONArray jsonArray) throws JSONException {
        List<String> list = new ArrayList<String>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getString(i));
            }
        }
        return TextUtils.join("\n", list);
    }

    /**
     * Reads this package's versionName from PackageManager and passes it with the preferences to
     * ForceUpdateAsync. execute starts that task asynchronously, so onCreate continues without
     * waiting for its result.
     */
    public void forceUpdate() {
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String currentVersion = packageInfo.versionName;
        new ForceUpdateAsync(currentVersion, this, mPRefs).execute();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
