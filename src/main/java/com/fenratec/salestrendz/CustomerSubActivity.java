/*
 * Shows one customer account or lead as a tabbed pager of fragments under a toolbar whose title is
 * the account id and whose subtitle is the customer name. onCreate reads the type id,
 * customer/supplier type, id and account id from the intent. init then finds the views and builds
 * the pager through setupViewPager, which ends by choosing the opening tab in selectedTab. A
 * non-zero Lead_id extra gives a single LIVE IMAGE tab. Otherwise four fixed tabs come first, then
 * optional tabs that the database allows for the customer type, then Ledger. While the screen is
 * resumed, a local "update_customer" broadcast reloads the subtitle from the database.
 */
package com.fenratec.salestrendz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenratec.salestrendz.Account.fragment.AccountGlobalActivityFragment;
import com.fenratec.salestrendz.Account.fragment.AccountInfoFragment;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Fragment.CustomerAccessFragment;
import com.fenratec.salestrendz.Fragment.CustomerCollectionFragment;
import com.fenratec.salestrendz.Fragment.CustomerFeedbackListFragment;
import com.fenratec.salestrendz.Fragment.CustomerGeoLocationFragment;
import com.fenratec.salestrendz.Fragment.CustomerLiveImageFragment;
import com.fenratec.salestrendz.Fragment.CustomerReturnFragment;
import com.fenratec.salestrendz.Fragment.CustomerStockFragment;
import com.fenratec.salestrendz.Fragment.MoreBookOrderFragment;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.ledger.fragment.LedgerFragment;
import com.fenratec.salestrendz.model.CustomerModel;

import java.util.ArrayList;
import java.util.List;

public class CustomerSubActivity extends AppCompatActivity implements
        View.OnClickListener {
    public LinearLayout right_drawer;
    public ViewPagerAdapter adapter;
    public RecyclerView recyclerTargetsTime;
    public DrawerLayout drawer_layout;
    /**
     * Public, and used as the lookup key for the customer record in onResume and in the broadcast
     * receiver.
     */
    public int account_id;
    public ImageView ivClose;
    Bundle extras;
    String cust_sup_type;
    int cust_type_id;
    int position = 0;
    private TextView txt_title;
    private TextView txt_subtitle;
    private TextView txt_right_title;
    private ImageButton btn_right_title;
    private BroadcastReceiver receiver_update_customer_type;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Toolbar toolbar;
    private int id;
    /**
     * Set true when selectedTab opens the page for a lead or for the live image category.
     */
    public boolean liveImage_Flag = false;
    private DatabaseHandler db;
    private SharedPreferences mPRefs;
    private String comp_id;
    /**
     * When true, Back returns to the first tab once instead of leaving the screen.
     * setMoveLiveImage sets it.
     */
    public boolean exit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_sub);
        // Each missing int extra falls back to 0.
        cust_type_id = getIntent().getIntExtra("type_id", 0);
        cust_sup_type = getIntent().getStringExtra("cust_sup_type");
        id = getIntent().getIntExtra("id", 0);
        account_id = getIntent().getIntExtra("account_id", 0);
        init();
    }

    void init() {
        db = DatabaseHandler.getInstance(getApplicationContext());
        toolbar = (Toolbar) findViewById(R.id.shop_custom_toolbar);
        setSupportActionBar(toolbar);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        toolbar.setBackgroundColor(Color.WHITE);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter is set before setupWithViewPager so that the tabs are built from the
        // adapter's page titles.
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        // setOutlineProvider exists from API 21 on; a null provider removes the app bar's
        // elevation shadow.
        if (Build.VERSION.SDK_INT >= 21) {
            appBarLayout.setOutlineProvider(null);
        }
        ImageButton btn_back = (ImageButton) findViewById(R.id.btn_back);
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed, so the user cannot swipe the right drawer open.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        btn_right_title = (ImageButton) findViewById(R.id.btn_right_title);
        txt_right_title = (TextView) findViewById(R.id.iv_icon);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_subtitle = (TextView) findViewById(R.id.txt_subtitle);
        txt_right_title.setVisibility(View.INVISIBLE);
        btn_back.setOnClickListener(this);
        btn_right_title.setOnClickListener(this);
        txt_right_title.setOnClickListener(this);
        recyclerTargetsTime = (RecyclerView) findViewById(R.id.recyclerTargetsTime);
        right_drawer = (LinearLayout) findViewById(R.id.right_drawer);
        comp_id = mPRefs.getString("COMPANY_ID", "");
        ivClose = (ImageView) findViewById(R.id.ivClose);

        extras = getIntent().getExtras();
        // Reads the same account_id extra as onCreate; a missing key shows 0.
        txt_title.setText("Account ID : "+extras.getInt("account_id"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is built and registered on each resume and unregistered in onPause, so at
        // most one is registered while the screen is visible.
        receiver_update_customer_type = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("update_customer")) {
                    CustomerModel customerModel = db.getCustomerDetailsByAccount_id(account_id);
                    if (customerModel != null) {
                        // Only a non-empty name is capitalised; a null or empty name is set as it
                        // is.
                        if (customerModel.getCust_name() != null && !customerModel.getCust_name().isEmpty()) {
                            txt_subtitle.setText(Utils.upperCaseAllFirst(customerModel.getCust_name()));
                        } else {
                            txt_subtitle.setText(customerModel.getCust_name());
                        }
                    }else
                    {
                        // When there is no customer record for a lead, the subtitle comes from the
                        // CustomerName extra here but from the title extra in onResume below.
                        if(getIntent().getIntExtra("Lead_id",0)!=0)
                        {
                            txt_subtitle.setText(getIntent().getStringExtra("CustomerName"));
                        }
                    }
                }
            }
        };
        LocalBroadcastManager.getInstance(this).
                registerReceiver(receiver_update_customer_type, new IntentFilter("update_customer"));
        // Fills the subtitle right away, because the receiver only reacts to broadcasts sent after
        // it was registered.
        CustomerModel customerModel = db.getCustomerDetailsByAccount_id(account_id);
        if (customerModel != null) {
            if (customerModel.getCust_name() != null && !customerModel.getCust_name().isEmpty()) {
                txt_subtitle.setText(Utils.upperCaseAllFirst(customerModel.getCust_name()));
            } else {
                txt_subtitle.setText(customerModel.getCust_name());
            }
        }else
        {
            if(getIntent().getIntExtra("Lead_id",0)!=0)
            {
                txt_subtitle.setText(getIntent().getStringExtra("title"));
                // A lead with no customer record has no account id to show, so the title is
                // cleared.
                txt_title.setText("");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; if it were missing, a new receiver would pile
        // up on each resume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver_update_customer_type);
    }

    /**
     * With every optional check passing, the pages are ACTIVITIES 0, INFO 1, ACCESS 2, LIVE IMAGE
     * 3, ORDERS 4, STOCK 5, RETURNS 6, COLLECTION 7, FEEDBACK 8, GEO LOCATION 9 and Ledger 10.
     * Each disabled optional tab moves the later ones down by one, while the first four pages
     * never move.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        if (getIntent().getIntExtra("Lead_id", 0) != 0) {
            adapter.addFragment(new CustomerLiveImageFragment(), "LIVE IMAGE");
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("User_id", id);
            // The activities fragment gets the account's id, type id, type name and title,
            // together with a fixed activity type of 7.
            bundle.putInt("Activites_Type", 7);
            bundle.putInt("UserType_Id", cust_type_id);
            bundle.putString("User_Type", cust_sup_type);
            bundle.putString("title", getIntent().getStringExtra("title"));
            AccountGlobalActivityFragment global = new AccountGlobalActivityFragment();
            global.setArguments(bundle);
            adapter.addFragment(global, "ACTIVITIES");
            adapter.addFragment(new AccountInfoFragment(), "INFO");
            adapter.addFragment(new CustomerAccessFragment(), "ACCESS");
            adapter.addFragment(new CustomerLiveImageFragment(), "LIVE IMAGE");
            // An optional tab is added only when the same activity id passes both the global check
            // and the customer-type check.
            if (db.CheckActivityAvailable(2) && db.CheckActivityAvailableInCustomerType(cust_type_id, 2)) {
                adapter.addFragment(MoreBookOrderFragment.newInstance("0", false, false, false), "ORDERS");
            }
            if (db.CheckActivityAvailable(3) && db.CheckActivityAvailableInCustomerType(cust_type_id, 3)) {
                adapter.addFragment(new CustomerStockFragment(), "STOCK");
            }
            if (db.CheckActivityAvailable(4) && db.CheckActivityAvailableInCustomerType(cust_type_id, 4)) {
                adapter.addFragment(new CustomerReturnFragment(), "RETURNS");
            }
            if (db.CheckActivityAvailable(5) && db.CheckActivityAvailableInCustomerType(cust_type_id, 5)) {
                adapter.addFragment(CustomerCollectionFragment.newInstance(id, cust_sup_type), "COLLECTION");
            }
            if (db.CheckActivityAvailable(7) && db.CheckActivityAvailableInCustomerType(cust_type_id, 7)) {
                adapter.addFragment(new CustomerFeedbackListFragment(), "FEEDBACK");
            }
            if (db.CheckActivityAvailable(11) && db.CheckActivityAvailableInCustomerType(cust_type_id, 11)) {
                adapter.addFragment(new CustomerGeoLocationFragment(), "GEO LOCATION");
            }
            adapter.addFragment(LedgerFragment.newInstance(id, "cust"), "Ledger");
        }

        viewPager.setAdapter(adapter);
        // Opens the FRAGMENT_ID page, 0 if absent. selectedTab may then move to another page when
        // a flag extra is present.
        viewPager.setCurrentItem(getIntent().getIntExtra("FRAGMENT_ID", 0));
        selectedTab();
    }

    public static void addFragment(CustomerCollectionFragment customerCollectionFragment, String collection) {
    }

    @Override
    public void onBackPressed() {
            // The first Back after setMoveLiveImage only returns to tab 0 and clears the flag; the
            // next Back leaves the screen.
            if(exit) {
                if(viewPager!=null)
                {
                    viewPager.setCurrentItem(0);
                }
                exit = false;
            }
            else {
                super.onBackPressed();
            }
    }

    /**
     * Page 3 is LIVE IMAGE in the account layout, because the four fixed tabs never move.
     */
    public void setMoveLiveImage()
    {
        exit = true;
        if(viewPager!=null)
        {
            viewPager.setCurrentItem(3);
        }
    }

    /**
     * Keeps fragments and titles in two lists kept in step by index; getItem and getPageTitle read
     * the same position from each.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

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

        /**
         * Appends in call order with no duplicate check, so the call order in setupViewPager is
         * the tab order.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    private void selectedTab() {
        // Does nothing without a flag extra. For a lead it always opens page 0, the only page.
        if (getIntent().getStringExtra("flag") != null) {
            String status;
            status = getIntent().getStringExtra("flag");

            if (getIntent().getIntExtra("Lead_id", 0) != 0) {
                liveImage_Flag = true;
                viewPager.setCurrentItem(0);
            } else {
                if (status != null) {
                    int catHomeId;
                    try {
                        // Mapping happens in two steps: the status label becomes a category id,
                        // and the category id becomes a page. COLLECTION, FEEDBACK and ORDERS are
                        // found by their tab titles, because the optional tabs shift when some are
                        // disabled; a tab that is not shown gives -1, which the pager takes as
                        // the first page. Ids 2 and 4 keep the indexes of the full layout.
                        switch (status) {
                            case "Order Approved":
                                catHomeId = 7;
                                break;
                            case "Collection":
                                catHomeId = 0;
                                break;
                            case "Order To Supply":
                                catHomeId = 3;
                                break;
                            case "Order Cancelled":
                                catHomeId = 6;
                                break;
                            case "Survey":
                                catHomeId = 2;
                                break;
                            case "Live_image":
                                catHomeId = 8;
                                break;
                            case "Feedback":
                                catHomeId = 1;
                                break;
                            case "Check In/Out":
                                catHomeId = 9;
                                break;
                            case "Order Placed":
                                catHomeId = 5;
                                break;
                            case "Quote":
                                catHomeId = 13;
                                break;
                            case "Meeting":
                                catHomeId = 10;
                                break;
                            case "Deals":
                                catHomeId = 12;
                                break;
                            case "Ticket":
                                catHomeId = 11;
                                break;
                            case "Geolocation":
                                catHomeId = 4;
                                break;
                            case "Call":
                                catHomeId = 14;
                                break;
                            case "NOTES":
                                catHomeId = 15;
                                break;
                            default:
                                catHomeId = -1;
                                break;
                        }
                        // Category ids 9 to 15 and -1 have no case here, so the page stays
                        // unchanged. Ids 3, 5, 6 and 7 all open ORDERS.
                        switch (catHomeId) {
                            case 0:
                                // With every optional tab present COLLECTION is page 7; without
                                // ORDERS and STOCK it is page 5.
                                viewPager.setCurrentItem(adapter.mFragmentTitleList.indexOf("COLLECTION"));
                                break;
                            case 1:
                                viewPager.setCurrentItem(adapter.mFragmentTitleList.indexOf("FEEDBACK"));
                                break;
                            case 2:
                                // ViewPager clamps an index past the last page to the last page.
                                viewPager.setCurrentItem(9);
                                break;
                            case 3:
                                viewPager.setCurrentItem(adapter.mFragmentTitleList.indexOf("ORDERS"));
                                break;
                            case 4:
                                viewPager.setCurrentItem(10);
                                break;
                            case 5:
                                viewPager.setCurrentItem(adapter.mFragmentTitleList.indexOf("ORDERS"));
                                break;
                            case 6:
                                viewPager.setCurrentItem(adapter.mFragmentTitleList.indexOf("ORDERS"));
                                break;
                            case 7:
                                viewPager.setCurrentItem(adapter.mFragmentTitleList.indexOf("ORDERS"));
                                break;
                            case 8:
                                liveImage_Flag = true;
                                // Same fixed live image page as setMoveLiveImage, but exit is not
                                // set, so Back leaves the screen normally.
                                viewPager.setCurrentItem(3);
                                break;
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (IndexOutOfBoundsException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Result code 1 is set before onBackPressed, so the caller receives it whenever
                // this screen finishes, even if this press only switches back to tab 0.
                setResult(1);
                onBackPressed();
                break;
        }
    }
}
