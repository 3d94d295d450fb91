/*
 * Shows a pick list of organizations, routes or customer/supplier account types, chosen by the
 * "selectionType" extra, and returns the tapped item to the caller. Organizations and routes are
 * read from the local database. Account types come from a serializable "accountData" extra. In
 * onCreate the activity becomes the layout's leadData variable, the matching adapter is attached,
 * and then one of the public observable lists is filled. onElementClick later indexes that same
 * list by position, writes the item's id and name into the launching intent, returns RESULT_OK and
 * finishes.
 */
package com.fenratec.salestrendz.lead.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.databinding.ActivitySelectLeadCategorizationBinding;
import com.fenratec.salestrendz.lead.adapter.RVAdapter;
import com.fenratec.salestrendz.lead.model.CustomerListResponseModel;
import com.fenratec.salestrendz.lead.model.LeadList;
import com.fenratec.salestrendz.lead.model.SupplierListResponseModel;
import com.fenratec.salestrendz.model.OrganizationModel;
import com.fenratec.salestrendz.model.RoutesModel;
import com.fenratec.salestrendz.model.TypeMasterModel;

import java.util.List;

public class SelectLeadCategorzation extends AppCompatActivity implements RVAdapter.HandleOnClickListener {

    /**
     * Holds the binding that exposes this activity to the layout as leadData; created in onCreate
     * before any list is loaded.
     */
    ActivitySelectLeadCategorizationBinding activitySelectLeadCategorizationBinding;
    private String user_id, comp_id;
    private SharedPreferences mPRefs;
    private DatabaseHandler db;
    String ORG_LABEL, ROUTE_LABLE;
    /**
     * company_id is set only for ROUTE selection and stays 0 otherwise; organization_id comes from
     * preferences.
     */
    int company_id, route_id, organization_id, cust_type_id;
    Context context;
    LeadList.Lead leadModel;
    /**
     * Each observable list is filled once in onCreate and indexed by the position passed to
     * onElementClick; for any one screen only the list matching selectionType holds rows.
     */
    public ObservableArrayList<OrganizationModel> orgList = new ObservableArrayList<>();
    public ObservableArrayList<RoutesModel> routeList = new ObservableArrayList<>();
    public ObservableArrayList<TypeMasterModel> accountTypeList = new ObservableArrayList<>();
    public ObservableArrayList<CustomerListResponseModel.Result> customerAccountList = new ObservableArrayList<>();
    public ObservableArrayList<SupplierListResponseModel.Result> supplierAccountList = new ObservableArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activitySelectLeadCategorizationBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_lead_categorization);
        activitySelectLeadCategorizationBinding.setLeadData(SelectLeadCategorzation.this);

        db = DatabaseHandler.getInstance(SelectLeadCategorzation.this);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        // A missing stored organization gives -1, which loadRouteData passes on unchanged when no
        // company was supplied.
        organization_id = mPRefs.getInt("ORGANISATION_ID", -1);
        // The labels default to "Organization" and "Route" and are placed after "Select " in the
        // title, so a stored label of "Branch" gives "Select Branch".
        ORG_LABEL = mPRefs.getString("lbl_Organisation","Organization");
        ROUTE_LABLE = mPRefs.getString("lbl_Route","Route");

        // An absent or empty selectionType loads no list and leaves the title as the layout sets
        // it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("selectionType"))) {
            if (getIntent().getStringExtra("selectionType").equalsIgnoreCase("COMPANY")) {
                loadOrganizationData();
                activitySelectLeadCategorizationBinding.tvTitle.setText("Select "+ORG_LABEL);
            } else if (getIntent().getStringExtra("selectionType").equalsIgnoreCase("ROUTE")) {
                // A caller that omits companyId gets 0 here, which loadRouteData treats as "use
                // the stored organization".
                company_id = getIntent().getIntExtra("companyId", 0);
                loadRouteData();
                activitySelectLeadCategorizationBinding.tvTitle.setText("Select "+ROUTE_LABLE);
            } else if (getIntent().getStringExtra("selectionType").equalsIgnoreCase("ACCOUNTTYPE")) {
                // The "account" extra picks the customer or supplier list; only "Customer" (in any
                // case) selects customers and every other value selects suppliers.
                loadAccountTypeData(getIntent().getStringExtra("account"));
                activitySelectLeadCategorizationBinding.tvTitle.setText("Select Account Type");
            }
        }

        activitySelectLeadCategorizationBinding.btnBack.setOnClickListener(view -> {
            finish();
        });

    }

    @Override
    public void onElementClick(int position) {
        if (getIntent().getStringExtra("selectionType").equalsIgnoreCase("COMPANY")) {
            // The returned intent is the launching intent, so every original extra (selectionType,
            // account, accountData and so on) goes back to the caller alongside the new ones.
            Intent returnIntent = getIntent();
            returnIntent.putExtra("companyId", orgList.get(position).getOrg_id());
            returnIntent.putExtra("companyName", orgList.get(position).getOrg_name());
            setResult(RESULT_OK, returnIntent);
            finish();
        } else if (getIntent().getStringExtra("selectionType").equalsIgnoreCase("ROUTE")) {
            Intent returnIntent = getIntent();
            returnIntent.putExtra("routeId", routeList.get(position).getRoute_id());
            returnIntent.putExtra("routeName", routeList.get(position).getRoute_name());
            setResult(RESULT_OK, returnIntent);
            finish();
        } else if (getIntent().getStringExtra("selectionType").equalsIgnoreCase("ACCOUNTTYPE")) {
            Intent returnIntent = getIntent();
            // Uses the same case-insensitive customer test as loadAccountTypeData, so the index
            // hits the list that was actually filled.
            if (getIntent().getStringExtra("account").equalsIgnoreCase("customer")) {
                returnIntent.putExtra("accountId", customerAccountList.get(position).cust_sup_type_id);
                returnIntent.putExtra("accountName", customerAccountList.get(position).type_name);
                // accountName, accountTypeName and accountTypeUserName all carry the same
                // type_name; only accountId and accountTypeStatus differ.
                returnIntent.putExtra("accountTypeName", customerAccountList.get(position).type_name);
                returnIntent.putExtra("accountTypeUserName", customerAccountList.get(position).type_name);
                returnIntent.putExtra("accountTypeStatus", customerAccountList.get(position).status);
            } else {
                returnIntent.putExtra("accountId", supplierAccountList.get(position).cust_sup_type_id);
                returnIntent.putExtra("accountName", supplierAccountList.get(position).type_name);
                returnIntent.putExtra("accountTypeName", supplierAccountList.get(position).type_name);
                returnIntent.putExtra("accountTypeUserName", supplierAccountList.get(position).type_name);
                returnIntent.putExtra("accountTypeStatus", supplierAccountList.get(position).status);
            }
            setResult(RESULT_OK, returnIntent);
            finish();
        }

    }

    private void loadOrganizationData() {
        // The adapter gets a row layout and this activity as its click handler, which is how taps
        // reach onElementClick.
        RVAdapter adapter = new RVAdapter<>(R.layout.row_organization_item, SelectLeadCategorzation.this);
        activitySelectLeadCategorizationBinding.orglist.setAdapter(adapter);
        activitySelectLeadCategorizationBinding.orglist.setVisibility(View.VISIBLE);
        // Every organization returned by the database is appended; nothing is filtered here.
        List<OrganizationModel> organizationLists = db.getOrganizationLists();
        orgList.addAll(organizationLists);

    }

    private void loadRouteData() {
        RVAdapter adapter = new RVAdapter<>(R.layout.row_route_item, SelectLeadCategorzation.this);
        activitySelectLeadCategorizationBinding.routelist.setAdapter(adapter);
        activitySelectLeadCategorizationBinding.routelist.setVisibility(View.VISIBLE);
        List<RoutesModel> list;
        // Example: opened with no companyId, company_id is 0, so routes are looked up for
        // organization_id; with companyId 7 they are looked up for 7.
        if (company_id == 0) {
            list = db.getRouteLists(organization_id, "");
        } else {
            list = db.getRouteLists(company_id, "");
        }

        routeList.addAll(list);

    }

    private void loadAccountTypeData(String account) {
        if(account.equalsIgnoreCase("Customer")){
            CustomerListResponseModel customerListResponseModel = new CustomerListResponseModel();
            // The extra decides the rows; when it is missing or has no result, the list stays
            // empty and the view shows no rows.
            customerListResponseModel = (CustomerListResponseModel) getIntent().getSerializableExtra("accountData");

            RVAdapter adapter = new RVAdapter<>(R.layout.row_customer_acount_type_item, SelectLeadCategorzation.this);
            activitySelectLeadCategorizationBinding.customerTypeList.setAdapter(adapter);
            activitySelectLeadCategorizationBinding.customerTypeList.setVisibility(View.VISIBLE);
            // The list is copied only when the response and its result are non-null.
            if(customerListResponseModel!=null && customerListResponseModel.getResult()!=null && customerListResponseModel.getResult()!=null) {
                customerAccountList.addAll(customerListResponseModel.getResult());
            }
        }else{
            SupplierListResponseModel supplierListResponseModel = new SupplierListResponseModel();
            // The supplier branch mirrors the customer one with its own row layout and
            // RecyclerView.
            supplierListResponseModel = (SupplierListResponseModel) getIntent().getSerializableExtra("accountData");

            RVAdapter adapter = new RVAdapter<>(R.layout.row_supplier_account_type_list, SelectLeadCategorzation.this);
            activitySelectLeadCategorizationBinding.supplierTypeList.setAdapter(adapter);
            activitySelectLeadCategorizationBinding.supplierTypeList.setVisibility(View.VISIBLE);
            if(supplierListResponseModel!=null && supplierListResponseModel.getResult()!=null) {
                supplierAccountList.addAll(supplierListResponseModel.getResult());
            }

        }

    }

}
