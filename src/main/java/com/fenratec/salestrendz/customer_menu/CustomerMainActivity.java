/*
 * Runs the home screen for a logged-in customer: a two-tab pager (ACTIVITIES and ORDERS), a
 * navigation drawer with account info, tab shortcuts, cart checkout and sign-out, and chains of
 * background list syncs. onCreate reads the session values from default SharedPreferences, builds
 * the header and pager, then starts the sync, while onResume rebuilds the drawer so the cart count
 * is recounted each time the screen comes back. The customer, supplier and order syncs are
 * Runnables that fetch one page of at most limit rows on a worker thread, hand it to the local
 * database or AddData, record the page size in a static counter and call their Activitycontext
 * method. That method either marks the list complete in preferences or raises the saved page
 * number and starts the same Runnable again. Sign-out asks the server first and, on success, wipes
 * preferences, local tables and the Couchbase Lite database before returning to login.
 */
package com.fenratec.salestrendz.customer_menu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Manager;
import com.couchbase.lite.android.AndroidContext;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.fenratec.salestrendz.AccountInfoActivity;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Fragment.CustomerActivityFragment;
import com.fenratec.salestrendz.Fragment.MoreBookOrderFragment;
import com.fenratec.salestrendz.NewLoginActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.AddData;
import com.fenratec.salestrendz.Utills.Service_Syc;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.dashBoard.adapter.DrawerAdapter;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.DrawerItemModel;
import com.fenratec.salestrendz.orderbooking.OrderCheckOutActivity;
import com.fenratec.salestrendz.orderbooking.ProductCardClass;
import com.fenratec.salestrendz.orderbooking.model.CompanyModel;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Attributes;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Cust_Sup_Mapping;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Inventory;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PRODUCT;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PriceLIst_Slabs;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Attributes;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Categories;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList_Master;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Variants;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The session ids (cust_id, comp_id, user_id, org_id) are read once in onCreate and reused by the
 * cart map, the drawer and the catalogue request, while the customer, supplier and order Runnables
 * read company and user ids from preferences again on every page.
 */
public class CustomerMainActivity extends AppCompatActivity {

    /**
     * Name of the Couchbase Lite database that a successful sign-out opens through a Manager and
     * deletes.
     */
    public static final String DATABASE_NAME = "cb-database";
    private SharedPreferences mPRefs;
    private LinearLayout llAccountInfo;
    TextView tv_comp_name2;
    private int USER_TYPE;
    ViewPager viewPager;
    Toolbar toolbar;
    TabLayout tabLayout;
    ImageButton btn_menu;
    NavigationView navMain;
    ImageView imgLogo;
    DrawerAdapter drawerAdapter;
    private ActionBarDrawerToggle t;
    private DrawerLayout dl;
    private RecyclerView recyclerDrawer;
    TextView tvCompanyName,tvUserName,tvUserDesc;
    private String comp_id;
    int org_id;
    private String user_id;
    /**
     * Double-press guard for Back: set by the first press, cleared after three seconds or by the
     * second press, and while true a press leaves for the home screen.
     */
    private boolean exit = false;
    /**
     * Raw map of string keys to string values that describes the customer for ProductCardClass and
     * the checkout; it is sent to OrderCheckOutActivity as the Serializable extra "map", and the
     * cart click adds come_from just before that.
     */
    HashMap productHashMap = new HashMap<>();
    private int cust_id;
    private ProductCardClass productCardClass;
    /**
     * Cart size from the last setProductCartData call, recomputed on every onResume; it is shown
     * on the Cart drawer row and a value of 0 blocks checkout.
     */
    private int mTotalProductCartList;
    DatabaseHandler db;
    /**
     * Filled in setProductCartData; the cart click treats null as an error and otherwise reads
     * is_blacklisted and the blacklisted message from it.
     */
    CustomerModel checkCustomerModel;
    /**
     * mdf_dt_time of the latest fetched page of each list; static, so worker threads and any
     * instance share them, and each is copied into preferences only when its list finishes.
     */
    static String time_stamp_obj_customer, time_stamp_obj_supplier, time_stamp_obj_order;
    /**
     * Page size sent with every list request and also the stop rule for paging: a page with fewer
     * than 10 rows is taken as the last one.
     */
    static int limit = 10;
    /**
     * Row count of the latest page of each list, compared with limit by the matching
     * Activitycontext method; a failed request or a non-success reply leaves the earlier value in
     * place, which starts at 0.
     */
    static int count_customer, count_supplier, count_order;

    /**
     * Shows the user's first name as the toolbar subtitle; the title, already GONE from onCreate,
     * is set to INVISIBLE here, so it takes up its space again but stays hidden.
     */
    private void setHeader() {
        ((TextView) findViewById(R.id.txt_subtitle)).setText(mPRefs.getString("USER_FNAME", ""));
        ((TextView) findViewById(R.id.txt_title)).setVisibility(View.INVISIBLE);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_main);
        findViewById(R.id.txt_title).setVisibility(View.GONE);
        // Session values written at login; missing ids fall back to 1 for user type, organisation
        // and customer, and to an empty string for the user and company ids.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        USER_TYPE = mPRefs.getInt("USER_TYPE_ID", 1);
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        org_id = mPRefs.getInt("ORGANISATION_ID", 1);
        cust_id = mPRefs.getInt("CUSTOMER_ID", 1);
        // One shared DatabaseHandler, obtained with the application context so it does not hold
        // this activity.
        db = DatabaseHandler.getInstance(getApplicationContext());

        btn_menu = (ImageButton) findViewById(R.id.btn_menu);
        toolbar = (Toolbar) findViewById(R.id.shop_custom_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.WHITE);
        tvCompanyName=(TextView)findViewById(R.id.tvCompanyName);
        tvUserName=(TextView)findViewById(R.id.tvUserName);
        tvUserDesc=(TextView)findViewById(R.id.tvUserDesc);
        tv_comp_name2=(TextView)findViewById(R.id.tv_comp_name);
        imgLogo=(ImageView) findViewById(R.id.imgLogo);
        String profile_pic=mPRefs.getString("PROFILE_PIC","");
        String comp_name=mPRefs.getString("COMPANY_NAME","");
        String user_name=mPRefs.getString("USER_FNAME","");
        String org_name=mPRefs.getString("ORGANISATION_NAME","");

        tvCompanyName.setText(comp_name);
        tv_comp_name2.setText(comp_name);
        tvUserName.setText(user_name);
        tvUserDesc.setText(org_name);
        System.out.println("PRofile Pic "+profile_pic);
        Picasso picasso = Picasso.with(this);
        // An empty PROFILE_PIC skips Picasso and shows the bundled logo directly; otherwise the
        // same logo stays as placeholder until the download finishes.
        if(!profile_pic.isEmpty()) {
            picasso.load(profile_pic).placeholder(R.drawable.elite_grain_logo_tran).into(imgLogo);
        }else{
            imgLogo.setImageDrawable(getResources().getDrawable(R.drawable.elite_grain_logo_tran));
        }
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter must be set before setupWithViewPager so the tabs are built from its two
        // page titles.
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        // setOutlineProvider exists only from Lollipop on; a null provider removes the app bar's
        // elevation shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setOutlineProvider(null);
        }
        setHeader();
        // Runs last, after the views are ready, because the sync Runnables it starts may broadcast
        // to listeners on this screen's fragments.
        sycData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The drawer is rebuilt on every resume so the cart count and the account lookup are read
        // afresh, for example after returning from checkout.
        init();
    }

    /**
     * Fills productHashMap and counts the cart; it must run before the drawer rows are built,
     * because the Cart row and the checkout check read mTotalProductCartList and
     * checkCustomerModel.
     */
    private void setProductCartData(){

        // the block flag the account sync stores on the customer's own account
        checkCustomerModel = db.CheckActivityAccount_BlackList(MyApplication.getAccount_id(String.valueOf(cust_id), "customer"));
        // Here user_id holds the customer id, and user_type is always "customer" on this screen;
        // CUSTOMER_TYPE_ID falls back to 0 when unset.
        productHashMap.put("user_id", String.valueOf(cust_id));
        productHashMap.put("user_name", mPRefs.getString("USER_FNAME", ""));
        productHashMap.put("selected_cust_type_id", String.valueOf(mPRefs.getInt("CUSTOMER_TYPE_ID",0)));
        productHashMap.put("user_type", "customer");
        // the customer's own account, whose cart the checkout opens (as the catalogue works it out)
        productHashMap.put("account_id", String.valueOf(MyApplication.getAccount_id(String.valueOf(cust_id), "customer")));
        productCardClass = new ProductCardClass(this, mPRefs, db,productHashMap);
        // The count is taken for the same cust_id that the map describes.
        mTotalProductCartList = productCardClass.funGetTotalCartList(cust_id);

    }
    /**
     * Finds the drawer views and attaches a new toggle, a new adapter and the click handlers each
     * time it is called from onResume.
     */
    private void init(){
        setProductCartData();
        recyclerDrawer=(RecyclerView)findViewById(R.id.recyclerDrawer);
        navMain=(NavigationView)findViewById(R.id.navMain);
        dl = (DrawerLayout) findViewById(R.id.drawer_layout);
        llAccountInfo=(LinearLayout) findViewById(R.id.llAccountInfo);
        // Registered as a drawer listener; syncState aligns the toggle's indicator with whether
        // the drawer is currently open.
        t = new ActionBarDrawerToggle(this, dl, R.string.open, R.string.close);
        dl.addDrawerListener(t);
        t.syncState();

        String companyLogo = mPRefs.getString("Company_logo", "");
        RoundedImageView img_logo = (RoundedImageView) findViewById(R.id.img_logocomp);
        RoundedImageView img_logoNav=(RoundedImageView)navMain.findViewById(R.id.imgLogo);

        Picasso picasso = Picasso.with(this);
        // A non-empty Company_logo is loaded into both the header logo and the drawer logo;
        // otherwise both show the bundled small logo.
        if(companyLogo != null && !companyLogo.isEmpty())
        {picasso.load(companyLogo).into(img_logo);
        picasso.load(companyLogo).into(img_logoNav);

        } else {
            img_logo.setImageDrawable(getResources().getDrawable(R.drawable.stlogosamall));
            img_logoNav.setImageDrawable(getResources().getDrawable(R.drawable.stlogosamall));
        }

        // Rows are added in a fixed order and the click handler matches on that index: 0 company
        // info, 1 activity tab, 2 orders tab, 3 cart, 4 sign out, so inserting a row shifts every
        // branch below.
        List<DrawerItemModel> drawerItemModels=new ArrayList<>();
        DrawerItemModel drawerItemModel=new DrawerItemModel();
        drawerItemModel.setIcon(getResources().getDrawable(R.drawable.ic_info_icon_2));
        drawerItemModel.setSecondTexr("");
        drawerItemModel.setTitle("Company Info");
        drawerItemModels.add(drawerItemModel);

        DrawerItemModel drawerItemModel1=new DrawerItemModel();
        drawerItemModel1.setIcon(getResources().getDrawable(R.drawable.ic_activities_1));
        drawerItemModel1.setSecondTexr("");
        drawerItemModel1.setTitle("Activity");
        drawerItemModels.add(drawerItemModel1);

        DrawerItemModel drawerItemModel2=new DrawerItemModel();
        drawerItemModel2.setSecondTexr(" ");
        drawerItemModel2.setIcon(getResources().getDrawable(R.drawable.ic_order_sv_));
        drawerItemModel2.setTitle("Orders");
        // This later call replaces the blank set above, so the Orders row's second text is Place
        // Order.
        drawerItemModel2.setSecondTexr("Place Order");
        drawerItemModels.add(drawerItemModel2);

        DrawerItemModel drawerItemModel3=new DrawerItemModel();
        // The Cart row's second text is the count as text, for example 3 items gives "3".
        drawerItemModel3.setSecondTexr(String.valueOf(mTotalProductCartList));
        drawerItemModel3.setIcon(getResources().getDrawable(R.drawable.ic_shopping_cart));
        drawerItemModel3.setTitle("Cart");
        drawerItemModels.add(drawerItemModel3);

        DrawerItemModel drawerItemModel4=new DrawerItemModel();
        drawerItemModel4.setSecondTexr("");
        drawerItemModel4.setIcon(getResources().getDrawable(R.drawable.c1));
        drawerItemModel4.setTitle("Sign out");
        drawerItemModels.add(drawerItemModel4);

        drawerAdapter=new DrawerAdapter(drawerItemModels,CustomerMainActivity.this);
        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(this);
        recyclerDrawer.setLayoutManager(layoutManager);
        recyclerDrawer.setAdapter(drawerAdapter);

        drawerAdapter.setEventListener(new DrawerAdapter.EventListener(){
            @Override
            public void onItemViewClicked(int position) {
                System.out.println("Postiton Click "+position);
                if (position == 0) {
                    dl.closeDrawers();
                    CustomerMainActivity context = CustomerMainActivity.this;
                    Intent intent = new Intent(context, AccountInfoActivity.class);
                    startActivity(intent);

                }

                else if (position == 1) {
                    dl.closeDrawers();
                    // Tab indices follow setupViewPager: 0 is ACTIVITIES and 1 is ORDERS.
                    if (viewPager != null)
                        viewPager.setCurrentItem(0);
                }
                else if (position == 2) {
                    dl.closeDrawers();
                    if (viewPager != null)
                        viewPager.setCurrentItem(1);
                }
             else if(position ==3 ){
                    dl.closeDrawers();
                    // The branches are tried in order: a filled cart with a known, non-blocked
                    // account (is_blacklisted other than 1) goes on; an empty cart shows the empty
                    // toast even for a blocked account; a filled cart with no account model shows
                    // a generic error; a filled, blocked cart shows the server's blacklisted
                    // message.
                    if (mTotalProductCartList != 0 && checkCustomerModel != null && checkCustomerModel.getIs_blacklisted() != 1) {
                        // Even with a valid cart, the database must report activity 2 as
                        // available, or only a toast appears.
                        if (db.CheckActivityAvailable(2)) {
                            productHashMap.put("come_from", "customer_app");
                            // come_from tells the checkout where it was opened from; the map and
                            // the customer type go as extras, and request code 2 tags the result.
                            startActivityForResult(new Intent(CustomerMainActivity.this, OrderCheckOutActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("Cust_id", String.valueOf(cust_id)).putExtra("map", productHashMap).putExtra("select_user_type", String.valueOf(mPRefs.getInt("CUSTOMER_TYPE_ID",0))), 2);
                        } else {
                            Toast.makeText(CustomerMainActivity.this, "Activity not Available...!", Toast.LENGTH_SHORT).show();
                        }
                    } else if (mTotalProductCartList == 0) {
                        Toast.makeText(CustomerMainActivity.this, "Your cart is empty", Toast.LENGTH_SHORT).show();
                    } else {
                        if (checkCustomerModel != null) {
                            Toast.makeText(CustomerMainActivity.this, checkCustomerModel.getBlacklisted_message(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CustomerMainActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                }else{
                    if (position == 4) {
                        dl.closeDrawers();
                        // Sign-out needs the network because the server must confirm it before any
                        // local data is wiped; offline, only the no-internet dialog appears.
                        if (Utils.isOnline(CustomerMainActivity.this)) {
                            SweetAlertDialog pDialog2 = new SweetAlertDialog(CustomerMainActivity.this, SweetAlertDialog.WARNING_TYPE);
                            pDialog2.setTitleText("Are you sure to sign out?")
                                    .setConfirmText("Yes")
                                    .setCancelText("No")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            // The device id is only the fallback for when no UDID
                                            // is saved; token and user id fall back to empty
                                            // strings.
                                            String android_id = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                                            signout(mPRefs.getString("UDID", android_id), mPRefs.getString("TOKEN", ""), mPRefs.getString("USER_ID", ""));
                                            sDialog.dismissWithAnimation();
                                        }
                                    })
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    })
                                    .show();
                            // The confirm button is looked up after show() so that the dialog's
                            // layout exists, then given the rounded background.
                            Button btn = (Button) pDialog2.findViewById(R.id.confirm_button);
                            btn.setBackground(CustomerMainActivity.this.getResources().getDrawable(R.drawable.round_button));
                        } else {
                            Utils.noInternetDialog(CustomerMainActivity.this);
                        }

                    }
                }
            }
        });
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same drawer from the left edge that the toggle controls.
                dl.openDrawer(Gravity.LEFT);
            }
        });

        llAccountInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The account header in the drawer does the same as the Company Info row: close
                // the drawer and open AccountInfoActivity.
                dl.closeDrawers();
                CustomerMainActivity context = CustomerMainActivity.this;
                Intent intent = new Intent(context, AccountInfoActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Background sync is queued, and the customer list sync started, only when the device is
     * online and the user is marked as logged in; otherwise nothing starts.
     */
    private void sycData() {

        if (Utils.isOnline(CustomerMainActivity.this)) {

            System.out.println("Values Is Syc API_OW_PRODUCT_LIST Values Return@@@@  " + mPRefs.getBoolean("ISLOGIN", false));
            if (mPRefs.getBoolean("ISLOGIN", false)) {

                Intent serviceIntent = new Intent(getApplicationContext(), Service_Syc.class);
                // The service gets a maxCountValue of 1000 with the queued work, using the
                // application context so the work does not hold this activity.
                serviceIntent.putExtra("maxCountValue", 1000);
                Service_Syc.enqueueWork(getApplicationContext(), serviceIntent);
                // the first page of the customer list sync (runnable5 pages on by itself), as the staff home starts its list syncs
                if (!mPRefs.getBoolean("customer_api", false)) {
                    new Thread(runnable5).start();
                }
            }
        }
    }
    /**
     * The first tab comes from the FRAGMENT_ID extra (0 if absent); a flag extra equal to "order"
     * then forces the ORDERS tab whatever FRAGMENT_ID said.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of these calls fixes the tab indices that the drawer and Back handling rely
        // on.
        adapter.addFragment(new CustomerActivityFragment(), "ACTIVITIES");
        adapter.addFragment(MoreBookOrderFragment.newInstance("0", false, false, false), "ORDERS");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(getIntent().getIntExtra("FRAGMENT_ID", 0));

        if (getIntent().getStringExtra("flag")!= null && getIntent().getStringExtra("flag").equals("order")) {
            if (viewPager != null)
                viewPager.setCurrentItem(1);
        }

    }

    /**
     * First press returns to the ACTIVITIES tab, shows a hint and sets exit; a second press within
     * 3000 ms launches the home screen and lets super finish this activity, while a press at 3.5 s
     * finds exit reset and starts over.
     */
    @Override
    public void onBackPressed() {

        if (exit) {
            exit = false;
            Intent a = new Intent(Intent.ACTION_MAIN);
            a.addCategory(Intent.CATEGORY_HOME);
            a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(a);
            super.onBackPressed();
        } else {
            if (viewPager != null)
                viewPager.setCurrentItem(0);
            Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
            exit = true;
            // A Handler built with no arguments here uses the main thread's looper, so the reset
            // runs on the UI thread.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    exit = false;
                }
            }, 3 * 1000);


        }
    }

    /**
     * Holds two parallel lists so the title at index i labels the fragment at index i; every
     * addFragment call must come before the adapter is set on the pager, since getCount reads the
     * list size.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List < Fragment > mFragmentList = new ArrayList < > ();
        private final List < String > mFragmentTitleList = new ArrayList < > ();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Shows a progress dialog, calls the sign-out service on a new thread, and parses the reply on
     * the UI thread, because the follow-up work starts activities and shows toasts.
     */
    void signout(final String udid, final String auth_token, final String user_id) {

        Utils.showProgressDialog(this, "");
        Thread t = new Thread(new Runnable() {
            // Kept as a field of the outer Runnable so the inner UI Runnable can read the reply.
            String strRes = "";

            public void run() {

                strRes = WebAccess.signout(udid, auth_token, user_id);


                // An empty reply only closes the progress dialog.
                if (Utils.isEmpty(strRes)) {
                    Utils.dismissProgressDialog();
                } else {


                    if (CustomerMainActivity.this != null) {
                        CustomerMainActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    Utils.dismissProgressDialog();
                                    Log.d("response", strRes);
                                    // getJSONObject("response") throws when the key is missing,
                                    // which lands in the catch and only closes the dialog; a reply
                                    // with success false shows response.message and keeps the user
                                    // signed in.
                                    JSONObject jsonObject = new JSONObject(strRes);
                                    JSONObject response = jsonObject.getJSONObject("response");
                                    Log.d("response", response.toString());

                                    if (jsonObject.getBoolean("success")) {
                                        // ISLOGIN false makes the sync Runnables stop at their
                                        // next check; clear() then drops every key, including
                                        // customer_api and the saved page numbers, so the next
                                        // login syncs the lists from the start.
                                        mPRefs.edit().putBoolean("ISLOGIN", false).apply();
                                        startActivity(new Intent(CustomerMainActivity.this, NewLoginActivity.class));
                                        mPRefs.edit().clear().apply();
                                        // The application-wide start counters go back to 0 for the
                                        // next session.
                                        MyApplication.start_customer = 0;
                                        MyApplication.start_supplier = 0;
                                        MyApplication.start_salesman = 0;
                                        MyApplication.start_route = 0;
                                        MyApplication.start_order = 0;
                                        // Local tables are cleared before the Couchbase Lite
                                        // database is opened through a new Manager and deleted; IO
                                        // or Couchbase failures are only printed, and finish still
                                        // runs.
                                        db.clearDatabase(CustomerMainActivity.this);
                                        try {
                                            Manager manager = new Manager(new AndroidContext(CustomerMainActivity.this), Manager.DEFAULT_OPTIONS);
                                            manager.getDatabase(DATABASE_NAME).delete();
                                        } catch (IOException | CouchbaseLiteException e) {
                                            e.printStackTrace();
                                        }
                                        CustomerMainActivity.this.finish();


                                    } else {
                                        Toast.makeText(CustomerMainActivity.this, response.getString("message"), Toast.LENGTH_SHORT).show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Utils.dismissProgressDialog();
                                }

                            }
                        });
                    }
                }
            }

        });
        t.start();
    }

    /**
     * Runs on the runnable5 worker thread after each page. Example with 23 customers: pages of 10,
     * 10 and 3 rows come back, so the first two raise START_CUSTOMER and start runnable5 again,
     * and the third, with 3 < 10, completes the sync.
     */
    void Activitycontext() {

        if (Utils.isOnline(CustomerMainActivity.this)) {
            if (count_customer < limit) {
                Intent intent = new Intent("insert_customer");
                // The insert_customer broadcast is sent after every page, not only the last, so
                // listeners can refresh as rows arrive.
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                // Completion: customer_api true keeps sycData from starting this sync again, the
                // last page's mdf_dt_time is saved for the next request, and the page counter
                // resets to 0.
                mPRefs.edit().putBoolean("customer_api", true).putString("timestamp_customer", time_stamp_obj_customer).putInt("START_CUSTOMER", 0).apply();
                Log.e("timer", "complete_customer");
            } else {
                Intent intent = new Intent("insert_customer");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                // More pages may follow: the saved page number goes up by one before the next
                // request reads it, for example 0 becomes 1.
                int start = mPRefs.getInt("START_CUSTOMER", 0) + 1;
                mPRefs.edit().putInt("START_CUSTOMER", start).apply();
                // Below Lollipop this worker thread waits one second before requesting the next
                // page.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Rechecked so that a sign-out between pages ends the chain.
                if (mPRefs.getBoolean("ISLOGIN", false)) {
                    new Thread(runnable5).start();
                }
            }
        }
    }

    /**
     * Joins the image names with newlines, for example ["a.jpg","b.jpg"] gives "a.jpg\nb.jpg"; a
     * null or empty array gives an empty string.
     */
    public String getProfileImages(JSONArray profileimages) throws JSONException {
        List<String> profileimgs = new ArrayList<String>();

        if (profileimages != null) {
            for (int i = 0; i < profileimages.length(); i++) {
                profileimgs.add(profileimages.getString(i));
            }
        }


        String realAns = TextUtils.join("\n", profileimgs);
        return realAns;
    }

    /**
     * Same paging rule as Activitycontext for the supplier list: a page shorter than limit saves
     * supplier_api, timestamp_supplier and a page number of 0; a full page raises START_SUPPLIER
     * and starts runnable7 again while logged in.
     */
    void Activitycontext2() {

        if (Utils.isOnline(CustomerMainActivity.this)) {
            if (count_supplier < limit) {
                Intent intent = new Intent("insert_supplier");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                mPRefs.edit().putBoolean("supplier_api", true).putString("timestamp_supplier", time_stamp_obj_supplier).putInt("START_SUPPLIER", 0).apply();
                Log.e("timer", "complete_supplier");
            } else {
                Intent intent = new Intent("insert_supplier");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                int start = mPRefs.getInt("START_SUPPLIER", 0) + 1;
                mPRefs.edit().putInt("START_SUPPLIER", start).apply();
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (mPRefs.getBoolean("ISLOGIN", false)) {
                    new Thread(runnable7).start();
                }
            }
        }
    }

    /**
     * Paging step for the order list after runnable10: a short page saves order_api,
     * timestamp_order and page 0, a full page raises START_ORDER and restarts runnable10 while
     * logged in, and both paths end by hiding the progress dialog.
     */
    void Activitycontext4() {



        if (Utils.isOnline(CustomerMainActivity.this)) {
            if (count_order < limit) {
                Intent intent = new Intent("insert_order");
                mPRefs.edit().putBoolean("order_api", true).putString("timestamp_order", time_stamp_obj_order).putInt("START_ORDER", 0).apply();
                Log.e("timer", "complete_order");
            } else {
                Intent intent = new Intent("insert_order");
                int start = mPRefs.getInt("START_ORDER", 0) + 1;
                mPRefs.edit().putInt("START_ORDER", start).apply();
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (mPRefs.getBoolean("ISLOGIN", false)) {
                    new Thread(runnable10).start();
                }
            }
            Utils.hideProgressDialogNew();
        }
    }

    /**
     * Fetches one customer page and stores each row locally, then always calls Activitycontext, so
     * the chain continues after a failed request using the previous count_customer.
     */
    public Runnable runnable5 = new Runnable() {
        public void run() {


            if (mPRefs.getBoolean("ISLOGIN", false)) {

                Log.d("timer", "start api 5");
                JSONObject jsonObject1;

                JSONObject jsonObject2;

                String strRes = "";


                String timestamp_customer = mPRefs.getString("timestamp_customer", "");
                // The page is START_CUSTOMER, 1 if it was never saved and 0 after a completed run,
                // and mdf_dt_time is the value saved at the last completion, empty before any.
                strRes = WebAccess.executeGetRequest("customer/lists?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&mdf_dt_time=" + timestamp_customer + "&page=" + mPRefs.getInt("START_CUSTOMER", 1) + "&limit=" + limit, mPRefs.getString("TOKEN", ""));


                if (strRes != null) {


                    try {

                        jsonObject1 = new JSONObject(strRes);


                        if (jsonObject1.getBoolean("success")) {
                            jsonObject2 = jsonObject1.getJSONObject("response");

                            JSONArray jsonArray = jsonObject2.getJSONArray("result");
                            Log.d("timer", "Response:" + jsonArray.toString());


                            // The timestamp comes from the top level of the reply, not from
                            // response, and is kept in the static field until the list completes.
                            time_stamp_obj_customer = jsonObject1.getString("mdf_dt_time");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // The rating is read from the item, so each customer gets its
                                // own value. It stays 0 when the key is absent.
                                double customer_rating = 0;
                                if (jsonObject.has("customer_rating")) {
                                    customer_rating = jsonObject.optDouble("customer_rating");

                                }
                                // Only the first element of cust_info is used; without a cust_id
                                // the row is skipped.
                                JSONArray cust_infos = jsonObject.optJSONArray("cust_info");
                                JSONObject cust_info = cust_infos.optJSONObject(0);

                                if (cust_info != null && cust_info.has("cust_id")) {
                                    // Upsert by cust_id: a known id is updated, and its supplier
                                    // and salesman links are deleted and added again from this
                                    // reply; a new id is inserted with its links added and nothing
                                    // deleted.
                                    if (db.CheckIdAvailableinCustomer(cust_info.optInt("cust_id"))) {
                                        // Float.parseFloat throws NumberFormatException when
                                        // cust_special_disc_per is absent or not numeric; the
                                        // catch below then ends the page, rows already written
                                        // stay, and count_customer keeps its previous value.
                                        int result = db.updateCustomersByAPI(cust_info.optInt("cust_id"), cust_info.optString("cust_name"),
                                                getProfileImages(cust_info.optJSONArray("cust_pic_lst")),
                                                cust_info.optInt("org_id"), cust_info.optString("org_name"),
                                                cust_info.optInt("cust_type_id"), cust_info.optString("cust_type_name"), cust_info.optInt("route_id"), cust_info.optString("route_name"),
                                                cust_info.optInt("cust_status"), cust_info.optString("status_name"), jsonObject.optString("add_dt"),
                                                jsonObject.optString("user_fname"), cust_info.optString("cust_latitude"), cust_info.optString("cust_longitude"), cust_info.optString("cust_cont_name"), cust_info.optString("cust_cont_number"),
                                                cust_info.optString("cust_cont_email"), cust_info.optString("cust_alt_cont_name"), cust_info.optString("cust_alt_cont_number"), cust_info.optString("cust_alt_cont_email"),
                                                "", "", cust_info.optString("cust_normal_address"), cust_info.optString("cust_land_address"), cust_info.optString("cust_state_address"), cust_info.optString("cust_city_address"), cust_info.optString("cust_pincode_address"),
                                                cust_info.optString("cust_drug_lic_no"), cust_info.optString("cust_tin_no"), cust_info.optString("cust_estab_no"), cust_info.optString("cust_vat_no"), cust_info.optString("cust_remarks"),
                                                "1", cust_info.optString("cust_special_disc_applicable"), Float.parseFloat(cust_info.optString("cust_special_disc_per")), cust_info.optString("cust_user_name"), cust_info.optString("cust_user_number"),
                                                cust_info.optString("cust_user_email"), cust_info.optInt("hidden"), cust_info.optInt("visit_count"), cust_info.optInt("total_order_count"), cust_info.optInt("total_price"), cust_info.optInt("order_count"),
                                                cust_info.optInt("daily_visit_count"), cust_info.optInt("daily_order_count"), cust_info.optInt("daily_total_price"), cust_info.optInt("weekly_visit_count"), cust_info.optInt("weekly_order_count"),
                                                cust_info.optInt("weekly_total_price"), cust_info.optInt("monthly_visit_count"), cust_info.optInt("monthly_order_count"), cust_info.optInt("monthly_total_price"),
                                                cust_info.optInt("yearly_visit_count"), cust_info.optInt("yearly_order_count"), cust_info.optInt("yearly_total_price"), false, "", customer_rating);
                                        // A result of -1 from the database skips this customer's
                                        // link tables.
                                        if (result != -1) {
                                            JSONArray supplst = cust_info.getJSONArray("supplst");
                                            db.deleteAssignSupplierCustomer(jsonObject.optInt("cust_id"));
                                            for (int j = 0; j < supplst.length(); j++) {
                                                JSONObject sup_val = supplst.getJSONObject(j);
                                                db.addAssignSupplierListCustomer(sup_val.optInt("sup_id"), sup_val.optString("sup_name"), sup_val.optString("sup_normal_address"),
                                                        sup_val.optString("sup_land_address"), sup_val.optString("sup_state_address"), sup_val.optString("sup_city_address"),
                                                        sup_val.optString("sup_pincode_address"), jsonObject.optInt("cust_id"));
                                            }
                                        }
                                        if (result != -1) {
                                            JSONArray assignsalesmanlst = cust_info.getJSONArray("assignsalesmanlst");
                                            db.deleteAssignSalesmanCustomer(jsonObject.optInt("cust_id"));
                                            for (int k = 0; k < assignsalesmanlst.length(); k++) {
                                                JSONObject assignsalesman_val = assignsalesmanlst.getJSONObject(k);
                                                db.addAssignSalesmanListCustomer(assignsalesman_val.optInt("user_id"), assignsalesman_val.optString("user_fname"), assignsalesman_val.optString("user_profile_pic"), assignsalesman_val.optInt("route_count"),
                                                        assignsalesman_val.optInt("customer_count"), jsonObject.optInt("cust_id"));
                                            }
                                        }
                                        if (result != -1) {
                                            // last_ord_sup_assign_details is optional; when
                                            // absent, the last order supplier is left unchanged.
                                            JSONArray json_last_ord_sup_assign_details = jsonObject.optJSONArray("last_ord_sup_assign_details");
                                            if (json_last_ord_sup_assign_details != null) {
                                                for (int m = 0; m < json_last_ord_sup_assign_details.length(); m++) {
                                                    JSONObject last_orders_sup_val = json_last_ord_sup_assign_details.getJSONObject(m);
                                                    db.updateCustomerLastOrderSupplier(cust_info.optInt("cust_id"), last_orders_sup_val.optInt("sup_id"), last_orders_sup_val.optString("sup_name"));
                                                }
                                            }
                                        }
                                    } else {


                                        // Unlike the update path, the insert also takes
                                        // closing_percentage, number_of_vehicle and stage from the
                                        // outer item.
                                        int result = db.addCustomersByAPI(cust_info.optInt("cust_id"), cust_info.optString("cust_name"),
                                                getProfileImages(cust_info.optJSONArray("cust_pic_lst")),
                                                cust_info.optInt("org_id"), cust_info.optString("org_name"),
                                                cust_info.optInt("cust_type_id"), cust_info.optString("cust_type_name"), cust_info.optInt("route_id"), cust_info.optString("route_name"),
                                                cust_info.optInt("cust_status"), cust_info.optString("status_name"), jsonObject.optString("add_dt"),
                                                jsonObject.optString("user_fname"), cust_info.optString("cust_latitude"), cust_info.optString("cust_longitude"), cust_info.optString("cust_cont_name"), cust_info.optString("cust_cont_number"),
                                                cust_info.optString("cust_cont_email"), cust_info.optString("cust_alt_cont_name"), cust_info.optString("cust_alt_cont_number"), cust_info.optString("cust_alt_cont_email"),
                                                "", "", cust_info.optString("cust_normal_address"), cust_info.optString("cust_land_address"), cust_info.optString("cust_state_address"), cust_info.optString("cust_city_address"), cust_info.optString("cust_pincode_address"),
                                                cust_info.optString("cust_drug_lic_no"), cust_info.optString("cust_tin_no"), cust_info.optString("cust_estab_no"), cust_info.optString("cust_vat_no"), cust_info.optString("cust_remarks"),
                                                "1", cust_info.optString("cust_special_disc_applicable"), Float.parseFloat(cust_info.optString("cust_special_disc_per")), cust_info.optString("cust_user_name"), cust_info.optString("cust_user_number"),
                                                cust_info.optString("cust_user_email"), cust_info.optInt("hidden"), cust_info.optInt("visit_count"), cust_info.optInt("total_order_count"), cust_info.optInt("total_price"), cust_info.optInt("order_count"),
                                                cust_info.optInt("daily_visit_count"), cust_info.optInt("daily_order_count"), cust_info.optInt("daily_total_price"), cust_info.optInt("weekly_visit_count"), cust_info.optInt("weekly_order_count"),
                                                cust_info.optInt("weekly_total_price"), cust_info.optInt("monthly_visit_count"), cust_info.optInt("monthly_order_count"), cust_info.optInt("monthly_total_price"),
                                                cust_info.optInt("yearly_visit_count"), cust_info.optInt("yearly_order_count"), cust_info.optInt("yearly_total_price"), false, "", jsonObject.optString("closing_percentage"), jsonObject.optString("number_of_vehicle"), jsonObject.optString("stage"), customer_rating);
                                        if (result != -1) {
                                            JSONArray supplst = cust_info.getJSONArray("supplst");
                                            for (int j = 0; j < supplst.length(); j++) {
                                                JSONObject sup_val = supplst.getJSONObject(j);
                                                db.addAssignSupplierListCustomer(sup_val.optInt("sup_id"), sup_val.optString("sup_name"), sup_val.optString("sup_normal_address"),
                                                        sup_val.optString("sup_land_address"), sup_val.optString("sup_state_address"), sup_val.optString("sup_city_address"),
                                                        sup_val.optString("sup_pincode_address"), jsonObject.optInt("cust_id"));
                                            }
                                        }
                                        if (result != -1) {
                                            JSONArray assignsalesmanlst = cust_info.getJSONArray("assignsalesmanlst");
                                            for (int k = 0; k < assignsalesmanlst.length(); k++) {
                                                JSONObject assignsalesman_val = assignsalesmanlst.getJSONObject(k);
                                                db.addAssignSalesmanListCustomer(assignsalesman_val.optInt("user_id"), assignsalesman_val.optString("user_fname"), assignsalesman_val.optString("user_profile_pic"), assignsalesman_val.optInt("route_count"),
                                                        assignsalesman_val.optInt("customer_count"), jsonObject.optInt("cust_id"));
                                            }
                                        }
                                        if (result != -1) {
                                            JSONArray json_last_ord_sup_assign_details = jsonObject.optJSONArray("last_ord_sup_assign_details");
                                            if (json_last_ord_sup_assign_details != null) {
                                                for (int m = 0; m < json_last_ord_sup_assign_details.length(); m++) {
                                                    JSONObject last_orders_sup_val = json_last_ord_sup_assign_details.getJSONObject(m);
                                                    db.updateCustomerLastOrderSupplier(cust_info.optInt("cust_id"), last_orders_sup_val.optInt("sup_id"), last_orders_sup_val.optString("sup_name"));
                                                }
                                            }
                                        }
                                    }
                                }
                            }


                            // Set only after the whole loop succeeds; this count decides in
                            // Activitycontext whether another page is requested.
                            count_customer = jsonArray.length();
                            mPRefs.edit().putBoolean("thread_customer", true).apply();


                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Called whatever the outcome, so the completion or next-page decision is made
                // after every attempt.
                Activitycontext();
            }

        }
    };

    /**
     * Pulls the company catalogue (categories, products, variants, attributes, price lists, slabs,
     * mappings, companies, inventory) in a single request and writes it only when the server's
     * latest_variant_updated_at differs from the saved one.
     */
    public Runnable runnable12 = new Runnable() {
        public void run() {
            Log.d("timer", "start api 12 Product List");
            JSONObject jsonObject2;
            String strRes = "";
            strRes = WebAccess.executeGetRequest("categories/getCompanysynchronizationData?comp_id="+comp_id+"&logged_in_userid="+user_id+"&org_id="+org_id,mPRefs.getString("TOKEN",""));
            System.out.println("Send Values EEE categories/getCompanysynchronizationData?comp_id="+comp_id+"&logged_in_userid="+user_id+"&org_id="+org_id);
            System.out.println("New Product List syc  "+strRes);

            if (strRes != null) {
                try {
                    jsonObject2= new JSONObject(strRes);
                    // This reply signals success with "status", not "success" as the list requests
                    // do.
                    if (strRes != null && !strRes.equals("") && jsonObject2.getBoolean("status")) {

                        GsonBuilder gsonBuilder1 = new GsonBuilder();
                        // Date fields in the model classes are parsed with this pattern, for
                        // example 3/7/24 09:15 AM.
                        gsonBuilder1.setDateFormat("M/d/yy hh:mm a");
                        Gson gson = gsonBuilder1.create();

                        String str_BookOrdersJObj = mPRefs.getString("latest_variant_updated_at","");
                        String str_BookOrdersJObj2 = jsonObject2.getJSONObject("company_details").getString("latest_variant_updated_at");

                        // Equal timestamps, compared ignoring case, mean nothing has changed and
                        // nothing is written; an empty saved value never matches a non-empty
                        // server value, so the first run always writes.
                        if (str_BookOrdersJObj != null && str_BookOrdersJObj.equalsIgnoreCase(str_BookOrdersJObj2)) {
                           System.out.println("ProductList Alredy Updated   ");
                        } else{
                            String latest_variant_updated_at = jsonObject2.getJSONObject("company_details").getString("latest_variant_updated_at");

                            // Each section is read only when its key holds a JSON array; a missing
                            // key or another type is skipped, and an empty array is not passed to
                            // the database.
                            if(jsonObject2.getJSONObject("company_details").has("categories") && jsonObject2.getJSONObject("company_details").get("categories") instanceof JSONArray){
                                List<Model_OW_Product_Categories> categories = Arrays.asList(gson.fromJson(jsonObject2.getJSONObject("company_details").getJSONArray("categories").toString(), Model_OW_Product_Categories[].class));
                                if (categories != null && categories.size() > 0) {
                                    db.add_OWProduct_Cat(categories);
                                }
                            }

                            if(jsonObject2.getJSONObject("company_details").has("products") && jsonObject2.getJSONObject("company_details").get("products") instanceof JSONArray){
                                List<Model_OW_PRODUCT> ow_product = Arrays.asList(gson.fromJson(jsonObject2.getJSONObject("company_details").getJSONArray("products").toString(), Model_OW_PRODUCT[].class));
                                if (ow_product != null && ow_product.size() > 0) {
                                    db.add_OWProduct(ow_product);
                                }
                            }

                            if(jsonObject2.getJSONObject("company_details").has("product_variants") && jsonObject2.getJSONObject("company_details").get("product_variants") instanceof JSONArray){
                                List<Model_OW_Product_Variants> ow_product_variants = Arrays.asList(gson.fromJson(jsonObject2.getJSONObject("company_details").getJSONArray("product_variants").toString(), Model_OW_Product_Variants[].class));
                                if (ow_product_variants != null && ow_product_variants.size() > 0) {
                                    db.add_OWProduct_Variant(ow_product_variants);
                                }
                            }

                            if(jsonObject2.getJSONObject("company_details").has("attributes") && jsonObject2.getJSONObject("company_details").get("attributes") instanceof JSONArray){
                                List<Model_OW_Attributes> Attributes_Master = Arrays.asList(gson.fromJson(jsonObject2.getJSONObject("company_details").getJSONArray("attributes").toString(), Model_OW_Attributes[].class));
                                if (Attributes_Master != null && Attributes_Master.size() > 0) {
                                    db.add_OWProduct_Attributes_Master(Attributes_Master);
                                }
                            }

                            if(jsonObject2.getJSONObject("company_details").has("product_attributes") && jsonObject2.getJSONObject("company_details").get("product_attributes") instanceof JSONArray){
                                List<Model_OW_Product_Attributes> product_Attributes = Arrays.asList(gson.fromJson(jsonObject2.getJSONObject("company_details").getJSONArray("product_attributes").toString(), Model_OW_Product_Attributes[].class));
                                if (product_Attributes != null && product_Attributes.size() > 0) {
                                    db.add_OWProduct_Attributes_Product(product_Attributes);
                                }
                            }

                            if(jsonObject2.getJSONObject("company_details").has("pricelist_master") && jsonObject2.getJSONObject("company_details").get("pricelist_master") instanceof JSONArray){
                                List<Model_OW_Product_PriceList_Master> product_PriceList_Master = Arrays.asList(gson.fromJson(jsonObject2.getJSONObject("company_details").getJSONArray("pricelist_master").toString(), Model_OW_Product_PriceList_Master[].class));
                                if (product_PriceList_Master != null && product_PriceList_Master.size() > 0) {
                                    db.add_OWProduct_PriceListMaster(product_PriceList_Master);
                                }
                            }

                            if(jsonObject2.getJSONObject("company_details").has("pricelist_products") && jsonObject2.getJSONObject("company_details").get("pricelist_products") instanceof JSONArray){
                                List<Model_OW_Product_PriceList> product_PriceList = Arrays.asList(gson.fromJson(jsonObject2.getJSONObject("company_details").getJSONArray("pricelist_products").toString(), Model_OW_Product_PriceList[].class));
                                if (product_PriceList != null && product_PriceList.size() > 0) {
                                    db.add_OWProduct_PriceList(product_PriceList);
                                }
                            }

                            if(jsonObject2.getJSONObject("company_details").has("individual_account") && jsonObject2.getJSONObject("company_details").get("individual_account") instanceof JSONArray){
                                List<Model_OW_Cust_Sup_Mapping> mapping_list = Arrays.asList(gson.fromJson(jsonObject2.getJSONObject("company_details").getJSONArray("individual_account").toString(), Model_OW_Cust_Sup_Mapping[].class));
                                if (mapping_list != null && mapping_list.size() > 0) {
                                    db.add_OWProduct_PriceList_Cust_sup_mapping(mapping_list);
                                }
                            }

                            if(jsonObject2.getJSONObject("company_details").has("slabs") && jsonObject2.getJSONObject("company_details").get("slabs") instanceof JSONArray){
                                List<Model_OW_PriceLIst_Slabs> slabsList = Arrays.asList(gson.fromJson(jsonObject2.getJSONObject("company_details").getJSONArray("slabs").toString(), Model_OW_PriceLIst_Slabs[].class));
                                if (slabsList != null && slabsList.size() > 0) {
                                    db.add_OW_PriceList_Slabs(slabsList);
                                }
                            }

                            if(jsonObject2.getJSONObject("company_details").has("all_companies") && jsonObject2.getJSONObject("company_details").get("all_companies") instanceof JSONArray){
                                List<CompanyModel> companyModelList = Arrays.asList(gson.fromJson(jsonObject2.getJSONObject("company_details").getJSONArray("all_companies").toString(), CompanyModel[].class));
                                if (companyModelList != null && companyModelList.size() > 0) {
                                    db.add_OW_CompanyDetails(companyModelList);
                                }
                            }

                            if(jsonObject2.getJSONObject("company_details").has("inventory") && jsonObject2.getJSONObject("company_details").get("inventory") instanceof JSONArray){
                                List<Model_OW_Inventory> inventoryList = Arrays.asList(gson.fromJson(jsonObject2.getJSONObject("company_details").getJSONArray("inventory").toString(), Model_OW_Inventory[].class));
                                if (inventoryList != null && inventoryList.size() > 0) {
                                    db.add_OW_Inventory(inventoryList);
                                }
                            }

                            if(jsonObject2.getJSONObject("company_details").has("inventory_product") && jsonObject2.getJSONObject("company_details").get("inventory_product") instanceof JSONArray){
                                List<Model_OW_Inventory.Model_OW_Inventory_Product> inventory_productList = Arrays.asList(gson.fromJson(jsonObject2.getJSONObject("company_details").getJSONArray("inventory_product").toString(), Model_OW_Inventory.Model_OW_Inventory_Product[].class));
                                if (inventory_productList != null && inventory_productList.size() > 0) {
                                    db.add_OW_Inventory_Product(inventory_productList);
                                }
                            }

                            // The new timestamp is saved only after every section has been
                            // written; a JSONException partway leaves the old one, so the next run
                            // fetches and writes the catalogue again.
                            mPRefs.edit().putBoolean("ow_product_list",false).putString("latest_variant_updated_at",latest_variant_updated_at).apply();
                        }

                    }else{
                        Log.d("timer 12", "Error");
                    }

                }catch (JSONException e) {
                    System.out.println("Error Get Company Prodcut ");
                    e.printStackTrace();
                }
                Log.d("OW_Product List && ", String.valueOf(mPRefs.getInt("PREF_SYNC_COUNT",-1)));
            }
        }
    };

    /**
     * Fetches one supplier page, hands the full reply to AddData for storage and then always calls
     * Activitycontext2 for the paging decision.
     */
    public Runnable runnable7 = new Runnable() {
        public void run() {

            if (mPRefs.getBoolean("ISLOGIN", false)) {

                Log.d("timer", "start api 7");
                JSONObject jsonObject1;

                JSONObject jsonObject2;

                String strRes = "";


                String timestamp_supplier = mPRefs.getString("timestamp_supplier", "");
                // Built like the customer request, with START_SUPPLIER as the page and
                // timestamp_supplier as mdf_dt_time.
                strRes = WebAccess.executeGetRequest("supplier/lists?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&mdf_dt_time=" + timestamp_supplier + "&page=" + mPRefs.getInt("START_SUPPLIER", 1) + "&limit=" + limit, mPRefs.getString("TOKEN", ""));


                if (strRes != null) {


                    try {

                        jsonObject1 = new JSONObject(strRes);


                        if (jsonObject1.getBoolean("success")) {

                            jsonObject2 = jsonObject1.getJSONObject("response");

                            JSONArray jsonArray = jsonObject2.getJSONArray("result");
                            Log.d("timer", "Response:" + jsonArray.toString());


                            time_stamp_obj_supplier = jsonObject1.getString("mdf_dt_time");
                            AddData.funAddSupplierList(strRes, mPRefs, db, CustomerMainActivity.this);
                            // Set after the helper returns, so a JSON error leaves the previous
                            // count in place.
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
    public Runnable runnable10 = new Runnable() {
        public void run() {

            if (mPRefs.getBoolean("ISLOGIN", false)) {
                Log.d("timer", "start api 10");

                JSONObject jsonObject1;

                String strRes = "";


                String timestamp_order = mPRefs.getString("timestamp_order", "");
                // Built like the customer request, with START_ORDER as the page and
                // timestamp_order as mdf_dt_time.
                strRes = WebAccess.executeGetRequest("order/lists?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&mdf_dt_time=" + timestamp_order + "&page=" + mPRefs.getInt("START_ORDER", 1) + "&limit=" + limit, mPRefs.getString("TOKEN", ""));


                try {

                    // The helper parses and stores the reply and returns the page's row count,
                    // which Activitycontext4 compares with limit; the order timestamp is then read
                    // back from timestamp_order.
                    count_order = AddData.addOrderListfub(strRes, mPRefs, db, CustomerMainActivity.this);
                    time_stamp_obj_order = mPRefs.getString("timestamp_order", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Always reached, including after a JSON error, so the paging decision is made
                // after every attempt.
                Activitycontext4();
            }
        }
    };


}
