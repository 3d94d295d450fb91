/*
 * Builds a six-tab ViewPager screen from fragments. The order in which they are added sets the
 * page indexes that the "viewpager_position" extra picks. Only the activity page needs arguments,
 * all taken from the session in preferences: user id, type id, type name and first name.
 */
package com.fenratec.salestrendz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenratec.salestrendz.Account.fragment.AccountGlobalActivityFragment;
import com.fenratec.salestrendz.Fragment.AccountBilingFragment;
import com.fenratec.salestrendz.Fragment.AccountGlobalSettingsFragment;
import com.fenratec.salestrendz.Fragment.AccountMobileFragment;
import com.fenratec.salestrendz.Fragment.AccountNotificationFragment;
import com.fenratec.salestrendz.Fragment.AccountProfileFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's own pages, opened from the More menu. The "viewpager_position" extra picks
 * the page: 0 profile, 1 mobile number, 2 notifications, 3 the user's activities, 4 settings,
 * 5 billing.
 */
public class AccountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        SharedPreferences mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // With no stored type, the default is 1, so the page is set up as superadmin.
        int USER_TYPE = mPRefs.getInt("USER_TYPE_ID", 1);

        // The activities page gets the same arguments as the ACTIVITIES tab of "MySelf".
        String user_type_name = null;
        // Types 1 to 4 map to a name; any other id leaves User_Type null.
        if (USER_TYPE == 1) {
            user_type_name = "superadmin";
        } else if (USER_TYPE == 2) {
            user_type_name = "admin";
        } else if (USER_TYPE == 3) {
            user_type_name = "manager";
        } else if (USER_TYPE == 4) {
            user_type_name = "salesman";
        }
        Bundle bundle = new Bundle();
        // USER_ID is stored as a string and must hold a number, or parseInt throws and the screen
        // fails to open.
        bundle.putInt("User_id", Integer.parseInt(mPRefs.getString("USER_ID", "0")));
        bundle.putInt("Activites_Type", 4);
        bundle.putInt("UserType_Id", USER_TYPE);
        bundle.putString("User_Type", user_type_name);
        bundle.putString("title", mPRefs.getString("USER_FNAME", ""));
        AccountGlobalActivityFragment accountGlobalActivityFragment = new AccountGlobalActivityFragment();
        accountGlobalActivityFragment.setArguments(bundle);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Index 0 is PROFILE and index 5 is BILLING; moving a line here changes which page each
        // viewpager_position opens.
        adapter.addFragment(new AccountProfileFragment(), "PROFILE");
        adapter.addFragment(new AccountMobileFragment(), "MOBILE");
        adapter.addFragment(new AccountNotificationFragment(), "NOTIFICATIONS");
        adapter.addFragment(accountGlobalActivityFragment, "ACTIVITY");
        adapter.addFragment(new AccountGlobalSettingsFragment(), "SETTINGS");
        adapter.addFragment(new AccountBilingFragment(), "BILLING");
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        // Without the extra, the first page (profile) opens.
        viewPager.setCurrentItem(getIntent().getIntExtra("viewpager_position", 0));
    }

    /**
     * Keeps fragments and titles in two parallel lists filled by addFragment, so index i of both
     * belongs to page i.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance added earlier rather than creating one, so the arguments set on
            // the activity page stay with it.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Must run before setAdapter; the pager reads getCount when the adapter is set.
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
}
