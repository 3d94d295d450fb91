/*
 * Shows a tabbed detail screen for one user, with a right-hand filter drawer. onCreate reads the
 * stored USER_TYPE_ID preference, and init then binds the views, resolves a role name from the
 * intent and builds the pager through setupViewPager. The pager's tab set depends on the "myself"
 * extra, a stored preference and USER_TYPE, so tab positions shift between launches. A tab
 * listener swaps the toolbar's right-hand controls by position. The drawer is locked closed and is
 * opened only from code, when the "Filters" text is tapped; it lists ten placeholder rows through
 * RangeAdapter.
 */
package com.fenratec.salestrendz;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenratec.salestrendz.Account.fragment.AccountGlobalActivityFragment;
import com.fenratec.salestrendz.Collections.SalesManCollectionsFragment;
import com.fenratec.salestrendz.EndofDay.EndofDayFrament;
import com.fenratec.salestrendz.Fragment.ExpenseFragment;
import com.fenratec.salestrendz.Fragment.JourneyMainFragment;
import com.fenratec.salestrendz.Fragment.MoreBookOrderFragment;
import com.fenratec.salestrendz.Fragment.SalesManAccessFragment;
import com.fenratec.salestrendz.Fragment.SalesManCheckInFragment;
import com.fenratec.salestrendz.Fragment.SalesManInfoFragment;
import com.fenratec.salestrendz.SalesManSchedule.MyAttendanceFragment;
import com.fenratec.salestrendz.TargetAndAchievment.TargetAndAchievmentFragment;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.lead.fragment.NotesLeadFragment;
import com.fenratec.salestrendz.model.FilterModel;
import com.fenratec.salestrendz.schedule.fragment.MySchedulesViewFragment;

import java.util.ArrayList;
import java.util.List;

public class SalesManSubActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Copy of the "title" extra, read in init; null when the extra is absent.
     */
    public String title;
    private Toolbar custom_toolbar;
    public TextView txtDone;
    public View layout_target;
    public LinearLayout right_drawer_new;
    public TextView txtTitle;
    public ImageView ivClose;
    public RecyclerView recyclerTargetsTime;
    public View fragment_salesreport_filter;

    public DrawerLayout drawer_layout;
    public LinearLayout right_drawer;
    private TextView txt_filter_apply;
    private TextView txt_right_title, txt_subtitle, txt_title;
    private ImageButton btn_right_title;
    /**
     * User id from the "id" extra (default 0). It is passed to most fragments as a string.
     */
    private int id;
    private CheckBox ckb_today, ckb_week, ckb_month, ckb_year, ckb_overall, ckb_represent, ckb_admin, ckb_lead, ckb_checkedIn, ckb_checkedOut, ckb_active_route;
    /**
     * Stored USER_TYPE_ID preference, default 1. setupViewPager uses it to decide whether, and in
     * which order, the Expense and EOD tabs appear.
     */
    private int USER_TYPE;
    private SharedPreferences mPRefs;
    private Button btn_filter_apply;
    private ListView listview_represent;
    /**
     * Role name derived from the "user_type_id" extra. It stays null for values other than 1, 2,
     * 3, 4 and 6, and that null is then put into the fragment bundle.
     */
    private String user_type_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_man_sub);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Must be read before init, because setupViewPager runs inside init and branches on it.
        USER_TYPE = mPRefs.getInt("USER_TYPE_ID", 1);

        init();
    }

    void init() {
        toolbar = findViewById(R.id.shop_custom_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.WHITE);
        txtDone = (TextView) findViewById(R.id.txtDone);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Must be set before setupViewPager, which copies it into the fragment arguments.
        id = getIntent().getIntExtra("id", 0);
        // A missing extra defaults to 1 and so maps to "superadmin". Each branch reads the extra
        // again rather than caching it.
        if (getIntent().getIntExtra("user_type_id", 1) == 1) {
            user_type_name = "superadmin";
        } else if (getIntent().getIntExtra("user_type_id", 1) == 2) {
            user_type_name = "admin";
        } else if (getIntent().getIntExtra("user_type_id", 1) == 3) {
            user_type_name = "manager";
        } else if (getIntent().getIntExtra("user_type_id", 1) == 4) {
            user_type_name = "salesman";
        } else if (getIntent().getIntExtra("user_type_id", 1) == 6) {
            user_type_name = "supplier";
        }

        // Runs only after id and user_type_name are assigned, since both are copied into the
        // shared fragment bundle.
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tab labels come from ViewPagerAdapter.getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        right_drawer_new = (LinearLayout) findViewById(R.id.right_drawer_new);
        fragment_salesreport_filter = findViewById(R.id.fragment_salesreport_filter);
        layout_target = findViewById(R.id.layout_target);
        ivClose = findViewById(R.id.ivClose);
        txtTitle = findViewById(R.id.txtTitle);

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);

        // setOutlineProvider exists only from API 21. Passing null removes the app bar's elevation
        // outline.
        if (Build.VERSION.SDK_INT >= 21) {
            appBarLayout.setOutlineProvider(null);
        }


        ImageButton btn_back = (ImageButton) findViewById(R.id.btn_back);
        TextView txt_filter_subtitle = (TextView) findViewById(R.id.txt_filter_subtitle);

        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Locked closed, so the user cannot swipe the drawer open. openDrawer in onClick can still
        // open it from code.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        right_drawer = (LinearLayout) findViewById(R.id.right_drawer);

        txt_filter_apply = (TextView) findViewById(R.id.txt_filter_apply);

        btn_right_title = (ImageButton) findViewById(R.id.btn_right_title);
        // This TextView carries the id iv_icon, which is the id onClick checks to open the filter
        // drawer.
        txt_right_title = (TextView) findViewById(R.id.iv_icon);

        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_subtitle = (TextView) findViewById(R.id.txt_subtitle);

        recyclerTargetsTime = findViewById(R.id.recyclerTargetsTime);
        listview_represent = (ListView) findViewById(R.id.listview_represent);

        ckb_today = (CheckBox) findViewById(R.id.ckb_today);
        ckb_week = (CheckBox) findViewById(R.id.ckb_week);
        ckb_month = (CheckBox) findViewById(R.id.ckb_month);
        ckb_year = (CheckBox) findViewById(R.id.ckb_year);
        ckb_overall = (CheckBox) findViewById(R.id.ckb_overall);
        ckb_represent = (CheckBox) findViewById(R.id.ckb_represent);
        ckb_admin = (CheckBox) findViewById(R.id.ckb_admin);
        ckb_lead = (CheckBox) findViewById(R.id.ckb_lead);

        ckb_checkedIn = (CheckBox) findViewById(R.id.ckb_checkedIn);
        ckb_checkedOut = (CheckBox) findViewById(R.id.ckb_checkedOut);
        ckb_active_route = (CheckBox) findViewById(R.id.ckb_active_route);

        btn_back.setOnClickListener(this);
        btn_right_title.setOnClickListener(this);
        txt_right_title.setOnClickListener(this);

        // All eleven filter checkboxes share onCheckedChanged, which only recolours their text and
        // stores no filter state.
        ckb_today.setOnCheckedChangeListener(this);
        ckb_week.setOnCheckedChangeListener(this);
        ckb_month.setOnCheckedChangeListener(this);
        ckb_year.setOnCheckedChangeListener(this);
        ckb_overall.setOnCheckedChangeListener(this);

        ckb_represent.setOnCheckedChangeListener(this);
        ckb_admin.setOnCheckedChangeListener(this);
        ckb_lead.setOnCheckedChangeListener(this);

        ckb_checkedIn.setOnCheckedChangeListener(this);
        ckb_checkedOut.setOnCheckedChangeListener(this);
        ckb_active_route.setOnCheckedChangeListener(this);

        txt_filter_subtitle.setText("Filter Updates");

        setSupportActionBar(custom_toolbar);


        // Requires the launching intent to carry extras; the header subtitle and user id line are
        // read from them.
        Bundle bundle = getIntent().getExtras();

        txt_subtitle.setText(bundle.getString("title", ""));
        title = bundle.getString("title");
        // bundle.getInt returns 0 when "id" is missing.
        txt_title.setText("User ID : " + bundle.getInt("id"));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The keyboard is hidden 50 ms after the tab change, through a Handler on the main
                // thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Utils.hideKeyboard(SalesManSubActivity.this);
                    }
                }, 50);


                // Positions are raw indexes, and the tabs at each index depend on the extras. For
                // example, without "myself" and with USER_TYPE 1, index 0 is ACTIVITIES and index
                // 5 is TARGET Vs ACHIEVEMENT. With "myself" and JOURNEY enabled, index 0 is
                // CHECK-IN and index 5 is EOD.
                if (tab.getPosition() == 0) {
                    txt_right_title.setVisibility(View.VISIBLE);
                    txt_right_title.setText("Filters");
                    btn_right_title.setVisibility(View.GONE);
                } else if (tab.getPosition() == 5) {
                    // Position 5 makes the text GONE, freeing its space. Other tabs below make it
                    // INVISIBLE, which keeps the toolbar layout unchanged.
                    btn_right_title.setVisibility(View.INVISIBLE);
                    txt_right_title.setVisibility(View.GONE);

                } else {
                    btn_right_title.setVisibility(View.INVISIBLE);
                    txt_right_title.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Fills the drawer list with ten identical placeholder rows.
        ArrayList<FilterModel> userRoles = new ArrayList<FilterModel>();
        for (int i = 0; i < 10; i++) {
            FilterModel res = new FilterModel();
            res.setName("0 visits in last 24 Hrs");
            userRoles.add(res);
        }

        RangeAdapter dataAdapter = new RangeAdapter(getApplicationContext(), userRoles);
        listview_represent.setAdapter(dataAdapter);

        // The empty view appears only when the adapter count is 0, so with ten rows it stays
        // hidden.
        listview_represent.setEmptyView(findViewById(R.id.ll_empty));


    }

    /**
     * Adds pages in the order they are to appear. Each tab's position therefore follows from which
     * optional pages were added before it.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The CHECK-IN page exists only when the "myself" extra is present, and it pushes every
        // later tab one position to the right.
        if (getIntent().hasExtra("myself")) {
            adapter.addFragment(new SalesManCheckInFragment(), "CHECK-IN");
        }
        // This single Bundle instance is given to both the activities fragment and the notes
        // fragment. Activites_Type is fixed at 4.
        Bundle bunld = new Bundle();
        bunld.putInt("User_id", id);
        bunld.putInt("Activites_Type", 4);
        bunld.putInt("UserType_Id", getIntent().getIntExtra("user_type_id", 1));
        bunld.putString("User_Type", user_type_name);
        bunld.putString("title", getIntent().getStringExtra("title"));

        AccountGlobalActivityFragment accountGlobalActivityFragment = new AccountGlobalActivityFragment();
        accountGlobalActivityFragment.setArguments(bunld);
        adapter.addFragment(accountGlobalActivityFragment, "ACTIVITIES");
        // The adapter is bound here with one or two pages and bound again at the end once every
        // page is added.
        viewPager.setAdapter(adapter);
        int fragmentId = getIntent().getIntExtra("FRAGMENT_ID", 0);
        // ViewPager clamps the index to the pages present at this point. For example, FRAGMENT_ID
        // 4 without "myself" lands on 0 here and reaches tab 4 only after the second
        // setCurrentItem below.
        viewPager.setCurrentItem(fragmentId);

        // With "myself", JOURNEY is added only when the preference stored under key "false" equals
        // "true", ignoring case. Without "myself" it is always added, with a null second argument.
        if (getIntent().hasExtra("myself")) {
            if (mPRefs.getString("false", "").equalsIgnoreCase("true")) {
                adapter.addFragment(JourneyMainFragment.newInstance(String.valueOf(id), getIntent().getStringExtra("myself")), "JOURNEY");
            }
        } else {
            adapter.addFragment(JourneyMainFragment.newInstance(String.valueOf(id), null), "JOURNEY");
        }


        // The second flag records whether the "myself" extra was present; the first and third are
        // fixed at true and false.
        adapter.addFragment(MoreBookOrderFragment.newInstance(String.valueOf(id), true, getIntent().hasExtra("myself"), false), "ORDERS");
        // USER_TYPE 1 or 2 puts Expense before EOD, and 3 or 4 puts EOD first. Any other value
        // adds neither tab, which moves every later tab up by two. The Expense tab label comes
        // from the "Expense" preference, defaulting to "Expense".
        if (USER_TYPE == 1) {
            adapter.addFragment(ExpenseFragment.newInstance(String.valueOf(id)), mPRefs.getString("Expense", "Expense"));
            adapter.addFragment(EndofDayFrament.newInstance(String.valueOf(id)), "EOD");
        } else if (USER_TYPE == 2) {
            adapter.addFragment(ExpenseFragment.newInstance(String.valueOf(id)), mPRefs.getString("Expense", "Expense"));
            adapter.addFragment(EndofDayFrament.newInstance(String.valueOf(id)), "EOD");
        } else if (USER_TYPE == 3) {
            adapter.addFragment(EndofDayFrament.newInstance(String.valueOf(id)), "EOD");
            adapter.addFragment(ExpenseFragment.newInstance(String.valueOf(id)), mPRefs.getString("Expense", "Expense"));
        } else if (USER_TYPE == 4) {
            adapter.addFragment(EndofDayFrament.newInstance(String.valueOf(id)), "EOD");

            adapter.addFragment(ExpenseFragment.newInstance(String.valueOf(id)), mPRefs.getString("Expense", "Expense"));
        }

        // USER_TYPE is passed as a string, for example "4".
        adapter.addFragment(TargetAndAchievmentFragment.newInstance("salesman", String.valueOf(id), USER_TYPE + ""), "TARGET Vs ACHIEVEMENT");
        // These pages are created without arguments, unlike the user-specific ones above.
        adapter.addFragment(new MySchedulesViewFragment(), "Schedules");
        adapter.addFragment(new MyAttendanceFragment(), "Attendance");
        adapter.addFragment(new SalesManAccessFragment(), "ACCESS");
        adapter.addFragment(SalesManCollectionsFragment.newInstance(String.valueOf(id)), "COLLECTION");
        NotesLeadFragment dealLeadFragment = new NotesLeadFragment();
        dealLeadFragment.setArguments(bunld);
        adapter.addFragment(dealLeadFragment, "Notes");
        adapter.addFragment(new SalesManInfoFragment(), "INFO");

        // Rebinding with the full list lets the pager and tabs see every page. setCurrentItem can
        // now reach the requested FRAGMENT_ID.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(fragmentId);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btn_back) {
            onBackPressed();
        }

        // The keyboard is hidden first, and the drawer opens 200 ms later on the main thread. The
        // lock mode set in init allows this call from code.
        if (view.getId() == R.id.iv_icon) {
            Utils.hideKeyboard(SalesManSubActivity.this);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawer_layout.openDrawer(right_drawer);
                }
            }, 200);
        }
        if (view.getId() == R.id.txt_filter_apply) {
            drawer_layout.closeDrawer(right_drawer);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only recolours the text: white when checked, dark_color when unchecked.
        if (isChecked) {
            buttonView.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
        } else {
            buttonView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.dark_color));
        }
    }

    /**
     * Keeps pages and titles in two parallel lists, where index i in one matches index i in the
     * other. getItem returns the instances built in setupViewPager rather than creating new ones.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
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
         * Appends to both lists together so each page's title stays at its index.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed whenever the data is
            // refreshed, so pages are recreated rather than kept.
            return POSITION_NONE;
        }
    }


    /**
     * Backs the drawer's list: one row per FilterModel, each with a label and a checkbox showing
     * its selected flag.
     */
    private class RangeAdapter extends BaseAdapter {
        ArrayList<FilterModel> packageList;
        private Context context;

        public RangeAdapter(Context context2, ArrayList<FilterModel> sampleDataList) {
            this.packageList = sampleDataList;
            this.context = context2;
        }

        public int getCount() {
            return this.packageList.size();
        }

        public Object getItem(int pos) {
            return this.packageList.get(pos);
        }

        /**
         * Uses the position as the id, so ids are stable only while the list is not reordered.
         */
        public long getItemId(int pos) {
            return (long) pos;

        }

        public View getView(int position, View vi, ViewGroup parent) {
            View view;
            final ViewHolder holder;

            // A new row is inflated and given a ViewHolder tag. A recycled row reuses the tag and
            // skips the findViewById lookups.
            if (vi == null) {
                // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
                view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.filter_representativeview, parent, false);

                holder = new ViewHolder();
                holder.apkName = (TextView) view.findViewById(R.id.textView1);
                holder.ck1 = (CheckBox) view.findViewById(R.id.checkBox1);

                view.setTag(holder);
            } else {
                view = vi;
                holder = (ViewHolder) vi.getTag();
                // Clears any checked-change listener on a recycled row's checkbox, so setChecked
                // below cannot trigger a listener left over from another row.
                holder.ck1.setOnCheckedChangeListener(null);
            }

            final FilterModel s = this.packageList.get(position);

            // Keeps the checkbox from taking focus from the row, so row clicks reach the row
            // itself.
            holder.ck1.setFocusable(false);
            holder.apkName.setText(s.getName());
            // Applied on every bind, because a recycled row still shows the previous item's check
            // state.
            holder.ck1.setChecked(s.isSelected());

            // The click listener is replaced on each bind, so it always toggles the item now at
            // this position. The model flag and the checkbox are flipped together to keep them in
            // step.
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (s.isSelected()) {
                        s.setSelected(false);
                        holder.ck1.setChecked(false);


                    } else {
                        s.setSelected(true);
                        holder.ck1.setChecked(true);

                    }

                }
            });


            return view;
        }
    }

    /**
     * Caches a row's label and checkbox, and is stored in the row view's tag.
     */
    private class ViewHolder {

        TextView apkName;
        CheckBox ck1;

    }

}
