// Stand-in for MaterialDateRangePicker (com.borax12.materialdaterangepicker:library), which no
// reachable registry serves. A (framework) DialogFragment with a "FROM" and a "TO" tab, each a
// DatePicker limited to the min/max dates; OK reports both dates once (months 0-based).
package com.borax12.materialdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                       int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    private OnDateSetListener listener;
    private int year, monthOfYear, dayOfMonth;
    private Calendar minDate, maxDate;
    private boolean autoHighlight;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.monthOfYear = monthOfYear;
        dialog.dayOfMonth = dayOfMonth;
        return dialog;
    }

    public void setMinDate(Calendar minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
    }

    /** When on, the end date cannot be set before the chosen start date. */
    public void setAutoHighlight(boolean autoHighlight) {
        this.autoHighlight = autoHighlight;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Dates here are picked with the framework DatePicker widget, not with the library's own
        // calendar view.
        final DatePicker from = newPicker();
        final DatePicker to = newPicker();
        to.setVisibility(android.view.View.GONE);
        if (autoHighlight) {
            from.setOnDateChangedListener((view, y, m, d) -> {
                Calendar start = Calendar.getInstance();
                start.set(y, m, d, 0, 0, 0);
                to.setMinDate(Math.max(start.getTimeInMillis(), minDate == null ? 0 : minDate.getTimeInMillis()));
            });
        }
        final Button fromTab = new Button(getActivity());
        final Button toTab = new Button(getActivity());
        fromTab.setText("FROM");
        toTab.setText("TO");
        fromTab.setEnabled(false);
        fromTab.setOnClickListener(v -> {
            from.setVisibility(android.view.View.VISIBLE);
            to.setVisibility(android.view.View.GONE);
            fromTab.setEnabled(false);
            toTab.setEnabled(true);
        });
        toTab.setOnClickListener(v -> {
            to.setVisibility(android.view.View.VISIBLE);
            from.setVisibility(android.view.View.GONE);
            toTab.setEnabled(false);
            fromTab.setEnabled(true);
        });
        LinearLayout tabs = new LinearLayout(getActivity());
        tabs.addView(fromTab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        tabs.addView(toTab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout column = new LinearLayout(getActivity());
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(tabs);
        column.addView(from);
        column.addView(to);
        return new AlertDialog.Builder(getActivity())
                .setView(column)
                .setPositiveButton(android.R.string.ok, (DialogInterface d, int which) -> {
                    from.clearFocus();
                    to.clearFocus();
                    if (listener != null) {
                        listener.onDateSet(this, from.getYear(), from.getMonth(), from.getDayOfMonth(),
                                to.getYear(), to.getMonth(), to.getDayOfMonth());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private DatePicker newPicker() {
        DatePicker picker = new DatePicker(getActivity());
        if (minDate != null) picker.setMinDate(minDate.getTimeInMillis());
        if (maxDate != null) picker.setMaxDate(maxDate.getTimeInMillis());
        picker.init(year, monthOfYear, dayOfMonth, null);
        return picker;
    }
}
