/*
 * Sets up the lead detail screen. setInitValue keeps the context, preferences, database handler,
 * binding and activity, then reads the lead's account record from the local database by the
 * activity's account_id. If the record is found, it fills the app bar and loads a tabbed ViewPager
 * with four fragments that all receive the same argument Bundle. ViewPagerAdapter keeps fragments
 * and titles in two parallel lists, so one position selects both. setInitValue must run before
 * adapter or account_model are read. When no record is found, the adapter is still created but the
 * tabs and pager are left unset.
 */
package com.fenratec.salestrendz.lead.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import com.fenratec.salestrendz.Account.NetworkState;
import com.fenratec.salestrendz.Account.fragment.AccountGlobalActivityFragment;
import com.fenratec.salestrendz.Account.fragment.AccountInfoFragment;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.databinding.ActivityLeadSubBinding;
import com.fenratec.salestrendz.lead.ActivityLogDataFactory;
import com.fenratec.salestrendz.lead.activity.LeadSubActivity;
import com.fenratec.salestrendz.lead.fragment.ActivityLogFragment;
import com.fenratec.salestrendz.lead.fragment.NotesLeadFragment;
import com.fenratec.salestrendz.lead.model.ActivityLogModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class LeadSubViewModel extends ViewModel {


    LeadSubActivity leadSubActivity;
    ActivityLeadSubBinding binding;
    Context mContext;
    SharedPreferences mPRef;
    DatabaseHandler db;
    public Account_Model account_model;
    int user_id;
    public ViewPagerAdapter adapter;
    /**
     * db and leadSubActivity must be non-null, and leadSubActivity.account_id must already hold
     * the lead's id, because the lookup uses it directly.
     */
    public void setInitValue(Context mContext, SharedPreferences mPRef, DatabaseHandler db, FragmentManager supportFragmentManager, ActivityLeadSubBinding binding, LeadSubActivity leadSubActivity){
        this.mContext = mContext;
        this.db = db;
        this.mPRef = mPRef;
        this.binding = binding;
        this.leadSubActivity = leadSubActivity;

        adapter = new ViewPagerAdapter(supportFragmentManager);
        account_model = db.getAccountLeadDetailsByAccount_id(leadSubActivity.account_id);
        if(account_model!=null){

            //region setting Appbar with lead details
            binding.txtSubtitle.setText(account_model.name);
            binding.txtTitle.setText("Lead id:" + account_model.account_id);
            // The tabs are linked before the pager has an adapter. TabLayout follows adapter
            // changes, so the titles appear once setupViewPager sets the adapter.
            binding.tabs.setupWithViewPager(binding.viewpager);

            //endregion
            //region setting view pager
            setupViewPager();

            //endregion
        }

    }
    private void getAccountDetails() {

    }

    private void setupViewPager(){

        Bundle bundle = new Bundle();
        // User_id and account_id both get the account id. Because one Bundle instance is passed to
        // every fragment, they all see the same keys and values.
        bundle.putInt("User_id", account_model.account_id);

        bundle.putInt("account_id", account_model.account_id);
        bundle.putInt("Activites_Type",  15);
        bundle.putInt("UserType_Id",  account_model.account_type_id);
        bundle.putString("User_Type", "Lead");
        bundle.putString("title",account_model.name);
        AccountGlobalActivityFragment accountActivityFragment = new AccountGlobalActivityFragment();
        accountActivityFragment.setArguments(bundle);
        // The order of these calls sets the tab order: 0 ACTIVITIES, 1 INFO, 2 Activity Log, 3
        // Notes.
        adapter.addFragment(accountActivityFragment, "ACTIVITIES");

        AccountInfoFragment accountInfoFragment = new AccountInfoFragment();

        accountInfoFragment.setArguments(bundle);

        adapter.addFragment(accountInfoFragment, "INFO");

        ActivityLogFragment activityLogFragment = new ActivityLogFragment();
        activityLogFragment.setArguments(bundle);
        adapter.addFragment(activityLogFragment, "Activity Log");

        NotesLeadFragment notesFragment = new NotesLeadFragment();
        notesFragment.setArguments(bundle);




        adapter.addFragment(notesFragment, "Notes");

        // Set only after all four fragments are added, so getCount reports 4 when the pager first
        // asks.
        binding.viewpager.setAdapter(adapter);





    }

    /**
     * An inner, non-static class, so each instance holds a reference to its LeadSubViewModel.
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
         * Adds to both lists together so they stay the same length and index i in each refers to
         * the same tab.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // An index outside 0 to getCount()-1 throws IndexOutOfBoundsException, the same as
            // getItem.
            return mFragmentTitleList.get(position);
        }
    }

    private LiveData<PagedList<ActivityLogModel>> articleLiveData;
    PagedList.Config pagedListConfig;
    private Executor executor;
    private LiveData<NetworkState> networkState;
    ActivityLogDataFactory articleDataFactory;



}
