/*
 * Base activity that fills one ListView with text rows supplied by the subclass. onCreate sets up
 * the preferences, the database and the views, and calls title() once. Each onResume starts
 * load(), which calls rows() on a new thread. It then hands the result back to the UI thread to
 * set the adapter and show or hide the empty text.
 */
package com.fenratec.salestrendz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Database.DatabaseHandler;

import java.util.List;

/**
 * Base of the screens that show one list of lines (settings, masters, the yearly schedule view): rows() gives the lines
 * (on a worker thread), onRowClick handles a tap. The list is reloaded on every resume.
 */
public abstract class LineListActivity extends AppCompatActivity {

    /**
     * Set in onCreate, so subclass hooks may use mPRefs and db from rows() onward.
     */
    SharedPreferences mPRefs;
    DatabaseHandler db;
    ListView listView;
    TextView txt_title, txt_action, txt_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_list);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        db = DatabaseHandler.getInstance(getApplicationContext());
        listView = findViewById(R.id.listview);
        txt_title = findViewById(R.id.txt_title);
        txt_action = findViewById(R.id.txt_action);
        txt_empty = findViewById(R.id.txt_empty);
        txt_title.setText(title());
        listView.setOnItemClickListener((parent, view, position, id) -> onRowClick(position));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets the list reflect changes made on screens opened from it.
        load();
    }

    void load() {
        // Each load starts its own thread, so rows() must not touch views.
        new Thread(() -> {
            List<String> rows = rows();
            runOnUiThread(() -> {
                // Back on the UI thread, a new adapter replaces the previous one each time.
                listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
                txt_empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            });
        }).start();
    }

    abstract String title();

    /**
     * The lines to show; runs on a worker thread.
     */
    abstract List<String> rows();

    /**
     * Does nothing by default; subclasses override it to act on a tap at that list position.
     */
    void onRowClick(int position) {
    }
}
