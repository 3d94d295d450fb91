/*
 * Feeds EditModel.ExpenseInfoBean entries to a spinner, showing each entry's category name. The
 * closed spinner uses custom_spinner_layout with a tagged holder so reused rows skip the lookup,
 * while each drop-down row is inflated afresh from custom_spinner_layout1. The caller's list is
 * held by reference and read on every call.
 */
package com.fenratec.salestrendz.Expense.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenratec.salestrendz.Expense.Model.EditModel;
import com.fenratec.salestrendz.R;

import java.util.ArrayList;

public class CustomAdapter1 extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<EditModel.ExpenseInfoBean> lstcategory;

    /**
     * Stores the list itself, not a copy; the context is only used to fetch the layout inflater.
     */
    public CustomAdapter1(ArrayList<EditModel.ExpenseInfoBean> supplierModels, Context context) {
        lstcategory = supplierModels;
        this.context = context;
    }

    @Override
    public int getCount() {
        return lstcategory.size();
    }

    @Override
    public Object getItem(int position) {
        return lstcategory.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever entries move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;

        try {
            // Only a new row is inflated and tagged; a recycled row gets its holder back from the
            // tag.
            if (convertView == null) {
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.custom_spinner_layout, null);
                holder = new Holder();
                holder.category1 = (TextView) convertView.findViewById(R.id.category);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.category1.setText(lstcategory.get(position).getExpense_category_name());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    private View getCustomView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Drop-down rows use a separate layout from the closed view and ignore convertView.
        View view = inflater.inflate(R.layout.custom_spinner_layout1, parent, false);

        TextView category = (TextView) view.findViewById(R.id.category);

        category.setText(lstcategory.get(position).getExpense_category_name());

        return category;
    }

    class Holder {
        private TextView category1;
    }
}
