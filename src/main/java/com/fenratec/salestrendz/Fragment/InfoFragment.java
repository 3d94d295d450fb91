/*
 * Fetches the user edit form for "id" and turns its first result into label and value rows: name,
 * type, mobile, email, status and date added. A failed request, a reply that is not a success or a
 * parse error leaves the list empty or only partly filled.
 */
package com.fenratec.salestrendz.Fragment;

import com.fenratec.salestrendz.Web.WebAccess;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * INFO tab of the manager/admin hub: the profile of the user "id" (user/edit/form).
 */
public class InfoFragment extends AccountTabListFragment {

    @Override
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        String response = WebAccess.executeGetRequest("user/edit/form?comp_id=" + mPRefs.getString("COMPANY_ID", "")
                + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&user_id=" + id, mPRefs.getString("TOKEN", ""));
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("success")) {
                // Only the first entry of "result" is used.
                JSONObject user = jsonObject.getJSONObject("response").getJSONArray("result").getJSONObject(0);
                rows.add("Name\n" + user.optString("user_fname"));
                rows.add("Type\n" + user.optString("user_type_name"));
                rows.add("Mobile\n" + user.optString("user_number"));
                rows.add("Email\n" + user.optString("user_email"));
                rows.add("Status\n" + user.optString("status_name"));
                rows.add("Added on\n" + user.optString("add_dt"));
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
