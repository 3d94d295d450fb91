/*
 * Marks the launching intent as type "supplier", then runs the inherited account map unchanged.
 */
package com.fenratec.salestrendz;

import android.os.Bundle;

/**
 * Suppliers near the user on a map, from the older supplier list: the account map of
 * CustomerOnMapActivity for type "supplier".
 */
public class SupplierOnMapActivity extends CustomerOnMapActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Put before super.onCreate, so the inherited creation already finds type "supplier" on
        // the intent.
        getIntent().putExtra("type", "supplier");
        super.onCreate(savedInstanceState);
    }
}
