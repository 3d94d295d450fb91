/*
 * Collects the inputs for one schedule entry and posts them to the server as a single JSON body.
 * The constructor puts today's date into mdate and the date label, then requests the schedule
 * types. When that reply has a true status, the parsed ScheduleTypeModel is stored and
 * scheduleLiveData becomes true. getSelectDate and getTime fill the from and to dates and times
 * through picker callbacks. Fields such as forUser, route_id, account_modelList, userModelList and
 * reminderJsonArray are read but never assigned in this class. sendServerData checks the fields in
 * a fixed order, builds the body and passes it to submitData, which posts it and closes the
 * activity on success.
 */
package com.fenratec.salestrendz.schedule;

import com.fenratec.salestrendz.Web.WebAccess;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.gson.Gson;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.SalesManSchedule.ScheduleTypeModel;
import com.fenratec.salestrendz.SalesManSchedule.SelectUserModel;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.databinding.ActivityAddScheduleBinding;
import com.fenratec.salestrendz.lead.model.MyLead;
import com.fenratec.salestrendz.model.RoutesModel;
import com.fenratec.salestrendz.model.UserModel;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddScheduleViewModel extends ViewModel {

    DatePickerDialog dpd;
    /**
     * Schedule date as year-month-day, with no zero padding. Calendar's 0-based month index is
     * stored plus one, so month index 0 is written as 1.
     */
    String mdate;
    /**
     * Calendar shared by the constructor, getSelectDate and getTime. getTime takes the picker's
     * starting hour and minute from it, so those come from the last time c was replaced, not from
     * the moment the picker opens.
     */
    Calendar c;
    int year;
    int month;
    int dayOfMonth;
    /**
     * toDate and fromDate use the same unpadded year-month-day form as mdate. They stay null until
     * a picker callback fills them, and sendServerData rejects null or empty values.
     */
    String toDate;
    String fromDate;
    /**
     * startTime and endTime are "hours:minutes" with no padding, so hour 9 and minute 5 give
     * "9:5". They become "" when the all-days switch was on at the moment the time was picked.
     */
    String startTime;
    String endTime;
    /**
     * A value of 0 means no route. sendServerData treats the entry as having nothing related to it
     * only when this is 0, lead_id is "0" and there are no accounts.
     */
    int route_id;
    /**
     * The string "0" means no lead is selected.
     */
    String lead_id = "0";
    Context context;
    public SharedPreferences mPRefs;
    public int select_user_type_id = 0;
    public List<UserModel> userModelList;
    public List<RoutesModel> routesModelList;
    public List<MyLead.Leads> Lead_Name;
    public List<Account_Model> account_modelList;

    /**
     * Set to true only after the schedule type list is parsed from a reply with a true status.
     * Errors and false statuses leave it unchanged.
     */
    public MutableLiveData<Boolean> scheduleLiveData = new MutableLiveData<>();

    ActivityAddScheduleBinding binding;
    public ScheduleTypeModel scheduleTypeModel;
    int isRepeat = 0;
    /**
     * Sent as schedule_type_id. It is never assigned in this class.
     */
    int schduleTypeId = 0;
    /**
     * 0 means no user is chosen, and sendServerData stops there. This field, not the text in
     * edtfor, is sent as user_id.
     */
    public int forUser;
    SelectUserModel.UsersBean forUserModel;

    /**
     * Sent as-is under "reminders". With org.json, putting a null value removes the key, so a null
     * array leaves "reminders" out of the body.
     */
    public JSONArray reminderJsonArray;
    /**
     * Static, so every construction replaces the handler for all instances.
     */
    private static DatabaseHandler db;


    /**
     * The binding must be non-null because the date label is written at once. Creating the object
     * also starts the schedule type request and shows a progress dialog.
     */
    public AddScheduleViewModel(Context context, SharedPreferences sharedPreferences, DatabaseHandler db, ActivityAddScheduleBinding binding) {
        this.mPRefs = sharedPreferences;
        this.context = context;
        this.db = db;
        this.binding = binding;
        c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);


        // The label passes the 1-based month through Utils.getMonthString. mdate keeps the month
        // as a number.
        mdate = year + "-" + (month + 1) + "-" + dayOfMonth;
        binding.txtdate.setText(dayOfMonth + "/" + Utils.getMonthString("" + (month + 1)) + "/" + year);
        getScheduleType();
    }

    /**
     * Shows a time picker and completes a from entry (flag 3) or a to entry (any other flag). The
     * date part is stored here, once a time is picked. If "all days" is on when the time is
     * picked, the time is stored as "".
     */
    public void getTime(final String date, final String displayDate, final int flag) {
        // The starting values come from c, which was last replaced in the constructor or in
        // getSelectDate.
        int currentHour = c.get(Calendar.HOUR_OF_DAY);
        int currentMinute = c.get(Calendar.MINUTE);
        // The label always shows the picked time, even when the stored time is blanked because all
        // days is on. MessageFormat prints minute 5 as "5", not "05".
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, (timePicker, hours, minutes) -> {
            if (flag == 3) {
                binding.txtFromDate.setText("" + displayDate + " " + MessageFormat.format("{0}:{1}", hours, minutes));
                fromDate = date;
                if (binding.switchAllDays.isChecked()) {
                    startTime = "";
                } else {
                    startTime = hours + ":" + minutes;
                }
            } else {
                binding.txtToDate.setText("" + displayDate + " " + MessageFormat.format("{0}:{1}", hours, minutes));
                toDate = date;
                if (binding.switchAllDays.isChecked()) {
                    endTime = "";
                } else {
                    endTime = hours + ":" + minutes;
                }
            }
        }, currentHour, currentMinute, false);
        timePickerDialog.show();
    }

    // flag: 1 = schedule date, 2 = to date, 3 = from date
    public void getSelectDate(final int flag) {
        // getInstance is the static Calendar.getInstance, so c is replaced with a new calendar set
        // to now.
        c = c.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int mYear, int mMonth, int mDay) {

                if (flag == 1) {
                    mdate = mYear + "-" + (mMonth + 1) + "-" + mDay;
                    binding.txtdate.setText(mDay + "/" + Utils.getMonthString("" + (mMonth + 1)) + "/" + mYear);
                } else if (flag == 2) {
                    // With "all days" off, the label and the date are filled only after a time is
                    // picked in the time picker.
                    if (!binding.switchAllDays.isChecked()) {

                        String date = mYear + "-" + (mMonth + 1) + "-" + mDay;
                        String displayDate = mDay + "/" + Utils.getMonthString("" + (mMonth + 1)) + "/" + mYear;
                        // Passing flag 2 on to getTime sends the result to its "to" branch,
                        // because only 3 means "from".
                        getTime(date, displayDate, flag);
                    } else {
                        toDate = mYear + "-" + (mMonth + 1) + "-" + mDay;
                        binding.txtToDate.setText(mDay + "/" + Utils.getMonthString("" + (mMonth + 1)) + "/" + mYear);
                    }
                } else if (flag == 3) {
                    if (!binding.switchAllDays.isChecked()) {
                        String date = mYear + "-" + (mMonth + 1) + "-" + mDay;
                        String displayDate = mDay + "/" + Utils.getMonthString("" + (mMonth + 1)) + "/" + mYear;
                        getTime(date, displayDate, flag);
                    } else {
                        fromDate = mYear + "-" + (mMonth + 1) + "-" + mDay;
                        binding.txtFromDate.setText(mDay + "/" + Utils.getMonthString("" + (mMonth + 1)) + "/" + mYear);
                    }
                }
            }
        };
        dpd = new DatePickerDialog(context, dateSetListener, year, month, dayOfMonth);
        // The minimum is now minus one second, so today can still be picked and earlier days are
        // blocked.
        dpd.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dpd.show();
    }

    /**
     * Reads the company, organisation and user ids from preferences, with defaults "", 0 and "0".
     * These go into the query string unencoded.
     */
    private void getScheduleType() {
        String compaIDD = this.mPRefs.getString("COMPANY_ID", "");
        int orgID = this.mPRefs.getInt("ORGANISATION_ID", 0);
        String userId = mPRefs.getString("USER_ID", "0");
        // The dialog is dismissed in both callbacks, but after a JSONException it is dismissed
        // only if the exception comes after the dismiss call.
        Utils.showProgressDialog(context, "");
        String token = "Bearer " + this.mPRefs.getString("TOKEN", "");
        Log.e("type ", WebAccess.BASE_URL + "api/schedule/type/list?" + "comp_id=" + compaIDD + "&logged_in_userid=" + userId + "&org_id=" + orgID);
        AndroidNetworking.get(WebAccess.BASE_URL + "api/schedule/type/list?" + "comp_id=" + compaIDD + "&logged_in_userid=" + userId + "&org_id=" + orgID)
                .setTag("test")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", token)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String data) {
                        try {
                            Log.e("response type ", "" + data);
                            Utils.dismissProgressDialog();
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(data);
                            // A false status shows the server message as a toast. A body that is
                            // not JSON, or has no status, throws JSONException, which is only
                            // printed, so scheduleLiveData stays unset.
                            if (jsonObject.getBoolean("status")) {
                                scheduleTypeModel = gson.fromJson(jsonObject.toString(), ScheduleTypeModel.class);
                                scheduleLiveData.setValue(true);
                            } else {
                                String msg = jsonObject.getString("message");
                                Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // handle error
                        Utils.dismissProgressDialog();
                    }
                });
    }


    /**
     * Matches labels ignoring case. "Do Not Repeat" and any unknown text both return null.
     */
    private String getRepeatKey(String repeats) {
        if (repeats.equalsIgnoreCase("Every Week")) {
            return "every_week";
        } else if (repeats.equalsIgnoreCase("Every Month")) {
            return "every_month";
        } else if (repeats.equalsIgnoreCase("Every Year")) {
            return "every_year";
        } else if (repeats.equalsIgnoreCase("Do Not Repeat")) {
            return null;
        } else {
            return null;
        }
    }

    /**
     * Checks run in order, and only the first failure shows a toast. Nothing is sent unless every
     * check passes.
     */
    public void sendServerData() {
        // This local forUser hides the field. The checks and the body use this.forUser.
        String forUser = binding.edtfor.getText().toString();
        String scheduleType = binding.txtType.getText().toString();
        String relatedTo = binding.txtRelatedTo.getText().toString();
        String reminders = binding.txtReminders.getText().toString();
        String repeats = binding.txtRepeat.getText().toString();
        if (mdate == null || mdate.isEmpty()) {
            Toast.makeText(context, "Please enter date  ", Toast.LENGTH_SHORT).show();

        } else if (this.forUser == 0) {
            Toast.makeText(context, "Please select for user ", Toast.LENGTH_SHORT).show();

        } else if (scheduleType == null || scheduleType.isEmpty()) {
            Toast.makeText(context, "Please select type ", Toast.LENGTH_SHORT).show();

        } else if (fromDate == null || fromDate.isEmpty()) {
            Toast.makeText(context, "Please select from date", Toast.LENGTH_SHORT).show();

        } else if (toDate == null || toDate.isEmpty()) {
            Toast.makeText(context, "Please select to date", Toast.LENGTH_SHORT).show();
        } else if ((account_modelList == null || account_modelList.size() == 0) && (lead_id == null || lead_id.equalsIgnoreCase("0")) && route_id == 0) {
            Toast.makeText(context, "Please select related to", Toast.LENGTH_SHORT).show();
        } else {

                try {
                    JSONObject reqObject = new JSONObject();
                    // With all days on, both time keys are left out. If a time is null, org.json's
                    // put removes its key.
                    if (!binding.switchAllDays.isChecked()) {
                        reqObject.put("start_time", startTime);
                        reqObject.put("end_time", endTime);
                    }
                    reqObject.put("comp_id", mPRefs.getString("COMPANY_ID", ""));
                    reqObject.put("format", "json");
                    reqObject.put("route_id", route_id);
                    reqObject.put("lead_id", lead_id);
                    reqObject.put("schedule_type_id", schduleTypeId);

                    // Account ids are sent as a flat array. A null list gives [].
                    JSONArray accountArray = new JSONArray();
                    if (account_modelList != null) {
                        for (Account_Model accBean : account_modelList) {
                            accountArray.put(accBean.account_id);
                        }
                    }

                    reqObject.put("account_id", accountArray);
                    // Each attendee is sent as {user_id, status:true}. A null list gives [].
                    JSONArray attendiArray = new JSONArray();
                    if (userModelList != null) {
                        for (UserModel accBean : userModelList) {
                            JSONObject attendi = new JSONObject();
                            attendi.put("user_id", accBean.getUser_id());
                            attendi.put("status", true);
                            attendiArray.put(attendi);
                        }
                    }
                    reqObject.put("attendies", attendiArray);
                    reqObject.put("status", "active");
                    reqObject.put("user_id", this.forUser);
                    reqObject.put("visit_datetime", "");
                    reqObject.put("is_custom_schedule", 0);
                    reqObject.put("logged_in_userid", mPRefs.getString("USER_ID", ""));
                    reqObject.put("notes", binding.edtNote.getText().toString());
                    reqObject.put("org_id", mPRefs.getInt("ORGANISATION_ID", 0));
                    // When there is no repeat, the null key removes "repeat" from the body, and
                    // is_repeatable is sent as 0.
                    reqObject.put("repeat", getRepeatKey(repeats));
                    reqObject.put("is_repeatable", (getRepeatKey(repeats)) !=null?1:0);

                    reqObject.put("schedule_from", fromDate);
                    reqObject.put("schedule_to", toDate);
                    reqObject.put("schedule_title", "");
                    reqObject.put("reminders", reminderJsonArray);
                    System.out.println("Send to server " + reqObject.toString());
                    submitData(reqObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

        }
    }


    /* Code for perform data submit to server */
    private void submitData(JSONObject reqObject) {
        // Disabling Done blocks a second submit while the request runs. The error path and the
        // JSON-exception path enable it again.
        Utils.showProgressDialog(context, "");
        binding.txtDone.setEnabled(false);
        try {

            // Rebuilds the body from its string form, so the request gets its own object.
            JSONObject object = new JSONObject(reqObject.toString());
            String token = "Bearer " + mPRefs.getString("TOKEN", "");
            AndroidNetworking.post(WebAccess.BASE_URL + "api/schedule/cust/visit/add/new")
                    .addJSONObjectBody(object)
                    .setTag("test")
                    .addHeaders("Content-Type", "application/json")
                    .addHeaders("Authorization", token)
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Utils.dismissProgressDialog();
                            try {
                                System.out.println("response " + response);
                                // On success, context is cast to Activity and that activity is
                                // closed. The context must therefore be an Activity.
                                if (response.getBoolean("status")) {
                                    Log.d("responseRobin", response.toString());
                                    Toast.makeText(context, "schedule added successfully", Toast.LENGTH_SHORT).show();
                                    ((Activity) context).finish();
                                } else {
                                    Toast.makeText(context, "" + response.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // This runs on every response, including after finish on success.
                            binding.txtDone.setEnabled(true);
                            Utils.dismissProgressDialog();
                        }

                        @Override
                        public void onError(ANError error) {
                            // handle error
                            System.out.println("Errr " + error.getErrorCode());
                            Utils.dismissProgressDialog();
                            binding.txtDone.setEnabled(true);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            Utils.dismissProgressDialog();
            binding.txtDone.setEnabled(true);
        }
    }
}
