/*
 * Shows the activity_show_schedule_admin layout when created; this class binds no views in it and
 * sets no listeners.
 */
package com.fenratec.salestrendz.SalesManSchedule;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.R;

public class ShowScheduleAdminActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_schedule_admin);
    }
}
