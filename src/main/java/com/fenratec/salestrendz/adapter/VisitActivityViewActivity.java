/*
 * RecyclerView adapter that shows a list of strings, one per row, by inflating
 * row_visit_activity_name and putting the string at each position into its txt_name view. The list
 * is kept by reference, so a caller that changes it must notify the adapter before the rows
 * update.
 */
package com.fenratec.salestrendz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

import java.util.List;

/**
 * The names of the activities done during one visit, one label each (callers lay them out three
 * per grid row).
 */
public class VisitActivityViewActivity extends RecyclerView.Adapter<VisitActivityViewActivity.ViewHolder> {

    private final List<String> names;
    private final Context context;

    public VisitActivityViewActivity(List<String> names, Context context) {
        this.names = names;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. Passing parent
        // still gives the row its layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_visit_activity_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txt_name.setText(names.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be set before data arrives.
        // onBindViewHolder then never runs.
        return names == null ? 0 : names.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_name;

        ViewHolder(View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
        }
    }
}
