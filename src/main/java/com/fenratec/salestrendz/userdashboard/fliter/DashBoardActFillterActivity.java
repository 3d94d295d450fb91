/*
 * Shows one screen whose only content is the filter fragment placed into frame_filter.
 */
package com.fenratec.salestrendz.userdashboard.fliter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.R;

/**
 * Hosts the metric picker of the user dashboard (UserDashFilterViewFragment), which saves the choice and
 * finishes this screen.
 */
public class DashBoardActFillterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board_act_fillter);
        // On recreation the fragment manager restores the existing fragment, so adding it only on
        // a fresh start avoids stacking two copies.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_filter, new UserDashFilterViewFragment()).commit();
        }
    }
}
