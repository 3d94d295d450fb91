/*
 * Binds a list of activity summaries into RecyclerView cards and opens a detail screen when a card
 * is tapped. Each card shows the user name, a check-in or check-out time, the designation and the
 * visit count. The two mFilterby methods sort the shared list in place and refresh the view, so
 * callers holding stList or getStudentist() see the new order too. When flag is true, the adapter
 * shows at most six rows as a preview.
 */
package com.fenratec.salestrendz.orderbooking;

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

public class ProductListFilterAdapter extends RecyclerView.Adapter<ProductListFilterAdapter.ViewHolder> {
    /**
     * Public, and returned as-is by getStudentist, so changes made elsewhere to this list appear
     * on the next refresh.
     */
    public List<Model_ActivitySummary> stList;
    Context context;
    /**
     * True limits the visible rows to the first six; false shows every row.
     */
    Boolean flag;

    public ProductListFilterAdapter(List<Model_ActivitySummary> stList, Context context, Boolean flag) {
        this.stList = stList;
        this.context = context;
        this.flag = flag;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.summaryactitvity_influted, null);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    /**
     * Sorts by user name ignoring case, with a null name treated as empty so it comes first when
     * ascending. For example, "bob", null, "Alice" becomes null, "Alice", "bob". An empty list is
     * left alone and no refresh is sent.
     */
    public void mFilterbyName(final boolean sortAscending) {
        if (stList.size() > 0) {
            Collections.sort(stList, new Comparator<Model_ActivitySummary>() {
                public int compare(Model_ActivitySummary m1, Model_ActivitySummary m2) {
                    if (sortAscending) {
                        return String.CASE_INSENSITIVE_ORDER.compare(m1.getUser_name() == null ? "" : m1.getUser_name(), m2.getUser_name() == null ? "" : m2.getUser_name());
                    } else {
                        return String.CASE_INSENSITIVE_ORDER.compare(m2.getUser_name() == null ? "" : m2.getUser_name(), m1.getUser_name() == null ? "" : m1.getUser_name());
                    }
                }
            });

            notifyDataSetChanged();
        }
    }

    /**
     * Sorts by total visits in either direction; for example, 5, 2, 9 ascending becomes 2, 5, 9.
     */
    public void mFilterbyVisit(final boolean sortAscending) {
        if (stList.size() > 0) {
            Collections.sort(stList, new Comparator<Model_ActivitySummary>() {
                public int compare(Model_ActivitySummary m1, Model_ActivitySummary m2) {
                    if (sortAscending) {
                        return m1.getTotal_visits() - m2.getTotal_visits();
                    } else {
                        return m2.getTotal_visits() - m1.getTotal_visits();
                    }
                }
            });

            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (stList.get(position).getUser_name() != null && !stList.get(position).getUser_name().equals("")) {
            holder.tvName.setText(stList.get(position).getUser_name());
        } else {
            holder.tvName.setText("-");
        }

        // tv_id shows a single time: check-in in green, replaced just below by check-out in red
        // when that is present, and "-" when check-in is missing.
        if (stList.get(position).getCheckin_date_time() != null && !stList.get(position).getCheckin_date_time().equals("")) {
            holder.tv_id.setText(stList.get(position).getCheckin_date_time());
            holder.tv_id.setTextColor(context.getResources().getColor(R.color.txt_green));
        } else {
            holder.tv_id.setText("-");
        }

        if (stList.get(position).getCheckout_date_time() != null && !stList.get(position).getCheckout_date_time().equals("")) {
            holder.tv_id.setText(stList.get(position).getCheckout_date_time());
            holder.tv_id.setTextColor(context.getResources().getColor(R.color.red));
        }


        if (stList.get(position).getDesignation() != null && !stList.get(position).getDesignation().equals("")) {
            holder.tv_organastion.setText(stList.get(position).getDesignation());
        } else {
            holder.tv_organastion.setText("-");
        }


        holder.tv_amount.setText(String.valueOf(stList.get(position).getTotal_visits()));

        // A tap opens SummaryDetailsActivity with this row's model under the extra key "model".
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, SummaryDetailsActivity.class).putExtra("model", stList.get(position)));
            }
        });
    }

    @Override
    public int getItemCount() {
        // With flag set, 10 rows yield 6 and 4 rows yield 4.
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

    public List<Model_ActivitySummary> getStudentist() {
        return stList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName, tv_id, tv_organastion, tv_amount;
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
}
