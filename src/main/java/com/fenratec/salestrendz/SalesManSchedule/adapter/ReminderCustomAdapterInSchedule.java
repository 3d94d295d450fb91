/*
 * Displays a read-only list of reminder names from ShowReminderModel.RemindersBean entries, one
 * text row each, with no click handling or state of its own.
 */
package com.fenratec.salestrendz.SalesManSchedule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSchedule.ShowReminderModel;

import java.util.List;

public class ReminderCustomAdapterInSchedule extends RecyclerView.Adapter<ReminderCustomAdapterInSchedule.ViewHolder> {
    /**
     * Held by reference and never changed here, so the caller must notify the adapter after
     * editing the list for the rows to update.
     */
    List<ShowReminderModel.RemindersBean> showReminderModelList;

    public ReminderCustomAdapterInSchedule(List<ShowReminderModel.RemindersBean> showReminderModelList) {
        this.showReminderModelList = showReminderModelList;
    }

    @NonNull
    @Override
    public ReminderCustomAdapterInSchedule.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_reminder_adapter_schedule, parent, false);
        return new ReminderCustomAdapterInSchedule.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ReminderCustomAdapterInSchedule.ViewHolder holder, int position) {

        // The name goes straight into the TextView; a null name shows as empty text.
        ShowReminderModel.RemindersBean showReminderModel = showReminderModelList.get(position);

        holder.txtReminder.setText(showReminderModel.getReminder_name());
    }

    @Override
    public int getItemCount() {
        return showReminderModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtReminder;

        public ViewHolder(View itemView) {
            super(itemView);
            txtReminder = itemView.findViewById(R.id.txtReminder);
        }
    }
}
