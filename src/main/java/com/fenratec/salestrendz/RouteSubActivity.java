/*
 * Shows one route as two swipeable tabs. The title comes from the "route_name" extra, and the back
 * button goes through onBackPressed. A ViewPager is given a fixed pair of fragments, and the
 * TabLayout takes its tab labels from the adapter's getPageTitle.
 */
package com.fenratec.salestrendz;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenratec.salestrendz.Fragment.RouteCustomerFragment;
import com.fenratec.salestrendz.Fragment.RouteInfoFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * One route ("route_id", "route_name"): its INFO and the customers on it.
 */
public class RouteSubActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_sub);
        ((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("route_name"));
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        // The fragments are built once per onCreate with no arguments, and getItem hands back
        // these same instances; pages and titles must keep the same length and order, because
        // getPageTitle indexes titles by page position.
        final Fragment[] pages = {new RouteInfoFragment(), new RouteCustomerFragment()};
        final String[] titles = {"INFO", "CUSTOMERS"};
        ViewPager viewPager = findViewById(R.id.viewpager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state, while the other page stays started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                // The page count comes from pages alone, so adding a fragment without a matching
                // title would throw in getPageTitle.
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
