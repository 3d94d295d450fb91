/*
 * Shows one free sample read from SQLite. The header comes from intent extras and the list from
 * getOfflineProductsForFreeSample. It reuses the order detail layout, and back only finishes.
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
 * One free sample ("free_sample_id"): who gave it and when ("user_fname", "add_dt") and its products with their
 * quantities, from SQLite.
 */
public class FreeSamplePlacedDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_list);
        // A missing extra gives 0, so the screen is titled "Free Sample #0" and products are
        // queried for id 0.
        int free_sample_id = getIntent().getIntExtra("free_sample_id", 0);
        ((TextView) findViewById(R.id.txt_title)).setText("Free Sample #" + free_sample_id);
        ((TextView) findViewById(R.id.txt_subtitle)).setText("By " + getIntent().getStringExtra("user_fname") + "  " + getIntent().getStringExtra("add_dt"));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<String> rows = new ArrayList<>();
        // The products are read on the main thread, once, when the screen is created.
        for (ProductModel product : DatabaseHandler.getInstance(getApplicationContext()).getOfflineProductsForFreeSample(free_sample_id)) {
            // A product with getQty() of 3 gives a row like "<name> - Qty 3".
            rows.add(product.getProd_name() + " - Qty " + product.getQty());
        }
        // The empty text shows only when no products are stored for this sample.
        findViewById(R.id.txt_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        ((ListView) findViewById(R.id.listview)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
