/*
 * Lists a chosen user's dashboard detail records for a date range in a paged RecyclerView. It
 * starts with the signed-in user from shared preferences and today as both start and end date.
 * Picking a user on the search screen, or picking two dates in a row with the date picker, changes
 * the user id or range and calls initAdapterData again, which re-initialises the view model and
 * attaches a fresh adapter. The adapter reads the current user back through getSelectUserId.
 */
package com.fenratec.salestrendz.dashBoard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.shagi.materialdatepicker.date.DatePickerFragmentDialog;
import com.fenratec.salestrendz.Account.NetworkState;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.databinding.ActivityDashBoardMySelfDetailsBinding;
import com.fenratec.salestrendz.model.UserModel;
import com.fenratec.salestrendz.schedule.SearchScheduleActivity;
import com.fenratec.salestrendz.viewmodel.DashboardMySelfModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class DashBoardMySelfDetailsActivity extends AppCompatActivity implements DashBoardMySelfDetailsAdapter.GetActivityData {
    ActivityDashBoardMySelfDetailsBinding mBinding;
    DashboardMySelfModel userDashBoardViewModel;
    private DashBoardMySelfDetailsAdapter madapter;
    Calendar cal = Calendar.getInstance();
    /**
     * Today's date, captured once in onCreate; every picker opens on it and the year range ends at
     * its year.
     */
    public int mYear;
    public int mMonth;
    public int mDay;
    /**
     * Kept unpadded as year-month-day, with the zero-based month plus one: month index 2 and day 5
     * give "-3-5".
     */
    public String startDate;
    public String endDate;
    String fistValues;
    /**
     * False while waiting for a start date and true while waiting for the end date; the picker
     * callback toggles it.
     */
    boolean isFlag = false;
    String formattedDateNew;
    /**
     * The subtitle text for the range being picked: the start date alone after the first pick,
     * "start - end" after the second.
     */
    String val = "";
    private SharedPreferences mPRefs;

    public String user_id;
    public String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(DashBoardMySelfDetailsActivity.this, R.layout.activity_dash_board_my_self_details);
        userDashBoardViewModel = new DashboardMySelfModel();
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMMM yyyy");
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        startDate = mYear + "-" + (mMonth + 1) + "-" + mDay;
        endDate = mYear + "-" + (mMonth + 1) + "-" + mDay;
        mBinding.txtSubtitle.setText(Utils.convertIntoFormattedDate("" + mDay, "" + (mMonth + 1), "" + mYear) + " - " +
                Utils.convertIntoFormattedDate("" + mDay, "" + (mMonth + 1), "" + mYear));
        mPRefs = PreferenceManager.getDefaultSharedPreferences(DashBoardMySelfDetailsActivity.this);
        // Falls back to "0" and an empty name when preferences hold no signed-in user.
        user_id = mPRefs.getString("USER_ID", "0");
        userName = mPRefs.getString("USER_FNAME", "");
        mBinding.txtMainTitle.setText(userName);
        initAdapterData();
        mBinding.maintitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user search with request code 1; onActivityResult reacts only to
                // result code 10.
                startActivityForResult(new Intent(DashBoardMySelfDetailsActivity.this, SearchScheduleActivity.class).putExtra("isType",
                        "for").putExtra("User_Type", "User Lists").putExtra("code", 1), 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first user in the returned "data" list is used; an empty list leaves the
        // current user and list unchanged.
        if (resultCode == 10 && data != null) {
            List<UserModel> searchUserList = (List<UserModel>) data.getSerializableExtra("data");
            if (searchUserList.size() > 0) {
                UserModel userModel = searchUserList.get(0);
                if (userModel != null) {
                    userName = userModel.getUser_fname();
                    mBinding.txtMainTitle.setText(userName);
                    user_id = "" + userModel.getUser_id();
                    initAdapterData();
                }
            }
        }
    }

    /**
     * Each call re-initialises the view model with the current user and range and builds a new
     * adapter, so results from the previous query are not kept.
     */
    private void initAdapterData() {
        userDashBoardViewModel.init(formattedDateNew, user_id, startDate, endDate);
        mBinding.recyview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity as its GetActivityData source for the selected user id.
        madapter = new DashBoardMySelfDetailsAdapter(this, mPRefs);
        userDashBoardViewModel.getArticleLiveData().observe(DashBoardMySelfDetailsActivity.this, cardsDetailsList -> {
            // Each emitted paged list replaces the adapter's list; paging loads further pages itself.
            madapter.submitList(cardsDetailsList);

        });

        userDashBoardViewModel.getNetworkState().observe(DashBoardMySelfDetailsActivity.this,
                (NetworkState networkState) -> madapter.setNetworkState(networkState));

        mBinding.recyview.setAdapter(madapter);
        mBinding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DashBoardMySelfDetailsActivity.this.onBackPressed();
            }
        });

        mBinding.ivSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog();
            }
        });

    }

    /**
     * A range takes two picker rounds: the first sets the start date and opens a second picker,
     * and the second sets the end date and reloads the list.
     */
    public void showDatePickerDialog() {
        DatePickerFragmentDialog fragment = DatePickerFragmentDialog.newInstance(new DatePickerFragmentDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerFragmentDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                // The first pick sets the start date and reopens the picker for the end date.
                if (!isFlag) {
                    fistValues = Utils.convertIntoFormattedDate("" + dayOfMonth, "" + (monthOfYear + 1), "" + year);
                    isFlag = true;
                    // The second picker is only shown later, so the start date set on the next
                    // lines is already in place when its callback runs.
                    showDatePickerDialog();
                    startDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    val = Utils.convertIntoFormattedDate("" + dayOfMonth, "" + (monthOfYear + 1), "" + year);
                } else {
                    fistValues += " -  " + Utils.convertIntoFormattedDate("" + dayOfMonth, "" + (monthOfYear + 1), "" + year);
                    isFlag = false;
                    endDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    val += " - " + Utils.convertIntoFormattedDate("" + dayOfMonth, "" + (monthOfYear + 1), "" + year);

                    // When offline, the new range is stored but the list is not reloaded; a
                    // no-internet dialog is shown.
                    if (Utils.isOnline(DashBoardMySelfDetailsActivity.this)) {
                        initAdapterData();
                    } else {
                        Utils.noInternetDialog(DashBoardMySelfDetailsActivity.this);
                    }
                }
                // Runs after both picks, so the subtitle shows the start date alone until the end
                // date is chosen.
                mBinding.txtSubtitle.setText(val);

            }
        }, mYear, mMonth, mDay);
        fragment.show(getSupportFragmentManager(), null);
        // Future dates cannot be picked, and the selectable years run from 1900 to the year
        // captured in onCreate.
        fragment.setMaxDate(System.currentTimeMillis());
        fragment.setYearRange(1900, mYear);
        fragment.onMultiWindowModeChanged(true);

        fragment.setCancelColor(getResources().getColor(R.color.colorPrimaryDark));
        fragment.setOkColor(getResources().getColor(R.color.colorPrimary));
        fragment.setAccentColor(getResources().getColor(R.color.colorAccent));
        fragment.setOkText("OK");
        fragment.setCancelText("Cancel");
    }

    @Override
    public String getSelectUserId() {
        return user_id;
    }
}
