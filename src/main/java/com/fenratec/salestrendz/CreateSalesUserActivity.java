/*
 * Shows a screen titled Create Sales User whose back button closes it through onBackPressed.
 */
package com.fenratec.salestrendz;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class CreateSalesUserActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_title;
    private ImageButton btn_back;
    private TextView txt_done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_sales_rep);
        // init must run first because it finds btn_back before the listener is attached.
        init();
        btn_back.setOnClickListener(this);
    }

    void init() {
        tv_title = findViewById(R.id.tv_title);
        // The title is fixed text, unlike the route screen, which builds its title from a stored
        // label.
        tv_title.setText("Create Sales User");
        txt_done = findViewById(R.id.txt_done);
        btn_back = findViewById(R.id.btn_back);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }
}
