/*
 * Shows a checkable list of customer types read from the local database. It pre-checks the types
 * whose ids arrive in the "ids_customer" extra. On Done it returns the checked ids and names, plus
 * the caller's "map" updated with "count" and "ids". The adapter holds the same model list that
 * the Done handler reads back, so a tap only flips a model's flag and the handler scans that list.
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
import com.fenratec.salestrendz.model.TypeMasterModel;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AssignCustomerTypeActivity extends
        AppCompatActivity implements View.OnClickListener {

    private SharedPreferences mPRefs;
    private DatabaseHandler db;
    ImageButton img_btn;
    private ListView listview;
    String user_id, comp_id;
    int org_id;
    customAdapter adapter;
    /**
     * The caller's "map" extra replaces this in init. The Done handler writes "count" and "ids"
     * into that map and sends it back, so the caller must supply it.
     */
    private HashMap<String, String> map_customer = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_customer_type);
        db = DatabaseHandler.getInstance(getApplicationContext());

        init();
    }

    void init() {
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        TextView txt_title = (TextView) findViewById(R.id.txt_title);
        TextView txt_subtitle = (TextView) findViewById(R.id.txt_subtitle);
        img_btn = (ImageButton) findViewById(R.id.btn_back);
        img_btn.setOnClickListener(this);

        TextView done_Text = findViewById(R.id.iv_icon);
        txt_title.setVisibility(View.GONE);
        txt_subtitle.setText(MessageFormat.format("Add {0} Type ", mPRefs.getString("lbl_Customer", "Customer")));
        done_Text.setText("Done");
        done_Text.setOnClickListener(this);

        listview = (ListView) findViewById(R.id.listview);

        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        org_id = mPRefs.getInt("ORGANISATION_ID", 0);

        // The extra arrives as a Serializable and is cast back to a HashMap. This is the map that
        // Done writes into.
        map_customer = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        List<TypeMasterModel> CustomerType = db.getCustomerType();

        // Pre-select the types that were already chosen
        ArrayList<Integer> ids = getIntent().getIntegerArrayListExtra("ids_customer");
        // The caller must pass "ids_customer", even as an empty list, because the emptiness check
        // reads it directly. An empty list leaves every type unchecked.
        if (!ids.isEmpty()) {

            for (int i = 0; i < CustomerType.size(); i++) {
                for (int j = 0; j < ids.size(); j++) {
                    // Each type is compared with every incoming id, so a duplicate id only sets
                    // the flag again. For example, ids [2, 5] against types 1, 2 and 3 checks only
                    // type 2.
                    if (ids.get(j) == CustomerType.get(i).getCust_type_id()) {
                        CustomerType.get(i).setCkbSelected(true);
                    }
                }
            }
        }

        // The adapter gets the very list that was just flagged, so the rows open with the
        // pre-checked state.
        adapter = new customAdapter(getApplicationContext(), CustomerType);
        listview.setAdapter(adapter);
        // The empty-state layout is shown in place of the list when the database returns no types.
        listview.setEmptyView(findViewById(R.id.ll_empty));
    }

    @Override
    public void onClick(View view) {

        // Back and Done are tested separately. The back path leaves through onBackPressed without
        // setting a result here.
        if (view.getId() == R.id.btn_back) {
            onBackPressed();
        }

        if (view.getId() == R.id.iv_icon) {
            ArrayList<String> names = new ArrayList<String>();
            ArrayList<Integer> ids = new ArrayList<Integer>();
            List<TypeMasterModel> Models = adapter.getModels();
            // Checked ids and names are collected in list order, so the two result lists line up
            // index for index.
            for (int i = 0; i < Models.size(); i++) {
                if (Models.get(i).isCkbSelected()) {
                    ids.add(Models.get(i).getCust_type_id());
                    names.add(Models.get(i).getCust_type_name());
                }
            }

            // With nothing checked, a toast appears and the activity stays open, so no result is
            // returned.
            if (ids.isEmpty()) {
                Toast.makeText(this, "Please Select item !", Toast.LENGTH_SHORT).show();
            } else {
                // The list's text form is stored. For example, ids 2 and 5 give "count" = "2" and
                // "ids" = "[2, 5]", which is the form the other assign screens parse back.
                map_customer.put("count", String.valueOf(ids.size()));
                map_customer.put("ids", ids.toString());
                Intent intent = new Intent();
                intent.putExtra("map", map_customer);
                intent.putIntegerArrayListExtra("ids_customer", ids);
                intent.putStringArrayListExtra("ids_customer_name", names);
                setResult(RESULT_OK, intent);
                finish();
            }

        }
    }

    /**
     * Wraps the model list without copying it. The checked state lives in each model's flag, not
     * in the row views.
     */
    class customAdapter extends BaseAdapter {

        List<TypeMasterModel> priceListModels;
        Context context;

        public List<TypeMasterModel> getModels() {
            return priceListModels;
        }

        public customAdapter(Context context, List<TypeMasterModel> priceListModels) {

            this.context = context;
            this.priceListModels = priceListModels;
        }

        @Override
        public int getCount() {

            return priceListModels.size();
        }


        @Override
        public Object getItem(int position) {
            return priceListModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the index that indexOf finds for the item at this position.
            return priceListModels.indexOf(getItem(position));
        }


        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder holder;
            // Rows are inflated only when no recycled view is passed in. A recycled row reuses the
            // holder stored in its tag.
            if (view == null) {
                view = mInflater.inflate(R.layout.row_customer_type, null);
                holder = new ViewHolder();

                holder.txt_title_name = view.findViewById(R.id.txt_name);
                holder.ckb = view.findViewById(R.id.checkBox1);

                view.setTag(holder);
            } else {

                holder = (ViewHolder) view.getTag();
            }
            // Declared final so the click listeners below can capture the model for this position.
            final TypeMasterModel priceListModel = (TypeMasterModel) getItem(position);

            holder.txt_title_name.setText(priceListModel.getCust_type_name());
            // Making the checkbox non-focusable lets the row itself receive clicks.
            holder.ckb.setFocusable(false);
            holder.ckb.setChecked(priceListModel.isCkbSelected());
            // A tap on the checkbox flips the model flag. The redraw then sets the box from the
            // model, so the view and the model agree.
            holder.ckb.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    priceListModel.setCkbSelected(!priceListModel.isCkbSelected());
                    notifyDataSetChanged();
                }
            });

            // A tap anywhere on the row toggles the same flag as the checkbox.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    priceListModel.setCkbSelected(!priceListModel.isCkbSelected());
                    notifyDataSetChanged();
                }
            });
            return view;
        }

        /**
         * Caches a row's views in its tag so recycled rows skip the lookups.
         */
        private class ViewHolder {
            TextView txt_date, txt_title_name, txt_download;
            CheckBox ckb;
        }
    }
}
