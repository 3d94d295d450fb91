/*
 * Shows two tabs of ExpenseUserListFragment, Customer and Supplier, in a ViewPager, with a search
 * box that filters whichever tab is visible. The pager adapter keeps the two fragment fields
 * pointing at the live page instances, and the search listener reads those fields to forward each
 * text change.
 */
package com.fenratec.salestrendz.Expense;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenratec.salestrendz.Expense.fragments.ExpenseUserListFragment;
import com.fenratec.salestrendz.R;

public class ExpenseUserListActivity extends AppCompatActivity {

    private MyPagerAdapter adapterViewPager;
    private ViewPager vpPager;
    private SharedPreferences mPRefs;
    ExpenseUserListFragment fragement1;

    public interface UserInformation {
        int getPosition();
    }

    ExpenseUserListFragment fragement2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_user_list);
        vpPager = (ViewPager) findViewById(R.id.viewpager);
        // A state-saving adapter, so pages that scroll away can be destroyed and rebuilt from
        // saved state instead of staying in memory.
        adapterViewPager = new MyPagerAdapter(getSupportFragmentManager());
        vpPager.setAdapter(adapterViewPager);
        findViewById(R.id.tv_done).setVisibility(View.VISIBLE);
        findViewById(R.id.filter).setVisibility(View.GONE);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        ((TextView) findViewById(R.id.tv_title)).setText(mPRefs.getString("Expense", "Expense"));

        TabLayout tabLayout = findViewById(R.id.view_pager_tab);
        // Tab labels are taken from getPageTitle of the adapter set above.
        tabLayout.setupWithViewPager(vpPager);

        SearchView searchView = findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only the visible tab is filtered, tagged 1 or 2. The other tab keeps its
                // previous filter, and the null checks skip a tab whose fragment has not been
                // built yet.
                if (vpPager.getCurrentItem() == 0 && fragement1 != null)
                    fragement1.updateList(newText, 1);
                else if (vpPager.getCurrentItem() == 1 && fragement2 != null)
                    fragement2.updateList(newText, 2);
                return false;
            }
        });
    }

    /**
     * instantiateItem reassigns the fragment fields every time it builds or restores a page, so
     * search reaches the instance currently attached.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Must match the number of cases handled in getItem and getPageTitle.
         */
        private int NUM_ITEMS = 2;

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    fragement1 = ExpenseUserListFragment.newInstance("Customer", "Page # 1");
                    return fragement1;
                case 1:
                    fragement2 = ExpenseUserListFragment.newInstance("Supplier", "Page # 2");
                    return fragement2;
            }
            // Positions outside 0 and 1 yield no fragment; getCount keeps the pager from asking
            // for them.
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns an already attached or state-restored fragment when one
            // exists, and only falls back to getItem otherwise.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0)
                fragement1 = (ExpenseUserListFragment) fragment;
            else if (position == 1)
                fragement2 = (ExpenseUserListFragment) fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Generate title based on item position
            if (position == 0)
                return "Customer";
            if (position == 1)
                return "Supplier";

            return "";
        }

    }
}
