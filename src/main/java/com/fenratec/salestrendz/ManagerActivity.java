/*
 * Lists the users of one user type from the server and opens a hub activity for the tapped user.
 * userTypeId(), title() and hub() are the hooks a subclass can override. load() fetches on a
 * worker thread and then, on the UI thread, replaces users and the adapter together, so users and
 * the shown names line up by position.
 */
package com.fenratec.salestrendz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The company's managers (user/lists of user type 3); a row opens the manager's hub.
 */
public class ManagerActivity extends AppCompatActivity {

    SharedPreferences mPRefs;
    /**
     * Changed only on the UI thread, where the click handler also indexes it by list position.
     */
    final List<JSONObject> users = new ArrayList<>();

    int userTypeId() {
        return 3;
    }

    String title() {
        return "Managers";
    }

    Class<?> hub() {
        return ManagerSubActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_type_list);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        ((TextView) findViewById(R.id.txt_title)).setText(title());
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        ListView listview = findViewById(R.id.listview);
        listview.setEmptyView(findViewById(R.id.txt_empty));
        listview.setOnItemClickListener((parent, view, position, id) -> {
            JSONObject user = users.get(position);
            // Passes the tapped user's id, name (twice, as user_fname and as title) and type as
            // extras. Missing fields become 0 or an empty string through optInt and optString.
            startActivity(new Intent(this, hub()).putExtra("id", user.optInt("user_id"))
                    .putExtra("user_fname", user.optString("user_fname")).putExtra("title", user.optString("user_fname"))
                    .putExtra("user_type_id", user.optInt("user_type_id")));
        });
        // When offline, the dialog shows and the list stays on its empty view, and nothing retries
        // on its own.
        if (Utils.isOnline(this)) {
            load(listview);
        } else {
            Utils.noInternetDialog(this);
        }
    }

    void load(ListView listview) {
        new Thread(() -> {
            // Asks for page 1 with a limit of 1000 users of the type.
            String response = WebAccess.executeGetRequest("user/lists?comp_id=" + mPRefs.getString("COMPANY_ID", "")
                    + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&user_type_id=" + userTypeId() + "&page=1&limit=1000", mPRefs.getString("TOKEN", ""));
            List<JSONObject> list = new ArrayList<>();
            List<String> names = new ArrayList<>();
            // A failed request or an unsuccessful reply leaves names empty, so the empty view
            // shows. Parse errors are only logged.
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getBoolean("success")) {
                    JSONArray result = jsonObject.getJSONObject("response").getJSONArray("result");
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject user = result.getJSONObject(i);
                        list.add(user);
                        names.add(user.optString("user_fname") + "\n" + user.optString("user_number") + "  " + user.optString("status_name"));
                    }
                }
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
            // Swapping users and the adapter in one UI-thread step keeps a tap from reading a list
            // that no longer matches the rows.
            runOnUiThread(() -> {
                users.clear();
                users.addAll(list);
                listview.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
            });
        }).start();
    }
}
