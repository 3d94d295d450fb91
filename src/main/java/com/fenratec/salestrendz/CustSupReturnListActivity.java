/*
 * Chooses between the customer and supplier return lists by the stored user type. Before the list
 * fragment is placed, it writes the matching stored account id into its own intent as id.
 */
package com.fenratec.salestrendz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Fragment.CustomerReturnFragment;
import com.fenratec.salestrendz.Fragment.SupplierReturnFragment;

/**
 * Returns of the customer/supplier home: the logged-in customer's (type 7) or supplier's own
 * records, in the hub's Returns tab, which reads the account from the "id" extra.
 */
public class CustSupReturnListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_base_container);
        setTitle("Returns");
        SharedPreferences mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing USER_TYPE_ID reads as 1, so the supplier list shows; a missing account id is
        // passed as 0.
        boolean customer = mPRefs.getInt("USER_TYPE_ID", 1) == 7;
        getIntent().putExtra("id", customer ? mPRefs.getInt("CUSTOMER_ID", 0) : mPRefs.getInt("SUPPLIER_ID", 0));
        // On recreation the restored fragment is already in the container, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_framelayout, customer ? new CustomerReturnFragment() : new SupplierReturnFragment())
                    .commit();
        }
    }
}
