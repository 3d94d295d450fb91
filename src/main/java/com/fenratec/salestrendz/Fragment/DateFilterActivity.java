/*
 * Lets the user pick a date range, either a named preset from a list or custom from and to dates,
 * and returns that choice as the activity result. onCreate reads the "currentDateFilter" extra and
 * opens the custom tab when it is "custom", otherwise the presets tab. The active tab is recorded
 * as "selected"/"unselected" tags on the two tab views by setDateFilter, and applyDateFilter reads
 * them back through getSelectedDateFilter. The result holds "dateFilterCategory", plus either a
 * "datePreset" key or "fromDate" and "toDate" strings in yyyy-MM-dd form.
 */
package com.fenratec.salestrendz.Fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Logger;
import com.fenratec.salestrendz.adapter.DateFilterPresetsAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateFilterActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Codes written to the "dateFilterCategory" result extra; the calling screen compares against
     * these two values.
     */
    public final static int DATE_FILTER_CUSTOM = 87;
    public final static int DATE_FILTER_PRESETS = 824;
    private static final String TAG = "DateFilterActivity";
    private TextView titleText;
    private TextView cancelIcon;
    private TextView applyIcon;
    private TextView dateFilterPresets;
    private TextView dateFilterCustom;
    private Button applyFilter;
    private Button fromDateButton, toDateButton;
    private LinearLayout dateFilterPresetsLayout, dateFilterCustomLayout;
    private RecyclerView presetsDateFilterRecyclerView;
    private DateFilterPresetsAdapter dateFilterPresetsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_filter);

        Intent intent = getIntent();
        String previousFilterName = intent.getStringExtra("currentDateFilter");
        Logger.d(TAG, "Previous Selected Date Filter : " + previousFilterName);
        initView();
        initToolbar();

        // functionality
        initPresetsDateFilter();

        // if custom date filter is selected, then click on custom date filter
        if (previousFilterName != null && isCustomDateFilter(previousFilterName)) {
            // performClick goes through onClick to setDateFilter, so one tab's tags are set before
            // apply can be pressed; this relies on initView having registered the click listeners
            // first.
            dateFilterCustom.performClick();
        } else {
            // default or presets date filter is selected
            dateFilterPresets.performClick();
        }
    }

    private void initView() {
        titleText = (TextView) findViewById(R.id.tv_title);
        cancelIcon = (TextView) findViewById(R.id.btn_back);
        // The toolbar's reset-all view is reused here as the apply action, with its text changed
        // in initToolbar.
        applyIcon = findViewById(R.id.tv_resetall);
        dateFilterPresets = findViewById(R.id.date_filter_presets);
        dateFilterCustom = findViewById(R.id.date_filter_custom);
        dateFilterPresetsLayout = findViewById(R.id.date_filter_presets_layout);
        dateFilterCustomLayout = findViewById(R.id.date_filter_custom_layout);
        presetsDateFilterRecyclerView = findViewById(R.id.presets_date_filter_recycler_view);
        applyFilter = findViewById(R.id.apply_filter_button);
        fromDateButton = findViewById(R.id.from_date_button);
        toDateButton = findViewById(R.id.to_date_button);

        // add click listeners on views
        dateFilterPresets.setOnClickListener(this);
        dateFilterCustom.setOnClickListener(this);
        applyFilter.setOnClickListener(this);
        fromDateButton.setOnClickListener(this);
        toDateButton.setOnClickListener(this);
    }

    private void initToolbar() {
        titleText.setText(R.string.date_range);
        cancelIcon.setText(R.string.cancel);
        applyIcon.setText(R.string.apply);

        cancelIcon.setOnClickListener(view -> finish());
        // The toolbar action and the bottom button share a single apply path in applyDateFilter.
        applyIcon.setOnClickListener(view -> {
            // Perform apply filter button click
            applyFilter.performClick();
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.date_filter_presets) {
            setDateFilter(DATE_FILTER_PRESETS);
        } else if (v.getId() == R.id.date_filter_custom) {
            setDateFilter(DATE_FILTER_CUSTOM);
        } else if (v.getId() == R.id.from_date_button) {
            showDatePicker(fromDateButton);
        } else if (v.getId() == R.id.to_date_button) {
            showDatePicker(toDateButton);
        } else if (v.getId() == R.id.apply_filter_button) {
            applyDateFilter();
        }
    }

    private void initPresetsDateFilter() {
        // The adapter reports a position within this list; applyDateFilter builds the same list
        // again to turn that position back into a label.
        dateFilterPresetsAdapter = new DateFilterPresetsAdapter(getDatePresetsList());
        presetsDateFilterRecyclerView.setAdapter(dateFilterPresetsAdapter);
        presetsDateFilterRecyclerView.setHasFixedSize(true);
        presetsDateFilterRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        presetsDateFilterRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    /**
     * The order here sets each preset's position, so it must stay the same between the adapter and
     * applyDateFilter.
     */
    private List<String> getDatePresetsList() {
        List<String> presets = new ArrayList<>();
        presets.add(getString(R.string.date_filter_preset_today));
        presets.add(getString(R.string.date_filter_preset_week_to_date));
        presets.add(getString(R.string.date_filter_preset_month_to_date));
        presets.add(getString(R.string.date_filter_preset_quarter_to_date));
        presets.add(getString(R.string.date_filter_preset_year_to_date));
        return presets;
    }

    /**
     * Sets the tags that getSelectedDateFilter reads as well as the visible state; any value other
     * than the two codes changes nothing.
     */
    private void setDateFilter(int selectedFilter) {
        if (selectedFilter == DATE_FILTER_PRESETS) {
            // date filter with presets
            // selected
            dateFilterPresets.setTag("selected");
            dateFilterPresetsLayout.setVisibility(View.VISIBLE);
            dateFilterPresets.setTextColor(getResources().getColor(R.color.white));
            dateFilterPresets.setBackgroundColor(getResources().getColor(R.color.theme_color));
            // unselected
            dateFilterCustom.setTag("unselected");
            dateFilterCustomLayout.setVisibility(View.GONE);
            dateFilterCustom.setTextColor(getResources().getColor(R.color.grey_darker_text_color));
            dateFilterCustom.setBackgroundColor(getResources().getColor(R.color.grey_light_silver_shade));
        } else if (selectedFilter == DATE_FILTER_CUSTOM) {
            // date filter custom
            // unselected
            dateFilterPresets.setTag("unselected");
            dateFilterPresetsLayout.setVisibility(View.GONE);
            dateFilterPresets.setTextColor(getResources().getColor(R.color.grey_darker_text_color));
            dateFilterPresets.setBackgroundColor(getResources().getColor(R.color.grey_light_silver_shade));
            // selected
            dateFilterCustom.setTag("selected");
            dateFilterCustomLayout.setVisibility(View.VISIBLE);
            dateFilterCustom.setTextColor(getResources().getColor(R.color.white));
            dateFilterCustom.setBackgroundColor(getResources().getColor(R.color.theme_color));
        }
    }

    /**
     * Returns -1 when the two tags are not a selected/unselected pair. It expects setDateFilter to
     * have run first, since a view with no tag returns null from getTag().
     */
    private int getSelectedDateFilter() {
        if (dateFilterPresets.getTag().toString().equalsIgnoreCase("selected") &&
                dateFilterCustom.getTag().toString().equalsIgnoreCase("unselected")) {
            // presets date filter is selected
            return DATE_FILTER_PRESETS;
        } else if (dateFilterPresets.getTag().toString().equalsIgnoreCase("unselected") &&
                dateFilterCustom.getTag().toString().equalsIgnoreCase("selected")) {
            // custom date filter is selected
            return DATE_FILTER_CUSTOM;
        }
        return -1;
    }

    private void showDatePicker(Button button) {
        // The dialog opens on today's date, and setMaxDate below stops the user from choosing a
        // day later than now.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (view, year, monthOfYear, dayOfMonth) -> {
                    // set text to button selected date
                    // month is zero-based; pad month and day to two digits
                    monthOfYear++;
                    String formatYear = String.valueOf(year);
                    String formatMonth = (monthOfYear < 10)? "0" + monthOfYear : String.valueOf(monthOfYear);
                    String formatDate = (dayOfMonth < 10)? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                    String appendedDate = formatYear + "-" + formatMonth + "-" + formatDate;
                    button.setText(appendedDate);
                }, mYear, mMonth, mDay);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    private void applyDateFilter() {
        Intent intentResult = new Intent();
        int selectedFilter = getSelectedDateFilter();
        // The category is written even when it is -1, in which case no other date extras are
        // added.
        intentResult.putExtra("dateFilterCategory", selectedFilter);
        if (selectedFilter == DATE_FILTER_PRESETS) {
            // presets date filter is selected
            // get selected presets and pass to invoker
            int selectedPosition = dateFilterPresetsAdapter.getSelectedPresetPosition();
            List<String> presetsList = getDatePresetsList();
            // A position outside the list, such as a negative one, leaves "datePreset" out of the
            // result while still returning OK.
            if (presetsList != null && presetsList.size() > selectedPosition && selectedPosition >= 0) {
                String selectedPreset = presetsList.get(selectedPosition);
                // The shown label depends on the device language, so it is turned into a fixed key
                // before it goes into the result.
                if (selectedPreset.equals(getString(R.string.date_filter_preset_today))) {
                    selectedPreset = "today";
                } else if (selectedPreset.equals(getString(R.string.date_filter_preset_month_to_date))) {
                    selectedPreset = "month_to_date";
                } else if (selectedPreset.equals(getString(R.string.date_filter_preset_week_to_date))) {
                    selectedPreset = "week_to_date";
                } else if (selectedPreset.equals(getString(R.string.date_filter_preset_quarter_to_date))) {
                    selectedPreset = "quarter_to_date";
                } else if (selectedPreset.equals(getString(R.string.date_filter_preset_year_to_date))) {
                    selectedPreset = "year_to_date";
                }
                intentResult.putExtra("datePreset", selectedPreset);
            }

        } else if (selectedFilter == DATE_FILTER_CUSTOM) {
            // custom date filter is selected
            // check for selected dates and pass to invoker
            String fromDate = fromDateButton.getText().toString();
            String toDate = toDateButton.getText().toString();

            // A button whose text still equals "from date" or "to date", in any case, counts as
            // not yet picked; the toast shows and the screen stays open without a result.
            if (fromDate.equalsIgnoreCase("from date") || toDate.equalsIgnoreCase("to date")) {
                Toast.makeText(this, "Invalid date range selected", Toast.LENGTH_SHORT).show();
                return;
            } else {
                intentResult.putExtra("fromDate", fromDate);
                intentResult.putExtra("toDate", toDate);
            }
        }
        // Reached for a preset, for two picked dates, or for category -1.
        setResult(RESULT_OK, intentResult);
        finish();
    }

    /**
     * An exact, case-sensitive match on "custom"; any other name, including a preset key, opens
     * the presets tab.
     */
    private boolean isCustomDateFilter(String filterName) {
        // "custom" identifies the custom date filter
        return filterName.equals("custom");
    }
}
