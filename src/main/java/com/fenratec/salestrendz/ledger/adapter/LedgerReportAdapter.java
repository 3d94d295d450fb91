/*
 * Shows general ledger entries in the same ledgerlist_influted row layout as the due report,
 * titled by transaction type and reference and dated by the creation timestamp. addData replaces
 * the list without notifying, so the caller must call notifyDataSetChanged. getItemCount returns 0
 * until a non-null list is set. Amounts are formatted through Utils with the preferences passed to
 * the constructor, and invoice or collection types are labelled "Sales".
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
import com.fenratec.salestrendz.ledger.LedgerReportModel;

import java.util.List;

public class LedgerReportAdapter extends RecyclerView.Adapter<LedgerReportAdapter.ViewHolder> {

    List<LedgerReportModel> mList;
    SharedPreferences mPRefs;

    public LedgerReportAdapter(SharedPreferences mPRefs) {
        this.mPRefs = mPRefs;
    }

    /**
     * Keeps the caller's list reference and triggers no redraw; notifying is left to the caller.
     */
    public void addData(List<LedgerReportModel> mList) {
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
        LedgerReportModel model = mList.get(position);
        // A null reference shows " - " in both the title and the ref line. A null type name is
        // concatenated by Java as the text "null" in the title.
        holder.tv_title.setText(model.trans_type_name + " " + (model.ref != null ? model.ref : " - "));
        // The date comes from created_at rather than from an invoice date, using the same trimming
        // and reordering as getFormattedDate below.
        holder.tv_date.setText(getFormattedDate(model.created_at));
        holder.tv_ref_no.setText("" + "Ref# " + (model.ref != null ? model.ref : " - "));
        holder.tv_amt.setText("" + Utils.getFormattedCurrencyString(mPRefs, model.amount));
        // The pending amount sits in parentheses after the full amount.
        holder.tv_amt2.setText("(" + Utils.getFormattedCurrencyString(mPRefs, model.pending_amount) + ")");
        // Case-insensitive, so any spelling of "Invoice" or "Collection" becomes "Sales"; other
        // types, null included, are shown as they are.
        if (model.trans_type_name != null && (model.trans_type_name.equalsIgnoreCase("Invoice") || model.trans_type_name.equalsIgnoreCase("Collection"))) {
            holder.tv_status.setText("Sales");
        } else {
            holder.tv_status.setText(model.trans_type_name);
        }
    }

    @Override
    public int getItemCount() {
        // Zero until a non-null list is supplied through addData.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Null or empty input is returned as is. Otherwise the first ten characters are split on
     * hyphens and passed to Utils as day, month and year. Shorter input, or input without two
     * hyphens, throws.
     */
    public String getFormattedDate(String date) {
        if (date != null && !date.isEmpty()) {
            date = date.substring(0, 10);
            date = Utils.convertIntoFormattedDate(date.split("-")[2], date.split("-")[1], date.split("-")[0]);
        }
        return date;
    }

    /**
     * Holds the six text views found once per row, so binding does not repeat the lookups.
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
