/*
 * Feeds a list of schedule types to a Spinner, showing each type's schedule_type_name in a
 * row_spin_layout row, both for the closed view and for the drop-down list.
 */
package com.fenratec.salestrendz.SalesManSchedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenratec.salestrendz.R;

import java.util.List;

public class SpinnerTypeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ScheduleTypeModel.ScheduleTypesBean> values;

    /**
     * Keeps the passed list by reference, so getCount and getItem read whatever that list holds at
     * call time; a null list makes getCount throw NullPointerException.
     */
    SpinnerTypeAdapter(Context context, List<ScheduleTypeModel.ScheduleTypesBean> values) {
        inflater = LayoutInflater.from(context);
        this.values = values;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public ScheduleTypeModel.ScheduleTypesBean getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so an id is not tied to its schedule type and changes if
        // the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_spin_layout, parent, false);
        }
        // Bind the text every time so a recycled view shows the current item
        TextView txtRow = convertView.findViewById(R.id.txtRow);
        ScheduleTypeModel.ScheduleTypesBean bean = getItem(position);
        txtRow.setText(bean.getSchedule_type_name());

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Unlike getView, this inflates a new row for every drop-down item and never reuses
        // convertView.
        convertView = inflater.inflate(R.layout.row_spin_layout, parent, false);
        TextView txtRow = convertView.findViewById(R.id.txtRow);
        ScheduleTypeModel.ScheduleTypesBean bean = getItem(position);
        txtRow.setText(bean.getSchedule_type_name());

        return convertView;
    }
}
