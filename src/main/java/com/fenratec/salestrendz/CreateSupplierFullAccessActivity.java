/*
 * Adapts its own launch intent to the extras AssignSalesmanActivity expects, then lets the parent
 * run.
 */
package com.fenratec.salestrendz;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Gives sales reps access to the supplier whose id is the "id" extra: the rep picker of
 * AssignSalesmanActivity, which posts the account-to-user mapping for that supplier.
 */
public class CreateSupplierFullAccessActivity extends AssignSalesmanActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        HashMap<String, String> map = new HashMap<>();
        map.put("ids", "");
        map.put("count", "");
        // account_id copies the id extra, or 0 when it is absent. Both extras must be set before
        // super.onCreate reads them.
        getIntent().putExtra("account_id", getIntent().getIntExtra("id", 0)).putExtra("map", map);
        super.onCreate(savedInstanceState);
    }
}
