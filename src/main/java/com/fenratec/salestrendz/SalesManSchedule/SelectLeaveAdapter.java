/*
 * Feeds a spinner with leave types, drawing each one's name from the given list into a
 * row_spin_layout row. The collapsed view and the drop-down rows use the same layout and text. The
 * item id is simply the position.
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

public class SelectLeaveAdapter extends BaseAdapter {
    private List<LeaveTypeModel.LeaveTypeSettingBean> values;
    private LayoutInflater inflater;

    public SelectLeaveAdapter(Context c, List<LeaveTypeModel.LeaveTypeSettingBean> val) {
        inflater = LayoutInflater.from(c);
        values = val;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public LeaveTypeModel.LeaveTypeSettingBean getItem(int i) {
        return values.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses the recycled row when the spinner passes one and inflates a new one only when it
        // passes null.
        if (view == null) {
            view = inflater.inflate(R.layout.row_spin_layout, viewGroup, false);
        }
        TextView txt = view.findViewById(R.id.txtRow);
        txt.setText(getItem(i).getLeave_type_name());

        return view;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        // Unlike getView, this inflates a fresh row every time and ignores any view passed in.
        view = inflater.inflate(R.layout.row_spin_layout, viewGroup, false);
        TextView txt = view.findViewById(R.id.txtRow);
        txt.setText(getItem(i).getLeave_type_name());
        return view;
    }
}
