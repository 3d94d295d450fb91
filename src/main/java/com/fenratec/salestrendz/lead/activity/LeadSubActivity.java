/*
 * Opens a lead detail screen for the account id from the launching intent, 0 when absent. Except
 * for the back button, setup is passed to LeadSubViewModel, which receives the activity, prefs,
 * the shared database handle, the fragment manager and the layout binding.
 */
package com.fenratec.salestrendz.lead.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.databinding.ActivityLeadSubBinding;
import com.fenratec.salestrendz.lead.viewmodel.LeadSubViewModel;

/**
 * Fields are public so other classes can reach the prefs, view model and account id.
 */
public class LeadSubActivity extends AppCompatActivity {
    DatabaseHandler db;
    ActivityLeadSubBinding binding;

    public SharedPreferences mPRefs;
    public LeadSubViewModel viewModel;
    public int account_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The layout is inflated through data binding before the binding is handed to the view
        // model.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lead_sub);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);

        db = DatabaseHandler.getInstance(getApplicationContext());
        account_id = getIntent().getIntExtra("account_id", 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        viewModel = ViewModelProviders.of(this).get(LeadSubViewModel.class);
        // The activity is passed twice, once in the first position and again in the last.
        viewModel.setInitValue(this, mPRefs, db, getSupportFragmentManager(), binding, this);
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
