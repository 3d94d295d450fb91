/*
 * Holds the date label and nested list of one grouped row, looked up once so an adapter can bind
 * many rows without searching the view tree again.
 */
package com.fenratec.salestrendz.schedule;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

class ViewHolder extends RecyclerView.ViewHolder {
    RecyclerView recycler_view_inner;
    TextView txtDate;

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
        txtDate= itemView.findViewById(R.id.txtDate);
        recycler_view_inner= itemView.findViewById(R.id.recycler_view_inner);

    }
}
