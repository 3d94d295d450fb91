/*
 * On creation, builds a fixed customer map and at once opens ProductListActivity with it, using
 * request code 1.
 */
package com.fenratec.salestrendz.survey;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.orderbooking.productlist.ProductListActivity;

import java.util.HashMap;

public class demoSurveyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_survey);

        // HashMap is Serializable, so putExtra can carry the whole map as the "map" extra.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id","1283");
        map.put("user_name","Test User");
        map.put("user_type","customer");
        map.put("selected_sup_type_id","118187");
        map.put("selected_cust_type_id","118187");

        final Intent intent = new Intent(demoSurveyActivity.this, ProductListActivity.class);
        intent.putExtra("map", map);
        // The same type id is also sent as a separate extra, outside the map.
        intent.putExtra("selected_cust_type_id", "118187");
        startActivityForResult(intent, 1);

    }

}
