/*
 * Read-only screen. The header comes straight from intent extras, and the list shows one two-line
 * text row per supplied product read from the local database. Nothing is written and nothing goes
 * to the network; back only finishes the activity.
 */
package com.fenratec.salestrendz;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.model.ProductModel;

import java.util.ArrayList;
import java.util.List;

/**
 * What was supplied against order "order_id": by whom and when ("order_supplied_by", "mdf_dt"), the invoice
 * ("invoice_no", "invoice_date") and each product's supplied and pending quantities, from SQLite.
 */
public class OrderSuppliedItemHistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_list);
        // Defaults to 0 when the extra is missing, and the database is then queried for order 0.
        // Missing string extras print as the text "null" in the subtitle, because of string
        // concatenation.
        int order_id = getIntent().getIntExtra("order_id", 0);
        ((TextView) findViewById(R.id.txt_title)).setText("Order Supplied #" + order_id);
        ((TextView) findViewById(R.id.txt_subtitle)).setText("By " + getIntent().getStringExtra("order_supplied_by") + "  " + getIntent().getStringExtra("mdf_dt")
                + "\nInvoice " + getIntent().getStringExtra("invoice_no") + "  " + getIntent().getStringExtra("invoice_date"));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<String> rows = new ArrayList<>();
        // Each product becomes one plain string, for example a name line followed by "Supplied 5
        // Pending 2", shown through the built-in single-text row layout.
        for (ProductModel product : DatabaseHandler.getInstance(getApplicationContext()).getProductsSupplied(order_id)) {
            rows.add(product.getProd_name() + "\nSupplied " + product.getSupplied_qty() + "  Pending " + product.getPending_qty());
        }
        // The empty text is toggled by hand, since no empty view is attached to the list; an order
        // with no supplied rows shows only that text.
        findViewById(R.id.txt_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        ((ListView) findViewById(R.id.listview)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
