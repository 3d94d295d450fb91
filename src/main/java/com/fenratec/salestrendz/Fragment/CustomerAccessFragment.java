/*
 * Lists the sales reps assigned to customer "id": one row per entry of every result's
 * "assignsalesmanlst", with the rep's route and customer counts. While parsing, it also gathers
 * the reps' user ids and swaps them into salesmanIds. The add button sends those ids to
 * AssignSalesmanActivity together with the account id. So the ids sent are always those of the
 * most recent rows() call.
 */
package com.fenratec.salestrendz.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenratec.salestrendz.AssignSalesmanActivity;
import com.fenratec.salestrendz.Web.WebAccess;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ACCESS tab of the customer hub: the sales reps assigned to this customer (customer/edit/form,
 * assignsalesmanlst), as the supplier ACCESS tab lists them; add opens AssignSalesmanActivity.
 */
public class CustomerAccessFragment extends AccountTabListFragment {

    /**
     * User ids of the reps in the last built list, in row order; rows() replaces the whole
     * content.
     */
    private final ArrayList<Integer> salesmanIds = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Type 4 cannot change who serves an account, as on the supplier tab.
        if (mPRefs.getInt("USER_TYPE_ID", 1) != 4) {
            txt_add.setVisibility(View.VISIBLE);
            txt_add.setOnClickListener(v -> {
                HashMap<String, String> map_salesman = new HashMap<>();
                // The ids travel as the list's toString form, e.g. "[12, 40]", with "count" set to
                // "2" beside them.
                map_salesman.put("ids", salesmanIds.toString());
                map_salesman.put("count", String.valueOf(salesmanIds.size()));
                Intent intent = new Intent(getActivity(), AssignSalesmanActivity.class);
                intent.putExtra("map", map_salesman);
                intent.putExtra("account_id", id);
                startActivity(intent);
            });
        }
        return view;
    }

    @Override
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        String response = WebAccess.executeGetRequest("customer/edit/form?logged_in_userid=" + mPRefs.getString("USER_ID", "")
                + "&comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&cust_id=" + id, mPRefs.getString("TOKEN", ""));
        // Ids are collected locally first, so salesmanIds is changed only once, under its lock,
        // after parsing ends.
        List<Integer> ids = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("success")) {
                JSONArray result = jsonObject.getJSONObject("response").getJSONArray("result");
                for (int i = 0; i < result.length(); i++) {
                    JSONArray reps = result.getJSONObject(i).optJSONArray("assignsalesmanlst");
                    // A result without an "assignsalesmanlst" array gives null here and adds no
                    // rows.
                    for (int j = 0; reps != null && j < reps.length(); j++) {
                        JSONObject rep = reps.getJSONObject(j);
                        // optInt yields 0 for a missing user_id, so such a rep is sent as id 0.
                        ids.add(rep.optInt("user_id"));
                        rows.add(rep.optString("user_fname") + "\n" + rep.optInt("route_count") + " routes  " + rep.optInt("customer_count") + " customers");
                    }
                }
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        // On a failed request this still runs and empties salesmanIds, so the button then sends
        // "[]" with count "0".
        synchronized (salesmanIds) {
            salesmanIds.clear();
            salesmanIds.addAll(ids);
        }
        return rows;
    }

    @Override
    String title() {
        return mPRefs.getString("lbl_Salesman", "Sales Rep.");
    }
}
