/*
 * Shows one month of schedules grouped by day and lets the user change the month, the person and a
 * day range. onResume, pull-to-refresh, the month picker and the user picker all lead to
 * getDataserver. It requests the month in selectDate for the logged-in user (user_id 0) or for the
 * chosen user. A background thread keeps only the days that have applicable schedules and records
 * today's index in viewPosition, then setAdapter shows the list on the UI thread. The drawer
 * filter narrows that kept list by a from/to day range without a new request, and reset restores
 * it.
 */
package com.fenratec.salestrendz.schedule;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSchedule.SelectUserActivity;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.databinding.ActivityScheduleViewBinding;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.fenratec.salestrendz.schedule.model.ScheduleModelView;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleViewActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, ScheduleViewAdapter.getCall, ScheduleViewAdapter.VIEWtoDayDate {

    ActivityScheduleViewBinding binding;
    Calendar c;
    int year;
    int month;
    int dayOfMonth;
    DatePickerDialog dpd;
    String selectDate;
    ScheduleViewAdapter adapter;
    public SharedPreferences mPRefs;
    Gson gson;
    ApiService dataService;
    /**
     * Static, so it is shared by every instance of this activity; onCreate assigns it before any
     * adapter receives it.
     */
    private static DatabaseHandler db;

    /**
     * Zero means the logged-in user, in which case the stored USER_ID preference is sent instead;
     * otherwise it holds the id returned by SelectUserActivity.
     */
    int user_id = 0;
    DrawerLayout drawer_layout;


    int toFilterselectDay = 0;
    /**
     * Both hold "d-M-yyyy" strings without zero padding, written by showDatePicker and null until
     * picked; while either is null, applying the filter produces an empty list.
     */
    String selectFromdate;
    String selectToomdate;
    /**
     * Days from the last successful response that have at least one applicable schedule; each
     * fetch rebuilds it, and the filter and reset both read from it.
     */
    List<ScheduleModelView> applicationSchedules;
    /**
     * The month here is 1-based, so showDatePicker subtracts one before handing it to the picker.
     */
    int selectGolbalYear, selectGolbalMonth, selectGolbalDay; //this variable is used for default select on click
    /**
     * Index of today's day within applicationSchedules, or 0 when today is not in the list; set
     * during the background pass in getDataserver.
     */
    int viewPosition = 0;

    /**
     * Builds a new adapter on every call instead of updating the old one; a null or empty list
     * hides the list and shows llEmpty.
     */
    public void setAdapter(List<ScheduleModelView> applicationSchedules) {

        if (applicationSchedules != null && applicationSchedules.size() > 0) {
            adapter = new ScheduleViewAdapter(applicationSchedules, ScheduleViewActivity.this, "" + (user_id == 0 ? mPRefs.getString("USER_ID","") : user_id), db, binding.bottomsheet);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.llEmpty.setVisibility(View.GONE);

            // Then moves item viewPosition to the top. viewPosition is whatever the last fetch
            // set, including when a filtered list is passed in.
            todayDateView(viewPosition);

            RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(viewPosition, 0);
            }

        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.VISIBLE);

        }
    }

    /**
     * When setDate names today's date, sets viewPosition to setPosition; any other date leaves it
     * as it is. An unparsable date is printed and leaves it unchanged too.
     */
    public void checkDateStatus(int setPosition, String setDate) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date currentDate = Calendar.getInstance().getTime();
            System.out.println("Current time => " + currentDate);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Formatting the current time and parsing it back drops the time of day, so equals
            // compares calendar days only.
            String formattedDate = df.format(currentDate);
            Date setD = df.parse(setDate);
            Date today = dateFormat.parse(formattedDate);
            if (setD.equals(today)) {
                viewPosition = setPosition;
                Log.e("match## ", "ho gayi " + setD);

            } else {
                Log.e("match ", " nhi huvi " + setD);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the refresh spinner and sends the token as a bearer header, together with the company,
     * user and organisation from preferences, selectDate and the target user; the reply is handled
     * asynchronously in the callback.
     */
    public void getDataserver() {

        binding.swipeRefreshLayout.setRefreshing(true);
        if (user_id == 0)
            binding.txtUserName.setText("My self");
        Call<ResponseBody> call = dataService.getscheduleView("Bearer " + mPRefs.getString("TOKEN",""),
                mPRefs.getString("COMPANY_ID",""),
                mPRefs.getString("USER_ID",""),
                1000, 1, mPRefs.getInt("ORGANISATION_ID", 0),
                selectDate, "" + (user_id == 0 ? mPRefs.getString("USER_ID","") : user_id));
        Log.e("ScheduleView ", "" + call.request());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                Utils.dismissProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                Log.e("message", call.request().toString());
                // Only a 200 response is parsed; other codes only stop the spinner.
                if (response.code() == 200) {
                    try {
                        // The body can be read only once, so it is turned into a string a single
                        // time here.
                        JSONObject jsonObject = new JSONObject(response.body().string());

                        // A false status empties the view and shows the server's message as a
                        // toast.
                        if (jsonObject.getBoolean("status")) {
                            // Arrays.asList returns a fixed-size list; it is only read below.
                            final List<ScheduleModelView> account_mList = Arrays.asList(gson.fromJson(jsonObject.getJSONArray("result").toString(), ScheduleModelView[].class));

                            // Filtering runs on a separate thread, and views are touched only
                            // inside runOnUiThread.
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    // Reset first, so that a match from a previous month or user
                                    // does not carry over when today is absent.
                                    viewPosition = 0;
                                    applicationSchedules = new ArrayList<>();
                                    // Counts kept days only, so it matches adapter indexes; for
                                    // days A (no schedules), B, C (today), C gets position 1.
                                    int position = 0;
                                    for (ScheduleModelView scheduleModelView : account_mList) {
                                        if (scheduleModelView.applicable_schedules != null && scheduleModelView.applicable_schedules.size() != 0) {
                                            applicationSchedules.add(scheduleModelView);
                                            checkDateStatus(position, scheduleModelView.date);
                                            position++;
                                        }
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            setAdapter(applicationSchedules);
                                        }
                                    });
                                }
                            });
                            thread.start();
                        } else {
                            binding.recyclerView.setVisibility(View.GONE);
                            binding.llEmpty.setVisibility(View.VISIBLE);
                            Toast.makeText(ScheduleViewActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only stops the spinner and leaves the current list in place.
                Log.e("error", String.valueOf(t.getMessage()));
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        db = DatabaseHandler.getInstance(getApplicationContext());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_schedule_view);

        // Gson parses any Date fields of the model with this pattern.
        gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a").create();
        dataService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);

        c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        selectGolbalYear = year;
        // Calendar months are 0-based, so one is added to keep selectGolbalMonth 1-based.
        selectGolbalMonth = month + 1;
        selectGolbalDay = dayOfMonth;
        binding.txtDate.setText(Utils.getMonthString("" + (month + 1)) + "/" + year);
        // The first request sends the month as an abbreviated, locale-dependent name; the month
        // picker later sends a plain number instead.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MMM-dd", Locale.getDefault());
        Date today = c.getTime();
        selectDate = "" + dateFormat.format(today);

        drawer_layout = binding.drawerLayout;
        // Locked closed so that swipes do not open it; only the llSwitch button opens the filter
        // drawer.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        binding.llSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.openDrawer(binding.rightDrawer);
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(ScheduleViewActivity.this));

        binding.rlAddSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ScheduleViewActivity.this, AddScheduleNewActivity.class));
            }
        });
        binding.txtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ScheduleViewActivity.this, SelectUserActivity.class);
                // Request code 101 is matched in onActivityResult to read the chosen user.
                startActivityForResult(intent, 101);
            }
        });
        binding.txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelectDate();
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        setDrawerFilter();
    }

    private void setDrawerFilter() {
        // From Date
        binding.drawerLayout.findViewById(R.id.from_date_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker((Button) binding.drawerLayout.findViewById(R.id.from_date_button), 1);
            }
        });
        // To Date
        binding.drawerLayout.findViewById(R.id.to_date_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker((Button) binding.drawerLayout.findViewById(R.id.to_date_button), 2);
            }
        });
        binding.drawerLayout.findViewById(R.id.btn_filter_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a fetched list nothing happens and the drawer stays open.
                if (adapter != null && applicationSchedules != null) {
                    List<ScheduleModelView> filteredSchedules = new ArrayList<>();
                    for (ScheduleModelView applicationSchedule : applicationSchedules) {
                        if (selectFromdate != null && selectToomdate != null) {
                            // Lenient parsing of the "d-M-yyyy" strings from showDatePicker also
                            // accepts single-digit days and months.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                            SimpleDateFormat setDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                Date toFilterDate = dateFormat.parse(selectToomdate);
                                Date fromFilterDate = dateFormat.parse(selectFromdate);
                                Date avail = setDateFormat.parse(applicationSchedule.date);
                                // Keeps days inside the range inclusively: for a range from day 3
                                // to day 7, days 3, 5 and 7 are kept and day 8 is dropped. If from
                                // is after to, only days equal to one of the ends remain.
                                if (fromFilterDate.before(avail) && avail.before(toFilterDate)) {
                                    filteredSchedules.add(applicationSchedule);
                                } else if (avail.equals(fromFilterDate)) {
                                    filteredSchedules.add(applicationSchedule);
                                } else if (avail.equals(toFilterDate)) {
                                    filteredSchedules.add(applicationSchedule);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Empties the old adapter before setAdapter replaces it with one built on the
                    // filtered days.
                    adapter.mList = new ArrayList<>();
                    adapter.notifyDataSetChanged();
                    setAdapter(filteredSchedules);
                    binding.drawerLayout.closeDrawer(drawer_layout.findViewById(R.id.right_drawer));
                }
            }
        });
        binding.drawerLayout.findViewById(R.id.txt_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the full fetched list; the chosen dates and the button labels stay as
                // they were.
                setAdapter(applicationSchedules);
                binding.drawerLayout.closeDrawer(drawer_layout.findViewById(R.id.right_drawer));
            }
        });
    }

    /**
     * Type 1 sets the from date and any other value sets the to date; the picker opens at the
     * globally selected year, month and day.
     */
    private void showDatePicker(final Button dateButton, final int type) {
        Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(ScheduleViewActivity.this,
                3, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker picker, int pickedYear, int pickedMonth, int pickedDay) {
                // DatePicker months are 0-based, so a picked month 0 is shown and stored as 1.
                pickedMonth = pickedMonth + 1;
                dateButton.setText(pickedDay + "-" + pickedMonth + "-" + pickedYear);
                if (type == 1) {
                    selectFromdate = pickedDay + "-" + pickedMonth + "-" + pickedYear;
                } else {
                    selectToomdate = pickedDay + "-" + pickedMonth + "-" + pickedYear;
                }
            }
        }, selectGolbalYear, selectGolbalMonth - 1, selectGolbalDay) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                // The year column of the picker is hidden once the dialog's views exist.
                super.onCreate(savedInstanceState);
                // hide the year column of the picker
                getDatePicker().findViewById(getResources().getIdentifier("year", "id", "android")).setVisibility(View.GONE);
            }
        };
        datePickerDialog.setTitle("Select Date ");
        datePickerDialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (Utils.isOnline(ScheduleViewActivity.this)) {
            getData();
        } else {
            Utils.noInternetDialog(ScheduleViewActivity.this);
        }
    }

    private void getData() {
        getDataserver();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data, for example when the picker is closed without a choice, keeps the current
        // user; a missing extra gives 0, which means the logged-in user.
        if (requestCode == 101) {
            if (data != null) {
                user_id = data.getIntExtra("user_id", 0);
                String user_name = data.getStringExtra("user_name");
                binding.txtUserName.setText(user_name);
                getData();
            }

        }
    }

    /**
     * The month picker always opens at the current month, not at the one selected before; choosing
     * a month refetches from its first day.
     */
    public void getSelectDate() {
        c = Calendar.getInstance();
        selectGolbalDay = c.get(Calendar.DAY_OF_MONTH);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        Calendar now = Calendar.getInstance();
        int maxYear = 2030;
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(ScheduleViewActivity.this,
                new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        selectGolbalMonth = selectedMonth + 1;
                        selectGolbalYear = selectedYear;
                        // The month is not zero-padded: selectedMonth 2 gives "<year>-3-1".
                        selectDate = "" + selectedYear + "-" + (selectedMonth + 1) + "-" + 1;
                        binding.txtDate.setText(Utils.getMonthString("" + (selectedMonth + 1)) + "/" + selectedYear);
                        getData();
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH));
        builder.setActivatedMonth(now.get(Calendar.MONTH))
                .setMaxYear(maxYear)
                .setActivatedYear(now.get(Calendar.YEAR))
                .setTitle("Select Schedule Month")
                .build().show();
    }

    @Override
    public void onRefresh() {
        // Offline, the spinner is stopped at once and a dialog is shown instead of a request.
        if (Utils.isOnline(ScheduleViewActivity.this)) {
            binding.swipeRefreshLayout.setRefreshing(true);
            getData();
        } else {
            binding.swipeRefreshLayout.setRefreshing(false);
            Utils.noInternetDialog(ScheduleViewActivity.this);
        }
    }

    @Override
    public void todayDateView(final int position) {
        binding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                Log.e("Postion Alex ", "" + position);
                binding.recyclerView.scrollTo(0, position);
            }
        });


    }
}
