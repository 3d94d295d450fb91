/*
 * Shows a legend of status labels, each row pairing the label's text with a coloured circle
 * drawable chosen by that text. The status passed to the constructor picks one of two label sets:
 * a calendar set, or a set of leave and attendance labels. onBindViewHolder compares each row's
 * exact text against the chosen set. Binding and getItemCount both read the given list directly.
 */
package com.fenratec.salestrendz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

import java.util.List;

public class ColorCodeAdapter extends RecyclerView.Adapter<ColorCodeAdapter.ViewHolder> {

    /**
     * Label strings in display order. They are read directly rather than copied, so the list must
     * be non-null, and changes to it appear only after a notify call.
     */
    List<String> arrayList;
    /**
     * Compared with "Calender" in onBindViewHolder. It must be non-null, because equals is called
     * on it.
     */
    String status;
    Context context;
    public ColorCodeAdapter(List<String> arrayList, Context context, String status) {
        this.arrayList=arrayList;
        this.status=status;
        this.context=context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_code_adapter, null);
        return new ColorCodeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtStatus.setText(arrayList.get(position));
        // Matching is exact and case-sensitive, so "Customer visit" would not match "Customer
        // Visit". Only this branch maps "Customer Visit", "Scheduled" and "Route visit".
        if(status.equals("Calender")){
            if(arrayList.get(position).equals("Leave rejected")){
                holder.ivColorCode.setBackgroundResource(R.drawable.circle_leave_rejected);
            }
            if(arrayList.get(position).equals("Customer Visit")){
                holder.ivColorCode.setBackgroundResource(R.drawable.circle_cust_visit);
            }
            if(arrayList.get(position).equals("Scheduled")){
                holder.ivColorCode.setBackgroundResource(R.drawable.circle_scheduled);
            }
            if(arrayList.get(position).equals("Leave approved")){
                holder.ivColorCode.setBackgroundResource(R.drawable.circle_leave_approved);
            }
            if(arrayList.get(position).equals("Route visit")){
                holder.ivColorCode.setBackgroundResource(R.drawable.circle_route);
            }
        }else {
            // Outside the calendar set, some labels share drawables. "Present" uses
            // circle_leave_approved like "Leave approved", and "Pending" uses circle_route, which
            // the calendar set uses for "Route visit".
            if(arrayList.get(position).equals("Leave rejected")){
                holder.ivColorCode.setBackgroundResource(R.drawable.circle_leave_rejected);
            }
            if(arrayList.get(position).equals("Leave approved")){
                holder.ivColorCode.setBackgroundResource(R.drawable.circle_leave_approved);
            }
            if(arrayList.get(position).equals("Absent")){
                holder.ivColorCode.setBackgroundResource(R.drawable.circle_absent);
            }
            if(arrayList.get(position).equals("Pending")){
                holder.ivColorCode.setBackgroundResource(R.drawable.circle_route);
            }
            if(arrayList.get(position).equals("Present")){
                holder.ivColorCode.setBackgroundResource(R.drawable.circle_leave_approved);
            }
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtStatus;
        ImageView ivColorCode;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivColorCode = (ImageView) itemView.findViewById(R.id.ivColorCode);
            txtStatus = (TextView) itemView.findViewById(R.id.txtStatus);

        }
    }
}
