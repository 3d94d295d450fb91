/*
 * Lists every organisation from the local database for checking, and hides none. Initial ticks
 * come from the "ids_organisation" extra when it is present. Otherwise they come from the text
 * "ids" entry of the caller's "map" plus the current organisation from preferences. Rows whose
 * status is "inactive" cannot be toggled. Done returns, in one bundle, the updated map, the
 * checked ids under "ids_organisation" and their names under "org_name".
 */
package com.fenratec.salestrendz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.model.OrganizationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AssignOrganizationActivity extends
        AppCompatActivity implements View.OnClickListener {

    private DatabaseHandler db;
    private SelectionAdapter adapter;
    private SharedPreferences mPRefs;
    /**
     * Replaced in init by the caller's "map" extra. Done writes "count" and "ids" into it before
     * returning it.
     */
    private HashMap<String, String> map_organization = new HashMap<String, String>();
    int org_id;
    String ORG_LABEL,ROUTE_LABLE;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = DatabaseHandler.getInstance(getApplicationContext());
        setContentView(R.layout.activity_assign_organization);
        init();
    }

    @SuppressLint("SetTextI18n")
    void init() {

        ListView listview = (ListView) findViewById(R.id.listview);
        ImageButton mbtn_back = (ImageButton) findViewById(R.id.btn_back);
        TextView Sub_Title = (TextView) findViewById(R.id.txt_subtitle);
        TextView txt_title = (TextView) findViewById(R.id.txt_title);
        TextView done_Text = findViewById(R.id.iv_icon);

        View topLayout = findViewById(R.id.linear_Filter);

        // The filter header is made visible for this screen.
        topLayout.setVisibility(View.VISIBLE);

        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // User-set labels from preferences, with "Organization" as the fallback. This one builds
        // the subtitle, for example "Assign Organization".
        ORG_LABEL = mPRefs.getString("lbl_Organisation","Organization");
        ROUTE_LABLE = mPRefs.getString("lbl_Route","Route");

        txt_title.setVisibility(View.GONE);
        Sub_Title.setText("Assign "+ORG_LABEL);
        done_Text.setText("Done");
        mbtn_back.setOnClickListener(this);
        done_Text.setOnClickListener(this);
        // Holds the current organisation, or -1 when the preference is missing. Without explicit
        // ids it is also pre-checked.
        org_id = mPRefs.getInt("ORGANISATION_ID",-1);

        // When "ids_organisation" is absent, the else branch below reads "ids" from this map. In
        // that case the caller must supply a map that holds that key.
        map_organization = (HashMap<String, String>) getIntent().getSerializableExtra("map");

        List<OrganizationModel> organizationModels = db.getAllOrganizations();

        // When the extra is present, the pre-selection comes only from these ids. The map and the
        // current organisation are then ignored.
        if (getIntent().hasExtra("ids_organisation")) {
            ArrayList<Integer> ids = getIntent().getIntegerArrayListExtra("ids_organisation");
            for (int i = 0; i < organizationModels.size(); i++) {
                for (int j = 0; j < ids.size(); j++) {
                    if (organizationModels.get(i).getOrg_id() == ids.get(j)) {
                        organizationModels.get(i).setSelected(true);
                    }
                }
            }
        } else {
            // Without explicit ids, select those in the map plus the current organisation
            for (int i = 0; i < organizationModels.size(); i++) {

                // The "ids" value is the text written by the Done handler, such as "[4, 7]". Each
                // organisation id is matched against its comma-separated entries as a whole.
                if (("," + map_organization.get("ids").replaceAll("[\\[\\] ]", "") + ",").contains("," + organizationModels.get(i).getOrg_id() + ",")) {
                    // For example, "[4, 7]" becomes ",4,7,". Id 4 matches ",4," while id 47 finds
                    // no ",47," and stays unchecked.
                    organizationModels.get(i).setSelected(true);
                } else if (org_id == organizationModels.get(i).getOrg_id()) {
                    // The current organisation is checked even when it is not in the map. With
                    // "[4, 7]" and org_id 9, organisations 4, 7 and 9 start checked.
                    organizationModels.get(i).setSelected(true);
                }
            }
        }

        adapter = new SelectionAdapter(getApplicationContext(), organizationModels);
        // The empty-state layout below stands in for the list when there are no organisations.
        listview.setAdapter(adapter);

        listview.setEmptyView(findViewById(R.id.ll_empty));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btn_back) {
            onBackPressed();
        }

        if (view.getId() == R.id.iv_icon) {
            ArrayList<Integer> ids = new ArrayList<Integer>();
            ArrayList<String> org_name = new ArrayList<String>();
            List<OrganizationModel> organizationModels = adapter.getModels();
            // Ids and names are gathered in list order, so the two result lists stay parallel.
            for (int i = 0; i < organizationModels.size(); i++) {
                if (organizationModels.get(i).isSelected()) {
                    ids.add(organizationModels.get(i).getOrg_id());
                    org_name.add(organizationModels.get(i).getOrg_name());
                }
            }

            // An empty selection shows a toast and keeps the screen open, with no result.
            if (ids.size() == 0) {
                Toast.makeText(this, "Please Select Organisation!", Toast.LENGTH_SHORT).show();
            } else {
                map_organization.put("count", String.valueOf(ids.size()));
                // The ArrayList text, for example "[4, 7]", is what a later init parses when no
                // explicit ids are passed.
                map_organization.put("ids", ids.toString());
                // The results go into a Bundle that is attached to the result intent in one call.
                Bundle bundle = new Bundle();
                bundle.putSerializable("map", map_organization);
                bundle.putIntegerArrayList("ids_organisation", ids);
                bundle.putStringArrayList("org_name",org_name);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Caches a row's title and checkbox in the row's tag.
     */
    private class ViewHolder {
        TextView txt_title;
        CheckBox ck1;
    }

    /**
     * Exposes the model list itself. The Done handler reads the flags that the row clicks set.
     */
    private class SelectionAdapter extends BaseAdapter {
        List<OrganizationModel> packageList;
        LayoutInflater mInflater;

        SelectionAdapter(Context context, List<OrganizationModel> produceModels) {
            this.packageList = produceModels;
            mInflater = LayoutInflater.from(context);
        }

        public List<OrganizationModel> getModels() {
            return packageList;
        }

        @Override
        public int getCount() {
            return packageList.size();
        }

        @Override
        public OrganizationModel getItem(int position) {
            return packageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the row id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.rowview_assign_organization, parent, false);
                holder.txt_title = (TextView) convertView.findViewById(R.id.textView1);
                holder.ck1 = (CheckBox) convertView.findViewById(R.id.checkBox1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                // Clears any checked-change listener on a reused row, so the setChecked below
                // fires no callback for another row's model.
                holder.ck1.setOnCheckedChangeListener(null);
            }
            final OrganizationModel model = packageList.get(position);
            // A non-focusable checkbox lets the row's own click listener receive taps.
            holder.ck1.setFocusable(false);
            holder.txt_title.setText(model.getOrg_name());
            holder.ck1.setChecked(model.isSelected());

            // Only the row carries a listener that changes the model flag. The redraw then sets
            // the checkbox from that flag.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is compared case-insensitively with "inactive". Such a row cannot
                    // change, so an inactive organisation keeps whatever state it was pre-checked
                    // with.
                    if (model.getStatus_name().toLowerCase().equalsIgnoreCase("inactive")) {
                        Toast.makeText(AssignOrganizationActivity.this, "This Organisation is inactive!", Toast.LENGTH_SHORT).show();
                    } else {
                        model.setSelected(!model.isSelected());
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }
    }
}
