/*
 * Lets a user request leave. On open it fills both date fields with today, and if the device is
 * online it loads the leave types from the server into a spinner. On submit it posts the chosen
 * date range, leave type and reason. Each date is kept twice: the shown text uses dd/MM/yyyy, and
 * the startDate and endDate fields hold yyyy-MM-dd for the server. The date pickers update both,
 * and the spinner updates leaveId. initView must run first because it assigns the preferences, the
 * spinner and the list that the network callbacks use.
 */
package com.fenratec.salestrendz.SalesManSchedule;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.gson.Gson;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceLeaveRequestActivity extends AppCompatActivity implements View.OnClickListener {
    TextView txtEndDate;
    TextView txtStartDate;
    TextView txtStartTime;
    TextView txtEndTime;
    /**
     * Hold the server-format (yyyy-MM-dd) dates that postLeave sends, not the visible text. They
     * start as today in initView and are replaced only when a date is picked.
     */
    String startDate, endDate;
    EditText edtText;
    SharedPreferences mPRefs;
    Spinner spLeave;
    /**
     * Id of the selected leave type; it stays 0 until the spinner reports a selection, so 0 is
     * what gets posted if types never load.
     */
    int leaveId = 0;
    /**
     * Backing list for the spinner; spinner positions index straight into it because the adapter
     * receives this same list.
     */
    List<LeaveTypeModel.LeaveTypeSettingBean> leaveTypeSettingBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendence_leaverequest_new);
        initView();
    }

    private void initView() {
        ImageView btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        final LinearLayout btn_submit = findViewById(R.id.btn_submit_new);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        TextView subTitle = findViewById(R.id.txt_subtitle);
        final LinearLayout llStartDate = findViewById(R.id.llStartDate);
        final LinearLayout llEndDate = findViewById(R.id.llEndDate);
        edtText = findViewById(R.id.edtText);


        llStartDate.setOnClickListener(this);
        // Must exist before the leave-type response arrives, since setData appends to it with
        // addAll.
        if (leaveTypeSettingBeans== null) {
            leaveTypeSettingBeans = new ArrayList<>();
        }
        llEndDate.setOnClickListener(this);

        txtStartDate = findViewById(R.id.txtStartDate);
        txtEndDate = findViewById(R.id.txtEndDate);
        txtStartTime = findViewById(R.id.txtStartTime);
        txtEndTime = findViewById(R.id.txtEndTime);
        TextView txtTitle = findViewById(R.id.txt_title);
        subTitle.setText("Attendance");
        txtTitle.setText("Leave Request");

        // The shown and sent dates come from the same instant, so they agree until a picker
        // changes one pair together.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        txtStartDate.setText(df.format(c.getTime()));
        txtEndDate.setText(df.format(c.getTime()));

        // Dates sent to the server use the API format
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = simpleDateFormat.format(c.getTime());
        startDate = formattedDate;
        endDate = formattedDate;

        findViewById(R.id.btn_submit_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only checks that the date texts are present; the reason text and leave type are
                // not validated before posting.
                if (TextUtils.isEmpty(txtStartDate.getText().toString()))
                    Toast.makeText(AttendanceLeaveRequestActivity.this, "Enter Start Date", Toast.LENGTH_SHORT).show();
                else if (TextUtils.isEmpty(txtEndDate.getText().toString()))
                    Toast.makeText(AttendanceLeaveRequestActivity.this, "Enter End Date", Toast.LENGTH_SHORT).show();
                else
                    postLeave();
            }
        });
        // Assigned before getLeave starts, because the response callback sets the adapter on this
        // spinner.
        spLeave = findViewById(R.id.spLeave);

        // When offline nothing is loaded, so the spinner stays empty and leaveId stays 0.
        if (Utils.isOnline(this)) {
            getLeave();
        } else {
            Utils.noInternetDialog(this);
        }
    }


    private void getLeave() {
        // Missing preferences fall back to an empty company id, organisation 0, user "0", and an
        // empty token, leaving just "Bearer " in the header.
        String compid = mPRefs.getString("COMPANY_ID", "");

        int orgID = mPRefs.getInt("ORGANISATION_ID", 0);
        String user_id = mPRefs.getString("USER_ID", "0");
        Utils.showProgressDialog(AttendanceLeaveRequestActivity.this, "");

        // The company, user and organisation ids are passed as the comp_id, logged_in_userid and
        // org_id query parameters.
        String url = WebAccess.BASE_URL + "api/leave/type/setting?comp_id=" + compid + "&logged_in_userid=" + user_id + "&org_id=" + orgID;
        String auth = "Bearer " + mPRefs.getString("TOKEN", "");
        AndroidNetworking.get(url)
                .setTag("test")
                .addHeaders("Authorization", auth)
                .addHeaders("Content-Type", "application/json")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Dismissed before parsing, so the dialog closes even if the body is
                            // not valid JSON.
                            Utils.dismissProgressDialog();
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(response);
                            // When status is true, the whole object is mapped by Gson into
                            // LeaveTypeModel. Otherwise the server message is toasted. A missing
                            // "status" or "message" key throws JSONException, which is only
                            // logged.
                            if (jsonObject.getBoolean("status")) {

                                LeaveTypeModel leaveSettings = gson.fromJson(jsonObject.toString(), LeaveTypeModel.class);
                                setData(leaveSettings);
                            } else {

                                String resultsMessage = jsonObject.getString("message");
                                Toast.makeText(AttendanceLeaveRequestActivity.this, "" + resultsMessage, Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // On a network failure only the progress dialog closes; the user sees no
                        // message and the spinner stays empty.
                        Utils.dismissProgressDialog();
                    }

                });

    }

    private void setData(LeaveTypeModel leaveSettings) {
        // Appends rather than replaces, so a second response would add its types after the first.
        leaveTypeSettingBeans.addAll(leaveSettings.getLeave_type_setting());
        SelectLeaveAdapter selectLeaveAdapter = new SelectLeaveAdapter(AttendanceLeaveRequestActivity.this, leaveTypeSettingBeans);
        spLeave.setAdapter(selectLeaveAdapter);
        spLeave.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                leaveId = leaveTypeSettingBeans.get(position).getLeave_type_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.llStartDate:
                // The picker opens on today's date.
                Calendar c1 = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(AttendanceLeaveRequestActivity.this, (datePicker, myear, monthOfYear, dayOfMonth) ->
                {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(myear, monthOfYear + 1, dayOfMonth);

                    // monthOfYear is zero-based, hence the +1. Day and month are not zero-padded,
                    // so day 7 with month index 0 shows as 7/1/ followed by the year.
                    txtStartDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + myear);

                    String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + myear;
                    SimpleDateFormat formatter1 = new SimpleDateFormat("dd/MM/yyyy");
                    Date date1 = null;
                    try {
                        // Parsing with dd/MM/yyyy accepts the unpadded fields, and the yyyy-MM-dd
                        // reformat below pads them, turning that example into year-01-07.
                        date1 = formatter1.parse(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String _date = sdf.format(date1);
                    startDate = _date;

                }, c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1.get(Calendar.DATE));
                // Days before now cannot be chosen for the start date.
                datePickerDialog.getDatePicker().setMinDate(c1.getTimeInMillis());
                datePickerDialog.show();
                break;

            case R.id.llEndDate:
                Calendar c2 = Calendar.getInstance();
                DatePickerDialog datePickerDialog1 = new DatePickerDialog(AttendanceLeaveRequestActivity.this, (datePicker, myear, monthOfYear, dayOfMonth) ->
                {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(myear, monthOfYear + 1, dayOfMonth);
                    // Same conversion as the start date: the text shows the unpadded
                    // day/month/year and endDate gets the padded server form.
                    txtEndDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + myear);

                    String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + myear;
                    SimpleDateFormat formatter1 = new SimpleDateFormat("dd/MM/yyyy");
                    Date date1 = null;
                    try {
                        date1 = formatter1.parse(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String _date = sdf.format(date1);
                    endDate = _date;


                }, c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DATE));

                // Same lower bound for the end date. It is set on its own, independent of the
                // chosen start date.
                datePickerDialog1.getDatePicker().setMinDate(c2.getTimeInMillis());
                datePickerDialog1.show();
                break;

            case R.id.llStartTime:
                Calendar mcurrentTime1 = Calendar.getInstance();
                int hour1 = mcurrentTime1.get(Calendar.HOUR_OF_DAY);
                int minute1 = mcurrentTime1.get(Calendar.MINUTE);

                // The listener receives the hour of day in the 0 to 23 range even though the
                // dialog displays 12-hour time. Minutes are not padded, so 14 and 5 show as 14:5.
                TimePickerDialog mTimePicker1 = new TimePickerDialog(AttendanceLeaveRequestActivity.this, (timePicker, i, i1) -> txtStartTime.setText(MessageFormat.format("{0}:{1}", i, i1)), hour1, minute1, false);
                mTimePicker1.show();
                break;


            case R.id.llEndTime:
                Calendar mcurrentTime2 = Calendar.getInstance();
                int hour2 = mcurrentTime2.get(Calendar.HOUR_OF_DAY);
                int minute2 = mcurrentTime2.get(Calendar.MINUTE);

                // Mirrors the start-time picker but writes to the end-time text.
                TimePickerDialog mTimePicker2 = new TimePickerDialog(AttendanceLeaveRequestActivity.this, (timePicker, i, i1) -> txtEndTime.setText(MessageFormat.format("{0}:{1}", i, i1)), hour2, minute2, false);
                mTimePicker2.show();
                break;
        }
    }

    private void postLeave() {
        // Reads the same preference keys and defaults as getLeave.
        String compid = mPRefs.getString("COMPANY_ID", "");
        Toast.makeText(this, "" + compid, Toast.LENGTH_SHORT).show();
        int orgID = mPRefs.getInt("ORGANISATION_ID", 0);
        String user_id = mPRefs.getString("USER_ID", "0");
        Utils.showProgressDialog(AttendanceLeaveRequestActivity.this, "");
        // addLeave runs on a worker thread, and its result is handled inside runOnUiThread because
        // toasts, the dialog and navigation must run on the main thread.
        new Thread(() -> {
            // Sends the intent's "id" extra (0 when absent), the yyyy-MM-dd dates, leaveId as a
            // string, the typed reason and the fixed status "new".
            String resultMsg = WebAccess.addLeave(user_id, compid, getIntent().getIntExtra("id", 0), startDate, endDate, String.valueOf(leaveId), edtText.getText().toString(), "new", String.valueOf(orgID), mPRefs.getString("TOKEN", ""));

            // When Utils.isEmpty reports the result as empty, only the progress dialog is closed
            // and no message is shown.
            if (!Utils.isEmpty(resultMsg)) {
                runOnUiThread(() -> {
                    try {
                        Utils.dismissProgressDialog();
                        JSONObject jsonObject = new JSONObject(resultMsg);
                        // On success the server message is toasted and the screen is closed with
                        // onBackPressed.
                        if (jsonObject.getBoolean("status")) {

                            String resultsMessage = jsonObject.getString("message");
                            Toast.makeText(this, "" + resultsMessage, Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        } else {
                            // A missing "errors" array throws JSONException, which is caught
                            // below. When it is present, the server message is shown, or the
                            // fixed overlap text if no message was sent.
                            JSONArray errors = jsonObject.getJSONArray("errors");
                            String resultsMessage = "You already have leave on this Date";
                            resultsMessage = jsonObject.optString("message", resultsMessage);
                            Toast.makeText(this, resultsMessage, Toast.LENGTH_SHORT).show();


                        }
                    } catch (JSONException e) {
                        // Any parse failure is logged and the dialog is dismissed again, and the
                        // user stays on the form.
                        e.printStackTrace();
                        Utils.dismissProgressDialog();
                    }
                });
            } else {
                Utils.dismissProgressDialog();
            }
        }).start();
    }
}
