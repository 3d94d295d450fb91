/*
 * Supplies a dropdown component's option strings to a Spinner, one row per option; the closed
 * spinner and its open list use the same row, because BaseAdapter's default getDropDownView calls
 * getView.
 */
package com.fenratec.salestrendz.forms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenratec.salestrendz.R;

import java.util.List;

/**
 * Spinner adapter for the options of a dropdown form component. getItem returns the option text,
 * so getItemAtPosition(i).toString() is the chosen value.
 */
public class FormSpinAdapter extends BaseAdapter {

    private List<String> values;
    private LayoutInflater inflater;

    public FormSpinAdapter(Context context, List<String> values) {
        this.inflater = LayoutInflater.from(context);
        this.values = values;
    }

    @Override
    public int getCount() {
        // A null option list shows an empty spinner instead of failing.
        return values == null ? 0 : values.size();
    }

    @Override
    public String getItem(int i) {
        return values.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        if (view == null) {
            // A recycled row is reused as it is, and the title is hidden on every bind, so a
            // reused row never shows it.
            view = inflater.inflate(R.layout.row_spinner_dropdown, parent, false);
        }
        ((TextView) view.findViewById(R.id.txt)).setText(getItem(index));
        view.findViewById(R.id.txt_title).setVisibility(View.GONE);
        return view;
    }
}
