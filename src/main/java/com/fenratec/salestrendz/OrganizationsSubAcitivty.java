/*
 * Hosts a single customer fragment under a title read from the ORGANISATION_NAME preference; the
 * back button goes through the normal back handling.
 */
package com.fenratec.salestrendz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Fragment.OrganizationsCustomerFragment;
import com.fenratec.salestrendz.Reciever.CustomerListReciever;

/**
 * One organisation (the one OrganizationsAcitivty stored as ORGANISATION_ID/NAME): its customers.
 * The customer tab registers itself as CustomerFragmentUpdate to receive list refreshes.
 */
public class OrganizationsSubAcitivty extends AppCompatActivity {

    /**
     * Public and null until a fragment assigns itself. Refreshed customer lists are delivered
     * through this field, so only the latest registrant receives them.
     */
    public CustomerListReciever CustomerFragmentUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizations_sub);
        SharedPreferences mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        ((TextView) findViewById(R.id.txt_title)).setText(mPRefs.getString("ORGANISATION_NAME", ""));
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        // Added only on first creation. After a configuration change the fragment manager restores
        // the existing fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new OrganizationsCustomerFragment()).commit();
        }
    }
}
