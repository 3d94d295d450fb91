/*
 * Lists schedules grouped by date: each outer row holds a date header and a nested RecyclerView of
 * that date's entries. The from string chooses the inner adapter, ShowScchedulesAdapter for
 * "activity" and MySchedulesAdapter for "fragment", and both receive a fresh list that
 * onBindViewHolder fills with only the entries that have a route, leave, schedule type or
 * customer. Inner callbacks report positions within that filtered list, and these are mapped back
 * to indexes in the date's full result list before reaching this adapter's onSwipeListener. The
 * header text is built from the date as a weekday abbreviation followed by month and day.
 */
package com.fenratec.salestrendz.SalesManSchedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSchedule.ShowSchedulesModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShowSchedulesListAdapter extends RecyclerView.Adapter<ShowSchedulesListAdapter.ViewHolder> {
    private List<ShowSchedulesModel.ResultBeanX> resultBeanXES;

    private Context context;
    /**
     * Expected to be "activity" or "fragment"; it selects which inner adapter is built for each
     * row.
     */
    private String from;
    private onSwipeListener onSwipeListener;
    private TextView txtNoData;

    public ShowSchedulesListAdapter(String from, TextView txtNoData, List<ShowSchedulesModel.ResultBeanX> resultBeanXES, Context context, onSwipeListener onSwipeListener) {
        this.resultBeanXES = resultBeanXES;
        this.context = context;
        this.onSwipeListener = onSwipeListener;
        this.txtNoData = txtNoData;
        this.from = from;
    }

    @Override
    public ShowSchedulesListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_headeritem, parent, false);
        return new ShowSchedulesListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ShowSchedulesListAdapter.ViewHolder holder, int position) {
        ShowSchedulesModel.ResultBeanX resultBeanX = resultBeanXES.get(position);
        // A new filtered list and a new inner adapter are created on every bind, so nothing
        // carries over from a recycled row.
        List<ShowSchedulesModel.ResultBeanX.ResultBean> resultBeans = new ArrayList<>();

        holder.txtDate.setVisibility(View.VISIBLE);

        ShowScchedulesAdapter showSchedulesAdapter = null;
        MySchedulesAdapter mySchedulesAdapter = null;
        if (from.equals("activity")) {
            // pos indexes the filtered resultBeans list, so it is mapped to the matching entry's
            // index in the unfiltered getResult() before being passed on.
            showSchedulesAdapter = new ShowScchedulesAdapter(context, txtNoData, resultBeanX.getDate(), resultBeans, new ShowScchedulesAdapter.onSwipeListener() {
                @Override
                public void onPos(int pos) {
                    // indexOf returns the first equal element, so of two equal entries the first
                    // one's index is reported.
                    onSwipeListener.getPos(resultBeanX.getResult().indexOf(resultBeans.get(pos)), resultBeanX.getResult());
                }

                @Override
                public void onClickDelete(int pos) {
                    onSwipeListener.onClickDelete(resultBeanX.getResult().indexOf(resultBeans.get(pos)), resultBeanX.getResult());
                }

                @Override
                public void onClickRej(int pos) {
                    onSwipeListener.onClickReject(resultBeanX.getResult().indexOf(resultBeans.get(pos)), resultBeanX.getResult());
                }
            }, holder.txtDate);
            holder.recyclerSchedules.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerSchedules.setAdapter(showSchedulesAdapter);


        }

        if (from.equals("fragment")) {
            // Same arrangement for the fragment screen, with the header view handed to
            // MySchedulesAdapter as well.
            mySchedulesAdapter = new MySchedulesAdapter(context, txtNoData, resultBeans, new MySchedulesAdapter.onSwipeListener() {

                @Override
                public void onPos(int pos) {
                    onSwipeListener.getPos(resultBeanX.getResult().indexOf(resultBeans.get(pos)), resultBeanX.getResult());
                }

                @Override
                public void onClickDelete(int pos) {
                    onSwipeListener.onClickDelete(resultBeanX.getResult().indexOf(resultBeans.get(pos)), resultBeanX.getResult());
                }

                @Override
                public void onClickRej(int pos) {
                    onSwipeListener.onClickReject(resultBeanX.getResult().indexOf(resultBeans.get(pos)), resultBeanX.getResult());
                }
            }, holder.txtDate);
            holder.recyclerSchedules.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerSchedules.setAdapter(mySchedulesAdapter);

        }

        // The inner adapter is already attached, so each kept entry is added to its list and
        // followed by notifyDataSetChanged.
        for (int i = 0; i < resultBeanX.getResult().size(); i++) {
            ShowSchedulesModel.ResultBeanX.ResultBean resultBean = resultBeanX.getResult().get(i);

            // Header visibility is written for each entry in turn, so the last entry's case is the
            // one this loop leaves in place; ShowScchedulesAdapter may set it visible again when
            // it binds certain rows.
            if (resultBean.getRoute_id() == 0 && resultBean.getLeave_id() == null && resultBean.getSchedule_type_id() == 0 && resultBean.getCust_id() == 0) {
                holder.txtDate.setVisibility(View.GONE);
            } else {

                holder.txtDate.setVisibility(View.VISIBLE);

                resultBeans.add(resultBeanX.getResult().get(i));
                if (from.equals("activity")) {
                    showSchedulesAdapter.notifyDataSetChanged();
                } else {
                    mySchedulesAdapter.notifyDataSetChanged();
                }

                // The date is expected as yyyy-MM-dd; it is reformatted as dd/MMM/yyyy so
                // splitting on the slashes yields the day number, the abbreviated month name in
                // the default locale, and the year.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = format.parse(resultBeanX.getDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat formatter2 = new SimpleDateFormat("dd/MMM/yyyy");
                String date2 = formatter2.format(date);

                String[] datVal = date2.split("/");
                String dateVal = datVal[0];
                String monthVal = datVal[1];
                String yearVal = datVal[2];

                // A second parse fills a Calendar so the weekday can be read from it.
                Calendar c = Calendar.getInstance();
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date1 = dateFormat.parse(resultBeanX.getDate());
                    c.setTime(date1);
                } catch (ParseException e) {
                }


                // Maps DAY_OF_WEEK to a short name and builds a label such as "Tues , <month>
                // <day>", where the month is the abbreviated name and the day keeps its leading
                // zero.
                switch (c.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.SUNDAY:
                        holder.txtDate.setText("Sun" + " , " + monthVal + " " + dateVal);

                        break;

                    case Calendar.MONDAY:
                        holder.txtDate.setText("Mon" + " , " + monthVal + " " + dateVal);


                        break;

                    case Calendar.TUESDAY:
                        holder.txtDate.setText("Tues" + " , " + monthVal + " " + dateVal);


                        break;

                    case Calendar.WEDNESDAY:
                        holder.txtDate.setText("Wed" + " , " + monthVal + " " + dateVal);


                        break;

                    case Calendar.THURSDAY:
                        holder.txtDate.setText("Thurs" + " , " + monthVal + " " + dateVal);


                        break;

                    case Calendar.FRIDAY:
                        holder.txtDate.setText("Fri" + " , " + monthVal + " " + dateVal);

                        break;
                    case Calendar.SATURDAY:
                        holder.txtDate.setText("Sat" + " , " + monthVal + " " + dateVal);

                        break;

                }


            }

        }


    }


    @Override
    public int getItemCount() {
        // One outer row per date group.
        return resultBeanXES.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtDate;
        RecyclerView recyclerSchedules;
        View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtDate = itemView.findViewById(R.id.txtDate);
            recyclerSchedules = itemView.findViewById(R.id.recyclerSchedules);
            view = itemView.findViewById(R.id.view);
        }
    }

    /**
     * Each callback gets the entry's position in that date's full result list together with that
     * list.
     */
    public interface onSwipeListener {
        /**
         * getPos is fed by the inner onPos callback and onClickReject by onClickRej.
         */
        void getPos(int pos, List<ShowSchedulesModel.ResultBeanX.ResultBean> resultBeans);

        void onClickDelete(int pos, List<ShowSchedulesModel.ResultBeanX.ResultBean> resultBeans);

        void onClickReject(int pos, List<ShowSchedulesModel.ResultBeanX.ResultBean> resultBeans);
    }
}
