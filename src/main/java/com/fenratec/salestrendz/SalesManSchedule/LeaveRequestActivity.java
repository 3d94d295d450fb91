/*
 * Activity that only inflates the activity_camera_view layout on creation; it looks up and wires
 * no views.
 */
package com.fenratec.salestrendz.SalesManSchedule;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.R;

public class LeaveRequestActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_view);
    }
}
