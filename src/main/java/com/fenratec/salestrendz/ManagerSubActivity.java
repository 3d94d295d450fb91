/*
 * Shows one user's records as swipeable tabs. init turns the user_type_id extra into a role name,
 * reads the id and user_fname extras, and sets up the header. setupViewPager then builds the
 * pages, and the TabLayout is linked to them. The ACTIVITIES page receives its arguments in a
 * Bundle, while the other pages get the user id through their newInstance factories.
 */
package com.fenratec.salestrendz;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenratec.salestrendz.Account.fragment.AccountGlobalActivityFragment;
import com.fenratec.salestrendz.Collections.SalesManCollectionsFragment;
import com.fenratec.salestrendz.EndofDay.EndofDayFrament;
import com.fenratec.salestrendz.Fragment.ExpenseFragment;
import com.fenratec.salestrendz.Fragment.InfoFragment;
import com.fenratec.salestrendz.Fragment.JourneyMainFragment;
import com.fenratec.salestrendz.Fragment.MoreBookOrderFragment;
import com.fenratec.salestrendz.TargetAndAchievment.TargetAndAchievmentFragment;

import java.util.ArrayList;
import java.util.List;

public class ManagerSubActivity extends AppCompatActivity implements View.OnClickListener{

    private int id, user_type_id;
    public ImageView ivClose;
    public TextView txtTitle;
    public  RecyclerView recyclerTargetsTime;
    public   DrawerLayout drawer_layout;
    public  LinearLayout right_drawer_new;
    private String user_type_name;

    public interface IOnFocusListenable {
        void onWindowFocusChanged(boolean hasFocus);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manger_sub);
        init();
    }
    void init() {

        // Role mapping: 1 superadmin, 2 admin, 3 manager, 4 salesman, 6 supplier. A missing extra
        // counts as 1. Other values, such as 5, leave user_type_name null, and that null is passed
        // on as User_Type.
        if(getIntent().getIntExtra("user_type_id",1)==1){
            user_type_name = "superadmin";
        }else if(getIntent().getIntExtra("user_type_id",1)==2){
            user_type_name = "admin";
        }else if(getIntent().getIntExtra("user_type_id",1)==3){
            user_type_name = "manager";
        }else if(getIntent().getIntExtra("user_type_id",1)==4){
            user_type_name = "salesman";
        }else if(getIntent().getIntExtra("user_type_id",1)==6){
            user_type_name = "supplier";
        }

        Toolbar toolbar = findViewById(R.id.manager_custom_header);
        setSupportActionBar(toolbar);
        txtTitle =findViewById(R.id.txtTitle);
        toolbar.setBackgroundColor(Color.WHITE);
        // A missing extra gives 0 for both id and user_type_id.
        id = getIntent().getIntExtra("id", 0);
        user_type_id = getIntent().getIntExtra("user_type_id", 0);
        ViewPager viewPager = findViewById(R.id.viewpager);
        // Runs after id and user_type_id are read, because the pages are built from them.
        setupViewPager(viewPager);
        recyclerTargetsTime = findViewById(R.id.recyclerTargetsTime);
        drawer_layout = findViewById(R.id.drawer_layout);
        right_drawer_new = findViewById(R.id.right_drawer_new);
        ivClose = findViewById(R.id.ivClose);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        TextView txt_title = findViewById(R.id.txt_title);
        ImageButton btn_back = findViewById(R.id.btn_back);
        ImageButton btn_right_title = findViewById(R.id.btn_right_title);
        TextView iv_icon = findViewById(R.id.iv_icon);

        txt_title.setText(getIntent().getStringExtra("user_fname"));

        btn_back.setOnClickListener(this);
        iv_icon.setText("Edit");
        // The Edit label is hidden but still wired to onClick, which opens the edit screen when it
        // is tapped.
        iv_icon.setVisibility(View.GONE);
        iv_icon.setOnClickListener(this);
        btn_right_title.setVisibility(View.GONE);
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A null outline provider removes the app bar's elevation shadow, which only exists
            // from API 21 on.
            appBarLayout.setOutlineProvider(null);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Holds two parallel lists in which index i gives both page i and its tab title. addFragment
     * appends to both, so they always stay the same length.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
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
     * The order of the addFragment calls fixes the tab order, from ACTIVITIES to COLLECTION. The
     * Bundle is used only by the activities page, with Activites_Type fixed at 3. The orders page
     * is told whether the "myself" extra is present.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        Bundle bundle = new Bundle();
        bundle.putInt("User_id",id);
        bundle.putInt("Activites_Type", 3);
        bundle.putInt("UserType_Id", getIntent().getIntExtra("user_type_id",1));
        bundle.putString("User_Type", user_type_name);
        bundle.putString("title", getIntent().getStringExtra("title"));

        AccountGlobalActivityFragment accountGlobalActivityFragment = new AccountGlobalActivityFragment();
        accountGlobalActivityFragment.setArguments(bundle);
        adapter.addFragment(accountGlobalActivityFragment, "ACTIVITIES");
        adapter.addFragment(JourneyMainFragment.newInstance(String.valueOf(id),""), "JOURNEY");
        adapter.addFragment(TargetAndAchievmentFragment.newInstance("manager",String.valueOf(id),String.valueOf(user_type_id)), "TARGET VS ACHIEVMENT");
        adapter.addFragment(ExpenseFragment.newInstance(String.valueOf(id)), "Expense");
        adapter.addFragment(MoreBookOrderFragment.newInstance(String.valueOf(id), true, getIntent().hasExtra("myself"), false), "ORDERS");
        adapter.addFragment(EndofDayFrament.newInstance(String.valueOf(id)), "EOD");
        adapter.addFragment(new InfoFragment(), "INFO" );
        adapter.addFragment(SalesManCollectionsFragment.newInstance(String.valueOf(id)), "COLLECTION");



        viewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The back button goes through the normal back handling, and the Edit label opens
        // SalesManInfoEditActivity without any extras.
        if (v.getId() == R.id.btn_back) {
            onBackPressed();
        }
        if (v.getId() == R.id.iv_icon) {
            startActivity(new Intent(ManagerSubActivity.this,SalesManInfoEditActivity.class));
        }

    }
}
