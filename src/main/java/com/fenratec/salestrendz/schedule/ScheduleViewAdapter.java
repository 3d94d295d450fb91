/*
 * Turns each day into a row that shows its converted date above a nested vertical list. Each
 * nested list gets its own ViewScheduleInnerAdapter, built from that day's applicable schedules,
 * date, user id, database and bottom sheet. The two nested interfaces are implemented by
 * ScheduleViewActivity.
 */
package com.fenratec.salestrendz.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.schedule.model.ScheduleModelView;

import java.util.List;

public class ScheduleViewAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Public, so the activity can replace it directly; changes made that way need
     * notifyDataSetChanged to show.
     */
    public List<ScheduleModelView> mList;
    Context mcontext;
    int viewPosition = 0;

    String user_id;

    DatabaseHandler db;
    BottomSheetLayout bottomsheet;

    public ScheduleViewAdapter(List<ScheduleModelView> mList, Context mcontext, String user_id, DatabaseHandler db, BottomSheetLayout bottomsheet) {
        this.mList = mList;
        this.user_id = user_id;
        this.mcontext = mcontext;
        this.db = db;
        this.bottomsheet = bottomsheet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scheduleviewinfluted, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void addData(List<ScheduleModelView> listdata) {
        this.mList = listdata;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.txtDate.setText(Utils.getConvertDate2(mList.get(position).date));
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // never keeps the previous day's schedules.
        holder.recycler_view_inner.setLayoutManager(new LinearLayoutManager(mcontext));
        holder.recycler_view_inner.setAdapter(new ViewScheduleInnerAdapter(mList.get(position).applicable_schedules, mcontext, mList.get(position).date, user_id, db, bottomsheet));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList != null ? mList.size() : 0;
    }

    public interface getCall {
        void getDataserver();
    }

    public interface VIEWtoDayDate {
        void todayDateView(int setPosition);
    }
}
