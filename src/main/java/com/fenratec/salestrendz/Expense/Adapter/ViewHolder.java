/*
 * Looks up the row's tv_name view once, when the holder is created, so binding only sets text. The
 * field is package-private so adapters in the same package can reach it.
 */
package com.fenratec.salestrendz.Expense.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

/**
 * Row holder of the expense filter chips (expensefliter_row).
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    TextView tv_name;

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
        tv_name = itemView.findViewById(R.id.tv_name);
    }
}
