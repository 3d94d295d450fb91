/*
 * Shows one visit's name and date, taken from the name and date string extras of the starting
 * intent. The date passes through Utils.getDate before display, and the back button returns to the
 * previous screen.
 */
package com.fenratec.salestrendz;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Utills.Utils;

public class VisitDetailActivity extends AppCompatActivity {
    private TextView txtvisitdate, txtvisitname, txtMain, txtRightTitle;
    private ImageView btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_detail);

        txtvisitdate = (TextView) findViewById(R.id.txt_visit_date);
        txtvisitname = (TextView) findViewById(R.id.txt_visit_name);
        txtRightTitle = (TextView) findViewById(R.id.txt_done);
        txtRightTitle.setVisibility(View.GONE);
        btnBack = (ImageView) findViewById(R.id.btn_back);
        txtMain = (TextView) findViewById(R.id.tv_title);
        txtMain.setText("VISIT");

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        txtvisitname.setText(getIntent().getStringExtra("name"));
        // Both extras are read once in onCreate. A missing name shows an empty field, and
        // Utils.getDate receives null when the date extra is absent.
        txtvisitdate.setText(Utils.getDate(getIntent().getStringExtra("date")));

    }
}
