/*
 * Shows one row per due-report ledger entry in the ledgerlist_influted layout, with invoice
 * number, invoice date, days overdue with due date, amount, pending amount and a type label.
 * addData only swaps the list reference and does not notify, so the caller must call
 * notifyDataSetChanged afterwards. Until a non-null list is set, getItemCount returns 0 and
 * nothing is bound. Dates go through getFormattedDate and amounts through Utils, using the
 * preferences given at construction.
 */
package com.fenratec.salestrendz.ledger.adapter;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.ledger.LedgerDueReportModel;

import java.util.List;

public class LedgerDueReportListAdapter extends RecyclerView.Adapter<LedgerDueReportListAdapter.ViewHolder> {
    List<LedgerDueReportModel> mList;
    SharedPreferences mPRefs;

    public LedgerDueReportListAdapter(SharedPreferences mPRefs) {
        this.mPRefs = mPRefs;
    }

    /**
     * Stores the caller's list as given and triggers no redraw; the caller notifies the adapter
     * itself.
     */
    public void addData(List<LedgerDueReportModel> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ledgerlist_influted, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LedgerDueReportModel model = mList.get(position);
        holder.tv_title.setText("Invoice# " + model.ref);
        holder.tv_date.setText(getFormattedDate(model.invoice_date));
        // The days-and-due-date text is built in cal_dueDays and written into the ref-number view,
        // not into a field of its own.
        cal_dueDays(holder.tv_ref_no, model);
        holder.tv_amt.setText("" + Utils.getFormattedCurrencyString(mPRefs, model.amount));
        // The pending amount is wrapped in parentheses so it reads as a second figure beside the
        // full amount.
        holder.tv_amt2.setText("(" + Utils.getFormattedCurrencyString(mPRefs, model.amount_pending) + ")");
        // The match ignores case, so "INVOICE" and "collection" both show "Sales"; a null type
        // skips the equality checks and reaches the else branch.
        if (model.trans_type_name != null && (model.trans_type_name.equalsIgnoreCase("Invoice") || model.trans_type_name.equalsIgnoreCase("Collection"))) {
            holder.tv_status.setText("Sales");
        } else {
            holder.tv_status.setText(model.trans_type_name);
        }
    }

    private void cal_dueDays(TextView tv_ref_no, LedgerDueReportModel model) {
        // Zero or negative day counts show as 0, so days of -3 gives "0 days | Due: " followed by
        // the formatted due date.
        tv_ref_no.setText("" + (model.days > 0 ? model.days : 0) + " days" + " | Due: " + getFormattedDate(model.due_date));
    }

    @Override
    public int getItemCount() {
        // Returns 0 before addData is called or after a null list is passed, so the list then
        // stays empty.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Keeps the first ten characters, expected as year-month-day joined by hyphens, and passes
     * day, month and year in that order to Utils. Null or empty input is returned unchanged.
     * Non-empty input needs at least ten characters with two hyphens in them, or substring or the
     * array index throws.
     */
    public String getFormattedDate(String date) {
        if (date != null && !date.isEmpty()) {
            date = date.substring(0, 10);
            date = Utils.convertIntoFormattedDate(date.split("-")[2], date.split("-")[1], date.split("-")[0]);
        }
        return date;
    }

    /**
     * Looks up the six text views once per row, so each bind only sets text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date, tv_title, tv_ref_no, tv_status, tv_amt, tv_amt2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_ref_no = itemView.findViewById(R.id.tv_ref_no);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_amt = itemView.findViewById(R.id.tv_amt);
            tv_amt2 = itemView.findViewById(R.id.tv_amt2);
        }
    }


}
