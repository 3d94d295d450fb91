// Stand-in for material-datepicker (com.shagi:material-datepicker), which no reachable registry
// serves. A DialogFragment around a DatePicker; OK reports the date (month 0-based). The settings
// may be made before or after show().
package com.shagi.materialdatepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragmentDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerFragmentDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year, monthOfYear, dayOfMonth;
    private long maxDate = Long.MIN_VALUE;
    private int minYear = 1900, maxYear = 2100;
    private Integer cancelColor, okColor, accentColor;
    private String okText, cancelText, title;
    private DatePicker picker;
    private TextView header;

    public static DatePickerFragmentDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerFragmentDialog dialog = new DatePickerFragmentDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.monthOfYear = monthOfYear;
        dialog.dayOfMonth = dayOfMonth;
        return dialog;
    }

    public void setMaxDate(long millis) {
        maxDate = millis;
        apply();
    }

    public void setYearRange(int minYear, int maxYear) {
        this.minYear = minYear;
        this.maxYear = maxYear;
        apply();
    }

    public void setCancelColor(int color) {
        cancelColor = color;
        apply();
    }

    public void setOkColor(int color) {
        okColor = color;
        apply();
    }

    public void setAccentColor(int color) {
        accentColor = color;
        apply();
    }

    public void setOkText(String text) {
        okText = text;
        apply();
    }

    public void setCancelText(String text) {
        cancelText = text;
        apply();
    }

    public void setTitle(String title) {
        this.title = title;
        apply();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        picker = new DatePicker(requireContext());
        picker.init(year, monthOfYear, dayOfMonth, null);
        header = new TextView(requireContext());
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        header.setPadding(pad, pad, pad, pad);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setCustomTitle(header)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (DialogInterface d, int which) -> {
                    picker.clearFocus();
                    if (listener != null) {
                        listener.onDateSet(this, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(d -> apply());
        apply();
        return dialog;
    }

    /** Puts the current settings on the picker and buttons, once they exist. */
    private void apply() {
        if (picker == null) return;
        Calendar min = Calendar.getInstance();
        min.set(minYear, Calendar.JANUARY, 1, 0, 0, 0);
        Calendar max = Calendar.getInstance();
        max.set(maxYear, Calendar.DECEMBER, 31, 23, 59, 59);
        long upper = maxDate == Long.MIN_VALUE ? max.getTimeInMillis() : Math.min(maxDate, max.getTimeInMillis());
        picker.setMinDate(min.getTimeInMillis());
        picker.setMaxDate(Math.max(upper, min.getTimeInMillis()));
        header.setText(title);
        header.setVisibility(title == null ? View.GONE : View.VISIBLE);
        if (accentColor != null) {
            header.setBackgroundColor(accentColor);
            header.setTextColor(Color.WHITE);
        }
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog == null) return;
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (ok != null) {
            if (okText != null) ok.setText(okText);
            if (okColor != null) ok.setTextColor(okColor);
        }
        if (cancel != null) {
            if (cancelText != null) cancel.setText(cancelText);
            if (cancelColor != null) cancel.setTextColor(cancelColor);
        }
    }
}
