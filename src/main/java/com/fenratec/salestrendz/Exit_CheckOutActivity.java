/*
 * Reads string extras and writes them into labelled TextViews; nothing is edited or sent. The
 * extra keys, including "Visit outCome" with its space, must match what the starting screen puts
 * in exactly.
 */
package com.fenratec.salestrendz;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Read-only details of a closed visit, opened from activity timelines: the account, the sales
 * rep, visit-out time and duration, the outcome and note, and the next visit planned.
 */
public class Exit_CheckOutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_check_out);
        ((TextView) findViewById(R.id.txt_cust_name)).setText(text(getIntent().getStringExtra("CustName")));
        ((TextView) findViewById(R.id.txt_salesman)).setText("Visited by: " + text(getIntent().getStringExtra("SaleManName")));
        ((TextView) findViewById(R.id.txt_visit_out)).setText("Visit out: " + text(getIntent().getStringExtra("visit_out_date_time")));
        ((TextView) findViewById(R.id.txt_duration)).setText("Duration: " + text(getIntent().getStringExtra("Duration")));
        ((TextView) findViewById(R.id.txt_outcome)).setText("Visit outcome: " + text(getIntent().getStringExtra("Visit outCome")));
        ((TextView) findViewById(R.id.txt_note)).setText("Note: " + text(getIntent().getStringExtra("Note")));
        ((TextView) findViewById(R.id.txt_next_visit)).setText("Next visit: " + text(getIntent().getStringExtra("nextvisitdate"))
                + " " + text(getIntent().getStringExtra("nextvisitpurpose")));
    }

    /**
     * Without this, string concatenation would show a missing extra as "null", for example "Note:
     * null" instead of "Note: ".
     */
    private static String text(String value) {
        return value != null ? value : "";
    }
}
