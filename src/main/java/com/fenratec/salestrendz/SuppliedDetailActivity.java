/*
 * Shows the details of one supplied order line: quantity, order number, product name, user name
 * and formatted date, all read from the launching Intent's extras. Only a back button is active,
 * and the header's right-hand action is hidden.
 */
package com.fenratec.salestrendz;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Utills.Utils;

public class SuppliedDetailActivity extends AppCompatActivity {
    private TextView txtqty;
    private TextView txtprodname;
    private TextView txtordid;
    private TextView txtsupplieddate;
    private TextView txtsuppliedname;
    private TextView txtRightTitle, txtMain;
    private ImageView btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplied_detail);
        txtqty = (TextView) findViewById(R.id.txt_qty);
        txtprodname = (TextView) findViewById(R.id.txt_prod_name);
        txtordid = (TextView) findViewById(R.id.txt_ord_id);
        txtsupplieddate = (TextView) findViewById(R.id.txt_supplied_date);
        txtsuppliedname = (TextView) findViewById(R.id.txt_supplied_name);
        txtRightTitle = (TextView) findViewById(R.id.txt_done);
        txtRightTitle.setVisibility(View.GONE);
        btnBack = (ImageView) findViewById(R.id.btn_back);
        txtMain = (TextView) findViewById(R.id.tv_title);
        // The header title is fixed text rather than a string resource.
        txtMain.setText("SUPPLIED");

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Missing int extras show as 0. Missing string extras are appended as "null" by string
        // concatenation.
        txtqty.setText("Qty: " + getIntent().getIntExtra("qty", 0));
        txtordid.setText("Order # " + getIntent().getIntExtra("ord_id", 0));
        txtprodname.setText("Product Name: " + getIntent().getStringExtra("prod_name"));
        txtsuppliedname.setText("User Name: " + getIntent().getStringExtra("user_fname"));
        // The raw "add_dt" string is passed through Utils.getConvertDateAMPM before display.
        txtsupplieddate.setText("Date: " + Utils.getConvertDateAMPM(getIntent().getStringExtra("add_dt")));
    }
}
