/*
 * Shows one user's attendance for a chosen month as a list of check-in/check-out records, with
 * counts of present, leave and absent days. init wires the views and fetches the current month. A
 * month change, from the month picker (via the calendar icon or the date text) or from a
 * horizontal calendar scroll, rewrites the shared `date` field to the first of that month and
 * calls getCheckInCheckOut. That request reads credentials from default SharedPreferences and the
 * "id" extra of the host activity's intent. On success Gson maps the body and setData refills the
 * list the adapter shows and recounts the totals.
 */
package com.fenratec.salestrendz.SalesManSchedule;

import com.fenratec.salestrendz.Web.WebAccess;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

/**
 * Implements HorizontalCalendarListener so a horizontal calendar can push month changes through
 * updateMonthOnScroll; day selections are ignored.
 */
public class MyAttendanceFragment extends Fragment implements HorizontalCalendarListener {

    /**
     * Backing list handed to the adapter by reference, so it is cleared and refilled in place
     * rather than replaced; replacing it would leave the adapter showing a stale list.
     */
    List<AttendanceScheduleModel.ResultBean> resultBeanXES;
    CheckInCheckOutAdapter showSchedulesListAdapter;
    TextView txtDate;
    private SharedPreferences mPRefs;
    private SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Month being queried, always day 01; the pickers write it without zero padding, so month
     * index 2 gives "-3-01", while updateMonthOnScroll writes a zero-padded "yyyy-MM-dd".
     */
    String date;
    /**
     * Assigned in onAttach, which runs before onCreateView, so init and the dialog can use it.
     */
    Context context;
    private BottomSheetBehavior<View> sheetBehavior;
    private ImageView img_arrow;
    TextView txtAbsent, txtPresent;
    TextView txtLeave;
    /**
     * Labels for the colour legend dialog, rebuilt each time the dialog opens.
     */
    List<String> arrayList=new ArrayList<>();
    /**
     * Tallies reset and recomputed by setData on every successful load.
     */
    int absent = 0, present= 0, leave=0;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached, so the root's layout params are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.activity_attendence_schedule, null, false);
        init(view);
        return view;
    }
    private void init(View view){
        txtDate = view.findViewById(R.id.txtDate);
        // Allocated only once per fragment instance, so a recreated view reuses the same list
        // object.
        if(resultBeanXES == null) {
            resultBeanXES = new ArrayList<>();
        }
        LinearLayout llBottomSheet = view.findViewById(R.id.bottom_sheet_new);

        view.findViewById(R.id.rel_topview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBottomSheet();
            }
        });

        ImageView imageView = view.findViewById(R.id.ivInfo);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorCodeDialog();
            }
        });

        img_arrow = view.findViewById(R.id.img_arrow);
        txtAbsent = view.findViewById(R.id.txtAbsent);
        txtPresent = view.findViewById(R.id.txtPresent);
        swipe_refresh_layout = view.findViewById(R.id.swipe_refresh_layout);
        txtLeave = view.findViewById(R.id.txtLeave);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        showSchedulesListAdapter = new CheckInCheckOutAdapter(context, resultBeanXES);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(showSchedulesListAdapter);

        // The sheet behaviour must come from a view whose parent is a CoordinatorLayout, otherwise
        // BottomSheetBehavior.from throws.
        sheetBehavior = BottomSheetBehavior.from(llBottomSheet);

        // Peek height is in pixels, so its visible size varies with screen density.
        sheetBehavior.setPeekHeight(100);

        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                // Swiping the sheet away snaps it back to collapsed, so it can never stay hidden.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });

        view.findViewById(R.id.cardHeader).setVisibility(View.GONE);


        view.findViewById(R.id.rlAddSchedule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the same "id" extra this screen received (0 when absent) to the leave
                // request screen.
                startActivity(new Intent(getContext(), AttendanceLeaveRequestActivity.class).putExtra("id", getActivity().getIntent().getIntExtra("id",0)));
            }
        });


        final Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence +1; for month index 0 this yields "-1-01".
        date = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-01";
        // Utils.getMonthString receives the one-based month number as text.
        txtDate.setText(Utils.getMonthString(""+(today.get(Calendar.MONTH) + 1)) + " " + today.get(Calendar.YEAR));

        view.findViewById(R.id.calendar_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker always opens on the month that was current when init ran, not on the
                // last month chosen, because `today` is captured once.
                MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(getActivity(),
                        new MonthPickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(int selectedMonth, int selectedYear) {
                                System.out.println("monthon click " + selectedMonth);
                                System.out.println("yearon click " + selectedYear);
                                // selectedMonth is zero-based like Calendar.MONTH, so it is
                                // shifted by one before building the date.
                                date = selectedYear + "-" + (selectedMonth+1) + "-01";
                                txtDate.setText(Utils.getMonthString(""+(selectedMonth + 1)) + " " + selectedYear);
                                if(Utils.isOnline(getActivity())){
                                    getCheckInCheckOut();
                                }else {
                                    Utils.noInternetDialog(getActivity());
                                }
                            }
                        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH));
                builder.setActivatedMonth(today.get(Calendar.MONTH))
                        .setActivatedYear(today.get(Calendar.YEAR))
                        .setTitle("Select schedule month")
                        .build().show();
            }
        });
        // Tapping the date text behaves exactly like tapping the calendar icon.
        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(getActivity(),
                        new MonthPickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(int selectedMonth, int selectedYear) {
                                System.out.println("monthon click " + selectedMonth);
                                System.out.println("yearon click " + selectedYear);
                                date = selectedYear + "-" + (selectedMonth+1) + "-01";
                                txtDate.setText(Utils.getMonthString(""+(selectedMonth + 1)) + " " + selectedYear);
                                if(Utils.isOnline(getActivity())){
                                    getCheckInCheckOut();
                                }else {
                                    Utils.noInternetDialog(getActivity());
                                }
                            }
                        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH));
                builder.setActivatedMonth(today.get(Calendar.MONTH))
                        .setActivatedYear(today.get(Calendar.YEAR))
                        .setTitle("Select schedule month")
                        .build().show();
            }
        });

        // First load for the current month; offline, only the no-internet dialog appears and the
        // list stays empty.
        if(Utils.isOnline(getActivity())){
            getCheckInCheckOut();
        }else {
            Utils.noInternetDialog(getActivity());
        }
    }

    /**
     * Sends a GET for the month in `date` and the user in the host intent's "id" extra. Missing
     * preferences fall back to an empty company id, organisation 0, user "0" and an empty token.
     */
    private void getCheckInCheckOut(){
        String mComp_id = mPRefs.getString("COMPANY_ID", "");
        int mOrgId = mPRefs.getInt("ORGANISATION_ID", 0);
        String loggedInUserId = mPRefs.getString("USER_ID", "0");
        // The spinner stays on until onResponse or onError turns it off.
        swipe_refresh_layout.setRefreshing(true);

        String mToken = "Bearer " + mPRefs.getString("TOKEN", "");
        final String url = WebAccess.BASE_URL + "api/schedule/admin/attendance" + "?comp_id="+mComp_id+"&logged_in_userid="+loggedInUserId+"&org_id="+mOrgId+"&format=json&limit=10&date="+date+"&user_id="+getActivity().getIntent().getIntExtra("id",0);
        Log.d("url,", url);
        AndroidNetworking.get(url)
                .setTag("test")
                .addHeaders("Authorization", mToken)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            swipe_refresh_layout.setRefreshing(false);
                            // List and counters are reset before parsing, so a false status or a
                            // JSONException leaves the screen empty instead of showing the
                            // previous month.
                            resultBeanXES.clear();
                            showSchedulesListAdapter.notifyDataSetChanged();
                            txtLeave.setText("0");
                            txtPresent.setText("0");
                            txtAbsent.setText("0");
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(response);
                            // When status is false, the server's message is shown as a toast and
                            // the counters stay at zero.
                            if (jsonObject.getBoolean("status")) {
                                // The whole body, not just the result array, is mapped onto
                                // AttendanceScheduleModel.
                                AttendanceScheduleModel scheduleModel = gson.fromJson(jsonObject.toString(), AttendanceScheduleModel.class);
                                setData(scheduleModel);
                            } else {
                                String mMessage = jsonObject.getString("message");
                                // The fragment may have been detached by the time the response
                                // arrives, so the toast is skipped then.
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), "" + mMessage, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // On a network or HTTP error only the spinner stops; the list and counters
                        // keep whatever the last load left.
                        swipe_refresh_layout.setRefreshing(false);
                    }
                });
    }
    /**
     * Any state other than expanded, including collapsed, dragging or settling, expands the sheet;
     * the arrow image is swapped to match the new state.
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


    /**
     * Counts each row: present when it has a check-in id; leave when status is "approved" and both
     * check-in and check-out times are null; absent when leave id is 0, there is no check-in id
     * and the row date is strictly before today. Example: one checked-in row, one approved row
     * with no times, one unchecked row dated yesterday give 1 present, 1 leave, 1 absent.
     */
    private void setData(AttendanceScheduleModel scheduleModel){
        absent = 0;
        present = 0;
        leave = 0;
        // Appends, relying on onResponse having cleared the list first; otherwise rows would
        // double on every reload.
        resultBeanXES.addAll(scheduleModel.getResult());
        showSchedulesListAdapter.notifyDataSetChanged();

        for(int i=0; i<resultBeanXES.size(); i++){
            if(resultBeanXES.get(i).getCheckin_id() != null){
                present++;
            }
            if(resultBeanXES.get(i).getStatus() != null &&
                    resultBeanXES.get(i).getStatus().equals("approved") &&
                    resultBeanXES.get(i).getCheckin_date_time() == null &&
                    resultBeanXES.get(i).getCheckout_date_time() == null){
                leave++;
            }
            // Rows with a leave id, or with a check-in, never reach the absent check.
            if(resultBeanXES.get(i).getLeave_id() == 0 && resultBeanXES.get(i).getCheckin_id() == null){
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // Today is formatted and parsed with the same day-only pattern, so both dates sit
                // at midnight and the comparison ignores the time of day.
                CharSequence currenttime = DateFormat.format("yyyy-MM-dd", new Date().getTime());
                try {
                    // A row date that fails to parse is logged and left out of the absent count.
                    Date date1 = format.parse(resultBeanXES.get(i).getDate());
                    Date date2 = format.parse(currenttime.toString());
                    // Comparing dates
                    long difference = date1.compareTo(date2);
                    // Only past dates count as absent; rows dated today or later are never
                    // counted.
                    if (difference > 0) {
                        System.out.println("Date1 is after Date2");
                    } else if (difference < 0) {
                        if(resultBeanXES.get(i).getLeave_id() == 0){
                            absent++;
                            System.out.println("tttttttttt"+absent);
                        }
                    } else if (difference == 0) {
                        System.out.println("Date1 is equal to Date2");
                    } else {
                        System.out.println("How to get here?");
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        txtLeave.setText(""+leave);
        txtPresent.setText(""+present);
        txtAbsent.setText(""+absent);
    }
    @Override
    public void updateMonthOnScroll(DayDateMonthYearModel selectedDay) {
        // The month is stored first as raw text, then replaced below by the zero-padded numeric
        // form.
        this.date = selectedDay.year + "-" + selectedDay.month + "-01" ;
        // Shows the month exactly as the calendar supplied it, without Utils.getMonthString.
        txtDate.setText(selectedDay.month + " " + selectedDay.year);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd");
        Date date = null;
        try {
            // The "MMM" pattern means selectedDay.month is read as an abbreviated month name, not
            // a number.
            date = sdf.parse(selectedDay.year + "-" + (selectedDay.month) + "-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reformats the parsed date numerically so the request gets "yyyy-MM-01".
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = sdf.format(date);
        this.date = strDate;
        // Uses the context saved in onAttach rather than getActivity.
        if(Utils.isOnline(context)){
            getCheckInCheckOut();
        }else {
            Utils.noInternetDialog(context);
        }
    }

    /**
     * Left empty: only whole-month changes trigger a reload.
     */
    @Override
    public void newDateSelected(DayDateMonthYearModel selectedDay) {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Saved for the adapter and the colour dialog, which are created after attach.
        this.context = context;
    }


    /**
     * Opens a bottom-anchored legend dialog listing the attendance colour meanings through
     * ColorCodeAdapter with the "attendance" key.
     */
    private void showColorCodeDialog() {
        final Dialog mbuilder = new Dialog( context , R.style.alert_dialog);
        mbuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mbuilder.setContentView(R.layout.color_code_layout);  // setting layout
        Window window = mbuilder.getWindow();
        // Cleared first so opening the dialog repeatedly does not duplicate the labels.
        arrayList.clear();
        arrayList.add("Leave rejected");
        arrayList.add("Absent");
        arrayList.add("Present");
        arrayList.add("Leave approved");
        arrayList.add("Pending");
        RecyclerView recyclerView = mbuilder.findViewById(R.id.recycler_view_new);
        // Linear  Layout Manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(new ColorCodeAdapter(arrayList, context, "attendance"));

        // Full width and content height; gravity BOTTOM pins it to the screen's lower edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.getAttributes().gravity = Gravity.BOTTOM;
        Objects.requireNonNull(mbuilder.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        // A transparent window background lets the layout's own shape and corners show through.
        mbuilder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mbuilder.show();

    }



}
