/*
 * Prefills the form from the intent extras and, on submit, posts the user's details from a worker
 * thread. The response is parsed back on the UI thread: the server's message is always shown, and
 * the screen closes on success. isMyself compares the logged-in USER_ID with the "user_id" extra.
 * That decides whether the status switch is locked and whether the saved name and email are copied
 * into preferences.
 */
package com.fenratec.salestrendz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits a user's name, email and active state (extras name, email, phone, user_id, user_type_id,
 * user_type_name, status_name, myself) and posts them to user/edit/save. Editing oneself also
 * updates the stored profile.
 */
public class EditUserActivity extends AppCompatActivity {

    SharedPreferences mPRefs;
    EditText edt_name, edt_email;
    Switch switch_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        edt_name = findViewById(R.id.edt_name);
        edt_email = findViewById(R.id.edt_email);
        switch_status = findViewById(R.id.switch_status);
        ((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("user_type_name"));
        ((TextView) findViewById(R.id.txt_phone)).setText(getIntent().getStringExtra("phone"));
        edt_name.setText(getIntent().getStringExtra("name"));
        edt_email.setText(getIntent().getStringExtra("email"));
        // The switch is on unless status_name equals "Inactive", ignoring case; a null or any
        // other value counts as active.
        switch_status.setChecked(!"Inactive".equalsIgnoreCase(getIntent().getStringExtra("status_name")));
        // Nobody deactivates their own account here.
        if (isMyself()) {
            switch_status.setEnabled(false);
        }
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // Only the name is required; the email is sent as typed, even when empty.
            if (edt_name.getText().toString().trim().isEmpty()) {
                edt_name.setError("Please enter name");
            } else if (!Utils.isOnline(this)) {
                Utils.noInternetDialog(this);
            } else {
                save();
            }
        });
    }

    boolean isMyself() {
        // With no "user_id" extra, equals receives null and returns false, so the user is treated
        // as someone else.
        return mPRefs.getString("USER_ID", "").equals(getIntent().getStringExtra("user_id"));
    }

    void save() {
        Utils.showProgressDialog(this, "");
        final String name = edt_name.getText().toString().trim();
        final String email = edt_email.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        // String.valueOf turns an absent user_id into the text "null".
        params.put("user_id", String.valueOf(getIntent().getStringExtra("user_id")));
        params.put("user_fname", name);
        params.put("user_email", email);
        // The user type defaults to 4 when the extra is absent.
        params.put("user_type_id", String.valueOf(getIntent().getIntExtra("user_type_id", 4)));
        // For oneself the switch is disabled, so its initial state is what gets sent.
        params.put("status", switch_status.isChecked() ? "active" : "inactive");
        params.put("comp_id", mPRefs.getString("COMPANY_ID", ""));
        params.put("logged_in_userid", mPRefs.getString("USER_ID", ""));
        new Thread(() -> {
            String response = WebAccess.executePostRequest("user/edit/save", params, mPRefs.getString("TOKEN", ""));
            // The response is parsed on the UI thread. A JSONException, or a NullPointerException
            // from a missing response or key, falls through to the generic toast.
            runOnUiThread(() -> {
                Utils.dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Toast.makeText(this, jsonObject.getJSONObject("response").optString("message"), Toast.LENGTH_SHORT).show();
                    if (jsonObject.getBoolean("success")) {
                        if (isMyself()) {
                            // Keeps the locally shown profile in step, but only for one's own
                            // account and only after the server accepted the change.
                            mPRefs.edit().putString("USER_FNAME", name).putString("EMAIL_ID", email).apply();
                        }
                        finish();
                    }
                } catch (JSONException | NullPointerException e) {
                    Toast.makeText(this, "Somethings went wrong try again", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }
}
