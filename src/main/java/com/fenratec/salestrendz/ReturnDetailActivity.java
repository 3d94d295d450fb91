/*
 * Shows one return's header and its product lines. The id, the recorder's name and the date come
 * from the launching intent and fill the title and subtitle. The products come from the
 * DatabaseHandler singleton, and each one becomes a "name - Qty n" row in a plain ListView.
 */
package com.fenratec.salestrendz;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.model.ReturnModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One return ("returns_id"): who recorded it and when ("return_name", "return_date") and its products with the
 * returned quantities, from SQLite.
 */
public class ReturnDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_list);
        // A missing "returns_id" extra falls back to 0, and that 0 is still used for both the
        // title and the product query.
        int returns_id = getIntent().getIntExtra("returns_id", 0);
        ((TextView) findViewById(R.id.txt_title)).setText("Return #" + returns_id);
        ((TextView) findViewById(R.id.txt_subtitle)).setText("By " + getIntent().getStringExtra("return_name") + "  " + getIntent().getStringExtra("return_date"));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<String> rows = new ArrayList<>();
        // The query is given the return id and an empty string as its second argument; each
        // ReturnProductList it returns becomes one text row, in the order returned.
        for (ReturnModel.ReturnProductList product : DatabaseHandler.getInstance(getApplicationContext()).getReturnProductDetail(returns_id, "")) {
            rows.add(product.getProd_name() + " - Qty " + product.getReturn_qty());
        }
        // The empty-state text is shown only when the query returned no product rows; otherwise it
        // is removed from layout with GONE.
        findViewById(R.id.txt_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        ((ListView) findViewById(R.id.listview)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
