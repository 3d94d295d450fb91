/*
 * onCreate wires the submit button. submit checks for a rating and a connection, then builds form
 * fields from the intent extras, the session, and the running visit kept in preferences. It adds
 * the position when location can be read, and posts on a background thread. onSubmitted runs on
 * the UI thread: on success it logs a Feedback entry in the local activity tracker and finishes
 * with result 1.
 */
package com.fenratec.salestrendz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Service.LocationTracker;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.completedActivity.VisitTrackerModel;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the customer's (extra selected_cust_id) or supplier's (selected_sup_id) feedback during
 * a visit: a rating and comments, posted to feedback/add with the running visit.
 */
public class AddFeedbackActivity extends AppCompatActivity {

    private SharedPreferences mPRefs;
    private RatingBar ratingBar;
    private EditText edt_comments;
    private Button btn_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_feedback);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        ratingBar = findViewById(R.id.ratingBar);
        edt_comments = findViewById(R.id.edt_comments);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(v -> submit());
    }

    private void submit() {
        // A zero rating means no star was chosen; the comments may be left empty.
        if (ratingBar.getRating() == 0) {
            Toast.makeText(this, "Please give a rating", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Utils.isOnline(this)) {
            Utils.noInternetDialog(this);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Whichever of the two extras is missing is sent as "0".
        params.put("cust_id", String.valueOf(getIntent().getIntExtra("selected_cust_id", 0)));
        params.put("sup_id", String.valueOf(getIntent().getIntExtra("selected_sup_id", 0)));
        // The rating is a float, so three stars go out as "3.0".
        params.put("fdbk_rating", String.valueOf(ratingBar.getRating()));
        params.put("fdbk_comments", edt_comments.getText().toString());
        params.put("logged_in_userid", mPRefs.getString("USER_ID", ""));
        params.put("comp_id", mPRefs.getString("COMPANY_ID", ""));
        params.put("org_id", String.valueOf(mPRefs.getInt("ORGANISATION_ID", 0)));
        // The visit fields are empty strings when no visit is stored in preferences.
        params.put("visit_id", mPRefs.getString("Visit_in_id", ""));
        params.put("visit_intime", mPRefs.getString("Visit_in_Time", ""));
        params.put("type", mPRefs.getString("Visit_in_Type", ""));
        LocationTracker locationTracker = new LocationTracker(this, this);
        // Both the device and the app must allow location; otherwise latitude and longitude are
        // simply left out.
        if (locationTracker.canGetLocation() && locationTracker.canAppGetLocation()) {
            params.put("latitude", String.valueOf(locationTracker.getLatitude()));
            params.put("longitude", String.valueOf(locationTracker.getLongitude()));
        }
        // Disabled so a second tap can't post twice while the request runs; onSubmitted re-enables
        // it whatever the outcome.
        btn_submit.setEnabled(false);
        new Thread(() -> {
            // The request blocks, so it runs off the main thread. runOnUiThread hands the reply
            // back because onSubmitted touches views.
            String response = WebAccess.executePostRequest("feedback/add", params, mPRefs.getString("TOKEN", ""));
            runOnUiThread(() -> onSubmitted(response));
        }).start();
    }

    private void onSubmitted(String response) {
        btn_submit.setEnabled(true);
        try {
            JSONObject object = new JSONObject(response);
            // The message is read before success, so a reply without it falls into the catch and
            // shows the generic toast.
            String message = object.getJSONObject("response").getString("message");
            if (object.getBoolean("success")) {
                VisitTrackerModel visitTrackerModel = new VisitTrackerModel();
                visitTrackerModel.name = "Feedback";
                visitTrackerModel.value = "";
                visitTrackerModel.time = Utils.getUTCTime();
                // USER_ID is stored as text and parsed here; a missing id gives 0.
                visitTrackerModel.user_id = Integer.valueOf(mPRefs.getString("USER_ID", "0"));
                DatabaseHandler.getInstance(getApplicationContext()).addActivityTracker(visitTrackerModel, mPRefs.getString("COMPANY_ID", ""));
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                // Result code 1 tells the caller that the feedback was saved.
                setResult(1);
                finish();
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong try again", Toast.LENGTH_SHORT).show();
        }
    }
}
