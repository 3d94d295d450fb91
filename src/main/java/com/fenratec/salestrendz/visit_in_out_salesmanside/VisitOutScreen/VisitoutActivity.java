/*
 * Drives the visit-out form: onCreate loads the outcome values and the next-visit label from the
 * local database, fills the spinner and wires the pickers; submit validates the form, reads the
 * location and chooses a path. The online path builds the JSON on a worker thread and hands the
 * reply to onSubmitted on the UI thread, while the offline path writes one row at once. Both
 * success paths end in closeVisit, which clears the visit's local state and finishes the screen.
 */
package com.fenratec.salestrendz.visit_in_out_salesmanside.VisitOutScreen;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Service.LocationTracker;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.ModelVisitPurpose;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Closes a visit after visit-out: the visit outcome (values synced from setting/label/visitout),
 * notes and the next visit (purpose, date, time, reminder). Online the outcome is posted to
 * user/track/outcome; offline it is kept in Table_visit_out_come_done with the fields the
 * uploader sends. Either way the visit's backup and completed-activity rows are cleared.
 */
public class VisitoutActivity extends AppCompatActivity {

    private SharedPreferences mPRefs;
    private DatabaseHandler db;
    private ModelVisitOutCome modelVisitOutCome;
    private Spinner spinner_outcome;
    private EditText edt_notes, edt_purpose;
    private TextView txt_next_date, txt_next_time;
    private CheckBox chk_notify;
    private Button btn_submit;
    /**
     * Taken from the launching intent; visitinout_id is sent online and stored offline, while
     * cust_sup_type reaches only the offline row.
     */
    private String visitinout_id, cust_sup_type;
    private int account_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitout);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        db = DatabaseHandler.getInstance(getApplicationContext());

        visitinout_id = getIntent().getStringExtra("visitinout_id");
        // Defaults to 0 when the extra is absent; closeVisit uses it to delete the visit backup.
        account_id = getIntent().getIntExtra("account_id", 0);
        cust_sup_type = getIntent().getStringExtra("CUST_SUP_TYPE");
        ((TextView) findViewById(R.id.txt_cust_name)).setText(getIntent().getStringExtra("CustomerName"));

        spinner_outcome = findViewById(R.id.spinner_outcome);
        edt_notes = findViewById(R.id.edt_notes);
        edt_purpose = findViewById(R.id.edt_purpose);
        txt_next_date = findViewById(R.id.txt_next_date);
        txt_next_time = findViewById(R.id.txt_next_time);
        chk_notify = findViewById(R.id.chk_notify);
        btn_submit = findViewById(R.id.btn_submit);

        // Kept in a field because submit maps the spinner position back into this same values
        // list.
        modelVisitOutCome = db.getVisitOutCome();
        List<String> outcomes = new ArrayList<>();
        if (modelVisitOutCome != null && modelVisitOutCome.getValues() != null) {
            if (modelVisitOutCome.getLabel() != null && modelVisitOutCome.getLabel().getTitle() != null) {
                ((TextView) findViewById(R.id.txt_outcome_label)).setText(modelVisitOutCome.getLabel().getTitle());
            }
            // Titles go in the same order as the values, which is what lets the spinner position
            // index the list directly.
            for (ModelVisitOutCome.ValuesModel value : modelVisitOutCome.getValues()) {
                outcomes.add(value.getTitle());
            }
        }
        spinner_outcome.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, outcomes));

        ModelVisitPurpose nextPurpose = db.getVisitOutLabel();
        if (nextPurpose != null && nextPurpose.getTitle() != null) {
            ((TextView) findViewById(R.id.txt_purpose_label)).setText(nextPurpose.getTitle());
        }

        txt_next_date.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            // The picker's month is zero-based, hence month + 1: the first month, day 7 becomes
            // YYYY-01-07, zero-padded by the format.
            DatePickerDialog dialog = new DatePickerDialog(this, (view, year, month, day) ->
                    txt_next_date.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            // Days before today cannot be picked.
            dialog.getDatePicker().setMinDate(System.currentTimeMillis());
            dialog.show();
        });
        txt_next_time.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            // A 24-hour picker with seconds fixed at 00, so 9:05 is stored as "09:05:00".
            new TimePickerDialog(this, (view, hour, minute) ->
                    txt_next_time.setText(String.format(Locale.US, "%02d:%02d:00", hour, minute)),
                    c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
        });
        btn_submit.setOnClickListener(v -> submit());
    }

    /**
     * The outcome must be chosen when the company has outcome values; a reminder needs a date and
     * a time.
     */
    private void submit() {
        // Stays empty when the company has no outcome values, and is sent that way.
        String outcomeId = "";
        if (modelVisitOutCome != null && modelVisitOutCome.getValues() != null && modelVisitOutCome.getValues().size() > 0) {
            // A spinner with no selection reports -1, which would otherwise make get fail with an
            // index error.
            if (spinner_outcome.getSelectedItemPosition() < 0) {
                Toast.makeText(this, "Please select the visit outcome", Toast.LENGTH_SHORT).show();
                return;
            }
            outcomeId = modelVisitOutCome.getValues().get(spinner_outcome.getSelectedItemPosition()).getVisitoutcome_values_id();
        }
        String date = txt_next_date.getText().toString();
        String time = txt_next_time.getText().toString();
        // Date and time are optional unless the reminder is checked; without it, either may be
        // empty.
        if (chk_notify.isChecked() && (date.isEmpty() || time.isEmpty())) {
            Toast.makeText(this, "Please select the next visit date and time", Toast.LENGTH_SHORT).show();
            return;
        }
        // Falls back to 0,0 when the location is unavailable or the app may not read it.
        double latitude = 0, longitude = 0;
        LocationTracker locationTracker = new LocationTracker(this, this);
        if (locationTracker.canGetLocation() && locationTracker.canAppGetLocation()) {
            latitude = locationTracker.getLatitude();
            longitude = locationTracker.getLongitude();
        }
        String userId = mPRefs.getString("USER_ID", "");
        // Captured at submit, before any network wait, so the recorded time is when the user
        // pressed the button.
        String outTime = Utils.getUTCTime();
        String notify = chk_notify.isChecked() ? "1" : "0";

        if (Utils.isOnline(this)) {
            // Stays disabled until onSubmitted runs, so a second tap cannot post the same outcome
            // twice.
            btn_submit.setEnabled(false);
            // Final copies are needed because outcomeId, latitude and longitude are reassigned
            // above, and a lambda can capture only effectively final locals.
            final String finalOutcomeId = outcomeId;
            final double lat = latitude, lng = longitude;
            new Thread(() -> {
                String response = null;
                try {
                    JSONObject object = new JSONObject();
                    object.put("visitinout_id", visitinout_id);
                    object.put("user_id", userId);
                    object.put("comp_id", mPRefs.getString("COMPANY_ID", ""));
                    object.put("account_id", account_id);
                    object.put("latitude", String.valueOf(lat));
                    object.put("longitude", String.valueOf(lng));
                    object.put("visit_outcome", finalOutcomeId);
                    // Joins date and time with a space and trims the result, so both empty gives
                    // an empty string and a date alone gives just the date.
                    object.put("next_visit_datetime", (date + " " + time).trim());
                    object.put("next_visit_purpose", edt_purpose.getText().toString());
                    object.put("next_visit_notify", notify);
                    object.put("next_visit_notify_datetime", (date + " " + time).trim());
                    object.put("visit_notes", edt_notes.getText().toString());
                    object.put("out_datetime", outTime);
                    // Always "Account" here, whatever CUST_SUP_TYPE the intent carried.
                    object.put("cust_sup_type", "Account");
                    object.put("type", "visit");
                    response = WebAccess.postServiceList("user/track/outcome", object, mPRefs.getString("TOKEN", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String result = response;
                runOnUiThread(() -> onSubmitted(result));
            }).start();
        } else {
            // The current time in milliseconds, folded into int range; the remainder is never
            // negative, so Integer.MAX_VALUE + 5 milliseconds gives id 5.
            int id = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
            // The database call signals failure with -1; in that case the form stays open for
            // another try.
            if (db.addVisitOutDone(id, visitinout_id, outcomeId, edt_notes.getText().toString(), date, time, notify,
                    edt_purpose.getText().toString(), latitude, longitude, userId, outTime, cust_sup_type) != -1) {
                closeVisit("Visit saved offline");
            } else {
                Toast.makeText(this, "Something went wrong try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Expects an object with a boolean success and response.message; a null or non-JSON reply
     * throws and lands in the catch.
     */
    private void onSubmitted(String response) {
        // Re-enabled first, so every outcome, failures included, leaves the form usable.
        btn_submit.setEnabled(true);
        try {
            JSONObject object = new JSONObject(response);
            // Only success closes the visit; a server refusal shows its message and keeps the form
            // open.
            if (object.getBoolean("success")) {
                closeVisit(object.getJSONObject("response").getString("message"));
            } else {
                Toast.makeText(this, object.getJSONObject("response").getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong try again", Toast.LENGTH_SHORT).show();
        }
    }

    private void closeVisit(String message) {
        db.deleteVisitBackup(account_id);
        // USER_ID must be numeric text, because parseInt throws on anything else; a missing value
        // falls back to 0.
        db.deleteActivityComaplted(Integer.parseInt(mPRefs.getString("USER_ID", "0")));
        // Resets the stored current visit id to "0" once the visit closes.
        mPRefs.edit().putString("Visit_in_id", "0").apply();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }
}
