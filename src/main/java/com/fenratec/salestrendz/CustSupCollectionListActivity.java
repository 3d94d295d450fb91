/*
 * Resolves the logged-in account from the preferences and writes it into its own intent as both id
 * and account_id. It then shows CustomerCollectionFragment for that account in the shared
 * container layout.
 */
package com.fenratec.salestrendz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Fragment.CustomerCollectionFragment;

/**
 * Payments of the customer/supplier home: the collections of the logged-in customer's (type 7) or
 * supplier's own account, in the hubs' COLLECTION tab, which reads the "id" and "account_id"
 * extras.
 */
public class CustSupCollectionListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_base_container);
        setTitle("Payments");
        SharedPreferences mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing USER_TYPE_ID reads as 1, so the user is treated as a supplier; a missing
        // account id reads as 0.
        boolean customer = mPRefs.getInt("USER_TYPE_ID", 1) == 7;
        int id = customer ? mPRefs.getInt("CUSTOMER_ID", 0) : mPRefs.getInt("SUPPLIER_ID", 0);
        getIntent().putExtra("id", id).putExtra("account_id", id);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_framelayout, CustomerCollectionFragment.newInstance(id, customer ? "Customer" : "Supplier"))
                    .commit();
        }
    }
}
