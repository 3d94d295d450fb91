/*
 * Supplies expense-category rows to a spinner from a list of ExpenseSettingBean entries, showing
 * each entry's category name. The closed view reuses rows through a holder stored as the view tag,
 * while drop-down rows are built fresh through getCustomView. The list is kept by reference, so
 * the adapter reads whatever the caller's list holds.
 */
package com.fenratec.salestrendz.Expense.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenratec.salestrendz.Expense.Model.SpinnerModel;
import com.fenratec.salestrendz.R;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<SpinnerModel.ExpenseSettingBean> lstcategory;
    /**
     * Caches the row's TextView so a reused convertView needs no second findViewById.
     */
    class Holder {
       private TextView category;

    }
    public CustomAdapter(ArrayList<SpinnerModel.ExpenseSettingBean> data, Context context) {
        lstcategory = data;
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
        // The position doubles as the id, so ids follow positions rather than entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;

        try {
            // A null convertView means there is no row to reuse, so one is inflated and tagged
            // with its holder; otherwise the tag set here is read back.
            if(convertView==null){
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.custom_spinner_layout, null);
                holder = new Holder();
                holder.category = (TextView) convertView.findViewById(R.id.category);
                convertView.setTag(holder);
            }else{
                holder = (Holder)convertView.getTag();
            }
            holder.category.setText(lstcategory.get(position).getExpense_category_name());
        }catch (Exception e){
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
        // convertView is not consulted, so every drop-down row is inflated anew using the parent's
        // layout params.
        View view = inflater.inflate(R.layout.custom_spinner_layout, parent, false);

        TextView category = (TextView) view.findViewById(R.id.category);

        category.setText(lstcategory.get(position).getExpense_category_name());

        // The view handed back is the TextView found inside the inflated row.
        return category;
    }




}
