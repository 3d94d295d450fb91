/*
 * Shows the signed-in user's schedule and attendance fragments in a ViewPager with tabs. It writes
 * the user's id and name into its own intent before creating the fragments, so they find them the
 * same way as on the sales rep hub.
 */
package com.fenratec.salestrendz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenratec.salestrendz.SalesManSchedule.MyAttendanceFragment;
import com.fenratec.salestrendz.SalesManSchedule.MyScheduleFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Schedule of the More screen: the signed-in user's own month of schedules and attendance, in two
 * tabs. Both tabs read the user from the "id" and "title" extras, as on the sales rep hub.
 */
public class MoreScheduleTab extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_schedule_tab);
        SharedPreferences mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        // This must run before the fragments read their activity's intent. USER_ID is stored as a
        // string and parsed, defaulting to 0.
        getIntent().putExtra("id", Integer.parseInt(mPRefs.getString("USER_ID", "0")))
                .putExtra("title", mPRefs.getString("USER_FNAME", ""));
        // Fixed instances, indexed in step with titles.
        Fragment[] fragments = {new MyScheduleFragment(), new MyAttendanceFragment()};
        String[] titles = {"SCHEDULE", "ATTENDANCE"};
        ViewPager viewPager = findViewById(R.id.viewpager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab reaches the resumed
        // state.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
