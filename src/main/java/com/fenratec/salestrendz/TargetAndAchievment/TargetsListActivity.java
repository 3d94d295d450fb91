/*
 * Shows a target's achievement rows for a chosen date range and lets the user change that range,
 * and for SKU-wise targets also the user whose figures are fetched. Setup in initView reads the
 * intent extras and stored preferences, builds today's range, binds the list adapter to a list
 * that is later refilled in place, and fires the first request. Each request in
 * getAllTargetAchievment sends finalDate and Select_user_id; a successful reply refills the list
 * and calls setData, which decides whether a free date-range picker or a popup of the target's
 * assigned periods is offered. Picking a range in the picker or popup, or a new user on the
 * selection screen, updates those shared fields and repeats the request.
 */
package com.fenratec.salestrendz.TargetAndAchievment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.google.gson.Gson;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSchedule.SelectUserActivity;
import com.fenratec.salestrendz.TargetAndAchievment.model.AchievmentDetail;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives view clicks, date-range results from DatePickerDialog and row taps from FiltersAdapter.
 */
public class TargetsListActivity extends AppCompatActivity implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener, FiltersAdapter.onClickTime {
    private RecyclerView recyclerTarget;
    private AllTargetsListAdapter allTargetsListAdapter;

    /**
     * The same list instance is handed to AllTargetsListAdapter, so each response must clear and
     * refill it rather than replace it, then notify the adapter.
     */
    private List<AchievmentDetail.ResponseBean.RowsBean> responseBeanList;
    private SharedPreferences mPRefs;
    /**
     * Target code from the intent; sent with every request and shown in the title.
     */
    private String target_code;
    private Spinner sp_date_range;
    /**
     * Labels of the filter rows; onClickPos reads them back by position and switches on their
     * text, so the strings here and the case labels there must match.
     */
    private ArrayList<String> arrayList;
    private TextView txtHeader, txtDate;
    RelativeLayout rlPopup;
    /**
     * Screen position of rlPopup, set on each window focus change; it stays null until then, and
     * the popup does not open while it is null.
     */
    Point popupPoint;
    private RelativeLayout rlSpDateRange;
    private LinearLayout llDate;
    TextView txtNoTarget, txtUserName, txtTargetName, txtRelaventforEntity, txtRelavent;
    /**
     * User whose achievements are requested; 0 unless the SKU-wise branch or the user picker sets
     * it.
     */
    int Select_user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_targets_list);
        initView();
    }


    private void initView() {
        recyclerTarget = findViewById(R.id.recyclerTarget);
        recyclerTarget.setLayoutManager(new LinearLayoutManager(this));
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        TextView txtSubtitle = findViewById(R.id.txt_subtitle);
        TextView txtTitle = findViewById(R.id.txt_title);
        txtNoTarget = findViewById(R.id.txtNoTarget);
        txtUserName = findViewById(R.id.txtUserName);
        txtTargetName = findViewById(R.id.txtTargetName);
        rlSpDateRange = findViewById(R.id.rlSpDateRange);
        txtRelaventforEntity = findViewById(R.id.txtRelaventforEntity);
        txtRelavent = findViewById(R.id.txtRelavent);
        sp_date_range = findViewById(R.id.sp_date_range);
        rlPopup = findViewById(R.id.rlPopup);
        LinearLayout linear_cardView = findViewById(R.id.linear_cardView);
        TextView txtDone = findViewById(R.id.txtDone);
        txtDone.setVisibility(View.GONE);
        txtHeader = findViewById(R.id.txtHeader);
        linear_cardView.setOnClickListener(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // When the extras are absent, target_code stays null and the title below reads "Target
        // #null".
        if (getIntent() != null) {
            target_code = getIntent().getStringExtra("target_code");
            String target_name = getIntent().getStringExtra("target_name");
            txtTitle.setText(target_name);
            txtTargetName.setText(target_name);
            txtSubtitle.setText(target_name);
        }
        // Replaces the name set just above, so the title shows the code while the subtitle and
        // txtTargetName keep the name.
        txtTitle.setText("Target #" + target_code);
        // Only for the "SKU wise" criterion, in any letter case, can the user be switched: it
        // starts as the logged-in user from preferences, and tapping the header opens the user
        // picker under request code 101.
        if (getIntent().getStringExtra("target_criteria") != null && (getIntent().getStringExtra("target_criteria").equalsIgnoreCase("SKU wise"))) {
            // A stored USER_ID that is not an integer makes parseInt throw here.
            Select_user_id = Integer.parseInt(mPRefs.getString("USER_ID", "0"));
            ((TextView) findViewById(R.id.txtUserName)).setText("My Self");
            findViewById(R.id.txtUserName).setVisibility(View.VISIBLE);
            findViewById(R.id.img_drop).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_header_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(TargetsListActivity.this, SelectUserActivity.class), 101);
                }
            });
        } else {
            findViewById(R.id.txtUserName).setVisibility(View.GONE);
            findViewById(R.id.img_drop).setVisibility(View.GONE);
        }

        RecyclerView recyclerViewDateRange = findViewById(R.id.recyclerTargetsTime);
        recyclerViewDateRange.setLayoutManager(new LinearLayoutManager(this));
        arrayList = new ArrayList<>();
        arrayList.add("Daily");
        arrayList.add("Weekly");
        arrayList.add("Monthly");
        arrayList.add("Quarterly");
        arrayList.add("Yearly");
        arrayList.add("Show All");
        recyclerViewDateRange.setAdapter(new FiltersAdapter(arrayList, this));
        linear_cardView.setVisibility(View.INVISIBLE);
        // Created only once, so the adapter built below keeps a stable reference to it.
        if (responseBeanList == null)
            responseBeanList = new ArrayList<>();
        txtDate = findViewById(R.id.txtDate);
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
        String formattedDate = df.format(c);
        // The first request uses today for both ends, in the form "dd MMM yyyy - dd MMM yyyy".
        finalDate = formattedDate + " - " + formattedDate;
        txtDate.setText(finalDate);
        // A passed "date" extra changes only the label; finalDate, which is what gets sent, keeps
        // today's range.
        if (getIntent().getStringExtra("date") != null) {
            txtDate.setText(getIntent().getStringExtra("date"));
        }
        allTargetsListAdapter = new AllTargetsListAdapter(responseBeanList, this);
        recyclerTarget.setAdapter(allTargetsListAdapter);
        // The first fetch starts here, before llDate is looked up below; the reply is handled in a
        // later callback, by which time llDate is assigned for setData.
        if (Utils.isOnline(getApplicationContext()))
            getAllTargetAchievment();
        else
            Utils.noInternetDialog(getApplicationContext());
        findViewById(R.id.btn_back).setOnClickListener(this);
        llDate = findViewById(R.id.llDate);
        // Picker with no date limits; setData replaces this listener with a bounded one when the
        // target period is 10.
        llDate.setOnClickListener(v -> {
            Calendar c1;
            c1 = Calendar.getInstance();

            final DatePickerDialog datePickerDialog;
            datePickerDialog = DatePickerDialog.newInstance(TargetsListActivity.this, c1.get(Calendar.YEAR),
                    c1.get(Calendar.MONTH),
                    c1.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setAutoHighlight(mAutoHighlight);
            datePickerDialog.show(getFragmentManager(), "DatePicker");
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // Only the user picker's request code is handled; a null result intent leaves the selected
        // user unchanged, otherwise the new user, defaulting to 0 if no id is returned, is shown
        // and the list reloaded.
        if (requestCode == 101) {
            if (resultIntent != null) {
                Select_user_id = resultIntent.getIntExtra("user_id", 0);
                String user_name = resultIntent.getStringExtra("user_name");
                txtUserName.setText(user_name);
                getAllTargetAchievment();
            }
        }
    }

    /**
     * Passed to both date pickers as their auto-highlight flag; this class never assigns it, so it
     * stays false.
     */
    boolean mAutoHighlight;
    /**
     * Range string sent as the date argument of every request; today's range at start, then
     * whatever the picker or popup sets.
     */
    String finalDate;

    /**
     * Lists each assigned period of the target as "start to end" in a dropdown placed near
     * rlPopup; picking one shows it in the header and refetches with that period.
     */
    private void showPopup(final Activity context, Point p, AchievmentDetail achievmentDetail) {
        int popUpWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

        int popUpHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Inflate the date range layout
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.date_range_dialog, null);
        final PopupWindow popup = new PopupWindow(context);

        popup.setContentView(layout);

        popup.setWidth(popUpWidth);
        popup.setFocusable(true);
        final List<String> arrayList = new ArrayList<>();
        RecyclerView recyclerViewDateRange = layout.findViewById(R.id.recyclerViewDateRange);
        recyclerViewDateRange.setLayoutManager(new LinearLayoutManager(context));
        for (int i = 0; i < achievmentDetail.getResponse().getDates().size(); i++) {
            arrayList.add(achievmentDetail.getResponse().getDates().get(i).getAssigned_date()
                    + " to " + achievmentDetail.getResponse().getDates().get(i).getAssigned_end_date());
        }
        // More than four periods fix the height at 250 pixels so the list scrolls; otherwise it
        // wraps its content.
        if (arrayList.size() > 4)
            popup.setHeight(250);
        else
            popup.setHeight(popUpHeight);
        DateDropdownAdapter dateDropdownAdapter = new DateDropdownAdapter(arrayList, position -> {
            popup.dismiss();
            finalDate = arrayList.get(position);
            txtHeader.setText(finalDate);
            // The header keeps the "to" form, while the request gets " - " in place of "to"; the
            // spaces around "to" stay, so "A to B" is sent as "A  -  B".
            finalDate = finalDate.replace("to", " - ");
            if (Utils.isOnline(getApplicationContext()))
                getAllTargetAchievment();
            else
                Utils.noInternetDialog(getApplicationContext());
        });
        recyclerViewDateRange.setAdapter(dateDropdownAdapter);
        // Adds offsets of 60 and 10 pixels to rlPopup's screen position before placing the popup.
        popup.showAtLocation(rlPopup, Gravity.NO_GRAVITY, p.x + 60, p.y + 10);
    }

    /**
     * Re-measured on each focus change so the popup follows the current on-screen position of
     * rlPopup.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        int[] location = new int[2];
        rlPopup.getLocationOnScreen(location);
        //Initialize the Point with x, and y positions
        popupPoint = new Point();
        popupPoint.x = location[0];
        popupPoint.y = location[1];
    }

    private void getAllTargetAchievment() {
        // The dialog is dismissed on every exit: in onFailure, and after any response, including
        // non-200 codes and read or parse errors, by the final call in onResponse.
        Utils.showProgressDialog(this, "");

        // Token, company and user come from preferences; empty strings are sent when they are
        // missing.
        String bearerToken = "Bearer " + mPRefs.getString("TOKEN", "");
        ApiService service = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String user_id = mPRefs.getString("USER_ID", "");
        // Carries the current target_code, finalDate and Select_user_id, so callers update those
        // fields before calling.
        Call<ResponseBody> call = service.getAchievmentDetails(bearerToken, mPRefs.getString("COMPANY_ID", ""), "json", user_id, target_code, finalDate, "", 1, 1000, Select_user_id);
        Log.e("getDetails traget ", call.request().url().toString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    try {
                        // The list is cleared and the adapter notified only when the status is
                        // "true".
                        Utils.dismissProgressDialog();
                        // The body stream is read once here; a read failure goes to the
                        // IOException branch.
                        String responseString = response.body().string();
                        JSONObject jsonObject = new JSONObject(responseString);
                        System.out.println(response.body().toString());
                        String status = jsonObject.getString("status");
                        Gson gson = new Gson();
                        // Any status other than "true" leaves the list and views as they were.
                        if (status.equals("true")) {
                            AchievmentDetail achievmentDetail = gson.fromJson(jsonObject.toString(), AchievmentDetail.class);
                            // setData runs first so the date controls match the new target's
                            // period before the rows are swapped.
                            setData(achievmentDetail);
                            responseBeanList.clear();
                            responseBeanList.addAll(achievmentDetail.getResponse().getRows());
                            txtRelavent.setText(MessageFormat.format("{0} | {1}", achievmentDetail.getResponse().getTarget_criteria(), achievmentDetail.getResponse().getTarget_type()));
                            txtRelaventforEntity.setText(MessageFormat.format("Relevant for  {0} entity", achievmentDetail.getResponse().getRelevant_entity_count()));
                            allTargetsListAdapter.notifyDataSetChanged();
                            // An empty row list hides the list and shows the no-target message
                            // instead.
                            if (responseBeanList.size() == 0) {
                                recyclerTarget.setVisibility(View.GONE);
                                txtNoTarget.setVisibility(View.VISIBLE);
                            } else {
                                recyclerTarget.setVisibility(View.VISIBLE);
                                txtNoTarget.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        Utils.dismissProgressDialog();
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Utils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utils.dismissProgressDialog();
            }
        });
    }


    /**
     * Fills the spinner with a placeholder first entry followed by each period as "start - end",
     * then selects the placeholder.
     */
    private void showDateRange(AchievmentDetail achievmentDetail) {
        List<String> list = new ArrayList<>();
        list.add(0, "Select a date");
        for (int i = 0; i < achievmentDetail.getResponse().getDates().size(); i++) {
            list.add(achievmentDetail.getResponse().getDates().get(i).getAssigned_date() + " - " + achievmentDetail.getResponse().getDates().get(i).getAssigned_end_date());
        }
        TargetDatesAdapter figureAdapter = new TargetDatesAdapter(list, this, item -> {

        });
        sp_date_range.setAdapter(figureAdapter);
        sp_date_range.setSelection(0, true);
        sp_date_range.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Chooses the range control from the target period: 10 shows the date-range picker bounded by
     * the enable window, any other value shows the period popup.
     */
    private void setData(AchievmentDetail achievmentDetail) {
        // Captured once per response, so the bounded picker opens on the date the response
        // arrived, not the date of the click.
        Calendar cdp = Calendar.getInstance();

        if (achievmentDetail.getResponse().getTarget_period() == 10) {
            llDate.setVisibility(View.VISIBLE);
            rlSpDateRange.setVisibility(View.GONE);
            llDate.setOnClickListener(view -> {
                final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(TargetsListActivity.this,
                        cdp.get(Calendar.YEAR), // Initial year selection
                        cdp.get(Calendar.MONTH), // Initial month selection
                        cdp.get(Calendar.DAY_OF_MONTH) // Inital day selection
                );
                Calendar minDate = Calendar.getInstance();
                Calendar maxDate = Calendar.getInstance();
                // Enable dates are read as text whose first space-separated token is
                // year-month-day; a missing or non-numeric part throws when the picker is opened.
                String[] dateVal = achievmentDetail.getResponse().getFrom_enable_date().split(" ");
                String[] date = dateVal[0].split("-");
                int year = Integer.parseInt(date[0]);
                int month = Integer.parseInt(date[1]) - 1; // -1 because January is zero
                int day = Integer.parseInt(date[2]);

                String[] dateValue = achievmentDetail.getResponse().getTo_enable_date().split(" ");
                String[] dates = dateValue[0].split("-");
                int to_year = Integer.parseInt(dates[0]);
                int to_month = Integer.parseInt(dates[1]) - 1; // -1 because January is zero
                int to_day = Integer.parseInt(dates[2]);
                // Calendar months count from zero, so a month field of 3 in the text becomes 2
                // here; both bounds keep the current time of day.
                minDate.set(year, month, day);
                datePickerDialog.setMinDate(minDate);
                maxDate.set(to_year, to_month, to_day);
                datePickerDialog.setMaxDate(maxDate);
                datePickerDialog.setAutoHighlight(mAutoHighlight);
                datePickerDialog.show(getFragmentManager(), "DatePicker");
            });
        } else {
            llDate.setVisibility(View.GONE);
            rlSpDateRange.setVisibility(View.VISIBLE);
            // The popup opens only once popupPoint has been measured.
            rlPopup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupPoint != null)
                        showPopup(TargetsListActivity.this, popupPoint, achievmentDetail);
                }
            });
        }

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        }
    }


    /**
     * Builds "y-m-d - y-m-d" from the picked start and end, adding 1 to each zero-based month with
     * no zero padding, so month 0 and day 5 end as "-1-5"; the label and the next request both use
     * it.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day, int yearEnd, int monthEnd, int dayEnd) {
        String date = year + "-" + (month + 1) + "-" + day + " - " + yearEnd + "-" + (monthEnd + 1) + "-" + dayEnd;
        finalDate = date;
        txtDate.setText(finalDate);
        if (Utils.isOnline(getApplicationContext()))
            getAllTargetAchievment();
        else
            Utils.noInternetDialog(getApplicationContext());
    }

    /**
     * Looks up the tapped label by position and, for the five named periods, shows the no-internet
     * dialog when offline; "Show All" matches no case.
     */
    @Override
    public void onClickPos(int pos) {
        String value = arrayList.get(pos);
        switch (value) {
            case "Daily":
                if (Utils.isOnline(getApplicationContext()))
                    ;
                else
                    Utils.noInternetDialog(getApplicationContext());
                break;
            case "Weekly":
                if (Utils.isOnline(getApplicationContext()))
                    ;
                else
                    Utils.noInternetDialog(getApplicationContext());
                break;
            case "Monthly":
                if (Utils.isOnline(getApplicationContext()))
                    ;
                else
                    Utils.noInternetDialog(getApplicationContext());
                break;
            case "Quarterly":
                if (Utils.isOnline(getApplicationContext()))
                    ;
                else
                    Utils.noInternetDialog(getApplicationContext());
                break;
            case "Yearly":
                if (Utils.isOnline(getApplicationContext()))
                    ;
                else
                    Utils.noInternetDialog(getApplicationContext());
                break;
        }
    }

}
