/*
 * Lets the user choose an account from SQLite and open ProductListActivity to take an order for
 * it. onCreate loads customers, then suppliers, into the accounts list, alongside a matching list
 * of display names, so a tapped position maps straight to its account. openProductList reloads
 * that account by id, builds the extras the product list reads, and then closes this picker.
 */
package com.fenratec.salestrendz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Log a new order from the order list: pick one of the user's customers or suppliers (held in SQLite) and open its
 * product list with the same extras a visit's Order activity passes.
 */
public class LogNewOrderActivity extends AppCompatActivity {

    SharedPreferences mPRefs;
    DatabaseHandler db;
    /**
     * Kept in the same order as the displayed names, so list position i is accounts.get(i).
     */
    List<Account_Model> accounts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_list);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        db = DatabaseHandler.getInstance(getApplicationContext());
        ((TextView) findViewById(R.id.txt_title)).setText("Log New Order");
        ((TextView) findViewById(R.id.txt_subtitle)).setText("Select " + mPRefs.getString("lbl_Customer", "Customer") + " / " + mPRefs.getString("lbl_Supplier", "Supplier"));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        int userType = mPRefs.getInt("USER_TYPE_ID", 0);
        // Only user types 1 and 2 are passed to getAccountSearch as admin.
        boolean isAdmin = userType == 1 || userType == 2;
        // USER_ID is stored as a string and parsed here, defaulting to "0" when absent.
        int userId = Integer.parseInt(mPRefs.getString("USER_ID", "0"));
        // Only the single stored organisation id is passed, as a string, and it is "0" when none
        // is stored.
        String orgIds = String.valueOf(mPRefs.getInt("ORGANISATION_ID", 0));
        List<String> names = new ArrayList<>();
        // Customers are listed before suppliers, each tagged with its company label, e.g. "Shop A
        // (Customer)".
        for (String type : new String[]{"customer", "supplier"}) {
            for (Object account : db.getAccountSearch(type, null, userId, isAdmin, orgIds)) {
                Account_Model model = (Account_Model) account;
                accounts.add(model);
                names.add(model.name + " (" + (type.equals("customer") ? mPRefs.getString("lbl_Customer", "Customer") : mPRefs.getString("lbl_Supplier", "Supplier")) + ")");
            }
        }
        findViewById(R.id.txt_empty).setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes only the id, and openProductList looks the account up again.
                openProductList(accounts.get(position).account_id);
            }
        });
    }

    void openProductList(int accountId) {
        // Reading fresh details means an account that is no longer found shows a toast instead of
        // opening.
        Account_Model account = db.getAccountDetails(accountId);
        if (account == null) {
            Toast.makeText(this, "Account not found ", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // In the map, user_id and account_id both carry the account id. user_type is reduced to
        // lowercase "customer" or "supplier".
        map.put("user_id", String.valueOf(account.account_id));
        map.put("user_name", account.name);
        map.put("user_type", account.type.equalsIgnoreCase("customer") ? "customer" : "supplier");
        map.put("selected_cust_type_id", String.valueOf(account.account_type_id));
        map.put("account_id", String.valueOf(account.account_id));
        Intent intent = new Intent(this, ProductListActivity.class);
        // The type id goes under selected_cust_type_id for customers and selected_sup_type_id for
        // everything else.
        intent.putExtra(account.type.equalsIgnoreCase("customer") ? "selected_cust_type_id" : "selected_sup_type_id", account.account_type_id);
        intent.putExtra("map", map);
        intent.putExtra("user_id", String.valueOf(account.account_id));
        intent.putExtra("user_type", account.name);
        intent.putExtra("firstTime", "0");
        // No visit is attached here, so the visit id and in-time are passed as "0" and callvisit
        // as false.
        intent.putExtra("visit_id", "0");
        intent.putExtra("visit_intime", "0");
        intent.putExtra("callvisit", false);
        startActivity(intent);
        // Finishing removes the picker, so going back from the product list skips it.
        finish();
    }
}
