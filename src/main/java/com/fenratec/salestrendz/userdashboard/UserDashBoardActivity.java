/*
 * Shows the team-statistics dashboard: fills the header from stored preferences, puts
 * UserDashBoardFragment in frameDiversion, and keeps the date range and search key that the
 * fragments read. Each user action (search typing, a returned filter screen, a completed date
 * range, back navigation) ends in a refresh request through viewModel. isDetails chooses the
 * refresh path: getListFromServer for the team list, or fetchData_Click_Details and
 * setDate_Details for the details view. onCreate must finish, including viewModel.setValues,
 * before any of these paths runs.
 */
package com.fenratec.salestrendz.userdashboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;
import androidx.lifecycle.Observer;

import com.shagi.materialdatepicker.date.DatePickerFragmentDialog;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.databinding.ActivityUserDashBoardBinding;
import com.fenratec.salestrendz.userdashboard.fliter.DashBoardActFillterActivity;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.List;

public class UserDashBoardActivity extends AppCompatActivity {

    /**
     * False while the next date pick is the start of a range, true while it is the end; onDateSet
     * flips it on each pick.
     */
    boolean isFlag = false;
    String fragmentname = "1";
    /**
     * Chooses the refresh target for search, filter results and date picks: false reloads the team
     * list, true signals the details view.
     */
    boolean isDetails = false;
    String fistValues;
    /**
     * Today's date, captured once in onCreate; mMonth is zero-based as Calendar returns it, so
     * every text built from it adds 1.
     */
    public int mYear, mMonth, mDay;
    String mSearchKey;
    /**
     * Public so fragments can read them for their requests; built as year-month-day with no zero
     * padding, so Calendar month 2 on day 5 gives "-3-5".
     */
    public String startDate, endDate;
    public SharedPreferences mPRefs;

    String val = "";
    private DatabaseHandler db;

    ActivityUserDashBoardBinding mBinding;
    public UserDashBoardViewModel viewModel;

    public static FragmentTabHost mFragmentTabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences and database are obtained first because setValues below hands both to the
        // view model.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        db = DatabaseHandler.getInstance(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_dash_board);
        viewModel = new UserDashBoardViewModel();
        // Called before any listener or observer below can ask the view model to load data.
        viewModel.setValues(this, mPRefs, db);
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // Both bounds start at today, so the first load covers the current day only.
        startDate = mYear + "-" + (mMonth + 1) + "-" + mDay;
        endDate = mYear + "-" + (mMonth + 1) + "-" + mDay;
        mBinding.txtTitle.setText(mPRefs.getString("USER_FNAME", ""));
        mBinding.txtSubTitle.setText("Team Statistics");
        // A picture is loaded only when the stored value is non-empty and not the text "piclist";
        // otherwise the initial-letter badge replaces the image view.
        if (!(mPRefs.getString("PROFILE_PIC", "").isEmpty()) && mPRefs.getString("PROFILE_PIC", "") != null && !(mPRefs.getString("PROFILE_PIC", "").equals("")) && !(mPRefs.getString("PROFILE_PIC", "").equals("piclist"))) {
            System.out.println("valeusssimage " + mPRefs.getString("PROFILE_PIC", ""));

            Picasso.with(this).load(mPRefs.getString("PROFILE_PIC", "")).placeholder(R.drawable.img_fullsize).into(mBinding.imgProfile);


        } else {
            mBinding.txtLetter.setVisibility(View.VISIBLE);
            mBinding.imgProfile.setVisibility(View.GONE);
            // The letter is set only for names longer than one character; otherwise txtLetter
            // keeps its layout text.
            if (mPRefs.getString("USER_FNAME", "") != null && mPRefs.getString("USER_FNAME", "").length() > 1) {
                mBinding.txtLetter.setText(String.valueOf(mPRefs.getString("USER_FNAME", "").charAt(0)));
            }
        }

        // The first fragment enters the back stack under the name "1", so the stack starts with
        // one entry; onBackPressed relies on that count to decide when to finish.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameDiversion, new UserDashBoardFragment()).addToBackStack(fragmentname).commitAllowingStateLoss();

        // Any new setDate value, true or false, reloads the team list; showDatePickerDialog posts
        // to it once the end date is picked in list mode.
        viewModel.setDate.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                viewModel.getListFromServer();
            }
        });
        // The result returns to onActivityResult, which refreshes without checking request code 2
        // or the result code.
        mBinding.arrRight.setOnClickListener(view -> {
            startActivityForResult(new Intent(this, DashBoardActFillterActivity.class), 2);
        });
        // The label starts as today to today; Utils receives an empty year argument, so only day
        // and month are passed.
        mBinding.tvDate.setText(Utils.convertIntoFormattedDate("" + mDay, "" + (mMonth + 1), "") + " - " + Utils.convertIntoFormattedDate("" + mDay, "" + (mMonth + 1), ""));

        mBinding.tvDate.setOnClickListener(view -> showDatePickerDialog());
        mBinding.arrowSearch.setOnClickListener(view -> {
            if (mBinding.llSearchview.getVisibility() == View.VISIBLE) {
                mBinding.llSearchview.setVisibility(View.GONE);
            } else {
                mBinding.llSearchview.setVisibility(View.VISIBLE);
            }
        });
        mBinding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke stores the key for the fragments and triggers a refresh;
                // returning false leaves the SearchView's default handling in place.
                mSearchKey = newText;
                if (!isDetails) {
                    viewModel.getListFromServer();
                } else {
                    viewModel.fetchData_Click_Details.setValue(true);
                }
                return false;
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any returned result, including a cancelled filter screen, so saved filter
        // values are always re-read.
        if (!isDetails) {
            viewModel.getListFromServer();
        } else {
            viewModel.fetchData_Click_Details.setValue(true);
        }

    }

    /**
     * Puts the chosen user under "userList", slides a new fragment over the current one on an
     * unnamed back stack entry, then signals a details load.
     */
    public void setDetailsActvity(UserDashBoardModel.UserList sep) {

        UserDashBoardFragment userDashBoardDetailsFragment = new UserDashBoardFragment();
        Bundle b = new Bundle();

        b.putSerializable("userList", sep);
        userDashBoardDetailsFragment.setArguments(b);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_right_to_left_enter, R.anim.slide_left_to_right_exit, R.anim.slide_left_to_right_exit, R.anim.slide_left_to_right_exit)
                .replace(R.id.frameDiversion, userDashBoardDetailsFragment).addToBackStack(null).commitAllowingStateLoss();
        viewModel.fetchData_Click_Details.setValue(true);

    }

    /**
     * Pushes a fresh UserDashBoardFragment with the same slide animations onto an unnamed back
     * stack entry.
     */
    public void SelectInvoice(int supplierId) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_right_to_left_enter, R.anim.slide_left_to_right_exit, R.anim.slide_left_to_right_exit, R.anim.slide_left_to_right_exit)
                .replace(R.id.frameDiversion, new UserDashBoardFragment()).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Needs at least one back stack entry; with none, the index -1 makes getBackStackEntryAt
     * throw.
     */
    private Fragment getCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentManager.BackStackEntry backEntry = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1);
        String tag = backEntry.getName();
        return fragmentManager.findFragmentByTag(tag);
    }

    @Override
    public void onBackPressed() {
        // When only the initial entry remains, back closes the activity instead of popping to an
        // empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
            return;
        }
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        // Counted before the pop below: one attached fragment means the team list is shown again,
        // so it reloads and the header is reset; more than one signals a details reload.
        if (fragmentList.size() == 1) {
            viewModel.getListFromServer();
            mBinding.txtTitle.setText(mPRefs.getString("USER_FNAME", ""));
            mBinding.txtSubTitle.setText("Team Statistics");
        } else if (fragmentList.size() > 1) {
            viewModel.fetchData_Click_Details.setValue(true);
        } else {
            finish();
        }

        // The real pop happens only after the refresh signals above have been posted.
        super.onBackPressed();
    }

    /**
     * Picks a range with two dialogs: the first pick stores startDate and reopens the picker; the
     * second stores endDate, completes the label and posts the refresh signal.
     */
    public void showDatePickerDialog() {
        DatePickerFragmentDialog datePickerFragmentDialog = DatePickerFragmentDialog.newInstance(new DatePickerFragmentDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerFragmentDialog view, int year, int monthOfYear, int dayOfMonth) {
                Boolean aBoolean = true;
                // For example, the first pick sets val to the start text and isFlag to true; the
                // second appends " - " and the end text and resets isFlag, so the next tap starts
                // a new range.
                if (!isFlag) {
                    fistValues = Utils.convertIntoFormattedDate("" + dayOfMonth, "" + (monthOfYear + 1), "");
                    isFlag = true;
                    // The reopened dialog waits for input, so the fields assigned after this call
                    // are set before its callback can run.
                    showDatePickerDialog();
                    startDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    val = Utils.convertIntoFormattedDate("" + dayOfMonth, "" + (monthOfYear + 1), "");

                } else {
                    fistValues = fistValues + " -  " + Utils.convertIntoFormattedDate("" + dayOfMonth, "" + (monthOfYear + 1), "");
                    isFlag = false;
                    endDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    val = val + " - " + Utils.convertIntoFormattedDate("" + dayOfMonth, "" + (monthOfYear + 1), "");
                    if (isDetails) {
                        viewModel.setDate_Details.setValue(aBoolean);
                    } else {
                        viewModel.setDate.setValue(aBoolean);
                    }
                }
                // Runs after both picks, so after the first one the label shows only the start
                // date.
                mBinding.tvDate.setText(val);
            }
        }, mYear, mMonth + 1, mDay);
        datePickerFragmentDialog.show(getSupportFragmentManager(), null);
        // Blocks future dates and limits years to 1900 through the year captured in onCreate.
        datePickerFragmentDialog.setMaxDate(System.currentTimeMillis());
        datePickerFragmentDialog.setYearRange(1900, mYear);
        datePickerFragmentDialog.onMultiWindowModeChanged(true);
        datePickerFragmentDialog.setCancelColor(getResources().getColor(R.color.colorPrimaryDark));
        datePickerFragmentDialog.setOkColor(getResources().getColor(R.color.colorPrimary));
        datePickerFragmentDialog.setAccentColor(getResources().getColor(R.color.colorAccent));
        datePickerFragmentDialog.setOkText("OK");
        datePickerFragmentDialog.setCancelText("Cancel");
    }
}
