/*
 * Lists the customer types linked to the current organisation and lets the user add more. rows()
 * downloads every organisation of the company and keeps the cust_type_lists ids of the one whose
 * org_id matches ORGANISATION_ID. It turns those ids into rows through the local type table, then
 * stores them for the Add action, which passes them to AddCustomerTypeActivity.
 */
package com.fenratec.salestrendz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.TypeMasterModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the current organisation: the customer types it works with (organisation/lists).
 * "Add" opens AddCustomerTypeActivity with the types it already has, to link more.
 */
public class ChangeOrganisationSettingsActivity extends LineListActivity {

    /**
     * This list is empty until rows() finishes, and it is replaced whole rather than changed in
     * place.
     */
    ArrayList<Integer> ids_cust_type = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txt_action.setText("Add " + mPRefs.getString("lbl_Customer", "Customer") + " Type");
        txt_action.setVisibility(View.VISIBLE);
        // The lambda reads the field when tapped, not when the listener is set, so it sends the
        // latest list rows() stored.
        txt_action.setOnClickListener(v -> startActivity(new Intent(this, AddCustomerTypeActivity.class)
                .putIntegerArrayListExtra("ids_cust_type", ids_cust_type)));
    }

    @Override
    String title() {
        return mPRefs.getString("ORGANISATION_NAME", "") + " Settings";
    }

    @Override
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        String strRes = WebAccess.executeGetRequest("organisation/lists?logged_in_userid=" + mPRefs.getString("USER_ID", "")
                + "&comp_id=" + mPRefs.getString("COMPANY_ID", ""), mPRefs.getString("TOKEN", ""));
        try {
            JSONObject jsonObject = new JSONObject(strRes);
            if (jsonObject.getBoolean("success")) {
                JSONArray result = jsonObject.getJSONObject("response").getJSONArray("result");
                for (int i = 0; i < result.length(); i++) {
                    JSONObject org = result.getJSONObject(i);
                    if (org.getInt("org_id") == mPRefs.getInt("ORGANISATION_ID", 0)) {
                        JSONArray types = org.getJSONArray("cust_type_lists");
                        for (int j = 0; j < types.length(); j++) {
                            ids.add(types.getJSONObject(j).getInt("id"));
                        }
                    }
                }
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        // Row order follows the local type table, and server ids missing from that table are
        // dropped.
        for (TypeMasterModel type : db.getCustomerType()) {
            if (ids.contains(type.getCust_type_id())) {
                rows.add(mPRefs.getString("lbl_Customer", "Customer") + " Type\n" + type.getCust_type_name());
            }
        }
        ids_cust_type = ids;
        return rows;
    }
}
