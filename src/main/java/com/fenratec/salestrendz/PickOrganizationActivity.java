/*
 * Binds a database query to a filterable two-line list. Every change to the search text queries
 * again and replaces the adapter. A tap writes the chosen organisation to the default preferences
 * before the screen finishes.
 */
package com.fenratec.salestrendz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.model.OrganizationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the organisation the lists work in. It lists the organisations stored in the local
 * database, searchable by name; a tap on an active one stores it as ORGANISATION_ID and
 * ORGANISATION_NAME and closes the screen, so the list that opened it reloads for it on resume.
 */
public class PickOrganizationActivity extends AppCompatActivity {
    private DatabaseHandler db;
    private SharedPreferences mPRefs;
    private ListView listview;
    /**
     * Replaced on every search, never changed in place. The click handler reads it by position, so
     * it must always be the same list that the current adapter shows.
     */
    private List<OrganizationModel> models = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_organization);
        db = DatabaseHandler.getInstance(getApplicationContext());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        ((TextView) findViewById(R.id.txt_title)).setText("Select " + mPRefs.getString("lbl_Organisation", "Organisation"));
        listview = (ListView) findViewById(R.id.listview);
        listview.setEmptyView(findViewById(R.id.txt_empty));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrganizationModel model = models.get(position);
                // Compared to "inactive" ignoring case; any other value, including null, counts as
                // active.
                if ("inactive".equalsIgnoreCase(model.getStatus_name())) {
                    Toast.makeText(PickOrganizationActivity.this, "This Organisation is inactive!", Toast.LENGTH_SHORT).show();
                } else {
                    // apply() writes to disk later, but the in-memory preferences change at once,
                    // so the screen that resumes after finish reads the new values.
                    mPRefs.edit().putInt("ORGANISATION_ID", model.getOrg_id())
                            .putString("ORGANISATION_NAME", model.getOrg_name()).apply();
                    finish();
                }
            }
        });

        SearchView searchView = (SearchView) findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit key to SearchView's default handling;
                // filtering already happens on every keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Trimmed, so leading or trailing spaces do not change which names match.
                setData(newText.trim());
                return false;
            }
        });
        // First load, with an empty search string.
        setData("");
    }

    /**
     * Shows the organisations whose name contains search, each with its status.
     */
    void setData(String search) {
        models = db.getAllOrganizations(search);
        // simple_list_item_2 has two TextViews, so the adapter is told to bind text1. getView then
        // overwrites text1 with the name instead of toString and fills text2 with the status.
        listview.setAdapter(new ArrayAdapter<OrganizationModel>(this, android.R.layout.simple_list_item_2, android.R.id.text1, models) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                OrganizationModel model = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(model.getOrg_name());
                ((TextView) view.findViewById(android.R.id.text2)).setText(model.getStatus_name());
                return view;
            }
        });
    }
}
