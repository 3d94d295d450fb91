/*
 * Shows reminder rows with a time, reminder text and a checkbox, backed by a list of
 * CustomReminder. Each checkbox tap is written back into the model and delete taps are forwarded
 * by position to the onClick callback. The list is public and shared by reference, so the caller
 * reads selections from the same objects.
 */
package com.fenratec.salestrendz.SalesManSchedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSchedule.CustomReminder;

import java.util.List;

public class ReminderCustomAdapter extends RecyclerView.Adapter<ReminderCustomAdapter.ViewHolder> {
    public List<CustomReminder> customReminderList;
    Context context;
    com.fenratec.salestrendz.SalesManSchedule.adapter.ReminderCustomAdapter.onClick onClick;

    public ReminderCustomAdapter(List<CustomReminder> customReminderList, Context context, com.fenratec.salestrendz.SalesManSchedule.adapter.ReminderCustomAdapter.onClick onClick) {
        this.customReminderList = customReminderList;
        this.context = context;
        this.onClick = onClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_reminder_adapter, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.txtTime.setText(customReminderList.get(position).getTime());
        holder.edtRemind.setText(customReminderList.get(position).getReminder());
        // The tick is set from the model on every bind, so a recycled row never shows another
        // row's checkbox state.
        holder.radio_select.setChecked(customReminderList.get(position).isSelect());
        // Copies the checkbox's new state into the model, then rebinds every row, so the model
        // stays the source of truth; for example, unticking row 2 stores false and the rebind
        // draws row 2 unchecked from the model.
        holder.radio_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.radio_select.isChecked()) {
                    customReminderList.get(position).setSelect(true);
                } else {
                    customReminderList.get(position).setSelect(false);
                }
                notifyDataSetChanged();
            }
        });


        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal happens in the callback, not here; the adapter only reports which
                // position was tapped.
                onClick.onReminderDelete(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return customReminderList.size();
    }

    /**
     * An inner, non-static holder, so each instance keeps a reference to its enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivClock, img_delete;
        CheckBox radio_select;
        TextView txtTime, edtRemind;

        public ViewHolder(View itemView) {
            super(itemView);
            ivClock = itemView.findViewById(R.id.ivClock);
            img_delete = itemView.findViewById(R.id.img_delete);
            radio_select = itemView.findViewById(R.id.radio_select);
            txtTime = itemView.findViewById(R.id.txtTime);
            edtRemind = itemView.findViewById(R.id.edtRemind);

        }
    }

    public interface onClick {
        public void onClickTime(int pos);

        public void onReminder(int pos);

        public void onReminderDelete(int pos);

    }
}
