/*
 * Lists the supplier types stored locally as checkbox rows and returns the checked ones to the
 * caller; nothing is sent to the server. Types whose ids appear in the "ids_supplier" extra start
 * checked. Clicking a row or its checkbox flips the flag on that TypeMasterModel, and Done reads
 * those flags through adapter.getModels(). Done writes "count" and "ids" into the caller's "map"
 * and sets the ids and names as the result, while Back leaves without setting one.
 */
package com.fenratec.salestrendz;

import android.app.Activity;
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

public class AssignSupplierTypeActivity extends AppCompatActivity implements View.OnClickListener {
    customAdapter adapter;
    private ListView listview;
    ImageButton img_btn;
    private HashMap<String, String> map_supplier = new HashMap<>();
    private DatabaseHandler db;
    String user_id;
    String comp_id;
    int org_id;
    private SharedPreferences mPRefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_customer_type);
        this.db = DatabaseHandler.getInstance(this.getApplicationContext());
        init();
    }

    void init() {
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        TextView txt_title = findViewById(R.id.txt_title);
        TextView txt_subtitle = findViewById(R.id.txt_subtitle);
        img_btn = findViewById(R.id.btn_back);
        img_btn.setOnClickListener(this);
        TextView done_txt_btn = findViewById(R.id.iv_icon);
        txt_title.setVisibility(View.GONE);
        txt_subtitle.setText(MessageFormat.format("Add {0} Type ", mPRefs.getString("lbl_Supplier", "Supplier")));
        done_txt_btn.setText("Done");
        done_txt_btn.setOnClickListener(this);
        listview = (ListView) findViewById(R.id.listview);

        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        org_id = mPRefs.getInt("ORGANISATION_ID", 0);

        // Replaced by the caller's "map" extra, which onClick later writes into, so the caller
        // needs to pass it.
        map_supplier = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        List<TypeMasterModel> typeMasterModelList = db.getSupplierType();

        // isEmpty is called on the extra right away, and getIntegerArrayListExtra returns null
        // when the extra is absent, so the caller needs to supply it, even if empty.
        ArrayList<Integer> ids = getIntent().getIntegerArrayListExtra("ids_supplier");
        if (!ids.isEmpty()) {
            for (int i = 0; i < typeMasterModelList.size(); i++) {
                for (int j = 0; j < ids.size(); j++) {
                    // Compares every id with every type: with ids [2, 5], the types whose
                    // getCust_type_id() is 2 or 5 start checked.
                    if (ids.get(j) == typeMasterModelList.get(i).getCust_type_id()) {
                        typeMasterModelList.get(i).setCkbSelected(true);
                    }
                }
            }
        }
        adapter = new customAdapter(this.getApplicationContext(), typeMasterModelList);
        listview.setAdapter(adapter);
        listview.setEmptyView(findViewById(R.id.ll_empty));
    }

    /**
     * Done collects the checked types in list order; checking types 2 and 5 gives "count" "2" and
     * "ids" "[2, 5]". With nothing checked it shows a toast and stays open. Back calls
     * onBackPressed without setting a result, so the caller gets RESULT_CANCELED.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back)
            onBackPressed();
        if (v.getId() == R.id.iv_icon) {
            ArrayList<String> ids_name = new ArrayList<>();
            ArrayList<Integer> ids = new ArrayList<>();
            List<TypeMasterModel> list = adapter.getModels();

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isCkbSelected()) {
                    ids.add(list.get(i).getCust_type_id());
                    ids_name.add(list.get(i).getCust_type_name());
                }
            }
            if (ids.isEmpty()) {
                Toast.makeText(this, "Please Select item !", Toast.LENGTH_SHORT).show();
            } else {
                map_supplier.put("count", String.valueOf(ids.size()));
                map_supplier.put("ids", ids.toString());

                Intent returnIntent = new Intent();
                returnIntent.putExtra("map", map_supplier);
                returnIntent.putIntegerArrayListExtra("ids_supplier", ids);
                returnIntent.putStringArrayListExtra("ids_supplier_name", ids_name);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        }
    }

    /**
     * Holds the list passed in rather than a copy and changes flags in place, so getModels shows
     * the current selection.
     */
    class customAdapter extends BaseAdapter {

        Context context;

        List<TypeMasterModel> priceListModels;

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
        public Object getItem(int i) {
            return priceListModels.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Returns the first index whose element equals the item, which is the position unless
            // an earlier element is equal to it.
            return priceListModels.indexOf(getItem(i));
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            ViewHolder holder;
            if (view == null) {

                view = inflater.inflate(R.layout.row_customer_type, null);
                holder = new ViewHolder();
                holder.txt_title_name = view.findViewById(R.id.txt_name);
                holder.ckb = view.findViewById(R.id.checkBox1);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final TypeMasterModel priceListModel = (TypeMasterModel) getItem(position);
            holder.txt_title_name.setText(priceListModel.getCust_type_name());
            // The checkbox and the whole row both flip the same flag, and notifyDataSetChanged
            // redraws the row so the checkbox shows the new state.
            holder.ckb.setFocusable(false);
            // Set before the listeners below are attached, so binding does not count as a click.
            holder.ckb.setChecked(priceListModel.isCkbSelected());
            holder.ckb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    priceListModel.setCkbSelected(!priceListModel.isCkbSelected());
                    notifyDataSetChanged();
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    priceListModel.setCkbSelected(!priceListModel.isCkbSelected());
                    notifyDataSetChanged();
                }
            });
            return view;
        }

        private class ViewHolder {
            TextView txt_title_name;
            TextView txt_date;
            TextView txt_download;
            CheckBox ckb;
        }
    }
}
