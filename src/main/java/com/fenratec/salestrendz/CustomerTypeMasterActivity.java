/*
 * Shows the customer types stored in the local database as the rows of a LineListActivity and
 * opens a detail screen for the tapped type. A local broadcast named "update_customer_type" calls
 * the inherited load() again. Every call to rows() refills `types`, so the row list and the model
 * list always share one order.
 */
package com.fenratec.salestrendz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenratec.salestrendz.model.TypeMasterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer type master: the customer types held in the local database; a tap opens the type's
 * activity settings. Reloads when a push reports a changed type (update_customer_type).
 */
public class CustomerTypeMasterActivity extends LineListActivity {

    /**
     * Parallel to the rows that rows() returns, so a click position indexes it directly. It is
     * replaced, not appended to, on every rows() call.
     */
    List<TypeMasterModel> types = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here and unregistered in onDestroy, so reloads only happen
        // while the activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("update_customer_type"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    String title() {
        // Uses the company's label for "customer" from the preferences, falling back to
        // "Customer", which gives for example "Customer Type Masters".
        return mPRefs.getString("lbl_Customer", "Customer") + " Type Masters";
    }

    @Override
    List<String> rows() {
        types = db.getCustomerType();
        List<String> rows = new ArrayList<>();
        for (TypeMasterModel type : types) {
            rows.add(type.getCust_type_name());
        }
        return rows;
    }

    @Override
    void onRowClick(int position) {
        TypeMasterModel type = types.get(position);
        // The detail screen gets the type's name for display and its cust_type_id as the key.
        startActivity(new Intent(this, CustomerTypeDetailMasterActivity.class)
                .putExtra("name", type.getCust_type_name())
                .putExtra("cust_type_id", type.getCust_type_id()));
    }
}
