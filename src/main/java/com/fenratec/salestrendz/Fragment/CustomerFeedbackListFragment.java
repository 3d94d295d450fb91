/*
 * Fetches up to 100 activity entries (page 1) for account "id" and walks the whole JSON reply,
 * whatever its shape. Every "feedback_list" found along the way becomes rows of date and user over
 * rating and comments. type() supplies the "type" query value.
 */
package com.fenratec.salestrendz.Fragment;

import com.fenratec.salestrendz.Web.WebAccess;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.List;

/**
 * FEEDBACK tab of the customer hub: the feedback given during visits to this account, read from
 * the account's activity timeline (every "feedback_list" in it).
 */
public class CustomerFeedbackListFragment extends AccountTabListFragment {

    /**
     * Value sent as the "type" query parameter; "customer" here.
     */
    String type() {
        return "customer";
    }

    @Override
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        String response = WebAccess.executeGetRequest("v4/get/accounts/activities?comp_id=" + mPRefs.getString("COMPANY_ID", "")
                + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&limit=100&page=1&id=" + id + "&type=" + type(), mPRefs.getString("TOKEN", ""));
        try {
            // nextValue accepts either an object or an array at the top level, and collect handles
            // both.
            collect(new JSONTokener(response).nextValue(), rows);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        return rows;
    }

    /**
     * Walks depth-first. For an object, its own feedback_list becomes rows first, then every other
     * key is searched. Arrays are searched element by element and plain values are ignored, so
     * feedback at any depth is found in walk order.
     */
    private void collect(Object node, List<String> rows) throws JSONException {
        if (node instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) node).length(); i++) {
                collect(((JSONArray) node).get(i), rows);
            }
        } else if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            JSONArray feedbacks = object.optJSONArray("feedback_list");
            if (feedbacks != null) {
                for (int i = 0; i < feedbacks.length(); i++) {
                    JSONObject feedback = feedbacks.getJSONObject(i);
                    rows.add(feedback.optString("add_dt") + "  " + feedback.optString("fdbk_user_name")
                            + "\nRating " + feedback.optString("fdbk_rating") + "  " + feedback.optString("fdbk_comments"));
                }
            }
            JSONArray names = object.names();
            for (int i = 0; names != null && i < names.length(); i++) {
                // The feedback list has already become rows above; skipping it keeps the walk from
                // descending into those entries again.
                if (!names.getString(i).equals("feedback_list")) {
                    collect(object.get(names.getString(i)), rows);
                }
            }
        }
    }

    @Override
    String title() {
        return "Feedback";
    }
}
