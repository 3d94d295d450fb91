/*
 * Binds one date's schedule entries into swipeable rows, choosing each row's text, colour bar and
 * visible controls from which of the entry's route, customer, schedule type and leave fields are
 * set. Leave entries are styled by their leave status, and a leave whose status is neither
 * "approved" nor "rejected" shows the swipe panel and wires its tap to onPos. Taps on the delete
 * controls and on the chat icon go to the onSwipeListener along with the position of the bound
 * row. The adapter also holds a header TextView from outside the list and makes it visible when it
 * binds a route, customer or schedule-type row.
 */
package com.fenratec.salestrendz.SalesManSchedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSchedule.ShowSchedulesModel;

import java.util.List;

public class ShowScchedulesAdapter extends RecyclerView.Adapter<ShowScchedulesAdapter.ViewHolder> {
    private List<ShowSchedulesModel.ResultBeanX.ResultBean> resultBeans;
    private onSwipeListener onSwipeListener;
    private Context context;
    /**
     * Header view belonging to the enclosing row; every row this adapter binds shares it, so
     * binding any route, customer or schedule-type entry makes it visible.
     */
    private TextView textView;
    private TextView txtNoData;

    ShowScchedulesAdapter(Context context, TextView txtNoData, String date, List<ShowSchedulesModel.ResultBeanX.ResultBean> result, onSwipeListener onSwipeListener, TextView textView) {
        resultBeans = result;
        this.onSwipeListener = onSwipeListener;
        this.context = context;
        this.textView = textView;
        this.txtNoData = txtNoData;
    }

    @Override
    public ShowScchedulesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.show_schedules_adapter, parent, false);
        return new ShowScchedulesAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ShowScchedulesAdapter.ViewHolder holder, int position) {
        ShowSchedulesModel.ResultBeanX.ResultBean result = resultBeans.get(position);
        // Holders are recycled, so the swipe is closed and re-enabled, the time cleared and the
        // chat icon hidden before the branches below decide what this entry shows.
        holder.swipe.close();
        holder.swipe.setEnabled(true);
        holder.swipe.setSwipeEnabled(true);
        holder.txtTime.setText("");
        holder.ivChat.setVisibility(View.GONE);

        if (result.getStart_time() != null) {
            holder.txtTime.setText(String.valueOf(result.getStart_time()));
        }

        // Branches are tried in order and the first match wins: an entry with a route and a
        // schedule type is drawn as a route row even when it also has a customer. For example,
        // route id 4, customer id 9 and schedule type id 2 give the theme colour and the text
        // route name, a line break, then the schedule type name.
        if (result.getRoute_id() != 0 && result.getSchedule_type_id() != 0) {
            holder.llParent.setVisibility(View.VISIBLE);
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_color));
            textView.setVisibility(View.VISIBLE);
            holder.llSwipeDelete.setVisibility(View.VISIBLE);
            holder.schedules.setText(result.getRoute_name() + "\n" + result.getSchedule_type_name());
            holder.llSwipe.setVisibility(View.GONE);
        } else if (result.getCust_id() != 0 && result.getSchedule_type_id() != 0) {
            holder.llParent.setVisibility(View.VISIBLE);
            holder.llSwipeDelete.setVisibility(View.VISIBLE);
            holder.llSwipe.setVisibility(View.GONE);
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
            textView.setVisibility(View.VISIBLE);
            holder.schedules.setText(result.getCust_name() + "\n" + result.getSchedule_type_name());
        } else if (result.getCust_id() != 0 && result.getSchedule_type_id() != 0 && result.getRoute_id() != 0) {
            holder.llParent.setVisibility(View.VISIBLE);
            holder.llSwipeDelete.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
            holder.llSwipe.setVisibility(View.GONE);
            holder.schedules.setText(result.getCust_name() + "\n" + result.getSchedule_type_name() + "\n" + result.getRoute_name());
        } else if (result.getLeave_id() != null) {
            holder.llParent.setVisibility(View.VISIBLE);
            holder.llSwipe.setVisibility(View.VISIBLE);
            // The status is compared by calling equals on the returned string, so leave_status
            // must be non-null here; approved and rejected leaves lock the row by disabling
            // swiping and hiding both delete controls.
            if (result.getLeave_status().equals("approved")) {
                holder.llParent.setVisibility(View.VISIBLE);
                holder.schedules.setText("Leave Approved");
                holder.schedules.setTextColor(ContextCompat.getColor(context, R.color.green));
                holder.llSwipe.setVisibility(View.GONE);
                holder.swipe.setEnabled(false);
                holder.swipe.setSwipeEnabled(false);
                holder.llSwipeDelete.setVisibility(View.GONE);
                holder.iv_delete.setVisibility(View.GONE);
                holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
            } else if (result.getLeave_status().equals("rejected")) {
                holder.llParent.setVisibility(View.VISIBLE);
                holder.schedules.setText("Leave Rejected");
                holder.ivChat.setVisibility(View.VISIBLE);
                holder.llSwipe.setVisibility(View.GONE);
                holder.llSwipe.setVisibility(View.GONE);
                holder.swipe.setEnabled(false);
                holder.swipe.setSwipeEnabled(false);
                holder.llSwipeDelete.setVisibility(View.GONE);
                holder.iv_delete.setVisibility(View.GONE);
                holder.schedules.setTextColor(ContextCompat.getColor(context, R.color.red));
                holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
            } else {
                holder.schedules.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                holder.schedules.setText(String.valueOf(result.getLeave_type()));
                holder.llSwipe.setVisibility(View.VISIBLE);
                holder.llSwipeDelete.setVisibility(View.GONE);
                holder.iv_delete.setVisibility(View.VISIBLE);
                holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_color));
                final int finalPosition = position;
                holder.llSwipe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSwipeListener.onPos(finalPosition);
                    }
                });
            }
            // The chat listener is set for every leave entry, but the icon is visible only for
            // rejected ones because the reset above hides it.
            holder.ivChat.setOnClickListener(v -> onSwipeListener.onClickRej(position));

        } else if (result.getRoute_id() != 0) {
            holder.llParent.setVisibility(View.VISIBLE);
            holder.llSwipeDelete.setVisibility(View.VISIBLE);
            holder.iv_delete.setVisibility(View.VISIBLE);
            holder.llSwipe.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_color));
            holder.schedules.setText(String.valueOf(result.getRoute_name()));
        } else if (result.getSchedule_type_name() != null) {
            holder.llParent.setVisibility(View.VISIBLE);
            holder.llSwipeDelete.setVisibility(View.VISIBLE);
            holder.iv_delete.setVisibility(View.VISIBLE);
            holder.llSwipe.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            holder.schedules.setText(String.valueOf(result.getSchedule_type_name()));
        } else if (result.getCust_id() != 0) {
            holder.llParent.setVisibility(View.VISIBLE);
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
            holder.llSwipeDelete.setVisibility(View.VISIBLE);
            holder.iv_delete.setVisibility(View.VISIBLE);
            holder.llSwipe.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            holder.schedules.setText(String.valueOf(result.getCust_name()));
        } else {
            holder.iv_delete.setVisibility(View.VISIBLE);
            holder.llParent.setVisibility(View.GONE);
        }


        // Both delete controls make the same call, with the position captured when this row was
        // bound.
        holder.llSwipeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwipeListener.onClickDelete(position);
            }
        });
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwipeListener.onClickDelete(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return resultBeans.size();
    }

    /**
     * Child views are looked up once per inflated row and reused on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView schedules, txtTime;
        SwipeLayout swipe;
        LinearLayout llParent, llSwipe, llSwipeDelete;
        View view;
        ImageView iv_delete, ivChat;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            schedules = itemView.findViewById(R.id.schedules);
            swipe = itemView.findViewById(R.id.swipe);
            llParent = itemView.findViewById(R.id.llParent);
            txtTime = itemView.findViewById(R.id.txtTime);
            view = itemView.findViewById(R.id.view);
            ivChat = itemView.findViewById(R.id.ivChat);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            llSwipe = itemView.findViewById(R.id.llSwipe);
            llSwipeDelete = itemView.findViewById(R.id.llSwipeDelete);
        }
    }

    /**
     * Positions passed here index the list given to the constructor: onPos comes from the swipe
     * panel of a leave with any status other than approved or rejected, onClickDelete from either
     * delete control, and onClickRej from the chat icon.
     */
    public interface onSwipeListener {
        void onPos(int pos);

        void onClickDelete(int pos);

        void onClickRej(int pos);
    }

}
