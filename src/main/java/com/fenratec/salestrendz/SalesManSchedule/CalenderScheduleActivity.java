/*
 * Shows one user's schedule for a chosen month, fetched from the server and listed in a
 * RecyclerView, and lets the viewer change the month or the user and act on list entries through
 * adapter callbacks. The field `date` holds the query month and `userId` holds the user being
 * viewed, where 0 means the stored USER_ID is used. The month pickers, updateMonthOnScroll,
 * onActivityResult and onResume update those fields and then call getSchedules, which clears the
 * list and refills it through setData. An approve or reject tap goes to getLeaveDetails and then
 * opens the editable leaveApprove dialog or the read-only leaveRej dialog. The startDate, enDate
 * and status fields carry the dialog's choices to submitSchedule, and both submitSchedule and
 * deleteSchedule reload the list through getSchedules when they succeed.
 */
package com.fenratec.salestrendz.SalesManSchedule;

import com.fenratec.salestrendz.Web.WebAccess;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.gson.Gson;
import com.fenratec.salestrendz.HorizontalCalender.DayDateMonthYearModel;
import com.fenratec.salestrendz.HorizontalCalender.HorizontalCalendarListener;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSchedule.adapter.ShowSchedulesListAdapter;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.adapter.ColorCodeAdapter;
import com.fenratec.salestrendz.schedule.AddScheduleNewActivity;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the adapter's onSwipeListener callbacks (getPos, onClickReject, onClickDelete) and the
 * HorizontalCalendarListener callbacks, of which only updateMonthOnScroll does any work.
 */
public class CalenderScheduleActivity extends AppCompatActivity implements HorizontalCalendarListener, ShowSchedulesListAdapter.onSwipeListener {
    SharedPreferences mPRefs;
    ShowSchedulesListAdapter showSchedulesListAdapter;
    /**
     * The same list object is passed to the adapter in init and is afterwards only cleared and
     * refilled in place, never reassigned, so the adapter and this activity keep sharing one list.
     */
    List<ShowSchedulesModel.ResultBeanX> showSchedulesList;
    /**
     * Holds the legend labels for showColorCodeDialog, which clears and rebuilds it on each call.
     */
    List<String> arrayList = new ArrayList<>();

    /**
     * Id of the user whose schedules are shown. 0 means none chosen yet, and getSchedules and
     * getLeaveDetails then replace it with the stored USER_ID. A SelectUserActivity result
     * overwrites it.
     */
    int userId = 0;
    /**
     * Query month sent as the `date` parameter, always on day 01. The month pickers write it
     * unpadded, so month index 2 gives a month part of "3", while updateMonthOnScroll writes a
     * zero-padded "03".
     */
    String date = "";
    TextView txtUserName;
    TextView txtDate;
    /**
     * Start and end of the leave range in yyyy-MM-dd form. Both dialogs fill them from the leave
     * details, the date pickers in leaveApprove overwrite them, and the submit button reads them.
     */
    private String startDate = "";
    private String enDate = "";
    /**
     * Status sent by submitSchedule, switched by the approve and reject buttons. It is not reset
     * when a new dialog opens, so an earlier choice carries over.
     */
    private String status = "approved";

    /**
     * Passed to the adapter as well, and setData shows or hides it depending on whether any entry
     * holds data.
     */
    TextView txtNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender_schedule);

        // init wires every view and starts the first fetch. onResume runs right after onCreate and
        // fetches again, so a fresh start issues two requests.
        init();

    }

    @SuppressLint("SetTextI18n")
    private void init() {
        txtDate = findViewById(R.id.txtDate);
        txtNoData = findViewById(R.id.txtNoData);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(CalenderScheduleActivity.this);
        txtUserName = findViewById(R.id.txtUserName);

        // Selecting the TextView is what allows a marquee-ellipsized label to scroll, so a long
        // user name can move inside its view.
        txtUserName.setSelected(true);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is created only once. Replacing it later would break the reference the adapter
        // holds.
        if (showSchedulesList == null) {
            showSchedulesList = new ArrayList<>();
        }
        LinearLayout bottomSheetLayout = findViewById(R.id.bottom_sheet_new);


        // Both month-picker listeners capture this instance and never update it, so the picker
        // always opens on the current month rather than the last one picked.
        Calendar calendar = Calendar.getInstance();
        int monthNo = calendar.get(Calendar.MONTH);
        int monthyear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1. MONTH 0 becomes "-1-01", with no zero
        // padding.
        date = monthyear + "-" + (monthNo + 1) + "-01";
        txtDate.setText(Utils.getMonthString(monthNo + 1 + "") + " " + monthyear);
        // The date label and the calendar icon at 133 open identical month pickers. Each writes
        // `date` and the label, then reloads.
        txtDate.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                // Launch month picker dialog
                new MonthPickerDialog.Builder(CalenderScheduleActivity.this,
                        new MonthPickerDialog.OnDateSetListener() {

                            public void onDateSet(int selectedMonth, int selectedYear) {
                                System.out.println("monthon click " + selectedMonth);
                                System.out.println("yearon click " + selectedYear);
                                // The picker's selectedMonth is zero-based, like the
                                // Calendar.MONTH value it was opened with, so the +1 turns month
                                // index 11 into "12".
                                date = selectedYear + "-" + (selectedMonth + 1) + "-01";
                                txtDate.setText(Utils.getMonthString(selectedMonth + 1 + "") + " " + selectedYear);
                                getSchedules();

                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)).setActivatedMonth(calendar.get(Calendar.MONTH))
                        .setActivatedYear(calendar.get(Calendar.YEAR))
                        .setTitle("Select schedule month")
                        .build()
                        .show();


            }
        });

        // Same picker as the date label. Any change to the query format must be made in both
        // listeners.
        findViewById(R.id.calendar_icon).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                // Launch month picker dialog
                new MonthPickerDialog.Builder(CalenderScheduleActivity.this,
                        new MonthPickerDialog.OnDateSetListener() {

                            public void onDateSet(int selectedMonth, int selectedYear) {
                                System.out.println("monthon click " + selectedMonth);
                                System.out.println("yearon click " + selectedYear);
                                date = selectedYear + "-" + (selectedMonth + 1) + "-01";
                                txtDate.setText(Utils.getMonthString(selectedMonth + 1 + "") + " " + selectedYear);
                                getSchedules();

                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)).setActivatedMonth(calendar.get(Calendar.MONTH))
                        .setActivatedYear(calendar.get(Calendar.YEAR))
                        .setTitle("Select schedule month")
                        .build()
                        .show();


            }
        });
        ImageView ivInfo = findViewById(R.id.ivInfo);
        // Opens AddScheduleNewActivity. When that screen returns, onResume reloads the list.
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalenderScheduleActivity.this.startActivity(new Intent(CalenderScheduleActivity.this, AddScheduleNewActivity.class));
            }
        });


        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());

        // "SUPERADMIN" is only what the label shows when no USER_FNAME is stored. It does not
        // affect userId.
        txtUserName.setText(mPRefs.getString("USER_FNAME", "SUPERADMIN"));
        // The adapter gets txtNoData and this activity as its listener, so row actions arrive at
        // getPos, onClickReject and onClickDelete.
        showSchedulesListAdapter = new ShowSchedulesListAdapter("activity", txtNoData, showSchedulesList, CalenderScheduleActivity.this, this);


        recyclerView.setAdapter(showSchedulesListAdapter);

        findViewById(R.id.rlAddSchedule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AddScheduleActivity with isMy set to false.
                CalenderScheduleActivity.this.startActivity(new Intent(CalenderScheduleActivity.this, AddScheduleActivity.class)
                        .putExtra("isMy", false));
            }
        });

        findViewById(R.id.rlUserName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 101 is the one onActivityResult matches to read the picked user.
                CalenderScheduleActivity.this.startActivityForResult(new Intent(CalenderScheduleActivity.this, SelectUserActivity.class), 101);
            }
        });

        findViewById(R.id.llSwitch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current userId, which is still 0 if getSchedules has not run yet, for
                // example when init found no connection.
                Intent intent = new Intent(CalenderScheduleActivity.this, AttendencescheduleActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("username", txtUserName.getText().toString());

                startActivity(intent);

            }
        });


        // With no connection only the dialog is shown and nothing is fetched. onResume will try
        // again when it runs.
        if (Utils.isOnline(CalenderScheduleActivity.this))
            getSchedules();
        else
            Utils.noInternetDialog(CalenderScheduleActivity.this);
    }


    /**
     * Sends a GET for one month (limit 100) of the viewed user's schedules, scoped by company,
     * organisation and the logged-in user. The raw string response is handled below.
     */
    private void getSchedules() {

        String compId = mPRefs.getString("COMPANY_ID", "");
        int orgId = mPRefs.getInt("ORGANISATION_ID", 0);
        // userIddd is the logged-in user sent as logged_in_userid. The field userId is the user
        // whose schedules are requested, and the two differ after a pick in SelectUserActivity.
        String userIddd = mPRefs.getString("USER_ID", "0");
        // USER_ID must be stored as a numeric string, otherwise parseInt throws. The resolved id
        // is kept in the field, so later calls reuse it.
        if (userId == 0)
            userId = Integer.parseInt(Objects.requireNonNull(mPRefs.getString("USER_ID", "")));

        // Logs exactly the URL requested below. Both must be changed together.
        Log.d("urll", WebAccess.BASE_URL + "api/schedule/admin/schedule/view?comp_id=" + compId + "&logged_in_userid=" + userIddd + "&org_id=" + orgId + "&format=json&limit=100&date=" + date + "&user_id=" + userId + "&call_from=android");

        // Both callbacks dismiss this progress dialog. A new listener must do the same or the
        // dialog stays on screen.
        Utils.showProgressDialog(CalenderScheduleActivity.this, "");

        // The stored token is sent as a Bearer Authorization header. With no token stored the
        // header is just "Bearer ".
        String token = "Bearer " + mPRefs.getString("TOKEN", "");


        AndroidNetworking.get(WebAccess.BASE_URL + "api/schedule/admin/schedule/view?comp_id=" + compId + "&logged_in_userid=" + userIddd + "&org_id=" + orgId + "&format=json&limit=100&date=" + date + "&user_id=" + userId + "&call_from=android")
                .setTag("test")
                .addHeaders("Authorization", token)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Dismissed first inside the try, so it closes even when parsing below
                            // throws JSONException.
                            Utils.dismissProgressDialog();
                            // Emptied on every response, before the status check, and the
                            // adapter is told at once.
                            showSchedulesList.clear();
                            showSchedulesListAdapter.notifyDataSetChanged();
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(response);
                            // When status is false the server message is toasted and the list
                            // stays empty, because it was already cleared above.
                            if (jsonObject.getBoolean("status")) {
                                // The already parsed object is turned back into text so Gson can
                                // map the whole body onto ShowSchedulesModel.
                                ShowSchedulesModel showSchedulesModel = gson.fromJson(jsonObject.toString(), ShowSchedulesModel.class);
                                setData(showSchedulesModel);
                            } else {
                                String msg = jsonObject.getString("message");
                                Toast.makeText(CalenderScheduleActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        Utils.dismissProgressDialog();

                    }
                });
    }

    /**
     * Decides whether the no-data label shows by scanning every entry of every result group, then
     * appends all groups to the shared list and refreshes the adapter.
     */
    private void setData(ShowSchedulesModel showSchedulesModel) {

        boolean isDataAvailable = false;
        // Outer loop over result groups, inner loop over each group's entries.
        for (int i = 0; i < showSchedulesModel.getResult().size(); i++) {

            for (int j = 0; j < showSchedulesModel.getResult().get(i).getResult().size(); j++) {

                // An entry counts as data when its route, schedule type or customer id is non-zero
                // or it has a leave id. The break leaves only the inner loop, and the outer loop
                // goes on with the flag still true.
                if (showSchedulesModel.getResult().get(i).getResult().get(j).getRoute_id() != 0 || showSchedulesModel.getResult().get(i).getResult().get(j).getLeave_id() != null || showSchedulesModel.getResult().get(i).getResult().get(j).getSchedule_type_id() != 0 || showSchedulesModel.getResult().get(i).getResult().get(j).getCust_id() != 0) {
                    isDataAvailable = true;
                    break;
                }
            }
        }

        if (isDataAvailable) {
            txtNoData.setVisibility(View.GONE);
        } else {
            txtNoData.setVisibility(View.VISIBLE);
        }
        // Every group is appended whether or not any entry counted, so the adapter gets the same
        // rows in both cases.
        showSchedulesList.addAll(showSchedulesModel.getResult());
        showSchedulesListAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        // Runs on every return to this screen, such as after adding a schedule or picking a user,
        // so the list is reloaded each time.
        super.onResume();

        // The query month is set to the current one only when none is set yet, so a month picked
        // before going to another screen is kept in `date`. txtDate is not changed here.
        final Calendar c = Calendar.getInstance();
        int monthNo = c.get(Calendar.MONTH);
        if (TextUtils.isEmpty(date))
            date = c.get(Calendar.YEAR) + "-" + (monthNo + 1) + "-01";
        if (Utils.isOnline(CalenderScheduleActivity.this))
            getSchedules();
        else
            Utils.noInternetDialog(CalenderScheduleActivity.this);
    }

    /**
     * Only request code 101 with non-null data is handled. resultCode is not checked. A missing
     * "user_id" extra gives 0, which getSchedules then replaces with the stored USER_ID. onResume
     * follows and fetches once more.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101) {
            if (data != null) {
                userId = data.getIntExtra("user_id", 0);
                String user_name = data.getStringExtra("user_name");
                txtUserName.setText(user_name);

                if (Utils.isOnline(CalenderScheduleActivity.this))
                    getSchedules();
                else
                    Utils.noInternetDialog(CalenderScheduleActivity.this);
            }
        }
    }

    /**
     * Builds a DatePickerDialog and uses reflection to find its mDatePicker field and, inside that
     * field's declared type, the mDaySpinner field, then hides the spinner so only month and year
     * can be picked. Any reflection failure is swallowed and the dialog comes back with all
     * fields.
     */
    private DatePickerDialog createDialogWithoutDateField() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, null, 2014, 1, 24);


        try {
            Field[] datePickerDialogFields = datePickerDialog.getClass().getDeclaredFields();
            for (Field datePickerDialogField : datePickerDialogFields) {
                if (datePickerDialogField.getName().equals("mDatePicker")) {

                    datePickerDialogField.setAccessible(true);
                    DatePicker datePicker = (DatePicker) datePickerDialogField.get(datePickerDialog);
                    // The fields are read from the declared type of mDatePicker, not from the
                    // runtime class of the picker object, so a field declared only in a subclass
                    // is not found.
                    Field[] datePickerFields = datePickerDialogField.getType().getDeclaredFields();
                    for (Field datePickerField : datePickerFields) {
                        // Logs every field name of the picker type, which shows what the name
                        // check can match on a given platform.
                        Log.i("test", datePickerField.getName());
                        if ("mDaySpinner".equals(datePickerField.getName())) {
                            datePickerField.setAccessible(true);
                            Object dayPicker = datePickerField.get(datePicker);
                            ((View) dayPicker).setVisibility(View.GONE);
                        }
                    }

                }
            }

        } catch (Exception ex) {
        }
        return datePickerDialog;
    }

    /**
     * Picking a single day changes nothing. Only a month change reloads the list.
     */
    @Override
    public void newDateSelected(DayDateMonthYearModel model) {

    }

    /**
     * Called when the horizontal calendar scrolls to another month. model.month is text that has
     * to parse with the MMM pattern in the default locale, and the method rewrites it as a numeric
     * yyyy-MM-01 query before reloading.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void updateMonthOnScroll(DayDateMonthYearModel model) {

        // This unconverted value is overwritten at 371, once the month text is parsed.
        date = model.year + "-" + model.month + "-01";
        txtDate.setText(model.month + " " + model.year);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd");
        // This local shadows the field, which is why the result is stored through this.date.
        Date date = null;
        try {
            date = sdf.parse(model.year + "-" + model.month + "-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reformatting gives a zero-padded month: "Mar" with its year parses and formats to
        // year-03-01.
        SimpleDateFormat dt1 = new SimpleDateFormat("yyyy-MM-dd");
        this.date = dt1.format(date);

        if (Utils.isOnline(CalenderScheduleActivity.this))
            getSchedules();
        else
            Utils.noInternetDialog(CalenderScheduleActivity.this);


    }


    /**
     * Approve action from the adapter. It loads the tapped row's leave application and then opens
     * the editable leaveApprove dialog.
     */
    @Override
    public void getPos(int pos, List<ShowSchedulesModel.ResultBeanX.ResultBean> mList) {
        if (Utils.isOnline(CalenderScheduleActivity.this))
            getLeaveDetails(mList.get(pos).getLeave_application_id(), pos, mList, "approve");
        else
            Utils.noInternetDialog(CalenderScheduleActivity.this);
    }


    /**
     * Reject action. It loads the same details but opens the read-only leaveRej dialog.
     */
    @Override
    public void onClickReject(int pos, List<ShowSchedulesModel.ResultBeanX.ResultBean> mList) {
        if (Utils.isOnline(CalenderScheduleActivity.this))
            getLeaveDetails(mList.get(pos).getLeave_application_id(), pos, mList, "reject");
        else
            Utils.noInternetDialog(CalenderScheduleActivity.this);
    }

    /**
     * Delete action. It sends the row's schedule_id straight to deleteSchedule, with no
     * confirmation step here.
     */
    @Override
    public void onClickDelete(int pos, List<ShowSchedulesModel.ResultBeanX.ResultBean> mList) {
        if (Utils.isOnline(CalenderScheduleActivity.this))
            deleteSchedule(mList.get(pos).getSchedule_id());
        else
            Utils.noInternetDialog(CalenderScheduleActivity.this);
    }


    /**
     * Opens a full-screen dialog filled from the leave application, where the viewer can change
     * the range, choose approve or reject, enter a reason and submit. The dialog is handed to
     * submitSchedule, which closes it only on success.
     */
    @SuppressLint("SetTextI18n")
    private void leaveApprove(LeaveApplicationModel model) {
        Dialog dialog = new Dialog(CalenderScheduleActivity.this, R.style.alert_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_leave_approve_rej);
        Window window = dialog.getWindow();
        LinearLayout linearLayout = dialog.findViewById(R.id.btn_submit_new);
        TextView txtSelectType = dialog.findViewById(R.id.txtSelectType);
        TextView txtStartDate = dialog.findViewById(R.id.txtStartDate);
        TextView txtEndDate = dialog.findViewById(R.id.txtEndDate);
        TextView txtApprove = dialog.findViewById(R.id.txtApprove);
        TextView txtReject = dialog.findViewById(R.id.txtReject);
        ImageView ivClose = dialog.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
        EditText edtReason = dialog.findViewById(R.id.edtReason);
        // Checks the startDate, enDate and status fields, not the labels. They are set from the
        // details below and from the pickers.
        linearLayout.setOnClickListener(v -> {
            if (TextUtils.isEmpty(startDate)) {
                Toast.makeText(CalenderScheduleActivity.this, "Select start Date", Toast.LENGTH_SHORT).show();

            } else if (TextUtils.isEmpty(enDate)) {
                Toast.makeText(CalenderScheduleActivity.this, "Select End Date", Toast.LENGTH_SHORT).show();

            } else if (TextUtils.isEmpty(status)) {
                Toast.makeText(CalenderScheduleActivity.this, "Please select any status", Toast.LENGTH_SHORT).show();

            } else {
                if (Utils.isOnline(CalenderScheduleActivity.this))
                    submitSchedule(startDate, enDate, status, model.getLeave_applications().getLeave_application_id(), model.getLeave_applications().getLeave_type_id(), edtReason.getText().toString(), dialog);
                else
                    Utils.noInternetDialog(CalenderScheduleActivity.this);
            }
        });


        // Keep only the date part of the timestamps
        String start_dateee = model.getLeave_applications().getStart_date();
        String end_dateee = model.getLeave_applications().getEnd_date();
        // The date part is taken only when the value contains a space. Otherwise startDate and
        // enDate keep earlier values, which are either "" or those of a previous dialog.
        if (start_dateee.contains(" ")) {
            String[] msArray = start_dateee.split(" ");
            txtStartDate.setText(msArray[0]);
            startDate = msArray[0];
        }

        if (end_dateee.contains(" ")) {
            String[] msArray = end_dateee.split(" ");
            txtEndDate.setText(msArray[0]);
            enDate = msArray[0];
        }


        LinearLayout llApprove = dialog.findViewById(R.id.llApprove);
        LinearLayout llStartDate = dialog.findViewById(R.id.llStartDate);
        LinearLayout llEndDate = dialog.findViewById(R.id.llEndDate);
        LinearLayout llReject = dialog.findViewById(R.id.llReject);

        // startDate must by now be yyyy-MM-dd with three dash parts, or the indexing throws. The
        // month is reduced by 1 because DatePickerDialog months are zero-based, so "…-03-15" opens
        // on day 15, month index 2.
        String[] dateSplit = startDate.split("-");
        String dd = dateSplit[2];
        String mm = dateSplit[1];
        String yy = dateSplit[0];
        int day_s = Integer.parseInt(dd);
        int month_s = Integer.parseInt(mm) - 1;
        int year_s = Integer.parseInt(yy);
        llStartDate.setOnClickListener(v -> {

            final Calendar mCurrentTime = Calendar.getInstance();

            // monthOfYear is zero-based. The chosen date is built as d/M/yyyy, parsed and
            // reformatted to yyyy-MM-dd. Day 5 with month index 2 becomes "5/3/…" on the label but
            // "…-03-05" in startDate.
            DatePickerDialog mTimePicker = new DatePickerDialog(CalenderScheduleActivity.this, new DatePickerDialog.OnDateSetListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    final Calendar cal = Calendar.getInstance();
                    cal.set(year, monthOfYear + 1, dayOfMonth);

                    txtStartDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                    String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    Date dates = null;
                    try {
                        dates = sdf.parse(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat dt1 = new SimpleDateFormat("yyyy-MM-dd");
                    startDate = dt1.format(dates);

                }
            }, year_s, month_s, day_s);

            mTimePicker.show();
        });


        // Same split for the end date. enDate must also have three dash parts at this point.
        String[] dateSplitEN = enDate.split("-");
        String ddEN = dateSplitEN[2];
        String mmEN = dateSplitEN[1];
        String yyEN = dateSplitEN[0];
        int day_sEN = Integer.parseInt(ddEN);
        int month_sEN = Integer.parseInt(mmEN) - 1;
        int year_sEN = Integer.parseInt(yyEN);
        llEndDate.setOnClickListener(v -> {

            final Calendar mCurrentTime = Calendar.getInstance();

            // Same conversion as the start picker: the label shows d/M/yyyy and enDate gets the
            // padded yyyy-MM-dd form.
            DatePickerDialog mTimePickerEn = new DatePickerDialog(CalenderScheduleActivity.this, (view, year, monthOfYear, dayOfMonth) -> {

                final Calendar cal = Calendar.getInstance();
                cal.set(year, monthOfYear + 1, dayOfMonth);



                txtEndDate.setText(MessageFormat.format("{0}/{1}/{2}", dayOfMonth, monthOfYear + 1, year));
                String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                Date dates = null;
                try {
                    dates = sdf.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat dt1 = new SimpleDateFormat("yyyy-MM-dd");
                enDate = dt1.format(dates);

            }, year_sEN, month_sEN, day_sEN);

            mTimePickerEn.show();
        });


        // The two buttons are a toggle. Each sets its own selected background and white text,
        // resets the other one, and writes the status value that the submit button sends.
        llApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llReject.setBackgroundResource(R.drawable.reject_deselect);
                llApprove.setBackgroundResource(R.drawable.approve_selected);
                txtReject.setTextColor(ContextCompat.getColor(CalenderScheduleActivity.this, R.color.black));
                txtApprove.setTextColor(ContextCompat.getColor(CalenderScheduleActivity.this, R.color.white));
                status = "approved";
            }
        });
        llReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llReject.setBackgroundResource(R.drawable.reject_select);
                llApprove.setBackgroundResource(R.drawable.approve_deselect);
                txtReject.setTextColor(ContextCompat.getColor(CalenderScheduleActivity.this, R.color.white));
                txtApprove.setTextColor(ContextCompat.getColor(CalenderScheduleActivity.this, R.color.black));
                status = "rejected";
            }
        });
        txtSelectType.setText(model.getLeave_applications().getLeave_type_name());
        // The window is stretched to fill the screen and given a transparent background, so only
        // the layout's own drawn shape is visible.
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setLayout(params.width, params.height);
        Window window_f = dialog.getWindow();
        Objects.requireNonNull(window_f).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

    }

    /**
     * Shows the same layout read-only for a leave application: submit hidden, stored notes shown
     * in a disabled reason field, and the date and status controls disabled. It still overwrites
     * the shared startDate and enDate fields but leaves status unchanged.
     */
    @SuppressLint("SetTextI18n")
    private void leaveRej(LeaveApplicationModel model) {
        Dialog dialog = new Dialog(CalenderScheduleActivity.this, R.style.alert_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_leave_approve_rej);
        Window window = dialog.getWindow();
        LinearLayout linearLayout = dialog.findViewById(R.id.btn_submit_new);
        TextView txtSelectType = dialog.findViewById(R.id.txtSelectType);
        TextView txtStartDate = dialog.findViewById(R.id.txtStartDate);
        TextView txtEndDate = dialog.findViewById(R.id.txtEndDate);
        ImageView ivClose = dialog.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // The submit button is hidden, so this dialog can never call submitSchedule.
        linearLayout.setVisibility(View.GONE);
        EditText edtReason = dialog.findViewById(R.id.edtReason);
        edtReason.setEnabled(false);
        edtReason.setText(model.getLeave_applications().getNotes());


        // Keep only the date part of the timestamps
        String start_dateee = model.getLeave_applications().getStart_date();
        String end_dateee = model.getLeave_applications().getEnd_date();
        if (start_dateee.contains(" ")) {
            String[] msArray = start_dateee.split(" ");
            txtStartDate.setText(msArray[0]);
            startDate = msArray[0];
        }

        if (end_dateee.contains(" ")) {
            String[] msArray = end_dateee.split(" ");
            txtEndDate.setText(msArray[0]);
            enDate = msArray[0];
        }


        LinearLayout llApprove = dialog.findViewById(R.id.llApprove);
        LinearLayout llStartDate = dialog.findViewById(R.id.llStartDate);
        LinearLayout llEndDate = dialog.findViewById(R.id.llEndDate);
        LinearLayout llReject = dialog.findViewById(R.id.llReject);
        // None of these views get listeners here, and disabling them also blocks any click
        // feedback.
        llStartDate.setEnabled(false);
        llEndDate.setEnabled(false);
        llApprove.setEnabled(false);
        llReject.setEnabled(false);


        txtSelectType.setText(model.getLeave_applications().getLeave_type_name());
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setLayout(params.width, params.height);
        Window window_f = dialog.getWindow();
        Objects.requireNonNull(window_f).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

    }

    /**
     * POSTs the leave decision as form parameters. The request dates and the approved dates both
     * get the same start and end, and the reason goes into both notes and reject_reason.
     * leave_type_id is an Object, so String.valueOf sends "null" when it is null.
     */
    private void submitSchedule(String startDate, String enDate, String status, String leave_application_id, Object leave_type_id, String reasonRej, Dialog dialog) {
        String compId = mPRefs.getString("COMPANY_ID", "");
        int orgId = mPRefs.getInt("ORGANISATION_ID", 0);
        // This local is the logged-in user, sent as logged_in_userid and approved_by. user_id
        // takes the viewed user from the field, which is why that line qualifies it with the class
        // name.
        String userId = mPRefs.getString("USER_ID", "0");
        Utils.showProgressDialog(CalenderScheduleActivity.this, "");
        String token = "Bearer " + mPRefs.getString("TOKEN", "");

        AndroidNetworking.post(WebAccess.BASE_URL + "api/leave/edit")
                .addBodyParameter("logged_in_userid", userId)
                .addBodyParameter("comp_id", compId)
                .addBodyParameter("user_id", String.valueOf(CalenderScheduleActivity.this.userId))
                .addBodyParameter("start_date", startDate)
                .addBodyParameter("end_date", enDate)
                .addBodyParameter("approved_by", userId)
                .addBodyParameter("approve_start_date", startDate)
                .addBodyParameter("approve_end_date", enDate)
                .addBodyParameter("status", status)
                .addBodyParameter("org_id", String.valueOf(orgId))
                .addBodyParameter("leave_application_id", leave_application_id)
                .addBodyParameter("leave_type_id", String.valueOf(leave_type_id))
                .addBodyParameter("notes", reasonRej)
                .addBodyParameter("reject_reason", reasonRej)
                .setTag("test")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", token)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d("json", "json" + response.toString());
                        Utils.dismissProgressDialog();
                        try {
                            // On success the dialog closes and the list reloads. On failure only
                            // the message is toasted and the dialog stays open, keeping its
                            // entries for another try.
                            if (response.getBoolean("status")) {
                                String msg = response.getString("message");
                                Toast.makeText(CalenderScheduleActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                if (Utils.isOnline(CalenderScheduleActivity.this))
                                    getSchedules();
                                else
                                    Utils.noInternetDialog(CalenderScheduleActivity.this);
                            } else {
                                String msg = response.getString("message");
                                Toast.makeText(CalenderScheduleActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Utils.dismissProgressDialog();
                    }
                });
    }

    /**
     * POSTs a schedule deletion for the logged-in user's company. On success the month is
     * reloaded.
     */
    private void deleteSchedule(int schedule_id) {

        String compId = mPRefs.getString("COMPANY_ID", "");
        int orgId = mPRefs.getInt("ORGANISATION_ID", 0);
        String userId = mPRefs.getString("USER_ID", "0");
        Utils.showProgressDialog(CalenderScheduleActivity.this, "");
        String token = "Bearer " + mPRefs.getString("TOKEN", "");

        AndroidNetworking.post(WebAccess.BASE_URL + "api/schedule/delete")
                .addBodyParameter("logged_in_userid", userId)
                .addBodyParameter("comp_id", compId)
                .addBodyParameter("schedule_id", String.valueOf(schedule_id))

                .setTag("test")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", token)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d("json", "json" + response.toString());
                        Utils.dismissProgressDialog();
                        try {
                            // Only a true status triggers the reload. Otherwise the list is
                            // unchanged and the server message is shown.
                            if (response.getBoolean("status")) {
                                String msg = response.getString("message");
                                Toast.makeText(CalenderScheduleActivity.this, "" + msg, Toast.LENGTH_SHORT).show();

                                if (Utils.isOnline(CalenderScheduleActivity.this))
                                    getSchedules();
                                else
                                    Utils.noInternetDialog(CalenderScheduleActivity.this);
                            } else {
                                String msg = response.getString("message");
                                Toast.makeText(CalenderScheduleActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Utils.dismissProgressDialog();
                    }
                });
    }


    /**
     * GETs one leave application's details for the viewed user. actionName "approve" opens the
     * editable dialog and any other value opens the read-only one. pos and mList are not read
     * here.
     */
    private void getLeaveDetails(String leave_application_id, int pos, List<ShowSchedulesModel.ResultBeanX.ResultBean> mList, String actionName) {

        String compId = mPRefs.getString("COMPANY_ID", "");
        int orgId = mPRefs.getInt("ORGANISATION_ID", 0);
        String userIddd = mPRefs.getString("USER_ID", "0");
        // Same fallback as getSchedules: if no user has been picked, the stored numeric USER_ID is
        // used.
        if (userId == 0)
            userId = Integer.parseInt(mPRefs.getString("USER_ID", ""));

        Utils.showProgressDialog(CalenderScheduleActivity.this, "");

        String token = "Bearer " + mPRefs.getString("TOKEN", "");


        AndroidNetworking.get(WebAccess.BASE_URL + "api/leave/applications/details?comp_id=" + compId + "&logged_in_userid=" + userIddd + "&org_id=" + orgId + "&user_id=" + userId + "&leave_application_id=" + leave_application_id)
                .setTag("test")
                .addHeaders("Authorization", token)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Dismissed before parsing, so a JSONException still leaves no spinner
                            // behind.
                            Utils.dismissProgressDialog();
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("status")) {
                                LeaveApplicationModel leaveApplicationModel = gson.fromJson(jsonObject.toString(), LeaveApplicationModel.class);
                                if (actionName.equals("approve")) {
                                    leaveApprove(leaveApplicationModel);
                                } else {
                                    leaveRej(leaveApplicationModel);
                                }
                            } else {
                                String msg = jsonObject.getString("message");
                                Toast.makeText(CalenderScheduleActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        Utils.dismissProgressDialog();

                    }
                });
    }

    /**
     * Shows a bottom-anchored legend dialog. The label list is cleared first so that opening it
     * again does not repeat entries, and ColorCodeAdapter receives the labels in this order along
     * with the "Calender" tag.
     */
    @SuppressLint("SetTextI18n")
    private void showColorCodeDialog() {

        Dialog dialog = new Dialog(this, R.style.alert_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.color_code_layout);
        Window window = dialog.getWindow();


        arrayList.clear();
        arrayList.add("Leave rejected");
        arrayList.add("Customer Visit");
        arrayList.add("Leave approved");
        arrayList.add("Route visit");
        arrayList.add("Scheduled");
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view_new);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ColorCodeAdapter colorCodeAdapterNeww = new ColorCodeAdapter(arrayList, this, "Calender");
        recyclerView.setAdapter(colorCodeAdapterNeww);

        // Full width and content height, anchored to the bottom with DialogAnimation. This runs
        // after setContentView, once the window exists.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.getAttributes().gravity = Gravity.BOTTOM;
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.show();

    }

}
