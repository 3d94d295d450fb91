/*
 * Shows one stored payment collection as read-only text. onCreate gets the database handler and
 * preferences, then init binds the views and fills them from the record the local database returns
 * for the intent's "coll_id". When no record is found, the views keep their layout text and a line
 * is printed. The header's done text is hidden, and the back button closes the screen.
 */
package com.fenratec.salestrendz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.CollectionModel;

import java.util.HashMap;

/**
 * onClick handles only the back button. Other views given this listener fall through the switch
 * with no effect.
 */
public class CollectionDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView txtreceiptcollectedname, txtreceiptcollectedtitle, txtreceiptcollectionremarks, txtreceiptcollectionremarksvalue;
    private TextView txtreceiptcashtitle, txtreceiptcashvalue;
    private TextView txt_receipt_against_order_value;
    private TextView txtreceiptagainstorder;
    private LinearLayout llpaymentdate, llagainstorder;
    private ImageView imgpaymentdate;
    private TextView txtreceiptamounttitle, txtreceiptamountvalue, txtreceiptdatetitle, txtreceiptdatevalue, txtreceiptnotitle, txtreceiptnovalue;
    private TextView txtMain, txtRightTitle;
    private TextView txtshowresult;
    ImageView btnBack;
    private DatabaseHandler db;
    private SharedPreferences mPRefs;
    private HashMap<String, String> map_supplier = new HashMap<>();
    /**
     * Null when the database has no record for the id.
     */
    CollectionModel model;

    LinearLayout ll_against_order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_detail);
        db = DatabaseHandler.getInstance(getApplicationContext());
        // Assigned before init because init uses both the handler and these preferences (the
        // amount formatting reads them).
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        init();
    }

    void init() {
        txtreceiptcollectionremarksvalue = (TextView) findViewById(R.id.txt_receipt_collection_remarks_value);
        txtreceiptcollectionremarks = (TextView) findViewById(R.id.txt_receipt_collection_remarks);
        txtshowresult = (TextView) findViewById(R.id.txt_show_result);
        llpaymentdate = (LinearLayout) findViewById(R.id.ll_payment_date);
        txtreceiptcollectedname = (TextView) findViewById(R.id.txt_receipt_collected_name);
        txtreceiptcollectedtitle = (TextView) findViewById(R.id.txt_receipt_collected_title);
        txtreceiptcashvalue = (TextView) findViewById(R.id.txt_receipt_cash_value);
        txtreceiptcashtitle = (TextView) findViewById(R.id.txt_receipt_cash_title);
        txtreceiptagainstorder = (TextView) findViewById(R.id.txt_receipt_against_order);
        txtreceiptamountvalue = (TextView) findViewById(R.id.txt_receipt_amount_value);
        txtreceiptamounttitle = (TextView) findViewById(R.id.txt_receipt_amount_title);
        imgpaymentdate = (ImageView) findViewById(R.id.img_payment_date);
        txtreceiptdatevalue = (TextView) findViewById(R.id.txt_receipt_date_value);
        txtreceiptdatetitle = (TextView) findViewById(R.id.txt_receipt_date_title);
        txtreceiptnovalue = (TextView) findViewById(R.id.txt_receipt_no_value);
        txtreceiptnotitle = (TextView) findViewById(R.id.txt_receipt_no_title);
        txtRightTitle = (TextView) findViewById(R.id.txt_done);
        ll_against_order = (LinearLayout) findViewById(R.id.ll_against_order);
        txt_receipt_against_order_value = (TextView) findViewById(R.id.txt_receipt_against_order_value);
        txtMain = (TextView) findViewById(R.id.tv_title);
        btnBack = (ImageView) findViewById(R.id.btn_back);

        txtRightTitle.setVisibility(View.GONE);
        txtMain.setText("PAYMENT");
        btnBack.setOnClickListener(this);
        ll_against_order.setOnClickListener(this);


        // When the extra is absent, the lookup uses 0.
        int order_id = getIntent().getIntExtra("coll_id", 0);
        model = db.getCollListsbyCollId(order_id);
        if (model != null) {
            txtreceiptnovalue.setText("" + model.getColl_id());
            // Dates and amounts pass through the Utils helpers before display. The amount
            // formatting also takes the preferences.
            txtreceiptdatevalue.setText(Utils.getDate(model.getColl_date()));
            txtreceiptamountvalue.setText(Utils.getFormattedCurrencyString(mPRefs, model.getColl_amount()));
            txtreceiptcashvalue.setText(model.getPayment_mode_type_name());
            txtreceiptcollectedname.setText(model.getUser_fname());
            // An empty remark shows a fixed placeholder instead of a blank field.
            if (model.getColl_payment_text().isEmpty()) {
                txtreceiptcollectionremarksvalue.setText("Payment remarks not available");
            } else {
                txtreceiptcollectionremarksvalue.setText(model.getColl_payment_text());
            }
            // Brackets are removed from the list's text form; for a standard list, "[12, 15]"
            // shows as "12, 15".
            txt_receipt_against_order_value.setText(model.getOrder_list().toString().replaceAll("[\\[\\]]", ""));
        } else {
            System.out.println("Collection idNo records founmd " + String.valueOf(getIntent().getIntExtra("coll_id", 0)));
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled here.
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }
}
