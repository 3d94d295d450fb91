/*
 * Validates the typed name on the UI thread. It then posts the name, with the company, user and
 * token from the preferences, on a worker thread, and shows the server's message back on the UI
 * thread. Every exit goes through onBackPressed, which opens a new organisation list and finishes
 * this screen: the back button, system back and a successful insert.
 */
package com.fenratec.salestrendz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * New organisation: name posted to organisation/insert; on success back to the organisation
 * list (which the list screen closed when it opened this one).
 */
public class CreateOrganizationsActivity extends AppCompatActivity {

    SharedPreferences mPRefs;
    EditText ev_org_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_organizations);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        ev_org_name = findViewById(R.id.ev_org_name);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // Trimming first makes a name made only of spaces fail the empty check.
            String name = ev_org_name.getText().toString().trim();
            if (name.isEmpty()) {
                ev_org_name.setError("Please enter " + mPRefs.getString("lbl_Organisation", "Organisation") + " name");
            } else if (!Utils.isOnline(this)) {
                Utils.noInternetDialog(this);
            } else {
                createOrganisation(name);
            }
        });
    }

    void createOrganisation(String name) {
        Utils.showProgressDialog(this, "");
        Map<String, String> params = new HashMap<>();
        params.put("org_name", name);
        params.put("org_status", "active");
        params.put("comp_id", mPRefs.getString("COMPANY_ID", ""));
        params.put("logged_in_userid", mPRefs.getString("USER_ID", ""));
        // The request runs on its own thread. The reply is handled inside runOnUiThread because it
        // dismisses the dialog, shows toasts and may leave the screen.
        new Thread(() -> {
            String response = WebAccess.executePostRequest("organisation/insert", params, mPRefs.getString("TOKEN", ""));
            runOnUiThread(() -> {
                Utils.dismissProgressDialog();
                try {
                    // A null reply makes the JSONObject constructor throw NullPointerException,
                    // and a reply without response or success throws JSONException. Both land in
                    // the generic error toast.
                    JSONObject jsonObject = new JSONObject(response);
                    Toast.makeText(this, jsonObject.getJSONObject("response").optString("message"), Toast.LENGTH_SHORT).show();
                    if (jsonObject.getBoolean("success")) {
                        onBackPressed();
                    }
                } catch (JSONException | NullPointerException e) {
                    Toast.makeText(this, "Somethings went wrong try again", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, OrganizationsAcitivty.class));
        finish();
    }
}
