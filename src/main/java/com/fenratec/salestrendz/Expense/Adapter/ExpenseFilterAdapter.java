/*
 * Shows category names as tappable chips. Each tap flips the isSelect flag of that category's
 * ExpenseFilterModel and restyles the list. Selection is stored in the model objects of the list
 * passed in, so whoever built the list reads the chosen categories back from those objects.
 */
package com.fenratec.salestrendz.Expense.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Expense.Model.ExpenseFilterModel;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;

import java.util.List;

public class ExpenseFilterAdapter extends RecyclerView.Adapter<ViewHolder> {
    Context context;
    List<ExpenseFilterModel> list;

    public ExpenseFilterAdapter(Context context, List<ExpenseFilterModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expensefliter_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(list.get(position).cat_Name);
        // A selected chip uses the button drawable, and an unselected one uses unselectedvalues.
        holder.tv_name.setBackground(ContextCompat.getDrawable(context.getApplicationContext(), list.get(
                position).isSelect ? R.drawable.button : R.drawable.unselectedvalues));
        // Unselected names get black text, so every chip shows readable text.
        holder.tv_name.setTextColor(ContextCompat.getColor(context.getApplicationContext(), list.get(
                position).isSelect ? R.color.white : android.R.color.black));
        // The bind-time position is captured. This is correct only while the list is not reordered
        // or resized between binds.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Casts the context to Activity, so building the adapter with any other Context
                // makes the first tap throw ClassCastException.
                Utils.hideKeyboard((Activity) context);
                list.get(position).isSelect = !list.get(position).isSelect;
                // Rebinds every chip, not just the tapped one, so each background and text colour
                // matches the flags again.
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
