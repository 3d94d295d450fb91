/*
 * Lists activity summaries per person, showing name, designation, visit count and the latest
 * check-in or check-out time. The flag given at construction caps the list at six rows when true
 * and shows every record when false. mFilterbyName and mFilterbyVisit sort the caller's own list
 * in place and then refresh. Tapping a card opens SummaryDetailsActivity and passes that record as
 * the "model" extra. That activity reads it back with getSerializableExtra.
 */
package com.fenratec.salestrendz.dashBoard.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.dashBoard.SummaryDetailsActivity;
import com.fenratec.salestrendz.model.Model_ActivitySummary;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SummaryActitvityAdapter extends RecyclerView.Adapter<SummaryActitvityAdapter.ViewHolder> {
    Context context;
    public List<Model_ActivitySummary> stList;
    /**
     * Boxed Boolean, unboxed in getItemCount, so passing null makes getItemCount throw a
     * NullPointerException.
     */
    Boolean flag;

    public SummaryActitvityAdapter(List<Model_ActivitySummary> students, Context con, Boolean f) {
        this.stList = students;
        this.context = con;
        this.flag = f;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // A null parent means the XML layout params of the card root are not applied against the
        // RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.summaryactitvity_influted, null);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    /**
     * true sorts names A to Z and false sorts Z to A, ignoring case; a null name sorts as empty.
     * An empty list is left alone.
     */
    public void mFilterbyName(final boolean flag) {
        if (stList.size() > 0) {
            Collections.sort(stList, new Comparator<Model_ActivitySummary>() {
                @Override
                public int compare(Model_ActivitySummary lhs, Model_ActivitySummary rhs) {
                    if (flag) {
                        return String.CASE_INSENSITIVE_ORDER.compare(lhs.getUser_name() == null ? "" : lhs.getUser_name(), rhs.getUser_name() == null ? "" : rhs.getUser_name());

                    } else {
                        return String.CASE_INSENSITIVE_ORDER.compare(rhs.getUser_name() == null ? "" : rhs.getUser_name(), lhs.getUser_name() == null ? "" : lhs.getUser_name());

                    }
                }
            });
            notifyDataSetChanged();
        }
    }

    /**
     * true sorts by visit count ascending and false descending; for example counts 3, 10, 5 become
     * 3, 5, 10 with true. The caller's list is reordered, since stList is shared.
     */
    public void mFilterbyVisit(final boolean flag) {
        if (stList.size() > 0) {
            Collections.sort(stList, new Comparator<Model_ActivitySummary>() {
                @Override
                public int compare(Model_ActivitySummary lhs, Model_ActivitySummary rhs) {
                    if (flag) {
                        return lhs.getTotal_visits() - (rhs.getTotal_visits());

                    } else {
                        return rhs.getTotal_visits() - (lhs.getTotal_visits());

                    }
                }
            });
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, final int position) {

        if (stList.get(position).getUser_name() != null && !stList.get(position).getUser_name().equals("")) {
            viewholder.tvName.setText(stList.get(position).getUser_name());
        } else {
            viewholder.tvName.setText("-");
        }

        // Check-in is written in green first. If a check-out time exists, the next block
        // overwrites it in red. For example, check-in "09:10" and check-out "18:00" show "18:00"
        // in red.
        if (stList.get(position).getCheckin_date_time() != null && !stList.get(position).getCheckin_date_time().equals("")) {
            viewholder.tv_id.setText(stList.get(position).getCheckin_date_time());
            viewholder.tv_id.setTextColor(context.getResources().getColor(R.color.txt_green));
        } else {
            viewholder.tv_id.setText("-");
        }

        if (stList.get(position).getCheckout_date_time() != null && !stList.get(position).getCheckout_date_time().equals("")) {
            viewholder.tv_id.setText(stList.get(position).getCheckout_date_time());
            viewholder.tv_id.setTextColor(context.getResources().getColor(R.color.red));
        }

        if (stList.get(position).getDesignation() != null && !stList.get(position).getDesignation().equals("")) {
            viewholder.tv_organastion.setText(stList.get(position).getDesignation());
        } else {
            viewholder.tv_organastion.setText("-");
        }

        // tv_amount shows the visit count, not a money amount.
        viewholder.tv_amount.setText(String.valueOf(stList.get(position).getTotal_visits()));

        viewholder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record is fetched at click time by the position captured at bind time, so
                // the detail screen gets whatever sits at that index then.
                context.startActivity(new Intent(context,SummaryDetailsActivity.class).putExtra("model",stList.get(position)));
            }
        });
    }


    @Override
    public int getItemCount() {
        // With flag true the count is the smaller of the list size and 6: ten records give 6 rows,
        // four give 4.
        if (flag) {
            if (stList.size() > 6) {
                return 6;
            } else {
                return stList.size();
            }
        } else {
            return stList.size();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_id;
        public TextView tvName;
        public TextView tv_amount;
        public TextView tv_organastion;
        CardView cardview;

        public ViewHolder(View view) {
            super(view);
            tv_id = (TextView) view.findViewById(R.id.tv_id);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tv_organastion = (TextView) view.findViewById(R.id.tv_organastion);
            tv_amount = (TextView) view.findViewById(R.id.tv_amount);
            cardview = (CardView) view.findViewById(R.id.cardview);
        }
    }

    public List<Model_ActivitySummary> getStudentist() {
        return stList;
    }


}
