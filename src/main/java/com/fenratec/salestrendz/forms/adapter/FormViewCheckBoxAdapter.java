/*
 * Shows a filled checkbox answer as ticked, disabled boxes, one for each string in the given list;
 * the adapter keeps no state beyond that list and never changes it.
 */
package com.fenratec.salestrendz.forms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

import java.util.List;

/**
 * Read-only list of the options ticked in a filled checkbox component: each shows checked and
 * disabled.
 */
public class FormViewCheckBoxAdapter extends RecyclerView.Adapter<FormViewCheckBoxAdapter.ViewHolder> {

    private List<String> list;
    private Context context;

    public FormViewCheckBoxAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.form_checkbox_adapter_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.checkBox.setText(list.get(position));
        // Every row is checked because the list holds only ticked options; disabling the box stops
        // the user from unticking it.
        holder.checkBox.setChecked(true);
        holder.checkBox.setEnabled(false);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, or this throws on the first layout.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }
}
