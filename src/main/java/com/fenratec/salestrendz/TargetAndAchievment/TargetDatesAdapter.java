/*
 * Spinner adapter over date-range labels that also reports a label through onDateSelected whenever
 * the spinner builds its closed view.
 */
package com.fenratec.salestrendz.TargetAndAchievment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Spinner adapter of the date-range labels of a target; reports the label shown as selected to onDateSelected.
 */
public class TargetDatesAdapter extends ArrayAdapter<String> {

    private onDateSelected onDateSelected;

    /**
     * The closed view and the dropdown rows use the platform's standard spinner layouts.
     */
    TargetDatesAdapter(List<String> dateRangeList, Context context, onDateSelected onDateSelected) {
        super(context, android.R.layout.simple_spinner_item, dateRangeList);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.onDateSelected = onDateSelected;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Runs on every getView call for the shown position, so the listener can be told the same
        // label again on redraws; dropdown rows go through getDropDownView and do not call it.
        onDateSelected.onSelected(getItem(position));
        return view;
    }

    public interface onDateSelected {
        void onSelected(String item);
    }
}
