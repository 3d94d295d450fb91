/*
 * Lets the user pick one supplier from a list read from the local database, narrow it by typing in
 * a search box, and hands the chosen supplier's id, name and account id back through the activity
 * result. The list is loaded once in initView into the same list object the adapter shows. Each
 * text change builds a fresh filtered list and swaps it into the adapter, after which the adapter
 * tags every tap with "filter", and onClickPosition uses that tag to pick which list the tapped
 * position indexes. The cancel button also finishes with RESULT_OK, but with empty string extras.
 */
package com.fenratec.salestrendz.Collections;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.model.SupplierModel;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class SelectSupplierActivity extends AppCompatActivity implements SupplierAdapter.onClickSupplier, View.OnClickListener {

    SupplierAdapter supplierAdapter;
    /**
     * The first holds every loaded supplier and is the adapter's initial list; the second holds
     * the latest search result and stays null until the search text first changes.
     */
    List<SupplierModel> supplierAccountBeanList,filteredDataList;
    private DatabaseHandler db;
    SharedPreferences mPRefs;
    int orgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_supplier);

        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        db = DatabaseHandler.getInstance(getApplicationContext());

        // Falls back to 0 when the preference has not been stored.
        orgId = mPRefs.getInt("ORGANISATION_ID", 0);

        initView();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The ViewPump wrapper is applied only on API levels above Q; older levels get the plain
        // base context.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    private void initView() {
        RecyclerView recyclerView =findViewById(R.id.searchRecylerview);

        if (supplierAccountBeanList == null){
            supplierAccountBeanList = new ArrayList<>();
        }
        ImageButton btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this same list object, so the addAll below shows up after a single
        // notifyDataSetChanged.
        supplierAdapter = new SupplierAdapter(supplierAccountBeanList,this);
        recyclerView.setAdapter(supplierAdapter);

        // Query keys are the organisation id, the stored company id (empty string if absent), and
        // the account id and type passed in the launching intent; a null result leaves the list
        // empty.
        List<SupplierModel> supplierAccountBeans = db.getAccountSupplierLists(orgId,mPRefs.getString("COMPANY_ID",""),getIntent().getIntExtra("account_id",0),getIntent().getStringExtra("account_type"));
        if (supplierAccountBeans != null){
            supplierAccountBeanList.addAll(supplierAccountBeans);
            supplierAdapter.notifyDataSetChanged();
        }

        SearchView searchView = findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {

            @Override
            public boolean onQueryTextSubmit(String query)
            {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // happens only on text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {

                // Filtering always starts from the full list, so clearing the box (empty text)
                // matches every name and restores all rows, while the adapter stays in "filter"
                // mode.
                filteredDataList = filter(supplierAccountBeanList, newText);
                supplierAdapter.setFilter(filteredDataList);
                return true;
            }
        });

    }

    /**
     * Case-insensitive substring match on supplier name that keeps the original order: query "Ac"
     * becomes "ac" and matches "Acme" and "Pacific" but not "Zenith".
     */
    private List<SupplierModel> filter(List<SupplierModel> pl, String query)
    {
        query = query.toLowerCase();
        // Assigning the field as well as returning it keeps filteredDataList pointing at the list
        // the adapter will show.
        filteredDataList = new ArrayList<>();

        for (SupplierModel contactModel : pl)
        {
            String text = contactModel.getSup_name().toLowerCase();
            if (text.contains(query))
            {
                filteredDataList.add(contactModel);
            }
        }
        return filteredDataList;
    }

    @Override
    public void onClickPosition(int position, String type) {
        // With full list [A, B, C] and search "c", the adapter shows [C]; tapping position 0 sends
        // "filter", so C is returned rather than A.
        if (type.equals("filter")){
            Intent returnIntent = new Intent();

            returnIntent.putExtra("supp_id",filteredDataList.get(position).getSup_id());
            returnIntent.putExtra("supp_name",filteredDataList.get(position).getSup_name());
            returnIntent.putExtra("account_id",filteredDataList.get(position).getAccount_id());

            setResult(Activity.RESULT_OK, returnIntent);

            finish();
        }else{
            Intent returnIntent = new Intent();

            returnIntent.putExtra("supp_id",supplierAccountBeanList.get(position).getSup_id());
            returnIntent.putExtra("supp_name",supplierAccountBeanList.get(position).getSup_name());
            returnIntent.putExtra("account_id",supplierAccountBeanList.get(position).getAccount_id());

            setResult(Activity.RESULT_OK, returnIntent);

            finish();

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_cancel:
                Intent returnIntent = new Intent();

                // These extras are empty strings, so a caller tells a cancel from a pick by the
                // extras rather than by the result code.
                returnIntent.putExtra("supp_id","");
                returnIntent.putExtra("supp_name","");
                returnIntent.putExtra("account_id","");

                setResult(Activity.RESULT_OK, returnIntent);

                finish();
                break;
        }

    }
}
