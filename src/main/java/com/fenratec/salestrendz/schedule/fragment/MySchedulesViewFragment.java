/*
 * Shows one user's schedules for a chosen month; the user id comes from the host activity's "id"
 * extra. The date field holds the first day of that month: init sets it to the current month, and
 * the month picker changes it. onResume, swipe-to-refresh and the picker all call getData, which
 * fetches the month's rows from the server with the stored bearer token and parses them with Gson.
 * A worker thread then keeps only the rows that have applicable schedules, and checkDateStatus
 * records the position of today's row in viewPosition. Finally the UI thread installs a new
 * ScheduleViewAdapter and scrolls to that row.
 */
package com.fenratec.salestrendz.schedule.fragment;

import com.fenratec.salestrendz.Web.WebAccess;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSchedule.ShowSchedulesModel;
import com.fenratec.salestrendz.SalesManSchedule.adapter.ShowSchedulesListAdapter;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.schedule.AddScheduleNewActivity;
import com.fenratec.salestrendz.schedule.ScheduleViewAdapter;
import com.fenratec.salestrendz.schedule.model.ScheduleModelView;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MySchedulesViewFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static, so instances share one handler reference, which is passed to each new
     * ScheduleViewAdapter.
     */
    private static DatabaseHandler db;
    BottomSheetLayout bottomsheet;
    ImageView calendar_icon;
    List<String> arrayList = new ArrayList<>();
    List<ShowSchedulesModel.ResultBeanX> showSchedulesList, resultBeanList;
    ShowSchedulesListAdapter showSchedulesListAdapter;
    SwipeRefreshLayout swipe_refresh_layout;
    TextView txtNoData, txtDate;
    SharedPreferences mPref;
    /**
     * First day of the selected month, sent as the date query parameter; init and the month picker
     * set it.
     */
    String date = "";
    RecyclerView recyclerView;
    public SharedPreferences mPRefs;
    /**
     * Position of today's entry within the filtered list. getData's background thread writes it,
     * and the UI thread reads it to scroll there.
     */
    int viewPosition = 0;
    private String mParam1;
    private String mParam2;
    private ScheduleViewAdapter adapter;

    public MySchedulesViewFragment() {
    }

    public static MySchedulesViewFragment newInstance(String param1, String param2) {
        MySchedulesViewFragment fragment = new MySchedulesViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_schedules_view, container, false);

        return init(view);
    }

    private View init(View view) {
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        db = DatabaseHandler.getInstance(getContext());
        txtNoData = view.findViewById(R.id.txtNoData);
        bottomsheet = view.findViewById(R.id.bottomsheet);
        swipe_refresh_layout = view.findViewById(R.id.swipe_refresh_layout);
        txtDate = view.findViewById(R.id.txtDate);
        calendar_icon = view.findViewById(R.id.calendar_icon);
        recyclerView = view.findViewById(R.id.recyclerView);
        if (showSchedulesList == null)
            showSchedulesList = new ArrayList<>();
        swipe_refresh_layout.setOnRefreshListener(this);
        final Calendar today = Calendar.getInstance();
        // Calendar.MONTH starts at zero, so month index 2 gives the string year-3-01. The month is
        // not zero-padded, and the label next to it uses the same one-based month.
        date = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-01";
        txtDate.setText(Utils.getMonthString(today.get(Calendar.MONTH) + 1 + "") + " " + today.get(Calendar.YEAR));

        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final MonthPickerDialog.Builder monthBuilder =
                        new MonthPickerDialog.Builder(getActivity(),
                                new MonthPickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet(int selectedMonth, int selectedYear) {
                                        System.out.println("monthon click " + selectedMonth);
                                        System.out.println("yearon click " + selectedYear);
                                        // The picker reports a zero-based month, as Calendar does,
                                        // so the same +1 builds the first-day string before the
                                        // reload.
                                        date = selectedYear + "-" + (selectedMonth + 1) + "-01";
                                        txtDate.setText(Utils.getMonthString((selectedMonth + 1) + "") + " " + selectedYear);
                                        getData();
                                    }
                                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH));

                // The picker always opens on the current month, not on the month chosen last.
                monthBuilder.setActivatedMonth(today.get(Calendar.MONTH))
                        .setActivatedYear(today.get(Calendar.YEAR))
                        .setTitle("Select schedule month")
                        .build()
                        .show();
            }
        });
        mPref = PreferenceManager.getDefaultSharedPreferences(getContext());

        resultBeanList = new ArrayList<>();


        view.findViewById(R.id.cardHeader).setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swipe_refresh_layout = view.findViewById(R.id.swipe_refresh_layout);

        // Opens the add-schedule screen and passes on the host intent's "myself", "id" and
        // "user_type_id" extras, plus its "title" as "user_name"; missing int extras become 0.
        view.findViewById(R.id.rlAddSchedule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), AddScheduleNewActivity.class)
                        .putExtra("myself", getActivity().getIntent().getStringExtra("myself"))
                        .putExtra("id", getActivity().getIntent().getIntExtra("id", 0))
                        .putExtra("user_name", getActivity().getIntent().getStringExtra("title"))
                        .putExtra("user_type_id", getActivity().getIntent().getIntExtra("user_type_id", 0)));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the add-schedule screen. When offline
        // it shows a dialog instead and leaves the list as it is.
        if (Utils.isOnline(getActivity())) {
            getData();
        } else {
            Utils.noInternetDialog(getActivity());
        }
    }

    /**
     * Compares a yyyy-MM-dd string with today's date at day precision, because both sides are
     * parsed without a time part. A match stores the position in viewPosition, so when several
     * entries match, the last one wins. An unparsable date is only printed and leaves viewPosition
     * unchanged.
     */
    public void checkDateStatus(int position, String date) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date currentTime = Calendar.getInstance().getTime();
            System.out.println("Current time => " + currentTime);
            SimpleDateFormat currentFormater = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String myDate = currentFormater.format(currentTime);
            Date saveDate = currentFormater.parse(date);
            Date currentDate = formatter.parse(myDate);
            if (saveDate.equals(currentDate)) {
                viewPosition = position;
                Log.e("match## ", "ho gayi " + saveDate);
            } else {
                Log.e("match ", " nhi huvi " + saveDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void getData() {
        // The spinner started here is stopped in onResponse before parsing, and in onError.
        swipe_refresh_layout.setRefreshing(true);
        // The query carries company, logged-in user and organisation from preferences, the
        // selected month's date, a limit of 1000 rows and the viewed user's id from the host
        // intent's "id" extra.
        Log.e("URL ", WebAccess.BASE_URL + "api/schedule/admin/schedule/view/new?comp_id=" + mPRefs.getString("COMPANY_ID", "")
                + "&logged_in_userid=" + mPRefs.getString("USER_ID", "")
                + "&format=json&limit=1000&org_id=" + mPRefs.getInt("ORGANISATION_ID", 0) + "&date=" + date
                + "&user_id=" + getActivity().getIntent().getIntExtra("id", 0));
        // If no token is stored, the header is "Bearer " followed by nothing.
        String Token_Value = "Bearer " + mPRefs.getString("TOKEN", "");
        AndroidNetworking.get(WebAccess.BASE_URL + "api/schedule/admin/schedule/view/new?comp_id=" + mPRefs.getString("COMPANY_ID", "")
                + "&logged_in_userid=" + mPRefs.getString("USER_ID", "")
                + "&format=json&limit=1000&org_id=" + mPRefs.getInt("ORGANISATION_ID", 0) + "&date=" + date
                + "&user_id=" + getActivity().getIntent().getIntExtra("id", 0))

                .setTag("test")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", Token_Value)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        swipe_refresh_layout.setRefreshing(false);
                        try {
                            Gson gson = new Gson();
                            System.out.println("response " + response);
                            // A true status means result holds the schedule rows; a false status
                            // hides the list and shows the server's message in a toast.
                            if (response.getBoolean("status")) {
                                ScheduleModelView[] account_mList = gson.fromJson(response.getJSONArray("result").toString(), ScheduleModelView[].class);
                                // Arrays.asList wraps the parsed array as a fixed-size list for
                                // the loop below.
                                List<ScheduleModelView> scheduleModelViewList = Arrays.asList(account_mList);

                                // Filtering and the date checks run on a new thread; every view
                                // change is posted back with runOnUiThread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reset first, so a match left from an earlier month is
                                        // not reused when no entry is dated today.
                                        viewPosition = 0;
                                        List<ScheduleModelView> applicationSchedules = new ArrayList<>();
                                        // Counts only the entries that are kept, so each checked
                                        // position equals that entry's adapter position. Example:
                                        // row A has no applicable schedules, B follows, then C is
                                        // dated today; B gets position 0, C gets position 1, and
                                        // viewPosition becomes 1.
                                        int postion = 0;

                                        for (ScheduleModelView scheduleModel : scheduleModelViewList) {
                                            if (scheduleModel.applicable_schedules != null && scheduleModel.applicable_schedules.size() != 0) {
                                                applicationSchedules.add(scheduleModel);
                                                checkDateStatus(postion, scheduleModel.date);
                                                postion = postion + 1;
                                            }
                                        }
                                        // Skipped when the fragment is no longer attached to an
                                        // activity by the time the loop ends.
                                        if (getActivity() != null) {
                                            // An effectively final copy for the inner runnable;
                                            // its value is the number of kept entries.
                                            int finalPostion = postion;
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // An empty filtered list hides the list instead of
                                                    // attaching an adapter.
                                                    if (applicationSchedules != null && applicationSchedules.size() > 0) {
                                                        // Each load creates a new adapter, given the viewed
                                                        // user id as a string, the database handler and the
                                                        // bottom sheet.
                                                        adapter = new ScheduleViewAdapter(applicationSchedules, getActivity(), getActivity().getIntent().getIntExtra("id", 0) + "", db, bottomsheet);
                                                        recyclerView.setAdapter(adapter);
                                                        recyclerView.setVisibility(View.VISIBLE);
                                                        recyclerView.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                Log.e("Postion Sam ", "" + finalPostion);
                                                                recyclerView.scrollTo(0, finalPostion);

                                                            }
                                                        });
                                                        // Puts today's entry at the top; with no match,
                                                        // viewPosition is 0 and the list starts at its first
                                                        // entry.
                                                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                                                        if (layoutManager instanceof LinearLayoutManager) {
                                                            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(viewPosition, 0);
                                                        }
                                                    } else {
                                                        recyclerView.setVisibility(View.GONE);
                                                    }

                                                }
                                            });
                                        }
                                    }
                                }).start();
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                String message = response.getString("message");
                                // getContext is null once the fragment is detached, and the toast
                                // is then skipped.
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body is only printed; the spinner was already stopped
                            // above.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        // On a network or HTTP error only the spinner stops, and the previous list
                        // stays on screen.
                        System.out.println("Errr " + error.getErrorCode());
                        swipe_refresh_layout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        if (Utils.isOnline(getActivity())) {
            getData();
        } else {
            // getData is not reached when offline, so the pull-to-refresh spinner has to be
            // stopped here.
            Utils.noInternetDialog(getActivity());
            swipe_refresh_layout.setRefreshing(false);
        }

    }
}
