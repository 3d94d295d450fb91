/*
 * Binds schedule entries from a ShowSchedulesModel result list, one row each, using the row layout
 * and holder type of ShowScchedulesAdapter. onBindViewHolder picks one display branch per row from
 * which ids and fields are set. The branch sets the row text, colours the side view, toggles the
 * swipe and delete areas, and makes the screen's shared textView visible for route, customer and
 * type rows. The adapter handles no clicks itself: each tap goes, with the row's position, to the
 * onSwipeListener given to the constructor.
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
import com.fenratec.salestrendz.Utills.Utils;

import java.util.List;

public class MySchedulesAdapter extends RecyclerView.Adapter<ShowScchedulesAdapter.ViewHolder> {

    /**
     * Held by reference with no copy; getItemCount reads its size directly, so the rows follow
     * whatever the caller's list contains at the next notify.
     */
    private List<ShowSchedulesModel.ResultBeanX.ResultBean> resultBeans;
    private com.fenratec.salestrendz.SalesManSchedule.adapter.MySchedulesAdapter.onSwipeListener onSwipeListener;
    private Context context;
    /**
     * A TextView owned by the screen, not by any row; binding only ever sets it visible and never
     * hides it again.
     */
    private TextView textView;
    private TextView txtNoData;
    public MySchedulesAdapter(Context context, TextView txt_no_data, List<ShowSchedulesModel.ResultBeanX.ResultBean> result, com.fenratec.salestrendz.SalesManSchedule.adapter.MySchedulesAdapter.onSwipeListener onSwipeListener, TextView textView) {
        this.resultBeans = result;
        this.onSwipeListener = onSwipeListener;
        this.context = context;

        this.textView = textView;
        this.txtNoData = txt_no_data;

    }


    @NonNull
    @Override
    public ShowScchedulesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.show_schedules_adapter, parent, false);
        return new ShowScchedulesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShowScchedulesAdapter.ViewHolder holder, int position) {
        // Listeners created below capture this bind-time position, so a click reports the index
        // the row had when it was last bound.
        ShowSchedulesModel.ResultBeanX.ResultBean result = resultBeans.get(position);
        holder.swipe.setSwipeEnabled(false);

        // The delete icon depends only on Utils.campareTodayDate for the row's date, whichever
        // branch runs below, and its click always goes to onClickDelete.
        if (Utils.campareTodayDate(result.getDate())) {
            holder.iv_delete.setVisibility(View.VISIBLE);

            System.out.println("ValueVisiable " + result.getLeave_status());

        } else {
            holder.iv_delete.setVisibility(View.GONE);

            System.out.println("Valueelse " + result.getLeave_status());
        }

        // Reset first because holders are recycled: without this, a row with no start time or a
        // leave that is not rejected would keep the previous row's time text or chat icon.
        holder.txtTime.setText("");
        holder.ivChat.setVisibility(View.GONE);
        if (result.getStart_time() != null) {

            holder.txtTime.setText(String.valueOf(result.getStart_time()));
        }

        // Branches are tried in order and the first match wins. Example: route_id 4,
        // schedule_type_id 2 and cust_id 9 stops here and shows the route name and type name in
        // theme colour; with route_id 0 the same row falls to the next branch and shows the
        // customer name in green instead.
        if (result.getRoute_id() != 0 && result.getSchedule_type_id() != 0) {
            holder.llParent.setVisibility(View.VISIBLE);
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_color));

            textView.setVisibility(View.VISIBLE);
            holder.swipe.setSwipeEnabled(false);
            holder.llSwipeDelete.setVisibility(View.GONE);

            holder.schedules.setText(result.getRoute_name() + "\n" + result.getSchedule_type_name());
            holder.llSwipe.setVisibility(View.GONE);

        } else if (result.getCust_id() != 0 && result.getSchedule_type_id() != 0) {

            holder.llParent.setVisibility(View.VISIBLE);
            holder.llSwipeDelete.setVisibility(View.GONE);
     holder.swipe.setSwipeEnabled(false);
            holder.llSwipe.setVisibility(View.GONE);
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
            textView.setVisibility(View.VISIBLE);
            holder.schedules.setText(result.getCust_name() + "\n" + result.getSchedule_type_name());

        } else if (result.getCust_id() != 0 && result.getSchedule_type_id() != 0 && result.getRoute_id() != 0) {
            holder.llParent.setVisibility(View.VISIBLE);
            holder.llSwipeDelete.setVisibility(View.GONE);
            holder.swipe.setSwipeEnabled(false);
            textView.setVisibility(View.VISIBLE);
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
            holder.llSwipe.setVisibility(View.GONE);
            holder.schedules.setText(result.getCust_name() + "\n" + result.getSchedule_type_name() + "\n" + result.getRoute_name());

        } else if (result.getLeave_id() != null) {
            // Leave rows are reached only when neither id pair above matched; leave_status picks
            // approved, rejected, or any other value, which shows the leave type text.
            holder.llParent.setVisibility(View.VISIBLE);
            holder.llSwipe.setVisibility(View.GONE);
            holder.swipe.setSwipeEnabled(false);

            if (result.getLeave_status().equals("approved")) {
                holder.llParent.setVisibility(View.VISIBLE);

                holder.schedules.setText("Leave Approved");
                holder.schedules.setTextColor(ContextCompat.getColor(context, R.color.green));
                holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
            } else if (result.getLeave_status().equals("rejected")) {
                holder.llParent.setVisibility(View.VISIBLE);

                holder.schedules.setText("Leave Rejected");
                holder.swipe.setSwipeEnabled(false);
                // The chat icon becomes visible only for rejected leave; the listener set at the
                // end of this branch reports onClickRej with the row position.
                holder.ivChat.setVisibility(View.VISIBLE);
                holder.schedules.setTextColor(ContextCompat.getColor(context, R.color.red));
                holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
            } else {
                holder.schedules.setTextColor(ContextCompat.getColor(context, R.color.theme_color));

                holder.schedules.setText(String.valueOf(result.getLeave_type()));
                holder.llSwipe.setVisibility(View.GONE);
                holder.llSwipeDelete.setVisibility(View.GONE);
                holder.swipe.setSwipeEnabled(false);
                holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_color));

                // Only rows with a leave status other than approved or rejected attach an onPos
                // listener to llSwipe.
                holder.llSwipe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSwipeListener.onPos(position);
                    }
                });
            }

            holder.ivChat.setOnClickListener((View.OnClickListener) view -> onSwipeListener.onClickRej(position));
        } else if (result.getRoute_id() != 0) {
            holder.llParent.setVisibility(View.VISIBLE);
            holder.llSwipeDelete.setVisibility(View.GONE);
            holder.llSwipe.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            holder.swipe.setEnabled(false);

            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_color));

            holder.schedules.setText(String.valueOf(result.getRoute_name()));


        } else if (result.getSchedule_type_name() != null) {
            // Reached for a schedule type name with no route, customer or leave id; this is the
            // only branch that sets llSwipeDelete visible, and its tap also calls onClickDelete.
            holder.llParent.setVisibility(View.VISIBLE);
            holder.llSwipeDelete.setVisibility(View.VISIBLE);
            holder.llSwipe.setVisibility(View.GONE);
            holder.swipe.setEnabled(false);
            textView.setVisibility(View.VISIBLE);
            holder.schedules.setText(String.valueOf(result.getSchedule_type_name()));

        } else if (result.getCust_id() != 0) {
            holder.llParent.setVisibility(View.VISIBLE);
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
            holder.llSwipeDelete.setVisibility(View.GONE);
            holder.llSwipe.setVisibility(View.GONE);
            holder.swipe.setEnabled(false);

            holder.schedules.setText(String.valueOf(result.getCust_name()));


        } else {
            // Rows with none of these fields collapse llParent but still occupy an item slot
            // counted by getItemCount.
            holder.llParent.setVisibility(View.GONE);

        }

        // Both delete controls report through the same callback, so the listener cannot tell which
        // one was tapped.
        holder.llSwipeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSwipeListener.onClickDelete(position);
            }
        });

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSwipeListener.onClickDelete(position);

            }
        });
    }


    @Override
    public int getItemCount() {
        return resultBeans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView schedules;
        SwipeLayout swipe;
        LinearLayout llParent, llSwipe, llSwipeDelete;
        TextView txtTime;
        View view;
        ImageView ivChat;

        public ViewHolder(View itemView) {
            super(itemView);

            schedules = itemView.findViewById(R.id.schedules);
            swipe = itemView.findViewById(R.id.swipe);
            llParent = itemView.findViewById(R.id.llParent);
            txtTime = itemView.findViewById(R.id.txtTime);
            view = itemView.findViewById(R.id.view);
            ivChat = itemView.findViewById(R.id.ivChat);
            llSwipe = itemView.findViewById(R.id.llSwipe);
            llSwipeDelete = itemView.findViewById(R.id.llSwipeDelete);


        }
    }

    /**
     * Every method receives the adapter position of the tapped row: onClickDelete from either
     * delete control, onClickRej from the rejected-leave chat icon, onPos from llSwipe.
     */
    public interface onSwipeListener {
        public abstract void onClickDelete(int pos);

        public abstract void onClickRej(int pos);

        void onPos(int position);
    }


}
