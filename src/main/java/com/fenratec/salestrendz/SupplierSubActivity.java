/*
 * Shows one supplier account as a set of swipeable tabs, under a toolbar whose title carries the
 * account id and whose subtitle carries the supplier name. onCreate reads the intent extras into
 * fields, then init wires the views and calls setupViewPager, which builds the tab list: five
 * fixed tabs, optional tabs gated by database checks on the supplier type, and a final ledger tab.
 * The intent can pick the opening tab either by the "FRAGMENT_ID" index or by the "flag" name
 * handled in selectedTab. While resumed, a local broadcast receiver refreshes the subtitle when
 * supplier data changes, and it is removed again in onPause. The exit flag, set by
 * setMoveLiveImage, makes the next back press return to the first tab instead of leaving.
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.fenratec.salestrendz.Fragment.CustomerCollectionFragment;
import com.fenratec.salestrendz.Fragment.MoreBookOrderFragment;
import com.fenratec.salestrendz.Fragment.SupplierAccessFragment;
import com.fenratec.salestrendz.Fragment.SupplierFeedbackListFragment;
import com.fenratec.salestrendz.Fragment.SupplierGeoLocationFragment;
import com.fenratec.salestrendz.Fragment.SupplierLiveImageFragment;
import com.fenratec.salestrendz.Fragment.SupplierReturnFragment;
import com.fenratec.salestrendz.Fragment.SupplierStockFragment;
import com.fenratec.salestrendz.Fragment.SupplierSurveyFragment;
import com.fenratec.salestrendz.TargetAndAchievment.TargetAndAchievmentFragment;
import com.fenratec.salestrendz.ledger.fragment.LedgerFragment;
import com.fenratec.salestrendz.model.SupplierModel;

import java.util.ArrayList;
import java.util.List;

public class SupplierSubActivity extends AppCompatActivity implements View.OnClickListener {
    public RecyclerView recyclerTargetsTime;
    public ImageView ivClose;
    public TextView txtTitle;
    /**
     * Set to true only in selectedTab, when the intent's "flag" extra is "Live_image".
     */
    public boolean liveImage_Flag = false;
    /**
     * When true, onBackPressed jumps to tab 0 and clears the flag rather than finishing;
     * setMoveLiveImage sets it.
     */
    public boolean exit = false;
    /**
     * Supplier type from the "type_id" extra (0 if absent); it decides which optional tabs
     * setupViewPager adds.
     */
    int sup_type_id;
    private TabLayout tabLayout;
    private DatabaseHandler db;
    int position = 0;
    FrameLayout frameParent;
    /**
     * id comes from the "id" extra and is handed to the tab fragments as the user id; account_id
     * comes from "account_id" and drives the supplier lookups that fill the subtitle. Both default
     * to 0.
     */
    int id, account_id;
    private String cust_sup_type;
    Bundle extras;
    private Toolbar toolbar;
    private ViewPager viewPager;
    private ImageButton btn_right_title;
    private TextView txt_title, txt_subtitle;
    private TextView txt_right_title;
    public DrawerLayout drawer_layout;
    public LinearLayout right_drawer;
    private SharedPreferences mPRefs;
    /**
     * A new instance is created on each onResume and unregistered in onPause, so only one
     * registration is live at a time.
     */
    private BroadcastReceiver receiver;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_supplier_sub);
        // Extras are read before init because setupViewPager, called from init, needs sup_type_id,
        // cust_sup_type and id to build the tabs.
        sup_type_id = getIntent().getIntExtra("type_id", 0);
        cust_sup_type = getIntent().getStringExtra("cust_sup_type");
        id = getIntent().getIntExtra("id", 0);
        account_id = getIntent().getIntExtra("account_id", 0);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


        init();

    }

    void init() {
        // The database handle must be set before setupViewPager runs, because its tab checks query
        // it.
        db = DatabaseHandler.getInstance(getApplicationContext());

        toolbar = (Toolbar) findViewById(R.id.shop_custom_toolbar);
        setSupportActionBar(toolbar);

        ivClose = findViewById(R.id.ivClose);
        txtTitle = findViewById(R.id.txtTitle);


        toolbar.setBackgroundColor(Color.WHITE);



        drawer_layout = findViewById(R.id.drawer_layout);
        right_drawer = findViewById(R.id.right_drawer);

        frameParent = findViewById(R.id.frameParent);
        // A tap on the parent frame closes the right-side drawer.
        frameParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.closeDrawer(right_drawer);
            }
        });


        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Pages are added before the TabLayout is attached, so setupWithViewPager finds the
        // adapter and creates one tab per page title.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // A null outline provider gives the app bar no outline, so it casts no elevation
            // shadow; outline providers exist only from API 21, hence the version check.
            appBarLayout.setOutlineProvider(null);
        }


        ImageButton btn_back = (ImageButton) findViewById(R.id.btn_back);

        btn_right_title = (ImageButton) findViewById(R.id.btn_right_title);
        txt_right_title = (TextView) findViewById(R.id.iv_icon);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_subtitle = (TextView) findViewById(R.id.txt_subtitle);
        txt_right_title.setVisibility(View.INVISIBLE);

        btn_back.setOnClickListener(this);
        btn_right_title.setOnClickListener(this);

        txt_right_title.setOnClickListener(this);


        recyclerTargetsTime = findViewById(R.id.recyclerTargetsTime);
        extras = getIntent().getExtras();

        // getInt returns 0 when "account_id" is missing, which gives the title "Account ID : 0".
        txt_title.setText("Account ID : " + extras.getInt("account_id"));

    }

    @Override
    public void onBackPressed() {
        // With exit set after setMoveLiveImage, back returns to the first tab and clears the flag,
        // so a second back press finishes normally.
        if (exit){
            if (viewPager!=null)
                viewPager.setCurrentItem(0);
            exit = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The receiver uses db, account_id and txt_subtitle, so it is built only after onCreate
        // and init have set them.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the two actions registered below reach this receiver, so getAction is not
                // null here.
                if (intent.getAction().equals("update_supplier_type")) {
                    Toast.makeText(context, "Some Supplier Type is Updated..!", Toast.LENGTH_SHORT).show();
                } else if (intent.getAction().equals("update_supplier")) {
                    SupplierModel supplierModel = db.getSupplierDetails(account_id);
                    if (supplierModel != null)
                        txt_subtitle.setText(supplierModel.getSup_name());
                }


            }
        };
        // One receiver is registered under two filters; the single unregisterReceiver call in
        // onPause removes it from both.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("update_supplier_type"));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("update_supplier"));

        // Refreshes the subtitle on every resume, covering changes made while the screen was
        // paused and the receiver was off.
        SupplierModel supplierModel = db.getSupplierDetailsByAccount_id(account_id);
        if (supplierModel != null)
            txt_subtitle.setText(supplierModel.getSup_name());

    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }


    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        // Arguments for the activities tab; the title is copied straight from the "title" extra
        // and is null when that extra is absent.
        Bundle bundle = new Bundle();
        bundle.putInt("User_id", id);
        bundle.putInt("Activites_Type", 6);
        bundle.putInt("UserType_Id", sup_type_id);
        bundle.putString("User_Type", cust_sup_type);
        bundle.putString("title", getIntent().getStringExtra("title"));
        AccountGlobalActivityFragment  accountGlobalActivityFragment = new AccountGlobalActivityFragment();
        accountGlobalActivityFragment.setArguments(bundle);
        // Insertion order fixes page indices: positions 0 to 4 are always ACTIVITIES, INFO, TARGET
        // VS ACHIEVMENT, ACCESS and LIVE IMAGE.
        adapter.addFragment(accountGlobalActivityFragment, "ACTIVITIES");

        adapter.addFragment(new AccountInfoFragment(), "INFO");
        adapter.addFragment(TargetAndAchievmentFragment.newInstance("", String.valueOf(id), "6"), "TARGET VS ACHIEVMENT");
        adapter.addFragment(new SupplierAccessFragment(), "ACCESS");

        adapter.addFragment(new SupplierLiveImageFragment(), "LIVE IMAGE");

        // Optional tabs, shown only when the activity is enabled globally and for this supplier type
        if (db.CheckActivityAvailable(2) && db.CheckActivityAvailableInSupplierType(sup_type_id, 2))
            adapter.addFragment(MoreBookOrderFragment.newInstance("0", false, false, false), "ORDERS");
        // Each optional tab needs both checks to pass, and the optional tabs are appended in the
        // order of these activity ids.
        if (db.CheckActivityAvailable(3) && db.CheckActivityAvailableInSupplierType(sup_type_id, 3))
            adapter.addFragment(new SupplierStockFragment(), "STOCK");
        if (db.CheckActivityAvailable(4) && db.CheckActivityAvailableInSupplierType(sup_type_id, 4))
            adapter.addFragment(new SupplierReturnFragment(), "RETURNS");
        if (db.CheckActivityAvailable(5) && db.CheckActivityAvailableInSupplierType(sup_type_id, 5))
            adapter.addFragment(CustomerCollectionFragment.newInstance(id, cust_sup_type), "COLLECTION");
        if (db.CheckActivityAvailable(7) && db.CheckActivityAvailableInSupplierType(sup_type_id, 7))
            adapter.addFragment(new SupplierFeedbackListFragment(), "FEEDBACK");
        if (db.CheckActivityAvailable(8) && db.CheckActivityAvailableInSupplierType(sup_type_id, 8))
            adapter.addFragment(new SupplierSurveyFragment(), "SURVEY");

        if (db.CheckActivityAvailable(11) && db.CheckActivityAvailableInSupplierType(sup_type_id, 11))
            adapter.addFragment(new SupplierGeoLocationFragment(), "GEO LOCATION");
        // Ledger is always last, so its index depends on how many optional tabs passed: with only
        // activities 3 and 7 enabled, STOCK is 5, FEEDBACK is 6 and Ledger is 7.
        adapter.addFragment(LedgerFragment.newInstance(id, "sup"), "Ledger");


        viewPager.setAdapter(adapter);
        // Falls back to page 0 when "FRAGMENT_ID" is absent; selectedTab may then move to another
        // page.
        viewPager.setCurrentItem(getIntent().getIntExtra("FRAGMENT_ID", 0));
        selectedTab();
    }

    /**
     * Index 4 is always LIVE IMAGE because the five fixed tabs come first; exit is set so the next
     * back press comes back to tab 0.
     */
    public void setMoveLiveImage() {
        exit = true;
        if (viewPager != null)
            viewPager.setCurrentItem(4);
    }

    // Opens the tab named by the "flag" extra, if any
    private void selectedTab() {
        // Each known "flag" name maps to a fixed page index; any other name leaves the page chosen
        // by "FRAGMENT_ID".
        if (getIntent().getStringExtra("flag") != null) {
            String selectPage = getIntent().getStringExtra("flag");
            if (selectPage != null) {
                try {
                    switch (selectPage) {
                        case "Collection":
                            viewPager.setCurrentItem(8);
                            break;
                        case "Geolocation":
                            viewPager.setCurrentItem(11);
                            break;
                        case "Order To Supply":
                            viewPager.setCurrentItem(5);
                            break;
                        case "Feedback":
                            viewPager.setCurrentItem(9);
                            break;
                        case "Live_image":
                            // The flag is recorded before switching to index 4, the LIVE IMAGE
                            // tab.
                            liveImage_Flag = true;
                            viewPager.setCurrentItem(4);
                            break;
                        // These three order status names share index 5 with "Order To Supply".
                        case "Order Cancelled":
                            viewPager.setCurrentItem(5);
                            break;
                        case "Order Approved":
                            viewPager.setCurrentItem(5);
                            break;
                        case "Order Placed":
                            viewPager.setCurrentItem(5);
                            break;

                        case "Survey":
                            viewPager.setCurrentItem(10);
                            break;
                    }
                } catch (NullPointerException e) {
                    // Either exception is printed and not rethrown, so a bad flag does not stop
                    // the activity from opening.
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled; the right title button and icon are registered with
        // this listener but fall through here with no effect.
        switch (view.getId()) {
            case R.id.btn_back:
                // Result code 1 reaches the caller when the activity finishes, which this back
                // press does only if exit is false.
                setResult(1);
                onBackPressed();
        }
    }

    /**
     * Holds fragments and titles in two parallel lists, kept the same length by addFragment, so
     * index i gives both the page and its tab title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than creating one; FragmentPagerAdapter calls
            // this only when the fragment manager has no fragment for the position yet.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The count stays fixed once setupViewPager has added every tab, since setAdapter is
            // called after the last addFragment.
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
}
