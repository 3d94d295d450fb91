/*
 * Shows one lead's details, taking its name, status and business type from the launching intent's
 * "leadData" bundle and the remaining data from a LeadViewModel request. The three observable
 * fields are bound to the layout through setLeadData(this), so setting them updates the header
 * views. onCreate builds the binding first, then the view model and its observer, and sends the
 * detail request last. When the view model signals that data was fetched, the observer builds
 * tabbed pages from leadViewModel.myLeadDetails.
 */
package com.fenratec.salestrendz.lead.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.databinding.ActivityLeadBinding;
import com.fenratec.salestrendz.lead.adapter.LeadViewPagerAdapter;
import com.fenratec.salestrendz.lead.adapter.RVAdapter;
import com.fenratec.salestrendz.lead.base.BaseActivity;
import com.fenratec.salestrendz.lead.model.MyLead;
import com.fenratec.salestrendz.lead.viewmodel.LeadViewModel;

public class LeadActivity extends BaseActivity {

    public ObservableField<String> leadName = new ObservableField<>("");
    public ObservableField<String> buisnessType = new ObservableField<>("");
    public ObservableField<String> leadStatus = new ObservableField<>("");
    ActivityLeadBinding activityLeadBinding;
    LeadViewModel leadViewModel;
    RVAdapter<MyLead.Contact> rvAdapter;

    SharedPreferences mPRefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setObservers, because the observer callback writes to
        // activityLeadBinding.
        initDataBinding();

        leadViewModel = new LeadViewModel(this);
        setObservers();

        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Bundle data = getIntent().getBundleExtra("leadData");
        //some lead details
        leadName.set(data.getString("leadName"));
        leadStatus.set(data.getString("leadStatus"));
        buisnessType.set(data.getString("buissnessType"));

        // Any missing key falls back to its default: lead id 0, organisation 1, and "" for the
        // user, company and token.
        leadViewModel.leadDetail(data.getInt("leadId", 0),
                mPRefs.getInt("ORGANISATION_ID", 1),
                mPRefs.getString("USER_ID", ""),
                mPRefs.getString("COMPANY_ID", ""),
                mPRefs.getString("TOKEN", ""));
    }

    private void setObservers() {
        // The pager adapter is rebuilt on every emission, whatever the Boolean holds, so the tabs
        // always show the current myLeadDetails.
        leadViewModel.isDataFetched().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {


                activityLeadBinding.leadsViewpager.setAdapter(new LeadViewPagerAdapter(getSupportFragmentManager(),
                        LeadActivity.this.leadViewModel.myLeadDetails));
                // The tabs are linked after setAdapter so that they are built from the new
                // adapter's pages.
                activityLeadBinding.tabLayout.setupWithViewPager(activityLeadBinding.leadsViewpager);

            }
        });
    }

    private void initDataBinding() {
        activityLeadBinding = DataBindingUtil.setContentView(LeadActivity.this,
                R.layout.activity_lead);

        activityLeadBinding.setLeadData(this);


        activityLeadBinding.toolbar.setTitle("");
        setSupportActionBar(activityLeadBinding.toolbar);

        // This relies on setSupportActionBar above having installed the toolbar as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The Up arrow enabled in initDataBinding arrives here as android.R.id.home, and
            // finishing returns to the previous screen.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
