/*
 * Binds route accounts into rows that show the account name, the upper-cased first letter of the
 * name and a visit status. Utils.compScheduleDate compares the account's getFromDatewithTime value
 * for the adapter's date, using the shared preferences, and returns a code. That code and the
 * account's schedule_completion_status together choose the status label and its colour. The list,
 * date, preferences and context are passed to the constructor and kept for the adapter's life.
 */
package com.fenratec.salestrendz.schedule.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;

import java.util.List;

public class ScheduleRouteAccountViewAdapter extends RecyclerView.Adapter<ScheduleRouteAccountViewAdapter.ViewHolder> {
    List<Account_Model> account_mList;
    SharedPreferences mPRefs;
    String date;
    Context mcontext;

    public ScheduleRouteAccountViewAdapter(Context mcontext, List<Account_Model> account_mList, String date, SharedPreferences mPRefs) {
        this.mcontext = mcontext;
        this.account_mList = account_mList;
        this.mPRefs = mPRefs;
        this.date = date;
    }

    @NonNull
    @Override
    public ScheduleRouteAccountViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedulerouteviewinfluted, parent, false);
        return new ScheduleRouteAccountViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleRouteAccountViewAdapter.ViewHolder holder, int position) {

        holder.txt_name.setText(account_mList.get(position).name);
        holder.txt_name.setSelected(true);
        // The badge is the first character of the upper-cased name, so every account name must be
        // non-null and non-empty when its row is bound.
        holder.txtLetter.setText(String.valueOf(account_mList.get(position).name.toUpperCase().charAt(0)));


        // Only codes 1 and 2 get their own labels; any other code falls through to the last
        // branch.
        int dateStatus = Utils.compScheduleDate(account_mList.get(position).getFromDatewithTime(date), mPRefs);
        if (dateStatus == 1) {
            // With code 1, a completion status of "1" (case ignored) shows Visited in green; a
            // null or any other value shows Missed in red.
            holder.txt_status.setText(account_mList.get(position).schedule_completion_status == null || !account_mList.get(position).schedule_completion_status.equalsIgnoreCase("1") ? "Missed" : "Visited");
            holder.txt_status.setTextColor(account_mList.get(position).schedule_completion_status == null || !account_mList.get(position).schedule_completion_status.equalsIgnoreCase("1") ? mcontext.getResources().getColor(R.color.red) : mcontext.getResources().getColor(R.color.txt_green));
        } else if (dateStatus == 2) {
            // With code 2 the same test shows Visited in green, and otherwise Active in the normal
            // text colour.
            holder.txt_status.setText(account_mList.get(position).schedule_completion_status == null || !account_mList.get(position).schedule_completion_status.equalsIgnoreCase("1") ? "Active" : "Visited");
            holder.txt_status.setTextColor(account_mList.get(position).schedule_completion_status == null || !account_mList.get(position).schedule_completion_status.equalsIgnoreCase("1") ? mcontext.getResources().getColor(R.color.text_color) : mcontext.getResources().getColor(R.color.txt_green));

        } else {
            // Any other code shows Active and leaves the text colour unchanged.
            holder.txt_status.setText("Active");
        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data is loaded.
        if (account_mList != null)
            return account_mList.size();
        else
            return 0;

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_name, txt_status, txtLetter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
            txtLetter = itemView.findViewById(R.id.txtLetter);
            txt_status = itemView.findViewById(R.id.txt_status);
        }
    }
}
