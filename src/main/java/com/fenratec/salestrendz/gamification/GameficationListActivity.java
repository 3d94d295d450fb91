/*
 * Screen that only inflates the activity_gamefication_list layout and holds no state or logic of
 * its own.
 */
package com.fenratec.salestrendz.gamification;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.R;

public class GameficationListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamefication_list);
    }
}
