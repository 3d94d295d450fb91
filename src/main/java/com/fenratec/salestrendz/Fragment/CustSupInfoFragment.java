/*
 * Builds the Info rows for the logged-in account's own record. User type 7 reads the customer edit
 * form and any other type reads the supplier one. Both replies carry the same field names under a
 * "cust" or "sup" prefix, so one set of row builders serves both. Each row is a label and a value
 * joined by a newline. If the request fails, the reply is not a success or parsing stops, the rows
 * built so far are returned, which may be none.
 */
package com.fenratec.salestrendz.Fragment;

import com.fenratec.salestrendz.Web.WebAccess;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Info of the customer/supplier home: the logged-in customer's own record (customer/edit/form),
 * or the logged-in supplier's (supplier/edit/form).
 */
public class CustSupInfoFragment extends AccountTabListFragment {

    @Override
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        // With no stored type the default is 1, so the supplier branch runs.
        boolean customer = mPRefs.getInt("USER_TYPE_ID", 1) == 7;
        String prefix = customer ? "cust" : "sup";
        String query = "?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "");
        String response = customer
                ? WebAccess.executeGetRequest("customer/edit/form" + query + "&cust_id=" + mPRefs.getInt("CUSTOMER_ID", 0), mPRefs.getString("TOKEN", ""))
                : WebAccess.executeGetRequest("supplier/edit/form" + query + "&sup_id=" + mPRefs.getInt("SUPPLIER_ID", 0), mPRefs.getString("TOKEN", ""));
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("success")) {
                // Only the first entry of "result" is read; with prefix "cust", for example, the
                // name comes from "cust_name".
                JSONObject account = jsonObject.getJSONObject("response").getJSONArray("result").getJSONObject(0);
                rows.add("Name\n" + account.optString(prefix + "_name"));
                rows.add("Type\n" + account.optString(prefix + "_type_name"));
                rows.add("Contact\n" + account.optString(prefix + "_cont_name") + " " + account.optString(prefix + "_cont_number"));
                rows.add("Email\n" + account.optString(prefix + "_cont_email"));
                // optString gives "" for a missing part, so the address keeps its joining spaces
                // even when parts are empty.
                rows.add("Address\n" + account.optString(prefix + "_normal_address") + " " + account.optString(prefix + "_city_address")
                        + " " + account.optString(prefix + "_state_address") + " " + account.optString(prefix + "_pincode_address"));
                rows.add("Status\n" + account.optString("status_name"));
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        return rows;
    }

    @Override
    String title() {
        return "Info";
    }
}
