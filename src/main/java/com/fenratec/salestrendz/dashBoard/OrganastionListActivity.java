/*
 * Lets the user pick an organisation from a list passed in the "organationList" intent extra, and
 * returns the chosen org_id and org_name to the caller through setResult(RESULT_OK) and finish.
 * The list is sorted by numeric org id, largest first, shown through customAdapter, and narrowed
 * as the search text changes. Inactive organisations are greyed and show a toast instead of being
 * returned. Cancel only goes back without setting a result, so the caller gets the default
 * RESULT_CANCELED.
 */
package com.fenratec.salestrendz.dashBoard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.model.OrganationModelDashBoard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class OrganastionListActivity extends AppCompatActivity {

    private SearchView searchView;
    private customAdapter adapter;
    private ImageButton btn_cancel;
    private ListView listview;
    private String user_id,comp_id;
    private DatabaseHandler db;
    private SharedPreferences mPRefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = DatabaseHandler.getInstance(getApplicationContext());
        mPRefs= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        user_id=mPRefs.getString("USER_ID","");
        comp_id=mPRefs.getString("COMPANY_ID","");

        setContentView(R.layout.activity_organastion_list);
        btn_cancel = findViewById(R.id.btn_cancel);
        listview = findViewById(R.id.search_listview);
        List<OrganationModelDashBoard> organizationModelList = new ArrayList<>();
        // With no extra, the list stays empty and the ll_empty view is shown instead.
        if (getIntent().getSerializableExtra("organationList") != null) {
            organizationModelList = (List<OrganationModelDashBoard>) getIntent().getSerializableExtra("organationList");
        }
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        searchView = findViewById(R.id.searchView);
        // Each org_id string is parsed with Integer.valueOf, and a non-numeric id throws. The
        // order is largest first, for example ids "3" and "10" give 10 then 3.
        Collections.sort(organizationModelList, new Comparator<OrganationModelDashBoard>() {
            @Override
            public int compare(OrganationModelDashBoard mRowStudent, OrganationModelDashBoard mRowStudent1) {
                return Integer.valueOf(mRowStudent1.getOrg_id()) - Integer.valueOf(mRowStudent.getOrg_id());
            }
        });
        // The adapter is given this same list object, which its filter then clears and refills.
        adapter = new customAdapter(getApplicationContext(), organizationModelList);
        listview.setAdapter(adapter);
        listview.setEmptyView(findViewById(R.id.ll_empty));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem reads the current filtered list, so the position matches the row the
                // user sees.
                final OrganationModelDashBoard model = (OrganationModelDashBoard) adapter.getItem(position);
                // The status check ignores case, so "Inactive" and "INACTIVE" are both blocked.
                if (model.getStatus_name().toLowerCase().equalsIgnoreCase("inactive")) {
                    Toast.makeText(OrganastionListActivity.this, "This Organisation is inactive!", Toast.LENGTH_SHORT).show();
                } else {

                    Intent intent = new Intent();
                    intent.putExtra("org_id", model.getOrg_id());
                    intent.putExtra("org_name", model.getOrg_name());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // Gets the SearchView's inner text field by id so that its text and hint can be colored
        // gray.
        EditText et = searchView.findViewById(R.id.search_src_text);
        et.setTextColor(getResources().getColor(R.color.gray_color));
        et.setHintTextColor(getResources().getColor(R.color.gray_color));
        searchView.setQueryHint(getResources().getString(R.string.txt_lbl_search_for_updates));

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the search view expands it for typing.
                searchView.setIconified(false);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling, since filtering
                // already happens as each character is typed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Surrounding spaces are dropped before filtering, so "  acme " filters as "acme".
                adapter.filter(newText.toString().trim());
                listview.invalidate();
                return false;
            }
        });
    }

    /**
     * Holds a row's two text views and is stored with setTag, so a reused row skips findViewById.
     */
    private class ViewHolder {
        TextView txt_title, users;
    }

    class customAdapter extends BaseAdapter {

        /**
         * The displayed list, which is the same object the activity built; filter rewrites it in
         * place.
         */
        private List<OrganationModelDashBoard> organizationModels;
        LayoutInflater inflater;
        private Context mContext;
        /**
         * A snapshot of the full list taken at construction, which every filter call rebuilds
         * from.
         */
        ArrayList<OrganationModelDashBoard> arraylist;

        public customAdapter(Context context, List<OrganationModelDashBoard> organizationModels) {
            this.organizationModels = organizationModels;
            this.mContext = context;
            arraylist = new ArrayList<>();
            arraylist.addAll(organizationModels);
        }

        @Override
        public int getCount() {
            return organizationModels.size();
        }

        @Override
        public Object getItem(int i) {
            return organizationModels.get(i);
        }

        @Override
        public long getItemId(int i) {
            // indexOf returns the first matching position, so the id equals the position unless
            // the same object appears earlier in the list.
            return organizationModels.indexOf(getItem(i));
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder holder;
            View rowView;

            // A null convertView means a new row is inflated and its holder tagged on; otherwise
            // the recycled row's holder is reused.
            if (view == null) {
                holder = new ViewHolder();
                rowView = inflater.inflate(R.layout.rowview_pickorganization, viewGroup, false);
                holder.txt_title = rowView.findViewById(R.id.txt_title);
                holder.users = rowView.findViewById(R.id.users);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
                rowView = view;
            }

            final OrganationModelDashBoard model = (OrganationModelDashBoard) getItem(position);

            holder.txt_title.setText(model.getOrg_name());
            holder.users.setText(model.getStatus_name());
            // Inactive organisations show both texts in dark gray, and all others in white.
            holder.txt_title.setTextColor(ContextCompat.getColor(getApplicationContext(), model.getStatus_name().toLowerCase().equalsIgnoreCase("inactive") ? android.R.color.darker_gray : android.R.color.white));
            holder.users.setTextColor(ContextCompat.getColor(getApplicationContext(), model.getStatus_name().toLowerCase().equalsIgnoreCase("inactive") ? android.R.color.darker_gray : android.R.color.white));
            return rowView;
        }

        /**
         * Matches with the default locale in lower case, as a substring anywhere in the name. For
         * example, "co" keeps "Acme Co" and "Cosmos"; an empty query restores the whole snapshot.
         */
        public void filter(String newValue) {
            newValue = newValue.toLowerCase(Locale.getDefault());

            // Clearing the displayed list also empties the activity's list, since they are the
            // same object; arraylist keeps the full data.
            organizationModels.clear();
            if (newValue.length() == 0) {
                organizationModels.addAll(arraylist);
            } else {
                for (OrganationModelDashBoard wp : arraylist) {
                    if (newValue.length() != 0 && wp.getOrg_name().toLowerCase(Locale.getDefault()).contains(newValue)) {
                        organizationModels.add(wp);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }
}
