/*
 * Shows one order's tracker history from SQLite in the order detail layout. The header comes from
 * getOrderDetails and the rows from getOrderTrackerHistory.
 */
package com.fenratec.salestrendz;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.model.OrderDetailModel;
import com.fenratec.salestrendz.orderbooking.model.OrderTracker_Model;

import java.util.ArrayList;
import java.util.List;

/**
 * The history of order "order_id": its current status and each step of its tracker (newest first), from SQLite.
 */
public class NewOrderHistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_list);
        DatabaseHandler db = DatabaseHandler.getInstance(getApplicationContext());
        // A missing extra gives 0, and both lookups then run for id 0.
        int order_id = getIntent().getIntExtra("order_id", 0);
        // The title prefers the company order number when the order exists and that number is
        // non-zero, e.g. comp_ord_id 1042 gives "Order #1042"; otherwise it shows the local id. A
        // missing order leaves the subtitle blank.
        OrderDetailModel order = db.getOrderDetails(order_id);
        ((TextView) findViewById(R.id.txt_title)).setText("Order #" + (order != null && order.getComp_ord_id() != 0 ? order.getComp_ord_id() : order_id));
        ((TextView) findViewById(R.id.txt_subtitle)).setText(order != null ? order.getOrder_status_name() : "");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<String> rows = new ArrayList<>();
        // Rows keep the order getOrderTrackerHistory returns. Each row is the status and date,
        // with the statement on its second line.
        for (OrderTracker_Model step : db.getOrderTrackerHistory(order_id)) {
            rows.add(step.getOte_status() + "  " + step.getDate() + "\n" + step.getStatement());
        }
        // The empty text shows only when the order has no tracker steps.
        findViewById(R.id.txt_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        ((ListView) findViewById(R.id.listview)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
