/*
 * Shows one activity-summary record as a read-only details screen, taking it from the launching
 * intent's "model" extra. onCreate inflates the layout and sets up the toolbar, then copies each
 * field of the record into its own TextView. A text field that is null or empty is shown as "-".
 * If the intent has no such extra, nothing is filled and the layout keeps its default text.
 */
package com.fenratec.salestrendz.dashBoard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.model.Model_ActivitySummary;

public class SummaryDetailsActivity extends AppCompatActivity {
    Toolbar toolbar;

    /**
     * Must run after setContentView, because it looks up R.id.toolbar in the inflated layout.
     * getSupportActionBar() is only non-null once setSupportActionBar has run, so those two calls
     * must stay in this order. Tapping the navigation (up) icon acts like the back button.
     */
    private void setToolabar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Details");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_details);
        setToolabar();
        // The extra is read here and again for the cast. When it is absent, the whole block is
        // skipped and no TextView is touched.
        if (getIntent().getSerializableExtra("model") != null) {
            Model_ActivitySummary model_activitySummary = (Model_ActivitySummary) getIntent().getSerializableExtra("model");
            if (model_activitySummary != null) {
                ((TextView) findViewById(R.id.tv_name)).setText(model_activitySummary.getUser_name());
                // The equals("") and isEmpty() tests check the same thing. A designation such as
                // "Manager" is shown as is, while null or "" shows "-".
                if (model_activitySummary.getDesignation() != null && !model_activitySummary.getDesignation().equals("") && !model_activitySummary.getDesignation().isEmpty()) {
                    ((TextView) findViewById(R.id.tv_organastionName)).setText(model_activitySummary.getDesignation());
                } else {
                    ((TextView) findViewById(R.id.tv_organastionName)).setText("-");
                }
                if (model_activitySummary.getOrder_total() != null && !model_activitySummary.getOrder_total().equals("") && !model_activitySummary.getOrder_total().isEmpty()) {
                    ((TextView) findViewById(R.id.tv_orderAmount)).setText(model_activitySummary.getOrder_total());
                } else {
                    ((TextView) findViewById(R.id.tv_orderAmount)).setText("-");
                }
                ((TextView) findViewById(R.id.tv_visit)).setText(String.valueOf(model_activitySummary.getTotal_visits()));
                if (model_activitySummary.getCollection_total() != null && !model_activitySummary.getCollection_total().equals("") && !model_activitySummary.getCollection_total().isEmpty()) {
                    ((TextView) findViewById(R.id.tv_collcetion)).setText(model_activitySummary.getCollection_total());
                } else {
                    ((TextView) findViewById(R.id.tv_collcetion)).setText("-");
                }
                // tv_stocktoken takes the order total, the same value already written to
                // tv_orderAmount.
                if (model_activitySummary.getOrder_total() != null && !model_activitySummary.getOrder_total().equals("") && !model_activitySummary.getOrder_total().isEmpty()) {
                    ((TextView) findViewById(R.id.tv_stocktoken)).setText(model_activitySummary.getOrder_total());
                } else {
                    ((TextView) findViewById(R.id.tv_stocktoken)).setText("-");
                }
                // Check-in and check-out values are shown exactly as received, with no parsing or
                // reformatting.
                if (model_activitySummary.getCheckin_date_time() != null && !model_activitySummary.getCheckin_date_time().equals("") && !model_activitySummary.getCheckin_date_time().isEmpty()) {
                    ((TextView) findViewById(R.id.tv_checkin)).setText(model_activitySummary.getCheckin_date_time());
                } else {
                    ((TextView) findViewById(R.id.tv_checkin)).setText("-");
                }
                if (model_activitySummary.getCheckout_date_time() != null && !model_activitySummary.getCheckout_date_time().equals("") && !model_activitySummary.getCheckout_date_time().isEmpty()) {
                    ((TextView) findViewById(R.id.tv_checkout)).setText(model_activitySummary.getCheckout_date_time());
                } else {
                    ((TextView) findViewById(R.id.tv_checkout)).setText("-");
                }
            }
        }
    }
}
