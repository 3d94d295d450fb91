/*
 * Shows one month of schedule entries for the user whose id the host activity passes as the "id"
 * intent extra, in a RecyclerView with pull-to-refresh. The chosen month lives in the date field
 * as year-month-01; the month picker rewrites it and calls getSchedules, which fetches that month
 * from the schedule view endpoint and hands the parsed groups to setData. showSchedulesList is the
 * list the adapter holds, so each reload clears and refills that same list in place before
 * notifying. The adapter calls back into onClickReject, which loads a leave application into a
 * read-only dialog, and onClickDelete, which confirms and posts a delete and then reloads the
 * month. Requests read company, organisation, user and token values from default shared
 * preferences, and the lifecycle, refresh and item callbacks check Utils.isOnline first.
 */
package com.fenratec.salestrendz.SalesManSchedule;

import com.fenratec.salestrendz.Web.WebAccess;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.gson.Gson;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.fenratec.salestrendz.HorizontalCalender.DayDateMonthYearModel;
import com.fenratec.salestrendz.HorizontalCalender.HorizontalCalendarListener;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSchedule.adapter.ShowSchedulesListAdapter;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.adapter.ColorCodeAdapter;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MyScheduleFragment extends Fragment implements HorizontalCalendarListener, ShowSchedulesListAdapter.onSwipeListener, SwipeRefreshLayout.OnRefreshListener {
    RecyclerView recyclerView;
    TextView txtNoData, txtDate;
    SharedPreferences mPref;
    ImageView calendar_icon;
    /**
     * Filled with an empty list in init and not read anywhere in this class.
     */
    List<ShowSchedulesModel.ResultBeanX> resultBeanList;
    /**
     * Created once and handed to the adapter in init, so it must be cleared and refilled in place
     * rather than replaced, or the adapter would keep showing the old list.
     */
    List<ShowSchedulesModel.ResultBeanX> showSchedulesList;
    ShowSchedulesListAdapter showSchedulesListAdapter;
    /**
     * Month sent as the date query parameter, written as year-month-01 with no zero padding, so
     * the third month becomes "-3-01"; set by init, the picker callbacks and updateMonthOnScroll,
     * and read by getSchedules.
     */
    String date = "";
    SwipeRefreshLayout swipe_refresh_layout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container, and the fragment returns it
        // for the framework to add.
        View v = inflater.inflate(R.layout.activity_calender_schedule, null, false);
        init(v);
        return v;

    }

    /**
     * Holds the labels for the colour legend dialog; showColorCodeDialog rebuilds it each time it
     * opens.
     */
    List<String> arrayList = new ArrayList<>();

    private void init(View v) {
        txtNoData = v.findViewById(R.id.txtNoData);
        txtDate = v.findViewById(R.id.txtDate);
        calendar_icon = v.findViewById(R.id.calendar_icon);
        recyclerView = v.findViewById(R.id.recyclerView);
        // Only creates the list when none exists, so a second init on the same instance keeps the
        // list the adapter already uses.
        if (showSchedulesList == null) {
            showSchedulesList = new ArrayList<>();
        }
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1; for the third month of the current year
        // this gives year-3-01.
        date = (cal.get(Calendar.YEAR)) + "-" + (cal.get(Calendar.MONTH) + 1) + "-01";
        // Utils.getMonthString receives the one-based month number as a string, and the year is
        // appended after a space.
        txtDate.setText(Utils.getMonthString((cal.get(Calendar.MONTH) + 1) + "") + " " + cal.get(Calendar.YEAR));
        // cal is captured when init runs, so the picker always opens on the month current at
        // creation, not on the last month chosen.
        calendar_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MonthPickerDialog.Builder(getActivity(), new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        System.out.println("monthon click " + selectedMonth);
                        System.out.println("yearon click " + selectedYear);
                        // selectedMonth is zero-based here, since the builder is seeded with
                        // Calendar.MONTH, so it gets the same +1 as the default date.
                        date = selectedYear + "-" + (selectedMonth + 1) + "-01";
                        txtDate.setText(Utils.getMonthString((selectedMonth + 1) + "") + " " + selectedYear);
                        // The picker path calls getSchedules directly, without the Utils.isOnline
                        // check the other entry points make.
                        getSchedules();

                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH))
                        .setActivatedMonth(cal.get(Calendar.MONTH))
                        .setActivatedYear(cal.get(Calendar.YEAR))
                        .setTitle("Select schedule month")
                        .build().show();
            }
        });
        // Tapping the month label opens the same picker as the calendar icon, with the same date
        // and label updates.
        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MonthPickerDialog.Builder(getActivity(), new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        System.out.println("monthon click " + selectedMonth);
                        System.out.println("yearon click " + selectedYear);

                        date = selectedYear + "-" + (selectedMonth + 1) + "-01";
                        txtDate.setText(Utils.getMonthString((selectedMonth + 1) + "") + " " + selectedYear);
                        getSchedules();

                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH))
                        .setActivatedMonth(cal.get(Calendar.MONTH))
                        .setActivatedYear(cal.get(Calendar.YEAR))
                        .setTitle("Select schedule month")
                        .build().show();
            }
        });
        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MonthPickerDialog.Builder(getActivity(), new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        System.out.println("monthon click " + selectedMonth);
                        System.out.println("yearon click " + selectedYear);

                        date = selectedYear + "-" + (selectedMonth + 1) + "-01";
                        txtDate.setText(Utils.getMonthString((selectedMonth + 1) + "") + " " + selectedYear);
                        getSchedules();

                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH))
                        .setActivatedMonth(cal.get(Calendar.MONTH))
                        .setActivatedYear(cal.get(Calendar.YEAR))
                        .setTitle("Select schedule month")
                        .build().show();
            }
        });
        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MonthPickerDialog.Builder(getActivity(), new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        System.out.println("monthon click " + selectedMonth);
                        System.out.println("yearon click " + selectedYear);

                        date = selectedYear + "-" + (selectedMonth + 1) + "-01";
                        txtDate.setText(Utils.getMonthString((selectedMonth + 1) + "") + " " + selectedYear);
                        getSchedules();

                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH))
                        .setActivatedMonth(cal.get(Calendar.MONTH))
                        .setActivatedYear(cal.get(Calendar.YEAR))
                        .setTitle("Select schedule month")
                        .build().show();
            }
        });
        // The adapter gets the shared list, the no-data label and this fragment as its swipe
        // listener, which routes its reject and delete actions back into onClickReject and
        // onClickDelete.
        showSchedulesListAdapter = new ShowSchedulesListAdapter("fragment", txtNoData, showSchedulesList, getContext(), this);
        recyclerView.setAdapter(showSchedulesListAdapter);
        // mPref must be set before getSchedules runs at the end of init, since getSchedules reads
        // every request value from it.
        mPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        resultBeanList = new ArrayList<ShowSchedulesModel.ResultBeanX>();
        v.findViewById(R.id.cardHeader).setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swipe_refresh_layout = v.findViewById(R.id.swipe_refresh_layout);
        v.findViewById(R.id.rlAddSchedule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add screen gets the viewed user's id and the host activity's "title" extra
                // as user_name; onResume reloads the month when the user comes back.
                startActivity(new Intent(getContext(), AddScheduleActivity.class)
                        .putExtra("isMy", true)
                        .putExtra("id", getActivity().getIntent().getIntExtra("id", 0))
                        .putExtra("user_name", getActivity().getIntent().getStringExtra("title")));

            }
        });
        // Pull-to-refresh goes through onRefresh, which this fragment implements.
        swipe_refresh_layout.setOnRefreshListener(this);
        ImageView ivInfo = v.findViewById(R.id.ivInfo);
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorCodeDialog();
            }
        });
        // swipe_refresh_layout, the adapter and mPref are all set above, so the first fetch can
        // run safely from here.
        if (Utils.isOnline(getActivity())) {
            getSchedules();
        } else {
            Utils.noInternetDialog(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the month in date, including after returning from
        // AddScheduleActivity, so a month picked before stays in step with txtDate.
        if (Utils.isOnline(getContext())) {
            getSchedules();
        } else {
            Utils.noInternetDialog(getContext());
        }
    }

    /**
     * Builds the month request from the date field and preference values, shows the refresh
     * spinner, and on success replaces the list contents with the server's groups.
     */
    private void getSchedules() {
        String loggedInUserId = "";
        String compId = "";
        int orgId = 0;
        // Missing preferences fall back to empty strings, organisation 0 and user "0", and are
        // still sent as query values.
        compId = mPref.getString("COMPANY_ID", "");
        orgId = mPref.getInt("ORGANISATION_ID", 0);
        loggedInUserId = mPref.getString("USER_ID", "0");

        swipe_refresh_layout.setRefreshing(true);
        String token = "Bearer " + mPref.getString("TOKEN", "");

        // The viewed user comes from the host activity's "id" extra (0 if absent), and at most 100
        // rows are asked for; getActivity() must be non-null here, so this must run while
        // attached.
        String URL = WebAccess.BASE_URL + "api/schedule/admin/schedule/view?comp_id=" + compId + "&logged_in_userid=" + loggedInUserId + "&org_id=" + orgId + "&format=json&limit=100&date=" + date + "&user_id=" + getActivity().getIntent().getIntExtra("id", 0) + "&call_from=android";
        System.out.println("URL " + URL);
        AndroidNetworking.get(URL)
                .setTag("test")
                .addHeaders("Authorization", token)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String str) {
                        try {
                            swipe_refresh_layout.setRefreshing(false);
                            // The list is emptied before the status check, so a false status or a
                            // parse failure leaves an empty list, not the previous month's rows.
                            showSchedulesList.clear();
                            showSchedulesListAdapter.notifyDataSetChanged();

                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(str);
                            boolean status = object.getBoolean("status");
                            // Only a true status is mapped with Gson; otherwise the server's
                            // message is shown as a toast, and only while the fragment still has a
                            // context.
                            if (status) {

                                ShowSchedulesModel model = gson.fromJson(object.toString(), ShowSchedulesModel.class);
                                setData(model);
                            } else {
                                String msg = object.getString("message");
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), "" + msg, Toast.LENGTH_SHORT).show();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A network error stops the spinner but leaves the list as it was, so the
                        // previous month's rows stay visible.
                        swipe_refresh_layout.setRefreshing(false);
                    }
                });

    }

    /**
     * Appends the response groups to the list that onResponse has just cleared and decides whether
     * to show the no-data label.
     */
    private void setData(ShowSchedulesModel model) {
        // true while no entry carries a route, leave, schedule type or customer
        boolean isServerReturnZero = true;
        // For a month where every entry has route_id 0, a null leave_id, schedule_type_id 0 and
        // cust_id 0, the flag stays true, so txtNoData is shown even though the groups are still
        // added below.
        for (int i = 0; i < model.getResult().size(); i++) {
            for (int j = 0; j < model.getResult().get(i).getResult().size(); j++) {
                ShowSchedulesModel.ResultBeanX.ResultBean bean = model.getResult().get(i).getResult().get(j);


                if (bean.getRoute_id() != 0 || bean.getLeave_id() != null || bean.getSchedule_type_id() != 0 || bean.getCust_id() != 0) {
                    isServerReturnZero = false;
                    // The break leaves only the inner loop; the outer loop keeps scanning groups,
                    // but the flag cannot return to true.
                    break;

                }
            }
        }

        if (isServerReturnZero) {
            txtNoData.setVisibility(View.VISIBLE);
        } else {
            txtNoData.setVisibility(View.GONE);

        }

        // Every group is added whatever the flag says, so empty placeholder days still reach the
        // adapter.
        showSchedulesList.addAll(model.getResult());
        showSchedulesListAdapter.notifyDataSetChanged();
    }


    /**
     * Part of the adapter's listener interface; nothing happens on this callback here.
     */
    @Override
    public void getPos(int pos, List<ShowSchedulesModel.ResultBeanX.ResultBean> la) {

    }

    /**
     * position indexes the inner list the adapter passes in, not the fragment's group list;
     * requireNonNull throws if the fragment has no context.
     */
    @Override
    public void onClickReject(int position, List<ShowSchedulesModel.ResultBeanX.ResultBean> showSchedulesList) {
        if (Utils.isOnline(Objects.requireNonNull(getContext()))) {
            // Only the leave application id is used; position and the list are passed on but not
            // read by getLeaveDetails.
            getLeaveDetails(showSchedulesList.get(position).getLeave_application_id(), position, showSchedulesList);
        } else {
            Utils.noInternetDialog(getContext());
        }
    }

    /**
     * pos and la are captured by the confirm handler, so the delete uses the entry tapped when the
     * dialog opened.
     */
    @Override
    public void onClickDelete(int pos, List<ShowSchedulesModel.ResultBeanX.ResultBean> la) {
        if (Utils.isOnline(Objects.requireNonNull(getContext()))) {
            new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Do you want to delete the shedule ?")
                    .setContentText("")
                    .setConfirmText("Yes")
                    .setCancelText("No")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {

                            // Dismissing after starting the request is fine because deleteSchedule
                            // shows its own progress dialog and reloads the month on success.
                            deleteSchedule(la.get(pos).getSchedule_id());

                            sDialog.dismiss();
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .show();
        } else {
            Utils.noInternetDialog(getContext());
        }
    }

    /**
     * Part of HorizontalCalendarListener; this screen ignores day selection and works only per
     * month.
     */
    @Override
    public void newDateSelected(DayDateMonthYearModel dateSelected) {

    }

    /**
     * Fetches one leave application for the logged-in user and, if the status is true, shows it
     * through leaveRej; the progress dialog is dismissed on every response and on error.
     */
    private void getLeaveDetails(String leaveApplicationId, int position, List<ShowSchedulesModel.ResultBeanX.ResultBean> showSchedulesList) {

        String loggedInUserId = "";
        String compId = "";
        int orgId = 0;

        compId = mPref.getString("COMPANY_ID", "");
        orgId = mPref.getInt("ORGANISATION_ID", 0);
        loggedInUserId = mPref.getString("USER_ID", "0");
        Utils.showProgressDialog(getContext(), "");
        String token = "Bearer " + mPref.getString("TOKEN", "");
        AndroidNetworking.get(WebAccess.BASE_URL + "api/leave/applications/details?" +
                "comp_id=" + compId +
                "&logged_in_userid=" + loggedInUserId +
                "&org_id=" + orgId + "&user_id=" + loggedInUserId + "&leave_application_id=" + leaveApplicationId)
                .setTag("test")
                .addHeaders("Authorization", token)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String str) {
                        try {
                            // Dismissing first, inside the try, means the progress dialog also
                            // closes when the body fails to parse.
                            Utils.dismissProgressDialog();

                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(str);
                            boolean status = object.getBoolean("status");
                            if (status) {

                                LeaveApplicationModel model = gson.fromJson(object.toString(), LeaveApplicationModel.class);
                                leaveRej(model);
                            } else {
                                String msg = object.getString("message");
                                Toast.makeText(getContext(), "" + msg, Toast.LENGTH_SHORT).show();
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
     * Shows the leave application in the approve/reject layout with submit hidden and every
     * control disabled, so it is view-only.
     */
    private void leaveRej(LeaveApplicationModel model) {
        Dialog dialog = new Dialog(getContext(), R.style.alert_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_leave_approve_rej);
        Window dialogWindow = dialog.getWindow();
        LinearLayout btnSubmt = dialog.findViewById(R.id.btn_submit_new);
        TextView tv_start = dialog.findViewById(R.id.txtSelectType);
        TextView txtStartDate = dialog.findViewById(R.id.txtStartDate);
        TextView txtEndDate = dialog.findViewById(R.id.txtEndDate);
        ImageView ivClose = dialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(view1 -> dialog.dismiss());
        btnSubmt.setVisibility(View.GONE);
        EditText edtNotes = dialog.findViewById(R.id.edtReason);
        edtNotes.setEnabled(false);
        edtNotes.setText(model.getLeave_applications().getNotes());

        String strStartDate = model.getLeave_applications().getStart_date();
        String strEndDate = model.getLeave_applications().getEnd_date();

        // Only a value holding a space is trimmed to the part before the first space; a value
        // without one is never set, so the label keeps its layout text.
        if (strStartDate.contains(" "))
            txtStartDate.setText(strStartDate.split(" ")[0]);
        if (strEndDate.contains(" "))
            txtEndDate.setText(strEndDate.split(" ")[0]);

        LinearLayout llApprove = dialog.findViewById(R.id.llApprove);
        LinearLayout llStartDate = dialog.findViewById(R.id.llStartDate);
        LinearLayout llEndDate = dialog.findViewById(R.id.llEndDate);
        LinearLayout llReject = dialog.findViewById(R.id.llReject);
        llStartDate.setEnabled(false);
        llEndDate.setEnabled(false);
        llApprove.setEnabled(false);
        llReject.setEnabled(false);
        tv_start.setText(model.getLeave_applications().getLeave_type_name());


        // The dialog fills the screen over a transparent background, so the layout draws its own
        // frame.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }

    /**
     * Posts the delete as form body parameters and, on a true status, shows the server message and
     * reloads the month.
     */
    private void deleteSchedule(int schedule_id) {

        String loggedInUserId = "";
        String compId = "";
        int orgId = 0;

        compId = mPref.getString("COMPANY_ID", "");
        orgId = mPref.getInt("ORGANISATION_ID", 0);
        loggedInUserId = mPref.getString("USER_ID", "0");

        Utils.showProgressDialog(getContext(), "");
        String token = "Bearer " + mPref.getString("TOKEN", "");
        String URL = WebAccess.BASE_URL + "api/schedule/delete?logged_in_userid=" + loggedInUserId + "&comp_id=" + compId + "&schedule_id=" + String.valueOf(schedule_id);

        System.out.println("URLDELETE " + URL);

        AndroidNetworking.post(WebAccess.BASE_URL + "api/schedule/delete")
                .addBodyParameter("logged_in_userid", loggedInUserId)
                .addBodyParameter("comp_id", compId)
                .addBodyParameter("schedule_id", String.valueOf(schedule_id))
                .setTag("test")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", token)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject object) {
                        Log.d("json", "json" + object.toString());
                        // The progress dialog is closed before the status is read, so it also
                        // closes if the JSON lacks the expected keys.
                        Utils.dismissProgressDialog();
                        try {
                            boolean status = object.getBoolean("status");
                            if (status) {

                                String msg = object.getString("message");
                                Toast.makeText(getContext(), "" + msg, Toast.LENGTH_SHORT).show();
                                // Reloading through getSchedules clears the list first, so the
                                // deleted entry drops out once the new month arrives.
                                if (Utils.isOnline(Objects.requireNonNull(getContext()))) {
                                    getSchedules();
                                } else {
                                    Utils.noInternetDialog(getContext());
                                }
                            } else {
                                String msg = object.getString("message");
                                Toast.makeText(getContext(), "" + msg, Toast.LENGTH_SHORT).show();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // On a failed request only the progress dialog is closed; no message is
                        // shown and the list is not reloaded.
                        Utils.dismissProgressDialog();
                    }


                });
    }

    /**
     * Opens a bottom-anchored legend of the five schedule states, passing the labels and the
     * "Calender" mode to ColorCodeAdapter.
     */
    private void showColorCodeDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.alert_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.color_code_layout);
        Window dialogWindow = dialog.getWindow();

        // Clearing first stops the five labels from piling up each time the legend is reopened.
        arrayList.clear();
        arrayList.add("Leave rejected");
        arrayList.add("Customer Visit");
        arrayList.add("Leave approved");
        arrayList.add("Route visit");
        arrayList.add("Scheduled");
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view_new);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ColorCodeAdapter categoryAdapter = new ColorCodeAdapter(arrayList, getActivity(), "Calender");
        recyclerView.setAdapter(categoryAdapter);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gravity and the slide animation are set on the window attributes before show(), which is
        // when they take effect.
        dialogWindow.getAttributes().gravity = Gravity.BOTTOM;
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }

    /**
     * Called by the horizontal calendar when a scroll moves to another month; it updates date and
     * the label but does not fetch.
     */
    @Override
    public void updateMonthOnScroll(DayDateMonthYearModel dateSelected) {
        // dateSelected.month is month text, so this first value is not in the numeric form the
        // server gets; it is overwritten below.
        date = (dateSelected.year) + "-" + (dateSelected.month) + "-01";
        txtDate.setText(dateSelected.month + " " + dateSelected.year);

        // The yyyy-MMM-dd pattern reads the month as text, so a month of "Mar" parses to the first
        // day of March in that year.
        DateFormat format = new SimpleDateFormat("yyyy-MMM-dd");
        Date da = null;
        try {
            da = format.parse(dateSelected.year + "-" + dateSelected.month + "-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Writing it back with yyyy-MM-dd gives a zero-padded month, for example year-03-01,
        // unlike the unpadded form init and the picker use.
        DateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd");
        date = readFormat.format(da);
    }

    @Override
    public void onRefresh() {
        if (Utils.isOnline(getActivity())) {
            // Posting puts the reload on the view's message queue, so it runs after the current
            // touch handling ends.
            swipe_refresh_layout.post(new Runnable() {
                        @Override
                        public void run() {
                            getSchedules();
                            // getSchedules turns the indicator on and this line turns it off in
                            // the same pass; the response handlers turn it off again.
                            swipe_refresh_layout.setRefreshing(false);
                        }
                    }
            );
        } else {
            // Offline, the indicator the pull gesture started is stopped here, since no request
            // will come back to stop it.
            swipe_refresh_layout.setRefreshing(false);
            Utils.noInternetDialog(getActivity());
        }

    }
}
