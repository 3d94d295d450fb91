/*
 * Shows one user's attendance for a month. The screen holds a list, a bottom sheet with present,
 * absent and leave totals, and a picker for month and user. Two fields, date (first day of the
 * month) and userId, are read by getCheckInCheckOut. The month pickers, the user picker and
 * calendar scrolling each set one of these fields and then fetch again. A successful response
 * clears the shared resultBeanXES list in place. setData then refills it for the adapter and
 * recounts the totals.
 */
package com.fenratec.salestrendz.SalesManSchedule;

import com.fenratec.salestrendz.Web.WebAccess;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.fenratec.salestrendz.HorizontalCalender.DayDateMonthYearModel;
import com.fenratec.salestrendz.HorizontalCalender.HorizontalCalendarListener;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSchedule.adapter.CheckInCheckOutAdapter;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.adapter.ColorCodeAdapter;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AttendencescheduleActivity extends AppCompatActivity implements HorizontalCalendarListener {
    /**
     * This one list instance is shared with CheckInCheckOutAdapter. It is only ever cleared and
     * refilled, never reassigned, so notifyDataSetChanged on the adapter always sees the current
     * contents.
     */
    List<AttendanceScheduleModel.ResultBean> resultBeanXES;
    /**
     * Holds the labels for the color-code dialog. showColorCodeDialog clears and refills it on
     * every open.
     */
    List<String> arrayList = new ArrayList<>();
    SharedPreferences mPRefs;
    TextView txtDate;
    ImageView ivBack;
    CheckInCheckOutAdapter showSchedulesListAdapter;
    private ImageView img_arrow;
    TextView txtAbsent, txtPresent, txtLeave, tv_todayTitle, txtUserName;
    /**
     * These are set back to zero at the start of each setData call, so the totals always cover
     * only the latest response.
     */
    int absent = 0, present = 0, leave = 0;
    private BottomSheetBehavior<View> sheetBehavior;
    /**
     * Stays 0 unless the launching intent or the user picker supplies a nonzero id. It is sent as
     * the user_id query parameter.
     */
    int userId;
    /**
     * Month string in year-month-01 form with no zero padding, e.g. Calendar.MONTH 2 gives a month
     * part of "3". updateMonthOnScroll replaces it with a zero-padded yyyy-MM-dd value.
     */
    String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendence_schedule);
        // initView wires every view and listener and then starts the first fetch, so it must run
        // after setContentView.
        initView();
    }

    void initView() {

        img_arrow = findViewById(R.id.img_arrow);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);

        LinearLayout llBottom = findViewById(R.id.bottom_sheet_new);

        findViewById(R.id.rlAddSchedule).setVisibility(View.GONE);
        RecyclerView rv_route = findViewById(R.id.recyclerView);
        rv_route.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.llSwitch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AttendencescheduleActivity.this, CalenderScheduleActivity.class);
                startActivity(intent);
            }
        });


        //init list
        if (resultBeanXES == null) {
            // The list is created here, before the adapter is built, so the adapter and this
            // activity hold the same instance.
            resultBeanXES = new ArrayList<>();
        }
        ivBack = findViewById(R.id.ivBack);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txtAbsent = findViewById(R.id.txtAbsent);
        txtPresent = findViewById(R.id.txtPresent);
        txtLeave = findViewById(R.id.txtLeave);
        tv_todayTitle = findViewById(R.id.tv_todayTitle);
        txtDate = findViewById(R.id.txtDate);
        txtUserName = findViewById(R.id.txtUserName);
        txtUserName.setSelected(true);
        // Defaults to the logged-in user's first name. This is replaced when the intent carries a
        // userId or when a user is picked.
        txtUserName.setText(mPRefs.getString("USER_FNAME", ""));
        //init adapter and pass data to adapter
        showSchedulesListAdapter = new CheckInCheckOutAdapter(AttendencescheduleActivity.this, resultBeanXES);

        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText("Attendance");
        // The adapter is attached while the list is still empty; rows appear once setData fills
        // it.
        rv_route.setAdapter(showSchedulesListAdapter);
        // bottom sheet
        sheetBehavior = BottomSheetBehavior.from(llBottom);
        // While collapsed, the sheet stays visible at 100 pixels.
        sheetBehavior.setPeekHeight(100);
        ImageView ivInfo = findViewById(R.id.ivInfo);
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorCodeDialog();
            }
        });
        // Request code 101 is the one onActivityResult checks to apply the chosen user.
        findViewById(R.id.rlUserName).setOnClickListener(v ->
                startActivityForResult(new Intent(AttendencescheduleActivity.this,
                        SelectUserActivity.class), 101));
        img_arrow = findViewById(R.id.img_arrow);

        // A missing extra and an explicit 0 are treated the same: userId stays 0 and the name from
        // preferences stays on screen.
        if (getIntent().getIntExtra("userId", 0) != 0) {
            userId = getIntent().getIntExtra("userId", 0);
            String userName = getIntent().getStringExtra("username");
            txtUserName.setText(userName);
        }

        // Tapping the sheet's header switches it between expanded and collapsed through
        // toggleBottomSheet.
        findViewById(R.id.rel_topview).setOnClickListener(view -> toggleBottomSheet());

        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int newState) {
                // keep the sheet from being hidden completely
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Sends a hidden sheet straight back to collapsed, so the peek area is always
                    // there to tap or drag.
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(View view, float slideOffset) {
            }
        });


        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. The first load covers the current month.
        date = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + "01";
        // Utils.getMonthString receives the 1-based month as a string; the year is appended after
        // a space.
        txtDate.setText(Utils.getMonthString((today.get(Calendar.MONTH) + 1) + "") + " " + today.get(Calendar.YEAR));

        findViewById(R.id.calendar_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today's month and year, captured once in initView,
                // not on the month last chosen. Choosing a month rewrites date and the label and
                // then fetches again if the device is online.
                new com.whiteelephant.monthpicker.MonthPickerDialog.Builder(AttendencescheduleActivity
                        .this,
                        new MonthPickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(int selectedMonth, int selectedYear) {
                                System.out.println("monthon click " + selectedMonth);
                                System.out.println("yearon click " + selectedYear);
                                // selectedMonth is taken as 0-based, the same as the
                                // Calendar.MONTH value the picker was opened with, so 1 is added.
                                // Picking month index 0 gives a month part of "1".
                                date = selectedYear + "-" + (selectedMonth + 1) + "-" + "01";
                                txtDate.setText(Utils.getMonthString((selectedMonth + 1) + "") + " " + selectedYear);
                                if (Utils.isOnline(AttendencescheduleActivity.this)) {
                                    getCheckInCheckOut();
                                } else {
                                    Utils.noInternetDialog(AttendencescheduleActivity.this);
                                }
                            }
                        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH))
                        .setActivatedMonth(today.get(Calendar.MONTH))
                        .setActivatedYear(today.get(Calendar.YEAR))
                        .setTitle("Select schedule month")
                        .build()
                        .show();

            }
        });

        // Tapping the date label opens the same month picker, with the same effect as the calendar
        // icon.
        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new com.whiteelephant.monthpicker.MonthPickerDialog.Builder(AttendencescheduleActivity.this,
                        new MonthPickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(int selectedMonth, int selectedYear) {
                                System.out.println("monthon click " + selectedMonth);
                                System.out.println("yearon click " + selectedYear);
                                date = selectedYear + "-" + (selectedMonth + 1) + "-" + "01";
                                txtDate.setText(Utils.getMonthString((selectedMonth + 1) + "") + " " + selectedYear);
                                if (Utils.isOnline(AttendencescheduleActivity.this)) {
                                    getCheckInCheckOut();
                                } else {
                                    Utils.noInternetDialog(AttendencescheduleActivity.this);
                                }
                            }
                        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH))
                        .setActivatedMonth(today.get(Calendar.MONTH))
                        .setActivatedYear(today.get(Calendar.YEAR))
                        .setTitle("Select schedule month")
                        .build()
                        .show();
            }
        });

        // First fetch, for the current month and the userId resolved above.
        if (Utils.isOnline(AttendencescheduleActivity.this)) {
            getCheckInCheckOut();
        } else {
            Utils.noInternetDialog(AttendencescheduleActivity.this);
        }
    }

    /**
     * Reads company, organisation, user and token from preferences and shows a progress dialog. It
     * then requests the attendance list for the current date and userId. The response replaces the
     * list and totals only when a response body arrives.
     */
    private void getCheckInCheckOut() {
        String company_id = mPRefs.getString("COMPANY_ID", "");
        int organisation_id = mPRefs.getInt("ORGANISATION_ID", 0);
        // USER_ID is stored as a string and ORGANISATION_ID as an int, so they are read with
        // different getters and defaults.
        String logged_in_userid = mPRefs.getString("USER_ID", "0");
        Utils.showProgressDialog(AttendencescheduleActivity.this, "");
        String authToken = "Bearer " + mPRefs.getString("TOKEN", "");
        // The date and userId fields are read at the moment of the call, so whichever picker last
        // changed them decides the query.
        AndroidNetworking.get(WebAccess.BASE_URL + "api/schedule/admin/attendance?comp_id=" + company_id
                        + "&logged_in_userid=" + logged_in_userid + "&org_id=" + organisation_id
                        + "&format=json&limit=10&date=" + date + "&user_id=" + userId)
                .setTag("test")
                .addHeaders("Authorization", authToken)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        // The list is cleared and the totals zeroed before parsing. A false status
                        // or malformed JSON therefore leaves an empty list and zeros instead of
                        // the previous month's data.
                        resultBeanXES.clear();
                        showSchedulesListAdapter.notifyDataSetChanged();
                        txtLeave.setText("0");
                        txtPresent.setText("0");
                        txtAbsent.setText("0");
                        try {
                            // The dialog is dismissed before parsing starts, so it closes even
                            // when new JSONObject or getBoolean throws.
                            Utils.dismissProgressDialog();
                            Gson gson = new Gson();

                            JSONObject jsonObject = new JSONObject(response);

                            // If status is missing, getBoolean throws a JSONException. The catch
                            // below only prints it, and the list stays empty.
                            boolean status = jsonObject.getBoolean("status");

                            if (status) {
                                // The whole response is parsed a second time by Gson into the
                                // typed model before setData reads it.
                                AttendanceScheduleModel scheduleModel = gson.fromJson(jsonObject.toString(), AttendanceScheduleModel.class);
                                setData(scheduleModel);
                            } else {
                                // When status is false, the server's message is shown as a toast.
                                String message = jsonObject.getString("message");
                                Toast.makeText(AttendencescheduleActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                        // Unlike onResponse, the error path clears nothing, so the previous list
                        // and totals stay on screen.
                        Utils.dismissProgressDialog();
                    }

                });
    }

    /**
     * Appends the response rows to the list, which onResponse has just cleared, and refreshes the
     * adapter. It then counts each row into present, leave and absent, and writes the three totals
     * to their labels.
     */
    private void setData(AttendanceScheduleModel scheduleModel) {
        present = 0;
        absent = 0;
        leave = 0;
        resultBeanXES.addAll(scheduleModel.getResult());
        showSchedulesListAdapter.notifyDataSetChanged();
        for (int i = 0; i < resultBeanXES.size(); i++) {
            // Any row with a non-null checkin_id counts as present, whatever its date or status.
            if (resultBeanXES.get(i).getCheckin_id() != null) {
                present = present + 1;
            }

            // A row counts as leave only when its status is exactly "approved" and it has neither
            // a check-in nor a check-out time.
            if (resultBeanXES.get(i).getStatus() != null && resultBeanXES.get(i).getStatus().equals("approved") && resultBeanXES.get(i).getCheckin_date_time() == null && resultBeanXES.get(i).getCheckout_date_time() == null) {
                leave = leave + 1;
            }

            // Absence is judged only for rows with no leave_id (0) and no check-in. It is then
            // decided by comparing the row's date with today.
            if (resultBeanXES.get(i).getLeave_id() == 0 && resultBeanXES.get(i).getCheckin_id() == null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Today is formatted and then parsed again, so both dates sit at midnight and the
                // comparison is by day only. A row dated yesterday counts as absent; a row dated
                // today or later does not.
                CharSequence s = DateFormat.format("yyyy-MM-dd", new Date().getTime());
                try {
                    // getDate must be in yyyy-MM-dd form. A row that fails to parse is skipped for
                    // absence but may already have been counted above.
                    Date startDate = dateFormat.parse(resultBeanXES.get(i).getDate());
                    Date endDate = dateFormat.parse(s.toString());

                    if (startDate.compareTo(endDate) > 0) {
                        System.out.println("Date1 is after Date2");
                    } else if (startDate.compareTo(endDate) < 0) {
                        if (resultBeanXES.get(i).getLeave_id() == 0) {
                            absent = absent + 1;
                            System.out.println("tttttttttt" + absent);
                        }
                    } else if (startDate.compareTo(endDate) == 0) {
                        System.out.println("Date1 is equal to Date2");
                    } else {
                        System.out.println("How to get here?");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        // The totals are written only after the loop ends, so the labels show the final counts.
        txtLeave.setText(leave + "");
        txtPresent.setText(present + "");
        txtAbsent.setText(absent + "");

    }

    /**
     * Expands the sheet from any state other than expanded and shows the down arrow. From expanded
     * it collapses the sheet and shows the up arrow.
     */
    public void toggleBottomSheet() {
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            img_arrow.setImageDrawable(getResources().getDrawable(R.drawable.downarrow_white));
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            img_arrow.setImageDrawable(getResources().getDrawable(R.drawable.uparrow_up));
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 101 that carries data is applied. A missing user_id extra sets
        // userId to 0.
        if (requestCode == 101 && data != null) {
            userId = data.getIntExtra("user_id", 0);
            String userName = data.getStringExtra("user_name");
            txtUserName.setText(userName);
            if (Utils.isOnline()) {
                // Refetches at once, so the list and totals switch to the chosen user for the
                // month in date.
                getCheckInCheckOut();
            } else {
                Utils.noInternetDialog(AttendencescheduleActivity.this);
            }
        }
    }

    @Override
    public void newDateSelected(DayDateMonthYearModel dayDateMonthYearModel) {

    }

    @Override
    public void updateMonthOnScroll(DayDateMonthYearModel dayDateMonthYearModel) {
        // This first assignment is overwritten below by the zero-padded value parsed from the same
        // year and month.
        date = dayDateMonthYearModel.year + "-" + dayDateMonthYearModel.month + "-" + "01";
        txtDate = findViewById(R.id.txtDate);
        txtDate.setText(dayDateMonthYearModel.month + " " + dayDateMonthYearModel.year);
        tv_todayTitle.setText(dayDateMonthYearModel.month + " " + dayDateMonthYearModel.year);
        // The "MMM" pattern expects the model's month as a short month name in the default locale.
        // For example, month "Mar" parses to the first of March and is written back as yyyy-03-01.
        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MMM-dd");
        Date date1 = null;
        try {
            date1 = dt.parse(dayDateMonthYearModel.year + "-" + dayDateMonthYearModel.month + "-" + "01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat dt1 = new SimpleDateFormat("yyyy-MM-dd");

        // The result replaces date in yyyy-MM-dd form, and then the month's records are fetched.
        String finalDay = dt1.format(date1);
        date = finalDay;
        if (Utils.isOnline(AttendencescheduleActivity.this)) {
            getCheckInCheckOut();
        } else {
            Utils.noInternetDialog(AttendencescheduleActivity.this);
        }
    }

    /**
     * Builds a bottom-aligned, full-width dialog with a transparent background. It lists five
     * status labels through ColorCodeAdapter in the "attendance" mode.
     */
    private void showColorCodeDialog() {
        final Dialog dialog = new Dialog(AttendencescheduleActivity.this, R.style.alert_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.color_code_layout);
        Window window = dialog.getWindow();
        // Cleared first so that opening the dialog again does not repeat the labels.
        arrayList.clear();
        arrayList.add("Leave rejected");
        arrayList.add("Absent");
        arrayList.add("Present");
        arrayList.add("Leave approved");
        arrayList.add("Pending");
        RecyclerView rv_recycler_view = dialog.findViewById(R.id.recycler_view_new);
        rv_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        rv_recycler_view.setAdapter(new ColorCodeAdapter(arrayList, AttendencescheduleActivity.this,"attendance"));
        // The width and gravity are set after setContentView, on the dialog's own window, and
        // before show.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.getAttributes().gravity = Gravity.BOTTOM;
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
