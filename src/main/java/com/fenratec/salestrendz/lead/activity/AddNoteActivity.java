/*
 * Screen that only inflates the add-note layout in onCreate, with no behaviour of its own beyond
 * that.
 */
package com.fenratec.salestrendz.lead.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.R;

public class AddNoteActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);
    }
}
