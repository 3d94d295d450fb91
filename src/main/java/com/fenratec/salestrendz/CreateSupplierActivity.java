/*
 * Presets its own launch intent so the shared account form opens as a new supplier.
 */
package com.fenratec.salestrendz;

import android.os.Bundle;

import com.fenratec.salestrendz.Account.AddAccountActivity;

/**
 * New supplier from the older supplier list: the account form of AddAccountActivity for a
 * supplier.
 */
public class CreateSupplierActivity extends AddAccountActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are put before super.onCreate because the parent reads them there.
        getIntent().putExtra("isUpdate", false).putExtra("account_type", "Supplier");
        super.onCreate(savedInstanceState);
    }
}
