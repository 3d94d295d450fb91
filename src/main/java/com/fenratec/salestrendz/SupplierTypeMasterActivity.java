/*
 * Lists the supplier types read from the local database as two-line rows: the type name, then the
 * comma-joined names of its selected activities. The inherited list screen asks for title() and
 * rows(). While the activity exists, a local broadcast "update_supplier_type" calls load() again;
 * it is registered in onCreate and removed in onDestroy.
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
 * Supplier type master: the supplier types held in the local database, each with the activities
 * switched on for it. Reloads when a push reports a changed type (update_supplier_type).
 */
public class SupplierTypeMasterActivity extends LineListActivity {

    /**
     * Calls the inherited load() on every broadcast, so the rows are rebuilt from the database.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("update_supplier_type"));
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with onCreate's registration; without it the broadcast manager would
        // keep this destroyed activity and go on calling load on it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    String title() {
        // The supplier label comes from preferences, so with lbl_Supplier unset the title reads
        // "Supplier Type Masters".
        return mPRefs.getString("lbl_Supplier", "Supplier") + " Type Masters";
    }

    @Override
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (TypeMasterModel type : db.getSupplierType()) {
            StringBuilder activities = new StringBuilder();
            for (TypeMasterModel activity : db.getSupplierTypeMasterDetail(type.getCust_type_id())) {
                if (activity.isSelected()) {
                    // The separator goes only between names. With activities A and C selected and
                    // B not, the second line reads "A, C"; with none selected it is empty.
                    activities.append(activities.length() > 0 ? ", " : "").append(activity.getActivity_list_name());
                }
            }
            rows.add(type.getCust_type_name() + "\n" + activities);
        }
        return rows;
    }
}
