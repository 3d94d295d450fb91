/*
 * Shows CustSupInfoFragment in the shared container layout, under the Company Info title.
 */
package com.fenratec.salestrendz;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Fragment.CustSupInfoFragment;

/**
 * Company Info of the customer home: the signed-in customer's (or supplier's) own account record.
 */
public class AccountInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_base_container);
        setTitle("Company Info");
        // Only on first creation: after a recreate the fragment manager restores the fragment, and
        // replacing it again would make a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_framelayout, new CustSupInfoFragment())
                    .commit();
        }
    }
}
