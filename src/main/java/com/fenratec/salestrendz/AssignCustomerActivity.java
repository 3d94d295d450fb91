/*
 * Lets the user tick customers in a multiple-choice list and hands the ticked ids back to the
 * caller. The customer list is loaded once in onCreate, and its order is the shared index. List
 * row i, its checked state and customers.get(i) always describe the same customer, so both
 * pre-ticking and reading back work by position.
 */
package com.fenratec.salestrendz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.model.CustomerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the customers of the working organisation to put on a route. Starts from the "ids"
 * extra and returns the ticked customer ids as "ids".
 */
public class AssignCustomerActivity extends AppCompatActivity {

    List<CustomerModel> customers;
    ListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_customer);
        SharedPreferences mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        // ORGANISATION_ID falls back to 1 here when unset. The list is read only once, so
        // customers added later appear only after the screen starts again.
        customers = DatabaseHandler.getInstance(getApplicationContext()).getCustomerLists(mPRefs.getInt("ORGANISATION_ID", 1), "");
        List<String> names = new ArrayList<>();
        for (CustomerModel customer : customers) {
            names.add(customer.getCust_name());
        }
        listview = findViewById(R.id.listview);
        listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listview.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        ArrayList<Integer> ids = getIntent().getIntegerArrayListExtra("ids");
        // With no "ids" extra nothing is pre-ticked. Ids that match none of the loaded customers
        // are ignored.
        for (int i = 0; ids != null && i < customers.size(); i++) {
            listview.setItemChecked(i, ids.contains(customers.get(i).getCust_id()));
        }
        // Going back finishes without setResult, so the caller gets RESULT_CANCELED and no ids.
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.iv_icon).setOnClickListener(v -> {
            ArrayList<Integer> selected = new ArrayList<>();
            for (int i = 0; i < customers.size(); i++) {
                if (listview.isItemChecked(i)) {
                    selected.add(customers.get(i).getCust_id());
                }
            }
            // Ticking nothing still returns RESULT_OK, with an empty list.
            setResult(RESULT_OK, new Intent().putIntegerArrayListExtra("ids", selected));
            finish();
        });
    }
}
