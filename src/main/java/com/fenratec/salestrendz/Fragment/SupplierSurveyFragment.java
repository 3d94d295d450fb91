/*
 * Fills the AccountTabListFragment list with this supplier's surveys, fetched from the
 * survey/lists endpoint, one two-line row per survey.
 */
package com.fenratec.salestrendz.Fragment;

import com.fenratec.salestrendz.Web.WebAccess;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * SURVEY tab of the supplier hub: the surveys conducted at this supplier (survey/lists, as the
 * supplier's own survey screen asks for them).
 */
public class SupplierSurveyFragment extends AccountTabListFragment {

    @Override
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        // The organisation id falls back to 1 when none is stored, and sup_id is the tab's id
        // field.
        String url = "survey/lists?logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&comp_id=" + mPRefs.getString("COMPANY_ID", "")
                + "&org_id=" + mPRefs.getInt("ORGANISATION_ID", 1) + "&sup_id=" + id;
        String response = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));
        // A JSONException or NullPointerException is logged and ends parsing, and whatever rows
        // were built so far are returned. An unsuccessful reply returns an empty list.
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("success")) {
                JSONArray result = jsonObject.getJSONObject("response").getJSONArray("result");
                for (int i = 0; i < result.length(); i++) {
                    JSONObject object = result.getJSONObject(i);
                    // Each row is the survey name on its first line. For example, a
                    // total_ques_count of 12 gives a second line starting "12 questions", followed
                    // by the status.
                    rows.add(object.getString("survey_mast_name") + "\n" + object.getInt("total_ques_count") + " questions  " + object.getString("status"));
                }
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        return rows;
    }

    @Override
    String title() {
        return "Survey(s)";
    }
}
