/*
 * Backs a Spinner with a list of SpinnerModel items, each shown as two text lines from getTitle1
 * and getTitle2 in the row_spinner_dropdown layout. The closed view reuses recycled rows. Dropdown
 * rows are always inflated fresh so their background can mark the Spinner's current selection. The
 * optional flag only changes the text colour of the first line in the dropdown.
 */
package com.fenratec.salestrendz.Custom;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.model.SpinnerModel;

import java.util.List;

public class SpinAdapter extends BaseAdapter {
    LayoutInflater inflater;
    /**
     * Holds the caller's list, not a copy, so changes to that list appear after the adapter is
     * notified.
     */
    private List<SpinnerModel> values;
    private Context c;
    private Spinner spr;
    boolean flag;


    public SpinAdapter(Context context, Spinner spinner, List<SpinnerModel> values) {
        inflater = LayoutInflater.from(context);
        this.values = values;
        this.spr = spinner;
        this.c = context;
    }

    /**
     * With flag true, the first text line in dropdown rows uses dark_color; the other constructor
     * leaves it false.
     */
    public SpinAdapter(Context context, Spinner spinner, List<SpinnerModel> values, boolean flag) {
        inflater = LayoutInflater.from(context);
        this.values = values;
        this.spr = spinner;
        this.c = context;
        this.flag = flag;
    }


    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public SpinnerModel getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow order rather than item identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_spinner_dropdown, parent, false);
        }
        TextView txt = (TextView) convertView.findViewById(R.id.txt);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.txt_title);
        txt.setText(getItem(position).getTitle1());
        txtTitle.setText(getItem(position).getTitle2());

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Not recycled: a reused row would keep the grey background or text colour of its previous
        // position.
        convertView = inflater.inflate(R.layout.row_spinner_dropdown, parent, false);
        if (position == spr.getSelectedItemPosition()) {
            convertView.setBackgroundColor(Color.parseColor("#FFE1E1E1")); //Background when selected
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }
        TextView txt = (TextView) convertView.findViewById(R.id.txt);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.txt_title);
        // Removes any compound drawables on the title view, so dropdown rows show text only.
        txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        txt.setText(getItem(position).getTitle1());
        txtTitle.setText(getItem(position).getTitle2());
        if (flag)
            txt.setTextColor(c.getResources().getColor(R.color.dark_color));
        return convertView;
    }
}
