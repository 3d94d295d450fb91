/*
 * Checks for an account map and hands off to LogNewOrderActivity without one. Otherwise it loads
 * products from the database by type ids and organisation id, pre-ticks those found in a cloned
 * order, and shows them in a multiple-choice list. Taps copy each row's check state into its
 * product. Next sends the whole product list and the account extras to the checkout screen, which
 * reads only the ticked products.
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

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.model.ProductModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The older order booking: tick the products (Table_Product, for the account's customer or supplier type) to order
 * for the account in the "map" extra (user_id, user_name, user_type), then Next opens ShopBookCheckOutActivity.
 * An "itemslist" extra (a cloned order) comes ticked. Without an account it opens LogNewOrderActivity to pick one.
 */
public class ShopBookOrderActivity extends AppCompatActivity {

    SharedPreferences mPRefs;
    DatabaseHandler db;
    /**
     * The product list and the ListView rows share indexes, because the row texts are built from
     * this list in order.
     */
    ArrayList<ProductModel> products = new ArrayList<>();
    /**
     * The account extras (user_id, user_name, user_type) are taken from here and forwarded
     * unchanged on Next.
     */
    HashMap<String, String> map;

    /** The screen Next opens. */
    protected Class<?> getCheckoutActivity() {
        return ShopBookCheckOutActivity.class;
    }

    /**
     * A subclass overrides this to relabel the screen; it is read once in onCreate.
     */
    protected String getScreenTitle() {
        return "Book Order";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        map = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        // Without an account map the screen hands off and closes before setContentView; the return
        // stops onCreate from touching views that were never inflated.
        if (map == null) {
            startActivity(new Intent(this, LogNewOrderActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_order_detail_list);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        db = DatabaseHandler.getInstance(getApplicationContext());
        ((TextView) findViewById(R.id.txt_title)).setText(getScreenTitle());
        ((TextView) findViewById(R.id.txt_subtitle)).setText(map.get("user_name"));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Products of a previous order that should come back ticked; null when the extra is
        // absent.
        List<ProductModel> cloned = (List<ProductModel>) getIntent().getSerializableExtra("itemslist");
        // An absent type extra reads as 0, and ORGANISATION_ID reads as 0 when never stored; the
        // first argument is an empty string.
        products.addAll(db.getProducts("", getIntent().getIntExtra("selected_cust_type_id", 0), getIntent().getIntExtra("selected_sup_type_id", 0), mPRefs.getInt("ORGANISATION_ID", 0)));
        List<String> names = new ArrayList<>();
        for (ProductModel product : products) {
            if (cloned != null) {
                for (ProductModel old : cloned) {
                    // Matching is by product id, and the old line's prod_no_of_qty becomes
                    // prod_no_of_qty_order, the field the cart reads. The inner loop has no break,
                    // so if one id appears twice in the clone, the later line's quantity wins.
                    if (old.getProd_id() == product.getProd_id()) {
                        product.setSelected(true);
                        product.setProd_no_of_qty_order(old.getProd_no_of_qty());
                    }
                }
            }
            // Row text is name, price and unit, for example "Tea  12.5 / Box"; the adapter holds
            // only these strings.
            names.add(product.getProd_name() + "  " + product.getProd_price() + " / " + product.getUom_name());
        }
        findViewById(R.id.txt_empty).setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
        final ListView listView = findViewById(R.id.listview);
        // The adapter knows only names, so the loop below copies each product's ticked flag into
        // the ListView's check marks by index.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < products.size(); i++) {
            listView.setItemChecked(i, products.get(i).isSelected());
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ListView toggles the check before calling this listener, so reading
                // isItemChecked copies the new state into the product.
                products.get(position).setSelected(listView.isItemChecked(position));
            }
        });

        TextView btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setVisibility(View.VISIBLE);
        btn_submit.setText("Next");
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean anySelected = false;
                for (ProductModel product : products) {
                    // The loop keeps OR-ing without stopping early; anySelected becomes true once
                    // any product is ticked.
                    anySelected |= product.isSelected();
                }
                if (!anySelected) {
                    Toast.makeText(ShopBookOrderActivity.this, "Please select a product", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(ShopBookOrderActivity.this, getCheckoutActivity());
                // Unticked products go along too, since the cart keeps only the ticked ones.
                intent.putExtra("itemslist", products);
                intent.putExtra("user_id", map.get("user_id"));
                intent.putExtra("user_type", map.get("user_type"));
                intent.putExtra("user_name", map.get("user_name"));
                // The supplier type is sent when that extra exists; otherwise the customer type is
                // always sent, as 0 when it too is absent.
                if (getIntent().hasExtra("selected_sup_type_id")) {
                    intent.putExtra("selected_sup_type_id", getIntent().getIntExtra("selected_sup_type_id", 0));
                } else {
                    intent.putExtra("selected_cust_type_id", getIntent().getIntExtra("selected_cust_type_id", 0));
                }
                // This screen stays open, so Back from the cart returns to this list.
                startActivity(intent);
            }
        });
    }
}
